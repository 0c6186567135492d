/*
 * A label pair, with both Key and Value read as single strings. It is Serializable so it can
 * travel inside a vehicle.
 */
package at.belverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertyLabel implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("Key")
	private String key;

	@SerializedName("Value")
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
