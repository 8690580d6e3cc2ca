package elnoren.interpolation;

import aurelienribon.tweenengine.TweenPath;

public class CatmullRomInterpolator implements TweenPath {
	// Cubic Hermite segment from p1 to p2, tangents taken from the neighbouring points
	private float hermite(float p0, float p1, float p2, float p3, float t) {
		return (2 * t * t * t - 3 * t * t + 1) * p1 + (-2 * t * t * t + 3 * t * t) * p2
				+ (p2 - p0) * 0.5f * (t * t * t - 2 * t * t + t) + (p3 - p1) * 0.5f * (t * t * t - t * t);
	}

	@Override
	public float compute(float a, float[] values, int pointCount) {
		// Spreads a in [0, 1] across pointCount points; pointCount 5 and a 0.5 give position 2.0.
		float position = (pointCount - 1) * a;
		// Clamps the segment to [0, pointCount-2], so a = 1 lands on the last segment with t = 1.
		int index = Math.min(Math.max((int)Math.floor(position), 0), (pointCount - 2));
		float t = position - index;
		// End segments repeat the boundary point as the missing neighbour; pointCount must be at
		// least 3.
		return index == 0 ? hermite(values[0], values[0], values[1], values[2], t) : (index == pointCount - 2 ? hermite(values[pointCount - 3], values[pointCount - 2], values[pointCount - 1], values[pointCount - 1], t) : hermite(values[index - 1], values[index], values[index + 1], values[index + 2], t));
	}
}
