package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import form.DebugForm;
import form.GameForm;
import form.HomeForm;
import form.SpForm;

import java.lang.reflect.Field;
import java.util.Calendar;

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
		driver = ShopTest.toShop();
	}

	/** Opens this row of the shop's menu: 8 home, 9 debug. */
	private void open(int row) {
		ShopTest.openMenu(driver, row);
		driver.frames(500);
	}

	@Test
	public void theDebugMenuChangesMoneyAndTimeAndTurnsPages() throws Exception {
		open(9);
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

	/** Flips the switch on this row of this page of the debug menu, and goes back to the shop. */
	private void flip(int page, int row) {
		ShopTest.debug(driver, page, row, Canvas.KEY_RIGHT);
		assertTrue(driver.until(GameForm.class, 3000));
	}

	@Test
	public void theDebugSwitchesTakeEffect() throws Exception {
		// 全曜日ﾎﾞｰﾅｽ解放 opens every weekday's special
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(AppData.currentTime());
		boolean monday = today.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
		assertEquals(monday, AppData.isSpecialOpenFirst());
		flip(1, 2);
		assertTrue(AppData.isSpecialOpenFirst());
		// 全画像を描画しない leaves the shop's plain backdrop
		int backdrop = android.graphics.Color.rgb(250, 236, 214);
		flip(2, 8);
		driver.frames(500);
		android.graphics.Bitmap frame = Canvas.getInstance().getFrame();
		int same = 0;
		for (int x = 0; x < frame.getWidth(); x += 8) {
			same += frame.getPixel(x, frame.getHeight() / 4) == backdrop ? 1 : 0;
		}
		assertEquals(frame.getWidth() / 8 + (frame.getWidth() % 8 > 0 ? 1 : 0), same);
		// the support screen and its error row come up over a failure in the game loop
		GameForm.hallEntries.addElement(null);
		assertTrue(driver.until(SpForm.class, 5000));
		Field report = SpForm.class.getDeclaredField("errorReport");
		report.setAccessible(true);
		assertTrue(((String) report.get(driver.top())).contains("NullPointerException"));
		// kept for the report's send
		assertEquals(report.get(driver.top()), AppData.getInstance().systemData.texts[6]);
	}

	@Test
	public void theHomeScreenMovesItsSpriteAndGoesBack() {
		open(8);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(HomeForm.class, 3000));
		int x = AppData.getInstance().gameData.values[5];
		driver.hold(Canvas.KEY_RIGHT, 1000);
		assertTrue(AppData.getInstance().gameData.values[5] > x);
		// the menu popup closes with its いいえ
		driver.key(Canvas.KEY_SOFT2);
		assertTrue(driver.until(form.SubForm.class, 3000));
		driver.key(Canvas.KEY_SOFT1);
		assertTrue(driver.until(HomeForm.class, 3000));
		driver.key(Canvas.KEY_SOFT1);
		assertTrue(driver.until(GameForm.class, 3000));
	}
}
