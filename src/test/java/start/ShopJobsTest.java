package start;

import static org.junit.Assert.assertEquals;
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
import ralrarex.android.util.SecureLong;

/** The shop's menus: peddling, items, business plans, staff, hall of fame, prize draws. */
@RunWith(NewProcess.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopJobsTest {
	private Driver driver;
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
		if (pick >= 0) {
			driver.key(Canvas.KEY_SELECT);
		}
	}

	private String top() {
		return String.valueOf(driver.top());
	}

	@Test
	public void aPeddlingTripBringsItsSalesHome() {
		menu(2, 0);
		assertEquals(6, GameForm.sellOccurences.size());
		long before = appData.getMoney();
		GameForm.forceEndPeddling();
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(() -> top().contains("から戻りました"), 5000));
		assertTrue(appData.getMoney() > before);
	}

	@Test
	public void anItemBoughtCostsItsPriceAndOneTooDearIsRefused() {
		int price = new ItemData(2).price;
		appData.money = new SecureLong(price);
		menu(3, 0);
		assertTrue(driver.until(() -> top().contains("を買いました"), 3000));
		assertEquals(0, appData.getMoney());
		assertTrue(new ItemData(2).price > price);
		driver.key(Canvas.KEY_SELECT);
		menu(3, 0);
		assertTrue(driver.until(() -> top().contains("お金が足りません"), 3000));
	}

	@Test
	public void aBusinessPlanBoughtTakesEffect() {
		appData.money = new SecureLong(100000000L);
		menu(4, 0);
		assertTrue(driver.until(() -> top().contains("を実行しました"), 3000));
		int bought = 0;
		for (boolean plan : GameForm.plans) {
			bought += plan ? 1 : 0;
		}
		assertEquals(1, bought);
		assertTrue(appData.getMoney() < 100000000L);
	}

	@Test
	public void aStaffMemberHiredJoinsTheShop() {
		int staff = GameForm.humans.size();
		menu(5, 0);
		assertTrue(driver.until(() -> top().contains("を雇いました"), 3000));
		assertEquals(staff + 1, GameForm.humans.size());
	}

	@Test
	public void aPrizeDrawSpendsATicketForAnItem() {
		appData.addPremiumTickets(1);
		menu(7, -1);
		driver.key(Canvas.KEY_SELECT);
		driver.frames(500);
		assertEquals(0, appData.getPremiumTickets());
		assertTrue(top().startsWith("SubForm:0:"));
	}

	@Test
	public void aHallOfFameEntryPastItsDeadlineEnds() {
		GameForm.hallEntries.addElement(new Dendou(0, AppData.currentTime() - 1, 1, 0, 0));
		assertTrue(driver.until(() -> top().contains("の期限が切れました"), 5000));
		assertEquals(0, GameForm.hallEntries.size());
	}
}
