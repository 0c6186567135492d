package at.belverex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.widget.ImageView;

import at.belverex.model.FilterSelection;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import backend.Backend;

/**
 * Runs the app as the launcher starts it, against the backend stand-in on url_base's port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	HttpServer backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(8765, new File("stubs/backend/data"));
	}

	@After
	public void stopBackend() {
		// backend is null when start threw. Tests call this early to run without a backend, and
		// the field stays set, so @After calls stop again.
		if (backend != null) {
			backend.stop(0);
		}
	}

	static void idle() {
		// Runs the main-thread work queued so far, such as loader deliveries and fragment commits.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The launcher activity's controller, for pausing or recreating it. */
	static ActivityController<MainActivity_> main;

	/** Starts the launcher activity and waits until its first load has been delivered. */
	static MainActivity_ launch() {
		// setup drives create, start and resume, so the loader has been started when this returns.
		main = Robolectric.buildActivity(MainActivity_.class).setup();
		MainActivity_ activity = main.get();
		awaitLoad(activity);
		return activity;
	}

	/** Waits for the model loader, which runs on its own thread, and idles the main looper. */
	static void awaitLoad(MainActivity activity) {
		Loader<?> loader = activity.getSupportLoaderManager().getLoader(MainActivity.LOADER_VEHICLE_LIST);
		// Gives up after ten seconds.
		long end = System.currentTimeMillis() + 10000;
		do {
			idle();
			// The loader's private mTask becomes null once its background task has delivered. This
			// ties the wait to that field name.
			if (ReflectionHelpers.getField(loader, "mTask") == null) {
				return;
			}
			// Lets the loader thread run between passes of the main looper.
			Thread.yield();
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("model not loaded");
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		// Returns the first fragment of the type, and fails the test when there is none.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The detail screen's controller, for recreating it. */
	static ActivityController<VehicleDetailActivity_> detailScreen;

	/** Taps the list row and opens the detail screen that the tap starts. */
	static VehicleDetailActivity_ openDetail(MainActivity_ activity, int row) {
		// The tap only records the intent it starts. The detail screen is then built from that
		// recorded intent.
		shadowOf(fragment(activity, VehicleListFragment.class).list).performItemClick(row);
		detailScreen = Robolectric.buildActivity(VehicleDetailActivity_.class, shadowOf(activity).getNextStartedActivity()).setup();
		idle();
		return detailScreen.get();
	}

	static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
		// setup runs the lifecycle, and idle then runs whatever it posted.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Whether the analytics stand-in logged a tag or click with this text. */
	static boolean tagged(String text) {
		// Matches a substring of any message logged under the ATParams tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ATParams")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	static FilterSelection filter(String key, String value) {
		FilterSelection selection = new FilterSelection();
		// A selection with a single nominal key and value.
		selection.nominalFilter.put(key, value);
		return selection;
	}

	/** Waits for the image loader to put a picture of the backend (64 pixels wide) into the view. */
	static boolean showsPicture(ImageView view) throws InterruptedException {
		// Gives up after five seconds and returns false.
		long end = System.currentTimeMillis() + 5000;
		do {
			idle();
			// Only a bitmap 64 pixels wide counts, which is the width of the backend's pictures.
			if (view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 64) {
				return true;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return false;
	}
}
