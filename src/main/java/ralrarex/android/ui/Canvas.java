package ralrarex.android.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.LinkedList;

import ralrarex.android.surface.SurfaceManagerBase;

/**
 * The game's screen and input. The game thread paints a frame into a back bitmap of logical
 * pixels (the short side is 240) and presents it; the view shows the last presented frame scaled
 * to its size. Keys are bits (LEFT 65536, UP 131072, RIGHT 262144, DOWN 524288, SELECT 1048576,
 * soft keys 2097152 and 4194304); their state is sampled once per frame by updateKeys(). Touches
 * are queued in logical pixels for the surfaces to take in pollEvents.
 */
public class Canvas extends View {
	public static final int KEY_LEFT = 65536;
	public static final int KEY_UP = 131072;
	public static final int KEY_RIGHT = 262144;
	public static final int KEY_DOWN = 524288;
	public static final int KEY_SELECT = 1048576;
	public static final int KEY_SOFT1 = 2097152;
	public static final int KEY_SOFT2 = 4194304;

	/** Frames a key is held before it repeats, and the frames between repeats. */
	private static final int REPEAT_DELAY = 8;
	private static final int REPEAT_RATE = 3;

	private static Canvas instance;

	private final IApplication app;
	private SurfaceManagerBase surfaceManager;
	private int width = 240;
	private int height = 320;
	private Bitmap back;
	private Bitmap front;
	private Graphics graphics;
	private final Object frameLock = new Object();
	private final Paint blitPaint = new Paint();
	private int margin = -1;
	private int[] viewport;
	private boolean inputEnabled;
	private boolean animating;
	private int displayMode;
	private String leftLabel = "";
	private String rightLabel = "";

	private int held;
	private int latched;
	private int frameDown;
	private int previous;
	private int pressed;
	private int released;
	private int repeated;
	private final int[] holdFrames = new int[32];

	/** Queued touches: {action, pointerId, x, y} in logical pixels. */
	private final LinkedList<int[]> touches = new LinkedList<int[]>();

	Canvas(IApplication app) {
		super(app);
		this.app = app;
		instance = this;
		setFocusable(true);
		setFocusableInTouchMode(true);
		measureLogical(app.getResources().getDisplayMetrics().widthPixels, app.getResources().getDisplayMetrics().heightPixels);
	}

	public static Canvas getInstance() {
		return instance;
	}

	// ---------------------------------------------------------------- size and layout

	private void measureLogical(int physicalWidth, int physicalHeight) {
		int shortSide = Math.max(1, Math.min(physicalWidth, physicalHeight));
		width = Math.max(1, physicalWidth * 240 / shortSide);
		height = Math.max(1, physicalHeight * 240 / shortSide);
	}

	/** The logical width of the screen. */
	public static int getCanvasWidth() {
		return instance.width;
	}

	public int getCanvasHeight() {
		return height;
	}

	/** The logical height the game may use. */
	public int getViewHeight() {
		return height;
	}

	/** Takes the size the view now has, before the surfaces are laid out. */
	public void beginLayout() {
		if (getWidth() > 0 && getHeight() > 0) {
			measureLogical(getWidth(), getHeight());
		}
		if (viewport != null && (viewport[2] != width || viewport[3] != height)) {
			viewport = null;
		}
	}

	public boolean hasMargin() {
		return margin >= 0;
	}

	/** Room kept free below the game, in logical pixels: none when the app has the screen. */
	public int getMargin() {
		if (margin < 0) {
			margin = 0;
		}
		return margin;
	}

	public boolean isViewportBuilt() {
		return viewport != null;
	}

	public void buildViewport() {
		viewport = new int[] {0, 0, width, height};
	}

	/** Whether the back bitmap has the logical size. */
	public boolean isSized() {
		synchronized (frameLock) {
			return back != null && back.getWidth() == width && back.getHeight() == height;
		}
	}

	public void resize() {
		synchronized (frameLock) {
			back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			front = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			graphics = new Graphics(back);
		}
	}

	public boolean isFullScreen() {
		return (app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	/** The status bar's height in logical pixels. */
	public int getStatusBarHeight() {
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		int pixels = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
		return pixels * 240 / Math.max(1, Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
	}

	public void setSurfaceManager(SurfaceManagerBase manager) {
		surfaceManager = manager;
	}

	public SurfaceManagerBase getSurfaceManager() {
		return surfaceManager;
	}

	/** Sizes the back bitmap to the screen. */
	public void setupView() {
		beginLayout();
		if (!isSized()) {
			resize();
		}
	}

	/** From here on keys and touches reach the game. */
	public void setupInput() {
		inputEnabled = true;
		app.getHandler().post(new Runnable() {
			public void run() {
				requestFocus();
			}
		});
	}

	/** Lays the surfaces out on the screen. */
	public void setupSurface() {
		if (surfaceManager != null) {
			surfaceManager.update();
		}
	}

	// ---------------------------------------------------------------- frames

	/** Paints a frame through the surface manager and shows it. */
	public void render() {
		synchronized (frameLock) {
			if (!isSized()) {
				resize();
			}
			graphics.reset(0, 0, width, height);
			back.eraseColor(background);
			if (surfaceManager != null) {
				surfaceManager.paint(graphics);
			} else {
				back.eraseColor(Color.BLACK);
			}
			present();
		}
	}

	private void present() {
		new android.graphics.Canvas(front).drawBitmap(back, 0, 0, null);
		postInvalidate();
	}

	/** Paints at once, outside the frame, when the surfaces are ready for it. */
	public static void repaintAll() {
		Canvas canvas = instance;
		if (canvas == null || canvas.surfaceManager == null) {
			return;
		}
		synchronized (canvas.frameLock) {
			if (!canvas.isSized()) {
				canvas.resize();
			}
			canvas.graphics.reset(0, 0, canvas.width, canvas.height);
			canvas.surfaceManager.paintIfReady(canvas.graphics);
			canvas.present();
		}
	}

	private volatile int background = Color.BLACK;

	/** The colour behind the surfaces; any thread may set it. */
	@Override
	public void setBackgroundColor(int color) {
		background = color;
	}

	/** A copy of the frame on screen. */
	public Bitmap getFrame() {
		synchronized (frameLock) {
			return front == null ? null : front.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	@Override
	protected void onDraw(android.graphics.Canvas c) {
		synchronized (frameLock) {
			if (front != null) {
				blitPaint.setFilterBitmap(!lowResolution);
				c.drawBitmap(front, new Rect(0, 0, front.getWidth(), front.getHeight()), new Rect(0, 0, getWidth(), getHeight()), blitPaint);
			}
		}
	}

	private boolean lowResolution;

	/** On small screens the frame is enlarged without smoothing. */
	public void setLowResolution(boolean low) {
		lowResolution = low;
	}

	/** Resets an off-screen Graphics to its whole bitmap for a frame drawn into it. */
	public Graphics prepare(Graphics g) {
		g.reset(0, 0, g.getBitmap().getWidth(), g.getBitmap().getHeight());
		return g;
	}

	/** Ends drawing into an off-screen Graphics, leaving it clean for the next frame. */
	public void end(Graphics g) {
		prepare(g);
	}

	public void setAnimating(boolean on) {
		animating = on;
	}

	public boolean isAnimating() {
		return animating;
	}

	/** Lets the screen turn with the device, or keeps it upright. */
	public void setRotationEnabled(final boolean enabled) {
		app.getHandler().post(new Runnable() {
			public void run() {
				app.setRequestedOrientation(enabled ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		});
	}

	/** The display option bits chosen in the settings. */
	public void setDisplayMode(int bits) {
		displayMode = bits;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	// ---------------------------------------------------------------- soft keys and outside

	public void setSoftLabels(String left, String right) {
		leftLabel = left == null ? "" : left;
		rightLabel = right == null ? "" : right;
	}

	public String getLeftLabel() {
		return leftLabel;
	}

	public String getRightLabel() {
		return rightLabel;
	}

	/** Opens a page or store link outside the app. */
	public static boolean openUrl(final String url) {
		final IApplication app = IApplication.getInstance();
		if (url == null || app == null) {
			return false;
		}
		app.getHandler().post(new Runnable() {
			public void run() {
				try {
					app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return true;
	}

	/** Shows a long text and waits until it is closed. */
	public void showText(String text) {
		Dialog dialog = new Dialog(Dialog.INFO, "");
		dialog.setMessage(text);
		dialog.show();
	}

	// ---------------------------------------------------------------- keys

	public synchronized void pressKey(int code) {
		held |= code;
		latched |= code;
	}

	public synchronized void releaseKey(int code) {
		held &= ~code;
	}

	/** A press and release within one frame. */
	public synchronized void clickKey(int code) {
		latched |= code;
	}

	/** Samples the keys for the frame about to run. */
	public synchronized void updateKeys() {
		frameDown = inputEnabled ? (held | latched) : 0;
		latched = 0;
		pressed = frameDown & ~previous;
		released = previous & ~frameDown;
		repeated = 0;
		for (int bit = 0; bit < 32; bit++) {
			if ((frameDown & (1 << bit)) == 0) {
				holdFrames[bit] = 0;
				continue;
			}
			int frames = holdFrames[bit]++;
			if (frames == 0 || (frames >= REPEAT_DELAY && (frames - REPEAT_DELAY) % REPEAT_RATE == 0)) {
				repeated |= 1 << bit;
			}
		}
		previous = frameDown;
	}

	public synchronized boolean isKeyDown(int code) {
		return (frameDown & code) != 0;
	}

	public synchronized boolean isKeyPressed(int code) {
		return (pressed & code) != 0;
	}

	public synchronized boolean isRepeated(int code) {
		return (repeated & code) != 0;
	}

	/** Released in this frame. */
	public synchronized boolean keyUp(int code) {
		return (released & code) != 0;
	}

	public synchronized void clearKeys() {
		held = latched = frameDown = previous = pressed = released = repeated = 0;
		java.util.Arrays.fill(holdFrames, 0);
	}

	public synchronized void clearKey(int code) {
		held &= ~code;
		latched &= ~code;
		frameDown &= ~code;
		previous &= ~code;
		pressed &= ~code;
		released &= ~code;
		repeated &= ~code;
	}

	// ---------------------------------------------------------------- touches

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!inputEnabled || getWidth() == 0 || getHeight() == 0) {
			return true;
		}
		int action = e.getActionMasked();
		synchronized (touches) {
			for (int i = 0; i < e.getPointerCount(); i++) {
				boolean own = i == e.getActionIndex();
				int kind;
				if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_POINTER_DOWN && own)) {
					kind = MotionEvent.ACTION_DOWN;
				} else if (action == MotionEvent.ACTION_UP || (action == MotionEvent.ACTION_POINTER_UP && own)) {
					kind = MotionEvent.ACTION_UP;
				} else if (action == MotionEvent.ACTION_CANCEL) {
					kind = MotionEvent.ACTION_CANCEL;
				} else {
					kind = MotionEvent.ACTION_MOVE;
				}
				touches.add(new int[] {kind, e.getPointerId(i),
						(int) (e.getX(i) * width / getWidth()), (int) (e.getY(i) * height / getHeight())});
			}
		}
		return true;
	}

	/** The oldest queued touch {action, pointerId, x, y} (MotionEvent actions), or null. */
	public int[] pollTouch() {
		synchronized (touches) {
			return touches.poll();
		}
	}

	/** Drops queued touches and lets the surfaces cancel the ones in progress. */
	public void resetTouch() {
		synchronized (touches) {
			touches.clear();
		}
		if (surfaceManager != null) {
			surfaceManager.cancelTouches();
		}
	}
}
