/*
 * Serves every friend page from one class, with mode choosing the buttons in update, the text in
 * text() and the effect of select in choose. Server work goes through run, which sets busy before
 * starting the task's thread. clearBusy is what releases it. While busy, input and back are
 * ignored and paint adds the connecting overlay. On the list page, rows after the buttons index
 * friendData.friends. Follow-up pages open as new FriendForm instances with friend set.
 */
package system.form;

import form.BootForm;
import form.MyFormBase;
import form.SubForm;

import main.AppData;

import ralrarex.android.form.FormBase;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.TextLayout;
import ralrarex.android.util.SecureString;
import ralrarex.common.cfg.Config;

import surface.GameView;

import system.RalrarexText;
import system.friend.ui.Friend;
import system.friend.ui.FriendData;
import system.panel.InputPanel;

/**
 * The friend screens: the first-run nickname and terms, the friend list with the player's ID and
 * the search, a player found, a request received, and the notices after each step. Each server
 * call runs on its own thread (the Friend*Task classes); busy holds the screen until it ends.
 */
public class FriendForm extends MyFormBase {
	public static final int MODE_REGISTER = 0;
	public static final int MODE_LIST = 1;
	public static final int MODE_REGISTERED = 2;
	public static final int MODE_FOUND = 4;
	public static final int MODE_ADDED = 5;
	public static final int MODE_REQUEST = 6;
	public static final int MODE_REQUESTED = 7;
	public static final int MODE_REMOVE = 8;

	public int mode;
	/**
	 * This is the shared friend data, whose friend list can be replaced by a background load.
	 */
	public FriendData friendData = FriendData.getInstance();
	public Friend friend;
	public FriendForm nextForm;
	public String searchId;
	public String inputText;
	/**
	 * Volatile because run sets it on the input thread and clearBusy clears it from the task's
	 * thread.
	 */
	private volatile boolean busy;
	private String[] buttons = new String[0];
	private int cursor;

	public FriendForm(int mode) {
		super(907);
		this.mode = mode;
	}

	/** A server call has ended. */
	public static void clearBusy(FriendForm form) {
		form.busy = false;
	}

	public FormBase createHttpErrorForm(String error, String name) {
		// The name and the error each get their own line only when they are not null.
		return SubForm.message(RalrarexText.translate("通信に失敗しました") + (name == null ? "" : "<br>" + name)
				+ (error == null ? "" : "<br>" + error));
	}

	public FormBase createErrorForm() {
		return SubForm.message(RalrarexText.translate("通信に失敗しました"));
	}

	/** The title screen's friend button, centred on x at the foot of the view; its area. */
	public static int[] drawBanner(Graphics g, int x) {
		// Sits 40 pixels above the bottom: a 320-pixel-high view with x = 120 returns {60, 280,
		// 120, 24}.
		int y = GameView.getInstance().getHeight() - 40;
		AppData.drawFrame(g, x - 60, y, x + 60, y + 24);
		g.setColor(AppData.labelColor);
		g.drawString(RalrarexText.translate("フレンドを探す"), x, y + 6, 2);
		return new int[] {x - 60, y, 120, 24};
	}

	private void run(Runnable task) {
		// busy is set before the thread starts, so the very next frame already blocks input.
		busy = true;
		new Thread(task).start();
	}

	private String name(Friend f) {
		return f == null ? "" : SecureString.toPlainString(f.name);
	}

	@Override
	public boolean update() throws Exception {
		super.update();
		// Each update resets the cursor, and the list page starts a fresh sync every time it is
		// updated.
		cursor = 0;
		switch (mode) {
		case MODE_REGISTER:
			buttons = new String[] {RalrarexText.translate("ﾆｯｸﾈｰﾑ"), RalrarexText.translate("利用規約を読む(必読)"),
					RalrarexText.translate("規約に同意して遊ぶ")};
			break;
		case MODE_LIST:
			buttons = new String[] {RalrarexText.translate("フレンドを探す"), RalrarexText.translate("ﾆｯｸﾈｰﾑ"),
					RalrarexText.translate("ﾌﾚﾝﾄﾞ説明")};
			run(new FriendSyncTask(this));
			break;
		case MODE_FOUND:
			buttons = new String[] {RalrarexText.translate("申請する"), RalrarexText.translate("やめる")};
			break;
		case MODE_REQUEST:
			buttons = new String[] {RalrarexText.translate("承認する"), RalrarexText.translate("拒否する")};
			break;
		case MODE_REMOVE:
			buttons = new String[] {RalrarexText.translate("削除する"), RalrarexText.translate("もどる")};
			break;
		// Modes without their own case get a single close button.
		default:
			buttons = new String[] {RalrarexText.translate("閉じる")};
			break;
		}
		// The register page has no back label; processInput and onBack also refuse to close it, so
		// the player must register.
		showMessage("", mode == MODE_REGISTER ? "" : AppData.softKeys[3]);
		return true;
	}

	/** The rows of the list page: the buttons, then the friends and requests. */
	private int rowCount() {
		// Only the list page adds friend rows: 3 buttons and 2 friends make 5 rows, where rows 3
		// and 4 are friends 0 and 1.
		return buttons.length + (mode == MODE_LIST ? friendData.friends.size() : 0);
	}

	@Override
	public boolean processInput() throws Exception {
		super.processInput();
		if (busy) {
			return true;
		}
		int count = rowCount();
		// the list may have come back shorter, after a remove or a decline
		cursor = Math.min(cursor, count - 1);
		if (canvas.isRepeated(Canvas.KEY_UP)) {
			// Adding count before the modulo wraps the top row to the last one instead of going
			// negative.
			cursor = (cursor - 1 + count) % count;
		}
		if (canvas.isRepeated(Canvas.KEY_DOWN)) {
			cursor = (cursor + 1) % count;
		}
		if (mode != MODE_REGISTER && AppData.isPressed(3)) {
			return close();
		}
		if (canvas.isKeyPressed(Canvas.KEY_SELECT)) {
			choose(cursor);
		}
		return true;
	}

	private void choose(int row) {
		switch (mode) {
		case MODE_REGISTER:
			if (row == 0) {
				inputText = new InputPanel(RalrarexText.translate("あなたのﾆｯｸﾈｰﾑを入力してね"), inputText, 12,
						RalrarexText.translate("ﾆｯｸﾈｰﾑ ")).show(gameView);
			} else if (row == 1) {
				Canvas.openUrl(Config.siteUrl);
			} else if (inputText == null || inputText.length() == 0) {
				switchTo(SubForm.message(RalrarexText.translate("ﾆｯｸﾈｰﾑを入力してください")));
			} else if (inputText.trim().length() == 0) {
				switchTo(SubForm.message(RalrarexText.translate("空白以外で入力してください")));
			} else {
				run(new FriendSubmitTask(this));
			}
			break;
		case MODE_LIST:
			if (row == 0) {
				searchId = new InputPanel(RalrarexText.translate("フレンドIDを入力してください"), "", 12,
						RalrarexText.translate("フレンドのID ")).show(gameView);
				// The search task starts only when an ID was entered.
				if (searchId != null && searchId.length() > 0) {
					run(new FriendDetailTask(this));
				}
			} else if (row == 1) {
				inputText = new InputPanel(RalrarexText.translate("新しいﾆｯｸﾈｰﾑを入力してね"),
						SecureString.toPlainString(friendData.profile.texts[0]), 12, RalrarexText.translate("ﾆｯｸﾈｰﾑ ")).show(gameView);
				if (inputText != null && inputText.trim().length() > 0) {
					run(new FriendNameTask(this));
				}
			} else if (row == 2) {
				switchTo(SubForm.message(RalrarexText.translateWithInt("全国に散らばるユーザーを<br>フレンドとして最大<0>人まで<br>登録できます。<br>フレンドの合計ﾌﾟﾚｲ時間に<br>よって起動時にボーナスが<br>入ります。IDを聞いて友達<br>に申請してみましょう。", friendData.friendLimit)));
			} else {
				// The row minus the button count gives the friend index; with 3 buttons, row 4 is
				// friends[1]. A player who asked opens the request page, and anyone else opens the
				// remove page.
				Friend picked = friendData.friends.elementAt(row - buttons.length);
				FriendForm next = new FriendForm(picked.state == Friend.REQUESTED ? MODE_REQUEST : MODE_REMOVE);
				next.friend = picked;
				switchTo(next);
			}
			break;
		case MODE_FOUND:
			if (row == 0) {
				run(new FriendRequestTask(this));
			} else {
				close();
			}
			break;
		case MODE_REQUEST:
			// Row 0 accepts through the add task; any other row declines through the confirm task.
			run(row == 0 ? new FriendAddTask(this) : new FriendConfirmTask(this));
			break;
		case MODE_REMOVE:
			if (row == 0) {
				run(new FriendRemoveTask(this));
			} else {
				close();
			}
			break;
		default:
			close();
			break;
		}
	}

	@Override
	public boolean onBack() {
		// Back is ignored on the register page and while busy; it always returns true, so the key
		// is consumed either way.
		if (mode != MODE_REGISTER && !busy) {
			close();
		}
		return true;
	}

	@Override
	public int getSetting(int key, int value) {
		// Uses the same key scheme as the touch areas in paint: upper 16 bits of 2 for the cursor,
		// low 16 bits for the row.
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

	/** The page's text. */
	private String text() {
		switch (mode) {
		case MODE_REGISTER:
			return RalrarexText.translate("ゲームの前に") + "<br>" + RalrarexText.translate("あなたのﾆｯｸﾈｰﾑを入力してね") + "<br>"
					+ (inputText == null || inputText.length() == 0 ? RalrarexText.translate("ここをタッチ") : inputText) + "<br>"
					+ RalrarexText.translate("※あとで変更できるよ※");
		case MODE_LIST:
			return RalrarexText.translate("あなたのIDはこちら(ﾀｯﾁしてね)") + "<br>"
					+ SecureString.toPlainString(friendData.account.secureIds[0]);
		case MODE_REGISTERED:
			return RalrarexText.translate("フレンドについて") + "<br>"
					+ RalrarexText.translateWithInt("全国に散らばるユーザーを<br>フレンドとして最大<0>人まで<br>登録できます。<br>フレンドの合計ﾌﾟﾚｲ時間に<br>よって起動時にボーナスが<br>入ります。IDを聞いて友達<br>に申請してみましょう。", friendData.friendLimit);
		case MODE_FOUND:
			return RalrarexText.translate("フレンドのID") + " " + SecureString.toPlainString(friend.id) + "<br>"
					+ name(friend) + "<br>" + RalrarexText.translate("承認まで時間がかかります");
		case MODE_ADDED:
			return RalrarexText.translate("フレンドの承認") + "<br>"
					+ RalrarexText.translateWithString("<co=0070FF><0>さん</co><br>を承認しました。", name(friend));
		case MODE_REQUEST:
			return name(friend) + RalrarexText.translate("から申請があります。");
		case MODE_REQUESTED:
			return name(friend) + RalrarexText.translate("に申請しました。") + "<br>" + RalrarexText.translate("許可されるまでお待ちください");
		default:
			return RalrarexText.translateWithString("<0>さん\nを削除しますか?", name(friend)) + "<br>"
					+ RalrarexText.translate("※相手には通知されません※");
		}
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		g.setOrigin(0, (gameView.getHeight() - 240) / 2);
		TextLayout layout = new TextLayout();
		layout.setSize(196, 120);
		layout.begin();
		layout.setColor(AppData.textColor);
		layout.setFontSize(10);
		layout.setText(text());
		layout.end();
		int rows = rowCount();
		// The box height is the text height plus 18 per row plus 20, centred on 120 but never
		// above 4. For example, 60 of text and 5 rows give 170, so top is 35.
		int height = layout.getHeight() + rows * 18 + 20;
		int top = Math.max(4, 120 - height / 2);
		AppData.drawFrame(g, 12, top, 228, top + height);
		layout.draw(g, 22, top + 8);
		// Rows start 6 pixels below the text, which is drawn at top + 8.
		int y = top + 14 + layout.getHeight();
		for (int i = 0; i < rows; i++) {
			if (i == cursor) {
				g.setColor(AppData.highlightColor);
				g.fillRect(18, y - 2, 204, 17);
			}
			g.setColor(AppData.textColor);
			if (i < buttons.length) {
				g.drawString(buttons[i], 120, y, 2);
			} else {
				Friend f = friendData.friends.elementAt(i - buttons.length);
				// Friend rows show play time as hours and minutes: 135 minutes fills <0> with 2,
				// then replace fills <1> with 15. Other rows get a label for whether they asked or
				// not.
				g.drawString(name(f) + (f.state == Friend.FRIEND ? RalrarexText.translateWithString("<0>時間<1>分",
						String.valueOf(f.playMinutes / 60)).replace("<1>", String.valueOf(f.playMinutes % 60))
						: f.state == Friend.REQUESTED ? RalrarexText.translate("確認") : RalrarexText.translate("申請してみる")), 26, y);
			}
			// The touch key 0x20000 | i comes back through setSetting as the cursor row.
			GameView.addTouchArea(g, 3, 18, y - 2, 204, 17, 0x20000 | i, TouchOption.create());
			y += 18;
		}
		if (busy) {
			ConnectForm.draw(g);
		}
		g.setOrigin(0, 0);
	}

	@Override
	public String toString() {
		return "FriendForm:" + mode;
	}
}
