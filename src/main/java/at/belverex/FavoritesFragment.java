/*
 * Fragment that lists the favorite vehicles held by the application object, with a message for an
 * empty list, a menu action to clear them all and a context menu to remove one. The adapter is
 * filled from getFavorites after injection, on every resume, and whenever the favorites broadcast
 * arrives while the fragment is resumed. Tapping an entry hands the vehicle to the MainActivity
 * host. Clearing all goes through a confirmation dialog held as a child fragment.
 */
package at.belverex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import at.belverex.model.Vehicles;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.App;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.ViewById;

@OptionsMenu(R.menu.fragment_favorites)
@EFragment(R.layout.fragment_favorites)
public class FavoritesFragment
	extends AbstractFragment {

	/**
	 * Action of the local broadcast that BelveRexApp sends after each change to the favorites.
	 */
	public final static String INTENT_FILTER_FAVORITES = "at.belverex.UPDATE_FAVORITES";
	@Bean
	VehicleListAdapter adapter;

	@App
	BelveRexApp app;

	@ViewById
	ListView list;
	@ViewById
	View empty_list_view;
	@ViewById
	TextView empty_list_view_text;

	/**
	 * Puts a fresh copy of the favorites into the adapter on each broadcast.
	 */
	private final class Receiver
		extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.setData(app.getFavorites());
		}
	}

	/**
	 * A single instance, so the unregister in onPause matches the register in onResume.
	 */
	Receiver receiver = new Receiver();

	@AfterInject
	public void afterInject() {
		// Runs before the views exist; on first use this is where the favorites file is read.
		adapter.setData(app.getFavorites());
	}

	@AfterViews
	public void setup() {
		app.xiti_tag("MerklisteView");
		list.setAdapter(adapter);
		// The empty view is shown while the adapter has no items.
		list.setEmptyView(empty_list_view);
		empty_list_view_text.setText(R.string.keine_autos_in_merkliste);
		// A long press on a row opens the context menu inflated in onCreateContextMenu.
		registerForContextMenu(list);
	}

	/**
	 * The host must be a MainActivity, or the cast fails when an item is clicked.
	 */
	@ItemClick
	void listItemClicked(Vehicles v) {
		( (MainActivity) getActivity() ).vehicleSelected(v);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads on resume because changes made while paused sent no broadcast to this receiver.
		adapter.setData(app.getFavorites());
		IntentFilter filter = new IntentFilter(INTENT_FILTER_FAVORITES);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
	}

	@Override
	public void onPause() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onPause();
	}

	@OptionsItem(R.id.menu_remove_all)
	public void deleteAll() {
		// Shown through the child manager so that getParentFragment inside the dialog returns this
		// fragment.
		new RemoveAllDialog().show(getChildFragmentManager(), "REMOVE_ALL");
	}

	/**
	 * Static and shown by this fragment as its child, so that it is made again with this fragment
	 * when the activity is recreated while it is shown.
	 */
	public static class RemoveAllDialog
		extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Both fields are read from the parent when the dialog is created, which relies on the
			// dialog being a child of a FavoritesFragment.
			final BelveRexApp app = ( (FavoritesFragment) getParentFragment() ).app;
			final VehicleListAdapter adapter = ( (FavoritesFragment) getParentFragment() ).adapter;

			return new AlertDialog.Builder(getActivity()).setPositiveButton(R.string.loeschen, new DialogInterface
				.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// deleteFavorites already broadcasts and clears the app's list;
					// notifyDataSetInvalidated then refreshes the list view.
					app.deleteFavorites();
					adapter.notifyDataSetInvalidated();
					Toast
						.makeText(getActivity(), R.string.merkliste_geloescht, Toast.LENGTH_SHORT)
						.show();
				}
			})
				.setTitle(R.string.loeschen)
				.setMessage(R.string.alle_eintraege_in_der_merkliste_loeschen)
				.setIcon(R.drawable.ic_launcher)
				.setNeutralButton(R.string.abbrechen, new DialogInterface.OnClickListener() {

					// Cancel does nothing beyond closing the dialog.
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})

				.create();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Inflates the delete item with the activity's inflater.
		MenuInflater inflater = getSherlockActivity().getMenuInflater();
		inflater.inflate(R.menu.fragment_favorites_context, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Only the delete item is handled here; every item is still passed to super, and its
		// return value is returned.
		if (item.getItemId() == R.id.menu_delete) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			// The vehicle at the long-pressed position is taken from the list, and deleteFavorite
			// removes the first equal entry from the app's list.
			Vehicles v = (Vehicles) list.getItemAtPosition(info.position);
			app.deleteFavorite(v);
			adapter.notifyDataSetInvalidated();
			Toast.makeText(getActivity(), "Aus Merkliste entfernt", Toast.LENGTH_SHORT).show();
		}

		return super.onContextItemSelected(item);
	}
}
