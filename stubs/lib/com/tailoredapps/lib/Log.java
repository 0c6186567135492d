// Stand-in for the app's helper library (com.tailoredapps.lib, not served): logging under one app-wide tag.
package com.tailoredapps.lib;

public class Log {

	private static String TAG = "TailoredLib";

	public static void setTAG(String tag) {
		TAG = tag;
	}

	public static void v(String msg) {
		android.util.Log.v(TAG, msg);
	}

	public static void v(String msg, Throwable t) {
		android.util.Log.v(TAG, msg, t);
	}

	public static void w(String msg, Throwable t) {
		android.util.Log.w(TAG, msg, t);
	}
}
