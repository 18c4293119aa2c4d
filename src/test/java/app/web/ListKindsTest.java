/*
 * Robolectric tests that build ActionRunnable with a given kind and a prepared target, run it once
 * and check the visible result. One further test calls the item animator's methods directly. The
 * idle helper advances the main looper in 10 ms slices, so animations see intermediate frames.
 * list makes a RecyclerView the activity's content, and child adds a fresh holder view to a list.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import d0.D_2;
import d0.V_2;
import drawable.AnimatedDrawableContainer;
import recyclerview.animation.ChangeInfo;
import recyclerview.animation.DefaultItemAnimator;
import recyclerview.animation.FastScroller;
import recyclerview.animation.MoveInfo;
import recyclerview.animation.ViewHolder;
import widget.HoverListView;
import widget.OverflowPresenter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;

/** ActionRunnable's list and widget kinds 18 to 20 and 22 to 24, and the item animator D_2. */
@RunWith(RobolectricTestRunner.class)
public class ListKindsTest {
    /**
     * Built anew for each test, because JUnit creates a new test instance for every test method.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // In frame-sized steps, so that animations advance frame by frame.
    static void idle(long millis) {
        // The do-while always advances at least once, so idle(0) still runs tasks already due. For
        // 25 ms the steps are 10, 10 and then min(10, 5) = 5.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis)));
            millis -= 10;
        } while (millis > 0);
    }

    RecyclerView list() {
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        // Drains tasks already due on the main looper before the list is handed to the test.
        idle(0);
        return list;
    }

    ViewHolder child(RecyclerView list) {
        ViewHolder holder = new ViewHolder(new View(activity));
        holder.r = list;
        list.addView(holder.itemView);
        return holder;
    }

    @Test
    public void kind18FadesAVisibleScrollerOut() {
        View bar = new View(activity);
        FastScroller scroller = new FastScroller(bar);
        scroller.showHideAnimator.start();
        idle(500);
        // After the show animator has run for 500 ms, the first run is expected to leave
        // animationState at 0.
        new ActionRunnable(18, scroller).run();
        assertEquals(0, scroller.animationState);
        // From state 2, the run is expected to switch to 3 with a 500 ms animator. Idling 600 ms,
        // past the animator's end, leaves the bar at alpha 0.
        scroller.animationState = 2;
        new ActionRunnable(18, scroller).run();
        assertEquals(3, scroller.animationState);
        assertEquals(500, scroller.showHideAnimator.getDuration());
        idle(600);
        assertEquals(0f, bar.getAlpha(), 0f);
    }

    @Test
    public void kind19RunsRemovalsFirstAndAdditionsAfterEverythingElse() {
        // Frames come only as the clock is advanced, so the delays can be checked.
        ShadowChoreographer.setPaused(true);
        RecyclerView list = list();
        DefaultItemAnimator animator = (DefaultItemAnimator) list.J;
        ViewHolder removed = child(list);
        ViewHolder added = child(list);
        list.g.hidden.add(removed.itemView);
        ((d0.b_2) list.g.e).a = 1;
        // One pending entry of each type, so the test can see which group starts first and which
        // waits.
        animator.pendingRemovals.add(removed);
        animator.pendingMoves.add(new MoveInfo(child(list), 0, 40));
        animator.pendingChanges.add(new ChangeInfo(child(list), child(list)));
        animator.pendingAdditions.add(added);
        list.k0 = true;
        // Afterwards every pending list is expected to be empty. The removal is already animating
        // and the move sits in movesList, while the addition has not started.
        new ActionRunnable(19, list).run();
        assertFalse(list.k0);
        assertTrue(animator.pendingRemovals.isEmpty() && animator.pendingMoves.isEmpty()
                && animator.pendingChanges.isEmpty() && animator.pendingAdditions.isEmpty());
        assertTrue(animator.removeAnimations.contains(removed));
        assertEquals(1, animator.movesList.size());
        // After the removal duration plus 30 ms, the removed view is expected to be detached and
        // pooled, moves and changes to be done, and the addition to be running. One move duration
        // later, the addition has finished too.
        idle(animator.removeDuration + 30);
        assertNull(removed.itemView.getParent());
        assertTrue(list.d_2.pool.contains(removed));
        assertTrue(animator.movesList.isEmpty() && animator.changesList.isEmpty());
        assertEquals(1, animator.additionsList.size());
        idle(animator.moveDuration);
        assertTrue(animator.additionsList.isEmpty());
    }

    @Test
    public void itemAnimatorEndDetachesOnlyWhatItsBranchesAllow() {
        RecyclerView list = list();
        D_2 animator = list.J;
        // The checks below expect three outcomes. kept's view is still parented by list. shown
        // stays attached until j is 256, then is detached without being pooled. gone, which never
        // had a parent, ends up in the pool.
        ViewHolder kept = child(list);
        kept.n(false);
        kept.n(false);
        animator.c(kept);
        assertSame(list, kept.itemView.getParent());
        ViewHolder shown = child(list);
        animator.c(shown);
        assertTrue(shown.itemView.isAttachedToWindow());
        shown.j = 256;
        animator.c(shown);
        assertFalse(shown.itemView.isAttachedToWindow());
        assertFalse(list.d_2.pool.contains(shown));
        ViewHolder gone = new ViewHolder(new View(activity));
        animator.c(gone);
        assertTrue(list.d_2.pool.contains(gone));

        int[] reached = new int[1];
        // reached counts calls to the overridden F. Across the four b calls below, with r unset
        // and then j at 4, 8 and 0, exactly one call is expected to reach it.
        RecyclerView counting = new RecyclerView(activity) {
            @Override
            public int F(V_2 holder) {
                return reached[0]++;
            }
        };
        ViewHolder holder = new ViewHolder(new View(activity));
        D_2.b(holder);
        holder.r = counting;
        holder.j = 4;
        D_2.b(holder);
        holder.j = 8;
        D_2.b(holder);
        holder.j = 0;
        D_2.b(holder);
        assertEquals(1, reached[0]);
    }

    @Test
    public void kind20AsksForALayoutWhenSpansLeaveAGap() {
        RecyclerView list = list();
        idle(100);
        // With span values {0, 0}, kind 20 is expected to leave layout alone. With {0, 30}, it is
        // expected to request a layout. The earlier idle lets setup work finish before the first
        // check.
        new ActionRunnable(20, new StaggeredGridLayoutManager(list, new int[] {0, 0})).run();
        assertFalse(list.isLayoutRequested());
        new ActionRunnable(20, new StaggeredGridLayoutManager(list, new int[] {0, 30})).run();
        assertTrue(list.isLayoutRequested());
    }

    @Test
    public void kind22AnimatesOneStepAndInvalidates() {
        AnimatedDrawableContainer container = new AnimatedDrawableContainer(0xff2e7d32);
        int[] invalidated = new int[1];
        Runnable[] next = new Runnable[1];
        container.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidated[0]++;
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                // Captures the runnable the container schedules, so the test can run the next step
                // by hand.
                next[0] = what;
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        // Backdated by 100 ms, the run is expected to set alpha to about half, 127 ± 2, and to
        // invalidate. After 100 ms more, the captured runnable brings alpha to 255.
        container.fadeStart = SystemClock.uptimeMillis() - 100;
        new ActionRunnable(22, container).run();
        assertEquals(127, container.getAlpha(), 2);
        assertTrue(invalidated[0] > 0);
        idle(100);
        next[0].run();
        assertEquals(255, container.getAlpha());
    }

    @Test
    public void kind23RefreshesTheDrawableStateOnceTheHoverIsResolved() {
        HoverListView list = new HoverListView(activity);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xffc62828));
        background.addState(new int[0], new ColorDrawable(0xffeceff1));
        list.setBackground(background);
        // setPressed alone leaves the default color showing. Running kind 23 is expected to clear
        // resolveHoverRunnable and bring up the pressed color.
        list.resolveHoverRunnable = new ActionRunnable(23, list);
        list.setPressed(true);
        assertEquals(0xffeceff1, ((ColorDrawable) background.getCurrent()).getColor());
        list.resolveHoverRunnable.run();
        assertNull(list.resolveHoverRunnable);
        assertEquals(0xffc62828, ((ColorDrawable) background.getCurrent()).getColor());
    }

    @Test
    public void kind24ShowsTheOverflowMenuWhenMenuAndPresenterExist() {
        Toolbar toolbar = new Toolbar(activity);
        // Runs three times: with no c, with c but no v, and with both. The first two runs must
        // simply return, since any exception fails the test. Only the third is expected to show a
        // popup, and that popup is the presenter's overflow.
        new ActionRunnable(24, toolbar).run();
        toolbar.c = new ActionMenuView(activity);
        new ActionRunnable(24, toolbar).run();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        toolbar.c.v = new OverflowPresenter(anchor);
        new ActionRunnable(24, toolbar).run();
        PopupMenu shown = ShadowPopupMenu.getLatestPopupMenu();
        assertSame(toolbar.c.v.overflow, shown);
        assertTrue(shadowOf(shown).isShowing());
    }
}
