/*
 * Checks the main screen end to end under Robolectric against the HTTP backend. It covers the
 * splash and tabs after start, the vehicle rows and opening a detail, refreshing, recovering from
 * a failed load, the imprint page, and the up button on the other screens. The refresh test
 * restarts Backend over a temporary copy of stubs/backend/data. Backend reads files on every
 * request, so an edit made after launch appears in the next fetch.
 */
package at.belverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.Backend;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsSplashThenTabsAndLoadsTheModel() {
		MainActivity_ activity = launch();
		// The splash is shown first; idling the main looper for three seconds lets its delayed
		// hiding run, after which the action bar shows.
		assertEquals(View.VISIBLE, activity.splash.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(activity.splash.getVisibility() != View.VISIBLE);
		assertTrue(activity.getSupportActionBar().isShowing());
		// There are three tabs with fixed titles, and the first two pages are the vehicle list and
		// the favourites.
		assertEquals(3, activity.pager.getAdapter().getCount());
		assertEquals("AUTOS", activity.pager.getAdapter().getPageTitle(0));
		assertEquals("MERKLISTE", activity.pager.getAdapter().getPageTitle(1));
		assertEquals("KONTAKT", activity.pager.getAdapter().getPageTitle(2));
		assertTrue(activity.adapter.getFragment(0) instanceof VehicleListFragment);
		assertTrue(activity.adapter.getFragment(1) instanceof FavoritesFragment);
		// The model is loaded from the backend's data: the dealer and five vehicles.
		assertEquals("office@example.at", activity.getModel().dealer.getEmail());
		assertEquals(5, activity.getModel().vehiclesList.getVehicles().size());
		// The string has the shape that ATParams.xt_sendTag logs: tag, the page, then the level2
		// value in parentheses.
		assertTrue(tagged("tag VehicleOverview (level2 1)"));
	}

	@Test
	public void vehicleListShowsOneRowPerVehicleAndOpensTheDetail() throws Exception {
		MainActivity_ activity = launch();
		VehicleListFragment list = fragment(activity, VehicleListFragment.class);
		// Switcher child 1 is the list once data is present; the failure test sees child 0 when
		// there is no data.
		assertEquals(1, list.list_switcher.getDisplayedChild());
		assertEquals(5, list.list.getAdapter().getCount());
		// Row 1 is the Golf, and its price text shows the app's formatting of the backend's
		// number.
		VehicleItemView row = (VehicleItemView) list.list.getChildAt(1);
		assertEquals("VW Golf 1.4 TSI", row.title.getText());
		assertEquals("EZ: 06/2010", row.line2.getText());
		assertEquals("122 PS", row.power.getText());
		assertEquals("Benzin", row.fueltype.getText());
		assertEquals("Blau metallic", row.color.getText());
		assertEquals("78.450 km", row.line4.getText());
		assertEquals("€ 11.900,-", row.price.getText());
		assertTrue(showsPicture(row.image));

		// Clicking that row opens the detail with the vehicle and the dealer passed as
		// serializable extras.
		shadowOf(list.list).performItemClick(1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(VehicleDetailActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals("VW Golf 1.4 TSI", ((at.belverex.model.Vehicles) detail.getSerializableExtra("extra_data")).getTitle());
		assertEquals("Wien", ((at.belverex.model.Dealer) detail.getSerializableExtra("EXTRA_DEALER")).getCity());
		// Scrolling to the last row moves the first visible position off 0, so the test can check
		// that it is kept across pause and resume.
		list.list.setSelection(4);
		idle();
		int first = list.list.getFirstVisiblePosition();
		assertTrue(first > 0);
		main.pause().resume(); // back from the detail, the list stays where it was
		idle();
		assertEquals(first, list.list.getFirstVisiblePosition());

		// No vehicle has make Opel, so the adapter is empty and the empty view with its text
		// appears instead.
		list.applyFilter(filter("Make", "Opel"));
		assertEquals(0, list.list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.empty_list_view.getVisibility());
		assertEquals("keine Fahrzeuge gefunden", list.emptyTextView.getText());
	}

	@Test
	public void refreshShowsProgressFetchesAgainAndRebuildsTheList() throws Exception {
		File data = Files.createTempDirectory("backend").toFile();
		// Only the vehicles file is edited later; the dealer file is copied unchanged. The 4711
		// folder must exist before Files.copy, which does not create parent folders.
		File vehicles = new File(data, "4711/vehicles.json");
		vehicles.getParentFile().mkdir();
		Files.copy(new File("stubs/backend/data/4711/dealer.json").toPath(), new File(data, "4711/dealer.json").toPath());
		Files.copy(new File("stubs/backend/data/4711/vehicles.json").toPath(), vehicles.toPath());
		stopBackend();
		// Port 8765 is the address the app loads from, as the imprint test's URL shows.
		backend = Backend.start(8765, data);
		MainActivity_ activity = launch();
		String json = new String(Files.readAllBytes(vehicles.toPath()), StandardCharsets.UTF_8);
		// The file is changed after launch, so only the refresh can bring in the Edition title.
		Files.write(vehicles.toPath(), json.replace("VW Golf 1.9 TDI", "VW Golf 1.9 TDI Edition").getBytes(StandardCharsets.UTF_8));
		Object model = activity.getModel();
		VehicleListFragment before = fragment(activity, VehicleListFragment.class);

		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_refresh));
		// The progress indicator is the window's own circular one, found by the platform id
		// progress_circular.
		View progress = activity.getWindow().getDecorView()
			.findViewById(Resources.getSystem().getIdentifier("progress_circular", "id", "android"));
		assertEquals(View.VISIBLE, progress.getVisibility());
		awaitLoad(activity);

		assertTrue(progress.getVisibility() != View.VISIBLE);
		// Refresh replaces the model object and the list fragment instead of updating them in
		// place.
		assertNotSame(model, activity.getModel());
		VehicleListFragment after = fragment(activity, VehicleListFragment.class);
		assertNotSame(before, after);
		assertEquals(5, after.list.getAdapter().getCount());
		assertEquals("VW Golf 1.9 TDI Edition", after.adapter.getItem(0).getTitle());
		// This has the same shape as the line ATParams.xt_click logs: click, the type, then the
		// page.
		assertTrue(tagged("click action refreshVehicles"));
	}

	@Test
	public void loadFailureKeepsTheAppUsableAndRefreshRetries() throws Exception {
		// With the backend down the load fails: there is no model, yet the action bar shows and
		// the switcher stays on child 0.
		stopBackend();
		MainActivity_ activity = launch();
		assertNull(activity.getModel());
		assertTrue(activity.getSupportActionBar().isShowing());
		assertEquals(0, fragment(activity, VehicleListFragment.class).list_switcher.getDisplayedChild());

		// Starting the backend again and refreshing is enough to load the five vehicles.
		startBackend();
		shadowOf(activity).clickMenuItem(R.id.menu_refresh);
		awaitLoad(activity);
		VehicleListFragment list = fragment(activity, VehicleListFragment.class);
		assertEquals(1, list.list_switcher.getDisplayedChild());
		assertEquals(5, list.list.getAdapter().getCount());
	}

	@Test
	public void imprintLoadsItsPage() {
		MainActivity_ activity = launch();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_impressum));
		ImpressumActivity_ imprint = start(ImpressumActivity_.class, shadowOf(activity).getNextStartedActivity());
		// The imprint comes from the backend, which serves .html files as text/html, and the web
		// view has JavaScript enabled.
		assertEquals("http://localhost:8765/impressum.html", shadowOf(imprint.webView).getLastLoadedUrl());
		assertTrue(imprint.webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void upClosesFilterDetailGalleryAndImprint() {
		MainActivity_ activity = launch();
		shadowOf(activity).clickMenuItem(R.id.menu_filter);
		Activity filter = start(FilterActivity_.class, shadowOf(activity).getNextStartedActivity());
		VehicleDetailActivity_ detail = openDetail(activity, 0);
		fragment(detail, VehicleDetailFragment.class).image.performClick();
		Activity gallery = start(GalleryActivity_.class, shadowOf(detail).getNextStartedActivity());
		shadowOf(activity).clickMenuItem(R.id.menu_impressum);
		Activity imprint = start(ImpressumActivity_.class, shadowOf(activity).getNextStartedActivity());

		// Each screen starts unfinished, and clicking the home item must finish it; the class name
		// is the failure message, naming the screen that stayed open.
		for (Activity screen : new Activity[] {filter, detail, gallery, imprint}) {
			assertFalse(screen.isFinishing());
			assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}
}
