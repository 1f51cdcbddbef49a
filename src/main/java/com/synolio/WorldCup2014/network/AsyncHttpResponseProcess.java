/*
 * Default handler for request results, meant to be subclassed. before creates a cancelable
 * progress dialog and toasts "Updating"; after dismisses that dialog and then branches on the
 * code. Code 0 hands the text to processHttpResponse, which calls the overridable
 * processIfResponseSuccess for non-null text. Any other code shows the no-connection toast and
 * calls the overridable processIfResponseFail.
 */
package com.synolio.WorldCup2014.network;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.utility.DialogUtility;
import com.synolio.WorldCup2014.utility.LemonProgressDialog;

public class AsyncHttpResponseProcess implements AsyncHttpResponseListener {
	private static final String TAG = "AsyncHttpResponseProcess";
	/**
	 * Created in before and released in after; it stays null if before never ran or threw.
	 */
	LemonProgressDialog progressDialog;

	private Activity context;

	public AsyncHttpResponseProcess(Activity pActivity) {
		this.context = pActivity;
	}

	@Override
	public void before() {
		// Exceptions here are swallowed, so after must tolerate a null dialog.
		try {
			progressDialog = new LemonProgressDialog(context);
			progressDialog.setCancelable(true);
			Toast.makeText(context, "Updating.....", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	@Override
	public void after(int pCode, String pResult) {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog.cancel();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Code 0 parses the body; every other code, including 1, shows the no-connection toast and
		// reports the failure through processIfResponseFail.
		switch (pCode) {
		// success
		case 0:
			processHttpResponse(pResult);
			break;

		// no internet connection
		case 1:
			// If toasting on this activity throws, the toast is retried on its parent activity.
			try {
				DialogUtility.toast(context, R.string.msg_no_interet);
			} catch (Exception e) {
				DialogUtility.toast(context.getParent(),
						R.string.msg_no_interet);
				e.printStackTrace();
			}
			processIfResponseFail();
			break;

		default:
			try {
				DialogUtility.toast(context, R.string.msg_no_interet);

			} catch (Exception e) {
				DialogUtility.toast(context.getParent(),
						R.string.msg_no_interet);
			}
			processIfResponseFail();
			break;
		}
	}

	/**
	 * A null result only raises the "Can't extract server data" alert, so processIfResponseSuccess
	 * is not called. Any exception, including one thrown by a subclass's processIfResponseSuccess,
	 * is caught and shown as a "Connection error" alert.
	 */
	public void processHttpResponse(String pResult) {
		try {

			long start_time = System.currentTimeMillis();
			Log.d("ProcessJSOn", "JSON Parser  Receive" + start_time);

			if (pResult == null) {
				DialogUtility.alert(context, "Can't extract server data");
			} else {
				long convertJSON_Time = System.currentTimeMillis();

				Log.d("ProcessJSOn", "JSON Parser Convert ok "
						+ (convertJSON_Time - start_time));

				Log.i(TAG, "Webservice response :" + pResult);

				processIfResponseSuccess(pResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				DialogUtility.alert(context, "Connection error");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * The default only logs, so a caller that needs the data must override this.
	 */
	public void processIfResponseSuccess(String data) {
		// Subclasses override this to handle the response

		Log.i(TAG, "Process if response is success ===================");
	}

	/**
	 * Empty by default, so failures are ignored unless a subclass overrides this.
	 */
	public void processIfResponseFail() {
	}

}
