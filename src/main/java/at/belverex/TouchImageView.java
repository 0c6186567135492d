package at.belverex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view drawn through its image matrix, which GalleryFragment scales on a pinch.
 */
public class TouchImageView extends ImageView {

	public TouchImageView(Context context) {
		super(context);
		// Both constructors set MATRIX, so the image matrix applies whether the view is built in
		// code or from a layout.
		setScaleType(ScaleType.MATRIX);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}
}
