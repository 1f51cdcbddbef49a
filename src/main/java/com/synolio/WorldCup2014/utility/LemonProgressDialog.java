package com.synolio.WorldCup2014.utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog shown while a request runs.
 */
public class LemonProgressDialog extends ProgressDialog {
	public LemonProgressDialog(Context pContext) {
		super(pContext);
		setMessage("Updating...");
	}
}
