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

	/** From the title: registers the best score under the shop's name; the ranks it reached. */
	private String[] register(String shop, long points) throws Exception {
		AppData.getInstance().setShopName(shop);
		AppData.getInstance().setBestPoints(points);
		ranking();
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().equals("RankForm:3"), 10000));
		assertEquals(points, AppData.getInstance().getRegisteredPoints());
		return (String[]) field(driver.top(), "ranks");
	}

	@Test
	public void aScoreRegisteredByOneIsRankedForTheOther() throws Exception {
		register("Ann's", 500);
		driver.reinstall();
		BootTest.register(driver, "Bob");
		driver.frames(3500);
		assertEquals("2位/2位", register("Bob's", 400)[1]);
		driver.key(Canvas.KEY_SOFT2);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().equals("RankForm:2"), 10000));
		String[][] list = (String[][]) field(driver.top(), "rankingData");
		assertEquals("Ann's", list[0][2]);
		assertEquals("500", list[0][1]);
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

		driver.device("first");
		driver.toTitle();
		friends();
		for (int i = 0; i < 3; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().equals("FriendForm:6"), 5000));
		driver.frames(500);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().equals("FriendForm:5"), 5000));
		FriendData.getInstance().reload();
		assertEquals("Bob", SecureString.toPlainString(FriendData.getInstance().friends.firstElement().name));
		assertEquals(Friend.FRIEND, FriendData.getInstance().friends.firstElement().state);

		driver.device("second");
		driver.toTitle();
		assertEquals("Ann", SecureString.toPlainString(FriendData.getInstance().friends.firstElement().name));
		assertEquals(Friend.FRIEND, FriendData.getInstance().friends.firstElement().state);
	}

	@Test
	public void aSaveSentFromOneIsRestoredOnTheOtherByItsCode() throws Exception {
		ShopTest.newGame(driver, "Yummy");
		AppData.getInstance().saveGame();
		String code = ralrarex.android.system.RalrarexBase.getInstance().getUserId();
		driver.restart();
		driver.toTitle();
		driver.hold(2048, 6000);
		assertTrue(driver.until(SpForm.class, 3000));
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
		AppData.getInstance().setBestPoints(500);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> ralrarex.android.io.Http.getError() != 0, 20000));
		driver.frames(500);
		assertEquals("RankForm:0", top());
		assertEquals(0, AppData.getInstance().getRegisteredPoints());
	}
}
