/*
 * Shows a web page inside a screen with a toolbar. Callers build the launch intent through
 * putExtras, onCreate reads those extras back into fields, and setData loads the page once the
 * base class has bound the web view and toolbar. An optional slide-up entry is paired with a
 * slide-down exit on back press.
 */
package eu.braralix.fotoland.common.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview_activity;
    }

    /**
     * Key names here must match the ones read in onCreate; showCorneredIcon travels under the key
     * useClose.
     */
    public static Intent putExtras(Intent intent, String url, String title, boolean animated, boolean showCorneredIcon) {
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("animated", animated);
        intent.putExtra("useClose", showCorneredIcon);

        return intent;
    }

    public static void start(AppCompatActivity activity, String url, String title) {
        startWithOptions(activity, url, title, false, false);
    }

    public static void startWithOptions(AppCompatActivity activity, String url, String title, boolean animated, boolean showCorneredIcon) {
        Intent i = new Intent(activity, WebViewActivity.class);
        putExtras(i, url, title, animated, showCorneredIcon);
        activity.startActivity(i);
        // The entry transition must be overridden right after startActivity to apply to this
        // launch.
        if (animated) {
            activity.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
        }
    }

    protected WebView webView;

    protected Toolbar toolbar;

    private String url;
    private String title;
    private boolean animated;
    private boolean useClose;

    @Override
    protected String getScreenName() {
        return title;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the back button plays the slide-down exit; other ways of finishing keep the default
        // transition.
        if (animated) {
            overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing title falls back to the price list label.
        if (title == null) {
            title = getString(R.string.prices_list);
        }
        animated = getIntent().getBooleanExtra("animated", false);
        useClose = getIntent().getBooleanExtra("useClose", false);
        // Extras are read before super.onCreate, so anything the base setup reads from title, url
        // or useClose already sees the passed values.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setData() {
        super.setData();

        // A plain WebViewClient keeps navigations inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);

        if (useClose) {
            toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        }
    }
}
