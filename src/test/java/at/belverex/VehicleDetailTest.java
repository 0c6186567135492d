/*
 * Tests the vehicle detail screen under Robolectric. It checks the layout of the title, price,
 * image and property blocks, and the favourite toggle from both the star and the options menu. It
 * also checks that the dealer contact dialog survives a recreate, and the gallery's paging, tap to
 * hide the header, and pinch zoom. Detail screens are opened by list position through openDetail
 * on the launched main screen. The helpers read a TextView by id, rebuild the options menu to read
 * an item title, and build two-finger touch events.
 */
package at.belverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class VehicleDetailTest extends AppTestBase {

	/**
	 * Casts the found view to TextView, so an id that belongs to another view type fails with a
	 * ClassCastException.
	 */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTitlePriceImageMasterDataAndFeatureGroups() throws Exception {
		// Position 4 is the Audi A6 Avant.
		VehicleDetailFragment detail = fragment(openDetail(launch(), 4), VehicleDetailFragment.class);
		assertEquals("Audi A6 Avant 2.4", detail.title.getText());
		assertEquals("€ 8.990,-", detail.price.getText());
		assertTrue(showsPicture(detail.image));

		// title, image and the price row come first, then Stammdaten and the one non-empty feature group
		assertEquals(5, detail.body.getChildCount());
		// Child 3 is the Stammdaten block, with nine label and value rows ending with the ID.
		View stamm = detail.body.getChildAt(3);
		assertEquals("Stammdaten", text(stamm, R.id.block_header));
		ViewGroup items = (ViewGroup) stamm.findViewById(R.id.block_items);
		assertEquals(9, items.getChildCount());
		assertEquals("Kilometerstand", text(items.getChildAt(0), R.id.text1));
		assertEquals("156.780 km", text(items.getChildAt(0), R.id.text2));
		assertEquals("Treibstoff", text(items.getChildAt(6), R.id.text1));
		assertEquals("ID", text(items.getChildAt(8), R.id.text1));
		assertEquals("1005", text(items.getChildAt(8), R.id.text2));
		// Feature entries are shown with a leading dash.
		View features = detail.body.getChildAt(4);
		assertEquals("Komfort", text(features, R.id.block_header));
		assertEquals("- Klimaautomatik", ((TextView) ((ViewGroup) features.findViewById(R.id.block_items)).getChildAt(0)).getText());
		assertTrue(tagged("tag VehicleDetailView"));
	}

	/**
	 * A new menu is created and prepared on every call, so the title read reflects the favourite
	 * state at that moment and not a cached menu.
	 */
	static String rememberTitle(VehicleDetailActivity_ screen) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		screen.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu.findItem(R.id.menu_remember).getTitle().toString();
	}

	@Test
	public void rememberTogglesTheFavouriteFromStarAndMenu() {
		MainActivity_ activity = launch();
		VehicleDetailActivity_ screen = openDetail(activity, 0);
		VehicleDetailFragment detail = fragment(screen, VehicleDetailFragment.class);
		assertEquals("Merken", rememberTitle(screen));

		// The star, the menu item, the row's star in the list and the favourites tab all follow
		// the same favourite state.
		detail.star.performClick();
		idle();
		assertEquals("zur Merkliste hinzugefügt", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.star.isChecked());
		assertTrue(activity.app.isFavorite(detail.vehicle));
		assertEquals("Gemerkt", rememberTitle(screen));
		assertTrue(((VehicleItemView) fragment(activity, VehicleListFragment.class).list.getChildAt(0)).star.isChecked());
		assertEquals(1, fragment(activity, FavoritesFragment.class).list.getAdapter().getCount());

		// The menu item toggles the favourite back, undoing everything the star click did.
		assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_remember));
		idle();
		assertEquals("von Merkliste entfernt", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.star.isChecked());
		assertFalse(activity.app.isFavorite(detail.vehicle));
		assertEquals("Merken", rememberTitle(screen));
		assertFalse(((VehicleItemView) fragment(activity, VehicleListFragment.class).list.getChildAt(0)).star.isChecked());
	}

	@Test
	public void contactOffersPhoneAndMailToTheDealer() {
		fragment(openDetail(launch(), 0), VehicleDetailFragment.class).contact.performClick();
		idle();
		// After recreate the old activity is gone, so the screen and fragment are read again from
		// detailScreen, and the latest dialog is the remade one.
		detailScreen.recreate(); // the shown dialog is made again, e.g. on a rotation
		idle();
		VehicleDetailActivity_ screen = detailScreen.get();
		VehicleDetailFragment detail = fragment(screen, VehicleDetailFragment.class);

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Händler kontaktieren", shadowOf(dialog).getTitle());
		assertEquals("Telefon", shadowOf(dialog).getItems()[0]);
		// Item 0 dials through ACTION_VIEW on a tel: URI with the dealer's number.
		shadowOf(dialog).clickOnItem(0);
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:+43 1 234 56 78", dial.getData().toString());

		detail.contact.performClick();
		idle();
		// Item 1 sends mail through a chooser that wraps an ACTION_SEND intent addressed to the
		// dealer.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("office@example.at", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	/**
	 * Builds a two-finger event centred at (150, 150) with the fingers span apart on the x axis;
	 * span 20 puts them at 140 and 160. The remaining obtain arguments are meta state, button
	 * state, x and y precision, device, edge flags, source and flags.
	 */
	static MotionEvent pinch(long down, long time, int action, float span) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 150 + (i == 0 ? -span : span) / 2;
			coords[i].y = 150;
		}
		return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void galleryPagesThePicturesTapTogglesHeaderAndPinchZooms() throws Exception {
		// Position 3 has three pictures, one gallery page each.
		VehicleDetailActivity_ screen = openDetail(launch(), 3);
		fragment(screen, VehicleDetailFragment.class).image.performClick();
		assertTrue(tagged("click action openGallery"));
		GalleryActivity_ gallery = start(GalleryActivity_.class, shadowOf(screen).getNextStartedActivity());
		assertEquals(3, gallery.pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, gallery.indicator.getVisibility());

		long t = SystemClock.uptimeMillis();
		// A single tap at (10, 10) lasting 50 ms; idling for one second lets any delayed work from
		// the tap run before the header is checked.
		gallery.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		gallery.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(gallery.bar.isShowing());
		assertEquals(View.INVISIBLE, gallery.indicator.getVisibility());
		// Calling the toggle directly shows the bar and the indicator again.
		gallery.changeVisibilityOfHeader();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(gallery.bar.isShowing());
		assertEquals(View.VISIBLE, gallery.indicator.getVisibility());

		GalleryFragment page = fragment(gallery, GalleryFragment.class);
		assertTrue(showsPicture(page.imageView));
		t = SystemClock.uptimeMillis();
		// The first finger goes down at 140, where pinch with span 20 places pointer 0; pointer
		// index 1 then joins it.
		page.frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 140, 150, 0));
		page.frame.dispatchTouchEvent(pinch(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20));
		// Seven moves widen the span by 40 each, from 60 up to 300.
		for (int step = 1; step < 8; step++) {
			page.frame.dispatchTouchEvent(pinch(t, t + step * 20, MotionEvent.ACTION_MOVE, 20 + step * 40));
		}
		float[] values = new float[9];
		// values[0] is the matrix's x scale, so a value above 1.1 means the pinch zoomed in.
		page.imageView.getImageMatrix().getValues(values);
		assertTrue(values[0] > 1.1f);
	}
}
