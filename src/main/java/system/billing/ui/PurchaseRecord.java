package system.billing.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralrarex.android.util.StreamUtil;
import system.billing.util.Purchase;

/** One purchase credited to the player: the product, what it gave, and when. */
public class PurchaseRecord {
	public String orderId;
	public String sku;
	/** Tickets given; 0 for the ad removal. */
	public int count;
	public long time;
	private Purchase purchase;

	PurchaseRecord(Purchase purchase, int count) {
		this.purchase = purchase;
		this.orderId = purchase.getOrderId();
		this.sku = purchase.getSku();
		this.count = count;
		this.time = purchase.getPurchaseTime();
	}

	PurchaseRecord(InputStream in) throws IOException {
		orderId = StreamUtil.readString(in);
		sku = StreamUtil.readString(in);
		count = StreamUtil.readInt(in);
		time = StreamUtil.readLong(in);
	}

	void write(OutputStream out) throws IOException {
		StreamUtil.writeString(out, orderId);
		StreamUtil.writeString(out, sku);
		StreamUtil.writeInt(out, count);
		StreamUtil.writeLong(out, time);
	}

	/** The purchase being credited. */
	public Purchase getPurchase() {
		return purchase;
	}

	@Override
	public String toString() {
		return orderId + "," + sku + "," + count + "," + time;
	}
}
