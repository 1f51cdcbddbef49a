/*
 * Launches the app against the test server and checks the main pager: four pages with their titles
 * in order, and a schedule list with one row per match, 64 in all.
 */
package com.synolio.WorldCup2014;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.synolio.WorldCup2014.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@After
	public void tearDown() {
		AppTestSupport.stopServer();
	}

	@Test
	public void launcherOpensMainScreenWithFourTabsAndTheWholeSchedule() throws Exception {
		AppTestSupport.startServer();
		MainActivity main = AppTestSupport.launch().get();

		ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
		assertEquals(4, pager.getAdapter().getCount());
		String[] titles = {"Home", "Schedule", "Groups", "Tree map"};
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
		}

		pager.setCurrentItem(1);
		// The schedule page's list may appear only after the pager switch, so this polls for it
		// before reading it.
		AppTestSupport.waitFor(() -> main.findViewById(R.id.lsvTab1) != null);
		ListView schedule = (ListView) main.findViewById(R.id.lsvTab1);
		assertEquals(64, schedule.getAdapter().getCount());
	}
}
