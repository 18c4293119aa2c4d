package f;

import activity.BaseActivity;

import androidx.fragment.app.FragmentManager;

/** Stand-in for AppCompatActivity (renamed i_2): an activity whose i() gives its fragment manager. */
public class i_2 extends BaseActivity {
    private FragmentManager fragmentManager;

    public final FragmentManager i() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }
}
