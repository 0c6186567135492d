/*
 * Shows one image from a URL argument and lets the user zoom it with a pinch. The image loader
 * fills imageView asynchronously. Touches on the surrounding frame go to a scale detector, whose
 * listener multiplies the image matrix by a clamped factor on each event.
 */
package at.belverex;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.ActionBar;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.ViewById;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

@EFragment(resName = "fragment_gallery")
public class GalleryFragment extends AbstractFragment {

@FragmentArg(IConstants.ARGS_DATA)
String url;

@ViewById
TouchImageView imageView;

@ViewById(resName = "fragment_gallery")
FrameLayout frame;

ScaleGestureDetector mScaleDetector;
ActionBar bar;

/**
 * Stores url under ARGS_DATA and returns the GalleryFragment_ subclass, which reads it back into
 * url.
 */
public static GalleryFragment create(String url) {
    GalleryFragment_ f = new GalleryFragment_();

    Bundle b = new Bundle();
    b.putString(IConstants.ARGS_DATA, url);
    f.setArguments(b);

    return f;
}

@AfterViews
public void afterViews() {
    bar = getSherlockActivity().getSupportActionBar();

    // The launcher icon shows while loading and when the URL is empty; loaded images are kept in
    // both the memory and disk caches.
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.ic_launcher)
            .showImageForEmptyUri(R.drawable.ic_launcher)
            .cacheInMemory()
            .cacheOnDisc()
            .displayer(new SimpleBitmapDisplayer())
            .build();


    ImageLoader.getInstance().displayImage(url, imageView, options);
    mScaleDetector = new ScaleGestureDetector(getActivity(), new ScaleListener());

    frame.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector only observes the events; returning false leaves them to the frame's
            // own handling.
            mScaleDetector.onTouchEvent(event);
            return false;
        }
    });


}

private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {


    Matrix matrix;
    float saveScale;


    float width, height;

    float maxScale = 3f;
    float minScale = 1f;

    /**
     * Returning true lets the detector go on to send onScale events for this gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {

        return true;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // limit the zoom step per event
        float mScaleFactor = (float) Math.min(
                Math.max(0.95f, detector.getScaleFactor()), 1.05);

        // Each raw factor is clamped to 0.95..1.05: 1.2 gives 1.05, 0.5 gives 0.95, and 1.02 stays
        // as it is. postScale without a pivot scales about the matrix origin, the image's top-left
        // corner, and the changed matrix is written back to the view.
        Matrix m = imageView.getImageMatrix();
        m.postScale(mScaleFactor, mScaleFactor);
        imageView.setImageMatrix(m);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector){
        super.onScaleEnd(detector);

	}

}

}
