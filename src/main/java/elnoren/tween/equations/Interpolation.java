package elnoren.tween.equations;

import elnoren.easing.Quad;

/**
 * The default ease under the names the menus use.
 */
public class Interpolation {
    public static final Quad DEFAULT = Quad.INOUT;
    public static final Quad smooth = Quad.INOUT;
}
