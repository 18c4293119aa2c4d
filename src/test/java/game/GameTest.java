/*
 * Plays the offline game activity in main-looper time: frames advance only when a test idles. One
 * test lets the runner run into an obstacle, checks that the score freezes, restarts with a tap
 * and shows the loop stops once the activity is destroyed. The other times a tap just before an
 * obstacle and follows the jump frame by frame.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.solvito.trex_offline.TRexOfflineActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    ActivityController<TRexOfflineActivity> controller;
    GameView game;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(TRexOfflineActivity.class).setup();
        // The GameView is the first child of the activity's content frame.
        game = (GameView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void tap() {
        long now = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void runScoresUntilAHitThenATapStartsAgain() {
        // After 500 ms the run is going, scoring and has an obstacle; with no jumps the runner is
        // hit by 1500 ms and the score then stays fixed.
        idle(500);
        assertFalse(game.over);
        assertTrue(game.score > 0);
        assertFalse(game.obstacles.isEmpty());
        idle(1000);
        assertTrue(game.over);
        int score = game.score;
        idle(500);
        assertEquals(score, game.score);
        // A tap after a hit restarts with a zero score and no obstacles.
        tap();
        assertFalse(game.over);
        assertEquals(0, game.score);
        assertTrue(game.obstacles.isEmpty());
        idle(200);
        // Once destroyed, the game's score must stop changing.
        controller.pause().stop().destroy();
        score = game.score;
        idle(500);
        assertEquals(score, game.score);
    }

    @Test
    public void tapJumpsOverTheComingObstacle() {
        float ground = game.runner.bottom;
        // Steps 16 ms frames until the first obstacle is within 30 px of the runner's right edge.
        while (game.obstacles.isEmpty() || game.obstacles.get(0).left - game.runner.right > 30) {
            idle(16);
        }
        RectF obstacle = game.obstacles.get(0);
        tap();
        idle(100);
        assertTrue(game.runner.bottom < ground - 10);
        // A tap in the air does not jump again: the jump peaks at 0.9² / (2 x 0.0035) dp.
        tap();
        float highest = game.runner.bottom;
        // Follows 27 frames of 16 ms, 432 ms after the first 100, which the test expects to cover
        // the whole jump and landing.
        for (int frame = 0; frame < 27; frame++) {
            idle(16);
            highest = Math.min(highest, game.runner.bottom);
        }
        // 0.81 / 0.007 is about 115.7, so a rise under 120 shows the second tap added no lift.
        assertTrue(ground - highest < 120);
        assertFalse(game.over);
        assertTrue(obstacle.right < game.runner.left);
        assertEquals(ground, game.runner.bottom, 0.01f);
    }
}
