package androidx.appcompat.app;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

/** Stand-in for AppCompatActivity: an activity that gives its fragment manager. */
public class AppCompatActivity extends ComponentActivity {
    private FragmentManager fragmentManager;

    /**
     * Built on the first call here; in AndroidX the activity's fragment manager exists from
     * construction.
     */
    public final FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }
}
