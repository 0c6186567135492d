/*
 * One web address of a dealer, read from the JSON key Url.
 */
package at.belverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DealerUrls implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("Url")
	private String url;

	public String getUrl() {
		return url;
	}
}
