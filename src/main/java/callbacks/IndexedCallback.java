/*
 * Lets OrdersFragment, AddFundsFragment and ServicesFragment share one callback type. Progress
 * drives OrdersFragment's animation when kind is 2 and AddFundsFragment's otherwise. Every
 * download goes to ServicesFragment.openInBrowser.
 */
package callbacks;

import android.webkit.DownloadListener;

import java.util.function.IntConsumer;

import app.web.AddFundsFragment;
import app.web.OrdersFragment;
import app.web.ServicesFragment;
import webclient.PageChromeClient;

/**
 * Kinds 2 and 4: OrdersFragment's and AddFundsFragment's loading animations; kind 3: ServicesFragment's downloads.
 */
public final class IndexedCallback implements IntConsumer, DownloadListener {
    public final int kind;
    public final Object fragment;

    public IndexedCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(int progress) {
        // Any kind other than 2, not only 4, takes the AddFundsFragment branch, and the cast
        // throws if fragment is another type.
        if (kind == 2) {
            PageChromeClient.showLoading(((OrdersFragment) fragment).animationView, progress);
        } else {
            PageChromeClient.showLoading(((AddFundsFragment) fragment).animationView, progress);
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Ignores kind; fragment must be a ServicesFragment.
        ServicesFragment.openInBrowser((ServicesFragment) fragment, url);
    }
}
