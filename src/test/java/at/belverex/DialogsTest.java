/*
 * Runs the two selection dialogs inside a bare FragmentActivity, with a caller fragment as their
 * target. It checks what each dialog shows at first, and what it hands back when its apply button
 * is pressed. The request code 7 given in show comes back with every result.
 */
package at.belverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import at.belverex.model.FilterSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/** A caller's fragment that receives what the dialogs hand back. */
	public static class Caller extends Fragment implements MultiSelectDialog.SelectionConfirmed, RangeSelectDialog.RangeSelected {
		/**
		 * Holds the values of the last callback, whichever dialog sent it.
		 */
		int requestCode;
		List<String> selected;
		Integer min, max;

		@Override
		public void selectionConfirmed(int requestCode, List<String> selectedItems) {
			this.requestCode = requestCode;
			this.selected = selectedItems;
		}

		@Override
		public void rangeSelected(int requestCode, Integer min, Integer max) {
			this.requestCode = requestCode;
			this.min = min;
			this.max = max;
		}
	}

	/**
	 * The caller is added to the same fragment manager as the dialog so it can be its target.
	 * executePendingTransactions runs both pending transactions at once, so the dialog's view
	 * exists when show returns.
	 */
	static Caller show(DialogFragment dialog) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Caller caller = new Caller();
		activity.getSupportFragmentManager().beginTransaction().add(caller, "caller").commit();
		dialog.setTargetFragment(caller, 7);
		dialog.show(activity.getSupportFragmentManager(), "dialog");
		activity.getSupportFragmentManager().executePendingTransactions();
		return caller;
	}

	static ListView list(MultiSelectDialog dialog) {
		return (ListView) dialog.getView().findViewById(R.id.multiselectdialog_list);
	}

	@Test
	public void multiSelectShowsTheCheckedItemsAndConfirmsTheSelection() {
		// The boolean array matches the items by position: BMW and VW start out checked.
		MultiSelectDialog dialog = MultiSelectDialog.create("Marken", new String[] {"Audi", "BMW", "VW"}, new boolean[] {false, true, true});
		Caller caller = show(dialog);
		assertEquals("Marken", ((TextView) dialog.getView().findViewById(R.id.multiselectdialog_title)).getText());
		ListView list = list(dialog);
		assertEquals(3, list.getCount());
		assertFalse(list.isItemChecked(0));
		assertTrue(list.isItemChecked(2));

		// Checking Audi and unchecking BMW leaves Audi and VW. The result keeps the item order.
		list.setItemChecked(0, true);
		list.setItemChecked(1, false);
		dialog.getView().findViewById(R.id.multiselectdialog_apply).performClick();
		assertEquals(7, caller.requestCode);
		assertEquals(Arrays.asList("Audi", "VW"), caller.selected);
		// After apply, the dialog has been dismissed and has no Dialog left.
		assertNull(dialog.getDialog());
	}

	@Test
	public void multiSelectChecksOnlyListedValuesThatAreItems() {
		String[] items = {"Audi", "BMW", "VW"};
		// The cast selects the create overload that takes a list of values. A null list leaves
		// every row unchecked.
		MultiSelectDialog none = MultiSelectDialog.create("Marken", items, (List<String>) null);
		show(none);
		for (int i = 0; i < items.length; i++) {
			assertFalse(list(none).isItemChecked(i));
		}
		// Opel is not among the items and is ignored; only VW at index 2 gets checked.
		MultiSelectDialog some = MultiSelectDialog.create("Marken", items, Arrays.asList("VW", "Opel"));
		show(some);
		assertFalse(list(some).isItemChecked(0));
		assertFalse(list(some).isItemChecked(1));
		assertTrue(list(some).isItemChecked(2));
	}

	@Test
	public void rangeSelectOffersSortedValuesAndConfirmsTheRange() {
		// The values are given unsorted. The spinners show them in ascending order: 5900, 9800,
		// 18500.
		ArrayList<Integer> values = new ArrayList<Integer>(Arrays.asList(9800, 5900, 18500));
		RangeSelectDialog dialog = RangeSelectDialog.create(null, "Preis", values, new FilterSelection.OrdinalFilter(9800, 18500));
		Caller caller = show(dialog);
		assertEquals(3, dialog.spinner_from.getCount());
		assertEquals(5900, dialog.spinner_from.getItemAtPosition(0));
		assertEquals(18500, dialog.spinner_to.getItemAtPosition(2));
		// The spinners start at the filter's bounds, 9800 and 18500, not at the first and last
		// entries.
		assertEquals(9800, dialog.spinner_from.getSelectedItem());
		assertEquals(18500, dialog.spinner_to.getSelectedItem());

		// Moving from to index 0 gives min 5900, while max stays at 18500.
		dialog.spinner_from.setSelection(0);
		dialog.getView().findViewById(R.id.rangeselectdialog_apply).performClick();
		assertEquals(7, caller.requestCode);
		assertEquals(Integer.valueOf(5900), caller.min);
		assertEquals(Integer.valueOf(18500), caller.max);
	}
}
