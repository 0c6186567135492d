/*
 * Holds the full vehicle list from the activity's model and shows the subset that passes the app's
 * current filter selection. Data arrives through setData(), either from the model right after
 * injection or later from outside, and setData() flips the view switcher and rebuilds the filtered
 * list in the adapter. The instance is retained across activity recreation, so data and adapter
 * survive. List clicks and the filter and refresh menu items are handed to MainActivity, and a
 * local broadcast refreshes the rows while the fragment is resumed.
 */
package at.belverex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import at.belverex.model.FilterSelection;
import at.belverex.model.Model;
import at.belverex.model.Vehicles;
import at.belverex.model.VehiclesList;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.App;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * A list fragment showing the vehicles, filtered by the current filter selection.
 */
@EFragment(value = R.layout.fragment_vehicle_list)
@OptionsMenu(value = R.menu.fragment_vehicle_list)
public class VehicleListFragment extends AbstractFragment {

    @ViewById(resName = "empty_list_view_text") TextView emptyTextView;
    @ViewById View empty_list_view;
    @ViewById ViewSwitcher list_switcher;
    @ViewById ListView list;

    @App BelveRexApp app;
    @Bean VehicleListAdapter adapter;

    public static final String TAG = "VehicleList";

    public Receiver receiver;
    public VehiclesList data;


    @AfterInject
    public void afterOnCreate() {
        // The activity must implement DataAccess. A null model leaves data unset until setData()
        // is called.
        Model model =  ((DataAccess)getActivity()).getModel();
        if (model != null) {
            setData(model.vehiclesList);
        }
        // Retaining the instance keeps data and the filtered adapter across configuration changes.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }
    
    @AfterViews
    void bindAdapter() {
        app.xiti_tag("VehicleOverview");
        list.setEmptyView(empty_list_view);
        list.setAdapter(adapter);
        emptyTextView.setText(R.string.keine_fahrzeuge_gefunden);
        // Covers data that was set before the views existed, when setData() could not switch.
        // Child 1 of the switcher is shown once data is present.
        if (data != null) {
            list_switcher.setDisplayedChild(1);
        }
    }

    @ItemClick
    void listItemClicked(Vehicles v) {
        ((MainActivity)getActivity()).vehicleSelected(v);
    }

    @OptionsItem(resName = "menu_filter")
    public void showFilter() {
        app.xiti_click("showFilter");
        ((MainActivity)getActivity()).showFilter(data);
    }

    @OptionsItem(resName = "menu_refresh")
    public void refresh() {
        app.xiti_click("refreshVehicles");
        ((MainActivity)getActivity()).refresh();
    }

    public void setData(VehiclesList data) {
        this.data = data;
        // This is null when setData() is called from afterOnCreate() before the views exist, and
        // bindAdapter() does the switch later in that case.
        if (list_switcher != null )
            list_switcher.setDisplayedChild(1);
        // Applies the selection stored in the app, so every new data set is filtered the same way.
        applyFilter(app.getSelection());
    }

    /**
     * data must already be set. Each call builds a fresh list and hands it to the adapter, which
     * replaces its previous one.
     */
    public void applyFilter(FilterSelection sel) {
        List<Vehicles> filtered = new ArrayList<Vehicles>();
        // Because && binds tighter than ||, a vehicle passes when there is no selection or when
        // all seven checks pass.
        for (Vehicles v : data.getVehicles()) {
            // without a selection every vehicle is shown
            if (sel == null
                || filterNominal(sel, "Make", v.getMake())
                && filterNominal(sel, "Model", v.getModel())
                && filterNominal(sel, "FuelType", v.getFuelType())
                && filterOrdinal(sel, "License", v.getYear())
                && filterOrdinal(sel, "Power", v.getPowerInt())
                && filterOrdinal(sel, "Price", v.getPriceInt())
                && filterOrdinal(sel, "Mileage", v.getMileageInt())
                ) {
                filtered.add(v);
            }
        }
        adapter.setData(filtered);
    }

    /**
     * A key with no selected value passes every vehicle. Otherwise the value must equal the
     * selection exactly, so a null vehicle value fails.
     */
    private boolean filterNominal(FilterSelection sel, String key, String value) {
        String selection = sel.nominalFilter.get(key);
        return selection == null ? true : selection.equals(value);
    }

    /**
     * Bounds are inclusive and either may be missing. With from 2005 and to 2010, a year of 2004
     * fails and 2010 passes. A vehicle with a null value always passes.
     */
    private boolean filterOrdinal(FilterSelection sel, String key, Integer value) {
        boolean result = true;
        if (value != null) {
            FilterSelection.OrdinalFilter filter = sel.ordinalFilter.get(key);

            if (filter != null) {
                if (filter.from != null && value < filter.from) {
                    result = false;
                } else if (filter.to != null && value > filter.to){
                    result = false;
                }
            }
        }
        return result;
    }
    /**
     * Registered only while resumed so favourite changes made elsewhere refresh the stars;
     * notifying a change rebinds the rows to the current state and keeps the scroll position.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("at.belverex.UPDATE_FAVORITES");
        receiver = new Receiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume(), so each resume/pause cycle adds and removes
        // one registration.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        super.onPause();
    }

    private final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redrawing makes each row's bind() reread the favourite state from the app.
            adapter.notifyDataSetChanged();
        }
    }
}
