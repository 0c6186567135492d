/*
 * One row of the vehicle list. bind() fills the text fields and image from a vehicle and sets the
 * star checkbox to its favourite state, and the inner listener toggles that state in the app
 * object when the star changes. The vehicle is kept as the checkbox tag, so the single listener
 * per view always acts on the vehicle bound last.
 */
package at.belverex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.belverex.model.Vehicles;

import com.googlecode.androidannotations.annotations.App;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

@SuppressLint("NewApi")
@EViewGroup(R.layout.vehicle_list_item)
public class VehicleItemView extends LinearLayout {

    @ViewById TextView title;
    @ViewById TextView line2;
    @ViewById TextView power;
    @ViewById TextView fueltype;
    @ViewById TextView color;
    @ViewById TextView line4;
    @ViewById TextView price;
    @ViewById ImageView image;
    @ViewById CheckBox star;

    @App BelveRexApp app;

    public CompoundButton.OnCheckedChangeListener listener = new StarOnCheckedChangeListener();

    public VehicleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public VehicleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public VehicleItemView(Context context) {
        super(context);
    }
    public void bind(VehicleListAdapter adapter, Vehicles v) {

        title.setText(v.getTitle());
        line2.setText("EZ: "+ v.getLicense());
        power.setText(v.getPowerInt() + " PS");
        fueltype.setText(v.getFuelTypeSimple());
        color.setText(v.getColor());
        line4.setText(v.getMileage());
        price.setText(v.getPriceFormatted());
        // The image loader comes from the adapter, so all rows share one instance.
        adapter.imageLoader.displayImage(v.getDetailImage(), image, BelveRexApp.options);
        // The listener is detached while the checkbox is set from code. Otherwise a recycled row
        // switching to another vehicle would toggle that vehicle's favourite.
        star.setOnCheckedChangeListener(null);
        if (app.isFavorite(v)) {
            star.setChecked(true);
        } else {
            star.setChecked(false);
        }
        star.setOnCheckedChangeListener(listener);
        // Read back by the listener to find which vehicle this row currently shows.
        star.setTag(v);
    }

    public final class StarOnCheckedChangeListener
            implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // Toggles from the stored state and ignores isChecked, so the stored favourite flips
            // once per change.
            Vehicles v = (Vehicles)buttonView.getTag();
            if (app.isFavorite(v)) {
                app.deleteFavorite(v);
            } else {
                app.addFav(v);
            }
        }
    } 
}
