/*
 * Tests app start-up and the main screen under Robolectric. It covers the splash timing and the
 * setup MainActivity does, including the push library, the connectivity receiver and the home
 * fragment with its page. It also covers the bottom bar labels, the exit dialog and the double
 * back press, and the network-loss broadcast that opens the offline game. Main-looper time is
 * advanced by hand, so delayed work runs only when a test idles for it.
 */
package com.lanlenix.loop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.solvito.trex_offline.TRexOfflineActivity;

import java.time.Duration;

import app.web.HomeFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Start-up, the main screen's bottom bar, back handling and network state. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds the activity through resume, then runs posted main-thread work so the fragment and
     * its page load are in place.
     */
    static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return activity;
    }

    @Test
    public void splashShowsLogoAndTextThenOpensMainActivityAfterThreeSeconds() {
        // The time is taken before setup, so the idle below stops 100 ms short of three seconds
        // after creation however long setup took.
        long created = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.logoAnimation instanceof ScaleAnimation && splash.logoAnimation.hasStarted());
        assertTrue(splash.textAnimation instanceof TranslateAnimation && splash.textAnimation.hasStarted());
        idle(created + 2900 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Another 300 ms crosses the three-second mark, so MainActivity must now have been started
        // and the splash finished.
        idle(300);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainActivityStartsPushReceiverAndHomePage() {
        MainActivity activity = main();
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertEquals(LogLevel.VERBOSE, OneSignal.debug.logLevel);
        assertTrue(OneSignal.notifications.permissionRequested);
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.relativeLayout) instanceof HomeFragment2);
        WebView webView = activity.findViewById(R.id.webview_home);
        assertEquals(activity.getString(R.string.panel_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bottomBarLabelsNameTheirButtons() {
        MainActivity activity = main();
        TextView[] labels = {activity.labelOne, activity.labelTwo, activity.labelThree, activity.labelFour, activity.labelFive};
        String[] names = {"Home", "Orders", "Services", "Add Funds", "Tickets"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(names[i], labels[i].getText().toString());
        }
    }

    @Test
    public void backWithoutHistoryAsksBeforeExitAndTwiceLeavesForHome() {
        MainActivity activity = main();
        // With no page history, a first back press shows the exit dialog; the negative button
        // closes it and keeps the activity.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure You Want To Exit?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // A back press right after the first leaves with no dialog, by starting the home screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        MainActivity again = main();
        // After three seconds, a back press counts as a first one again, so the dialog appears,
        // and its positive button finishes the activity.
        idle(3000);
        again.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(again.isFinishing());
    }

    @Test
    public void goingOfflineOpensTheGameOnceAndRegistrationStaysBalanced() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // One pause and resume cycle unregisters the receiver and registers it again, so the last
        // check shows that no extra registration is left.
        controller.pause().resume();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertFalse(common.ReceiverHolder.networkStateReceiver.connected);
        assertEquals(TRexOfflineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second null shows the game was started only once for the broadcast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause();
        assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }
}
