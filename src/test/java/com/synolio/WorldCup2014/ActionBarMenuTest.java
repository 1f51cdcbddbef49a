/*
 * Robolectric tests that drive the main screen's toolbar menu and back key against the local stub
 * server. They cover sharing, rating, a refused ad-removal purchase, the refresh title while
 * updating, the quit confirmation, and how an already recorded purchase hides the ads. Each test
 * starts the server and opens the main screen through the launcher, as a user would. Billing
 * answers only after looper time passes, so idleBilling follows each launch and purchase. tearDown
 * resets the purchase records, the shared activity helper, the updating flag and the server,
 * because these last for the whole process and would otherwise leak into the next test.
 */
package com.synolio.WorldCup2014;

import static com.synolio.WorldCup2014.AppTestSupport.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import com.synolio.WorldCup2014.activity.MainActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.utility.IabHelper;
import com.synolio.WorldCup2014.utility.UtilityForActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActionBarMenuTest {
	@After
	public void tearDown() {
		// the purchase records and the purchased flag are process-wide
		IabHelper.clearPurchasesForTest();
		UtilityForActivity.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
		DataHelper.setIsUpdating(false);
		AppTestSupport.stopServer();
	}

	/** Lets billing answer (it answers 250 ms after each call). */
	private static void idleBilling() {
		// One second of looper time covers billing's 250 ms delay with room to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void menuSharesRatesRefreshesRemoveAdsFailsAndBackAsksToQuit() throws Exception {
		AppTestSupport.startServer();
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addDataType("text/plain");
		// Installs a handler for plain-text sends so that the share submenu has a target; the test
		// then expects the started intent to name that component.
		ComponentName mail = AppTestSupport.installAppFor(send);
		MainActivity main = AppTestSupport.launch().get();
		idleBilling();
		Menu menu = menu(main);
		View banner = main.findViewById(R.id.adViewInner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(menu.findItem(R.id.action_remove_ads).isVisible());

		// Share offers the app's subject and text to the apps that can send it
		menu.performIdentifierAction(R.id.action_menu_share, 0);
		Menu targets = menu.findItem(R.id.action_menu_share).getSubMenu();
		// The first submenu entry is the app just installed.
		menu.performIdentifierAction(targets.getItem(0).getItemId(), 0);
		Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals(mail, shared.getComponent());
		assertEquals(main.getText(R.string.share_subject), shared.getCharSequenceExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getText(R.string.share_content), shared.getCharSequenceExtra(Intent.EXTRA_TEXT));

		// Rate opens the market page of the app
		main.onOptionsItemSelected(menu.findItem(R.id.action_make_rating));
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.synolio.WorldCup2014", rate.getDataString());

		// Remove ads: billing refuses the purchase, the user is told and the banner stays
		main.onOptionsItemSelected(menu.findItem(R.id.action_remove_ads));
		// Billing in the test environment refuses the purchase. The error dialog's text is
		// checked, and both the banner and the menu item must stay visible afterwards.
		idleBilling();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(error).getMessage().toString().startsWith("Error purchasing"));
		error.dismiss();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(menu.findItem(R.id.action_remove_ads).isVisible());

		// Refresh on the groups tab shows "updating" while it runs and the idle state after
		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
		// A condition that is already true runs a single looper pass, so the page change is
		// handled before the refresh starts.
		AppTestSupport.waitFor(() -> true);
		main.onOptionsItemSelected(menu.findItem(R.id.action_refresh));
		// the menu is brought up to date every half second
		Thread.sleep(700);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(main.getText(R.string.action_refresh_updating), menu.findItem(R.id.action_refresh).getTitle());
		// Polls for up to 10 s until the background refresh ends and the title returns to its idle
		// text.
		AppTestSupport.waitFor(() -> main.getText(R.string.action_refresh_update)
				.equals(menu.findItem(R.id.action_refresh).getTitle()));

		// Back asks first: Cancel stays, OK quits
		main.onBackPressed();
		// Cancel must leave the activity running. The second back press then shows a new dialog,
		// which is used for the quit path.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getText(R.string.check_quit_app), shadowOf(quit).getMessage());
		// the screen's own window, which needs no overlay permission
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, quit.getWindow().getAttributes().type);
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void recordedPurchaseHidesTheBannerAndRemoveAds() throws Exception {
		AppTestSupport.startServer();
		// The purchase is recorded before launch, so billing reports it during start-up and the
		// screen opens without ads.
		IabHelper.recordPurchaseForTest("idoo.worldcup2014");
		MainActivity main = AppTestSupport.launch().get();
		idleBilling();
		assertEquals(View.GONE, main.findViewById(R.id.adViewInner).getVisibility());
		assertFalse(menu(main).findItem(R.id.action_remove_ads).isVisible());
	}
}
