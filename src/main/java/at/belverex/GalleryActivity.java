/*
 * Shows a set of images by URL, one per page. The URL array extra gives one GalleryFragment per
 * page, and a circle indicator follows the pager. A single tap on the pager hides or shows the
 * action bar and the indicator together.
 */
package at.belverex;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.ViewById;
import com.viewpagerindicator.CirclePageIndicator;

@EActivity(resName = "activity_gallery")
public class GalleryActivity extends AbstractActivity {

@ViewById
CirclePageIndicator indicator;

@ViewById
NonSwipeableViewPager pager;

/**
 * Intent extra under EXTRA_DATA; getCount reads its length, so it must be non-null.
 */
@Extra(IConstants.EXTRA_DATA)
String[] urls;

ActionBar bar;

@AfterViews
public void afterViews() {
    bar = getSupportActionBar();
    bar.setDisplayHomeAsUpEnabled(true);
    bar.setDisplayShowHomeEnabled(false);

    pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public Fragment getItem(int position) {

            return GalleryFragment.create(urls[position]);
        }
    });

    pager.setListener(new NonSwipeableViewPager.Listener() {
        @Override
        public void onSingleTapConfirmed() {
            changeVisibilityOfHeader();
        }
    });

    indicator.setViewPager(pager);

}

/**
 * Keys off the bar's state, so the indicator is hidden exactly when the bar is.
 */
public void changeVisibilityOfHeader() {
    if (bar.isShowing()) {
        bar.hide();
        indicator.setVisibility(View.INVISIBLE);
    } else {
        bar.show();
        indicator.setVisibility(View.VISIBLE);
    }
}

/**
 * Targets GalleryActivity_ so that the urls extra is read into the field on start.
 */
public static void start(Context ctx, String[] urls) {
    Intent i = new Intent(ctx, GalleryActivity_.class);
    i.putExtra(IConstants.EXTRA_DATA, urls);
    ctx.startActivity(i);
}

}
