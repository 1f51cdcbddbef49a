package com.synolio.WorldCup2014.activity.config;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.ImageInfo;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.object.Player;
import com.synolio.WorldCup2014.object.Stadium;

import java.util.ArrayList;

/**
 * The app's shared state, filled by LauncherActivity on every launch.
 */
public class GlobalValue {
	/**
	 * 33 entries in country id order; the last is the spinner's "all countries" entry.
	 */
	public static ArrayList<ImageInfo> listImageInfo;
	/**
	 * Countries 1..33 in id order, the same order as listImageInfo.
	 */
	public static ArrayList<Country> listCountries;
	/**
	 * The 32 teams by group A..H, each group in table order.
	 */
	public static ArrayList<Country> listCountriesByGroup;
	/**
	 * Match id N at index N - 1.
	 */
	public static ArrayList<Match> listAllMatch;
	/**
	 * The ids of the matches the schedule shows.
	 */
	public static ArrayList<Integer> listCurrentMatch;
	public static ArrayList<Stadium> listStadium;
	/**
	 * Stadium images in stadium id order.
	 */
	public static ArrayList<Integer> listImageStadium;
	public static ArrayList<Player> listPlayers;

	public static Country currentCountry;
	public static String currentCountryName;

	public static int imageFavorite = R.drawable.my_favorite_select;
	public static int imageNotFavorite = R.drawable.my_favorite_no_select;

	/**
	 * Markers Match.getwinnerID gives instead of a country id.
	 */
	public static final int Draw = -1;
	public static final int Started = -2;
	public static final int Unstarted = -3;

	/**
	 * Minutes.
	 */
	public static int TIME_CHECK_UPDATE_INTERVAL = 5;
	/**
	 * Seconds.
	 */
	public static int vibrateOnReminder = 2;
}
