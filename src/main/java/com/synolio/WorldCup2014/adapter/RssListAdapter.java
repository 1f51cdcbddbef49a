package com.synolio.WorldCup2014.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Adapter of the news rows; the rows (RssListViewItem) draw themselves.
 */
public class RssListAdapter extends ItemListAdapter {

	public enum RowType {
		LIST_ITEM
	}

	public RssListAdapter(Context pContext, LayoutInflater pInflater, List<ItemList> pItems) {
		super(pContext, pInflater, pItems, RowType.values().length);
	}
}
