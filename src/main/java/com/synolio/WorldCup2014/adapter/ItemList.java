package com.synolio.WorldCup2014.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One row of a list adapter; the row draws itself.
 */
public interface ItemList {
	public int getViewType();

	public View getView(LayoutInflater inflater, View convertView);

	public String getText();

	public Uri getLink();
}
