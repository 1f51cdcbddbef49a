/*
 * Turns JSON from the match server and bundled asset text files into app model objects: single
 * matches, match lists, top scorers, group standings and match events. Every parser follows one
 * pattern: it reads a "data" member, walks each element, and fills a model object through the
 * typed getters at the bottom, which return "", 0, 0.0 or false instead of throwing. The
 * knockout-match parser and the top-score parser also resolve team names against
 * GlobalValue.listImageInfo to get country codes and flag drawables, so that list must be loaded
 * before they run.
 */
package com.synolio.WorldCup2014.utility;

import android.content.Context;
import android.util.Log;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.EventInfo;
import com.synolio.WorldCup2014.object.ImageInfo;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.object.Stadium;
import com.synolio.WorldCup2014.object.TopScoreInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Reads a single object under "data". If "data" is missing or not an object, the JSONException
     * is caught and a Match with only default field values is returned rather than null.
     */
    public static Match parserMatch(JSONObject jObject) {
        Match match = new Match();
        JSONObject object = null;
        try {
            object = jObject.getJSONObject("data");
            match.setMatchId(getIntValue(object, "match_id"));
            match.setCodeTeam1(getStringValue(object, "match_host_id"));
            match.setCodeTeam2(getStringValue(object, "match_guest_id"));
            match.setFullNameTeam1(getStringValue(object, "match_host_full_name"));
            match.setFullNameTeam2(getStringValue(object, "match_guest_full_name"));

            // getIntValue accepts numeric strings as well as numbers, so "2" gives 2, while a
            // value such as "-" falls back to 0 and cannot be told apart from a real score of
            // zero.
            match.setGoalCountry1(getIntValue(object, "match_host_score"));
            match.setGoalCountry2(getIntValue(object, "match_guest_score"));
            match.setMatchDate(getStringValue(object, "match_date"));
            match.setMediumId(getStringValue(object, "location"));
            match.setMatchStatus(getStringValue(object, "status"));
            match.setMatchResult(getStringValue(object, "result"));
            match.setType(getStringValue(object, "type"));
            Log.i(" popo", "  Match partser matchId:" + match.getMatchId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return match;
    }

    /**
     * Expects "data" to be an array of match objects. If an element is not an object, the
     * exception ends the loop, and the matches already added are still returned as a partial list.
     */
    public static ArrayList<Match> parserListMatch(JSONObject jObject) {
        ArrayList<Match> listMatch = new ArrayList<Match>();
        try {
            JSONArray jsonArray = jObject.getJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Match item = new Match();
                    item.setMatchId(getIntValue(object, "match_id"));
                    item.setCodeTeam1(getStringValue(object, "match_host_id"));
                    item.setCodeTeam2(getStringValue(object, "match_guest_id"));
                    item.setFullNameTeam1(getStringValue(object, "match_host_full_name"));
                    item.setFullNameTeam2(getStringValue(object, "match_guest_full_name"));
                    item.setGoalCountry1(getIntValue(object, "match_host_score"));
                    item.setGoalCountry2(getIntValue(object, "match_guest_score"));
                    item.setMediumId(getStringValue(object, "location"));
                    item.setMatchDate(getStringValue(object, "match_date"));
                    // Status is set to "0" for every listed match rather than read from the JSON,
                    // unlike parserMatch, which reads "status", "result" and "type".
                    item.setMatchStatus("0");
                    listMatch.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(" popo", " listMatch.size()" + listMatch.size());
        return listMatch;
    }

    /**
     * Reads the array stored under data[key], so one response can hold several named match lists
     * that are picked out by key.
     */
    public static ArrayList<Match> parserListMatch(String response, String key) {
        JSONObject jsonObject = null;
        ArrayList<Match> listMatch = new ArrayList<Match>();
        try {
            jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray(key);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Match item = new Match();
                    String team1Name = getStringValue(object, "host_name_full");
                    String team2Name = getStringValue(object, "guests_name_full");
                    // Team names are turned into ImageInfo entries, and the full-name fields are
                    // then filled with the entry's country code, not the raw name.
                    ImageInfo iCountry1 = getCountry(team1Name);
                    ImageInfo iCountry2 = getCountry(team2Name);
                    item.setMatchId(getIntValue(object, "id"));
                    item.setFullNameTeam1(iCountry1.getCountryCode());
                    // The winner name is looked up twice, and the two lookups differ on a miss.
                    // With an empty "win_name_full", getCountry returns the last listImageInfo
                    // entry's code, but getImageIdByName returns R.drawable.icon_noname.
                    item.setWinTeam(getCountry(getStringValue(object, "win_name_full")).getCountryCode());
                    item.setImageWin(getImageIdByName(getStringValue(object, "win_name_full")));
                    item.setFullNameTeam2(iCountry2.getCountryCode());
                    item.setImageId1(iCountry1.getImageId());
                    item.setImageId2(iCountry2.getImageId());
                    listMatch.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("JSOnUtil", "List match with key : " + key + " :  " + listMatch.size());
        return listMatch;
    }

    /**
     * JSON parse errors are caught separately, so a response that is not valid JSON leaves
     * jsonObject null and yields an empty list rather than an exception.
     */
    public static ArrayList<TopScoreInfo> parserListTopScore(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        ArrayList<TopScoreInfo> listTopInfo = new ArrayList<TopScoreInfo>();
        if (jsonObject != null) {

            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        TopScoreInfo item = new TopScoreInfo();
                        // Both the country code and the country name come from "player_team_name",
                        // and the flag is then found by matching that name against listImageInfo.
                        item.setCountryCode(getStringValue(object, "player_team_name"));
                        item.setPlayerName(getStringValue(object, "player_name"));
                        item.setCountryName(getStringValue(object, "player_team_name"));
                        item.setScore(getIntValue(object, "player_score"));
                        item.setImageId(getImageIdByName(item.getCountryName()));
                        listTopInfo.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("JSOnUtil", "List top info : " + listTopInfo.size());
        return listTopInfo;
    }

    /**
     * Builds one standings row per team, with points, won/drawn/lost, played, and goals scored and
     * conceded, plus the team's position and group name as strings.
     */
    public static ArrayList<Country> parserListCountryPoint(JSONObject jObject) {
        ArrayList<Country> listCountry = new ArrayList<Country>();
        try {
            JSONArray jsonArray = jObject.getJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Country item = new Country();
                    Log.i(" popo", " Team_id:" + getStringValue(object, "team_id") + " team_full_name:" + getStringValue(object, "team_full_name") + " points:" + getStringValue(object, "points"));
                    item.setCountryKey(getStringValue(object, "team_id"));
                    item.setCountryName(getStringValue(object, "team_full_name"));
                    item.setPoint(getIntValue(object, "points"));
                    item.setW(getIntValue(object, "won"));
                    item.setD(getIntValue(object, "drawn"));
                    item.setL(getIntValue(object, "lost"));
                    item.setMp(getIntValue(object, "played"));
                    item.setAllGoalNumber(getIntValue(object, "scored"));
                    // The key is spelled "conceeded" here; changing it would leave every
                    // AllLoseNumber at 0.
                    item.setAllLoseNumber(getIntValue(object, "conceeded"));
                    item.setPosition(getStringValue(object, "team_position"));
                    item.setGroupName(getStringValue(object, "group_name"));
                    listCountry.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listCountry;
    }

    /**
     * The match id is read once from "data" and copied into every event, so each event can be
     * linked to its match without the id being repeated in each event object.
     */
    public static ArrayList<EventInfo> parserListEvent(JSONObject jObject) {
        ArrayList<EventInfo> listEvent = new ArrayList<EventInfo>();
        try {
            JSONObject object = jObject.getJSONObject("data");
            int matchId = getIntValue(object, "match_id");
            JSONArray jsonArray = object.getJSONArray("events");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objectEvent = jsonArray.getJSONObject(i);
                    EventInfo item = new EventInfo();

                    item.setEvent_id(getIntValue(objectEvent, "event_id"));
                    item.setEvent_minute(getStringValue(objectEvent, "event_minute"));
                    item.setEvent_player(getStringValue(objectEvent, "event_player"));
                    item.setEvent_score(getStringValue(objectEvent, "event_score"));
                    item.setEvent_team_id(getStringValue(objectEvent, "event_team_id"));
                    item.setEvent_type(getStringValue(objectEvent, "event_type"));
                    item.setGuest_tmp(getIntValue(objectEvent, "guest_tmp"));
                    item.setHost_tmp(getIntValue(objectEvent, "host_tmp"));
                    item.setPs_miss(getIntValue(objectEvent, "ps_miss"));
                    item.setScore_type(getStringValue(objectEvent, "score_type"));
                    item.setTeam_name(getStringValue(objectEvent, "team_name"));
                    item.setYellow_to_red(getStringValue(objectEvent, "yellow_to_red"));
                    item.setEventMatchID(matchId);

                    Log.w("", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
                    Log.w("", " eventtype:" + item.getEvent_type() + " eventPlayer:" + item.getEvent_player() + " teamId:" + item.getEvent_team_id());

                    listEvent.add(item);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("JSOnUtil", "List event : " + listEvent.size());
        return listEvent;
    }

    /**
     * Compares the stadium's numeric id as text, ignoring case, and returns "" when the list is
     * null or holds no match.
     */
    private static String getStadiumName(String stadiumId) {
        if (GlobalValue.listStadium != null) {
            for (Stadium item : GlobalValue.listStadium) {
                if (String.valueOf(item.getIdStadium()).equalsIgnoreCase(stadiumId)) {
                    return item.getFullNameStadium();
                }
            }
        }
        return "";
    }

    /**
     * Matches on country code, whereas getImageIdByName matches on country name. Both return
     * R.drawable.icon_noname when nothing is found.
     */
    private static int getImageId(String country) {
        for (ImageInfo item : GlobalValue.listImageInfo) {
            if (item.getCountryCode().equalsIgnoreCase(country)) {
                return item.getImageId();
            }
        }
        return R.drawable.icon_noname;
    }

    // Falls back to the last entry of the list when no country name matches
    private static ImageInfo getCountry(String countryName) {
        // Requires GlobalValue.listImageInfo to be non-empty. With an empty list, the fallback
        // index size() - 1 is -1 and get throws IndexOutOfBoundsException.
        for (ImageInfo item : GlobalValue.listImageInfo) {
            if (item.getCountryName().equalsIgnoreCase(countryName)) {
                return item;
            }
        }
        return GlobalValue.listImageInfo.get(GlobalValue.listImageInfo.size() - 1);
    }

    private static int getImageIdByName(String countryName) {
        for (ImageInfo item : GlobalValue.listImageInfo) {
            if (item.getCountryName().equalsIgnoreCase(countryName)) {
                return item.getImageId();
            }
        }
        return R.drawable.icon_noname;
    }

    /**
     * isNull is true both for a missing key and for JSON null, so both give "". Non-string values
     * are turned into text by getString, for example 3 becomes "3".
     */
    public static String getStringValue(JSONObject jsonObject, String key) {
        String result = "";
        try {
            if (jsonObject.isNull(key)) {
                result = "";
            } else {
                result = jsonObject.getString(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Missing, null and non-numeric values all give 0. Numeric strings are parsed by getLong.
     */
    public static long getLongValue(JSONObject jsonObject, String key) {
        long result = 0;
        try {
            if (jsonObject.isNull(key)) {
                result = 0;
            } else {
                result = jsonObject.getLong(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns 0 for missing, null or unparsable values. A double such as 2.7 is cut to 2 by
     * getInt.
     */
    public static int getIntValue(JSONObject jsonObject, String key) {
        int result = 0;
        try {
            if (jsonObject.isNull(key)) {
                result = 0;
            } else {
                result = jsonObject.getInt(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns a boxed Double that is never null, because 0.0 is returned for missing, null or
     * invalid values.
     */
    public static Double getDoubleValue(JSONObject jsonObject, String key) {
        Double result = 0.0;
        try {
            if (jsonObject.isNull(key)) {
                result = 0.0;
            } else {
                result = jsonObject.getDouble(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns false for missing, null or unparsable values. The strings "true" and "false" are
     * accepted, ignoring case, by getBoolean.
     */
    public static boolean getBooleanValue(JSONObject jsonObject, String key) {
        boolean result = false;
        try {
            if (jsonObject.isNull(key)) {
                result = false;
            } else {
                result = jsonObject.getBoolean(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Maps group numbers 1 to 8 to the asset files for groups A to H. Any other number leaves
     * fileName as "", and that empty name is still passed to AssetUtil.getString.
     */
    public static String getJsonDataFileGroup(Context context, int group) {
        String fileName = "";
        switch (group) {
        case 1:
            fileName = "json/group/groupA.txt";
            break;
        case 2:
            fileName = "json/group/groupB.txt";
            break;
        case 3:
            fileName = "json/group/groupC.txt";
            break;
        case 4:
            fileName = "json/group/groupD.txt";
            break;
        case 5:
            fileName = "json/group/groupE.txt";
            break;
        case 6:
            fileName = "json/group/groupF.txt";
            break;
        case 7:
            fileName = "json/group/groupG.txt";
            break;
        case 8:
            fileName = "json/group/groupH.txt";
            break;
        default:
            break;
        }
        return AssetUtil.getString(context, fileName);
    }

    /**
     * Uses the same 1 to 8 numbering as getJsonDataFileGroup, but points at the per-group schedule
     * files. It is an instance method, unlike the rest of the class.
     */
    private String getJsonDataFileMatchByGroup(Context context, int idDate) {
        String fileName = "";
        switch (idDate) {
        case 1:
            fileName = "json/schedule/scheduleByGroupA.txt";
            break;
        case 2:
            fileName = "json/schedule/scheduleByGroupB.txt";
            break;
        case 3:
            fileName = "json/schedule/scheduleByGroupC.txt";
            break;
        case 4:
            fileName = "json/schedule/scheduleByGroupD.txt";
            break;
        case 5:
            fileName = "json/schedule/scheduleByGroupE.txt";
            break;
        case 6:
            fileName = "json/schedule/scheduleByGroupF.txt";
            break;
        case 7:
            fileName = "json/schedule/scheduleByGroupG.txt";
            break;
        case 8:
            fileName = "json/schedule/scheduleByGroupH.txt";
            break;

        default:
            break;
        }
        return AssetUtil.getString(context, fileName);
    }

}
