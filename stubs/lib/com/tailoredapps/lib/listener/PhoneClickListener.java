// Stand-in for the app's helper library (com.tailoredapps.lib, not served): opens the dialer for the clicked phone number.
package com.tailoredapps.lib.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneClickListener extends TextIntentClickListener {

	public PhoneClickListener(Activity activity) {
		super(activity);
	}

	@Override
	protected Intent intentFor(String text) {
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text));
	}
}
