package system.billing;

import java.io.IOException;

import system.billing.ui.BillingManager;

/** The billing module of the service: the products, what was bought, and its saved state. */
public class MyBilling extends BillingManager {
	private static MyBilling instance;

	/** Whether the ad removal was bought. */
	public final class State {
		public boolean isPurchased() {
			return adFree;
		}
	}

	/** The purchases credited so far. */
	public final class History {
		public int getCount() {
			return records.size();
		}
	}

	public static synchronized MyBilling getInstance() {
		if (instance == null) {
			instance = new MyBilling();
		}
		return instance;
	}

	public String[] getProducts() {
		return SKUS.clone();
	}

	/** The tickets a product gives, 0 for the ad removal. */
	public static int getCount(String sku) {
		for (int i = 0; i < SKUS.length; i++) {
			if (SKUS[i].equals(sku)) {
				return COUNTS[i];
			}
		}
		return 0;
	}

	public State getState() {
		return new State();
	}

	public History getHistory() {
		return new History();
	}

	public boolean isSetupRequired() {
		return !isSetupDone();
	}

	public void initialize() {
	}

	public void initializeCommon() {
		records.clear();
		adFree = false;
	}

	/** A game's save holds no billing data: purchases belong to the device. */
	public void load(byte[] data) {
	}

	public byte[] save() {
		return new byte[0];
	}

	public void loadCommon(byte[] data) throws IOException {
		readRecords(data);
	}

	public byte[] saveCommon() throws IOException {
		return writeRecords();
	}

	public void dispose() {
		instance = null;
	}
}
