package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import data.Sweets;

import form.GameForm;
import form.MakingForm;
import form.SubForm;

import main.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.ui.Canvas;

/** Creating a new sweets, and the sweets challenge. */
@RunWith(NewProcess.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakingTest {
	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = ShopTest.toShop();
	}

	/** Opens a row of the shop's menu: 0 a new sweets, 1 the challenge. */
	private void open(int row) {
		ShopTest.openMenu(driver, row);
		assertTrue(driver.until(MakingForm.class, 5000) || driver.top() instanceof SubForm);
	}

	/** Closes the messages over the making screen. */
	private void readMessages() {
		for (int i = 0; i < 20 && !(driver.top() instanceof MakingForm); i++) {
			driver.key(Canvas.KEY_SELECT);
			driver.frames(300);
		}
	}

	/** Picks the material under the cursor and waits for it to land. */
	private void pick() {
		int before = Sweets.getInstance().ingredients.size();
		for (int i = 0; i < 15 && Sweets.getInstance().ingredients.size() == before; i++) {
			readMessages();
			driver.key(Canvas.KEY_SELECT);
			driver.until(() -> Sweets.getInstance().ingredients.size() > before, 1500);
		}
		assertTrue(Sweets.getInstance().ingredients.size() > before);
		driver.frames(1500);
	}

	/** Offers the sweets to the customer and says yes. */
	private void serve() {
		for (int i = 0; i < 60 && !(driver.top() instanceof SubForm && ((SubForm) driver.top()).mode == SubForm.MODE_CHOICE); i++) {
			readMessages();
			driver.key(Canvas.KEY_SOFT2);
			driver.frames(500);
		}
		driver.key(Canvas.KEY_SELECT);
	}

	@Test
	public void aNewSweetsOfTwoToppingsJoinsTheRecipes() {
		open(0);
		pick();
		pick();
		pick();
		driver.key(Canvas.KEY_DOWN);
		pick();
		readMessages();
		driver.key(Canvas.KEY_SOFT2);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> driver.top() instanceof SubForm && ((SubForm) driver.top()).mode == SubForm.MODE_LIST, 5000));
		driver.key(Canvas.KEY_SELECT);
		for (int i = 0; i < 30 && !(driver.top() instanceof GameForm); i++) {
			driver.frames(700);
			if (driver.top() instanceof SubForm) {
				driver.key(Canvas.KEY_SELECT);
			}
		}
		assertTrue(driver.top() instanceof GameForm);
		Sweets made = null;
		for (int i = 0; i < GameForm.sweetsStock.size(); i++) {
			if (GameForm.getSweets(i).title.equals(Sweets.getInstance().title)) {
				made = GameForm.getSweets(i);
			}
		}
		assertEquals(4, made.ingredients.size());
		assertTrue(made.storedX + made.storedY + made.storedZ > 0);
		assertTrue(GameForm.getCreationPoints() < 10);
	}

	/** Runs until the popup on top starts with this text, and lets it start. */
	private void until(String popup) {
		assertTrue(driver.until(() -> String.valueOf(driver.top()).startsWith(popup), 30000));
		driver.frames(500);
	}

	@Test
	public void aChallengeServedBelowItsGoalEndsWithItsResult() {
		open(1);
		pick();
		pick();
		serve();
		until("SubForm:0:残念です");
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(GameForm.class, 5000));
	}

	@Test
	public void keepingTheMedalsWithoutATicketIsRefused() {
		open(1);
		pick();
		pick();
		MakingForm.animTick3 = 2;
		serve();
		until("SubForm:1:ﾌﾟﾚﾐｱﾁｹｯﾄを 1枚使って");
		driver.key(Canvas.KEY_SELECT);
		// the pages of the message under the offer come next
		for (int i = 0; i < 5 && !String.valueOf(driver.top()).contains("持っていません"); i++) {
			driver.key(Canvas.KEY_SELECT);
			driver.frames(300);
		}
		until("SubForm:0:ﾌﾟﾚﾐｱﾁｹｯﾄを持っていません");
		assertEquals(0, AppData.getInstance().getPremiumTickets());
	}
}
