package com.synolio.WorldCup2014.rss;

/**
 * The feed server answered with an HTTP status other than 200 OK.
 */
public class RSSReaderException extends Exception {
    private static final long serialVersionUID = 1L;

    /** Construct with the HTTP status code and its reason phrase */
    public RSSReaderException(final int statusCode, final String message) {
        super(statusCode + " " + message);
    }
}
