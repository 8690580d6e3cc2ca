package elnoren.interpolation;

import aurelienribon.tweenengine.TweenPath;

public class LinearInterpolator implements TweenPath {
	@Override
	public float compute(float a, float[] values, int pointCount) {
		// Clamped to [0, pointCount-2], so pointCount must be at least 2; pointCount 3 and a 0.75
		// give index 1 and t 0.5.
		int index = Math.min(Math.max((int)Math.floor((pointCount - 1) * a), 0), pointCount - 2);
		return values[index] + ((pointCount - 1) * a - index) * (values[index + 1] - values[index]);
	}
}
