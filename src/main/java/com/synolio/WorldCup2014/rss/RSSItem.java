package com.synolio.WorldCup2014.rss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One item in an {@link RSSFeed}.
 */
public class RSSItem extends RSSBase {
    private String content;

    private final List<MediaThumbnail> thumbnails;

    private MediaEnclosure enclosure;

    /** Construct empty RSS feed item */
    RSSItem(final byte categoryCapacity,
            final byte thumbnailCapacity)
    {
        super(categoryCapacity);
        // Capacity is only an initial size; the list grows past it. A negative byte throws
        // IllegalArgumentException.
        this.thumbnails = new ArrayList<>(thumbnailCapacity);
    }

    /** Add a thumbnail */
    void addThumbnail(final MediaThumbnail thumbnail) {
        thumbnails.add(thumbnail);
    }

    /** Get an unmodifiable list of thumbnails */
    public List<MediaThumbnail> getThumbnails() {
        // Read-only view over the live list, so later addThumbnail calls show through it.
        return Collections.unmodifiableList(thumbnails);
    }

    /** Get the item content */
    public String getContent() {
        return content;
    }

    /** Set the item content */
    void setContent(final String content) {
        this.content = content;
    }

    /** Get the media enclosure */
    public MediaEnclosure getEnclosure() {
        return enclosure;
    }

    /** Set the media enclosure */
    void setEnclosure(final MediaEnclosure enclosure) {
        this.enclosure = enclosure;
    }
}
