/*
 * Gives subclasses a shared action-bar setup. onCreate removes the bar's background, turns on the
 * up arrow, and sets the title from titleText. onCreateOptionsMenu inflates the main menu and
 * points its share item at a plain-text send intent built by getDefaultIntent. When isPurchased
 * returns true, it also hides the remove-ads item and the subclass's ads layout. Menu choices
 * either finish the activity, call the subclass's refreshView, or go to the shared
 * UtilityForActivity instance. Subclasses supply the three abstract hooks: refresh, the ads layout
 * id, and the title.
 */
package com.synolio.WorldCup2014.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.utility.UtilityForActivity;

public abstract class BaseActionBarActivity extends ActionBarActivity {

    protected static Menu mainMenu;

    protected abstract void refreshView();
    protected abstract int adsLayoutId();

    protected abstract String titleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A null title leaves the action bar's default title in place. titleText is called a
        // second time to set it.
        if (titleText() != null) {
            getSupportActionBar().setTitle(titleText());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        //Share
        MenuItem shareItem = menu.findItem(R.id.action_menu_share);
        // The share item in R.menu.main must declare a support ShareActionProvider, otherwise this
        // cast fails.
        ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        shareActionProvider.setShareIntent(getDefaultIntent());

        if(UtilityForActivity.getInstance(getApplicationContext()).isPurchased()){
            menu.findItem(R.id.action_remove_ads).setVisible(false);
            // The id comes from the subclass. The null check covers layouts that do not contain
            // that view.
            LinearLayout adsLayout =(LinearLayout) findViewById(adsLayoutId());
            if(adsLayout!=null) {
                adsLayout.setVisibility(View.GONE);
            }
        }
        // Runs on every menu build, whether or not ads were removed.
        UtilityForActivity.getInstance(getApplicationContext()).updateNetworkStatus(menu);

        return super.onCreateOptionsMenu(menu);
    }

    public Intent getDefaultIntent(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,this.getText(R.string.share_subject));
        intent.putExtra(Intent.EXTRA_TEXT,  this.getText(R.string.share_content));
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow enabled in onCreate just closes this activity.
            case android.R.id.home: finish(); break;
            case R.id.action_refresh:  refreshView(); break;
            case R.id.action_make_rating: UtilityForActivity.getInstance(getApplicationContext()).makeRating(this); break;
            case R.id.action_remove_ads: UtilityForActivity.getInstance(getApplicationContext()).getBillingServiceAdapter().onRemoveAds(this); break;
        }
        // Every item, including ones not handled above, is reported as consumed, so the superclass
        // handler is never reached.
        return true;
    }
}
