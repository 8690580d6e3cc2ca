package elnoren.tween.equations;

import elnoren.easing.Quad;

/**
 * The default ease under the name the menus use.
 */
public class Equations {
    public static final Quad EASE = Quad.INOUT;
}
