/*
 * Pairs a FilterChoice with a label map; the constructor stores both references as passed, so
 * later changes to either object show through here.
 */
package at.belverex.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FilterModel implements Serializable {
	private static final long serialVersionUID = 5735995633304264601L;

	public FilterChoice filterChoice;
	
	/**
	 * Map of all possible subsets with their label
	 */
	public Map<String, String> labels;
	
	public FilterModel(FilterChoice choice, HashMap<String, String> labelMap){
		this.filterChoice = choice;
		this.labels = labelMap;
	}
}
