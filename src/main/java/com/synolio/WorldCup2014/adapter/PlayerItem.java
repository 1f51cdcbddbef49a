/*
 * Fills a team detail row with one Player's name, goals, position and red and yellow card counts,
 * inflating the layout only when no reused view is given.
 */
package com.synolio.WorldCup2014.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.object.Player;

public class PlayerItem implements ItemList {
	private final String TAG = "Player_Item";
	
	private Player player;
	private int type;
	

	
	
	public PlayerItem(Player player) {
		 this.player = player;
	}
	

    /**
     * The ordinal of PLAYER_ITEM is this row kind's view-type number.
     */
    @Override
	public int getViewType() {
		return TeamDetailAdapter.RowType.PLAYER_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_page_team_details, null);
		}
		TextView lblPlayerName = (TextView) convertView.findViewById(R.id.text_playername);
		TextView lblPlayerGoals = (TextView) convertView.findViewById(R.id.text_playerGoals);
		TextView lblPlayerPosition = (TextView) convertView.findViewById(R.id.text_palyerPosition);
		TextView lblPlayerRCard = (TextView) convertView.findViewById(R.id.text_playerRedCard);
		TextView lblPlayerYCard = (TextView) convertView.findViewById(R.id.Text_Player_YCard);
		
		
		lblPlayerName.setText(player.getPlayerName());
		// The counts get +"" so that setText receives text; a bare int would be taken as a string
		// resource id.
		lblPlayerGoals.setText(player.getPlayerGoals()+"");
		// setPlayerPosition gets the position id minus one (id 1 gives 0) before the label reads
		// getPlayerPosition. The value is taken from getPlayer_PositionId each time, so rebinding
		// the same player gives the same result.
		player.setPlayerPosition(player.getPlayer_PositionId() -1);
		lblPlayerPosition.setText(player.getPlayerPosition());
		lblPlayerRCard.setText(player.getPlayerRedCard() +"");
		lblPlayerYCard.setText(player.getPlayerYellowCard() +"");

		lblPlayerName.setSelected(true);
		
						
		return convertView;
	}



	@Override
	public String getText() {
		return "";
	}

	@Override
	public Uri getLink() {
		return null;
	}



}
