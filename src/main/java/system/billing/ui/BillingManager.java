package system.billing.ui;

import android.content.Intent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import main.AppData;
import ralrarex.android.ui.IApplication;
import ralrarex.android.util.StreamUtil;
import system.billing.MyBilling;
import system.billing.util.IabException;
import system.billing.util.IabHelper;
import system.billing.util.IabResult;
import system.billing.util.Inventory;
import system.billing.util.Purchase;

/**
 * Buys and credits the products: tickets, which are consumed when credited, and the ad removal,
 * which is kept. Each credited purchase is recorded.
 */
public class BillingManager {
	/** The products, and the tickets each gives (0: the ad removal). */
	protected static final String[] SKUS = {"ticket_05", "ticket_12", "ticket_30", "ad_off"};
	protected static final int[] COUNTS = {5, 12, 30, 0};

	IabHelper helper;
	/** The purchase being consumed. */
	PurchaseRecord item;
	volatile IabResult result;
	volatile Purchase purchase;
	volatile int response;
	protected final Vector<PurchaseRecord> records = new Vector<PurchaseRecord>();
	protected boolean adFree;

	public static BillingManager getInstance() {
		return MyBilling.getInstance();
	}

	/** Connects to Google Play; with force, again even when connected. */
	public synchronized void setup(boolean force) throws IabException {
		if (isSetupDone() && !force) {
			return;
		}
		helper = new IabHelper(IApplication.getInstance());
		helper.startSetup(new SetupListener(this));
		if (!result.isSuccess()) {
			throw new IabException(result.getResponse(), result.getMessage());
		}
	}

	public boolean isSetupDone() {
		return helper != null && helper.isSetupDone();
	}

	/** Credits what the user owns and has not been credited: tickets are consumed as they are. */
	public synchronized void restore(boolean force) {
		if (!isSetupDone()) {
			return;
		}
		Inventory inventory;
		try {
			inventory = helper.queryInventory();
		} catch (IabException e) {
			e.printStackTrace();
			return;
		}
		for (int i = 0; i < SKUS.length; i++) {
			Purchase owned = inventory.getPurchase(SKUS[i]);
			if (owned == null || (COUNTS[i] == 0 && adFree)) {
				continue;
			}
			item = new PurchaseRecord(owned, COUNTS[i]);
			if (COUNTS[i] == 0) {
				response = IabHelper.BILLING_RESPONSE_RESULT_OK;
				finishConsume();
			} else {
				new ConsumeTask(this).run();
			}
		}
	}

	/** Buys a product; true when it was paid and credited. */
	public boolean purchase(String sku) throws IabException {
		setup(false);
		purchase = null;
		helper.launchPurchaseFlow(sku, new PurchaseListener(this));
		if (!result.isSuccess() || purchase == null) {
			return false;
		}
		restore(true);
		return true;
	}

	/** A consumption has ended: a success credits the item. */
	void finishConsume() {
		if (response != IabHelper.BILLING_RESPONSE_RESULT_OK || item == null) {
			return;
		}
		records.add(item);
		if (item.count > 0) {
			AppData.getInstance().addPremiumTickets(item.count);
		} else {
			adFree = true;
		}
		item = null;
	}

	/** Credits what came in while the service's data was away. */
	public void sync() {
		restore(false);
	}

	public void refreshPurchases() {
		restore(true);
	}

	/** Purchases finish at once here, so no activity result is waited for. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public Vector<PurchaseRecord> getPurchaseRecords() {
		return records;
	}

	protected byte[] writeRecords() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamUtil.writeBoolean(out, adFree);
		StreamUtil.writeInt(out, records.size());
		for (PurchaseRecord record : records) {
			record.write(out);
		}
		return out.toByteArray();
	}

	protected void readRecords(byte[] data) throws IOException {
		records.clear();
		adFree = false;
		if (data == null || data.length == 0) {
			return;
		}
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		adFree = StreamUtil.readBoolean(in);
		for (int n = StreamUtil.readInt(in); n > 0; n--) {
			records.add(new PurchaseRecord(in));
		}
	}
}
