/*
 * Reads a dealer and a vehicle from the start intent before the base onCreate runs, then sets the
 * detail layout. Each setContentView call ends in setup.
 */
package at.belverex;

import android.os.Bundle;
import android.util.Log;

import at.belverex.model.Dealer;
import at.belverex.model.Vehicles;

public final class VehicleDetailActivity_
    extends VehicleDetailActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
    }

    private void init_(Bundle savedInstanceState) {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            try {
                // The dealer is read first: a failed cast here skips the vehicle read as well, so
                // v also keeps its default value.
                if (extras_.containsKey("EXTRA_DEALER")) {
                    dealer = ((Dealer) extras_.getSerializable("EXTRA_DEALER"));
                }
                if (extras_.containsKey("extra_data")) {
                    v = ((Vehicles) extras_.getSerializable("extra_data"));
                }
            } catch (ClassCastException e) {
                Log.e("VehicleDetailActivity_", "Could not cast extra to the expected type, the field is left to its default value", e);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // setup can use the dealer and the vehicle, since both were read before the layout was
        // set.
        setup();
    }

}
