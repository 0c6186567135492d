/*
 * Reads the list of values and the current range from the dialog arguments in onCreate, then
 * inflates the range layout in onCreateView. After that it binds the two spinners, sends the apply
 * button's click to the dialog's onClick and calls setup. The findViewById here searches the
 * dialog's own view, so every binding depends on onCreateView having stored it first.
 */
package at.belverex;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import at.belverex.model.FilterSelection;

import java.util.ArrayList;

public final class RangeSelectDialog_
    extends RangeSelectDialog
{

    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.rangeselectdialog, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private void init_(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        // Both reads share one try block: if the DATA cast fails, SELECTION is never read, and
        // filter keeps its default value.
        if (args_!= null) {
            try {
                if (args_.containsKey(DATA)) {
                    // The cast is unchecked, because erasure checks only that the value is an
                    // ArrayList. A list of other elements fails later, at first use.
                    data = ((ArrayList<Integer>) args_.getSerializable(DATA));
                }
                if (args_.containsKey(SELECTION)) {
                    filter = ((FilterSelection.OrdinalFilter) args_.getSerializable(SELECTION));
                }
            } catch (ClassCastException e) {
                Log.e("RangeSelectDialog_", "Could not cast argument to the expected type, the field is left to its default value", e);
            }
        }
    }

    private void afterSetContentView_() {
        spinner_from = ((Spinner) findViewById(R.id.spinner_from));
        spinner_to = ((Spinner) findViewById(R.id.spinner_to));
        // If the layout has no apply button, this call throws a NullPointerException before setup
        // runs.
        findViewById(R.id.rangeselectdialog_apply).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RangeSelectDialog_.this.onClick(view);
            }

        });
        // setup runs last, after both spinners are bound and data and filter have been set in
        // onCreate.
        setup();
    }

    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

}
