/*
 * Lets HomeFragment2, OrdersFragment and AddFundsFragment share one callback type. Progress always
 * drives HomeFragment2's animationView. A download goes to OrdersFragment.openInBrowser when kind
 * is 2, and to AddFundsFragment.openInBrowser for any other kind.
 */
package callbacks;

import android.webkit.DownloadListener;

import java.util.function.IntConsumer;

import app.web.AddFundsFragment;
import app.web.HomeFragment2;
import app.web.OrdersFragment;
import webclient.PageChromeClient;

/**
 * Kind 3: HomeFragment2's loading animation; kinds 2 and 4: OrdersFragment's and AddFundsFragment's downloads.
 */
public final class IndexedAction implements IntConsumer, DownloadListener {
    public final int kind;
    public final Object fragment;

    public IndexedAction(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(int progress) {
        // Ignores kind; fragment must be a HomeFragment2.
        PageChromeClient.showLoading(((HomeFragment2) fragment).animationView, progress);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Only kind 2 picks OrdersFragment; kind 4, or any other value, casts fragment to
        // AddFundsFragment.
        if (kind == 2) {
            OrdersFragment.openInBrowser((OrdersFragment) fragment, url);
        } else {
            AddFundsFragment.openInBrowser((AddFundsFragment) fragment, url);
        }
    }
}
