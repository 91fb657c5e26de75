/*
 * A shop screen driven by processInput, which checks a fixed order each frame. It first waits
 * while the confirm dialog is open or the buying thread runs. It then acts on the dialog's answer,
 * reports the thread's result once, and shows the history when asked. Only after that does it
 * handle the cursor, the soft keys and select. The input thread and the worker share buying,
 * bought and worker.
 */
package system.form;

import form.MyFormBase;
import form.SubForm;

import main.AppData;

import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;

import surface.GameView;

import system.RalrarexText;
import system.billing.MyBilling;
import system.billing.ui.PurchaseRecord;

/**
 * The ticket shop: the products bought with real money. Choosing one asks first; buying runs on
 * its own thread. A five-second press of the "ﾁｹｯﾄ" key sets requested, which shows the purchase
 * history.
 */
public class BillingForm extends MyFormBase implements Runnable {
	/** The most tickets that can be held. */
	private static final int MAX_TICKETS = 99;

	/**
	 * Read and cleared by processInput only once no dialog, purchase or result is pending.
	 */
	public static boolean requested;

	public int mode;
	public String[] products = new String[0];
	private int cursor;
	private String buying;
	private SubForm asking;
	/**
	 * Set from the start of a purchase until run's finally clears it; while set, processInput does
	 * nothing, so only one purchase runs at a time.
	 */
	private volatile Thread worker;
	/**
	 * Null means nothing to report, true means paid, and false means the purchase failed or threw.
	 */
	private volatile Boolean bought;

	public BillingForm(int mode) {
		super(906);
		this.mode = mode;
	}

	/** The title screen's ticket shop button, centred on x at the top of the view; its area. */
	public static int[] drawBanner(Graphics g, int x) {
		// The returned array is left, top, width and height; for example, x = 120 gives {96, 18,
		// 48, 18}.
		AppData.drawFrame(g, x - 24, 18, x + 24, 36);
		g.setColor(AppData.labelColor);
		g.drawString(AppData.softKeys[44], x, 22, 2);
		return new int[] {x - 24, 18, 48, 18};
	}

	private static String getName(String sku) {
		// A nonzero ticket count names a ticket set; zero names the ad removal.
		int count = MyBilling.getCount(sku);
		return count > 0 ? RalrarexText.translateWithInt("ﾁｹｯﾄ <0>枚ｾｯﾄ", count) : RalrarexText.translate("広告表示の解除");
	}

	@Override
	public boolean update() throws Exception {
		super.update();
		cursor = 0;
		showMessage(AppData.softKeys[44], AppData.softKeys[3]);
		switchTo(SubForm.message(RalrarexText.translate("ここは、世界的に見て超レアな<br>｢チケット｣を売るお店ですよ。") + "\t"
				+ RalrarexText.translate("なかなかの金額だからよく考えて買っていってくださいね。")));
		return true;
	}

	@Override
	public boolean processInput() throws Exception {
		super.processInput();
		if (worker != null || (asking != null && asking.isOpen())) {
			return true;
		}
		if (asking != null) {
			// Result 0 is the first button, agree and buy; any other answer drops the purchase.
			// Clearing asking means the answer is acted on once.
			if (asking.result == 0) {
				(worker = new Thread(this)).start();
			}
			asking = null;
			return true;
		}
		if (bought != null) {
			String sku = buying;
			// The result is copied and cleared first so its message shows only once; an unpaid
			// result shows nothing.
			boolean paid = bought;
			bought = null;
			if (paid) {
				switchTo(SubForm.message(RalrarexText.translate(MyBilling.getCount(sku) > 0 ? "アイテムが無事に\n届きました"
						: "無事に広告表示が解除されたようですね！")));
			}
			return true;
		}
		if (requested) {
			requested = false;
			return switchTo(SubForm.message(history()));
		}
		if (canvas.isRepeated(Canvas.KEY_UP)) {
			// Adding the length before the modulo keeps the index non-negative: with 3 products, 0
			// goes to 2.
			cursor = (cursor - 1 + products.length) % products.length;
		}
		if (canvas.isRepeated(Canvas.KEY_DOWN)) {
			cursor = (cursor + 1) % products.length;
		}
		if (AppData.isPressed(44)) {
			return switchTo(SubForm.message(RalrarexText.translateWithString("残り <0>枚",
					String.valueOf(appData.getPremiumTickets()))));
		}
		if (AppData.isPressed(3)) {
			return close();
		}
		if (canvas.isKeyPressed(Canvas.KEY_SELECT)) {
			choose(products[cursor]);
		}
		return true;
	}

	/** Asks before buying; a ticket set that would go past the most is refused. */
	private void choose(String sku) {
		int count = MyBilling.getCount(sku);
		// The ad removal is refused once it is purchased. A ticket set is refused when held plus
		// set exceeds 99: 95 + 10 = 105 is refused, while 89 + 10 = 99 is allowed.
		if (count == 0 ? MyBilling.getInstance().getState().isPurchased()
				: appData.getPremiumTickets() + count > MAX_TICKETS) {
			switchTo(SubForm.message(count == 0 ? RalrarexText.translate("あー、残念ながら<br>そちらは<co=60,100,200>売り切れ</co>です。<br>他の商品もご覧下さいませ。")
					: RalrarexText.translateWithString("チケットが最大の<0>枚を超えてしまいます。", String.valueOf(MAX_TICKETS))));
			return;
		}
		// buying is set before the dialog opens so that the worker can read it later.
		buying = sku;
		asking = SubForm.confirm(RalrarexText.translate("おや、お目が高いですね。") + "<br>"
				+ RalrarexText.translate("こちらは<co=60,100,200>現実のお金で購入する</co>ステキな商品です。"),
				RalrarexText.translate("規約に同意して買いに行く") + "\t" + RalrarexText.translate("やめる"));
		switchTo(asking);
	}

	/** Buys on the worker thread. */
	@Override
	public void run() {
		try {
			// bought is set before finally clears worker, so once processInput sees worker as
			// null, the result is already there.
			bought = MyBilling.getInstance().purchase(buying);
		} catch (Exception e) {
			bought = false;
		} finally {
			worker = null;
		}
	}

	private static String history() {
		StringBuilder text = new StringBuilder();
		// Each record adds a line with its yyyy/MM/dd date from the millisecond time and the
		// product name; with no records, a fallback message is returned.
		for (PurchaseRecord record : MyBilling.getInstance().getPurchaseRecords()) {
			text.append(RalrarexText.translate("購入日")).append(' ')
					.append(android.text.format.DateFormat.format("yyyy/MM/dd", record.time)).append(' ')
					.append(getName(record.sku)).append("<br>");
		}
		return text.length() > 0 ? text.toString() : RalrarexText.translate("ﾁｹｯﾄの購入履歴はありません");
	}

	@Override
	public int getSetting(int key, int value) {
		// Keys whose upper 16 bits are 2 address a list row, as the touch areas in paint register
		// them (0x20000 | i); the low 16 bits are the row.
		return (key & 0xFFFF0000) == 0x20000 ? cursor : super.getSetting(key, value);
	}

	@Override
	public void setSetting(int key, int value) {
		if ((key & 0xFFFF0000) == 0x20000) {
			cursor = value & 0xFFFF;
		} else {
			super.setSetting(key, value);
		}
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// Centres a 240-pixel-high layout vertically in the view.
		g.setOrigin(0, (gameView.getHeight() - 240) / 2);
		// The frame grows by 20 pixels per product: 3 products put its bottom at 132.
		AppData.drawFrame(g, 12, 40, 228, 72 + products.length * 20);
		g.setColor(AppData.labelColor);
		g.drawString(RalrarexText.translate("チケットショップ"), 120, 48, 2);
		for (int i = 0; i < products.length; i++) {
			int y = 68 + i * 20;
			if (i == cursor) {
				g.setColor(AppData.highlightColor);
				g.fillRect(18, y - 2, 204, 18);
			}
			g.setColor(AppData.textColor);
			g.drawString(getName(products[i]), 26, y);
			GameView.addTouchArea(g, 3, 18, y - 2, 204, 18, 0x20000 | i, TouchOption.create());
		}
		g.setOrigin(0, 0);
	}

	@Override
	public String toString() {
		return "BillingForm:" + mode;
	}
}
