package com.synolio.WorldCup2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.synolio.WorldCup2014.activity.InfoMatchActivity;
import com.synolio.WorldCup2014.activity.LauncherActivity;
import com.synolio.WorldCup2014.activity.MainActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.StubServer;

/** Starts the stub server and the app as a user would, and waits for background work. */
public final class AppTestSupport {
	private static HttpServer server;

	/** Serves the repository's seed data and results file on the app's address. */
	public static void startServer() throws IOException {
		startServer(Paths.get("."));
	}

	/** Serves pRoot, which holds src/main/assets/data/ and stubs/server/results.txt. */
	public static void startServer(Path pRoot) throws IOException {
		stopServer();
		server = StubServer.start(8765, pRoot);
	}

	public static void stopServer() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** A copy of the repository's data whose results file holds pResults. */
	public static Path rootWithResults(String pResults) throws IOException {
		Path root = Files.createTempDirectory("stubroot");
		Path data = Files.createDirectories(root.resolve("src/main/assets/data"));
		for (String name : new String[] {"countries.txt", "matches.txt"}) {
			Files.copy(Paths.get("src/main/assets/data", name), data.resolve(name));
		}
		Files.createDirectories(root.resolve("stubs/server"));
		Files.write(root.resolve("stubs/server/results.txt"), pResults.getBytes("UTF-8"));
		return root;
	}

	/** Installs an app whose activity handles pFilter, as a viewer or mail app on a device. */
	public static ComponentName installAppFor(IntentFilter pFilter) {
		ComponentName app = new ComponentName("org.example.app", "org.example.app.Handler");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(app);
		pFilter.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(app, pFilter);
		return app;
	}

	/** Starts the launcher, which loads the stored data and opens the main screen. */
	public static ActivityController<MainActivity> launch() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup();
	}

	/** Runs the main looper until pCondition holds, while background tasks finish. */
	public static void waitFor(BooleanSupplier pCondition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (pCondition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached in 10 s");
	}

	/** Runs the main looper 250 ms on, for the work the screens post. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
	}

	public static Menu menu(Activity pActivity) {
		return ((Toolbar) pActivity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
	}

	public static String text(View pParent, int pId) {
		return ((TextView) pParent.findViewById(pId)).getText().toString();
	}

	/** The match ids of the rows, as the match screen opened by tapping each row gets them. */
	public static List<Integer> matchIds(Activity pActivity, ListView pList) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < pList.getCount(); i++) {
			pList.performItemClick(null, i, i);
			assertEquals(InfoMatchActivity.class.getName(),
					shadowOf(pActivity).getNextStartedActivity().getComponent().getClassName());
			ids.add(InfoMatchActivity.currentMatch.getMatchId());
		}
		return ids;
	}

	/** A kick-off pMinutes from now as the data stores it: Brasília time, cut to the minute. */
	public static String kickOffIn(long pMinutes) {
		SimpleDateFormat brasilia = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		brasilia.setTimeZone(TimeZone.getTimeZone("GMT-03:00"));
		return brasilia.format(new Date(System.currentTimeMillis() + pMinutes * 60000L));
	}
}
