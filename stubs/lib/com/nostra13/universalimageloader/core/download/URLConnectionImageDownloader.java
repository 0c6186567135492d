// Stand-in for the downloader that universal-image-loader 1.8.6 no longer has: hands on to the library's
// own BaseImageDownloader, which loads http(s) and file URIs through URLConnection without a context.
package com.nostra13.universalimageloader.core.download;

import android.content.Context;
import android.content.ContextWrapper;

public class URLConnectionImageDownloader extends BaseImageDownloader {

	public URLConnectionImageDownloader() {
		super(new ContextWrapper(null) {
			@Override
			public Context getApplicationContext() {
				return this;
			}
		});
	}
}
