/*
 * Reads the dealer from the start intent and the Maps key from resources before the base onCreate
 * runs, then sets the default layout. Each setContentView call ends in setup, so setup finds both
 * fields already set.
 */
package at.belverex;

import android.os.Bundle;
import android.util.Log;

import at.belverex.model.Dealer;

public final class ContactActivity_
    extends ContactActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
    }

    private void init_(Bundle savedInstanceState) {
        google_maps_api_key = getResources().getString(R.string.google_maps_api_key);
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null && extras_.containsKey("extra_data")) {
            try {
                // If the extra holds another type, the ClassCastException is only logged and
                // dealer keeps its prior value.
                dealer = ((Dealer) extras_.getSerializable("extra_data"));
            } catch (ClassCastException e) {
                Log.e("ContactActivity_", "Could not cast extra to the expected type, the field is left to its default value", e);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setup();
    }

}
