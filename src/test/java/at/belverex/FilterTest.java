/*
 * Drives the filter screen and the vehicle list's filtering under Robolectric. One test opens the
 * filter activity from the main screen's menu, checks the spinner contents, reset and apply, and
 * hands the activity result back to the main screen. The other tests parse the small LIST JSON
 * with Gson. They check which titles VehicleListFragment.applyFilter keeps and which values
 * VehiclesList.getFilterChoice collects. The helpers items and shown join an adapter's entries
 * into one comma-separated string, so each expectation fits in a single assertEquals.
 */
package at.belverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import at.belverex.model.FilterChoice;
import at.belverex.model.FilterSelection;
import at.belverex.model.VehiclesList;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class FilterTest extends AppTestBase {

	/**
	 * Joins the toString of every adapter entry with commas and no leading separator, so an empty
	 * adapter gives the empty string.
	 */
	static String items(Spinner spinner) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			sb.append(i == 0 ? "" : ",").append(spinner.getAdapter().getItem(i));
		}
		return sb.toString();
	}

	@Test
	public void filterNarrowsTheListToTheSelection() {
		MainActivity_ activity = launch();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_filter));
		// The intent started for a result is kept because receiveResult below must get this same
		// intent to route the filter screen's answer back.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		FilterActivity_ screen = start(FilterActivity_.class, intent);
		FilterFragment filter = fragment(screen, FilterFragment.class);

		// Make, model and fuel type lists start with an all-entry at position 0. The license_to
		// and price_to lists run downward, while license_from, power_from and distance_from run
		// upward.
		assertEquals("alle Marken,Audi,VW", items(filter.make));
		assertFalse(filter.model.isEnabled());
		assertEquals("alle Treibstoffe,Benzin,Diesel,Diesel (Common Rail)", items(filter.fueltype));
		assertEquals("2004,2006,2008,2010,2012", items(filter.license_from));
		assertEquals("2012,2010,2008,2006,2004", items(filter.license_to));
		assertEquals("105,122,140,143,177", items(filter.power_from));
		assertEquals("18500,11900,9800,8990,5900", items(filter.price_to));
		assertEquals("61200,78450,142600,156780,187300", items(filter.distance_from));

		// Position 2 is VW in the make list above; choosing a make enables the model spinner and
		// fills it with that make's models.
		filter.make.setSelection(2);
		// Pending main-looper work from the selection is run before the model spinner is checked.
		idle();
		assertTrue(filter.model.isEnabled());
		assertEquals("alle Modelle,Golf,Passat", items(filter.model));
		filter.fueltype.setSelection(1);
		filter.price_to.setSelection(1);
		idle();
		// Reset must bring every touched spinner back to position 0 and disable the model spinner
		// again.
		assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_reset));
		idle();
		for (Spinner s : new Spinner[] {filter.make, filter.model, filter.fueltype, filter.price_to}) {
			assertEquals(0, s.getSelectedItemPosition());
		}
		assertFalse(filter.model.isEnabled());

		filter.make.setSelection(2);
		idle();
		filter.model.setSelection(1);
		// Position 1 of license_from is 2006.
		filter.license_from.setSelection(1);
		idle();
		assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_apply));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Applying stores the choice in the app's selection before the main screen receives the
		// result.
		assertEquals("Golf", activity.app.getSelection().nominalFilter.get("Model"));

		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		idle();
		VehicleListFragment list = fragment(activity, VehicleListFragment.class);
		// Of the loaded vehicles, only one passes the chosen make, model and year.
		assertEquals(1, list.list.getAdapter().getCount());
		assertEquals("VW Golf 1.4 TSI", list.adapter.getItem(0).getTitle());
		assertTrue(tagged("tag FilterView"));
	}

	/**
	 * Gson reads the single-quoted keys. Golf, Passat and A4 differ in every filtered property:
	 * years 2006, 2010 and none for Neuwagen; power 105, 150 and 190; price 5900, 12500 and 30000;
	 * mileage 100000, 50000 and 0. Only Make has a label.
	 */
	static final String LIST = "{'PropertyLabel': [{'Key': 'Make', 'Value': 'Marke'}], 'Vehicles': ["
		+ "{'Id': 1, 'Title': 'Golf', 'Make': 'VW', 'Model': 'Golf', 'FuelType': 'Diesel', 'License': '02/2006',"
		+ " 'Power': '105 PS', 'Price': 'EUR 5.900', 'Mileage': '100.000 km'},"
		+ "{'Id': 2, 'Title': 'Passat', 'Make': 'VW', 'Model': 'Passat', 'FuelType': 'Benzin', 'License': '2010',"
		+ " 'Power': '150', 'Price': 'EUR 12.500', 'Mileage': '50.000 km'},"
		+ "{'Id': 3, 'Title': 'A4', 'Make': 'Audi', 'Model': 'A4', 'FuelType': 'Diesel (Common Rail)', 'License': 'Neuwagen',"
		+ " 'Power': '190 PS', 'Price': 'EUR 30.000', 'Mileage': '0 km'}]}";

	/**
	 * Parses with Gson, then calls init() on the result before returning it; the label and choice
	 * assertions below read the list after that call.
	 */
	static VehiclesList list(String json) {
		VehiclesList list = new Gson().fromJson(json, VehiclesList.class);
		list.init();
		return list;
	}

	/**
	 * Applies the selection to the fragment first, then joins the titles of whatever rows its
	 * adapter holds afterwards.
	 */
	static String shown(VehicleListFragment fragment, FilterSelection selection) {
		fragment.applyFilter(selection);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fragment.adapter.getCount(); i++) {
			sb.append(i == 0 ? "" : ",").append(fragment.adapter.getItem(i).getTitle());
		}
		return sb.toString();
	}

	/**
	 * Builds a selection with a single ordinal range; a null bound leaves that side open, as the
	 * assertions below show.
	 */
	static FilterSelection range(String key, Integer from, Integer to) {
		FilterSelection selection = new FilterSelection();
		selection.ordinalFilter.put(key, new FilterSelection.OrdinalFilter(from, to));
		return selection;
	}

	@Test
	public void listFilterMatchesExactlyAndKeepsInclusiveOpenRanges() {
		VehicleListFragment fragment = fragment(launch(), VehicleListFragment.class);
		fragment.setData(list(LIST));
		// An empty selection and a null selection both keep all three vehicles.
		assertEquals("Golf,Passat,A4", shown(fragment, new FilterSelection()));
		assertEquals("Golf,Passat,A4", shown(fragment, null));
		assertEquals("Golf,Passat", shown(fragment, filter("Make", "VW")));
		// Matching is exact and case-sensitive: lowercase vw drops both VW cars.
		assertEquals("", shown(fragment, filter("Make", "vw")));
		assertEquals("Passat", shown(fragment, filter("Model", "Passat")));
		// Diesel matches only the Golf and not A4's Diesel (Common Rail), so a value is not
		// matched by prefix.
		assertEquals("Golf", shown(fragment, filter("FuelType", "Diesel")));

		// Both ends are inclusive: Golf at 105 and Passat at 150 pass, while A4 at 190 does not.
		assertEquals("Golf,Passat", shown(fragment, range("Power", 105, 150)));
		assertEquals("Passat,A4", shown(fragment, range("Power", 106, null)));
		assertEquals("Golf", shown(fragment, range("Price", null, 5900)));
		// Golf's 100000 km lies above 99999, which leaves Passat at 50000 and A4 at 0.
		assertEquals("Passat,A4", shown(fragment, range("Mileage", null, 99999)));
		// A vehicle without a first registration year passes any year range.
		assertEquals("Passat,A4", shown(fragment, range("License", 2007, 2010)));
		// Nominal and ordinal filters combine: VW alone keeps Golf and Passat, and the 2006 to
		// 2006 range then drops Passat's 2010.
		FilterSelection both = filter("Make", "VW");
		both.ordinalFilter.put("License", new FilterSelection.OrdinalFilter(2006, 2006));
		assertEquals("Golf", shown(fragment, both));
	}

	@Test
	public void filterChoicesCollectMakesModelsAndParsedValues() {
		// A4's power text is made unparsable, so Power collects only 105 and 150.
		VehiclesList list = list(LIST.replace("'190 PS'", "'k.A.'"));
		FilterChoice choice = list.getFilterChoice();
		assertEquals(new HashSet<>(Arrays.asList("Golf", "Passat")), choice.makeModelFilter.get("VW"));
		assertEquals(new HashSet<>(Arrays.asList("A4")), choice.makeModelFilter.get("Audi"));
		assertEquals(new HashSet<>(Arrays.asList("Diesel", "Benzin", "Diesel (Common Rail)")), choice.stringFilters.get("FuelType"));
		// A4's Neuwagen yields no year, so License holds just 2006 and 2010. Prices and mileages
		// are read with the dot as a thousands separator, and the 0 km value is kept.
		assertEquals(new HashSet<>(Arrays.asList(2006, 2010)), choice.intFilters.get("License"));
		assertEquals(new HashSet<>(Arrays.asList(105, 150)), choice.intFilters.get("Power"));
		assertEquals(new HashSet<>(Arrays.asList(5900, 12500, 30000)), choice.intFilters.get("Price"));
		assertEquals(new HashSet<>(Arrays.asList(100000, 50000, 0)), choice.intFilters.get("Mileage"));
		assertEquals("Marke", list.getPropertyLabelMap().get("Make"));
		// Index 2 is the A4, and its property list carries the same Marke label.
		assertEquals("Marke", list.getVehicles().get(2).getPropertyList().get("Make"));
		assertNull(list.getPropertyLabelMap().get("Model"));
	}

	@Test
	public void anUnparsableValueLeavesOnlyItsKeyInTheChoices() {
		// Golf's and Passat's License texts become unparsable, and A4's Neuwagen already is. The
		// License key still maps to an empty set, which isEmpty needs, since a missing key would
		// make get return null.
		FilterChoice choice = list(LIST.replace("'2010'", "'neu'").replace("'02/2006'", "'k.A.'")).getFilterChoice();
		assertTrue(choice.intFilters.get("License").isEmpty());
	}
}
