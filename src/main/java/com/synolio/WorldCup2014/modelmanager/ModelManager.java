/*
 * Fetches a URL and reports the outcome to a ModelManagerListener. getData wraps the listener in a
 * response handler that clears the DataHelper updating flag on success and then forwards the body
 * to OnSuccess, or a null body or a failed request to onWSError.
 */
package com.synolio.WorldCup2014.modelmanager;

import android.app.Activity;

import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.network.AsyncHttpGet;
import com.synolio.WorldCup2014.network.AsyncHttpResponseProcess;

import java.util.ArrayList;

public class ModelManager {

	static String TAG = "ModelManager";

	public static void getData(final Activity activity, boolean showProgress, final String url, final ModelManagerListener listener) {
		AsyncHttpGet request = new AsyncHttpGet(activity, new AsyncHttpResponseProcess(activity) {
			@Override
			public void processIfResponseSuccess(String response) {
				// Reached only through a successful response; failures go to processIfResponseFail.
				DataHelper.setIsUpdating(false);
				if (response != null) {
					listener.OnSuccess(response);
				} else {
					listener.onWSError();
				}
			}

			@Override
			public void processIfResponseFail() {
				listener.onWSError();
			}
		}, new ArrayList<>(), showProgress);

		// Starts the request built above for url; the outcome arrives later through the callbacks,
		// never as a return value.
		request.execute(url);
	}

}
