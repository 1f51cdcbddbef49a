/*
 * Drives the calendar screen end to end: the app is launched against the test server, the schedule
 * tab's calendar button starts CalendarView, and the test walks its day grid and match list.
 * Choosing a day refills the match list. Tapping a row starts InfoMatchActivity, and the test
 * reads the chosen match back from the static InfoMatchActivity.currentMatch.
 */
package com.synolio.WorldCup2014;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synolio.WorldCup2014.activity.CalendarView;
import com.synolio.WorldCup2014.activity.InfoMatchActivity;
import com.synolio.WorldCup2014.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest {
	@After
	public void tearDown() {
		AppTestSupport.stopServer();
	}

	@Test
	public void daysListTheirMatchesAndARowOpensThatMatch() throws Exception {
		AppTestSupport.startServer();
		MainActivity main = AppTestSupport.launch().get();
		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
		// Right after the pager switch the tab's views may not exist yet, so this polls until the
		// calendar button is found.
		AppTestSupport.waitFor(() -> main.findViewById(R.id.imageCalendar) != null);
		main.findViewById(R.id.imageCalendar).performClick();
		CalendarView calendar = open(main, CalendarView.class);
		GridView days = (GridView) calendar.findViewById(R.id.grdCalendarDays);
		ListView matches = (ListView) calendar.findViewById(R.id.lsvCalendarMatches);

		// Thursday 12 June, the first day, is selected: the opening match.
		assertEquals("2014-06-12", days.getItemAtPosition(3));
		// Position 3 holds 12 June, so positions 0 to 2 are cells before the first day, and the
		// grid ends on 13 July.
		assertEquals("2014-07-13", days.getItemAtPosition(days.getCount() - 1));
		assertEquals(1, matches.getCount());
		tap(calendar, matches, 0);
		assertEquals(1, InfoMatchActivity.currentMatch.getMatchId());
		// The day number is bold for a day with matches and normal for one without, as the check
		// on 27 June shows.
		assertEquals(Typeface.BOLD, dayNumber(days, 3).getTypeface().getStyle());

		// 27 June has no match.
		int june27 = 3 + 15;
		// Position 18 comes from the three leading cells plus 27 - 12 = 15 days.
		assertEquals("2014-06-27", days.getItemAtPosition(june27));
		days.performItemClick(null, june27, 0);
		assertEquals(0, matches.getCount());
		assertEquals(View.VISIBLE, calendar.findViewById(R.id.lblCalendarNoMatch).getVisibility());
		assertEquals(Typeface.NORMAL, dayNumber(days, june27).getTypeface().getStyle());

		// 14 June by kick-off: 5 at 13:00, 7 at 16:00, 8 at 19:00, 6 at 22:00.
		days.performItemClick(null, 3 + 2, 0);
		// Position 3 + 2 is 14 June, and its four rows come in kick-off order, so row 3 is match 6
		// at 22:00.
		assertEquals(4, matches.getCount());
		tap(calendar, matches, 3);
		assertEquals(6, InfoMatchActivity.currentMatch.getMatchId());
	}

	/** Taps a match row, which must start the match screen, and returns that intent. */
	private static Intent tap(Activity pCalendar, ListView pMatches, int pRow) {
		pMatches.performItemClick(null, pRow, 0);
		// getNextStartedActivity takes the intent off the shadow's queue of started activities, so
		// each call sees the next start.
		Intent intent = shadowOf(pCalendar).getNextStartedActivity();
		assertEquals(InfoMatchActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Builds the activity that pFrom started, which must be of class pClass. */
	private static <T extends Activity> T open(Activity pFrom, Class<T> pClass) {
		Intent intent = shadowOf(pFrom).getNextStartedActivity();
		assertEquals(pClass.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(pClass, intent).setup().get();
	}

	private static TextView dayNumber(GridView pDays, int pPosition) {
		return (TextView) pDays.getAdapter().getView(pPosition, null, pDays).findViewById(R.id.calendarDayNumber);
	}
}
