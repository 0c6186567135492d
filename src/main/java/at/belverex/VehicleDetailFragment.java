/*
 * Shows one vehicle passed in as a fragment argument. The top shows its title, price and detail
 * image, followed by a block of base data rows and one block per non-empty feature list, all
 * appended to the body layout. Favourite state is held in the app object. The star checkbox and
 * the remember menu item both toggle it through remember(), and updateFavStatus() then syncs the
 * checkbox and forces the menu to be rebuilt so onPrepareOptionsMenu relabels it. Tapping the
 * image opens the gallery, and the contact button shows a dialog for calling or mailing the
 * dealer.
 */
package at.belverex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.belverex.model.Dealer;
import at.belverex.model.Features;
import at.belverex.model.Vehicles;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.App;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.ViewById;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tailoredapps.lib.Utils;

import java.util.Map;

@EFragment(value = R.layout.fragment_vehicle_detail)
@OptionsMenu(R.menu.fragment_vehicle_detail)
public class VehicleDetailFragment extends AbstractFragment {

    @ViewById LinearLayout body;
    @ViewById ImageView image;
    @ViewById TextView title;
    @ViewById TextView price;
    @ViewById Button contact;

    @App BelveRexApp app;
    @FragmentArg("args_data") Vehicles vehicle;
    @FragmentArg("ARGS_DEALER") Dealer dealer;
    @ViewById CheckBox star;
    private Map<String,String> propertyLabels;

    private static final String ARGS_DEALER =  "ARGS_DEALER";

    public static VehicleDetailFragment_ create(Vehicles v, Dealer dealer) {
        VehicleDetailFragment_ f = new VehicleDetailFragment_();
        Bundle b = new Bundle();
        b.putSerializable("args_data", v);
        b.putSerializable(ARGS_DEALER, dealer);
        f.setArguments(b);
        return f;
    }

    /**
     * Runs once the views are bound. propertyLabels must be loaded before setupStamm(), which
     * looks up its row labels there. updateFavStatus() comes last so the star and menu title
     * reflect the stored state.
     */
    @AfterViews
    public void setup() {
        app.xiti_tag("VehicleDetailView");
        propertyLabels = vehicle.getPropertyList();
        title.setText(vehicle.getTitle());
        price.setText(vehicle.getPriceFormatted());
        ImageLoader.getInstance().displayImage(vehicle.getDetailImage(), image, BelveRexApp.options);
        setupStamm();
        setupFeatures();
        setHasOptionsMenu(true);
        updateFavStatus();
    }

    /**
     * Setting the checkbox from code does not fire its click handler, so this sync never calls
     * remember() again. Invalidating the menu makes the activity call onPrepareOptionsMenu, which
     * relabels the remember item.
     */
    public void updateFavStatus() {
        star.setChecked(app.isFavorite(vehicle));
        getSherlockActivity().invalidateOptionsMenu();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The title follows the stored favourite state, not the checkbox.
        MenuItem item = menu.findItem(R.id.menu_remember);
        if (app.isFavorite(vehicle)) {
            item.setTitle(R.string.gemerkt);
        } else {
            item.setTitle(R.string.merken);
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shared by the star checkbox and the menu item. It flips the stored state rather than reading
     * the checkbox, then resyncs both controls, so a click that already toggled the box still ends
     * with the box matching the stored state.
     */
    @Click(resName="star")
    @OptionsItem(resName="menu_remember")
    public void remember() {
        if (app.isFavorite(vehicle)) {
            app.deleteFavorite(vehicle);
            Toast.makeText(getActivity(), R.string.von_merkliste_entfernt, Toast.LENGTH_SHORT).show();
        } else {
            app.addFav(vehicle);
            Toast.makeText(getActivity(), R.string.zur_merkliste_hinzugefuegt, Toast.LENGTH_SHORT).show();
        }
        updateFavStatus();
    }

    private void setupStamm() {
        // The block is inflated against body only for layout params and is attached at the end,
        // after all rows are in place.
        View block = getLayoutInflater(null).inflate(R.layout.vehicle_detail_block, body, false);
        Utils.t(block, R.id.block_header, getString(R.string.stammdaten));
        LinearLayout items = (LinearLayout) block.findViewById(R.id.block_items);

        // A key missing from propertyLabels yields a null label for that row.
        createItem(items, propertyLabels.get("Mileage"), vehicle.getMileage());
        createItem(items, propertyLabels.get("License"), vehicle.getLicense());
        createItem(items, propertyLabels.get("Status"), vehicle.getStatus());
        createItem(items, propertyLabels.get("Color"), vehicle.getColor());
        createItem(items, propertyLabels.get("Power"), vehicle.getPower());
        createItem(items, propertyLabels.get("Gear"), vehicle.getGear());
        createItem(items, propertyLabels.get("FuelType"), vehicle.getFuelType());
        createItem(items, propertyLabels.get("Doors"), vehicle.getDoors());
        // The ID row uses a fixed label, and getId() must be non-null for toString().
        createItem(items, "ID", vehicle.getId().toString());

        body.addView(block);
    }

    public void setupFeatures() {
        LayoutInflater li = getLayoutInflater(null);
        
        // Each feature with at least one value becomes its own block headed by its key. For values
        // ["ABS", "ESP"] the block lists "- ABS" and "- ESP".
        for (Features feature : vehicle.getFeatures()) {
            if (feature.getValue() == null || feature.getValue().isEmpty()) {
                continue;
            }
            ViewGroup block = (ViewGroup) li.inflate(R.layout.vehicle_detail_block, null);
            String key = feature.getKey();
            Utils.t(block, R.id.block_header, key);
            ViewGroup items = (ViewGroup) block.findViewById(R.id.block_items);

            for (String s : feature.getValue()) {
                // Inflated against block for layout params only, then added to the inner items
                // container.
                TextView tv = (TextView) li.inflate(R.layout.vehicle_detail_features_item, block, false);
                tv.setText("- "+ s);
                items.addView(tv);
            }
            body.addView(block);
        }
    }

    /**
     * Adds one label/value row to parent. setupStamm() uses it for every base data field.
     */
    public void createItem(LinearLayout parent, String name, String value) {
        View item = getLayoutInflater(null).inflate(R.layout.vehicle_detail_block_item, parent, false);
        Utils.t(item, R.id.text1, name);
        Utils.t(item, R.id.text2, value);
        parent.addView(item);
    }

    @Click(resName = "image")
    public void onImage() {
        app.xiti_click("openGallery");
        // Passes the full image set, while the header shows only getDetailImage().
        GalleryActivity.start(getActivity(), vehicle.getDetailImages());
    }

    @Click(resName = "contact")
    public void onContact() {
        // Only the dealer goes into the dialog arguments, under the same key the dialog reads
        // back.
        DialogFragment df = new ContactDialog();
        Bundle b = new Bundle();
        b.putSerializable(ARGS_DEALER, dealer);
        df.setArguments(b);
        df.show(getSherlockActivity().getSupportFragmentManager(), "CONTACT");
    }

    /**
     * Static and given the dealer as argument, so that it can be made again when the activity is
     * recreated while it is shown.
     */
    public static class ContactDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final BelveRexApp app = (BelveRexApp) getActivity().getApplication();
            final Dealer dealer = (Dealer) getArguments().getSerializable(ARGS_DEALER);
            // which is the index of the tapped item: 0 is the phone entry and 1 is the mail entry.
            return new AlertDialog.Builder(getActivity()).setItems(new CharSequence[] {"Telefon", "Email"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            app.xiti_click("callDealer");
                            // ACTION_VIEW with a tel: URI hands the number to whatever app handles
                            // that scheme.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + dealer.getPhone()));
                            startActivity(i);
                            break;
                        case 1:
                            app.xiti_click("mailDealer");
                            Intent i2 = new Intent(Intent.ACTION_SEND);
                            i2.putExtra(Intent.EXTRA_EMAIL, new String[] {dealer.getEmail()});
                            // The message/rfc822 type limits the chooser to apps that handle mail
                            // messages.
                            i2.setType("message/rfc822");
                            Intent intent = Intent.createChooser(i2, "E-MAIL schicken");
                            startActivity(intent);
                    }
                }
            }).setTitle(R.string.haendler_kontaktieren).create();
        }
    }
}
