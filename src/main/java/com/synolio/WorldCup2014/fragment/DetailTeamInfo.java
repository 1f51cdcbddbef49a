/*
 * Shows the team held in GlobalValue.currentCountry: its name, win/draw/loss counts, group, flag,
 * a favourite toggle and four squad lists split by position. onCreateView binds the views, fills
 * them from DataHelper and attaches listeners, in that order. It also registers the fragment as a
 * DataHelper observer until onDestroyView. Toggling the favourite writes both the shared Country
 * object and the database, and updateView re-reads that shared object so the icon stays in step
 * when the flag changes elsewhere.
 */
package com.synolio.WorldCup2014.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolio.WorldCup2014.BaseFragment;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.adapter.ItemList;
import com.synolio.WorldCup2014.adapter.PlayerItem;
import com.synolio.WorldCup2014.adapter.TeamDetailAdapter;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.Notify;
import com.synolio.WorldCup2014.object.Player;
import com.synolio.WorldCup2014.utility.DebugLog;
import com.synolio.WorldCup2014.utility.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class DetailTeamInfo extends BaseFragment implements Notify {

	/**
	 * Reassigned once per position list in initData, so afterwards it refers only to the
	 * goalkeeper list's adapter.
	 */
	private TeamDetailAdapter playerAdapter;
	private NoScrollListView lsvDetailForward;
	private NoScrollListView lsvDetailMidfielder, lsvDetailDefender, lsvDetailGoalKeeper;

	private ImageView countryFlag;
	private TextView tvCountryName;
	private TextView tvWin;
	private TextView tvDraw;
	private TextView tvLose;
	private ImageView imageFavorite;
	private TextView tvCountryDescription;

	/**
	 * The current team's full squad as returned by DataHelper; the four position lists are
	 * filtered from it.
	 */
	private ArrayList<Player> listPlayerDetailByCountry;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState){

		// Loading layout of this fragment
		View view = inflater.inflate(R.layout.page_team_details_players, container, false);		

		getActivity().setProgressBarVisibility(true);

		//add event notify from utl
		DataHelper.registerObserver(this);

		// initUI must run first because initData and initControl dereference the view fields it
		// assigns and would throw NullPointerException otherwise.
		initUI(view);

		initData(inflater);

		initControl();

		return view;
	}

	/**
	 * Observer callback from DataHelper. It refreshes only the favourite icon, since the other
	 * fields are not re-read after initData.
	 */
	public void updateView() {
		Country team = GlobalValue.currentCountry;

		if(team.getFavorite() == 1)
			imageFavorite.setImageResource(GlobalValue.imageFavorite);
		else
			imageFavorite.setImageResource(GlobalValue.imageNotFavorite);
	}

	private void initControl() {
		lsvDetailForward.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

			}
		});

		imageFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int favorite = 0;
				Country team = GlobalValue.currentCountry;
				ImageView viewClicked = (ImageView) v;

				// Flips the flag: a stored 1 becomes 0 and anything else becomes 1. The shared
				// Country is updated before the database, so other screens reading
				// GlobalValue.currentCountry see the new value at once.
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
		lsvDetailForward = (NoScrollListView)view.findViewById(R.id.noScrollForwards);
		lsvDetailMidfielder = (NoScrollListView)view.findViewById(R.id.noScrollMildfielder);
		lsvDetailDefender = (NoScrollListView)view.findViewById(R.id.noScrollDefender);
		lsvDetailGoalKeeper = (NoScrollListView)view.findViewById(R.id.noScrollGoalkeeper);

		countryFlag = (ImageView)view.findViewById(R.id.tdCountryFlag);
		tvCountryName = (TextView)view.findViewById(R.id.tdCountryName);
		// Selecting the TextView lets a marquee ellipsis set in the layout scroll; the same is
		// done for the description below.
		tvCountryName.setSelected(true);
		tvWin = (TextView)view.findViewById(R.id.tdWinLabel);
		tvDraw = (TextView)view.findViewById(R.id.tdDrawLabel);
		tvLose = (TextView)view.findViewById(R.id.tdLoseLabel);
		tvCountryDescription = (TextView)view.findViewById(R.id.tdCountryDescription);
		tvCountryDescription.setSelected(true);
		imageFavorite = (ImageView)view.findViewById(R.id.tdFavoriteCountry);

	}

	public void initData(LayoutInflater inflater) {
		Country team = GlobalValue.currentCountry;
		//init data for detail team info
		tvCountryName.setText(team.getCountryName());
		tvWin.setText("" + team.getW());
		tvDraw.setText("" + team.getD());
		tvLose.setText("" + team.getL());
		// For example, W=2, D=1, L=0 in group 3 gives "(2,1,0) Group C".
		tvCountryDescription.setText("(" + team.getW() + "," + team.getD() + "," + team.getL() + ") " + getGroupName(team.getGroupId()));

		countryFlag.setImageResource(DataHelper.getFlagIDbyCountryId(team.getCountryId()));

		if(team.getFavorite() == 1)
			imageFavorite.setImageResource(GlobalValue.imageFavorite);
		else
			imageFavorite.setImageResource(GlobalValue.imageNotFavorite);

		DebugLog.e("TeamDetail+++++++++++++++++", team.getCountryName() + "+++++++++++++++++");

		// Each of the four loops below scans the whole squad and keeps one position id: 4 for
		// forwards, 3 for midfielders, 2 for defenders and 1 for goalkeepers.
		listPlayerDetailByCountry = DataHelper.getInstance().getPlayersByCountry(team.getCountryId());
		//Forward List Players
		List<ItemList> players = new ArrayList<ItemList>();
		for (Player player : listPlayerDetailByCountry) {
			if(player.getPlayer_PositionId() == 4)
				players.add(new PlayerItem(player));
		}

		// Each list gets its own adapter over a freshly built item list, so the four views never
		// share rows.
		playerAdapter = new TeamDetailAdapter(getActivity(), inflater, players);
		lsvDetailForward.setAdapter(playerAdapter);

		//Midfielder List Players
		players = new ArrayList<ItemList>();
		for (Player player : listPlayerDetailByCountry) {
			if(player.getPlayer_PositionId() == 3)
				players.add(new PlayerItem(player));
		}

		playerAdapter = new TeamDetailAdapter(getActivity(), inflater, players);
		lsvDetailMidfielder.setAdapter(playerAdapter);

		//Defender List Players
		players = new ArrayList<ItemList>();
		for (Player player : listPlayerDetailByCountry) {
			if(player.getPlayer_PositionId() == 2)
				players.add(new PlayerItem(player));
		}

		playerAdapter = new TeamDetailAdapter(getActivity(), inflater, players);
		lsvDetailDefender.setAdapter(playerAdapter);

		//GoalKeeper List Players
		players = new ArrayList<ItemList>();
		for (Player player : listPlayerDetailByCountry) {
			if(player.getPlayer_PositionId() == 1)
				players.add(new PlayerItem(player));
		}

		playerAdapter = new TeamDetailAdapter(getActivity(), inflater, players);
		lsvDetailGoalKeeper.setAdapter(playerAdapter);
	}

	private void bindListView() {
		playerAdapter.clear();
		listPlayerDetailByCountry = DataHelper.getInstance().getListAllPlayer();
		for (Player player : listPlayerDetailByCountry) {
			playerAdapter.add(new PlayerItem(player));
		}
	}

	/**
	 * Index 0 maps to a blank and 1 to 8 map to Group A to Group H, so an id of 3 gives "Group C".
	 * An id outside 0 to 8 throws ArrayIndexOutOfBoundsException.
	 */
	private String getGroupName(int teamGroupId) {
		String[] groupName = {" ","Group A","Group B","Group C","Group D","Group E","Group F","Group G","Group H"};
		return groupName[teamGroupId];
	}

	/**
	 * Pairs with registerObserver in onCreateView, so DataHelper no longer holds this fragment
	 * once its views are gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		DataHelper.unregisterObserver(this);
	}
}
