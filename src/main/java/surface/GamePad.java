/*
 * Draws a game pad overlay from three sprite sheets, registers touch areas for its buttons, and
 * turns touch events into canvas key presses, clicks and a few special actions. loadImages must
 * fill s_images before painting, because every part is drawn through doDrawKeypadPart, which
 * indexes that array and scales table coordinates to the loaded sheet's width. paint picks a
 * layout from layoutMode, and doDrawTouchItemFull both draws each button and passes its hit
 * rectangle to drawTouchItemComponent. onTouch treats the component id as a row of s_touchLayouts
 * and reads the time-of-press fields it writes on earlier events. The single instance comes from
 * getInstance, and the tables are static and shared.
 */
package surface;

import android.os.Build;
import android.provider.Settings;

import form.FormManager;
import form.GameForm;
import form.SpForm;

import java.util.Calendar;

import ralrarex.android.ad.AdMobView;
import ralrarex.android.form.FormBase;
import ralrarex.android.surface.SurfaceBase;
import ralrarex.android.surface.TouchComponent;
import ralrarex.android.surface.TouchEvent;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.Image;
import ralrarex.android.util.JarInflater;
import ralrarex.android.util.Language;
import ralrarex.common.cfg.Config;

import main.AppData;

import system.form.BillingForm;

/**
 * キーパッド
 */
public class GamePad extends ralrarex.android.surface.SurfaceBase
{
	/** イメージ一覧 */
	protected final static String[] s_keypadFiles = {
		"keypad01.png",
		"keypad02.png",
		"battery.png",
	};

	/** イメージの元サイズ一覧 */
	protected static int[] s_keypadSizes = {		// ※画像サイズによって上書きされる
		  512,
		  512,
		  128,
	};

	/** イメージ部品一覧。{imgNo, offX, offY, srcX, srcY, width, height} */
	protected final static int[][] s_layouts = {
		// パッド画像
		{  0,  0,  0,   0,   0, 320, 160},		// 0	パッド背景
		{  1,  0,  0,   0,   0, 320,  65},		// 1
		{  1,  0,  0,   0,  67, 320,  50},		// 2	上部余白
		{  1,  0,  0,   0, 117, 320,  90},		// 3	下部余白
		{  0,  0,  0,   1, 161,  73,  37},		// 4
		{  0, -5, -7,  75, 161,  81,  47},		// 5
		{  0, -1,  1, 237, 161,  73,  34},		// 6
		{  0,  0,  0,   0, 198,  75,  20},		// 7
		{  0, -5, -2, 320, 230,  82,  22},		// 8
		{  0, -1,  0, 237, 196,  73,  17},		// 9

		{  0,  0,  0, 322,   1, 109,  57},		// 10
		{  0,  0,  0, 322,  59, 109,  57},		// 11
		{  0,  0,  0, 322, 117,  56, 109},		// 12
		{  0,  0,  0, 379, 117,  56, 109},		// 13
		{  0,  0,  0, 157, 161,  78,  78},		// 14
		{  0,  0,  0, 432,  13,  21,  19},		// 15
		{  0,  0,  0, 454,  13,  20,  19},		// 16
		{  0,  0,  0, 432,   0,  52,  12},		// 17
		{  0,  0,  0, 432,  53,  52,  12},		// 18
		{  0,  0,  0, 432,  65,  21,  12},		// 19	小アイコンセット左
		{  0,  0,  0, 453,  65,  21,  12},		// 20	小アイコンセット右

		{  1, -1,  0, 320,   0,  85,  46},		// 21
		{  1,  1,  0, 320,  46,  85,  46},		// 22

		// 時刻
		{  2,  0,  0, 106,   1,  10,  5},		// 23	AM
		{  2,  0,  0, 106,   7,  10,  5},		// 24	PM
		{  2,  0,  0,   2,   1,   8, 10},		// 25	0
		{  2,  0,  0,  12,   1,   8, 10},		// 26	1
		{  2,  0,  0,  22,   1,   8, 10},		// 27	2
		{  2,  0,  0,  32,   1,   8, 10},		// 28	3
		{  2,  0,  0,  42,   1,   8, 10},		// 29	4
		{  2,  0,  0,  52,   1,   8, 10},		// 30	5
		{  2,  0,  0,  62,   1,   8, 10},		// 31	6
		{  2,  0,  0,  72,   1,   8, 10},		// 32	7
		{  2,  0,  0,  82,   1,   8, 10},		// 33	8
		{  2,  0,  0,  92,   1,   8, 10},		// 34	9
		{  2,  0,  0, 102,   1,   3, 10},		// 35	:

		// 電池残量
		{  2,  0,  0,   0,  15,  21, 11},		// 36
		{  2,  0,  0,  21,  15,  21, 11},		// 37
		{  2,  0,  0,  42,  15,  21, 11},		// 38
		{  2,  0,  0,  63,  15,  21, 11},		// 39
		{  2,  0,  0,  84,  15,  21, 11},		// 40
		{  2,  0,  0,   0,  27,  21, 11},		// 41
		{  2,  0,  0,  21,  27,  21, 11},		// 42
		{  2,  0,  0,  42,  27,  21, 11},		// 43
		{  2,  0,  0,  63,  27,  21, 11},		// 44
		{  2,  0,  0,  84,  27,  21, 11},		// 45
		{  2,  0,  0,   0,  39,  21, 11},		// 46
		{  2,  0,  0,  21,  39,  21, 11},		// 47
		{  2,  0,  0,  42,  39,  21, 11},		// 48
		{  2,  0,  0,  63,  39,  21, 11},		// 49
		{  2,  0,  0,  84,  39,  21, 11},		// 50	充電中
	};

	/** タッチレイアウト */
	protected final static int[][] s_touchLayouts = {
		//  左余白, 右余白, 上余白, 下余白, 基本画像, 押下画像, 無効時画像
		{  10,  -7,    10,    10,            4,            5,             6},		// 0
		{  -6,  10,    10,    10,            4,            5,             6},		// 1
		{  10,  -7,    10,    10,            4,            5,             6},		// 2

		{  25,  29,     0,    -9,           10,           10,            -1},		// 3
		{  27,  27,    -5,    20,           11,           11,            -1},		// 4
		{  30,  -8,    27,    27,           12,           12,            -1},		// 5
		{  -7,  30,    25,    26,           13,           13,            -1},		// 6
		{ -16, -15,   -16,   -15,           14,           14,            -1},		// 7
		{   2,   2,     5,     5,            7,            8,             9},		// 8	デバッグ表示
		{   2,   2,     5,     5,            7,            8,             9},		// 9	シーンスキップ
		{   2,   2,     5,     5,            7,            8,             9},		// 10	ダイアログ開閉
		{   2,   2,     5,     5,            7,            8,             9},		// 11	当たり判定表示
		{  10,  10,    10,    10,            7,            8,             9},		// 12	左右切替（小アイコンセット左）
		{  10,  -7,    10,    10,            7,            8,             9},		// 13	左右切替（小アイコンセット右）

		{   0,   0,     0,     0,           -1,           -1,            -1},		// 14	バナー
	};

	/** 画像 */
	protected static Image[] s_images;

	public static int s_scalePercent = 90;


	/** サイトボタン文言 */
	protected static String[] s_siteKeys = {
		"ｻｲﾄ",
		"site",
		"web",
	};

	/** バナー情報 */
	private static final class Banner {
		public Image image = null;
		/**
		 * Picks what a banner tap does in onTouch: 0 opens the friend page, 2 opens
		 * Config.siteUrl, and any other value just returns.
		 */
		public int   id;
		public String name;

		public Banner(int id, String name) {
			this.id   = id;
			this.name = name;
		}
	}


	/** バナー情報 */
	public static Banner[] s_banners =
	{
		// バナー種別、イメージ名
		new Banner(0, "friend_banner_00.png"),
		new Banner(1, "ad_off_banner_00.png"),
		new Banner(2, "park_banner_00.png"),
		new Banner(2, "park_banner_01.png"),
		new Banner(2, "park_banner_02.png"),
		new Banner(2, "park_banner_03.png"),
		new Banner(2, "park_banner_04.png"),
	};

	/** バナーインデックス */
	private static int s_bannerIndex = 0;

	private static long s_lastTick = 0;

	/** 時刻表示用カレンダー */
	private static Calendar calendar;

	/** 表示中の分の開始時刻 */
	private static long s_minuteStart;

	/** 表示中の分の終了時刻 */
	private static long s_minuteEnd;


	/** 当たり判定ボタンで切り替えるフラグ */
	protected boolean collapsed;

	/** [サイト] ボタン長押し入力時間 */
	protected long spPressTime;

	/** 課金ボタン長押し入力時間 */
	protected long billingPressTime;

	protected static long s_lastRefresh = 0;

	// リソース類
	protected IApplication app;
	protected Canvas canvas;
	protected TouchEffectManager effects;
	protected Font font;

	/** レイアウトモード 0:通常、1:小アイコンセット、2:左右分割 */
	protected int layoutMode;

	// インスタンス
	protected static GamePad s_instance;


	/**
	 * コンストラクタ
	 */
	private GamePad()
	{
		app = IApplication.getInstance();
		canvas = Canvas.getInstance();
		effects = TouchEffectManager.getInstance();

		// Integer math runs left to right, so app scale 100 gives 100*240/100=240, then
		// 24000/320=75; scale 150 gives 360*100/320=112.
		setOverlayScale(app.getScale() * 240 / 100 * 100 / 320);
		font = new Font();
		font.setSize(14);

		layoutMode = 0;

		// android 3.0 - 3.2 ではタッチ位置を調整する
		int sdkMode = (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 13) ? 3 : 0;
		// Zeroes the left margin of touch row 5 and the right margin of row 6 on SDK 11 to 13. The
		// table is static, so the change lasts for the whole process.
		if (sdkMode == 3) {
			s_touchLayouts[5][0] = 0;
			s_touchLayouts[6][1] = 0;
		}
	}


	/**
	 * イメージ部品描画
	 * @param g		G to render
	 * @param x		x coordinate
	 * @param y		y coordinate
	 * @param width	width
	 * @param height	height
	 * @param no	layout no.
	 */
	private static void doDrawKeypadPart(Graphics g, float x, float y, float width, float height, int no)
	{
		// Takes row {imgNo, offX, offY, srcX, srcY, width, height}, draws at x+offX, y+offY with
		// the given size, and cuts the source from the sheet.
		final int[] l = s_layouts[no];
		Image img = s_images[l[0]];
		// Source coordinates are stored for the nominal sheet width, so they are scaled and
		// rounded by +0.5 then truncation. Example: a 768-wide sheet at nominal 512 gives scale
		// 1.5, and part 4 (1,161,73,37) becomes (2,242,110,56).
		final float scale = img.getWidth() / (float)s_keypadSizes[l[0]];
		g.drawImage(img,
				(float)(l[1] + x),
				(float)(l[2] + y),
				width,
				height,
				(int)(l[3] * scale + 0.5f), (int)(l[4] * scale + 0.5f),
				(int)(l[5] * scale + 0.5f), (int)(l[6] * scale + 0.5f));
	}

	/**
	 * イメージ部品描画
	 * @param g		G
	 * @param x		x coordinate
	 * @param y		y coordinate
	 * @param no	layout no.
	 */
	private static void doDrawLayoutItem(Graphics g, float x, float y, int no)
	{
		// Draws a part at its table size, so only the source rectangle scales with the sheet.
		final int[] l = s_layouts[no];
		final float width  = l[5];
		final float height = l[6];
		doDrawKeypadPart(g, x, y, width, height, no);
	}

	/**
	 * タッチ素材表示
	 * デフォルト状態のタッチ素材
	 * @param g
	 * @param x		touch x
	 * @param y		touch y
	 * @param touchNo touch layout no.
	 */
	private void doDrawTouchItem(Graphics g, int x, int y, int touchNo)
	{
		doDrawTouchItemFull(g, x, y, touchNo, 0, true);
	}

	/**
	 * タッチ素材表示
	 * @param g
	 * @param x		touch x
	 * @param y		touch y
	 * @param touchNo	touch layout no.
	 * @param subAreaId sub area id.
	 */
	private void doDrawTouchItem(Graphics g, int x, int y, int touchNo, int subAreaId)
	{
		doDrawTouchItemFull(g, x, y, touchNo, subAreaId, true);
	}

	/**
	 * タッチ素材表示
	 * @param g
	 * @param x		touch x
	 * @param y		touch y
	 * @param touchNo	touch layout no.
	 * @param subAreaId sub area id.
	 * @param forTouch	有効状態で表示しタッチ領域を登録するか
	 */
	private void doDrawTouchItemFull(Graphics g, int x, int y, int touchNo, int subAreaId, boolean forTouch)
	{
		// Columns are left, right, top and bottom margins, then the base, pressed and disabled
		// layout numbers; -1 means none.
		final int l[] = s_touchLayouts[touchNo];
		final int[] base = s_layouts[l[4]];
		int basePtnNo = l[4];

		// 基本原点シフト
		int ox0, oy0;
		// Folds the current translation into x and y and resets it to 0,0, so the touch rectangle
		// registered below is in untranslated coordinates. The finally block restores it even if
		// drawing throws.
		if (g != null) {
			ox0 = g.getTranslateX();
			oy0 = g.getTranslateY();
			x += ox0;
			y += oy0;
			g.setTranslate(0, 0);
		}
		else {
			ox0 = oy0 = 0;
		}

		try
		{
			// With a null Graphics nothing is drawn, but the touch area can still be registered.
			if (g != null) {
				switch (touchNo)
				{
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					// 押下中のみ表示
					if (forTouch && isTouch(touchNo) && l[5] != -1) {
						doDrawLayoutItem(g, x, y, l[5]);
					}
					break;

				default:
					// When enabled, draws base, pressed overlay and label, then breaks, so the
					// disabled image further down is reached only when forTouch is false.
					if (forTouch) {
						doDrawLayoutItem(g, x, y, basePtnNo);
						if (isTouch(touchNo) && l[5] != -1) {
							// 押下中
							doDrawLayoutItem(g, x, y, l[5]);
						}

						// 各ボタンのタイトル
						String str = null;
						switch (touchNo) {
						case 0:
						case 2:  str = canvas.getLeftLabel(); break;
						case 1:  str = canvas.getRightLabel(); break;
						case 8:  str = "debug"; break;
						case 9:  str = "skip"; break;
						case 10: str = "dialog"; break;
						case 11: str = "hittest"; break;
						}

						// 小型アイコン表示
						if (GameForm.smallKeyEnabled) {
							if (touchNo == 12) {
								doDrawLayoutItem(g, x + 28, y + 4, 19);
							}
							else
							if (touchNo == 13) {
								doDrawLayoutItem(g, x + 28, y + 4, 20);
							}
						}

						// The label is centred on the base part, where (width+offX)/2 is the
						// centre. For touch 0, base layout 4 gives x+36-1 and y+18-1.
						if (str != null)
						{
							int tx = (base[5] + base[1]) / 2 + x - 1;
							int ty = (base[6] + base[2]) / 2 + y - 1;
							// Touch 2 adds an icon that switches between parts 15 and 16 every 400
							// ms and moves the text 12 right. The canvas animating flag is forced
							// on only for that draw and then put back.
							if (touchNo == 2) {
								boolean anime = canvas.isAnimating();
								canvas.setAnimating(true);
								doDrawLayoutItem(g, tx - 27, ty - 10, System.currentTimeMillis() % 800 < 400? 15 : 16);
								canvas.setAnimating(anime);
								tx += 12;
							}
							g.setColor(0x20, 0x1e, 0x1e);
							g.drawString(Language.translate(str), tx, ty, 34);
						}
						break;
					}
					// The disabled image is skipped for rows 2 and 8 to 11 only in layout mode 0.
					if ((touchNo != 2 && touchNo != 8 && touchNo != 9 && touchNo != 10 && touchNo != 11)
							|| layoutMode != 0) {
						if (l[6] != -1) {
							doDrawLayoutItem(g, x, y, l[6]);
						}
					}
					break;
				}
			}

			if (forTouch) {
				// タッチ領域の登録
				if (l[5] != -1) {
					final int[] l2 = s_layouts[l[5]];
					int ox = (l[0] + l[1]) + (l2[5] - l2[1]);
					int oy = (l[2] + l[3]) + (l2[6] - l2[2]);
					int x2 = x - l[0] + l2[1];
					int y2 = y - l[2] + l2[2];
					TouchOption t = null;
					// Rows 3 to 6 and 10 always get TouchOption.create(1), and row 9 gets it only
					// in layout mode 0. The others pass null.
					if (touchNo == 3 || touchNo == 4 || touchNo == 5 || touchNo == 6 || touchNo == 10) {
						t = TouchOption.create(1);
					}
					if (touchNo == 9 && layoutMode == 0) {
						t = TouchOption.create(1);
					}
					String str = canvas.getRightLabel();
					final FormBase form = FormManager.getInstance().getCurrentForm();
					// When the right label is softKeys[3], the right button's area is widened: by
					// 10 left and 30 up in mode 2 on forms 4 or 3. On form 6 it is instead moved
					// 30 right and narrowed by 30.
					if (layoutMode == 2 && touchNo == 1 &&
							str.equals(AppData.softKeys[3]) &&
							(form.getFormId() == 4 || form.getFormId() == 3)) {
						x2 -= 10; ox += 10;
						y2 -= 30; oy += 30;
					}
					if (touchNo == 1 &&
							str.equals(AppData.softKeys[3]) &&
							form.getFormId() == 6) {
						x2 += 30; ox -= 30;
					}
					TouchComponent u = drawTouchItemComponent(touchNo, x2, y2, ox, oy, subAreaId, t);
					// The component may come back null. Its draw position is the unadjusted item
					// position, not the enlarged hit origin.
					if (u != null) {
						u.setDrawPosition(x, y);
					}
				}
			}
		}
		finally {
			if (g != null) {
				g.setTranslate(ox0, oy0);
			}
		}
	}


	/**
	 * イメージロード
	 * @param inflater	画像を読み込むJAR
	 */
	public static void loadImages(JarInflater inflater)
	{
		try
		{
			// Sheets load in s_keypadFiles order. An exception from any read ends loading
			// silently, and entries after the failing file stay null.
			s_images = new Image[s_keypadFiles.length];
			for (int i = 0; i < s_images.length; i++) {
				s_images[i] = Image.createImage(inflater.read(s_keypadFiles[i]));
			}

			// For sheet widths 384, 512 or 768 the nominal 512 stays, giving scales 0.75, 1 and
			// 1.5. Any other width sets fixed nominal sizes for sheets 0 and 1, both judged from
			// sheet 0, while the battery sheet keeps 128.
			int banW = s_images[0].getWidth();
			if (banW != 384 && banW != 512 && banW != 768) {
				// それ以外のサイズの場合、元サイズを固定値で上書きする
				s_keypadSizes[0] = 484;
				s_keypadSizes[1] = 405;
			}
		}
		catch (Exception e) {
			// 何もしない
		}
	}



	// インスタンス取得
	public static GamePad getInstance()
	{
		if (s_instance == null) {
			s_instance = new GamePad();
		}
		return s_instance;
	}



	/**
	 * 下部バーの高さを取得
	 * @return 高さ
	 */
	public static int getBarHeight()
	{
		// 320*13/64 = 65, the same height as layout part 1.
		return 320 * 13 / 64;
	}



	///////////////////////////////////////////////////////////////////////////
	//	イベント処理
	///////////////////////////////////////////////////////////////////////////
	/**
	 * タッチ処理
	 * @param ev	touch action
	 */
	@Override
	protected final void onTouch(TouchEvent ev)
	{
		final TouchComponent c = ev.component;
		final int id = ev.component.id;
		final int touchAt = ev.action;

		// デフォルトアクション
		switch (id)
		{
		// Action 5 sends a click. If the left label's language key matches softKeys[44], action 0
		// also starts a timer. A later action 13, while the item is still touched and more than
		// 5000 ms have passed, sets BillingForm.requested and refreshes. Zeroing the timer makes
		// this fire once per press, and actions 10 or 6 cancel it.
		case 0:
			if (touchAt == 5) {
				canvas.clickKey(c.keyCode);
			}
			if (Language.getKey(canvas.getLeftLabel()).equals(Language.getKey(AppData.softKeys[44]))) {
				// 課金ボタンの特殊操作
				FormManager.getInstance().getCurrentForm();
				if (touchAt == 0) {
					// 5秒長押しで課金確認表示
					billingPressTime = System.currentTimeMillis();
				}
				if (touchAt == 13 && billingPressTime > 0) {
					if (isTouch(id)) {
						if (System.currentTimeMillis() - billingPressTime > 5000) {
							billingPressTime = 0;
							BillingForm.requested = true;
							refresh();
						}
					}
				}
				if (touchAt == 10 || touchAt == 6) {
					billingPressTime = 0;
				}
			}
			break;

		case 2:		// サイト
		{
			if (touchAt == 5) {
				canvas.clickKey(c.keyCode);
			}

			final FormManager mgr = FormManager.getInstance();
			final FormBase form = mgr.getCurrentForm();
			if (touchAt == 0) {
				spPressTime = System.currentTimeMillis();
			}
			// Same long-press timing as the left button, but SpForm opens only when the current
			// form id is 1.
			if (touchAt == 13 && spPressTime > 0) {
				if (isTouch(id)) {
					if (form.getFormId() == 1) {
						// 5秒を超えていそうならsp用入力画面表示
						if (System.currentTimeMillis() - spPressTime > 5000) {
							spPressTime = 0;
							mgr.showSub(new SpForm());
						}
					}
				}
			}
			if (touchAt == 10 || touchAt == 6) {
				spPressTime = 0;
			}
		}	break;

		case 3:
		case 4:
		case 5:
		case 6:
			// Press on action 0 and release on 6 or 10, so the key stays held for as long as the
			// finger is down.
			if (touchAt == 0) {
				canvas.pressKey(c.keyCode);
			}
			if (touchAt == 6 || touchAt == 10) {
				canvas.releaseKey(c.keyCode);
			}
			break;

		// ----------------------------------------
		// シーンスキップ
		// ----------------------------------------
		case 9:
			// && binds tighter than ||, so action 0 always presses. Action 13 re-presses only if
			// the key is up and the item is still touched.
			if (touchAt == 0 || (touchAt == 13 && !canvas.isKeyPressed(c.keyCode)) && isTouch(id)) {
				canvas.pressKey(c.keyCode);
			}
			if (touchAt == 6 || touchAt == 10) {
				canvas.releaseKey(c.keyCode);
			}
			break;

		// ----------------------------------------
		// ダイアログ開閉
		// ----------------------------------------
		case 10:
		{
			if (touchAt == 0 || (touchAt == 13 && !canvas.isKeyPressed(c.keyCode)) && isTouch(id)) {
				canvas.pressKey(c.keyCode);
			}
			if (touchAt == 6 || touchAt == 10) {
				canvas.releaseKey(c.keyCode);
			}
		}	break;

		// ----------------------------------------
		// 当たり判定表示
		// ----------------------------------------
		case 11:
			if (touchAt == 5) {
				collapsed = !collapsed;
			}
			break;

		// ----------------------------------------
		// 左右切替
		// ----------------------------------------
		case 12:
		case 13:
		{
			// Only with small keys enabled: id 12 selects mode 0 and id 13 mode 1. The choice is
			// stored in settings slot 10, and a failed save leaves the in-memory mode changed.
			if (GameForm.smallKeyEnabled && touchAt == 5) {
				AppData appData = AppData.getInstance();
				int mode = (id == 12)? 0 : 1;
				layoutMode = mode;
				appData.settings.values[10] = mode;
				try {
					appData.save();
				}
				catch (Exception e) {
					// 保存失敗は気にしない
				}
			}
		}	break;

		case 14:		// バナー
			// Returns early on action 5, so a banner tap never spawns the touch effect below.
			if (touchAt == 5) {
				int bannerMode = s_banners[s_bannerIndex].id;
				if (bannerMode == 0) {
					AppData.openFriendPage();
					return;
				}
				if (bannerMode == 2) {
					String url = Config.siteUrl;
					Canvas.openUrl(url);
				}
				return;
			}
			break;

		default:
			// Rows without their own case, such as 1, 7 and 8, only send a click on action 5.
			if (touchAt == 5) {
				canvas.clickKey(c.keyCode);
			}
			break;
		}


		// タッチエフェクト
		if (touchAt == 5 && c.x != Integer.MAX_VALUE && s_touchLayouts[id][5] != -1
				&& id != 12 && id != 13) {
			final int[] l2 = s_layouts[s_touchLayouts[id][5]];
			final float scale = s_images[l2[0]].getWidth() / (float)s_keypadSizes[l2[0]];
			Image toImg = s_images[l2[0]];
			Object[] params = new Object[] { toImg, new float[] { l2[5], l2[6], l2[3] * scale, l2[4] * scale, l2[5] * scale, scale * l2[6] } };
			effects.spawn(this, 0, c.x + l2[1], l2[2] + c.y, c, params);
		}
	}


	///////////////////////////////////////////////////////////////////////////////
	//	論理処理
	///////////////////////////////////////////////////////////////////////////////
	@Override
	public final void update()
	{

	}

	/// <summary>
	/// 描画処理
	/// </summary>
	/// <param name="g">G to render</param>
	@Override
	public final void paint(Graphics g)
	{
		// The parent surface's bounds set the top and bottom gaps, dy and dy2, that the pad fills.
		final SurfaceBase vector = SurfaceManager.currentSurface;		// 呼び出し元（親）
		FormManager.getInstance();
		// The caller's font is saved here and put back in the finally block.
		final Font font = g.getFont();

		try
		{
			g.setFont(this.font);

			// バナーを表示する余裕があるか
			final boolean showBanner;
			if (Config.adEnabled) {
				final Canvas canvas = Canvas.getInstance();
				final IApplication application = IApplication.getInstance();
				int viewHeight = canvas.getViewHeight();
				if (Config.adEnabled) {
					viewHeight -= AdMobView.getAdHeight();
				}
				// Ads on: height is view height minus ad height, plus the status bar when not full
				// screen. After subtracting app scale*240/100, it must be at least own
				// scale*160/100. Example: 800-50=750, 750-480=270 >= 240 at scales 200 and 150, so
				// the banner shows.
				showBanner = (!canvas.isFullScreen()? viewHeight + canvas.getStatusBarHeight() : viewHeight)
						- application.getScale() * 240 / 100 >= getScale() * 160 / 100;
			}
			else {
				showBanner = true;
			}

			// 共通表示：パッド背景表示
			g.setClip(getX(), getY(), getWidth(), getHeight());
			// After scaling, drawing uses unscaled units. w, h, dy and dy2 convert pixels with
			// *100/scale, so width 480 at scale 150 gives 320.
			g.setScale(getScale());

			// 店舗転送ボタン文言がサイト用か否か
			boolean siteKeyMode = false;
			final String title = canvas.getLeftLabel();
			for (int i = 0; i < s_siteKeys.length; i++) {
				if (s_siteKeys[i].equalsIgnoreCase(title)) {
					siteKeyMode = true;
					break;
				}
			}

			final int w = getWidth() * 100 / getScale();
			final int h = getHeight() * 100 / getScale();
			// dy is the gap above the parent, dy2 the gap below it. Example: pad y 0, parent y 90,
			// scale 150 gives dy=60.
			final int dy = (vector.getY() - getY()) * 100 / getScale();
			final int dy2 = (getY() + getHeight() - (vector.getY() + vector.getHeight())) * 100 / getScale();

			// 上部に余白がある場合の処理
			if (dy > 0)
			{
				final int index = 2;
				final int imgHeight = s_layouts[index][6];
				// Part 2 is 50 tall. A gap of 50 or more is filled by stretching it; a smaller gap
				// draws it at full height, raised by 50-dy, so dy=30 puts it at y -20.
				if (imgHeight <= dy) {
					// 下部をそのまま広げる
					doDrawKeypadPart(g, 0, 0, s_layouts[index][5], dy, index);
				}
				else {
					doDrawKeypadPart(g, 0, dy - imgHeight, s_layouts[index][5], imgHeight, index);
				}
			}

			// the debug buttons along the top, while the debug menu's ﾊﾟｯﾄﾞでﾃﾞﾊﾞｯｸﾞ is on
			if (GameForm.padDebug) {
				// The four buttons sit 60 apart at x 5, 65, 125 and 185.
				for (int no = 8; no <= 11; no++) {
					doDrawTouchItem(g, 5 + (no - 8) * 60, 4, no, 0);
				}
			}

			if (layoutMode == 0)
			{
				// Moves the origin to the parent's bottom edge, so the 160-tall frame and keys
				// start where the parent ends.
				g.setTranslate(0, h - dy2);
				// パッド画像のフレーム
				doDrawLayoutItem(g, 0, 0, 0);

				// 各種キーパーツ
				doDrawTouchItem(g, 320 - 216, 0, 3, 131072);
				doDrawTouchItem(g, 106, 107, 4, 524288);
				doDrawTouchItem(g, 79, 27, 5, 65536);
				doDrawTouchItem(g, 186, 25, 6, 262144);
				doDrawTouchItem(g, 121, 41, 7, 1048576);

				// サイトボタン
				if (siteKeyMode) {
					doDrawTouchItem(g, 5, 7, 2, 2097152);
					// The right button is enabled only when its label is non-empty. Otherwise it
					// draws its disabled image and registers no touch area.
					doDrawTouchItemFull(g, 320 - 77, 7, 1, 4194304, canvas.getRightLabel().length() > 0);
					if (Language.isJapanese()) {
						// Part 17 is shown for Japanese and part 18 otherwise.
						doDrawLayoutItem(g, 15, 48, 17);
					}
					else {
						doDrawLayoutItem(g, 15, 48, 18);
					}
				}
				else {
					doDrawTouchItemFull(g, 5, 7, 0, 2097152, canvas.getLeftLabel().length() > 0);
					doDrawTouchItemFull(g, 320 - 77, 7, 1, 4194304, canvas.getRightLabel().length() > 0);
				}
				// 時刻表示
				if (calendar == null) calendar = Calendar.getInstance();
				Calendar cal = calendar;

				long tick = System.currentTimeMillis();
				// The calendar is re-set only when the time leaves the cached minute, backwards
				// included. A tick at 12:34:56.789 sets start to 12:34:00.000 and end to
				// 12:35:00.000, and in between the calendar's stored fields are reused.
				if (tick < s_minuteStart || s_minuteEnd <= tick) {	// 分が切り替わるまで値を使い回す
					cal.setTimeInMillis(tick);
					s_minuteStart = tick - cal.get(Calendar.SECOND) * 1000 - cal.get(Calendar.MILLISECOND);
					s_minuteEnd = s_minuteStart + 60 * 1000;
				}

				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int mins = cal.get(Calendar.MINUTE);

				// A/P
				boolean ampm = false;
				final String timeFormat = Settings.System.getString(app.getContentResolver(), Settings.System.TIME_12_24);
				// 設定が null の場合は12時間表記とする
				if (timeFormat == null || timeFormat.equals("12")) {
					ampm = true;
				}
				if (ampm) {
					// Before noon draws AM at y 143, otherwise PM at y 148. The hour is then
					// reduced mod 12, so 15 shows as 3.
					if (hour < 12) {
						doDrawLayoutItem(g, 239, 143, 23);
					}
					else {
						doDrawLayoutItem(g, 239, 148, 24);
					}
					hour %= 12;
				}

				int m;
				m = hour;
				// Digits are drawn right to left, ones at x 259 and tens at 250. The loop stops
				// once no digits remain, so 9 draws one digit and 11 draws two.
				for (int i = 0; i < 2; i++) {		// 10時未満は1桁表示
					doDrawLayoutItem(g, 259 - i * 9, 143, 25 + m % 10);
					m /= 10;
					if (m <= 0) break;
				}
				doDrawLayoutItem(g, 268, 143, 35);
				m = mins;
				// Minutes always draw two digits, so 5 shows as 05, with the 5 at x 282 and the 0
				// at 273.
				for (int i = 0; i < 2; i++) {
					doDrawLayoutItem(g, 282 - i * 9, 143, 25 + m % 10);
					m /= 10;
				}

				// 電池残量
				if (app.isCharging()) {
					doDrawLayoutItem(g, 292, 142, 50);		// 充電中
				}
				else {
					// Maps level to parts 36 to 49 for levels 0 to 99. Example: 57*14/100 = 7, so
					// part 43.
					int b = 36 + app.getBatteryLevel() * 14 / 100;
					doDrawLayoutItem(g, 292, 142, b);
				}

				if (showBanner) {
					// バナー
					doDrawTouchItem(g, 5, dy2 - 28, 13);
				}
			}
			else if (layoutMode == 1)
			{
				g.setTranslate(0, h - dy2);
				// 下部に余白がある場合の処理
				if (dy2 > 0)
				{
					// Part 3 is 90 tall: stretched when dy2 is at least 90, otherwise drawn at
					// full height from the origin.
					int index = 3;
					final int imgHeight = s_layouts[index][6];
					if (imgHeight <= dy2) {
						doDrawKeypadPart(g, 0, 0, s_layouts[index][5], dy2, index);
					}
					else {
						doDrawKeypadPart(g, 0, 0, s_layouts[index][5], imgHeight, index);
					}
				}

				// サイトボタン
				if (siteKeyMode) {
					doDrawTouchItem(g, 5, 7, 2, 2097152);
					doDrawTouchItemFull(g, 320 - 77, 7, 1, 4194304, canvas.getRightLabel().length() > 0);
					if (Language.isJapanese()) {
						doDrawLayoutItem(g, 15, 48, 17);
					}
					else {
						doDrawLayoutItem(g, 15, 48, 18);
					}
				}
				else {
					doDrawTouchItemFull(g, 5, 7, 0, 2097152, canvas.getLeftLabel().length() > 0);
					doDrawTouchItemFull(g, 320 - 77, 7, 1, 4194304, canvas.getRightLabel().length() > 0);
				}
				// Besides showBanner, item 12 needs display height minus the parent's
				// scale*240/100 to be at least own scale*160/100.
				if (GameForm.smallKeyEnabled && showBanner
						&& app.getDisplayHeight() - vector.getScale() * 240 / 100 >= getScale() * 160 / 100) {
					doDrawTouchItem(g, 122, dy2 - 28, 12);
				}
			}
			else if (layoutMode == 2)
			{
				// No translation in this mode. Parts 21 and 22, each 85 by 46, are pinned to the
				// bottom-left and bottom-right corners of the unscaled area.
				final int X0 = w - 85;
				final int Y0 = h - 46;
				doDrawLayoutItem(g, 0, Y0, 21);
				doDrawLayoutItem(g, X0, Y0, 22);

				// サイトボタン
				final int BTNY0 = Y0 + 7;
				final int TITLE_MARGIN = 20;
				if (siteKeyMode) {
					doDrawTouchItem(g, 3, BTNY0, 2, 2097152);
					doDrawTouchItemFull(g, X0 + 9, BTNY0, 1, 4194304, canvas.getRightLabel().length() > 0);
					if (Language.isJapanese()) {
						doDrawLayoutItem(g, 13, BTNY0 - TITLE_MARGIN, 17);
					}
					else {
						doDrawLayoutItem(g, 13, BTNY0 - TITLE_MARGIN, 18);
					}
				}
				else {
					doDrawTouchItemFull(g, 3, BTNY0, 0, 2097152, canvas.getLeftLabel().length() > 0);
					doDrawTouchItemFull(g, X0 + 9, BTNY0, 1, 4194304, canvas.getRightLabel().length() > 0);
				}
			}
		}
		catch (Exception e) {
			// 何もしない
		}
		finally {
			g.setScale(100);
			g.clearClip();
			g.setFont(font);
		}
	}

	@Override
	public final boolean isTransparent()
	{
		return false;
	}

	/**
	 * レイアウトモードのセット
	 * @param mode 0:通常、1:小アイコンセット、2:左右分割
	 */
	public final void setLayoutMode(int mode)
	{
		// Only changes the field; the mode is written to settings only by the id 12 and 13 touches
		// in onTouch.
		this.layoutMode = mode;
	}

	/**
	 * レイアウトモードの取得
	 * @return 0:通常、1:小アイコンセット、2:左右分割
	 */
	public final int getLayoutMode()
	{
		return this.layoutMode;
	}
}
