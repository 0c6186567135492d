package at.belverex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import org.junit.Test;

import java.time.Duration;

/**
 * Starts the app as its launcher does, under Robolectric against the backend stand-in, and prints
 * what the first screen holds. Run it with the README's start command; the test suite leaves it out.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		MainActivity_ activity = launch();
		// Three seconds of looper time get past the splash, as in MainActivityTest.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		StringBuilder screen = new StringBuilder("\n== " + activity.getTitle() + " ==\n");
		for (int i = 0; i < activity.pager.getAdapter().getCount(); i++) {
			// Brackets mark the current tab.
			screen.append(i == activity.pager.getCurrentItem() ? "[" : " ").append(activity.pager.getAdapter().getPageTitle(i))
				.append(i == activity.pager.getCurrentItem() ? "] " : "  ");
		}
		ListAdapter rows = fragment(activity, VehicleListFragment.class).list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// getView with no convertView builds every row, so rows off the screen are printed
			// too.
			VehicleItemView row = (VehicleItemView) rows.getView(i, null, null);
			screen.append("\n").append(row.title.getText()).append(" | ").append(row.line2.getText()).append(" | ")
				.append(row.power.getText()).append(" | ").append(row.fueltype.getText()).append(" | ").append(row.color.getText())
				.append(" | ").append(row.line4.getText()).append(" | ").append(row.price.getText());
		}
		System.out.println(screen);
	}
}
