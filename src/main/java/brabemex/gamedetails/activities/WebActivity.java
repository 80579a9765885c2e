/*
 * Displays a review page inside the app. onCreate installs the layout's toolbar as the action bar,
 * titles it from the starting intent and loads the intent's URL into the layout's WebView. All of
 * this happens in one pass, and nothing is kept between calls.
 */
package brabemex.gamedetails.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import brabemex.gamedetails.R;

/**
 * Shows the review page of the "url" extra inside the app, titled with the "review" extra.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // This relies on setSupportActionBar having run first, so the bar being titled is the
        // layout's toolbar.
        getSupportActionBar().setTitle(intent.getStringExtra("review"));

        WebView webView = (WebView) findViewById(R.id.webView);
        // Links followed from the review stay inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
