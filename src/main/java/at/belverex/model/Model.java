/*
 * Holds a Dealer and a VehiclesList in public fields that start null.
 */
package at.belverex.model;

public class Model {
	public Dealer dealer;
	public VehiclesList vehiclesList;
}
