package com.onesignal.notifications.internal.registration.impl;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Kind 1: "Yes" in the exit dialog closes the app.
 */
public final class c_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) target).finish();
    }
}
