/*
 * A picture group named under Key, with its image urls under Value as a list of strings. It is
 * Serializable so it can travel inside a vehicle.
 */
package at.belverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Pictures implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("Key")
	private String key;

	/**
	 * Null when the key is missing from the JSON.
	 */
	@SerializedName("Value")
	private List<String> value;

	public String getKey() {
		return key;
	}

	public List<String> getValue() {
		return value;
	}
}
