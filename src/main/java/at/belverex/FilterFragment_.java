/*
 * Subclass that carries out what FilterFragment's annotations declare. onCreate first reads the
 * FilterModel argument and the application object. onCreateView inflates the layout, looks up
 * every spinner, attaches item-selected listeners that forward to the matching handler, and only
 * then calls setup. The options menu is inflated here, and its two items are routed to reset and
 * applyFilter. FragmentBuilder_ is a second way to create the fragment with its argument Bundle.
 */
package at.belverex;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import at.belverex.model.FilterModel;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public final class FilterFragment_
    extends FilterFragment
{

    /**
     * Root view from onCreateView; it stays null before that call, and findViewById depends on it.
     */
    private View contentView_;

    /**
     * Needs getActivity() to be attached, which holds during onCreate; savedInstanceState is not
     * used.
     */
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        app = ((BelveRexApp) getActivity().getApplication());
        setHasOptionsMenu(true);
    }

    /**
     * init_ runs first so filterModel and app are already set when super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Fields are assigned first because the listeners and setup read them. The listeners go on
     * before setup fills the spinners, so the selections setup makes also reach the handlers; the
     * make spinner's first event is what fills the model spinner.
     */
    private void afterSetContentView_() {
        distance_to = ((Spinner) findViewById(R.id.distance_to));
        price_to = ((Spinner) findViewById(R.id.price_to));
        fueltype = ((Spinner) findViewById(R.id.fueltype));
        distance_from = ((Spinner) findViewById(R.id.distance_from));
        price_from = ((Spinner) findViewById(R.id.price_from));
        power_to = ((Spinner) findViewById(R.id.power_to));
        power_from = ((Spinner) findViewById(R.id.power_from));
        model = ((Spinner) findViewById(R.id.model));
        license_to = ((Spinner) findViewById(R.id.license_to));
        license_from = ((Spinner) findViewById(R.id.license_from));
        make = ((Spinner) findViewById(R.id.make));
        ((AdapterView) findViewById(R.id.model)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            // Text spinners forward the position, which their handlers compare with 0; with
            // nothing selected they get -1.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onModel(true, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onModel(false, ((- 1)));
            }

        }
        );
        ((AdapterView) findViewById(R.id.distance_from)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            // Range spinners forward the item at the position as an Integer, or null when nothing
            // is selected; the handler ignores it and reads both spinners instead.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onDistanceFrom(true, ((Integer) parent.getAdapter().getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onDistanceFrom(false, null);
            }

        }
        );
        ((AdapterView) findViewById(R.id.license_to)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onLicenseTo(true, ((Integer) parent.getAdapter().getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onLicenseTo(false, null);
            }

        }
        );
        ((AdapterView) findViewById(R.id.power_to)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onPowerTo(true, ((Integer) parent.getAdapter().getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onPowerTo(false, null);
            }

        }
        );
        ((AdapterView) findViewById(R.id.make)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            // Position 0 of the make spinner is the placeholder, which onMake uses to disable and
            // empty the model spinner.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onMake(true, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onMake(false, ((- 1)));
            }

        }
        );
        ((AdapterView) findViewById(R.id.price_from)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onPriceFrom(true, ((Integer) parent.getAdapter().getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onPriceFrom(false, null);
            }

        }
        );
        ((AdapterView) findViewById(R.id.fueltype)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onFuelType(true, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onFuelType(false, ((- 1)));
            }

        }
        );
        ((AdapterView) findViewById(R.id.power_from)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onPowerFrom(true, ((Integer) parent.getAdapter().getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onPowerFrom(false, null);
            }

        }
        );
        ((AdapterView) findViewById(R.id.distance_to)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onDistanceTo(true, ((Integer) parent.getAdapter().getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onDistanceTo(false, null);
            }

        }
        );
        ((AdapterView) findViewById(R.id.price_to)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onPriceTo(true, ((Integer) parent.getAdapter().getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onPriceTo(false, null);
            }

        }
        );
        ((AdapterView) findViewById(R.id.license_from)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FilterFragment_.this.onLicenseFrom(true, ((Integer) parent.getAdapter().getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FilterFragment_.this.onLicenseFrom(false, null);
            }

        }
        );
        // Runs only after all views and listeners are in place, since setup writes adapters and
        // selections into these spinners.
        setup();
    }

    /**
     * Falls back to inflating fragment_filter when the base class returns no view; attachToRoot is
     * false because the fragment manager adds the returned view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_filter, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    /**
     * Searches only this fragment's layout and returns null before onCreateView.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    public static FilterFragment_.FragmentBuilder_ builder() {
        return new FilterFragment_.FragmentBuilder_();
    }

    /**
     * Reads the same key that create and FragmentBuilder_ write, equal to IConstants.ARGS_DATA. A
     * missing argument, or a value of another type, leaves filterModel null, and setup then throws
     * NullPointerException on filterModel.filterChoice.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("args_data")) {
                try {
                    filterModel = ((FilterModel) args_.getSerializable("args_data"));
                } catch (ClassCastException e) {
                    Log.e("FilterFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * Adds the menu holding menu_reset and menu_apply before the base class adds its own items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The base class gets the item first; if it reports the item as handled, reset and applyFilter
     * are not run. Unknown ids return false so that other handlers can still take them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        boolean superResult_ = super.onOptionsItemSelected(item);
        if (superResult_) {
            return superResult_;
        }
        switch (item.getItemId()) {
            case R.id.menu_reset:
                reset();
                break;
            case R.id.menu_apply:
                applyFilter();
                break;
            default:
                result_ = false;
                break;
        }
        return result_;
    }

    /**
     * Collects arguments in a Bundle created along with it; each filterModel call overwrites the
     * value under args_data.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Attaches the Bundle as the new fragment's arguments, which init_ reads in onCreate.
         */
        public FilterFragment build() {
            FilterFragment_ fragment_ = new FilterFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

        /**
         * Writes under the same key that create uses, so both ways of building end in the same
         * filterModel.
         */
        public FilterFragment_.FragmentBuilder_ filterModel(FilterModel filterModel) {
            args_.putSerializable("args_data", filterModel);
            return this;
        }

    }

}
