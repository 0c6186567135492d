// Stand-in for the analytics SDK (com.at, not served): logs each tag and click instead of sending it.
package com.at;

import android.util.Log;

public class ATParams {

	public enum clicType {
		action
	}

	private static final String TAG = "ATParams";

	private String level2;
	private String page;

	public void setLevel2(String level2) {
		this.level2 = level2;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void xt_click(String level2, String page, clicType type) {
		this.level2 = level2;
		this.page = page;
		Log.i(TAG, "click " + type + " " + page + " (level2 " + level2 + ")");
	}

	public void xt_sendTag() {
		Log.i(TAG, "tag " + page + " (level2 " + level2 + ")");
	}
}
