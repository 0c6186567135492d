/*
 * Downloads the Model on the loader's background thread. Any Exception is caught and wrapped in
 * the LoaderResult instead of thrown, so a failure reaches the callback as a result rather than as
 * a crash.
 */
package at.belverex;

import android.content.Context;

import at.belverex.model.Model;

import com.tailoredapps.lib.LoaderResult;
import com.tailoredapps.lib.TailoredAsyncTaskLoader;

public class ModelLoader extends TailoredAsyncTaskLoader<LoaderResult<Model>>
{
	public ModelLoader(Context context)
	{
		super(context);
	}

	@Override
	public LoaderResult<Model> loadInBackground()
	{
		LoaderResult<Model> result;
		try
		{
			result = new LoaderResult<Model>(new Server(getContext()).getModel());
		}
		catch (Exception e)
		{
			result = new LoaderResult<Model>(e);
		}
		return result;
	}
}
