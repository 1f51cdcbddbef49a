/*
 * Holds the names that the database code builds its SQL from and that the mappers pass when
 * reading rows, so a table or column is renamed here once and every statement follows. An
 * installed database keeps its old columns unless DATABASE_VERSION is raised.
 */
package com.synolio.WorldCup2014.database;

/**
 * Table and column names of the app's database.
 */
public class DBKeyConfig {
	public static final String DATABASE_NAME = "worldcup2014.db";
	/**
	 * Raising this makes onUpgrade drop all five tables and rebuild them from the seed files, so
	 * every table line, match result, event and favourite stored on the device is lost.
	 */
	public static final int DATABASE_VERSION = 1;

	public static final String TABLE_COUNTRY = "countries";
	public static final String KEY_COUNTRY_ID = "country_id";
	public static final String KEY_COUNTRY_CODE = "code";
	public static final String KEY_COUNTRY_NAME = "name";
	/**
	 * Countries with a group id of 0 or less are left out of the group tables query.
	 */
	public static final String KEY_COUNTRY_GROUP_ID = "group_id";
	public static final String KEY_COUNTRY_POINT = "points";
	public static final String KEY_COUNTRY_WON = "won";
	public static final String KEY_COUNTRY_DRAWN = "drawn";
	public static final String KEY_COUNTRY_LOST = "lost";
	public static final String KEY_COUNTRY_PLAYED = "played";
	public static final String KEY_COUNTRY_GOALS_FOR = "goals_for";
	public static final String KEY_COUNTRY_GOALS_AGAINST = "goals_against";
	/**
	 * Declared INTEGER DEFAULT 0 but read and written through the String accessors of Country; on
	 * seeding it is set to the country's order within its group.
	 */
	public static final String KEY_COUNTRY_POSITION = "position";
	/**
	 * Set only through updateFavorite; updateCountry leaves it alone, and the match query copies
	 * it for each team.
	 */
	public static final String KEY_COUNTRY_FAVORITE = "favorite";

	public static final String TABLE_STADIUM = "stadiums";
	public static final String KEY_STADIUM_ID = "stadium_id";
	public static final String KEY_STADIUM_NAME = "name";
	public static final String KEY_STADIUM_CITY = "city";
	public static final String KEY_STADIUM_CAPACITY = "capacity";

	public static final String TABLE_MATCH = "matches";
	public static final String KEY_MATCH_ID = "match_id";
	public static final String KEY_MATCH_DATE = "match_date";
	public static final String KEY_MATCH_TEAM1_ID = "team1_id";
	public static final String KEY_MATCH_TEAM2_ID = "team2_id";
	public static final String KEY_MATCH_TEAM1_NAME = "team1_name";
	public static final String KEY_MATCH_TEAM2_NAME = "team2_name";
	public static final String KEY_MATCH_GOALS1 = "goals1";
	public static final String KEY_MATCH_GOALS2 = "goals2";
	public static final String KEY_MATCH_STADIUM_ID = "stadium_id";
	public static final String KEY_MATCH_STATUS = "status";
	public static final String KEY_MATCH_RESULT = "result";
	public static final String KEY_MATCH_TYPE = "type";
	// Not stored: the match query takes them from the teams' countries.
	public static final String KEY_MATCH_FAVORITE1 = "favorite1";
	public static final String KEY_MATCH_FAVORITE2 = "favorite2";

	public static final String TABLE_PLAYER = "players";
	/**
	 * Filled by AUTOINCREMENT, as the player seed lines give no id.
	 */
	public static final String KEY_PLAYER_ID = "player_id";
	public static final String KEY_PLAYER_COUNTRY_ID = "country_id";
	public static final String KEY_PLAYER_SHIRT_NUMBER = "shirt_number";
	public static final String KEY_PLAYER_NAME = "name";
	public static final String KEY_PLAYER_POSITION_ID = "position_id";
	public static final String KEY_PLAYER_GOALS = "goals";
	public static final String KEY_PLAYER_YELLOW_CARDS = "yellow_cards";
	public static final String KEY_PLAYER_RED_CARDS = "red_cards";
	public static final String KEY_PLAYER_OWNGOALS = "own_goals";
	public static final String KEY_PLAYER_SORTNAME = "sort_name";

	public static final String TABLE_EVENT = "events";
	public static final String KEY_EVENT_MATCH_ID = "match_id";
	/**
	 * Not unique: the events table has no primary key, so a match's events are found by match id
	 * and kept apart, and in order, only by rowid.
	 */
	public static final String KEY_EVENT_ID = "event_id";
	public static final String KEY_EVENT_MINUTE = "event_minute";
	public static final String KEY_EVENT_PLAYER = "event_player";
	public static final String KEY_EVENT_SCORE = "event_score";
	public static final String KEY_EVENT_TEAM_ID = "event_team_id";
	public static final String KEY_EVENT_TYPE = "event_type";
	public static final String KEY_EVENT_GUEST_TMP = "guest_tmp";
	public static final String KEY_EVENT_HOST_TMP = "host_tmp";
	public static final String KEY_EVENT_PS_MISS = "ps_miss";
	public static final String KEY_EVENT_SCORE_TYPE = "score_type";
	public static final String KEY_EVENT_TEAM_NAME = "team_name";
	public static final String KEY_EVENT_YELLOW_TO_RED = "yellow_to_red";
}
