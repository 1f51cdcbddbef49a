/*
 * Draws the country spinner from a list of SpinnerModel: getView and getDropDownView both go
 * through getRow, so the closed spinner and its dropdown use the same layout, the one given as
 * pLayoutId.
 */
package com.synolio.WorldCup2014;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The country spinner: each row shows a SpinnerModel's flag and name, closed and dropped down alike.
 */
public class CustomAdapter extends ArrayAdapter<SpinnerModel> {
	private LayoutInflater inflater;
	private int layoutId;

	public CustomAdapter(Activity pActivity, int pLayoutId, ArrayList<SpinnerModel> pData, Resources pResources) {
		super(pActivity, pLayoutId, pData);
		inflater = LayoutInflater.from(pActivity);
		layoutId = pLayoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRow(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getRow(position, convertView, parent);
	}

	/**
	 * Reuses a recycled row when one is offered, else inflates one without attaching it; the flag
	 * and name are set every time, so a reused row never keeps the previous country.
	 */
	private View getRow(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		SpinnerModel item = getItem(position);
		((ImageView) convertView.findViewById(R.id.spinnerRowFlag)).setImageResource(item.getImageId());
		((TextView) convertView.findViewById(R.id.spinnerRowName)).setText(item.getCountryName());
		return convertView;
	}
}
