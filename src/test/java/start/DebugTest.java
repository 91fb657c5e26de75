package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import form.DebugForm;
import form.GameForm;
import form.HomeForm;

import java.lang.reflect.Field;

import main.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.ui.Canvas;

/** The debug menu and the home screen, opened from the shop's menu. */
@RunWith(NewProcess.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebugTest {
	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver();
		driver.launch();
		BootTest.register(driver, "Mika");
		driver.frames(3500);
		ShopTest.newGame(driver, "Yummy");
	}

	/** Opens the shop menu's row that many rows up from the top (it wraps to the bottom). */
	private void menuFromBottom(int up) {
		driver.key(Canvas.KEY_SOFT1);
		for (int i = 0; i < up; i++) {
			driver.key(Canvas.KEY_UP);
		}
		driver.key(Canvas.KEY_SELECT);
		driver.frames(500);
	}

	@Test
	public void theDebugMenuChangesMoneyAndTimeAndTurnsPages() throws Exception {
		menuFromBottom(4);
		assertTrue(driver.top() instanceof DebugForm);
		long money = AppData.getInstance().getMoney();
		for (int i = 0; i < 4; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.key(Canvas.KEY_RIGHT);
		assertEquals(money + 50000, AppData.getInstance().getMoney());
		long offset = GameForm.timeOffset;
		for (int i = 0; i < 8; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.key(Canvas.KEY_SELECT);
		assertEquals(offset + 24L * 60 * 60 * 1000, GameForm.timeOffset);
		for (int i = 0; i < 12; i++) {
			driver.key(Canvas.KEY_UP);
		}
		driver.key(Canvas.KEY_RIGHT);
		Field page = DebugForm.class.getDeclaredField("pageIndex");
		page.setAccessible(true);
		assertEquals(1, page.getInt(driver.top()));
		driver.key(Canvas.KEY_SOFT2);
		assertTrue(driver.until(GameForm.class, 3000));
	}

	@Test
	public void theHomeScreenMovesItsSpriteAndGoesBack() {
		menuFromBottom(5);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(HomeForm.class, 3000));
		int x = AppData.getInstance().gameData.values[5];
		driver.hold(Canvas.KEY_RIGHT, 1000);
		assertTrue(AppData.getInstance().gameData.values[5] > x);
		driver.key(Canvas.KEY_SOFT2);
		assertTrue(driver.until(GameForm.class, 3000));
	}
}
