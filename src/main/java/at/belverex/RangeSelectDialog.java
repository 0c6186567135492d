/*
 * Lets the user choose a numeric range from a fixed list of values, using two spinners that share
 * one adapter. create() sorts the values, then stores them, the title and the current
 * OrdinalFilter in the arguments, which the annotation framework injects into data and filter.
 * setup() preselects the filter's bounds. Apply passes the chosen lower and upper values with the
 * request code to the target fragment, which must implement RangeSelected.
 */
package at.belverex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import at.belverex.model.FilterSelection;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;

@EFragment(resName = "rangeselectdialog")
public class RangeSelectDialog extends DialogFragment
{
	public final static String SELECTION = "selection";
	public final static String DATA = "data";
	public final static String TITLE = "title";
	public final static String TAG = "RangeSelect";

	public interface RangeSelected
	{
		void rangeSelected(int requestCode, Integer min, Integer max);
	}

	@FragmentArg(DATA)
	ArrayList<Integer> data;

	@FragmentArg(SELECTION)
	FilterSelection.OrdinalFilter filter;

	@ViewById
	Spinner spinner_from;

	@ViewById
	Spinner spinner_to;

	public static RangeSelectDialog create(Context ctx, String title, ArrayList<Integer> data, FilterSelection.OrdinalFilter filter)
	{
		RangeSelectDialog_ f = new RangeSelectDialog_();
		Bundle args = new Bundle();
		args.putString(TITLE, title);
		// Sorts the caller's list in place, so the caller sees the new order too; ascending order
		// puts the smallest value first in both spinners.
		Collections.sort(data);
		args.putIntegerArrayList(DATA, data);
		args.putSerializable(SELECTION, filter);
		f.setArguments(args);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dlg = super.onCreateDialog(savedInstanceState);
		dlg.setTitle(getArguments().getString(TITLE));
		dlg.requestWindowFeature(STYLE_NO_TITLE);
		return dlg;
	}

	@AfterViews
	public void setup()
	{
		ArrayAdapter<Integer> all = new ArrayAdapter<Integer>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1, data);
		spinner_from.setAdapter(all);
		spinner_to.setAdapter(all);
		// The current range is preselected; an open bound keeps the first value.
		if (filter != null)
		{
			// Example: with data [1000, 2000, 5000] and from 2000, index 1 is selected; a value
			// not in the list gives indexOf -1, which is clamped to 0.
			spinner_from.setSelection(Math.max(0, data.indexOf(filter.from)));
			spinner_to.setSelection(Math.max(0, data.indexOf(filter.to)));
		}
	}

	@Click(resName = "rangeselectdialog_apply")
	public void onClick(View view)
	{
		dismiss();
		// Both values are read exactly as chosen; no ordering between them is applied here.
		Integer from = (Integer)spinner_from.getSelectedItem();
		Integer to = (Integer)spinner_to.getSelectedItem();
		((RangeSelected) getTargetFragment()).rangeSelected(getTargetRequestCode(), from, to);
	}
}
