package surface;

import android.content.Context;

import form.FormManager;

import ralrarex.android.form.FormBase;
import ralrarex.android.surface.SurfaceBase;
import ralrarex.android.surface.TouchComponent;
import ralrarex.android.surface.TouchEvent;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.Image;
import ralrarex.android.util.JarInflater;

import main.AppData;

/**
 * The game's view: the forms paint into it, and the touch areas they register while painting
 * come back to them. An area's id says what it is and its value what it stands for: key areas
 * (4, 22, 23) hold down the key of bit `value`; area 5 is the select key; any other area puts its
 * value into the form's setting (high 16 bits) on a press, and selects on a tap. The form's
 * onTouch sees every touch first and keeps it by returning false.
 */
public class GameView extends SurfaceBase {
	private static GameView instance;
	private static Image frameImage;
	private static int speed = 1;

	/** For the toast runners. */
	public Context context;
	public String toastMessage;
	private int pointerX;
	private int pointerY;

	private GameView() {
		context = IApplication.getInstance();
	}

	public static GameView getInstance() {
		if (instance == null) {
			instance = new GameView();
		}
		return instance;
	}

	/** The frame art of the boxes, "frame.png" of system.dat. */
	public static void loadImages(JarInflater inflater) {
		try {
			frameImage = Image.createImage(inflater.read("frame.png"));
		} catch (Exception e) {
			frameImage = null;
		}
	}

	@Override
	public void paint(Graphics g) {
		FormManager.getInstance().paint(g);
		FormManager.getInstance().setTargetFps(20 * speed);
		speed = 1;
	}

	/** The next frame runs at this multiple of the normal speed. */
	public static void setSpeed(int multiple) {
		speed = Math.max(1, multiple);
	}

	/** Where the view was last touched, in its own units. */
	public int pointerX() {
		return pointerX;
	}

	public int pointerY() {
		return pointerY;
	}

	/** Shows a toast; long ones stay a few seconds. */
	public void showToast(String text, boolean longToast) {
		toastMessage = text;
		IApplication.getInstance().getHandler().post(longToast ? new LongToastRunner(this) : new ShortToastRunner(this));
	}

	@Override
	protected void onTouch(TouchEvent event) {
		pointerX = event.x;
		pointerY = event.y;
		FormBase form = FormManager.getInstance().getCurrentForm();
		if (form == null || !form.onTouch(event)) {
			return;
		}
		Canvas canvas = Canvas.getInstance();
		TouchComponent c = event.component;
		switch (c.id) {
		case 4:
		case 22:
		case 23:
			if (event.action == TouchEvent.PRESS) {
				canvas.pressKey(1 << c.keyCode);
			} else if (event.action == TouchEvent.RELEASE || event.action == TouchEvent.CANCEL) {
				canvas.releaseKey(1 << c.keyCode);
			}
			break;
		case 5:
			if (event.action == TouchEvent.CLICK) {
				canvas.clickKey(Canvas.KEY_SELECT);
			}
			break;
		default:
			if (event.action == TouchEvent.PRESS && (c.keyCode & 0xFFFF0000) != 0) {
				form.setSetting(c.keyCode, c.keyCode & 0xFFFF);
			} else if (event.action == TouchEvent.CLICK) {
				canvas.clickKey(Canvas.KEY_SELECT);
			}
			break;
		}
	}

	// ------------------------------------------------------------------ touch areas

	/** An area of the painting form, placed by the Graphics' origin and translation. */
	private static TouchComponent register(Graphics g, int id, float x, float y, float w, float h, int value, TouchOption option) {
		int ox = g.getOriginX() + g.getTranslateX();
		int oy = g.getOriginY() + g.getTranslateY();
		return getInstance().drawTouchItemComponent(id, (int) x + ox, (int) y + oy, (int) w, (int) h, value, option);
	}

	public static void addTouchArea(Graphics g, int id, int x, int y, int w, int h, int value) {
		register(g, id, x, y, w, h, value, null);
	}

	public static void addTouchArea(Graphics g, int id, int x, int y, int w, int h, int value, TouchOption option) {
		register(g, id, x, y, w, h, value, option);
	}

	/** An area that holds down the key of bit `bit` (16 left, 17 up, 18 right, 19 down). */
	public static void addKeyArea(Graphics g, int id, int x, int y, int w, int h, int bit) {
		register(g, 4, x, y, w, h, bit, null);
	}

	/** An area that selects. */
	public static void addArea(Graphics g, int id, int x, int y, int w, int h) {
		register(g, 5, x, y, w, h, 0, null);
	}

	/** The whole view holds down the key of bit `bit`. */
	public static void addTouchKey(int bit, TouchOption option) {
		GameView v = getInstance();
		v.drawTouchItemComponent(22, 0, 0, v.getWidth(), v.getHeight(), bit, option);
	}

	// ------------------------------------------------------------------ boxes and icons

	/** A box of the given style; with an option it is also a touch area of that id and value. */
	public static void drawFrame(Graphics g, int style, int x, int y, int w, int h, int value, TouchOption option) {
		drawPlainFrame(g, style, x, y, w, h, value);
		if (option != null) {
			register(g, style, x, y, w, h, value, option);
		}
	}

	/** A box of the given style: the frame art stretched over it, or a bordered panel. */
	public static void drawPlainFrame(Graphics g, int style, int x, int y, int w, int h, int value) {
		if (frameImage != null) {
			g.drawImage(frameImage, x, y, w, h, 0, 0, frameImage.getWidth(), frameImage.getHeight());
			return;
		}
		int color = g.getColor();
		g.setColor(AppData.panelColor);
		g.fillRect(x, y, w, h);
		g.setColor(AppData.labelColor);
		g.drawRect(x, y, w, h);
		g.setColor(color);
	}

	/** An arrow icon pointing left (direction 3) or right (1, 2): the left or right half of the art. */
	public static void drawIcon(Graphics g, int id, int x, int y, Image icon, int direction, int bit) {
		if (icon != null) {
			int w = icon.getWidth() / 2;
			g.drawRegion(icon, x, y, direction == 3 ? 0 : w, 0, w, icon.getHeight());
		}
	}

	/** An arrow icon that is also the key of bit `bit`. */
	public static void drawTouchIcon(Graphics g, int id, int x, int y, Image icon, int direction, int bit, TouchOption option) {
		drawIcon(g, id, x, y, icon, direction, bit);
		int w = icon == null ? 16 : icon.getWidth();
		int h = icon == null ? 16 : icon.getHeight();
		register(g, 23, x, y, w, h, bit, option);
	}

	/** drawTouchIcon on a buffer drawn at scale times the view, so its touch area is scaled back. */
	public static void drawPointer(double scale, Graphics g, int x, int y, Image icon, int direction, int bit, TouchOption option) {
		drawIcon(g, 23, x, y, icon, direction, bit);
		int w = icon == null ? 16 : icon.getWidth();
		int h = icon == null ? 16 : icon.getHeight();
		getInstance().drawTouchItemComponent(23, (int) (x / scale), (int) (y / scale), (int) (w / scale), (int) (h / scale), bit, option);
	}
}
