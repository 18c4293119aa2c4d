/*
 * GameView subclass that gives its GameView a ContextProvider which holds the context only through
 * a WeakReference.
 */
package com.solvito.trex_offline;

import provider.ContextProvider;

import game.GameView;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

public final class TRexOfflineView extends GameView {
    public TRexOfflineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setProvider(new ContextProvider(new WeakReference(context)));
    }
}
