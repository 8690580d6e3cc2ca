package elnoren.interpolation;

import elnoren.tween.Interpolator;

public class LinearInterpolator implements Interpolator {
	@Override
	public float interpolate(float a, float[] values, int offset) {
		// Clamped to [0, offset-2], so offset must be at least 2; offset 3 and a 0.75 give index 1
		// and t 0.5.
		int index = Math.min(Math.max((int)Math.floor((offset - 1) * a), 0), offset - 2);
		return values[index] + ((offset - 1) * a - index) * (values[index + 1] - values[index]);
	}
}
