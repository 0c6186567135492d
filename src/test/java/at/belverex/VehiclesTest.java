/*
 * Plain JUnit checks of Vehicles built from JSON by Gson: numbers read from the backend's texts,
 * equality by id, and the choice of picture URLs.
 */
package at.belverex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import at.belverex.model.Vehicles;

import com.google.gson.Gson;

import org.junit.Test;

public class VehiclesTest {

	static Vehicles vehicle(String json) {
		return new Gson().fromJson(json, Vehicles.class);
	}

	@Test
	public void numbersAreParsedFromTheBackendsTexts() {
		// The year is taken after the slash, thousands dots are dropped and units ignored. 12500
		// is shown as € 12.500,- and the fuel type is cut before the parenthesis.
		Vehicles v = vehicle("{'License': 'EZ 02/2006', 'Power': '110 kW', 'Price': 'EUR 12.500', 'Mileage': '123.456 km', 'FuelType': 'Diesel (Common Rail)'}");
		assertEquals(Integer.valueOf(2006), v.getYear());
		assertEquals(Integer.valueOf(110), v.getPowerInt());
		assertEquals(Integer.valueOf(12500), v.getPriceInt());
		assertEquals(Integer.valueOf(123456), v.getMileageInt());
		assertEquals("€ 12.500,-", v.getPriceFormatted());
		assertEquals("Diesel", v.getFuelTypeSimple());

		Vehicles plain = vehicle("{'License': '2010', 'Power': '150', 'FuelType': 'Benzin'}");
		assertEquals(Integer.valueOf(2010), plain.getYear());
		assertEquals(Integer.valueOf(150), plain.getPowerInt());
		assertEquals("Benzin", plain.getFuelTypeSimple());
		// A License with no digits gives no year, and a missing fuel type gives null.
		assertNull(vehicle("{'License': 'Neuwagen'}").getYear());
		assertNull(vehicle("{}").getFuelTypeSimple());
	}

	@Test(expected = NumberFormatException.class)
	public void anUnparsableYearAfterTheSlashThrows() {
		vehicle("{'License': '02/k.A.'}").getYear();
	}

	@Test
	public void vehiclesAreEqualByTheirIdsText() {
		// a gets its id through setId while b only has it from JSON, yet both compare equal and
		// hash like a third copy. A vehicle without an id is not equal to a.
		Vehicles a = vehicle("{'Id': 1001, 'Title': 'A'}");
		a.setId(Integer.valueOf(1001));
		Vehicles b = vehicle("{'Id': 1001, 'Title': 'B'}");
		assertEquals(a, b);
		assertEquals(b.hashCode(), vehicle("{'Id': 1001}").hashCode());
		assertFalse(a.equals(vehicle("{'Id': 1002}")));
		assertFalse(vehicle("{}").equals(a));
	}

	@Test
	public void picturesComeFromTheFirstSmallOrMediumEntryWithAUrl() {
		// The empty small entry is skipped and SMALL is used, so key case is ignored. Only the
		// first medium entry's URLs count, so m3 is left out.
		Vehicles v = vehicle("{'Pictures': [{'Key': 'small', 'Value': []}, {'Key': 'SMALL', 'Value': ['s1', 's2']},"
			+ " {'Key': 'medium', 'Value': ['m1', 'm2']}, {'Key': 'medium', 'Value': ['m3']}]}");
		assertEquals("s1", v.getThumbnail());
		assertEquals("m1", v.getDetailImage());
		assertArrayEquals(new String[] {"m1", "m2"}, v.getDetailImages());

		// A medium entry with no URLs gives a null image and an empty array, while no Pictures at
		// all gives a null array.
		Vehicles none = vehicle("{'Pictures': [{'Key': 'medium', 'Value': []}]}");
		assertNull(none.getDetailImage());
		assertArrayEquals(new String[0], none.getDetailImages());
		assertNull(vehicle("{}").getDetailImages());
	}
}
