package at.belverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;

import java.time.Duration;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsSplashThenTabsAndLoadsTheModel() {
		MainActivity_ activity = launch();
		assertEquals(View.VISIBLE, activity.splash.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(activity.splash.getVisibility() != View.VISIBLE);
		assertTrue(activity.getSupportActionBar().isShowing());
		assertEquals(3, activity.pager.getAdapter().getCount());
		assertEquals("AUTOS", activity.pager.getAdapter().getPageTitle(0));
		assertEquals("MERKLISTE", activity.pager.getAdapter().getPageTitle(1));
		assertEquals("KONTAKT", activity.pager.getAdapter().getPageTitle(2));
		assertEquals("Musterstraße 12", activity.getModel().dealer.getStreet());
		assertEquals(5, activity.getModel().vehiclesList.getVehicles().size());
	}
}
