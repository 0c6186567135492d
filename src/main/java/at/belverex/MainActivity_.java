/*
 * Prepares the launcher screen in a fixed order: first the release Maps key and the application
 * object, then the layout, then the view bindings and the loaders. It also adds the main menu,
 * whose impressum item opens the impressum screen.
 */
package at.belverex;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public final class MainActivity_
    extends MainActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        // The key comes from the release resource, unlike the contact screen, which reads
        // google_maps_api_key.
        google_maps_api_key = resources_.getString(R.string.google_maps_api_key_release);
        // The cast throws if the application class declared for the app is not BelveRexApp.
        app = ((BelveRexApp) this.getApplication());
    }

    /**
     * Binds the views, then starts the splash timer and the loader through loaders.
     */
    private void afterSetContentView_() {
        pager = ((ViewPager) findViewById(R.id.pager));
        pager_tab_strip = ((PagerTabStrip) findViewById(R.id.pager_tab_strip));
        splash = ((ImageView) findViewById(R.id.splash));
        loaders();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.activity_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler gets the first chance at each item, and only items it leaves unhandled
        // reach the impressum check below.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.menu_impressum) {
            startImpressum();
            return true;
        }
        // Returning false lets the framework keep looking for a handler of other menu ids.
        return false;
    }

}
