package elnoren.easing;

import elnoren.tween.Interpolation;

/**
 * Base for linear easing; INOUT is the one shared instance.
 */
public abstract class Linear extends Interpolation {
    public static final Linear INOUT = new LinearInOut();
}
