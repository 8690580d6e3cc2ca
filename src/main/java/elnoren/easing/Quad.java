/*
 * Quadratic easing curves, exposed as three shared instances for ease-in, ease-out and
 * ease-in-out.
 */
package elnoren.easing;

import aurelienribon.tweenengine.TweenEquation;

public abstract class Quad extends TweenEquation {
    public static final Quad IN = new QuadIn();
    public static final Quad INOUT = new QuadInOut();
    public static final Quad OUT = new QuadOut();

}
