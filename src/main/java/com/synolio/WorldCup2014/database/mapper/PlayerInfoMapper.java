/*
 * Turns the current cursor row into a Player, reading ten columns by their DBKeyConfig names via
 * CursorParseUtility. That helper substitutes 0 or an empty string for any column the query did
 * not return.
 */
package com.synolio.WorldCup2014.database.mapper;

import android.database.Cursor;

import com.synolio.WorldCup2014.database.DBKeyConfig;
import com.synolio.WorldCup2014.object.Player;

public class PlayerInfoMapper implements RowMapper<Player>{

	@Override
	public Player mapRow(Cursor row, int rowNum) {
		Player playerInfo = new Player();
		playerInfo.setPlayerId(CursorParseUtility.getInt(row, DBKeyConfig.KEY_PLAYER_ID));
		playerInfo.setPlayerShirtNumber(CursorParseUtility.getInt(row, DBKeyConfig.KEY_PLAYER_SHIRT_NUMBER));
		playerInfo.setPlayerName(CursorParseUtility.getString(row, DBKeyConfig.KEY_PLAYER_NAME));
		// DetailTeamInfo splits a squad on this value, expecting 1 to 4 for goalkeeper, defender,
		// midfielder and forward, so any other value puts the player in no list.
		playerInfo.setPlayer_PositionId(CursorParseUtility.getInt(row, DBKeyConfig.KEY_PLAYER_POSITION_ID));
		playerInfo.setPlayer_CountryId(CursorParseUtility.getInt(row, DBKeyConfig.KEY_PLAYER_COUNTRY_ID));
		playerInfo.setPlayerRedCard(CursorParseUtility.getInt(row, DBKeyConfig.KEY_PLAYER_RED_CARDS));
		playerInfo.setPlayerGoals(CursorParseUtility.getInt(row, DBKeyConfig.KEY_PLAYER_GOALS));
		playerInfo.setPlayerYellowCard(CursorParseUtility.getInt(row, DBKeyConfig.KEY_PLAYER_YELLOW_CARDS));
		playerInfo.setPlayerOwnGoals(CursorParseUtility.getInt(row, DBKeyConfig.KEY_PLAYER_OWNGOALS));
		playerInfo.setPlayerSortName(CursorParseUtility.getString(row, DBKeyConfig.KEY_PLAYER_SORTNAME));
		
		return playerInfo;
		
	}


	
}
