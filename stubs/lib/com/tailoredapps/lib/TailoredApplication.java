// Stand-in for the app's helper library (com.tailoredapps.lib, not served): the app's base Application.
package com.tailoredapps.lib;

import android.app.Application;

public class TailoredApplication extends Application {
}
