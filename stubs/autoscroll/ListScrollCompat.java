package autoscroll;

import android.widget.ListView;

/** Stand-in for AndroidX's ListViewCompat. */
public final class ListScrollCompat {
    public static void scrollListBy(ListView list, int y) {
        list.scrollListBy(y);
    }
}
