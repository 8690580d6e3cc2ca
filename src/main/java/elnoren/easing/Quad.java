package elnoren.easing;

import elnoren.tween.Interpolation;

/**
 * Quadratic easing curves, exposed as shared singletons IN, OUT and INOUT.
 */
public abstract class Quad extends Interpolation {
    public static final Quad IN = new QuadIn();
    public static final Quad INOUT = new QuadInOut();
    public static final Quad OUT = new QuadOut();

}
