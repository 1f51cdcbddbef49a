package com.synolio.WorldCup2014.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.adapter.CalendarAdapter;
import com.synolio.WorldCup2014.adapter.ItemList;
import com.synolio.WorldCup2014.adapter.MatchItem;
import com.synolio.WorldCup2014.adapter.ScheduleAdapter;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.utility.StringUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The tournament's days, 12 June to 13 July 2014, as a week grid with the match days marked.
 * Picking a day lists its matches below; a match opens InfoMatchActivity. Days are the day part
 * of Match.getMatchDate() ("yyyy-MM-dd HH:mm").
 */
public class CalendarView extends BaseActionBarActivity {
	private static final String FIRST_DAY = "2014-06-12";
	private static final String LAST_DAY = "2014-07-13";

	private GridView grdDays;
	private ListView lsvMatches;
	private TextView lblDay;
	private TextView lblNoMatch;
	private CalendarAdapter calendarAdapter;
	private ScheduleAdapter scheduleAdapter;
	private ArrayList<Match> listDayMatch = new ArrayList<Match>();
	private String selectedDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_calendar);
		initUi();
		initData();
		initControl();
	}

	/**
	 * Rebinds on every return, so favourites or results changed on the match screen show here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshView();
	}

	private void initUi() {
		grdDays = (GridView) findViewById(R.id.grdCalendarDays);
		lsvMatches = (ListView) findViewById(R.id.lsvCalendarMatches);
		lblDay = (TextView) findViewById(R.id.lblCalendarDay);
		lblNoMatch = (TextView) findViewById(R.id.lblCalendarNoMatch);
	}

	private void initData() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar calendar = new GregorianCalendar(2014, Calendar.JUNE, 12);
		ArrayList<String> days = new ArrayList<String>();
		// The grid's weeks start on Monday; empty cells fill the days before the first one.
		int emptyCells = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		for (int i = 0; i < emptyCells; i++) {
			days.add(null);
		}
		String day = format.format(calendar.getTime());
		while (day.compareTo(LAST_DAY) <= 0) {
			days.add(day);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			day = format.format(calendar.getTime());
		}
		calendarAdapter = new CalendarAdapter(this, days);
		grdDays.setAdapter(calendarAdapter);

		selectedDay = FIRST_DAY;
		calendarAdapter.setSelectedDay(selectedDay);

		scheduleAdapter = new ScheduleAdapter(this, getLayoutInflater(), new ArrayList<ItemList>());
		lsvMatches.setAdapter(scheduleAdapter);
	}

	private void initControl() {
		grdDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String day = calendarAdapter.getItem(position);
				if (day == null) {
					return;
				}
				selectedDay = day;
				calendarAdapter.setSelectedDay(selectedDay);
				bindMatches();
			}
		});

		lsvMatches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are added in listDayMatch order. The match goes to the detail screen
				// through the static field, the Intent carries no extras.
				InfoMatchActivity.currentMatch = listDayMatch.get(position);
				Intent intent = new Intent(CalendarView.this, InfoMatchActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Marks the days that have matches.
	 */
	private void bindDays() {
		Set<String> matchDays = new HashSet<String>();
		for (Match match : GlobalValue.listAllMatch) {
			matchDays.add(getDay(match));
		}
		calendarAdapter.setMatchDays(matchDays);
	}

	/**
	 * Lists the selected day's matches by kick-off time.
	 */
	private void bindMatches() {
		listDayMatch.clear();
		for (Match match : GlobalValue.listAllMatch) {
			if (selectedDay.equals(getDay(match))) {
				listDayMatch.add(match);
			}
		}
		// "yyyy-MM-dd HH:mm" sorts by time as text.
		Collections.sort(listDayMatch, new Comparator<Match>() {
			@Override
			public int compare(Match m1, Match m2) {
				return m1.getMatchDate().compareTo(m2.getMatchDate());
			}
		});

		scheduleAdapter.clear();
		for (Match match : listDayMatch) {
			scheduleAdapter.add(new MatchItem(match));
		}

		lblDay.setText(StringUtility.formatDate("yyyy-MM-dd", selectedDay, "EEEE, MMMM d, yyyy"));
		if (listDayMatch.size() > 0) {
			lblNoMatch.setVisibility(View.GONE);
		} else {
			lblNoMatch.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The day part "yyyy-MM-dd" of the match date, or "" when the date is missing.
	 */
	private String getDay(Match match) {
		String date = match.getMatchDate();
		if (date == null || date.length() < 10) {
			return "";
		}
		return date.substring(0, 10);
	}

	/**
	 * Nothing to fetch: the days and matches are redrawn from the loaded data.
	 */
	@Override
	protected void refreshView() {
		bindDays();
		bindMatches();
	}

	@Override
	protected String titleText() {
		return null;
	}

	@Override
	protected int adsLayoutId() {
		return 0;
	}
}
