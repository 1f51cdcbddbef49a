/*
 * Shows the English RSS news feed in a list. Creating the view starts a background RssTask, and
 * its listener fills the list view. refreshNews starts a fresh task that reuses the same listener,
 * so new results go to the same list.
 */
package com.synolio.WorldCup2014.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.synolio.WorldCup2014.BaseFragment;
import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.config.RssConfig;
import com.synolio.WorldCup2014.utility.RssTask;
import com.synolio.WorldCup2014.utility.RssTaskListener;
import com.synolio.WorldCup2014.utility.RssTaskListenerImpl;

@SuppressLint("NewApi")
public class HomeFragment extends BaseFragment{

    private final int TOP_TEN = 10;
    private RssTaskListener rssTaskListener;
    private RssTask task;
	long endTime;
	long milliseconds;

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        View view = inflater.inflate(R.layout.page_home, container, false);
        
    	ListView rssView = (ListView) view.findViewById(R.id.lvRssNews);
    	// The listener gets the limit of 10 together with the list view it fills, and it is kept
    	// in a field so later refreshes can reuse it.
    	rssTaskListener = new RssTaskListenerImpl(TOP_TEN, getActivity(), rssView);
	   
	    task = new RssTask(getActivity().getApplicationContext(), RssConfig.EN_URL, rssTaskListener);
	   
	    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting
	    // behind them on the default serial executor. The one-element array passes a single null
	    // parameter.
	    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[1]);
    	
    	return view;
    }
    
    
	public void refreshNews() {
		// task is non-null only once onCreateView has run, so a refresh before the view exists
		// does nothing.
		if (task != null) {
			// An AsyncTask runs only once, so each refresh loads the feed with a new task.
			task = new RssTask(getActivity().getApplicationContext(), RssConfig.EN_URL, rssTaskListener);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[1]);
		}
	}
    
    

}
