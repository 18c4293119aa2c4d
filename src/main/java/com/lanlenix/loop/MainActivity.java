/*
 * Hosts the main screen. onCreate initializes OneSignal push notifications and builds a
 * network-state receiver, which it stores in ReceiverHolder. It then binds the bottom-navigation
 * views, places HomeFragment2 in the relativeLayout container, and gives each navigation icon and
 * the floating button a NavigationClickListener with its own index. The receiver is registered in
 * onResume and unregistered in onPause, so connectivity broadcasts reach it only while the
 * activity is in the foreground. Losing the network opens TRexOfflineActivity. Back presses go
 * first to the current BaseFragment's page history, then to an exit flow.
 */
package com.lanlenix.loop;

import app.web.HomeFragment2;

import network.NetworkStateReceiver;
import network.NetworkStateReceiverListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.solvito.trex_offline.TRexOfflineActivity;

import common.ReceiverHolder;

import java.util.ArrayList;

import ui.BaseFragment;
import ui.ExitCancelListener;
import ui.ExitConfirmListener;
import ui.NavigationClickListener;

public class MainActivity extends AppCompatActivity implements NetworkStateReceiverListener {
    /**
     * Base index for the navigation listeners: the left, top, middle and bottom icons get 0 to 3,
     * and the fab gets 4.
     */
    public static final int INITIAL_VALUE = 0;
    public LinearLayout container;
    public TextView titleText, subtitleText;
    public ImageView iconLeft, iconTop, iconMiddle, iconBottom;
    public TextView labelOne, labelTwo, labelThree, labelFour, labelFive;
    public FloatingActionButton fab;
    /**
     * Time in milliseconds of the back press that last opened the exit dialog; it stays 0 until
     * then, so a first back press falls into the dialog branch.
     */
    public long lastBackPressTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // OneSignal Initialization
        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        OneSignal.getNotifications().requestPermission(false, Continue.none());

        // Initialize the NetworkStateReceiver
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        receiver.tag = "NetworkStateReceiver";
        ArrayList listeners = receiver.listeners = new ArrayList<>();
        receiver.connected = null;
        // Published through ReceiverHolder so that onPause and onResume register and unregister
        // this same instance, since unregistering needs the exact object that was registered.
        ReceiverHolder.networkStateReceiver = receiver;
        Log.i("NetworkStateReceiver",
                "addListener() - listeners.add(networkStateReceiverListener) + notifyState(networkStateReceiverListener);");
        listeners.add(this);
        // The activity subscribes as a listener, and notifyState is then invoked for it directly,
        // without waiting for a broadcast.
        receiver.notifyState(this);
        // onResume registers the receiver; registering it here too would deliver each change twice.

        // link the xml layout to the java code using findViewById

        container = findViewById(R.id.container_bottom_nav);
        titleText = findViewById(R.id.logo_title);
        subtitleText = findViewById(R.id.logo_subtitle);


        iconLeft = findViewById(R.id.icon_left);
        iconTop = findViewById(R.id.icon_top);
        iconMiddle = findViewById(R.id.icon_middle);
        labelOne = findViewById(R.id.label_one);
        labelTwo = findViewById(R.id.label_two);


        fab = findViewById(R.id.button);

        labelThree = findViewById(R.id.label_three);
        labelFour = findViewById(R.id.label_four);
        iconBottom = findViewById(R.id.icon_bottom);


        labelFive = findViewById(R.id.label_five);
        // Initial framework
        // We need to add Home_Fragment to the relativeLayout
        FragmentManager fM = getSupportFragmentManager();
        // Adds HomeFragment2 into R.id.relativeLayout with no back-stack entry, so the back key
        // never pops the home screen; onBackPressed looks this container up to find the current
        // fragment.
        BackStackRecord fragmentTransaction = new BackStackRecord(fM);
        fragmentTransaction.doAddOp(R.id.relativeLayout, new HomeFragment2(), null, 1);
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commitInternal(false);

        // Each navigation icon gets a click listener with its own index
        iconLeft.setOnClickListener(new NavigationClickListener(this, INITIAL_VALUE));

        iconTop.setOnClickListener(new NavigationClickListener(this, INITIAL_VALUE + 1));

        iconMiddle.setOnClickListener(new NavigationClickListener(this, INITIAL_VALUE + 2));

        iconBottom.setOnClickListener(new NavigationClickListener(this, INITIAL_VALUE + 3));

        fab.setOnClickListener(new NavigationClickListener(this, INITIAL_VALUE + 4));
    }

    @Override
    public final void onPause() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // depends on onResume having run first, which the activity lifecycle ensures.
        unregisterReceiver(ReceiverHolder.networkStateReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        registerReceiver(ReceiverHolder.networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
    }

    @Override
    public final void networkAvailable() {
    }

    @Override
    public final void networkUnavailable() {
        // Each call starts a new TRexOfflineActivity on top of this one.
        startActivity(new Intent(this, TRexOfflineActivity.class));
    }

    @Override
    public final void onBackPressed() {
        // If current fragment can page back, do that before closing the home frame

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.relativeLayout);

        // A null lookup or a fragment that is not a BaseFragment goes straight to the exit logic.
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            if (baseFragment.canPageBack()) {
                baseFragment.pageBack();
                return; // Stop further processing if the page back action is performed
            }
        }

        // Double tap to exit the app
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            // Reached when this press comes under 2000 ms after the last dialog-opening one: a
            // press at 10000 then one at 11500 gives 12000 > 11500, so the task is finished and
            // the home screen launched.
            finishAndRemoveTask();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Otherwise the confirmation dialog is shown and the time recorded, so a second press
            // within two seconds exits without using the dialog's buttons.
            new AlertDialog.Builder(this).setTitle("Are You Sure You Want To Exit?").setMessage("Confirm Please").setNegativeButton("No", new ExitCancelListener()).setPositiveButton("Yes", new ExitConfirmListener(1, this)).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }
}
