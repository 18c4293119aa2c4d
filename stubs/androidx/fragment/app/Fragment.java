package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX's Fragment: a page whose view goes into a container. */
public abstract class Fragment {
    // Set when the fragment has handled a call it must answer.
    public boolean mCalled;
    Activity host;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Gives null until a transaction has placed the fragment; AndroidX throws
     * IllegalStateException when the fragment is not attached.
     */
    public final Context requireContext() {
        return host;
    }

    public final Resources getResources() {
        return host.getResources();
    }

    public final void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void onConfigurationChanged(Configuration configuration) {
        mCalled = true;
    }
}
