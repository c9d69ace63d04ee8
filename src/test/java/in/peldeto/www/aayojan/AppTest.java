/*
 * Drives the app's activities under Robolectric: the launcher's timed hand-off to WebActivity, the
 * WebView's settings and JavaScript bridge, and its clients' progress, back, offline and
 * new-window handling. It also covers the bridge's alert and the login form's check. Page events
 * are faked by pushing a URL into the shadow WebView's history and then calling the client
 * directly, so the activity sees that URL as current when the callback fires.
 */
package in.peldeto.www.aayojan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The page the portal is expected to load first, and the page that back handling treats as the
     * place to close the activity.
     */
    private static final String HOME = "https://portal.example/Welcome/login";

    /**
     * Each call builds a new activity through its full create, start and resume cycle.
     */
    private WebActivity portal() {
        return Robolectric.buildActivity(WebActivity.class).setup().get();
    }

    /**
     * History is updated first so that the current URL already matches when onPageStarted runs.
     */
    private static void pageStarted(WebView webView, String url) {
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
    }

    @Test
    public void launcherShowsSplashThenOpensPortal() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the launcher activity from the manifest's launch intent instead of naming a
        // class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // Nothing starts within 1900 ms but WebActivity does by 2100 ms, which bounds the splash
        // delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(WebActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void portalLoadsHomeWithBridgeAndShowsProgressWhileLoading() {
        WebActivity activity = portal();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(HOME, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().supportMultipleWindows());
        // The default user-agent string is kept and extended with an app-specific suffix.
        assertTrue(webView.getSettings().getUserAgentString().endsWith("com.example.portal"));
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
        assertTrue(shadow.getJavascriptInterface("Android") instanceof WebAppInterface);
        assertTrue(webView.getSettings().getDomStorageEnabled() && webView.getSettings().getUseWideViewPort());
        assertEquals(View.SCROLLBARS_OUTSIDE_OVERLAY, webView.getScrollBarStyle());

        // The latest dialog after a start on a non-home page is kept, to check that finishing the
        // load dismisses it as well.
        pageStarted(webView, "https://portal.example/");
        Dialog redirected = ShadowDialog.getLatestDialog();
        pageStarted(webView, HOME);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertEquals("Please Wait", shadowOf(progress).getTitle());
        // Finishing the load hides both dialogs and clears the WebView's cache and history.
        shadow.getWebViewClient().onPageFinished(webView, HOME);
        assertFalse(progress.isShowing() || redirected.isShowing());
        assertTrue(shadow.wasClearCacheCalled() && shadow.wasClearHistoryCalled());
    }

    @Test
    public void backGoesBackInHistoryAndLeavesOnHome() {
        WebActivity activity = portal();
        WebView webView = activity.findViewById(R.id.webview);
        pageStarted(webView, HOME);
        pageStarted(webView, "https://portal.example/Welcome/events");
        // The shadow reports no back history unless told to, so it is set here to make going back
        // possible.
        shadowOf(webView).setCanGoBack(true);
        // Off the home page with history available, back steps back once instead of closing.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        pageStarted(webView, HOME);
        // On the home page back closes the activity even though history remains. A fresh activity
        // with no page started closes too.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        WebActivity fresh = portal();
        fresh.onBackPressed();
        assertTrue(fresh.isFinishing());
    }

    @Test
    public void pageErrorShowsNoInternetDialogOnlyWhenOffline() {
        WebActivity activity = portal();
        WebView webView = activity.findViewById(R.id.webview);
        pageStarted(webView, HOME);
        Dialog progress = ShadowDialog.getLatestDialog();
        // With a network present, the error opens no new dialog and leaves the progress dialog
        // showing.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_FAILED", HOME);
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertTrue(progress.isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the activity treats as offline here.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_FAILED", HOME);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoInternetDialog && dialog.isShowing());
        assertFalse(progress.isShowing());

        // The dialog's no button closes it and starts WebActivity again.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newWindowGetsChildWebViewThatLoadsItsLinks() {
        WebActivity activity = portal();
        WebView webView = activity.findViewById(R.id.webview);
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        // The message carries the transport whose WebView the chrome client must fill in before
        // the window can open.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, message));

        // The child WebView is added inside the parent as its first child and handed back through
        // the transport.
        WebView child = (WebView) webView.getChildAt(0);
        assertSame(child, transport.getWebView());
        assertTrue(child.getSettings().getJavaScriptEnabled());
        String link = "https://portal.example/Welcome/popup";
        // Returning true while loading the URL itself shows that the child handles its own links
        // instead of passing them on.
        assertTrue(shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, link));
        assertEquals(link, shadowOf(child).getLastLoadedUrl());
    }

    @Test
    public void javascriptAlertShowsItsTextWithOneButton() {
        WebView webView = portal().findViewById(R.id.webview);
        ((WebAppInterface) shadowOf(webView).getJavascriptInterface("Android")).androidAlert("Event saved");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Event saved", shadowOf(alert).getMessage());
        assertEquals("I get it", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Only the positive button is shown.
        assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void loginMarksEmptyUserName() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login).performClick();
        // Clicking login with the name field empty sets an error on that field.
        assertEquals("Enter UserName", ((EditText) activity.findViewById(R.id.user_name)).getError().toString());
    }
}
