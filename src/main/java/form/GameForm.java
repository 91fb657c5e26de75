package form;

import data.Character;
import data.Dendou;
import data.Dough;
import data.Invest;
import data.ItemData;
import data.Material;
import data.MoveItem;
import data.MoveSellOccurence;
import data.Oven;
import data.Shelf;
import data.Sweets;
import data.TempOkashi;

import game.Human;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import main.AppData;

import ralrarex.android.form.FormBase;
import ralrarex.android.system.GameDataRecord;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import ralrarex.android.util.Language;
import ralrarex.android.util.StreamUtil;

import system.friend.ui.Friend;
import system.friend.ui.FriendData;

/**
 * The shop (form 2). Its state is the game world, kept in static fields that the data classes and
 * the other forms share: shelves, ovens, dough and fresh sweets, customers and staff, materials and
 * recipes, items, unlocks and records. Each frame the clock runs, dough walks to the oven, baked
 * sweets land on the counter, staff stock the shelves and customers buy what the shelves hold.
 */
public class GameForm extends MyFormBase {
	// ------------------------------------------------------------------ debug switches

	public static boolean allWeekdayBonus, captureMode, clockChecked, contestLevelEditable, debugKeyInput, dimOnMenu,
			disableFriendLoad, easyHallChallenge, fastPeddling, forceContestWin, hideAdmob, noDrawImages,
			noDrawTableSweets, noDrawZSort, noUpdateAll, noUpdateChara, noUpdateDough, noUpdateShelf, noUpdateSweets,
			openAllMenus, padDebug, showDebugMemory, showFavoriteSweets, showFpsTime, showInfo, skipMenu, smallKeyEnabled,
			testMode;
	/** Added to the real clock, for the debug time shifts. */
	public static long timeOffset;
	/** Game minutes per real second. */
	/** Milliseconds of real time per minute of a peddling trip. */
	public static int timeUnit = 60000;

	// ------------------------------------------------------------------ the world

	public static Vector<Shelf> shelves = new Vector<Shelf>();
	/** Every material, by id: the player's stock and level of each. */
	public static Vector<Material> materials = new Vector<Material>();
	/** The recipe book: 96 sweets, empty until a recipe is added. */
	public static Vector<Sweets> sweetsStock = new Vector<Sweets>();
	/** The roster of characters, by id. */
	public static Vector<Character> characterList = new Vector<Character>();
	/** One person per character, by id: the customers (21 to 84) and staff (1 to 20). */
	public static Vector<Human> customers = new Vector<Human>();
	/** Customers waiting to come in. */
	public static Vector<Human> characterQueue = new Vector<Human>();
	/** The staff that can be hired. */
	public static Vector<Human> applicants = new Vector<Human>();
	/** The hired staff. */
	public static Vector<Human> humans = new Vector<Human>();
	public static Vector<TempOkashi> okashiList = new Vector<TempOkashi>();
	public static Vector<Dough> doughs = new Vector<Dough>();
	public static Vector<Oven> ovens = new Vector<Oven>();
	public static Vector<MoveSellOccurence> sellOccurences = new Vector<MoveSellOccurence>();
	public static Vector<Dendou> hallEntries = new Vector<Dendou>();
	/** The hall-of-fame challenge being played, or null. */
	public static Dendou hallChallenge;
	/** Peddling customers met: three lists of customer types. */
	public static Vector<Integer> customerList1 = new Vector<Integer>(), customerList2 = new Vector<Integer>(),
			customerList3 = new Vector<Integer>();

	/** The making screen's lists: plates, bases, toppings and placed decorations. */
	public static Vector<Material> plateList = new Vector<Material>(), baseList = new Vector<Material>(),
			toppingList = new Vector<Material>(), placedList = new Vector<Material>();

	// ------------------------------------------------------------------ progress and records

	public static int[] applicantTypes = new int[20];
	public static int[] areaLevels = new int[8], areaExp = new int[8], areaQuality = new int[8], areaYield = new int[8];
	public static int[] memberSlots = {-1, -1, -1, -1, -1, -1};
	public static int[] bestTimes = new int[12];
	public static int[] characterStates = new int[86];
	public static int[] contestStates = new int[24];
	public static boolean[] contestNew = new boolean[24];
	public static boolean[] customerMet = new boolean[100];
	public static int[] customerStates = new int[86];
	public static int[] equipmentCounts = new int[100];
	public static boolean[] flags = new boolean[160];
	public static boolean[] tutorialShown = new boolean[64];
	/** How many of each shop item were bought. */
	public static int[] itemCounts = new int[100];
	public static int lastArea;
	/** The creation skill levels of the team, by skill. */
	public static int[] levels = new int[24];
	public static boolean[] materialFlags = new boolean[Material.COUNT];
	public static boolean[] materialUsable = new boolean[Material.COUNT];
	public static boolean[] newFlags = new boolean[168];
	public static int[] profitRecords = new int[12], rankRecords = new int[12], salesRecords = new int[12],
			visitRecords = new int[12];
	public static int[] recipeNewFlags = new int[48];
	public static boolean[] recipeUnlocked = new boolean[48];
	public static boolean[][] rewardKnown = new boolean[100][4];
	public static boolean[][] rewardReceived = new boolean[100][4];
	public static int[] shopItemFlags = new int[100];
	public static int shopRank;
	public static int[] staffTypes = {-1, -1, -1, -1, -1, -1};
	public static int[] trophyValues = new int[16];
	/** Unlocked menus and features, by number. */
	public static int[] unlocks = new int[100];
	/** Business plans bought, by kind. */
	public static boolean[] plans = new boolean[60];
	/** Sample sweets 1 to 12 the judges compare against. */
	private static Sweets[] samples = new Sweets[13];

	private static int creationPoints = 10;
	private static int creationPointLimit = 10;
	private static int topTierCount, midTierCount;
	private static int stage;
	private static long sales;
	private static int salesCount, customerCount, stock;

	// ------------------------------------------------------------------ guests (friends' shops)

	public static String guestName0, guestName1, guestName2, guestName3, guestName4, guestName5, guestName6, guestName7,
			guestName8, guestName9;
	public static int guestPortrait0, guestPortrait1, guestPortrait2, guestPortrait3, guestPortrait4, guestPortrait5,
			guestPortrait6, guestPortrait7, guestPortrait8, guestPortrait9;
	public static int guestBody0, guestBody1, guestBody2, guestBody3, guestBody4, guestBody5, guestBody6, guestBody7,
			guestBody8, guestBody9;
	public static int guestHair0, guestHair1, guestHair2, guestHair3, guestHair4, guestHair5, guestHair6, guestHair7,
			guestHair8, guestHair9;
	public static Sweets guestSweets0 = new Sweets(), guestSweets1 = new Sweets(), guestSweets2 = new Sweets(),
			guestSweets3 = new Sweets(), guestSweets4 = new Sweets(), guestSweets5 = new Sweets(),
			guestSweets6 = new Sweets(), guestSweets7 = new Sweets(), guestSweets8 = new Sweets(),
			guestSweets9 = new Sweets();
	/** The sweets the kind rules compare with now. */
	public static Sweets currentSweets = new Sweets();

	// ------------------------------------------------------------------ scene and UI state

	public static boolean backPressed, editMode, enabled = true, exitRequested, flagged, fromHome, inTitle, menuShown,
			modified, moveMode, needsRepaint, paused, pendingSetup, refreshNeeded, returnedFromEvent,
			specialEvent, bonusActive, feverActive, eventActive, rewardMode;
	public static int highlightTimer;
	public static int selectedIndex = -1;
	public static int targetIndex = -1;
	public static int transferValue;
	/** Where the shop's 240 layout starts in the view. */
	public static int offsetY;

	public static Image backBitmap;
	public static Graphics backGraphics, bufferGraphics;

	private int frame;
	private int customerTimer;
	private int doughTimer;
	private int stockTimer;
	private int minuteFrames;

	public GameForm() {
		super(2);
	}

	// ------------------------------------------------------------------ items, shop and unlocks

	/** Acquires a shop item count times: its count goes up and its effect applies. */
	public static void addShopItem(int id, int count) {
		for (int n = 0; n < count; n++) {
			itemCounts[id]++;
			applyItem(id);
		}
		AppData.getInstance().setUpdated(true);
	}

	private static void applyItem(int id) {
		if (id == 0) {
			creationPoints = creationPointLimit;
		} else if (id == 5) {
			addShelf(-1);
		} else if (id == 37) {
			creationPointLimit++;
		} else if (id >= 11 && id <= 35 || id >= 41 && id <= 65) {
			int material = ItemData.materialOf(id);
			if (material >= 0 && material < materials.size()) {
				Material m = materials.elementAt(material);
				m.quantity += id >= 41 ? 10 : 1;
				m.locked = false;
				newFlags[Math.min(newFlags.length - 1, material)] = true;
			}
		}
	}

	/** How many times the shop item was bought. */
	public static int getPurchaseCount(int id) {
		return itemCounts[id];
	}

	/** The price of a shop item now. */
	public static int lookupPrice(int id) {
		return new ItemData(id).price;
	}

	/** A piece of peddling equipment. */
	public static void addMoveItem(int id) {
		equipmentCounts[id]++;
	}

	/** A set of peddling equipment: the item and the ones it goes with, in their quantities. */
	public static void addMoveItemSet(int id) {
		addMoveItem(id);
		int[] related = MoveItem.relatedOf(id);
		for (int i = 0; i + 1 < related.length; i += 2) {
			for (int n = 0; related[i] >= 0 && n < related[i + 1]; n++) {
				addMoveItem(related[i]);
			}
		}
	}

	public static void unlockMaterial(int id) {
		Material m = materials.elementAt(id);
		m.locked = false;
		m.quantity = Math.max(m.quantity, 10);
		materialUsable[id] = true;
	}

	/** Opens menu or feature number n. */
	public static void unlock(int n) {
		unlocks[n] = Math.max(unlocks[n], 1);
	}

	public static void setUnlock(int n, int value) {
		unlocks[n] = value;
	}

	/** Whether a flag of the game's story has been reached. */
	public static boolean isFlagSet(int n) {
		return flags[n] || unlocks[Math.min(n, unlocks.length - 1)] > 0 || openAllMenus;
	}

	/**
	 * A hall-of-fame challenge open for a day (deadline in seconds of the game clock): a chest grade
	 * (rollTier's kinds 0 to 2) or the weekday special (kind 7), three to five customers, a category
	 * 1 to 5 and a bonus rank 0 to 3.
	 */
	public static Dendou newHallEntry() {
		return new Dendou(new int[] {0, 1, 2, 7}[AppData.random(4)], AppData.currentTime() / 1000 + 24 * 60 * 60, 3 + AppData.random(3),
				1 + AppData.random(5), AppData.random(4));
	}

	/** What a customer pays for a sweets. */
	public static int priceOf(Sweets sweets) {
		return Math.max(10, sweets.computeSellPrice() + sweets.computeValueBonus());
	}

	/** A business plan bought: its effect on the shop starts. */
	public static void onInvest(int kind) {
		plans[kind] = true;
	}

	/** The customers come this much more often for the plans bought: two for kinds 4 and 5, one for the others. */
	private static int customerRate() {
		int rate = 0;
		for (int kind = 0; kind < plans.length; kind++) {
			rate += plans[kind] ? (kind == 4 || kind == 5 ? 2 : 1) : 0;
		}
		return rate;
	}

	/** A business plan becomes available. */
	public static void openPlan(int kind) {
		unlock(kind);
	}

	public static void openContest(int n) {
		contestStates[n] = Math.max(contestStates[n], 1);
		contestNew[n] = true;
	}

	public static void openArea(int n) {
		if (n >= 0 && n < areaLevels.length && areaLevels[n] == 0) {
			areaLevels[n] = 1;
		}
	}

	/** An area levels up once its experience reaches 1000 per level. */
	public static boolean canLevelUpArea(int n) {
		return areaExp[n] >= areaLevels[n] * 1000;
	}

	/** A business-plan effect that is running. */
	public static boolean hasEffect(int kind) {
		return kind >= 0 && kind < plans.length && plans[kind];
	}

	/** A shop stat: 9 the great-dough chance in twentieths, 0 production, 1 register speed. */
	public static int getStat(int n) {
		switch (n) {
		case 9:
			return 1 + itemCounts[9];
		case 0:
			return 4 + itemCounts[7];
		default:
			return 1 + itemCounts[8];
		}
	}

	/** A slot of the recipe book. */
	public static Sweets getSweets(int index) {
		return sweetsStock.elementAt(index);
	}

	/** Puts a copy of the sweets in the first free slot of the recipe book. */
	public static void addRecipe(Sweets s) {
		for (int i = 0; i < sweetsStock.size(); i++) {
			Sweets slot = sweetsStock.elementAt(i);
			if (slot.ingredients.size() == 0) {
				s.copyTo(slot);
				return;
			}
		}
	}

	/** Keeps a sweets as the judges' sample n. */
	public static void registerSweets(int n, Sweets s) {
		samples[n] = new Sweets();
		s.copyTo(samples[n]);
	}

	/** Copies the judges' sample n into s. */
	public static void loadSample(int n, Sweets s) {
		if (samples[n] != null) {
			samples[n].copyTo(s);
		}
	}

	/** The best of the recipe book counts for the ranking. */
	public static void updateRanking() {
		long best = 0;
		for (int i = 0; i < sweetsStock.size(); i++) {
			if (sweetsStock.elementAt(i).ingredients.size() > 0) {
				best = Math.max(best, sweetsStock.elementAt(i).score);
			}
		}
		AppData appData = AppData.getInstance();
		if (best > appData.getBestPoints()) {
			appData.setBestPoints(best);
		}
	}

	/** A shelf is added; -1 takes the first shelf that is not open yet. */
	public static void addShelf(int index) {
		for (int i = 0; i < shelves.size(); i++) {
			Shelf s = shelves.elementAt(i);
			if ((index < 0 || i == index) && (!s.open || s.type == 0)) {
				s.open = true;
				if (s.type == 0) {
					s.type = 1;
				}
				s.setTier();
				return;
			}
		}
	}

	public static void maxAllShelves() {
		for (int i = 0; i < shelves.size(); i++) {
			Shelf s = shelves.elementAt(i);
			s.type = 9;
			s.open = true;
			s.setTier();
			s.setSlotCount(9);
			s.itemCount = s.slotCount;
		}
	}

	/** The shop's stock is taken anew. */
	public static void refreshShop() {
		for (int i = 0; i < materials.size(); i++) {
			materials.elementAt(i).refresh();
		}
	}

	// ------------------------------------------------------------------ people

	/** One person per character of the roster, by id; they stay while the roster does, and the hired join the staff. */
	public static void refreshCharacters() {
		if (customers.size() != characterList.size() || !customers.isEmpty() && customers.elementAt(0).character != characterList.elementAt(0)) {
			customers.removeAllElements();
			applicants.removeAllElements();
			humans.removeAllElements();
			for (int i = 0; i < characterList.size(); i++) {
				Human h = new Human();
				h.setCharacter(characterList.elementAt(i));
				h.typeId = i;
				customers.addElement(h);
				if (i >= 1 && i <= 20) {
					applicants.addElement(h);
				}
			}
		}
		for (int i = 0; i < customers.size(); i++) {
			customers.elementAt(i).active = characterStates[i] > 0 || (i >= 1 && i <= 20);
			if (customers.elementAt(i).hired) {
				hireStaff(i);
			}
		}
		for (int i = 0; i < applicantTypes.length; i++) {
			if (applicantTypes[i] == 0) {
				applicantTypes[i] = i + 1;
			}
		}
	}

	/** Hires the staff member of type id. */
	public static void hireStaff(int id) {
		if (id < 0 || id >= customers.size()) {
			return;
		}
		Human h = customers.elementAt(id);
		if (!humans.contains(h)) {
			h.hired = true;
			humans.addElement(h);
			for (int i = 0; i < memberSlots.length; i++) {
				if (memberSlots[i] == -1) {
					memberSlots[i] = humans.size();
					break;
				}
			}
		}
		for (int i = 0; i < applicantTypes.length; i++) {
			if (applicantTypes[i] == id) {
				applicantTypes[i] = -id;
			}
		}
	}

	/** A staff member appears among the applicants. */
	public static void addStaff(int id) {
		if (id >= 0 && id < characterStates.length) {
			characterStates[id] = Math.max(1, characterStates[id]);
			if (id < customers.size()) {
				customers.elementAt(id).active = true;
			}
		}
	}

	public static int memberCount() {
		return humans.size();
	}

	/** The staff that can be put on the making team. */
	public static int characterCount() {
		return humans.size();
	}

	/** Customer id comes to the shop from now on. */
	public static void showCustomer(int id) {
		characterStates[id] = Math.max(1, characterStates[id]);
		customerStates[id] = Math.max(1, customerStates[id]);
		if (id < customers.size()) {
			customers.elementAt(id).active = true;
		}
	}

	/** No one on the floor. */
	public static void resetFloor() {
		okashiList.removeAllElements();
		doughs.removeAllElements();
		ovens.removeAllElements();
		ovens.addElement(new Oven(48));
	}

	/** No customers in the shop, none waiting. */
	public static void resetCustomers() {
		characterQueue.removeAllElements();
		for (int i = 0; i < customers.size(); i++) {
			customers.elementAt(i).clearState();
			customers.elementAt(i).visible = false;
		}
	}

	/**
	 * The approved friends' records become the guests 75 to 84 who visit the shop, and those
	 * characters are built again from them.
	 */
	public static void setGuests(GameDataRecord[] records) {
		Vector<GameDataRecord> friends = new Vector<GameDataRecord>();
		for (int i = 0; i < records.length; i++) {
			synchronized (FriendData.getInstance().friends) {
				for (Friend f : FriendData.getInstance().friends) {
					if (records[i] != null && f.state == Friend.FRIEND && f.user.getId().equals(String.valueOf(records[i].getUserId()))) {
						friends.addElement(records[i]);
					}
				}
			}
		}
		for (int i = 0; i < 10; i++) {
			String name = i < friends.size() ? friends.elementAt(i).getString("t_user.name") : null;
			int look = i < friends.size() ? friends.elementAt(i).getInt("s0") : 0;
			setGuest(i, name, look);
		}
		for (int id = 75; id <= 84 && id < characterList.size() && id < customers.size(); id++) {
			characterList.setElementAt(new Character(id), id);
			boolean active = customers.elementAt(id).active;
			customers.elementAt(id).setCharacter(characterList.elementAt(id));
			customers.elementAt(id).active = active;
		}
	}

	private static void setGuest(int i, String name, int look) {
		int portrait = 1 + look % 20, body = 1 + look / 20 % 20, hair = look / 400 % 10;
		switch (i) {
		case 0: guestName0 = name; guestPortrait0 = portrait; guestBody0 = body; guestHair0 = hair; break;
		case 1: guestName1 = name; guestPortrait1 = portrait; guestBody1 = body; guestHair1 = hair; break;
		case 2: guestName2 = name; guestPortrait2 = portrait; guestBody2 = body; guestHair2 = hair; break;
		case 3: guestName3 = name; guestPortrait3 = portrait; guestBody3 = body; guestHair3 = hair; break;
		case 4: guestName4 = name; guestPortrait4 = portrait; guestBody4 = body; guestHair4 = hair; break;
		case 5: guestName5 = name; guestPortrait5 = portrait; guestBody5 = body; guestHair5 = hair; break;
		case 6: guestName6 = name; guestPortrait6 = portrait; guestBody6 = body; guestHair6 = hair; break;
		case 7: guestName7 = name; guestPortrait7 = portrait; guestBody7 = body; guestHair7 = hair; break;
		case 8: guestName8 = name; guestPortrait8 = portrait; guestBody8 = body; guestHair8 = hair; break;
		default: guestName9 = name; guestPortrait9 = portrait; guestBody9 = body; guestHair9 = hair; break;
		}
		if (name != null) {
			showCustomer(75 + i);
		}
	}

	// ------------------------------------------------------------------ creation points and bonuses

	public static int getCreationPoints() {
		return creationPoints;
	}

	public static void setCreationPoints(int points) {
		creationPoints = Math.max(0, points);
	}

	public static void addCreationPoints(int n) {
		creationPoints = Math.min(creationPointLimit, creationPoints + n);
	}

	public static void subCreationPoints(int n) {
		creationPoints = Math.max(0, creationPoints - n);
	}

	public static int getCreationPointLimit() {
		return creationPointLimit;
	}

	public static void addCreationPointLimit(int n) {
		creationPointLimit = Math.max(1, creationPointLimit + n);
	}

	public static void resetCreationPointLimit() {
		creationPointLimit = 10 + itemCounts[37] + AppData.getInstance().getLimitCount();
	}

	/** Peddling bonuses: top-tier and mid-tier customers met add up, and are spent once each. */
	public static void addTopTierCount(int n) {
		topTierCount += n;
	}

	public static void addMidTierCount(int n) {
		midTierCount += n;
	}

	public static int getTopTierBonus() {
		return topTierCount * 10;
	}

	public static int getMidTierBonus() {
		return midTierCount * 5;
	}

	public static void consumeTopTierBonus() {
		topTierCount = 0;
	}

	public static void consumeMidTierBonus() {
		midTierCount = 0;
	}

	/** The energy peddling starts with above the base: 10 per staff member. */
	public static int energyBonus() {
		return humans.size() * 10;
	}

	/** The area's bonus on sweets made from its materials: 5% per area level. */
	public static double getBonusRate(int area) {
		return 1.0 + 0.05 * (area >= 0 && area < areaLevels.length ? areaLevels[area] : 0);
	}

	/** The rates the team's skills give the material's values. */
	public static double getTasteRate() {
		return 1.0 + levels[0] * 0.05;
	}

	public static double getVolumeRate() {
		return 1.0 + levels[1] * 0.05;
	}

	public static double getAromaRate() {
		return 1.0 + levels[2] * 0.05;
	}

	/** The story stage the shop has reached. */
	public static int getProgress() {
		return stage;
	}

	public static void setStage(int n) {
		stage = n;
	}

	public static void setBonus(boolean on) {
		bonusActive = on;
	}

	public static void setFever(boolean on) {
		feverActive = on;
	}

	/** A one-in-n chance, doubled while the fever runs. */
	public static boolean rollChance(int n) {
		return AppData.random(feverActive ? Math.max(1, n / 2) : n) == 0;
	}

	/** The fresh sweets on the counter. */
	public static int getStackedCount() {
		int count = 0;
		for (int i = 0; i < okashiList.size(); i++) {
			if (okashiList.elementAt(i).landed) {
				count++;
			}
		}
		return count;
	}

	// ------------------------------------------------------------------ sales and peddling

	/** How often the kind is among the list's customer types. */
	public static int countIn(Vector<Integer> list, int kind) {
		int n = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.elementAt(i) == kind) {
				n++;
			}
		}
		return n;
	}

	/** The shop's sales so far this day. */
	public static int currentSales() {
		return (int) sales;
	}

	/**
	 * The steps of a peddling trip reach the shop: each step holds the trip's running totals, so
	 * only what they grew by since the last step is taken in.
	 */
	public static void applyCost(int cost) {
		AppData.getInstance().useMoney(cost - trip[0]);
		trip[0] = cost;
	}

	public static void applySalesCount(int n) {
		salesCount += n - trip[1];
		trip[1] = n;
	}

	public static void applySales(int amount) {
		AppData.getInstance().useMoney(-(amount - trip[2]));
		sales += amount - trip[2];
		trip[2] = amount;
	}

	public static void applyCustomerCount(int n) {
		customerCount += n - trip[3];
		trip[3] = n;
	}

	public static void applyStock(int n) {
		stock += n - trip[4];
		trip[4] = n;
	}

	/** The totals of the trip taken in so far: cost, sales count, sales, customers, stock. */
	private static final int[] trip = new int[5];
	private static final int TRIP_STEPS = 6;
	static boolean peddling;
	private static int tripStart;

	/** Sets out peddling to the place: the trip's steps come ten minutes apart, sales and customers by turns. */
	public static void startPeddling(int place) {
		SubForm.place = place;
		sellOccurences.removeAllElements();
		java.util.Arrays.fill(trip, 0);
		trip[2] = currentSales();
		tripStart = trip[2];
		for (int i = 0; i < TRIP_STEPS; i++) {
			// customers come between the sales, the sales growing on the way; the third step meets
			// one of the place's own customers (action 32)
			int action = i % 2 == 1 ? i / 2 % 4 : i % 4 == 2 ? 32 : MoveSellOccurence.randomPick();
			sellOccurences.addElement(new MoveSellOccurence(i, action, (i + 1) * 10));
		}
		peddling = true;
	}

	/** Takes in the steps whose time has come; the last one brings the team home. */
	private void updatePeddling() {
		timeUnit = fastPeddling ? 1000 : 60000;
		if (!peddling) {
			return;
		}
		for (int i = 0; i < sellOccurences.size(); i++) {
			sellOccurences.elementAt(i).applyIfReady();
		}
		if (sellOccurences.lastElement().done) {
			peddling = false;
			// the report: what each step came to, then the trip's counts beside its sales
			String report = MoveSellOccurence.placeName(SubForm.place) + Language.translate("から戻りました");
			for (int i = 0; i < sellOccurences.size(); i++) {
				report += "<br>" + Language.translate(sellOccurences.elementAt(i).describeResult(sellOccurences.elementAt(i).actionType, sellOccurences));
			}
			switchTo(SubForm.message(report + "<br>" + Language.translate("販売数") + " " + trip[1] + " " + Language.translate("来店客") + " " + trip[3] + " "
					+ Language.translate("在庫") + " " + trip[4] + "<br>" + Language.translate("売上") + " " + MyFormBase.formatMoney(trip[2] - tripStart)));
		}
	}

	/** Sets the peddling level the debug menu picked. */
	public static void applyPeddlingLevel() {
		AppData appData = AppData.getInstance();
		appData.peddlingLevel = new ralrarex.android.util.SecureInt(appData.peddlingLevel.get());
	}

	/** Ends the peddling trip now. */
	public static void forceEndPeddling() {
		for (int i = 0; i < sellOccurences.size(); i++) {
			MoveSellOccurence o = sellOccurences.elementAt(i);
			o.deadline = 0;
			o.applyIfReady();
		}
	}

	/** Prints the peddling log. */
	public static void dumpPeddlingLog() {
		for (int i = 0; i < sellOccurences.size(); i++) {
			System.out.println(sellOccurences.elementAt(i));
		}
	}

	/** Every peddling customer has been met. */
	public static void discoverPeddlingCustomers() {
		java.util.Arrays.fill(customerMet, true);
	}

	/** A new base was picked: the customers ask for it more for a while. */
	public static void markTrend(int base) {
		trendBase = base;
	}

	private static int trendBase = -1;

	/** Bakes sweetsId at x, y: it falls onto the counter; hot ones shine. */
	public static void dropSweets(int x, int y, int sweetsId, boolean hot) {
		okashiList.addElement(new TempOkashi(x, y, sweetsId, hot));
	}

	// ------------------------------------------------------------------ making screen

	/** Fills the making screen's lists from the materials the player can use. */
	public static void prepareMaking() {
		plateList.removeAllElements();
		baseList.removeAllElements();
		toppingList.removeAllElements();
		placedList.removeAllElements();
		for (int i = 0; i < materials.size(); i++) {
			Material m = materials.elementAt(i);
			if (m.locked || m.quantity <= 0) {
				continue;
			}
			switch (m.type) {
			case 0:
				plateList.addElement(m);
				break;
			case 3:
			case 4:
				baseList.addElement(m);
				break;
			case 2:
			case 1:
				if (m.layer == 0 || m.layer == 3) {
					placedList.addElement(m);
				} else {
					toppingList.addElement(m);
				}
				break;
			default:
				break;
			}
		}
	}

	/** The challenge's next round: the lists are filled again. */
	public static void prepareNext() {
		prepareMaking();
	}

	/** Picks up the list tab the making screen left. */
	public static void restoreTab(int tab) {
		selectedIndex = tab;
	}

	public static void setEventMode(boolean on) {
		eventActive = on;
	}

	public static void setRewardMode(boolean on) {
		rewardMode = on;
	}

	/** Leaves the making screen for the shop. */
	public static void exitScene() {
		exitRequested = false;
		AppData appData = AppData.getInstance();
		FormManager.getInstance().change(appData.mainForm);
	}

	/** Makes the touch pointer follow the last touch. */
	public static void updatePointer() {
		highlightTimer = Math.max(0, highlightTimer - 1);
	}

	/** Whether a menu covers the shop. */
	public static boolean isMenuOpen() {
		return FormManager.getInstance().getCurrentForm() instanceof SubForm;
	}

	/** The scale the making screen's buffer is drawn at. */
	public static int getScale() {
		return 100;
	}

	// ------------------------------------------------------------------ the form

	@Override
	public boolean update() throws Exception {
		super.update();
		appData.mainForm = this;
		inTitle = false;
		hallChallenge = null;
		if (ovens.isEmpty()) {
			ovens.addElement(new Oven(48));
		}
		showMessage(AppData.softKeys[8], AppData.softKeys[0]);
		return true;
	}

	/** After a save was loaded. */
	public static void onLoaded() {
		inTitle = false;
		syncShelves();
	}

	private static void syncShelves() {
		for (int i = 0; i < shelves.size(); i++) {
			shelves.elementAt(i).setTier();
		}
	}

	@Override
	public boolean processInput() throws Exception {
		super.processInput();
		if (appData.nextForm != null) {
			// The shop reopens the menu it was left from; the boot's next form is spent.
			FormBase next = appData.nextForm;
			appData.nextForm = null;
			if (next instanceof SubForm) {
				return switchTo(next);
			}
		}
		if (AppData.isPressed(8)) {
			return switchTo(SubForm.shopForm = new SubForm(SubForm.MODE_SHOP_MENU));
		}
		if (!noUpdateAll) {
			runShop();
		}
		return true;
	}

	/** One frame of the shop. */
	private void runShop() {
		frame = (frame + 1) % Integer.MAX_VALUE;
		// the clock: a game minute per second
		if (++minuteFrames >= 20) {
			minuteFrames = 0;
			advanceMinute();
		}
		updatePeddling();
		if (!noUpdateDough) {
			// staff bring dough to the oven while it is free
			if (--doughTimer <= 0 && !humans.isEmpty() && doughs.size() < 2) {
				doughs.addElement(new Dough(1));
				doughTimer = 100;
			}
			for (int i = doughs.size() - 1; i >= 0; i--) {
				Dough d = doughs.elementAt(i);
				d.update();
				if (d.settled && d.stage <= d.targetStage) {
					doughs.removeElementAt(i);
					Oven oven = ovens.elementAt(0);
					oven.baking = true;
					oven.burstTotal += getStat(0);
					oven.hot = d.useAltSprite;
				}
			}
		}
		for (int i = 0; i < ovens.size(); i++) {
			ovens.elementAt(i).update();
		}
		for (int i = okashiList.size() - 1; i >= 0 && !noUpdateSweets; i--) {
			TempOkashi t = okashiList.elementAt(i);
			t.update();
			if (t.overLimit) {
				okashiList.removeElementAt(i);
			}
		}
		if (!noUpdateShelf) {
			for (int i = 0; i < shelves.size(); i++) {
				shelves.elementAt(i).tick();
			}
			stockShelves();
		}
		if (!noUpdateChara) {
			runCustomers();
		}
	}

	private void advanceMinute() {
		AppData appData = AppData.getInstance();
		// a hall-of-fame challenge past its deadline is over, and a new one takes its place
		for (int i = hallEntries.size() - 1; i >= 0; i--) {
			if (hallEntries.elementAt(i).isExpired(AppData.currentTime() / 1000)) {
				switchTo(SubForm.message(hallEntries.elementAt(i).describe() + "<br>" + Language.translate("の期限が切れました")));
				hallEntries.setElementAt(newHallEntry(), i);
			}
		}
		appData.progress.values[4]++;
		if (appData.progress.values[4] >= 12 * 60) {
			appData.progress.values[4] = 0;
			appData.progress.values[5]++;
			salesRecords[appData.progress.values[2] % 12] += (int) sales;
			sales = 0;
			if (appData.progress.values[5] >= 7) {
				appData.progress.values[5] = 0;
				appData.progress.values[3]++;
				if (appData.progress.values[3] >= 4) {
					appData.progress.values[3] = 0;
					appData.progress.values[2] = AppData.wrapMonth(appData.progress.values[2] + 1);
					if (appData.progress.values[2] == 0) {
						appData.progress.values[1]++;
					}
				}
			}
			addCreationPoints(1);
		}
	}

	/** Staff take a fresh sweets from the counter to a shelf of its kind with room. */
	private void stockShelves() {
		if (--stockTimer > 0 || humans.isEmpty()) {
			return;
		}
		stockTimer = 12 / (1 + getPurchaseCount(10));
		TempOkashi top = null;
		int topIndex = -1;
		for (int i = 0; i < okashiList.size(); i++) {
			TempOkashi t = okashiList.elementAt(i);
			if (t.landed && (top == null || t.stackIndex > top.stackIndex)) {
				top = t;
				topIndex = i;
			}
		}
		if (top == null) {
			return;
		}
		for (int i = 0; i < shelves.size(); i++) {
			Shelf s = shelves.elementAt(i);
			if (s.open && s.itemCount < s.slotCount && s.sweets.shelfIndex == top.spriteIndex) {
				s.itemCount++;
				s.setFlash(10);
				okashiList.removeElementAt(topIndex);
				return;
			}
		}
		for (int i = 0; i < shelves.size(); i++) {
			Shelf s = shelves.elementAt(i);
			if (s.open && s.itemCount < s.slotCount) {
				s.itemCount++;
				s.setFlash(10);
				okashiList.removeElementAt(topIndex);
				return;
			}
		}
	}

	/** People in the shop: they come in, take a sweets from a shelf, pay at the register and go. */
	private void runCustomers() {
		AppData appData = AppData.getInstance();
		if (--customerTimer <= 0) {
			customerTimer = Math.max(20, 80 - customerRate() * 5 - getStat(1) * 2);
			Human next = pickCustomer();
			if (next != null) {
				Shelf shelf = pickShelf();
				if (shelf != null) {
					next.clearMoves();
					next.enter();
					next.state = 1;
					next.target = shelves.indexOf(shelf);
					next.posX = 120;
					next.posY = 250;
					next.addMove(1, shelf.posY + 8, shelf.posX + 10, 40);
					characterQueue.addElement(next);
				}
			}
		}
		for (int i = characterQueue.size() - 1; i >= 0; i--) {
			Human h = characterQueue.elementAt(i);
			h.update();
			if (h.isMoving()) {
				continue;
			}
			if (h.state == 1) {
				// at the shelf: takes one if any is left, then goes to the register
				Shelf shelf = h.target >= 0 && h.target < shelves.size() ? shelves.elementAt(h.target) : null;
				if (shelf != null && shelf.itemCount > 0) {
					shelf.itemCount--;
					h.state = 2;
					h.addMove(1, 112, 200, 30);
				} else {
					h.state = 3;
					h.addMove(1, 250, 120, 30);
				}
			} else if (h.state == 2) {
				Shelf shelf = shelves.elementAt(h.target);
				int price = priceOf(shelf.sweets);
				appData.useMoney(-price);
				sales += price;
				h.buyCount++;
				h.satisfaction++;
				visitRecords[appData.progress.values[2] % 12]++;
				profitRecords[appData.progress.values[2] % 12] += price;
				h.state = 3;
				h.addMove(1, 250, 120, 30);
			} else {
				h.visible = false;
				h.state = 0;
				characterQueue.removeElementAt(i);
			}
		}
	}

	private Human pickCustomer() {
		int tries = 10;
		while (tries-- > 0 && !customers.isEmpty()) {
			int id = 21 + AppData.random(Math.max(1, Math.min(64, customers.size() - 21)));
			if (id < customers.size()) {
				Human h = customers.elementAt(id);
				if (characterStates[id] > 0 && !characterQueue.contains(h) && characterQueue.size() < 3 + getPurchaseCount(6)) {
					return h;
				}
			}
		}
		return null;
	}

	private Shelf pickShelf() {
		Vector<Shelf> stocked = new Vector<Shelf>();
		for (int i = 0; i < shelves.size(); i++) {
			Shelf s = shelves.elementAt(i);
			if (s.open && s.itemCount > 0) {
				stocked.addElement(s);
			}
		}
		return stocked.isEmpty() ? null : stocked.elementAt(AppData.random(stocked.size()));
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		offsetY = (gameView.getHeight() - 240) / 2;
		g.setColor(250, 236, 214);
		g.fillRect(0, 0, gameView.getWidth(), gameView.getHeight());
		g.setOrigin(0, offsetY);
		// the debug menu's switches: no images at all, no shelves and sweets, no people
		if (!noDrawImages) {
			AppData.sprites.draw(g, 0, 0, 1);
			for (int i = 0; i < ovens.size(); i++) {
				ovens.elementAt(i).draw(g);
			}
			for (int i = 0; i < doughs.size(); i++) {
				Dough d = doughs.elementAt(i);
				d.draw(g, d.posX, d.posY);
			}
		}
		for (int i = 0; i < shelves.size() && !noDrawImages && !noDrawTableSweets; i++) {
			Shelf s = shelves.elementAt(i);
			s.drawBanner(g);
			s.drawItems(g, s.posX, s.posY);
		}
		for (int i = 0; i < okashiList.size() && !noDrawImages && !noDrawTableSweets; i++) {
			okashiList.elementAt(i).draw(g);
		}
		for (int i = 0; i < characterQueue.size() && !noDrawImages && !noDrawZSort; i++) {
			Human h = characterQueue.elementAt(i);
			h.draw(g, (int) h.posX, (int) h.posY, h.direction);
			if (showFavoriteSweets) {
				AppData.sweetsSprites.draw(g, (int) h.posX, (int) h.posY - 56, h.character.sweets.shelfIndex);
			}
		}
		// money and clock
		AppData appData = AppData.getInstance();
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, 240, 16);
		g.setColor(AppData.labelColor);
		g.drawString(appData.getShopName(), 4, 2);
		g.drawString(formatMoney(appData.getMoney()), 236, 2, 4);
		int minutes = appData.progress.values[4];
		g.drawString(String.format("%d年%d月%d週 %02d:%02d", appData.progress.values[1] + 1, appData.progress.values[2] + 1,
				appData.progress.values[3] + 1, 9 + minutes / 60, minutes % 60), 4, 226);
		// the debug menu's readouts: the frame rate FormManager counts, the clock, the memory
		Runtime memory = Runtime.getRuntime();
		if (showFpsTime || showInfo) {
			g.drawString(FormManager.getInstance().getFps() + "fps " + (showFpsTime ? String.format("%tT", AppData.currentTime())
					: characterQueue.size() + "/" + okashiList.size() + "/" + doughs.size()), 4, 18);
		}
		if (showDebugMemory) {
			g.drawString((memory.totalMemory() - memory.freeMemory()) / 1024 + "/" + memory.maxMemory() / 1024 + "KB", 4, 32);
		}
		g.setOrigin(0, 0);
	}

	@Override
	public boolean isReady() {
		super.isReady();
		return true;
	}

	// ------------------------------------------------------------------ save and load

	/** The world, after AppData's part of the save. */
	public static void writeTo(OutputStream out) throws IOException {
		StreamUtil.writeInt(out, creationPoints);
		StreamUtil.writeInt(out, creationPointLimit);
		StreamUtil.writeInt(out, stage);
		StreamUtil.writeInt(out, shopRank);
		writeInts(out, itemCounts);
		writeInts(out, unlocks);
		writeInts(out, characterStates);
		writeInts(out, customerStates);
		writeInts(out, equipmentCounts);
		writeInts(out, applicantTypes);
		writeInts(out, staffTypes);
		writeInts(out, memberSlots);
		writeInts(out, areaLevels);
		writeInts(out, areaExp);
		writeInts(out, contestStates);
		writeInts(out, recipeNewFlags);
		writeInts(out, salesRecords);
		writeInts(out, visitRecords);
		writeInts(out, profitRecords);
		writeInts(out, bestTimes);
		writeFlags(out, flags);
		writeFlags(out, recipeUnlocked);
		writeFlags(out, plans);
		StreamUtil.writeInt(out, materials.size());
		for (int i = 0; i < materials.size(); i++) {
			materials.elementAt(i).writeTo(out);
		}
		StreamUtil.writeInt(out, shelves.size());
		for (int i = 0; i < shelves.size(); i++) {
			Shelf s = shelves.elementAt(i);
			StreamUtil.writeShort(out, (short) s.posX);
			StreamUtil.writeShort(out, (short) s.posY);
			StreamUtil.writeByte(out, (byte) s.type);
			StreamUtil.writeBoolean(out, s.open);
			StreamUtil.writeInt(out, s.itemCount);
			s.sweets.writeTo(out);
		}
		StreamUtil.writeInt(out, sweetsStock.size());
		for (int i = 0; i < sweetsStock.size(); i++) {
			sweetsStock.elementAt(i).writeTo(out);
		}
		StreamUtil.writeInt(out, humans.size());
		for (int i = 0; i < humans.size(); i++) {
			StreamUtil.writeInt(out, humans.elementAt(i).typeId);
		}
		for (int i = 1; i < samples.length; i++) {
			StreamUtil.writeBoolean(out, samples[i] != null);
			if (samples[i] != null) {
				samples[i].writeTo(out);
			}
		}
		StreamUtil.writeInt(out, hallEntries.size());
		for (int i = 0; i < hallEntries.size(); i++) {
			hallEntries.elementAt(i).save(out);
		}
		// a peddling trip under way
		StreamUtil.writeBoolean(out, peddling);
		StreamUtil.writeInt(out, SubForm.place);
		StreamUtil.writeInt(out, tripStart);
		writeInts(out, trip);
		writeInts(out, SubForm.members);
		writeInts(out, SubForm.itemSlots);
		StreamUtil.writeInt(out, sellOccurences.size());
		for (int i = 0; i < sellOccurences.size(); i++) {
			sellOccurences.elementAt(i).save(out, 0, 0, true);
		}
	}

	/** Reads the world back. The materials and recipe book must already hold their slots. */
	public static void readFrom(InputStream in) throws IOException {
		creationPoints = StreamUtil.readInt(in);
		creationPointLimit = StreamUtil.readInt(in);
		stage = StreamUtil.readInt(in);
		shopRank = StreamUtil.readInt(in);
		readInts(in, itemCounts);
		readInts(in, unlocks);
		readInts(in, characterStates);
		readInts(in, customerStates);
		readInts(in, equipmentCounts);
		readInts(in, applicantTypes);
		readInts(in, staffTypes);
		readInts(in, memberSlots);
		readInts(in, areaLevels);
		readInts(in, areaExp);
		readInts(in, contestStates);
		readInts(in, recipeNewFlags);
		readInts(in, salesRecords);
		readInts(in, visitRecords);
		readInts(in, profitRecords);
		readInts(in, bestTimes);
		readFlags(in, flags);
		readFlags(in, recipeUnlocked);
		readFlags(in, plans);
		int n = StreamUtil.readInt(in);
		for (int i = 0; i < n; i++) {
			Material m = new Material();
			m.readFrom(in);
			if (i < materials.size()) {
				m.copyTo(materials.elementAt(i));
				materials.elementAt(i).quantity = m.quantity;
				materials.elementAt(i).locked = m.locked;
				materials.elementAt(i).level = m.level;
				materialUsable[i] = !m.locked;
			}
		}
		shelves.removeAllElements();
		n = StreamUtil.readInt(in);
		for (int i = 0; i < n; i++) {
			int x = StreamUtil.readShort(in);
			int y = StreamUtil.readShort(in);
			Shelf s = new Shelf(i, x, y, StreamUtil.readByte(in));
			s.open = StreamUtil.readBoolean(in);
			s.itemCount = StreamUtil.readInt(in);
			s.sweets.readFrom(in);
			shelves.addElement(s);
		}
		n = StreamUtil.readInt(in);
		for (int i = 0; i < n; i++) {
			if (i < sweetsStock.size()) {
				sweetsStock.elementAt(i).readFrom(in);
			} else {
				new Sweets().readFrom(in);
			}
		}
		characterList.removeAllElements();
		Character.populateRoster();
		refreshCharacters();
		humans.removeAllElements();
		n = StreamUtil.readInt(in);
		for (int i = 0; i < n; i++) {
			int id = StreamUtil.readInt(in);
			if (id >= 0 && id < customers.size()) {
				customers.elementAt(id).hired = true;
				humans.addElement(customers.elementAt(id));
			}
		}
		for (int i = 1; i < samples.length; i++) {
			if (StreamUtil.readBoolean(in)) {
				samples[i] = new Sweets();
				samples[i].readFrom(in);
			} else {
				samples[i] = null;
			}
		}
		hallEntries.removeAllElements();
		n = StreamUtil.readInt(in);
		for (int i = 0; i < n; i++) {
			Dendou entry = new Dendou();
			entry.load(in);
			hallEntries.addElement(entry);
		}
		peddling = StreamUtil.readBoolean(in);
		SubForm.place = StreamUtil.readInt(in);
		tripStart = StreamUtil.readInt(in);
		readInts(in, trip);
		readInts(in, SubForm.members);
		readInts(in, SubForm.itemSlots);
		sellOccurences.removeAllElements();
		n = StreamUtil.readInt(in);
		for (int i = 0; i < n; i++) {
			MoveSellOccurence step = new MoveSellOccurence(i, 0, 0);
			step.load(in, 0, 0);
			sellOccurences.addElement(step);
		}
		resetFloor();
	}

	private static void writeInts(OutputStream out, int[] values) throws IOException {
		StreamUtil.writeInt(out, values.length);
		for (int v : values) {
			StreamUtil.writeInt(out, v);
		}
	}

	private static void readInts(InputStream in, int[] values) throws IOException {
		int n = StreamUtil.readInt(in);
		for (int i = 0; i < n; i++) {
			int v = StreamUtil.readInt(in);
			if (i < values.length) {
				values[i] = v;
			}
		}
	}

	private static void writeFlags(OutputStream out, boolean[] values) throws IOException {
		StreamUtil.writeInt(out, values.length);
		for (boolean v : values) {
			StreamUtil.writeBoolean(out, v);
		}
	}

	private static void readFlags(InputStream in, boolean[] values) throws IOException {
		int n = StreamUtil.readInt(in);
		for (int i = 0; i < n; i++) {
			boolean v = StreamUtil.readBoolean(in);
			if (i < values.length) {
				values[i] = v;
			}
		}
	}
}
