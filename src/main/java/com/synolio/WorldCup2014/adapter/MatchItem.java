/*
 * Binds one Match to a schedule row: both teams' flags, names, favourite stars, goals, result
 * labels and the kick-off date and time. getView fills a new or reused row, picks the result text
 * by comparing the winner id with each country id and the GlobalValue status codes, then attaches
 * click listeners. Star clicks flip that side's favourite flag on the Match and save it through
 * the DataHelper singleton. Flag clicks look up the Country and hand it to the schedule fragment
 * that DataHelper holds, which opens the team's details.
 */
package com.synolio.WorldCup2014.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.DetailTeamActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.fragment.ScheduleFragment;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.utility.StringUtility;

public class MatchItem implements ItemList {
	private final String TAG = "MatchItem";
	private ScheduleFragment fragment;
	private Match match;

	public MatchItem(Match match) {
		this.match = match;
	}

	/**
	 * The ordinal of MATCH_ITEM serves as this row kind's view-type number for the adapter.
	 */
	@Override
	public int getViewType() {
		return ScheduleAdapter.RowType.MATCH_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		// A reused row skips inflation; the labels, images and listeners below are assigned on
		// every call, so the row then shows this match.
		if(convertView==null) {
			convertView = inflater.inflate(R.layout.row_page_schedule, null);
		}
		
					
		TextView lblWin_Lose1 = (TextView) convertView.findViewById(R.id.win_lose1);
		TextView lblWin_Lose2 = (TextView) convertView.findViewById(R.id.win_lose2);
		
		TextView lblName1 = (TextView) convertView.findViewById(R.id.lblname1);
		ImageView imgCountry1 = (ImageView) convertView.findViewById(R.id.imgcountry1);
		final ImageView imgFavorite1 = (ImageView) convertView.findViewById(R.id.imgRowScheduleStar1);
		TextView lblGoal1 = (TextView) convertView.findViewById(R.id.lblgoal1);

		TextView lblName2 = (TextView) convertView.findViewById(R.id.lblname2);
		ImageView imgCountry2 = (ImageView) convertView.findViewById(R.id.imgcountry2);
		final ImageView imgFavorite2 = (ImageView) convertView.findViewById(R.id.imgRowScheduleStar2);
		TextView lblGoal2 = (TextView) convertView.findViewById(R.id.lblgoal2);
		
		TextView lblDate = (TextView) convertView.findViewById(R.id.lblDate);
		TextView lblTime = (TextView) convertView.findViewById(R.id.lbltime);
		
		
		
		imgCountry1.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		lblName1.setText(match.getFullNameTeam1());
		lblName1.setSelected(true);
		
		imgCountry2.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		lblName2.setText(match.getFullNameTeam2());
		lblName2.setSelected(true);
		
		// The stored date string is parsed with the yyyy-MM-dd HH:mm pattern and reformatted: this
		// label gets weekday, month and day (EEE, MMM dd), the next only the HH:mm time.
		lblDate.setText(StringUtility.formatDate("yyyy-MM-dd HH:mm", match.getMatchDate(), "EEE, MMM dd"));
		lblTime.setText(StringUtility.formatDate("yyyy-MM-dd HH:mm", match.getMatchDate(), "HH:mm"));

		// A flag of 1 means favourite; any other value shows the empty star.
		if(match.getFavorite1()==1) {
			imgFavorite1.setImageResource(GlobalValue.imageFavorite);
		} else {
			imgFavorite1.setImageResource(GlobalValue.imageNotFavorite);
		}
		
		if(match.getFavorite2()==1) {
			imgFavorite2.setImageResource(GlobalValue.imageFavorite);
		} else {
			imgFavorite2.setImageResource(GlobalValue.imageNotFavorite);
		}
		
		
		
		// A winner id equal to a country id means that side won; otherwise it is compared with the
		// GlobalValue codes for draw, in play and not started. Goals are written as ""+int because
		// setText with a bare int would look up a string resource. Before kick-off the score shows
		// "?".
		if(match.getCountry1()==match.getwinnerID()) {
			lblGoal1.setText(""+match.getGoalCountry1());
			lblGoal2.setText(""+match.getGoalCountry2());
			lblWin_Lose1.setText("Win");
			lblWin_Lose1.setTextColor(Color.parseColor("green"));
			lblWin_Lose2.setText("Lose");
			lblWin_Lose2.setTextColor(Color.parseColor("red"));
		} else if(match.getCountry2()==match.getwinnerID()) {
			lblGoal1.setText(""+match.getGoalCountry1());
			lblGoal2.setText(""+match.getGoalCountry2());
			lblWin_Lose2.setText("Win");
			lblWin_Lose2.setTextColor(Color.parseColor("green"));
			lblWin_Lose1.setText("Lose");
			lblWin_Lose1.setTextColor(Color.parseColor("red"));
		}else if(match.getwinnerID()==GlobalValue.Draw) {
			lblGoal1.setText(""+match.getGoalCountry1());
			lblGoal2.setText(""+match.getGoalCountry2());
			lblWin_Lose2.setText("Draw");
			lblWin_Lose2.setTextColor(Color.parseColor("blue"));
			lblWin_Lose1.setText("Draw");
			lblWin_Lose1.setTextColor(Color.parseColor("blue"));
		}	else if(match.getwinnerID()==GlobalValue.Started) {
			lblGoal1.setText(""+match.getGoalCountry1());
			lblGoal2.setText(""+match.getGoalCountry2());
			lblWin_Lose2.setText("Playing");
			lblWin_Lose2.setSelected(true);
			lblWin_Lose2.setTextColor(Color.parseColor("white"));
			lblWin_Lose1.setText("Playing");
			lblWin_Lose1.setSelected(true);
			lblWin_Lose1.setTextColor(Color.parseColor("white"));
		}	else if(match.getwinnerID()==GlobalValue.Unstarted) {
			lblGoal1.setText("?");
			lblGoal2.setText("?");
			lblWin_Lose2.setText("?");
			lblWin_Lose2.setTextColor(Color.parseColor("white"));
			lblWin_Lose1.setText("?");
			lblWin_Lose1.setTextColor(Color.parseColor("white"));
		}			
				

		// The flag is read at click time, not bind time, so repeated taps toggle 1 to 0 and back.
		// It is updated on the Match so a later rebind shows the same star, then stored by country
		// id through DataHelper.
		imgFavorite1.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				ImageView viewClicked = (ImageView) v;
				int favorite;
				
				if(match.getFavorite1()==1) {
					viewClicked.setImageResource(GlobalValue.imageNotFavorite);
					favorite = 0;
				} else {
					favorite = 1;
					viewClicked.setImageResource(GlobalValue.imageFavorite);
				}
				match.setFavorite1(favorite);
				
				DataHelper.getInstance().setFavorite(v.getContext(), favorite, match.getCountry1());
			}
		});

		
		// Same toggle for the second team, stored under the second country id.
		imgFavorite2.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				ImageView viewClicked = (ImageView) v;
				int favorite;
				
				if(match.getFavorite2()==1) {
					viewClicked.setImageResource(GlobalValue.imageNotFavorite);
					favorite = 0;
				} else {
					favorite = 1;
					viewClicked.setImageResource(GlobalValue.imageFavorite);
				}
				match.setFavorite2(favorite);
				
				DataHelper.getInstance().setFavorite(v.getContext(), favorite, match.getCountry2());
			}
		});
		
		
		
		// The country id is resolved to a Country, and the schedule fragment kept by DataHelper is
		// asked to show its details.
		imgCountry1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Country country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
				DataHelper.getScheduleFragment().teamDetailShow(country1);
			}
		});
		
		
		
		imgCountry2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Country country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
				DataHelper.getScheduleFragment().teamDetailShow(country2);
			}
		});
		
		
		
		
		return convertView;
	}


	

	/**
	 * Match rows carry no text or link of their own, so these return an empty string and null.
	 */
	@Override
	public String getText() {
		return "";
	}

	@Override
	public Uri getLink() {
		return null;
	}
	
	/**
	 * The team is passed through the static GlobalValue.currentCountry, not through the Intent, so
	 * it is assigned before startActivity.
	 */
	public void teamDetailShow(Country team) {		
		GlobalValue.currentCountry = team;
		Intent intent = new Intent(DataHelper.getScheduleFragment().getActivity(), DetailTeamActivity.class);
				
		DataHelper.getScheduleFragment().startActivity(intent);
	}
	

}
