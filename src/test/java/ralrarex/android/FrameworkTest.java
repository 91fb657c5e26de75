/*
 * Robolectric tests of the ralrarex framework: records that outlive an activity, the form stack,
 * per-frame key sampling, touch dispatch, graphics transforms and clipping, text formats and
 * icons, stream and property round trips, a blocking dialog and the HTTP error status. setUp
 * builds an IApplication activity, wires the Canvas view and input, and installs one 240x240
 * Surface through a Surfaces manager. Form hooks write to a static log, so a test can check the
 * order in which the manager calls them. Each test starts from a cleared log and a freshly wired
 * canvas.
 */
package ralrarex.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import data.ItemData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import surface.GameView;

import ralrarex.android.form.FormBase;
import ralrarex.android.form.FormManager;
import ralrarex.android.io.ConnectionException;
import ralrarex.android.io.Http;
import ralrarex.android.io.RecordStore;
import ralrarex.android.surface.SurfaceBase;
import ralrarex.android.surface.SurfaceManagerBase;
import ralrarex.android.surface.TouchEvent;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Dialog;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.TextFormat;
import ralrarex.android.ui.TextLayout;
import ralrarex.android.util.Property;
import ralrarex.android.util.StreamUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTest {
	/**
	 * Static, because the static nested LogForm writes to it; setUp clears it, so each test sees
	 * only its own calls.
	 */
	static final List<String> log = new ArrayList<String>();

	/**
	 * Every hook appends "name.hook" to the log and, where it returns a flag, returns true, so the
	 * log records exactly which hooks ran and in what order.
	 */
	static class LogForm extends FormBase {
		final String name;

		LogForm(String name) {
			super(9);
			this.name = name;
		}

		@Override public boolean update() { log.add(name + ".update"); return true; }
		@Override public boolean processInput() { log.add(name + ".input"); return true; }
		@Override public void paint(Graphics g) { log.add(name + ".paint"); }
		@Override public boolean isReady() { log.add(name + ".ready"); return true; }
		@Override public void reset() { log.add(name + ".reset"); }
	}

	/**
	 * A plain subclass, so a test can create its own manager with new.
	 */
	static class Manager extends FormManager {
	}

	/**
	 * Paints the current manager's forms and then a touch component at 10,10, 20 by 20, bound to
	 * KEY_SELECT, so the touch test has a target.
	 */
	static class Surface extends SurfaceBase {
		final List<Integer> actions = new ArrayList<Integer>();

		@Override public void paint(Graphics g) {
			FormManager.getInstance().paint(g);
			drawTouchItemComponent(7, 10, 10, 20, 20, Canvas.KEY_SELECT, null);
		}

		/**
		 * HOLD is skipped so the recorded list does not depend on how long a touch lasts.
		 */
		@Override protected void onTouch(TouchEvent e) {
			if (e.action != TouchEvent.HOLD) {
				actions.add(e.action);
			}
		}
	}

	/**
	 * Its update does nothing, so the surfaces change only through the test.
	 */
	static class Surfaces extends SurfaceManagerBase {
		@Override public void update() {
		}
	}

	IApplication app;
	Surface surface;

	@Before
	public void setUp() {
		log.clear();
		app = Robolectric.buildActivity(IApplication.class).setup().get();
		Canvas canvas = Canvas.getInstance();
		canvas.setupView();
		canvas.setupInput();
		Surfaces surfaces = new Surfaces();
		surface = new Surface();
		// The touch component spans 10 to 30, so 15,15 falls inside it and 100,100 falls outside.
		surface.setSize(240, 240);
		surfaces.surfaces.add(surface);
		canvas.setSurfaceManager(surfaces);
	}

	@Test
	public void recordSurvivesRestart() throws Exception {
		RecordStore store = RecordStore.open(0);
		store.addRecord();
		store.setRecord(0, new byte[] {1, 2, 3});
		// The store is closed and a second activity is built before the read, so the bytes must
		// come back from storage rather than from memory.
		RecordStore.close();
		Robolectric.buildActivity(IApplication.class).setup();
		assertArrayEquals(new byte[] {1, 2, 3}, RecordStore.read(0, 0));
		RecordStore.clear();
		assertEquals(0, RecordStore.open(0).getRecordCount());
	}

	@Test
	public void formStackRunsTopFormAndPaintsAll() {
		FormManager manager = new Manager();
		LogForm a = new LogForm("a");
		manager.showSub(a);
		manager.update();
		manager.update();
		a.switchTo(new LogForm("b"));
		manager.update();
		// Only the first update of a new form calls its update hook; later frames give it only
		// input and paint. After b is pushed, only b gets input, but a and b are both painted,
		// bottom first.
		assertEquals(List.of("a.update", "a.input", "a.paint", "a.input", "a.paint",
				"b.update", "b.input", "a.paint", "b.paint"), log);
		log.clear();
		manager.getCurrentForm().close();
		manager.update();
		manager.change(new LogForm("c"));
		manager.update();
		// Closing b resets a and asks b whether it is ready, then a runs again. change(c) asks a
		// whether it is ready before c starts, and a is no longer open afterwards.
		assertEquals(List.of("a.reset", "b.ready", "a.input", "a.paint", "a.ready", "c.update", "c.input", "c.paint"), log);
		assertFalse(a.isOpen());
	}

	@Test
	public void keysAreSampledPerFrame() {
		Canvas canvas = Canvas.getInstance();
		canvas.pressKey(Canvas.KEY_UP);
		canvas.releaseKey(Canvas.KEY_UP);
		canvas.updateKeys();
		// A press and release within one frame still reads as pressed on the next sample.
		assertTrue(canvas.isKeyPressed(Canvas.KEY_UP));
		canvas.updateKeys();
		assertFalse(canvas.isKeyDown(Canvas.KEY_UP));
		// One frame later the key is no longer down, and keyUp reports the release.
		assertTrue(canvas.keyUp(Canvas.KEY_UP));
		canvas.pressKey(Canvas.KEY_DOWN);
		int repeats = 0;
		for (int frame = 0; frame < 14; frame++) {
			canvas.updateKeys();
			repeats += canvas.isRepeated(Canvas.KEY_DOWN) ? 1 : 0;
		}
		// Holding DOWN for 14 sampled frames yields 3 repeats, and the key no longer counts as
		// newly pressed after its first frame.
		assertEquals(3, repeats);
		assertFalse(canvas.isKeyPressed(Canvas.KEY_DOWN));
	}

	@Test
	public void touchesReachTheComponentUnderThem() {
		Canvas canvas = Canvas.getInstance();
		// Lays out the view at 240x320; the raw MotionEvents below use view coordinates.
		canvas.layout(0, 0, 240, 320);
		FormManager manager = new Manager();
		manager.showSub(new LogForm("a"));
		manager.update();
		canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 15, 15, 0));
		canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 16, 16, 0));
		canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 15, 15, 0));
		canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
		canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Touches are only queued until pollEvents delivers them. The expected list has a click
		// for the first press and release inside the box, and ends in a cancel after the second
		// press moves to 100,100, outside it.
		canvas.getSurfaceManager().pollEvents();
		assertEquals(List.of(TouchEvent.PRESS, TouchEvent.CLICK, TouchEvent.RELEASE, TouchEvent.PRESS, TouchEvent.CANCEL), surface.actions);
	}

	@Test
	public void graphicsPlacesByOriginTranslateAndScale() {
		Image image = Image.createImage(100, 100);
		Graphics g = image.createGraphics();
		Canvas.getInstance().prepare(g);
		g.setOrigin(10, 0);
		g.setTranslate(0, 5);
		g.setScale(200);
		g.setColor(255, 0, 0);
		g.fillRect(1, 1, 2, 2);
		Bitmap b = image.getBitmap();
		// With this origin, translate and scale, the rect at 1,1 covers pixel 23,13 but not 21,13.
		assertEquals(Color.RED, b.getPixel(23, 13));
		assertEquals(0, b.getPixel(21, 13));
		g.setClip(0, 0, 1, 1);
		g.fillRect(5, 5, 5, 5);
		// After clipping to one unit, a rect at 5,5 leaves 35,25 untouched.
		assertEquals(0, b.getPixel(35, 25));
	}

	/** The rightmost column of the image that holds a drawn pixel. */
	private static int right(Image image) {
		for (int x = image.getWidth() - 1; x >= 0; x--) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (image.getBitmap().getPixel(x, y) != 0) {
					return x;
				}
			}
		}
		// A blank image gives -1, so the comparisons below still work.
		return -1;
	}

	@Test
	public void textFormatsAndArrowIconsDrawAsAsked() {
		Image plain = Image.createImage(240, 40);
		Image spaced = Image.createImage(240, 40);
		for (Image image : new Image[] {plain, spaced}) {
			Graphics g = image.createGraphics();
			Canvas.getInstance().prepare(g);
			TextLayout.draw(TextFormat.parse(image == plain ? "10" : "10,,+6"), g, "llll", 0, 0, 240, 40, Color.BLACK, 0, 0);
		}
		// The format with the extra field draws the same four letters ending at least 15 px
		// further right than the plain format.
		assertTrue(right(spaced) >= right(plain) + 15);

		Image arrows = Image.createImage(16, 16);
		Graphics art = arrows.createGraphics();
		Canvas.getInstance().prepare(art);
		art.setColor(0, 0, 255);
		art.fillRect(0, 0, 16, 16);
		Image left = Image.createImage(16, 16);
		Graphics g = left.createGraphics();
		Canvas.getInstance().prepare(g);
		GameView.drawIcon(g, 1, 0, 0, arrows, 3, 16);
		// On a 16 px canvas filled from a solid 16x16 source, the drawn icon's rightmost column is
		// 7.
		assertEquals(7, right(left));
	}

	@Test
	public void streamsAndPropertiesRoundTrip() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamUtil.writeBytes(out, null, true);
		StreamUtil.writeString(out, "店");
		StreamUtil.writeLong(out, -5L);
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		// A null written with the flag true reads back as null, not as an empty array.
		assertNull(StreamUtil.readBytes(in));
		assertEquals("店", StreamUtil.readString(in));
		assertEquals(-5L, StreamUtil.readLong(in));

		Property old = new Property(new String[] {"date"}, new int[] {0}, new int[] {3}, new Object[] {0}, null);
		old.ints = new int[] {3, 5, 2};
		out.reset();
		old.write(out);
		Property now = new Property(new String[] {"date", "name", "level"}, new int[] {0, 1, 0}, new int[] {3, 1, 1},
				new Object[] {0, "shop", 7}, new Object[] {null, null, new int[] {0, 5}});
		now.load(out.toByteArray());
		now.decode();
		// The old record's three ints are kept, one more int is appended as 5, and the new string
		// field gets "shop".
		assertArrayEquals(new int[] {3, 5, 2, 5}, now.ints);
		assertEquals("shop", now.strings[0]);

		out.reset();
		new ItemData(3).write(out);
		ItemData item = new ItemData(0);
		item.read(new ByteArrayInputStream(out.toByteArray()));
		// An ItemData written as 3 and read into one made as 0 gets price 800000.
		assertEquals(800000, item.price);
	}

	@Test
	public void dialogBlocksUntilAnswered() throws Exception {
		final int[] answer = {-1};
		Thread game = new Thread(new Runnable() {
			public void run() {
				Dialog dialog = new Dialog(Dialog.YES_NO, "t");
				dialog.setMessage("a<br>b");
				// show() blocks this thread until the user answers, so it must not run on the test
				// thread that idles the main looper.
				answer[0] = dialog.show();
			}
		});
		game.start();
		AlertDialog shown = null;
		// Idles the main looper for up to about two seconds until the dialog appears.
		for (int i = 0; i < 200 && shown == null; i++) {
			org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
			shown = (AlertDialog) ShadowDialog.getLatestDialog();
			Thread.sleep(10);
		}
		// The game thread is still blocked here, since no button has been pressed yet.
		assertEquals(-1, answer[0]);
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
		game.join(2000);
		assertEquals(Dialog.BUTTON_YES, answer[0]);
	}

	@Test
	public void httpKeepsTheStatusOfAFailedRequest() throws Exception {
		// Port 0 lets the system pick a free port. /ok answers 200 and any other path answers 500,
		// both with the body "ok".
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "ok".getBytes();
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			assertEquals("ok", new String(Http.request(base + "/ok", "x".getBytes(), true)));
			// The POST with body "x" succeeds and leaves no error.
			assertEquals(0, Http.getError());
			try {
				Http.request(base + "/bad", null, false);
				fail();
			} catch (ConnectionException e) {
				// A 500 throws ConnectionException, and both Http and the exception keep 500 as
				// the last status.
				assertEquals(500, Http.getLastStatus());
				assertEquals(500, ConnectionException.getLastCode());
			}
		} finally {
			// Stopped in finally, so a failed assertion does not leave the port open.
			server.stop(0);
		}
	}
}
