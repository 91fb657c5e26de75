/*
 * Builds the fixed roster of 86 game characters from hard-coded per-id tables, and draws each
 * character from hair, body and portrait sprite layers. The constructor calls loadProfile, which
 * takes these steps in order. It fills ids 0 and 21–74 from literals and ids 75–84 from guest data
 * held in GameForm statics. It then overwrites four sweets fields from lookup tables, sets fixed
 * cost values and elemental affinities, and ends with loadBaseStats, which fills ids 1–20 and sets
 * maxHealth and xpToNext for every id. populateRoster builds ids 0–85 and appends them to
 * GameForm.characterList in id order, so the guest statics must be loaded before it runs. Static
 * helpers map material types to material ids or names and effect ids to display text.
 */
package data;

import form.GameForm;

import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Seb;

import main.AppData;

/**
 * One instance is one roster entry. Its values are fixed when the constructor returns, except that
 * guest entries take a snapshot of the GameForm guest statics as they are at that moment.
 */
public class Character extends BaseData
{

	/**
	 * Ends equal to the constructor argument. populateRoster uses it as the array slot, so it must
	 * not differ from the id passed in.
	 */
	public int characterId;
	/**
	 * For guest ids this comes from the GameForm guest names. Ids 17 and 18 get an empty string,
	 * and id 85 keeps null because no branch sets it.
	 */
	public String displayName;
	/**
	 * Index into AppData.portraitSprites.images. It is 5 unless a branch sets it: drawOverlay
	 * skips 0 and -1, and ids 72–74 use values above 99.
	 */
	public int portraitIndex;
	/**
	 * Index into AppData.bodySprites.images. drawOverlay treats 0 and -1 as no body and gives 111
	 * and 114 special handling.
	 */
	public int bodyIndex;
	/**
	 * Index into AppData.hairSprites.images. drawOverlay skips only -1, so hair index 0 is still
	 * drawn.
	 */
	public int hairIndex;
	/**
	 * Starts at 180. Most of ids 21–74 set 190, ids 67–70 set 290, and loadBaseStats gives ids
	 * 1–20 values from 140 to 360.
	 */
	public int moveSpeed;
	/**
	 * The six affinities are written only through setAffinities. Only ids 71–74 get non-zero
	 * values; every other id stays 0.
	 */
	public int fireAffinity;
	public int iceAffinity;
	public int windAffinity;
	public int earthAffinity;
	public int lightAffinity;
	public int darkAffinity;
	/**
	 * Set only for ids 1–20 in loadBaseStats; every other id keeps 0.
	 */
	public int attackPower;
	/**
	 * Set only for ids 1–20 and distinct from fullPrice, which the other ids use.
	 */
	public int price;
	/**
	 * Its final value comes from the health switch in loadBaseStats. The 15000 written for ids 0
	 * and 21–74 is replaced, and those ids end at 0.
	 */
	public int maxHealth;
	/**
	 * Like maxHealth, its final value comes from the last switch in loadBaseStats. Every id
	 * outside 2–8, 10–16, 19 and 20 ends at 0.
	 */
	public int xpToNext;
	/**
	 * The two kana fields are set for ids 0 and 11–74. Ids 1–10, the guest ids 75–84 and id 85
	 * leave them null.
	 */
	public String kanaSurname;
	public String kanaGivenName;
	/**
	 * Starts true. It ends false for ids 9–16, 18, 20, 44–66, 70, 74 and all guest ids 75–84.
	 */
	public boolean isRecruitable = true;
	/**
	 * Each entry owns its own Sweets. Guest entries copy fields into it instead of sharing the
	 * GameForm guest object.
	 */
	public Sweets sweets = new Sweets();
	public boolean isLocked = false;
	/**
	 * stepSize, rarity, baseCost and maxCost are set to the same 2, 5, 10 and 30 for every id near
	 * the end of loadProfile.
	 */
	public int stepSize;
	public int rarity;
	public int baseCost;
	public int maxCost;
	/**
	 * Is 1 for every id that has a data branch; only id 85 keeps 0.
	 */
	public int minCount;
	/**
	 * Per-id price, from 7 for id 0 up to 900000 for id 74, and 5000 for every guest. Ids 1–20 and
	 * 85 keep 0 because loadBaseStats never sets it.
	 */
	public int fullPrice;
	/**
	 * Is 6 for ids 0 and 21–84; ids 1–20 and 85 keep 0.
	 */
	public int slotCount;
	/**
	 * kind, sortIndex and groupId are equal to the id except for these: id 0 and id 11 use 1, id
	 * 10 uses 2, id 12 uses 6, and id 85 keeps 0.
	 */
	public int kind;
	public int sortIndex;
	public int groupId;
	/**
	 * Is 1 for every id except 85.
	 */
	public int unlockState;
	/**
	 * tagline, bio and quote are filled only for ids 1–20 and stay null for all others.
	 */
	public String tagline;
	public String bio;
	public String quote;
	/**
	 * loadProfile first sets this to 6000. Only ids 1–16 get another value in loadBaseStats, so
	 * ids 0 and 17–85 end at 6000.
	 */
	public int profit;



	/**
	 * The drawing methods read only element 2 of these three arrays: body 4, hair 2 and portrait
	 * 2. Changing those elements moves every layered draw to a different sebs entry.
	 */
	public static final int BODY_SEB_INDEX[] = {0, 2, 4, 6};
	public static final int HAIR_SEB_INDEX[] = {0, 1, 2, 3};
	public static final int PORTRAIT_SEB_INDEX[] = {0, 1, 2, 3};
	public static final int SEB_INDEX_SET_8[] = {8, 9, 10, 11};
	public static final int SEB_INDEX_SET_28[] = {28, 29, 30, 31};
	public static final int SEB_INDEX_SET_4[] = {4, 5, 6, 7};

	/**
	 * Sets defaults, then lets loadProfile overwrite them. An id with no data branch, such as 85,
	 * still ends up with drawable sprite indices and a speed.
	 */
	public Character(int charId)
	{
		// The static appData is fetched once and shared by all instances; later constructions skip
		// the lookup.
		if (Character.appData == null)
		{
			Character.appData = AppData.getInstance();
		}
		// Image 5 is the default for each layer, so an id with no data branch still points at an
		// existing image instead of 0, which drawOverlay would skip.
		this.portraitIndex = 5;
		this.bodyIndex = 5;
		this.hairIndex = 5;
		this.moveSpeed = 180;
		// loadProfile runs every later step, including setDefaultAffinities and loadBaseStats.
		this.loadProfile(charId);
		// loadProfile, applyGuestProfile and loadBaseStats already leave characterId equal to
		// charId. This last write keeps the rule that populateRoster depends on.
		this.characterId = charId;
	}

	/**
	 * Effect ids 1–16, 19 and 20 have text. Every other value, including 0, 17, 18 and negatives,
	 * returns the empty string, never null.
	 */
	public static String describeEffect(int effectId)
	{
		String desc = "";

		switch (effectId)
		{
			case 1:
				desc = "おいしさアップ";
				break;
			case 2:
				desc = "試食会で心を掴む";
				break;
			case 3:
				desc = "歯ごたえアップ";
				break;
			case 4:
				desc = "ﾁｮｺ系に効果大";
				break;
			case 5:
				desc = "カロリーダウン";
				break;
			case 6:
				desc = "瞬時に冷やします";
				break;
			case 7:
				desc = "平均的にアップ";
				break;
			case 8:
				desc = "高級食材に効果大";
				break;
			case 9:
				desc = "甘さアップ";
				break;
			case 10:
				desc = "果物に効果大";
				break;
			case 11:
				desc = "ボリュームアップ";
				break;
			case 12:
				desc = "香りアップ";
				break;
			case 13:
				desc = "何かが起こる…";
				break;
			case 14:
				desc = "柔らかさアップ";
				break;
			case 15:
				desc = "高Lv食材に効果大";
				break;
			case 16:
				desc = "？？？？";
				break;
			case 19:
				desc = "ｶﾛﾘｰを上げ能力超UP";
				break;
			case 20:
				desc = "ソースに超効果";
				break;
		}
		return desc;
	}

	/**
	 * The parameter order is fire, ice, wind, earth, light, dark, and every call in
	 * setDefaultAffinities passes six values in that order.
	 */
	private void setAffinities(int fire, int ice, int wind, int earth, int light, int dark)
	{
		this.fireAffinity = fire;
		this.iceAffinity = ice;
		this.windAffinity = wind;
		this.earthAffinity = earth;
		this.lightAffinity = light;
		this.darkAffinity = dark;
	}

	/**
	 * Copies eight fields by value from a guest Sweets into this entry's own object, so later
	 * changes to the guest object do not reach the entry. layer, freshness and shelfIndex are not
	 * among the copied fields. A null argument throws NullPointerException on the first read.
	 */
	private void copySweets(Sweets setweets)
	{
		this.sweets.storedX = setweets.storedX;
		this.sweets.storedY = setweets.storedY;
		this.sweets.storedZ = setweets.storedZ;
		this.sweets.totalP = setweets.totalP;
		this.sweets.averageI = setweets.averageI;
		this.sweets.tasteBalance = setweets.tasteBalance;
		this.sweets.fruitTotal = setweets.fruitTotal;
		this.sweets.recipeRank = setweets.recipeRank;
	}

	/**
	 * Must be kept in step with getMaterialId, which maps the same types to the same material ids.
	 * For example, type 7 gives Material.getName(21). A type outside 0–25 returns "" without
	 * calling Material at all.
	 */
	public static String getMaterialName(int materialType)
	{
		String materialName = "";

		// Types 0–24 map to material ids in no numeric order (29, 34, 6, 30, 5, 1, 2, 21, 35, then
		// 39–54), and type 25 maps to material 0.
		switch (materialType)
		{
			case 0:
				materialName = Material.getName(29);
				break;
			case 1:
				materialName = Material.getName(34);
				break;
			case 2:
				materialName = Material.getName(6);
				break;
			case 3:
				materialName = Material.getName(30);
				break;
			case 4:
				materialName = Material.getName(5);
				break;
			case 5:
				materialName = Material.getName(1);
				break;
			case 6:
				materialName = Material.getName(2);
				break;
			case 7:
				materialName = Material.getName(21);
				break;
			case 8:
				materialName = Material.getName(35);
				break;
			case 9:
				materialName = Material.getName(39);
				break;
			case 10:
				materialName = Material.getName(40);
				break;
			case 11:
				materialName = Material.getName(41);
				break;
			case 12:
				materialName = Material.getName(42);
				break;
			case 13:
				materialName = Material.getName(43);
				break;
			case 14:
				materialName = Material.getName(44);
				break;
			case 15:
				materialName = Material.getName(45);
				break;
			case 16:
				materialName = Material.getName(46);
				break;
			case 17:
				materialName = Material.getName(47);
				break;
			case 18:
				materialName = Material.getName(48);
				break;
			case 19:
				materialName = Material.getName(49);
				break;
			case 20:
				materialName = Material.getName(50);
				break;
			case 21:
				materialName = Material.getName(51);
				break;
			case 22:
				materialName = Material.getName(52);
				break;
			case 23:
				materialName = Material.getName(53);
				break;
			case 24:
				materialName = Material.getName(54);
				break;
			case 25:
				materialName = Material.getName(0);
				break;
		}
		return materialName;
	}

	/**
	 * The number-only twin of getMaterialName. Type 2 gives 6, type 9 gives 39, and any type
	 * outside 0–24 gives 0, the same as type 25, so a result of 0 cannot tell type 25 from an
	 * unknown type.
	 */
	public static int getMaterialId(int materialType)
	{
		int matId = 0;
		switch (materialType)
		{
			case 0:
				matId = 29;
				break;
			case 1:
				matId = 34;
				break;
			case 2:
				matId = 6;
				break;
			case 3:
				matId = 30;
				break;
			case 4:
				matId = 5;
				break;
			case 5:
				matId = 1;
				break;
			case 6:
				matId = 2;
				break;
			case 7:
				matId = 21;
				break;
			case 8:
				matId = 35;
				break;
			case 9:
				matId = 39;
				break;
			case 10:
				matId = 40;
				break;
			case 11:
				matId = 41;
				break;
			case 12:
				matId = 42;
				break;
			case 13:
				matId = 43;
				break;
			case 14:
				matId = 44;
				break;
			case 15:
				matId = 45;
				break;
			case 16:
				matId = 46;
				break;
			case 17:
				matId = 47;
				break;
			case 18:
				matId = 48;
				break;
			case 19:
				matId = 49;
				break;
			case 20:
				matId = 50;
				break;
			case 21:
				matId = 51;
				break;
			case 22:
				matId = 52;
				break;
			case 23:
				matId = 53;
				break;
			case 24:
				matId = 54;
				break;
			case 25:
			// Type 25 shares the default branch, which is why an unknown type and type 25 both
			// come out as material 0.
			default:
				matId = 0;
				break;
		}
		return matId;
	}

	/**
	 * Maps a character id (the parameter name notwithstanding) to an icon number from 0 to 25.
	 * loadProfile stores the result in sweets.shelfIndex for ids below 75. Most icons are used by
	 * two ids: 21 and 44 both give 2, and 30 and 55 both give 17.
	 */
	public static int getIconIndex(int colorIndex)
	{
		int iconIdx;

		switch (colorIndex)
		{
			// For example, id 21 gives icon 2. The next table entry starts id 22 at 4, and the
			// pattern does not follow the ids.
			case 21:
				iconIdx = 2;
				break;
			case 22:
				iconIdx = 4;
				break;
			case 23:
				iconIdx = 1;
				break;
			case 24:
				iconIdx = 3;
				break;
			case 25:
				iconIdx = 0;
				break;
			case 26:
				iconIdx = 5;
				break;
			case 27:
				iconIdx = 24;
				break;
			case 28:
				iconIdx = 6;
				break;
			case 29:
				iconIdx = 19;
				break;
			case 30:
				iconIdx = 17;
				break;
			case 31:
				iconIdx = 7;
				break;
			case 32:
				iconIdx = 16;
				break;
			case 33:
				iconIdx = 22;
				break;
			case 34:
				iconIdx = 14;
				break;
			case 35:
				iconIdx = 20;
				break;
			case 36:
				iconIdx = 8;
				break;
			case 37:
				iconIdx = 23;
				break;
			case 38:
				iconIdx = 12;
				break;
			case 39:
				iconIdx = 13;
				break;
			case 40:
				iconIdx = 18;
				break;
			case 41:
				iconIdx = 21;
				break;
			case 42:
				iconIdx = 9;
				break;
			case 43:
				iconIdx = 10;
				break;
			case 44:
				iconIdx = 2;
				break;
			case 45:
				iconIdx = 4;
				break;
			case 46:
				iconIdx = 3;
				break;
			case 47:
				iconIdx = 5;
				break;
			case 48:
				iconIdx = 19;
				break;
			case 49:
				iconIdx = 11;
				break;
			case 50:
				iconIdx = 1;
				break;
			case 51:
				iconIdx = 10;
				break;
			case 52:
				iconIdx = 0;
				break;
			case 53:
				iconIdx = 24;
				break;
			case 54:
				iconIdx = 14;
				break;
			case 55:
				iconIdx = 17;
				break;
			case 56:
				iconIdx = 6;
				break;
			case 57:
				iconIdx = 7;
				break;
			case 58:
				iconIdx = 22;
				break;
			case 59:
				iconIdx = 12;
				break;
			case 60:
				iconIdx = 13;
				break;
			case 61:
				iconIdx = 20;
				break;
			case 62:
				iconIdx = 18;
				break;
			case 63:
				iconIdx = 8;
				break;
			case 64:
				iconIdx = 21;
				break;
			case 65:
				iconIdx = 16;
				break;
			case 66:
				iconIdx = 15;
				break;
			case 67:
				iconIdx = 23;
				break;
			case 68:
				iconIdx = 15;
				break;
			case 69:
				iconIdx = 11;
				break;
			case 70:
				iconIdx = 9;
				break;
			case 71:
				iconIdx = 20;
				break;
			case 72:
				iconIdx = 12;
				break;
			case 73:
				iconIdx = 18;
				break;
			case 74:
				iconIdx = 25;
				break;
			// Ids 0–20 and every id above 74 get 0 here. For 75–84 the value is then replaced
			// below.
			default:
				iconIdx = 0;
				break;
		}
		// Guest slots take the icon stored with their sweets
		if (colorIndex >= 75 && colorIndex <= 84)
		{
			// The guest slot is the id minus 75. For example, id 78 calls getFormValue(3), which
			// reads GameForm.guestSweets3.shelfIndex at the time of this call, not at
			// construction. The default label shares slot 0's branch.
			switch (colorIndex)
			{
				case 75:
				default:
					iconIdx = getFormValue(0);
					break;
				case 76:
					iconIdx = getFormValue(1);
					break;
				case 77:
					iconIdx = getFormValue(2);
					break;
				case 78:
					iconIdx = getFormValue(3);
					break;
				case 79:
					iconIdx = getFormValue(4);
					break;
				case 80:
					iconIdx = getFormValue(5);
					break;
				case 81:
					iconIdx = getFormValue(6);
					break;
				case 82:
					iconIdx = getFormValue(7);
					break;
				case 83:
					iconIdx = getFormValue(8);
					break;
				case 84:
					iconIdx = getFormValue(9);
					break;
			}
		}
		return iconIdx;
	}

	/**
	 * Must run after the GameForm guest names, sprite indices and sweets are loaded, because ids
	 * 75–84 copy them during construction. Each call appends another 86 entries, since nothing
	 * here clears characterList first.
	 */
	public static void populateRoster()
	{
		// The 86 slots are ids 0–85. Id 85 has no data branch in either table and gets only the
		// constructor and loadProfile defaults.
		Character[] roster = new Character[86];
		for (int i = 0; i < roster.length; ++i)
		{
			Character newChar = new Character(i);
			// Works as a direct fill because every constructor leaves characterId equal to i. A
			// mismatch would leave some slot null and overwrite another.
			roster[newChar.characterId] = newChar;
		}
		// The appending is a separate pass, so if any constructor throws, characterList receives
		// none of the entries rather than a partial roster.
		for (int i = 0; i < 86; ++i)
		{
			GameForm.characterList.addElement(roster[i]);
		}
	}

	/**
	 * Fills an entry in four stages: a profit default, one branch keyed on the id, lookup-table
	 * overrides for ids below 75, then fixed costs, affinities and loadBaseStats. loadBaseStats
	 * runs last, so its writes win for maxHealth, xpToNext and, for ids 1–20, nearly every field.
	 */
	private void loadProfile(int charId)
	{
		this.characterId = charId;
		// Survives only for the ids loadBaseStats leaves alone: 0 and 17–85.
		this.profit = 6000;

		// Id 0 is set apart from 21–74: kind, sortIndex and groupId are a literal 1 rather than
		// the id, fullPrice is only 7, and storedZ is not set, so it keeps the Sweets default.
		if (this.characterId == 0)
		{
			this.displayName = "その０";
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = 1;
			this.sortIndex = 1;
			this.groupId = 1;
			this.unlockState = 1;
			this.portraitIndex = 1;
			this.bodyIndex = 1;
			this.hairIndex = 1;
			this.moveSpeed = 180;
			// This 15000 and 20000, like the same pair written in every branch through id 74, is
			// replaced by loadBaseStats, whose switches give 0 for id 0 and every id above 20.
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 7;
			this.slotCount = 6;
			this.sweets.storedX = 10;
			this.sweets.storedY = 10;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			// The recipeRank, fruitTotal and freshness values written here and in every branch up
			// to 74 are replaced after the chain by getFlavorStrength, getAccentIndex and
			// getBodyVariant. For id 0 all three tables return 0, so recipeRank ends as 0, not 7.
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 21)
		{
			this.displayName = "玉川たまお";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			// Using the id here keeps each of these entries in its own kind, sort position and
			// group, unlike id 0 and ids 10–12.
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 21;
			this.bodyIndex = 34;
			this.hairIndex = 5;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 700;
			this.slotCount = 6;
			// Id 21 is one of the few ids that sets all three stored values. Most of 24–43 set
			// only storedX and storedY (50 and 30) and leave storedZ at the Sweets default.
			this.sweets.storedX = 4;
			this.sweets.storedY = 4;
			this.sweets.storedZ = 4;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 3;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 22)
		{
			this.displayName = "木下とう吉";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 22;
			this.bodyIndex = 9;
			this.hairIndex = 3;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 800;
			this.slotCount = 6;
			this.sweets.storedX = 15;
			this.sweets.storedY = 15;
			this.sweets.storedZ = 10;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			// After the chain, id 22 ends with recipeRank 6, fruitTotal 3, freshness 3 and
			// shelfIndex 4 from the four lookup tables, whatever this branch wrote.
			this.sweets.recipeRank = 3;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 23)
		{
			this.displayName = "原はらお";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 23;
			this.bodyIndex = 5;
			this.hairIndex = 0;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 800;
			this.slotCount = 6;
			this.sweets.storedX = 25;
			this.sweets.storedY = 25;
			this.sweets.storedZ = 20;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 24)
		{
			this.displayName = "栗山きんとん";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 24;
			this.bodyIndex = 46;
			this.hairIndex = 2;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 900;
			this.slotCount = 6;
			// storedZ is not assigned for this id or for most ids up to 43, so it keeps whatever
			// the Sweets constructor set.
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 25)
		{
			this.displayName = "白井かずお";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 25;
			this.bodyIndex = 28;
			this.hairIndex = 0;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 900;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 26)
		{
			this.displayName = "丸米がりお";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 26;
			this.bodyIndex = 4;
			this.hairIndex = 16;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1000;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 27)
		{
			this.displayName = "西部きよお";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 27;
			this.bodyIndex = 13;
			this.hairIndex = 4;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1000;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 28)
		{
			this.displayName = "野島しん太";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 28;
			this.bodyIndex = 45;
			this.hairIndex = 37;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1200;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 29)
		{
			this.displayName = "青島みち典";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 29;
			this.bodyIndex = 12;
			this.hairIndex = 6;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1200;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 30)
		{
			this.displayName = "島村俊典";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 30;
			this.bodyIndex = 7;
			this.hairIndex = 2;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1300;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 31)
		{
			this.displayName = "稚内たけし";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 31;
			this.bodyIndex = 37;
			this.hairIndex = 18;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1300;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 32)
		{
			this.displayName = "満腹茶釜";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 32;
			this.bodyIndex = 11;
			this.hairIndex = 1;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1400;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 33)
		{
			this.displayName = "魚新太郎";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 33;
			this.bodyIndex = 23;
			this.hairIndex = 4;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1400;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 34)
		{
			this.displayName = "長友のり平";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 34;
			this.bodyIndex = 10;
			this.hairIndex = 8;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1500;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 35)
		{
			this.displayName = "田森かずお";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 35;
			this.bodyIndex = 19;
			this.hairIndex = 11;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1500;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 36)
		{
			this.displayName = "金子ｻﾝﾀﾞｰｽ";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 36;
			this.bodyIndex = 16;
			this.hairIndex = 0;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1600;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 37)
		{
			this.displayName = "手塚いさみ";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 37;
			this.bodyIndex = 6;
			this.hairIndex = 0;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1700;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 38)
		{
			this.displayName = "青朝りゅう太";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 38;
			// Id 38 uses body 75 with hair 17, the same pair loadBaseStats gives id 7. The entries
			// differ only in other fields.
			this.bodyIndex = 75;
			this.hairIndex = 17;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1800;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 39)
		{
			this.displayName = "腹巻けん茶";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 39;
			this.bodyIndex = 35;
			this.hairIndex = 15;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1900;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 40)
		{
			this.displayName = "小田丸ゆうじ";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 40;
			this.bodyIndex = 24;
			this.hairIndex = 9;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 2000;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 41)
		{
			this.displayName = "ﾏｷﾉﾊﾟﾝﾃｨｰﾝ";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 41;
			this.bodyIndex = 27;
			this.hairIndex = 7;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 2100;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 42)
		{
			this.displayName = "佐野はるお";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 42;
			this.bodyIndex = 18;
			this.hairIndex = 0;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 2200;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 43)
		{
			this.displayName = "志村茶太郎";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 43;
			this.bodyIndex = 8;
			this.hairIndex = 13;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 2300;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 44)
		{
			// Ids 44–66 form a block with isRecruitable false. Ids 44–46 also set storedZ, with
			// smaller stored values than the 50 and 30 used from 47 on.
			this.displayName = "牧村みちえ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 44;
			this.bodyIndex = 61;
			this.hairIndex = 52;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 700;
			this.slotCount = 6;
			this.sweets.storedX = 5;
			this.sweets.storedY = 5;
			this.sweets.storedZ = 5;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 45)
		{
			this.displayName = "ｱﾚｸｻﾝﾄﾞﾗ花";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 45;
			this.bodyIndex = 53;
			this.hairIndex = 61;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 700;
			this.slotCount = 6;
			this.sweets.storedX = 15;
			this.sweets.storedY = 15;
			this.sweets.storedZ = 10;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 46)
		{
			this.displayName = "中村ゆきこ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 46;
			this.bodyIndex = 73;
			this.hairIndex = 71;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 800;
			this.slotCount = 6;
			this.sweets.storedX = 15;
			this.sweets.storedY = 15;
			this.sweets.storedZ = 10;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 47)
		{
			this.displayName = "加藤かをり";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 47;
			this.bodyIndex = 65;
			this.hairIndex = 19;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 800;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 48)
		{
			this.displayName = "ﾊｲﾈﾌﾛｽﾃｨｰﾅ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 48;
			this.bodyIndex = 63;
			this.hairIndex = 57;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 900;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 49)
		{
			this.displayName = "父山いちご";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 49;
			this.bodyIndex = 62;
			this.hairIndex = 53;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 900;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 50)
		{
			this.displayName = "大盛すき子";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 50;
			this.bodyIndex = 51;
			this.hairIndex = 30;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1000;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 51)
		{
			this.displayName = "ｱﾏｶﾞﾐ･ﾊﾟｰﾙ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 51;
			this.bodyIndex = 3;
			this.hairIndex = 56;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1100;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 52)
		{
			this.displayName = "加藤けん子";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 52;
			this.bodyIndex = 48;
			this.hairIndex = 32;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1100;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 53)
		{
			this.displayName = "ﾏﾘｺ･ｼｬﾎﾟﾗﾗ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 53;
			this.bodyIndex = 52;
			this.hairIndex = 31;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1100;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 54)
		{
			this.displayName = "牧巻ロール";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 54;
			this.bodyIndex = 57;
			this.hairIndex = 58;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1200;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 55)
		{
			this.displayName = "原宿モニカ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 55;
			this.bodyIndex = 71;
			this.hairIndex = 39;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1200;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 56)
		{
			this.displayName = "高原香織";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 56;
			this.bodyIndex = 54;
			this.hairIndex = 54;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1200;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 57)
		{
			this.displayName = "牧村みゆ子";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 57;
			this.bodyIndex = 60;
			this.hairIndex = 43;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1300;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 58)
		{
			this.displayName = "青島ごり美";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 58;
			this.bodyIndex = 64;
			this.hairIndex = 48;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1400;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 59)
		{
			this.displayName = "鳥村あき子";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 59;
			this.bodyIndex = 70;
			this.hairIndex = 44;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1400;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 60)
		{
			this.displayName = "ﾊﾟﾂｷﾝ･ｷﾝｷｰﾗ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 60;
			this.bodyIndex = 72;
			this.hairIndex = 67;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1500;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 61)
		{
			this.displayName = "明治とよ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 61;
			this.bodyIndex = 66;
			this.hairIndex = 46;
			// Id 61 is the only id in 44–66 whose speed stays at 180 instead of 190.
			this.moveSpeed = 180;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1800;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 62)
		{
			this.displayName = "若村はたち";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 62;
			this.bodyIndex = 69;
			this.hairIndex = 24;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1900;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 63)
		{
			this.displayName = "豊島ゆみれ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 63;
			// Id 63 reuses body 45 and hair 37 from id 28, so the two are drawn alike.
			this.bodyIndex = 45;
			this.hairIndex = 37;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 2000;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 64)
		{
			this.displayName = "ﾊﾟｰﾌﾟﾙ･ﾕｰｺ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 64;
			this.bodyIndex = 55;
			this.hairIndex = 35;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 2100;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 65)
		{
			this.displayName = "ﾊﾑ川ﾌﾟﾘﾘﾝ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 65;
			this.bodyIndex = 59;
			this.hairIndex = 41;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 2200;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 66)
		{
			this.displayName = "神宮寺ﾁﾐﾐ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 66;
			this.bodyIndex = 63;
			this.hairIndex = 30;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 2300;
			this.slotCount = 6;
			this.sweets.storedX = 50;
			this.sweets.storedY = 30;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 67)
		{
			this.displayName = "森野ｸﾏｸｿﾝ";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 67;
			this.bodyIndex = 76;
			this.hairIndex = 64;
			// Ids 67–70 move at 290 and set stored values in the hundreds, well above the 50 and
			// 30 used for most earlier ids.
			this.moveSpeed = 290;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 700;
			this.slotCount = 6;
			this.sweets.storedX = 500;
			this.sweets.storedY = 700;
			this.sweets.storedZ = 800;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 68)
		{
			this.displayName = "ｶｲﾛくん8号";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 68;
			this.bodyIndex = 77;
			this.hairIndex = 65;
			this.moveSpeed = 290;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			// Id 68 has a fullPrice of 65536, far above its neighbours: 700 for id 67 and 1000 for
			// id 69.
			this.fullPrice = 65536;
			this.slotCount = 6;
			this.sweets.storedX = 800;
			this.sweets.storedY = 700;
			this.sweets.storedZ = 400;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 69)
		{
			this.displayName = "ﾁﾝﾊﾟﾝGｹｰｷ";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 69;
			this.bodyIndex = 78;
			this.hairIndex = 66;
			this.moveSpeed = 290;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 1000;
			this.slotCount = 6;
			this.sweets.storedX = 500;
			this.sweets.storedY = 700;
			this.sweets.storedZ = 800;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 70)
		{
			this.displayName = "ソフ子姫";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 70;
			this.bodyIndex = 79;
			this.hairIndex = 67;
			this.moveSpeed = 290;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			// Id 70 is the only id in 67–70 that cannot be recruited, and its fullPrice is 99999.
			this.fullPrice = 99999;
			this.slotCount = 6;
			this.sweets.storedX = 500;
			this.sweets.storedY = 700;
			this.sweets.storedZ = 800;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 71)
		{
			this.displayName = "ﾊﾆｰﾊﾟﾝﾌﾟｷﾝさん";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 71;
			this.bodyIndex = 16;
			this.hairIndex = 0;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			// Id 71 sets 1000 for each stored value and gets 450 for every affinity in
			// setDefaultAffinities. It reuses id 36's body 16 and hair 0.
			this.fullPrice = 75000;
			this.slotCount = 6;
			this.sweets.storedX = 1000;
			this.sweets.storedY = 1000;
			this.sweets.storedZ = 1000;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 72)
		{
			this.displayName = "ｸﾞﾙﾒﾓﾁﾎﾟﾝ";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			// Id 72 is the first id whose portraitIndex (100) does not equal its id. It also has
			// totalP 3000 and averageI 5 instead of the usual 2000 and 10.
			this.portraitIndex = 100;
			this.bodyIndex = 6;
			this.hairIndex = 24;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 5000;
			this.slotCount = 6;
			this.sweets.storedX = 1500;
			this.sweets.storedY = 1500;
			this.sweets.storedZ = 1500;
			this.sweets.totalP = 3000;
			this.sweets.averageI = 5;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 73)
		{
			this.displayName = "ﾜｲﾛくんZZ";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			// Id 73 points at portrait 101 and body 133, the highest indices in this table after
			// id 74, so those images must exist in the sprite arrays.
			this.portraitIndex = 101;
			this.bodyIndex = 133;
			this.hairIndex = 75;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 27841;
			this.slotCount = 6;
			this.sweets.storedX = 5500;
			this.sweets.storedY = 5700;
			this.sweets.storedZ = 5800;
			this.sweets.totalP = 2000;
			this.sweets.averageI = 10;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 5;
			this.sweets.recipeRank = 7;
			this.sweets.layer = 2;
			this.sweets.freshness = 2;
		} else if (this.characterId == 74)
		{
			// Id 74 sets neither layer nor freshness. freshness later becomes getBodyVariant(74) =
			// 6, fruitTotal 10 becomes getAccentIndex(74) = 6, and layer keeps the Sweets default.
			this.displayName = "秘山ひしょ子";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 103;
			this.bodyIndex = 135;
			this.hairIndex = 76;
			this.moveSpeed = 190;
			this.maxHealth = 15000;
			this.xpToNext = 20000;
			this.fullPrice = 900000;
			this.slotCount = 6;
			this.sweets.storedX = 5000;
			this.sweets.storedY = 5000;
			this.sweets.totalP = 18000;
			this.sweets.averageI = 3;
			this.sweets.tasteBalance = 2;
			this.sweets.fruitTotal = 10;
			this.sweets.recipeRank = 7;
		} else if (this.characterId == 75)
		{
			// For guest ids the slot number is the id minus 75. applyGuestProfile copies that
			// slot's GameForm statics as they stand now.
			this.applyGuestProfile(0);
		} else if (this.characterId == 76)
		{
			this.applyGuestProfile(1);
		} else if (this.characterId == 77)
		{
			this.applyGuestProfile(2);
		} else if (this.characterId == 78)
		{
			this.applyGuestProfile(3);
		} else if (this.characterId == 79)
		{
			this.applyGuestProfile(4);
		} else if (this.characterId == 80)
		{
			this.applyGuestProfile(5);
		} else if (this.characterId == 81)
		{
			this.applyGuestProfile(6);
		} else if (this.characterId == 82)
		{
			this.applyGuestProfile(7);
		} else if (this.characterId == 83)
		{
			this.applyGuestProfile(8);
		} else if (this.characterId == 84)
		{
			// An id with no branch, only 85 in the roster, passes through with the constructor
			// defaults and the 6000 profit.
			this.applyGuestProfile(9);
		}

		// Guest slots (75 and up) keep the values copied from their saved sweets
		if (this.characterId < 75)
		{
			// Four sweets fields are replaced by id-keyed tables. For id 35 this gives recipeRank
			// 5, fruitTotal 6, freshness 0 and shelfIndex 20. For ids 0–20 all four tables fall to
			// their defaults and give 0.
			this.sweets.recipeRank = Character.getFlavorStrength(this.characterId);
			this.sweets.fruitTotal = Character.getAccentIndex(this.characterId);
			this.sweets.freshness = Character.getBodyVariant(this.characterId);
			// For guest ids shelfIndex is not set here. getIconIndex reads the guest object's own
			// shelfIndex directly instead.
			this.sweets.shelfIndex = Character.getIconIndex(this.characterId);
		}

		// These four constants are the same for every id, including guests and id 85.
		this.stepSize = 2;
		this.rarity = 5;
		this.baseCost = 10;
		this.maxCost = 30;
		// Runs after the branch chain. Its switch has no case for ids 0–20 or 85, so their
		// affinities stay at Java's default 0.
		this.setDefaultAffinities(charId);
		// Must stay last, because it resets characterId, xpToNext and maxHealth for every id and
		// fills most fields for ids 1–20.
		this.loadBaseStats(charId);
	}

	/**
	 * Slots 0–9 map to ids 75–84, each reading its own numbered set of GameForm statics at call
	 * time. Every guest gets speed 180, fullPrice 5000 and is not recruitable. A slot outside 0–9
	 * would match no case, so only the common fields after the switch would be written.
	 */
	private void applyGuestProfile(int slot)
	{
		switch (slot)
		{
			case 0:
				this.characterId = 75;
				// The name and the three sprite indices are read at construction time, so later
				// changes to these GameForm fields do not show in the entry.
				this.displayName = GameForm.guestName0;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait0;
				this.bodyIndex = GameForm.guestBody0;
				this.hairIndex = GameForm.guestHair0;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				// Copying, not taking the reference, keeps the guest's stored values in this entry
				// even if the GameForm object is later replaced. A null guestSweets0 throws
				// NullPointerException inside copySweets.
				this.copySweets(GameForm.guestSweets0);
				break;
			case 1:
				this.characterId = 76;
				this.displayName = GameForm.guestName1;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait1;
				this.bodyIndex = GameForm.guestBody1;
				this.hairIndex = GameForm.guestHair1;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				this.copySweets(GameForm.guestSweets1);
				break;
			case 2:
				this.characterId = 77;
				this.displayName = GameForm.guestName2;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait2;
				this.bodyIndex = GameForm.guestBody2;
				this.hairIndex = GameForm.guestHair2;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				this.copySweets(GameForm.guestSweets2);
				break;
			case 3:
				this.characterId = 78;
				this.displayName = GameForm.guestName3;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait3;
				this.bodyIndex = GameForm.guestBody3;
				this.hairIndex = GameForm.guestHair3;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				this.copySweets(GameForm.guestSweets3);
				break;
			case 4:
				this.characterId = 79;
				this.displayName = GameForm.guestName4;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait4;
				this.bodyIndex = GameForm.guestBody4;
				this.hairIndex = GameForm.guestHair4;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				this.copySweets(GameForm.guestSweets4);
				break;
			case 5:
				this.characterId = 80;
				this.displayName = GameForm.guestName5;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait5;
				this.bodyIndex = GameForm.guestBody5;
				this.hairIndex = GameForm.guestHair5;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				this.copySweets(GameForm.guestSweets5);
				break;
			case 6:
				this.characterId = 81;
				this.displayName = GameForm.guestName6;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait6;
				this.bodyIndex = GameForm.guestBody6;
				this.hairIndex = GameForm.guestHair6;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				this.copySweets(GameForm.guestSweets6);
				break;
			case 7:
				this.characterId = 82;
				this.displayName = GameForm.guestName7;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait7;
				this.bodyIndex = GameForm.guestBody7;
				this.hairIndex = GameForm.guestHair7;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				this.copySweets(GameForm.guestSweets7);
				break;
			case 8:
				this.characterId = 83;
				this.displayName = GameForm.guestName8;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait8;
				this.bodyIndex = GameForm.guestBody8;
				this.hairIndex = GameForm.guestHair8;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				this.copySweets(GameForm.guestSweets8);
				break;
			case 9:
				this.characterId = 84;
				this.displayName = GameForm.guestName9;
				this.isRecruitable = false;
				this.portraitIndex = GameForm.guestPortrait9;
				this.bodyIndex = GameForm.guestBody9;
				this.hairIndex = GameForm.guestHair9;
				this.moveSpeed = 180;
				this.fullPrice = 5000;
				this.copySweets(GameForm.guestSweets9);
		}

		// These common fields come after the switch so they apply to every slot. kind, sortIndex
		// and groupId follow the characterId just set, so guests get 75–84.
		this.minCount = 1;
		this.kind = this.characterId;
		this.sortIndex = this.characterId;
		this.groupId = this.characterId;
		this.unlockState = 1;
		this.slotCount = 6;
	}

	/**
	 * Fills the full profile for ids 1–20, which loadProfile's chain never matches: name,
	 * recruitability, sprites, speed, attackPower, price, texts and profit. It then sets maxHealth
	 * and xpToNext for every id from two switches, replacing the values loadProfile wrote.
	 */
	private void loadBaseStats(int id)
	{
		int health = 0;
		int xp = 0;

		this.characterId = id;
		// Cleared at the start. The last switch writes xpToNext again for every id, using 0 when
		// no case matches.
		this.xpToNext = 0;
		if (this.characterId == 1)
		{
			// Ids 1–10 do not set the kana fields, so those stay null. Ids 11–20 set them like the
			// later table does.
			this.displayName = "山芋けんじ";
			this.isRecruitable = true;
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 1;
			this.bodyIndex = 8;
			this.hairIndex = 0;
			this.moveSpeed = 160;
			this.attackPower = 90;
			this.price = 50;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "高校の時にお菓子工場でﾊﾞｲﾄ経験";
			// Profit varies only for ids 1–16, from 5000 up to 500000 for id 16. Ids 17–20 never
			// set it and keep loadProfile's 6000.
			this.profit = 5000;
		} else if (this.characterId == 2)
		{
			this.displayName = "川上次郎";
			this.isRecruitable = true;
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 2;
			this.bodyIndex = 9;
			this.hairIndex = 0;
			this.moveSpeed = 165;
			this.attackPower = 110;
			this.price = 60;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "ﾃﾞﾊﾟ地下の試食を全品制覇";
			this.profit = 6000;
		} else if (this.characterId == 3)
		{
			this.displayName = "和賀氏すきお";
			this.isRecruitable = true;
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 3;
			this.bodyIndex = 18;
			this.hairIndex = 0;
			this.moveSpeed = 140;
			this.attackPower = 65;
			this.price = 125;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "和菓子職人として8カ月の経験あり";
			this.profit = 6500;
		} else if (this.characterId == 4)
		{
			this.displayName = "高橋ﾌﾟﾘﾝｽｷｰ";
			this.isRecruitable = true;
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 4;
			this.bodyIndex = 6;
			this.hairIndex = 0;
			this.moveSpeed = 180;
			this.attackPower = 107;
			this.price = 90;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "お菓子学校で成績ﾄｯﾌﾟの友達を持つ";
			this.profit = 7000;
		} else if (this.characterId == 5)
		{
			this.displayName = "栗田まろ彦";
			this.isRecruitable = true;
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 5;
			this.bodyIndex = 27;
			this.hairIndex = 7;
			this.moveSpeed = 190;
			this.attackPower = 132;
			this.price = 50;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "冷蔵庫のﾌﾟﾘﾝを勝手に食べるﾀｲﾌﾟ";
			this.profit = 8000;
		} else if (this.characterId == 6)
		{
			this.displayName = "甘上まなぶ";
			this.isRecruitable = true;
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 6;
			this.bodyIndex = 23;
			this.hairIndex = 4;
			this.moveSpeed = 200;
			this.attackPower = 50;
			this.price = 160;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "実家は人気ｹｰｷ店の隣の八百屋";
			this.profit = 9000;
		} else if (this.characterId == 7)
		{
			this.displayName = "中野坂介";
			this.isRecruitable = true;
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 7;
			this.bodyIndex = 75;
			this.hairIndex = 17;
			this.moveSpeed = 220;
			this.attackPower = 100;
			this.price = 145;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "幼いころから生ｸﾘｰﾑが苦手気味";
			// Id 7's profit of 50000 is a large jump from id 6's 9000, matching its jump in health
			// (120000) and xp (450000) below.
			this.profit = 50000;
		} else if (this.characterId == 8)
		{
			this.displayName = "ｱﾌﾞﾌｧﾗ国王";
			this.isRecruitable = true;
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 8;
			this.bodyIndex = 107;
			this.hairIndex = 1;
			this.moveSpeed = 240;
			this.attackPower = 160;
			this.price = 250;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "来日時に銀座で食べたｸﾚｰﾌﾟに夢中";
			this.profit = 100000;
		} else if (this.characterId == 9)
		{
			this.displayName = "白山まろん";
			this.isRecruitable = false;
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			// Id 9 uses portrait 11 and id 11 uses portrait 9, so ids 9–11 do not follow the usual
			// rule that portrait index equals id.
			this.portraitIndex = 11;
			this.bodyIndex = 60;
			this.hairIndex = 43;
			this.moveSpeed = 160;
			this.attackPower = 60;
			this.price = 90;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "中学の調理実習以来の料理に挑戦";
			this.profit = 5000;
		} else if (this.characterId == 10)
		{
			this.displayName = "天野ばなな";
			this.isRecruitable = false;
			this.minCount = 1;
			// Id 10 shares kind, sortIndex and groupId 2 with id 2 instead of using its own id.
			this.kind = 2;
			this.sortIndex = 2;
			this.groupId = 2;
			this.unlockState = 1;
			this.portraitIndex = 10;
			this.bodyIndex = 51;
			this.hairIndex = 30;
			this.moveSpeed = 170;
			this.attackPower = 50;
			this.price = 160;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "祖父方の祖母がミカン農園出身";
			this.profit = 6000;
		} else if (this.characterId == 11)
		{
			this.displayName = "真戸れいな";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			// Id 11 shares kind, sortIndex and groupId 1 with id 1 and id 0.
			this.kind = 1;
			this.sortIndex = 1;
			this.groupId = 1;
			this.unlockState = 1;
			this.portraitIndex = 9;
			this.bodyIndex = 70;
			this.hairIndex = 44;
			this.moveSpeed = 176;
			this.attackPower = 130;
			this.price = 90;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "ﾌﾗﾝｽ育ちに憧れる母を持つ江戸っ子";
			this.profit = 7000;
		} else if (this.characterId == 12)
		{
			this.displayName = "蜂蜜なめ代";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			// Id 12 shares kind, sortIndex and groupId 6 with id 6.
			this.kind = 6;
			this.sortIndex = 6;
			this.groupId = 6;
			this.unlockState = 1;
			this.portraitIndex = 12;
			this.bodyIndex = 66;
			this.hairIndex = 46;
			this.moveSpeed = 180;
			this.attackPower = 100;
			this.price = 170;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "伝説のハチミツ職人の孫と同じｸﾗｽ";
			this.profit = 7500;
		} else if (this.characterId == 13)
		{
			this.displayName = "花夢りぼん";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 13;
			this.bodyIndex = 48;
			this.hairIndex = 32;
			this.moveSpeed = 190;
			this.attackPower = 150;
			this.price = 140;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "趣味はﾚｼﾋﾟ帳を見て妄想すること";
			this.profit = 20000;
		} else if (this.characterId == 14)
		{
			this.displayName = "ｽﾌﾚ･ﾌﾜﾘｰﾉ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 14;
			this.bodyIndex = 63;
			this.hairIndex = 57;
			this.moveSpeed = 190;
			this.attackPower = 180;
			this.price = 140;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "交換留学で日本のお菓子に恋をした";
			this.profit = 10000;
		} else if (this.characterId == 15)
		{
			this.displayName = "葡萄ふみ子";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 15;
			this.bodyIndex = 55;
			this.hairIndex = 35;
			this.moveSpeed = 200;
			this.attackPower = 190;
			this.price = 160;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "一度食べたﾚｼﾋﾟの暗記力が7割くらい";
			this.profit = 45000;
		} else if (this.characterId == 16)
		{
			this.displayName = "信濃りんご";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 16;
			this.bodyIndex = 73;
			this.hairIndex = 71;
			this.moveSpeed = 240;
			this.attackPower = 60;
			this.price = 250;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "いつか日本一のﾊﾟﾃｨｼｴになりたい";
			this.profit = 500000;
		} else if (this.characterId == 17)
		{
			// Id 17 has an empty name and the same sprites, speed, attack and price as id 19. It
			// has no health or xp case below, so both end at 0.
			this.displayName = "";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 83;
			this.bodyIndex = 114;
			this.hairIndex = 31;
			this.moveSpeed = 350;
			this.attackPower = 440;
			this.price = 380;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "ああ";
		} else if (this.characterId == 18)
		{
			// Id 18 mirrors id 20 the way id 17 mirrors id 19, also with an empty name and 0
			// health and xp.
			this.displayName = "";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 84;
			this.bodyIndex = 115;
			this.hairIndex = 31;
			this.moveSpeed = 360;
			this.attackPower = 460;
			this.price = 350;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "ああ";
		} else if (this.characterId == 19)
		{
			this.displayName = "ﾊﾟﾃｨｰｽ・ﾘｰ";
			this.isRecruitable = true;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 83;
			this.bodyIndex = 114;
			this.hairIndex = 31;
			this.moveSpeed = 350;
			this.attackPower = 440;
			this.price = 380;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "かつての手強いﾗｲﾊﾞﾙ その１";
		} else if (this.characterId == 20)
		{
			this.displayName = "ｶﾗﾒﾙ・ｶﾗﾏｰﾙ";
			this.isRecruitable = false;
			this.kanaSurname = "テス";
			this.kanaGivenName = "ト";
			this.minCount = 1;
			this.kind = this.characterId;
			this.sortIndex = this.characterId;
			this.groupId = this.characterId;
			this.unlockState = 1;
			this.portraitIndex = 84;
			this.bodyIndex = 115;
			this.hairIndex = 31;
			this.moveSpeed = 360;
			this.attackPower = 460;
			this.price = 350;
			this.tagline = "あああ";
			this.quote = "ああああああ";
			this.bio = "かつての手強いﾗｲﾊﾞﾙ その２";
		}
		// Health is chosen by id. For example, id 5 gives 5000 and id 19 gives 500000. Ids 0, 17,
		// 18 and every id from 21 up reach the default and get 0.
		switch (this.characterId)
		{
			case 1:
				health = 400;
				break;
			case 2:
				health = 500;
				break;
			case 3:
				health = 700;
				break;
			case 4:
				health = 1200;
				break;
			case 5:
				health = 5000;
				break;
			case 6:
				health = 8000;
				break;
			case 7:
				health = 120000;
				break;
			case 8:
				health = 200000;
				break;
			case 9:
				health = 700;
				break;
			case 10:
				health = 800;
				break;
			case 11:
				health = 1300;
				break;
			case 12:
				health = 2200;
				break;
			case 13:
				health = 6800;
				break;
			case 14:
				health = 10000;
				break;
			case 15:
				health = 130000;
				break;
			case 16:
				health = 200000;
				break;
			case 19:
				health = 500000;
				break;
			case 20:
				health = 500000;
				break;
			// These explicit ids share the default branch, so they end at 0 just like the ids that
			// are not listed.
			case 0:
			case 17:
			case 18:
			default:
				health = 0;
		}
		this.maxHealth = health;
		// Id 1 has no case, and id 9 is grouped with the default, so both get xp 0. The break
		// after default ends the switch before case 10 is reached.
		switch (this.characterId)
		{
			case 2:
				xp = 600;
				break;
			case 3:
				xp = 1200;
				break;
			case 4:
				xp = 9100;
				break;
			case 5:
				xp = 23000;
				break;
			case 6:
				xp = 35000;
				break;
			case 7:
				xp = 450000;
				break;
			case 8:
				xp = 550000;
				break;
			case 9:
			default:
				break;
			case 10:
				xp = 850;
				break;
			case 11:
				xp = 1000;
				break;
			case 12:
				xp = 12500;
				break;
			case 13:
				xp = 26000;
				break;
			case 14:
				xp = 48000;
				break;
			case 15:
				xp = 500000;
				break;
			case 16:
				xp = 520000;
				break;
			// Ids 19 and 20 have the highest targets in the table, 1500000 and 1600000.
			case 19:
				xp = 1500000;
				break;
			case 20:
				xp = 1600000;
		}
		this.xpToNext = xp;
	}

	/**
	 * Ids 21–70 and 75–84 get explicit zeros, and only 71–74 get non-zero values. Ids 0–20 and 85
	 * match no case, so their fields keep Java's default 0, with the same result as the explicit
	 * zeros.
	 */
	private void setDefaultAffinities(int index)
	{
		switch (index)
		{
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
				this.setAffinities(0, 0, 0, 0, 0, 0);
				break;
			case 71:
				// Id 71 gets 450 for all six affinities.
				this.setAffinities(450, 450, 450, 450, 450, 450);
				break;
			case 72:
				// For id 72 the six values map as fire 600, ice 700, wind 700, earth 255, light
				// 100 and dark 400, following setAffinities' parameter order.
				this.setAffinities(600, 700, 700, 255, 100, 400);
				break;
			case 73:
				this.setAffinities(690, 620, 690, 680, 570, 660);
				break;
			case 74:
				// Id 74 gets 2000 for every affinity, the largest values here.
				this.setAffinities(2000, 2000, 2000, 2000, 2000, 2000);
		}
	}

	/**
	 * Maps ids 21–74 to values from 1 to 7, stored as sweets.recipeRank. For example, id 35 gives
	 * 5 and id 68 gives 2. Any id outside the table returns 0.
	 */
	private static int getFlavorStrength(int colorIndex)
	{
		int flavor;

		switch (colorIndex)
		{
			case 22:
				flavor = 6;
				break;
			case 23:
				flavor = 4;
				break;
			case 24:
				flavor = 7;
				break;
			case 25:
				flavor = 4;
				break;
			case 26:
				flavor = 7;
				break;
			case 28:
				flavor = 4;
				break;
			case 29:
				flavor = 7;
				break;
			case 30:
				flavor = 7;
				break;
			case 32:
				flavor = 6;
				break;
			case 33:
				flavor = 4;
				break;
			case 34:
				flavor = 4;
				break;
			case 35:
				flavor = 5;
				break;
			case 37:
				flavor = 7;
				break;
			case 38:
				flavor = 4;
				break;
			case 40:
				flavor = 5;
				break;
			case 41:
				flavor = 4;
				break;
			case 42:
				flavor = 5;
				break;
			case 43:
				flavor = 6;
				break;
			case 44:
				flavor = 4;
				break;
			case 47:
				flavor = 4;
				break;
			case 48:
				flavor = 6;
				break;
			case 49:
				flavor = 7;
				break;
			case 51:
				flavor = 7;
				break;
			case 52:
				flavor = 4;
				break;
			case 53:
				flavor = 6;
				break;
			case 55:
				flavor = 5;
				break;
			case 56:
				flavor = 7;
				break;
			case 57:
				flavor = 7;
				break;
			case 58:
				flavor = 4;
				break;
			case 59:
				flavor = 5;
				break;
			case 61:
				flavor = 6;
				break;
			case 62:
				flavor = 4;
				break;
			case 63:
				flavor = 4;
				break;
			case 65:
				flavor = 5;
				break;
			case 66:
				flavor = 7;
				break;
			case 67:
				flavor = 5;
				break;
			case 68:
				flavor = 2;
				break;
			case 69:
				flavor = 4;
				break;
			case 71:
				flavor = 6;
				break;
			case 72:
				flavor = 5;
				break;
			case 73:
				flavor = 4;
				break;
			case 74:
				flavor = 7;
				break;
			// This group of ids gives the lowest listed value, 1, rather than the 0 of the
			// default.
			case 21:
			case 27:
			case 31:
			case 36:
			case 39:
			case 45:
			case 46:
			case 50:
			case 54:
			case 60:
			case 64:
			case 70:
				flavor = 1;
				break;
			default:
				flavor = 0;
		}
		return flavor;
	}

	/**
	 * Maps ids 21–74 to 0, 3 or 6, stored as sweets.fruitTotal. For example, id 22 gives 3 and id
	 * 24 gives 6. The ids listed at the end share the default's 0.
	 */
	private static int getAccentIndex(int colorIndex)
	{
		int accent;

		switch (colorIndex)
		{
			case 22:
				accent = 3;
				break;
			case 24:
				accent = 6;
				break;
			case 25:
				accent = 6;
				break;
			case 27:
				accent = 6;
				break;
			case 30:
				accent = 6;
				break;
			case 32:
				accent = 6;
				break;
			case 33:
				accent = 6;
				break;
			case 34:
				accent = 3;
				break;
			case 35:
				accent = 6;
				break;
			case 36:
				accent = 3;
				break;
			case 37:
				accent = 3;
				break;
			case 38:
				accent = 3;
				break;
			case 39:
				accent = 6;
				break;
			case 41:
				accent = 6;
				break;
			case 42:
				accent = 3;
				break;
			case 45:
				accent = 6;
				break;
			case 46:
				accent = 6;
				break;
			case 48:
				accent = 6;
				break;
			case 50:
				accent = 6;
				break;
			case 52:
				accent = 6;
				break;
			case 54:
				accent = 6;
				break;
			case 55:
				accent = 6;
				break;
			case 56:
				accent = 6;
				break;
			case 57:
				accent = 6;
				break;
			case 58:
				accent = 6;
				break;
			case 59:
				accent = 6;
				break;
			case 60:
				accent = 6;
				break;
			case 62:
				accent = 6;
				break;
			case 65:
				accent = 6;
				break;
			case 66:
				accent = 6;
				break;
			case 68:
				accent = 6;
				break;
			case 69:
				accent = 3;
				break;
			case 71:
				accent = 3;
				break;
			case 72:
				accent = 6;
				break;
			case 74:
				accent = 6;
				break;
			case 21:
			case 23:
			case 26:
			case 28:
			case 29:
			case 31:
			case 40:
			case 43:
			case 44:
			case 47:
			case 49:
			case 51:
			case 53:
			case 61:
			case 63:
			case 64:
			case 67:
			case 70:
			case 73:
			default:
				accent = 0;
		}
		return accent;
	}

	/**
	 * Maps ids 21–74 to 0, 3 or 6, stored as sweets.freshness. For example, id 25 gives 6 and id
	 * 21 gives 3. Explicit 0 cases and unknown ids both give 0.
	 */
	private static int getBodyVariant(int colorIndex)
	{
		int variant;

		switch (colorIndex)
		{
			case 23:
				variant = 0;
				break;
			case 25:
				variant = 6;
				break;
			case 26:
				variant = 0;
				break;
			case 27:
				variant = 6;
				break;
			case 29:
				variant = 6;
				break;
			case 31:
				variant = 0;
				break;
			case 32:
				variant = 6;
				break;
			case 34:
				variant = 6;
				break;
			case 35:
				variant = 0;
				break;
			case 36:
				variant = 6;
				break;
			case 38:
				variant = 0;
				break;
			case 40:
				variant = 0;
				break;
			case 41:
				variant = 6;
				break;
			case 44:
				variant = 0;
				break;
			case 45:
				variant = 0;
				break;
			case 47:
				variant = 6;
				break;
			case 49:
				variant = 0;
				break;
			case 50:
				variant = 6;
				break;
			case 52:
				variant = 0;
				break;
			case 53:
				variant = 6;
				break;
			case 54:
				variant = 0;
				break;
			case 56:
				variant = 0;
				break;
			case 57:
				variant = 6;
				break;
			case 59:
				variant = 6;
				break;
			case 60:
				variant = 0;
				break;
			case 62:
				variant = 0;
				break;
			case 64:
				variant = 6;
				break;
			case 66:
				variant = 0;
				break;
			case 68:
				variant = 6;
				break;
			case 69:
				variant = 0;
				break;
			case 70:
				variant = 6;
				break;
			case 72:
				variant = 0;
				break;
			case 73:
				variant = 6;
				break;
			case 74:
				variant = 6;
				break;
			// These ids all give the middle value, 3.
			case 21:
			case 22:
			case 24:
			case 28:
			case 30:
			case 33:
			case 37:
			case 39:
			case 42:
			case 43:
			case 46:
			case 48:
			case 51:
			case 55:
			case 58:
			case 61:
			case 63:
			case 65:
			case 67:
			case 71:
				variant = 3;
				break;
			default:
				variant = 0;
		}
		return variant;
	}

	/**
	 * Reads the shelfIndex of guest Sweets 0–9 each time it is called, so, unlike the copied
	 * fields, it follows later changes to the GameForm objects. Slots outside 0–9 give 0. A null
	 * guest Sweets throws NullPointerException.
	 */
	private static int getFormValue(int formId)
	{
		int value;

		switch (formId)
		{
			case 0:
				value = GameForm.guestSweets0.shelfIndex;
				break;
			case 1:
				value = GameForm.guestSweets1.shelfIndex;
				break;
			case 2:
				value = GameForm.guestSweets2.shelfIndex;
				break;
			case 3:
				value = GameForm.guestSweets3.shelfIndex;
				break;
			case 4:
				value = GameForm.guestSweets4.shelfIndex;
				break;
			case 5:
				value = GameForm.guestSweets5.shelfIndex;
				break;
			case 6:
				value = GameForm.guestSweets6.shelfIndex;
				break;
			case 7:
				value = GameForm.guestSweets7.shelfIndex;
				break;
			case 8:
				value = GameForm.guestSweets8.shelfIndex;
				break;
			case 9:
				value = GameForm.guestSweets9.shelfIndex;
				break;
			default:
				value = 0;
		}
		return value;
	}

	public final int getHairIndex()
	{
		return this.hairIndex;
	}

	/**
	 * Draws a single layer, the portraitIndex image from portraitSprites, at a fixed x of 31. It
	 * uses the sebs entry at PORTRAIT_SEB_INDEX[2], which is 2, and passes 2 as the last argument
	 * where the other draw methods pass 0.
	 */
	public final void drawHair(Graphics graphics, int y)
	{
		int[] hairSebIndices = Character.HAIR_SEB_INDEX;
		int[] bodySebIndices = Character.BODY_SEB_INDEX;
		int portraitSeb = Character.PORTRAIT_SEB_INDEX[2];
		int hairIdx = this.hairIndex;
		int bodyIdx = this.bodyIndex;
		int portraitIdx = this.portraitIndex;
		Seb seb = AppData.portraitSprites.sebs[portraitSeb];
		AppData.drawSprite(graphics, 31, y, seb, AppData.portraitSprites.images[portraitIdx], 2);
	}

	/**
	 * Uses sebs entry 2 directly, so it matches drawPortraitOnly. Neither checks for -1, so
	 * portraitIndex must be a valid position in the images array.
	 */
	public final void drawPortrait(Graphics xCanvas, int x, int y)
	{
		int portraitIdx = this.portraitIndex;
		Seb seb = AppData.portraitSprites.sebs[2];
		AppData.drawSprite(xCanvas, x, y, seb, AppData.portraitSprites.images[portraitIdx], 0);
	}

	public final int getBodyIndex()
	{
		return this.bodyIndex;
	}

	/**
	 * Uses body sebs entry 4, the same value drawOverlay gets from BODY_SEB_INDEX[2].
	 */
	public final void drawBody(Graphics graphics, int x, int y)
	{
		int bodyIdx = this.bodyIndex;
		Seb seb = AppData.bodySprites.sebs[4];
		AppData.drawSprite(graphics, x, y, seb, AppData.bodySprites.images[bodyIdx], 0);
	}

	public final int getPortraitIndex()
	{
		return this.portraitIndex;
	}

	/**
	 * Uses hair sebs entry 2 with no -1 check, unlike drawOverlay, which skips hair index -1.
	 */
	public final void drawHairBack(Graphics xCanvas, int x, int y)
	{
		int hairIdx = this.hairIndex;
		Seb seb = AppData.hairSprites.sebs[2];
		AppData.drawSprite(xCanvas, x, y, seb, AppData.hairSprites.images[hairIdx], 0);
	}

	/**
	 * Draws the layered figure at (x, y) in the order hair, body, portrait. Two flags let special
	 * body or portrait indices replace some layers: body 111 adds an effect frame and hides hair,
	 * and a set of portrait indices draws a whole figure instead of all three layers.
	 */
	public final void drawOverlay(Graphics xCanvas, int x, int y)
	{
		int hairSeb = Character.HAIR_SEB_INDEX[2];
		int bodySeb = Character.BODY_SEB_INDEX[2];
		int portraitSeb = Character.PORTRAIT_SEB_INDEX[2];
		int hairIdx = this.hairIndex;
		int bodyIdx = this.bodyIndex;
		int portraitIdx = this.portraitIndex;
		boolean skipHair = false;
		boolean skipPortrait = false;
		// Body 111 draws frame 131 of effectSheet, offset by (-13, -18), and hides hair. Body and
		// portrait are still drawn afterwards.
		if (this.bodyIndex == 111)
		{
			AppData.getInstance();
			AppData.effectSheet.draw(xCanvas, x - 13, y - 18, 131);
			skipHair = true;
		}
		// These portraits are whole figures drawn from their own sprite set instead of the layers
		if (this.portraitIndex == 85 || this.portraitIndex == 86 || this.portraitIndex == 87 || this.portraitIndex == 88 || this.portraitIndex == 89 || this.portraitIndex == 90 || this.portraitIndex == 91 || this.portraitIndex == 92 || this.portraitIndex == 93 || this.portraitIndex == 94 || this.portraitIndex == 95 || this.portraitIndex == 96 || this.portraitIndex == 97 || this.portraitIndex == 98 || this.portraitIndex == 99 || this.portraitIndex == 102 || this.portraitIndex == 105)
		{
			// For these portraits, hair and the layered body and portrait are all skipped. Only
			// this sprite from sebs entry 29 is drawn, shifted left 2. With y = 100 the draw row
			// is 1 + 98 - 50 = 49, that is y - 51.
			skipHair = true;
			portraitSeb = 29;
			skipPortrait = true;
			Seb seb = AppData.portraitSprites.sebs[portraitSeb];
			AppData.drawSprite(xCanvas, x - 2, 1 + (y - 2) + -50, seb, AppData.portraitSprites.images[this.portraitIndex], 0);
		}
		// Portrait 104 is handled the same way but uses sebs entry 31, at the same y - 51 row and
		// x - 2 column.
		if (this.portraitIndex == 104)
		{
			skipHair = true;
			portraitSeb = 31;
			skipPortrait = true;
			Seb seb = AppData.portraitSprites.sebs[portraitSeb];
			AppData.drawSprite(xCanvas, x - 2, 1 + (y - 2) + -50, seb, AppData.portraitSprites.images[this.portraitIndex], 0);
		}
		// Hair is skipped only for -1 or when an earlier branch hid it, so hair image 0 is drawn.
		// Body and portrait treat 0 as empty instead.
		if (!skipHair && hairIdx != -1)
		{
			Seb seb = AppData.hairSprites.sebs[hairSeb];
			AppData.drawSprite(xCanvas, x, y, seb, AppData.hairSprites.images[hairIdx], 0);
		}
		if (!skipPortrait)
		{
			// Body 114, used by ids 17 and 19, makes the same call as the general branch. Because
			// 114 also passes the general test, either route draws the same image.
			if (bodyIdx == 114)
			{
				Seb seb = AppData.bodySprites.sebs[bodySeb];
				AppData.drawSprite(xCanvas, x, y, seb, AppData.bodySprites.images[bodyIdx], 0);
			} else if (bodyIdx != -1 && bodyIdx != 0)
			{
				Seb seb = AppData.bodySprites.sebs[bodySeb];
				AppData.drawSprite(xCanvas, x, y, seb, AppData.bodySprites.images[bodyIdx], 0);
			}
			// portraitSeb is still 2 here, since the branches that change it also set skipPortrait
			// and keep this block from running.
			if (portraitIdx != -1 && portraitIdx != 0)
			{
				Seb seb = AppData.portraitSprites.sebs[portraitSeb];
				AppData.drawSprite(xCanvas, x, y, seb, AppData.portraitSprites.images[portraitIdx], 0);
			}
		}
	}

	/**
	 * Draws all three layers at a fixed x of 186, with hair at y and body and portrait at y +
	 * offset so the caller can shift them against the hair. Nothing is checked, so each index must
	 * be a valid position in its images array; -1 throws ArrayIndexOutOfBoundsException.
	 */
	public final void drawCardLayers(Graphics xCanvas, int y, int offset)
	{
		int hairSeb = Character.HAIR_SEB_INDEX[2];
		int bodySeb = Character.BODY_SEB_INDEX[2];
		int portraitSeb = Character.PORTRAIT_SEB_INDEX[2];
		int hairIdx = this.hairIndex;
		int bodyIdx = this.bodyIndex;
		int portraitIdx = this.portraitIndex;
		Seb hairSprite = AppData.hairSprites.sebs[hairSeb];
		AppData.drawSprite(xCanvas, 186, y, hairSprite, AppData.hairSprites.images[hairIdx], 0);
		Seb bodySprite = AppData.bodySprites.sebs[bodySeb];
		AppData.drawSprite(xCanvas, 186, y + offset, bodySprite, AppData.bodySprites.images[bodyIdx], 0);
		Seb portraitSprite = AppData.portraitSprites.sebs[portraitSeb];
		AppData.drawSprite(xCanvas, 186, y + offset, portraitSprite, AppData.portraitSprites.images[portraitIdx], 0);
	}

	/**
	 * Draws the same sprite as drawPortrait, because PORTRAIT_SEB_INDEX[2] is also 2. Changing
	 * that array element would make the two differ.
	 */
	public final void drawPortraitOnly(Graphics xCanvas, int x, int y)
	{
		int portraitSeb = Character.PORTRAIT_SEB_INDEX[2];
		int portraitIdx = this.portraitIndex;
		Seb seb = AppData.portraitSprites.sebs[portraitSeb];
		AppData.drawSprite(xCanvas, x, y + 0, seb, AppData.portraitSprites.images[portraitIdx], 0);
	}
}
