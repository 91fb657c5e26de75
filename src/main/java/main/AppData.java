package main;

import android.media.MediaPlayer;
import android.os.Build;

import data.Material;
import data.Shelf;
import data.Sweets;

import form.FormManager;
import form.GameForm;
import form.MakingForm;
import form.MyFormBase;
import form.SubForm;
import form.TitleForm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.Vector;

import install.data.Install;

import ralrarex.android.form.FormBase;
import ralrarex.android.io.RecordStore;
import ralrarex.android.system.GameDataRecord;
import ralrarex.android.system.RalrarexBase;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.ResourceManager;
import ralrarex.android.ui.Seb;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.util.ClockTime;
import ralrarex.android.util.Property;
import ralrarex.android.util.SecureInt;
import ralrarex.android.util.SecureLong;
import ralrarex.android.util.StreamUtil;
import ralrarex.common.cfg.Config;

import surface.GameView;

import system.RalrarexService;
import system.friend.ui.FriendData;

/**
 * The game-wide singleton: settings and progress records, money and items, the loaded resource
 * packs, the soft-key label table, drawing and random helpers, the game clock, and saving and
 * loading. Store 0 of the RecordStore holds the system record (record 0), the save (record 1)
 * and the auto save (record 2).
 */
public class AppData {
	private static AppData instance;

	/** A block of values kept in a record: ints, flags and texts. */
	public static final class Record {
		public final int[] values;
		public final int[] flags;
		public final String[] texts;
		public final String[] params;

		Record(int values, int flags, int texts) {
			this.values = new int[values];
			this.flags = new int[flags];
			this.texts = new String[texts];
			this.params = this.texts;
		}

		void write(java.io.OutputStream out) throws IOException {
			for (int v : values) {
				StreamUtil.writeInt(out, v);
			}
			for (int f : flags) {
				StreamUtil.writeInt(out, f);
			}
			for (String t : texts) {
				StreamUtil.writeString(out, t);
			}
		}

		void read(java.io.InputStream in) throws IOException {
			for (int i = 0; i < values.length; i++) {
				values[i] = StreamUtil.readInt(in);
			}
			for (int i = 0; i < flags.length; i++) {
				flags[i] = StreamUtil.readInt(in);
			}
			for (int i = 0; i < texts.length; i++) {
				texts[i] = StreamUtil.readString(in);
			}
		}
	}

	/** Ranking scores and the text shown beside each. */
	public static final class NetRank {
		public final String[] rankTexts = {"", ""};
		/** Best points, registered points, best funds, registered funds. */
		public final long[] scores = new long[4];
	}

	// ------------------------------------------------------------------ frame and state

	/** Friend data is synchronised every frame while set. */
	public static boolean syncEnabled;
	public static boolean adsEnabled;
	public static boolean skipLineup;
	public static int failCount;

	private int scene;
	private boolean updated;
	private int cursorMode;

	/**
	 * Settings kept in the system record: 0 version stamp, 2 BGM volume, 3 SE volume, 4 launches
	 * left before the next authentication, 5 a save exists, 6 high speed, 9 currency shown as
	 * "$", 10 pad layout; params[5] the device key sent when connecting.
	 */
	public final Record settings = new Record(16, 0, 8);
	/** Values of the screens outside the game: 5, 6 the home cursor, 56 rotation, 57 the second display switch. */
	public final Record gameData = new Record(64, 0, 0);
	/**
	 * The game's progress: values 1 year, 2 month, 4 time of day in minutes, 38 current area,
	 * 40 ability limit broken, 62 and 63 best look and taste, 77 menus opened, 97 limit break
	 * shown, 166 the upper limit of counters; flags are the tutorial steps passed.
	 */
	public final Record progress = new Record(200, 32, 0);
	/** What support shows of the saves: values 5 and 11 to 13, texts 2 to 6. */
	public final Record systemData = new Record(16, 0, 8);
	/** Counters kept with the settings: 13 offer-wall points. */
	public final Record stats = new Record(16, 0, 0);
	public final NetRank netRank = new NetRank();

	public SecureLong money = new SecureLong(0);
	public SecureInt peddlingLevel = new SecureInt(1);
	private SecureInt medals = new SecureInt(0);
	private SecureInt premiumTickets = new SecureInt(0);
	private SecureInt sugarPoints = new SecureInt(0);
	private long spending;
	private int loginDays;
	private int limitCount;

	public int cachedType = -1;
	public int cachedCount = -1;
	public long cachedAmount = -1L;
	public int cachedId = -1;

	public String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
	/** The save slots that can be picked. */
	public final String[] saveSlots = {"save", "auto"};
	public String[] manualPages = new String[0];
	public Install[] installs = new Install[0];
	public byte[] loadedData;
	public byte[] pendingData;

	public GameForm mainForm;
	public FormBase nextForm;
	public FormBase rootForm;
	public int returnFormId;
	public MediaPlayer player = new MediaPlayer();

	/** The clock of the last debug shift. */
	public long lastTime;

	private final Vector<int[]> friendConfirmations = new Vector<int[]>();
	private GameDataRecord[] friendRecords;
	private boolean friendSync;

	private AppData() {
		initSettings();
		if (hasSettings()) {
			refresh();
		}
		try {
			resourceData[1][7] = RecordStore.read(1, 7);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static synchronized AppData getInstance() {
		if (instance == null) {
			instance = new AppData();
		}
		return instance;
	}

	/** Makes sure the resources the helpers draw from are reachable. */
	public static void prepareAssets() {
		getInstance();
	}

	/** Every frame: the game clock and the kind of input last used. */
	public void update() {
		Canvas canvas = Canvas.getInstance();
		if (canvas != null && canvas.isKeyDown(0x7FFFFFFF)) {
			cursorMode = 1;
		}
		updateTime();
	}

	/** Hands the friends' records gathered so far to the game while the sync runs. */
	public void sync() {
		if (friendRecords != null && !friendSync) {
			GameForm.setGuests(friendRecords);
			syncEnabled = false;
		}
	}

	/** Reloads the settings from the system record. */
	public void refresh() {
		try {
			loadSettings();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Stores data that arrived from outside as the save. */
	public void commit() throws IOException {
		if (pendingData != null) {
			RecordStore store = RecordStore.open(0);
			try {
				while (store.getRecordCount() < 3) {
					store.addRecord();
				}
				store.setRecord(1, pendingData);
			} finally {
				RecordStore.close();
			}
			settings.values[5] = 1;
			pendingData = null;
			saveSettings();
		}
	}

	/** Marks the game as changed since it was saved. */
	public void setUpdated(boolean updated) {
		this.updated = updated;
		GameForm.modified |= updated;
	}

	public boolean isUpdated() {
		return updated;
	}

	/** The screen state: 0 normal; other values are set by the screens that need them. */
	public void setState(int state) {
		scene = state;
	}

	public int getState() {
		return scene;
	}

	public static int getDefaultState() {
		return 0;
	}

	// ------------------------------------------------------------------ numbers

	private static final Random rng = new Random();

	/** 0 to n - 1; 0 when n is not positive. */
	public static int random(int n) {
		return n <= 0 ? 0 : rng.nextInt(n);
	}

	/** 0 to max. */
	public static int clamp(int value, int max) {
		return Math.max(0, Math.min(max, value));
	}

	public static int floorZero(int value) {
		return Math.max(0, value);
	}

	/** A month index 0 to 11, wrapping past December. */
	public static int wrapMonth(int month) {
		return ((month % 12) + 12) % 12;
	}

	/** The number with a comma every three digits. */
	public static String formatNumber(long value) {
		return String.format("%,d", value);
	}

	/**
	 * Text laid out for a line of the given width class: breaks ("<br>") are turned into spaces
	 * so that the sentence reflows, and mode 1 also drops the colour tags.
	 */
	public static String formatText(String text, int mode) {
		String flat = text.replace("<br>", " ");
		return mode == 1 ? flat.replaceAll("</?co[^>]*>", "") : flat;
	}

	/** The bonus on gained points: a tenth, and a further tenth per 100 points above 100. */
	public static int getBonus(int gained) {
		if (gained <= 0) {
			return 0;
		}
		return gained / 10 + Math.max(0, gained - 100) / 100 * (gained / 10);
	}

	/** An RGB colour for a hue in degrees at the given brightness (0 to 255). */
	public double[] colorFromHue(double hue, int brightness) {
		double h = ((hue % 360) + 360) % 360 / 60.0;
		double x = 1 - Math.abs(h % 2 - 1);
		double[] rgb;
		switch ((int) h) {
		case 0: rgb = new double[] {1, x, 0}; break;
		case 1: rgb = new double[] {x, 1, 0}; break;
		case 2: rgb = new double[] {0, 1, x}; break;
		case 3: rgb = new double[] {0, x, 1}; break;
		case 4: rgb = new double[] {x, 0, 1}; break;
		default: rgb = new double[] {1, 0, x}; break;
		}
		double level = Math.min(255, Math.max(0, brightness));
		for (int i = 0; i < 3; i++) {
			rgb[i] *= level;
		}
		return rgb;
	}

	// ------------------------------------------------------------------ input

	/**
	 * Whether the soft key now labelled softKeys[label] was pressed in this frame: the left soft
	 * key for the left label, the right one for the right label.
	 */
	public static boolean isPressed(int label) {
		Canvas canvas = Canvas.getInstance();
		String text = softKeys[label];
		if (text.length() == 0) {
			return false;
		}
		return (canvas.isKeyPressed(Canvas.KEY_SOFT1) && text.equals(canvas.getLeftLabel()))
				|| (canvas.isKeyPressed(Canvas.KEY_SOFT2) && text.equals(canvas.getRightLabel()));
	}

	/** Whether the form is the one on top, taking the input. */
	public static boolean isActiveForm(MyFormBase form) {
		return FormManager.getInstance().getCurrentForm() == form;
	}

	/** 1 while the keys are in use, so that a cursor is shown; 0 after touch input. */
	public int getCursorMode() {
		return cursorMode;
	}

	/** Back to touch input: cursors are hidden until a key is used. */
	public void resetInput() {
		cursorMode = 0;
		Canvas.getInstance().clearKeys();
	}

	// ------------------------------------------------------------------ soft-key labels

	/** Labels of the soft keys, picked by index. */
	public static final String[] softKeys = new String[48];
	static {
		java.util.Arrays.fill(softKeys, "");
		softKeys[1] = "決定";
		softKeys[2] = "終了";
		softKeys[3] = "戻る";
		softKeys[4] = "はい";
		softKeys[5] = "いいえ";
		softKeys[8] = "ﾒﾆｭｰ";
		softKeys[9] = "自分";
		softKeys[10] = "TOP";
		softKeys[11] = "ｻｲﾄ";
		softKeys[12] = "完成";
		softKeys[13] = "次へ";
		softKeys[14] = "お店へ";
		softKeys[15] = "効果";
		softKeys[19] = "説明";
		softKeys[20] = "閉じる";
		softKeys[39] = "ﾘﾀｲｱ";
		softKeys[44] = "ﾁｹｯﾄ";
	}

	// ------------------------------------------------------------------ colours and drawing

	public static int highlightColor = Graphics.rgb(255, 236, 160);
	public static int labelColor = Graphics.rgb(89, 48, 23);
	public static int panelColor = Graphics.rgb(255, 250, 235);
	public static int textColor = Graphics.rgb(60, 40, 30);

	public Image backBuffer;
	public Graphics backGraphics;
	/** The area the making screen's back buffer was made for. */
	public Image viewport = Image.createImage(1, 1);

	private static int anchor(int align) {
		return align == 1 ? 1 : align == 2 ? 2 : align == 4 ? 4 : 0;
	}

	/** A number at x, y; font is the text size class and align 1 left, 2 centre, 4 right. */
	public static void drawNumber(Graphics g, int font, long value, int x, int y, int align) {
		Font old = g.getFont();
		Font f = new Font();
		f.setSize(font >= 150 ? 12 : 10);
		g.setFont(f);
		g.drawString(String.valueOf(value), x, y, anchor(align));
		g.setFont(old);
	}

	/** A number at x, y in the default size. */
	public static void drawNumber(Graphics g, long value, int x, int y, int align) {
		drawNumber(g, 0, value, x, y, align);
	}

	/** A number of at least two digits, right-aligned at x. */
	public static void drawDigits(Graphics g, int font, int value, int x, int y) {
		drawNumber(g, font, value, x, y, 4);
	}

	/** A box with a frame line, corners x1, y1 to x2, y2. */
	public static void drawFrame(Graphics g, int x1, int y1, int x2, int y2) {
		int color = g.getColor();
		g.setColor(panelColor);
		g.fillRect(x1, y1, x2 - x1, y2 - y1);
		g.setColor(labelColor);
		g.drawRect(x1, y1, x2 - x1, y2 - y1);
		g.setColor(color);
	}

	/** A window of width by height centred on the 240 area, shifted down by shift, titled text. */
	public static void drawWindow(Graphics g, int width, int height, int shift, String text) {
		int x = 120 - width / 2;
		int y = 120 - height / 2 + shift;
		drawFrame(g, x, y, x + width, y + height);
		int color = g.getColor();
		g.setColor(labelColor);
		g.fillRect(x, y, width, 16);
		g.setColor(255, 255, 255);
		g.drawString(text, 120, y + 2, 2);
		g.setColor(color);
	}

	/** A gauge filled to per mille, with the sprite's frame 0 as its frame and 1 as its fill. */
	public static void drawGauge(Graphics g, Seb gauge, Image[] images, int perMille) {
		int[] frame = gauge.getFrame(0, 0);
		int width = frame[4] * Math.max(0, Math.min(1000, perMille)) / 1000;
		int[] fill = gauge.getFrame(1, 0);
		g.drawImage(images[fill[1]], 82 + frame[6] + 2, 117 + frame[7] + 2, width, fill[5], fill[2], fill[3], Math.max(1, fill[4]), fill[5]);
	}

	/**
	 * The page marker of a list: where first lies in total entries, rows at a time, drawn as a
	 * bar at x, y scaled by scale.
	 */
	public static void drawPager(double scale, Graphics g, int x, int y, int first, int total, int rows) {
		int height = (int) (rows * 23 / Math.max(1.0, scale));
		int color = g.getColor();
		g.setColor(labelColor);
		g.drawRect(x, y, 4, height);
		if (total > 0) {
			int knob = Math.max(4, height * rows / (total + rows));
			g.fillRect(x, y + (height - knob) * Math.max(0, Math.min(total, first)) / total, 4, knob);
		}
		g.setColor(color);
	}

	/** A scroll bar from y1 to y2 at x, width w, for first of total rows shown rows at a time. */
	public static void drawScrollBar(Graphics g, int x, int y1, int w, int y2, int first, int total, int rows) {
		int color = g.getColor();
		g.setColor(labelColor);
		g.drawRect(x, y1, w, y2 - y1);
		int height = y2 - y1;
		int knob = Math.max(4, height * rows / Math.max(rows, total + 1));
		int top = total <= 0 ? 0 : (height - knob) * Math.max(0, Math.min(total, first)) / total;
		g.fillRect(x, y1 + top, w, knob);
		g.setColor(color);
	}

	/** Frame 0 of a sprite drawn from one image, anchored by mode. */
	public static void drawSprite(Graphics g, int x, int y, Seb seb, Image image, int mode) {
		int[] cell = seb.getFrame(0, 0);
		int left = mode == 2 ? x - cell[4] / 2 : x;
		g.drawImage(image, left + cell[6], y + cell[7], cell[4], cell[5], cell[2], cell[3], cell[4], cell[5]);
	}

	/** The icon of a sweets of this kind, its first material's kind beside it, dimmed unless lit. */
	public static void drawSweetsIcon(Graphics g, int x, int y, int mainKind, int firstKind, boolean lit) {
		if (!lit) {
			g.setBlend(1, 128, 127);
		}
		sweetsSprites.draw(g, x, y, Shelf.toIndex(mainKind));
		images.draw(g, x + 10, y + 10, Material.getImageIndex(firstKind));
		g.resetBlend();
	}

	/**
	 * A button with a label centred at x, y; focused buttons are lit. Returns the touch area
	 * {x, y, width, height}.
	 */
	public int[] drawButton(Graphics g, String label, int x, int y, boolean focused, int padding, boolean small,
			MyFormBase form, int scroll) {
		Font font = g.getFont();
		int width = font.stringWidth(label) + padding * 4;
		int height = small ? 14 : 20;
		int left = x - width / 2;
		int top = y - height / 2 + scroll;
		int color = g.getColor();
		if (focused && isActiveForm(form)) {
			g.setColor(highlightColor);
			g.fillRect(left, top, width, height);
		}
		g.setColor(color);
		g.drawString(label, x, y + scroll, 34);
		return new int[] {left, top, width, height};
	}

	/** The number the home screen shows: the money. */
	public long getDisplayValue() {
		return getMoney();
	}

	/** A prize draw is guaranteed while the bonus period of the calendar's week runs. */
	public boolean isBonusDrawActive() {
		return progress.values[77] == 1 && isSpecialDay(Calendar.SUNDAY);
	}

	// ------------------------------------------------------------------ resources

	public static ResourceManager record1Resources, record2Resources, record3Resources, record4Resources,
			record5Resources, record6Resources, record8Resources, record9Resources, record10Resources,
			record12Resources, record13Resources, record14Resources;
	/** Raw records of store 1 kept for packs that are loaded again, by store and record. */
	public static byte[][][] resourceData = new byte[2][16][];
	public ResourceManager partResources;
	public Vector resourceList = new Vector();
	/** Layers of the parts pack shown from the start, and those reset to hidden. */
	public static int[] activeIndices = {0};
	public static int[] resetIndices = {1, 2};

	/** The packs' roles, bound in addResources in the order the boot loads them. */
	public static ResourceManager sprites, resources, uiSprites, touchUi, effectResources, effectSprites,
			effects, effectSheet, extraResources, mainResources, images, uiImages, iconImages, iconSprites,
			icons, tiles, markers, materialIcons, materialSprites, frameSprites, portraitSprites,
			bodySprites, hairSprites, shelfSprites, sweetsSprites;
	public ResourceManager effectSprite, okashiSprite;

	/**
	 * Keeps a loaded pack and binds the holders that draw from it: the boot adds the packs of
	 * records 1, 3, 4, 2, 5, 6, 8, 9, 10 and 12 in that order.
	 */
	public void addResources(ResourceManager pack) {
		resourceList.addElement(pack);
		switch (resourceList.size()) {
		case 1:
			sprites = uiSprites = touchUi = icons = tiles = frameSprites = pack;
			break;
		case 2:
			effectResources = effectSprites = effects = effectSheet = extraResources = pack;
			effectSprite = pack;
			break;
		case 3:
			mainResources = images = uiImages = iconImages = iconSprites = markers = pack;
			break;
		case 4:
			resources = pack;
			break;
		case 5:
			portraitSprites = pack;
			break;
		case 6:
			bodySprites = pack;
			break;
		case 7:
			hairSprites = pack;
			break;
		case 8:
			shelfSprites = sweetsSprites = pack;
			okashiSprite = pack;
			break;
		case 9:
			materialSprites = materialIcons = pack;
			break;
		default:
			break;
		}
	}

	// ------------------------------------------------------------------ money and items

	public long getMoney() {
		return money.getValue();
	}

	public void useMoney(int amount) {
		money = new SecureLong(money.getValue() - amount);
		setBestFunds(Math.max(getBestFunds(), getMoney()));
		setUpdated(true);
	}

	/** Money spent on plans and advertising, over the whole game. */
	public void addSpending(int amount) {
		spending += amount;
	}

	public int getMedals() {
		return medals.get();
	}

	public void addMedals(int n) {
		medals = new SecureInt(Math.min(progress.values[166] > 0 ? progress.values[166] : 9999, medals.get() + n));
		setUpdated(true);
	}

	public void subMedals(int n) {
		medals = new SecureInt(Math.max(0, medals.get() - n));
	}

	public int getPremiumTickets() {
		return premiumTickets.get();
	}

	public void addPremiumTickets(int n) {
		premiumTickets = new SecureInt(premiumTickets.get() + n);
		saveSettingsQuietly();
	}

	public void subPremiumTickets(int n) {
		premiumTickets = new SecureInt(Math.max(0, premiumTickets.get() - n));
		saveSettingsQuietly();
	}

	/** The premium tickets held, to spend on items. */
	public int itemCount() {
		return getPremiumTickets();
	}

	/** The tickets item kind costs: 1 keeps a failed challenge's medals and chests. */
	public static int itemPrice(int kind) {
		return kind == 1 ? 1 : 3;
	}

	public void useItems(int count) {
		subPremiumTickets(count);
	}

	public int getSugarPoints() {
		return sugarPoints.get();
	}

	public void addSugarPoints(int n) {
		sugarPoints = new SecureInt(sugarPoints.get() + n);
	}

	public void resetSugarPoints() {
		sugarPoints = new SecureInt(0);
	}

	/** Raised by the prize that lifts the creation-point limit, at most five times. */
	public void raiseLimit() {
		if (limitCount < 5) {
			limitCount++;
			GameForm.addCreationPointLimit(1);
		}
	}

	public int getLimitCount() {
		return limitCount;
	}

	/** How many fresh sweets may be stacked on the counter. */
	public int getStackLimit() {
		return 5 + GameForm.getPurchaseCount(2);
	}

	/** The most of one material the making screen takes. */
	public int getMaxCount() {
		return 99;
	}

	/** The highest look or taste score, raised once the ability limit is broken. */
	public int getMaxStat() {
		return progress.values[40] == 0 ? 999 : 9999;
	}

	/** Rare interiors: for each stage, which slots are unlocked. */
	public static boolean[] unlocked0 = new boolean[8], unlocked1 = new boolean[8], unlocked2 = new boolean[8],
			unlocked3 = new boolean[8], unlocked4 = new boolean[8], unlocked5 = new boolean[8],
			unlocked6 = new boolean[8], unlocked7 = new boolean[8];

	private static boolean[] unlockedStage(int stage) {
		switch (stage) {
		case 0: return unlocked0;
		case 1: return unlocked1;
		case 2: return unlocked2;
		case 3: return unlocked3;
		case 4: return unlocked4;
		case 5: return unlocked5;
		case 6: return unlocked6;
		default: return unlocked7;
		}
	}

	public static void unlockSlot(int stage, int slot) {
		unlockedStage(stage)[slot] = true;
	}

	public static void unlockAllInteriors() {
		for (int stage = 0; stage < 8; stage++) {
			java.util.Arrays.fill(unlockedStage(stage), true);
		}
	}

	/** Capacities and amounts of the shop's stores, index by store kind. */
	public static int[] capacities = {20, 20, 20, 20, 20, 20, 20, 20};
	public static int[] amounts = new int[8];

	/** Shows the combo banner for the level its popup reached (11 to 14), longer for higher ones. */
	public void triggerEffect(int level) {
		MakingForm.comboShown = true;
		MakingForm.comboTimer = level * 3;
		playSound(level);
	}

	// ------------------------------------------------------------------ clock

	public static long year, month, day, hour, minute, second;
	/** The event the calendar has today: 0 none, 1 to 5 the specials. */
	public static int eventType;

	/** The real time the game runs on, shifted by the debug offset. */
	public static long currentTime() {
		return ClockTime.now() + GameForm.timeOffset;
	}

	/** Reads the clock into year, month, day, hour, minute and second. */
	public static void updateTime() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(currentTime());
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		second = c.get(Calendar.SECOND);
		eventType = c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? 1 : c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 2 : 0;
	}

	private static boolean isSpecialDay(int dayOfWeek) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(currentTime());
		return c.get(Calendar.DAY_OF_WEEK) == dayOfWeek || GameForm.allWeekdayBonus;
	}

	/** The special hall-of-fame entries open on their own weekday, Monday to Friday. */
	public static boolean isSpecialOpenFirst() {
		return isSpecialDay(Calendar.MONDAY);
	}

	public static boolean isSpecialOpenSecond() {
		return isSpecialDay(Calendar.TUESDAY);
	}

	public static boolean isSpecialOpenThird() {
		return isSpecialDay(Calendar.WEDNESDAY);
	}

	public static boolean isSpecialOpenFourth() {
		return isSpecialDay(Calendar.THURSDAY);
	}

	public static boolean isSpecialOpenFifth() {
		return isSpecialDay(Calendar.FRIDAY);
	}

	/** The challenge event in progress ends. */
	public void endEvent() {
		GameForm.eventActive = false;
	}

	public int getLoginDays() {
		return loginDays;
	}

	public void setLoginDays(int days) {
		loginDays = Math.max(0, days);
	}

	// ------------------------------------------------------------------ navigation

	/** The form the game goes to next: after the boot, or when the shop comes back. */
	public void setNextForm(FormBase form) {
		nextForm = form;
	}

	// ------------------------------------------------------------------ sound and toast

	/** Starts the background music of this number, from the asset "sound/bgm<n>.ogg". */
	public void playBgm(int n) {
		SoundPlayer.getInstance().apply();
		try {
			player.reset();
			android.content.res.AssetFileDescriptor fd = IApplication.getInstance().getAssets().openFd("sound/bgm" + n + ".ogg");
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.setLooping(true);
			float level = SoundPlayer.getInstance().getLevel(0);
			player.setVolume(level, level);
			player.prepare();
			player.start();
		} catch (Exception e) {
			// The app ships no music: nothing plays.
		}
	}

	public void stopBgm() {
		try {
			player.stop();
		} catch (IllegalStateException e) {
			// not playing
		}
	}

	/** Plays the sound effect of this number, from the asset "sound/se<n>.ogg". */
	public void playSound(int n) {
		try {
			android.content.res.AssetFileDescriptor fd = IApplication.getInstance().getAssets().openFd("sound/se" + n + ".ogg");
			MediaPlayer se = new MediaPlayer();
			se.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			se.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			float level = SoundPlayer.getInstance().getLevel(1);
			se.setVolume(level, level);
			se.prepare();
			se.start();
		} catch (Exception e) {
			// The app ships no sound effects: nothing plays.
		}
	}

	/** A short message over the game, shown for the given number of frames. */
	public void showToast(String text, int frames) {
		GameView.getInstance().showToast(text.replace("<br>", "\n").replaceAll("<[^>]*>", ""), frames > 40);
	}

	// ------------------------------------------------------------------ saving

	/** The header of a save record: version, the game's year, month and week, and the shop name. */
	public static final String[] propKeys = {"version", "date", "name"};
	public static final int[] propTypes = {Property.TYPE_INT, Property.TYPE_INT, Property.TYPE_STRING};
	public static final int[] propSizes = {1, 3, 1};
	public static final Object[] propDefaults = {142, 0, ""};
	public static final Object[] propOptions = {null, null, null};

	private String shopName = "";

	public void setShopName(String name) {
		shopName = name;
	}

	public String getShopName() {
		return shopName;
	}

	/** Whether the system record has been written. */
	public boolean hasSettings() {
		try {
			return RecordStore.read(0, 0).length > 0;
		} catch (IOException e) {
			return false;
		}
	}

	/** Default settings for a first run. */
	public void initSettings() {
		java.util.Arrays.fill(settings.values, 0);
		settings.values[2] = 3;
		settings.values[3] = 3;
		settings.values[4] = 30;
		java.util.Arrays.fill(settings.texts, "");
		settings.params[5] = Long.toHexString(new Random().nextLong());
		java.util.Arrays.fill(systemData.texts, "");
		// the save slots hold no game yet (-1: no date)
		java.util.Arrays.fill(systemData.values, 11, 14, -1);
		progress.values[166] = 9999;
	}

	/** Writes the system record: settings, support data, counters, scores, tickets. */
	public void saveSettings() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		settings.write(out);
		systemData.write(out);
		stats.write(out);
		gameData.write(out);
		for (int i = 0; i < 4; i++) {
			StreamUtil.writeLong(out, netRank.scores[i]);
		}
		StreamUtil.writeString(out, netRank.rankTexts[0]);
		StreamUtil.writeString(out, netRank.rankTexts[1]);
		StreamUtil.writeInt(out, premiumTickets.get());
		StreamUtil.writeInt(out, loginDays);
		StreamUtil.writeInt(out, friendConfirmations.size());
		for (int[] c : friendConfirmations) {
			StreamUtil.writeInt(out, c[0]);
		}
		RecordStore store = RecordStore.open(0);
		try {
			while (store.getRecordCount() < 3) {
				store.addRecord();
			}
			store.setRecord(0, out.toByteArray());
		} finally {
			RecordStore.close();
		}
	}

	private void saveSettingsQuietly() {
		try {
			saveSettings();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void loadSettings() throws IOException {
		byte[] data = RecordStore.read(0, 0);
		if (data.length == 0) {
			return;
		}
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		settings.read(in);
		systemData.read(in);
		stats.read(in);
		gameData.read(in);
		for (int i = 0; i < 4; i++) {
			netRank.scores[i] = StreamUtil.readLong(in);
		}
		netRank.rankTexts[0] = StreamUtil.readString(in);
		netRank.rankTexts[1] = StreamUtil.readString(in);
		premiumTickets = new SecureInt(StreamUtil.readInt(in));
		loginDays = StreamUtil.readInt(in);
		friendConfirmations.clear();
		for (int n = StreamUtil.readInt(in); n > 0; n--) {
			friendConfirmations.add(new int[] {StreamUtil.readInt(in)});
		}
	}

	/** Saves the settings; errors are reported and the game goes on. */
	public void save() {
		saveSettingsQuietly();
	}

	/** Writes the game to the save record (1) and marks that a save exists. */
	public void saveGame() throws IOException {
		Property header = new Property(propKeys, propTypes, propSizes, propDefaults, propOptions);
		header.ints[0] = 142;
		header.ints[1] = progress.values[1];
		header.ints[2] = progress.values[2];
		header.ints[3] = progress.values[3];
		header.strings[0] = shopName;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		header.write(out);
		StreamUtil.writeLong(out, money.getValue());
		StreamUtil.writeInt(out, medals.get());
		StreamUtil.writeInt(out, sugarPoints.get());
		StreamUtil.writeInt(out, peddlingLevel.get());
		StreamUtil.writeLong(out, spending);
		StreamUtil.writeInt(out, limitCount);
		progress.write(out);
		GameForm.writeTo(out);
		RalrarexService.getInstance().saveSlot(out);
		RecordStore store = RecordStore.open(0);
		try {
			while (store.getRecordCount() < 3) {
				store.addRecord();
			}
			store.setRecord(1, out.toByteArray());
		} finally {
			RecordStore.close();
		}
		systemData.values[11] = progress.values[1] * 100 * 100 + progress.values[2] * 100 + progress.values[3];
		systemData.texts[2] = shopName;
		systemData.texts[3] = String.valueOf(getMoney());
		systemData.values[5] = 1;
		settings.values[5] = 1;
		saveSettings();
		setUpdated(false);
		GameForm.modified = false;
	}

	/** Reads the game back from the save record. */
	public void loadGame() throws IOException {
		loadedData = RecordStore.read(0, 1);
		ByteArrayInputStream in = new ByteArrayInputStream(loadedData);
		Property header = new Property(propKeys, propTypes, propSizes, propDefaults, propOptions);
		header.read(in);
		header.decode();
		shopName = header.strings[0];
		money = new SecureLong(StreamUtil.readLong(in));
		medals = new SecureInt(StreamUtil.readInt(in));
		sugarPoints = new SecureInt(StreamUtil.readInt(in));
		peddlingLevel = new SecureInt(StreamUtil.readInt(in));
		spending = StreamUtil.readLong(in);
		limitCount = StreamUtil.readInt(in);
		progress.read(in);
		if (mainForm == null) {
			mainForm = new GameForm();
		}
		GameForm.readFrom(in);
		RalrarexService.getInstance().loadSlot(in);
		loadedData = null;
		setUpdated(false);
	}

	// ------------------------------------------------------------------ network

	/** Asks the portal for the launch configuration; the reply is its text. */
	public static byte[] authenticate(String user, String key) throws IOException {
		try {
			return RalrarexBase.download(Config.server + "/auth.php?user=" + user + "&key=" + key);
		} catch (IOException e) {
			lastError = e.getMessage();
			throw e;
		}
	}

	private static String lastError;

	public static String getLastError() {
		return lastError;
	}

	/** The ranking request: score type, period and page. */
	public static String getRankingUrl(String type, String period, String page) {
		return Config.server + "/ranking.php?type=" + type + "&period=" + period + "&page=" + page
				+ "&user=" + RalrarexService.getInstance().getUserId();
	}

	/** The registration of a score, answered with the ranks it reaches. */
	public static String getRegisterUrl(String type, String score, String page) {
		return Config.server + "/ranking.php?type=" + type + "&score=" + score + "&page=" + page
				+ "&user=" + RalrarexService.getInstance().getUserId()
				+ "&name=" + android.util.Base64.encodeToString(getInstance().systemData.texts[2].getBytes(), android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE);
	}

	public long getBestPoints() {
		return netRank.scores[0];
	}

	public void setBestPoints(long points) {
		netRank.scores[0] = points;
	}

	public long getRegisteredPoints() {
		return netRank.scores[1];
	}

	public void setRegisteredPoints(long points) {
		netRank.scores[1] = points;
	}

	public long getBestFunds() {
		return netRank.scores[2];
	}

	public void setBestFunds(long funds) {
		netRank.scores[2] = funds;
	}

	public long getRegisteredFunds() {
		return netRank.scores[3];
	}

	public void setRegisteredFunds(long funds) {
		netRank.scores[3] = funds;
	}

	/** Opens the friends' page over the current form. */
	public static void openFriendPage() {
		FriendData friendData = FriendData.getInstance();
		FormManager.getInstance().showSub(friendData.createForm(friendData.getStartPage()));
	}

	/** Gets the service ready to talk to the server. */
	public void prepareConnection() {
		RalrarexService.getInstance().prepare();
	}

	/** Starts taking in the friends' shop records. */
	public static void beginFriendSync() {
		getInstance().friendSync = true;
		getInstance().friendRecords = null;
	}

	public void setFriendRecords(GameDataRecord[] records) {
		friendRecords = records;
	}

	/** The records are complete: the game takes them in at the next sync. */
	public void endFriendSync() {
		friendSync = false;
		syncEnabled = friendRecords != null;
	}

	/** A friend's request was confirmed: kept so that the bonus is given once. */
	public static void setFriendConfirmed(int friendId) {
		getInstance().friendConfirmations.add(new int[] {friendId});
	}

	/** Saves what the friend screens changed. */
	public void saveData() {
		saveSettingsQuietly();
	}
}
