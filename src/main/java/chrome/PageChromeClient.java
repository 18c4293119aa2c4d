/*
 * Puts webclient.PageChromeClient in the chrome package without new behavior. Each constructor
 * defers to its superclass, so the same construction order applies.
 */
package chrome;

import android.content.Context;

import java.util.function.IntConsumer;

public final class PageChromeClient extends webclient.PageChromeClient {
    public PageChromeClient(Context context) {
        super(context);
    }

    public PageChromeClient(IntConsumer callback) {
        super(callback);
    }
}
