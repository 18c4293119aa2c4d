package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX's Fragment (renamed o_2): a page whose view goes into a container. */
public abstract class o_2 extends Fragment {
    // Set when the fragment has handled a call it must answer (mCalled).
    public boolean E;
    Activity host;

    public abstract View r(LayoutInflater inflater, ViewGroup container);

    public final Context i() {
        return host;
    }

    public final Resources n() {
        return host.getResources();
    }

    public final void E(Intent intent) {
        host.startActivity(intent);
    }

    public void onConfigurationChanged(Configuration configuration) {
        E = true;
    }
}
