/*
 * End-to-end tests of the start: registering a name on first run, recommended apps from the second
 * start, a partner app's install bonus, the support screen on a long press, and the forced update.
 * register is shared with the other test classes to get past the first-run form to the title.
 * tearDown sets the shared server's version back to 142, because one test raises it and
 * GameServer.shared keeps the same server for later tests.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import form.SubForm;
import form.TitleForm;

import main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.form.FormManager;
import ralrarex.android.ui.Canvas;
import ralrarex.android.util.SecureString;

import system.form.FriendForm;
import system.form.LineupForm;
import system.friend.ui.FriendData;

/** The start: boot, first-run name, recommended apps, forced update. */
@RunWith(NewProcess.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BootTest {
	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver();
	}

	@After
	public void tearDown() {
		driver.server.setVersion(142);
	}

	/** Registers the name asked at the first start and waits for the title. */
	static void register(Driver driver, String name) {
		// Confirms the name form, types the name into the dialog, then moves down two rows and
		// confirms to reach the title.
		assertTrue(driver.until(FriendForm.class, 15000));
		driver.key(Canvas.KEY_SELECT);
		driver.answer(name);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(TitleForm.class, 15000));
	}

	@Test
	public void firstStartTakesTheNameAndReachesTheTitle() throws Exception {
		driver.launch();
		register(driver, "Mika");
		FriendData friends = FriendData.getInstance();
		assertTrue(friends.isRegistered());
		assertEquals("Mika", SecureString.toPlainString(friends.profile.texts[0]));
		assertTrue(friends.isActive());
		// the boot authenticated, which sets the launch counter back to 30
		assertEquals(30, main.AppData.getInstance().settings.values[4]);
	}

	@Test
	public void recommendedAppsShowFromTheSecondStart() throws Exception {
		driver.launch();
		register(driver, "Nao");
		driver.restart();
		// The recommended apps appear only after a restart, then SELECT leads on to the title.
		assertTrue(driver.until(LineupForm.class, 15000));
		driver.frames(3000);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(TitleForm.class, 5000));
	}

	@Test
	public void anInstalledPartnerAppEarnsItsBonusOnce() throws Exception {
		android.content.pm.PackageInfo partner = new android.content.pm.PackageInfo();
		partner.packageName = "sweets.shop.partner";
		// Installs the partner package in the shadow package manager before launch, so the bonus
		// check finds it.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
		driver.launch();
		register(driver, "Mika");
		assertEquals(3, main.AppData.getInstance().getPremiumTickets());
		driver.restart();
		driver.toTitle();
		// Still 3 after a restart, so the bonus is not given a second time.
		assertEquals(3, main.AppData.getInstance().getPremiumTickets());
	}

	@Test
	public void aFiveSecondPressOnThePadsSiteKeyOpensSupport() throws Exception {
		driver.launch();
		register(driver, "Mika");
		driver.frames(3500);
		driver.press(30, 270, 6000);
		assertTrue(driver.until(form.SpForm.class, 3000));
	}

	@Test
	public void aNewerVersionOnTheServerStopsTheBoot() throws Exception {
		// The server reports a version above the app's, so the boot stops at a SubForm.
		driver.server.setVersion(143);
		MainActivity activity = driver.launch();
		assertTrue(driver.until(SubForm.class, 15000));
		driver.key(Canvas.KEY_SELECT);
		// After SELECT the manager's active state drops to 0, and the next started activity is the
		// app's store page.
		assertTrue(driver.until(() -> FormManager.getInstance().getActiveState() == 0, 5000));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertTrue(store.getData().toString().startsWith("market://details?id=sweets.shop"));
	}
}
