package ralrarex.android.surface;

/**
 * How a touch area behaves: flag bits given at creation (the surfaces that register the area
 * read them), margins that widen the area beyond what is drawn, and an anchor.
 */
public class TouchOption {
	public int flags;
	public int left, right, top, bottom;
	public int anchor;

	public static TouchOption create() {
		return new TouchOption();
	}

	public static TouchOption create(int flags) {
		TouchOption option = new TouchOption();
		option.flags = flags;
		return option;
	}

	/** Margins left, right, top and bottom. */
	public TouchOption withArea(int left, int right, int top, int bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		return this;
	}

	/** The same margin on every side. */
	public TouchOption extend(int margin) {
		return withArea(margin, margin, margin, margin);
	}

	/** Anchor bits as for Graphics.drawString. */
	public TouchOption withAnchor(int anchor) {
		this.anchor = anchor;
		return this;
	}
}
