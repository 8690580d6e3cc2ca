package elnoren.tween.easing;

import elnoren.easing.Quad;

/**
 * The default ease under the name the game screens use.
 */
public class Equations {
    public static final Quad STANDARD = Quad.INOUT;
}
