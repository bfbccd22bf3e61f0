package com.branebex.pamper.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branebex.pamper.R;

public class WebViewActivity extends android.support.v7.app.AppCompatActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);

    // Get the URL to show
    final Intent intent = getIntent();
    String url = intent.getStringExtra("url");

    // Set up the toolbar
    Toolbar toolbar = (Toolbar) findViewById(R.id.tbWebView);
    toolbar.setNavigationIcon(R.drawable.ic_up);
    setSupportActionBar(toolbar);

    getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // WebViewClient makes it possible to click links within the WebView
    WebView webView = (WebView) findViewById(R.id.wvLite);
    // Without a client, clicked links would leave the app for a browser.
    webView.setWebViewClient(new WebViewClient());
    webView.loadUrl(url);
  }

  /**
   * The up button navigates to the parent activity named in the intent, or to the main activity.
   */
  @Override
  public Intent getParentActivityIntent() {
    Intent parentIntent;
    // Reads a class name from EXTRA_INTENT; a missing or unknown class falls back to the main
    // activity.
    String parentActivityClass = getIntent().getStringExtra(Intent.EXTRA_INTENT);
    try {
      parentIntent = parentActivityClass != null
          ? new Intent(this, Class.forName(parentActivityClass))
          : new Intent(this, MainActivity.class);
      return parentIntent;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    return new Intent(this, MainActivity.class);
  }
}
