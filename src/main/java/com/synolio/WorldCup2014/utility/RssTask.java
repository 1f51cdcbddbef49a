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

	public RssTask(Context context,String url, RssTaskListener listener){
		this.url = url;
		this.listener=listener;
		this.context=context;
	}

	@Override
	protected RSSFeed doInBackground(String... args) {
		RSSFeed feed=null;
		RSSReader reader = new RSSReader();
		if (NetworkUtility.getInstance(context).isNetworkAvailable()){
		try {
			
		    feed = reader.load(url);

		    reader.close();
		    return feed;
		} catch (RSSReaderException e) {
		    e.printStackTrace();
		    reader.close();
		} catch (RSSFault e) {
		    e.printStackTrace();
		    reader.close();
		}
		}
		return null;
	}

	@Override
	protected void onPostExecute(RSSFeed result) {
		listener.onSuccess(result);
	}
}
