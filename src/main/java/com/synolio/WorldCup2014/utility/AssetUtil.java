package com.synolio.WorldCup2014.utility;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file of the assets folder.
 */
public final class AssetUtil {
	/**
	 * Returns the file's text in UTF-8, or null when it cannot be read.
	 */
	public static String getString(Context pContext, String pPath) {
		try {
			InputStream in = pContext.getAssets().open(pPath);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
