/*
 * Shows the "url" extra in a WebView below a title bar holding the "title" extra, with the whole
 * layout built in code rather than from resources.
 */
package com.lib.jsmaster.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the "url" extra in a WebView under the "title" extra.
 */
public class CSWebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(18);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.rgb(0, 120, 215));
        title.setGravity(Gravity.CENTER);
        // Padding is in pixels, not density-independent units, so the bar's height changes with
        // screen density.
        title.setPadding(0, 24, 0, 24);
        layout.addView(title);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // A height of 0 with weight 1 gives the WebView all the space left under the title.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // Loaded after setContentView, and the starting intent must carry a url extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
