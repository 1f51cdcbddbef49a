/*
 * Lists matches and lets the user narrow them by the country spinner, by the past, today and
 * upcoming labels, or by favourites, and opens a calendar screen. Every filter writes a list of
 * match ids from DataHelper into the shared GlobalValue.listCurrentMatch. bindListView then
 * rebuilds the adapter by looking up each id in GlobalValue.listAllMatch. The fragment is a
 * DataHelper observer from view creation until onDestroyView, and updateView rebinds on each
 * notification. After each filter change, changeColor highlights the active filter.
 */
package com.synolio.WorldCup2014.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.synolio.WorldCup2014.BaseFragment;
import com.synolio.WorldCup2014.CustomAdapter;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.SpinnerModel;
import com.synolio.WorldCup2014.activity.CalendarView;
import com.synolio.WorldCup2014.activity.DetailTeamActivity;
import com.synolio.WorldCup2014.activity.InfoMatchActivity;
import com.synolio.WorldCup2014.activity.MainActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.adapter.CalendarAdapter;
import com.synolio.WorldCup2014.adapter.MatchItem;
import com.synolio.WorldCup2014.adapter.ScheduleAdapter;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.object.Notify;
import com.synolio.WorldCup2014.utility.WebServiceUtility;

import java.util.ArrayList;

public class ScheduleFragment extends BaseFragment implements Notify {

	private ListView lsvSchedule;
	private TextView lblNoData;
	private TextView lblPast;
	private TextView lblToday;
	private TextView lblUpcoming;
	private Spinner spinnerCountry;
	private ImageView spinnerImage;
	private TextView spinnerText;
	/**
	 * Set to true only by filterByFavorite and changeColor(5); every other changeColor call clears
	 * it.
	 */
	private boolean isFilteredByFavorite;
	/**
	 * Set by resetSpinner so that the next spinner callback is ignored once and then cleared.
	 */
	private boolean isSpinnerReset;

	public ArrayList<SpinnerModel> CustomListViewValuesArr = new ArrayList<SpinnerModel>();
	private ImageView imageFavoriteFilter;
	private ImageView imageCalendar;
	private ScheduleAdapter scheduleAdapter;

	private CalendarAdapter calendarAdapter;

	@Override
	public void updateView() {
		Log.v("popo ", "updateView Schedule Fragmment");
		bindListView();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.page_schedule_v, container, false);
		 
		// This is paired with unregisterObserver in onDestroyView, so DataHelper can call
		// updateView only while this view exists.
		DataHelper.registerObserver(this);
		DataHelper.setScheduleFragment(this);
		
		
		// initUi must run first, because initData needs spinnerCountry and loadSchedule needs
		// scheduleAdapter.
		initUi(view);
        initData();

		loadSchedule();

		view.setFocusable(true);
		// Whenever the view loses focus, MainActivity's filter image is switched off.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(" popo","qqqqqqqqqqqqqqqqqqqqq  OnFocusChange");
                if (!hasFocus)
                {
                	((MainActivity)getActivity()).changeFilterImage(false);
                	
                }
            }
		});

		
		return view;
	}

	private void loadSchedule() {
		bindListView();
		settingControl();
	}

	public void refreshFromWebService() {
		 WebServiceUtility.getMatchDetail(getActivity(),1, true);
	}
	
	/**
	 * Called once data is ready: it rebinds the list, closes the progress dialog and attaches the
	 * listeners again. That also selects position 32 again.
	 */
	public void callAPI(){
		bindListView();
		
		closeProgressDialog();
			settingControl();
	}

	private void settingControl() {
		/*--Spinner---------------------------------------------------------------------*/
		spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View view, int position,
					long id) {
				// A reset by resetSpinner keeps the list its caller has set meanwhile.
				if (isSpinnerReset) {
					isSpinnerReset = false;
					return;
				}
				// Do the query and show the list...
				// position 32 is the "all countries" entry
				if(position == 32)
				{	
					GlobalValue.listCurrentMatch = DataHelper.getListAllMatchId();
				}
				else
				{
					// Any other position indexes listCountries directly, so the spinner rows must
					// be in the same order as that list.
					GlobalValue.currentCountryName = GlobalValue.listCountries.get(position).getCountryName();
					
					GlobalValue.listCurrentMatch = DataHelper.getListMatchIdByCountry(GlobalValue.currentCountryName);
					Log.w("", "==========   Position:"+position);
					Log.w("", "==========CountryName:"+GlobalValue.currentCountryName);
				}
				// Case 4 highlights nothing, so a country filter leaves all three time labels
				// white.
				changeColor(4);
				bindListView();
				
			}
				
			public void onNothingSelected(AdapterView<?> parentView) {
				GlobalValue.listCurrentMatch = DataHelper.getListAllMatchId();
				bindListView();
				changeColor(4);
			}
		});
		// Selecting all countries makes the listener load every match. The spinner, hidden in
		// initUi, becomes visible only after its listener is attached.
		spinnerCountry.setSelection(32,true); 
		spinnerCountry.setVisibility(View.VISIBLE);
		// Xu ly khi click vao tung Item trong Lissview cua Result
	    lsvSchedule.setOnItemClickListener(new AdapterView.OnItemClickListener()
	    {
	    	 public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	    	 {
	    		 // bindListView adds one row per id in order, so the row position is also the
	    		 // index into listCurrentMatch. Match id n sits at index n-1 in listAllMatch; for
	    		 // example, id 5 is read from index 4.
	    		 Integer matchId = GlobalValue.listCurrentMatch.get(position);
	    		 Match match = GlobalValue.listAllMatch.get(matchId-1);
	    		 // The match is handed over through a static field, so it must be set before the
	    		 // activity starts.
	    		 InfoMatchActivity.currentMatch = match;
	    		 
	    		 Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
	    		 startActivity(intent);
	    	    
	    	 }                 
	    });
	    
		// Show Class: Calendar
		imageCalendar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unlike resetSpinner, this leaves the skip flag unset, so the spinner callback
				// still replaces the list with all matches.
				clearSpinnerSelection();
				Intent intent = new Intent(getActivity(), CalendarView.class);
				startActivity(intent);
				changeColor(6);
			}
		});

		lblPast.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The reset comes before the new list is assigned, so the deferred spinner
				// callback skips instead of overwriting it.
				resetSpinner();
				// Past, Today and Upcoming pass 1, 2 and 3 to DataHelper, the same numbers each
				// passes to changeColor.
				GlobalValue.listCurrentMatch = DataHelper.getListMatchIdByTime(1);
				bindListView();
				
				changeColor(1);
			}
		});

		lblToday.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resetSpinner();
				GlobalValue.listCurrentMatch = DataHelper.getListMatchIdByTime(2);
				bindListView();
				
				changeColor(2);
			}
		});

		lblUpcoming.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resetSpinner();
				GlobalValue.listCurrentMatch = DataHelper.getListMatchIdByTime(3);
				
				changeColor(3);
				bindListView();
			}
		});
		
	}
	
	/**
	 * The adapter is emptied first, so the rows always mirror the current listCurrentMatch.
	 */
	private void bindListView() {
		scheduleAdapter.clear();

		for (Integer item : GlobalValue.listCurrentMatch) {
			 Log.w("", " \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\ item:"+item);
			 Match match = GlobalValue.listAllMatch.get(item-1);
			 scheduleAdapter.add(new MatchItem(match));
		}
		// lblNoData is shown only when the current id list is empty.
		if (GlobalValue.listCurrentMatch != null
				&& GlobalValue.listCurrentMatch.size() > 0) {
			lblNoData.setVisibility(View.GONE);
		} else {
			lblNoData.setVisibility(View.VISIBLE);
		}
	}

	private void initUi(View view) {
		lsvSchedule = (ListView) view.findViewById(R.id.lsvTab1);
		lblNoData = (TextView) view.findViewById(R.id.lblNoData);

		lblPast = (TextView) view.findViewById(R.id.lblPast);
		lblToday = (TextView) view.findViewById(R.id.lblToday);
		lblUpcoming = (TextView) view.findViewById(R.id.lblUpcomming);
		lblUpcoming.setSelected(true);
		lblPast.setClickable(true);
		
		spinnerCountry = (Spinner) view.findViewById(R.id.spinner);
		// Hidden until settingControl has attached the selection listener.
		spinnerCountry.setVisibility(View.GONE);
		spinnerText = (TextView)view.findViewById(R.id.spinner_country);
		spinnerImage = (ImageView) view.findViewById(R.id.spinner_image);
		imageCalendar = (ImageView) view.findViewById(R.id.imageCalendar);
		
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The adapter starts empty; only bindListView fills it.
		scheduleAdapter = new ScheduleAdapter(getActivity(), inflater, new ArrayList<>());
		lsvSchedule.setAdapter(scheduleAdapter);
		
	}

	private void initData() {
		
			CustomAdapter adapterCountryList = new CustomAdapter(getActivity(),
					R.layout.spinner_rows, (ArrayList)GlobalValue.listImageInfo, getResources());
			spinnerCountry.setAdapter(adapterCountryList);
		
	}

	/**
	 * First every control is reset: the three labels turn white, the favourite flag and
	 * MainActivity's filter image are cleared, and the calendar icon is restored. Then who picks
	 * what to highlight: 1 to 3 turn the matching label yellow, 4 adds nothing, 5 marks
	 * favourites, and 6 marks the calendar.
	 */
	private void changeColor(int who) {
		
		lblPast.setTextColor(getResources().getColor(R.color.white_text));
		lblToday.setTextColor(getResources().getColor(R.color.white_text));
		lblUpcoming.setTextColor(getResources().getColor(R.color.white_text));
		isFilteredByFavorite = false;
		
		((MainActivity)getActivity()).changeFilterImage(false);
		imageCalendar.setImageResource(R.drawable.calendar);
		
		
		switch (who) 
		{
		case 1:
			lblPast.setTextColor(getResources().getColor(R.color.yellow_text));
			break;
		case 2:
			lblToday
					.setTextColor(getResources().getColor(R.color.yellow_text));
			break;
		case 3:
			lblUpcoming.setTextColor(getResources().getColor(R.color.yellow_text));
			break;
		case 4:
			break;
		case 5: // state of Favorite Button 
			isFilteredByFavorite = true;
			((MainActivity)getActivity()).changeFilterImage(true);
			break;
			
		case 6: // state of Calendar Button 
			imageCalendar.setImageResource(R.drawable.calendar_selected);
		default:
			break;
		}
	}
	
	public boolean getIsFilteredByFavorite (){
		return isFilteredByFavorite;
	}
	
	public void filterByFavorite(){
		isFilteredByFavorite = true;
		resetSpinner();
		GlobalValue.listCurrentMatch = DataHelper.getListMatchIdByFavorite();
		bindListView();
		// changeColor begins by clearing isFilteredByFavorite, and case 5 sets it back to true.
		changeColor(5);
	}		

	/**
	 * DetailTeamActivity reads the chosen team from GlobalValue.currentCountry, so it is set
	 * before the start.
	 */
	public void teamDetailShow(Country team) {
		// set current country
		GlobalValue.currentCountry = team;
		// show detail team screen
		Intent intent = new Intent(getActivity(), DetailTeamActivity.class);
		startActivity(intent);
				
	}
	
	/**
	 * Puts the spinner back on all countries. The spinner tells its listener only later, from the
	 * message queue, so the listener skips that call instead of replacing the list set meanwhile.
	 */
	private void resetSpinner() {
		// The flag is set only when the position actually changes. Selecting 32 while already on
		// 32 produces no callback, so a set flag would then swallow the user's next real choice.
		isSpinnerReset = spinnerCountry.getSelectedItemPosition() != 32;
		spinnerCountry.setSelection(32,true);
	}

	public void clearSpinnerSelection() {
			spinnerCountry.setSelection(32,true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this, DataHelper would keep notifying a fragment whose views are gone.
		DataHelper.unregisterObserver(this);
	}
}
