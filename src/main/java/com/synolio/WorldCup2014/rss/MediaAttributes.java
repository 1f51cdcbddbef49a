/*
 * Reads named XML attributes as text or as integers, using a fallback when the attribute is
 * absent.
 */
package com.synolio.WorldCup2014.rss;

import org.xml.sax.Attributes;

/**
 * Extraction of {@code media} attributes.
 */
final class MediaAttributes {

    private MediaAttributes() {
    }

    static String stringValue(final Attributes attributes, final String name) {
        return attributes.getValue(name);
    }

    /**
     * A missing attribute returns defaultValue, but a present non-numeric value throws
     * NumberFormatException.
     */
    static int intValue(final Attributes attributes, final String name, final int defaultValue) {
        final String value = stringValue(attributes, name);
        return (value != null) ? Integer.parseInt(value) : defaultValue;
    }

    /**
     * Returns null when the attribute is missing; otherwise Integers.parseInteger does the
     * parsing.
     */
    static Integer intValue(final Attributes attributes, final String name) {
        final String value = stringValue(attributes, name);
        return (value == null) ? null : Integers.parseInteger(value);
    }
}
