package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import form.GameForm;
import form.RankForm;
import form.SpForm;

import java.lang.reflect.Field;

import main.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.ui.Canvas;
import ralrarex.android.util.SecureString;

import system.form.FriendForm;
import system.friend.ui.Friend;
import system.friend.ui.FriendData;

/** The online jobs against the stand-in server, with two installs. */
@RunWith(NewProcess.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineTest {
	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver();
		driver.launch();
		BootTest.register(driver, "Ann");
		driver.frames(3500);
	}

	private String top() {
		return String.valueOf(driver.top());
	}

	/** From the title: the ranking's menu. */
	private void ranking() {
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(RankForm.class, 5000));
	}

	private static Object field(Object form, String name) throws Exception {
		Field f = form.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(form);
	}

	/** A new game under the shop's name, saved on the way out; at the title again, its best score registered: the ranks it reached. */
	private String[] register(String shop) throws Exception {
		ShopTest.newGame(driver, shop);
		ShopTest.quitWithSave(driver);
		driver.restart();
		driver.toTitle();
		// With a save the title's cursor starts on continue, one row above the ranking.
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(RankForm.class, 5000));
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().equals("RankForm:3"), 10000));
		return (String[]) field(driver.top(), "ranks");
	}

	@Test
	public void theBestRecipeRegisteredByOneIsRankedUnderItsShopForTheOther() throws Exception {
		register("Ann's");
		long best = 0;
		for (data.Sweets recipe : GameForm.sweetsStock) {
			best = Math.max(best, recipe.ingredients.isEmpty() ? 0 : recipe.score);
		}
		assertTrue(best > 0);
		assertEquals(best, AppData.getInstance().getRegisteredPoints());
		driver.reinstall();
		BootTest.register(driver, "Bob");
		driver.frames(3500);
		assertTrue(register("Bob's")[1].endsWith("位/2位"));
		driver.key(Canvas.KEY_SOFT2);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().equals("RankForm:2"), 10000));
		String[][] list = (String[][]) field(driver.top(), "rankingData");
		boolean listed = false;
		for (String[] row : list) {
			listed |= row != null && "Ann's".equals(row[2]) && String.valueOf(best).equals(row[1]);
		}
		assertTrue(listed);
	}

	/** From the title: the friend list, once it has been reloaded. */
	private FriendForm friends() {
		for (int i = 0; i < 3; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(FriendForm.class, 5000));
		driver.frames(2000);
		return (FriendForm) driver.top();
	}

	/** On the first install, from the title: opens the list's first friend or request at its page and presses its first button. */
	private void firstFriendOnFirst(String page) throws Exception {
		driver.device("first");
		driver.toTitle();
		friends();
		for (int i = 0; i < 3; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().equals(page), 5000));
		driver.frames(500);
		driver.key(Canvas.KEY_SELECT);
	}

	@Test
	public void aFriendRequestApprovedMakesBothFriends() throws Exception {
		String annId = SecureString.toPlainString(FriendData.getInstance().account.secureIds[0]);
		driver.device("second");
		BootTest.register(driver, "Bob");
		driver.frames(3500);
		friends();
		driver.key(Canvas.KEY_SELECT);
		driver.answer(annId);
		assertTrue(driver.until(() -> top().equals("FriendForm:4"), 5000));
		driver.frames(500);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().equals("FriendForm:7"), 5000));

		firstFriendOnFirst("FriendForm:6");
		assertTrue(driver.until(() -> top().equals("FriendForm:5"), 5000));
		assertEquals("Bob", SecureString.toPlainString(FriendData.getInstance().friends.firstElement().name));
		assertEquals(Friend.FRIEND, FriendData.getInstance().friends.firstElement().state);

		// the friend comes to the other's shop as a guest after a continue
		driver.device("second");
		driver.toTitle();
		assertEquals("Ann", SecureString.toPlainString(FriendData.getInstance().friends.firstElement().name));
		assertEquals(Friend.FRIEND, FriendData.getInstance().friends.firstElement().state);
		ShopTest.newGame(driver, "Bob's");
		ShopTest.quitWithSave(driver);
		driver.restart();
		driver.toTitle();
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(GameForm.class, 10000));
		assertTrue(driver.until(() -> "Ann".equals(GameForm.customers.elementAt(75).name), 5000));
		assertTrue(GameForm.customers.elementAt(75).active);

		// the last friend deleted, ok on the list that comes back raises nothing
		firstFriendOnFirst("FriendForm:8");
		assertTrue(driver.until(() -> top().equals("FriendForm:1") && FriendData.getInstance().friends.isEmpty(), 5000));
		driver.key(Canvas.KEY_SELECT);
		driver.frames(500);
		assertTrue(top(), !(driver.top() instanceof SpForm));
	}

	@Test
	public void aSaveSentFromOneIsRestoredOnTheOtherByItsCode() throws Exception {
		sendAndRestore(false);
	}

	@Test
	public void allTheDataRestoredWithoutTheSystemDataIsOfferedByContinue() throws Exception {
		sendAndRestore(true);
	}

	/** Sends the save, or all the data, from this install and restores it by its code on a second one. */
	private void sendAndRestore(boolean all) throws Exception {
		ShopTest.newGame(driver, "Yummy");
		AppData.getInstance().saveGame();
		String code = ralrarex.android.system.RalrarexBase.getInstance().getUserId();
		driver.restart();
		driver.toTitle();
		driver.hold(2048, 6000);
		assertTrue(driver.until(SpForm.class, 3000));
		if (all) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.key(Canvas.KEY_SELECT);
		driver.key(Canvas.KEY_SELECT);
		driver.answer(null);
		assertTrue(driver.until(form.TitleForm.class, 5000));

		driver.device("second");
		BootTest.register(driver, "Bob");
		driver.frames(3500);
		driver.hold(2048, 6000);
		assertTrue(driver.until(SpForm.class, 3000));
		driver.key(Canvas.KEY_UP);
		driver.key(Canvas.KEY_SELECT);
		driver.answer(code);
		if (all) {
			// システムデータも上書きしますか？ いいえ
			driver.answer(null, android.content.DialogInterface.BUTTON_NEGATIVE);
		}
		driver.answer(null);
		assertTrue(driver.until(() -> AppData.getInstance().settings.values[5] == 1, 15000));
		driver.restart();
		driver.toTitle();
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(GameForm.class, 10000));
		assertEquals("Yummy", AppData.getInstance().getShopName());
	}

	@Test
	public void withTheServerStoppedTheRankingShowsItsError() {
		driver.server.stop();
		ranking();
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> ralrarex.android.io.Http.getError() != 0, 20000));
		driver.frames(500);
		assertEquals("RankForm:0", top());
	}
}
