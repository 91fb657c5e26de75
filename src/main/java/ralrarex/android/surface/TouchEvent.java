package ralrarex.android.surface;

/**
 * A touch on a component. Actions: PRESS 0, CLICK 5 (released inside), RELEASE 6, CANCEL 10
 * (slid off or cancelled), HOLD 13 (still pressed, sent every frame). x and y are in the
 * surface's units; velocity is the speed of the last move, units per second.
 */
public class TouchEvent {
	public static final int PRESS = 0;
	public static final int CLICK = 5;
	public static final int RELEASE = 6;
	public static final int CANCEL = 10;
	public static final int HOLD = 13;

	public int action;
	public TouchComponent component;
	public int pointerId;
	public float velocity;
	public int x;
	public int y;

	public TouchEvent(int action, TouchComponent component, int pointerId, int x, int y, float velocity) {
		this.action = action;
		this.component = component;
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
		this.velocity = velocity;
	}
}
