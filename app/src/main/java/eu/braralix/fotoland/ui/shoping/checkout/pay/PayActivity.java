/*
 * Payment screen started for a result: a caller goes through LAUNCHER with the page url and a
 * title, and the WebView loads that url. Every url the view is about to load is then checked for
 * the return page. The result stays canceled from setup until that page is seen, and the screen
 * then finishes itself.
 */
package eu.braralix.fotoland.ui.shoping.checkout.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;

/**
 * Shows the shop's card payment page in a WebView. The page ends on ".../mobilpay/return.php" with
 * status=paid or another status; that gives RESULT_OK or RESULT_CANCELED (as does leaving with back).
 */
public class PayActivity extends BaseActivity {

    /**
     * Callers match this code in onActivityResult to pick out the payment result.
     */
    public static final int REQUEST_CODE = 1568;

    public static final Launcher LAUNCHER = new Launcher();

    public static class Launcher {
        public void start(Activity activity, String url, String title) {
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    protected String getScreenName() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected boolean showCartIcon() {
        return false;
    }

    @Override
    protected void setData() {
        super.setData();
        setResult(RESULT_CANCELED);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onPaymentAnswer(url);
            }

            // loadUrl and some redirects don't pass through shouldOverrideUrlLoading, so the check
            // runs here too; its return value is ignored here.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onPaymentAnswer(url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private boolean onPaymentAnswer(String url) {
        // A plain substring test, so the path may appear anywhere in the url, query included.
        if (!url.contains("mobilpay/return.php")) {
            return false;
        }
        // Example: ".../mobilpay/return.php?status=paid" gives RESULT_OK. "status=failed", or no
        // status at all (getQueryParameter returns null), gives RESULT_CANCELED.
        setResult("paid".equals(Uri.parse(url).getQueryParameter("status")) ? RESULT_OK : RESULT_CANCELED);
        finish();
        return true;
    }
}
