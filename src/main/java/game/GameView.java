/*
 * Runs a side-scrolling jump game on a View. While the view is attached, a self-reposting Runnable
 * calls step every 16 ms. step advances speed, score, the runner's jump and the obstacles, and
 * onDraw paints the result. onSizeChanged fixes the ground line and restarts, so nothing moves
 * until the view has a size. setProvider should run before the first size change, because restart
 * scales by dp. A tap jumps only while the runner is on the ground, and restarts the run once it
 * is over.
 */
package game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import provider.ContextProvider;

/**
 * An endless T-Rex runner: obstacles come ever faster, a tap jumps, a hit ends the run and the next
 * tap starts a new one. Sizes and speeds are in dp, scaled by the density of the provider's context.
 */
public class GameView extends View {
    /**
     * Used both as the post delay and as the time each step assumes, so a late frame moves nothing
     * further than an on-time one.
     */
    static final long FRAME_MS = 16;

    public final RectF runner = new RectF();
    public final ArrayList<RectF> obstacles = new ArrayList<>();
    public boolean over;
    public int score;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * Pixels per dp; stays 1 until setProvider runs.
     */
    private float dp = 1;
    private float groundY;
    private float velocityY;
    private float speed;
    private float distance;
    /**
     * Pixels still to travel before the next obstacle spawns. restart sets it to 0, so the first
     * step spawns one at once.
     */
    private float nextObstacleIn;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step(FRAME_MS);
            invalidate();
            // Stops re-posting once onDetachedFromWindow clears running and removes the pending
            // frame.
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public GameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setProvider(ContextProvider provider) {
        dp = provider.get().getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * dp);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The ground sits at three quarters of the height; a view 400 px tall gives groundY 300.
        groundY = height * 0.75f;
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    void restart() {
        over = false;
        score = 0;
        distance = 0;
        velocityY = 0;
        speed = 0.3f * dp;
        nextObstacleIn = 0;
        obstacles.clear();
        // The runner is a 40 by 40 dp block standing on the ground, 24 dp from the left edge.
        runner.set(24 * dp, groundY - 40 * dp, 64 * dp, groundY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (over) {
                restart();
            } else if (runner.bottom >= groundY) {
                // Upward start speed. Against gravity of 0.0035 dp per ms², the rise lasts roughly
                // 257 ms.
                velocityY = -0.9f * dp;
            }
        }
        return true;
    }

    void step(long ms) {
        // groundY is 0 until the first onSizeChanged, so frames before layout do nothing.
        if (over || groundY == 0) {
            return;
        }
        // At density 2, speed starts at 0.6 px/ms and grows by 0.00064 px/ms every 16 ms frame.
        // Score is distance / 20 px.
        speed += 0.00002f * dp * ms;
        distance += speed * ms;
        score = (int) (distance / (10 * dp));
        // The runner jumps against gravity and lands on the ground.
        velocityY += 0.0035f * dp * ms;
        runner.offset(0, velocityY * ms);
        if (runner.bottom >= groundY) {
            runner.offset(0, groundY - runner.bottom);
            velocityY = 0;
        }
        nextObstacleIn -= speed * ms;
        if (nextObstacleIn <= 0) {
            obstacles.add(new RectF(getWidth(), groundY - 40 * dp, getWidth() + 20 * dp, groundY));
            // The next gap is 0.6 to 1.2 widths. For a width of 1000 px, that is 600 +
            // nextInt(601), which gives 600 to 1200 px.
            nextObstacleIn = getWidth() * 0.6f + random.nextInt((int) (getWidth() * 0.6f) + 1);
        }
        // Walking backwards lets remove(i) drop off-screen obstacles without skipping any. A hit
        // sets over, but the rest of the loop still moves the remaining obstacles.
        for (int i = obstacles.size() - 1; i >= 0; i--) {
            RectF obstacle = obstacles.get(i);
            obstacle.offset(-speed * ms, 0);
            if (obstacle.right < 0) {
                obstacles.remove(i);
            } else if (RectF.intersects(obstacle, runner)) {
                over = true;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.rgb(121, 85, 72));
        canvas.drawRect(0, groundY, getWidth(), groundY + 4 * dp, paint);
        paint.setColor(Color.rgb(46, 125, 50));
        canvas.drawRect(runner, paint);
        paint.setColor(Color.rgb(198, 40, 40));
        for (RectF obstacle : obstacles) {
            canvas.drawRect(obstacle, paint);
        }
        paint.setColor(Color.BLACK);
        canvas.drawText((over ? "GAME OVER  " : "") + "Score " + score, 16 * dp, 32 * dp, paint);
    }
}
