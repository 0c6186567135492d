package at.belverex;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.tailoredapps.lib.TailoredSherlockFragmentActivity;

/**
 * Base of the app's screens: holds the action bar and shows a screen's fragment.
 */
public class AbstractActivity extends TailoredSherlockFragmentActivity {

	ActionBar bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read only after super.onCreate has set up the action bar, so subclasses can use bar from
		// their own onCreate on.
		bar = getSupportActionBar();
	}

	/**
	 * Puts the fragment into the content root, replacing one shown before.
	 */
	public void setFragment(Fragment fragment, String tag) {
		// One fragment at a time sits in the content root. commit only schedules the change, so
		// the fragment is not attached yet when this returns.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).commit();
	}
}
