package com.synolio.WorldCup2014.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Base of the list adapters whose rows draw themselves: each row is an ItemList, its view type
 * comes from the item and its view from item.getView.
 */
public abstract class ItemListAdapter extends ArrayAdapter<ItemList> {
	private LayoutInflater inflater;
	private int viewTypeCount;

	/**
	 * pViewTypeCount is the number of values in the subclass's RowType enum.
	 */
	public ItemListAdapter(Context pContext, LayoutInflater pInflater, List<ItemList> pItems, int pViewTypeCount) {
		super(pContext, 0, pItems);
		inflater = pInflater;
		viewTypeCount = pViewTypeCount;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItem(position).getView(inflater, convertView);
	}
}
