/*
 * Runs the main screen. On first start a splash image covers it for three seconds with the action
 * bar hidden; after that, tabbed pages from MainPagerAdapter read the downloaded Model through
 * getModel(). loaders() starts the download loader, and ModelLoaderCallback hands its result to
 * loadFinished(), which stores the model and makes the adapter recreate its pages. refresh() and a
 * confirmed filter screen trigger the same rebuild.
 */
package at.belverex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import at.belverex.model.FilterModel;
import at.belverex.model.Model;
import at.belverex.model.Vehicles;
import at.belverex.model.VehiclesList;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Window;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.App;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.res.StringRes;
import com.tailoredapps.lib.LoaderResult;

@EActivity(resName = "activity_main")
@OptionsMenu(resName = "activity_main")
public class MainActivity extends AbstractActivity implements DataAccess
{
	public static final int LOADER_DEALER = 1;
	public static final int LOADER_VEHICLE_LIST = 0;
	public static final int REQUEST_CODE_FILTER = 1;

	MainPagerAdapter adapter;

	@App
	BelveRexApp app;

	Model model;

	@ViewById
	public ViewPager pager;

	@ViewById
	PagerTabStrip pager_tab_strip;

	@ViewById
	public ImageView splash;

	@StringRes(resName = "google_maps_api_key_release")
	String google_maps_api_key;

	/**
	 * Created on the main thread, so it handles messages there and may touch views; the flag it
	 * sets tells loadFinished() that the timer has already fired.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == MSG_SPLASH_FINISH)
			{
				handlerSplashFinished = true;
				splash.setVisibility(View.INVISIBLE);
				getSupportActionBar().show();
			}
		}
	};

	public static int MSG_SPLASH_FINISH = 1;

	private boolean handlerSplashFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this call comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		setSupportProgressBarIndeterminateVisibility(false);
	}

	@AfterViews
	public void loaders()
	{
		ActionBar act = getSupportActionBar();

		// Non-null only after a configuration change, because
		// onRetainCustomNonConfigurationInstance returns true; a cold start gets null and shows
		// the splash.
		Boolean wasStartedBefore = (Boolean) getLastCustomNonConfigurationInstance();
		if (wasStartedBefore != null)
		{
			splash.setVisibility(View.GONE);
			act.show();
		}
		else
		{
			handler.sendEmptyMessageDelayed(MSG_SPLASH_FINISH, 3000);
			act.hide();
		}

		adapter = new MainPagerAdapter(this, getSupportFragmentManager());

		pager_tab_strip.setDrawFullUnderline(true);

		pager.setAdapter(adapter);

		// initLoader reuses a loader kept across a rotation and delivers its last result again
		// instead of downloading anew.
		getSupportLoaderManager().initLoader(LOADER_VEHICLE_LIST, null, new ModelLoaderCallback(this));
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance()
	{
		return true;
	}

	public void vehicleSelected(Vehicles v)
	{
		VehicleDetailActivity.start(this, v, model.dealer);
	}

	public void showFilter(VehiclesList data)
	{
		FilterActivity.start(this, new FilterModel(data.getFilterChoice(), data.getPropertyLabelMap()), REQUEST_CODE_FILTER);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The adapter's getItemPosition returns POSITION_NONE, so notifyDataSetChanged recreates
		// every page with the new filter.
		if (requestCode == REQUEST_CODE_FILTER && resultCode == RESULT_OK)
			adapter.notifyDataSetChanged();
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	public void loadFinished(LoaderResult<Model> result)
	{
		model = result.getResult();
		getSupportActionBar().show();
		// If the data arrives before the timer fires, the splash stays until the handler hides it;
		// once the timer has fired, the splash is taken out of the layout.
		if (handlerSplashFinished)
			splash.setVisibility(View.GONE);

		adapter.notifyDataSetChanged();
		setSupportProgressBarIndeterminateVisibility(false);
	}

	@Override
	public Model getModel()
	{
		return model;
	}

	@OptionsItem(resName = "menu_impressum")
	public void startImpressum()
	{
		ImpressumActivity.start(this, getString(R.string.url_impressum));
	}

	public void refresh()
	{
		setSupportProgressBarIndeterminateVisibility(true);
		// restartLoader drops the current loader and downloads again; loadFinished() hides the
		// spinner afterwards.
		getSupportLoaderManager().restartLoader(LOADER_VEHICLE_LIST, null, new ModelLoaderCallback(this));
	}
}
