/*
 * Runs the app's main screen: a pager of four fragments (home, schedule, groups, tree map) under a
 * tab indicator, plus a favorite-filter button, a banner ad, a quit dialog and in-app billing
 * callbacks. The fragment instances live in fields, so the pager adapter, the favorite button and
 * the refresh action all reach the same objects. Background threads never touch views; they post
 * work to a handler built on the UI thread, once for ad setup and every half second for the
 * network-status check. Billing results come back through the interface methods and hide the
 * remove-ads item and the banner.
 */
package com.synolio.WorldCup2014.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.synolio.WorldCup2014.BaseFragment;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.fragment.GroupsFragment;
import com.synolio.WorldCup2014.fragment.HomeFragment;
import com.synolio.WorldCup2014.fragment.ScheduleFragment;
import com.synolio.WorldCup2014.fragment.TreeMapFragment;
import com.synolio.WorldCup2014.indicator.TabPageIndicator;
import com.synolio.WorldCup2014.utility.BillingServiceAdapter;
import com.synolio.WorldCup2014.utility.DialogUtility;
import com.synolio.WorldCup2014.utility.UtilityForActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends BaseActionBarActivity implements BillingServiceAdapter.BillingService {
	private final String TAG = "MainActivity";
	private HomeFragment homeFragment;
	private ScheduleFragment scheduleFragment;
	private GroupsFragment groupFragment;
	private TreeMapFragment treeMapFragment;
	/**
	 * Tab titles in page order; their count sets the adapter's page count, and the order must
	 * match the index switch in getItem.
	 */
	private List<String> listTab;
	private AdView adView;
	/**
	 * Set true when the options menu is created and false in onDestroy; the polling loop rereads
	 * it on every pass.
	 */
	private boolean isRunningCheckConnection;
	private ViewPager page;
	private TabPageIndicator indicator;
	/**
	 * Created in onCreate on the UI thread, so every runnable posted to it runs on the main
	 * thread, where views may be changed.
	 */
	private Handler handlerCheckConnection;
	private ImageView imageFavoriteFilter;
	private LinearLayout relativeFavorite;
	private LinearLayout favoriteBar;
	private BillingServiceAdapter billingService;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		handlerCheckConnection = new Handler();
		this.page = (ViewPager) this.findViewById(R.id.viewPager);
		this.homeFragment = new HomeFragment();
		this.scheduleFragment = new ScheduleFragment();
		this.groupFragment = new GroupsFragment();
		this.treeMapFragment = new TreeMapFragment();
		this.listTab = new ArrayList<String>();
		this.listTab.add(getString(R.string.tab_home));
		this.listTab.add(getString(R.string.tab_schedule));
		this.listTab.add(getString(R.string.tab_group));
		this.listTab.add(getString(R.string.tab_treemap));
		this.indicator = (TabPageIndicator) findViewById(R.id.indicator);
		// Built only after listTab is filled, because getCount and getPageTitle read that list.
		FragmentPagerAdapter pagerAdapter = new TabFragmentAdapter(
				getSupportFragmentManager());
		this.page.setAdapter(pagerAdapter);

		this.indicator.setViewPager(this.page);
		// The thread only queues initAdMobLayout on the handler, so the ad is loaded on the main
		// thread after the current onCreate work has finished.
		new Thread(new Runnable() {
			@Override
			public void run() {
				handlerCheckConnection.post(new Runnable() {

					@Override
					public void run() {
						initAdMobLayout();
					}

				});

			}
		}).start();

		imageFavoriteFilter = (ImageView) findViewById(R.id.favoriteStar);
		relativeFavorite = (LinearLayout) findViewById(R.id.favoriteButton);
		relativeFavorite.setClickable(true);
		favoriteBar = (LinearLayout) findViewById(R.id.favoriteBar);
		relativeFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switches to the schedule page (index 1) before asking that fragment to filter.
				page.setCurrentItem(1);
				scheduleFragment.filterByFavorite();

			}
		});
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Pages 0, 2 and 3 always show the unselected star; page 1 shows the schedule
				// fragment's own filter state, so returning to it after filtering brings back the
				// yellow bar.
				if (arg0 == 0 || arg0 == 2 || arg0 == 3) {
					changeFilterImage(false);
				} else if (arg0 == 1) {
					changeFilterImage(scheduleFragment.getIsFilteredByFavorite());
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// This activity is passed as the billing callback target, and the adapter is also handed
		// to the UtilityForActivity singleton.
		billingService = new BillingServiceAdapter(getApplicationContext(), this);
		billingService.onInit();
		UtilityForActivity.getInstance(getApplicationContext()).setBillingServiceAdapter(billingService);

		getSupportActionBar().setBackgroundDrawable(null);
	}

	@Override
	public void onDestroy() {
		// adView stays null if the posted ad setup has not run or has failed.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		billingService.onDestroy();
		// Clearing the flag ends the polling loop after its current sleep, so at most one more
		// status update can be posted.
		isRunningCheckConnection=false;
		UtilityForActivity.getInstance(getApplicationContext()).onDestroy();

	}

	public boolean onCreateOptionsMenu(final Menu menu) {
		mainMenu = menu;
		// Set before the thread starts so the loop's first check passes.
		isRunningCheckConnection = true;

		// Polls the network state every half second until the activity is destroyed
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (isRunningCheckConnection) {
					try {
						// Sleeps before each post, so the first status update comes about 500 ms
						// after the menu exists; any exception, including an interrupt, is
						// swallowed and the loop keeps going.
						Thread.sleep(500);
						handlerCheckConnection.post(new Runnable() {

							@Override
							public void run() {
								UtilityForActivity.getInstance(getApplicationContext()).updateNetworkStatus(mainMenu);
							}
						});
					} catch (Exception e) {
					}
				}

			}
		}).start();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public Intent getDefaultIntent() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.share_subject));
		shareIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.share_content));
		return shareIntent;
	}

	/**
	 * Sets the global updating flag and swaps the refresh item to its "updating" icon and title;
	 * mainMenu must already be set.
	 */
	private void showUpdatingStatus() {
		DataHelper.setIsUpdating(true);
		CharSequence titleRefresh = getText(R.string.action_refresh_update);
		MenuItem itemSelected = mainMenu.findItem(R.id.action_refresh);
		int iconID = R.drawable.navigation_refresh_updating;
		titleRefresh = getText(R.string.action_refresh_updating);
		itemSelected.setIcon(iconID);
		itemSelected.setTitle(titleRefresh);
	}

	private void setIconOnItemMenu(Menu menu, int itemMenu, int iconID) {
		MenuItem item = menu.findItem(itemMenu);
		ImageSpan imageSpan = new ImageSpan(this, iconID);

		// A leading space is added so the image span can cover character 0 to 1, e.g. "Share"
		// becomes " Share" with the icon drawn over the space.
		CharSequence title = " " + item.getTitle();
		SpannableString spannableString = new SpannableString(title);
		spannableString.setSpan(imageSpan, 0, 1, 0);
		item.setTitle(spannableString);
	}

	private void makeRating() {
		// Tries the store app's market: URI first; if no activity handles it,
		// ActivityNotFoundException leads to the web page URL, whose start is not guarded.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}

	}

	class TabFragmentAdapter extends FragmentPagerAdapter {
		public TabFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the instances held in the activity's fields, e.g. index 2 gives
			// groupFragment; any index outside 0 to 3 gives the home fragment.
			BaseFragment fragment = homeFragment;
			switch (arg0) {
			case 0:
				fragment = homeFragment;
				break;
			case 1:
				fragment = scheduleFragment;
				break;
			case 2:
				fragment = groupFragment;
				break;
			case 3:
				fragment = treeMapFragment;
				break;
			default:
				fragment = homeFragment;
				break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return listTab.get(position);
		}

		@Override
		public int getCount() {
			return listTab.size();
		}
	}

	public void changeFilterImage(boolean isFiltered) {
		// True shows the selected star on a yellow bar; false shows the unselected star on a black
		// bar.
		if (isFiltered) {
			imageFavoriteFilter.setImageResource(R.drawable.my_favorite_select);
			favoriteBar.setBackgroundResource(R.color.yellow_text);

		} else {
			imageFavoriteFilter.setImageResource(R.drawable.my_favorite_no_select);
			favoriteBar.setBackgroundResource(R.color.black);
		}
	}

	private void initAdMobLayout() {
		try {
			// Any failure in the lookup or the load is printed and ignored, so adView can stay
			// null, which later code checks for.
			adView = (AdView) findViewById(R.id.adViewInner);
			AdRequest.Builder adRequest = new AdRequest.Builder();
			adView.loadAd(adRequest.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back never closes the activity directly; only the OK button in the quit dialog does.
		showQuitDialog();
	}

	private void showQuitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
				.setTitle(R.string.title_check_quit_app)
				.setMessage(R.string.check_quit_app)
				.setPositiveButton(R.string.button_ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								MainActivity.this.finish();
								// Also clears the shared match list held in GlobalValue.
								GlobalValue.listAllMatch=null;

							}

						})
				.setNegativeButton(R.string.button_cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								arg0.dismiss();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void updateState(boolean isPurchased) {
		// Acts only on a purchase; false leaves the menu and ad untouched. It reads mainMenu, so
		// it relies on the options menu having been created.
		MenuItem item = mainMenu.findItem(R.id.action_remove_ads);
		if (isPurchased) {
			item.setVisible(false);
			if (adView != null)
				adView.setVisibility(View.GONE);
			UtilityForActivity.getInstance(getApplicationContext()).setPurchased(isPurchased);
		}
	}

	@Override
	public void complain(String mess) {
		// Failures from billing appear as an alert dialog, successes as a short toast.
		DialogUtility.alert(this, mess);

	}

	@Override
	public void success(String mess) {
		DialogUtility.toast(this, mess);
	}

	@Override
	protected void refreshView() {
		// Refreshes the visible page: 0 reloads news, 1 and 3 call the schedule fragment's
		// web-service refresh, and 2 refreshes the groups.
		if (this.page.getCurrentItem() == 0) {
			Log.d(TAG, "Refresh");
			homeFragment.refreshNews();
		}
		 if(this.page.getCurrentItem()==1){
		 scheduleFragment.refreshFromWebService();
		 }
		if (this.page.getCurrentItem() == 2) {
			groupFragment.refreshFromWebService();
		} else if (this.page.getCurrentItem() == 3) {
			scheduleFragment.refreshFromWebService();
		}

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
