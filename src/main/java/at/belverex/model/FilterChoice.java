package at.belverex.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Filter values collected from one vehicle list; each map's key is the filter name and each set
 * holds distinct values, so duplicates collapse and order is not kept.
 */
public class FilterChoice implements Serializable {
	private static final long serialVersionUID = 3064939478854632717L;

	/**
	 * nominal filter
	 */
	public Map<String, Set<String>> stringFilters = new HashMap<String, Set<String>>();
	
	/**
	 * ordinal filter
	 */
	public Map<String, Set<Integer>> intFilters = new HashMap<String, Set<Integer>>();
	
	/**
	 * make-model map
	 * Map from manufacturer to list of models for this brand
	 */
	public Map<String, Set<String>> makeModelFilter = new HashMap<String, Set<String>>();
}
