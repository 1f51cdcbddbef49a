/*
 * Adapter for the calendar grid: items are days as yyyy-MM-dd, or null for the leading empty
 * cells; setMatchDays and setSelectedDay store their value and redraw, and getView styles each
 * cell from both.
 */
package com.synolio.WorldCup2014.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.utility.StringUtility;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The day cells of the calendar screen. An item is a day as "yyyy-MM-dd", or null for an empty
 * cell before the first day of the week grid. Days with matches are drawn bold in yellow; the
 * selected day is drawn black on yellow.
 */
public class CalendarAdapter extends ArrayAdapter<String> {
	private Set<String> matchDays = new HashSet<String>();
	private String selectedDay;

	public CalendarAdapter(Context pContext, List<String> pDays) {
		// Resource 0 is never used, since getView inflates row_calendar_day itself.
		super(pContext, 0, pDays);
	}

	public void setMatchDays(Set<String> pMatchDays) {
		matchDays = pMatchDays;
		notifyDataSetChanged();
	}

	public void setSelectedDay(String pSelectedDay) {
		selectedDay = pSelectedDay;
		notifyDataSetChanged();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Null cells report disabled, so the grid does not treat the empty leading cells as
		// selectable.
		return getItem(position) != null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_calendar_day, parent, false);
		}
		TextView lblDayNumber = (TextView) convertView.findViewById(R.id.calendarDayNumber);
		TextView lblDayMonth = (TextView) convertView.findViewById(R.id.calendarDayMonth);
		String day = getItem(position);

		// An empty cell blanks both labels and the background, because a recycled view may still
		// show a day.
		if (day == null) {
			lblDayNumber.setText("");
			lblDayMonth.setText("");
			convertView.setBackgroundColor(Color.TRANSPARENT);
			return convertView;
		}

		// For 2014-06-12 this gives 12 and the short name of June.
		lblDayNumber.setText(StringUtility.formatDate("yyyy-MM-dd", day, "d"));
		lblDayMonth.setText(StringUtility.formatDate("yyyy-MM-dd", day, "MMM"));

		boolean isMatchDay = matchDays.contains(day);
		lblDayNumber.setTypeface(isMatchDay ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		// Selection wins over match-day colouring: a selected match day keeps its bold number but
		// is drawn black on yellow; other days get yellow or white text on dark grey.
		if (day.equals(selectedDay)) {
			convertView.setBackgroundResource(R.color.yellow_text);
			lblDayNumber.setTextColor(Color.BLACK);
			lblDayMonth.setTextColor(Color.BLACK);
		} else {
			convertView.setBackgroundColor(Color.DKGRAY);
			int color = getContext().getResources().getColor(isMatchDay ? R.color.yellow_text : R.color.white_text);
			lblDayNumber.setTextColor(color);
			lblDayMonth.setTextColor(color);
		}
		return convertView;
	}
}
