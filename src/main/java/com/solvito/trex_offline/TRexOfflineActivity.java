/*
 * Activity whose whole content is a TRexOfflineView created in code with no XML attributes.
 */
package com.solvito.trex_offline;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class TRexOfflineActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(new TRexOfflineView(this, null));
    }
}
