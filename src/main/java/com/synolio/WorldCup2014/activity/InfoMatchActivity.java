/*
 * Shows one match in full and lets the user set kickoff reminders: teams, flags, score and
 * outcome, stadium, kickoff time, event list, favourite stars and six neighbouring matches.
 * Callers put the match in the static currentMatch before starting the activity. onCreate runs
 * initUi to look up views, then initControl to bind them and attach listeners; DataHelper later
 * calls updateView, which reloads the match by idMatch and runs both again. Each reminder lives in
 * two places: an int flag per type and match in reminderPreferences, and an AlarmManager broadcast
 * to AlarmReceiver scheduled by setAlarm. A Timer requests fresh match detail every 30 seconds
 * while the auto-update box is ticked, and tapping a neighbouring match finishes this instance and
 * starts a fresh one.
 */
package com.synolio.WorldCup2014.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.synolio.WorldCup2014.AlarmReceiver;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.FruitySharedPreferences;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.adapter.EventAdapter;
import com.synolio.WorldCup2014.database.DatabaseUtility;
import com.synolio.WorldCup2014.object.EventInfo;
import com.synolio.WorldCup2014.object.Match;
import com.synolio.WorldCup2014.object.Notify;
import com.synolio.WorldCup2014.object.Stadium;
import com.synolio.WorldCup2014.utility.DialogUtility;
import com.synolio.WorldCup2014.utility.NoScrollListView;
import com.synolio.WorldCup2014.utility.StringUtility;
import com.synolio.WorldCup2014.utility.WebServiceUtility;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class InfoMatchActivity extends BaseActionBarActivity implements Notify {
	/**
	 * The match on screen. It is static so that the caller, the neighbour-slot handlers and
	 * updateView can set it before a new instance reads it. onCreate and initControl use it with
	 * no null check, so it must be set before this activity starts.
	 */
	public static Match currentMatch;
	/**
	 * Copy of currentMatch's id, taken in onCreate. updateView reloads the match by it, and the
	 * on-time reminder keys use it where the 15- and 30-minute keys use currentMatch directly.
	 */
	private int idMatch;
	// Runs the poll below and the started match's check in initUi; onDestroy cancels it.
	private final Timer timer = new Timer();
	/**
	 * Shows listEvent through eventAdapter; both are rebuilt on every initControl run.
	 */
	private NoScrollListView lsvEvent;
	/**
	 * Score and name labels. lblGoal1 and lblGoal2 hold each side's goals, or " - " before
	 * kickoff. win_text always describes team 1 and lose_text team 2, whichever side won.
	 */
	private TextView lblName1, lblName2, lblGoal1, lblGoal2, lblHeaderTitle,
			lblStadium, lblDate, lblTime, win_text, lose_text, lblCapacity,
			country1Name, country2Name;
	private LinearLayout CalendarLayout, Favorite1Layout, Favorite2Layout;
	private LinearLayout AlarmLayout, AlarmRemainderLayout;
	private ImageView imgCountry1, imgCountry2, FavoriteStar1, FavoriteStar2,
			imgAlarm, imgStadium, imageCountry1, imageCountry2, imageCalendar;
	private ArrayList<EventInfo> listEvent;
	private EventAdapter eventAdapter;
	/**
	 * initUi makes layoutWeb visible. initControl hides it and shows layoutStadium only for a
	 * match that has not started, so a started or finished match keeps the event layout.
	 */
	private LinearLayout layoutStadium, layoutWeb;
	private TextView txtReminder15, txtReminder30, txtReminderOntime,
			headerCountry1, headerCountry2, textGameresult, textScore;
	/**
	 * Visible only while at least one of the match's reminder flags is set, as bindReminderStatus
	 * decides.
	 */
	private Button btnCancelAlarm;
	/**
	 * True while media holds a player that still has to be stopped and released. Each
	 * stop-and-release block tests it and then clears it, so only the first such block touches the
	 * player, which is null afterwards.
	 */
	private boolean checkMedia = true;
	/**
	 * A new player is created for each reminder dialog. It loops the alarm asset until a save
	 * branch or the dialog's dismiss listener stops and releases it.
	 */
	private MediaPlayer media;
	/**
	 * Holds one int per reminder type and match, under the type prefix joined to the id: "check30"
	 * with id 12 gives the key "check3012". The key holds the match id while that reminder is set,
	 * and cancelAllAlarm writes 0 to clear it.
	 */
	private FruitySharedPreferences reminderPreferences = new FruitySharedPreferences(
			this);
	/**
	 * Seconds from now to the alarm time last computed by the save handler; a negative value means
	 * that time has already passed.
	 */
	private Long secondsUntilAlarm;
	/**
	 * Stadium row loaded in initControl. Its id picks the stadium image and it supplies the
	 * capacity text.
	 */
	private Stadium currentStadium;
	private boolean isHasReminder;
	private Handler handlerUpdate;
	/**
	 * Mirror of checkBoxAutoUpdate. The box's click listener writes it on the UI thread and the
	 * poll task reads it on the Timer's thread.
	 */
	private boolean isAutoUpdate = false;
	/**
	 * Six neighbour slots. initControl binds them in the order Match3Before, Match2Before,
	 * Match1Before, Match1After, Match2After, Match3After to list positions that increase along
	 * that order in every branch.
	 */
	private TextView Match3BeforeDescription, Match2BeforeDescription,
			Match1BeforeDescription, Match1AfterDescription,
			Match2AfterDescription, Match3AfterDescription;
	/**
	 * Team name views of the slots. initControl replaces each field with the view that the
	 * matching Match getter returns for it.
	 */
	private TextView Match3AfterCountry2Name, Match3AfterCountry1Name,
			Match1BeforeCountry1Name, Match1AfterCountry2Name,
			Match1AfterCountry1Name, Match1BeforeCountry2Name,
			Match2BeforeCountry1Name, Match2AfterCountry1Name,
			Match2BeforeCountry2Name, Match2AfterCountry2Name,
			Match3BeforeCountry1Name, Match3BeforeCountry2Name;
	private ImageView Match3AfterFlag2, Match3AfterFlag1, Match3BeforeFlag1,
			Match3BeforeFlag2, Match1BeforeFlag1, Match1BeforeFlag2,
			Match2AfterFlag1, Match2AfterFlag2, Match2BeforeFlag1,
			Match2BeforeFlag2, Match1AfterFlag1, Match1AfterFlag2;
	private LinearLayout Match1BeforeLayout;
	private LinearLayout Match2BeforeLayout;
	private LinearLayout Match3BeforeLayout;
	private LinearLayout Match1AfterLayout;
	private LinearLayout Match2AfterLayout;
	private LinearLayout Match3AfterLayout;
	private LinearLayout Match1BeforeCountry1Layout;
	private LinearLayout Match1BeforeCountry2Layout;
	private LinearLayout Match2BeforeCountry1Layout;
	private LinearLayout Match2BeforeCountry2Layout;
	private LinearLayout Match3BeforeCountry1Layout;
	private LinearLayout Match3BeforeCountry2Layout;
	private LinearLayout Match3AfterCountry1Layout;
	private LinearLayout Match3AfterCountry2Layout;
	private LinearLayout Match1AfterCountry1Layout;
	private LinearLayout Match1AfterCountry2Layout;
	private LinearLayout Match2AfterCountry1Layout;
	private LinearLayout Match2AfterCountry2Layout;
	/**
	 * Auto-update toggle. Only its click listener copies its state into isAutoUpdate, so a
	 * setChecked call from code, which fires no click, does not change polling.
	 */
	private CheckBox checkBoxAutoUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_info_match);
		// initUi must come first, because initControl dereferences every view field that initUi
		// fills.
		initUi();
		initControl();
		// From here on DataHelper may call updateView on this instance; onDestroy removes it
		// again.
		DataHelper.registerObserver(this);

		// Taken after initControl, which works from currentMatch directly; updateView and the
		// on-time reminder read this copy later.
		idMatch = currentMatch.getMatchId();
		setProgressBarVisibility(true);

		// Polls every 30 s after a first 30 s delay. It runs on the Timer's background thread and
		// fetches only while the auto-update box is ticked.
		timer.schedule(new TimerTask() {
			public void run() {
				Log.w("", " Checked:" + checkBoxAutoUpdate.isChecked());
				// The decision rests on isAutoUpdate, not on the checkbox state logged above.
				// Ticking the box takes effect at the next 30-second tick, so the first request
				// can follow up to 30 s later.
				if (isAutoUpdate) {
					Log.w("", " @@@@@@@@@@@@@@@@@@@@@@@ refreshing @@@@@@@");
					// Reads the static currentMatch at every tick, so after updateView reloads it
					// the poll asks for that match's id.
					refreshFromWebService(currentMatch.getMatchId());

				}
			}
		}, 30000, 30000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the Timer ends both scheduled tasks and its thread. Without it the poll would
		// keep calling the web service after this screen is gone.
		timer.cancel();
		// Stops DataHelper from calling updateView on this destroyed instance.
		DataHelper.unregisterObserver(this);
	}

	/**
	 * Binds currentMatch to every view and attaches all listeners. It runs from onCreate and again
	 * from updateView. Each run builds a new event list and adapter, and setOnClickListener
	 * replaces the earlier listeners rather than adding to them.
	 */
	private void initControl() {

		listEvent = new ArrayList<EventInfo>();
		// addAll copies the entries into this activity's own list, so the adapter does not share
		// DataHelper's list object.
		listEvent.addAll(DataHelper.getListEventByMatchId(this,
				currentMatch.getMatchId()));
		Log.i("********************ListEvent",
				" Listevent.size():"+ listEvent.size()
						+ " currentMatch:" + currentMatch.getMatchId()
						+ "********************");
		eventAdapter = new EventAdapter(getBaseContext(), listEvent,
				currentMatch);
		Log.i("********************LLego al adapter",
				currentMatch.getMatchId() + "********************");

		lsvEvent.setAdapter(eventAdapter);

		// A team flag opens that team's page. The team is handed over through the static
		// GlobalValue.currentCountry rather than Intent extras, so it is set before startActivity.
		// This screen finishes first, so Back from the team page does not return here.
		imgCountry1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("********************Image1", currentMatch.getMatchId()
						+ "********************");
				GlobalValue.currentCountry = DataHelper.getInstance()
						.getCountryById(currentMatch.getCountry1());

				Intent intent = new Intent(v.getContext(),
						DetailTeamActivity.class);
				finish();
				startActivity(intent);
			}
		});
		// Only a user click updates isAutoUpdate, and the timer task reads that flag rather than
		// the box.
		checkBoxAutoUpdate
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						isAutoUpdate = checkBoxAutoUpdate.isChecked();

					}
				});
		// Same as the team 1 flag, with country 2's id.
		imgCountry2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("********************Image1", currentMatch.getMatchId()
						+ "********************");
				GlobalValue.currentCountry = DataHelper.getInstance()
						.getCountryById(currentMatch.getCountry2());

				Intent intent = new Intent(v.getContext(),
						DetailTeamActivity.class);
				finish();
				startActivity(intent);
			}
		});

		// Position of this match in the full list: positions count from 0 and ids from 1, so id 1
		// sits at position 0. The branches below pick six other positions for the slots and keep
		// the window inside positions 0 to 63. Id 1 shows the next six; positions 1 to 56 show one
		// before and five after; positions 57 to 62 show five before and one after; position 63
		// shows the six before. Any other id matches no branch and leaves the slots unbound.
		int index = (currentMatch.getMatchId() - 1);
		// Example: id 1 gives index 0, so the slots take positions 1 to 6. The next branch tests
		// index > 0, so the two never both run.
		if (currentMatch.getMatchId() == 1) {
			ArrayList<Match> listMatch = DataHelper.getInstance()
					.getListAllMatch();
			// Shown by the Match3Before slot. Its tap handler below adds the same +1 to the
			// position of currentMatch, so what is shown and what opens agree.
			Match match1 = listMatch.get(index + 1);
			Match3BeforeDescription.setText(match1.getMatchDateByZone());
			this.Match3BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match1.getCountry1()));
			this.Match3BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match1.getCountry2()));
			// Each Match getter receives the slot's view, and the field is replaced by whatever
			// the getter returns. A later initUi run looks the view up again.
			Match3BeforeCountry1Name = match1
					.getTextMatchCountry1(Match3BeforeCountry1Name);
			Match3BeforeCountry2Name = match1
					.getTextMatchCountry2(Match3BeforeCountry2Name);
			Match3BeforeCountry1Layout = match1
					.getLayoutCountry1Match(Match3BeforeCountry1Layout);
			Match3BeforeCountry2Layout = match1
					.getLayoutCountry2Match(Match3BeforeCountry2Layout);
			// A slot tap stores the chosen match in the static currentMatch, closes this screen
			// and starts a new one, whose onCreate reads currentMatch. The assignment must
			// therefore come before startActivity. Every slot handler in the four branches follows
			// this pattern.
			Match3BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					// The position is recomputed from currentMatch at tap time with the same
					// offset used for display. It equals index as long as currentMatch is still
					// this screen's match.
					int index = currentMatch.getMatchId() - 1;
					// The handlers index GlobalValue.listAllMatch, while the slots were filled
					// from DataHelper's getListAllMatch. A tap therefore opens the match shown
					// only while both lists hold the same matches in the same order.
					currentMatch = GlobalValue.listAllMatch.get(index + 1);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match2 = listMatch.get(index + 2);
			Match2BeforeDescription.setText(match2.getMatchDateByZone());
			this.Match2BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match2.getCountry1()));
			this.Match2BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match2.getCountry2()));
			this.Match2BeforeCountry1Name = match2
					.getTextMatchCountry1(Match2BeforeCountry1Name);
			this.Match2BeforeCountry2Name = match2
					.getTextMatchCountry2(Match2BeforeCountry2Name);
			this.Match2BeforeCountry1Layout = match2
					.getLayoutCountry1Match(Match2BeforeCountry1Layout);
			this.Match2BeforeCountry2Layout = match2
					.getLayoutCountry2Match(Match2BeforeCountry2Layout);
			Match2BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = currentMatch.getMatchId() - 1;
					currentMatch = GlobalValue.listAllMatch.get(index + 2);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			// Position index + 3, which is 3 for id 1, goes to the Match1Before slot, continuing
			// the increasing order.
			Match match3 = listMatch.get(index + 3);
			Match1BeforeDescription.setText(match3.getMatchDateByZone());

			this.Match1BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match3.getCountry1()));
			this.Match1BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match3.getCountry2()));
			this.Match1BeforeCountry1Name = match3
					.getTextMatchCountry1(Match1BeforeCountry1Name);
			this.Match1BeforeCountry2Name = match3
					.getTextMatchCountry2(Match1BeforeCountry2Name);
			this.Match1BeforeCountry1Layout = match3
					.getLayoutCountry1Match(Match1BeforeCountry1Layout);
			this.Match1BeforeCountry2Layout = match3
					.getLayoutCountry2Match( Match1BeforeCountry2Layout);
			Match1BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = currentMatch.getMatchId() - 1;
					currentMatch = GlobalValue.listAllMatch.get(index + 3);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match4 = listMatch.get(index + 4);
			Match1AfterDescription.setText(match4.getMatchDateByZone());
			this.Match1AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match4.getCountry1()));
			this.Match1AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match4.getCountry2()));
			this.Match1AfterCountry1Name = match4
					.getTextMatchCountry1(Match1AfterCountry1Name);
			this.Match1AfterCountry2Name = match4
					.getTextMatchCountry2(Match1AfterCountry2Name);
			this.Match1AfterCountry1Layout = match4
					.getLayoutCountry1Match(Match1AfterCountry1Layout);
			this.Match1AfterCountry2Layout = match4
					.getLayoutCountry2Match(Match1AfterCountry2Layout);
			Match1AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = currentMatch.getMatchId() - 1;
					currentMatch = GlobalValue.listAllMatch.get(index + 4);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);

				}
			});

			Match match5 = listMatch.get(index + 5);
			Match2AfterDescription.setText(match5.getMatchDateByZone());
			this.Match2AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match5.getCountry1()));
			this.Match2AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match5.getCountry2()));
			this.Match2AfterCountry1Name = match5
					.getTextMatchCountry1(Match2AfterCountry1Name);
			this.Match2AfterCountry2Name = match5
					.getTextMatchCountry2(  Match2AfterCountry2Name);
			this.Match2AfterCountry1Layout = match5
					.getLayoutCountry1Match(Match2AfterCountry1Layout);
			this.Match2AfterCountry2Layout = match5
					.getLayoutCountry2Match(Match2AfterCountry2Layout);
			Match2AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = currentMatch.getMatchId() - 1;
					currentMatch = GlobalValue.listAllMatch.get(index + 5);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);

				}
			});

			Match match6 = listMatch.get(index + 6);
			Match3AfterDescription.setText(match6.getMatchDateByZone());
			this.Match3AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match6.getCountry1()));
			this.Match3AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match6.getCountry2()));
			this.Match3AfterCountry1Name = match6
					.getTextMatchCountry1(Match3AfterCountry1Name);
			this.Match3AfterCountry2Name = match6
					.getTextMatchCountry2(Match3AfterCountry2Name);
			this.Match3AfterCountry1Layout = match6
					.getLayoutCountry1Match(Match3AfterCountry1Layout);
			this.Match3AfterCountry2Layout = match6
					.getLayoutCountry2Match( Match3AfterCountry2Layout);

			Match3AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = currentMatch.getMatchId() - 1;
					currentMatch = GlobalValue.listAllMatch.get(index + 6);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

		} // end id ==1
		// Example: id 10 gives index 9, so the slots take positions 8, 10, 11, 12, 13 and 14,
		// skipping 9 itself. At the top of the range, index 56 reaches position 56 + 5 = 61.
		if (index > 0 && index < 57) {
			ArrayList<Match> listMatch = DataHelper.getInstance()
					.getListAllMatch();
			// The only slot before this match in this branch. index > 0 keeps the position at 0 or
			// higher: id 2 shows position 0.
			Match match1 = listMatch.get(index - 1);
			this.Match3BeforeDescription.setText(match1.getMatchDateByZone());
			this.Match3BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match1.getCountry1()));
			this.Match3BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match1.getCountry2()));
			this.Match3BeforeCountry1Name = match1
					.getTextMatchCountry1(Match3BeforeCountry1Name);
			this.Match3BeforeCountry2Name = match1
					.getTextMatchCountry2(Match3BeforeCountry2Name);
			this.Match3BeforeCountry1Layout = match1
					.getLayoutCountry1Match(Match3BeforeCountry1Layout);
			this.Match3BeforeCountry2Layout = match1
					.getLayoutCountry2Match(Match3BeforeCountry2Layout);

			Match3BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int index = (currentMatch.getMatchId() - 1);
					Log.d("********************Match Id", currentMatch.getMatchId() + "");
					Log.i("********************Match Id", currentMatch.getMatchId() + "");
					// Same offset as the display, so a tap on id 2's first slot opens position 0,
					// the first match in the list.
					currentMatch = GlobalValue.listAllMatch.get(index - 1);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);

				}
			});

			// Position index itself, the match on screen, is skipped: the slots jump from index -
			// 1 to index + 1.
			Match match2 = listMatch.get(index + 1);
			this.Match2BeforeDescription.setText(match2.getMatchDateByZone());

			this.Match2BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match2.getCountry1()));
			this.Match2BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match2.getCountry2()));
			this.Match2BeforeCountry1Name = match2
					.getTextMatchCountry1(Match2BeforeCountry1Name);
			this.Match2BeforeCountry2Name = match2
					.getTextMatchCountry2(Match2BeforeCountry2Name);
			this.Match2BeforeCountry1Layout = match2
					.getLayoutCountry1Match(Match2BeforeCountry1Layout);
			this.Match2BeforeCountry2Layout = match2
					.getLayoutCountry2Match(Match2BeforeCountry2Layout);

			Match2BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index + 1);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);

				}
			});

			Match match3 = listMatch.get(index + 2);
			this.Match1BeforeDescription.setText(match3.getMatchDateByZone());

			this.Match1BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match3.getCountry1()));
			this.Match1BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match3.getCountry2()));
			this.Match1BeforeCountry1Name = match3
					.getTextMatchCountry1(Match1BeforeCountry1Name);
			this.Match1BeforeCountry2Name = match3
					.getTextMatchCountry2(Match1BeforeCountry2Name);
			this.Match1BeforeCountry1Layout = match3
					.getLayoutCountry1Match(Match1BeforeCountry1Layout);
			this.Match1BeforeCountry2Layout = match3
					.getLayoutCountry2Match( Match1BeforeCountry2Layout);

			Match1BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index + 2);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match4 = listMatch.get(index + 3);
			this.Match1AfterDescription.setText(match4.getMatchDateByZone());
			this.Match1AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match4.getCountry1()));
			this.Match1AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match4.getCountry2()));
			this.Match1AfterCountry1Name = match4
					.getTextMatchCountry1(Match1AfterCountry1Name);
			this.Match1AfterCountry2Name = match4
					.getTextMatchCountry2( Match1AfterCountry2Name);
			this.Match1AfterCountry1Layout = match4
					.getLayoutCountry1Match(Match1AfterCountry1Layout);
			this.Match1AfterCountry2Layout = match4
					.getLayoutCountry2Match(Match1AfterCountry2Layout);
			this.Match1AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index + 3);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match5 = listMatch.get(index + 4);
			this.Match2AfterDescription.setText(match5.getMatchDateByZone());
			this.Match2AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match5.getCountry1()));
			this.Match2AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match5.getCountry2()));
			this.Match2AfterCountry1Name = match5
					.getTextMatchCountry1(Match2AfterCountry1Name);
			this.Match2AfterCountry2Name = match5
					.getTextMatchCountry2(Match2AfterCountry2Name);
			this.Match2AfterCountry1Layout = match5
					.getLayoutCountry1Match(Match2AfterCountry1Layout);
			this.Match2AfterCountry2Layout = match5
					.getLayoutCountry2Match(Match2AfterCountry2Layout);
			this.Match2AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index + 4);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);

				}
			});

			// Highest offset in this branch. index < 57 caps it at position 61, and the next
			// branch takes over from index 57.
			Match match6 = listMatch.get(index + 5);
			this.Match3AfterDescription.setText(match6.getMatchDateByZone());
			this.Match3AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match6.getCountry1()));
			this.Match3AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match6.getCountry2()));
			this.Match3AfterCountry1Name = match6
					.getTextMatchCountry1(Match3AfterCountry1Name);
			this.Match3AfterCountry2Name = match6
					.getTextMatchCountry2(Match3AfterCountry2Name);
			this.Match3AfterCountry1Layout = match6
					.getLayoutCountry1Match(Match3AfterCountry1Layout);
			this.Match3AfterCountry2Layout = match6
					.getLayoutCountry2Match(Match3AfterCountry2Layout);
			this.Match3AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index + 5);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);

				}
			});
		}

		// Example: id 60 gives index 59, so the slots take positions 54, 55, 56, 57, 58 and 60.
		// Index 62 reaches position 63, so the list must hold at least 64 matches or get throws
		// IndexOutOfBoundsException.
		if (index > 56 && index < 63) {
			ArrayList<Match> listMatch = DataHelper.getInstance()
					.getListAllMatch();
			Match match1 = listMatch.get(index - 5);
			this.Match3BeforeDescription.setText(match1.getMatchDateByZone());

			this.Match3BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match1.getCountry1()));
			this.Match3BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match1.getCountry2()));
			this.Match3BeforeCountry1Name = match1
					.getTextMatchCountry1(Match3BeforeCountry1Name);
			this.Match3BeforeCountry2Name = match1
					.getTextMatchCountry2(Match3BeforeCountry2Name);
			this.Match3BeforeCountry1Layout = match1
					.getLayoutCountry1Match(Match3BeforeCountry1Layout);
			this.Match3BeforeCountry2Layout = match1
					.getLayoutCountry2Match( Match3BeforeCountry2Layout);
			this.Match3BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 5);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match2 = listMatch.get(index - 4);
			this.Match2BeforeDescription.setText(match2.getMatchDateByZone());
			this.Match2BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match2.getCountry1()));
			this.Match2BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match2.getCountry2()));
			this.Match2BeforeCountry1Name = match2
					.getTextMatchCountry1(Match2BeforeCountry1Name);
			this.Match2BeforeCountry2Name = match2
					.getTextMatchCountry2(Match2BeforeCountry2Name);
			this.Match2BeforeCountry1Layout = match2
					.getLayoutCountry1Match(Match2BeforeCountry1Layout);
			this.Match2BeforeCountry2Layout = match2
					.getLayoutCountry2Match(Match2BeforeCountry2Layout);
			this.Match2BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 4);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match3 = listMatch.get(index - 3);
			this.Match1BeforeDescription.setText(match3.getMatchDateByZone());
			this.Match1BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match3.getCountry1()));
			this.Match1BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match3.getCountry2()));
			this.Match1BeforeCountry1Name = match3
					.getTextMatchCountry1(Match1BeforeCountry1Name);
			this.Match1BeforeCountry2Name = match3
					.getTextMatchCountry2(Match1BeforeCountry2Name);
			this.Match1BeforeCountry1Layout = match3
					.getLayoutCountry1Match(Match1BeforeCountry1Layout);
			this.Match1BeforeCountry2Layout = match3
					.getLayoutCountry2Match(Match1BeforeCountry2Layout);
			this.Match1BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 3);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match4 = listMatch.get(index - 2);
			this.Match1AfterDescription.setText(match4.getMatchDateByZone());
			this.Match1AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match4.getCountry1()));
			this.Match1AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match4.getCountry2()));
			this.Match1AfterCountry1Name = match4
					.getTextMatchCountry1(Match1AfterCountry1Name);
			this.Match1AfterCountry2Name = match4
					.getTextMatchCountry2(Match1AfterCountry2Name);
			this.Match1AfterCountry1Layout = match4
					.getLayoutCountry1Match(Match1AfterCountry1Layout);
			this.Match1AfterCountry2Layout = match4
					.getLayoutCountry2Match(Match1AfterCountry2Layout);
			this.Match1AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 2);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match5 = listMatch.get(index - 1);
			this.Match2AfterDescription.setText(match5.getMatchDateByZone());
			this.Match2AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match5.getCountry1()));
			this.Match2AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match5.getCountry2()));
			this.Match2AfterCountry1Name = match5
					.getTextMatchCountry1(Match2AfterCountry1Name);
			this.Match2AfterCountry2Name = match5
					.getTextMatchCountry2(Match2AfterCountry2Name);
			this.Match2AfterCountry1Layout = match5
					.getLayoutCountry1Match(Match2AfterCountry1Layout);
			this.Match2AfterCountry2Layout = match5
					.getLayoutCountry2Match(Match2AfterCountry2Layout);
			this.Match2AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 1);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			// The only slot after the match in this branch. For index 62 it is position 63, the
			// highest position any branch uses.
			Match match6 = listMatch.get(index + 1);
			this.Match3AfterDescription.setText(match6.getMatchDateByZone());
			this.Match3AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match6.getCountry1()));
			this.Match3AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match6.getCountry2()));
			this.Match3AfterCountry1Name = match6
					.getTextMatchCountry1(Match3AfterCountry1Name);
			this.Match3AfterCountry2Name = match6
					.getTextMatchCountry2(Match3AfterCountry2Name);
			this.Match3AfterCountry1Layout = match6
					.getLayoutCountry1Match(Match3AfterCountry1Layout);
			this.Match3AfterCountry2Layout = match6
					.getLayoutCountry2Match(Match3AfterCountry2Layout);
			this.Match3AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index + 1);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});
		}

		// Last position in the list: the slots take positions 57 to 62, and no slot shows a later
		// match.
		if (index == 63) {
			ArrayList<Match> listMatch = DataHelper.getInstance()
					.getListAllMatch();
			Match match1 = listMatch.get(index - 6);
			this.Match3BeforeDescription.setText(match1.getMatchDateByZone());

			this.Match3BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match1.getCountry1()));
			this.Match3BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match1.getCountry2()));
			this.Match3BeforeCountry1Name = match1
					.getTextMatchCountry1(Match3BeforeCountry1Name);
			this.Match3BeforeCountry2Name = match1
					.getTextMatchCountry2(Match3BeforeCountry2Name);
			this.Match3BeforeCountry1Layout = match1
					.getLayoutCountry1Match(Match3BeforeCountry1Layout);
			this.Match3BeforeCountry2Layout = match1
					.getLayoutCountry2Match( Match3BeforeCountry2Layout);
			Match3BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 6);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match2 = listMatch.get(index - 5);
			this.Match2BeforeDescription.setText(match2.getMatchDateByZone());
			this.Match2BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match2.getCountry1()));
			this.Match2BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match2.getCountry2()));
			this.Match2BeforeCountry1Name = match2
					.getTextMatchCountry1(Match2BeforeCountry1Name);
			this.Match2BeforeCountry2Name = match2
					.getTextMatchCountry2(Match2BeforeCountry2Name);
			this.Match2BeforeCountry1Layout = match2
					.getLayoutCountry1Match(Match2BeforeCountry1Layout);
			this.Match2BeforeCountry2Layout = match2
					.getLayoutCountry2Match(Match2BeforeCountry2Layout);
			this.Match2BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 5);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match3 = listMatch.get(index - 4);
			this.Match1BeforeDescription.setText(match3.getMatchDateByZone());
			this.Match1BeforeFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match3.getCountry1()));
			this.Match1BeforeFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match3.getCountry2()));

			this.Match1BeforeCountry1Name = match3
					.getTextMatchCountry1(Match1BeforeCountry1Name);
			this.Match1BeforeCountry2Name = match3
					.getTextMatchCountry2(Match1BeforeCountry2Name);
			this.Match1BeforeCountry1Layout = match3
					.getLayoutCountry1Match(Match1BeforeCountry1Layout);
			this.Match1BeforeCountry2Layout = match3
					.getLayoutCountry2Match(Match1BeforeCountry2Layout);
			this.Match1BeforeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 4);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match4 = listMatch.get(index - 3);
			this.Match1AfterDescription.setText(match4.getMatchDateByZone());
			this.Match1AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match4.getCountry1()));
			this.Match1AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match4.getCountry2()));

			this.Match1AfterCountry1Name = match4
					.getTextMatchCountry1(Match1AfterCountry1Name);
			this.Match1AfterCountry2Name = match4
					.getTextMatchCountry2(Match1AfterCountry2Name);
			this.Match1AfterCountry1Layout = match4
					.getLayoutCountry1Match(Match1AfterCountry1Layout);
			this.Match1AfterCountry2Layout = match4
					.getLayoutCountry2Match(Match1AfterCountry2Layout);
			this.Match1AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 3);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match5 = listMatch.get(index - 2);
			this.Match2AfterDescription.setText(match5.getMatchDateByZone());

			this.Match2AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match5.getCountry1()));
			this.Match2AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match5.getCountry2()));

			this.Match2AfterCountry1Name = match5
					.getTextMatchCountry1(Match2AfterCountry1Name);
			this.Match2AfterCountry2Name = match5
					.getTextMatchCountry2(Match2AfterCountry2Name);
			this.Match2AfterCountry1Layout = match5
					.getLayoutCountry1Match(Match2AfterCountry1Layout);
			this.Match2AfterCountry2Layout = match5
					.getLayoutCountry2Match(Match2AfterCountry2Layout);
			this.Match2AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 2);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});

			Match match6 = listMatch.get(index - 1);
			this.Match3AfterDescription.setText(match6.getMatchDateByZone());
			this.Match3AfterFlag1.setImageResource(DataHelper
					.getFlagIDbyCountryId(match6.getCountry1()));
			this.Match3AfterFlag2.setImageResource(DataHelper
					.getFlagIDbyCountryId(match6.getCountry2()));

			this.Match3AfterCountry1Name = match6
					.getTextMatchCountry1(Match3AfterCountry1Name);
			this.Match3AfterCountry2Name = match6
					.getTextMatchCountry2(Match3AfterCountry2Name);

			this.Match3AfterCountry1Layout = match6
					.getLayoutCountry1Match(Match3AfterCountry1Layout);
			this.Match3AfterCountry2Layout = match6
					.getLayoutCountry2Match(Match3AfterCountry2Layout);

			this.Match3AfterLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("********************Match Id",
							currentMatch.getMatchId() + "********************");
					int index = (currentMatch.getMatchId() - 1);
					currentMatch = GlobalValue.listAllMatch.get(index - 1);
					Intent intent = new Intent(v.getContext(),
							InfoMatchActivity.class);
					finish();
					startActivity(intent);
				}
			});
		}

		// Tapping team 1's header only closes this screen.
		headerCountry1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The cancel button asks for confirmation first, and only the yes button runs the listener
		// below.
		btnCancelAlarm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogInterface.OnClickListener onDeleteOkClickListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
							// Clears the stored flags; the rebind that follows then hides the
							// reminder lines and this button.
							cancelAllAlarm(currentMatch);
							bindReminderStatus();

					}
				};
				DialogUtility.showYesNoDialog(InfoMatchActivity.this,
						R.string.message_cancel_alarm, R.string.button_oui,
						R.string.button_no, onDeleteOkClickListener);

			}
		});

		// Tapping team 2's header requests fresh match detail at once, the same call the timer
		// makes.
		headerCountry2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				refreshFromWebService(currentMatch.getMatchId());
			}
		});

		this.headerCountry1.setText(currentMatch.getFullNameTeam1() + "  ");
		this.headerCountry2.setText("  " + currentMatch.getFullNameTeam2());
		
		// Opens the calendar screen and closes this one. Unlike the flag taps, startActivity comes
		// before finish here, which also works.
		CalendarLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("********************Image1", currentMatch.getMatchId()
						+ "********************");
				Intent intent = new Intent(getBaseContext(), CalendarView.class);
				startActivity(intent);
				finish();
			}
		});

		// Toggles team 1's favourite star: a stored 1 becomes 0 and any other value becomes 1. The
		// new value is kept on currentMatch and also saved through DataHelper against country 1's
		// id rather than the match.
		Favorite1Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int favorite = 0;
				if (currentMatch.getFavorite1() == 1) {
					favorite = 0;
					FavoriteStar1.setImageResource(GlobalValue.imageNotFavorite);
				} else {
					favorite = 1;
					FavoriteStar1.setImageResource(GlobalValue.imageFavorite);
				}
				currentMatch.setFavorite1(favorite);
				DataHelper.getInstance().setFavorite(v.getContext(), favorite,
						currentMatch.getCountry1());

			}
		});

		// Same toggle for team 2, saved against country 2's id.
		Favorite2Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int favorite = 0;
				if (currentMatch.getFavorite2() == 1) {
					favorite = 0;
					FavoriteStar2.setImageResource(GlobalValue.imageNotFavorite);
				} else {
					favorite = 1;
					FavoriteStar2.setImageResource(GlobalValue.imageFavorite);
				}
				currentMatch.setFavorite2(favorite);
				DataHelper.getInstance().setFavorite(v.getContext(), favorite,
						currentMatch.getCountry2());

			}
		});

		// bind view
		imgCountry1.setImageResource(DataHelper
				.getFlagIDbyCountryId(currentMatch.getCountry1()));
		// The same flag goes to both image views of each side: the header flags and the tappable
		// flags above.
		imgCountry2.setImageResource(DataHelper
				.getFlagIDbyCountryId(currentMatch.getCountry2()));
		imageCountry1.setImageResource(DataHelper
				.getFlagIDbyCountryId(currentMatch.getCountry1()));
		imageCountry2.setImageResource(DataHelper
				.getFlagIDbyCountryId(currentMatch.getCountry2()));

		lblGoal1.setText(currentMatch.getGoalCountry1() + "");
		lblGoal2.setText(currentMatch.getGoalCountry2() + "");
		lblName1.setText(currentMatch.getFullNameTeam1());
		lblName2.setText(currentMatch.getFullNameTeam2());
		// setSelected(true) is what starts a TextView's marquee scroll when its layout sets
		// marquee ellipsizing; the other setSelected calls in initUi serve the same purpose.
		lblName1.setSelected(true);
		this.country1Name.setText(currentMatch.getFullNameTeam1());
		this.country2Name.setText(currentMatch.getFullNameTeam2());
		lblName2.setSelected(true);
		// winnerID encodes the match state: GlobalValue.Unstarted, GlobalValue.Started,
		// GlobalValue.Draw, or the id of the winning country. Before kickoff, goals and outcome
		// all show " - " in white.
		if (this.currentMatch.getwinnerID() == GlobalValue.Unstarted) {
			this.lblGoal1.setText(" - ");
			this.lblGoal2.setText(" - ");
			this.win_text.setText(" - ");
			this.lose_text.setText(" - ");
			this.lblGoal1.setTextColor(Color.parseColor("white"));
			this.lblGoal2.setTextColor(Color.parseColor("white"));
			this.win_text.setTextColor(Color.parseColor("white"));
			this.lose_text.setTextColor(Color.parseColor("white"));
		} else {

			// For every state other than Unstarted, playing included, goals are shown with a space
			// on the inner side of each score.
			this.lblGoal1.setText(currentMatch.getGoalCountry1() + " ");
			this.lblGoal2.setText(" " + currentMatch.getGoalCountry2());

			// When team 2 wins, team 1's side shows a red "Lose" and team 2's side a green "Win".
			// The branch below mirrors this for a team 1 win.
			if (currentMatch.getCountry2() == currentMatch.getwinnerID()) {
				this.lblGoal1.setTextColor(Color.parseColor("red"));
				this.lblGoal2.setTextColor(Color.parseColor("green"));
				this.lose_text.setTextColor(Color.parseColor("green"));
				this.win_text.setTextColor(Color.parseColor("red"));
				this.win_text.setText("Lose");
				this.lose_text.setText("Win");
			} else if (currentMatch.getCountry1() == currentMatch.getwinnerID()) {
				this.lblGoal2.setTextColor(Color.parseColor("red"));
				this.lblGoal1.setTextColor(Color.parseColor("green"));
				this.lose_text.setTextColor(Color.parseColor("red"));
				this.win_text.setTextColor(Color.parseColor("green"));
				this.win_text.setText("Win");
				this.lose_text.setText("Lose");
			} else if (currentMatch.getwinnerID() == GlobalValue.Draw) {
				// A draw colours both outcome labels blue, with the goals in white.
				this.lose_text.setTextColor(Color.parseColor("blue"));
				this.win_text.setTextColor(Color.parseColor("blue"));
				this.win_text.setText("Draw");
				this.lose_text.setText("Draw");
				this.lblGoal1.setTextColor(Color.parseColor("white"));
				this.lblGoal2.setTextColor(Color.parseColor("white"));
			} else if (currentMatch.getwinnerID() == GlobalValue.Started) {
				// A match in play shows "Playing" on both sides. A winnerID matching none of these
				// cases leaves the outcome labels as they were, with the goals shown.
				this.lblGoal1.setTextColor(Color.parseColor("white"));
				this.lblGoal2.setTextColor(Color.parseColor("white"));
				this.lose_text.setTextColor(Color.parseColor("white"));
				this.win_text.setTextColor(Color.parseColor("white"));
				this.win_text.setText("Playing");
				this.lose_text.setText("Playing");
			}
		}

		// The stars start from the stored favourite values; only 1 counts as favourite.
		if (currentMatch.getFavorite1() == 1) {
			FavoriteStar1.setImageResource(GlobalValue.imageFavorite);
		} else {
			FavoriteStar1.setImageResource(GlobalValue.imageNotFavorite);
		}
		if (currentMatch.getFavorite2() == 1) {
			FavoriteStar2.setImageResource(GlobalValue.imageFavorite);
		} else {
			FavoriteStar2.setImageResource(GlobalValue.imageNotFavorite);
		}
		// The kickoff time is passed to the dialog reformatted to "HH:mm,MMM/dd/yyyy", the pattern
		// the save handler parses back. The two patterns must change together, or every save ends
		// in a ParseException.
		AlarmLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Alarm reminder set
	
				showDialogReminder(
						StringUtility.formatDate("yyyy-MM-dd HH:mm",
								currentMatch.getMatchDate(), "HH:mm,MMM/dd/yyyy"),
						"");

			}
		});

		// Stadium id 1 is the default. The match's own stadium id is used only when its stadium
		// medium id is not an empty string.
		int stadiumID = 1;
		if (!this.currentMatch.getStadiumMediumId().equalsIgnoreCase(""))
			stadiumID = this.currentMatch.getIdStadium();
		currentStadium = DatabaseUtility.getStadium(this, stadiumID);

		// Stadium ids count from 1 and the image list from 0: stadium 3 takes image index 2.
		imgStadium.setImageResource(GlobalValue.listImageStadium.get(
				currentStadium.getIdStadium() - 1));

		lblStadium.setText(currentMatch.getStadiumName());
		this.lblCapacity.setText(" " + currentStadium.getCapacity());
		lblStadium.setSelected(true);
		// Kickoff is stored as "yyyy-MM-dd HH:mm" and shown as a weekday, month and day here, and
		// as "HH:mm" below.
		lblDate.setText(StringUtility.formatDate("yyyy-MM-dd HH:mm",
				currentMatch.getMatchDate(), "EEE, MMM dd"));
		lblTime.setText(StringUtility.formatDate("yyyy-MM-dd HH:mm",
				currentMatch.getMatchDate(), "HH:mm"));
		// This runs before the started check below, so for a started or finished match the hiding
		// that follows wins over what bindReminderStatus shows.
		this.bindReminderStatus();
		// Any state but Unstarted hides every alarm control, because a reminder before kickoff no
		// longer applies.
		if (this.currentMatch.getwinnerID() != GlobalValue.Unstarted) {
			this.AlarmLayout.setVisibility(View.GONE);
			this.imgAlarm.setVisibility(View.GONE);
			this.btnCancelAlarm.setVisibility(View.GONE);
			this.txtReminder15.setVisibility(View.GONE);
			this.txtReminder30.setVisibility(View.GONE);
			this.txtReminderOntime.setVisibility(View.GONE);
			
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, GlobalValue.TIME_CHECK_UPDATE_INTERVAL * 1000 * 60,
					GlobalValue.TIME_CHECK_UPDATE_INTERVAL * 1000 * 60);

		} else {
			// Before kickoff the stadium layout shows, and the event layout that initUi made
			// visible is hidden.
			layoutStadium.setVisibility(View.VISIBLE);
			this.layoutWeb.setVisibility(View.GONE);
		}

		// hide reminder.
		if (currentMatch.getAlarm15Min() == 1
				&& currentMatch.getAlarm30Min() == 1
				&& currentMatch.getAlarm1Hour() == 1) {
			// The dialog's save handler sets each alarm field to 1 for every checked switch, even
			// when that reminder's time had passed. With all three checked, the entry that opens
			// the dialog disappears.
			this.AlarmLayout.setVisibility(View.GONE);
			this.imgAlarm.setVisibility(View.GONE);
		}

	}

	/**
	 * Clears the stored reminder flags of the given match. Each of the three keys is set to 0, but
	 * only where it still holds the match id. Afterwards bindReminderStatus and the dialog's
	 * pre-check see no reminder for that match. The parameter shadows the static field of the same
	 * name.
	 */
	private void cancelAllAlarm(Match currentMatch) {
		// check 15 min :
		if (this.reminderPreferences.getIntValue("check15"
				+ currentMatch.getMatchId()) == currentMatch.getMatchId()) {
			this.reminderPreferences.putIntValue(
					"check15" + currentMatch.getMatchId(), 0);
		}
		// check 30 min :
		if (this.reminderPreferences.getIntValue("check30"
				+ currentMatch.getMatchId()) == currentMatch.getMatchId()) {
			this.reminderPreferences.putIntValue(
					"check30" + currentMatch.getMatchId(), 0);
		}
		// check on time :
		if (this.reminderPreferences.getIntValue("checkOntime"
				+ currentMatch.getMatchId()) == currentMatch.getMatchId()) {
			this.reminderPreferences.putIntValue(
					"checkOntime" + currentMatch.getMatchId(), 0);
		}

	}

	/**
	 * Syncs the three reminder lines and the cancel button with the stored flags. A line shows
	 * when its key holds the match id, and the button shows when at least one key does; that same
	 * answer is returned. Example: for match 12 with only "check3012" holding 12, only the
	 * 30-minute line and the button show.
	 */
	private boolean bindReminderStatus() {
		boolean isHasReminder = false;
		if (this.reminderPreferences.getIntValue("check15"
				+ currentMatch.getMatchId()) == currentMatch.getMatchId()) {
			txtReminder15.setVisibility(View.VISIBLE);
			isHasReminder = true;
		} else
			txtReminder15.setVisibility(View.GONE);

		if (this.reminderPreferences.getIntValue("check30"
				+ currentMatch.getMatchId()) == currentMatch.getMatchId()) {
			txtReminder30.setVisibility(View.VISIBLE);
			isHasReminder = true;
		} else
			txtReminder30.setVisibility(View.GONE);

		if (this.reminderPreferences.getIntValue("checkOntime"
				+ currentMatch.getMatchId()) == currentMatch.getMatchId()) {
			txtReminderOntime.setVisibility(View.VISIBLE);
			isHasReminder = true;
		} else
			txtReminderOntime.setVisibility(View.GONE);

		btnCancelAlarm.setVisibility(isHasReminder ? View.VISIBLE
				: View.GONE);

		return isHasReminder;
	}

	/**
	 * Looks up every view by id and sets defaults that initControl then narrows: layoutWeb and all
	 * reminder views start visible. It must run before initControl. It runs again on each
	 * updateView and refills every field, including the slot views that initControl had replaced.
	 */
	private void initUi() {
		checkBoxAutoUpdate=(CheckBox)findViewById(R.id.checkBoxAutoUpdate);
		this.layoutStadium = (LinearLayout) findViewById(R.id.layoutStadium);

		this.imgStadium = (ImageView) findViewById(R.id.imgStadium);

		this.imageCalendar = (ImageView) findViewById(R.id.imageCalendar);
		this.imageCountry1 = (ImageView) findViewById(R.id.Match_info_Country1_image);
		this.imageCountry2 = (ImageView) findViewById(R.id.Match_info_Country2_image);

		this.headerCountry1 = (TextView) findViewById(R.id.TextHeaderCountry1);
		this.headerCountry2 = (TextView) findViewById(R.id.TextHeaderCountry2);
		this.headerCountry1.setSelected(true);
		this.headerCountry2.setSelected(true);
		this.textGameresult = (TextView) findViewById(R.id.TextGameResult);
		this.textGameresult.setSelected(true);
		this.textScore = (TextView) findViewById(R.id.TextSocre);
		this.textScore.setSelected(true);
		this.lblCapacity = (TextView) findViewById(R.id.lblCapacity);
		this.txtReminder15 = (TextView) findViewById(R.id.txtReminder15);
		this.txtReminder30 = (TextView) findViewById(R.id.txtReminder30);
		this.txtReminderOntime = (TextView) findViewById(R.id.txtReminder1hourbefore);
		this.lblDate = (TextView) findViewById(R.id.lblDate);

		this.lblTime = (TextView) findViewById(R.id.lbltimeMatch);

		this.lblName1 = (TextView) findViewById(R.id.lblname1Match);
		this.lblName2 = (TextView) findViewById(R.id.lblname2Match);
		this.lblStadium = (TextView) findViewById(R.id.lblStadiumFull);
		this.win_text = (TextView) findViewById(R.id.win_lose1);
		this.lose_text = (TextView) findViewById(R.id.win_lose2);
		this.win_text.setSelected(true);
		this.lose_text.setSelected(true);

		this.lblGoal1 = (TextView) findViewById(R.id.lblgoal1Match);
		this.lblGoal2 = (TextView) findViewById(R.id.lblgoal2Match);
		this.country1Name = (TextView) findViewById(R.id.Country1_Name);
		this.country2Name = (TextView) findViewById(R.id.Country2_Name);
		this.country1Name.setSelected(true);
		this.country2Name.setSelected(true);
		this.layoutWeb = (LinearLayout) findViewById(R.id.layoutEvent);
		this.layoutWeb.setVisibility(View.VISIBLE);
		this.imgCountry1 = (ImageView) findViewById(R.id.imgcountry1Match);
		this.imgCountry2 = (ImageView) findViewById(R.id.imgcountry2Match);
		this.imgAlarm = (ImageView) findViewById(R.id.imgAlarm);
		this.FavoriteStar1 = (ImageView) findViewById(R.id.imgRowScheduleStar1);
		this.FavoriteStar2 = (ImageView) findViewById(R.id.imgRowScheduleStar2);

		this.AlarmLayout = (LinearLayout) findViewById(R.id.AlarmLayoutMatchInfo);
		this.CalendarLayout = (LinearLayout) findViewById(R.id.CalendarLayoutMatchInfo);
		this.Favorite1Layout = (LinearLayout) findViewById(R.id.Favorite1LayoutMatchInfo);
		this.Favorite2Layout = (LinearLayout) findViewById(R.id.Favorite2LayoutMatchInfo);
		this.AlarmRemainderLayout = (LinearLayout) findViewById(R.id.AlarmReminderLayout);

		// All reminder views start visible. bindReminderStatus, called from initControl, then
		// hides each one whose flag is not set.
		this.AlarmRemainderLayout.setVisibility(View.VISIBLE);
		this.imgAlarm.setVisibility(View.VISIBLE);
		this.txtReminder15.setVisibility(View.VISIBLE);
		this.txtReminder30.setVisibility(View.VISIBLE);
		this.txtReminderOntime.setVisibility(View.VISIBLE);
		lblHeaderTitle = (TextView) findViewById(R.id.lblHeaderTitle);
		lsvEvent = (NoScrollListView) findViewById(R.id.lsvEvent);
		btnCancelAlarm = (Button) findViewById(R.id.btnCancelAlarm);

		Match3BeforeDescription = (TextView) findViewById(R.id.Match_3before_Description);
		Match2BeforeDescription = (TextView) findViewById(R.id.Match2_before_Description);
		Match1BeforeDescription = (TextView) findViewById(R.id.Match1_beforeDescription);

		Match1AfterDescription = (TextView) findViewById(R.id.Match1_afterDescription);
		Match2AfterDescription = (TextView) findViewById(R.id.Match2_afterDescription);
		Match3AfterDescription = (TextView) findViewById(R.id.Match3_afterDescription);

		Match3BeforeCountry1Name = (TextView) findViewById(R.id.match3beforecountry1name);
		this.Match3BeforeCountry1Name.setSelected(true);
		Match3BeforeCountry2Name = (TextView) findViewById(R.id.match3beforecountry2name);
		this.Match3BeforeCountry2Name.setSelected(true);
		Match2BeforeCountry1Name = (TextView) findViewById(R.id.Match2_beforecountry1Name);
		this.Match2BeforeCountry1Name.setSelected(true);
		Match2BeforeCountry2Name = (TextView) findViewById(R.id.Match2_beforeCountry2Name);
		this.Match2BeforeCountry2Name.setSelected(true);
		Match1BeforeCountry1Name = (TextView) findViewById(R.id.Match1_beforeCountry1Name);
		this.Match1BeforeCountry1Name.setSelected(true);
		Match1BeforeCountry2Name = (TextView) findViewById(R.id.Match1_beforeCountry2Name);
		this.Match1BeforeCountry2Name.setSelected(true);

		Match1AfterCountry1Name = (TextView) findViewById(R.id.Match1_afterCountry1Name);
		this.Match1AfterCountry1Name.setSelected(true);
		Match1AfterCountry2Name = (TextView) findViewById(R.id.Match1_afterCountry2Name);
		this.Match1AfterCountry2Name.setSelected(true);
		Match2AfterCountry1Name = (TextView) findViewById(R.id.Match2_afterCountry1Name);
		this.Match2AfterCountry1Name.setSelected(true);
		Match2AfterCountry2Name = (TextView) findViewById(R.id.Match2_afterCountry2Name);
		this.Match2AfterCountry2Name.setSelected(true);
		Match3AfterCountry1Name = (TextView) findViewById(R.id.Match3_afterCountry1Name);
		this.Match3AfterCountry1Name.setSelected(true);
		Match3AfterCountry2Name = (TextView) findViewById(R.id.Match3_afterCountry2Name);
		this.Match3AfterCountry2Name.setSelected(true);

		this.Match3BeforeFlag1 = (ImageView) findViewById(R.id.match3beforeFlag1);
		this.Match3BeforeFlag2 = (ImageView) findViewById(R.id.match3beforeflag2);
		this.Match2BeforeFlag1 = (ImageView) findViewById(R.id.Match2_beforeFlag1);
		this.Match2BeforeFlag2 = (ImageView) findViewById(R.id.Match2_beforeFlag2);
		this.Match1BeforeFlag1 = (ImageView) findViewById(R.id.Match1_beforeFlag1);
		this.Match1BeforeFlag2 = (ImageView) findViewById(R.id.Match1_beforeFlag2);

		this.Match3AfterFlag1 = (ImageView) findViewById(R.id.Match3_afterFlag1);
		this.Match3AfterFlag2 = (ImageView) findViewById(R.id.Match3_afterFlag2);
		this.Match2AfterFlag1 = (ImageView) findViewById(R.id.Match2_afterFlag1);
		this.Match2AfterFlag2 = (ImageView) findViewById(R.id.Match2_afterFlag2);
		this.Match1AfterFlag1 = (ImageView) findViewById(R.id.Match1_afterFlag1);
		this.Match1AfterFlag2 = (ImageView) findViewById(R.id.Match1_afterFlag2);
		Match1BeforeLayout = (LinearLayout) findViewById(R.id.Match1BeforeLayout);
		Match2BeforeLayout = (LinearLayout) findViewById(R.id.Match2BeforeLayout);
		Match3BeforeLayout = (LinearLayout) findViewById(R.id.Match3BeforeLayout);
		Match1AfterLayout = (LinearLayout) findViewById(R.id.Match1afterLayout);
		Match2AfterLayout = (LinearLayout) findViewById(R.id.Match2afterLayout);
		Match3AfterLayout = (LinearLayout) findViewById(R.id.Match3afterLayout);
		Match1BeforeCountry1Layout = (LinearLayout) findViewById(R.id.Match1_beforeCountry1Layout);
		Match1BeforeCountry2Layout = (LinearLayout) findViewById(R.id.Match1_beforeCountry2Layout);
		Match2BeforeCountry1Layout = (LinearLayout) findViewById(R.id.Match2_beforeCountry1Layout);
		Match2BeforeCountry2Layout = (LinearLayout) findViewById(R.id.Match2_beforeCountry2Layout);
		Match3BeforeCountry1Layout = (LinearLayout) findViewById(R.id.Match_3before_country1_layout);
		Match3BeforeCountry2Layout = (LinearLayout) findViewById(R.id.Match3beforecountry2layout);

		Match1AfterCountry1Layout = (LinearLayout) findViewById(R.id.Match1_afterCountry1Layout);
		Match1AfterCountry2Layout = (LinearLayout) findViewById(R.id.Match1_afterCountry2Layout);
		Match2AfterCountry1Layout = (LinearLayout) findViewById(R.id.Match2_afterCountry1Layout);
		Match2AfterCountry2Layout = (LinearLayout) findViewById(R.id.Match2_afterCountry2Layout);
		Match3AfterCountry1Layout = (LinearLayout) findViewById(R.id.Match3_afterCountry1Layout);
		Match3AfterCountry2Layout = (LinearLayout) findViewById(R.id.Match3_afterCountry2Layout);
		
	}

	/**
	 * Opens the reminder dialog while vibration and a looping alarm sound run. On save it turns
	 * the checked switches into stored flags and AlarmManager alarms. times is the kickoff in
	 * "HH:mm,MMM/dd/yyyy" form, and each save branch parses it with that same pattern.
	 */
	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	private void showDialogReminder(String times, String titleReminder) {
		final Dialog dialog = new Dialog(this);

		// The vibrator is captured by the save and dismiss listeners below, which cancel the
		// vibration when they stop the player.
		Vibrator vibrator = (Vibrator) this
				.getSystemService(Context.VIBRATOR_SERVICE);
		// vibrateOnReminder is in seconds; the multiplication gives milliseconds for vibrate().
		vibrator.vibrate(GlobalValue.vibrateOnReminder * 1000);

		media = new MediaPlayer();

		// A freshly created player is not playing, so this block runs on every call.
		if (!media.isPlaying()) {
			try {
				AssetFileDescriptor afd;
				// openFd gives a descriptor plus an offset and length, because the asset may sit
				// inside the APK file. The player gets all three, and the descriptor may be closed
				// as soon as setDataSource returns.
				afd = getAssets().openFd("alarm.mp3");
				media.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
						afd.getLength());
				afd.close();

				media.setAudioStreamType(AudioManager.STREAM_ALARM);
				media.setLooping(true);
				media.prepare();
				// The loop is started at volume 0 on both channels, so only the vibration is felt
				// while the dialog is open.
				media.setVolume(0, 0);
				media.start();
				this.checkMedia = true;
			} catch (IllegalArgumentException e) {
				// A setup failure is only logged. The dialog still opens and checkMedia keeps its
				// earlier value.
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// The title bar is removed and the window background made transparent before the content
		// view is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.page_dialog);

		final RadioGroup rg = (RadioGroup) dialog
				.findViewById(R.id.rgReminder);
		final Switch rgReminder15 = (Switch) dialog
				.findViewById(R.id.rgReminder15);
		final Switch rgReminder30 = (Switch) dialog
				.findViewById(R.id.rgReminder30);
		final Switch rgReminderOnTime = (Switch) dialog
				.findViewById(R.id.rgReminderOnTime);

		rgReminder15.setText(R.string.radio_button_befor15mins);
		rgReminder30.setText(R.string.radio_button_befor30mins);
		rgReminderOnTime.setText(R.string.radio_button_onTime);

		ImageButton saveAlarm = (ImageButton) dialog
				.findViewById(R.id.saveAlarmButton);

		// validate with current datetime < matchdate, in minutes
		if (StringUtility.isDateSoonerNowWithTime("yyyy-MM-dd HH:mm",
				currentMatch.getMatchDate(), 60)) {
			// The checks run from the widest margin down, and the first that passes decides. All
			// three switches need the 60-minute margin, because the on-time reminder fires an hour
			// before kickoff; the 30-minute margin shows the 15- and 30-minute switches; the
			// 15-minute margin shows only the 15-minute switch; otherwise none show.
			rgReminder30.setVisibility(View.VISIBLE);
			rgReminder15.setVisibility(View.VISIBLE);
			rgReminderOnTime.setVisibility(View.VISIBLE);
		} 
		else if (StringUtility.isDateSoonerNowWithTime("yyyy-MM-dd HH:mm",
				currentMatch.getMatchDate(), 30)) {
			rgReminder30.setVisibility(View.VISIBLE);
			rgReminder15.setVisibility(View.VISIBLE);
			rgReminderOnTime.setVisibility(View.GONE);
		} else if (StringUtility.isDateSoonerNowWithTime("yyyy-MM-dd HH:mm",
				currentMatch.getMatchDate(), 15)) {
			rgReminder30.setVisibility(View.GONE);
			rgReminder15.setVisibility(View.VISIBLE);
			rgReminderOnTime.setVisibility(View.GONE);
		} else {
			rgReminder30.setVisibility(View.GONE);
			rgReminder15.setVisibility(View.GONE);
			rgReminderOnTime.setVisibility(View.GONE);
		}

		// Switches start checked from the stored flags. A hidden switch can be checked this way
		// too, and it is still read on save, where the elapsed-time test rejects a time that has
		// passed.
		if (this.reminderPreferences.getIntValue("check15"
				+ currentMatch.getMatchId()) == currentMatch.getMatchId()) {
			rgReminder15.setChecked(true);

		}
		if (this.reminderPreferences.getIntValue("check30"
				+ currentMatch.getMatchId()) == currentMatch.getMatchId()) {
			rgReminder30.setChecked(true);

		}
		if (this.reminderPreferences.getIntValue("checkOntime"
				+ currentMatch.getMatchId()) == currentMatch.getMatchId()) {
			rgReminderOnTime.setChecked(true);

		}
		Log.i("**************** chequeo 15 min",
				"********Now is checked***********" + rgReminder15.isChecked());

		// On save, all flags of the match are cleared first. Each checked switch whose alarm time
		// is still ahead then gets its flag and alarm again, so an unchecked switch loses its
		// flag. Each type is handled on its own: one can be stored while another is rejected as
		// elapsed.
		saveAlarm.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("SimpleDateFormat")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// cancel all previous reminders.
				cancelAllAlarm(currentMatch);
				// Rebinding right after the clear hides all reminder lines until the branches
				// below restore the ones that are stored again.
				bindReminderStatus();
				// rgReminder 15min

				if (rgReminder15.isChecked()) {
					Log.i("**************** chequeo 15 min",
							"********Now1 is1 checked1:***********"
									+ rgReminder15.isChecked());
					if (reminderPreferences.getIntValue("check15"
							+ currentMatch.getMatchId()) == currentMatch
							.getMatchId()) {

						Toast.makeText(InfoMatchActivity.this,
								R.string.toast_message_rimender15,
								Toast.LENGTH_LONG).show();

					} else {

						// Must match the pattern used to build times in the AlarmLayout click
						// handler.
						SimpleDateFormat format = new SimpleDateFormat(
								"HH:mm,MMM/dd/yyyy");

						Date oldDate;
						try {
							// A ParseException is only logged: no flag is stored, the dialog stays
							// open and the sound runs until the dialog is dismissed.
							oldDate = format.parse(times);

							// 15 minutes in milliseconds
							long alarmTime = oldDate.getTime()
									- AlarmManager.INTERVAL_FIFTEEN_MINUTES;
							// Example: kickoff 20:00 and now 19:40 puts the alarm at 19:45, so the
							// result is 300 s and the reminder is stored. Long division truncates
							// toward zero, so a time up to 999 ms in the past gives 0, is stored,
							// and AlarmManager delivers it at once.
							secondsUntilAlarm = (alarmTime - System
									.currentTimeMillis()) / 1000;
							// On a negative value no flag is stored.
							if (secondsUntilAlarm < 0) {
								// Rejected: the dialog stays open for another choice, but the
								// sound and vibration stop.
								Toast.makeText(InfoMatchActivity.this,
										R.string.toast_title_elapsed_time,
										Toast.LENGTH_LONG).show();
								// Only the first stop-and-release block in this handler runs; the
								// later ones find checkMedia false, because media is null by then.
								if (checkMedia) {
									media.stop();
									media.release();
									media = null;
									vibrator.cancel();
									checkMedia = false;
								}
							} else {
								// The flag is stored with the match id as its value, the form that
								// bindReminderStatus and the dialog's pre-check test for.
								reminderPreferences.putIntValue("check15"
										+ currentMatch.getMatchId(),
										currentMatch.getMatchId());
								txtReminder15.setVisibility(View.VISIBLE);

								dialog.dismiss();
								rgReminder15.setSelected(true);
								rgReminder30.setSelected(false);
								rgReminderOnTime.setSelected(false);

								// The same instant as alarmTime, fifteen minutes before kickoff.
								long oldDateMinus15minutes = oldDate.getTime()
										- AlarmManager.INTERVAL_FIFTEEN_MINUTES;
								String timeReminder15Min = getResources().getString(
										R.string.dialog_title_before15min);

								// The type passed is the preference prefix, so the alarm's type
								// extra and the flag key use the same string.
								setAlarm(oldDateMinus15minutes, timeReminder15Min,
										currentMatch.getMatchId() + "", "check15");

								if (checkMedia) {
									media.stop();
									media.release();
									media = null;
									vibrator.cancel();

									checkMedia = false;

								}
							}

						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

				}

				// rgReminder 30min
				if (rgReminder30.isChecked()) {
					// With kickoff 20:00 and now 19:40, this alarm would fall at 19:30, giving
					// -600 s, so the elapsed toast shows instead.
					if (reminderPreferences.getIntValue("check30"
							+ currentMatch.getMatchId()) == currentMatch
							.getMatchId()) {

						Toast.makeText(InfoMatchActivity.this,
								R.string.toast_message_rimender30,
								Toast.LENGTH_LONG).show();

					} else {
						SimpleDateFormat format = new SimpleDateFormat(
								"HH:mm,MMM/dd/yyyy");

						Date oldDate;
						try {
							oldDate = format.parse(times);
							// 30 minutes in milliseconds
							long alarmTime = oldDate.getTime()
									- AlarmManager.INTERVAL_HALF_HOUR;

							// Same check as the 15-minute case, half an hour before kickoff.
							secondsUntilAlarm = (alarmTime - System
									.currentTimeMillis()) / 1000;
							if (secondsUntilAlarm < 0) {
								Toast.makeText(InfoMatchActivity.this,
										R.string.toast_title_elapsed_time,
										Toast.LENGTH_LONG).show();
								if (checkMedia) {
									media.stop();
									media.release();
									media = null;
									vibrator.cancel();
									checkMedia = false;
								}
							} else {
								// Here the dialog is dismissed before the flag is stored, the
								// reverse of the 15-minute order; both steps still run in the same
								// click.
								dialog.dismiss();
								reminderPreferences.putIntValue("check30"
										+ currentMatch.getMatchId(),
										currentMatch.getMatchId());

								txtReminder30.setVisibility(View.VISIBLE);
								rgReminder15.setSelected(false);
								rgReminder30.setSelected(true);
								rgReminderOnTime.setSelected(false);

								long oldDateMinus30minutes = oldDate.getTime()
										- AlarmManager.INTERVAL_HALF_HOUR;
								String time30Reminder = getResources().getString(
										R.string.dialog_title_before30min);

								setAlarm(oldDateMinus30minutes, time30Reminder,
										currentMatch.getMatchId() + "", "check30");

								if (checkMedia) {
									media.stop();
									media.release();
									media = null;
									vibrator.cancel();

									checkMedia = false;

								}
							}

						} catch (ParseException e) {
							e.printStackTrace();
						}

					}

				}

				// rgReminder on time
				if (rgReminderOnTime.isChecked()) {

					// This branch keys on idMatch, set in onCreate, while the other two use
					// currentMatch's id. The two agree as long as currentMatch is still this
					// screen's match.
					if (reminderPreferences.getIntValue("checkOntime" + idMatch) == idMatch) {
						Toast.makeText(InfoMatchActivity.this,
								R.string.toast_message_rimender_ontime,
								Toast.LENGTH_LONG).show();
					} else {

						SimpleDateFormat format = new SimpleDateFormat(
								"HH:mm,MMM/dd/yyyy");

						Date oldDate;
						try {
							oldDate = format.parse(times);

							// The on-time reminder goes off an hour before kickoff.
							long alarmTimeOntime = oldDate.getTime() - AlarmManager.INTERVAL_HOUR;

							secondsUntilAlarm = (alarmTimeOntime - System
									.currentTimeMillis()) / 1000;
							if (secondsUntilAlarm < 0) {
								String elapsedMessage = getResources().getString(
										R.string.toast_title_elapsed_time);

								Toast.makeText(InfoMatchActivity.this,
										elapsedMessage, Toast.LENGTH_LONG)
										.show();
								if (checkMedia) {
									media.stop();
									media.release();
									media = null;
									vibrator.cancel();

									checkMedia = false;
								}
							} else {
								dialog.dismiss();
								reminderPreferences.putIntValue("checkOntime" + idMatch,
										idMatch);
								txtReminderOntime.setVisibility(View.VISIBLE);
								rgReminder15.setSelected(false);
								rgReminder30.setSelected(false);
								rgReminderOnTime.setSelected(true);

								// one hour in milliseconds
								long alarm1HoursBeForMatchStart = oldDate.getTime()
										- AlarmManager.INTERVAL_HOUR;
								// With kickoff 20:00 the on-time alarm falls at 19:00, so it can
								// only be stored when saved before 19:00.
								String timeOnReminder = getResources().getString(
										R.string.dialog_title_onTime);
								setAlarm(alarm1HoursBeForMatchStart, timeOnReminder,
										currentMatch.getMatchId() + "", "checkOntime");

								if (checkMedia) {
									media.stop();
									media.release();
									media = null;
									vibrator.cancel();

									checkMedia = false;

								}
							}

						} catch (ParseException e) {
							e.printStackTrace();
						}

					}

				}
				// These alarm fields follow the switch states alone, not whether an alarm was
				// stored. Only the 15-minute value is also copied onto currentMatch here.
				if (rgReminder15.isChecked()) {
					DataHelper.getInstance().getMatchById(currentMatch.getMatchId()).setAlarm15Min(1);
					currentMatch.setAlarm15Min(1);
		
				} else {
					
					DataHelper.getInstance().getMatchById(currentMatch.getMatchId()).setAlarm15Min(-1);
				}

				if (rgReminder30.isChecked()){
					DataHelper.getInstance().getMatchById(currentMatch.getMatchId()).setAlarm30Min(1);
				}
				else{
					DataHelper.getInstance().getMatchById(currentMatch.getMatchId()).setAlarm30Min(-1);
				}

				if (rgReminderOnTime.isChecked()){
					DataHelper.getInstance().getMatchById(currentMatch.getMatchId()).setAlarm1Hour(1);
				}
				else{
					DataHelper.getInstance().getMatchById(currentMatch.getMatchId()).setAlarm1Hour(-1);
				}
				// Rebinds after the new flags are stored, so the reminder lines and the cancel
				// button match them.
				bindReminderStatus();
				// Fires the OnDismissListener set below, if no branch above has dismissed already.
				dialog.dismiss();
			}
		});

		// Runs on the first dismiss() from a save or on a back or outside tap. It stops sound and
		// vibration only if no save branch has already done so.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			// Without the checkMedia test, a dismiss after a save branch had released the player
			// would call stop() on a null media and throw NullPointerException.
			public void onDismiss(DialogInterface dialog) {

				if (checkMedia) {
					media.stop();
					media.release();
					media = null;
					vibrator.cancel();


					checkMedia = false;

				}

			}
		});

		// show() returns at once; everything after it happens in the listeners above.
		dialog.show();

	}

	/**
	 * Schedules one broadcast to AlarmReceiver at time, in milliseconds since the epoch. It
	 * carries the reminder title, the match id as a string and the type, which is the same prefix
	 * as the preference key.
	 */
	private void setAlarm(long time, String titleReminder, String matchId,
			String type) {
		Intent myIntent = new Intent(this, AlarmReceiver.class);
		Bundle bundle = new Bundle();

		bundle.putString("titleReminder", titleReminder);
		bundle.putString("matchId", matchId);
		bundle.putString("type", type);
		// add the bundle to the intent.
		myIntent.putExtras(bundle);

		// One request code per reminder type and match, so saving a reminder again replaces its
		// earlier alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				InfoMatchActivity.this, (type + matchId).hashCode(), myIntent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP reads time as wall-clock time and wakes the device if it is asleep.
		alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);

	}

	/**
	 * Called by DataHelper after a refresh: an open screen takes its match again by id and binds
	 * it once more, as onCreate does. A closed screen leaves currentMatch to the open one.
	 */
	@Override
	public void updateView() {
		// The work is posted to the UI thread because initUi and initControl touch views, which
		// Android allows only on that thread.
		runOnUiThread(new Runnable() {
			public void run() {
				if (!isFinishing()) {
					currentMatch = DataHelper.getInstance().getMatchById(idMatch);
					// initUi runs again before initControl, for the same reason as in onCreate.
					initUi();
					initControl();
				}
			}
		});
	}

	/**
	 * Shared by the timer poll on the Timer's thread, the team-2 header tap and refreshView, all
	 * of which pass the id of the match on screen.
	 */
	public void refreshFromWebService(int matchId) {
		WebServiceUtility.getMatchDetail(this, matchId, false);
	}

	@Override
	protected void refreshView() {
		// Override of the BaseActionBarActivity refresh hook; it requests detail for the match on
		// screen.
		refreshFromWebService(currentMatch.getMatchId());

	}

	@Override
	protected String titleText() {
		// Supplies no title text to BaseActionBarActivity.
		return null;
	}

	@Override
	protected int adsLayoutId() {
		return 0;
	}

}
