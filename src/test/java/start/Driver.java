package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import form.FormManager;
import main.MainActivity;
import ralrarex.android.form.FormBase;
import ralrarex.android.io.RecordStore;
import ralrarex.android.ui.Canvas;
import server.GameServer;

/**
 * Runs the app as a user would: launches MainActivity, lets the game thread run while the main
 * looper is idled, presses keys, taps the screen, answers dialogs and saves the screen as PNG.
 */
public class Driver {
	public final GameServer server;
	private ActivityController<MainActivity> controller;

	public Driver() throws IOException {
		server = GameServer.shared();
	}

	/** Starts the app in a new process: the singletons of an earlier run are gone. */
	public MainActivity launch() throws Exception {
		if (FormManager.getInstance() != null) {
			FormManager.getInstance().finish();
			frames(200);
		}
		for (String name : new String[] {"main.AppData", "form.FormManager", "surface.SurfaceManager", "surface.GameView",
				"surface.TouchEffectManager", "system.billing.MyBilling", "system.friend.MyFriend", "system.lineup.MyLineup",
				"system.install.MyInstall", "system.surface.GameBanner", "ralrarex.android.ui.SoundPlayer",
				"ralrarex.android.system.RalrarexBase"}) {
			Field f = Class.forName(name).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		Field pad = Class.forName("surface.GamePad").getDeclaredField("s_instance");
		pad.setAccessible(true);
		pad.set(null, null);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	/** Ends the app and starts it again; its files stay. */
	public void restart() throws Exception {
		FormManager.getInstance().finish();
		frames(300);
		controller.pause().stop().destroy();
		launch();
	}

	/** Removes the app with its files and installs it afresh. */
	public void reinstall() throws Exception {
		FormManager.getInstance().finish();
		frames(300);
		controller.pause().stop().destroy();
		RecordStore.clear();
		launch();
	}

	private String device = "first";

	/** Puts this install aside and brings back the one of that name, or a new one: another device. */
	public void device(String name) throws Exception {
		FormManager.getInstance().finish();
		frames(300);
		controller.pause().stop().destroy();
		File files = ralrarex.android.ui.IApplication.getInstance().getFilesDir();
		files.renameTo(new File(files.getParentFile(), "device-" + device));
		new File(files.getParentFile(), "device-" + name).renameTo(files);
		device = name;
		launch();
	}

	/** Runs past the recommended apps to the title. */
	public void toTitle() {
		if (until(() -> top() instanceof system.form.LineupForm || top() instanceof form.TitleForm, 15000)
				&& top() instanceof system.form.LineupForm) {
			frames(3000);
			key(ralrarex.android.ui.Canvas.KEY_SELECT);
		}
		until(form.TitleForm.class, 10000);
		frames(3500);
	}

	/** The user leaves for another app and comes back. */
	public void leaveAndReturn() {
		controller.pause().resume();
		frames(300);
	}

	/** Lets the game run for ms milliseconds. */
	public void frames(int ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs until the condition holds; false when it did not within ms milliseconds. */
	public boolean until(BooleanSupplier condition, int ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			frames(20);
			if (condition.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	public FormBase top() {
		FormManager manager = FormManager.getInstance();
		return manager == null ? null : manager.getCurrentForm();
	}

	/** Runs until the top form is of this class, and a little longer, for it to start. */
	public boolean until(Class<?> form, int ms) {
		boolean shown = until(() -> form.isInstance(top()) && !dialogShowing(), ms);
		frames(300);
		return shown;
	}

	/** Holds a key down for ms milliseconds. */
	public void hold(int code, int ms) {
		Canvas.getInstance().pressKey(code);
		frames(ms);
		Canvas.getInstance().releaseKey(code);
		frames(250);
	}

	public void key(int code) {
		Canvas.getInstance().clickKey(code);
		frames(250);
	}

	/** A tap at x, y of the screen, in the game's logical pixels. */
	public void tap(int x, int y) {
		press(x, y, 150);
	}

	/** A touch at x, y of the screen, in the game's logical pixels, held for ms milliseconds. */
	public void press(int x, int y, int ms) {
		Canvas canvas = Canvas.getInstance();
		float vx = x * (float) canvas.getWidth() / Canvas.getCanvasWidth();
		float vy = y * (float) canvas.getHeight() / canvas.getCanvasHeight();
		long now = SystemClock.uptimeMillis();
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		frames(ms);
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, vx, vy, 0));
		frames(250);
	}

	public boolean dialogShowing() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	/** Answers the dialog on screen: types text into its field, if any, and presses a button. */
	public void answer(String text, int button) {
		until(this::dialogShowing, 5000);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText field = find(dialog.getWindow().getDecorView());
		if (field != null && text != null) {
			field.setText(text);
		}
		dialog.getButton(button).performClick();
		frames(300);
	}

	public void answer(String text) {
		answer(text, DialogInterface.BUTTON_POSITIVE);
	}

	private static EditText find(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The screen as a PNG file. */
	public void shot(File file) throws IOException {
		Bitmap frame = Canvas.getInstance().getFrame();
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
