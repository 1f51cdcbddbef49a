/*
 * Holds the page fragments' progress dialog, set by subclasses; closeProgressDialog dismisses it
 * only while it exists and shows.
 */
package com.synolio.WorldCup2014;

import android.support.v4.app.Fragment;

import com.synolio.WorldCup2014.utility.LemonProgressDialog;

/**
 * Base of every page fragment.
 */
public class BaseFragment extends Fragment {
	protected LemonProgressDialog progressDialog;

	public void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
