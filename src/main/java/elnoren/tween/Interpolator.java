package elnoren.tween;

/**
 * A path through the first offset points of values, a in [0, 1] from the first to the last.
 */
public interface Interpolator {
    float interpolate (float a, float[] values, int offset);
}
