/*
 * Checks ActionRunnable's kinds 8 to 17 on real views, activities, fragments and lifecycle objects
 * inside a Robolectric activity. Each test prepares the target's state, runs the kind once or
 * several times, and then advances the main looper when the kind posts more work. The assertions
 * read the target's fields or the view state. Kinds that repost themselves, such as settling and
 * auto-scroll, are followed frame by frame until the work stops.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ViewTransitionEnd;
import androidx.lifecycle.A_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.x_2;
import autoscroll.ListAutoScrollHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanlenix.loop.MainActivity;
import com.lanlenix.loop.R;
import dragging.DragHelper;
import settling.SettlingTracker;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ActionRunnable's activity, fragment, lifecycle and gesture kinds 8 to 17. */
@RunWith(RobolectricTestRunner.class)
public class WidgetKindsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own resumed activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static void idle(long millis) {
        // Runs every main-looper task that falls due within the given time, including tasks posted
        // while it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    <T extends View> T attach(T view) {
        activity.setContentView(view);
        // Runs pending main-thread work so the view is attached and laid out before the test acts
        // on it.
        idle(0);
        return view;
    }

    @Test
    public void kinds8And10SettleTheSheetThenSetItsTargetState() {
        FrameLayout sheet = attach(new FrameLayout(activity));
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.M = new DragHelper(sheet);
        // A 100 px scroll over 100000 ms, so the helper is still moving when kind 8 first runs.
        behavior.M.scroller.startScroll(0, 0, 0, 100, 100000);
        behavior.M.setDragState(2);
        behavior.L = 2;
        SettlingTracker tracker = new SettlingTracker(behavior, sheet);
        tracker.targetState = 4;
        // While the drag is still settling, kind 8 posts itself again and leaves L at 2.
        new ActionRunnable(8, tracker).run();
        assertTrue(tracker.settlingPosted);
        assertEquals(2, behavior.L);
        // abortAnimation jumps the scroller to its end, so the reposted run finds dragState 0 and
        // the sheet at top 100; it then moves L to the target 4 and clears settlingPosted.
        behavior.M.scroller.abortAnimation();
        idle(100);
        assertEquals(0, behavior.M.dragState);
        assertEquals(100, sheet.getTop());
        assertEquals(4, behavior.L);
        assertFalse(tracker.settlingPosted);
    }

    @Test
    public void kind9ScrollsTheListEachFrameUntilTheRampDownEnds() {
        ListView list = attach(new ListView(activity));
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(200, "item")));
        idle(0);
        ListAutoScrollHelper helper = new ListAutoScrollHelper(list);
        helper.animating = true;
        helper.scroller.targetVelocityY = 2;
        // Without needsReset set, the run must throw rather than scroll.
        assertThrows(RuntimeException.class, new ActionRunnable(9, helper)::run);
        helper.needsReset = true;
        // With needsReset set, the run posts itself each frame, so one second of idling scrolls
        // the list down.
        new ActionRunnable(9, helper).run();
        idle(1000);
        assertTrue(list.getFirstVisiblePosition() > 0);
        // Setting stopTime to now starts the ramp-down; within 600 ms animating must turn false,
        // and the next 500 ms must not move the list.
        helper.scroller.stopTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        idle(600);
        assertFalse(helper.animating);
        int position = list.getFirstVisiblePosition();
        idle(500);
        assertEquals(position, list.getFirstVisiblePosition());
    }

    @Test
    public void kind11ShowsTheKeyboardForTheView() {
        EditText field = attach(new EditText(activity));
        new ActionRunnable(11, field).run();
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /**
     * Its default back press throws with a message the test chooses, so the test decides which
     * IllegalStateException kind 12 meets.
     */
    public static class SavedActivity extends ComponentActivity {
        String failure;

        @Override
        public void defaultBackPressed() {
            throw new IllegalStateException(failure);
        }
    }

    @Test
    public void kind12RunsTheDefaultBackPressSwallowingOnlyTheSavedStateError() {
        ComponentActivity plain = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new ActionRunnable(12, plain).run();
        assertTrue(plain.isFinishing());
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        saved.failure = "Can not perform this action after onSaveInstanceState";
        // The onSaveInstanceState message is swallowed; any other message must still reach the
        // caller.
        new ActionRunnable(12, saved).run();
        saved.failure = "other";
        assertThrows(IllegalStateException.class, new ActionRunnable(12, saved)::run);
    }

    @Test
    public void kind13EndsTheViewTransitionAndCompletesTheEffect() {
        FrameLayout container = attach(new FrameLayout(activity));
        View child = new View(activity);
        container.addView(child);
        container.startViewTransition(child);
        // startViewTransition before removeView keeps the removed child attached until the
        // transition is ended.
        container.removeView(child);
        assertTrue(child.isAttachedToWindow());
        ViewTransitionEnd end = new ViewTransitionEnd(container, child, new ViewTransitionEnd.AnimationInfo());
        // Kind 13 ends the transition, which detaches the child, and marks animationInfo
        // completed.
        new ActionRunnable(13, end).run();
        assertFalse(child.isAttachedToWindow());
        assertTrue(end.animationInfo.completed);
    }

    @Test
    public void kind14HandsTheDialogToTheDismissListener() {
        DialogFragment fragment = new DialogFragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container) {
                return null;
            }
        };
        fragment.mDialog = new Dialog(activity);
        Object[] dismissed = new Object[1];
        fragment.mOnDismissListener = dialog -> dismissed[0] = dialog;
        new ActionRunnable(14, fragment).run();
        assertSame(fragment.mDialog, dismissed[0]);
    }

    @Test
    public void kind15RunsTheFragmentManagersPendingTransactionsNow() {
        // Only create() runs, so the fragment transaction is still pending and the container is
        // empty.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(null, main.getSupportFragmentManager().findFragmentById(R.id.relativeLayout));
        new ActionRunnable(15, main.getSupportFragmentManager()).run();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.relativeLayout) instanceof HomeFragment2);
    }

    @Test
    public void kind16DeliversThePostedValue() {
        x_2 liveData = new x_2();
        // After the run, value holds the string and f is back to the x_2.k object itself.
        liveData.f = "posted";
        new ActionRunnable(16, liveData).run();
        assertEquals("posted", liveData.value);
        assertSame(x_2.k, liveData.f);
    }

    @Test
    public void kind17SendsPauseThenStopWhenNoActivityIsLeft() {
        A_2 owner = new A_2();
        // With d at 1 the run sends no event.
        owner.d = 1;
        new ActionRunnable(17, owner).run();
        assertTrue(owner.h.events.isEmpty());
        owner.d = 0;
        owner.c = 1;
        // With d at 0 and c at 1 only ON_PAUSE is sent and f stays false.
        new ActionRunnable(17, owner).run();
        assertEquals(List.of(k_2.ON_PAUSE), owner.h.events);
        assertFalse(owner.f);
        owner.c = 0;
        // With both at 0, ON_PAUSE is sent again, followed by ON_STOP, and f turns true.
        new ActionRunnable(17, owner).run();
        assertEquals(List.of(k_2.ON_PAUSE, k_2.ON_PAUSE, k_2.ON_STOP), owner.h.events);
        assertTrue(owner.f);
    }
}
