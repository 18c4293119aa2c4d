/*
 * Reports a page's load progress to a callback after a two-step setup. The context constructor
 * stores the client in the static kept. A later callback constructor attaches its IntConsumer to
 * that kept client and not to itself, so only the context-built client is given to the WebView.
 */
package webclient;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.function.IntConsumer;

/**
 * The chrome client a page keeps; the progress callback built after it is registered with it.
 */
public class PageChromeClient extends WebChromeClient {
    // The chrome client a page built last; a callback built after it belongs to it.
    static PageChromeClient kept;

    public IntConsumer callback;

    public PageChromeClient(Context context) {
        kept = this;
    }

    public PageChromeClient(IntConsumer callback) {
        // Throws NullPointerException if no client has been built with a context first. The new
        // object's own callback stays null.
        kept.callback = callback;
    }

    // Shows a page's loading animation until the page has loaded.
    public static void showLoading(View animation, int progress) {
        // Progress 0 to 99 shows the animation and 100 hides it; 42 shows it, and 100 hides it.
        animation.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The client must have had a callback attached, or this throws NullPointerException.
        callback.accept(newProgress);
    }
}
