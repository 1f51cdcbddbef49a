/*
 * Draws the knockout bracket for matches 49 through 64 and opens a match's detail screen when it
 * is tapped. onCreateView inflates the layout, initUI looks up every flag, label, score and
 * container view once, and bindData fills them from DataHelper's match list by fixed positions 48
 * to 63. Views are held in one field per match instead of in collections, so each match has its
 * own copied block in both initUI and bindData, and initUI must run before bindData or those
 * fields are still null. For the third-place and final matches, bindData chooses the bronze and
 * champion flags by comparing each side with the winner ID. A tap stores the match in a static
 * field on InfoMatchActivity and starts that activity, and DataHelper rebinds the bracket through
 * updateView between onCreateView's registration and onDestroyView's unregistration.
 */
package com.synolio.WorldCup2014.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolio.WorldCup2014.BaseFragment;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.InfoMatchActivity;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.object.Notify;
import com.synolio.WorldCup2014.utility.DebugLog;

import java.util.ArrayList;

/**
 * Implements Notify so that, once registered in onCreateView, DataHelper can call updateView on
 * this fragment to rebind the bracket into the views it already holds.
 */
public class TreeMapFragment extends BaseFragment implements Notify {

	/**
	 * One container view per match, given its click listener in bindData; Match64 is the view with
	 * id ChampionLayout. initUI looks up no container for match 63, so that match takes its taps
	 * on flag1Match63, flag2Match63 and flagBronze instead.
	 */
	private LinearLayout Match49,Match50,Match51,Match52,Match53,Match54,Match55,Match56,Match57,Match58,Match59,Match60,Match61,Match62,Match63,Match64 ;
	/**
	 * Left and right flags of each match; bindData gives every one a drawable id from
	 * DataHelper.getFlagIDbyCountryId using the match's country1 or country2 id.
	 */
	private ImageView flag1Match49,flag1Match50,flag1Match51,flag1Match52,flag1Match53,flag1Match54,flag1Match55,flag1Match56,flag1Match57,flag1Match58,flag1Match59,flag1Match60,flag1Match61,flag1Match62,flag1Match63,flag1Match64 ;
	private ImageView flag2Match49,flag2Match50,flag2Match51,flag2Match52,flag2Match53,flag2Match54,flag2Match55,flag2Match56,flag2Match57,flag2Match58,flag2Match59,flag2Match60,flag2Match61,flag2Match62,flag2Match63,flag2Match64;
	/**
	 * flagChampion shows the side of match 64 that equals its winner ID and flagBronze the same
	 * for match 63; when neither side equals it, both fall back to the flag for country id 33.
	 */
	private ImageView flagChampion,flagBronze ;
	
	/**
	 * Each info label gets the text from the Match's getMatchDateByZone; match 63 has none, and
	 * match 64's is the view with id Match64_Date_text.
	 */
	private TextView textMatch49info,textMatch50info,textMatch51info,textMatch52info,textMatch53info,textMatch54info,textMatch55info,textMatch56info,textMatch57info,textMatch58info,textMatch59info,textMatch60info,textMatch61info,textMatch62info,textMatch63info,textMatch64info;
	/**
	 * These labels are handed to the Match's getTextMatchCountry1 or getTextMatchCountry2 and the
	 * field is overwritten with whatever view comes back, so the next bind passes in that returned
	 * view rather than the one initUI found.
	 */
	private TextView textMatch49Country1,textMatch49Country2,textMatch50Country1,textMatch50Country2,textMatch51Country1,textMatch51Country2,textMatch52Country1,textMatch52Country2,textMatch53Country1,textMatch53Country2,textMatch54Country1,textMatch54Country2,textMatch55Country1,textMatch55Country2,textMatch56Country1,textMatch56Country2,textMatch57Country1,textMatch57Country2,textMatch58Country1,textMatch58Country2,textMatch59Country1,textMatch59Country2,textMatch60Country1,textMatch60Country2,textMatch61Country1,textMatch61Country2,textMatch62Country1,textMatch62Country2,textMatch63Country1,textMatch63Country2,textMatch64Country1,textMatch64Country2;
	
	/**
	 * Score labels, passed through getTextGoals1Match and getTextGoals2Match the same way; for
	 * match 64 they are the views with ids W_D_L_Country1_text and W_D_L_country2_text.
	 */
	private TextView textGoals1_match49,textGoals1_match50,textGoals1_match51,textGoals1_match52,textGoals1_match53,textGoals1_match54,textGoals1_match55,textGoals1_match56,textGoals1_match57,textGoals1_match58,textGoals1_match59,textGoals1_match60,textGoals1_match61,textGoals1_match62,textGoals1_match63,textGoals1_match64;
	private TextView textGoals2_match49,textGoals2_match50,textGoals2_match51,textGoals2_match52,textGoals2_match53,textGoals2_match54,textGoals2_match55,textGoals2_match56,textGoals2_match57,textGoals2_match58,textGoals2_match59,textGoals2_match60,textGoals2_match61,textGoals2_match62,textGoals2_match63,textGoals2_match64;
	/**
	 * Per-side row containers, also passed to the Match and replaced by its return value; match
	 * 64's pair are the views with ids Semifinal1_layout and Semifinal2_layout.
	 */
	private LinearLayout layoutCountry1Match49,layoutCountry1Match50,layoutCountry1Match51,layoutCountry1Match52,layoutCountry1Match53,layoutCountry1Match54,layoutCountry1Match55,layoutCountry1Match56,layoutCountry1Match57,layoutCountry1Match58,layoutCountry1Match59,layoutCountry1Match60,layoutCountry1Match61,layoutCountry1Match62,layoutCountry1Match63,layoutCountry1Match64 ;
	private LinearLayout layoutCountry2Match49,layoutCountry2Match50,layoutCountry2Match51,layoutCountry2Match52,layoutCountry2Match53,layoutCountry2Match54,layoutCountry2Match55,layoutCountry2Match56,layoutCountry2Match57,layoutCountry2Match58,layoutCountry2Match59,layoutCountry2Match60,layoutCountry2Match61,layoutCountry2Match62,layoutCountry2Match63,layoutCountry2Match64 ;
	
	/**
	 * Name of the final's winner; bindData writes it only when one side of match 64 equals the
	 * winner ID, otherwise it keeps its current text.
	 */
	private TextView text_Champion;
	/**
	 * Show the champion's W and L counts with leading spaces, or a dash when the final has no
	 * winner yet.
	 */
	private TextView text_Won;
	private TextView text_Lose;
	/**
	 * initUI only marks these two as selected; bindData never sets them, so their text comes from
	 * the layout.
	 */
	private TextView text_WordWon;
	private TextView text_WordLose;
	
	/**
	 * match is a scratch reference reassigned at the top of each block in bindData. The click
	 * listeners declare their own local Match and read it from GlobalValue when tapped, so moving
	 * on to the next block does not change which match an earlier listener opens.
	 */
	private Match match,match49,match50,match51,match52,match53,match54,match55,match56,match57,match58,match59,match60,match61,match62,match63,match64;
	/**
	 * Country lookups for each side, refreshed on every bind; the match64 pair is read again below
	 * to name the champion and show its W and L counts.
	 */
	private Country match49_country1,match49_country2,match50_country1,match50_country2,match51_country1,match51_country2,match52_country1,match52_country2,match53_country1,match53_country2,match54_country1,match54_country2,match55_country1,match55_country2,match56_country1,match56_country2,match57_country1,match57_country2,match58_country1,match58_country2,match59_country1,match59_country2,match60_country1,match60_country2,match61_country1,match61_country2,match62_country1,match62_country2,match63_country1,match63_country2,match64_country1,match64_country2;
	
	
	private ArrayList<ImageView>listflag1Match;
	private ArrayList<ImageView> listflag2Match;
	private ArrayList<TextView>listTexMatchinfo;
	private ArrayList<TextView>listTextMatchCountry1;
	private ArrayList<TextView>listTextMatchCountry2;
	
	private ArrayList<Match> listMatchfn;
	private ArrayList<Match> listMatchtp;
	private ArrayList<Match> listMatch116;
	private ArrayList<Match> listMatch18;
	private ArrayList<Match> listMatch14;
	/**
	 * Replaced on every bind with DataHelper's full match list; bindData indexes up to 63, so the
	 * list needs at least 64 entries or get throws IndexOutOfBoundsException.
	 */
	private ArrayList<Match> listMatch;
	private ArrayList<Country> listCountry2;
	private ArrayList<Country> listCountry1;
	
	private Country win49 , lose61 ,lose62 ,win63 , win64;
	private Country win50 , win51 ,win52 ,win53 , win54;
	private Country win55 , win56 ,win57 ,win58 , win59,win60,win61,win62;
	
	private Country match_country1, match_country2;
	
	
	/**
	 * Order matters here: the views must exist before bindData writes into them, and registration
	 * comes last so no update can arrive before the first bind has run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.page_treemap, container, false);
		// Fills every view field; bindData dereferences them without null checks, so this must run
		// first.
		initUI(view);
		loadData();
		// A finished refresh of the matches tells the observers; updateView rebinds the tree.
		DataHelper.registerObserver(this);
		return view;
	}

	/**
	 * Called by DataHelper through Notify after a data change; it rebinds into the existing views
	 * without inflating again, and each setOnClickListener call in bindData replaces the listener
	 * left by the previous bind.
	 */
	@Override
	public void updateView() {
		loadData();
	}

	/**
	 * Public entry point used by onCreateView and updateView; it only delegates to bindData.
	 */
	public void loadData(){
		
		bindData();
	}
	
	/**
	 * Rebinds all sixteen matches in bracket order from one fresh read of the match list. The list
	 * position is the match number minus one, for example match 57 is at position 56. Blocks 49 to
	 * 62 and 64 bind date, flags, names, scores, row containers and a click listener; block 63
	 * binds flags and the bronze slot only, and block 64 also fills the champion area.
	 */
	private void bindData(){
	
		// Read once per bind, so every block below sees the same list even if DataHelper replaces
		// it while bindData runs.
		listMatch = DataHelper.getInstance().getListAllMatch();
		
		//match 49
		
		match = listMatch.get(48);
		// Position 48 is match 49, the first knockout match; the two Country lookups are stored
		// but only the match 64 pair is used again.
		match49_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match49_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		// The Match formats its own date text; this fragment adds nothing to it.
		textMatch49info.setText(match.getMatchDateByZone());
		// The flag id comes straight from the country id rather than from the Country object
		// looked up above, so the flag does not depend on that lookup.
		flag1Match49.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match49.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		// The returned view is stored back into the field, so later binds and this block's
		// remaining calls use the view the Match hands back.
		textMatch49Country1 = match.getTextMatchCountry1(textMatch49Country1);
		textMatch49Country2 = match.getTextMatchCountry2(textMatch49Country2);
		textGoals1_match49 = match.getTextGoals1Match(textGoals1_match49);
		textGoals2_match49 = match.getTextGoals2Match(textGoals2_match49);
		// Row containers go through the Match in the same way as the labels, and their return
		// values are kept too.
		layoutCountry1Match49 = match.getLayoutCountry1Match(layoutCountry1Match49);
		layoutCountry2Match49 = match.getLayoutCountry2Match(layoutCountry2Match49);
		// A new listener is created on every bind and replaces the previous one on the same
		// container.
		Match49.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads GlobalValue.listAllMatch at tap time rather than listMatch, so the
				// hard-coded position 48 must stay in step with the get(48) that bound this block.
				Match match = GlobalValue.listAllMatch.get(48);
				// The intent carries no extras; InfoMatchActivity gets the match only through this
				// static field, which is why it is set before startActivity.
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		// Logs country1, winner ID and status of match 49 for diagnosis; nothing on screen depends
		// on these calls.
		DebugLog.e("tree map match 49 c1+++++++++++++++++", match.getCountry1()+"+++++++++++++++++");
		DebugLog.e("tree map match 49 wID+++++++++++++++++", match.getwinnerID()+"+++++++++++++++++");
		DebugLog.e("tree map match 49 MS+++++++++++++++++", match.getMatchStatus()+"+++++++++++++++++");
		
		//match 50
		
		match = listMatch.get(49);
		// Match 50 is at position 49 and is bound the same way as match 49.
		match50_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match50_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch50info.setText(match.getMatchDateByZone());
		flag1Match50.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match50.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch50Country1 = match.getTextMatchCountry1(textMatch50Country1);
		textMatch50Country2 = match.getTextMatchCountry2(textMatch50Country2);
		textGoals1_match50 = match.getTextGoals1Match(textGoals1_match50);
		textGoals2_match50 = match.getTextGoals2Match(textGoals2_match50);
		layoutCountry1Match50 = match.getLayoutCountry1Match(layoutCountry1Match50);
		layoutCountry2Match50 = match.getLayoutCountry2Match(layoutCountry2Match50);
		// The listener's position 49 has to equal the get(49) used to bind this block, or a tap
		// opens a different match than the one shown.
		Match50.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(49);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		// Both log lines share one tag and differ only by value, first country1 then the winner
		// ID.
		DebugLog.e("tree map match 50 +++++++++++++++++", match.getCountry1()+"+++++++++++++++++");
		DebugLog.e("tree map match 50 +++++++++++++++++", match.getwinnerID()+"+++++++++++++++++");
			
		//match 51
		match = listMatch.get(50);
		// Match 51, position 50; initUI found its container and first flag under the ids match51
		// and falg1_match51, which must keep matching the layout.
		match51_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match51_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch51info.setText(match.getMatchDateByZone());
		flag1Match51.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match51.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch51Country1 = match.getTextMatchCountry1(textMatch51Country1);
		textMatch51Country2 = match.getTextMatchCountry2(textMatch51Country2);
		textGoals1_match51 = match.getTextGoals1Match(textGoals1_match51);
		textGoals2_match51 = match.getTextGoals2Match(textGoals2_match51);
		layoutCountry1Match51 = match.getLayoutCountry1Match(layoutCountry1Match51);
		layoutCountry2Match51 = match.getLayoutCountry2Match(layoutCountry2Match51);
		
		// Taps on match 51 open position 50 of GlobalValue.listAllMatch.
		Match51.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(50);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		
		DebugLog.e("tree map match 51 +++++++++++++++++", match.getCountry1()+"+++++++++++++++++");
		DebugLog.e("tree map match 51 +++++++++++++++++", match.getwinnerID()+"+++++++++++++++++");
		
		
		//match 52
		match = listMatch.get(51);
		// Match 52, position 51, last of the first four blocks that are followed by country and
		// winner logging.
		match52_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match52_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch52info.setText(match.getMatchDateByZone());
		flag1Match52.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match52.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch52Country1 = match.getTextMatchCountry1(textMatch52Country1);
		textMatch52Country2 = match.getTextMatchCountry2(textMatch52Country2);
		textGoals1_match52 = match.getTextGoals1Match(textGoals1_match52);
		textGoals2_match52 = match.getTextGoals2Match(textGoals2_match52);
		layoutCountry1Match52 = match.getLayoutCountry1Match(layoutCountry1Match52);
		layoutCountry2Match52 = match.getLayoutCountry2Match(layoutCountry2Match52);
		Match52.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(51);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		DebugLog.e("tree map match 52 +++++++++++++++++", match.getCountry1()+"+++++++++++++++++");
		DebugLog.e("tree map match 52 +++++++++++++++++", match.getwinnerID()+"+++++++++++++++++");
		
		//match 53
		match = listMatch.get(52);
		// Match 53, position 52; this block binds and sets its listener but logs nothing.
		match53_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match53_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch53info.setText(match.getMatchDateByZone());
		flag1Match53.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match53.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch53Country1 = match.getTextMatchCountry1(textMatch53Country1);
		textMatch53Country2 = match.getTextMatchCountry2(textMatch53Country2);
		
		textGoals1_match53 = match.getTextGoals1Match(textGoals1_match53);
		textGoals2_match53 = match.getTextGoals2Match(textGoals2_match53);
		layoutCountry1Match53 = match.getLayoutCountry1Match(layoutCountry1Match53);
		layoutCountry2Match53 = match.getLayoutCountry2Match(layoutCountry2Match53);
		// Same handoff as above, with position 52 kept in step with the bind.
		Match53.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(52);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		//match 54
		match = listMatch.get(53);
		// Match 54, position 53.
		match54_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match54_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch54info.setText(match.getMatchDateByZone());
		flag1Match54.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match54.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch54Country1 = match.getTextMatchCountry1(textMatch54Country1);
		textMatch54Country2 = match.getTextMatchCountry2(textMatch54Country2);
		
		textGoals1_match54 = match.getTextGoals1Match(textGoals1_match54);
		textGoals2_match54 = match.getTextGoals2Match(textGoals2_match54);

		layoutCountry1Match54 = match.getLayoutCountry1Match(layoutCountry1Match54);
		layoutCountry2Match54 = match.getLayoutCountry2Match(layoutCountry2Match54);
		Match54.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(53);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
	
		// This log and the ones after it use a tag without the match number, so log lines from
		// different blocks can be told apart only by their order.
		DebugLog.e("tree map +++++++++++++++++", match.getCountry1()+"+++++++++++++++++");
		
		//match 55
		match = listMatch.get(54);
		// Match 55, position 54.
		match55_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match55_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch55info.setText(match.getMatchDateByZone());
		flag1Match55.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match55.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch55Country1 = match.getTextMatchCountry1(textMatch55Country1);
		textMatch55Country2 = match.getTextMatchCountry2(textMatch55Country2);
	
		textGoals1_match55 = match.getTextGoals1Match(textGoals1_match55);
		textGoals2_match55 = match.getTextGoals2Match(textGoals2_match55);

		layoutCountry1Match55 = match.getLayoutCountry1Match(layoutCountry1Match55);
		layoutCountry2Match55 = match.getLayoutCountry2Match(layoutCountry2Match55);
		Match55.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(54);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		
		// Logs match 55's status rather than a country id.
		DebugLog.e("tree map +++++++++++++++++", match.getMatchStatus()+"+++++++++++++++++");
		
		//match 56
		match = listMatch.get(55);
		// Match 56, position 55.
		match56_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match56_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch56info.setText(match.getMatchDateByZone());
		flag1Match56.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match56.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch56Country1 = match.getTextMatchCountry1(textMatch56Country1);
		textMatch56Country2 = match.getTextMatchCountry2(textMatch56Country2);
	
		textGoals1_match56 = match.getTextGoals1Match(textGoals1_match56);
		textGoals2_match56 = match.getTextGoals2Match(textGoals2_match56);
	
		layoutCountry1Match56 = match.getLayoutCountry1Match(layoutCountry1Match56);
		layoutCountry2Match56 = match.getLayoutCountry2Match(layoutCountry2Match56);
		// The tap handler for match 56 reads position 55.
		Match56.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(55);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		
		//match 57
		match = listMatch.get(56);
		// Match 57, position 56.
		match57_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match57_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch57info.setText(match.getMatchDateByZone());
		flag1Match57.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match57.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch57Country1 = match.getTextMatchCountry1(textMatch57Country1);
		textMatch57Country2 = match.getTextMatchCountry2(textMatch57Country2);
	
		textGoals1_match57 = match.getTextGoals1Match(textGoals1_match57);
		textGoals2_match57 = match.getTextGoals2Match(textGoals2_match57);

		layoutCountry1Match57 = match.getLayoutCountry1Match(layoutCountry1Match57);
		layoutCountry2Match57 = match.getLayoutCountry2Match(layoutCountry2Match57);
		Match57.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(56);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		
		DebugLog.e("tree map +++++++++++++++++", match.getCountry1()+"+++++++++++++++++");
		
		//match 58
		match = listMatch.get(57);
		// Match 58, position 57.
		match58_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match58_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch58info.setText(match.getMatchDateByZone());
		flag1Match58.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match58.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch58Country1 = match.getTextMatchCountry1(textMatch58Country1);
		textMatch58Country2 = match.getTextMatchCountry2(textMatch58Country2);
	
		textGoals1_match58 = match.getTextGoals1Match(textGoals1_match58);
		textGoals2_match58 = match.getTextGoals2Match(textGoals2_match58);
	
		layoutCountry1Match58 = match.getLayoutCountry1Match(layoutCountry1Match58);
		layoutCountry2Match58 = match.getLayoutCountry2Match(layoutCountry2Match58);
		
		Match58.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(57);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
			
		
		//match 59
		match = listMatch.get(58);
		// Match 59, position 58; its name labels and first row container were found under ids
		// spelled textMatch59_Country1, textMatch59_Country2 and layout_county1_match59.
		match59_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match59_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch59info.setText(match.getMatchDateByZone());
		flag1Match59.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match59.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch59Country1 = match.getTextMatchCountry1(textMatch59Country1);
		textMatch59Country2 = match.getTextMatchCountry2(textMatch59Country2);
	
		textGoals1_match59 = match.getTextGoals1Match(textGoals1_match59);
		textGoals2_match59 = match.getTextGoals2Match(textGoals2_match59);
	
		layoutCountry1Match59 = match.getLayoutCountry1Match(layoutCountry1Match59);
		layoutCountry2Match59 = match.getLayoutCountry2Match(layoutCountry2Match59);
		
		// Position 58 here must match the get(58) above.
		Match59.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(58);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		DebugLog.e("tree map +++++++++++++++++", match.getCountry1()+"+++++++++++++++++");
		
		//match 60
		match = listMatch.get(59);
		// Match 60, position 59.
		match60_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match60_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch60info.setText(match.getMatchDateByZone());
		flag1Match60.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match60.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch60Country1 = match.getTextMatchCountry1(textMatch60Country1);
		textMatch60Country2 = match.getTextMatchCountry2(textMatch60Country2);
	
		textGoals1_match60 = match.getTextGoals1Match(textGoals1_match60);
		textGoals2_match60 = match.getTextGoals2Match(textGoals2_match60);
		layoutCountry1Match60 = match.getLayoutCountry1Match(layoutCountry1Match60);
		layoutCountry2Match60 = match.getLayoutCountry2Match(layoutCountry2Match60);
		
		Match60.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(59);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		
		
		//match 61
		match = listMatch.get(60);
		// Match 61, position 60.
		match61_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match61_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch61info.setText(match.getMatchDateByZone());
		flag1Match61.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match61.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch61Country1 = match.getTextMatchCountry1(textMatch61Country1);
		textMatch61Country2 = match.getTextMatchCountry2(textMatch61Country2);
	
		textGoals1_match61 = match.getTextGoals1Match(textGoals1_match61);
		textGoals2_match61 = match.getTextGoals2Match(textGoals2_match61);

		layoutCountry1Match61 = match.getLayoutCountry1Match(layoutCountry1Match61);
		layoutCountry2Match61 = match.getLayoutCountry2Match(layoutCountry2Match61);
		
		// Logs match 61's status before its listener is set; order has no effect on the screen.
		DebugLog.e("tree map +++++++++++++++++", match.getMatchStatus()+"+++++++++++++++++");
		
		Match61.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(60);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});
		
		//match 62
		match = listMatch.get(61);
		// Match 62, position 61, the last of the matches bound with date, names, scores and row
		// containers before the third-place match.
		match62_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match62_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch62info.setText(match.getMatchDateByZone());
		flag1Match62.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match62.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch62Country1 = match.getTextMatchCountry1(textMatch62Country1);
		textMatch62Country2 = match.getTextMatchCountry2(textMatch62Country2);
	
		textGoals1_match62 = match.getTextGoals1Match(textGoals1_match62);
		textGoals2_match62 = match.getTextGoals2Match(textGoals2_match62);
		
		layoutCountry1Match62 = match.getLayoutCountry1Match(layoutCountry1Match62);
		layoutCountry2Match62 = match.getLayoutCountry2Match(layoutCountry2Match62);
		DebugLog.e("tree map +++++++++++++++++", match.getCountry1()+"+++++++++++++++++");
		
		Match62.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(61);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
			}
		});

		//match 63
		match = listMatch.get(62);
		// Match 63, position 62: only both flags and the bronze slot are bound, with no date,
		// names, scores or row containers.
		match63_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match63_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		flag1Match63.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match63.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		// The bronze flag follows whichever side equals the winner ID. For example, if getCountry2
		// equals getwinnerID, the first test fails, the second passes and flagBronze shows
		// country2's flag.
		if(match.getCountry1() == match.getwinnerID()){
			flagBronze.setImageResource(
					DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		}else
		if(match.getCountry2() == match.getwinnerID()){
			flagBronze.setImageResource(
					DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		}else{
			// Neither side equals the winner ID, so the bronze slot falls back to the flag for
			// country id 33, the same fallback the champion slot uses below.
			flagBronze.setImageResource( DataHelper.getFlagIDbyCountryId(33) );
		}
		// With no container for match 63, each of its three flag views gets its own listener, all
		// opening position 62.
		flag1Match63.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(62);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
				
			}
		});
		flag2Match63.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(62);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
				
			}
		});
		// Tapping the bronze flag opens match 63 too.
		flagBronze.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(62);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
				
			}
		});
        //match 64
		
		match = listMatch.get(63);
		// Match 64, position 63, the final; its stored Country pair feeds the champion area below.
		match64_country1 = DataHelper.getInstance().getCountryById(match.getCountry1());
		match64_country2 = DataHelper.getInstance().getCountryById(match.getCountry2());
		textMatch64info.setText(match.getMatchDateByZone());
		flag1Match64.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry1()));
		flag2Match64.setImageResource(DataHelper.getFlagIDbyCountryId(match.getCountry2()));
		textMatch64Country1 = match.getTextMatchCountry1(textMatch64Country1);
		textMatch64Country2 = match.getTextMatchCountry2(textMatch64Country2);
	
		textGoals1_match64 = match.getTextGoals1Match(textGoals1_match64);
		textGoals2_match64 = match.getTextGoals2Match(textGoals2_match64);
		layoutCountry1Match64 = match.getLayoutCountry1Match(layoutCountry1Match64);
		layoutCountry2Match64 = match.getLayoutCountry2Match(layoutCountry2Match64);
		// Same winner test as match 63, but a match also fills the champion name and its W and L
		// counts, not only the flag.
		if(match.getCountry1()==match.getwinnerID()){
			
			flagChampion.setImageResource(
					DataHelper.getFlagIDbyCountryId(match.getCountry1()) );
			// Uses the Country looked up for this side above, so this call depends on
			// getCountryById having returned one for the winner's id.
			text_Champion.setText(match64_country1.getCountryName());
			// Color.parseColor accepts color names such as white as well as hex strings.
			text_Champion.setTextColor(Color.parseColor("white"));
			// The leading spaces are part of the shown text; a W value of 6 shows as four spaces
			// and 6.
			text_Won.setText("    "+match64_country1.getW());
			text_Lose.setText("      "+match64_country1.getL());
		}else
			if(match.getCountry2()==match.getwinnerID()){
				flagChampion.setImageResource(
						DataHelper.getFlagIDbyCountryId(match.getCountry2()) );
				text_Champion.setText(match64_country2.getCountryName());
				text_Champion.setTextColor(Color.parseColor("white"));
				text_Won.setText("    "+match64_country2.getW());
				text_Lose.setText("      "+match64_country2.getL());
			}else{
				// No side equals the winner ID: W and L show dashes in white, and text_Champion is
				// left as it was, so it keeps the layout's text or a name from an earlier bind.
				text_Won.setText("   -");
				text_Won.setTextColor(Color.parseColor("white"));
				text_Lose.setText("     -");
				text_Lose.setTextColor(Color.parseColor("white"));
				flagChampion.setImageResource(
						DataHelper.getFlagIDbyCountryId(33) );
			}
		// Match64 is the ChampionLayout view, so tapping the champion area opens the final at
		// position 63.
		Match64.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Match match = GlobalValue.listAllMatch.get(63);
				InfoMatchActivity.currentMatch = match;
				Intent intent = new Intent(getActivity(), InfoMatchActivity.class);
				startActivity(intent);
				
			}
		});
	}
		
	/**
	 * Looks up every view once per inflated layout and stores it in a field; the casts assume the
	 * layout's types, and an id missing from the layout leaves a null that fails at the first
	 * setSelected below.
	 */
	private void initUI(View view) {
		
		//match 49
		Match49 = (LinearLayout)view.findViewById(R.id.Match49);
		// Flag ids for matches 49 and 50 use the flag1_matchNN and flag2_matchNN pattern that most
		// later matches share.
		flag1Match49 = (ImageView) view.findViewById(R.id.flag1_match49);
		flag2Match49 = (ImageView) view.findViewById(R.id.flag2_match49);
		textMatch49info = (TextView)view.findViewById(R.id.text_match49_info);
		textMatch49Country1 = (TextView)view.findViewById(R.id.textMatch49_country1);
		textMatch49Country2 = (TextView)view.findViewById(R.id.textMatch49_country2);
		textGoals1_match49 = (TextView) view.findViewById(R.id.goals1_match49);
		textGoals2_match49 = (TextView) view.findViewById(R.id.goals2_match49);
		layoutCountry1Match49 = (LinearLayout)view.findViewById(R.id.layout_country1_match49);
		layoutCountry2Match49 = (LinearLayout)view.findViewById(R.id.layout_country2_match49);
		
		// Selected state is what lets a TextView scroll its text when the layout gives it marquee
		// ellipsizing; every name and date label here is marked this way.
		textMatch49Country1.setSelected(true);
		textMatch49Country2.setSelected(true);
		textMatch49info.setSelected(true);
		//match 50
		
		Match50 = (LinearLayout)view.findViewById(R.id.Match50);
		// Match 50's views follow the same id pattern as match 49.
		flag1Match50 = (ImageView) view.findViewById(R.id.flag1_match50);
		flag2Match50 = (ImageView) view.findViewById(R.id.flag2_match50);
		textMatch50info = (TextView)view.findViewById(R.id.text_match50_info);
		textMatch50Country1 = (TextView)view.findViewById(R.id.textMatch50_country1);
		textMatch50Country2 = (TextView)view.findViewById(R.id.textMatch50_country2);
		textGoals1_match50 = (TextView) view.findViewById(R.id.goals1_match50);
		textGoals2_match50 = (TextView) view.findViewById(R.id.goals2_match50);
		layoutCountry1Match50 = (LinearLayout)view.findViewById(R.id.layout_country1_match50);
		layoutCountry2Match50 = (LinearLayout)view.findViewById(R.id.layout_country2_match50);
		
		textMatch50Country1.setSelected(true);
		textMatch50Country2.setSelected(true);
		textMatch50info.setSelected(true);
		//match 51
		
		Match51 = (LinearLayout)view.findViewById(R.id.match51);
		// This view is found under the id falg1_match51; a rename in the layout has to change this
		// lookup as well.
		flag1Match51 = (ImageView) view.findViewById(R.id.falg1_match51);
		flag2Match51 = (ImageView) view.findViewById(R.id.flag2_match51);
		textMatch51info = (TextView)view.findViewById(R.id.text_match51_info);
		textMatch51Country1 = (TextView)view.findViewById(R.id.textMatch51_country1);
		textMatch51Country2 = (TextView)view.findViewById(R.id.textMatch51_country2);
		textGoals1_match51 = (TextView) view.findViewById(R.id.goals1_match51);
		textGoals2_match51 = (TextView) view.findViewById(R.id.goals2_match51);
		layoutCountry1Match51 = (LinearLayout)view.findViewById(R.id.layout_country1_match51);
		layoutCountry2Match51 = (LinearLayout)view.findViewById(R.id.layout_country2_match51);

		textMatch51Country1.setSelected(true);
		textMatch51Country2.setSelected(true);
		textMatch51info.setSelected(true);
		//match 52
		
		Match52 = (LinearLayout)view.findViewById(R.id.Match52);
		// Match 52, with the same id pattern as match 49.
		flag1Match52 = (ImageView) view.findViewById(R.id.flag1_match52);
		flag2Match52 = (ImageView) view.findViewById(R.id.flag2_match52);
		textMatch52info = (TextView)view.findViewById(R.id.text_match52_info);
		textMatch52Country1 = (TextView)view.findViewById(R.id.textMatch52_country1);
		textMatch52Country2 = (TextView)view.findViewById(R.id.textMatch52_country2);
		textGoals1_match52 = (TextView) view.findViewById(R.id.goals1_match52);
		textGoals2_match52 = (TextView) view.findViewById(R.id.goals2_match52);
		layoutCountry1Match52 = (LinearLayout)view.findViewById(R.id.layout_country1_match52);
		layoutCountry2Match52 = (LinearLayout)view.findViewById(R.id.layout_country2_match52);

		textMatch52Country1.setSelected(true);
		textMatch52Country2.setSelected(true);
		textMatch52info.setSelected(true);
		//match 53
		
		Match53 = (LinearLayout)view.findViewById(R.id.Match53);
		// Match 53 views; bindData writes into all of these.
		flag1Match53 = (ImageView) view.findViewById(R.id.flag1_match53);
		flag2Match53 = (ImageView) view.findViewById(R.id.flag2_match53);
		textMatch53info = (TextView)view.findViewById(R.id.text_match53_info);
		textMatch53Country1 = (TextView)view.findViewById(R.id.textMatch53_country1);
		textMatch53Country2 = (TextView)view.findViewById(R.id.textMatch53_country2);
		
		textGoals1_match53 = (TextView) view.findViewById(R.id.goals1_match53);
		textGoals2_match53 = (TextView) view.findViewById(R.id.goals2_match53);
		layoutCountry1Match53 = (LinearLayout)view.findViewById(R.id.layout_country1_match53);
		layoutCountry2Match53 = (LinearLayout)view.findViewById(R.id.layout_country2_match53);
		
		textMatch53Country1.setSelected(true);
		textMatch53Country2.setSelected(true);
		textMatch53info.setSelected(true);
		//match 54
		
		Match54 = (LinearLayout)view.findViewById(R.id.Match54);
		// Match 54 views.
		flag1Match54 = (ImageView) view.findViewById(R.id.flag1_match54);
		flag2Match54 = (ImageView) view.findViewById(R.id.flag2_match54);
		textMatch54info = (TextView)view.findViewById(R.id.text_match54_info);
		textMatch54Country1 = (TextView)view.findViewById(R.id.textMatch54_country1);
		textMatch54Country2 = (TextView)view.findViewById(R.id.textMatch54_country2);
		
		textGoals1_match54 = (TextView) view.findViewById(R.id.goals1_match54);
		textGoals2_match54 = (TextView) view.findViewById(R.id.goals2_match54);
		layoutCountry1Match54 = (LinearLayout)view.findViewById(R.id.layout_country1_match54);
		layoutCountry2Match54 = (LinearLayout)view.findViewById(R.id.layout_country2_match54);
		
		textMatch54Country1.setSelected(true);
		textMatch54Country2.setSelected(true);
		textMatch54info.setSelected(true);
		
		//match 55
		
		Match55 = (LinearLayout)view.findViewById(R.id.Match55);
		// Match 55 looks up its second name label after the score labels; lookup order has no
		// effect.
		flag1Match55 = (ImageView) view.findViewById(R.id.flag1_match55);
		flag2Match55 = (ImageView) view.findViewById(R.id.flag2_match55);
		textMatch55info = (TextView)view.findViewById(R.id.text_match55_info);
		textMatch55Country1 = (TextView)view.findViewById(R.id.textMatch55_country1);
		textGoals1_match55 = (TextView) view.findViewById(R.id.goals1_match55);
		textGoals2_match55 = (TextView) view.findViewById(R.id.goals2_match55);
		textMatch55Country2 = (TextView)view.findViewById(R.id.textMatch55_country2);
		layoutCountry1Match55 = (LinearLayout)view.findViewById(R.id.layout_country1_match55);
		layoutCountry2Match55 = (LinearLayout)view.findViewById(R.id.layout_country2_match55);
		
		textMatch55Country1.setSelected(true);
		textMatch55Country2.setSelected(true);
		textMatch55info.setSelected(true);
		//match 56
		
		
		Match56 = (LinearLayout)view.findViewById(R.id.Match56);
		// Match 56 views.
		flag1Match56 = (ImageView) view.findViewById(R.id.flag1_match56);
		flag2Match56 = (ImageView) view.findViewById(R.id.flag2_match56);
		textMatch56info = (TextView)view.findViewById(R.id.text_match56_info);
		textMatch56Country1 = (TextView)view.findViewById(R.id.textMatch56_country1);
		textMatch56Country2 = (TextView)view.findViewById(R.id.textMatch56_country2);
		textGoals1_match56 = (TextView) view.findViewById(R.id.goals1_match56);
		textGoals2_match56 = (TextView) view.findViewById(R.id.goals2_match56);
		layoutCountry1Match56 = (LinearLayout)view.findViewById(R.id.layout_country1_match56);
		layoutCountry2Match56 = (LinearLayout)view.findViewById(R.id.layout_country2_match56);
		
		textMatch56Country1.setSelected(true);
		textMatch56Country2.setSelected(true);
		textMatch56info.setSelected(true);
		//match 57
		
		Match57 = (LinearLayout)view.findViewById(R.id.Match57);
		// Match 57 views.
		flag1Match57 = (ImageView) view.findViewById(R.id.flag1_match57);
		flag2Match57 = (ImageView) view.findViewById(R.id.flag2_match57);
		textMatch57info = (TextView)view.findViewById(R.id.text_match57_info);
		textMatch57Country1 = (TextView)view.findViewById(R.id.textMatch57_country1);
		textMatch57Country2 = (TextView)view.findViewById(R.id.textMatch57_country2);
		
		textGoals1_match57 = (TextView) view.findViewById(R.id.goals1_match57);
		textGoals2_match57 = (TextView) view.findViewById(R.id.goals2_match57);
		layoutCountry1Match57 = (LinearLayout)view.findViewById(R.id.layout_country1_match57);
		layoutCountry2Match57 = (LinearLayout)view.findViewById(R.id.layout_country2_match57);
		
		textMatch57Country1.setSelected(true);
		textMatch57Country2.setSelected(true);
		textMatch57info.setSelected(true);
		
		//match 58
		
		Match58 = (LinearLayout)view.findViewById(R.id.Match58);
		// Match 58 views.
		flag1Match58 = (ImageView) view.findViewById(R.id.flag1_match58);
		flag2Match58 = (ImageView) view.findViewById(R.id.flag2_match58);
		textMatch58info = (TextView)view.findViewById(R.id.text_match58_info);
		textMatch58Country1 = (TextView)view.findViewById(R.id.textMatch58_country1);
		textMatch58Country2 = (TextView)view.findViewById(R.id.textMatch58_country2);
		
		textGoals1_match58 = (TextView) view.findViewById(R.id.goals1_match58);
		textGoals2_match58 = (TextView) view.findViewById(R.id.goals2_match58);
		layoutCountry1Match58 = (LinearLayout)view.findViewById(R.id.layout_country1_match58);
		layoutCountry2Match58 = (LinearLayout)view.findViewById(R.id.layout_country2_match58);
		
		textMatch58Country1.setSelected(true);
		textMatch58Country2.setSelected(true);
		textMatch58info.setSelected(true);
		
		//match 59
		
		Match59 = (LinearLayout)view.findViewById(R.id.Match59);
		// Match 59 views; three of its ids below differ in spelling or case from the other matches
		// and must stay as the layout declares them.
		flag1Match59 = (ImageView) view.findViewById(R.id.flag1_match59);
		flag2Match59 = (ImageView) view.findViewById(R.id.flag2_match59);
		textMatch59info = (TextView)view.findViewById(R.id.text_match59_info);
		textMatch59Country1 = (TextView)view.findViewById(R.id.textMatch59_Country1);
		textMatch59Country2 = (TextView)view.findViewById(R.id.textMatch59_Country2);
		
		textGoals1_match59 = (TextView) view.findViewById(R.id.goals1_match59);
		textGoals2_match59 = (TextView) view.findViewById(R.id.goals2_match59);
		layoutCountry1Match59 = (LinearLayout)view.findViewById(R.id.layout_county1_match59);
		layoutCountry2Match59 = (LinearLayout)view.findViewById(R.id.layout_country2_match59);
		
		
		textMatch59Country1.setSelected(true);
		textMatch59Country2.setSelected(true);
		textMatch59info.setSelected(true);
		//match 60
		
		Match60 = (LinearLayout)view.findViewById(R.id.Match60);
		// Match 60 views.
		flag1Match60 = (ImageView) view.findViewById(R.id.flag1_match60);
		flag2Match60 = (ImageView) view.findViewById(R.id.flag2_match60);
		textMatch60info = (TextView)view.findViewById(R.id.text_match60_info);
		textMatch60Country1 = (TextView)view.findViewById(R.id.textMatch60_country1);
		textMatch60Country2 = (TextView)view.findViewById(R.id.textMatch60_country2);
		
		textGoals1_match60 = (TextView) view.findViewById(R.id.goals1_match60);
		textGoals2_match60 = (TextView) view.findViewById(R.id.goals2_match60);
		layoutCountry1Match60 = (LinearLayout)view.findViewById(R.id.layout_country1_match60);
		layoutCountry2Match60 = (LinearLayout)view.findViewById(R.id.layout_country2_match60);
		
		textMatch60Country1.setSelected(true);
		textMatch60Country2.setSelected(true);
		textMatch60info.setSelected(true);
		//match 61
		
		Match61 = (LinearLayout)view.findViewById(R.id.Match61);
		// Match 61; its second name label is found under textmatch61_country2, in lower case.
		flag1Match61 = (ImageView) view.findViewById(R.id.flag1_match61);
		flag2Match61 = (ImageView) view.findViewById(R.id.flag2_match61);
		textMatch61info = (TextView)view.findViewById(R.id.text_match61_info);
		textMatch61Country1 = (TextView)view.findViewById(R.id.textMatch61_country1);
		textMatch61Country2 = (TextView)view.findViewById(R.id.textmatch61_country2);
		
		textGoals1_match61 = (TextView) view.findViewById(R.id.goals1_match61);
		textGoals2_match61 = (TextView) view.findViewById(R.id.goals2_match61);
		layoutCountry1Match61 = (LinearLayout)view.findViewById(R.id.layout_country1_match61);
		layoutCountry2Match61 = (LinearLayout)view.findViewById(R.id.layout_country2_match61);
		
		textMatch61Country1.setSelected(true);
		textMatch61Country2.setSelected(true);
		textMatch61info.setSelected(true);
		
         //match 62
		
		Match62 = (LinearLayout)view.findViewById(R.id.Match62);
		// Match 62; its second name label is found under textMatch62_countr2.
		flag1Match62 = (ImageView) view.findViewById(R.id.flag1_match62);
		flag2Match62 = (ImageView) view.findViewById(R.id.flag2_match62);
		textMatch62info = (TextView)view.findViewById(R.id.text_match62_info);
		textMatch62Country1 = (TextView)view.findViewById(R.id.textMatch62_country1);
		textMatch62Country2 = (TextView)view.findViewById(R.id.textMatch62_countr2);
		
		textGoals1_match62 = (TextView) view.findViewById(R.id.goals1_match62);
		textGoals2_match62 = (TextView) view.findViewById(R.id.goals2_match62);
		layoutCountry1Match62 = (LinearLayout)view.findViewById(R.id.layout_country1_match62);
		layoutCountry2Match62 = (LinearLayout)view.findViewById(R.id.layout_country2_match62);
		
		textMatch62Country1.setSelected(true);
		textMatch62Country2.setSelected(true);
		textMatch62info.setSelected(true);
		
		//match 63
		//layout bronze
		flag1Match63 = (ImageView)view.findViewById(R.id.flag1_match63);	
		// Match 63 needs only its two flags and the bronze flag, which bindData both fills and
		// makes clickable.
		flag2Match63 = (ImageView)view.findViewById(R.id.flag2_match63);
		// The bronze flag view is found under the id flag_bronze_mathc63.
		flagBronze =(ImageView) view.findViewById(R.id.flag_bronze_mathc63);
		//layout champion
		Match64 = (LinearLayout)view.findViewById(R.id.ChampionLayout);
		// The final's flags use capitalised ids Flag1_Match64 and Flag2_Match64, unlike the other
		// matches.
		flag1Match64 = (ImageView)view.findViewById(R.id.Flag1_Match64);
		flag2Match64 = (ImageView)view.findViewById(R.id.Flag2_Match64);
		flagChampion = (ImageView)view.findViewById(R.id.Flag_Champion);
		textMatch64info = (TextView)view.findViewById(R.id.Match64_Date_text);
		textMatch64Country1 = (TextView)view.findViewById(R.id.Country1_Match64_text);
		textMatch64Country2 = (TextView)view.findViewById(R.id.Country2_Match64_text);
		// The final's two row containers are the Semifinal1_layout and Semifinal2_layout views,
		// passed to the Match like any other row.
		layoutCountry1Match64 = (LinearLayout)view.findViewById(R.id.Semifinal1_layout);
		layoutCountry2Match64 = (LinearLayout)view.findViewById(R.id.Semifinal2_layout);
		// The final's score fields point at the W_D_L views, which bindData passes to
		// getTextGoals1Match and getTextGoals2Match.
		textGoals1_match64 = (TextView)view.findViewById(R.id.W_D_L_Country1_text);
		textGoals2_match64 = (TextView)view.findViewById(R.id.W_D_L_country2_text);
		
		// Labels for the champion area; the two word labels keep their layout text, while the name
		// and counts are written by bindData.
		text_WordWon = (TextView)view.findViewById(R.id.Word_Won);
		text_WordLose = (TextView)view.findViewById(R.id.Word_Lost);
		text_Champion = (TextView)view.findViewById(R.id.country_Champion_Text);
		text_Won = (TextView)view.findViewById(R.id.Won_Champion_Text);
		text_Lose = (TextView)view.findViewById(R.id.Lose_Champion_text);

		// Marks the final's labels and the champion-area labels as selected so long text can
		// scroll.
		textMatch64Country1.setSelected(true);
		textMatch64Country2.setSelected(true);
		textMatch64info.setSelected(true);
		text_Champion.setSelected(true);
		text_WordWon.setSelected(true);
		text_WordLose.setSelected(true);
	}
	
	/**
	 * Pairs with the registration in onCreateView; a new view registers again, so each
	 * registration has a matching removal here.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, DataHelper no longer calls updateView, which would otherwise bind into views
		// that belong to a destroyed layout.
		DataHelper.unregisterObserver(this);
	}
}
