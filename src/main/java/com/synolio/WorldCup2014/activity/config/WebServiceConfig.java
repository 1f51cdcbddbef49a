/*
 * Service addresses, all built on BASE_URL, which RssConfig.EN_URL also uses; changing BASE_URL
 * moves every one of them.
 */
package com.synolio.WorldCup2014.activity.config;

/**
 * Addresses of the web service; every one starts from BASE_URL.
 */
public final class WebServiceConfig {
	public static final String BASE_URL = "http://127.0.0.1:8765/";

	public static final String URL_GET_GROUP_DETAIL = BASE_URL + "group/";
	public static final String URL_GET_MATCH_DETAIL = BASE_URL + "match/";
	public static final String URL_GET_ALL_SCHEDULE = BASE_URL + "schedule";
	public static final String URL_GET_MATCH_BY_GROUPD = BASE_URL + "schedule/group/";
	public static final String URL_GET_TOP_SCORE = BASE_URL + "topscore";
}
