/*
 * Shows a team's detail page, with a country flag, a country name and a calendar icon that opens
 * CalendarView. It registers with DataHelper as an observer while its view exists, and updateView
 * rebinds on each notification. Binding clears the forward-player adapter if one exists. It then
 * shows or hides the no-data label from the shared list of current match ids.
 */
package com.synolio.WorldCup2014.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.synolio.WorldCup2014.BaseFragment;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.CalendarView;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.adapter.CalendarAdapter;
import com.synolio.WorldCup2014.adapter.TeamDetailAdapter;
import com.synolio.WorldCup2014.object.Notify;

public class TeamDetailsFragment extends BaseFragment implements Notify {

	private ListView lsvDefenders;
	private ListView lsvGoalkeeper;
	private ListView lsvMidfielders;
	private ListView lsvForwards;
	private ListView lsvSchedule;
	private TextView lblNoData;
	private TextView lblPast;
	private TextView lblToday;
	private TextView lblUpcoming;
	private Spinner spinnerCountry;
	private ImageView spinnerImage;
	private TextView spinnerText;
	private TextView headerTextPlayers;
	private TextView headerTextSchedule;

	// Country Detail
	private ImageView countryFlag;
	private TextView countryName;

	private LinearLayout Allplayers;
	private LinearLayout LGKeep;
	private LinearLayout LDef;
	private LinearLayout LMild;
	private LinearLayout LForw;

	private TextView textPlayers;

	private ImageView imageFavoriteFilter;
	private ImageView imageCalendar;
	private TeamDetailAdapter scheduleAdapterGoalkeeper;
	private TeamDetailAdapter scheduleAdapterDefender;
	private TeamDetailAdapter scheduleAdapterForward;
	private TeamDetailAdapter scheduleAdapterMidfielder;
	private TeamDetailAdapter scheduleAdapterAllPlayer;
	private CalendarAdapter calendarAdapter;

	@Override
	public void updateView() {
		Log.v("popo ", "updateView Team Detail");
		bindListView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.page_team_details_schedule,
				container, false);
		// This is paired with unregisterObserver in onDestroyView.
		DataHelper.registerObserver(this);

		initUi(view);
		initData();

		loadSchedule();

		return view;
	}

	private void loadSchedule() {
		bindListView();
		settingControl();
	}

	/**
	 * Rebinds, closes the progress dialog and attaches the calendar click listener again.
	 */
	public void callAPI() {
		bindListView();

		closeProgressDialog();
		settingControl();

	}

	private void settingControl() {

		// Here the calendar opens without clearing any filter or changing an icon.
		imageCalendar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(), CalendarView.class);
				startActivity(intent);
			}
		});

	}

	private void bindListView() {
		
		// the player adapters are not created yet
		if (scheduleAdapterForward != null) {
			scheduleAdapterForward.clear();
		}
		Log.v("*********Team Detail********** ", "**************Fragment*******");
		
	// Visibility depends on the shared GlobalValue.listCurrentMatch, which the schedule filters
	// set, and not on this team's own data.
	if (GlobalValue.listCurrentMatch != null && GlobalValue.listCurrentMatch.size() > 0) {
			lblNoData.setVisibility(View.GONE);
		} else {
			lblNoData.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only these four views are looked up here, which is why bindListView checks its adapter for
	 * null.
	 */
	private void initUi(View view) {
		imageCalendar = (ImageView) view.findViewById(R.id.imageCalendar);
		lblNoData = (TextView) view.findViewById(R.id.lblNoData);
		// Country detail
		countryFlag = (ImageView) view.findViewById(R.id.tdCountryFlag);
		countryName = (TextView) view.findViewById(R.id.tdCountryName);
		
	}

	private void initData() {
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops updateView calls once the view is destroyed.
		DataHelper.unregisterObserver(this);
	}
}
