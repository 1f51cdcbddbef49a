/*
 * Turns an RSS 2.0 stream into an RSSFeed using a namespace-aware SAX parser and a fresh Handler
 * for each call. The handler keys every element by namespace URI plus local name and keeps a stack
 * of open keys to decide whether a text element belongs to the channel or to the current item.
 * Character data collects in a buffer that is cleared at every start and end tag. An item is
 * created at its start tag, gets enclosure and thumbnail attributes as those open, and is added to
 * the feed at its end tag. Configuration, I/O and parse failures, including a bad pubDate, reach
 * the caller as RSSFault.
 */
package com.synolio.WorldCup2014.rss;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX parser for RSS 2.0 with the {@code content:encoded} and {@code media:thumbnail} extensions.
 */
public class RSSParser implements RSSParserSPI {
    /** Element keys are namespace URI + local name; RSS 2.0 elements have no namespace */
    private static final String CONTENT_ENCODED = "http://purl.org/rss/1.0/modules/content/encoded";

    private static final String MEDIA_THUMBNAIL = "http://search.yahoo.com/mrss/thumbnail";

    private final RSSConfig config;

    /** Construct a parser that sizes feeds and items from the given configuration */
    public RSSParser(final RSSConfig config) {
        this.config = config;
    }

    /**
     * Parse an RSS 2.0 document.
     * @throws RSSFault if the stream cannot be read, is not well-formed, or has a bad pubDate
     */
    @Override
    public RSSFeed parse(final InputStream inputStream) {
        // A new handler for each call keeps the feed, the element stack and the open item from
        // carrying over between parses; the parser object itself holds only the configuration.
        final Handler handler = new Handler(config);
        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            // With namespaces on, SAX fills uri and localName, which the handler joins into the
            // keys compared against CONTENT_ENCODED and MEDIA_THUMBNAIL.
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(inputStream, handler);
        } catch (ParserConfigurationException e) {
            throw new RSSFault(e);
        } catch (SAXException e) {
            throw new RSSFault(e);
        } catch (IOException e) {
            throw new RSSFault(e);
        }
        // A stream with no channel or item elements still yields a feed, with no items and a null
        // title.
        return handler.feed;
    }

    /** Fills one feed; text elements apply to their parent {@code channel} or {@code item} */
    private static final class Handler extends DefaultHandler {
        private final RSSConfig config;

        private final RSSFeed feed;

        /** Keys of the open elements, innermost last */
        private final List<String> path = new ArrayList<>();

        private final StringBuilder text = new StringBuilder();

        /** RFC 822 date after the optional day name */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z", Locale.US);

        /** The open item, null outside one */
        private RSSItem item;

        Handler(final RSSConfig config) {
            this.config = config;
            this.feed = new RSSFeed(config.categoryAvg);
        }

        @Override
        public void startElement(final String uri, final String localName, final String qName,
                final Attributes attributes) {
            // For example, content:encoded in the content namespace becomes CONTENT_ENCODED, while
            // an RSS title with no namespace stays "title".
            final String key = uri + localName;
            if ("item".equals(key)) {
                item = new RSSItem(config.categoryAvg, config.thumbnailAvg);
            } else if (item != null && "enclosure".equals(key)) {
                final String url = MediaAttributes.stringValue(attributes, "url");
                // An enclosure or thumbnail without a url is skipped. A null from
                // MediaAttributes.intValue for length, height or width is stored as 0.
                if (url != null) {
                    item.setEnclosure(new MediaEnclosure(Uri.parse(url),
                            orZero(MediaAttributes.intValue(attributes, "length")),
                            MediaAttributes.stringValue(attributes, "type")));
                }
            } else if (item != null && MEDIA_THUMBNAIL.equals(key)) {
                final String url = MediaAttributes.stringValue(attributes, "url");
                if (url != null) {
                    item.addThumbnail(new MediaThumbnail(Uri.parse(url),
                            orZero(MediaAttributes.intValue(attributes, "height")),
                            orZero(MediaAttributes.intValue(attributes, "width"))));
                }
            }
            // The key is pushed after the checks, so while children are read the stack holds their
            // ancestors. The text is cleared so that parent text seen before a child does not
            // prefix the child's value.
            path.add(key);
            text.setLength(0);
        }

        @Override
        public void characters(final char[] ch, final int start, final int length) {
            text.append(ch, start, length);
        }

        @Override
        public void endElement(final String uri, final String localName, final String qName)
                throws SAXException {
            final String key = uri + localName;
            // The element's own key is popped first, so the top of the stack is its parent. For
            // channel/item/title, the parent read next is "item".
            path.remove(path.size() - 1);
            final String parent = path.isEmpty() ? null : path.get(path.size() - 1);
            final String value = text.toString().trim();
            text.setLength(0);
            // The item end tag adds the item and closes it, then returns before the parent lookup,
            // because "item" itself sets no field.
            if ("item".equals(key)) {
                if (item != null) {
                    feed.addItem(item);
                }
                item = null;
                return;
            }
            // Only direct children of channel or item are applied. A title inside channel/image
            // has parent "image" and is ignored, so it cannot overwrite the channel's title.
            final RSSBase target = "item".equals(parent) ? item : "channel".equals(parent) ? feed : null;
            if (target == null) {
                return;
            }
            if ("title".equals(key)) {
                target.setTitle(value);
            } else if ("link".equals(key)) {
                // The link is stored as written, without resolving it against the feed's address.
                target.setLink(Uri.parse(value));
            } else if ("description".equals(key)) {
                target.setDescription(value);
            } else if ("pubDate".equals(key)) {
                // The SAXException thrown by parseDate propagates out of the SAX parse and reaches
                // the caller as RSSFault.
                target.setPubDate(parseDate(value));
            } else if (CONTENT_ENCODED.equals(key) && target == item) {
                item.setContent(value);
            }
        }

        /** Parse an RFC 822 date such as "Sat, 07 Jun 2014 10:00:00 +0000" */
        private Date parseDate(final String value) throws SAXException {
            try {
                // Text after the first comma is parsed, which drops the optional day name. With no
                // comma, indexOf gives -1, so the whole trimmed string is parsed. The format's US
                // locale lets English month names parse whatever the device locale is.
                return dateFormat.parse(value.substring(value.indexOf(',') + 1).trim());
            } catch (ParseException e) {
                throw new SAXException(e);
            }
        }

        private static int orZero(final Integer value) {
            // Auto-unboxes a present value and maps a missing one to 0.
            return (value == null) ? 0 : value;
        }
    }
}
