/*
 * Takes the picture url from the fragment arguments in onCreate. In onCreateView it inflates the
 * gallery layout, binds the image and its frame, then calls afterViews.
 */
package at.belverex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class GalleryFragment_
    extends GalleryFragment
{

    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may supply its own view, and the gallery layout is used only when it
        // returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_gallery, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_!= null && args_.containsKey(IConstants.ARGS_DATA)) {
            // Without arguments or without this key, url keeps its default value.
            url = args_.getString(IConstants.ARGS_DATA);
        }
    }

    private void afterSetContentView_() {
        imageView = ((TouchImageView) findViewById(R.id.imageView));
        frame = ((FrameLayout) findViewById(R.id.fragment_gallery));
        afterViews();
    }

    public View findViewById(int id) {
        // Searches only this fragment's inflated view, so it yields null for any lookup made
        // before onCreateView has set contentView_.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

}
