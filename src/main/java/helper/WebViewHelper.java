/*
 * Installs a download listener on a WebView from a static slot. Constructing a helper only stores
 * its callback in registered, and install and setUp read it back. A helper must therefore be built
 * before either of them runs.
 */
package helper;

import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.WebView;

/**
 * Installs a page's download handling; the callback given last is the one installed.
 */
public class WebViewHelper {
    static DownloadListener registered;

    public WebViewHelper(DownloadListener callback) {
        registered = callback;
    }

    public static void install(WebView webView, Context context) {
        webView.setDownloadListener(registered);
    }

    public final void setUp(WebView webView, Context context) {
        install(webView, context);
    }
}
