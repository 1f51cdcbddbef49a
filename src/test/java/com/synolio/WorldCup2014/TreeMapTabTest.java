/*
 * Checks the knockout bracket page: kick-off times in a fixed zone, the flags, names, scores and
 * winner colours filled in after a refresh, and that each slot opens its own match. The default
 * time zone is changed for the test and put back afterwards. Flags are counted by the resource
 * name of their drawables across the whole page.
 */
package com.synolio.WorldCup2014;

import static com.synolio.WorldCup2014.AppTestSupport.menu;
import static com.synolio.WorldCup2014.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synolio.WorldCup2014.activity.InfoMatchActivity;
import com.synolio.WorldCup2014.activity.MainActivity;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreeMapTabTest {
	/**
	 * Captured when the test object is built, so tearDown can restore the JVM-wide default that
	 * the test changes.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
		AppTestSupport.stopServer();
	}

	@Test
	public void refreshFillsTheBracketAndATapOpensThatMatch() throws Exception {
		// A fixed zone makes the expected kick-off text the same on every machine.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
		// 49 Brazil 2:1 Australia; 50 Colombia 1:1 Uruguay, Uruguay on penalties; 61 Uruguay 1:2
		// Germany; 62 Belgium 0:0 Argentina, Belgium on penalties; 63 Uruguay 3:0 Argentina;
		// 64 Germany 1:0 Belgium.
		AppTestSupport.startServer(AppTestSupport.rootWithResults("T|49|1|8\nM|49|2|2|1\nT|50|9|13\nM|50|2|1|1|13\n"
				+ "T|61|13|25\nM|61|2|1|2\nT|62|29|21\nM|62|2|0|0|29\nT|63|13|21\nM|63|2|3|0\n"
				+ "T|64|25|29\nM|64|2|1|0\n"));
		MainActivity main = AppTestSupport.launch().get();
		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
		// The bracket's views are looked up only once Match49 can be found in the activity.
		AppTestSupport.waitFor(() -> main.findViewById(R.id.Match49) != null);
		View root = main.getWindow().getDecorView();
		View tree = main.findViewById(R.id.Match49);
		// Climbs from one slot to the pager's child, the page root, so flag counts cover the whole
		// bracket and nothing else.
		while (!(tree.getParent() instanceof ViewPager)) {
			tree = (View) tree.getParent();
		}
		// Before any result, every team flag shows the unknown icon.
		assertEquals(34, countFlags(tree, "icon_noname"));
		// 13:00 in Brasilia is 18:00 in the device's zone.
		assertEquals("Sat, Jun 28 18:00", text(root, R.id.text_match49_info));

		menu(main)
				.performIdentifierAction(R.id.action_refresh, 0);
		// Matches 1..64 are fetched one after another, each with an "Updating" toast: wait in two legs.
		AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() >= 32);
		// The champion text reads Germany only once match 64, the last one fetched, is shown.
		AppTestSupport.waitFor(() -> "Germany".equals(text(root, R.id.country_Champion_Text)));

		assertEquals("flag_bra", flag(main, R.id.flag1_match49));
		assertEquals("flag_aus", flag(main, R.id.flag2_match49));
		assertEquals("Brazil 2 1 Australia", text(root, R.id.textMatch49_country1) + " " + text(root, R.id.goals1_match49)
				+ " " + text(root, R.id.goals2_match49) + " " + text(root, R.id.textMatch49_country2));
		// The winner's side gets a different colour from the loser's, and Uruguay, who won match
		// 50 on penalties as second team, gets the same colour as Brazil.
		assertNotEquals(background(main, R.id.layout_country1_match49), background(main, R.id.layout_country2_match49));
		assertEquals(background(main, R.id.layout_country1_match49), background(main, R.id.layout_country2_match50));
		assertEquals("Uruguay", text(root, R.id.textMatch61_country1));
		assertEquals("Germany", text(root, R.id.textmatch61_country2));
		assertEquals("flag_uru", flag(main, R.id.flag_bronze_mathc63));
		assertEquals("flag_ger", flag(main, R.id.Flag_Champion));
		assertEquals("0 0", text(root, R.id.Won_Champion_Text).trim() + " " + text(root, R.id.Lose_Champion_text).trim());
		// Slots not yet played keep the unknown team: 2 flags each for 51..60.
		assertEquals(20, countFlags(tree, "icon_noname"));

		// Slots are in match order, so index i must open match 49 + i; the last two are the bronze
		// flag for 63 and the champion layout for 64.
		int[] slots = {R.id.Match49, R.id.Match50, R.id.match51, R.id.Match52, R.id.Match53, R.id.Match54, R.id.Match55,
				R.id.Match56, R.id.Match57, R.id.Match58, R.id.Match59, R.id.Match60, R.id.Match61, R.id.Match62,
				R.id.flag_bronze_mathc63, R.id.ChampionLayout};
		for (int i = 0; i < slots.length; i++) {
			main.findViewById(slots[i]).performClick();
			assertEquals(InfoMatchActivity.class.getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertEquals(49 + i, InfoMatchActivity.currentMatch.getMatchId());
		}
	}

	private static int countFlags(View pView, String pName) {
		// An ImageView counts itself when its drawable's name matches, a ViewGroup sums its
		// children, and any other view counts 0.
		if (pView instanceof ImageView) {
			return pName.equals(name((ImageView) pView)) ? 1 : 0;
		}
		int count = 0;
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				count += countFlags(((ViewGroup) pView).getChildAt(i), pName);
			}
		}
		return count;
	}

	private static String flag(MainActivity pMain, int pId) {
		return name((ImageView) pMain.findViewById(pId));
	}

	private static String name(ImageView pImage) {
		// Empty when there is no drawable; otherwise the resource entry name, such as flag_bra.
		return pImage.getDrawable() == null ? ""
				: pImage.getResources().getResourceEntryName(shadowOf(pImage.getDrawable()).getCreatedFromResId());
	}

	private static int background(MainActivity pMain, int pId) {
		// Fails with ClassCastException if the background is not a plain colour.
		return ((ColorDrawable) pMain.findViewById(pId).getBackground()).getColor();
	}
}
