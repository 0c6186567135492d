/*
 * Fills the screen's list of picture urls from the start intent before the base onCreate runs.
 * After the gallery layout is set, it binds the pager and its circle indicator, then calls
 * afterViews, which can use both the urls and the views.
 */
package at.belverex;

import android.os.Bundle;
import android.util.Log;

import com.viewpagerindicator.CirclePageIndicator;

public final class GalleryActivity_
    extends GalleryActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
    }

    private void init_(Bundle savedInstanceState) {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null && extras_.containsKey(IConstants.EXTRA_DATA)) {
            try {
                // Read through get with a String[] cast, so a value of another type reaches the
                // catch below and leaves urls unset.
                urls = ((String[]) extras_.get(IConstants.EXTRA_DATA));
            } catch (ClassCastException e) {
                Log.e("GalleryActivity_", "Could not cast extra to the expected type, the field is left to its default value", e);
            }
        }
    }

    private void afterSetContentView_() {
        indicator = ((CirclePageIndicator) findViewById(R.id.indicator));
        pager = ((NonSwipeableViewPager) findViewById(R.id.pager));
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens on every layout change, so the view fields always refer to the current
        // layout.
        afterSetContentView_();
    }

}
