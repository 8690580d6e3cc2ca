/*
 * Quadratic ease-out, computed as a·(2−a), so 0.5 maps to 0.75.
 */
package elnoren.easing;

class QuadOut extends Quad {
    @Override
    public final float compute (float a) {
        return -a * (a - 2);
    }

    @Override
    public String toString () {
        return "Quad.OUT";
    }
}
