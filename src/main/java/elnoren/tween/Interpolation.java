package elnoren.tween;

/**
 * An easing curve: maps the progress a in [0, 1] to the eased progress.
 */
public abstract class Interpolation {
    public abstract float apply (float a);
}
