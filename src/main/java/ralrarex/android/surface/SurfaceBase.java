package ralrarex.android.surface;

import java.util.Vector;

import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;

/**
 * A rectangle of the screen that paints itself and takes touches. Position and size are in
 * logical pixels; the scale (percent) converts them to the surface's own units. Touch areas are
 * registered anew on every paint and live until the next one.
 */
public abstract class SurfaceBase {
	private int x, y, width, height;
	private int scale = 100;
	private int overlayScale = 100;
	final Vector<TouchComponent> components = new Vector<TouchComponent>();
	final Vector<TouchComponent> pressed = new Vector<TouchComponent>();

	public abstract void paint(Graphics g);

	/** Per-frame logic. */
	public void update() {
	}

	/** Takes a touch on one of this surface's components. */
	protected void onTouch(TouchEvent event) {
	}

	/** Whether what lies behind shows through where this surface does not paint. */
	public boolean isTransparent() {
		return true;
	}

	/** Ready to be painted: it has a size. */
	public boolean isReady() {
		return width > 0 && height > 0;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getScale() {
		return scale;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	/** The scale of the effects drawn over this surface. */
	public void setOverlayScale(int scale) {
		overlayScale = scale;
	}

	public int getOverlayScale() {
		return overlayScale;
	}

	/** Registers a touch area in this surface's units for the frame being painted. */
	public TouchComponent drawTouchItemComponent(int id, int x, int y, int width, int height, int keyCode, TouchOption option) {
		return addComponent(new TouchComponent(id, x, y, width, height, keyCode, option));
	}

	protected TouchComponent addComponent(TouchComponent component) {
		components.add(component);
		return component;
	}

	/** Whether a touch is holding a component with this id. */
	public boolean isTouch(int id) {
		for (TouchComponent c : pressed) {
			if (c.id == id) {
				return true;
			}
		}
		return false;
	}

	/** Asks for the screen to be painted again now. */
	public void refresh() {
		Canvas.repaintAll();
	}

	/** The component under a point given in logical pixels, or null. */
	TouchComponent find(int px, int py) {
		int ux = (px - x) * 100 / scale;
		int uy = (py - y) * 100 / scale;
		for (int i = components.size() - 1; i >= 0; i--) {
			if (components.get(i).contains(ux, uy)) {
				return components.get(i);
			}
		}
		return null;
	}

	void dispatch(int action, TouchComponent component, int pointerId, int px, int py, float velocity) {
		if (action == TouchEvent.PRESS) {
			component.pressTime = System.currentTimeMillis();
			pressed.add(component);
		} else if (action == TouchEvent.RELEASE || action == TouchEvent.CANCEL) {
			pressed.remove(component);
		}
		onTouch(new TouchEvent(action, component, pointerId, (px - x) * 100 / scale, (py - y) * 100 / scale, velocity * 100 / scale));
		if (action == TouchEvent.RELEASE || action == TouchEvent.CANCEL) {
			component.pressTime = 0;
		}
	}
}
