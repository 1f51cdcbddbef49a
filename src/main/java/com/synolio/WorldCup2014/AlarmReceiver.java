package com.synolio.WorldCup2014;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.synolio.WorldCup2014.activity.config.FruitySharedPreferences;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.database.DatabaseUtility;
import com.synolio.WorldCup2014.object.Match;

import java.util.ArrayList;

/**
 * Receives a match reminder scheduled by InfoMatchActivity (extras titleReminder, matchId and type,
 * all Strings). While the stored flag (key type + matchId) is still set, it notifies with the title
 * and the match's teams and clears the flag; a cancelled reminder posts nothing.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		String title = pIntent.getStringExtra("titleReminder");
		String matchId = pIntent.getStringExtra("matchId");
		String type = pIntent.getStringExtra("type");
		int id = Integer.parseInt(matchId);
		FruitySharedPreferences flags = new FruitySharedPreferences(pContext);
		if (flags.getIntValue(type + matchId) != id) {
			return;
		}

		// The process may have been restarted since the reminder was set, so the matches are read
		// from the database when the list is not loaded.
		ArrayList<Match> matches = GlobalValue.listAllMatch != null ? GlobalValue.listAllMatch
				: DatabaseUtility.getAllMatch(pContext);
		Match match = matches.get(id - 1);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(pContext)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(match.getFullNameTeam1() + " - " + match.getFullNameTeam2())
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, builder.build());

		flags.putIntValue(type + matchId, 0);
	}
}
