package com.synolio.WorldCup2014;

import static org.junit.Assert.assertEquals;

import com.synolio.WorldCup2014.activity.LauncherActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.object.Match;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

	@Test
	public void filtersByCountryFavouriteAndDay() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

		assertEquals(Arrays.asList(1, 17, 33), DataHelper.getListMatchIdByCountry("Brazil"));
		assertEquals(Arrays.asList(3, 19, 36), DataHelper.getListMatchIdByCountry("Netherlands"));

		assertEquals(Arrays.asList(), DataHelper.getListMatchIdByFavorite());
		DataHelper.getInstance().setFavorite(launcher, 1, 6);
		DataHelper.getInstance().setFavorite(launcher, 1, 1);
		assertEquals(Arrays.asList(1, 3, 17, 19, 33, 36), DataHelper.getListMatchIdByFavorite());
		DataHelper.getInstance().setFavorite(launcher, 0, 6);
		assertEquals(Arrays.asList(1, 17, 33), DataHelper.getListMatchIdByFavorite());

		// match 10 moved to now, 11 to this time tomorrow, 12 to this time yesterday
		SimpleDateFormat brasilia = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		brasilia.setTimeZone(TimeZone.getTimeZone("GMT-03:00"));
		Calendar day = Calendar.getInstance();
		DataHelper.getInstance().getMatchById(10).setMatchDate(brasilia.format(day.getTime()));
		day.add(Calendar.DAY_OF_MONTH, 1);
		DataHelper.getInstance().getMatchById(11).setMatchDate(brasilia.format(day.getTime()));
		day.add(Calendar.DAY_OF_MONTH, -2);
		DataHelper.getInstance().getMatchById(12).setMatchDate(brasilia.format(day.getTime()));

		assertEquals(Arrays.asList(10), DataHelper.getListMatchIdByTime(2));
		assertEquals(Arrays.asList(11), DataHelper.getListMatchIdByTime(3));
		ArrayList<Integer> past = DataHelper.getListAllMatchId();
		past.removeAll(Arrays.asList(10, 11));
		assertEquals(past, DataHelper.getListMatchIdByTime(1));
	}

	@Test
	public void winnerFollowsStatusAndResult() {
		Match match = new Match();
		match.setMatchStatus("0");
		match.setMatchResult("");
		assertEquals(GlobalValue.Unstarted, match.getwinnerID());
		match.setMatchStatus("1");
		assertEquals(GlobalValue.Started, match.getwinnerID());
		match.setMatchStatus("2");
		match.setMatchResult("0");
		assertEquals(GlobalValue.Draw, match.getwinnerID());
		match.setMatchResult("8");
		assertEquals(8, match.getwinnerID());
	}
}
