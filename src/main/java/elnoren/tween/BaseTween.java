package elnoren.tween;

/**
 * What tweens and timelines share: started on a manager, advanced by elapsed time, and its callback
 * told once when it has finished.
 */
public abstract class BaseTween<T> {
    private TweenCallback callback;
    private boolean started, finished;

    @SuppressWarnings("unchecked")
    public T setCallback (TweenCallback callback) {
        this.callback = callback;
        return (T)this;
    }

    public T onComplete (TweenCallback callback) {
        return setCallback(callback);
    }

    @SuppressWarnings("unchecked")
    public T start (TweenManager manager) {
        manager.add(this);
        return (T)this;
    }

    boolean isFinished () {
        return finished;
    }

    /**
     * Advances by delta seconds; gives back the part of delta left once finished, else 0.
     */
    float update (float delta) {
        if (finished) return delta;
        if (!started) {
            started = true;
            initialize();
        }
        float left = advance(delta);
        if (left < 0) return 0;
        finished = true;
        if (callback != null) callback.onEvent(TweenCallback.COMPLETE, this);
        return left;
    }

    /** Reads the start values. */
    protected void initialize () {
    }

    /** Gives back the time left over once done, or a negative value while still running. */
    protected abstract float advance (float delta);
}
