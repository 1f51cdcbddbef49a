package com.synolio.WorldCup2014.rss;

/**
 * Unchecked failure while loading or parsing a feed.
 */
public class RSSFault extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /** Construct from the underlying cause */
    public RSSFault(final Throwable cause) {
        super(cause);
    }
}
