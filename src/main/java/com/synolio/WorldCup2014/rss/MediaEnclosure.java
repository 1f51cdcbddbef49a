package com.synolio.WorldCup2014.rss;

import android.net.Uri;

/**
 * An item's {@code enclosure}: a media file attached to it.
 */
public class MediaEnclosure {
    private final Uri url;

    private final int length;

    private final String mimeType;

    /** Construct an enclosure; length is in bytes, 0 when unknown */
    MediaEnclosure(final Uri url, final int length, final String mimeType) {
        this.url = url;
        this.length = length;
        this.mimeType = mimeType;
    }

    /** Get the media URL */
    public Uri getUrl() {
        return url;
    }
}
