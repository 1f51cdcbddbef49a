/*
 * Fills a ListView from a fetched RSS feed and opens a tapped item's link in another app. The
 * constructor binds an adapter with an empty list to the given view. Each onSuccess clears that
 * adapter and adds up to newsCounts items in feed order. It then installs a click listener that
 * resolves relative links against the feed's scheme and authority before sending an ACTION_VIEW
 * intent. onFail leaves the list as it was.
 */
package com.synolio.WorldCup2014.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.synolio.WorldCup2014.adapter.ItemList;
import com.synolio.WorldCup2014.adapter.RssListAdapter;
import com.synolio.WorldCup2014.adapter.RssListViewItem;
import com.synolio.WorldCup2014.rss.RSSFault;
import com.synolio.WorldCup2014.rss.RSSFeed;
import com.synolio.WorldCup2014.rss.RSSItem;

import java.util.ArrayList;
import java.util.Iterator;

public class RssTaskListenerImpl implements RssTaskListener {
    private ListView rssView;
    private int newsCounts;
    private RssListAdapter adapter;
    private Context context;

    /**
     * The application context is kept for later intents and the package manager, while the
     * inflater and adapter are built from ctx as given.
     */
    public RssTaskListenerImpl(int newsCount, Context ctx, ListView lv) {
        context = ctx.getApplicationContext();
        rssView = lv;
        newsCounts = newsCount;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        adapter = new RssListAdapter(ctx, inflater, new ArrayList<ItemList>());
        rssView.setAdapter(adapter);

    }

    @Override
    public void onSuccess(final RSSFeed rss) {
        try {
            Iterator<RSSItem> iterator = rss.getItems().iterator();

            // Base used to resolve relative item links
            final String strUrl = rss.getLink().getScheme() + "://" + rss.getLink().getEncodedAuthority();
            // Clearing first means a repeated success replaces the earlier items instead of
            // appending to them.
            adapter.clear();
            // Each feed shows at most newsCounts items, counted afresh on every call.
            int left = newsCounts;
            // Example: with newsCounts 5, a 12-item feed adds five items and a 3-item feed adds
            // three; with newsCounts 0 or less, none are added.
            while (iterator.hasNext() && left > 0) {
                RSSItem item = iterator.next();
                adapter.add(new RssListViewItem(item));
                left--;

            }

            rssView.setHorizontalFadingEdgeEnabled(true);

            rssView.setScrollbarFadingEnabled(true);
            rssView.setVerticalFadingEdgeEnabled(true);
            // Each call installs a new listener over any earlier one; it reads items from the
            // adapter by position, so it follows the adapter's current contents.
            rssView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Uri uri = null;
                    try {
                        uri = adapter.getItem(position).getLink();
                        if (!uri.isAbsolute()) {
                            uri = Uri.parse(strUrl + uri.toString());
                        }
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK is required because the intent is started from the application
                        // context, not from an Activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no installed app can handle the URI, resolveActivity returns null and
                        // the tap does nothing.
                        if (i.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(i);
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(
                                context,
                                "No se encontro una aplicacion que pudiera  abrir una url, instale un navegador"
                                        + uri.toString(), Toast.LENGTH_LONG)
                                .show();
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Failures are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void onFail(RSSFault fault) {
    }
}
