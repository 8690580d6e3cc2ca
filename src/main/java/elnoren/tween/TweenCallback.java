package elnoren.tween;

/**
 * Told when a tween or timeline has finished.
 */
public interface TweenCallback {
    int COMPLETE = 8;

    void onEvent (int type, BaseTween<?> source);
}
