package com.synolio.WorldCup2014.rss;

import android.net.Uri;

import java.util.Date;

/**
 * Data common to an {@link RSSFeed} and its {@link RSSItem}s.
 */
public abstract class RSSBase {
    private String title;

    private Uri link;

    private String description;

    private Date pubDate;

    /** Categories are not read; the capacity is taken for RSSItem's constructor */
    RSSBase(final byte categoryCapacity) {
    }

    /** Get the title */
    public String getTitle() {
        return title;
    }

    /** Set the title */
    void setTitle(final String title) {
        this.title = title;
    }

    /** Get the link, as written in the feed (it may be relative) */
    public Uri getLink() {
        return link;
    }

    /** Set the link */
    void setLink(final Uri link) {
        this.link = link;
    }

    /** Get the description */
    public String getDescription() {
        return description;
    }

    /** Set the description */
    void setDescription(final String description) {
        this.description = description;
    }

    /** Get the publication date */
    public Date getPubDate() {
        return pubDate;
    }

    /** Set the publication date */
    void setPubDate(final Date pubDate) {
        this.pubDate = pubDate;
    }
}
