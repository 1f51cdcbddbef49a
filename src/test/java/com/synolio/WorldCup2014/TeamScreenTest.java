/*
 * Follows a tap on a team flag in the schedule to the team screen and checks its two pages, the
 * team's matches and its squad, then a favourite star set there. The main screen is refreshed
 * first so that match 49 gets its teams. Team screens are built by hand from the intent each tap
 * records, and pages are found by fragment class, so every check reads the views of the screen
 * currently built.
 */
package com.synolio.WorldCup2014;

import static com.synolio.WorldCup2014.AppTestSupport.matchIds;
import static com.synolio.WorldCup2014.AppTestSupport.menu;
import static com.synolio.WorldCup2014.AppTestSupport.settle;
import static com.synolio.WorldCup2014.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.synolio.WorldCup2014.activity.DetailTeamActivity;
import com.synolio.WorldCup2014.activity.MainActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.fragment.DetailTeamInfo;
import com.synolio.WorldCup2014.fragment.DetailTeamSchedule;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TeamScreenTest {
	@After
	public void tearDown() {
		AppTestSupport.stopServer();
	}

	@Test
	public void aFlagOpensTheTeamsMatchesAndSquad() throws Exception {
		// Brazil reaches match 49 against Chile
		AppTestSupport.startServer(AppTestSupport.rootWithResults("M|1|2|3|1\nT|49|1|7\n"));
		MainActivity main = AppTestSupport.launch().get();
		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
		settle();
		// The refresh fills match 49 with its teams, which makes it the fourth entry in Brazil's
		// list.
		menu(main)
				.performIdentifierAction(R.id.action_refresh, 0);
		AppTestSupport.waitFor(() -> !DataHelper.isUpdating());
		ListView schedule = (ListView) main.findViewById(R.id.lsvTab1);

		// Brazil, from the first flag of Brazil - Croatia
		ActivityController<DetailTeamActivity> brazil = openTeam(main, schedule.getChildAt(0).findViewById(R.id.imgcountry1));
		DetailTeamActivity team = brazil.get();
		ListView brazilMatches = (ListView) page(team, DetailTeamSchedule.class).findViewById(R.id.tdListItem);
		assertEquals(Arrays.asList(1, 17, 33, 49), matchIds(team, brazilMatches));
		// squad builds this string: name, wins/draws/losses, description, then each position
		// letter with its row count: 5 forwards, 7 midfielders, 8 defenders and 3 goalkeepers.
		assertEquals("Brazil 0/0/0 (0,0,0) Group A F5 M7 D8 G3", squad(page(team, DetailTeamInfo.class)));
		// The Brazil screen is taken down before the next team screen is built; its match list is
		// kept to check later.
		brazil.pause().stop().destroy();

		// Netherlands, from the second flag of Spain - Netherlands, the first row once the spinner
		// picks Netherlands
		((Spinner) main.findViewById(R.id.spinner)).setSelection(5);
		settle();
		// Spinner position 5 puts Spain - Netherlands in row 0, so its second flag opens
		// Netherlands.
		team = openTeam(main, schedule.getChildAt(0).findViewById(R.id.imgcountry2)).get();
		View players = page(team, DetailTeamInfo.class);
		assertEquals(Arrays.asList(3, 19, 36), matchIds(team, (ListView) page(team, DetailTeamSchedule.class).findViewById(R.id.tdListItem)));
		assertEquals("Netherlands 0/0/0 (0,0,0) Group B F6 M6 D8 G3", squad(players));

		// a star on the Players tab shows on the team's Schedule tab and on the main schedule
		players.findViewById(R.id.tdFavoriteCountry).performClick();
		settle();
		// The star tapped on the Players page must also show on the Schedule page's star of the
		// same id.
		assertEquals(GlobalValue.imageFavorite, star(page(team, DetailTeamSchedule.class).findViewById(R.id.tdFavoriteCountry)));
		// the closed Brazil screen is no longer told of the change
		assertEquals(4, brazilMatches.getAdapter().getCount());
		team.finish();
		settle();
		// After the team screen closes, row 0's second star (Netherlands) shows as favourite, and
		// the favourite filter lists its three matches.
		assertEquals(GlobalValue.imageFavorite, star(schedule.getChildAt(0).findViewById(R.id.imgRowScheduleStar2)));
		main.findViewById(R.id.favoriteButton).performClick();
		settle();
		assertEquals(Arrays.asList(3, 19, 36), matchIds(main, schedule));
	}

	/** Taps a flag and starts the team screen it asks for. */
	private static ActivityController<DetailTeamActivity> openTeam(MainActivity pMain, View pFlag) {
		pFlag.performClick();
		// The click only records the intent under Robolectric, so the activity is built from it
		// here and then settled.
		Intent next = shadowOf(pMain).getNextStartedActivity();
		ActivityController<DetailTeamActivity> team = Robolectric.buildActivity(DetailTeamActivity.class, next).setup();
		settle();
		return team;
	}

	private static View page(DetailTeamActivity pTeam, Class<? extends Fragment> pPage) {
		// Returns the view of the first attached fragment of the given class, and fails the test
		// with its simple name when there is none.
		for (Fragment fragment : pTeam.getSupportFragmentManager().getFragments()) {
			if (pPage.isInstance(fragment)) {
				return fragment.getView();
			}
		}
		throw new AssertionError("no page " + pPage.getSimpleName());
	}

	/**
	 * Name, wins/draws/losses, description and, for each position list, its letter and size; every
	 * row shows its list's letter.
	 */
	private static String squad(View pPlayers) {
		StringBuilder text = new StringBuilder(text(pPlayers, R.id.tdCountryName) + " " + text(pPlayers, R.id.tdWinLabel) + "/"
				+ text(pPlayers, R.id.tdDrawLabel) + "/" + text(pPlayers, R.id.tdLoseLabel) + " "
				+ text(pPlayers, R.id.tdCountryDescription));
		String letters = "FMDG";
		int[] lists = {R.id.noScrollForwards, R.id.noScrollMildfielder, R.id.noScrollDefender, R.id.noScrollGoalkeeper};
		for (int i = 0; i < lists.length; i++) {
			ListView list = (ListView) pPlayers.findViewById(lists[i]);
			for (int row = 0; row < list.getCount(); row++) {
				View view = list.getAdapter().getView(row, null, list);
				// Each row must show its own list's letter, so a player placed in the wrong
				// position list fails here.
				assertEquals(letters.substring(i, i + 1), ((TextView) view.findViewById(R.id.text_palyerPosition)).getText().toString());
			}
			// Appends the letter and the count, e.g. " F5" for five forwards.
			text.append(" ").append(letters.charAt(i)).append(list.getCount());
		}
		return text.toString();
	}

	private static int star(View pStar) {
		// Resource id the drawable was created from, compared with GlobalValue.imageFavorite.
		return shadowOf(((ImageView) pStar).getDrawable()).getCreatedFromResId();
	}
}
