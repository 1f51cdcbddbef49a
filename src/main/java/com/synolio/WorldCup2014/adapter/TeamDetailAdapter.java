package com.synolio.WorldCup2014.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Adapter of the player rows of a team; the rows (PlayerItem) draw themselves.
 */
public class TeamDetailAdapter extends ItemListAdapter {

	public enum RowType {
		PLAYER_ITEM
	}

	public TeamDetailAdapter(Context pContext, LayoutInflater pInflater, List<ItemList> pItems) {
		super(pContext, pInflater, pItems, RowType.values().length);
	}
}
