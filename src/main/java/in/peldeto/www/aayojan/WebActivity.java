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
    int networkState;
    ProgressDialog progressDialog;
    WebView webView;
    String homeUrl = "https://portal.example/Welcome/login";

    private int getNetworkStatus() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        this.networkState = (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) ? 0 : 1;
        return this.networkState;
    }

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
        this.webView.getSettings().setUserAgentString(this.webView.getSettings().getUserAgentString().concat("com.example.portal"));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        this.webView.getSettings().setSupportMultipleWindows(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            public void onPageFinished(WebView webView, String str) {
                String url = WebActivity.this.webView.getUrl();
                if (url.equalsIgnoreCase(WebActivity.this.homeUrl)) {
                    WebActivity.this.webView.clearCache(true);
                    WebActivity.this.webView.clearHistory();
                    WebActivity.this.webView.canGoBackOrForward(0);
                }
                progressDialog.dismiss();
                super.onPageFinished(webView, str);
            }


            @SuppressLint("NewApi")
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = ProgressDialog.show(WebActivity.this, "Please Wait", "Please Wait...");
                progressDialog.setCancelable(false);
                super.onPageStarted(webView, str, bitmap);
            }

            public void onReceivedError(WebView webView, int i, String str, String str2) {
                if (WebActivity.this.getNetworkStatus() != 1) {
                    NoInternetDialog networkDialog=new NoInternetDialog(WebActivity.this );
                    Objects.requireNonNull(networkDialog.getWindow() ).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    networkDialog.show();
                    progressDialog.dismiss();
                }

            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
                WebView webView2 = new WebView(WebActivity.this);
                webView2.getSettings().setJavaScriptEnabled(true);
                webView2.getSettings().setSupportZoom(true);
                webView2.getSettings().setBuiltInZoomControls(true);
                webView2.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView2.getSettings().setSupportMultipleWindows(true);
                webView.addView(webView2);
                ((WebView.WebViewTransport) message.obj).setWebView(webView2);
                message.sendToTarget();
                webView2.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                        webView.loadUrl(str);
                        return true;
                    }
                });
                return true;
            }

            public void onCloseWindow(WebView window) {
                WebActivity.this.webView.removeView(window);
            }
        });
        this.webView.loadUrl(homeUrl);

        WebView mWebView = this.webView;
        WebSettings wW = mWebView.getSettings();
        wW.setLoadWithOverviewMode(true);
        wW.setUseWideViewPort(true);
        wW.setSupportZoom(true);
        wW.setBuiltInZoomControls(true);
        wW.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wW.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wW.setDomStorageEnabled(true);

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 19)
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
