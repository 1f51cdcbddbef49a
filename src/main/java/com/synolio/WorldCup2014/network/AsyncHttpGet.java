/*
 * Runs as an AsyncTask: onPreExecute may call listener.before, doInBackground fetches the first
 * URL with the encoded params appended and sets code, and onPostExecute passes code and body to
 * listener.after on the main thread.
 */
package com.synolio.WorldCup2014.network;

import android.app.Activity;
import android.os.AsyncTask;

import com.synolio.WorldCup2014.utility.NetworkUtility;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * GETs one URL off the main thread and hands the result code and body to the listener: code 0 on
 * success, 1 without network, 2 on any failure.
 */
public class AsyncHttpGet extends AsyncTask<String, Void, String> {
	private Activity activity;
	private AsyncHttpResponseListener listener;
	private List<NameValuePair> params;
	private boolean showProgress;
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
	 * visible there.
	 */
	private int code;

	public AsyncHttpGet(Activity pActivity, AsyncHttpResponseListener pListener, List<NameValuePair> pParams,
			boolean pShowProgress) {
		activity = pActivity;
		listener = pListener;
		params = pParams;
		showProgress = pShowProgress;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			listener.before();
		}
	}

	@Override
	protected String doInBackground(String... pUrls) {
		if (!NetworkUtility.getInstance(activity).isNetworkAvailable()) {
			code = 1;
			return null;
		}
		String url = pUrls[0];
		// params must not be null; an empty list sends the URL unchanged.
		if (!params.isEmpty()) {
			url += "?" + URLEncodedUtils.format(params, "UTF-8");
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			// A non-200 reply still returns its body, with code 2.
			code = response.getStatusLine().getStatusCode() == HttpStatus.SC_OK ? 0 : 2;
			return body;
		} catch (Exception e) {
			e.printStackTrace();
			code = 2;
			return null;
		} finally {
			// Shuts the client's connections down on success and failure alike, as each call
			// builds its own client.
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	protected void onPostExecute(String pResult) {
		listener.after(code, pResult);
	}
}
