package com.synolio.WorldCup2014;

import static com.synolio.WorldCup2014.AppTestSupport.menu;
import static com.synolio.WorldCup2014.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synolio.WorldCup2014.activity.DetailTeamActivity;
import com.synolio.WorldCup2014.activity.MainActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupsTabTest {
	@After
	public void tearDown() {
		AppTestSupport.stopServer();
	}

	@Test
	public void refreshFillsTheTablesFromTheResultsAndTheTeamScreenAgrees() throws Exception {
		AppTestSupport.startServer();
		MainActivity main = openGroupsTab();
		List<String> before = table(main);
		assertEquals(40, before.size());
		assertEquals(Arrays.asList("Group A", "1 flag_bra Brazil 0 0 0 0 0:0 0", "2 flag_cro Croatia 0 0 0 0 0:0 0",
				"3 flag_mex Mexico 0 0 0 0 0:0 0", "4 flag_cmr Cameroon 0 0 0 0 0:0 0"), before.subList(0, 5));

		refresh(main);
		for (char group = 'A'; group <= 'H'; group++) {
			assertTrue(ShadowToast.showedToast(" Group " + group + " updated successful"));
		}
		List<String> after = table(main);
		assertEquals(40, after.size());
		// Brazil and Mexico have 4 points each: Brazil's goal difference is better.
		assertEquals(Arrays.asList("Group A", "1 flag_bra Brazil 2 1 1 0 3:1 4", "2 flag_mex Mexico 2 1 1 0 1:0 4",
				"3 flag_cro Croatia 2 1 0 1 5:3 3", "4 flag_cmr Cameroon 2 0 0 2 0:5 0"), after.subList(0, 5));
		assertEquals("1 flag_bel Belgium 1 1 0 0 2:1 3", after.get(36));

		// The team screen, opened from the first schedule row's flags (Brazil - Croatia).
		ListView schedule = (ListView) main.findViewById(R.id.lsvTab1);
		View row = schedule.getAdapter().getView(0, null, schedule);
		assertEquals("1 1 0", teamScreenRecord(main, row.findViewById(R.id.imgcountry1)));
		assertEquals("1 0 1", teamScreenRecord(main, row.findViewById(R.id.imgcountry2)));

		// The standings were stored: the next start shows them before any refresh.
		assertEquals(after, table(openGroupsTab()));
	}

	@Test
	public void withTheServiceDownTheTablesStayAndTheRefreshEnds() throws Exception {
		MainActivity main = openGroupsTab();
		List<String> before = table(main);
		menu(main).performIdentifierAction(R.id.action_refresh, 0);
		AppTestSupport.waitFor(() -> ShadowToast.showedToast(main.getString(R.string.msg_no_interet)));
		assertFalse(DataHelper.isUpdating());
		assertEquals(before, table(main));
	}

	@Test
	public void teamsLevelOnPointsRankByGoalDifferenceThenByGoals() throws Exception {
		// The server sends each group in draw order; here the team drawn later leads each tie.
		// Group A: Mexico 2:0 (+2) ahead of Brazil 3:2 (+1), Croatia 2:3 ahead of Cameroon 0:2.
		// Group B: Chile 3:2 ahead of Spain 1:0 (both +1), Australia 2:3 ahead of Netherlands 0:1.
		AppTestSupport.startServer(AppTestSupport.rootWithResults("M|1|2|3|2\nM|2|2|2|0\nM|3|2|1|0\nM|4|2|3|2\n"));
		MainActivity main = openGroupsTab();
		refresh(main);
		assertEquals(Arrays.asList("Group A", "1 flag_mex Mexico 1 1 0 0 2:0 3", "2 flag_bra Brazil 1 1 0 0 3:2 3",
				"3 flag_cro Croatia 1 0 0 1 2:3 0", "4 flag_cmr Cameroon 1 0 0 1 0:2 0",
				"Group B", "1 flag_chi Chile 1 1 0 0 3:2 3", "2 flag_esp Spain 1 1 0 0 1:0 3",
				"3 flag_aus Australia 1 0 0 1 2:3 0", "4 flag_ned Netherlands 1 0 0 1 0:1 0"), table(main).subList(0, 10));
	}

	private static MainActivity openGroupsTab() throws InterruptedException {
		MainActivity main = AppTestSupport.launch().get();
		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
		AppTestSupport.waitFor(() -> main.findViewById(R.id.layoutGroups) != null);
		return main;
	}

	/** Presses the action bar's refresh and waits for the last group's toast. */
	private static void refresh(MainActivity pMain) throws InterruptedException {
		menu(pMain).performIdentifierAction(R.id.action_refresh, 0);
		AppTestSupport.waitFor(() -> " Group H updated successful".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The groups tab as lines: a group's title, or "position flag name P W D L goals points". */
	private static List<String> table(MainActivity pMain) {
		LinearLayout groups = (LinearLayout) pMain.findViewById(R.id.layoutGroups);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < groups.getChildCount(); i++) {
			View row = groups.getChildAt(i);
			TextView title = (TextView) row.findViewById(R.id.groupRowTitle);
			if (title != null) {
				lines.add(title.getText().toString());
				continue;
			}
			ImageView flag = (ImageView) row.findViewById(R.id.groupRowFlag);
			String line = text(row, R.id.groupRowPosition) + " "
					+ pMain.getResources().getResourceEntryName(shadowOf(flag.getDrawable()).getCreatedFromResId());
			for (int id : new int[] {R.id.groupRowName, R.id.groupRowPlayed, R.id.groupRowWon, R.id.groupRowDrawn,
					R.id.groupRowLost, R.id.groupRowGoals, R.id.groupRowPoints}) {
				line += " " + text(row, id);
			}
			lines.add(line);
		}
		return lines;
	}

	/** Taps a team's flag and reads "won drawn lost" on the team screen that opens. */
	private static String teamScreenRecord(MainActivity pMain, View pFlag) {
		pFlag.performClick();
		Intent intent = shadowOf(pMain).getNextStartedActivity();
		DetailTeamActivity team = Robolectric.buildActivity(DetailTeamActivity.class, intent).setup().get();
		View page = team.getWindow().getDecorView();
		return text(page, R.id.tdWinLabel) + " " + text(page, R.id.tdDrawLabel) + " " + text(page, R.id.tdLoseLabel);
	}
}
