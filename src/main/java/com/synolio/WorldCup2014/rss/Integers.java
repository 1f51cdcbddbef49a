package com.synolio.WorldCup2014.rss;

/**
 * Lenient integer parsing.
 */
final class Integers {

    private Integers() {
    }

    /** Parse a decimal integer, or return null when the text is not one */
    static Integer parseInteger(final String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
