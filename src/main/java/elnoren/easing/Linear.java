/*
 * Linear easing, exposed as one shared TweenEquation instance whose output equals its input.
 */
package elnoren.easing;

import aurelienribon.tweenengine.TweenEquation;

public abstract class Linear extends TweenEquation {
    public static final Linear INOUT = new LinearInOut();
}
