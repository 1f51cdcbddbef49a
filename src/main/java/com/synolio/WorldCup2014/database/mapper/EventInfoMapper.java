/*
 * Builds an EventInfo from the current cursor row, reading each column by its DBKeyConfig name
 * through CursorParseUtility. An absent column therefore leaves 0 or an empty string rather than
 * throwing. It is the read-side counterpart of EventInfoBinder and covers the same thirteen
 * values.
 */
package com.synolio.WorldCup2014.database.mapper;

import android.database.Cursor;

import com.synolio.WorldCup2014.database.DBKeyConfig;
import com.synolio.WorldCup2014.object.EventInfo;

public class EventInfoMapper implements RowMapper<EventInfo>{

	private int event_id;
	private String event_minute;
	private String event_player;
	private String event_score;
	private String event_team_id;
	private String event_type;
	
	private int eventMatchID;
	private int guest_tmp;
	private int host_tmp;
	private int ps_miss;
	private String score_type;
	private String team_name;
	private String yellow_to_red;
	
	@Override
	public EventInfo mapRow(Cursor row, int rowNum) {
		// A fresh object is built for each call, so mapped rows never share state.
		EventInfo eventInfo = new EventInfo();
		
		eventInfo.setEventMatchID(CursorParseUtility.getInt(row, DBKeyConfig.KEY_EVENT_MATCH_ID));
		eventInfo.setEvent_id(CursorParseUtility.getInt(row, DBKeyConfig.KEY_EVENT_ID));
		eventInfo.setEvent_minute(CursorParseUtility.getString(row, DBKeyConfig.KEY_EVENT_MINUTE));
		eventInfo.setEvent_player(CursorParseUtility.getString(row, DBKeyConfig.KEY_EVENT_PLAYER));
		eventInfo.setEvent_score(CursorParseUtility.getString(row, DBKeyConfig.KEY_EVENT_SCORE));
		eventInfo.setEvent_team_id(CursorParseUtility.getString(row, DBKeyConfig.KEY_EVENT_TEAM_ID));
		eventInfo.setEvent_type(CursorParseUtility.getString(row, DBKeyConfig.KEY_EVENT_TYPE));
		
		// guest_tmp, host_tmp and ps_miss come back as ints, while EventInfoBinder stores them
		// with bindLong at parameters 7 to 9.
		eventInfo.setGuest_tmp(CursorParseUtility.getInt(row, DBKeyConfig.KEY_EVENT_GUEST_TMP));
		eventInfo.setHost_tmp(CursorParseUtility.getInt(row, DBKeyConfig.KEY_EVENT_HOST_TMP));
		
		eventInfo.setPs_miss(CursorParseUtility.getInt(row, DBKeyConfig.KEY_EVENT_PS_MISS));
		eventInfo.setScore_type(CursorParseUtility.getString(row, DBKeyConfig.KEY_EVENT_SCORE_TYPE));
		
		eventInfo.setTeam_name(CursorParseUtility.getString(row, DBKeyConfig.KEY_EVENT_TEAM_NAME));
		eventInfo.setYellow_to_red(CursorParseUtility.getString(row, DBKeyConfig.KEY_EVENT_YELLOW_TO_RED));
		
		return eventInfo;
	}

	
}
