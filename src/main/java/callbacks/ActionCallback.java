/*
 * Adapts HomeFragment and BrowserFragment to WebView callbacks. As a progress consumer it drives
 * HomeFragment's loading animation through PageChromeClient.showLoading. As a download listener it
 * hands the URL to BrowserFragment.openExternal.
 */
package callbacks;

import android.webkit.DownloadListener;

import java.util.function.IntConsumer;

import app.web.BrowserFragment;
import app.web.HomeFragment;
import webclient.PageChromeClient;

/**
 * Kind 3: HomeFragment's loading animation; kind 2: BrowserFragment's downloads.
 */
public final class ActionCallback implements IntConsumer, DownloadListener {
    public final int kind;
    public final Object fragment;

    public ActionCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(int progress) {
        // Here fragment must be a HomeFragment, or the cast throws ClassCastException.
        PageChromeClient.showLoading(((HomeFragment) fragment).loadingAnimation, progress);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Here fragment must be a BrowserFragment; only the URL is passed on.
        BrowserFragment.openExternal((BrowserFragment) fragment, url);
    }
}
