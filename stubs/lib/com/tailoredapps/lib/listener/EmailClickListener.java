// Stand-in for the app's helper library (com.tailoredapps.lib, not served): opens a mail to the clicked address.
package com.tailoredapps.lib.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class EmailClickListener extends TextIntentClickListener {

	public EmailClickListener(Activity activity) {
		super(activity);
	}

	@Override
	protected Intent intentFor(String text) {
		return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + text));
	}
}
