// Stand-in for the in-app billing helper. It is NOT the real billing code and talks to no billing
// service. It answers as for a user who has bought nothing: setup succeeds, the inventory holds
// no purchase and a purchase flow fails with "billing unavailable". Only a test's own call to
// recordPurchaseForTest makes later inventories report a purchase. Like the service, it answers
// asynchronously: every listener is called on the main thread ANSWER_DELAY_MS after the call
// (the time a bound service takes to answer), never inside it, so the activity that started the
// setup in onCreate has its options menu by then. Under Robolectric's paused looper a test gets
// the answers by advancing the main looper, e.g. shadowOf(getMainLooper()).idleFor(1, SECONDS).
package com.synolio.WorldCup2014.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	public static final long ANSWER_DELAY_MS = 250;

	private static final String TAG = "IabHelper";

	// Products recorded by tests; shared by every helper, as the store's records would be.
	private static final ArrayList<String> recordedSkus = new ArrayList<String>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final String mPackageName;
	private boolean mDebugLog = false;
	private boolean mSetupDone = false;
	private boolean mDisposed = false;

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	/**
	 * The public key is not used: nothing is signed, so nothing is verified.
	 */
	public IabHelper(Context pContext, String pBase64PublicKey) {
		mPackageName = pContext.getPackageName();
	}

	/**
	 * Makes later inventories of every helper report the product as bought. For tests only.
	 */
	public static void recordPurchaseForTest(String pSku) {
		synchronized (recordedSkus) {
			if (!recordedSkus.contains(pSku)) {
				recordedSkus.add(pSku);
			}
		}
	}

	/**
	 * Forgets the purchases recorded by recordPurchaseForTest. For tests only.
	 */
	public static void clearPurchasesForTest() {
		synchronized (recordedSkus) {
			recordedSkus.clear();
		}
	}

	public void enableDebugLogging(boolean pEnable) {
		mDebugLog = pEnable;
	}

	public void startSetup(final OnIabSetupFinishedListener pListener) {
		checkNotDisposed();
		logDebug("Starting in-app billing setup for " + mPackageName);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSetupDone = true;
				pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		}, ANSWER_DELAY_MS);
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener pListener) {
		checkSetupDone("queryInventory");
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Inventory inventory = new Inventory();
				synchronized (recordedSkus) {
					for (String sku : recordedSkus) {
						inventory.addPurchase(new Purchase(sku, ""));
					}
					logDebug("Inventory holds " + recordedSkus.size() + " purchase(s)");
				}
				pListener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
						"Inventory refresh successful."), inventory);
			}
		}, ANSWER_DELAY_MS);
	}

	public void launchPurchaseFlow(Activity pActivity, final String pSku, int pRequestCode,
			final OnIabPurchaseFinishedListener pListener, String pExtraData) {
		// Refused whether or not setup has finished: a tap on the menu never crashes the app.
		logDebug("Purchase flow for " + pSku + " (request " + pRequestCode + ") refused");
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
						"Billing is not available on this device: " + pSku + " was not bought."), null);
			}
		}, ANSWER_DELAY_MS);
	}

	/**
	 * Drops the answers not delivered yet; the helper cannot be used afterwards.
	 */
	public void dispose() {
		logDebug("Disposing.");
		mDisposed = true;
		mSetupDone = false;
		mHandler.removeCallbacksAndMessages(null);
	}

	private void checkNotDisposed() {
		if (mDisposed) {
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
		}
	}

	private void checkSetupDone(String pOperation) {
		checkNotDisposed();
		if (!mSetupDone) {
			throw new IllegalStateException("IabHelper is not set up. Can't perform operation: " + pOperation);
		}
	}

	private void logDebug(String pMessage) {
		if (mDebugLog) {
			Log.d(TAG, pMessage);
		}
	}
}
