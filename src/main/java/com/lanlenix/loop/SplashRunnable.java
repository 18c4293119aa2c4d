/*
 * When run, starts MainActivity from the target activity and then finishes the target. Back from
 * MainActivity therefore does not return to it.
 */
package com.lanlenix.loop;

import android.app.Activity;
import android.content.Intent;

/**
 * Kind 2: the splash opens MainActivity and closes itself.
 */
public final class SplashRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SplashRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // target must be an Activity, or the cast throws ClassCastException.
        Activity splash = (Activity) target;
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
