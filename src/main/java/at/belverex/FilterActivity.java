/*
 * Activity that hosts a FilterFragment for the FilterModel passed in. When the fragment asks to
 * apply the filter, it returns RESULT_OK to the activity that started it for a result.
 */
package at.belverex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import at.belverex.model.FilterModel;

import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_filter)
public class FilterActivity
	extends AbstractActivity
	implements FilterFragment.FilterNavigation {

	@Extra("extra_data")
	FilterModel model;

	public static void start(Activity ctx, FilterModel model, int requestCode) {
		Intent i = new Intent(ctx, FilterActivity_.class);
		i.putExtra("extra_data", model);
		// The caller receives the result in onActivityResult under requestCode.
		ctx.startActivityForResult(i, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFragment(FilterFragment.create(model), "Filter");
		bar.setDisplayHomeAsUpEnabled(true);
	}


	@Override
	public void applyFilter() {
		Intent i = new Intent();
		// The result intent carries no data, so the caller learns only that the filter was
		// applied.
		setResult(RESULT_OK, i);
		finish();
	}

}
