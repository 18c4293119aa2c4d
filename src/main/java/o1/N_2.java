package o1;

import android.app.Activity;
import android.content.Intent;

import com.lanlenix.loop.MainActivity;

/**
 * Kind 2: the splash opens MainActivity and closes itself.
 */
public final class N_2 implements Runnable {
    public final int kind;
    public final Object target;

    public N_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Activity splash = (Activity) target;
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
