/*
 * Wraps a WeakReference, so get returns null once the context has been collected.
 * GameView.setProvider calls get and therefore needs the context still alive.
 */
package provider;

import android.content.Context;

import java.lang.ref.WeakReference;

// Hands the game its context without keeping the activity alive.
public final class ContextProvider {
    public final WeakReference<Context> context;

    public ContextProvider(WeakReference<Context> context) {
        this.context = context;
    }

    public Context get() {
        return context.get();
    }
}
