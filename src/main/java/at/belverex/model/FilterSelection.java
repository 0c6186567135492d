package at.belverex.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Container class that holds the selected items from the gui
 */
public class FilterSelection implements Serializable {
	private static final long serialVersionUID = -7646432558896869246L;
	
	/**
	 * nominal values
	 * Key=Attribute, Value=selected value of this attribute
	 */
	public Map<String, String> nominalFilter = new HashMap<String, String>();
	
	/**
	 * ordinal values
	 * 	Key=Attribute, Value=Values (-> min & max value)
	 */
	public Map<String, OrdinalFilter> ordinalFilter = new HashMap<String, OrdinalFilter>();


	/**
	 * A from/to range for one ordinal attribute; either bound may be null, and nothing here checks
	 * that from is not above to.
	 */
	public static class OrdinalFilter implements Serializable {
		private static final long serialVersionUID = 2074775203564206591L;
		public Integer from;
		public Integer to;
		
		public OrdinalFilter(Integer from, Integer to) {
			this.from = from;
			this.to = to;
		}
	}
}
