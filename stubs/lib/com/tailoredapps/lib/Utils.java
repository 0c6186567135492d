// Stand-in for the app's helper library (com.tailoredapps.lib, not served): stream and view helpers.
package com.tailoredapps.lib;

import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

	/**
	 * Reads the stream to its end as UTF-8 and closes it.
	 */
	public static String convertStreamToString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Sets the text of the TextView with the given id inside view.
	 */
	public static void t(View view, int id, String text) {
		((TextView) view.findViewById(id)).setText(text);
	}
}
