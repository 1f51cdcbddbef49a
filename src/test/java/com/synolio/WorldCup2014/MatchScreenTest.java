/*
 * Exercises the match screen, InfoMatchActivity, against the test server: result refreshes and
 * their labels, score and events, favourites, links to the team and calendar screens, times in the
 * device zone, the six neighbour slots, and reminders being saved, fired and cancelled. open()
 * sets the static InfoMatchActivity.currentMatch from GlobalValue.listAllMatch and then builds the
 * screen without an intent. setUp forces the default zone to UTC and hooks MediaPlayer creation
 * before it launches the main screen. tearDown restores the zone and stops the server.
 */
package com.synolio.WorldCup2014;

import static com.synolio.WorldCup2014.AppTestSupport.menu;
import static com.synolio.WorldCup2014.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;

import com.synolio.WorldCup2014.activity.CalendarView;
import com.synolio.WorldCup2014.activity.DetailTeamActivity;
import com.synolio.WorldCup2014.activity.InfoMatchActivity;
import com.synolio.WorldCup2014.activity.MainActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.object.Match;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {
	/**
	 * Read when the test instance is created, before setUp switches to UTC, so tearDown can put
	 * the runner's own zone back.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	/**
	 * The creation listener sets this each time a MediaPlayer is made, so it holds the shadow of
	 * the latest one, and state END means that player was released.
	 */
	private ShadowMediaPlayer player;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// the device is in UTC; stored kick-offs are Brasília time, three hours behind
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// the stand-in player knows no sound, so the dialog's catch blocks skip playing it; keep
		// the player to see it released
		ShadowMediaPlayer.setCreateListener((pPlayer, pShadow) -> player = pShadow);
		AppTestSupport.startServer();
		main = AppTestSupport.launch().get();
	}

	@After
	public void tearDown() {
		// TimeZone.setDefault changes the zone for the whole JVM, so the saved zone is restored
		// here.
		TimeZone.setDefault(zone);
		AppTestSupport.stopServer();
	}

	/**
	 * Match ids start at 1 and the list index at 0, so match 1 is index 0. The field is set before
	 * the build because the screen gets no intent that names a match.
	 */
	private static InfoMatchActivity open(int pMatchId) {
		InfoMatchActivity.currentMatch = GlobalValue.listAllMatch.get(pMatchId - 1);
		return Robolectric.buildActivity(InfoMatchActivity.class).setup().get();
	}

	/**
	 * Joins the two result labels with a slash: " - / - " before match 1 has a result, "Win/Lose"
	 * after the refresh.
	 */
	private static String labels(InfoMatchActivity pScreen) {
		View root = pScreen.getWindow().getDecorView();
		return text(root, R.id.win_lose1) + "/" + text(root, R.id.win_lose2);
	}

	@Test
	public void headerRefreshThenReopenShowsEventsResultStadiumAndControls() throws Exception {
		InfoMatchActivity screen = open(1);
		assertEquals(" - / - ", labels(screen));
		screen.findViewById(R.id.TextHeaderCountry2).performClick();
		// Tapping team 2's header starts an update, and waiting until DataHelper.isUpdating() is
		// false makes sure it ended before the screen is rebuilt.
		AppTestSupport.waitFor(() -> !DataHelper.isUpdating());

		// A fresh screen is built so it reads the data stored by that update.
		screen = open(1);
		View root = screen.getWindow().getDecorView();
		assertEquals("Win/Lose", labels(screen));
		assertEquals("3 - 1", text(root, R.id.lblgoal1Match) + "-" + text(root, R.id.lblgoal2Match));
		assertEquals("Arena de São Paulo 61606", text(root, R.id.lblStadiumFull) + text(root, R.id.lblCapacity));
		ListView list = (ListView) screen.findViewById(R.id.lsvEvent);
		ListAdapter events = list.getAdapter();
		assertEquals(8, events.getCount());
		// Marcelo's own goal counts for Croatia, so it sits on team 2's side
		View row = events.getView(0, null, list);
		assertEquals("11' 0-1 | Marcelo (own goal) GOAL", text(row, R.id.eventMinute) + " "
				+ text(row, R.id.eventScore) + " |" + text(row, R.id.eventPlayer1) + " "
				+ text(row, R.id.eventPlayer2) + " " + text(row, R.id.eventType2));
		// Neymar's yellow card sits on team 1's side, so team 2's player text is empty.
		row = events.getView(1, null, list);
		assertEquals("Neymar YELLOW|", text(row, R.id.eventPlayer1) + " " + text(row, R.id.eventType1)
				+ "|" + text(row, R.id.eventPlayer2));

		screen.findViewById(R.id.Favorite2LayoutMatchInfo).performClick();
		// Croatia is team 1 of match 34, index 33, so that match's getFavorite1() turns to 1 as
		// well. A second tap clears the country's flag.
		assertEquals(1, DataHelper.getInstance().getCountryById(2).getFavorite());
		assertEquals(1, GlobalValue.listAllMatch.get(33).getFavorite1()); // Croatia - Mexico
		screen.findViewById(R.id.Favorite2LayoutMatchInfo).performClick();
		assertEquals(0, DataHelper.getInstance().getCountryById(2).getFavorite());

		// The team-2 flag starts the team screen and sets GlobalValue.currentCountry to Croatia,
		// id 2.
		screen.findViewById(R.id.imgcountry2Match).performClick();
		assertEquals(DetailTeamActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, GlobalValue.currentCountry.getCountryId());
		screen.findViewById(R.id.CalendarLayoutMatchInfo).performClick();
		assertEquals(CalendarView.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aMatchReadsOneTimeInTheDeviceZone() {
		// match 1 kicks off 17:00 in Brasília
		ListView schedule = (ListView) main.findViewById(R.id.lsvTab1);
		View row = schedule.getAdapter().getView(0, null, schedule);
		// Match 1 kicks off 17:00 in Brasília, which is three hours behind UTC, so with the device
		// in UTC every view shows 20:00.
		assertEquals("Thu, Jun 12 20:00", text(row, R.id.lblDate) + " " + text(row, R.id.lbltime));
		View root = open(1).getWindow().getDecorView();
		assertEquals("Thu, Jun 12 20:00", text(root, R.id.lblDate) + " " + text(root, R.id.lbltimeMatch));
		// Match 2's first neighbour slot shows match 1, with the same date and time as the
		// schedule row.
		root = open(2).getWindow().getDecorView();
		assertEquals("Thu, Jun 12 20:00 Brazil", text(root, R.id.Match_3before_Description) + " "
				+ text(root, R.id.match3beforecountry1name));
	}

	@Test
	public void refreshShowsTheNewScoreAndEventOnTheOpenScreen() throws Exception {
		// Germany - Portugal playing at 1-0, then at 2-0 with a third event
		String playing = "M|13|1|1|0\nE|13|12|25|goal|Thomas Müller|penalty\nE|13|37|26|yellow|Pepe|\n";
		// The results file under this root is rewritten later in the test, which changes what the
		// next refresh returns.
		Path root = AppTestSupport.rootWithResults(playing);
		AppTestSupport.startServer(root);
		// Timer threads are counted before the screen exists, so the count after destroy can be
		// compared with it.
		long before = timers();
		InfoMatchActivity.currentMatch = GlobalValue.listAllMatch.get(12);
		ActivityController<InfoMatchActivity> opened = Robolectric.buildActivity(InfoMatchActivity.class).setup();
		InfoMatchActivity screen = opened.get();
		View view = screen.getWindow().getDecorView();
		ListView events = (ListView) screen.findViewById(R.id.lsvEvent);
		// Each pass refreshes, waits for the update to end, then checks the score and event count:
		// first 1-0 with two events, then 2-0 with three.
		for (String seen : new String[] {"1 - 0 2", "2 - 0 3"}) {
			menu(screen).performIdentifierAction(R.id.action_refresh, 0);
			AppTestSupport.waitFor(() -> !DataHelper.isUpdating());
			assertEquals(seen, text(view, R.id.lblgoal1Match) + "-" + text(view, R.id.lblgoal2Match) + " " + events.getCount());
			// replace swaps every "|1|0" for "|2|0". Only the match line holds that text, so it
			// becomes 2-0, and the appended line adds the 45th-minute goal as a third event.
			Files.write(root.resolve("stubs/server/results.txt"),
					(playing.replace("|1|0", "|2|0") + "E|13|45|25|goal|Thomas Müller|\n").getBytes("UTF-8"));
		}
		// Row 2 is the appended goal, with the score 2-0 after it.
		View row = events.getAdapter().getView(2, null, events);
		assertEquals("45' 2-0", text(row, R.id.eventMinute) + " " + text(row, R.id.eventScore));
		// closing the screen stops its timer
		opened.pause().stop().destroy();
		// A timer thread can end after destroy returns, so this polls until the count is back to
		// the earlier one.
		AppTestSupport.waitFor(() -> timers() == before);
	}

	private static long timers() {
		// java.util.Timer names its thread "Timer-" plus a number, so this counts every live timer
		// in the JVM, whatever code made it.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void actionBarRefreshGivesTheLabelsOfEachState() throws Exception {
		int[] ids = {17, 18, 20};
		// After the refresh, match 17 is a draw, match 18 a loss for team 1 and match 20 still in
		// play.
		String[] expected = {"Draw/Draw", "Lose/Win", "Playing/Playing"};
		for (int i = 0; i < ids.length; i++) {
			// The refresh runs on one screen, and a second screen is opened to read the stored
			// result.
			shadowOf(open(ids[i])).clickMenuItem(R.id.action_refresh);
			AppTestSupport.waitFor(() -> !DataHelper.isUpdating());
			InfoMatchActivity screen = open(ids[i]);
			assertEquals(expected[i], labels(screen));
			// In each of these three states the reminder entry is hidden.
			assertEquals(View.GONE, screen.findViewById(R.id.AlarmLayoutMatchInfo).getVisibility());
		}
	}

	@Test
	public void eachNeighbourSlotOpensTheMatchItShows() {
		// each slot: its layout, date and two team names
		int[][] slots = {
				{R.id.Match3BeforeLayout, R.id.Match_3before_Description, R.id.match3beforecountry1name,
						R.id.match3beforecountry2name},
				{R.id.Match2BeforeLayout, R.id.Match2_before_Description, R.id.Match2_beforecountry1Name,
						R.id.Match2_beforeCountry2Name},
				{R.id.Match1BeforeLayout, R.id.Match1_beforeDescription, R.id.Match1_beforeCountry1Name,
						R.id.Match1_beforeCountry2Name},
				{R.id.Match1afterLayout, R.id.Match1_afterDescription, R.id.Match1_afterCountry1Name,
						R.id.Match1_afterCountry2Name},
				{R.id.Match2afterLayout, R.id.Match2_afterDescription, R.id.Match2_afterCountry1Name,
						R.id.Match2_afterCountry2Name},
				{R.id.Match3afterLayout, R.id.Match3_afterDescription, R.id.Match3_afterCountry1Name,
						R.id.Match3_afterCountry2Name}};
		int[] matches = {1, 30, 60, 64};
		// Each match has six slots. Match 1 has no earlier match, so its slots show 2 to 7. Match
		// 30 shows one earlier and five later, match 60 five earlier and then 61, and match 64 the
		// six before it.
		int[][] expected = {{2, 3, 4, 5, 6, 7}, {29, 31, 32, 33, 34, 35}, {55, 56, 57, 58, 59, 61},
				{58, 59, 60, 61, 62, 63}};
		for (int m = 0; m < matches.length; m++) {
			InfoMatchActivity screen = open(matches[m]);
			View root = screen.getWindow().getDecorView();
			for (int s = 0; s < slots.length; s++) {
				// a tap comes from the screen of this match
				InfoMatchActivity.currentMatch = GlobalValue.listAllMatch.get(matches[m] - 1);
				String seen = text(root, slots[s][1]) + " " + text(root, slots[s][2]) + " - "
						+ text(root, slots[s][3]);
				screen.findViewById(slots[s][0]).performClick();
				Match opened = InfoMatchActivity.currentMatch;
				String where = "match " + matches[m] + " slot " + s;
				// The slot's date and team names must equal those of the opened match, so each
				// slot opens the match it displays.
				assertEquals(where, seen, opened.getMatchDateByZone() + " " + opened.getFullNameTeam1() + " - "
						+ opened.getFullNameTeam2());
				assertEquals(where, expected[m][s], opened.getMatchId());
				assertEquals(InfoMatchActivity.class.getName(),
						shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void remindersAreSavedScheduledNotifiedAndCancelled() throws Exception {
		// Honduras - Switzerland two days ahead
		long kickOff = System.currentTimeMillis() + 2 * 86400000L;
		// Index 40 is match 41. Its date moves two days, given in minutes, into the future, so
		// both reminders fall ahead of now.
		GlobalValue.listAllMatch.get(40).setMatchDate(AppTestSupport.kickOffIn(2 * 24 * 60));
		InfoMatchActivity screen = open(41);
		assertEquals(View.GONE, screen.findViewById(R.id.btnCancelAlarm).getVisibility());

		// Opening the reminder dialog starts the vibrator, and the MediaPlayer it creates is
		// captured by the listener.
		screen.findViewById(R.id.AlarmLayoutMatchInfo).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		((Switch) dialog.findViewById(R.id.rgReminder15)).setChecked(true);
		((Switch) dialog.findViewById(R.id.rgReminder30)).setChecked(true);
		// Saving closes the dialog, stops the vibration and releases the player.
		dialog.findViewById(R.id.saveAlarmButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(ShadowMediaPlayer.State.END, player.getState());

		List<ScheduledAlarm> alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms();
		// Each switch that is on gives one alarm, so the 15- and 30-minute switches give two.
		assertEquals(2, alarms.size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txtReminder15).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txtReminder30).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.txtReminder1hourbefore).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnCancelAlarm).getVisibility());

		// 15 and 30 minutes before kick-off (cut to the minute)
		ScheduledAlarm alarm = alarms.get(0).triggerAtTime > alarms.get(1).triggerAtTime ? alarms.get(0) : alarms.get(1);
		// The later trigger is the 15-minute reminder, which is nearer to kick-off, and the other
		// alarm is the 30-minute one.
		ScheduledAlarm alarm30 = alarms.get(alarm == alarms.get(0) ? 1 : 0);
		// 900000 ms is 15 minutes and 1800000 ms is 30. The one-minute tolerance covers both the
		// cut to the minute and the time between reading kickOff and setting the date.
		assertEquals(kickOff - 900000L, alarm.triggerAtTime, 60000.0);
		assertEquals(kickOff - 1800000L, alarm30.triggerAtTime, 60000.0);
		// the 15-minute reminder fires
		new AlarmReceiver().onReceive(screen, shadowOf(alarm.operation).getSavedIntent());
		// The receiver is called directly with the intent saved in the alarm's PendingIntent, and
		// it posts one notification that names the match.
		List<Notification> notes = shadowOf((NotificationManager) screen
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, notes.size());
		assertEquals("The match starts in 15 minutes", notes.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Honduras - Switzerland", notes.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		screen.findViewById(R.id.btnCancelAlarm).performClick();
		// This confirms the cancel dialog. Idling the main looper then runs the tasks queued on it
		// before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, screen.findViewById(R.id.txtReminder15).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.txtReminder30).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.btnCancelAlarm).getVisibility());
		// the cancelled 30-minute reminder goes off and posts nothing
		NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing the 15-minute notification means a count of zero below can only come from the
		// cancelled alarm.
		manager.cancelAll();
		new AlarmReceiver().onReceive(screen, shadowOf(alarm30.operation).getSavedIntent());
		assertEquals(0, shadowOf(manager).getAllNotifications().size());

		// on a new screen, saving with no switch on closes the dialog and stops the sound
		screen = open(41);
		screen.findViewById(R.id.AlarmLayoutMatchInfo).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Saving with no switch on still dismisses the dialog and releases the new screen's
		// player.
		dialog.findViewById(R.id.saveAlarmButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(dialog).hasBeenDismissed());
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}
}
