/*
 * Hosts the whole app as a WebView that starts at homeUrl. The WebView exposes WebAppInterface to
 * page scripts as "Android", opens popup windows as child WebViews inside it, and shows a blocking
 * progress dialog for each page load. A load error with no network brings up NoInternetDialog.
 * Reaching homeUrl wipes the cache and history, and back at homeUrl closes the whole task instead
 * of going back.
 */
package in.peldeto.www.aayojan;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class WebActivity extends AppCompatActivity {
    /**
     * Cached result of the last getNetworkStatus call: 1 when connected, 0 otherwise.
     */
    int networkState;
    ProgressDialog progressDialog;
    WebView webView;
    String homeUrl = "https://portal.example/Welcome/login";

    private int getNetworkStatus() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is not connected or not available, counts as offline.
        this.networkState = (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) ? 0 : 1;
        return this.networkState;
    }

    /**
     * At homeUrl, or when there is no history left, back closes every activity in the task.
     * Otherwise it moves back one page in the WebView.
     */
    @SuppressLint("NewApi")
    public void onBackPressed() {
        String url;
        if (this.webView.canGoBack()) {
            url = this.webView.getUrl();
            if (url.equalsIgnoreCase(this.homeUrl)) {
                finishAffinity();
                finish();
            } else
                this.webView.goBack();
            return;
        }
        super.onBackPressed();
        finishAffinity();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_web );
        this.webView = findViewById(R.id.webview);
        // A fixed suffix is appended directly, with no separator, to the default user agent.
        this.webView.getSettings().setUserAgentString(this.webView.getSettings().getUserAgentString().concat("com.example.portal"));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        // Both settings are needed for window.open and target links to reach onCreateWindow below.
        this.webView.getSettings().setSupportMultipleWindows(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            public void onPageFinished(WebView webView, String loadedUrl) {
                String url = WebActivity.this.webView.getUrl();
                // Landing on homeUrl drops the cache and back history, so back from there cannot
                // return to earlier pages.
                if (url.equalsIgnoreCase(WebActivity.this.homeUrl)) {
                    WebActivity.this.webView.clearCache(true);
                    WebActivity.this.webView.clearHistory();
                    WebActivity.this.webView.canGoBackOrForward(0);
                }
                // Closes the dialog that onPageStarted opened for this load.
                progressDialog.dismiss();
                super.onPageFinished(webView, loadedUrl);
            }


            @SuppressLint("NewApi")
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Closes any dialog still open from an earlier load so that only one shows at a
                // time; the new one cannot be cancelled, so input waits until onPageFinished.
                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = ProgressDialog.show(WebActivity.this, "Please Wait", "Please Wait...");
                progressDialog.setCancelable(false);
                super.onPageStarted(webView, url, favicon);
            }

            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Errors while the network is up are ignored; only a lost connection shows the
                // dialog.
                if (WebActivity.this.getNetworkStatus() != 1) {
                    NoInternetDialog networkDialog=new NoInternetDialog(WebActivity.this );
                    // The transparent window background lets the dialog's layout draw its own
                    // shape.
                    Objects.requireNonNull(networkDialog.getWindow() ).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    networkDialog.show();
                    progressDialog.dismiss();
                }

            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            // Builds a child WebView for the popup, adds it inside the main WebView, and hands it
            // back through the WebViewTransport. sendToTarget delivers it so that the popup's
            // content loads there. Returning true reports that the window was created.
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
                WebView childWebView = new WebView(WebActivity.this);
                childWebView.getSettings().setJavaScriptEnabled(true);
                childWebView.getSettings().setSupportZoom(true);
                childWebView.getSettings().setBuiltInZoomControls(true);
                childWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                childWebView.getSettings().setSupportMultipleWindows(true);
                webView.addView(childWebView);
                ((WebView.WebViewTransport) message.obj).setWebView(childWebView);
                message.sendToTarget();
                childWebView.setWebViewClient(new WebViewClient() {
                    // Every navigation in the popup loads in the popup itself.
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        webView.loadUrl(url);
                        return true;
                    }
                });
                return true;
            }

            // Called when a popup closes itself; removing the child view returns to the main page.
            public void onCloseWindow(WebView window) {
                WebActivity.this.webView.removeView(window);
            }
        });
        this.webView.loadUrl(homeUrl);

        WebSettings settings = this.webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Hardware layers are used from KitKat on, and software layers before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
