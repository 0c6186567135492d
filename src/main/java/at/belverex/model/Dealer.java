/*
 * A dealer as Gson reads it from JSON with capitalised keys such as Street or LatLng. It is
 * Serializable so it can be passed as an intent extra or a fragment argument, as the contact and
 * detail screens do. Every field is read-only from outside.
 */
package at.belverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Dealer implements Serializable {

	/**
	 * The id is fixed, so serialized copies stay readable after changes to the class that keep the
	 * fields compatible.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("Street")
	private String street;

	@SerializedName("Zip")
	private String zip;

	@SerializedName("City")
	private String city;

	@SerializedName("Email")
	private String email;

	@SerializedName("Phone")
	private String phone;

	/**
	 * Gson leaves this null when the JSON has no DealerUrls key, as with the Graz dealer in
	 * ContactTest.
	 */
	@SerializedName("DealerUrls")
	private List<DealerUrls> dealerUrls;

	@SerializedName("LatLng")
	private LatLng latLng;

	public String getStreet() {
		return street;
	}

	public String getZip() {
		return zip;
	}

	public String getCity() {
		return city;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public List<DealerUrls> getDealerUrls() {
		return dealerUrls;
	}

	public LatLng getLatLng() {
		return latLng;
	}
}
