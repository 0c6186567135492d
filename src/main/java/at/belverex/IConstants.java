/*
 * Shared string keys: Bundle and Intent keys for passing data between screens, and property names,
 * several of which FilterFragment uses as keys in its filter maps.
 */
package at.belverex;

public interface IConstants {

/**
 * Must equal the literal "args_data" that FilterFragment_ and its builder read and write.
 */
String ARGS_DATA="args_data";
String EXTRA_DATA="extra_data";
String ARGS_PROPERTY_LABEL="propertyLabel";
String EXTRA_LABEL="extra_label";


/**
 * FilterFragment's spinners use only the make, model, fuel type, power, price, license and mileage
 * keys.
 */
String KEY_CONSUMPTION = "Consumption";
String KEY_CCM = "Ccm";
String KEY_POLLUTION = "Pollution";
String KEY_ENGINE = "Engine";
String KEY_POWER = "Power";
String KEY_CO2 = "Co2";
String KEY_TOWING_CAPACITY = "TowingCapacity";
String KEY_CYLINDER = "Cylinder";
String KEY_TRANSMISSION = "Transmission";
String KEY_GEAR = "Gear";

String KEY_SERVICE_LETTER = "ServiceLetter";
String KEY_WEIGHT = "Weight";
String KEY_INTERIOR = "Interior";
String KEY_NOVA = "Nova";

String KEY_FUEL_TYPE="FuelType";

String KEY_BODY="Body";
String KEY_PRICE="Price";
String KEY_LICENSE="License";
String KEY_COLOR="Color";
String KEY_MODEL="Model";
String KEY_MILEAGE="Mileage";
String KEY_MAKE="Make";
String KEY_DOORS="Doors";
String KEY_SEATS="Seats";
String KEY_STATUS="Status";

}
