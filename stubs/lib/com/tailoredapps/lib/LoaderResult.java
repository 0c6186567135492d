// Stand-in for the app's helper library (com.tailoredapps.lib, not served): a loader's result or its failure.
package com.tailoredapps.lib;

public class LoaderResult<T> {

	private T result;

	public LoaderResult(T result) {
		this.result = result;
	}

	public LoaderResult(Exception exception) {
		Log.w("Loading failed", exception);
	}

	/**
	 * @return the loaded value, null when loading failed
	 */
	public T getResult() {
		return result;
	}
}
