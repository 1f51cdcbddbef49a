package com.synolio.WorldCup2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synolio.WorldCup2014.activity.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	@After
	public void tearDown() {
		AppTestSupport.stopServer();
	}

	/** Results in which matches pFirst..pLast finished 1-0: the feed has one item each. */
	private static String finished(int pFirst, int pLast) {
		StringBuilder results = new StringBuilder();
		for (int i = pFirst; i <= pLast; i++) {
			results.append("M|").append(i).append("|2|1|0\n");
		}
		return results.toString();
	}

	/** The title shown in the row of position pPosition, or null while it is not laid out. */
	private static String rowTitle(ListView pList, int pPosition) {
		View row = pList.getChildAt(pPosition - pList.getFirstVisiblePosition());
		return row == null ? null : ((TextView) row.findViewById(R.id.tvRssTitle)).getText().toString();
	}

	/** Scrolls to pPosition, then records the picture of every row on screen by position. */
	private static void collectPictures(ListView pList, int pPosition, Map<Integer, Bitmap> pSeen) throws Exception {
		pList.setSelection(pPosition);
		AppTestSupport.waitFor(() -> {
			for (int i = 0; i < pList.getChildCount(); i++) {
				ImageView picture = (ImageView) pList.getChildAt(i).findViewById(R.id.ivRssPicture);
				if (!(picture.getDrawable() instanceof BitmapDrawable)
						|| ((BitmapDrawable) picture.getDrawable()).getBitmap() == null) {
					return false;
				}
			}
			return pList.getChildCount() > 0 && pList.getFirstVisiblePosition() <= pPosition
					&& pPosition <= pList.getLastVisiblePosition();
		});
		for (int i = 0; i < pList.getChildCount(); i++) {
			Bitmap picture = ((BitmapDrawable) ((ImageView) pList.getChildAt(i).findViewById(R.id.ivRssPicture)).getDrawable()).getBitmap();
			Bitmap before = pSeen.put(pList.getFirstVisiblePosition() + i, picture);
			// a row shown again keeps its own picture
			assertTrue(before == null || before == picture);
		}
	}

	@Test
	public void homeListsTenNewsWithPicturesOpensLinkAndRefreshes() throws Exception {
		Path root = AppTestSupport.rootWithResults(finished(1, 12));
		AppTestSupport.startServer(root);
		IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
		http.addDataScheme("http");
		AppTestSupport.installAppFor(http);

		MainActivity main = AppTestSupport.launch().get();
		ListView news = (ListView) main.findViewById(R.id.lvRssNews);
		AppTestSupport.waitFor(() -> "Iran 1-0 Nigeria".equals(rowTitle(news, 0)));
		assertEquals(10, news.getCount());
		View first = news.getChildAt(0);
		assertTrue(((TextView) first.findViewById(R.id.tvRssDescription)).getText().toString()
				.startsWith("Group F, match 12, full time: Iran 1-0 Nigeria."));
		// match 12 kicked off 16 June 2014 16:00 in Brasília; its news is dated two hours later (21:00 UTC)
		long hours = (System.currentTimeMillis() - 1402952400000L) / 3600000L;
		String age = ((TextView) first.findViewById(R.id.tvRssPubDate)).getText().toString();
		assertTrue(age, age.matches(" WCP 2014   (" + (hours - 1) + "|" + hours + ") Hour ago "));

		// every row gets its own picture, also after scrolling down and back up
		Map<Integer, Bitmap> pictures = new HashMap<>();
		for (int position = 0; position < 10; position++) {
			collectPictures(news, position, pictures);
		}
		collectPictures(news, 0, pictures);
		assertEquals(10, pictures.size());
		assertEquals(10, pictures.values().stream().distinct().count());

		// a tap opens the item's relative link on the feed's host and port
		news.performItemClick(news.getChildAt(0), 0, 0);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1:8765/news/12", opened.getDataString());

		// refresh after the feed changed shows the new items, again ten
		Files.write(root.resolve("stubs/server/results.txt"), finished(13, 24).getBytes("UTF-8"));
		main.onOptionsItemSelected(AppTestSupport.menu(main).findItem(R.id.action_refresh));
		AppTestSupport.waitFor(() -> "Italy 1-0 Costa Rica".equals(rowTitle(news, 0)));
		assertEquals(10, news.getCount());

		// without the server a refresh leaves the list as it was
		AppTestSupport.stopServer();
		main.onOptionsItemSelected(AppTestSupport.menu(main).findItem(R.id.action_refresh));
		long until = System.currentTimeMillis() + 1500;
		AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
		assertEquals(10, news.getCount());
		assertEquals("Italy 1-0 Costa Rica", rowTitle(news, 0));
	}
}
