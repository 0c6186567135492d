/*
 * Checks the dealer contact view in two places: as the third tab of the launcher, filled from the
 * backend data, and as its own screen, filled from a dealer passed in. For each button, the test
 * taps it and inspects the intent it starts. A last case stops the backend before launch, to check
 * that the fields stay empty.
 */
package at.belverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import at.belverex.model.Dealer;

import com.google.gson.Gson;

import org.junit.Test;

public class ContactTest extends AppTestBase {

	/**
	 * Returns the next intent started by the button's activity, or null if the click started none.
	 */
	static Intent tap(Button button) {
		button.performClick();
		return shadowOf((Activity) button.getContext()).getNextStartedActivity();
	}

	@Test
	public void contactTabShowsTheDealerAndStartsMapMailDialWebAndNavigation() {
		MainActivity_ activity = launch();
		// Page index 2 is the contact tab; idle lets the pager create its fragment.
		activity.pager.setCurrentItem(2);
		idle();
		ContactFragment contact = fragment(activity, ContactFragment.class);
		assertEquals("Musterstraße 12\n1010 Wien", contact.address.getText());
		assertEquals("office@example.at", contact.email.getText());
		assertEquals("+43 1 234 56 78", contact.phone.getText());
		assertEquals("http://localhost:8765/impressum.html", contact.web.getText());

		// The address text is url-encoded into the geo query: the newline becomes %0A, each space
		// %20 and ß %C3%9F.
		assertEquals("geo:0,0?q=Musterstra%C3%9Fe%2012%0A1010%20Wien", tap(contact.address).getData().toString());
		assertEquals("mailto:office@example.at", tap(contact.email).getData().toString());
		Intent dial = tap(contact.phone);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+43 1 234 56 78", dial.getData().toString());
		assertEquals("http://localhost:8765/impressum.html", tap(contact.web).getData().toString());
		Intent navigation = tap(contact.navigation);
		assertEquals(Intent.ACTION_VIEW, navigation.getAction());
		assertEquals("google.navigation:q=48.2082,16.3738", navigation.getData().toString());
		// Analytics events are checked through the log lines under the ATParams tag.
		assertTrue(tagged("click action callDealer"));
		assertTrue(tagged("tag ContactView"));
	}

	@Test
	public void contactScreenShowsTheDealerHandedIn() {
		MainActivity_ activity = launch();
		// Gson's lenient reading accepts the single-quoted keys and strings, and the JSON has no
		// DealerUrls.
		Dealer dealer = new Gson().fromJson("{'Street': 'Ring 1', 'Zip': '8010', 'City': 'Graz', 'Email': 'graz@example.at',"
			+ " 'Phone': '0316 1234', 'LatLng': {'Lat': 47.07, 'Lng': 15.44}}", Dealer.class);
		ContactActivity.start(activity, dealer);
		// ContactActivity.start only records an intent, so the test builds the screen from that
		// intent itself.
		ContactActivity_ screen = start(ContactActivity_.class, shadowOf(activity).getNextStartedActivity());
		ContactFragment contact = fragment(screen, ContactFragment.class);
		assertEquals("Ring 1\n8010 Graz", contact.address.getText());
		assertEquals("graz@example.at", contact.email.getText());
		assertEquals("0316 1234", contact.phone.getText());
		// this dealer has no web addresses: only the web button stays empty
		assertEquals("", contact.web.getText());
		assertEquals("google.navigation:q=47.07,15.44", tap(contact.navigation).getData().toString());
	}

	@Test
	public void contactTabWithoutAModelStaysEmpty() {
		// With the backend stopped, the load gets no model and the contact tab has nothing to
		// show.
		stopBackend();
		MainActivity_ activity = launch();
		activity.pager.setCurrentItem(2);
		idle();
		ContactFragment contact = fragment(activity, ContactFragment.class);
		assertEquals("", contact.address.getText());
		assertEquals("", contact.phone.getText());
	}
}
