/*
 * Activity that shows the page at the privacy_url string resource in a WebView with JavaScript
 * enabled, keeping link navigation inside the view and hiding a progress bar once a page finishes
 * loading.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class PrivacyWebView extends AppCompatActivity {

    private ProgressBar webProg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web_view);

        WebView htmlWebView = (WebView) findViewById(R.id.webView);
        webProg = (ProgressBar) findViewById(R.id.webProg);

        htmlWebView.setWebViewClient(new CustomWebViewClient());
        htmlWebView.getSettings().setJavaScriptEnabled(true);
        htmlWebView.loadUrl("" + getResources().getString(R.string.privacy_url));

    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Every link is loaded in this same WebView, and returning true stops the system from
            // opening it elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // The progress bar is hidden after the first page finishes and is never shown again.
            webProg.setVisibility(View.INVISIBLE);
        }
    }
}
