package com.synolio.WorldCup2014.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Adapter of the schedule rows; the rows (MatchItem) draw themselves.
 */
public class ScheduleAdapter extends ItemListAdapter {

	public enum RowType {
		MATCH_ITEM
	}

	public ScheduleAdapter(Context pContext, LayoutInflater pInflater, List<ItemList> pItems) {
		super(pContext, pInflater, pItems, RowType.values().length);
	}
}
