/*
 * Runs the schedule tab of the main screen end to end: the country spinner, the time and favourite
 * filters, a star that survives a restart, and the refresh menu item with the server and then
 * without it. State carries from step to step, so each block depends on the filters and stars set
 * by the ones before it.
 */
package com.synolio.WorldCup2014;

import static com.synolio.WorldCup2014.AppTestSupport.matchIds;
import static com.synolio.WorldCup2014.AppTestSupport.menu;
import static com.synolio.WorldCup2014.AppTestSupport.settle;
import static com.synolio.WorldCup2014.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.synolio.WorldCup2014.activity.MainActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTabTest {
	@After
	public void tearDown() {
		AppTestSupport.stopServer();
	}

	@Test
	public void filtersStarsAndRefreshOfTheScheduleTab() throws Exception {
		AppTestSupport.startServer();
		ActivityController<MainActivity> first = openSchedule();
		MainActivity main = first.get();
		ListView list = (ListView) main.findViewById(R.id.lsvTab1);
		Spinner spinner = (Spinner) main.findViewById(R.id.spinner);
		// No filter yet: one row per match.
		assertEquals(64, list.getCount());

		// a country, then a time: the time filter replaces the country filter
		spinner.setSelection(0);
		settle();
		assertEquals(Arrays.asList(1, 17, 33), matchIds(main, list));
		// The country filter is dropped: upcoming shows no rows and the empty label, while past
		// brings back all 64.
		main.findViewById(R.id.lblUpcomming).performClick();
		settle();
		assertEquals(0, list.getCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.lblNoData).getVisibility());
		main.findViewById(R.id.lblPast).performClick();
		settle();
		assertEquals(64, list.getCount());
		assertEquals(View.GONE, main.findViewById(R.id.lblNoData).getVisibility());

		// a star on Netherlands (Spain - Netherlands), then the favourite filter from a country
		spinner.setSelection(5);
		settle();
		// Row 0 under spinner position 5 is Spain - Netherlands; its second star marks
		// Netherlands, whose matches the favourite filter then lists.
		list.getChildAt(0).findViewById(R.id.imgRowScheduleStar2).performClick();
		main.findViewById(R.id.favoriteButton).performClick();
		settle();
		assertEquals(Arrays.asList(3, 19, 36), matchIds(main, list));

		// a new start reads the star from the database
		ListView closed = list;
		first.pause().stop().destroy();
		// Clearing the shared match list makes the star seen after the second start depend on what
		// was stored, not on the list held in memory.
		GlobalValue.listAllMatch = null;
		main = openSchedule().get();
		list = (ListView) main.findViewById(R.id.lsvTab1);
		// Row 2 of the unfiltered list is match 3, Spain - Netherlands, built fresh through the
		// adapter.
		View spainNetherlands = list.getAdapter().getView(2, null, list);
		assertEquals(GlobalValue.imageFavorite, starOf(spainNetherlands, R.id.imgRowScheduleStar2));
		assertEquals(GlobalValue.imageNotFavorite, starOf(spainNetherlands, R.id.imgRowScheduleStar1));

		// refresh: finished matches get scores and results, match 20 is playing
		Menu menu = menu(main);
		menu.performIdentifierAction(R.id.action_refresh, 0);
		AppTestSupport.waitFor(() -> !DataHelper.isUpdating());
		// Row indexes are match id minus one: 0 is match 1, 11 is match 12, 19 is match 20, and 20
		// is match 21, which has no result yet.
		assertEquals("3-1 Win Lose", row(list, 0));
		assertEquals("0-0 Draw Draw", row(list, 11));
		assertEquals("0-2 Playing Playing", row(list, 19));
		assertEquals("?-? ? ?", row(list, 20));
		assertEquals(8, DataHelper.getListEventByMatchId(main, 1).size());
		// the closed screen's list was not redrawn
		assertEquals(3, closed.getAdapter().getCount());

		// refresh without the server: the refresh item comes back to its idle state
		AppTestSupport.stopServer();
		menu.performIdentifierAction(R.id.action_refresh, 0);
		// The updating flag is already set when the menu action returns, before the failed fetch
		// ends.
		assertTrue(DataHelper.isUpdating());
		AppTestSupport.waitFor(() -> !DataHelper.isUpdating()
				&& "Refresh".equals(menu.findItem(R.id.action_refresh).getTitle().toString()));
		// The failed refresh leaves the scores from the earlier one in place.
		assertEquals("3-1 Win Lose", row(list, 0));
	}

	private static ActivityController<MainActivity> openSchedule() throws InterruptedException {
		// The pager is then moved to page 1, the schedule tab, and settled before the controller
		// is returned.
		ActivityController<MainActivity> main = AppTestSupport.launch();
		((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(1);
		settle();
		return main;
	}

	/**
	 * Gives the resource id the star's drawable was created from, comparable with
	 * GlobalValue.imageFavorite and imageNotFavorite.
	 */
	private static int starOf(View pRow, int pId) {
		return shadowOf(((ImageView) pRow.findViewById(pId)).getDrawable()).getCreatedFromResId();
	}

	/** Score and the two result labels of row pIndex. */
	private static String row(ListView pList, int pIndex) {
		// A new row view from the adapter reads the current data even for rows not on screen.
		View row = pList.getAdapter().getView(pIndex, null, pList);
		return text(row, R.id.lblgoal1) + "-" + text(row, R.id.lblgoal2) + " " + text(row, R.id.win_lose1) + " "
				+ text(row, R.id.win_lose2);
	}
}
