/*
 * Builds a form of spinners that narrows a list by make, model, fuel type and four numeric ranges.
 * The options come from the FilterModel passed as fragment argument, and the preset choices come
 * from the selection held by the app object. setup fills every spinner, and each item-select
 * handler then writes its choice straight into that same FilterSelection: text choices go into
 * nominalFilter and from/to pairs into ordinalFilter. Choosing a make refills the model spinner
 * with that make's models. The apply menu item hands the selection back to the app and asks the
 * host activity to apply it.
 */
package at.belverex;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import at.belverex.model.FilterChoice;
import at.belverex.model.FilterModel;
import at.belverex.model.FilterSelection;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.App;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.ItemSelect;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@EFragment(resName = "fragment_filter")
@OptionsMenu(resName = "fragment_filter")
public class FilterFragment extends AbstractFragment {

public static final String TAG="Filter";

/**
 * Fragment argument stored under ARGS_DATA; setup reads its filterChoice and labels, so it must be
 * set before the views are bound.
 */
@FragmentArg(IConstants.ARGS_DATA)
FilterModel filterModel;

@ViewById
Spinner price_from, price_to;

@ViewById
Spinner distance_from, distance_to;

@ViewById
Spinner license_from, license_to;

@ViewById
Spinner power_from, power_to;

@App
BelveRexApp app;

@ViewById
Spinner make;

@ViewById
Spinner model;

@ViewById
Spinner fueltype;

FilterChoice filterChoice;
/**
 * The object returned by app.getSelection(); the handlers change it in place and applyFilter
 * passes it back to app.setSelection.
 */
FilterSelection filterSelection;

Map<String, String> propertyLabels;

/**
 * Puts data in the arguments under ARGS_DATA and returns the FilterFragment_ subclass, which reads
 * that argument back into filterModel and binds the views.
 */
public static FilterFragment_ create(FilterModel data) {
    FilterFragment_ f = new FilterFragment_();

    Bundle b = new Bundle();

    b.putSerializable(IConstants.ARGS_DATA, data);

    f.setArguments(b);

    return f;
}

@AfterViews
public void setup() {
    app.xiti_tag("FilterView");

    setHasOptionsMenu(true);

    filterSelection = app.getSelection();
    filterChoice = filterModel.filterChoice;

    propertyLabels = filterModel.labels;

    // Make options are the keys of makeModelFilter; the model spinner stays disabled here and is
    // filled by onMake once the make spinner reports its selection.
    setSpinner(make, filterChoice.makeModelFilter.keySet(), R.string.alle_marken, filterSelection.nominalFilter.get(IConstants.KEY_MAKE));
    model.setEnabled(false);
    setSpinner(fueltype, filterChoice.stringFilters.get(IConstants.KEY_FUEL_TYPE), R.string.alle_treibstoffe, filterSelection.nominalFilter.get(IConstants.KEY_FUEL_TYPE));
    setSpinner(license_from, license_to, IConstants.KEY_LICENSE);
    setSpinner(power_from, power_to, IConstants.KEY_POWER);
    setSpinner(price_from, price_to, IConstants.KEY_PRICE);
    setSpinner(distance_from, distance_to, IConstants.KEY_MILEAGE);


}

/**
 * Fills a from/to pair for one numeric key; with no stored range both bounds are null, so each
 * spinner falls back to its first entry. From sorts ascending and to sorts descending, so index 0
 * gives the widest range: options {5000, 1000, 2000} give from [1000, 2000, 5000] and to [5000,
 * 2000, 1000], preset to 1000..5000.
 */
private void setSpinner(Spinner from, Spinner to, String key) {
    FilterSelection.OrdinalFilter filter = filterSelection.ordinalFilter.get(key);
    if (filter == null) {
        filter = new FilterSelection.OrdinalFilter(null, null);
    }
    setSpinner(from, key, false, filter.from);
    setSpinner(to, key, true, filter.to);
}

private void setSpinner(Spinner s, String key, boolean reverse, Integer filterValue) {
    // A key with no options yields an empty spinner, whose selected item is then null.
    Set<Integer> set = filterChoice.intFilters.get(key);
    if (set == null) {
        set = new HashSet<Integer>();
    }
    ArrayList<Integer> list = new ArrayList<Integer>(set);
    if (reverse) {
        Collections.sort(list, Collections.reverseOrder());
    } else {
        Collections.sort(list);
    }

    ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getActivity(),
            android.R.layout.simple_spinner_item, android.R.id.text1, list) {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);

            // The cast relies on simple_spinner_item having a TextView as its root; the right
            // alignment applies only to the closed spinner, not to the drop-down rows.
            TextView t = (TextView) v;
            t.setGravity(Gravity.RIGHT);
            return v;
        }
    };
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    s.setAdapter(adapter);

    // indexOf compares with equals, so a stored Integer matches an equal option; a null stored
    // value, or one not among the options, selects the first entry.
    int pos = list.indexOf(filterValue);
    if (pos != -1) {
        s.setSelection(pos);
    } else {
        s.setSelection(0);
    }

}

/**
 * Throws ClassCastException if the host activity does not implement FilterNavigation.
 */
@OptionsItem(resName = "menu_apply")
public void applyFilter() {
    app.setSelection(filterSelection);
    ((FilterNavigation) getActivity()).applyFilter();
}

/**
 * Moves every spinner to its first entry; each change of position reaches the matching item-select
 * handler, which clears the nominal value or stores the widest range, so filterSelection follows
 * the spinners.
 */
@OptionsItem(resName = "menu_reset")
public void reset() {
    model.setSelection(0);
    make.setSelection(0);
    fueltype.setSelection(0);
    license_from.setSelection(0);
    license_to.setSelection(0);
    price_from.setSelection(0);
    price_to.setSelection(0);
    power_from.setSelection(0);
    power_to.setSelection(0);
    distance_from.setSelection(0);
    distance_to.setSelection(0);

}

/**
 * Sorts the options and puts the placeholder text from firstRes at index 0, so position 0 means no
 * restriction and the handlers store null for it. For {"VW", "Audi"} the list is [placeholder,
 * "Audi", "VW"]; a stored "VW" selects index 2, while a null or unknown value selects 0.
 */
private void setSpinner(Spinner s, Set<String> set, int firstRes, String selection) {
    String first = getString(firstRes);

    if (set == null) {
        set = new HashSet<String>();
    }
    ArrayList<String> list = new ArrayList<String>(set);
    Collections.sort(list);
    list.add(0, first);

    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
            android.R.layout.simple_spinner_item, android.R.id.text1, list);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    s.setAdapter(adapter);

    int idx = list.indexOf(selection);
    if (idx != -1) {
        s.setSelection(idx);
    } else {
        s.setSelection(0);
    }

}

/**
 * A real make fills the model spinner with that make's models and keeps the stored model only if
 * it is among them; otherwise the model spinner is set to its placeholder. Position 0 empties the
 * model spinner down to its placeholder and stores null for the make, which keeps the key with a
 * null value.
 */
@ItemSelect(resName = "make")
public void onMake(boolean selected, int pos) {
    String selection = (String) make.getSelectedItem();
    if (pos != 0) {
        model.setEnabled(true);
        Set<String> set = filterChoice.makeModelFilter.get(selection);
        setSpinner(model, set, R.string.alle_modelle, filterSelection.nominalFilter.get(IConstants.KEY_MODEL));
        filterSelection.nominalFilter.put(IConstants.KEY_MAKE, selection);
    } else {
        model.setEnabled(false);
        setSpinner(model, new HashSet<String>(), R.string.alle_modelle, filterSelection.nominalFilter.get(IConstants.KEY_MODEL));
        filterSelection.nominalFilter.put(IConstants.KEY_MAKE, null);
    }
}

@ItemSelect(resName = "model")
public void onModel(boolean selected, int pos) {
    String selection = (String) model.getSelectedItem();
    if (pos != 0) {
        filterSelection.nominalFilter.put(IConstants.KEY_MODEL, selection);
    } else {
        filterSelection.nominalFilter.put(IConstants.KEY_MODEL, null);
    }
}

@ItemSelect(resName = "fueltype")
public void onFuelType(boolean selected, int pos) {
    String selection = (String) fueltype.getSelectedItem();
    if (pos != 0) {
        filterSelection.nominalFilter.put(IConstants.KEY_FUEL_TYPE, selection);
    } else {
        filterSelection.nominalFilter.put(IConstants.KEY_FUEL_TYPE, null);
    }
}

/**
 * The passed value is not used; every range handler rebuilds the whole pair from both spinners, so
 * a change to either bound stores both.
 */
@ItemSelect(resName = "license_from")
public void onLicenseFrom(boolean selected, Integer value) {
    updateOrdinalFilter(IConstants.KEY_LICENSE, license_from, license_to);

}

@ItemSelect(resName = "license_to")
public void onLicenseTo(boolean selected, Integer value) {
    updateOrdinalFilter(IConstants.KEY_LICENSE, license_from, license_to);

}

@ItemSelect(resName = "power_from")
public void onPowerFrom(boolean s, Integer value) {
    updateOrdinalFilter(IConstants.KEY_POWER, power_from, power_to);

}

@ItemSelect(resName = "power_to")
public void onPowerTo(boolean s, Integer value) {
    updateOrdinalFilter(IConstants.KEY_POWER, power_from, power_to);

}

@ItemSelect(resName = "price_from")
public void onPriceFrom(boolean s, Integer value) {
    updateOrdinalFilter(IConstants.KEY_PRICE, price_from, price_to);

}

@ItemSelect(resName = "price_to")
public void onPriceTo(boolean s, Integer value) {
    updateOrdinalFilter(IConstants.KEY_PRICE, price_from, price_to);

}

@ItemSelect(resName = "distance_from")
public void onDistanceFrom(boolean s, Integer value) {
    updateOrdinalFilter(IConstants.KEY_MILEAGE, distance_from, distance_to);

}

@ItemSelect(resName = "distance_to")
public void onDistanceTo(boolean s, Integer value) {
    updateOrdinalFilter(IConstants.KEY_MILEAGE, distance_from, distance_to);

}

/**
 * Replaces the stored range with a new OrdinalFilter built from both spinners' current items, and
 * an empty spinner gives a null bound. With from at 2000 and to at 5000, the key maps to (2000,
 * 5000).
 */
private void updateOrdinalFilter(String key, Spinner fromSpinner, Spinner toSpinner) {
    filterSelection.ordinalFilter.put(key, new FilterSelection.OrdinalFilter(
            (Integer) fromSpinner.getSelectedItem(), (Integer) toSpinner.getSelectedItem()));

}

/**
 * The host activity must implement this; applyFilter casts getActivity() to it.
 */
public interface FilterNavigation {
    public void applyFilter();
}

}
