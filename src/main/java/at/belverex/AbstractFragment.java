/*
 * Shared base fragment whose constant names the argument key for fragment data.
 */
package at.belverex;

import com.actionbarsherlock.app.SherlockFragment;

public class AbstractFragment extends SherlockFragment {

	public static final String ARGS_DATA = "args_data";

}
