/*
 * Subclass that reads the level2 string resource into XITI_LEVEL2_ID before the parent's onCreate
 * runs.
 */
package at.belverex;

import android.content.res.Resources;

public final class BelveRexApp_
    extends BelveRexApp
{


    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        Resources resources_ = this.getResources();
        XITI_LEVEL2_ID = resources_.getString(R.string.xiti_level2_id);
    }

}
