// Stand-in for the app's helper library (com.tailoredapps.lib, not served): opens the browser on the clicked web address.
package com.tailoredapps.lib.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class WebClickListener extends TextIntentClickListener {

	public WebClickListener(Activity activity) {
		super(activity);
	}

	@Override
	protected Intent intentFor(String text) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(text));
	}
}
