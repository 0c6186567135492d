/*
 * Subclass of VehicleListFragment that wires what the annotations declare. onCreate() sets app and
 * adapter and calls afterOnCreate() before super.onCreate(). onCreateView() inflates the layout,
 * looks up the views, hooks list clicks, rebinds the adapter to the current activity and then
 * calls bindAdapter(). Menu creation and the dispatch of the filter and refresh items are also
 * handled here.
 */
package at.belverex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import at.belverex.model.Vehicles;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public final class VehicleListFragment_
    extends VehicleListFragment
{

    private View contentView_;

    /**
     * app and adapter are assigned before afterOnCreate(), whose setData() call uses both.
     */
    private void init_(Bundle savedInstanceState) {
        app = ((BelveRexApp) getActivity().getApplication());
        setHasOptionsMenu(true);
        adapter = VehicleListAdapter_.getInstance_(getActivity());


        afterOnCreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on every onCreateView(). Rebinding the adapter to getActivity() keeps its context
     * current when the retained fragment is attached to a new activity, and this happens before
     * bindAdapter() sets the list up.
     */
    private void afterSetContentView_() {
        list_switcher = ((ViewSwitcher) findViewById(R.id.list_switcher));
        list = ((ListView) findViewById(R.id.list));
        empty_list_view = findViewById(R.id.empty_list_view);
        emptyTextView = ((TextView) findViewById(R.id.empty_list_view_text));
        {
            AdapterView<?> view = ((AdapterView<?> ) findViewById(R.id.list));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked row's vehicle is taken from the adapter at that position.
                        VehicleListFragment_.this .listItemClicked(((Vehicles) parent.getAdapter().getItem(position)));
                    }

                }
                );
            }
        }
        ((VehicleListAdapter_)adapter).rebind(getActivity());
        ((VehicleListAdapter_)adapter).afterSetContentView_();
        bindAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the view from super if it returns one, otherwise inflates fragment_vehicle_list
        // without attaching it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_vehicle_list, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    public View findViewById(int id) {
        // Returns null before onCreateView() has run.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_vehicle_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The superclass gets the first chance. Only unhandled items are matched here, and unknown
        // ids return false.
        boolean handled_ = super.onOptionsItemSelected(item);
        if (!handled_) {
            int itemId_ = item.getItemId();
            if (itemId_ == R.id.menu_filter) {
                showFilter();
            } else {
                if (itemId_ == R.id.menu_refresh) {
                    refresh();
                } else {
                    result_ = false;
                }
            }
        }
        return result_;
    }

    public static class FragmentBuilder_ {

        private Bundle args_ = new Bundle();

        private FragmentBuilder_() {
        }

        /**
         * Builds a fragment whose arguments are the builder's bundle, which is empty because
         * nothing is added to it.
         */
        public VehicleListFragment build() {
            VehicleListFragment_ fragment_ = new VehicleListFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
