package com.synolio.WorldCup2014.rss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A channel and its items, in feed order.
 */
public class RSSFeed extends RSSBase {
    private final List<RSSItem> items;

    /** Construct empty RSS feed */
    RSSFeed(final byte categoryCapacity) {
        super(categoryCapacity);
        this.items = new ArrayList<>();
    }

    /** Add an item */
    void addItem(final RSSItem item) {
        items.add(item);
    }

    /** Get an unmodifiable list of items */
    public List<RSSItem> getItems() {
        return Collections.unmodifiableList(items);
    }
}
