/*
 * Holds two byte capacity hints for categories and thumbnails, fixed at construction; the
 * no-argument form uses 3 and 2.
 */
package com.synolio.WorldCup2014.rss;

/**
 * Average capacities for categories and thumbnails.
 */
public final class RSSConfig {
    final byte categoryAvg;
    final byte thumbnailAvg;

    public RSSConfig(final byte categoryAvg, final byte thumbnailAvg) {
        this.categoryAvg = categoryAvg;
        this.thumbnailAvg = thumbnailAvg;
    }

    public RSSConfig() {
        categoryAvg = 3;
        thumbnailAvg = 2;
    }
}
