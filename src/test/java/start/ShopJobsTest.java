/*
 * Each test starts in a shop newly opened by ShopTest.toShop, drives its menus with keys through
 * the Driver, and checks the static game state in GameForm, SubForm and AppData along with the
 * text of the form on top. The helpers build on each other: menu opens a row and picks an entry,
 * debugRow and addMoney use the debug menu to add money or trigger events, and closeMessage
 * dismisses the result and waits for the shop before the next step.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import data.Dendou;
import data.ItemData;

import form.GameForm;
import form.SubForm;

import main.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.ui.Canvas;

/** The shop's menus: peddling, items, business plans, staff, hall of fame, prize draws. */
@RunWith(NewProcess.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopJobsTest {
	private Driver driver;
	/**
	 * Read once after the shop opens; the tests check money, the stack limit and tickets through
	 * it.
	 */
	private AppData appData;

	@Before
	public void setUp() throws Exception {
		driver = ShopTest.toShop();
		appData = AppData.getInstance();
	}

	/** Opens a row of the shop's menu and picks row pick of the list it opens (-1: none). */
	private void menu(int row, int pick) {
		ShopTest.openMenu(driver, row);
		driver.frames(300);
		for (int i = 0; i < pick; i++) {
			driver.key(Canvas.KEY_DOWN);
		}
		// With pick at -1 the loop is skipped and nothing is selected, so the row's own message or
		// list stays on top, as in menu(2, -1) and menu(7, -1).
		if (pick >= 0) {
			driver.key(Canvas.KEY_SELECT);
		}
	}

	private String top() {
		return String.valueOf(driver.top());
	}

	/** The debug menu's money row: 50000 more. */
	private void addMoney() {
		// Page 0, row 4, the right key; ShopTest.debug leaves the menu with SOFT2, so the shop
		// must come back before any further keys are sent.
		ShopTest.debug(driver, 0, 4, Canvas.KEY_RIGHT);
		assertTrue(driver.until(GameForm.class, 3000));
	}

	/** Closes the message on top and waits for the shop. */
	private void closeMessage() {
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(GameForm.class, 3000));
	}

	/** Runs a row of the debug menu's first page with OK. */
	private void debugRow(int row) {
		ShopTest.debug(driver, 0, row, Canvas.KEY_SELECT);
		driver.frames(500);
	}

	@Test
	public void aPeddlingTripWithItsTeamAndEquipmentSurvivesAContinueAndBringsItsSalesHome() throws Exception {
		// The same number is later asserted as the action type of the trip's third step.
		debugRow(32);
		// the place, then one of the staff and one piece of equipment, each list ending in 決定
		menu(2, 0);
		driver.key(Canvas.KEY_SELECT);
		driver.key(Canvas.KEY_UP);
		driver.key(Canvas.KEY_SELECT);
		driver.key(Canvas.KEY_SELECT);
		driver.key(Canvas.KEY_UP);
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().contains("へ出発しました"), 3000));
		assertEquals(1, SubForm.members[0]);
		assertTrue(SubForm.itemSlots[0] >= 0);
		// The trip is planned as six steps; the same count after the restart shows the saved game
		// stored it.
		assertEquals(6, GameForm.sellOccurences.size());
		assertEquals(32, GameForm.sellOccurences.elementAt(2).actionType);
		// quit with the trip under way, and continue
		driver.key(Canvas.KEY_SELECT);
		ShopTest.quitWithSave(driver);
		driver.restart();
		driver.toTitle();
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(GameForm.class, 10000));
		assertEquals(6, GameForm.sellOccurences.size());
		assertEquals(1, SubForm.members[0]);
		// no second trip while this one is out
		long deadline = GameForm.sellOccurences.lastElement().deadline;
		menu(2, -1);
		assertTrue(driver.until(() -> top().contains("行商中です"), 3000));
		closeMessage();
		assertEquals(deadline, GameForm.sellOccurences.lastElement().deadline);
		long before = AppData.getInstance().getMoney();
		// This debug row brings the trip home; the return message and the higher money are its
		// results.
		debugRow(22);
		assertTrue(driver.until(() -> top().contains("から戻りました"), 5000));
		assertTrue(AppData.getInstance().getMoney() > before);
		// the report: each step's result and what the trip counted
		for (int i = 0; i < 6; i++) {
			data.MoveSellOccurence step = GameForm.sellOccurences.elementAt(i);
			assertTrue(top(), top().contains(step.describeResult(step.actionType, GameForm.sellOccurences)));
		}
		assertTrue(top(), top().contains("来店客 " + GameForm.sellOccurences.lastElement().customerCount));
		assertTrue(GameForm.customerMet[GameForm.sellOccurences.elementAt(2).targetId]);
	}

	@Test
	public void anItemBoughtCostsItsPriceTakesEffectAndOneTooDearIsRefused() {
		addMoney();
		// The first item row's purchase raises the stack limit by one and costs item 2's price; a
		// new ItemData(2) afterwards costs more, so the price rises with each purchase.
		int price = new ItemData(2).price;
		long money = appData.getMoney();
		int stack = appData.getStackLimit();
		menu(3, 0);
		assertTrue(driver.until(() -> top().contains("を買いました"), 3000));
		assertEquals(money - price, appData.getMoney());
		assertEquals(stack + 1, appData.getStackLimit());
		assertTrue(new ItemData(2).price > price);
		closeMessage();
		// Even after the 50000 added, the second row costs more than the money left.
		menu(3, 1);
		assertTrue(driver.until(() -> top().contains("お金が足りません"), 3000));
	}

	@Test
	public void aBusinessPlanBoughtIsListedNoMoreAndANewGameStartsWithoutIt() throws Exception {
		addMoney();
		ShopTest.openMenu(driver, 4);
		driver.frames(300);
		// A row starting with "null" would mean a plan without a name.
		for (String row : ShopTest.rows(driver)) {
			assertFalse(row, row.startsWith("null"));
		}
		int listed = ShopTest.rows(driver).length;
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().contains("を実行しました"), 3000));
		assertTrue(GameForm.plans[6]);
		closeMessage();
		ShopTest.openMenu(driver, 4);
		driver.frames(300);
		// Buying the first row sets plans[6] and removes that plan from the list, one row shorter.
		assertEquals(listed - 1, ShopTest.rows(driver).length);
		driver.restart();
		driver.toTitle();
		ShopTest.newGame(driver, "Again");
		// The plan bought belongs to the old game; a new game after the restart starts with it
		// unset.
		assertFalse(GameForm.plans[6]);
	}

	@Test
	public void hiringStopsAtTheLimitCostsThePriceAndIsRefusedWithoutTheMoney() {
		int staff = GameForm.humans.size();
		// The starting staff already fill the limit, so even the first row is refused before any
		// money is checked.
		menu(5, 0);
		assertTrue(driver.until(() -> top().contains("これ以上雇えません"), 3000));
		closeMessage();
		addMoney();
		// Buying the third item row raises the limit, so the next refusal comes from money alone.
		menu(3, 2);
		assertTrue(driver.until(() -> top().contains("を買いました"), 3000));
		closeMessage();
		menu(5, 5);
		assertTrue(driver.until(() -> top().contains("お金が足りません"), 3000));
		closeMessage();
		// More money so that hiring the first row succeeds.
		addMoney();
		long money = appData.getMoney();
		menu(5, 0);
		assertTrue(driver.until(() -> top().contains("を雇いました"), 3000));
		assertEquals(staff + 1, GameForm.humans.size());
		// The new hire is appended to humans, so its price comes from the last element.
		int price = GameForm.humans.lastElement().character.price;
		assertEquals(money - price, appData.getMoney());
	}

	@Test
	public void aPrizeDrawSpendsATicketForAnItem() {
		// One ticket so the draw can run; afterwards the count must be back to 0.
		appData.addPremiumTickets(1);
		menu(7, -1);
		driver.key(Canvas.KEY_SELECT);
		driver.frames(500);
		assertEquals(0, appData.getPremiumTickets());
		assertTrue(top().startsWith("SubForm:0:"));
	}

	@Test
	public void aHallOfFameEntryPastItsDeadlineIsReplacedByANewOne() {
		assertEquals(3, GameForm.hallEntries.size());
		Dendou first = GameForm.hallEntries.firstElement();
		// the debug menu's second page: every deadline to 0
		ShopTest.debug(driver, 1, 1, Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().contains("の期限が切れました"), 10000));
		// Each expired entry is replaced, so the count stays at three while the first one is gone.
		assertEquals(3, GameForm.hallEntries.size());
		assertFalse(GameForm.hallEntries.contains(first));
		for (Dendou entry : GameForm.hallEntries) {
			// The current time is divided by 1000 before being passed, the same as
			// AppData.currentTime() / 1000 everywhere it is used here.
			assertFalse(entry.isExpired(AppData.currentTime() / 1000));
		}
	}
}
