/*
 * Opens a full-screen WebView at the URL from the intent, titled from the banner's two title
 * extras.
 */
package com.welnovo.cammeo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the "url" extra, with "title1" as the title and "title2" as the subtitle.
 */
public class ActivityWebView extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title1"));
        // Needs a theme with an action bar, since getActionBar() returns null otherwise. A missing
        // extra gives a null subtitle.
        getActionBar().setSubtitle(getIntent().getStringExtra("title2"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
