/*
 * Tests the title screen, new games, the shop's options and manual, and quitting with a save and
 * continuing, and holds static helpers the other test classes use to reach and drive the shop.
 * Each helper sends only keys and dialog answers through a Driver and waits for the form it
 * expects, so it must be called from the screen its comment names: newGame from the title,
 * openMenu and debug from the shop. setUp and toShop launch and register the same way, and toShop
 * also starts a new game.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import form.GameForm;
import form.RankForm;
import form.SubForm;
import form.TitleForm;

import main.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.form.FormManager;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.IApplication;

import system.form.LineupForm;

/** The title, a new game, the shop, options, quit with save and continue. */
@RunWith(NewProcess.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver();
		driver.launch();
		BootTest.register(driver, "Mika");
		// The same wait after registering as in toShop, before the title menu gets keys.
		driver.frames(3500);
	}

	/** From the title: a new game under this name (null keeps the name offered). */
	static void newGame(Driver driver, String name) {
		// Selecting the title's first row starts a new game; the name dialog is then answered with
		// the given text.
		driver.key(Canvas.KEY_SELECT);
		driver.answer(name);
		assertTrue(driver.until(GameForm.class, 10000));
	}

	/** A new user's first start, up to their new shop "Yummy". */
	static Driver toShop() throws Exception {
		// A new Driver for every call, so callers in other classes each get a freshly launched
		// app.
		Driver driver = new Driver();
		driver.launch();
		BootTest.register(driver, "Mika");
		driver.frames(3500);
		newGame(driver, "Yummy");
		return driver;
	}

	/** Opens this row of the shop's menu. */
	static void openMenu(Driver driver, int row) {
		driver.key(Canvas.KEY_SOFT1);
		// Rows are counted by DOWN presses from the top, so the numbers callers pass (2 peddling,
		// 9 debug) depend on the menu's order.
		for (int i = 0; i < row; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.key(Canvas.KEY_SELECT);
	}

	/** The rows of the list on top. */
	static String[] rows(Driver driver) throws Exception {
		// SubForm's private rows field is read by reflection; Field.get throws
		// IllegalArgumentException when the form on top is not a SubForm.
		java.lang.reflect.Field rows = SubForm.class.getDeclaredField("rows");
		rows.setAccessible(true);
		return (String[]) rows.get(driver.top());
	}

	/** Leaves the app from the shop with the back key, saying yes to the save. */
	static void quitWithSave(Driver driver) {
		IApplication.getInstance().onBackPressed();
		// The first back press must bring up a SubForm before the second is sent; the dialog that
		// follows is answered with null.
		assertTrue(driver.until(SubForm.class, 3000));
		IApplication.getInstance().onBackPressed();
		driver.answer(null);
	}

	/**
	 * Opens the debug menu from the shop, goes to the page and row, presses the key there and
	 * leaves the menu again.
	 */
	static void debug(Driver driver, int page, int row, int key) {
		openMenu(driver, 9);
		driver.frames(500);
		for (int i = 0; i < page; i++) {
			driver.key(Canvas.KEY_RIGHT);
		}
		for (int i = 0; i < row; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.key(key);
		// SOFT2 leaves the debug menu, so callers wait for GameForm afterwards.
		driver.key(Canvas.KEY_SOFT2);
	}

	/** Restarts the app and waits for the title, past the recommended apps. */
	private void restart() throws Exception {
		driver.restart();
		// After a restart the lineup form comes first; SELECT moves past it to the title.
		assertTrue(driver.until(LineupForm.class, 15000));
		driver.frames(3000);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(TitleForm.class, 10000));
		driver.frames(3500);
	}

	@Test
	public void aNewGameOpensTheShopUnderTheNameTyped() {
		newGame(driver, "Yummy");
		assertEquals("Yummy", AppData.getInstance().getShopName());
	}

	@Test
	public void aNewGameKeepsTheNameOfferedWhenNoneIsTyped() {
		newGame(driver, null);
		// The name offered when null is passed to the dialog.
		assertEquals("ニッコリ菓子店", AppData.getInstance().getShopName());
	}

	@Test
	public void customersBuyAndTheMoneyRises() {
		newGame(driver, "Yummy");
		// A new shop starts with no money; the first sale raises it.
		assertEquals(0, AppData.getInstance().getMoney());
		assertTrue(driver.until(() -> AppData.getInstance().getMoney() > 0, 40000));
	}

	@Test
	public void theTitleMenuOpensTheRankingWhoseBackKeyWorksAfterAPopup() {
		// Without a save, the ranking is two rows below the title's first row.
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(RankForm.class, 5000));
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(SubForm.class, 5000));
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(RankForm.class, 3000));
		// A popup closed on the ranking leaves its back label, which must still return to the
		// title.
		assertEquals("戻る", Canvas.getInstance().getRightLabel());
		driver.key(Canvas.KEY_SOFT2);
		assertTrue(driver.until(TitleForm.class, 3000));
		assertEquals("終了", Canvas.getInstance().getRightLabel());
	}

	@Test
	public void aSecondNewGameAfterARestartOpensTheShopWithItsStartingStaff() throws Exception {
		newGame(driver, "Yummy");
		restart();
		newGame(driver, "Second");
		// After a restart the second game reloads all 86 customers, and the staff are the four
		// starting ones (customers 1 and 9 among them), not anyone from the first game.
		assertEquals(86, GameForm.customers.size());
		assertTrue(GameForm.humans.contains(GameForm.customers.elementAt(1)));
		assertTrue(GameForm.humans.contains(GameForm.customers.elementAt(9)));
		assertEquals(4, GameForm.humans.size());
	}

	@Test
	public void anOptionChangedIsKeptAfterARestart() throws Exception {
		newGame(driver, "Yummy");
		driver.key(Canvas.KEY_SOFT1);
		for (int i = 0; i < 3; i++) {
			driver.key(Canvas.KEY_UP);
		}
		driver.key(Canvas.KEY_SELECT);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		// The option row sets settings.values[9] to 1; reading it again after restart proves it
		// was saved.
		assertEquals(1, AppData.getInstance().settings.values[9]);
		restart();
		assertEquals(1, AppData.getInstance().settings.values[9]);
	}

	@Test
	public void quitWithSaveThenContinueBringsTheShopBack() throws Exception {
		newGame(driver, "Yummy");
		assertTrue(driver.until(() -> AppData.getInstance().getMoney() > 0, 40000));
		// the debug menu raises every material a level
		debug(driver, 1, 5, Canvas.KEY_SELECT);
		assertTrue(driver.until(GameForm.class, 3000));
		int look = GameForm.materials.elementAt(0).lookValue;
		quitWithSave(driver);
		// Read after the save, so the values compared after continue are the saved ones.
		long money = AppData.getInstance().getMoney();
		long deadline = GameForm.hallEntries.lastElement().deadline;
		// Waits for the active state to reach 0 after the save and before the restart.
		assertTrue(driver.until(() -> FormManager.getInstance().getActiveState() == 0, 3000));
		restart();
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(GameForm.class, 10000));
		assertEquals("Yummy", AppData.getInstance().getShopName());
		assertEquals(money, AppData.getInstance().getMoney());
		assertEquals(3, GameForm.hallEntries.size());
		assertEquals(deadline, GameForm.hallEntries.lastElement().deadline);
		assertEquals(look, GameForm.materials.elementAt(0).lookValue);
	}

	@Test
	public void aNewGameOverASaveAsksTwiceAndNoKeepsTheSave() throws Exception {
		newGame(driver, "Yummy");
		quitWithSave(driver);
		assertTrue(driver.until(() -> FormManager.getInstance().getActiveState() == 0, 3000));
		restart();
		// With a save present, the cursor starts on continue, so UP reaches new game.
		driver.key(Canvas.KEY_UP);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> String.valueOf(driver.top()).startsWith("SubForm:1:新しくゲームを始めますか"), 3000));
		// The second choice declines; settings.values[5] still 1 shows the save was kept, while
		// continueWithoutASaveSaysSo sees 0 with no save.
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(TitleForm.class, 3000));
		assertEquals(1, AppData.getInstance().settings.values[5]);
		driver.key(Canvas.KEY_SELECT);
		driver.frames(300);
		// A second try: the first question is accepted this time, and the overwrite question must
		// follow.
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> String.valueOf(driver.top()).contains("セーブデータを上書きして"), 3000));
		driver.key(Canvas.KEY_SELECT);
		driver.answer("Second");
		assertTrue(driver.until(GameForm.class, 10000));
		assertEquals("Second", AppData.getInstance().getShopName());
	}

	@Test
	public void theMenuShowsTheManual() {
		newGame(driver, "Yummy");
		driver.key(Canvas.KEY_SOFT1);
		driver.key(Canvas.KEY_UP);
		driver.key(Canvas.KEY_UP);
		driver.key(Canvas.KEY_SELECT);
		// The manual shown as a message has four pages.
		assertEquals(4, AppData.getInstance().manualPages.length);
		assertEquals(SubForm.MODE_MESSAGE, ((SubForm) driver.top()).mode);
	}

	@Test
	public void continueWithoutASaveSaysSo() {
		// Without a save the cursor starts on new game, so DOWN reaches continue.
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(SubForm.class, 5000));
		assertEquals(SubForm.MODE_MESSAGE, ((SubForm) driver.top()).mode);
		assertEquals(0, AppData.getInstance().settings.values[5]);
	}
}
