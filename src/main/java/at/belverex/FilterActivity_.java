/*
 * Copies a FilterModel from the start intent into model, then sets the filter layout. No hook
 * follows setContentView here.
 */
package at.belverex;

import android.os.Bundle;
import android.util.Log;

import at.belverex.model.FilterModel;

public final class FilterActivity_
    extends FilterActivity
{

    /**
     * The extra is injected before the base onCreate, which hands it to the filter fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
    }

    private void init_(Bundle savedInstanceState) {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null && extras_.containsKey("extra_data")) {
            try {
                // An extra of another type is only logged, which leaves model at its default, in
                // most cases null.
                model = ((FilterModel) extras_.getSerializable("extra_data"));
            } catch (ClassCastException e) {
                Log.e("FilterActivity_", "Could not cast extra to the expected type, the field is left to its default value", e);
            }
        }
    }

}
