/*
 * Checks easing curves and interpolators at sample points, with each expected value worked out by
 * hand.
 */
package elnoren.easing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elnoren.interpolation.CatmullRomInterpolator;
import elnoren.interpolation.LinearInterpolator;

public class CurvesTest {
    @Test
    public void curvesAndInterpolatorsGiveTheirStatedValues () {
        assertEquals(0.25f, Linear.INOUT.compute(0.25f), 1e-6f);
        assertEquals(0.25f, Quad.IN.compute(0.5f), 1e-6f);
        assertEquals(0.125f, Quad.INOUT.compute(0.25f), 1e-6f);
        assertEquals(0.875f, Quad.INOUT.compute(0.75f), 1e-6f);
        assertEquals(0.75f, Quad.OUT.compute(0.5f), 1e-6f);
        assertEquals(1f, Quad.OUT.compute(1f), 1e-6f);
        float[] values = {0, 10, 30, 20, 50};
        // Only the first three values are used, so 0.75 of the span lands midway between 10 and
        // 30, giving 20. For Catmull-Rom over all five values, 0.5 hits the middle point, 30, and
        // 1 hits the last point, 50.
        assertEquals(20f, new LinearInterpolator().compute(0.75f, values, 3), 1e-5f);
        assertEquals(30f, new CatmullRomInterpolator().compute(0.5f, values, 5), 1e-5f);
        assertEquals(50f, new CatmullRomInterpolator().compute(1f, values, 5), 1e-5f);
    }
}
