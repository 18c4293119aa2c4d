/*
 * Behaves like WebViewHelper: constructing one records the callback for a later install.
 */
package webutil;

import android.webkit.DownloadListener;

import helper.WebViewHelper;

public final class WebViewSetup extends WebViewHelper {
    public WebViewSetup(DownloadListener callback) {
        super(callback);
    }
}
