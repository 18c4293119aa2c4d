/*
 * Lets ServicesFragment and HomeFragment2 share one callback type. Progress always drives
 * ServicesFragment's animationView, and every download goes to HomeFragment2.openInBrowser,
 * whatever the kind.
 */
package tasks;

import android.webkit.DownloadListener;

import java.util.function.IntConsumer;

import app.web.HomeFragment2;
import app.web.ServicesFragment;
import webclient.PageChromeClient;

/**
 * Kind 5: ServicesFragment's loading animation; kind 4: HomeFragment2's downloads.
 */
public final class IndexedTask implements IntConsumer, DownloadListener {
    public final int kind;
    public final Object fragment;

    public IndexedTask(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(int progress) {
        // fragment must be a ServicesFragment for progress and a HomeFragment2 for downloads, so
        // one instance fills only one of the two roles.
        PageChromeClient.showLoading(((ServicesFragment) fragment).animationView, progress);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        HomeFragment2.openInBrowser((HomeFragment2) fragment, url);
    }
}
