/*
 * Runs one of thirty deferred actions through a single Runnable. The int kind chosen at
 * construction picks a branch in run(), and target is cast to the type that branch expects.
 * Callers post instances to handlers or view animation queues; for example, WebCallbacks posts
 * kind 1 with a HomeFragment to stop its refresh spinner and reload its WebView after a delay.
 * Three kinds delegate to private helpers. The table-invalidation helper calls
 * collectInvalidatedIds inside a transaction while holding the database's read lock. A kind paired
 * with the wrong target type fails with a ClassCastException only when run.
 */
package app.web;

import collections.EmptySetImpl;

import viewcompat.ViewCompatApi16;

import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.s_2;
import androidx.lifecycle.x_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import recyclerview.animation.ChangeInfo;
import recyclerview.animation.DefaultItemAnimator;
import recyclerview.animation.FastScroller;
import recyclerview.animation.ItemAnimator;
import recyclerview.animation.MoveInfo;
import recyclerview.animation.PendingAnimationRunner;
import recyclerview.animation.RemoveAnimationListener;
import recyclerview.animation.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import widget.HoverListView;
import widget.OverflowPresenter;

import playservices.ApiConnection;
import playservices.ErrorNotificationTask;
import playservices.SignInConnection;

import api.ApiClient;
import autoscroll.ClampedScroller;
import autoscroll.ListAutoScrollHelper;
import autoscroll.ListScrollCompat;
import builders.HashSetBuilder;
import closeables.CloseableUtil;
import dragging.DragHelper;
import drawable.AnimatedDrawableContainer;
import invalidation.ObserverWrapper;
import invalidation.TableChangeTracker;
import safemap.MapIterator;
import services.AvailabilityUtil;
import services.ConnectionStatus;
import sets.SetBuilders;
import settling.SettlingTracker;
import shared.Payload;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;
import tasks.CancelListener;
import tasks.CancellationNotifier;
import tasks.TaskSource;
import wakelock.TimedWakeLock;

// Runnable that performs one of several posted actions, selected by kind
public final class ActionRunnable implements Runnable {

	/**
	 * Selects the branch in run(). Values 0 to 28 have their own cases, and any other value falls
	 * to the default sign-in branch.
	 */
	public final int kind;
	/**
	 * The object the chosen branch acts on. Its runtime type must match the cast in that branch,
	 * because nothing checks it at construction.
	 */
	public final Object target;

	public ActionRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			// Kinds 0 to 5 each finish a pull-to-refresh for one fragment type. The spinner is
			// hidden first, then the page reloads.
			case 0:
                ((BrowserFragment) target).refreshLayout.setRefreshing(false);
                ((BrowserFragment) target).webView.reload();
				break;

			case 1:
                ((HomeFragment) target).refreshLayout.setRefreshing(false);
                ((HomeFragment) target).webView.reload();
				break;

			case 2:
                ((OrdersFragment) target).refreshLayout.setRefreshing(false);
                ((OrdersFragment) target).webView.reload();
				break;

			case 3:
                ((HomeFragment2) target).refreshLayout.setRefreshing(false);
                ((HomeFragment2) target).webView.reload();
				break;

			case 4:
                ((ServicesFragment) target).refreshLayout.setRefreshing(false);
                ((ServicesFragment) target).webView.reload();
				break;

			case 5:
                ((AddFundsFragment) target).refreshLayout.setRefreshing(false);
                ((AddFundsFragment) target).webView.reload();
				break;

			case 6:
			{
				TimedWakeLock wakeLock = (TimedWakeLock) target;
				// Timeout release, done inside the lock's monitor. If still held, it logs and
				// releases held tokens. If it is still held after that, acquireCount is forced to
				// 1 so that a single release() drops it, however many acquisitions were
				// outstanding.
				synchronized (wakeLock.lock) {
					if (wakeLock.isHeld()) {
						Log.e("WakeLock", wakeLock.tag + " ** IS FORCE-RELEASED ON TIMEOUT **");
						wakeLock.releaseHeldTokens();
						if (wakeLock.isHeld()) {
							wakeLock.acquireCount = 1;
							wakeLock.release();
						}
					}
				}
				break;
			}

			case 7:
				notifyTrackerListener();
				break;

			case 8:
			{
				SettlingTracker tracker = (SettlingTracker) target;
				// The posted flag is cleared before anything else, so this run no longer counts as
				// pending whichever path follows.
				tracker.settlingPosted = false;
				BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
				DragHelper viewDragHelper = bottomSheetBehavior.M;
				// While the drag helper is still settling, settling continues toward targetState.
				// Otherwise A is called with targetState, but only when the behavior's L equals 2.
				if (viewDragHelper != null && viewDragHelper.continueSettling()) {
					tracker.continueSettlingTo(tracker.targetState);
					break;
				} else if (bottomSheetBehavior.L == 2) {
					bottomSheetBehavior.A(tracker.targetState);
				}
				break;
			}

			case 9:
			{
				// one auto-scroll step of the list
				ListAutoScrollHelper helper = (ListAutoScrollHelper) target;
				// Acts only while animating is set. Clearing it below, without reposting, ends the
				// scroll loop.
				if (helper.animating) {
					ClampedScroller scroller = helper.scroller;
					// On the first run after a reset, the scroller clock restarts: start and delta
					// times become now, stopTime -1 means no ramp-down has been requested, and
					// stopValue is 0.5.
					if (helper.needsReset) {
						helper.needsReset = false;
						long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
						scroller.startTime = currentAnimationTimeMillis;
						scroller.stopTime = -1;
						scroller.deltaTime = currentAnimationTimeMillis;
						scroller.stopValue = 0.5f;
					}
					// Stops once the ramp-down period after stopTime has passed, or when
					// shouldAnimate returns false.
					if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + ((long) scroller.rampDownDuration)
							|| !helper.shouldAnimate()) {
						helper.animating = false;
						break;
					} else {
						// A synthetic ACTION_CANCEL is sent to the target view once, so any
						// gesture it was tracking ends before the list moves under the finger.
						if (helper.needsCancel) {
							helper.needsCancel = false;
							long uptimeMillis = SystemClock.uptimeMillis();
							MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
							helper.target.onTouchEvent(cancelEvent);
							cancelEvent.recycle();
						}
						// A deltaTime of zero means the reset step above never ran, so no elapsed
						// time can be measured.
						if (scroller.deltaTime == 0) {
							throw new RuntimeException("Cannot compute scroll delta before calling start()");
						}
						long now = AnimationUtils.currentAnimationTimeMillis();
						float value = scroller.valueAt(now);
						long elapsed = now - scroller.deltaTime;
						scroller.deltaTime = now;
						// 4v − 4v² is a parabola over the ramp value v: it is 0 at v=0 and at v=1,
						// and peaks at 1 when v=0.5. Example: elapsed 16 ms, v 0.5 and
						// targetVelocityY 2 give (int)(16·1·2) = 32 pixels scrolled.
						int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY);
						ListScrollCompat.scrollListBy(helper.listTarget, delta);
						// Reposts itself for the next animation frame, which keeps the scroll
						// going until the stop check above breaks out.
						ViewCompatApi16.postOnAnimation(helper.target, this);
						break;
					}
				}
				break;
			}

			case 10:
				((DragHelper) this.target).setDragState(0);
				break;

			case 11:
			{
				View view1 = (View) this.target;
				// Asks the input method to show the keyboard for this view, with flag 1,
				// SHOW_IMPLICIT.
				InputMethodManager inputMethodManager = (InputMethodManager) view1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(view1, 1);
				break;
			}

			case 12:
			{
				// A back press after state is saved throws. Only the exception carrying that exact
				// message is swallowed; any other IllegalStateException is rethrown.
				try {
					((ComponentActivity) this.target).defaultBackPressed();
				} catch (IllegalStateException e) {
					if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
						throw e;
					}
				}
				break;
			}

			case 13:
			{
				androidx.fragment.app.ViewTransitionEnd transition = (androidx.fragment.app.ViewTransitionEnd) this.target;
				// The container's transition for the view is ended before the special effect is
				// marked complete.
				transition.container.endViewTransition(transition.view);
				transition.animationInfo.completeSpecialEffect();
				break;
			}

			case 14:
			{
				androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
				dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
				break;
			}

			case 15:
				((FragmentManager) this.target).execPendingActions(true);
				break;

			case 16:
				dispatchPendingValue();
				break;

			case 17:
			{
				androidx.lifecycle.A_2 lifecycleOwner = (androidx.lifecycle.A_2) this.target;
				// When counter d is zero, e is set and ON_PAUSE goes to registry h. ON_STOP needs
				// c to be zero and e to be set, so with d and c both zero one run sends ON_PAUSE
				// and then ON_STOP, and sets f.
				int resumedCount = lifecycleOwner.d;
				s_2 registry = lifecycleOwner.h;
				if (resumedCount == 0) {
					lifecycleOwner.e = true;
					registry.d(androidx.lifecycle.k_2.ON_PAUSE);
				}
				if (lifecycleOwner.c == 0 && lifecycleOwner.e) {
					registry.d(androidx.lifecycle.k_2.ON_STOP);
					lifecycleOwner.f = true;
					break;
				}
				break;
			}

			case 18:
			{
				FastScroller fastScroller = (FastScroller) this.target;
				int state = fastScroller.animationState;
				ValueAnimator animator = fastScroller.showHideAnimator;
				// Hides the fast scroller. State 1 cancels the running animator and falls through
				// into state 2. Both set state 3 and animate from the current value down to 0 over
				// 500 ms. Other states do nothing.
				switch (state) {
					case 1:
						animator.cancel();
						// fall through
					case 2:
						fastScroller.animationState = 3;
						animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
						animator.setDuration(500L);
						animator.start();
						break;
				}
				break;
			}

			case 19:
			{
				// runs the item animator's pending animations
				RecyclerView recyclerView = (RecyclerView) target;
				ItemAnimator itemAnimator = recyclerView.J;
				if (itemAnimator != null) {
					DefaultItemAnimator animator = (DefaultItemAnimator) itemAnimator;
					ArrayList<ViewHolder> removals = animator.pendingRemovals;
					boolean noRemovals = removals.isEmpty();
					ArrayList<MoveInfo> moves = animator.pendingMoves;
					boolean noMoves = moves.isEmpty();
					ArrayList<ChangeInfo> changes = animator.pendingChanges;
					boolean noChanges = changes.isEmpty();
					ArrayList<ViewHolder> additions = animator.pendingAdditions;
					boolean noAdditions = additions.isEmpty();
					// Order of phases: removals fade out at once. Moves and changes start at once,
					// or after removeDuration when there were removals. Additions wait for all of
					// the others.
					if (!noRemovals || !noMoves || !noAdditions || !noChanges) {
						int index = 0;
						for (int size = removals.size(); index < size; ) {
							ViewHolder holder = removals.get(index);
							index++;
							View view = holder.itemView;
							ViewPropertyAnimator animate = view.animate();
							// The holder is recorded among the running removals before its fade
							// starts, and the listener receives the animator, holder, animation
							// and view.
							animator.removeAnimations.add(holder);
							animate.setDuration(animator.removeDuration).alpha(0.0F)
									.setListener(new RemoveAnimationListener(animator, holder, animate, view)).start();
						}
						removals.clear();
						if (!noMoves) {
							// Pending moves are copied into a new batch registered in movesList
							// and the pending list is cleared, so new moves can queue while this
							// batch runs.
							ArrayList<MoveInfo> moveList = new ArrayList<>();
							moveList.addAll(moves);
							animator.movesList.add(moveList);
							moves.clear();
							PendingAnimationRunner moveRunner = new PendingAnimationRunner(animator, moveList, 0);
							if (!noRemovals) {
								// The delayed start is posted on the first move's view. The batch
								// cannot be empty here because noMoves was false.
								View firstView = moveList.get(0).holder.itemView;
								ViewCompatApi16.postOnAnimationDelayed(firstView, moveRunner, animator.removeDuration);
							} else {
								moveRunner.run();
							}
						}
						if (!noChanges) {
							ArrayList<ChangeInfo> changeList = new ArrayList<>();
							changeList.addAll(changes);
							animator.changesList.add(changeList);
							changes.clear();
							PendingAnimationRunner changeRunner = new PendingAnimationRunner(animator, changeList, 1);
							if (!noRemovals) {
								View firstView = changeList.get(0).oldHolder.itemView;
								ViewCompatApi16.postOnAnimationDelayed(firstView, changeRunner, animator.removeDuration);
							} else {
								changeRunner.run();
							}
						}
						if (!noAdditions) {
							ArrayList<ViewHolder> additionList = new ArrayList<>();
							additionList.addAll(additions);
							animator.additionsList.add(additionList);
							additions.clear();
							PendingAnimationRunner additionRunner = new PendingAnimationRunner(animator, additionList, 2);
							if (noRemovals && noMoves && noChanges) {
								additionRunner.run();
							} else {
								// Each delay counts only if its phase has work. Example:
								// removeDuration 120, moveDuration 250 and no changes give
								// max(250, 0) + 120 = 370 ms before additions start.
								long removeDelay = noRemovals ? 0 : animator.removeDuration;
								long moveDelay = noMoves ? 0 : animator.moveDuration;
								long changeDelay = noChanges ? 0 : animator.changeDuration;
								long totalDelay = Math.max(moveDelay, changeDelay) + removeDelay;
								View firstView = additionList.get(0).itemView;
								ViewCompatApi16.postOnAnimationDelayed(firstView, additionRunner, totalDelay);
							}
						}
					}
				}
				// Runs whether or not an animator is set, so k0 is false after every run of this
				// case.
				recyclerView.k0 = false;
				break;
			}

			case 20:
				((StaggeredGridLayoutManager) this.target).v0();
				break;

			case 21:
				runInvalidationCheck();
				break;

			case 22:
			{
				AnimatedDrawableContainer container = (AnimatedDrawableContainer) this.target;
				// After the animation step, invalidateSelf makes the drawable redraw with the new
				// state.
				container.animate(true);
				container.invalidateSelf();
				break;
			}

			case 23:
			{
				HoverListView listView = (HoverListView) this.target;
				// The stored runnable reference is cleared before the drawable state is refreshed,
				// so the view no longer points at this finished runnable.
				listView.resolveHoverRunnable = null;
				listView.drawableStateChanged();
				break;
			}

			case 24:
			{
				Toolbar toolbar1 = (Toolbar) target;
				ActionMenuView actionMenuView2 = toolbar1.c;
				// The overflow menu opens only when both the toolbar's menu view and its presenter
				// exist; otherwise nothing happens.
				if (actionMenuView2 != null) {
					OverflowPresenter presenter = actionMenuView2.v;
					if (presenter != null) {
						presenter.showOverflowMenu();
						break;
					}
				}
				break;
			}

			case 25:
			{
				TaskSource taskSource = (TaskSource) this.target;
				IOException iOException = new IOException("TIMEOUT");
				// trySetException returns false when the task has already completed. The warning
				// is therefore logged only when this timeout decided the outcome.
				if (taskSource.trySetException(iOException)) {
					Log.w("Rpc", "No response");
				}
				break;
			}

			case 26:
			{
				ErrorNotificationTask task = (ErrorNotificationTask) this.target;
				Context context = task.context;
				// getAndSet(true) lets only the first run in the process cancel the notification;
				// later runs skip it. A SecurityException from the cancel is logged and dropped.
				if (!AvailabilityUtil.notificationCanceled.getAndSet(true)) {
					try {
						NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						if (notificationManager != null) {
							notificationManager.cancel(10436);
						}
					} catch (SecurityException e) {
						Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
					}
				}
				break;
			}

			case 27:
				((ApiConnection) this.target).handleConnected();
				break;

			case 28:
			{
				ApiClient client = ((ApiConnection) ((Payload) this.target).connection).client;
				// The disconnect message is built from the client's runtime class name.
				client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
				break;
			}

			default:
				// Any kind not matched above, including values over 28, reports
				// ConnectionStatus(4) to the sign-in callback.
				SignInConnection signInConnection = (SignInConnection) this.target;
				signInConnection.callback.reportResult(new ConnectionStatus(4));
				break;
		}
	}

	/**
	 * The listener is read and called while holding the notifier's lock. When no listener is set,
	 * nothing happens.
	 */
	private void notifyTrackerListener() {
		CancellationNotifier notifier = (CancellationNotifier) target;
		synchronized (notifier.lock) {
			CancelListener listener = (CancelListener) notifier.listener;
			if (listener != null) {
				listener.onCanceled();
			}
		}
	}

	private void dispatchPendingValue() {
		x_2 liveData = (x_2) target;
		Object obj;
		// Field f is taken and replaced with the static k while holding a. The taken value is
		// passed to e only after the lock is released.
		synchronized (liveData.a) {
			obj = liveData.f;
			liveData.f = x_2.k;
		}
		liveData.e(obj);
	}

	/**
	 * Holds the read side of the database close lock during the check. It returns without
	 * notifying when initialization fails, no refresh is pending or a transaction is already open.
	 * Errors from a closed database are logged and treated as no changes. Observers are notified
	 * after the lock is released.
	 */
	private void runInvalidationCheck() {
		TableChangeTracker tracker = (TableChangeTracker) target;
		Lock readLock = tracker.database.closeLock.readLock();
		Set set = EmptySetImpl.INSTANCE;
		readLock.lock();
		try {
			try {
				if (!tracker.ensureInitialized()) {
					return;
				}
				// compareAndSet clears the pending flag atomically, so when several runs are
				// queued only one of them performs the query.
				if (!tracker.pendingRefresh.compareAndSet(true, false)) {
					return;
				}
				// When the writable database is already inside a transaction, the query is skipped
				// and the set stays empty, so this run notifies nobody.
				if (!tracker.database.openHelper().getWritableDatabase().inTransaction()) {
					SqlDatabase database = tracker.database.openHelper().getWritableDatabase();
					database.beginTransaction();
					try {
						set = collectInvalidatedIds();
						database.setTransactionSuccessful();
					} finally {
						database.endTransaction();
					}
				}
			} catch (IllegalStateException | SQLiteException e) {
				Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
				set = EmptySetImpl.INSTANCE;
			}
		} finally {
			readLock.unlock();
		}
		if (set.isEmpty()) {
			return;
		}
		TableChangeTracker observedTracker = (TableChangeTracker) target;
		// Each observer receives the same set of ids, while the observer map is locked against
		// concurrent changes.
		synchronized (observedTracker.observerMap) {
			Iterator it = observedTracker.observerMap.iterator();
			while (true) {
				MapIterator mapIterator = (MapIterator) it;
				if (!mapIterator.hasNext()) {
					return;
				}
				((ObserverWrapper) ((Map.Entry) mapIterator.next()).getValue()).notifyTables(set);
			}
		}
	}

	/**
	 * Reads the first column of every log row with invalidated = 1 into a set; for example, rows
	 * with ids 3 and 7 give {3, 7}. If any ids were found, the cleanup statement runs.
	 * runInvalidationCheck calls this inside a transaction, so the read and the cleanup commit
	 * together. Any error closes the cursor and propagates.
	 */
	public HashSetBuilder collectInvalidatedIds() {
		TableChangeTracker tracker = (TableChangeTracker) target;
		HashSetBuilder set = new HashSetBuilder();
		Cursor query = tracker.database.query(new Payload("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
		try {
			while (query.moveToNext()) {
				set.add(query.getInt(0));
			}
		} catch (Throwable th) {
			// The throwable is rethrown, and the finally block closes the cursor with it attached,
			// so the original error is the one reported.
			try {
				throw th;
			} finally {
				CloseableUtil.closeFinally(query, th);
			}
		}
		query.close();
		SetBuilders.build(set);
		if (!set.backing.isEmpty()) {
			// The cleanup statement runs only when ids were found. A missing statement throws
			// instead of leaving the flags set.
			if (tracker.cleanupStatement == null) {
				throw new IllegalStateException("Required value was null.");
			}
			SqlStatement statement = tracker.cleanupStatement;
			if (statement == null) {
				throw new IllegalArgumentException("Required value was null.");
			}
			statement.executeUpdateDelete();
		}
		return set;
	}
}
