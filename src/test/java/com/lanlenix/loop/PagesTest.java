/*
 * Runs the same checks against each of the six pages in PAGES by showing each one in turn in a
 * fresh MainActivity. Each page is reached with its bottom-bar button, or is already there at
 * start. The test then works the shared webview_home view and the client the page installed:
 * loading, back, pull-to-refresh online and offline, error panel, links, progress and downloads. A
 * custom WebView shadow records the remote-debugging setting, so every page can be checked for
 * leaving it off.
 */
package com.lanlenix.loop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.web.PageWebViewClient;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The six pages as the app shows them: HomeFragment2 at start, the others from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagesTest.DebuggingWebView.class)
public class PagesTest {
    /** Keeps what the pages last asked of remote debugging, which ShadowWebView drops. */
    @Implements(WebView.class)
    public static class DebuggingWebView extends ShadowWebView {
        /**
         * Static, so it holds the last value any page set during the run.
         */
        static boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    // Button (-1: the start page), page class, ActionRunnable kind, address.
    static final Object[][] PAGES = {
            {-1, "HomeFragment2", 3, "https://panel.example/"},
            {R.id.icon_left, "HomeFragment", 1, "https://panel.example/"},
            {R.id.icon_top, "OrdersFragment", 2, "https://panel.example/orders"},
            {R.id.icon_middle, "ServicesFragment", 4, "https://panel.example/services"},
            {R.id.icon_bottom, "AddFundsFragment", 5, "https://panel.example/addfunds"},
            {R.id.button, "BrowserFragment", 0, "https://panel.example/tickets"},
    };

    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks the page's button unless it is -1, idles so the fragment swap commits, checks the
     * shown fragment's class, and returns the WebView now in the container.
     */
    WebView show(Object[] page) {
        if ((int) page[0] != -1) {
            activity.findViewById((int) page[0]).performClick();
            idle(0);
        }
        assertEquals((String) page[1], activity.getSupportFragmentManager().findFragmentById(R.id.relativeLayout).getClass().getSimpleName());
        return activity.findViewById(R.id.webview_home);
    }

    /**
     * Sends a synthetic drag straight down from y 10 to 10 + distance in two moves over 150 ms,
     * then lifts.
     */
    void pull(View view, float distance) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 10 + distance / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }

    @Test
    public void eachPageSetsUpItsWebViewAndLoadsItsAddress() {
        for (Object[] page : PAGES) {
            WebView webView = show(page);
            assertEquals(page[3], shadowOf(webView).getLastLoadedUrl());
            assertEquals(page[2], ((PageWebViewClient) shadowOf(webView).getWebViewClient()).kind);
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertTrue(webView.getSettings().getDomStorageEnabled());
            assertFalse("remote debugging outside a debuggable build", DebuggingWebView.debugging);
        }
    }

    @Test
    public void backGoesBackInTheShownPageWhileItHasHistory() {
        for (Object[] page : PAGES) {
            WebView webView = show(page);
            shadowOf(webView).setCanGoBack(true);
            activity.onBackPressed();
            // With history present, back must go back in the WebView once and open no exit dialog.
            assertEquals((String) page[1], 1, shadowOf(webView).getGoBackInvocations());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void pullToRefreshOnlineSpinsThenReloadsAfterTwoSeconds() {
        for (Object[] page : PAGES) {
            WebView webView = show(page);
            SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
            // A 20 px pull is too short to start refreshing, while 300 px is enough.
            pull(refresh, 20);
            assertEquals(false, refresh.refreshing);
            pull(refresh, 300);
            assertTrue(refresh.refreshing);
            // The reload waits two seconds: none by 1900 ms, exactly one by 2000 ms, with the
            // spinner stopped.
            idle(1900);
            assertEquals(0, shadowOf(webView).getReloadInvocations());
            idle(100);
            assertEquals(false, refresh.refreshing);
            assertEquals((String) page[1], 1, shadowOf(webView).getReloadInvocations());
        }
    }

    @Test
    public void pullToRefreshOfflineHidesThePage() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        for (Object[] page : PAGES) {
            WebView webView = show(page);
            SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
            pull(refresh, 300);
            // Offline, the pull hides both the refresh layout and the page instead of reloading.
            idle(3000);
            assertEquals(View.GONE, refresh.getVisibility());
            assertEquals(View.GONE, webView.getVisibility());
            assertEquals(0, shadowOf(webView).getReloadInvocations());
        }
    }

    @Test
    public void failedLoadShowsTheErrorPanelWhenThePageFinishes() {
        for (Object[] page : PAGES) {
            WebView webView = show(page);
            PageWebViewClient client = (PageWebViewClient) shadowOf(webView).getWebViewClient();
            View panel = activity.findViewById(R.id.error_layout_root);
            client.onPageStarted(webView, (String) page[3], null);
            client.onPageFinished(webView, (String) page[3]);
            assertEquals(View.GONE, panel.getVisibility());
            client.onPageStarted(webView, (String) page[3], null);
            // The error is held back: the panel stays hidden until the page finishes, then shows
            // the title and the reason text after a fixed prefix.
            client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", (String) page[3]);
            assertEquals(View.GONE, panel.getVisibility());
            client.onPageFinished(webView, (String) page[3]);
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals("Website Load Failed", ((TextView) activity.findViewById(R.id.error_title)).getText().toString());
            assertEquals("Error Reason:\nnet::ERR_NAME_NOT_RESOLVED",
                    ((TextView) activity.findViewById(R.id.error_reason)).getText().toString());
        }
    }

    @Test
    public void webLinksLoadInThePageOtherSchemesLeaveTheApp() {
        for (Object[] page : PAGES) {
            WebView webView = show(page);
            PageWebViewClient client = (PageWebViewClient) shadowOf(webView).getWebViewClient();
            // Web addresses are handled inside the page by loading them in the same WebView.
            assertTrue(client.shouldOverrideUrlLoading(webView, "https://panel.example/next"));
            assertEquals("https://panel.example/next", shadowOf(webView).getLastLoadedUrl());
            for (String link : new String[] {"tel:123", "mailto:a@b.c", "whatsapp://send?text=hi"}) {
                // Phone, mail and other schemes are also consumed, but are sent out as an
                // ACTION_VIEW intent carrying the same link.
                assertTrue(client.shouldOverrideUrlLoading(webView, link));
                Intent sent = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, sent.getAction());
                assertEquals(link, sent.getDataString());
            }
        }
    }

    @Test
    public void loadingAnimationShowsUntilThePageHasLoaded() {
        for (Object[] page : PAGES) {
            WebView webView = show(page);
            View animation = activity.findViewById(R.id.loading_animation);
            // Progress below 100 shows the loading animation, and 100 hides it.
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 30);
            assertEquals((String) page[1], View.VISIBLE, animation.getVisibility());
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
            assertEquals(View.GONE, animation.getVisibility());
        }
    }

    @Test
    public void downloadsLeaveTheAppAsAView() {
        for (Object[] page : PAGES) {
            WebView webView = show(page);
            // A download is not fetched in the app; it leaves as an ACTION_VIEW intent for its
            // address.
            shadowOf(webView).getDownloadListener().onDownloadStart("https://panel.example/file.pdf", "agent", "", "application/pdf", 10);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals((String) page[1], Intent.ACTION_VIEW, sent.getAction());
            assertEquals("https://panel.example/file.pdf", sent.getDataString());
        }
    }
}
