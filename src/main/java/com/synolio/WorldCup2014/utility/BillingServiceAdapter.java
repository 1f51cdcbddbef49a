package com.synolio.WorldCup2014.utility;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BillingServiceAdapter {
    private final String TAG = BillingServiceAdapter.class
            .getSimpleName();
    private final boolean Debug = true;
    private BillingService billingService;

    private Context context;

    public interface BillingService {
        public void updateState(boolean isRemoveAds);

        public void complain(String helpers);

        public void success(String message);
    }

    public BillingServiceAdapter(Context context,
            BillingService service) {
        this.context = context.getApplicationContext();
        this.billingService = service;
    }

    // The helper object
    IabHelper mHelper;
    private boolean isAdsPurchase;
    static final int RC_REQUEST = 10001;
    static final String SKU = "idoo.worldcup2014";

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                Inventory inventory) {
            if (mHelper == null)
                return;

            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                billingService.complain("Failed to query inventory: " + result);
                return;
            }

            try {
                Purchase removeAdsPurchase = inventory
                        .getPurchase(BillingServiceAdapter.SKU);
                isAdsPurchase = removeAdsPurchase != null
                        && verifyDeveloperPayload(removeAdsPurchase);
                Log.d(TAG,
                        "The user "
                                + (isAdsPurchase ? "remove Ads"
                                        : "not removed ads"));

                // update the UI
                billingService.updateState(isAdsPurchase);
            } catch (Exception e) {

            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (mHelper == null)
                return;

            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                billingService.complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                Log.d(TAG, "Error purchasing. Authenticity verification failed.");
                billingService.complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            if (purchase.getSku().equals(BillingServiceAdapter.SKU)) {
                Log.d(TAG, "Purchase is to remove ads. Congratulating user.");
                billingService.success("Thank you for purchase!");
                isAdsPurchase = true;
                billingService.updateState(isAdsPurchase);
            }

        }
    };

    public void onInit() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // Create the helper, passing it our context and the public key to
        // verify signatures with
        mHelper = new IabHelper(context, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set
        // this to false).
        mHelper.enableDebugLogging(Debug);

        // set up the listener that will get called when setup is complete.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up in-app billing: " + result);
                    billingService.complain("Problem setting up in-app billing: "
                            + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null)
                    return;

                // IAB is fully set up. Now, let's get an inventory of stuff we
                // own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                billingService.success("Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    public void onDestroy() {
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    // The developer payload is read but not checked; every purchase is accepted
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    public void onRemoveAds(Activity parentactivity) {
        final String payload = "";
        mHelper.launchPurchaseFlow(parentactivity, SKU, RC_REQUEST,
                mPurchaseFinishedListener, payload);
    }

    public void saveData() {

    }

}
