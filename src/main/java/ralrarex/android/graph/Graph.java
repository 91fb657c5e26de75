package ralrarex.android.graph;

public class Graph {

	/**
	 * The value at frame t of a move from `from` to `to` over `duration` frames. easing is the
	 * percentage of ease-out mixed into the linear move: 0 is linear, 100 slows fully to a stop.
	 */
	public static int interpolate(int from, int to, int duration, int t, int easing) {
		if (t <= 0) {
			return from;
		}
		if (t >= duration) {
			return to;
		}
		float p = t / (float) duration;
		float eased = p + easing / 100f * (p * (2f - p) - p);
		return from + Math.round((to - from) * eased);
	}
}
