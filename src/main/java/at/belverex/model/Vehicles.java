/*
 * Gson-mapped record of one vehicle listing whose fields hold raw feed text, with getters that
 * derive numbers and display strings from it. getPriceInt, getMileageInt, getPriceFormatted and
 * getFuelTypeSimple parse on their first successful call and cache the result in a field, so later
 * setter calls on the source text are not reflected. getYear, getPowerInt, getPriceInt and
 * getMileageInt can throw on unparsable or null text, and VehiclesList.initFilters catches this
 * per attribute. Identity rests on id alone, and the picture getters pick entries by their size
 * key.
 */
package at.belverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Vehicles implements Serializable {

	private static final long serialVersionUID = -6224986560950973241L;

	@SerializedName("Body")
	private String body;

	@SerializedName("Ccm")
	private String ccm;

	@SerializedName("Co2")
	private String co2;

	@SerializedName("Color")
	private String color;

	@SerializedName("Consumption")
	private String consumption;

	@SerializedName("Cylinder")
	private String cylinder;

	@SerializedName("Doors")
	private String doors;

	@SerializedName("Engine")
	private String engine;

	@SerializedName("Features")
	private List<Features> features;

	@SerializedName("FuelType")
	private String fuelType;

	/**
	 * Cache for getFuelTypeSimple; being public, a value stored here beforehand is returned as is,
	 * and it stays null until that getter runs with a non-null fuelType.
	 */
	public String fuelTypeSimple;
	
	@SerializedName("Gear")
	private String gear;

	@SerializedName("Id")
	private Number id;

	@SerializedName("Interior")
	private String interior;

	@SerializedName("License")
	private String license;

	@SerializedName("Make")
	private String make;

	@SerializedName("Mileage")
	private String mileage;
	
	/**
	 * Cache for getMileageInt, filled on its first call and not cleared by setMileage.
	 */
	private Integer mileageInt;

	@SerializedName("Model")
	private String model;

	@SerializedName("Nova")
	private String nova;

	@SerializedName("Pictures")
	private List<Pictures> pictures;

	@SerializedName("Pollution")
	private String pollution;
	
	@SerializedName("Power")
	private String power;

	@SerializedName("Price")
	private String price;
	/**
	 * Cache for getPriceFormatted; setPrice does not clear it.
	 */
	private String priceFormatted;

	@SerializedName("Seats")
	private String seats;

	@SerializedName("ServiceLetter")
	private String serviceLetter;

	@SerializedName("Status")
	private String status;

	@SerializedName("Title")
	private String title;

	@SerializedName("TowingCapacity")
	private String towingCapacity;

	@SerializedName("Transmission")
	private String transmission;

	@SerializedName("Weight")
	private String weight;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCcm() {
		return ccm;
	}

	public void setCcm(String ccm) {
		this.ccm = ccm;
	}

	public String getCo2() {
		return co2;
	}

	public void setCo2(String co2) {
		this.co2 = co2;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getConsumption() {
		return consumption;
	}

	public void setConsumption(String consumption) {
		this.consumption = consumption;
	}

	public String getCylinder() {
		return cylinder;
	}

	public void setCylinder(String cylinder) {
		this.cylinder = cylinder;
	}

	public String getDoors() {
		return doors;
	}

	public void setDoors(String doors) {
		this.doors = doors;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public List<Features> getFeatures() {
		return features;
	}

	public void setFeatures(List<Features> features) {
		this.features = features;
	}

	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	public String getGear() {
		return gear;
	}

	public void setGear(String gear) {
		this.gear = gear;
	}

	public Number getId() {
		return id;
	}

	public void setId(Number id) {
		this.id = id;
	}

	public String getInterior() {
		return interior;
	}

	public void setInterior(String interior) {
		this.interior = interior;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getNova() {
		return nova;
	}

	public void setNova(String nova) {
		this.nova = nova;
	}

	public List<Pictures> getPictures() {
		return pictures;
	}

	public void setPictures(List<Pictures> pictures) {
		this.pictures = pictures;
	}

	public String getPollution() {
		return pollution;
	}

	public void setPollution(String pollution) {
		this.pollution = pollution;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Builds the display string once from price: "12.500 EUR" loses "EUR" and its spaces to give
	 * "12.500", then becomes the euro sign, a space, "12.500" and ",-". price must be non-null on
	 * the first call.
	 */
	public String getPriceFormatted() {
		if (priceFormatted == null)
			priceFormatted = "\u20ac " + price.replace("EUR", "").replace(" ", "") + ",-";
		return priceFormatted;
	}

	public String getSeats() {
		return seats;
	}

	public void setSeats(String seats) {
		this.seats = seats;
	}

	public String getServiceLetter() {
		return serviceLetter;
	}

	public void setServiceLetter(String serviceLetter) {
		this.serviceLetter = serviceLetter;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTowingCapacity() {
		return towingCapacity;
	}

	public void setTowingCapacity(String towingCapacity) {
		this.towingCapacity = towingCapacity;
	}

	public String getTransmission() {
		return transmission;
	}

	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Label map for the vehicle's properties; VehiclesList.init hands every vehicle the same map
	 * instance, so a change made through one vehicle shows in all.
	 */
	private Map<String, String> propertyList;

	public Map<String, String> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(Map<String, String> propertyLabelMap) {
		this.propertyList = propertyLabelMap;
	}

	/**
	 * Returns the first URL of the first "small" entry (key matched ignoring case) whose list is
	 * non-empty; entries with null or empty lists are passed over, and null comes back if none
	 * qualifies.
	 */
	public String getThumbnail() {
		if (pictures != null) {
			for (Pictures p : pictures)
				if ("small".equalsIgnoreCase(p.getKey())) {
					List<String> values = p.getValue();
					if (values != null && values.size() > 0)
						return p.getValue().get(0);
				}
		}
		return null;
	}

	/**
	 * Same search as getThumbnail for the "medium" key, returning null when no such entry has a
	 * URL.
	 */
	public String getDetailImage() {
		if (pictures != null) {
			for (Pictures p : pictures)
				if ("medium".equalsIgnoreCase(p.getKey())) {
					List<String> values = p.getValue();
					if (values != null && values.size() > 0)
						return p.getValue().get(0);
				}
		}
		return null;
	}

	/**
	 * Like getDetailImage, entries without a list are skipped; unlike it, this returns from the
	 * first "medium" entry even when its list is empty, giving an empty array.
	 */
	public String[] getDetailImages() {
		if (pictures != null) {
			for (Pictures p : pictures)
				if ("medium".equalsIgnoreCase(p.getKey())) {
					List<String> values = p.getValue();
					if (values != null)
						return values.toArray(new String[] {});
				}
		}
		// Reached when pictures is null or no "medium" entry carries a list.
		return null;
	}
	
	/** Year of car
	 * @return
	 */
	public Integer getYear() {
//		"EZ 02/2006"
		Integer i = null;
		// license must be non-null. With a slash, the text after the last one is parsed, so "EZ
		// 02/2006" gives 2006, but a parse failure here is not caught and propagates to the
		// caller.
		int index = license.lastIndexOf("/");
		if(index != -1) {
			String lastNumbers = license.substring(index + 1);
			i = Integer.parseInt(lastNumbers);
		} else {
			// Without a slash the whole text is tried: "2006" gives 2006, while "EZ" leaves the
			// result null.
			try {
				i = Integer.parseInt(license);
			} catch (Exception e) {
			}
		}
		return i;		
	}
	
	public Integer getPowerInt() {
		Integer i = null; 
		// Parses the text before the first space, so "110 kW" gives 110; with no space the whole
		// string must be a number. Non-numeric text or a null power throws.
		int index = power.indexOf(" ");
		if (index != -1) {
			i = Integer.parseInt(power.substring(0 , index));
		} else {
			i = Integer.parseInt(power);
		}
		return i;
	}

	/** price normalized to the int-value
	 * @return
	 */
	private Integer priceInt;
	public Integer getPriceInt() {
		// Dots count as thousands separators and are stripped along with "EUR" and spaces: "12.500
		// EUR" becomes "12500", cached as 12500. Text with a comma or other symbols makes parseInt
		// throw, leaving the cache null.
		if(priceInt == null) {
			String normalized = price.replace("EUR", "").replace(".", "").replace(" ", "");
			priceInt = Integer.parseInt(normalized);
		}		
		return priceInt;
	}

	/** mileage normalized to the Int-Value
	 * @return
	 */
	public Integer getMileageInt() {
		if(mileageInt == null){
			// Same normalization for mileage: "85.000 km" becomes 85000, cached after the first
			// successful parse.
			String normalized = mileage.replace("km", "").replace(" ", "").replace(".", "");
			mileageInt = Integer.parseInt(normalized);
		}
		return mileageInt;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getMileage() {
		return mileage;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only id feeds the hash, in line with equals, which also looks at id alone.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Vehicles other = (Vehicles) obj;
		// Ids are compared by their toString text; two vehicles with null ids count as equal, and
		// differences in any other field are ignored.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (other.id == null || !id.toString().equals(other.id.toString()))
			return false;
		return true;
	}

	/**
	 * Returns the fuel type up to its first space, e.g. "Diesel (common rail)" gives "Diesel"; a
	 * fuelType without a space is used whole. A null fuelType returns null and caches nothing.
	 */
	public CharSequence getFuelTypeSimple() {
		if(fuelType == null)
			return null;
		if(fuelTypeSimple == null){
			int indexOf = fuelType.indexOf(' ');
			if(indexOf != -1)
				fuelTypeSimple = fuelType.substring(0, indexOf);
			else
				fuelTypeSimple = fuelType;
		}
		return fuelTypeSimple;
	}
	
	
	
}
