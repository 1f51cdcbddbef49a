/*
 * Fetches World Cup data through ModelManager.getData and writes it to the database through
 * DataHelper, notifying observers when a batch is done. Group standings and match details chain
 * their requests from the success callbacks, one group or match after another. These two chains
 * hold DataHelper's updating flag until the chain ends. The other fetchers return lists that their
 * callbacks fill whenever a response arrives. The top-score fetcher reads an asset file instead
 * when there is no network.
 */
package com.synolio.WorldCup2014.utility;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.activity.config.WebServiceConfig;
import com.synolio.WorldCup2014.database.DatabaseUtility;
import com.synolio.WorldCup2014.modelmanager.ModelManager;
import com.synolio.WorldCup2014.modelmanager.ModelManagerListener;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.object.TopScoreInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebServiceUtility {

	/**
	 * Only starts the chain at group 1; getGroupDetail carries it on to group 8 by itself.
	 */
	public static void getAllGroupDetail(Activity activity) {
		int group = 1;
		Log.i(" popo", "==================== group: " + group);
		getGroupDetail(activity, group);
  	}

	/**
	 * Loads one group, sorts it and stores it, then requests group + 1 from the success callback,
	 * so groups 1 to 8 load one after another. isUpdating stays true until group 8 finishes, a
	 * web service error occurs or a group fails to parse. Without network nothing is requested.
	 */
	public static void getGroupDetail(final Activity activity, final int group) {

		// A new list is made for each call, so each group's countries are sorted and stored on
		// their own.
		final ArrayList<Country> result = new ArrayList<Country>();
		if (NetworkUtility.getInstance(activity).checkNetworkStatus()) {
			DataHelper.setIsUpdating(true);
			// The URL ends with the group name that DataHelper maps from the numeric id.
			ModelManager.getData(activity, true, WebServiceConfig.URL_GET_GROUP_DETAIL + DataHelper.getGroupNameById(group),
					new ModelManagerListener() {
						@Override
						public void OnSuccess(String data) {
							if (data != null) {
								try {
									result.addAll(JsonUtil.parserListCountryPoint(new JSONObject(data)));
								} catch (JSONException e) {
									DataHelper.setIsUpdating(false);
									e.printStackTrace();
									return;
								}

								// Rank by points, then goal difference, then goals scored
								Collections.sort(result, new Comparator<Country>() {

									@Override
									public int compare(Country h1, Country h2) {
										int ret = 0;
										// Sorting is descending: a negative result puts h1 first.
										// Example: both on 6 points, h1 at 5-2 (+3) and h2 at 4-2
										// (+2) gives 2 - 3 = -1, so h1 ranks higher. If the
										// differences also tie, the side with more goals scored
										// ranks higher.
										if (h2.getPoint() == h1.getPoint()) {
											int goalDifference2 = h2.getAllGoalNumber() - h2.getAllLoseNumber();
											int goalDifference1 = h1.getAllGoalNumber() - h1.getAllLoseNumber();
											if (goalDifference2 == goalDifference1) {
												ret = h2.getAllGoalNumber() - h1.getAllGoalNumber();
											} else {
												ret = goalDifference2 - goalDifference1;
											}

										} else {
											ret = h2.getPoint() - h1.getPoint();
										}

										return ret;
									}
								});

								DataHelper.updateCountryData(activity, result);

								Toast.makeText(activity, " Group " + DataHelper.getGroupNameById(group) + " updated successful", Toast.LENGTH_LONG).show();

								// Group 8 is the last one; otherwise continue with the next group
								if (group == 8) {
									// After the last group, the in-memory country lists are
									// rebuilt from the database before observers are notified, so
									// the observers see all eight groups.
									GlobalValue.listCountries.clear();
									GlobalValue.listCountries.addAll(DatabaseUtility.getAllCountry(activity.getApplicationContext()));

									GlobalValue.listCountriesByGroup.clear();
									GlobalValue.listCountriesByGroup.addAll(DataHelper
											.getListCountriesByGroupIdFromDB(activity.getApplicationContext()));

									DataHelper.updateObservers();

									DataHelper.setIsUpdating(false);
								} else {
									getGroupDetail(activity, group + 1);
								}

							}

						}

						@Override
						public void onWSError() {
							DataHelper.setIsUpdating(false);
						}
					});
		}

	}

	/**
	 * Stores one match and its events. With allMatch, it moves on to matchID + 1 until match 64,
	 * then clears the updating flag and notifies observers. Example: starting at 60 with allMatch
	 * fetches 60, 61, 62, 63 and 64, in that order.
	 */
	public static void getMatchDetail(final Activity activity, final int matchID, final boolean allMatch) {
		final ArrayList<Match> match = new ArrayList<Match>();
		final ArrayList<Object> eventList = new ArrayList<Object>();
		if (NetworkUtility.getInstance(activity).checkNetworkStatus()) {
			DataHelper.setIsUpdating(true);
			ModelManager.getData(activity, true, WebServiceConfig.URL_GET_MATCH_DETAIL + matchID, new ModelManagerListener() {
				@Override
				public void OnSuccess(String data) {
					try {
						// Throws when the response carries no "data" object
						JSONObject d = new JSONObject(data);
						JSONObject matchDetail = d.getJSONObject("data");

						// The same response text is parsed three times: once for the data check,
						// once for the match and once for its events.
						match.add(JsonUtil.parserMatch(new JSONObject(data)));
						DataHelper.updateMatchIntoDB(activity, match);

						eventList.addAll(JsonUtil.parserListEvent(new JSONObject(data)));
						DataHelper.updateEventMatchIntoDB(activity, eventList);

						if (allMatch && matchID < 64) {
							getMatchDetail(activity, matchID + 1, allMatch);

						} else {
							DataHelper.setIsUpdating(false);
							DataHelper.updateObservers();
						}

					} catch (JSONException e) {
						DataHelper.setIsUpdating(false);
						DataHelper.updateObservers();
						e.printStackTrace();
					}

				}

				@Override
				public void onWSError() {
					DataHelper.setIsUpdating(false);
					DataHelper.updateObservers();
				}
			});
		}
	}

	/**
	 * Replaces the schedule with a single request. A JSON error is only logged, so the stored
	 * matches and observers are left untouched.
	 */
	public static void getAllScheduleMatch(final Activity activity) {
		if (NetworkUtility.getInstance(activity).checkNetworkStatus()) {
			ModelManager.getData(activity, true, WebServiceConfig.URL_GET_ALL_SCHEDULE, new ModelManagerListener() {

				@Override
				public void onWSError() {
					DataHelper.setIsUpdating(false);
				}

				@Override
				public void OnSuccess(String data) {
					try {
						ArrayList<Match> result = new ArrayList<Match>();
						result.addAll(JsonUtil.parserListMatch(new JSONObject(data)));
						DataHelper.updateMatchIntoDB(activity, result);

						DataHelper.updateObservers();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
		}
	}

	/**
	 * Sends the request without checking the network. It returns the same list that the success
	 * callback fills and stores in the database; an error response adds nothing to it.
	 */
	public static ArrayList<Object> getListEvent(final Activity activity, final int currentMatchId) {
		final ArrayList<Object> result = new ArrayList<Object>();
		ModelManager.getData(activity, true, WebServiceConfig.URL_GET_MATCH_DETAIL
				+ currentMatchId,

				new ModelManagerListener() {
					@Override
					public void onWSError() {

					}

					@Override
					public void OnSuccess(String data) {
						try {
							result.addAll(JsonUtil.parserListEvent(new JSONObject(data)));
							DataHelper.updateEventMatchIntoDB(activity, result);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		return result;
	}

	/**
	 * Returns the list that the callback fills with the group's matches; nothing from this
	 * response is written to the database.
	 */
	public ArrayList<Match> getMatchByGroup(final Activity activity, String group) {
		final ArrayList<Match> listMatchDetailGroups = new ArrayList<Match>();

		if (NetworkUtility.getInstance(activity).checkNetworkStatus()) {
			ModelManager.getData(activity, true, WebServiceConfig.URL_GET_MATCH_BY_GROUPD + group, new ModelManagerListener() {
				@Override
				public void onWSError() {

				}

				@Override
				public void OnSuccess(String data) {
					if (data != null) {
						try {
							listMatchDetailGroups.addAll(JsonUtil.parserListMatch(new JSONObject(data)));

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}
			});
		}
		return listMatchDetailGroups;
	}

	public  ArrayList<TopScoreInfo> getListTopScore(final Activity activity){
		final ArrayList<TopScoreInfo> result = new ArrayList<TopScoreInfo>();

		if (NetworkUtility.getInstance(activity).checkNetworkStatus()) {
			ModelManager.getData(activity, true, WebServiceConfig.URL_GET_TOP_SCORE, new ModelManagerListener() {
				@Override
				public void onWSError() {

				}

				@Override
				public void OnSuccess(String data) {
					result.addAll(JsonUtil.parserListTopScore(data));
				}


			});


		}else{

			// Offline, the top scorers come from the bundled json/sitemap.txt asset, parsed the
			// same way as a live response and added before the method returns.
			String data = AssetUtil.getString(activity, "json/sitemap.txt");
			result.addAll(JsonUtil.parserListTopScore(data));
		}

		return result;
	}
}
