package androidx.activity;

import android.app.Activity;

/** Stand-in for AndroidX's ComponentActivity: the activity base with its default back press. */
public class ComponentActivity extends Activity {
    // The framework's own back press, whatever a subclass makes of onBackPressed.
    public void defaultBackPressed() {
        super.onBackPressed();
    }
}
