/*
 * Holds one timed reward entry (kind, deadline, level, mode, rank and an outcome code) plus static
 * helpers that roll, name and grant rewards. The five-argument constructor resets every field,
 * then rolls the outcome from the mode. save and load carry those six values through a stream in
 * one fixed order. isExpired, isAvailable and remainingText compare a caller-supplied time against
 * deadline. Separately, rollTier picks an item from eight tables, while textForCode and
 * applyEffect turn codes 200 to 228 into display text and into a grant through GameForm or
 * AppData.
 */
package data;

import form.GameForm;
import form.MakingForm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralrarex.android.util.StreamUtil;

import main.AppData;

import system.RalrarexText;

public class Dendou {
	/**
	 * Each table has eight slots that rollTier reads by band: slot 0 is taken by the widest band
	 * of the roll and slot 7 by the narrowest. Tables A to H are chosen by type 0 to 7.
	 */
	public static final int itemTableA[] = { 0, 5, 10, 0, 5, 10, 15, 16 };

	public static final int itemTableB[] = { 10, 5, 0, 12, 7, 2, 54, 49 };

	public static final int itemTableC[] = { 11, 6, 1, 15, 16, 17, 32, 20 };

	public static final int itemTableD[] = { 12, 7, 2, 13, 8, 3, 21, 42 };

	public static final int itemTableE[] = { 12, 7, 2, 41, 44, 25, 25, 33 };

	public static final int itemTableF[] = { 13, 8, 3, 18, 56, 51, 45, 23 };

	public static final int itemTableG[] = { 14, 9, 4, 19, 38, 57, 52, 46 };

	public static final int itemTableH[] = { 23, 39, 58, 53, 48, 34, 24, 27 };

	public Dendou() {
		// Leaves label as "" and every numeric field at -1 until load overwrites them.
		reset();
	}

	// 種類、期限、レベル、モード、ランク
	public Dendou(int kind, long deadline, int level, int mode, int rank) {
		// reset runs first, so a mode outside 1 to 5 leaves outcome at -1, and label is "" for
		// every constructed entry.
		reset();
		this.kind = kind;
		this.deadline = deadline;
		this.level = level;
		this.mode = mode;
		this.rank = rank;
		// picks a random reward depending on the mode
		if (this.mode == 1) {
			// Cases 0 and 1 both give outcome 2, so 2 has two of the eight case slots and each
			// other outcome has one.
			switch (AppData.random(8)) {
			case 0:
				outcome = 2;
				break;
			case 1:
				outcome = 2;
				break;
			case 2:
				outcome = 10;
				break;
			case 3:
				outcome = 9;
				break;
			case 4:
				outcome = 23;
				break;
			case 5:
				outcome = 11;
				break;
			case 6:
				outcome = 18;
				break;
			case 7:
				outcome = 20;
				break;
			}
		} else if (this.mode == 2) {
			// All eight cases give different outcomes.
			switch (AppData.random(8)) {
			case 0:
				outcome = 2;
				break;
			case 1:
				outcome = 3;
				break;
			case 2:
				outcome = 22;
				break;
			case 3:
				outcome = 17;
				break;
			case 4:
				outcome = 26;
				break;
			case 5:
				outcome = 24;
				break;
			case 6:
				outcome = 7;
				break;
			case 7:
				outcome = 12;
				break;
			}
		} else if (this.mode == 3) {
			// The roll here is random(7); cases 0 and 1 both give outcome 3.
			switch (AppData.random(7)) {
			case 0:
				outcome = 3;
				break;
			case 1:
				outcome = 3;
				break;
			case 2:
				outcome = 4;
				break;
			case 3:
				outcome = 19;
				break;
			case 4:
				outcome = 25;
				break;
			case 5:
				outcome = 8;
				break;
			case 6:
				outcome = 27;
				break;
			}
		} else if (this.mode == 4) {
			// Cases 0 and 1 both give outcome 4.
			switch (AppData.random(8)) {
			case 0:
				outcome = 4;
				break;
			case 1:
				outcome = 4;
				break;
			case 2:
				outcome = 13;
				break;
			case 3:
				outcome = 6;
				break;
			case 4:
				outcome = 16;
				break;
			case 5:
				outcome = 15;
				break;
			case 6:
				outcome = 21;
				break;
			case 7:
				outcome = 14;
				break;
			case 8:
				outcome = 19;
				break;
			case 9:
				outcome = 25;
				break;
			case 10:
				outcome = 8;
				break;
			case 11:
				outcome = 27;
				break;
			}
		} else if (this.mode == 5) {
			// The roll is random(17). Outcome 4 takes cases 0 and 1, and cases 11 to 16 repeat the
			// outcomes of cases 5 to 10, so 13, 6, 16, 15, 21 and 14 each hold two slots while 5,
			// 0 and 1 hold one.
			switch (AppData.random(17)) {
			case 0:
				outcome = 4;
				break;
			case 1:
				outcome = 4;
				break;
			case 2:
				outcome = 5;
				break;
			case 3:
				outcome = 0;
				break;
			case 4:
				outcome = 1;
				break;
			case 5:
				outcome = 13;
				break;
			case 6:
				outcome = 6;
				break;
			case 7:
				outcome = 16;
				break;
			case 8:
				outcome = 15;
				break;
			case 9:
				outcome = 21;
				break;
			case 10:
				outcome = 14;
				break;
			case 11:
				outcome = 13;
				break;
			case 12:
				outcome = 6;
				break;
			case 13:
				outcome = 16;
				break;
			case 14:
				outcome = 15;
				break;
			case 15:
				outcome = 21;
				break;
			case 16:
				outcome = 14;
				break;
			}
		}
		// Runs after the mode roll, so kind 7 always ends with outcome 3 whatever the mode gave.
		if (this.kind == 7) {
			outcome = 3;
		}
	}

	public final int getMode() {
		return mode;
	}

	public final int getRank() {
		return rank;
	}

	/**
	 * Written as a subtraction compared with zero. For deadline 100: l 101 gives -1 and is
	 * expired, while l 100 gives 0 and is not.
	 */
	public final boolean isExpired(long l) {
		return deadline - l < 0L;
	}

	/**
	 * Only kinds 4 and 5 count; any other value, including the reset -1, returns false.
	 */
	public final boolean isSpecialKind() {
		return kind == 4 || kind == 5;
	}

	public final boolean isKindSix() {
		return kind == 6;
	}

	// Picks a reward table from the arguments, then a reward from it by a weighted roll.
	public static int rollTier(int kind, int mode, int bonusChance) {
		// type stays 0 when kind is not 0 to 2, or when mode is outside 1 to 5 on the non-bonus
		// path, so such calls draw from itemTableA.
		int type = 0;
		int limit = 0;
		AppData.getInstance();
		// While flag 6 is set, limit adds 10 points to every "below limit + N" check below, making
		// the higher type of each pair more likely.
		if (GameForm.isFlagSet(6))
			limit = 10;
		// A coin flip picks one of two adjacent type pairs per kind: kind 0 uses 0/1 or 2/3, kind
		// 1 uses 2/3 or 4/5, and kind 2 uses 4/5 or 6/7. The higher type of a pair wins when
		// random(100) is below limit+30 on the first pair or limit+10 on the second. Example: kind
		// 0, flag set, coin 1, roll 35 is below 40, so type 1.
		if (bonusChance == 5) {
			if (kind == 0) {
				if (AppData.random(2) == 1) {
					if (AppData.random(100) >= limit + 30)
						type = 0;
					else
						type = 1;
				} else {
					if (AppData.random(100) >= limit + 10)
						type = 2;
					else
						type = 3;
				}
			} else if (kind == 1) {
				if (AppData.random(2) == 1) {
					if (AppData.random(100) >= limit + 30)
						type = 2;
					else
						type = 3;
				} else {
					if (AppData.random(100) >= limit + 10)
						type = 4;
					else
						type = 5;
				}
			} else if (kind == 2) {
				if (AppData.random(2) == 1) {
					if (AppData.random(100) >= limit + 30)
						type = 4;
					else
						type = 5;
				} else {
					if (AppData.random(100) >= limit + 10)
						type = 6;
					else
						type = 7;
				}
			}
		} else if (bonusChance == 4) {
			// Same pairs as bonusChance 5, but the thresholds are limit+10 and limit+5, so the
			// higher type of each pair is picked less often.
			if (kind == 0) {
				if (AppData.random(2) == 1) {
					if (AppData.random(100) >= limit + 10)
						type = 0;
					else
						type = 1;
				} else {
					if (AppData.random(100) >= limit + 5)
						type = 2;
					else
						type = 3;
				}
			} else if (kind == 1) {
				if (AppData.random(2) == 1) {
					if (AppData.random(100) >= limit + 10)
						type = 2;
					else
						type = 3;
				} else {
					if (AppData.random(100) >= limit + 5)
						type = 4;
					else
						type = 5;
				}
			} else if (kind == 2) {
				if (AppData.random(2) == 1) {
					if (AppData.random(100) >= limit + 10)
						type = 4;
					else
						type = 5;
				} else {
					if (AppData.random(100) >= limit + 5)
						type = 6;
					else
						type = 7;
				}
			}
		} else {
			// With no bonus, mode sets the type. Higher modes move each kind toward higher types,
			// and some cases split on a threshold roll.
			switch (mode) {
			case 1:
				if (kind == 0) {
					type = 0;
				} else if (kind == 1) {
					type = 1;
				} else if (kind == 2) {
					type = 2;
				}
				break;
			case 2:
				if (kind == 0) {
					type = 0;
				} else if (kind == 1) {
					if (AppData.random(100) >= limit + 30)
						type = 1;
					else
						type = 2;
				} else if (kind == 2) {
					type = 3;
				}
				break;
			case 3:
				if (kind == 0) {
					// This split ignores limit: random(10) below 3 gives type 0, anything else
					// gives type 1.
					if (AppData.random(10) >= 3)
						type = 1;
					else
						type = 0;
				} else if (kind == 1) {
					type = 2;
				} else if (kind == 2) {
					if (AppData.random(100) >= limit + 30)
						type = 3;
					else
						type = 4;
				}
				break;
			case 4:
				if (kind == 0) {
					if (AppData.random(100) >= limit + 40)
						type = 1;
					else
						type = 2;
				} else if (kind == 1) {
					if (AppData.random(100) >= limit + 10)
						type = 3;
					else
						type = 4;
				} else if (kind == 2) {
					if (AppData.random(100) >= limit + 10)
						type = 5;
					else
						type = 6;
				}
				break;
			case 5:
				if (kind == 0) {
					if (AppData.random(100) >= limit + 20)
						type = 2;
					else
						type = 3;
				} else if (kind == 1) {
					if (AppData.random(100) >= limit + 10)
						type = 4;
					else
						type = 5;
				} else if (kind == 2) {
					if (AppData.random(100) >= limit + 3)
						type = 6;
					else
						type = 7;
				}
				break;
			}
		}
		int rawchance;
		// One roll serves both the base bands and the countEA bands below, so the two schemes
		// always judge the same number.
		rawchance = AppData.random(1000) + 1;

		int output = 0;
		int table[] = null;

		// type only ever holds 0 to 7, so one of these branches always sets table.
		if (type == 0)
			table = itemTableA;
		else if (type == 1)
			table = itemTableB;
		else if (type == 2)
			table = itemTableC;
		else if (type == 3)
			table = itemTableD;
		else if (type == 4)
			table = itemTableE;
		else if (type == 5)
			table = itemTableF;
		else if (type == 6)
			table = itemTableG;
		else if (type == 7)
			table = itemTableH;
		// Base bands: 1 gives slot 7, 2-4 slot 6, 5-9 slot 5, 10-19 slot 4, 20-49 slot 3, 50-199
		// slot 2, 200-429 slot 1 and 430-1000 slot 0.
		if (rawchance <= 1)
			output = table[7];
		else if (rawchance <= 4)
			output = table[6];
		else if (rawchance <= 9)
			output = table[5];
		else if (rawchance <= 19)
			output = table[4];
		else if (rawchance <= 49)
			output = table[3];
		else if (rawchance <= 199)
			output = table[2];
		else if (rawchance <= 429)
			output = table[1];
		else if (rawchance <= 1000)
			output = table[0];
		// When countEA is 1, 2 or 3, the band search runs again with wider upper bands and
		// replaces the base result. Example: a roll of 30 gives slot 3 in the base bands but slot
		// 4 here, since 30 is at most 38.
		if (MakingForm.countEA == 1) {
			if (rawchance <= 2)
				output = table[7];
			else if (rawchance <= 8)
				output = table[6];
			else if (rawchance <= 18)
				output = table[5];
			else if (rawchance <= 38)
				output = table[4];
			else if (rawchance <= 98)
				output = table[3];
			else if (rawchance <= 398)
				output = table[2];
			else if (rawchance <= 858)
				output = table[1];
			else if (rawchance <= 1000)
				output = table[0];
		} else if (MakingForm.countEA == 2) {
			// Each band edge here is about one and a half times the countEA 1 edge, for example 3,
			// 12 and 27 against 2, 8 and 18. Any roll above 597 lands in the slot 1 band.
			if (rawchance <= 3)
				output = table[7];
			else if (rawchance <= 12)
				output = table[6];
			else if (rawchance <= 27)
				output = table[5];
			else if (rawchance <= 57)
				output = table[4];
			else if (rawchance <= 147)
				output = table[3];
			else if (rawchance <= 597)
				output = table[2];
			else if (rawchance <= 1287)
				output = table[1];
			else if (rawchance <= 1000)
				output = table[0];
		} else if (MakingForm.countEA == 3) {
			// Band edges grow further here. A roll from 246 to 995 gives slot 2, and a roll above
			// 995 gives slot 1.
			if (rawchance <= 5)
				output = table[7];
			else if (rawchance <= 20)
				output = table[6];
			else if (rawchance <= 45)
				output = table[5];
			else if (rawchance <= 95)
				output = table[4];
			else if (rawchance <= 245)
				output = table[3];
			else if (rawchance <= 995)
				output = table[2];
			else if (rawchance <= 2145)
				output = table[1];
			else if (rawchance <= 1000)
				output = table[0];
		}
		return output;
	}

	/**
	 * Codes 200 to 228 each map to a fixed label; any other code returns "". Each label equals the
	 * one describe shows for outcome code - 200, except that describe adds a prefix for outcomes 0
	 * and 1.
	 */
	public static String textForCode(int entry) {
		String effect = "";
		switch (entry) {
		case 200:
			effect = "\uff76\uff72\uff9b\u828b\uff96\uff73\uff76\uff9d";
			break;
		case 201:
			effect = "\uff9c\uff72\uff9b\uff79\uff70\uff77";
			break;
		case 202:
			effect = "\uff8c\uff9e\uff9b\uff9d\uff7d\uff9e\u7d4c\u9a13\u5024";
			break;
		case 203:
			effect = "\uff7c\uff99\uff8a\uff9e\uff70\u7d4c\u9a13\u5024";
			break;
		case 204:
			effect = "\uff7a\uff9e\uff70\uff99\uff84\uff9e\u7d4c\u9a13\u5024";
			break;
		case 205:
			effect = "\uff8c\uff9f\uff97\uff81\uff85\uff91\u7d4c\u9a13\u5024";
			break;
		case 206:
			effect = "3\u6bb5\uff8e\uff70\uff99";
			break;
		case 207:
			effect = "\uff8a\uff9e\uff8a\uff9e\uff9b\uff71";
			break;
		case 208:
			effect = "\uff8a\uff9e\uff73\uff91\uff78\uff70\uff8d\uff9d";
			break;
		case 209:
			effect = "\uff7c\uff6e\uff7a\uff97";
			break;
		case 210:
			effect = "\uff7c\uff6d\uff70\uff78\uff98\uff70\uff91";
			break;
		case 211:
			effect = "\uff84\uff9e\uff70\uff85\uff82";
			break;
		case 212:
			effect = "\uff78\uff9e\uff97\uff86\uff83";
			break;
		case 213:
			effect = "\uff83\uff9e\uff76\uff8c\uff9f\uff98\uff9d";
			break;
		case 214:
			effect = "\uff8b\uff9e\uff6f\uff78\uff9e\uff8a\uff9f\uff8c\uff6a";
			break;
		case 215:
			effect = "\uff8f\uff76\uff9b\uff9d\uff80\uff9c\uff70";
			break;
		case 216:
			effect = "\uff8c\uff9e\uff6f\uff7c\uff6d\uff89\uff74\uff99";
			break;
		case 217:
			effect = "\uff8a\uff9f\uff9d\uff85\uff7a\uff6f\uff80";
			break;
		case 218:
			effect = "\uff8c\uff9f\uff98\uff9d";
			break;
		case 219:
			effect = "\uff9b\uff70\uff99\uff79\uff70\uff77";
			break;
		case 220:
			effect = "\uff7c\uff6e\uff70\uff84\uff79\uff70\uff77";
			break;
		case 221:
			effect = "\uff80\uff99\uff84";
			break;
		case 222:
			effect = "\uff83\uff68\uff97\uff90\uff7d";
			break;
		case 223:
			effect = "\uff8a\uff9e\uff86\uff97\uff71\uff72\uff7d";
			break;
		case 224:
			effect = "\uff9c\uff6f\uff8c\uff99";
			break;
		case 225:
			effect = "\uff7b\uff9e\uff6f\uff8a\uff84\uff99\uff83";
			break;
		case 226:
			effect = "\uff90\uff99\uff8c\uff68\uff70\uff95";
			break;
		case 227:
			effect = "\uff9a\uff71\uff81\uff70\uff7d\uff9e\uff79\uff70\uff77";
			break;
		case 228:
			effect = "\u6e80\u8db3\uff92\uff80\uff9e\uff99100\u679a";
			break;
		}
		// The suffix goes on codes 200, 201 and 206 to 227. These are exactly the codes that
		// applyEffect grants through addShopItem; the other codes (202 to 205 and 228) keep their
		// bare label.
		int outcome = entry - 200;
		if (outcome == 0 || outcome == 1 || outcome == 6
				|| (outcome >= 7 && outcome <= 27))
			effect += "\uff7e\uff6f\uff84";
		return effect;
	}

	/**
	 * Grants one unit for each code. Codes 202 to 205 add move items 59 to 62 in order, 228 adds
	 * medals, and the other codes from 200 to 227 each add one shop item. Any code outside 200 to
	 * 228 does nothing.
	 */
	public static void applyEffect(int entry) {
		switch (entry) {
		case 200:
			GameForm.addShopItem(65, 1);
			break;
		case 201:
			GameForm.addShopItem(53, 1);
			break;
		case 202:
			GameForm.addMoveItem(59);
			break;
		case 203:
			GameForm.addMoveItem(60);
			break;
		case 204:
			GameForm.addMoveItem(61);
			break;
		case 205:
			GameForm.addMoveItem(62);
			break;
		case 206:
			GameForm.addShopItem(54, 1);
			break;
		case 207:
			GameForm.addShopItem(51, 1);
			break;
		case 208:
			GameForm.addShopItem(47, 1);
			break;
		case 209:
			GameForm.addShopItem(64, 1);
			break;
		case 210:
			GameForm.addShopItem(63, 1);
			break;
		case 211:
			GameForm.addShopItem(44, 1);
			break;
		case 212:
			GameForm.addShopItem(58, 1);
			break;
		case 213:
			GameForm.addShopItem(50, 1);
			break;
		case 214:
			GameForm.addShopItem(59, 1);
			break;
		case 215:
			GameForm.addShopItem(56, 1);
			break;
		case 216:
			GameForm.addShopItem(55, 1);
			break;
		case 217:
			GameForm.addShopItem(49, 1);
			break;
		case 218:
			GameForm.addShopItem(45, 1);
			break;
		case 219:
			GameForm.addShopItem(61, 1);
			break;
		case 220:
			GameForm.addShopItem(46, 1);
			break;
		case 221:
			GameForm.addShopItem(57, 1);
			break;
		case 222:
			GameForm.addShopItem(48, 1);
			break;
		case 223:
			GameForm.addShopItem(42, 1);
			break;
		case 224:
			GameForm.addShopItem(62, 1);
			break;
		case 225:
			GameForm.addShopItem(43, 1);
			break;
		case 226:
			GameForm.addShopItem(60, 1);
			break;
		case 227:
			GameForm.addShopItem(52, 1);
			break;
		case 228:
			// Unlike the other cases, this goes through the AppData instance rather than a static
			// GameForm call.
			AppData.getInstance().addMedals(100);
			break;
		}
	}

	// 種類、期限、レベル、モード、ランク、結果を保存
	public final void save(OutputStream output) throws IOException {
		// Writes one byte for kind, eight for deadline, then one byte each for level, mode, rank
		// and outcome: 13 bytes in all. label is not written.
		StreamUtil.writeByte(output, (byte) kind);
		StreamUtil.writeLong(output, deadline);
		StreamUtil.writeByte(output, (byte) level);
		StreamUtil.writeByte(output, (byte) mode);
		StreamUtil.writeByte(output, (byte) rank);
		StreamUtil.writeByte(output, (byte) outcome);
	}

	// 独自データをロード
	public final void load(InputStream input) throws IOException {
		// Must read in exactly the order save writes, or every field after a mismatch would take
		// the wrong bytes. label is left as it was.
		kind = StreamUtil.readByte(input);
		deadline = StreamUtil.readLong(input);
		level = StreamUtil.readByte(input);
		mode = StreamUtil.readByte(input);
		rank = StreamUtil.readByte(input);
		outcome = StreamUtil.readByte(input);
	}

	// 状態をリセット
	private void reset() {
		label = "";
		kind = -1;
		deadline = -1L;
		level = -1;
		mode = -1;
		rank = -1;
		outcome = -1;
	}

	// 時間から利用可能かどうかを返す。
	public final boolean isAvailable(long l) {
		// flag becomes true when l is past deadline, or when l is at most deadline / 9. Example:
		// with deadline 900, l 100 passes the second test.
		boolean flag = l > deadline;
		if (deadline / 9 >= l)
			flag = true;
		// For kind 7 the time tests are overridden. It returns false unless one of the five
		// special-open checks holds (tried first to fifth), and true as soon as one does.
		if (kind == 7) {
			AppData.getInstance();
			if (!AppData.isSpecialOpenFirst()) {
				AppData.getInstance();
				if (!AppData.isSpecialOpenSecond()) {
					AppData.getInstance();
					if (!AppData.isSpecialOpenThird()) {
						AppData.getInstance();
						if (!AppData.isSpecialOpenFourth()) {
							AppData.getInstance();
							if (!AppData.isSpecialOpenFifth())
								return false;
						}
					}
				}
			}
			flag = true;
		}
		return flag;
	}

	// 表示用にテキストを取得
	public final String remainingText(long l) {
		String s1 = "";
		// The gap deadline - l is split into whole hours, minutes and leftover seconds. Example:
		// 3725 gives j = 1, k = (3725 - 3600) / 60 = 2 and 5 seconds. The values are joined with
		// tabs, one for each placeholder.
		int i = (int) (deadline - l);
		int j = i / 3600;
		int k = (i - j * 3600) / 60;
		int flag = i - j * 3600 - k * 60;
		// With no whole hours, the hours field is dropped and only minutes and seconds are shown.
		if (j == 0)
			s1 = RalrarexText.translateWithString("<0>分<1>秒", k + "\t" + flag);
		else
			s1 = RalrarexText.translateWithString("<0>時間<1>分<2>秒", j + "\t" + k + "\t"
					+ flag);
		return s1;
	}

	public final int getLevel() {
		return level;
	}

	/**
	 * Builds the outcome label wrapped in the <co=0547FF> and </co> tags. An outcome outside 0 to
	 * 28, including the reset -1, gives an empty label inside the tags.
	 */
	public final String describe() {
		StringBuilder sb = new StringBuilder();
		sb.append("<co=0547FF>");
		String effect = "";
		// Outcomes 0 and 1 carry an extra prefix before the label that textForCode gives for 200
		// and 201. Outcomes 2 to 28 use the same strings as codes 202 to 228.
		switch (outcome) {
		case 0:
			effect = "\u6fc0\uff9a\uff71!! \uff76\uff72\uff9b\u828b\uff96\uff73\uff76\uff9d";
			break;
		case 1:
			effect = "\u6fc0\uff9a\uff71!! \uff9c\uff72\uff9b\uff79\uff70\uff77";
			break;
		case 2:
			effect = "\uff8c\uff9e\uff9b\uff9d\uff7d\uff9e\u7d4c\u9a13\u5024";
			break;
		case 3:
			effect = "\uff7c\uff99\uff8a\uff9e\uff70\u7d4c\u9a13\u5024";
			break;
		case 4:
			effect = "\uff7a\uff9e\uff70\uff99\uff84\uff9e\u7d4c\u9a13\u5024";
			break;
		case 5:
			effect = "\uff8c\uff9f\uff97\uff81\uff85\uff91\u7d4c\u9a13\u5024";
			break;
		case 6:
			effect = "3\u6bb5\uff8e\uff70\uff99";
			break;
		case 7:
			effect = "\uff8a\uff9e\uff8a\uff9e\uff9b\uff71";
			break;
		case 8:
			effect = "\uff8a\uff9e\uff73\uff91\uff78\uff70\uff8d\uff9d";
			break;
		case 9:
			effect = "\uff7c\uff6e\uff7a\uff97";
			break;
		case 10:
			effect = "\uff7c\uff6d\uff70\uff78\uff98\uff70\uff91";
			break;
		case 11:
			effect = "\uff84\uff9e\uff70\uff85\uff82";
			break;
		case 12:
			effect = "\uff78\uff9e\uff97\uff86\uff83";
			break;
		case 13:
			effect = "\uff83\uff9e\uff76\uff8c\uff9f\uff98\uff9d";
			break;
		case 14:
			effect = "\uff8b\uff9e\uff6f\uff78\uff9e\uff8a\uff9f\uff8c\uff6a";
			break;
		case 15:
			effect = "\uff8f\uff76\uff9b\uff9d\uff80\uff9c\uff70";
			break;
		case 16:
			effect = "\uff8c\uff9e\uff6f\uff7c\uff6d\uff89\uff74\uff99";
			break;
		case 17:
			effect = "\uff8a\uff9f\uff9d\uff85\uff7a\uff6f\uff80";
			break;
		case 18:
			effect = "\uff8c\uff9f\uff98\uff9d";
			break;
		case 19:
			effect = "\uff9b\uff70\uff99\uff79\uff70\uff77";
			break;
		case 20:
			effect = "\uff7c\uff6e\uff70\uff84\uff79\uff70\uff77";
			break;
		case 21:
			effect = "\uff80\uff99\uff84";
			break;
		case 22:
			effect = "\uff83\uff68\uff97\uff90\uff7d";
			break;
		case 23:
			effect = "\uff8a\uff9e\uff86\uff97\uff71\uff72\uff7d";
			break;
		case 24:
			effect = "\uff9c\uff6f\uff8c\uff99";
			break;
		case 25:
			effect = "\uff7b\uff9e\uff6f\uff8a\uff84\uff99\uff83";
			break;
		case 26:
			effect = "\uff90\uff99\uff8c\uff68\uff70\uff95";
			break;
		case 27:
			effect = "\uff9a\uff71\uff81\uff70\uff7d\uff9e\uff79\uff70\uff77";
			break;
		case 28:
			effect = "\u6e80\u8db3\uff92\uff80\uff9e\uff99100\u679a";
			break;
		}
		// Same suffix rule as textForCode, but here the suffix is added by filling placeholder <0>
		// of a template, so the whole string then goes through translate.
		if (outcome == 0 || outcome == 1 || outcome == 6
				|| (outcome >= 7 && outcome <= 27))
			effect = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84", effect);
		sb.append(RalrarexText.translate(effect));
		sb.append("</co>");
		return sb.toString();
	}

	// 名前
	public String label;

	// 種類
	public int kind;

	// 期限
	public long deadline;

	// レベル
	public int level;

	// モード
	public int mode;

	// ランク
	public int rank;

	// 結果
	public int outcome;
}
