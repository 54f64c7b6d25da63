/*
 * Shows the page named by the intent's "url" extra in a WebView with JavaScript enabled, turning
 * off the transition animation on open and on pause.
 */
package com.welrolor.cellthreat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrolor.cellthreat.R;

public class WebActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);

    Intent intent = getIntent();
    String url = intent.getStringExtra("url");

    WebView webView = (WebView) findViewById(R.id.web);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to an
    // external browser.
    webView.setWebViewClient(new WebViewClient());
    // The url comes unchanged from the extra, so the starting screen decides which page is shown.
    webView.loadUrl(url);
  }

  @Override
  protected void onPause() {
    super.onPause();
    overridePendingTransition(0, 0);
  }

}
