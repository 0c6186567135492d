/*
 * Subclass that wires FavoritesFragment. onCreate sets the app field, turns on the options menu,
 * gets the adapter and calls afterInject. onCreateView inflates the layout, binds the list and
 * empty views, installs the item click handler, lets the adapter bind its views and then calls
 * setup. It also inflates the fragment's menu and routes the remove-all item to deleteAll when the
 * parent class has not handled it.
 */
package at.belverex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import at.belverex.model.Vehicles;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public final class FavoritesFragment_
    extends FavoritesFragment
{

    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view is used if it creates one; otherwise the layout is inflated without
        // attaching to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_favorites, container, false);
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
        app = ((BelveRexApp) getActivity().getApplication());
        // Without this call the fragment's options menu callbacks below are not invoked.
        setHasOptionsMenu(true);
        // The adapter is obtained with the activity as context before afterInject fills it.
        adapter = VehicleListAdapter_.getInstance_(getActivity());
        afterInject();
    }

    private void afterSetContentView_() {
        list = ((ListView) findViewById(R.id.list));
        empty_list_view = findViewById(R.id.empty_list_view);
        empty_list_view_text = ((TextView) findViewById(R.id.empty_list_view_text));
        {
            AdapterView view = ((AdapterView) findViewById(R.id.list));
            // The item passed on is the adapter's object at the tapped position, cast to Vehicles.
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        listItemClicked(((Vehicles) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        ((VehicleListAdapter_) adapter).afterSetContentView_();
        // setup runs last, after the list, the empty views and the adapter's views are bound,
        // because it uses all of them.
        setup();
    }

    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_favorites, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent's handling comes first. Remove-all is only acted on if nothing earlier
        // handled the item, and true then marks it as consumed.
        boolean handled = super.onOptionsItemSelected(item);
        if (!handled) {
            switch (item.getItemId()) {
                case R.id.menu_remove_all:
                    deleteAll();
                    return true;
            }
        }
        return handled;
    }

    public static class FragmentBuilder_ {

        private Bundle args_ = new Bundle();

        private FragmentBuilder_() {
        }

        /**
         * The bundle stays empty, because this fragment reads no arguments.
         */
        public FavoritesFragment build() {
            FavoritesFragment_ fragment_ = new FavoritesFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
