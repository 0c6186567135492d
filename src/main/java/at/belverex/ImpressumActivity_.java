/*
 * Takes the page url from the "url" extra and sets the impressum layout. It then binds the WebView
 * and calls afterViews, which can load that url.
 */
package at.belverex;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public final class ImpressumActivity_
    extends ImpressumActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impressum);
    }

    private void init_(Bundle savedInstanceState) {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null && extras_.containsKey("url")) {
            try {
                // An extra that is not a String is only logged, and url stays unset.
                url = ((String) extras_.get("url"));
            } catch (ClassCastException e) {
                Log.e("ImpressumActivity_", "Could not cast extra to the expected type, the field is left to its default value", e);
            }
        }
    }

    private void afterSetContentView_() {
        // If the layout lacks this id, webView is null when afterViews runs.
        webView = ((WebView) findViewById(R.id.impressum_webView));
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

}
