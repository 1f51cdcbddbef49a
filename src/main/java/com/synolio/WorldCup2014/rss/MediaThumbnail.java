package com.synolio.WorldCup2014.rss;

import android.net.Uri;

/**
 * An item's {@code media:thumbnail}; height and width are 0 when not given.
 */
public class MediaThumbnail {
    private final Uri url;

    private final int height;

    private final int width;

    /** Construct a thumbnail */
    MediaThumbnail(final Uri url, final int height, final int width) {
        this.url = url;
        this.height = height;
        this.width = width;
    }
}
