package com.synolio.WorldCup2014.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolio.WorldCup2014.BaseFragment;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.Notify;
import com.synolio.WorldCup2014.utility.WebServiceUtility;

/**
 * The eight group tables A to H, drawn from GlobalValue.listCountriesByGroup in the order stored
 * there (table order). A finished refresh notifies the observers and the tables are redrawn.
 */
public class GroupsFragment extends BaseFragment implements Notify {
	private LinearLayout layoutGroups;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered once per fragment rather than per view, so the pager recreating the view
		// does not register it again.
		DataHelper.registerObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_groups, container, false);
		layoutGroups = (LinearLayout) view.findViewById(R.id.layoutGroups);
		bindGroups();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		layoutGroups = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DataHelper.unregisterObserver(this);
	}

	/**
	 * Observer callback. While the pager has dropped this page's view there is nothing to draw;
	 * the next onCreateView draws the current data.
	 */
	@Override
	public void updateView() {
		if (layoutGroups != null) {
			bindGroups();
		}
	}

	/**
	 * Fetches groups A to H one after another; the last one notifies the observers.
	 */
	public void refreshFromWebService() {
		WebServiceUtility.getAllGroupDetail(getActivity());
	}

	private void bindGroups() {
		LayoutInflater inflater = LayoutInflater.from(layoutGroups.getContext());
		layoutGroups.removeAllViews();

		for (int groupId = 1; groupId <= 8; groupId++) {
			View header = inflater.inflate(R.layout.row_group_header, layoutGroups, false);
			TextView lblGroupName = (TextView) header.findViewById(R.id.groupRowTitle);
			lblGroupName.setText("Group " + DataHelper.getGroupNameById(groupId));
			layoutGroups.addView(header);

			for (Country country : GlobalValue.listCountriesByGroup) {
				if (country.getGroupId() != groupId) {
					continue;
				}
				View rowView = inflater.inflate(R.layout.row_group, layoutGroups, false);
				TextView lblPosition = (TextView) rowView.findViewById(R.id.groupRowPosition);
				ImageView imgFlag = (ImageView) rowView.findViewById(R.id.groupRowFlag);
				TextView lblName = (TextView) rowView.findViewById(R.id.groupRowName);
				TextView lblPlayed = (TextView) rowView.findViewById(R.id.groupRowPlayed);
				TextView lblWon = (TextView) rowView.findViewById(R.id.groupRowWon);
				TextView lblDrawn = (TextView) rowView.findViewById(R.id.groupRowDrawn);
				TextView lblLost = (TextView) rowView.findViewById(R.id.groupRowLost);
				TextView lblGoals = (TextView) rowView.findViewById(R.id.groupRowGoals);
				TextView lblPoints = (TextView) rowView.findViewById(R.id.groupRowPoints);

				lblPosition.setText(country.getPosition());
				imgFlag.setImageResource(DataHelper.getFlagIDbyCountryId(country.getCountryId()));
				lblName.setText(country.getCountryName());
				lblName.setSelected(true);
				lblPlayed.setText("" + country.getMp());
				lblWon.setText("" + country.getW());
				lblDrawn.setText("" + country.getD());
				lblLost.setText("" + country.getL());
				lblGoals.setText(country.getAllGoalNumber() + ":" + country.getAllLoseNumber());
				lblPoints.setText("" + country.getPoint());
				layoutGroups.addView(rowView);
			}
		}
	}
}
