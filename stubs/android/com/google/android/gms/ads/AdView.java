// Stand-in for the Google Mobile Ads banner view. It is NOT the real ads library: it contacts no
// ad network and shows no ads. It is a plain text view that marks the ad slot with the text "Ad"
// on a grey background once an ad is requested, so the screen keeps the slot's place and size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private static final int SLOT_HEIGHT_DP = 50;

	private boolean destroyed;

	public AdView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		initSlot();
	}

	private void initSlot() {
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
		setTextColor(Color.rgb(0x60, 0x60, 0x60));
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SLOT_HEIGHT_DP,
				getResources().getDisplayMetrics()));
	}

	/**
	 * Marks the slot as holding an ad. Nothing is fetched; after destroy() the call is ignored.
	 */
	public void loadAd(AdRequest pRequest) {
		if (destroyed || pRequest == null) {
			return;
		}
		setText("Ad");
	}

	/**
	 * Empties the slot; later loadAd calls do nothing.
	 */
	public void destroy() {
		destroyed = true;
		setText("");
	}
}
