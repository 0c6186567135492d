/*
 * Covers the favourites list: it is filled by starring rows in the vehicle list, it opens details,
 * and it loses one entry through the context menu or all entries through a confirmation dialog
 * that survives a recreate. The other tests check that favourites are stored once, survive a
 * simulated restart through favorites.dat, and that a missing or unreadable file gives an empty
 * list.
 */
package at.belverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import at.belverex.model.Vehicles;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.List;

public class FavoritesTest extends AppTestBase {

	@Test
	public void merklisteListsOpensDeletesOneAndAll() {
		MainActivity_ activity = launch();
		FavoritesFragment favorites = fragment(activity, FavoritesFragment.class);
		// At start no vehicle is starred, so the empty view and its text are shown.
		assertEquals(View.VISIBLE, favorites.empty_list_view.getVisibility());
		assertEquals("keine Autos in Merkliste", favorites.empty_list_view_text.getText());

		// Starring the first two rows of the vehicle list adds two favourites.
		VehicleListFragment vehicles = fragment(activity, VehicleListFragment.class);
		((VehicleItemView) vehicles.list.getChildAt(0)).star.performClick();
		((VehicleItemView) vehicles.list.getChildAt(1)).star.performClick();
		idle();
		// Page 1 is the favourites tab; switching there lets its list show the two entries.
		activity.pager.setCurrentItem(1);
		idle();
		assertEquals(2, favorites.list.getAdapter().getCount());
		assertEquals(View.GONE, favorites.empty_list_view.getVisibility());

		shadowOf(favorites.list).performItemClick(1);
		assertEquals(VehicleDetailActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// There is no long press, so the menu info for row 0 is built here and handed over through
		// the menu item.
		final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(favorites.list.getChildAt(0), 0, 0);
		activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.menu_delete) {
			@Override
			public AdapterView.AdapterContextMenuInfo getMenuInfo() {
				return info;
			}
		});
		idle();
		assertEquals("Aus Merkliste entfernt", ShadowToast.getTextOfLatestToast());
		assertEquals(1, favorites.list.getAdapter().getCount());
		// The first favourite is gone, so the one starred from the second row remains.
		assertEquals("VW Golf 1.4 TSI", favorites.adapter.getItem(0).getTitle());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_remove_all));
		idle();
		main.recreate(); // the confirmation is made again, e.g. on a rotation
		// recreate builds new activity and fragment objects, so the activity and both fragments
		// are fetched again.
		awaitLoad(activity = main.get());
		favorites = fragment(activity, FavoritesFragment.class);
		vehicles = fragment(activity, VehicleListFragment.class);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Alle Einträge in der Merkliste löschen?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Merkliste gelöscht", ShadowToast.getTextOfLatestToast());
		assertEquals(0, favorites.list.getAdapter().getCount());
		assertEquals(View.VISIBLE, favorites.empty_list_view.getVisibility());
		// Deleting all favourites also unchecks the star in the vehicle list.
		assertFalse(((VehicleItemView) vehicles.list.getChildAt(0)).star.isChecked());
		assertTrue(tagged("click action removeAllVehiclesFromMerkliste"));
	}

	/** Forgets the favourites held in memory, as a new start of the app does. */
	static List<Vehicles> restart(BelveRexApp app) throws Exception {
		// Waits up to 5 seconds for the file to match memory, then goes on even if it never does.
		long end = System.currentTimeMillis() + 5000;
		// the file is written on a background thread
		while (System.currentTimeMillis() < end && !app.getFavorites().equals(onDisk(app))) {
			Thread.sleep(20);
		}
		// Clearing the cached list makes getFavorites read favorites.dat again.
		ReflectionHelpers.setField(BelveRexApp.class, app, "favorites", null);
		return app.getFavorites();
	}

	/**
	 * Any failure, such as a missing file or bad content, yields null, so the wait loop above
	 * keeps going.
	 */
	static Object onDisk(BelveRexApp app) {
		try (ObjectInputStream in = new ObjectInputStream(app.openFileInput("favorites.dat"))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	@Test
	public void favouritesAreKeptOnceAndSurviveARestart() throws Exception {
		MainActivity_ activity = launch();
		BelveRexApp app = activity.app;
		List<Vehicles> all = activity.getModel().vehiclesList.getVehicles();
		// Four adds with one repeat leave 3 favourites, because the duplicate is kept once.
		app.addFav(all.get(0));
		app.addFav(all.get(0));
		app.addFav(all.get(2));
		app.addFav(all.get(3));
		assertEquals(3, app.getFavorites().size());
		// After this delete, favourites 0 and 3 remain, and the reload must return both in that
		// order.
		app.deleteFavorite(all.get(2));
		List<Vehicles> reloaded = restart(app);
		assertEquals(2, reloaded.size());
		assertEquals(all.get(0).getTitle(), reloaded.get(0).getTitle());
		assertTrue(app.isFavorite(all.get(3)));
		assertFalse(app.isFavorite(all.get(2)));

		app.deleteFavorites();
		assertTrue(restart(app).isEmpty());
	}

	@Test
	public void missingOrUnreadableFavouritesFileGivesAnEmptyList() throws Exception {
		// The app is never launched here, so there is no favourites file yet, and the list starts
		// out empty.
		BelveRexApp app = (BelveRexApp) RuntimeEnvironment.getApplication();
		assertTrue(app.getFavorites().isEmpty());
		// The cache is cleared and the file filled with bytes that are not a serialized object, so
		// the next read fails and must return an empty list.
		ReflectionHelpers.setField(BelveRexApp.class, app, "favorites", null);
		try (FileOutputStream out = app.openFileOutput("favorites.dat", Context.MODE_PRIVATE)) {
			out.write("kaputt".getBytes());
		}
		assertTrue(app.getFavorites().isEmpty());
	}
}
