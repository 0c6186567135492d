/*
 * Links MainActivity to the LoaderManager. Each requested loader gets a new ModelLoader, and every
 * finished result, whether it holds a model or an exception, goes straight to
 * MainActivity.loadFinished(). The loader id and args are ignored, so any id starts the same model
 * download.
 */
package at.belverex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import at.belverex.model.Model;

import com.tailoredapps.lib.LoaderResult;

public class ModelLoaderCallback implements LoaderManager.LoaderCallbacks<LoaderResult<Model>>
{
	MainActivity activity;
	Context ctx;

	public ModelLoaderCallback(MainActivity activity)
	{
		this.activity = activity;
		this.ctx = activity;
	}

	@Override
	public Loader<LoaderResult<Model>> onCreateLoader(int id, Bundle args)
	{
		return new ModelLoader(ctx);
	}

	@Override
	public void onLoadFinished(Loader<LoaderResult<Model>> loader, LoaderResult<Model> data)
	{
		activity.loadFinished(data);
	}

	@Override
	public void onLoaderReset(Loader<LoaderResult<Model>> loader)
	{
	}
}
