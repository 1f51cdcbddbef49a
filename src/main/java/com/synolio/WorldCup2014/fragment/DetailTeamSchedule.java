/*
 * Shows the schedule of the team in GlobalValue.currentCountry, with its win/draw/loss counts,
 * flag and favourite toggle. onCreateView binds the views, loads the team's matches from
 * DataHelper into a ScheduleAdapter and attaches listeners. It also registers the fragment as a
 * DataHelper observer until onDestroyView. Each notification re-queries the matches and refreshes
 * the favourite icon, and tapping a match opens InfoMatchActivity for it.
 */
package com.synolio.WorldCup2014.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synolio.WorldCup2014.BaseFragment;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.InfoMatchActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.adapter.ItemList;
import com.synolio.WorldCup2014.adapter.MatchItem;
import com.synolio.WorldCup2014.adapter.ScheduleAdapter;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.object.Notify;

import java.util.ArrayList;
import java.util.List;

public class DetailTeamSchedule extends BaseFragment implements Notify {

	private ScheduleAdapter scheduleDetailTeamAdapter;
	private ListView lsvDetailGroupsSchedule;

	private ImageView countryFlag;
	private TextView tvCountryName;
	private TextView tvWin;
	private TextView tvDraw;
	private TextView tvLose;
	private ImageView imageFavorite;

	/**
	 * Kept in the same order as the adapter's rows, which lets the click handler map a row
	 * position straight to its Match.
	 */
	private ArrayList<Match> listMatchDetailByCountry;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState){

		// Loading layout of this fragment
		View view = inflater.inflate(R.layout.page_team_details_schedule, container, false);		

		//add event notify from utl
		DataHelper.registerObserver(this);

		// Views must be bound before initData fills them and initControl attaches listeners to
		// them.
		initUI(view);

		initData(inflater);

		initControl();

		return view;
	}

	@Override
	public void updateView() {
		bindListView();
	}

	private void initControl() {
		lsvDetailGroupsSchedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The Match is handed over through the static InfoMatchActivity.currentMatch,
				// which must be set before startActivity so the new activity finds it.
				Match currentMatch = listMatchDetailByCountry.get(position);

				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				InfoMatchActivity.currentMatch = currentMatch;

				startActivity(intent);
			}
		});

		imageFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int favorite = 0;
				Country team = GlobalValue.currentCountry;
				ImageView viewClicked = (ImageView) v;

				// Same toggle as DetailTeamInfo: 1 becomes 0 and anything else becomes 1, written
				// to the shared Country and then to the database.
				if(team.getFavorite() == 1){
					// is not favorite
					viewClicked.setImageResource(GlobalValue.imageNotFavorite);
					favorite = 0;
				}else{
					// save to favorite
					favorite = 1;
					viewClicked.setImageResource(GlobalValue.imageFavorite);
				}

				//save favorite to db
				team.setFavorite(favorite);
				DataHelper.getInstance().setFavorite(v.getContext(), favorite, team.getCountryId());
			}
		});

	}

	private void initUI(View view) {
		lsvDetailGroupsSchedule = (ListView)view.findViewById(R.id.tdListItem);

		countryFlag = (ImageView)view.findViewById(R.id.tdCountryFlag);
		tvCountryName = (TextView)view.findViewById(R.id.tdCountryName);
		tvWin = (TextView)view.findViewById(R.id.tdWinLabel);
		tvDraw = (TextView)view.findViewById(R.id.tdDrawLabel);
		tvLose = (TextView)view.findViewById(R.id.tdLoseLabel);
		imageFavorite = (ImageView)view.findViewById(R.id.tdFavoriteCountry);
	}

	public void initData(LayoutInflater inflater) {
		Country team = GlobalValue.currentCountry;
		//init data for detail team info
		tvCountryName.setText(team.getCountryName());
		tvWin.setText("" + team.getW());
		tvDraw.setText("" + team.getD());
		tvLose.setText("" + team.getL());

		countryFlag.setImageResource(DataHelper.getFlagIDbyCountryId(team.getCountryId()));

		if(team.getFavorite() == 1)
			imageFavorite.setImageResource(GlobalValue.imageFavorite);
		else
			imageFavorite.setImageResource(GlobalValue.imageNotFavorite);

		//Data for Match Schedule List
		listMatchDetailByCountry = DataHelper.getInstance().getListMatchByCountry(team.getCountryName());

		// Matches are looked up by country name, not id, and wrapped as one MatchItem per Match in
		// the same order.
		List<ItemList> matches = new ArrayList<ItemList>();
		for (Match match : listMatchDetailByCountry) {
			matches.add(new MatchItem(match));
		}

		scheduleDetailTeamAdapter = new ScheduleAdapter(getActivity(), inflater, matches);
		lsvDetailGroupsSchedule.setAdapter(scheduleDetailTeamAdapter);

	}

	/**
	 * Runs on every DataHelper notification. It re-syncs the favourite icon with the shared
	 * Country, then reloads the match rows.
	 */
	private void bindListView() {
		Country team = GlobalValue.currentCountry;

		if(team.getFavorite() == 1)
			imageFavorite.setImageResource(GlobalValue.imageFavorite);
		else
			imageFavorite.setImageResource(GlobalValue.imageNotFavorite);

		// Clearing first keeps the rows from doubling up, and reassigning listMatchDetailByCountry
		// keeps positions aligned for the click handler.
		scheduleDetailTeamAdapter.clear();
		listMatchDetailByCountry = DataHelper.getInstance().getListMatchByCountry(team.getCountryName());
		for (Match match : listMatchDetailByCountry) {
			scheduleDetailTeamAdapter.add(new MatchItem(match));
		}
	}

	/**
	 * Matches the registerObserver call in onCreateView, so DataHelper no longer holds this
	 * fragment after its views are destroyed.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		DataHelper.unregisterObserver(this);
	}
}
