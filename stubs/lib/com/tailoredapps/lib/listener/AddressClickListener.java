// Stand-in for the app's helper library (com.tailoredapps.lib, not served): opens the map on the clicked postal address.
package com.tailoredapps.lib.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AddressClickListener extends TextIntentClickListener {

	public AddressClickListener(Activity activity) {
		super(activity);
	}

	@Override
	protected Intent intentFor(String text) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(text)));
	}
}
