/*
 * Every public method is static and reaches SQLite through getDatabase, which keeps one open
 * helper for the current application context. The first open runs onCreate, which builds five
 * tables and fills four of them from the seed files through loadSeed, countries first because the
 * match rows look up team names there. Reads go through query, which runs the SQL and turns each
 * cursor row into an object with a RowMapper; writes update one row by id, and replaceEvents swaps
 * a set of matches' events inside one transaction.
 */
package com.synolio.WorldCup2014.database;

import static com.synolio.WorldCup2014.database.DBKeyConfig.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.synolio.WorldCup2014.database.binder.EventInfoBinder;
import com.synolio.WorldCup2014.database.mapper.CursorParseUtility;
import com.synolio.WorldCup2014.database.mapper.EventInfoMapper;
import com.synolio.WorldCup2014.database.mapper.PlayerInfoMapper;
import com.synolio.WorldCup2014.database.mapper.RowMapper;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.EventInfo;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.object.Player;
import com.synolio.WorldCup2014.object.Stadium;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's database. It is created on first use from the seed files in assets/data (one record a
 * line, fields split by '|'), then kept up to date from the web service.
 */
public class DatabaseUtility extends SQLiteOpenHelper {

	/**
	 * Shared by every static method; replaced in getDatabase whenever a different application
	 * context is passed, and guarded by that method's lock.
	 */
	private static DatabaseUtility instance;
	/**
	 * Always the application context, since only getDatabase calls the constructor; loadSeed uses
	 * it to open the seed assets.
	 */
	private Context context;

	/**
	 * Reads a full countries row; both country queries select every column, so each key read here
	 * is present.
	 */
	private static final RowMapper<Country> COUNTRY_MAPPER = new RowMapper<Country>() {
		@Override
		public Country mapRow(Cursor row, int rowNum) {
			Country country = new Country();
			country.setCountryId(CursorParseUtility.getInt(row, KEY_COUNTRY_ID));
			country.setCountryCode(CursorParseUtility.getString(row, KEY_COUNTRY_CODE));
			country.setCountryName(CursorParseUtility.getString(row, KEY_COUNTRY_NAME));
			country.setGroupId(CursorParseUtility.getInt(row, KEY_COUNTRY_GROUP_ID));
			country.setPoint(CursorParseUtility.getInt(row, KEY_COUNTRY_POINT));
			country.setW(CursorParseUtility.getInt(row, KEY_COUNTRY_WON));
			country.setD(CursorParseUtility.getInt(row, KEY_COUNTRY_DRAWN));
			country.setL(CursorParseUtility.getInt(row, KEY_COUNTRY_LOST));
			country.setMp(CursorParseUtility.getInt(row, KEY_COUNTRY_PLAYED));
			country.setAllGoalNumber(CursorParseUtility.getInt(row, KEY_COUNTRY_GOALS_FOR));
			country.setAllLoseNumber(CursorParseUtility.getInt(row, KEY_COUNTRY_GOALS_AGAINST));
			country.setPosition(CursorParseUtility.getString(row, KEY_COUNTRY_POSITION));
			country.setFavorite(CursorParseUtility.getInt(row, KEY_COUNTRY_FAVORITE));
			return country;
		}
	};

	private static final RowMapper<Stadium> STADIUM_MAPPER = new RowMapper<Stadium>() {
		@Override
		public Stadium mapRow(Cursor row, int rowNum) {
			return new Stadium(CursorParseUtility.getInt(row, KEY_STADIUM_ID),
					CursorParseUtility.getString(row, KEY_STADIUM_NAME),
					CursorParseUtility.getInt(row, KEY_STADIUM_CAPACITY));
		}
	};

	private DatabaseUtility(Context pContext) {
		super(pContext, DATABASE_NAME, null, DATABASE_VERSION);
		context = pContext;
	}

	/**
	 * One helper per application object, so a new application (as in each test) opens its own
	 * database.
	 */
	private static synchronized SQLiteDatabase getDatabase(Context pContext) {
		Context application = pContext.getApplicationContext();
		// Compared by reference, so calls with any context of the same application reuse the
		// helper.
		if (instance == null || instance.context != application) {
			instance = new DatabaseUtility(application);
		}
		// SQLiteOpenHelper keeps the opened database, so only the first call for a helper opens
		// the file and runs onCreate or onUpgrade, and that work happens on the caller's thread.
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The counter columns default to 0, so a seeded country starts with an empty table line
		// until updateCountry writes one.
		db.execSQL("CREATE TABLE " + TABLE_COUNTRY + " (" + KEY_COUNTRY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_COUNTRY_CODE + " TEXT, " + KEY_COUNTRY_NAME + " TEXT, " + KEY_COUNTRY_GROUP_ID + " INTEGER, "
				+ KEY_COUNTRY_POINT + " INTEGER DEFAULT 0, " + KEY_COUNTRY_WON + " INTEGER DEFAULT 0, "
				+ KEY_COUNTRY_DRAWN + " INTEGER DEFAULT 0, " + KEY_COUNTRY_LOST + " INTEGER DEFAULT 0, "
				+ KEY_COUNTRY_PLAYED + " INTEGER DEFAULT 0, " + KEY_COUNTRY_GOALS_FOR + " INTEGER DEFAULT 0, "
				+ KEY_COUNTRY_GOALS_AGAINST + " INTEGER DEFAULT 0, " + KEY_COUNTRY_POSITION + " INTEGER DEFAULT 0, "
				+ KEY_COUNTRY_FAVORITE + " INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE " + TABLE_STADIUM + " (" + KEY_STADIUM_ID + " INTEGER PRIMARY KEY, "
				+ KEY_STADIUM_NAME + " TEXT, " + KEY_STADIUM_CITY + " TEXT, " + KEY_STADIUM_CAPACITY + " INTEGER)");
		// Goals default to 0, status to '0' and result to an empty string, as the match seed gives
		// none of them.
		db.execSQL("CREATE TABLE " + TABLE_MATCH + " (" + KEY_MATCH_ID + " INTEGER PRIMARY KEY, "
				+ KEY_MATCH_DATE + " TEXT, " + KEY_MATCH_TEAM1_ID + " INTEGER, " + KEY_MATCH_TEAM2_ID + " INTEGER, "
				+ KEY_MATCH_TEAM1_NAME + " TEXT, " + KEY_MATCH_TEAM2_NAME + " TEXT, "
				+ KEY_MATCH_GOALS1 + " INTEGER DEFAULT 0, " + KEY_MATCH_GOALS2 + " INTEGER DEFAULT 0, "
				+ KEY_MATCH_STADIUM_ID + " INTEGER, " + KEY_MATCH_STATUS + " TEXT DEFAULT '0', "
				+ KEY_MATCH_RESULT + " TEXT DEFAULT '', " + KEY_MATCH_TYPE + " TEXT)");
		// AUTOINCREMENT assigns player ids in seed-file order, since the player lines carry no id.
		db.execSQL("CREATE TABLE " + TABLE_PLAYER + " (" + KEY_PLAYER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_PLAYER_COUNTRY_ID + " INTEGER, " + KEY_PLAYER_SHIRT_NUMBER + " INTEGER, "
				+ KEY_PLAYER_NAME + " TEXT, " + KEY_PLAYER_POSITION_ID + " INTEGER, "
				+ KEY_PLAYER_GOALS + " INTEGER DEFAULT 0, " + KEY_PLAYER_YELLOW_CARDS + " INTEGER DEFAULT 0, "
				+ KEY_PLAYER_RED_CARDS + " INTEGER DEFAULT 0, " + KEY_PLAYER_OWNGOALS + " INTEGER DEFAULT 0, "
				+ KEY_PLAYER_SORTNAME + " TEXT DEFAULT '')");
		// No primary key: event_id may repeat, and rows are told apart only by rowid, whose insert
		// order getEventsByMatchId relies on.
		db.execSQL("CREATE TABLE " + TABLE_EVENT + " (" + KEY_EVENT_ID + " INTEGER, "
				+ KEY_EVENT_MINUTE + " TEXT, " + KEY_EVENT_PLAYER + " TEXT, " + KEY_EVENT_SCORE + " TEXT, "
				+ KEY_EVENT_TEAM_ID + " TEXT, " + KEY_EVENT_TYPE + " TEXT, " + KEY_EVENT_GUEST_TMP + " INTEGER, "
				+ KEY_EVENT_HOST_TMP + " INTEGER, " + KEY_EVENT_PS_MISS + " INTEGER, " + KEY_EVENT_SCORE_TYPE + " TEXT, "
				+ KEY_EVENT_TEAM_NAME + " TEXT, " + KEY_EVENT_YELLOW_TO_RED + " TEXT, " + KEY_EVENT_MATCH_ID + " INTEGER)");

		// A country's first table position is its place in the draw of its group.
		loadSeed(db, "data/countries.txt", "INSERT INTO " + TABLE_COUNTRY + " (" + KEY_COUNTRY_ID + ", "
				+ KEY_COUNTRY_CODE + ", " + KEY_COUNTRY_NAME + ", " + KEY_COUNTRY_GROUP_ID + ", " + KEY_COUNTRY_POSITION
				+ ") VALUES (?1, ?2, ?3, ?4, (SELECT COUNT(*) FROM " + TABLE_COUNTRY + " WHERE "
				+ KEY_COUNTRY_GROUP_ID + " = ?4) + 1)");
		loadSeed(db, "data/stadiums.txt", "INSERT INTO " + TABLE_STADIUM + " (" + KEY_STADIUM_ID + ", "
				+ KEY_STADIUM_NAME + ", " + KEY_STADIUM_CITY + ", " + KEY_STADIUM_CAPACITY + ") VALUES (?, ?, ?, ?)");
		// Must run after the countries are loaded: each team name is a subquery on the country id,
		// and an id with no country row leaves the name NULL.
		loadSeed(db, "data/matches.txt", "INSERT INTO " + TABLE_MATCH + " (" + KEY_MATCH_ID + ", "
				+ KEY_MATCH_DATE + ", " + KEY_MATCH_TEAM1_ID + ", " + KEY_MATCH_TEAM2_ID + ", " + KEY_MATCH_STADIUM_ID
				+ ", " + KEY_MATCH_TYPE + ", " + KEY_MATCH_TEAM1_NAME + ", " + KEY_MATCH_TEAM2_NAME
				+ ") VALUES (?1, ?2, ?3, ?4, ?5, ?6, (SELECT " + KEY_COUNTRY_NAME + " FROM " + TABLE_COUNTRY
				+ " WHERE " + KEY_COUNTRY_ID + " = ?3), (SELECT " + KEY_COUNTRY_NAME + " FROM " + TABLE_COUNTRY
				+ " WHERE " + KEY_COUNTRY_ID + " = ?4))");
		loadSeed(db, "data/players.txt", "INSERT INTO " + TABLE_PLAYER + " (" + KEY_PLAYER_COUNTRY_ID + ", "
				+ KEY_PLAYER_SHIRT_NUMBER + ", " + KEY_PLAYER_NAME + ", " + KEY_PLAYER_POSITION_ID + ") VALUES (?, ?, ?, ?)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// All tables are dropped whatever the old and new versions, so an upgrade discards every
		// stored value and reseeds.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COUNTRY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_STADIUM);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MATCH);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT);
		onCreate(db);
	}

	/**
	 * Runs pSql once for each line of the asset pPath, the line's fields bound in order.
	 */
	private void loadSeed(SQLiteDatabase pDatabase, String pPath, String pSql) {
		// Field i of a line binds to parameter i + 1, so a numbered parameter can use one field
		// twice: in the countries statement ?4, the group, feeds both the group column and the
		// position subquery. With two group-2 countries already inserted, the next group-2 line
		// gets position 2 + 1 = 3.
		SQLiteStatement statement = pDatabase.compileStatement(pSql);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(pPath), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank or whitespace-only lines, such as a trailing empty line, are skipped
				// rather than inserted.
				if (line.trim().length() == 0) {
					continue;
				}
				// The -1 limit keeps trailing empty fields, so "a|b|" yields three fields and the
				// last binds as an empty string rather than being dropped.
				String[] fields = line.split("\\|", -1);
				// Clears the previous line's values, so a line with fewer fields than parameters
				// leaves the rest NULL.
				statement.clearBindings();
				for (int i = 0; i < fields.length; i++) {
					// Every field binds as text; columns declared INTEGER convert numeric text to
					// integers under SQLite's type affinity.
					statement.bindString(i + 1, fields[i].trim());
				}
				statement.executeInsert();
			}
			reader.close();
		} catch (IOException e) {
			// The unchecked exception propagates out of onCreate, so opening the database fails.
			throw new IllegalStateException("Cannot read the seed file " + pPath, e);
		} finally {
			statement.close();
		}
	}

	/**
	 * Opens the database through getDatabase, maps each row in cursor order with its position as
	 * row number, and returns an empty list, not null, when nothing matches; the cursor is closed
	 * even if a mapper throws.
	 */
	private static <E> ArrayList<E> query(Context pContext, String pSql, String[] pArgs, RowMapper<E> pMapper) {
		ArrayList<E> result = new ArrayList<E>();
		Cursor cursor = getDatabase(pContext).rawQuery(pSql, pArgs);
		try {
			while (cursor.moveToNext()) {
				result.add(pMapper.mapRow(cursor, cursor.getPosition()));
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	/**
	 * The 33 countries in id order.
	 */
	public static ArrayList<Country> getAllCountry(Context pContext) {
		return query(pContext, "SELECT * FROM " + TABLE_COUNTRY + " ORDER BY " + KEY_COUNTRY_ID, null, COUNTRY_MAPPER);
	}

	/**
	 * The 32 teams by group, each group in table order.
	 */
	public static ArrayList<Country> getCountriesByGroup(Context pContext) {
		// Ties in position fall back to the country id, so the order within a group is stable.
		return query(pContext, "SELECT * FROM " + TABLE_COUNTRY + " WHERE " + KEY_COUNTRY_GROUP_ID + " > 0 ORDER BY "
				+ KEY_COUNTRY_GROUP_ID + ", " + KEY_COUNTRY_POSITION + ", " + KEY_COUNTRY_ID, null, COUNTRY_MAPPER);
	}

	/**
	 * Writes a country's table line: points, won, drawn, lost, played, goals and position.
	 */
	public static void updateCountry(Context pContext, Country pCountry) {
		// Only the table-line columns are written: the favourite flag, code, name and group keep
		// their stored values. The update matches by id and inserts nothing when no row has that
		// id.
		ContentValues values = new ContentValues();
		values.put(KEY_COUNTRY_POINT, pCountry.getPoint());
		values.put(KEY_COUNTRY_WON, pCountry.getW());
		values.put(KEY_COUNTRY_DRAWN, pCountry.getD());
		values.put(KEY_COUNTRY_LOST, pCountry.getL());
		values.put(KEY_COUNTRY_PLAYED, pCountry.getMp());
		values.put(KEY_COUNTRY_GOALS_FOR, pCountry.getAllGoalNumber());
		values.put(KEY_COUNTRY_GOALS_AGAINST, pCountry.getAllLoseNumber());
		values.put(KEY_COUNTRY_POSITION, pCountry.getPosition());
		getDatabase(pContext).update(TABLE_COUNTRY, values, KEY_COUNTRY_ID + " = ?",
				new String[] { String.valueOf(pCountry.getCountryId()) });
	}

	/**
	 * pFavorite is stored as given; getAllMatch then reports it for every match that country
	 * plays.
	 */
	public static void updateFavorite(Context pContext, int pCountryId, int pFavorite) {
		ContentValues values = new ContentValues();
		values.put(KEY_COUNTRY_FAVORITE, pFavorite);
		getDatabase(pContext).update(TABLE_COUNTRY, values, KEY_COUNTRY_ID + " = ?",
				new String[] { String.valueOf(pCountryId) });
	}

	/**
	 * The stadium with that id, or null.
	 */
	public static Stadium getStadium(Context pContext, int pStadiumId) {
		// The id is the primary key, so at most one row comes back.
		ArrayList<Stadium> stadiums = query(pContext, "SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_STADIUM_ID
				+ " = ?", new String[] { String.valueOf(pStadiumId) }, STADIUM_MAPPER);
		return stadiums.isEmpty() ? null : stadiums.get(0);
	}

	public static ArrayList<Stadium> getAllStadium(Context pContext) {
		return query(pContext, "SELECT * FROM " + TABLE_STADIUM + " ORDER BY " + KEY_STADIUM_ID, null, STADIUM_MAPPER);
	}

	/**
	 * The 64 matches in id order, each team's favourite flag taken from its country.
	 */
	public static ArrayList<Match> getAllMatch(Context pContext) {
		// LEFT JOIN keeps a match whose team id has no country row; that team's favourite column
		// is then NULL instead of the match being dropped.
		return query(pContext, "SELECT m.*, c1." + KEY_COUNTRY_FAVORITE + " AS " + KEY_MATCH_FAVORITE1 + ", c2."
				+ KEY_COUNTRY_FAVORITE + " AS " + KEY_MATCH_FAVORITE2 + " FROM " + TABLE_MATCH + " m LEFT JOIN "
				+ TABLE_COUNTRY + " c1 ON c1." + KEY_COUNTRY_ID + " = m." + KEY_MATCH_TEAM1_ID + " LEFT JOIN "
				+ TABLE_COUNTRY + " c2 ON c2." + KEY_COUNTRY_ID + " = m." + KEY_MATCH_TEAM2_ID + " ORDER BY m."
				+ KEY_MATCH_ID, null, new RowMapper<Match>() {
					@Override
					public Match mapRow(Cursor row, int rowNum) {
						Match match = new Match();
						match.setMatchId(CursorParseUtility.getInt(row, KEY_MATCH_ID));
						match.setMatchDate(CursorParseUtility.getString(row, KEY_MATCH_DATE));
						// Team and stadium ids are stored as integers but read as strings into the
						// code and medium fields.
						match.setCodeTeam1(CursorParseUtility.getString(row, KEY_MATCH_TEAM1_ID));
						match.setCodeTeam2(CursorParseUtility.getString(row, KEY_MATCH_TEAM2_ID));
						match.setFullNameTeam1(CursorParseUtility.getString(row, KEY_MATCH_TEAM1_NAME));
						match.setFullNameTeam2(CursorParseUtility.getString(row, KEY_MATCH_TEAM2_NAME));
						match.setGoalCountry1(CursorParseUtility.getInt(row, KEY_MATCH_GOALS1));
						match.setGoalCountry2(CursorParseUtility.getInt(row, KEY_MATCH_GOALS2));
						match.setMediumId(CursorParseUtility.getString(row, KEY_MATCH_STADIUM_ID));
						match.setMatchStatus(CursorParseUtility.getString(row, KEY_MATCH_STATUS));
						match.setMatchResult(CursorParseUtility.getString(row, KEY_MATCH_RESULT));
						match.setType(CursorParseUtility.getString(row, KEY_MATCH_TYPE));
						match.setFavorite1(CursorParseUtility.getInt(row, KEY_MATCH_FAVORITE1));
						match.setFavorite2(CursorParseUtility.getInt(row, KEY_MATCH_FAVORITE2));
						return match;
					}
				});
	}

	/**
	 * Writes what the web service tells of a match: teams, names, goals, status, result, date and
	 * stadium.
	 */
	public static void updateMatch(Context pContext, Match pMatch) {
		// The match id selects the row; the type is not written, so the seeded value stays. An
		// unknown id changes nothing.
		ContentValues values = new ContentValues();
		values.put(KEY_MATCH_TEAM1_ID, pMatch.getCountry1());
		values.put(KEY_MATCH_TEAM2_ID, pMatch.getCountry2());
		values.put(KEY_MATCH_TEAM1_NAME, pMatch.getFullNameTeam1());
		values.put(KEY_MATCH_TEAM2_NAME, pMatch.getFullNameTeam2());
		values.put(KEY_MATCH_GOALS1, pMatch.getGoalCountry1());
		values.put(KEY_MATCH_GOALS2, pMatch.getGoalCountry2());
		values.put(KEY_MATCH_STATUS, pMatch.getMatchStatus());
		values.put(KEY_MATCH_RESULT, pMatch.getMatchResult());
		values.put(KEY_MATCH_DATE, pMatch.getMatchDate());
		values.put(KEY_MATCH_STADIUM_ID, pMatch.getStadiumMediumId());
		getDatabase(pContext).update(TABLE_MATCH, values, KEY_MATCH_ID + " = ?",
				new String[] { String.valueOf(pMatch.getMatchId()) });
	}

	/**
	 * Mapped by PlayerInfoMapper in id order, which for seeded players is seed-file order.
	 */
	public static ArrayList<Player> getAllPlayer(Context pContext) {
		return query(pContext, "SELECT * FROM " + TABLE_PLAYER + " ORDER BY " + KEY_PLAYER_ID, null,
				new PlayerInfoMapper());
	}

	/**
	 * A match's events in the order the web service gave them.
	 */
	public static ArrayList<EventInfo> getEventsByMatchId(Context pContext, int pMatchId) {
		// rowid rises with each insert, and replaceEvents inserts in list order, so this returns
		// events in the order they were passed there.
		return query(pContext, "SELECT * FROM " + TABLE_EVENT + " WHERE " + KEY_EVENT_MATCH_ID + " = ? ORDER BY rowid",
				new String[] { String.valueOf(pMatchId) }, new EventInfoMapper());
	}

	/**
	 * Replaces the stored events of every match the given EventInfo objects belong to.
	 */
	public static void replaceEvents(Context pContext, ArrayList<Object> pEvents) {
		// Every element of pEvents must be an EventInfo, or the cast throws and the whole
		// replacement is rolled back. An empty list changes nothing, and matches with no element
		// in the list keep their events.
		SQLiteDatabase database = getDatabase(pContext);
		SQLiteStatement statement = database.compileStatement("INSERT INTO " + TABLE_EVENT + " (" + KEY_EVENT_ID
				+ ", " + KEY_EVENT_MINUTE + ", " + KEY_EVENT_PLAYER + ", " + KEY_EVENT_SCORE + ", " + KEY_EVENT_TEAM_ID
				+ ", " + KEY_EVENT_TYPE + ", " + KEY_EVENT_GUEST_TMP + ", " + KEY_EVENT_HOST_TMP + ", "
				+ KEY_EVENT_PS_MISS + ", " + KEY_EVENT_SCORE_TYPE + ", " + KEY_EVENT_TEAM_NAME + ", "
				+ KEY_EVENT_YELLOW_TO_RED + ", " + KEY_EVENT_MATCH_ID + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// The binder must fill the 13 parameters in the column order of the statement above.
		EventInfoBinder binder = new EventInfoBinder();
		// One transaction, so the deletes and inserts commit together or not at all: a failure
		// leaves the old events in place.
		database.beginTransaction();
		try {
			// All deletes run before any insert; deleting inside the insert loop would remove
			// events of the same match inserted a step earlier. A match named by several events is
			// deleted once per event, which is harmless.
			for (Object event : pEvents) {
				database.delete(TABLE_EVENT, KEY_EVENT_MATCH_ID + " = ?",
						new String[] { String.valueOf(((EventInfo) event).getEventMatchID()) });
			}
			for (Object event : pEvents) {
				statement.clearBindings();
				binder.bind(statement, event);
				statement.executeInsert();
			}
			// Without this mark endTransaction rolls the changes back.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			statement.close();
		}
	}
}
