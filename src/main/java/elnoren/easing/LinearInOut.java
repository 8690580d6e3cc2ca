/*
 * Identity easing curve, so progress 0.3 stays 0.3; toString gives the name of its shared
 * constant.
 */
package elnoren.easing;

class LinearInOut extends Linear {
    @Override
    public float compute (float a) {
        return a;
    }

    @Override
    public String toString () {
        return "Linear.INOUT";
    }
}
