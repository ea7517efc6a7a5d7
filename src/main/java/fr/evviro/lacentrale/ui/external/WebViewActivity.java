package fr.evviro.lacentrale.ui.external;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.BaseActivity;

/**
 * Shows one web page (sell, renew/update/delete, financing, privacy policy...) under a toolbar
 * titled with EXTRA_TITLE. The loading view stays over the page until it has finished loading.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(fr.evviro.common.R.id.loading)
    View emptyView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Bound after setContentView so the views exist, and before setSupportActionBar uses the
        // toolbar.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing title leaves the toolbar empty rather than showing the app name.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        getSupportActionBar().setTitle(title != null ? title : "");

        // The pages opened here (sell form, account pages, simulators) need JavaScript.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links followed inside the page stay in this view instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                emptyView.setVisibility(View.GONE);
            }
        });

        emptyView.setVisibility(View.VISIBLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
