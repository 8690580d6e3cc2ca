/*
 * Quadratic ease-in-out: the first half follows 0.5·(2a)², and the second half mirrors it to end
 * at 1.
 */
package elnoren.easing;

class QuadInOut extends Quad {
    @Override
    public final float compute (float a) {
        float value = a * 2;
        if (value < 1) return 0.5f * value * value;
        value--;
        // a = 0.75 gives value 1.5, then 0.5 after the decrement, and the result is 0.875.
        return -0.5f * ((value) * (value - 2) - 1);
    }

    @Override
    public String toString () {
        return "Quad.INOUT";
    }
}
