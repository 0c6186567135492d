/*
 * Activity that shows one dealer's contact details by placing a ContactFragment built from the
 * dealer passed in the intent extra.
 */
package at.belverex;

import android.content.Context;
import android.content.Intent;

import at.belverex.model.Dealer;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.activity_default)
public class ContactActivity
    extends AbstractActivity
{

    @Extra("extra_data")
    Dealer dealer;
    @StringRes
    String google_maps_api_key;

    @AfterViews
    public void setup() {
        setFragment(ContactFragment.create(dealer), ContactFragment.TAG);
    }

    public static void start(Context ctx, Dealer dealer) {
        Intent i = new Intent(ctx, ContactActivity_.class);
        i.putExtra("extra_data", dealer);
        ctx.startActivity(i);
    }
}
