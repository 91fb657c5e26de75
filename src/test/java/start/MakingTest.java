package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import data.Material;
import data.Sweets;

import form.GameForm;
import form.MakingForm;
import form.MyFormBase;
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
		for (int i = 0; i < 20 && !(driver.top() instanceof MakingForm) && !(driver.top() instanceof GameForm); i++) {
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
		for (int i = 0; i < 60 && !(driver.top() instanceof SubForm && ((SubForm) driver.top()).mode == SubForm.MODE_CHOICE)
				&& !(driver.top() instanceof GameForm); i++) {
			readMessages();
			driver.key(Canvas.KEY_SOFT2);
			driver.frames(500);
		}
		driver.key(Canvas.KEY_SELECT);
	}

	/** Makes a new sweets of a base and two toppings on the plate offered; the recipe it joins as. */
	private Sweets makeSweets() {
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
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 30 && !(driver.top() instanceof GameForm); i++) {
			driver.frames(700);
			if (driver.top() instanceof SubForm) {
				seen.append(driver.top()).append('\n');
				driver.key(Canvas.KEY_SELECT);
			}
		}
		assertTrue(driver.top() instanceof GameForm);
		// the finishing staff asks its question in its own line
		String line = GameForm.humans.elementAt(GameForm.memberSlots[SubForm.selectedIndex] - 1).character.quote;
		assertTrue(seen.toString(), seen.toString().contains("SubForm:1:" + line + "\n"));
		Sweets made = null;
		for (int i = 0; i < GameForm.sweetsStock.size(); i++) {
			if (GameForm.getSweets(i).title.equals(Sweets.getInstance().title)) {
				made = GameForm.getSweets(i);
			}
		}
		assertEquals(4, made.ingredients.size());
		assertTrue(made.storedX + made.storedY + made.storedZ > 0);
		return made;
	}

	private static int recipeCount() {
		int n = 0;
		for (Sweets recipe : GameForm.sweetsStock) {
			n += recipe.ingredients.isEmpty() ? 0 : 1;
		}
		return n;
	}

	@Test
	public void twoNewSweetsInARowJoinTheRecipesAndOnePutOnAShelfSells() throws Exception {
		int recipes = recipeCount();
		makeSweets();
		Sweets second = makeSweets();
		assertEquals(recipes + 2, recipeCount());
		assertTrue(GameForm.getCreationPoints() < 10);
		int price = Math.max(10, second.computeSellPrice() + second.computeValueBonus());
		ShopTest.openMenu(driver, 10);
		driver.frames(300);
		for (int i = 0; i < recipes + 1; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		// the list shows the price the customers pay
		assertEquals(second.title + " " + MyFormBase.formatMoney(price), ShopTest.rows(driver)[recipes + 1]);
		driver.key(Canvas.KEY_SELECT);
		driver.frames(300);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> String.valueOf(driver.top()).contains("を並べました"), 3000));
		driver.key(Canvas.KEY_SELECT);
		data.Shelf shelf = null;
		for (data.Shelf s : GameForm.shelves) {
			shelf = shelf == null && s.open ? s : shelf;
		}
		assertEquals(second.title, shelf.sweets.title);
		long money = AppData.getInstance().getMoney();
		assertTrue(driver.until(() -> AppData.getInstance().getMoney() > money, 60000));
		assertEquals(0, (AppData.getInstance().getMoney() - money) % price);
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
		serve();
		until("SubForm:0:残念です");
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(GameForm.class, 5000));
	}

	@Test
	public void keepingTheMedalsWithoutATicketIsRefused() {
		open(1);
		pick();
		MakingForm.animTick3 = 2;
		serve();
		until("SubForm:0:残念です");
		// the message's pages come first, then the offer
		for (int i = 0; i < 5 && !String.valueOf(driver.top()).startsWith("SubForm:1:"); i++) {
			driver.key(Canvas.KEY_SELECT);
			driver.frames(300);
		}
		until("SubForm:1:ﾌﾟﾚﾐｱﾁｹｯﾄを 1枚使って");
		driver.key(Canvas.KEY_SELECT);
		until("SubForm:0:ﾌﾟﾚﾐｱﾁｹｯﾄを持っていません");
		assertEquals(0, AppData.getInstance().getPremiumTickets());
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(GameForm.class, 5000));
		assertEquals(0, MakingForm.animTick3);
	}

	/** The material under the cursor of the base or topping list, or null. */
	private static Material underCursor() {
		java.util.Vector<Material> list = MakingForm.activeList == 1 ? GameForm.baseList : MakingForm.activeList == 2 ? GameForm.toppingList : null;
		int at = MakingForm.scrollIndex + (MakingForm.activeList == 1 ? MakingForm.baseOffset : MakingForm.toppingOffset);
		return list != null && at < list.size() ? list.elementAt(at) : null;
	}

	@Test
	public void aChallengePlayedWellIsWonAndItsMedalsCredited() {
		int medals = AppData.getInstance().getMedals();
		open(1);
		playWell();
		assertTrue(AppData.getInstance().getMedals() > medals);
	}

	/**
	 * Plays the challenge on screen to its end as a player watching the customers' reactions: picks
	 * what pleases, passes over the rest. The popups read on the way.
	 */
	private String playWell() {
		String seen = play(() -> driver.top() instanceof GameForm);
		assertTrue(driver.top() instanceof GameForm);
		return seen;
	}

	/** Plays the challenge as playWell does until done holds; the popups read on the way. */
	private String play(java.util.function.BooleanSupplier done) {
		StringBuilder seen = new StringBuilder();
		int passed = 0;
		for (int step = 0; step < 400 && !done.getAsBoolean(); step++) {
			if (!(driver.top() instanceof MakingForm)) {
				seen.append(driver.top()).append('\n');
				driver.key(Canvas.KEY_SELECT);
				driver.frames(300);
			} else if (MakingForm.gaugeValue >= MakingForm.goalProgress
					&& (MakingForm.animFrame < MakingForm.animCount || MakingForm.player.orders.isEmpty())) {
				// the last customer leaves only with every order met
				if (MakingForm.animFrame == MakingForm.animCount) {
					serve();
					driver.until(() -> !(driver.top() instanceof MakingForm), 20000);
				}
				driver.frames(500);
			} else {
				Material m = underCursor();
				if (m != null && (MakingForm.player.poseFor(m) == 1 || MakingForm.player.poseFor(m) == 2 || passed > 12)) {
					pick();
					passed = 0;
				} else {
					driver.key(Canvas.KEY_DOWN);
					passed++;
				}
			}
		}
		return seen.toString();
	}

	@Test
	public void aSweetsServedShortWithOrdersOpenComesBackToBeWorkedOn() {
		open(1);
		play(() -> MakingForm.animFrame == 2 && driver.top() instanceof MakingForm);
		pick();
		assertTrue(MakingForm.gaugeValue < MakingForm.goalProgress && !MakingForm.player.orders.isEmpty());
		serve();
		assertTrue(driver.until(() -> MakingForm.player.state == 19, 10000));
		assertTrue(driver.until(() -> MakingForm.player.state != 19 && !MakingForm.isAnimating, 20000));
		assertEquals(2, MakingForm.animFrame);
		driver.key(Canvas.KEY_SOFT2);
		until("SubForm:1:このお菓子を提供しますか？");
	}

	@Test
	public void withItsBudgetSpentTheSweetsCanStillBeServedOrTheChallengeRetired() {
		// the debug menu lowers the creation-point limit, the challenge's budget, to one pick
		ShopTest.openMenu(driver, 9);
		driver.frames(500);
		for (int i = 0; i < 26; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.hold(Canvas.KEY_LEFT, 2000);
		driver.key(Canvas.KEY_SOFT2);
		assertTrue(driver.until(GameForm.class, 3000));
		open(1);
		pick();
		assertEquals(MakingForm.countDd, MakingForm.toppingTotal);
		assertTrue(driver.until(() -> "ﾘﾀｲｱ".equals(Canvas.getInstance().getLeftLabel()) && "完成".equals(Canvas.getInstance().getRightLabel()), 10000));
		driver.key(Canvas.KEY_SOFT1);
		until("SubForm:1:ここでﾁｬﾚﾝｼﾞを終了しますか？");
		driver.key(Canvas.KEY_DOWN);
		driver.key(Canvas.KEY_SELECT);
		driver.frames(300);
		serve();
		until("SubForm:0:残念です");
	}

	@Test
	public void aHallOfFameChallengeWonGivesItsRewardAndIsGone() {
		// the debug menu's easy switch gives the timed challenge all the time it needs
		ShopTest.debug(driver, 0, 11, Canvas.KEY_RIGHT);
		assertTrue(driver.until(GameForm.class, 3000));
		int pick = 0;
		while (GameForm.hallEntries.elementAt(pick).kind == 7 && !GameForm.hallEntries.elementAt(pick).isAvailable(0)) {
			pick++;
		}
		data.Dendou entry = GameForm.hallEntries.elementAt(pick);
		ShopTest.openMenu(driver, 6);
		driver.frames(300);
		for (int i = 0; i < pick; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(MakingForm.class, 5000));
		assertEquals(entry.getLevel(), MakingForm.animCount);
		String seen = playWell();
		assertTrue(seen, seen.contains(data.Dendou.textForCode(200 + entry.outcome)));
		// the prize goes by the name the list gives it
		data.Dendou any = new data.Dendou();
		for (int outcome = 0; outcome <= 28; outcome++) {
			any.outcome = outcome;
			assertTrue(any.describe(), any.describe().endsWith(data.Dendou.textForCode(200 + outcome) + "</co>"));
		}
		assertEquals(2, GameForm.hallEntries.size());
		assertTrue(!GameForm.hallEntries.contains(entry));
	}
}
