package com.synolio.WorldCup2014.rss;

import java.io.InputStream;

/**
 * Parser contract: one call turns a whole input stream into an RSSFeed.
 */
public interface RSSParserSPI {
    /**
     * Parse RSS/RDF/ATOM content.
     * @param inputStream An input stream containing the RSS/RDF/ATOM.
     * @return RSS/RDF/ATOM feed
     */
    RSSFeed parse(final InputStream inputStream);
}
