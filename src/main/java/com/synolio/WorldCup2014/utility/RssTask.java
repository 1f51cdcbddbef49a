/*
 * Loads one RSS feed on a background thread and reports the outcome on the UI thread through
 * RssTaskListener. The failure is passed from doInBackground to onPostExecute through the fault
 * field.
 */
package com.synolio.WorldCup2014.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.synolio.WorldCup2014.rss.RSSFault;
import com.synolio.WorldCup2014.rss.RSSFeed;
import com.synolio.WorldCup2014.rss.RSSReader;
import com.synolio.WorldCup2014.rss.RSSReaderException;

public class RssTask extends AsyncTask<String, String, RSSFeed>  {
	private RssTaskListener listener;
	private String url;
	private Context context;
	private RSSFault fault;

	public RssTask(Context context,String url, RssTaskListener listener){
		this.url = url;
		this.listener=listener;
		this.context=context;
	}

	@Override
	protected RSSFeed doInBackground(String... args) {
		RSSFeed feed=null;
		RSSReader reader = new RSSReader();
		// When no network is available, no request is made and null is returned, which sends the
		// listener to onFail.
		if (NetworkUtility.getInstance(context).isNetworkAvailable()){
		try {
			
		    feed = reader.load(url);

		    reader.close();
		    return feed;
		} catch (RSSReaderException e) {
		    e.printStackTrace();
		    reader.close();
		    // The HTTP status error is wrapped in an RSSFault, so the listener always receives one
		    // fault type.
		    fault = new RSSFault(e);
		} catch (RSSFault e) {
		    e.printStackTrace();
		    reader.close();
		    fault = e;
		}
		} else {
		    reader.close();
		}
		return null;
	}

	@Override
	protected void onPostExecute(RSSFeed result) {
		// A feed that could not be had goes to onFail, with no fault when the network is down.
		if (result != null) {
			listener.onSuccess(result);
		} else {
			listener.onFail(fault);
		}
	}
}
