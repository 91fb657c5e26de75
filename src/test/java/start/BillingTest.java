/*
 * End-to-end tests, run through Driver, of ticket purchases, the purchase history, grants applied
 * at boot, the ad banner and offer-wall points. Each test launches the app and registers a name
 * first, since the title is reached only after registration. A purchase the store does not report
 * as paid gives nothing; PlayBilling.payNextPurchase or grant makes the store report payment.
 * Ads.setFill controls whether the banner loads, and TapjoyConnect completes offers directly.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.PlayBilling;
import com.google.android.gms.ads.Ads;
import com.tapjoy.TapjoyConnect;

import form.TitleForm;

import main.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.ad.AdMobView;
import ralrarex.android.ui.Canvas;
import ralrarex.common.cfg.Config;

import system.billing.MyBilling;
import system.form.BillingForm;
import system.surface.GameBanner;
import tapjoy.Tapjoy;

/** Tickets and ad removal, ads at the boot, the offer wall. */
@RunWith(NewProcess.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillingTest {
	private Driver driver;

	@Before
	public void setUp() throws Exception {
		driver = new Driver();
	}

	/** From the title: buys the ticket shop's first product. */
	private void buyFirstProduct() {
		// Tapping 210,33 on the title leads either to the shop or to a SubForm shown before it.
		driver.tap(210, 33);
		assertTrue(driver.until(() -> driver.top() instanceof BillingForm || String.valueOf(driver.top()).startsWith("SubForm"), 3000));
		// Up to five SELECTs dismiss any SubForms until the shop is on top.
		for (int i = 0; i < 5 && !(driver.top() instanceof BillingForm); i++) {
			driver.key(Canvas.KEY_SELECT);
			driver.frames(300);
		}
		// Two more SELECTs, with time between them, choose the first product and go on with the
		// purchase.
		driver.key(Canvas.KEY_SELECT);
		driver.frames(500);
		driver.key(Canvas.KEY_SELECT);
		driver.frames(1500);
	}

	@Test
	public void buyingATicketSetEndsUnpaid() throws Exception {
		driver.launch();
		BootTest.register(driver, "Mika");
		driver.frames(3500);
		buyFirstProduct();
		assertTrue(driver.top() instanceof BillingForm);
		// Without a paid report from the store, no tickets are added and no purchase is recorded.
		assertEquals(0, AppData.getInstance().getPremiumTickets());
		assertEquals(0, MyBilling.getInstance().getPurchaseRecords().size());
	}

	@Test
	public void aPurchaseTheStoreReportsPaidAddsItsTicketsAtOnce() throws Exception {
		driver.launch();
		BootTest.register(driver, "Mika");
		driver.frames(3500);
		PlayBilling.payNextPurchase();
		buyFirstProduct();
		// Polls for up to five seconds because the tickets may arrive after the purchase flow has
		// returned.
		assertTrue(driver.until(() -> AppData.getInstance().getPremiumTickets() == 5, 5000));
		assertEquals(1, MyBilling.getInstance().getPurchaseRecords().size());
	}

	@Test
	public void aFiveSecondPressOnThePadsTicketKeyShowsThePurchaseHistory() throws Exception {
		driver.launch();
		BootTest.register(driver, "Mika");
		driver.frames(3500);
		driver.tap(210, 33);
		for (int i = 0; i < 5 && !(driver.top() instanceof BillingForm); i++) {
			driver.key(Canvas.KEY_SELECT);
		}
		assertTrue(driver.until(BillingForm.class, 3000));
		assertEquals("ﾁｹｯﾄ", Canvas.getInstance().getLeftLabel());
		// A touch held for six seconds, longer than the five the test asks for.
		driver.press(30, 270, 6000);
		assertTrue(driver.until(form.SubForm.class, 3000));
		driver.key(Canvas.KEY_SELECT);
		assertTrue(driver.until(BillingForm.class, 3000));
		driver.key(Canvas.KEY_SOFT2);
		assertTrue(driver.until(TitleForm.class, 3000));
	}

	@Test
	public void aPaidPurchaseGivesItsTicketsAndRemovesTheAdSpace() throws Exception {
		// Purchases granted before launch are applied at boot: five tickets and the purchased
		// state.
		PlayBilling.grant("sweets.shop", "ticket_05");
		PlayBilling.grant("sweets.shop", "ad_off");
		driver.launch();
		BootTest.register(driver, "Mika");
		assertEquals(5, AppData.getInstance().getPremiumTickets());
		assertTrue(MyBilling.getInstance().getState().isPurchased());
		driver.leaveAndReturn();
		assertFalse(Config.debug);
		// Config.debug is off, so GameBanner.update drops its banner once the app resumes.
		assertEquals(null, GameBanner.getInstance().ad);
	}

	@Test
	public void theBootReachesTheTitleWhetherTheAdLoadsOrNot() throws Exception {
		AppData.adsEnabled = true;
		Ads.setFill(true);
		driver.launch();
		BootTest.register(driver, "Mika");
		// the banner over the strip, loaded
		AdMobView banner = GameBanner.getInstance().ad;
		// With fill on, the banner is attached to a parent, asked to show, and visible.
		assertTrue(banner.getParent() != null && banner.isShowRequested() && banner.isAdVisible());
		Ads.setFill(false);
		// With fill off, the restarted app must still reach the title.
		driver.restart();
		driver.toTitle();
		assertTrue(driver.top() instanceof TitleForm);
	}

	@Test
	public void pointsEarnedOnTheOfferWallAreCounted() throws Exception {
		driver.launch();
		BootTest.register(driver, "Mika");
		assertTrue(Tapjoy.getInstance().showOffers());
		TapjoyConnect.getTapjoyConnectInstance().completeOffer(30);
		TapjoyConnect.getTapjoyConnectInstance().closeOffers();
		// The 30 points of the completed offer end up in stats.values[13].
		assertEquals(30, AppData.getInstance().stats.values[13]);
	}
}
