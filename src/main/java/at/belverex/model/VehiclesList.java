/*
 * Gson-mapped listing response holding a vehicle count, property labels and the vehicles. Two lazy
 * builders work on these lists: getFilterChoice scans every vehicle once to collect the values
 * each filter can take, and getPropertyLabelMap turns the label list into a map shared with every
 * vehicle. Both need their lists non-null, and neither rebuilds after setVehicles or
 * setPropertyLabel.
 */
package at.belverex.model;

import com.google.gson.annotations.SerializedName;
import com.tailoredapps.lib.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VehiclesList implements Serializable {

	private static final long serialVersionUID = 5009536840424807208L;

	@SerializedName("Count")
	private Number count;

	@SerializedName("PropertyLabel")
	private List<PropertyLabel> propertyLabel;

	@SerializedName("Vehicles")
	private List<Vehicles> vehicles;

	public Number getCount() {
		return count;
	}

	public void setCount(Number count) {
		this.count = count;
	}

	public List<PropertyLabel> getPropertyLabel() {
		return propertyLabel;
	}

	public void setPropertyLabel(List<PropertyLabel> propertyLabel) {
		this.propertyLabel = propertyLabel;
	}

	public List<Vehicles> getVehicles() {
		return vehicles;
	}

	public void setVehicles(List<Vehicles> vehicles) {
		this.vehicles = vehicles;
	}

	private FilterChoice filterChoice;

	public FilterChoice getFilterChoice() {
		if (filterChoice == null)
			initFilters();
		return filterChoice;
	}

	private void initFilters() {
		filterChoice = new FilterChoice();

		Map<String, Set<Integer>> intFilters = filterChoice.intFilters;
		Map<String, Set<String>> stringFilters = filterChoice.stringFilters;
		Map<String, Set<String>> makeModelFilter = filterChoice.makeModelFilter;

		// Each vehicle adds its model under its make and adds its fuel type; a null make becomes a
		// key of its own.
		for (Vehicles v : vehicles) {
			Set<String> models = makeModelFilter.get(v.getMake());
			if(models == null){
				models = new HashSet<String>();
				makeModelFilter.put(v.getMake(), models);
			}
			models.add(v.getModel());

			filterSet(stringFilters, "FuelType", v.getFuelType());

			// Each numeric attribute sits in its own try, so one unparsable field only drops that
			// value and not the vehicle's other values; the keys used are License, Power, Price
			// and Mileage.
			try {
				filterIntSet(intFilters, "License", v.getYear());
			} catch (Exception e) {
				Log.v("Cannot add year to filter: " + v.getLicense());
			}
			try {
				filterIntSet(intFilters, "Power", v.getPowerInt());
			} catch (Exception e) {
				Log.v("Cannot add power to filter: " + v.getPower());
			}

			try {
				filterIntSet(intFilters, "Price", v.getPriceInt());
			} catch (Exception e) {
				Log.v("Cannot add price to filter: " + v.getPrice());
			}
			
			try {
				filterIntSet(intFilters, "Mileage", v.getMileageInt());
			} catch (Exception e) {
				Log.v("Cannot add mileage to filter: " + v.getMileage());
			}
		}
	}

	/**
	 * The set for name is created even when value is null, so a vehicle whose getYear returns null
	 * still makes the key appear, with no entries.
	 */
	private void filterIntSet(Map<String, Set<Integer>> filters, String name, Integer value) {
		Set<Integer> set = filters.get(name);
		if(set == null){
			set = new HashSet<Integer>();
			filters.put(name, set);
		}
		if(value != null)
			set.add(value);
	}

	private void filterSet(Map<String, Set<String>> filters, String name, String value) {
		Set<String> set = filters.get(name);
		if(set == null){
			set = new HashSet<String>();
			filters.put(name, set);
		}
		if(value != null)
			set.add(value);
	}

	public HashMap<String, String> propertyLabelMap;

	/**
	 * Runs once: later calls do nothing while propertyLabelMap is set, and a key repeated in
	 * propertyLabel keeps its last value.
	 */
	public void init() {
		if (propertyLabelMap == null) {
			propertyLabelMap = new HashMap<String, String>();

			for (PropertyLabel l : propertyLabel) {
				propertyLabelMap.put(l.getKey(), l.getValue());
			}

			for (Vehicles v : vehicles) {
				v.setPropertyList(propertyLabelMap);
			}
		}
	}

	public HashMap<String, String> getPropertyLabelMap() {
		if (propertyLabelMap == null)
			init();
		return propertyLabelMap;
	}
}
