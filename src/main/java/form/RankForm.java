/*
 * Runs the network ranking screen as four states: 0 is a menu (own rank or ranking list), 1 picks
 * a period, 2 shows a paged ranking list, and 3 shows the player's own ranks. processInput reads
 * keys on the form loop and calls request(), which starts a thread whose run() downloads into
 * response. run() then sets loaded and clears loadThread. While loadThread is set, processInput
 * skips all input and paint shows 通信中. Once loaded is set, processInput parses the reply by the
 * current state and moves to state 3 or 2. Touch areas tagged 0x20000 reach the cursors through
 * getSetting and setSetting.
 */
package form;

import ralrarex.android.io.Http;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Seb;
import ralrarex.android.ui.TextFormat;
import ralrarex.android.util.Base64;
import ralrarex.android.util.Language;
import ralrarex.android.util.StringUtil;

import main.AppData;

import surface.GameView;

import system.RalrarexService;
import system.RalrarexText;

//////////////////////////////////////////////////////
////ランキング
//////////////////////////////////////////////////////
public class RankForm extends MyFormBase implements Runnable {
	// 状態別ヘッダー・フッター文字列番号
	private static final int[][] STATE_MESSAGES = { { 0, 3 }, { 0, 3 }, { 9, 3 }, { 0, 3 } };

	// メニュー項目
	private static final String[] MENU_ITEMS = { "自分の順位を表示", "ランキングを表示" };

	// 期間設定
	private static final String[] PERIODS = { "最近1週間", "歴代" };

	// カウンタ
	private int counter;

	// スコア種別（0:ポイント 1:資金）
	private int scoreType;

	// 状態
	private int state;

	// メニューカーソル
	private int menuCursor;

	// 期間カーソル
	private int periodCursor;

	// 順位
	private String[] ranks;

	// 前ページ
	private int prevPage;

	// 次ページ
	private int nextPage;

	// ランキングデータ
	private String[][] rankingData;

	// 一覧モード
	private int listMode;

	// 遷移先一覧モード
	private int nextListMode;

	// 要求URL
	private String requestUrl;

	// 返答
	private byte[] response;

	// 読込スレッド
	private Thread loadThread;

	// 読込完了
	private boolean loaded;

	public RankForm() {
		super(3);
	}

	// 状態設定
	private void setState(int state) {
		// State is only ever assigned here, so the soft-key header and footer always follow a
		// state change.
		this.state = state;
		updateMessage();
	}

	//////////////////////////////////////////////////////
	//// HTTP要求
	//////////////////////////////////////////////////////
	private void request(String requestUrl) {
		// requestUrl must be stored before the thread starts, because run() reads it. Clearing
		// loaded and blanking the soft keys keeps the screen in 通信中 until processInput handles the
		// reply.
		this.requestUrl = requestUrl;
		loaded = false;
		showMessage("", "");
		loadThread = new Thread(this);
		loadThread.start();
	}

	// ヘッダー・フッター設定
	private void updateMessage() {
		if (STATE_MESSAGES[state] == null) {
			return;
		}
		// Each row holds softKeys indexes for the header and the footer.
		int header = STATE_MESSAGES[state][0], footer = STATE_MESSAGES[state][1];
		// The ranking list in list mode 0 swaps header 9 for 10, so row {9, 3} becomes {10, 3}.
		if (state == 2 && listMode == 0) {
			header = 10;
		}
		String headerText = AppData.softKeys[header], footerText = AppData.softKeys[footer];
		showMessage(headerText, footerText);
	}

	// 描写
	@Override
	public final void paint(Graphics g) {
		// Centres a fixed 240x240 layout in the view; for example, a 480x800 view gives an origin
		// of (120, 280). The finally block resets the origin even if drawing throws.
		g.setOrigin((gameView.getWidth() - 240) / 2, (gameView.getHeight() - 240) / 2);
		try {
			// 親レイヤー描写呼び出し
			super.paint(g);

			// フォント取得
			Font font = g.getFont();

			// ローカル変数
			long registered = appData.getRegisteredPoints();
			// In funds mode (scoreType 1), both values are replaced with the funds counterparts
			// below.
			long best = appData.getBestPoints();
			// 資金モードの場合
			if (scoreType == 1) {
				registered = appData.getRegisteredFunds();
				best = appData.getBestFunds();
			}

			// Net順位表描写
			if (state == 0) {
				int width = 180, height = 180;
				// 枠・タイトル描写
				drawLabelPaged(g, width, height, RalrarexText.translate("Netランキング"), 8, 8, 8, scoreType, 2);

				// ヘッダー描写
				String title = "最高ｸﾘｱﾎﾟｲﾝﾄ";

				// 資金モードの場合
				if (scoreType == 1) {
					title = localizeWithNumber("<0>年までの最高資金", 15);
				}
				g.setColor(Graphics.rgb(60, 100, 200));
				g.drawString(title, 120 - font.stringWidth(title) / 2, 68.0F);

				// 自分の順位
				String ownRank = appData.netRank.rankTexts[scoreType + 0];
				// 未登録の場合
				if (registered < best) {
					// A best score above the registered one marks the rank as unregistered; only
					// non-Japanese text gets a separating space.
					ownRank += Language.isJapanese() ? "" : " ";
					ownRank += Language.translate("(未登録)");
				}
				// 順位表示
				g.setColor(Graphics.rgb(0, 0, 60));
				// The rank is centred on x 120 by subtracting half its measured width.
				g.drawString(TextFormat.parse("10, , +1"), ownRank,
						120 - font.stringWidth(TextFormat.parse("10, , +1"), ownRank) / 2, 94.0F);

				// ハイスコア表示
				g.setColor(Graphics.rgb(60, 100, 200));
				g.drawString("ﾊｲｽｺｱ", 58.0F, 118.0F);
				String score = "";
				if (scoreType == 0) {
					score = localizeWithArg("<0>P", formatWithCommas(best));
				}
				else if (scoreType == 1) {
					score = formatMoney(best);
				}
				g.setColor(Graphics.rgb(200, 100, 60));
				// Right-aligns the score so that it ends at x 186.
				g.drawString(score, 186 - font.stringWidth(score), 118.0F);

				// 通信中じゃなければ
				if (loadThread == null && !loaded) {
					// 窓枠描写
					AppData.drawFrame(g, 57, 150, 184, 190);
					// 窓枠内選択カーソル描写
					g.setColor(Graphics.rgb(205, 235, 111));
					// The highlight row matches the touch rows below: cursor 0 gives y 155 and
					// cursor 1 gives y 171, each 14 px high.
					g.fillRect(62.0F, menuCursor * 16 + 157 - 2, 117.0F, 14.0F);

					// メニュー描写
					g.setColor(Graphics.rgb(0, 0, 60));
					for (int i = 0; i < MENU_ITEMS.length; i++) {
						g.drawString(MENU_ITEMS[i], 120 - font.stringWidth(MENU_ITEMS[i]) / 2, (i + 2) * 16 + 136 - 12);
						// The low 16 bits carry the item index, while 0x20000 is the part that
						// getSetting and setSetting switch on after masking.
						GameView.addTouchArea(g, 3, 62, i * 16 + 157 - 2, 117, 14, 0x20000 | i,
								TouchOption.create().withArea(20, 20, 20, 20));
					}
				}
				// 通信中表示の場合
				else {
					g.setColor(Graphics.rgb(0, 0, 0));
					// Shown both while the thread runs and while a finished reply still waits for
					// processInput.
					g.drawString("通信中", 120.0F, 166.0F, 2);
				}
			}
			// ランキング期間選択表示
			else if (state == 1) {
				String title = "ｸﾘｱﾎﾟｲﾝﾄ";
				// 資金モードの場合
				if (scoreType == 1) {
					title = localizeWithNumber("<0>年までの最高資金", 15);
				}

				int width = 180, height = 180;
				drawLabelAligned(g, width, height, title, 8, 8, 8, 4);

				g.setColor(Graphics.rgb(0, 0, 60));
				g.drawString(TextFormat.parse(",-20"), "いつのﾗﾝｷﾝｸﾞ", 84.0F, 90.0F);
				g.drawString(TextFormat.parse(",-20"), "を見ますか？", 84.0F, 106.0F);

				if (loadThread == null && !loaded) {
					AppData.drawFrame(g, 67, 142, 174, 184);

					for (int i = 0; i < PERIODS.length; i++) {
						// Rows sit 18 px apart: period 0 at y 148 and period 1 at y 166.
						int y = i * 18 + 138 + 10;
						if (i == periodCursor) {
							g.setColor(Graphics.rgb(205, 235, 111));
							g.fillRect(72.0F, y - 1, 97.0F, 14.0F);
						}
						g.setColor(Graphics.rgb(0, 0, 60));
						g.drawString(PERIODS[i], 120.0F, y, 2);
						GameView.addTouchArea(g, 11, 72, y, 97, 14, 0x20000 | i, TouchOption.create().withArea(20, 20, 10, 10));
					}
				}
				// 通信中表示の場合
				else {
					g.setColor(Graphics.rgb(0, 0, 0));
					g.drawString("通信中", 120.0F, 156.0F, 2);
				}
			}
			// 順位表示中
			else if (state == 3) {
				String title = "ｸﾘｱﾎﾟｲﾝﾄ";
				// 資金モードの場合
				if (scoreType == 1) {
					title = localizeWithNumber("<0>年までの最高資金", 15);
				}

				int width = 180, height = 180;
				drawLabelAligned(g, width, height, title, 8, 8, 8, 4);

				g.setColor(Graphics.rgb(0, 0, 0));
				g.drawString("順位", 108.0F, 66.0F);
				g.setColor(Graphics.rgb(0, 90, 255));
				g.drawLine(43.0F, 84.0F, 196.0F, 84.0F);

				for (int i = 0; i < PERIODS.length; i++) {
					g.setColor(Graphics.rgb(0, 90, 255));
					// Period labels are right-aligned to x 106 using the width of the translated
					// text. ranks must hold at least as many items as PERIODS, which comes from
					// the own-rank reply.
					g.drawString(PERIODS[i], 106 - font.stringWidth(Language.translate(PERIODS[i])), i * 26 + 98 + 6 - 12);
					g.setColor(Graphics.rgb(0, 0, 0));
					g.drawString(ranks[i], 120 - font.stringWidth(ranks[i]) / 2 + 38, i * 26 + 98 + 6 - 12);
				}

				GameView.addTouchKey(22, TouchOption.create(2));
			}
			// ランキング表示中
			else if (state == 2) {
				// 期間設定を代入
				String title = RalrarexText.translateWithString("<0>のﾗﾝｷﾝｸﾞ", RalrarexText.translate(PERIODS[periodCursor]));
				// The returned frame supplies the vertical bounds (indexes 6 and 8) used to centre
				// 通信中 below.
				int[] frame = drawLabelAligned(g, 180, 220, title, 8, 8, 8, 4);

				// 通信中じゃなければ
				if (loadThread == null && !loaded) {
					// 前ボタン描写
					if (prevPage > 0) {
						// The previous-page arrow and its top 66 px touch strip appear only when
						// prevPage is above 0. The next arrow appears unless nextPage is -1.
						Seb seb = AppData.uiSprites.sebs[5];
						seb.draw(g, 117.0F, 36.0F, AppData.uiSprites.images, 0);
						// アイコンタッチ判定
						GameView.addTouchArea(g, 4, 0, 0, gameView.getWidth(), 66, 17);
					}
					// 次ボタン描写
					if (nextPage != -1) {
						Seb seb = AppData.uiSprites.sebs[5];
						seb.draw(g, 117.0F, 183.0F, AppData.uiSprites.images, 1);
						GameView.addTouchArea(g, 4, 0, 213, gameView.getWidth(), gameView.getHeight() - 213 + 30, 19);
					}

					// 順位表示レンダリング
					int y = 52;
					// Rows start at y 52 and step 13 px, one per entry of the last parsed page.
					for (int i = 0; i < rankingData.length; i++) {
						// 自分の順位を反転表示
						long myScore = -1L;
						if (scoreType == 0) {
							myScore = appData.netRank.scores[0];
						}
						if (scoreType == 1) {
							myScore = appData.netRank.scores[2];
						}
						// Commas added during parsing must be stripped before comparing the score
						// numerically.
						if (myScore == Long.parseLong(StringUtil.replace(rankingData[i][1], ",", ""))) {
							g.setColor(255, 187, 76);
							g.fillRect(48.0F, y - 1, 148.0F, 13.0F);
						}
						// 順位描写
						g.setColor(Graphics.rgb(255, 0, 0));
						String text = localizeWithArg("<0>位", rankingData[i][0]);
						g.drawString(text, 50.0F, y);

						// ユーザ名
						g.setColor(Graphics.rgb(0, 90, 255));
						// The name starts right after the measured width of the rank text.
						g.drawString(rankingData[i][2], font.stringWidth(text) + 50, y);

						// 登録額を表示
						g.setColor(Graphics.rgb(0, 0, 0));
						if (scoreType == 0) {
							text = localizeWithArg("<0>P", rankingData[i][1]);
						}
						else if (scoreType == 1) {
							// Funds are parsed back from the comma-formatted string so that
							// formatMoney can render them.
							text = formatMoney(Long.parseLong(StringUtil.replace(rankingData[i][1], ",", "")));
						}
						g.drawString(text, 190 - font.stringWidth(text), y);

						y += 13;
					}
				}
				// 通信中表示の場合
				else {
					g.setColor(Graphics.rgb(0, 0, 0));
					int top = frame[6];
					// Centres the text vertically between frame[6] and frame[8].
					g.drawString("通信中", 120.0F, (frame[8] - frame[6]) / 2 + top, 34);
				}
			}
		} finally {
			g.setOrigin(0, 0);
		}
	}

	/////////////////////////////////////////////////////////////////
	////初期化
	/////////////////////////////////////////////////////////////////
	@Override
	public final boolean update() throws Exception {
		// 親レイヤー初期化呼び出し
		super.update();

		// Clearing keys keeps a key pressed on the previous screen from acting here. scoreType is
		// not reset, so the chosen score type persists between visits.
		canvas.clearKeys();

		// カーソル初期化
		menuCursor = 0;
		periodCursor = 0;

		// 読込状態初期化
		loaded = false;

		// 表示モードをメニューにする
		setState(0);

		return true;
	}

	// 入力・通信結果処理
	@Override
	public final boolean processInput() throws Exception {
		// Stays true unless a sub-form or back navigation returns false.
		boolean result = true;
		super.processInput();

		// While a download thread exists, nothing below runs, so all input is ignored.
		if (loadThread == null) {
			if (loaded) {
				// Restores the soft keys that request() blanked.
				updateMessage();
				// 通信エラーの場合
				if (Http.getError() != 0) {
					// On an HTTP error, the state switches to the one Http.getErrorState()
					// reports, and no parsing is done.
					setState(Http.getErrorState());
				}
				else {
					try {
						// 自分の順位取得の場合
						if (state == 0) {
							// 順位応答文字列取得
							String[] lines = StringUtil.split(new String(response), "\n");
							String[] rankItems = StringUtil.split(lines[0], ",");
							ranks = new String[rankItems.length];
							for (int i = 0; i < ranks.length; i++) {
								String[] parts = StringUtil.split(new String(rankItems[i]), "|");
								ranks[i] = localizeWithArg("<0>位/<1>位", parts[0] + "\t" + parts[1]);
							}

							// 登録額取得
							long score = Long.parseLong(lines[1]);

							if (scoreType == 0) {
								appData.setRegisteredPoints(score);
								// 過去の記録を超えている場合
								if (appData.getBestPoints() < score) {
									appData.setBestPoints(score);
									appData.netRank.rankTexts[0] = "[以前のスコア]";
								}
							}
							else if (scoreType == 1) {
								appData.setRegisteredFunds(score);
								// 過去の記録を超えている場合
								if (appData.getBestFunds() < score) {
									appData.setBestFunds(score);
									appData.netRank.rankTexts[1] = "[以前のスコア]";
								}
							}

							// Saves the registered and best values that may have changed above.
							appData.save();

							// 順位表示
							setState(3);
						}
						// ランキング取得の場合
						else if (state == 1 || state == 2) {
							// ランキング応答文字列取得
							String[] lines = StringUtil.split(new String(response), "\n");
							String[] pages = StringUtil.split(lines[0], ",");
							prevPage = Integer.parseInt(pages[0]);
							nextPage = Integer.parseInt(pages[1]);
							String[] entries = StringUtil.split(lines[1], ",");
							rankingData = new String[entries.length][];
							for (int i = 0; i < rankingData.length; i++) {
								rankingData[i] = StringUtil.split(entries[i], "|");
								// Scores are stored comma-formatted, which is why paint strips
								// commas before parsing them.
								rankingData[i][1] = formatWithCommas(Long.parseLong(rankingData[i][1]));
								// The name field is Base64 text, decoded into a String from its
								// bytes.
								rankingData[i][2] = new String(Base64.decode(rankingData[i][2]));
							}
							// List mode is only committed after a successful parse, so a failed
							// fetch keeps the previous header.
							listMode = nextListMode;

							// ランキング表示
							setState(2);
						}
					} catch (Exception e) {
						// Any malformed reply, such as a missing line or a bad number, lands here.
						// The state stays unchanged and an error message opens.
						e.printStackTrace();
						// エラーを表示
						formManager.showSub(SubForm.message("エラーが発生しました"));
					}
				}

				// 返信内容破棄
				response = null;
				// Clearing loaded ensures that each reply is handled only once.
				loaded = false;
			}
			// 通信してないときの処理
			else {
				// カウント
				counter = (counter + 1) % Integer.MAX_VALUE;

				// 登録額を取得
				long registered = appData.getRegisteredPoints();
				long best = appData.getBestPoints();

				if (scoreType == 1) {
					registered = appData.getRegisteredFunds();
					best = appData.getBestFunds();
				}

				// メニューモードの場合
				if (state == 0) {
					// 上
					if (canvas.isRepeated(131072)) {
						// Wraps around, so moving up from item 0 goes to item 1.
						menuCursor = (menuCursor - 1 + MENU_ITEMS.length) % MENU_ITEMS.length;
					}
					// 下
					else if (canvas.isRepeated(524288)) {
						menuCursor = (menuCursor + 1) % MENU_ITEMS.length;
					}
					// 左
					else if (canvas.isRepeated(65536)) {
						// scoreType toggles between 0 and 1 in either direction. Because this is
						// an else-if chain, only one direction acts per frame.
						scoreType = (scoreType - 1 + 2) % 2;
					}
					// 右
					else if (canvas.isRepeated(262144)) {
						scoreType = (scoreType + 1) % 2;
					}
					// 決定時
					if (canvas.isKeyPressed(Canvas.KEY_SELECT)) {
						// 自分の順位を表示
						if (menuCursor == 0) {
							// 登録額なし
							if (best == 0L) {
								// ポイント登録なし
								if (scoreType == 0) {
									// A best of 0 is refused. Otherwise the best is sent to the
									// register URL while the state stays 0, so the reply is parsed
									// as an own-rank result.
									result = openSub(RalrarexText.translate("0Pは登録できません。"));
								}
								// 資金登録なし
								else {
									result = openSub(RalrarexText.translateWithString("<0>は登録できません。", formatMoney(0L)));
								}
							}
							// 正規の通信
							else {
								// 要求を送信
								request(AppData.getRegisterUrl(String.valueOf(scoreType), String.valueOf(best), "0"));
							}
						}
						// ランキングを表示
						else if (menuCursor == 1) {
							// 期間カーソル初期化
							periodCursor = 0;

							// 表示モードを期間選択に
							setState(1);
						}
					}
					else if (AppData.isPressed(3)) {
						// The back key leaves the form only when select was not pressed in the
						// same frame.
						result = formManager.back();
					}
				}
				// 期間選択モードの場合
				else if (state == 1) {
					// 項目移動
					if (canvas.isRepeated(131072)) {
						// These are two independent ifs, so up and down repeating in the same
						// frame cancel out.
						periodCursor = (periodCursor - 1 + PERIODS.length) % PERIODS.length;
					}
					if (canvas.isRepeated(524288)) {
						periodCursor = (periodCursor + 1) % PERIODS.length;
					}

					// 決定時
					if (canvas.isKeyPressed(Canvas.KEY_SELECT)) {
						// Period cursor 0 maps to server period 1, and cursor 1 maps to period 3.
						// The paging requests below reuse the same mapping.
						int period = 0;
						// 最近のモードの場合
						if (periodCursor == 0) {
							period = 1;
						}
						// 歴代モードの場合
						else {
							period = 3;
						}

						// 要求を送信
						nextListMode = 1;
						// The state stays 1 until the reply arrives; processInput then parses it
						// as a list and switches to state 2.
						request(AppData.getRankingUrl(String.valueOf(scoreType), String.valueOf(period), "0"));
					}
					// 戻る
					else if (AppData.isPressed(3)) {
						setState(0);
					}
				}
				// 順位表示モード
				else if (state == 3) {
					// メニューに戻す
					if (AppData.isPressed(3)) {
						setState(0);
					}
				}
				// ランキング表示モード
				else if (state == 2) {
					// ページング
					if (canvas.isKeyPressed(Canvas.KEY_UP) && prevPage > 0) {
						// A previous page is requested as prevPage - 1; for example, prevPage 2
						// requests page "1". A next page is requested as nextPage unchanged.
						request(AppData.getRankingUrl(String.valueOf(scoreType), String.valueOf(periodCursor == 0 ? 1 : 3), String.valueOf(prevPage - 1)));
					}
					else if (canvas.isKeyPressed(Canvas.KEY_DOWN) && nextPage != -1) {
						request(AppData.getRankingUrl(String.valueOf(scoreType), String.valueOf(periodCursor == 0 ? 1 : 3), String.valueOf(nextPage)));
					}
					// 一覧モード0でページ-1を要求
					else if (AppData.isPressed(9)) {
						// List mode 0 requests page "-1", and its header then uses softKeys[10]
						// instead of 9.
						nextListMode = 0;
						request(AppData.getRankingUrl(String.valueOf(scoreType), String.valueOf(periodCursor == 0 ? 1 : 3), "-1"));
					}
					// 一覧モード1で先頭ページを要求
					else if (AppData.isPressed(10)) {
						// List mode 1 requests page "0" and restores the default header.
						nextListMode = 1;
						request(AppData.getRankingUrl(String.valueOf(scoreType), String.valueOf(periodCursor == 0 ? 1 : 3), "0"));
					}
					// 戻る（選択画面）
					else if (AppData.isPressed(3)) {
						// クリア
						formManager.clearSubForms();

						// 期間選択に戻る
						setState(1);
					}
				}

			} // 通信時のアップデート終了
		} // スレッド終了時の判定終了

		return result;
	}

	// 終了処理
	@Override
	public final boolean onBack() {
		// 親レイヤーonBack呼び出し
		super.onBack();
		return true;
	}

	// 進行可否を返送
	@Override
	public final boolean isReady() {
		super.isReady();
		return true;
	}

	// 設定値を参照するためのメソッド
	@Override
	public final int getSetting(int type, int index) {
		int value = 0;
		// Drops the low 16 bits, so a touch tag of 0x20001 becomes 0x20000. The parent also
		// receives this masked type.
		type = ~0xFFFF & type;

		// 種類別で判別
		switch (type) {
		case 0x20000:
			// 状態別カーソル選択
			if (state == 0) {
				// Menu state reads menuCursor; every other state reads periodCursor.
				value = menuCursor;
			}
			else {
				value = periodCursor;
			}
			break;

		// それ以外は親のメソッドへ
		default:
			value = super.getSetting(type, index);
			break;
		}

		return value;
	}

	// 設定値を追加するためのメソッド
	@Override
	public final void setSetting(int type, int value) {
		// Uses the same mask and the same state split as getSetting.
		type = ~0xFFFF & type;
		switch (type) {
		case 0x20000:
			// 状態別カーソル設定
			if (state == 0) {
				menuCursor = value;
			}
			else {
				periodCursor = value;
			}
			break;

		// それ以外は親に渡す
		default:
			super.setSetting(type, value);
			break;
		}
	}

	// インターネット接続
	@Override
	public void run() {
		try {
			// 返答接続開始
			response = RalrarexService.download(requestUrl);
		} catch (Exception e) {
			// On failure, response is not assigned a new value, and the finally block still marks
			// the load as finished.
			return;
		} finally {
			// Both the success and failure paths pass through here, so processInput always gets to
			// handle the result and the screen leaves 通信中.
			loaded = true;
			loadThread = null;
		}
	}

	@Override
	public String toString() {
		// Includes the current state number, which shows which of the four screens is active.
		return "RankForm:" + state;
	}
}
