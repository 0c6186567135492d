// Stand-in for the app's helper library (com.tailoredapps.lib, not served): an AsyncTaskLoader that loads
// when its LoaderManager starts it and keeps the result for later starts.
package com.tailoredapps.lib;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class TailoredAsyncTaskLoader<T> extends AsyncTaskLoader<T> {

	private T data;

	public TailoredAsyncTaskLoader(Context context) {
		super(context);
	}

	@Override
	protected void onStartLoading() {
		if (data != null) {
			deliverResult(data);
		}
		if (data == null || takeContentChanged()) {
			forceLoad();
		}
	}

	@Override
	public void deliverResult(T data) {
		this.data = data;
		if (isStarted()) {
			super.deliverResult(data);
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	@Override
	protected void onReset() {
		onStopLoading();
		data = null;
	}
}
