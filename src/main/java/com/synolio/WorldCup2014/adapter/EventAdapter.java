package com.synolio.WorldCup2014.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.object.EventInfo;
import com.synolio.WorldCup2014.object.Match;

import java.util.ArrayList;

/**
 * The events of one match, one row each: minute and score in the middle, the player and a marker
 * for the event type (goal, yellow, red) on the side of the event's team (team 1 left, team 2
 * right).
 */
public class EventAdapter extends ArrayAdapter<EventInfo> {
	private Match match;

	public EventAdapter(Context pContext, ArrayList<EventInfo> pListEvent, Match pMatch) {
		super(pContext, 0, pListEvent);
		match = pMatch;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_event, parent, false);
		}
		EventInfo event = getItem(position);

		TextView lblMinute = (TextView) convertView.findViewById(R.id.eventMinute);
		TextView lblScore = (TextView) convertView.findViewById(R.id.eventScore);
		TextView lblPlayer1 = (TextView) convertView.findViewById(R.id.eventPlayer1);
		TextView lblType1 = (TextView) convertView.findViewById(R.id.eventType1);
		TextView lblPlayer2 = (TextView) convertView.findViewById(R.id.eventPlayer2);
		TextView lblType2 = (TextView) convertView.findViewById(R.id.eventType2);

		lblMinute.setText(event.getEvent_minute() == null ? "" : event.getEvent_minute() + "'");

		String type = event.getEvent_type() == null ? "" : event.getEvent_type();
		// The running score only means something next to a goal.
		if (type.equals("goal") && event.getEvent_score() != null) {
			lblScore.setText(event.getEvent_score());
			lblScore.setVisibility(View.VISIBLE);
		} else {
			lblScore.setText("");
			lblScore.setVisibility(View.GONE);
		}

		String player = event.getEvent_player() == null ? "" : event.getEvent_player();
		if (event.getScore_type() != null && event.getScore_type().length() > 0) {
			player = player + " (" + event.getScore_type() + ")";
		}

		// Team ids are text in EventInfo and ints in Match.
		boolean isTeam1 = String.valueOf(match.getCountry1()).equals(
				event.getEvent_team_id() == null ? "" : event.getEvent_team_id().trim());
		TextView lblPlayer = isTeam1 ? lblPlayer1 : lblPlayer2;
		TextView lblType = isTeam1 ? lblType1 : lblType2;
		TextView lblOtherPlayer = isTeam1 ? lblPlayer2 : lblPlayer1;
		TextView lblOtherType = isTeam1 ? lblType2 : lblType1;

		lblPlayer.setText(player);
		lblPlayer.setSelected(true);
		bindType(lblType, type);
		lblType.setVisibility(View.VISIBLE);

		// Recycled rows may carry the other side's event.
		lblOtherPlayer.setText("");
		lblOtherType.setText("");
		lblOtherType.setVisibility(View.INVISIBLE);

		return convertView;
	}

	/**
	 * A small coloured marker: GOAL on green, YELLOW on yellow, RED on red; any other type as its
	 * own word.
	 */
	private void bindType(TextView lblType, String type) {
		if (type.equals("goal")) {
			lblType.setText("GOAL");
			lblType.setTextColor(Color.WHITE);
			lblType.setBackgroundColor(Color.parseColor("#2E7D32"));
		} else if (type.equals("yellow")) {
			lblType.setText("YELLOW");
			lblType.setTextColor(Color.BLACK);
			lblType.setBackgroundColor(Color.YELLOW);
		} else if (type.equals("red")) {
			lblType.setText("RED");
			lblType.setTextColor(Color.WHITE);
			lblType.setBackgroundColor(Color.RED);
		} else {
			lblType.setText(type);
			lblType.setTextColor(Color.WHITE);
			lblType.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
