/*
 * Shows a web page inside the app. start() puts a URL into an intent for ImpressumActivity_, and
 * the annotation framework injects it into url. afterViews() then turns on the up arrow and
 * JavaScript and loads that URL into the WebView.
 */
package at.belverex;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_impressum")
public class ImpressumActivity extends AbstractActivity
{
	private static final String URL = "url";
	private static final String TITLE = "title";

	@ViewById(resName = "impressum_webView")
	WebView webView;

	@Extra("url")
	String url;

	public static void start(Context ctx, String url)
	{
		Intent i = new Intent(ctx, ImpressumActivity_.class);
		// The key must equal the @Extra name on the url field, or the value is not injected.
		i.putExtra(URL, url);
		ctx.startActivity(i);
	}

	@AfterViews
	public void afterViews()
	{
		ActionBar actBar = getSupportActionBar();
		actBar.setDisplayHomeAsUpEnabled(true);
		WebSettings webSet = webView.getSettings();
		webSet.setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
}
