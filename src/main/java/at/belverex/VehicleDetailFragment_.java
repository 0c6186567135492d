/*
 * Shows one vehicle's details. In onCreate it reads the vehicle and the dealer from the arguments,
 * takes the application object and asks for an options menu. In onCreateView it inflates the
 * detail layout, binds the views and wires the clicks before setup runs. The star checkbox and the
 * menu_remember item both call remember, so the two paths act the same way. findViewById searches
 * only this fragment's view, so the bindings need onCreateView to have stored contentView_ first.
 */
package at.belverex;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.belverex.model.Dealer;
import at.belverex.model.Vehicles;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public final class VehicleDetailFragment_
    extends VehicleDetailFragment
{

    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The detail layout is inflated only if the base class returns no view of its own.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_vehicle_detail, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        // The arguments are injected first, so vehicle and dealer are set before anything that
        // runs after onCreate.
        injectFragmentArguments_();
        // getActivity is non-null here, because onCreate runs only after the fragment is attached.
        // The cast fails if the application is not BelveRexApp.
        app = ((BelveRexApp) getActivity().getApplication());
        // Without this call, the framework never calls onCreateOptionsMenu below, and the remember
        // item never shows.
        setHasOptionsMenu(true);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            try {
                // The argument keys differ in case from the activity's extras ("args_data" and
                // "ARGS_DEALER"). A failed vehicle cast skips the dealer read.
                if (args_.containsKey("args_data")) {
                    vehicle = ((Vehicles) args_.getSerializable("args_data"));
                }
                if (args_.containsKey("ARGS_DEALER")) {
                    dealer = ((Dealer) args_.getSerializable("ARGS_DEALER"));
                }
            } catch (ClassCastException e) {
                Log.e("VehicleDetailFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
            }
        }
    }

    /**
     * The star, the image and the contact button each get their click handler before setup runs.
     */
    private void afterSetContentView_() {
        body = ((LinearLayout) findViewById(R.id.body));
        image = ((ImageView) findViewById(R.id.image));
        title = ((TextView) findViewById(R.id.title));
        price = ((TextView) findViewById(R.id.price));
        contact = ((Button) findViewById(R.id.contact));
        star = ((CheckBox) findViewById(R.id.star));
        star.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                remember();
            }

        });
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onImage();
            }

        });
        contact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onContact();
            }

        });
        setup();
    }

    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The detail menu is inflated before the base call, so any items the base adds come after
        // it.
        inflater.inflate(R.menu.fragment_vehicle_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        // This menu item does the same as tapping the star: both call remember.
        if (item.getItemId() == R.id.menu_remember) {
            remember();
            return true;
        }
        return false;
    }

}
