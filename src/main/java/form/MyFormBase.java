/*
 * Gives forms their shared base. update fetches the application, AppData, Canvas, FormManager and
 * surface singletons into fields that the other methods read, so it has to run first. Static
 * helpers translate text and format numbers and money. The drawing helpers lay out panels, option
 * frames and animated arrows in buffers reused between calls. setSetting and getSetting map a
 * setting kind held in the upper 16 bits of type onto sound, display and stored values, and onBack
 * chooses from the first managed form whether to open sub-form 116.
 */
package form;

import install.util.Lib;

import ralrarex.android.form.FormBase;
import ralrarex.android.surface.TouchEvent;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.ui.TextFormat;
import ralrarex.android.util.BitUtil;
import ralrarex.android.util.Language;
import ralrarex.android.util.StringUtil;

import main.AppData;

import surface.GamePad;
import surface.GameView;
import surface.SurfaceManager;
import surface.TouchEffectManager;

public class MyFormBase extends FormBase {
	/**
	 * Static, so every form shares one reference; update assigns it, and HomeForm.update does so
	 * as well.
	 */
	public static AppData appData;
	protected IApplication application;
	protected Canvas canvas;
	protected FormManager formManager;

	protected GameView gameView;
	protected GamePad gamePad;

	/**
	* 更新回数。
	*/
	protected int updateCount;
	/**
	 * Advanced only in paint; drawArrows and centred drawPanel arrows take their animation phase
	 * from it.
	 */
	protected int paintCount;
	/**
	 * While this form or its parentForm has this set, drawOption skips theme 33 frames but still
	 * returns the rectangle.
	 */
	protected boolean inputLocked = false;
	protected MyFormBase parentForm = null;

	protected int focusIndex;
	protected SubForm subForm;
	/**
	 * Shared by all forms. makeOptionArray overwrites it on every call.
	 */
	private static int[] optionBuf = new int[3];

	/**
	 * Advanced by drawPanel only while the form is active, so the arrows stop moving when it is
	 * not.
	 */
	protected int animTick;

	/**
	 * コンストラクタ。
	 */
	protected MyFormBase(final int formId) {
		super(formId);
	}

	/**
	 * Adds a fixed 4, so 10 gives 14.
	 */
	public static int padded(final int st) {
		return st + 2 * 2;
	}

	/**
	 * Builds a {theme, index, align} array for drawOption with theme 33 and align 0, which draws
	 * with anchor 17.
	 */
	protected static int[] makeOptionArray(final int index) {
		optionBuf[0] = 33;
		optionBuf[1] = index;
		optionBuf[2] = 0;
		return optionBuf;
	}

	public static String localize(final String text) {
		return Language.translate(text);
	}

	public static String localizeWithArg(final String text, final String arg) {
		String s = Language.translate(text);
		return StringUtil.replaceParam(s, arg);
	}

	public static String localizeWithNumber(final String text, final int num) {
		String s = Language.translate(text);
		return StringUtil.replaceParam(s, String.valueOf(num));
	}

	protected static boolean isJapanese() {
		return Language.isJapanese();
	}

	/**
	 * 3桁ごとにカンマを入れた文字列を返す。
	 */
	protected static String formatWithCommas(final long n) {
		// Builds the string from the last digit backwards and puts a comma before every third
		// digit: -1234567 becomes "1,234,567" and then "-1,234,567".
		final boolean isN = (n < 0);
		final String number = String.valueOf(Math.abs(n));
		String temp = "";
		int count = 0;
		for (int i = number.length()-1; i >= 0; --i) {
			if (count > 0 && count%3==0) {
				temp = "," + temp;
			}
			temp = number.charAt(i) + temp;
			count ++;
		}

		temp = isN ? ("-" + temp) : temp;
		return temp;
	}

	public static TextFormat toTextFormat(final String text) {
		return TextFormat.parse(text);
	}

	public static String formatMoney(long value) {
		// Setting 9 is the currency mode that setSetting writes under kind 655360.
		final boolean isVirtualYen = (AppData.getInstance().settings.values[9] == 1);
		// These compare fixed literals, so only the "円".equals("円") branch is taken.
		if ("円".equals("万円") || "円".equals("万")) {
			if (isVirtualYen) {
				//仮想＠
				return "$" + formatWithCommas(value / 10) + "." + (value % 10) + "k";
			}
			else
			if (!isJapanese()) {
				return "¥" + formatWithCommas(value * 10) + "k";
			}
		} else
		if ("円".equals("円")) {
			// With value 12345, virtual mode gives "$123" and other languages give "¥12,345";
			// Japanese falls through to the final return.
			if (isVirtualYen) {
				//仮想＠
				return "$" + formatWithCommas(value / 100);
			} else
			if (!isJapanese()) {
				return "¥" + formatWithCommas(value);
			}
		} else
		if ("円".equals("\\")) {
			//仮想＠
			return (isVirtualYen)
			? ("$" + formatWithCommas(value / 100))
			: (!isJapanese() ? ("¥" + formatWithCommas(value)) : ("\\" + formatWithCommas(value)));
		}
		// Reached for Japanese without virtual mode, where 12345 gives "12,345円".
		return (isVirtualYen)
		? (formatWithCommas(value / 100) + "円")
		: (formatWithCommas(value) + "円");
	}

	/**
	 * Reused by every drawPanel call and handed to callers. It holds the outer top, right, bottom
	 * and left edges in 0 to 3 and the inclusive width and height in 4 and 5. Slots 6 to 9 hold
	 * the inner top, right, bottom and left edges after the fh, fw and fe insets, and 10 and 11
	 * the inner width and height.
	 */
	private int[] layout;

	/**
	 * ガイドなどの枠を描画するための処理。
	 */
	private int[] drawPanel(final Graphics g,
		final int width,
		final int height,
		final String text,
		final int fw,
		final int fh,
		final int fe,
		final int x,
		final int dir,
		final int pageNo,
		final int pages
	) {
		if (layout == null) {
			layout = new int[12];
		}

		final String etext;
		// pageNo 0 of 3 pages adds " 1/3"; drawLabel and drawLabelAligned pass pages -1, so they
		// get no suffix.
		if (pages > 0) {
			etext = (text + " " + (pageNo+1) + "/" + pages);
		} else {
			etext = text;
		}
		final boolean useDir = (pages > 1);
		// Multi-page panels OR in 3 so that both arrow flags, tested with 1 and 2, are on; flag 4
		// adds the inner frame.
		final int ndir = (useDir ? (dir|3) : dir);

		final int h = 16;
		final int bottom = g.getTranslateY() + height + h + 6;
		// Pulls the panel up by its overflow. g.getTranslateY() 200 and height 40 give bottom 262, so on a 240
		// px screen shift is -22.
		final int shift = (bottom > gameView.getHeight()) ? (gameView.getHeight() - bottom) : 0;
		AppData.drawWindow(g, width, height, shift, etext);

		if (AppData.isActiveForm(this)) {
			animTick = (animTick + 1) % Integer.MAX_VALUE;
			// (animTick % 20) / 5 steps through 0 to 3, holding each value for 5 ticks, and pushes
			// the arrows outward.
			final int shiftX = (animTick % 20) / 5;
			// Both positions are offsets from the screen centre 120: x 80 gives left 34 and right
			// 203 before the shift.
			int leftX = 120 - x - 6 - shiftX;
			int rightX = x + 120 + 3 + shiftX;
			// x -1 puts the arrows on the panel edges instead, so width 200 gives left 35 and
			// right 200 before the paintCount shift.
			if (x == -1) {
				leftX = 120 - width / 2 + 15 - (paintCount % 20) / 5;
				rightX = width / 2 + 120 - 15 + (paintCount % 20) / 5 - 5;
			}
			//矢印
			if (BitUtil.isSet(ndir, 1)) {
				// The arrows sit 7 px below the panel's centred top: height 100 gives 77 plus
				// shift.
				final int arrowY = (240 - height) / 2 + 7 + shift;
				GameView.drawIcon(g, 1, leftX, arrowY, AppData.sprites.images[4], 3, 16);
			}
			if (BitUtil.isSet(ndir, 2)) {
				final int arrowY = (240 - height) / 2 + 7 + shift;
				GameView.drawIcon(g, 1, rightX, arrowY, AppData.sprites.images[4], 1, 18);
			}
		}

		//枠
		layout[0] = 120 - height / 2 + h + shift;
		layout[3] = 120 - width / 2;
		layout[1] = layout[3] + width;
		layout[2] = layout[0] + height - h;

		layout[4] = (layout[1] - layout[3] + 1);
		layout[5] = (layout[2] - layout[0] + 1);

		layout[9] = (layout[3] + fw);
		layout[7] = (layout[1] - fw);
		layout[6] = (layout[0] + fh);
		layout[8] = (layout[2] - fe);
		layout[10] = (layout[7] - layout[9] + 1);
		layout[11] = (layout[8] - layout[6] + 1);

		if (BitUtil.isSet(ndir, 4)) {
			AppData.drawFrame(g, layout[9], layout[6],
			layout[7], layout[8]);
		}
		return layout;
	}

	/**
	* ガイド画面や説明文用のパネルを描画する。
	*/
	protected int[] drawLabel(//Guide
		final Graphics g,
		final int width,
		final int height,
		final String text,
		final int fw,
		final int fh,
		final int fe
	) {
		return this.drawPanel(g, width, height, text, fw,fh,fe, 80, 4, 0, -1);
	}

	protected final int[] drawLabelAligned(//Guide
		final Graphics g,
		final int width,
		final int height,
		final String text,
		final int fw,
		final int fh,
		final int fe,
		final int dir
	) {
		return this.drawPanel(g, width, height, text, fw,fh,fe, -1, dir, 0, -1);
	}

	protected int[] drawLabelPaged(//Guide
		final Graphics g,
		final int width,
		final int height,
		final String text,
		final int fw,
		final int fh,
		final int fe,
		final int pageNo,
		final int pages
	) {
		return this.drawPanel(g, width, height, text, fw,fh,fe, -1, 4, pageNo, pages);
	}

	private static int[] rectBuf = new int[4];//[x, y, w, h]

	/**
	 * 指定の矩形に枠を描画する。
	 *
	 * option : {theme, index, align}
	 */
	public final int[] drawOption(final Graphics g,
		final int x, final int y, final int w, final int h,
		final int[] option
	) {
		rectBuf[0] = (x);
		rectBuf[1] = (y);
		rectBuf[2] = (w);
		rectBuf[3] = (h);

		if (option == null) {
		} else {
			final int theme = option[0];
			if (theme == 4) {
				GameView.drawFrame(g, 4, x, y, w, h, option[1],
				TouchOption.create(256).withArea(20, 20, 10, 10));
			} else
			if (option[0] /* theme */ == 3) {
				if (option[2] /* align */ == 0) {
					GameView.drawFrame(g, 3, x, y, w, h, option[1],
					TouchOption.create(256).withArea(20, 20, 10, 10));
				} else {
					GameView.drawFrame(g, 3, x, y, w, h, option[1],
					TouchOption.create().withArea(20, 20, 10, 10));
				}
			} else
			if (option[0] == 0x22 /* 34 */) {
				if (option[2] == 0) {
					GameView.drawFrame(g, 0x22, x, y, w, h, option[1],
					TouchOption.create(16).withArea(20, 20, 10, 10));
				} else {
					GameView.drawFrame(g, 0x22, x, y, w, h, option[1],
					TouchOption.create().withArea(20, 20, 10, 10));
				}
			} else
			if (option[0] == 11) {
				TouchOption opt = null;
				if (option[2]/* align */ == 0) {
					opt = TouchOption.create(16);
				}
				GameView.drawFrame(g, 11, x, y, w, h,
				option[1], opt);
			} else
			if (option[0] == 0x23 /* 35 */) {
				GameView.drawPlainFrame(g, 0x23, x, y, w, h,
				option[1]);
			} else
			if (option[0] == 33) {
				if ((inputLocked)||
				((parentForm != null) && (parentForm.inputLocked))) {
					return rectBuf;
				}
				int ta = option[2];
				// Align 0 gives anchor 17, and any other align gives 1.
				if (ta == 0) {
					ta = 17;//1|16
				} else {
					ta = 1;//1
				}
				GameView.drawFrame(g, 33, x, y, w, h, option[1],
				TouchOption.create().withAnchor(ta));
			} else
			if (option[0] /* theme */ == 36) {
				TouchOption opt = null;
				if (option[2]/* align */ == 0) {
					opt = TouchOption.create(16);
				}
				GameView.drawFrame(g, 36, x, y, w, h, option[1], opt);
			}
		}

		return rectBuf;
	}

	/**
	 * 設定値を変更する。
	 */
	@Override
	public void setSetting(int type, int value) {
		final SoundPlayer player = SoundPlayer.getInstance();
		// Only the upper 16 bits choose the setting: 65536 is display mode, 393216 and 458752 are
		// stored values 56 and 57, 524288 and 589824 are sound channels 0 and 1, and 655360 is
		// currency.
		int opt = type & 0xffff0000;
		opt:
		switch (opt) {
			case 65536: {
				// The value is a shift, so 2 selects display mode 4.
				canvas.setDisplayMode(1 << (value));
				break opt;
			}
			case 393216: {
				appData.gameData.values[56] = value;
				canvas.setRotationEnabled((value == 1));
				formManager.refresh();
				break opt;
			}
			case 458752: {
				appData.gameData.values[57] = value;
				break opt;
			}
			case 524288: {
				// Volume changes only when the value differs. It is scaled by 51, so 5 gives 255,
				// and 0 also mutes the channel.
				if (appData.settings.values[2] != value) {
					appData.settings.values[2] = (value);
					player.setVolume(0, appData.settings.values[2] * 51);
					player.setMute(0, (appData.settings.values[2] == 0));
					player.apply();
				}
				break opt;
			}
			case 589824: {
				if (appData.settings.values[3] != value) {
					appData.settings.values[3] = (value);
					player.setVolume(1, appData.settings.values[3] * 51);
					player.setMute(1, (appData.settings.values[3] == 0));
					player.apply();
				}
				break opt;
			}
			case 655360: {//$
				appData.settings.values[9] = value;
				// The currency mode changes formatted money, so the four cached fields are set
				// back to -1 before the refresh.
				appData.cachedType = -1;
				appData.cachedCount = -1;
				appData.cachedAmount = -1L;
				appData.cachedId = -1;
				formManager.refresh();
				break opt;
			}
			default:
				break opt;
		}
	}

	/**
	 * 設定値を取得する。
	 */
	@Override
	public int getSetting(int type, int option) {
		// The lower 16 bits and option are ignored. Display mode 65536 has no case here, so it
		// returns 0 like any unknown kind.
		int opt = type & 0xffff0000;
		int value = 0;

		opt:
		switch (opt) {
			case 393216: {
				value = appData.gameData.values[56];
				break opt;
			}
			case 458752: {
				value = appData.gameData.values[57];
				break opt;
			}
			case 524288: {
				value = (appData.settings.values[2]);
				break opt;
			}
			case 589824: {
				value = (appData.settings.values[3]);
				break opt;
			}
			case 655360: {//$
				value = appData.settings.values[9];
				break opt;
			}
			default:
				break opt;
		}
		return value;
	}

	/**
	* 左右の矢印を描画する。
	*/
	public final void drawArrows(final Graphics g) {
		// (paintCount / 12) % 3 steps through 0 to 2, each value held for 12 paints. The left
		// arrow moves from 52 to 50 and the right from 178 to 180.
		final int leftX = 52 - (paintCount / 12) % 3;
		GameView.drawTouchIcon(g, 23, leftX, 125, AppData.sprites.images[395], 3, 16,
		TouchOption.create().withArea(50, 10, 50, 50));

		final int rightX = (paintCount / 12) % 3 + 52 + 128 - 2;
		GameView.drawTouchIcon(g, 23, rightX, 125, AppData.sprites.images[395], 1, 18,
		TouchOption.create().withArea(10, 50, 50, 50));
	}

	@Override
	public void paint(final Graphics g) {
		// Subclasses that override paint without calling this leave paintCount unchanged, so
		// animations that read it stop.
		paintCount = (paintCount+1) % Integer.MAX_VALUE;
	}

	protected final void drawFrameBox(final Graphics g, boolean nowPlaying, final int[] option) {
		// When Lib.computeViewport returns null, the frame is skipped but the playing overlay can
		// still draw.
		int[] vp = Lib.computeViewport(g);
		if (vp != null) {
			this.drawOption(g, vp[0], vp[1], vp[2], vp[3], option);
		}
		if (nowPlaying) {
			g.setColor(AppData.panelColor);
			g.fillRect(83, 95, 72, 62);
			AppData.sprites.draw(g, 158, 126, 6);
		}
	}

	@Override
	public boolean update() throws Exception {
		application = IApplication.getInstance();
		appData = AppData.getInstance();
		canvas = Canvas.getInstance();
		formManager = FormManager.getInstance();
		gameView = SurfaceManager.gameView;
		gamePad = SurfaceManager.gamePad;

		focusIndex = -1;
		canvas.clearKeys();
		// Form id 4 keeps its touch effects and sets SubForm.touchEffectOff instead.
		if (getFormId() != 4) {
			TouchEffectManager.getInstance().removeFor(gameView);
		} else {
			SubForm.touchEffectOff = true;
		}
		return true;
	}

	@Override
	public boolean processInput() throws Exception {
		// Taking the value modulo Integer.MAX_VALUE keeps it from overflowing into negatives.
		updateCount = (updateCount + 1) % Integer.MAX_VALUE;
		return true;
	}

	@Override
	public void reset() {
		appData.setState(AppData.getDefaultState());
		GameForm.selectedIndex = -1;
		GameForm.targetIndex = -1;
	}

	/**
	 * フォームがアクティブか否かを判定。
	 */
	protected final boolean isTopForm() {
		// Needs application, which only update sets.
		return (this == FormManager.getInstance().getCurrentForm()) && application.isForeground();
	}

	public boolean onTouch(TouchEvent t) {
		return true;
	}

	@Override
	public boolean onBack() {
		GameForm.backPressed = true;
		// A GameForm in slot 0 always opens sub-form 116. A MakingForm does the same unless
		// skipMenu is set, and then that flag is used up once instead. backPressed is set and
		// menuShown cleared in every case.
		if ((formManager != null)&&(formManager.getForm(0) instanceof GameForm)) {
			switchTo(new SubForm(116));
		} else
		if ((formManager != null)&&(formManager.getForm(0) instanceof MakingForm)) {
			if (GameForm.skipMenu) {
				GameForm.skipMenu = false;
			} else {
				switchTo(new SubForm(116));
			}
		}
		GameForm.menuShown = false;
		return true;
	}

	@Override
	public boolean isReady() {
		TouchEffectManager.getInstance().removeFor(gameView);
		return true;
	}

	protected final boolean openSub(final String subId) {
		return switchTo(SubForm.message(subId));
	}

	protected final boolean openSubPair(final String left, final String right) {
		// Keeps the pair in subForm so the form can reach it after switching.
		subForm = SubForm.createPair(left, right);
		return switchTo(subForm);
	}
}
