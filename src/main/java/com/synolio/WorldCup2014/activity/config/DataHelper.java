package com.synolio.WorldCup2014.activity.config;

import android.app.Activity;
import android.content.Context;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.database.DatabaseUtility;
import com.synolio.WorldCup2014.fragment.ScheduleFragment;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.EventInfo;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.object.Notify;
import com.synolio.WorldCup2014.object.Player;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Look-ups over GlobalValue, the writes that keep it and the database in step, and the observers
 * told when the data changed.
 */
public class DataHelper {
	private static final DataHelper instance = new DataHelper();
	private static ArrayList<Notify> observers = new ArrayList<Notify>();
	private static boolean isUpdating;
	private static ScheduleFragment scheduleFragment;

	public static DataHelper getInstance() {
		return instance;
	}

	public static void registerObserver(Notify pObserver) {
		if (!observers.contains(pObserver)) {
			observers.add(pObserver);
		}
	}

	public static void unregisterObserver(Notify pObserver) {
		observers.remove(pObserver);
	}

	/**
	 * Calls updateView on every observer; one registering meanwhile is told from the next call on.
	 */
	public static void updateObservers() {
		for (Notify observer : new ArrayList<Notify>(observers)) {
			observer.updateView();
		}
	}

	public static boolean isUpdating() {
		return isUpdating;
	}

	public static void setIsUpdating(boolean pIsUpdating) {
		isUpdating = pIsUpdating;
	}

	public static ScheduleFragment getScheduleFragment() {
		return scheduleFragment;
	}

	public static void setScheduleFragment(ScheduleFragment pScheduleFragment) {
		scheduleFragment = pScheduleFragment;
	}

	/**
	 * The flag drawable of country 1..33; the unknown team and any other id get icon_noname.
	 */
	public static int getFlagIDbyCountryId(int pCountryId) {
		if (pCountryId < 1 || pCountryId > GlobalValue.listImageInfo.size()) {
			return R.drawable.icon_noname;
		}
		return GlobalValue.listImageInfo.get(pCountryId - 1).getImageId();
	}

	/**
	 * Group 1..8 as its letter "A".."H".
	 */
	public static String getGroupNameById(int pGroupId) {
		return String.valueOf((char) ('A' + pGroupId - 1));
	}

	public Country getCountryById(int pCountryId) {
		for (Country country : GlobalValue.listCountries) {
			if (country.getCountryId() == pCountryId) {
				return country;
			}
		}
		return null;
	}

	public Match getMatchById(int pMatchId) {
		return GlobalValue.listAllMatch.get(pMatchId - 1);
	}

	public ArrayList<Match> getListAllMatch() {
		return GlobalValue.listAllMatch;
	}

	public static ArrayList<Integer> getListAllMatchId() {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (Match match : GlobalValue.listAllMatch) {
			result.add(match.getMatchId());
		}
		return result;
	}

	/**
	 * The matches either team of which has that name.
	 */
	public ArrayList<Match> getListMatchByCountry(String pCountryName) {
		ArrayList<Match> result = new ArrayList<Match>();
		for (Match match : GlobalValue.listAllMatch) {
			if (pCountryName.equalsIgnoreCase(match.getFullNameTeam1())
					|| pCountryName.equalsIgnoreCase(match.getFullNameTeam2())) {
				result.add(match);
			}
		}
		return result;
	}

	public static ArrayList<Integer> getListMatchIdByCountry(String pCountryName) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (Match match : getInstance().getListMatchByCountry(pCountryName)) {
			result.add(match.getMatchId());
		}
		return result;
	}

	/**
	 * The matches either team of which is a favourite.
	 */
	public static ArrayList<Integer> getListMatchIdByFavorite() {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (Match match : GlobalValue.listAllMatch) {
			if (match.getFavorite1() == 1 || match.getFavorite2() == 1) {
				result.add(match.getMatchId());
			}
		}
		return result;
	}

	/**
	 * The matches played on a day before today (1), today (2) or after today (3), days counted in
	 * the device's time zone.
	 */
	public static ArrayList<Integer> getListMatchIdByTime(int pTime) {
		SimpleDateFormat brasilia = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		brasilia.setTimeZone(TimeZone.getTimeZone("GMT-03:00"));
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		String today = day.format(new Date());
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (Match match : GlobalValue.listAllMatch) {
			try {
				int compare = day.format(brasilia.parse(match.getMatchDate())).compareTo(today);
				if ((pTime == 1 && compare < 0) || (pTime == 2 && compare == 0) || (pTime == 3 && compare > 0)) {
					result.add(match.getMatchId());
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public ArrayList<Player> getPlayersByCountry(int pCountryId) {
		ArrayList<Player> result = new ArrayList<Player>();
		for (Player player : GlobalValue.listPlayers) {
			if (player.getPlayer_CountryId() == pCountryId) {
				result.add(player);
			}
		}
		return result;
	}

	public ArrayList<Player> getListAllPlayer() {
		return GlobalValue.listPlayers;
	}

	/**
	 * Makes a country a favourite (1) or not (0): the country, every match of it and the database,
	 * then tells the observers.
	 */
	public void setFavorite(Context pContext, int pFavorite, int pCountryId) {
		for (Country country : GlobalValue.listCountries) {
			if (country.getCountryId() == pCountryId) {
				country.setFavorite(pFavorite);
			}
		}
		for (Country country : GlobalValue.listCountriesByGroup) {
			if (country.getCountryId() == pCountryId) {
				country.setFavorite(pFavorite);
			}
		}
		if (GlobalValue.currentCountry != null && GlobalValue.currentCountry.getCountryId() == pCountryId) {
			GlobalValue.currentCountry.setFavorite(pFavorite);
		}
		for (Match match : GlobalValue.listAllMatch) {
			if (match.getCountry1() == pCountryId) {
				match.setFavorite1(pFavorite);
			}
			if (match.getCountry2() == pCountryId) {
				match.setFavorite2(pFavorite);
			}
		}
		DatabaseUtility.updateFavorite(pContext, pCountryId, pFavorite);
		updateObservers();
	}

	/**
	 * Stores matches parsed from the web service in the database and in GlobalValue.listAllMatch,
	 * where each keeps its alarm flags and takes its teams' favourite flags.
	 */
	public static void updateMatchIntoDB(Activity pActivity, ArrayList<Match> pMatches) {
		for (Match parsed : pMatches) {
			DatabaseUtility.updateMatch(pActivity, parsed);
			if (GlobalValue.listAllMatch == null) {
				continue;
			}
			Match match = getInstance().getMatchById(parsed.getMatchId());
			match.setCodeTeam1(String.valueOf(parsed.getCountry1()));
			match.setCodeTeam2(String.valueOf(parsed.getCountry2()));
			match.setFullNameTeam1(parsed.getFullNameTeam1());
			match.setFullNameTeam2(parsed.getFullNameTeam2());
			match.setGoalCountry1(parsed.getGoalCountry1());
			match.setGoalCountry2(parsed.getGoalCountry2());
			match.setMatchStatus(parsed.getMatchStatus());
			match.setMatchResult(parsed.getMatchResult());
			match.setMatchDate(parsed.getMatchDate());
			match.setMediumId(parsed.getStadiumMediumId());
			match.setFavorite1(getFavorite(match.getCountry1()));
			match.setFavorite2(getFavorite(match.getCountry2()));
		}
	}

	private static int getFavorite(int pCountryId) {
		Country country = getInstance().getCountryById(pCountryId);
		return country == null ? 0 : country.getFavorite();
	}

	/**
	 * Replaces the stored events of the matches these EventInfo objects belong to.
	 */
	public static void updateEventMatchIntoDB(Activity pActivity, ArrayList<Object> pEvents) {
		DatabaseUtility.replaceEvents(pActivity, pEvents);
	}

	/**
	 * Stores a group's table; the list is in table order, which gives each country its position.
	 */
	public static void updateCountryData(Activity pActivity, ArrayList<Country> pCountries) {
		for (int i = 0; i < pCountries.size(); i++) {
			Country country = pCountries.get(i);
			country.setPosition(String.valueOf(i + 1));
			DatabaseUtility.updateCountry(pActivity, country);
		}
	}

	public static ArrayList<EventInfo> getListEventByMatchId(Context pContext, int pMatchId) {
		return DatabaseUtility.getEventsByMatchId(pContext, pMatchId);
	}

	/**
	 * The 32 teams by group A..H, each group in table order.
	 */
	public static ArrayList<Country> getListCountriesByGroupIdFromDB(Context pContext) {
		return DatabaseUtility.getCountriesByGroup(pContext);
	}
}
