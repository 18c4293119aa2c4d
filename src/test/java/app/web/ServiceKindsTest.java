/*
 * Checks, under Robolectric, what ActionRunnable does for kinds 6, 7, 21, 25 to 28 and for a kind
 * it has no case for. Each test builds the target object, wraps it in a new ActionRunnable with
 * the kind, calls run() and then reads the target's fields or the shadowed platform state. Several
 * tests run the same kind twice to show that the second run changes nothing. They also count log
 * lines per tag to show that a message is written exactly once.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import api.ApiClient;
import invalidation.ObserverWrapper;
import invalidation.TableChangeTracker;
import playservices.ApiConnection;
import playservices.ErrorNotificationTask;
import playservices.SignInConnection;
import services.AvailabilityUtil;
import shared.Payload;
import sqlite.SqlDatabase;
import tasks.CancellationNotifier;
import tasks.CancelListener;
import tasks.TaskSource;
import wakelock.TimedWakeLock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** ActionRunnable's service and data kinds 6, 7, 21, 25 to 28 and the default. */
@RunWith(RobolectricTestRunner.class)
public class ServiceKindsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts the lines logged under the tag so far in this test; tests compare it with a fixed
     * total to prove a message appears once or not at all.
     */
    static long logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    @Test
    public void kind6ForceReleasesAHeldWakeLockOnly() {
        TimedWakeLock lock = new TimedWakeLock(context, "sync");
        // The lock was never acquired, so this run must not write a WakeLock line; force release
        // only acts on a held lock.
        new ActionRunnable(6, lock).run();
        assertEquals(0, logs("WakeLock"));
        // One acquire with a token and two without, so the release has to drop both the token set
        // and the repeated holds, not just one level.
        lock.acquire("token");
        lock.acquire(null);
        lock.acquire(null);
        assertTrue(lock.wakeLock.isHeld());
        new ActionRunnable(6, lock).run();
        assertFalse(lock.isHeld());
        assertFalse(lock.wakeLock.isHeld());
        assertTrue(lock.tokens.isEmpty());
        // One line across both kind 6 runs: only the release of a held lock logs.
        assertEquals(1, logs("WakeLock"));
    }

    @Test
    public void kind7TellsTheCancelListenerUnderTheNotifiersLock() {
        CancellationNotifier notifier = new CancellationNotifier();
        // No listener is set yet, so kind 7 has nothing to tell and must return without failing.
        new ActionRunnable(7, notifier).run();
        boolean[] told = new boolean[1];
        // The listener records whether the calling thread holds notifier.lock at the moment of the
        // call, which is how the test proves the call happens inside the synchronized block.
        notifier.listener = (CancelListener) () -> told[0] = Thread.holdsLock(notifier.lock);
        new ActionRunnable(7, notifier).run();
        assertTrue(told[0]);
    }

    @Test
    public void kind25FailsAPendingTaskWithTimeoutOnce() {
        TaskSource task = new TaskSource();
        new ActionRunnable(25, task).run();
        Exception timeout = task.exception;
        assertTrue(timeout instanceof IOException);
        assertEquals("TIMEOUT", timeout.getMessage());
        // The second run must keep the very same exception object, and the single Rpc line shows
        // that only the first run acted.
        new ActionRunnable(25, task).run();
        assertSame(timeout, task.exception);
        assertEquals(1, logs("Rpc"));
    }

    @Test
    public void kind21TellsObserversOfInvalidatedTablesAndClearsTheFlags() {
        // A null path gives an in-memory database, so each test starts with no rows.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        TableChangeTracker tracker = new TableChangeTracker(new SqlDatabase(db));
        // Called before the inserts; they rely on room_table_modification_log being in place
        // afterwards.
        tracker.ensureInitialized();
        // Tables 1 and 3 are flagged and table 2 is not, so the observer of {1, 2} should hear
        // {1}, and the observer of {2} should hear nothing.
        for (Object[] row : new Object[][] {{1, 1}, {2, 0}, {3, 1}}) {
            db.execSQL("INSERT INTO room_table_modification_log (table_id, invalidated) VALUES (?, ?)", row);
        }
        ArrayList<Set<Integer>> first = new ArrayList<>();
        ArrayList<Set<Integer>> second = new ArrayList<>();
        tracker.observerMap.put("first", new ObserverWrapper(Set.of(1, 2), first::add));
        tracker.observerMap.put("second", new ObserverWrapper(Set.of(2), second::add));

        // pendingRefresh is still false, so this run must tell nobody.
        new ActionRunnable(21, tracker).run();
        assertTrue(first.isEmpty());

        tracker.pendingRefresh.set(true);
        // Even with pendingRefresh set, a run while a transaction is open on the database must
        // tell no observer.
        db.beginTransaction();
        new ActionRunnable(21, tracker).run();
        db.endTransaction();
        assertTrue(first.isEmpty());

        tracker.pendingRefresh.set(true);
        new ActionRunnable(21, tracker).run();
        // Table 3 has no observer, so first gets exactly {1}; afterwards no row may still have
        // invalidated = 1.
        assertEquals(Set.of(Set.of(1)), Set.copyOf(first));
        assertTrue(second.isEmpty());
        assertEquals(0, db.rawQuery("SELECT * FROM room_table_modification_log WHERE invalidated = ?", new String[] {"1"}).getCount());

        // Table 2 is flagged and then the database is closed, so the next run's query fails; it
        // must log one ROOM line and call no observer again.
        db.execSQL("UPDATE room_table_modification_log SET invalidated = ? WHERE table_id = ?", new Object[] {1, 2});
        db.close();
        tracker.pendingRefresh.set(true);
        new ActionRunnable(21, tracker).run();
        assertEquals(1, first.size());
        assertEquals(1, logs("ROOM"));
    }

    @Test
    public void kind26CancelsTheErrorNotificationOnTheFirstRunOnly() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context, "errors").build();
        // The flag is static and outlives a single test, so it is reset first to make this test
        // independent of run order.
        AvailabilityUtil.notificationCanceled.set(false);
        manager.notify(10436, notification);
        new ActionRunnable(26, new ErrorNotificationTask(context)).run();
        assertNull(shadowOf(manager).getNotification(10436));
        // The flag is now set, so a second task must leave the re-posted notification in place.
        manager.notify(10436, notification);
        new ActionRunnable(26, new ErrorNotificationTask(context)).run();
        assertSame(notification, shadowOf(manager).getNotification(10436));
    }

    @Test
    public void kinds27And28AndTheDefaultHandOnToTheConnection() {
        ApiConnection connection = new ApiConnection();
        connection.client = new ApiClient();
        new ActionRunnable(27, connection).run();
        assertTrue(connection.connected);
        // The reason text must start with the client's class name.
        new ActionRunnable(28, new Payload(0, connection)).run();
        assertEquals("api.ApiClient disconnecting because it was signed out.", connection.client.disconnectReason);
        SignInConnection signIn = new SignInConnection();
        // -1 matches no listed kind, so the default branch runs and leaves result code 4 in the
        // sign-in callback.
        new ActionRunnable(-1, signIn).run();
        assertEquals(4, signIn.callback.result.code);
    }
}
