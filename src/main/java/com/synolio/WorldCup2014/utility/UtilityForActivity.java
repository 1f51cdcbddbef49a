/*
 * Holds app-wide state and helpers in a lazily created singleton bound to the application context.
 * It keeps purchase and network flags, a billing adapter reference, a store-rating launcher and
 * the refresh menu updater. getInstance creates the object on its first call; after onDestroy
 * clears it, the next getInstance builds a fresh one with default flags. The refreshing flag is
 * static, so the icon alternation carries across instances.
 */
package com.synolio.WorldCup2014.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.config.DataHelper;

public class UtilityForActivity {
	private static UtilityForActivity instance = null;
	private Context ctx=null;
	private boolean purchased = false;
	private boolean networkAvailable = false;
	private BillingServiceAdapter billingService = null;
	private  static boolean refreshing = false;

	private UtilityForActivity(Context ctx){
		this.ctx = ctx.getApplicationContext();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; the ctx passed on
	 * later calls is ignored.
	 */
	public static synchronized UtilityForActivity getInstance(Context ctx){
		if(instance==null) {
			instance = new UtilityForActivity(ctx);
		}
		return instance;
	}
	
	public void onDestroy(){
		instance = null;
	}

	public BillingServiceAdapter getBillingServiceAdapter() {
		return billingService;
	}

	public void setBillingServiceAdapter(BillingServiceAdapter billingService) {
		this.billingService = billingService;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	public boolean isPurchased() {
		return purchased;
	}


	/**
	 * Tries the market: scheme first; if no app handles it, opens the web store page for the same
	 * package name instead.
	 */
	public void makeRating(final Activity act){
		Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivity(goToMarket);
		}catch (ActivityNotFoundException e) {
			act.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + ctx.getPackageName())));
		}

	}

	public boolean isNetworkAvailable() {
		return networkAvailable;
	}

	public void setNetworkAvailable(boolean networkAvailable) {
		this.networkAvailable = networkAvailable;
	}

	/**
	 * The menu may be null before the options menu exists; in that case nothing changes.
	 */
	public void updateNetworkStatus(Menu mainMenu){

		if(mainMenu!=null){
			int id = R.drawable.navigation_refresh_updating;
			CharSequence title = ctx.getText(R.string.action_refresh_update);
			
			if(DataHelper.isUpdating()){
				title = ctx.getText(R.string.action_refresh_updating);
				// Alternate the icon on each call to animate the refresh
				if(refreshing){
					id = R.drawable.navigation_refresh_updating;
				}else{
					id = R.drawable.navigation_refresh_updating1;
				}
				
				refreshing = !refreshing;
			}else{
				title = ctx.getText(R.string.action_refresh_update);
			}

			// This check runs last, so a missing connection overrides both the updating and the
			// idle icon and title.
			if(!NetworkUtility.getInstance(ctx.getApplicationContext()).isNetworkAvailable()){
				id = R.drawable.navigation_refresh_nc;
				title = ctx.getText(R.string.action_refresh_not_connection);
			}
			
			// The menu must contain R.id.action_refresh, because the found item is used without a
			// null check.
			MenuItem menuItem = mainMenu.findItem(R.id.action_refresh);
			
			menuItem.setIcon(id);
			menuItem.setTitle(title);
		}
	}
}
