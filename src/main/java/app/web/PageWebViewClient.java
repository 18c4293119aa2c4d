/*
 * Routes a page WebView's navigation and load events. Http and https links go to the page listener
 * to be loaded in place, and any other scheme goes to the owning page's opener, chosen by kind.
 * Start and error events set the shared LoadError flag, which the listener reads on finish.
 * Construction order matters: the (kind, page) constructor stores itself in the static kept, and a
 * later (listener) constructor attaches its listener to that kept client, not to itself.
 */
package app.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import errors.LoadError;
import webclient.PageListener;

/**
 * The WebViewClient a page keeps, built with the page's kind (numbered as in ActionRunnable) and
 * the page; the page listener built after it is registered with it.
 */
public class PageWebViewClient extends WebViewClient {
    // The client a page built last; a page listener built after it belongs to it.
    static PageWebViewClient kept;

    /**
     * Starts at -1, which falls to the default branch below, unless the (kind, page) constructor
     * sets it.
     */
    public int kind = -1;
    public Object fragment;
    public PageListener listener;

    /**
     * Leaves kind at -1 and fragment and listener null, and does not touch kept.
     */
    public PageWebViewClient(Context context) {
    }

    public PageWebViewClient(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
        kept = this;
    }

    /**
     * Sets kept's listener, not this object's. It throws NullPointerException if no (kind, page)
     * client has been built yet.
     */
    public PageWebViewClient(PageListener listener) {
        kept.listener = listener;
    }

    /**
     * Both branches return true, which tells WebView not to load the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            listener.onOpenUrl(url);
            return true;
        }
        // tel:, mailto:, whatsapp:, intent: and other schemes leave the app.
        switch (kind) {
            // Kinds 0 to 4 match the pages' numbering; any other value, including the default -1,
            // casts fragment to AddFundsFragment.
            case 0:
                BrowserFragment.openExternal((BrowserFragment) fragment, url);
                break;
            case 1:
                HomeFragment.openExternal((HomeFragment) fragment, url);
                break;
            case 2:
                OrdersFragment.openInBrowser((OrdersFragment) fragment, url);
                break;
            case 3:
                HomeFragment2.openInBrowser((HomeFragment2) fragment, url);
                break;
            case 4:
                ServicesFragment.openInBrowser((ServicesFragment) fragment, url);
                break;
            default:
                AddFundsFragment.openInBrowser((AddFundsFragment) fragment, url);
                break;
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Cleared at each start, so an error from an earlier load does not show when this load
        // finishes.
        LoadError.failed = false;
        listener.onPageStarted();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // When several errors arrive, the last description wins, and the flag stays set until the
        // next onPageStarted.
        LoadError.failed = true;
        LoadError.reason = description;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        listener.onPageVisible();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        listener.onPageFinished();
    }
}
