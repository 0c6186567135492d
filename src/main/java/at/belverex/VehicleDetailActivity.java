/*
 * Shows one vehicle's details. start() puts the vehicle and its dealer into the intent as extras,
 * and the annotation framework injects them into v and dealer. setup() turns on the up arrow and
 * places a VehicleDetailFragment built from both into the content area.
 */
package at.belverex;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import at.belverex.model.Dealer;
import at.belverex.model.Vehicles;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.tailoredapps.lib.TailoredSherlockFragmentActivity;

@EActivity(resName = "activity_vehicle_detail")
public class VehicleDetailActivity extends TailoredSherlockFragmentActivity
{
	private static final String EXTRA_DEALER = "EXTRA_DEALER";

	public static void start(Context ctx, Vehicles v, Dealer dealer)
	{
		Intent i = new Intent(ctx, VehicleDetailActivity_.class);
		i.putExtra(EXTRA_DEALER, dealer);
		i.putExtra("extra_data", v);
		ctx.startActivity(i);
	}

	@Extra(EXTRA_DEALER)
	Dealer dealer;

	@Extra("extra_data")
	Vehicles v;

	@AfterViews
	public void setup()
	{
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// This runs on every setup, including after a rotation, so a restored fragment is replaced
		// with a new one.
		ft.replace(android.R.id.content, VehicleDetailFragment.create(v, dealer));
		ft.commit();
	}
}
