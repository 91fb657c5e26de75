package ralrarex.android.surface;

/**
 * A touch area registered while a surface paints. Its rectangle is in the surface's units; id
 * says what kind of area it is, keyCode the key or value it stands for, and tag carries the
 * registrar's extra.
 */
public class TouchComponent {
	public int id;
	public int keyCode;
	public int tag;
	/** Where the component is drawn; Integer.MAX_VALUE when it has no drawn position. */
	public int x = Integer.MAX_VALUE;
	public int y = Integer.MAX_VALUE;
	public int left, top, width, height;
	public TouchOption option;
	long pressTime;

	public TouchComponent(int id, int left, int top, int width, int height, int keyCode, TouchOption option) {
		this.id = id;
		this.keyCode = keyCode;
		this.option = option;
		int ml = 0, mr = 0, mt = 0, mb = 0;
		if (option != null) {
			ml = option.left;
			mr = option.right;
			mt = option.top;
			mb = option.bottom;
		}
		this.left = left - ml;
		this.top = top - mt;
		this.width = width + ml + mr;
		this.height = height + mt + mb;
	}

	public void setDrawPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean contains(int px, int py) {
		return px >= left && py >= top && px < left + width && py < top + height;
	}

	/** How long it has been held, in milliseconds; 0 when not held. */
	public long getDuration() {
		return pressTime == 0 ? 0 : System.currentTimeMillis() - pressTime;
	}
}
