/*
 * Shows team details as two swipeable tabs under a TabPageIndicator: the schedule first, then
 * player info. onCreate builds the tab-title list, then loadData creates both fragments, attaches
 * a TabFragmentAdapter to the ViewPager, and binds the indicator to that pager. The adapter takes
 * its page count and titles from listTab and returns the pre-built fragment for each position.
 * titleText returns null, so the inherited title stays the default, and the refresh action does
 * nothing.
 */
package com.synolio.WorldCup2014.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.synolio.WorldCup2014.BaseFragment;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.fragment.DetailTeamInfo;
import com.synolio.WorldCup2014.fragment.DetailTeamSchedule;
import com.synolio.WorldCup2014.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class DetailTeamActivity  extends BaseActionBarActivity {


    private ViewPager page;
    private List<String> listTab ;
    private TabPageIndicator indicator;

    //Data fragment
    private DetailTeamSchedule teamDetailFragment;
    private DetailTeamInfo infoFragment;

    private TextView lblNameTeam;
    private Button btnRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailteam);
        page = (ViewPager) findViewById(R.id.viewPager);
        listTab = new ArrayList<String>();
        listTab.add(getString(R.string.schedule));
        listTab.add(getString(R.string.player));
        indicator = (TabPageIndicator)this.findViewById(R.id.indicator);

        // Must run after listTab and indicator are assigned, because the adapter reads listTab and
        // loadData binds the indicator.
        loadData();

    }



    private void loadData(){
        teamDetailFragment = new DetailTeamSchedule();
        infoFragment = new DetailTeamInfo();
        //setup viewpage
        FragmentPagerAdapter pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        page.setAdapter(pagerAdapter);
        // The adapter is attached before the indicator is bound to the pager.
        indicator.setViewPager(page);
    }

    @Override
    protected void refreshView() {

    }

    @Override
    protected String titleText() {
        return null;
    }

    @Override
    protected int adsLayoutId() {
        return R.id.dt_layoutAds;
    }

    //Page detail
    class TabFragmentAdapter extends FragmentPagerAdapter {

        public TabFragmentAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            BaseFragment fragment = null;
            // Position 0 gives the schedule and 1 gives the info fragment. Any other position
            // falls back to the schedule, but with a count of 2 only 0 and 1 occur.
            switch (position){
                case 0:
                    fragment = teamDetailFragment;
                    break;
                case 1:
                    fragment = infoFragment;
                    break;
                default:
                    fragment = teamDetailFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position){
            // Titles are indexed like the fragments: 0 is the schedule string and 1 is the player
            // string.
            return listTab.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows listTab (2 here). A new title also needs a matching case in
            // getItem, or it shows the schedule fragment.
            return listTab.size();
        }


    }
}
