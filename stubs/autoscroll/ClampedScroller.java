package autoscroll;

/**
 * Stand-in for AutoScrollHelper's ClampedScroller: a speed value that ramps up to 0.5 from its start
 * and, once stopped, ramps from stopValue to 1 over rampDownDuration.
 */
public class ClampedScroller {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float targetVelocityY;

    public float valueAt(long now) {
        if (now < startTime) {
            return 0f;
        }
        if (stopTime < 0 || now < stopTime) {
            return 0.5f * Math.min(1f, (now - startTime) / (float) rampUpDuration);
        }
        float down = Math.min(1f, (now - stopTime) / (float) rampDownDuration);
        return (1 - stopValue) + stopValue * down;
    }
}
