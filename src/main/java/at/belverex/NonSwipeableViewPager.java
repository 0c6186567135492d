/*
 * A ViewPager whose paging by drag can be switched off with setSwipe(false). Each touch that
 * reaches onTouchEvent first goes through a GestureDetector, which reports confirmed single taps
 * to the Listener. When swiping is off, the pager neither intercepts nor consumes touches.
 */
package at.belverex;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager
{
	/**
	 * Starts as true, so the pager pages normally until setSwipe(false) is called.
	 */
	private boolean swipe = true;
	Listener listener;
	GestureDetector gd;

	public boolean isSwipe()
	{
		return swipe;
	}

	public void setSwipe(boolean swipe)
	{
		this.swipe = swipe;
	}

	public NonSwipeableViewPager(Context context)
	{
		super(context);
		init();
	}

	public NonSwipeableViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		gd = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				listener.onSingleTapConfirmed();
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		gd.onTouchEvent(event);
		return swipe ? super.onTouchEvent(event) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Without this a drag that starts over a child would still move the pages.
		return swipe ? super.onInterceptTouchEvent(event) : false;
	}

	public static interface Listener
	{
		public void onSingleTapConfirmed();
	}

	public void setListener(Listener l)
	{
		listener = l;
	}
}
