package com.synolio.WorldCup2014.utility;

import com.synolio.WorldCup2014.rss.RSSFault;
import com.synolio.WorldCup2014.rss.RSSFeed;

public interface RssTaskListener {
	/**
	 * 
	 * @param result The result will be stored in RSSFeed.
	 */
	void onSuccess(RSSFeed result);
	/**
	 * 
	 * @param exception The fault that stopped loading the feed.
	 */
	void onFail(RSSFault exception);
}
