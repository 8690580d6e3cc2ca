/*
 * Quadratic ease-in: it squares the progress, so 0.5 maps to 0.25.
 */
package elnoren.easing;

class QuadIn extends Quad {
    @Override
    public final float compute (float a) {
        return a * a;
    }

    @Override
    public String toString () {
        return "Quad.IN";
    }
}
