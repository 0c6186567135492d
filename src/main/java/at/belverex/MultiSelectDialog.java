/*
 * Shows a dialog with a checkable list of strings and returns the checked ones. create() stores
 * the title, the items and an initial boolean selection in the fragment arguments, so they survive
 * re-creation, and onCreateView rebuilds the list from them, checking items by position. Pressing
 * apply dismisses the dialog and collects the checked strings in list order. It then passes them
 * with the target request code to the target fragment, which must implement SelectionConfirmed.
 */
package at.belverex;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectDialog extends DialogFragment implements View.OnClickListener
{
	public final static String SELECTION = "selection";
	public final static String DATA = "data";
	public final static String TITLE = "title";
	public final static String TAG = "MultiSelect";

	public interface SelectionConfirmed
	{
		void selectionConfirmed(int requestCode, List<String> selectedItems);
	}

	String[] data;
	ArrayAdapter<String> adapter;
	boolean[] selected;

	ListView list;

	public static MultiSelectDialog create(String title, String[] data, boolean[] selection)
	{
		MultiSelectDialog dlg = new MultiSelectDialog();
		Bundle args = new Bundle();
		args.putString(TITLE, title);
		args.putStringArray(DATA, data);
		args.putBooleanArray(SELECTION, selection);
		dlg.setArguments(args);
		return dlg;
	}

	/**
	 * An item is checked when the list holds an equal string; a null list leaves every item
	 * unchecked. Example: data {"A","B","C"} with selected ["C"] gives {false,false,true}.
	 */
	public static MultiSelectDialog create(String title, String[] data, List<String> selected)
	{
		MultiSelectDialog dlg = new MultiSelectDialog();
		Bundle args = new Bundle();
		args.putString(TITLE, title);
		args.putStringArray(DATA, data);
		boolean[] selection = new boolean[data.length];
		for (int i = 0; i < data.length; i++)
			if (selected != null)
				selection[i] = selected.contains(data[i]);
		args.putBooleanArray(SELECTION, selection);
		dlg.setArguments(args);
		return dlg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.multiselectdialog, container);
		this.list = (ListView) view.findViewById(R.id.multiselectdialog_list);
		this.data = getArguments().getStringArray(DATA);
		this.selected = getArguments().getBooleanArray(SELECTION);
		this.adapter = new ArrayAdapter<String>(getActivity(), R.layout.multiselectdialog_listitem, R.id.text1, data);
		this.list.setAdapter(adapter);
		// Positions match data indices because the adapter shows data in its original order.
		for (int i = 0; i < selected.length; i++)
		{
			this.list.setItemChecked(i, selected[i]);
		}
		TextView tv = (TextView) view.findViewById(R.id.multiselectdialog_title);
		tv.setText(
			getArguments().getString(TITLE));

		View apply = view.findViewById(R.id.multiselectdialog_apply);
		apply.setOnClickListener(this);

		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dlg = super.onCreateDialog(savedInstanceState);
		dlg.setTitle(getArguments().getString(TITLE));
		dlg.requestWindowFeature(STYLE_NO_TITLE);
		return dlg;
	}

	public static String[] toStringArray(List<?> list)
	{
		// Converts each element with toString(), keeping the order; an empty list gives an empty
		// array, and a null element throws a NullPointerException.
		String[] result = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
			result[i] = list.get(i).toString();
		return result;
	}

	@Override
	public void onClick(View view)
	{
		dismiss();
		// The array also keeps positions that were checked and then unchecked, with the value
		// false. Example: check items 0 and 2, then uncheck 0, and it holds {0:false, 2:true}, so
		// the result contains only item 2.
		SparseBooleanArray array = list.getCheckedItemPositions();
		List<String> result = new ArrayList<String>();
		// the array holds list positions as keys, not consecutive indices
		for (int i = 0; i < array.size(); i++)
			if (array.valueAt(i))
				result.add((String) list.getItemAtPosition(array.keyAt(i)));

		((SelectionConfirmed) getTargetFragment()).selectionConfirmed(getTargetRequestCode(), result);
	}
}
