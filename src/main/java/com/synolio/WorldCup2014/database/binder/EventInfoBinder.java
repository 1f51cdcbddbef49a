/*
 * Writes one EventInfo into a prepared SQLiteStatement, binding its thirteen fields to positional
 * parameters 1 through 13, so the statement's placeholders must list the columns in exactly this
 * order.
 */
package com.synolio.WorldCup2014.database.binder;

import android.database.sqlite.SQLiteStatement;

import com.synolio.WorldCup2014.object.EventInfo;

public class EventInfoBinder implements ParameterBinder{
	
	public void bind(SQLiteStatement st, Object object) {
		// Any object other than an EventInfo fails here with a ClassCastException.
		EventInfo event = (EventInfo) object;
		
		st.bindLong(1, event.getEvent_id());
		st.bindString(2, event.getEvent_minute());
		st.bindString(3, event.getEvent_player());
		st.bindString(4, event.getEvent_score());
		st.bindString(5, event.getEvent_team_id());
		st.bindString(6, event.getEvent_type());
		
		st.bindLong(7, event.getGuest_tmp());
		st.bindLong(8, event.getHost_tmp());
		st.bindLong(9, event.getPs_miss());
		st.bindString(10, event.getScore_type());
		
		st.bindString(11, event.getTeam_name());
		st.bindString(12, event.getYellow_to_red());
		st.bindLong(13, event.getEventMatchID());
		
	}
}
