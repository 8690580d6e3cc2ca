package elnoren.easing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elnoren.interpolation.CatmullRomInterpolator;
import elnoren.interpolation.LinearInterpolator;

public class CurvesTest {
    @Test
    public void curvesAndInterpolatorsGiveTheirStatedValues () {
        assertEquals(0.25f, Linear.INOUT.apply(0.25f), 1e-6f);
        assertEquals(0.25f, Quad.IN.apply(0.5f), 1e-6f);
        assertEquals(0.125f, Quad.INOUT.apply(0.25f), 1e-6f);
        assertEquals(0.875f, Quad.INOUT.apply(0.75f), 1e-6f);
        assertEquals(0.75f, Quad.OUT.apply(0.5f), 1e-6f);
        assertEquals(1f, Quad.OUT.apply(1f), 1e-6f);
        float[] values = {0, 10, 30, 20, 50};
        assertEquals(20f, new LinearInterpolator().interpolate(0.75f, values, 3), 1e-5f);
        assertEquals(30f, new CatmullRomInterpolator().interpolate(0.5f, values, 5), 1e-5f);
        assertEquals(50f, new CatmullRomInterpolator().interpolate(1f, values, 5), 1e-5f);
    }
}
