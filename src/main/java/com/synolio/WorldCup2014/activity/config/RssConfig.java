package com.synolio.WorldCup2014.activity.config;

/**
 * Address of the news feed.
 */
public final class RssConfig {
	public static final String EN_URL = WebServiceConfig.BASE_URL + "rss";
}
