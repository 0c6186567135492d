/*
 * Application object that sets up the image loader at start, keeps the favorites list and the
 * filter selection in memory, saves both as serialized files in private storage, and sends
 * tracking tags. getFavorites reads the favorites file lazily and falls back to an empty list.
 * addFav, deleteFavorite, deleteFavorites and isFavorite use that in-memory list directly, so
 * getFavorites must have run first. Each change queues a copy of the list for writing on one
 * background thread, then sends a local broadcast that FavoritesFragment listens for.
 */
package at.belverex;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import at.belverex.model.FilterSelection;
import at.belverex.model.Vehicles;

import com.at.ATParams;
import com.googlecode.androidannotations.annotations.EApplication;
import com.googlecode.androidannotations.annotations.res.StringRes;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.URLConnectionImageDownloader;
import com.tailoredapps.lib.Log;
import com.tailoredapps.lib.TailoredApplication;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@EApplication
public class BelveRexApp extends TailoredApplication {

	/**
	 * Built in onCreate and also set as the loader's default options, so display calls without
	 * their own options use these.
	 */
	public static DisplayImageOptions options;

	public static String XT_SUBDOMAIN = "logc135";
	public static String XT_SITEID = "YOUR_XITI_SITE_ID";
	/**
	 * Set by BelveRexApp_.init_ from the string resource before this class's onCreate runs, and
	 * used as level2 in every tag and click.
	 */
	@StringRes(resName = "xiti_level2_id")
	public static String XITI_LEVEL2_ID;

	/**
	 * File names in the app's private storage, read by load and written by store.
	 */
	private static final String SELECTION_DATA = "selection.dat";
	private static final String FAVORITES_DATA = "favorites.dat";

	@Override
	public void onCreate() {
		Log.setTAG("BelveRex");
		super.onCreate();
		options = new DisplayImageOptions.Builder()
			.showStubImage(R.color.white)
			.showImageForEmptyUri(R.color.white)
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(new SimpleBitmapDisplayer())
			.build();

		// The memory cache holds 8 * 1024 * 1024 = 8,388,608 bytes, downloads are processed first
		// in, first out, and disc cache files are named by the MD5 of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.memoryCacheSize(8 * 1024 * 1024) // 8 MB
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.imageDownloader(new URLConnectionImageDownloader())
			.tasksProcessingOrder(QueueProcessingType.FIFO)
			.defaultDisplayImageOptions(options)
			.build();
		// The loader singleton must be initialised here before any image is displayed elsewhere in
		// the app.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Null until getFavorites first fills it; the other favorite methods read it without a null
	 * check.
	 */
	private List<Vehicles> favorites;

	public FilterSelection selection;

	public void addFav(Vehicles v) {
		// contains compares with Vehicles.equals, so adding an equal vehicle again does nothing at
		// all, not even tracking.
		if (!favorites.contains(v)) {
			xiti_click("addedVehicleToMerkliste");
			favorites.add(v);
			storeFavorites();
			// Receivers reload through getFavorites, which returns the in-memory list, so they see
			// the change even before the queued file write finishes.
			sendFavoriteBroadcast();
		}
	}

	private void sendFavoriteBroadcast() {
		Intent i = new Intent();
		i.setAction(FavoritesFragment.INTENT_FILTER_FAVORITES);
		// The broadcast stays inside this process and carries no extras; the action alone tells
		// listeners to reload.
		LocalBroadcastManager.getInstance(this).sendBroadcast(i);
	}

	/**
	 * @return a copy of the stored favorites, loaded from disk on first access
	 */
	public List<Vehicles> getFavorites() {
		if (favorites == null) {
			try {
				// A file that holds something other than a List makes the cast throw, which the
				// empty catch turns into the empty-list fallback below.
				favorites = (List<Vehicles>) load(FAVORITES_DATA);
			} catch (Exception e) {
			}
		}

		if (favorites == null) {
			favorites = new ArrayList<Vehicles>();
		}
		// Callers such as the adapter get a copy, so they cannot change the stored list, and later
		// edits here do not change what they already hold.
		return new ArrayList<Vehicles>(favorites);
	}

	/**
	 * @param filename
	 * @return the deserialized object, or null if it could not be read
	 */
	private Object load(String filename) {
		ObjectInputStream ois = null;
		try {
			// openFileInput throws when the file does not exist yet, as on first start, and that
			// case also returns null.
			ois = new ObjectInputStream(openFileInput(filename));
			return ois.readObject();
		} catch (Exception e) {
			return null;
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public boolean isFavorite(Vehicles v) {
		return favorites.contains(v);
	}

	public void deleteFavorites() {
		// Clears the shared list in place, while copies handed out earlier by getFavorites keep
		// their old entries.
		favorites.clear();
		xiti_click("removeAllVehiclesFromMerkliste");
		sendFavoriteBroadcast();
		storeFavorites();
	}

	private void storeFavorites() {
		// A copy is queued because the write runs later on the executor, while this thread may
		// keep changing favorites.
		store(FAVORITES_DATA, new ArrayList<Vehicles>(favorites));
	}

	/**
	 * One worker thread, so writes run in submission order and the last write to a file decides
	 * its content.
	 */
	private final Executor storer = Executors.newSingleThreadExecutor();

	/**
	 * Writes run one after another on a background thread, in the order of the calls, and the
	 * object is written when its turn comes, so callers hand in a copy that later changes do not
	 * touch. Writes are serialized on the application instance; failures are only logged.
	 */
	private void store(final String filename, final Object object) {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				ObjectOutputStream out = null;
				try {
					synchronized (BelveRexApp.this) {
						// MODE_PRIVATE replaces the file's old content on each write instead of
						// appending to it.
						out = new ObjectOutputStream(openFileOutput(filename, Context.MODE_PRIVATE));
						out.writeObject(object);
						out.flush();
					}
				} catch (Exception e) {
					Log.v("Storing favorites failed", e);
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
						}
					}
				}
			}
		};
		storer.execute(run);
	}

	public void deleteFavorite(Vehicles v) {
		// remove drops the first entry equal to v. If none matches, nothing is removed, but
		// tracking, storing and the broadcast still run.
		favorites.remove(v);
		xiti_click("removeVehicleFromMerkliste");
		storeFavorites();
		sendFavoriteBroadcast();
	}

	public FilterSelection getSelection() {
		if (selection == null) {
			try {
				selection = (FilterSelection) load(SELECTION_DATA);
			} catch (Exception e) {
			}
			if (selection == null) {
				selection = new FilterSelection();
			}
			selection = new FilterSelection();
		}
		return selection;
	}

	public void setSelection(FilterSelection selection) {
		// The object itself, not a copy, is queued, so changes made to it before the write runs
		// also end up in the file.
		this.selection = selection;
		store(SELECTION_DATA, selection);
	}

	public void xiti_tag(String tag) {
		Log.v("Tagging: " + tag);

		ATParams atp = new ATParams();

		atp.setLevel2(XITI_LEVEL2_ID);
		atp.setPage(tag);
		atp.xt_sendTag();
	}

	public void xiti_click(String page) {
		ATParams atp = new ATParams();
		// Sends an action-type click with the given name under the same level2 id that xiti_tag
		// uses.
		atp.xt_click(XITI_LEVEL2_ID, page, ATParams.clicType.action);
		atp.xt_sendTag();
	}
}
