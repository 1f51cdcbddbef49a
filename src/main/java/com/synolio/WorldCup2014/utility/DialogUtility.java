/*
 * Static helpers that show short toasts and alert dialogs using the caller's context. Each method
 * builds its UI, shows it at once and returns nothing, so callers get no handle to dismiss it.
 */
package com.synolio.WorldCup2014.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.synolio.WorldCup2014.R;

/**
 * Toasts and alert dialogs.
 */
public final class DialogUtility {
	public static void toast(Context pContext, int pMessageId) {
		Toast.makeText(pContext, pMessageId, Toast.LENGTH_SHORT).show();
	}

	public static void toast(Context pContext, String pMessage) {
		Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show();
	}

	public static void alert(Context pContext, String pMessage) {
		// The OK button has no listener and only closes the dialog.
		new AlertDialog.Builder(pContext).setMessage(pMessage)
				.setPositiveButton(R.string.button_ok, null).show();
	}

	/**
	 * Only the Yes button runs pYesListener; No just closes the dialog.
	 */
	public static void showYesNoDialog(Context pContext, int pMessageId, int pYesId, int pNoId,
			DialogInterface.OnClickListener pYesListener) {
		new AlertDialog.Builder(pContext).setMessage(pMessageId)
				.setPositiveButton(pYesId, pYesListener)
				.setNegativeButton(pNoId, null).show();
	}
}
