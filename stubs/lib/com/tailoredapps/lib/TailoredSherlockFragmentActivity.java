// Stand-in for the app's helper library (com.tailoredapps.lib, not served): base activity whose
// home-as-up item closes the screen.
package com.tailoredapps.lib;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class TailoredSherlockFragmentActivity extends SherlockFragmentActivity {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
