package com.solvito.trex_offline;

import android.os.Bundle;

import f.i_2;

public final class TRexOfflineActivity extends i_2 {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view is created in code with a null attribute set, so no layout file is inflated.
        setContentView(new TRexOfflineView(this, null));
    }
}
