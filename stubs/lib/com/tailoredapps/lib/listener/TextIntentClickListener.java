// Stand-in for the app's helper library (com.tailoredapps.lib, not served): starts an intent made from
// the clicked view's text.
package com.tailoredapps.lib.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

public abstract class TextIntentClickListener implements View.OnClickListener {

	protected final Activity activity;

	public TextIntentClickListener(Activity activity) {
		this.activity = activity;
	}

	protected abstract Intent intentFor(String text);

	@Override
	public void onClick(View v) {
		activity.startActivity(intentFor(((TextView) v).getText().toString()));
	}
}
