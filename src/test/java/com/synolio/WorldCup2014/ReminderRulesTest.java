/*
 * Drives the reminder dialog of a match screen by moving the match's kick-off relative to now. One
 * screen is built per test, and the same match object is re-dated before each dialog opens. The
 * visible choices therefore show which lead times the time left allows. A reminder stored earlier
 * can also be saved again after kick-off, when saving gives a toast and schedules nothing new.
 */
package com.synolio.WorldCup2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.synolio.WorldCup2014.activity.InfoMatchActivity;
import com.synolio.WorldCup2014.activity.config.GlobalValue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {
	@After
	public void tearDown() {
		// Each test starts the server through openScreen, so it is stopped after every test, even
		// one whose assertion fails.
		AppTestSupport.stopServer();
	}

	/** Opens the screen of match 41 starting pMinutes from now, and its reminder dialog. */
	private static InfoMatchActivity openScreen(int pMinutes) throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.launch();
		// Index 40 of the zero-based list is match 41; the date is set before the activity is
		// built so the screen starts with that kick-off.
		InfoMatchActivity.currentMatch = GlobalValue.listAllMatch.get(40);
		InfoMatchActivity.currentMatch.setMatchDate(AppTestSupport.kickOffIn(pMinutes));
		return Robolectric.buildActivity(InfoMatchActivity.class).setup().get();
	}

	private static Dialog openDialog(InfoMatchActivity pScreen, int pMinutes) {
		// Re-dating before the tap lets one screen be reused, since the dialog is opened afresh
		// for the new time left.
		InfoMatchActivity.currentMatch.setMatchDate(AppTestSupport.kickOffIn(pMinutes));
		pScreen.findViewById(R.id.AlarmLayoutMatchInfo).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Joins with spaces the lead times whose switches are visible, in the order 15, 30, 60; for
	 * example, only the first two visible gives "15 30", and none gives "".
	 */
	private static String offered(Dialog pDialog) {
		String result = "";
		int[] ids = {R.id.rgReminder15, R.id.rgReminder30, R.id.rgReminderOnTime};
		String[] names = {"15", "30", "60"};
		for (int i = 0; i < ids.length; i++) {
			if (pDialog.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
				result += names[i] + " ";
			}
		}
		return result.trim();
	}

	@Test
	public void dialogOffersOnlyTheRemindersTheTimeLeftAllows() throws Exception {
		InfoMatchActivity screen = openScreen(24 * 60);
		// on each side of the 60, 30 and 15 minute edges
		int[] minutesAhead = {62, 58, 32, 29, 17, 13};
		// Each choice stays only while the time left exceeds its lead: 58 minutes drops 60, 29
		// drops 30, and 13 drops 15 as well, leaving nothing.
		String[] expected = {"15 30 60", "15 30", "15 30", "15", "15", ""};
		for (int i = 0; i < minutesAhead.length; i++) {
			Dialog dialog = openDialog(screen, minutesAhead[i]);
			assertEquals(minutesAhead[i] + " minutes ahead", expected[i], offered(dialog));
			dialog.dismiss();
			// Runs the main looper's pending work from the dismissal before the next dialog is
			// opened.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void storedReminderSavedAfterKickOffGivesTheElapsedToast() throws Exception {
		InfoMatchActivity screen = openScreen(24 * 60);
		Dialog dialog = openDialog(screen, 24 * 60);
		((Switch) dialog.findViewById(R.id.rgReminder15)).setChecked(true);
		dialog.findViewById(R.id.saveAlarmButton).performClick();
		AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		// the match has started; the stored reminder comes back checked, though no longer offered
		dialog = openDialog(screen, -5);
		// Five minutes after kick-off no lead time is offered, yet the switch saved a day ahead
		// still comes back checked.
		assertEquals("", offered(dialog));
		assertTrue(((Switch) dialog.findViewById(R.id.rgReminder15)).isChecked());
		// Saving the still-checked switch now gives the elapsed toast; the alarm count stays at 1,
		// and the screen hides the 15-minute reminder label and the cancel button.
		dialog.findViewById(R.id.saveAlarmButton).performClick();
		assertEquals("That reminder time has already passed.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		assertEquals(View.GONE, screen.findViewById(R.id.txtReminder15).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.btnCancelAlarm).getVisibility());
	}
}
