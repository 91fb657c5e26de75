package ralrarex.android.surface;

import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;

/**
 * The surfaces that make up the screen, painted in the order they were added, and the touches
 * routed to them. A touch belongs to the component it went down on until it is lifted.
 */
public abstract class SurfaceManagerBase {
	/** The surface the forms are drawn on: the first one. */
	public static SurfaceBase currentSurface;

	public Vector<SurfaceBase> surfaces = new Vector<SurfaceBase>();

	/** Pointer id to {surface, component, last x, last y, last time, velocity}. */
	private final Map<Integer, Object[]> held = new HashMap<Integer, Object[]>();
	private long lastHold;

	/** Lays the surfaces out for the current screen size. */
	public abstract void update();

	/** Paints every surface into its own rectangle, then leaves g on the whole screen. */
	public void paint(Graphics g) {
		int[] screen = g.getViewport();
		currentSurface = surfaces.isEmpty() ? null : surfaces.get(0);
		for (SurfaceBase s : surfaces) {
			s.components.clear();
			if (!s.isReady()) {
				continue;
			}
			g.reset(s.getX(), s.getY(), s.getWidth(), s.getHeight());
			s.paint(g);
		}
		g.reset(screen[0], screen[1], screen[2], screen[3]);
	}

	/** Paints only when every surface is ready. */
	public void paintIfReady(Graphics g) {
		for (SurfaceBase s : surfaces) {
			if (!s.isReady()) {
				return;
			}
		}
		paint(g);
	}

	/** Runs each surface's per-frame logic. */
	public void updateSurfaces() {
		for (SurfaceBase s : surfaces) {
			s.update();
		}
	}

	/** Hands the queued touches to the surfaces, and tells held components they are still held. */
	public void pollEvents() {
		Canvas canvas = Canvas.getInstance();
		for (int[] t; (t = canvas.pollTouch()) != null; ) {
			touch(t[0], t[1], t[2], t[3]);
		}
		long now = System.currentTimeMillis();
		if (now - lastHold >= 40) {
			lastHold = now;
			for (Map.Entry<Integer, Object[]> e : new HashMap<Integer, Object[]>(held).entrySet()) {
				Object[] h = e.getValue();
				((SurfaceBase) h[0]).dispatch(TouchEvent.HOLD, (TouchComponent) h[1], e.getKey(), (Integer) h[2], (Integer) h[3], 0f);
			}
		}
	}

	private void touch(int action, int pointer, int x, int y) {
		Object[] h = held.get(pointer);
		if (action == MotionEvent.ACTION_DOWN) {
			for (int i = surfaces.size() - 1; i >= 0; i--) {
				SurfaceBase s = surfaces.get(i);
				TouchComponent c = s.find(x, y);
				if (c != null) {
					held.put(pointer, new Object[] {s, c, x, y, System.currentTimeMillis(), 0f});
					s.dispatch(TouchEvent.PRESS, c, pointer, x, y, 0f);
					return;
				}
			}
			return;
		}
		if (h == null) {
			return;
		}
		SurfaceBase s = (SurfaceBase) h[0];
		TouchComponent c = (TouchComponent) h[1];
		long now = System.currentTimeMillis();
		float dt = Math.max(1, now - (Long) h[4]) / 1000f;
		float velocity = (float) Math.hypot(x - (Integer) h[2], y - (Integer) h[3]) / dt;
		if (action == MotionEvent.ACTION_MOVE) {
			h[5] = velocity;
			h[2] = x;
			h[3] = y;
			h[4] = now;
			if (!same(s.find(x, y), c)) {
				held.remove(pointer);
				s.dispatch(TouchEvent.CANCEL, c, pointer, x, y, velocity);
			}
			return;
		}
		held.remove(pointer);
		if (action == MotionEvent.ACTION_UP && same(s.find(x, y), c)) {
			s.dispatch(TouchEvent.CLICK, c, pointer, x, y, (Float) h[5]);
			s.dispatch(TouchEvent.RELEASE, c, pointer, x, y, (Float) h[5]);
		} else {
			s.dispatch(TouchEvent.CANCEL, c, pointer, x, y, (Float) h[5]);
		}
	}

	/** The same area: components are made anew on every paint. */
	private static boolean same(TouchComponent a, TouchComponent b) {
		return a != null && a.id == b.id && a.keyCode == b.keyCode;
	}

	/** Cancels every touch in progress. */
	public void cancelTouches() {
		for (Iterator<Map.Entry<Integer, Object[]>> it = held.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<Integer, Object[]> e = it.next();
			it.remove();
			Object[] h = e.getValue();
			((SurfaceBase) h[0]).dispatch(TouchEvent.CANCEL, (TouchComponent) h[1], e.getKey(), (Integer) h[2], (Integer) h[3], 0f);
		}
	}
}
