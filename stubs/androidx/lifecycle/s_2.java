package androidx.lifecycle;

import java.util.ArrayList;

/** Stand-in for AndroidX's LifecycleRegistry (renamed s_2): the events it has handled, in order. */
public class s_2 {
    public final ArrayList<k_2> events = new ArrayList<>();

    public void d(k_2 event) {
        events.add(event);
    }
}
