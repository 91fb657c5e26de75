package start;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.ui.Canvas;

/**
 * The start command: runs the app under Robolectric with the stand-in server and carries out the
 * steps of -Dsteps, separated by spaces, writing target/start/NN-step.png after each:
 * wait:MS, up, down, left, right, ok, soft1, soft2, back, tap:X,Y (logical pixels),
 * type:TEXT (answers a text entry; "_" stands for a space), yes, no, restart,
 * hold:KEY:MS (a key by its step name or code, held), press:X,Y:MS (a touch held), device:NAME
 * (switches to another install of that name, a new one the first time).
 * -DserverVersion=N makes the stand-in server offer version N; -Dfirst=MS is the wait before the
 * first picture; -Dpartner=true installs the partner app first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		final Driver driver = new Driver();
		driver.server.setVersion(Integer.getInteger("serverVersion", 142));
		final File dir = new File("target/start");
		// The boot is quick: its screens are taken every 100 ms while it runs.
		Thread film = new Thread(new Runnable() {
			public void run() {
				for (int i = 0; i < 15; i++) {
					try {
						Thread.sleep(100);
						if (Canvas.getInstance() != null && Canvas.getInstance().getFrame() != null) {
							driver.shot(new File(dir, String.format("boot-%02d.png", i)));
						}
					} catch (Exception e) {
						return;
					}
				}
			}
		});
		film.start();
		if (Boolean.getBoolean("partner")) {
			android.content.pm.PackageInfo partner = new android.content.pm.PackageInfo();
			partner.packageName = "sweets.shop.partner";
			org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
		}
		driver.launch();
		driver.frames(Integer.getInteger("first", 300));
		film.join();
		driver.shot(new File(dir, "00-start.png"));
		String[] steps = System.getProperty("steps", "").trim().split("\\s+");
		int n = 0;
		for (String step : steps) {
			if (step.isEmpty()) {
				continue;
			}
			String[] p = step.split(":", 2);
			switch (p[0]) {
			case "wait": driver.frames(Integer.parseInt(p[1])); break;
			case "up": case "down": case "left": case "right": case "ok": case "soft1": case "soft2": driver.key(keyCode(p[0])); break;
			case "back": Canvas.getInstance().getContext(); ((android.app.Activity) Canvas.getInstance().getContext()).onBackPressed(); driver.frames(300); break;
			case "tap": String[] xy = p[1].split(","); driver.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])); break;
			case "press": String[] at = p[1].split("[,:]"); driver.press(Integer.parseInt(at[0]), Integer.parseInt(at[1]), Integer.parseInt(at[2])); break;
			case "hold": String[] held = p[1].split(":"); driver.hold(keyCode(held[0]), Integer.parseInt(held[1])); break;
			case "device": driver.device(p[1]); break;
			case "type": driver.answer(p[1].replace('_', ' ')); break;
			case "yes": driver.answer(null); break;
			case "no": driver.answer(null, android.content.DialogInterface.BUTTON_NEGATIVE); break;
			case "restart": driver.restart(); driver.frames(3000); break;
			default: throw new IllegalArgumentException("unknown step " + step);
			}
			driver.frames(500);
			driver.shot(new File(dir, String.format("%02d-%s.png", ++n, p[0])));
			System.out.println(n + " " + step + " -> " + driver.top() + (driver.dialogShowing() ? " (dialog)" : ""));
		}
	}

	/** A key by its step name, or by its code. */
	private static int keyCode(String name) {
		switch (name) {
		case "up": return Canvas.KEY_UP;
		case "down": return Canvas.KEY_DOWN;
		case "left": return Canvas.KEY_LEFT;
		case "right": return Canvas.KEY_RIGHT;
		case "ok": return Canvas.KEY_SELECT;
		case "soft1": return Canvas.KEY_SOFT1;
		case "soft2": return Canvas.KEY_SOFT2;
		default: return Integer.parseInt(name);
		}
	}
}
