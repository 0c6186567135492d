/*
 * A dealer's coordinates, read from the JSON keys Lat and Lng.
 */
package at.belverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatLng implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared as Number, so the value keeps the form it had in the JSON. ContactTest expects
	 * 47.07 to come out in the navigation uri just as written.
	 */
	@SerializedName("Lat")
	private Number lat;

	@SerializedName("Lng")
	private Number lng;

	public Number getLat() {
		return lat;
	}

	public Number getLng() {
		return lng;
	}
}
