/*
 * Checks DataHelper's match-id queries: the favourite filter as teams are starred and unstarred,
 * and the time filter after three matches are moved to now, tomorrow and yesterday.
 */
package com.synolio.WorldCup2014;

import static org.junit.Assert.assertEquals;

import com.synolio.WorldCup2014.activity.LauncherActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

	@Test
	public void filtersByFavouriteAndDay() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

		assertEquals(Arrays.asList(), DataHelper.getListMatchIdByFavorite());
		// A first argument of 1 stars a team and 0 unstars it, as the asserts show; the ids of
		// both starred teams come back merged in ascending order.
		DataHelper.getInstance().setFavorite(launcher, 1, 6);
		DataHelper.getInstance().setFavorite(launcher, 1, 1);
		assertEquals(Arrays.asList(1, 3, 17, 19, 33, 36), DataHelper.getListMatchIdByFavorite());
		DataHelper.getInstance().setFavorite(launcher, 0, 6);
		assertEquals(Arrays.asList(1, 17, 33), DataHelper.getListMatchIdByFavorite());

		// match 10 moved to now, 11 to this time tomorrow, 12 to this time yesterday
		DataHelper.getInstance().getMatchById(10).setMatchDate(AppTestSupport.kickOffIn(0));
		DataHelper.getInstance().getMatchById(11).setMatchDate(AppTestSupport.kickOffIn(24 * 60));
		DataHelper.getInstance().getMatchById(12).setMatchDate(AppTestSupport.kickOffIn(-24 * 60));

		// With kind 2 only match 10, kicking off now, is listed, and with kind 3 only match 11;
		// kind 1 gives every other match in id order, match 12 included.
		assertEquals(Arrays.asList(10), DataHelper.getListMatchIdByTime(2));
		assertEquals(Arrays.asList(11), DataHelper.getListMatchIdByTime(3));
		ArrayList<Integer> past = DataHelper.getListAllMatchId();
		past.removeAll(Arrays.asList(10, 11));
		assertEquals(past, DataHelper.getListMatchIdByTime(1));
	}
}
