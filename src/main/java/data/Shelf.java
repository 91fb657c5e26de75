/*
 * Models one placed display shelf and the Sweets it holds. Its type (1 to 9) sets the display
 * name, description, capacity, slotCount, maxCount and interval through setTier. tick runs once
 * per frame. It advances two 100-entry queues (slot effects and alerts), where index 0 is the
 * active entry and Integer.MAX_VALUE marks an empty one, and it rolls a random stat reward when a
 * slot effect starts. drawItems renders the shelf, its items in a grid sized by slotCount, and the
 * queued effects. load and save must read and write the same fields in the same order and widths.
 */
package data;

import form.GameForm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Seb;
import ralrarex.android.util.StreamUtil;

import main.AppData;

public class Shelf {

	/**
	 * A rise offset for the alert icon, indexed by the alert's remaining ticks (20 down to 0). At
	 * 20 ticks it is 0, at 19 it is 3, and it settles at 11, so the icon pops up and then holds.
	 */
	int[] offsets = { 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 10,
			10, 9, 8, 7, 5, 3, 0 };
	public static String toolTipName = null;

	/**
	 * Maps an ingredient material id to a sweets sprite index. Any unlisted id, for example 3,
	 * falls through to 1. getMaterialWeight returns 0 when no matching ingredient exists, which
	 * maps to 25.
	 */
	public static int toIndex(int index) {
		switch (index) {
		case 0:
			return 25;
		case 1:
			return 5;
		case 2:
			return 6;
		case 5:
			return 4;
		case 6:
			return 2;
		case 21:
			return 7;
		case 29:
			return 0;
		case 30:
			return 3;
		case 35:
			return 8;
		case 39:
			return 9;
		case 40:
			return 10;
		case 41:
			return 11;
		case 42:
			return 12;
		case 43:
			return 13;
		case 44:
			return 14;
		case 45:
			return 15;
		case 46:
			return 16;
		case 47:
			return 17;
		case 48:
			return 18;
		case 49:
			return 19;
		case 50:
			return 20;
		case 51:
			return 21;
		case 52:
			return 22;
		case 53:
			return 23;
		case 54:
			return 24;

		}
		return 1;
	}

	/**
	 * Returns the display name for types 1 to 9, or an empty string for any other value. setName
	 * holds the same table for the instance name.
	 */
	public static String getTypeName(int index) {
		String s = "";
		switch (index) {
		case 1:
			s = "普通の棚・小";
			break;

		case 2:
			s = "普通の棚・中";
			break;

		case 3:
			s = "普通の棚・大";
			break;

		case 4:
			s = "普通の棚・特大";
			break;

		case 5:
			s = "質素な棚・中";
			break;

		case 6:
			s = "質素な棚・大";
			break;

		case 7:
			s = "質素な棚・特大";
			break;

		case 8:
			s = "豪華な棚・大";
			break;

		case 9:
			s = "豪華な棚・特大";
			break;

		}
		return s;
	}

	/**
	 * Writes into the shared static toolTipName, so the last shelf to call this decides the
	 * tooltip for everyone. Types outside 1 to 9 leave it empty.
	 */
	public static void setInfo(int index) {
		toolTipName = "";
		switch (index) {
		case 1:
			toolTipName = "小さいが合理的な機能性";
			break;

		case 2:
			toolTipName = "よく見る普通の商品棚";
			break;

		case 3:
			toolTipName = "高価だが大きめの棚";
			break;

		case 4:
			toolTipName = "たっぷり陳列できる棚";
			break;

		case 5:
			toolTipName = "注目度が低いが維持費も安い";
			break;

		case 6:
			toolTipName = "静かな佇まいのモダンな棚";
			break;

		case 7:
			toolTipName = "大人の落ち着きを見せる棚";
			break;

		case 8:
			toolTipName = "職人が手作りした立派な棚";
			break;

		case 9:
			toolTipName = "贅沢に作り込まれた高級品";
			break;
		}
	}

	public int posX;
	public int posY;
	public int type;
	public int ageTicks;
	public int slotCount;
	public int itemCount;
	public int flash;
	public int slot;
	public int savedSecondStat;
	public int savedThirdStat;
	public int savedFourthStat;
	public int savedFifthStat;
	public int savedSixthStat;
	public int accumulated;
	public int fill;
	public int flavorId;
	public int pending;
	public int extra;
	public boolean open;
	public int capacity;
	public int queued;
	/**
	 * The slot* arrays form the effect queue filled by addSlot, and the alert* arrays form the
	 * icon queue filled by addAlert. The timer value Integer.MAX_VALUE means the entry is empty.
	 */
	public int[] slotTimers;
	public int[] slotAmounts;
	public int[] slotTicks;
	public int[] alertTimers;
	public int[] alertAmounts;
	public int[] alertTicks;
	public Sweets sweets;
	public String name;
	public int interval;
	public int maxCount;
	public int savedFirstStat;
	public int bonus;

	/**
	 * Does not call setTier, so type stays 0 and the name, capacity and counts stay at Java
	 * defaults until load fills them.
	 */
	public Shelf() {
		flash = 0;
		sweets = new Sweets();
		posX = 0;
		posY = 0;
		slotTimers = new int[100];
		slotAmounts = new int[100];
		slotTicks = new int[100];
		alertTimers = new int[100];
		alertAmounts = new int[100];
		alertTicks = new int[100];
		for (int index = 0; index < slotTimers.length; index++) {
			slotTimers[index] = 0x7fffffff;
			slotAmounts[index] = 0;
			slotTicks[index] = -1;
			alertTimers[index] = 0x7fffffff;
			alertAmounts[index] = 0;
			alertTicks[index] = -1;
		}
	}

	/**
	 * capacity and slotCount are overwritten by setTier for types 1 to 9. For any other type,
	 * capacity stays 2000 and slotCount stays 0.
	 */
	public Shelf(int index, int xPos, int yPos, int typeMode) {
		flash = 0;
		sweets = new Sweets();
		slot = index;
		posX = xPos;
		posY = yPos;
		ageTicks = 0;
		slotCount = 40;
		itemCount = 0;
		sweets.totalTime = 0;
		sweets.score = 0;
		sweets.maxLevel = 100;
		accumulated = 0;
		fill = 0;
		flavorId = 0;
		pending = 0;
		extra = 0;
		open = false;
		capacity = 2000;
		slotCount = 0;
		queued = 0;
		type = typeMode;
		slotTimers = new int[100];
		slotAmounts = new int[100];
		slotTicks = new int[100];
		for (index = 0; index < slotTimers.length; index++) {
			slotTimers[index] = 0x7fffffff;
			slotAmounts[index] = 0;
			slotTicks[index] = -1;
		}

		alertTimers = new int[100];
		alertAmounts = new int[100];
		alertTicks = new int[100];
		for (index = 0; index < alertTimers.length; index++) {
			alertTimers[index] = 0x7fffffff;
			alertAmounts[index] = 0;
			alertTicks[index] = -1;
		}

		setName(type);
		setTier();
		interval = 0;
	}

	/**
	 * Type 0 is forced closed every tick. ageTicks wraps to 0 instead of overflowing, which keeps
	 * the (ageTicks / 15) % 2 bobbing in drawItems non-negative.
	 */
	public final void tick() {
		boolean paused = GameForm.paused;
		ageTicks++;
		if (ageTicks >= 0x7fffffff) {
			ageTicks = 0;
		}
		if (type == 0) {
			open = false;
		}
		sweets.computeScoreTotal();
		// Only the head entry counts down. When its ticks drop below 0, every entry shifts left by
		// one and the tail is refilled, so the next queued entry becomes active on the same tick.
		if (slotTimers[0] != 0x7fffffff) {
			slotTicks[0]--;
			if (slotTicks[0] < 0) {
				for (int i = 0; i + 1 < slotTimers.length; i++) {
					slotTimers[i] = slotTimers[i + 1];
					slotAmounts[i] = slotAmounts[i + 1];
					slotTicks[i] = slotTicks[i + 1];
				}

				slotTimers[slotTimers.length - 1] = 0x7fffffff;
				slotAmounts[slotAmounts.length - 1] = 0x7fffffff;
				slotTicks[slotTicks.length - 1] = 0x7fffffff;
			}
		}
		// True only when the head's ticks equal 19, the first tick after addSlot sets 20. Each
		// slot effect therefore grants exactly one random bonus: fame 100, or 50 of charm, energy
		// or mood. It also queues the matching alert icon (2 to 5).
		if (20 - slotTicks[0] == 1) {
			switch (AppData.random(4)) {
			case 0:
				sweets.addFame(100);
				addAlert(2);
				break;

			case 1:
				sweets.addCharm(50);
				addAlert(3);
				break;
			case 2:
				sweets.addEnergy(50);
				addAlert(4);
				break;
			case 3:
				sweets.addMood(50);
				addAlert(5);
				break;
			}
		}
		if (alertTimers[0] != 0x7fffffff) {
			alertTicks[0]--;
			if (alertTicks[0] < 0) {
				for (int i = 0; i + 1 < alertTimers.length; i++) {
					alertTimers[i] = alertTimers[i + 1];
					alertAmounts[i] = alertAmounts[i + 1];
					alertTicks[i] = alertTicks[i + 1];
				}

				alertTimers[alertTimers.length - 1] = 0x7fffffff;
				alertAmounts[alertAmounts.length - 1] = 0x7fffffff;
				alertTicks[alertTicks.length - 1] = 0x7fffffff;
			}
		}
		// Recomputed every tick from type, so slotCount loaded from a save is replaced by the
		// type's value on the first tick for types 1 to 9.
		setSlotCount(type);
		if (flash > 0) {
			flash--;
		}
	}

	public final void addValue(int amount) {
		accumulated += amount;
	}

	/**
	 * The field order and widths must match save exactly. slotCount, itemCount, queued, type,
	 * extra and maxCount are single bytes, and slot, positions, capacity and interval are shorts,
	 * so larger values would be truncated by save.
	 */
	public final void load(InputStream in) throws IOException {
		slotCount = StreamUtil.readByte(in);
		itemCount = StreamUtil.readByte(in);
		slot = StreamUtil.readShort(in);
		posX = StreamUtil.readShort(in);
		posY = StreamUtil.readShort(in);
		ageTicks = StreamUtil.readInt(in);
		queued = StreamUtil.readByte(in);
		type = StreamUtil.readByte(in);
		accumulated = StreamUtil.readInt(in);
		fill = StreamUtil.readInt(in);
		flavorId = StreamUtil.readInt(in);
		pending = StreamUtil.readInt(in);
		extra = StreamUtil.readByte(in);
		capacity = StreamUtil.readShort(in);
		open = StreamUtil.readBoolean(in);
		interval = StreamUtil.readShort(in);
		maxCount = StreamUtil.readByte(in);
		sweets.readFrom(in);
	}

	public final void save(OutputStream out) throws IOException {
		StreamUtil.writeByte(out, (byte) slotCount);
		StreamUtil.writeByte(out, (byte) itemCount);
		StreamUtil.writeShort(out, (short) slot);
		StreamUtil.writeShort(out, (short) posX);
		StreamUtil.writeShort(out, (short) posY);
		StreamUtil.writeInt(out, ageTicks);
		StreamUtil.writeByte(out, (byte) queued);
		StreamUtil.writeByte(out, (byte) type);
		StreamUtil.writeInt(out, accumulated);
		StreamUtil.writeInt(out, fill);
		StreamUtil.writeInt(out, flavorId);
		StreamUtil.writeInt(out, pending);
		StreamUtil.writeByte(out, (byte) extra);
		StreamUtil.writeShort(out, (short) capacity);
		StreamUtil.writeBoolean(out, open);
		StreamUtil.writeShort(out, (short) interval);
		StreamUtil.writeByte(out, (byte) maxCount);
		sweets.writeTo(out);
	}

	public final void drawBanner(Graphics g) {
		if (GameForm.editMode || GameForm.moveMode) {
			AppData.getInstance();
			AppData.sprites.draw(g, posX, posY - 26 - 5 - 2, 177, 0);
		}
	}

	public final void drawItems(Graphics g, int originX, int originY) {
		int j;
		// A vertical item offset derived from the shelf image height, replaced by fixed values for
		// types 1, 2, 3 and 5.
		j = 13 - AppData.shelfSprites.images[type].getHeight();
		switch (type) {
		case 1:
			j = 6;
			break;

		case 2:
			j = 2;
			break;

		case 3:
			j = -17;
			break;

		case 5:
			j = 2;
			break;

		}
		int i;
		// A bounce while flash counts down. Flash values 10 to 5 lift the shelf by -2, -3, -4, -4,
		// -3 and -2 pixels, and lower values leave it in place.
		if (flash == 10) {
			i = -2;
		} else if (flash == 9) {
			i = -3;
		} else if (flash == 8) {
			i = -4;
		} else if (flash == 7) {
			i = -4;
		} else if (flash == 6) {
			i = -3;
		} else if (flash == 5) {
			i = -2;
		} else if (flash == 4) {
			i = 0;
		} else if (flash == 3) {
			i = 0;
		} else {
			i = 0;
		}
		if (open) {
			AppData.shelfSprites.draw(g, originX, (originY - 18) - 2 + i, 0, type);
			if (sweets.tasteTier != 0 && sweets.tasteTier != 2) {
				int tier = sweets.tasteTier;
			}
			// The shelfIndex is refreshed here from the first category-3 ingredient.
			// Oven.pickMaterial reads this field, so it only reflects shelves that have been drawn
			// while open.
			sweets.shelfIndex = toIndex(getMaterialWeight());
			// Grid layouts per capacity: 4 is a single row at 8 px. 8 is two rows 9 px apart,
			// moving to a new column every 2 items. 12, 18 and 24 use three rows 8 px apart, with
			// columns every 8, 5 and 4 px. Any other slotCount draws no items.
			switch (slotCount) {
			case 4:
				for (int k = 0; k < itemCount; k++) {
					AppData.sweetsSprites
							.draw(g, originX + 3 + k * 8 + 1,
									(originY + j - 16) + i, 0,
									sweets.shelfIndex);
				}
				break;

			case 8:
				for (int l = 0; l < itemCount; l++) {
					AppData.sweetsSprites.draw(g, originX + 3 + (l / 2) * 8 + 1, originY + 2
							+ (l % 2) * 9 + j - 23 + i, 0, sweets.shelfIndex);
				}
				break;

			case 12:
				for (int i1 = 0; i1 < itemCount; i1++) {
					AppData.sweetsSprites
							.draw(g, originX + 3 + (i1 / 3) * 8 + 1, originY + 2
									+ (i1 % 3) * 8 + j - 13 + 1 + i, 0,
									sweets.shelfIndex);
				}
				break;

			case 18:
				for (int j1 = 0; j1 < itemCount; j1++) {
					AppData.sweetsSprites.draw(g, originX + 3 + (j1 / 3) * 5 + 1, originY + 2
							+ (j1 % 3) * 8 + j - 13 + 1 + i, 0, sweets.shelfIndex);
				}
				break;

			case 24:
				for (int k1 = 0; k1 < itemCount; k1++) {
					AppData.sweetsSprites.draw(g, originX + 3 + (k1 / 3) * 4, originY + 2
							+ (k1 % 3) * 8 + j - 13 + 1 + i, 0, sweets.shelfIndex);
				}
				break;
			}
			// The effect is shown only while the head entry has timer 0, which is the value
			// addSlot writes. Frame 9 - slotTicks / 2 runs from 0 at ticks 19 or 18 up to 9 at
			// ticks 1 or 0.
			if (slotTimers[0] != 0x7fffffff) {
				if (slotTimers[0] == 0) {
					AppData.getInstance();
					Seb seb = AppData.effectSprites.sebs[3];
					AppData.getInstance();
					seb.draw(g, originX + 20, originY - 18,
							AppData.effectSprites.images, 9 - slotTicks[0] / 2);
				}
			}
			// The alert timer holds the mode passed to addAlert and is drawn as the sprite frame.
			// Only modes 0 to 5 are drawn.
			if (alertTimers[0] != 0x7fffffff) {
				if (alertTimers[0] >= 0 && alertTimers[0] <= 5) {
					AppData.getInstance();
					AppData.sprites.draw(g, originX + 20,
							((originY - 18) - offsets[alertTicks[0]]) - 6, 115,
							alertTimers[0]);
				}
			}
			if (GameForm.highlightTimer > 0) {
				AppData.getInstance();
				AppData.sprites.draw(g, (posX + 17) - 10, (posY - 20) + 12
						+ (ageTicks / 15) % 2, 153, 0);
			}
			// After this, the coordinates point at the flash overlay anchor. Flash values 10 down
			// to 5 play overlay frames 0 to 5, and any other positive value draws nothing.
			originX += 22;
			originY = (originY - 18) + 3;
			int flashFrame = 0;
			if (flash > 0) {
				switch (flash) {
				case 5:
					flashFrame = 5;
					break;

				case 6:
					flashFrame = 4;
					break;

				case 7:
					flashFrame = 3;
					break;

				case 8:
					flashFrame = 2;
					break;

				case 9:
					flashFrame = 1;
					break;

				case 10:
					flashFrame = 0;
					break;

				default:
					flashFrame = -1;
					break;
				}
				if (flashFrame != -1) {
					AppData.getInstance();
					AppData.effectSprites.draw(g, originX, originY, 10, flashFrame);
				}
			}
		}
	}

	/**
	 * Removes one item and never goes below zero, so removing from an empty shelf is a no-op.
	 */
	public final void unbank() {
		itemCount--;
		if (itemCount < 0) {
			itemCount = 0;
		}
	}

	public final void addBonus(int amount) {
		extra += amount;
	}

	public final void drawAltBanner(Graphics g) {
		if (GameForm.editMode || GameForm.moveMode) {
			AppData.getInstance();
			AppData.sprites.draw(g, posX, posY - 26 - 5 - 2, 177, 1);
		}
	}

	/**
	 * Selects the Sweets period result matching progress.values[2] + 1, from 1 to 12. A closed
	 * shelf, or a value outside that range, gives 0.
	 */
	public final void updateBonus() {
		bonus = 0;
		if (!open) {
			bonus = 0;
		} else {
			switch (AppData.getInstance().progress.values[2] + 1) {
			case 1:
				bonus = sweets.periodResult1;
				break;

			case 2:
				bonus = sweets.periodResult2;
				break;

			case 3:
				bonus = sweets.periodResult3;
				break;

			case 4:
				bonus = sweets.periodResult4;
				break;

			case 5:
				bonus = sweets.periodResult5;
				break;

			case 6:
				bonus = sweets.periodResult6;
				break;

			case 7:
				bonus = sweets.periodResult7;
				break;

			case 8:
				bonus = sweets.periodResult8;
				break;

			case 9:
				bonus = sweets.periodResult9;
				break;
			case 10:
				bonus = sweets.periodResult10;
				break;
			case 11:
				bonus = sweets.periodResult11;
				break;
			case 12:
				bonus = sweets.periodResult12;
				break;
			}
		}
	}

	public final void resetSweets() {
		sweets.computeScoreTotal();
	}

	public final void setFlash(int frames) {
		flash = frames;
	}

	public final void setSlotCount(int typeMode) {
		switch (typeMode) {
		case 1:
			slotCount = 4;
			break;

		case 2:
			slotCount = 8;
			break;

		case 3:
			slotCount = 12;
			break;

		case 4:
			slotCount = 18;
			break;

		case 5:
			slotCount = 8;
			break;

		case 6:
			slotCount = 12;
			break;

		case 7:
			slotCount = 18;
			break;

		case 8:
			slotCount = 18;
			break;

		case 9:
			slotCount = 24;
			break;
		}
	}

	/**
	 * Copies the six current Sweets stats into the saved* fields. These fields are not written by
	 * save.
	 */
	public final void snapshot() {
		savedFirstStat = sweets.firstStat;
		savedSecondStat = sweets.secondStat;
		savedThirdStat = sweets.thirdStat;
		savedFourthStat = sweets.fourthStat;
		savedFifthStat = sweets.fifthStat;
		savedSixthStat = sweets.sixthStat;
	}

	/**
	 * Sets capacity, slotCount, maxCount and interval from the type, for example type 9 gives
	 * 25000, 24, 99 and 80. Types outside 1 to 9 keep their previous values.
	 */
	public final void setTier() {
		setInfo(type);
		setName(type);
		switch (type) {
		case 1:
			capacity = 20;
			break;

		case 2:
			capacity = 100;
			break;

		case 3:
			capacity = 3000;
			break;

		case 4:
			capacity = 7000;
			break;

		case 5:
			capacity = 10;
			break;

		case 6:
			capacity = 1800;
			break;

		case 7:
			capacity = 5000;
			break;

		case 8:
			capacity = 8000;
			break;

		case 9:
			capacity = 25000;
			break;
		}
		setSlotCount(type);
		switch (type) {
		case 1:
			maxCount = 3;
			break;

		case 2:
			maxCount = 5;
			break;

		case 3:
			maxCount = 20;
			break;

		case 4:
			maxCount = 40;
			break;

		case 5:
			maxCount = 20;
			break;

		case 6:
			maxCount = 30;
			break;

		case 7:
			maxCount = 50;
			break;

		case 8:
			maxCount = 60;
			break;

		case 9:
			maxCount = 99;
			break;
		}
		switch (type) {
		case 1:
			interval = 10;
			break;

		case 2:
			interval = 20;
			break;

		case 3:
			interval = 30;
			break;

		case 4:
			interval = 50;
			break;

		case 5:
			interval = 5;
			break;

		case 6:
			interval = 10;
			break;

		case 7:
			interval = 20;
			break;

		case 8:
			interval = 40;
			break;

		case 9:
			interval = 80;
			break;
		}
	}

	private void setName(int typeMode) {
		name = "";
		switch (typeMode) {
		case 1:
			name = "普通の棚・小";
			break;

		case 2:
			name = "普通の棚・中";
			break;

		case 3:
			name = "普通の棚・大";
			break;

		case 4:
			name = "普通の棚・特大";
			break;

		case 5:
			name = "質素な棚・中";
			break;

		case 6:
			name = "質素な棚・大";
			break;

		case 7:
			name = "質素な棚・特大";
			break;

		case 8:
			name = "豪華な棚・大";
			break;

		case 9:
			name = "豪華な棚・特大";
			break;

		}
	}

	/**
	 * Returns the materialId of the first ingredient whose category is 3, or 0 if there is none.
	 */
	public final int getMaterialWeight() {
		int i = 0;
		for (int j = 0; j < sweets.ingredients.size(); j++) {
			if (((Material) sweets.ingredients.elementAt(j)).category == 3) {
				i = ((Material) sweets.ingredients.elementAt(j)).materialId;
				break;

			}
		}

		return i;
	}

	/**
	 * Uses the first entry that is empty or negative, and gives it timer 0 and 20 ticks. If all
	 * 100 entries are busy, the request is dropped.
	 */
	public final void addSlot() {
		for (int i = 0; i < slotTimers.length; i++) {
			if (slotTimers[i] == 0x7fffffff || slotTimers[i] < 0) {
				slotTimers[i] = 0;
				slotAmounts[i] = 0;
				slotTicks[i] = 20;
				break;

			}
		}

	}

	/**
	 * Uses the first free entry in the same way as addSlot, storing the mode as the timer so
	 * drawItems uses it as the icon frame. The entry lasts 21 ticks once it reaches the head.
	 */
	public final void addAlert(int addMode) {
		for (int i = 0; i < alertTimers.length; i++) {
			if (alertTimers[i] == 0x7fffffff || alertTimers[i] < 0) {
				alertTimers[i] = addMode;
				alertAmounts[i] = 0;
				alertTicks[i] = 20;
				break;

			}
		}

	}

}
