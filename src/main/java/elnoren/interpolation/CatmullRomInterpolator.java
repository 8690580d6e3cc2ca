package elnoren.interpolation;

import elnoren.tween.Interpolator;

public class CatmullRomInterpolator implements Interpolator {
	// Cubic Hermite segment from p1 to p2, tangents taken from the neighbouring points
	private float hermite(float p0, float p1, float p2, float p3, float t) {
		return (2 * t * t * t - 3 * t * t + 1) * p1 + (-2 * t * t * t + 3 * t * t) * p2
				+ (p2 - p0) * 0.5f * (t * t * t - 2 * t * t + t) + (p3 - p1) * 0.5f * (t * t * t - t * t);
	}

	@Override
	public float interpolate(float a, float[] values, int offset) {
		// Spreads a in [0, 1] across offset points; offset 5 and a 0.5 give position 2.0.
		float position = (offset - 1) * a;
		// Clamps the segment to [0, offset-2], so a = 1 lands on the last segment with t = 1.
		int index = Math.min(Math.max((int)Math.floor(position), 0), (offset - 2));
		float t = position - index;
		// End segments repeat the boundary point as the missing neighbour; offset must be at least
		// 3.
		return index == 0 ? hermite(values[0], values[0], values[1], values[2], t) : (index == offset - 2 ? hermite(values[offset - 3], values[offset - 2], values[offset - 1], values[offset - 1], t) : hermite(values[index - 1], values[index], values[index + 1], values[index + 2], t));
	}
}
