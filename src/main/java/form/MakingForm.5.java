package form;
import data.Character;
import data.Material;
import data.Sweets;

import game.Human;

import ralrarex.android.graph.Graph;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.TextFormat;
import ralrarex.android.ui.TextLayout;
import ralrarex.android.util.Language;

import main.AppData;

public class MakingForm extends MyFormBase {
	public static int savedMapIndex;
	public static boolean flagA = false;
	public static boolean flagB = false;
	public static final int[] thresholdsA = { 200, 220, 250, 270, 300 };
	public static final int[] thresholdsB = { 220, 240, 260, 300, 330 };
	public static final int[] cashThresholdsD = { 260, 280, 300, 340, 360 };
	public static int cooldown = 0;
	public static boolean confirmPending = false;
	public static int visibleRows = 5;
	static boolean flagHidden = false;
	public static boolean flagLocked = false;
	public static final int[] indexTable = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
			13, 14, 15, 16, 17, 18, 19, 20 };
	public static int cursorPos = 0;
	public static int hoverIndex = -1;
	public static int dragSlot = -1;
	public static int dragIndex = -1;
	public static int focusSlot = -1;
	public static boolean flagN = false;
	public static int rowHeight = 20;
	public static int blinkPeriod = 120;
	public static Material currentMaterial = new Material();
	public static int animTick3 = 0;
	public static int commonCount = 0;
	public static int comboCount = 0;
	public static int fourthScore = 0;
	public static int goalProgress = 0;
	public static int gaugeValue = 0;
	public static int flashLevel = 0; // Flash when increasing 0~3
	public static int characterIdA = -1;
	public static int characterIdB = -1;
	public static int characterIdC = -1;
	public static int characterIdD = -1;
	public static int characterIdE = -1;
	public static int animFrame = 0;
	public static int animCount = 0;
	public static boolean isAnimating = false;
	public static int activeHumanIndex = -1;
	public static Human assistantHuman = new Human();
	public static int bufferPos = 0;
	public static boolean flagBu = false;
	public static int frameCounter = 0;
	public static Human player = new Human();
	public static boolean flagCn = false;
	public static int bubbleTimer = 0;
	public static int rowCount = 1;
	static int[][] rowMinimum;
	public static int gridS;
	public static int animTick2;
	public static int gridV;
	public static int currentMode;
	public static int gridX;
	public static int[] slotValues;
	public static int[] slotAmounts;
	public static int frameCount;
	public static boolean dialogOpen;
	public static boolean dialogConfirmed;
	public static boolean dialogDeclined;
	public static int bestScore;
	public static int[] popupActive;
	public static int[] popupAge;
	public static int[] popupColors;
	public static int[] popupAlphas;
	public static int[] popupKeys;
	public static int[] popupActive2;
	public static int[] popupAgeB;
	public static int[] popupSlotD;
	public static int[] popupSlotE;
	public static int[] popupSlotF;
	public static int pickedA;
	public static int pickedB;
	public static int pickedC;
	public static int pickedD;
	private int animFrame2;
	Material workMaterial = new Material();
	Sweets workSweets = new Sweets();
	public int state = 0;
	public int subState = 0;
	public int[] firstIds = { 2, 0, 9, 10, 7, 6 };
	public int[] secondIds = { 3, 8, 9, 11, 12, 14 };
	public int characterIndex = 0;
	public int mode = 0;
	Human cookingHuman = new Human();
	public int[] columnValues = { 0, 0, 0, 0, 0, 0 };

	public static void incrementFrame() {
		frameCounter++;
	}

	/**
	 * The gauge is clamped at 396 and the flash restarts at 3. The amount goes into the first free
	 * slot (-1); if none is free, no popup is recorded. slotValues must already be allocated.
	 */
	public static void addProgress(int amount) {
		gaugeValue += amount;
		flashLevel = 3;
		if (gaugeValue >= 396)
			gaugeValue = 396;
		for (int i = 0; i < slotValues.length; i++) {
			if (slotValues[i] == -1) {
				slotValues[i] = 1;
				slotAmounts[i] = amount;
				break;
			}
		}
	}

	private void drawGauge(Graphics g) {
		// Nothing is drawn when no human is active. The translation is left untouched.
		if (activeHumanIndex == -1)
			return;
		int cx = g.getTranslateX();
		int cy = g.getTranslateY();
		g.setTranslate(3, 12 + cy + indexTable[16]);

		int shakeX = 0;
		int shakeY = 0;
		if (flashLevel > 0) {
			shakeX = AppData.random(2);
			shakeY = AppData.random(2);
		}
		final int sx = 20 + shakeX;
		final int sy = 32 + shakeY;

		// Border
		g.setColor(121, 57, 55);
		g.fillRect(sx, sy, 78f, 123f);
		// Background
		g.setColor(243, 242, 227);
		g.fillRect(sx + 2, sy + 2, 74f, 119f);

		// Gauge bar (bottom anchored, with minimum visibility)
		int gx = sx + 2;
		int gy = sy + 123 - 2;
		// Bar height is gaugeValue scaled to the 119-pixel interior, computed as ×11900/396/100 to
		// keep integer precision. For example, 198 gives 2356200/396 = 5950, then 59; 396 gives
		// 119.
		int gh = ((gaugeValue * 11900) / 396) / 100;

		// Color shifts as the gauge fills
		int level = (gaugeValue * 100) / 396;
		double[] d = appData.getInstance().colorFromHue(200.0 - level * 1.5, level + 155);
		int red = (int) d[0];
		int green = (int) d[1];
		int blue = (int) d[2];

		// Flash effect
		if (flashLevel > 0) {
			red += flashLevel * 30; // Added when increasing
			green += flashLevel * 30;
			blue += flashLevel * 30;
		}

		g.setColor(red > 255 ? 255 : red, green > 255 ? 255 : green,
				blue > 255 ? 255 : blue);
		final int textureSing = 1;
		int texture = gridX / textureSing;
		// Once the goal is reached, the bar reaches at least the goal line
		int minHeight = (goalProgress * 123) / 396;
		if (goalProgress <= gaugeValue && gh < minHeight)
			gh = minHeight;
		// A full gauge always fills the interior exactly, whatever the goal adjustment did.
		if (gaugeValue >= 396)
			gh = 119;
		g.fillRect(gx, gy - gh, 74f, gh);

		// Goal line
		int py = gy - (goalProgress * 123) / 396;
		g.setColor(255, 0, 0);
		g.drawLine(10f, py + 1, 108f, py + 1);
		if (gaugeValue >= goalProgress) {
			int spriteIndex = 0;
			// spriteIndex is chosen from gridX before texture is overwritten below.
			if (texture <= 0)
				spriteIndex = 2;
			else if (texture < 2)
				spriteIndex = 1;
			else
				spriteIndex = 3;
			// From here texture is reused as a bob offset. It cycles 0,1,2,1 and advances every 20
			// ticks of animFrame2.
			if (animFrame2 / 20 % 4 == 0)
				texture = 0;
			else if (animFrame2 / 20 % 4 == 1)
				texture = 1;
			else if (animFrame2 / 20 % 4 == 2)
				texture = 2;
			else if (animFrame2 / 20 % 4 == 3)
				texture = 1;
			else
				texture = 0;
			if (gaugeValue >= 396) {
				AppData.images.drawFrame(g, -3f, 73 + texture, 74, 0);
			} else {
				AppData.images.drawFrame(g, 16f, 73 + texture, 67, spriteIndex);

			}
			AppData.images.drawFrame(g, 30f, 40f, 0, animFrame2 / 6 % 2);
			AppData.images.drawFrame(g, 100f, 100f, 0, animFrame2 / 6 % 2);
			AppData.images.drawFrame(g, 10f, 130f, 0, animFrame2 / 6 % 2);
		}
		// Restores the caller's translation. The only early return comes before it was changed.
		g.setTranslate(cx, cy);
	}

	public static void setDialogTimer() {
		bubbleTimer = 35;
	}

	public static void setLastSelected(int index) {
		animCount = index;
	}

	private void drawMaterialInfo(Graphics g) {
		animTick2++;
		if (mode != 1 && mode != 2) {
			final int ey = 209;
			int rey = indexTable[16];
			if (Sweets.getInstance().materials.size() > 1) {
				int p = Sweets.getInstance().totalP;
				int e = Graph.interpolate(gridV, p, 10, animTick2, 80);
				AppData.getInstance();
				AppData.drawNumber(g, 168, e, 196, rey + ey, 4);
				boolean ArgBucaro = false;

				for (int i = 0; i < Sweets.getInstance().materials.size(); i++) {
					final Material bData = (Material) Sweets.getInstance().materials.elementAt(i);
					if (bData.kind == 3) {
						ArgBucaro = true;
						break;
					}
				}
				// The margin warning is shown only when some material has kind 3.
				if (ArgBucaro == true) {
					String r = "\u307e\u3060\u3044\u3051\u307e\u3059";
					int rs = Sweets.getInstance().getLimit() - p;
					int rp = Sweets.getInstance().getLimit();
					// Warning bands are 10%, 20% and 30% of the limit. For example, a limit of 500
					// gives 50, 100 and 150. A margin of 30% or more keeps the initial text.
					int limit1 = (int) ((rp) * 0.1); // 10%
					int limit2 = (int) ((rp) * 0.2); // 20%
					int limit3 = (int) ((rp) * 0.3); // 30%

					// Going over the limit marks the sweets active as a side effect of drawing.
					if (rs < 0) {
						Sweets.getInstance().isActive = true;
						r = "<co=ff0000>\u9ad8\uff76\uff9b\uff98\uff70\u3067\u3059";

					} else if (rs < limit1)
						r = "\u305d\u308d\u305d\u308d\u9650\u754c";
					else if (rs < limit2)
						r = "\u9ad8\uff76\uff9b\uff98\uff70\u6ce8\u610f";
					else if (rs < limit3)
						r = "\u307e\u3060\u3044\u3051\u307e\u3059";

					g.setColorCode(AppData.textColor);
					// Non-default languages are wrapped into a 90-pixel box instead of drawn as
					// one line.
					if (Language.isDefault())
						g.drawText(TextFormat.get("10"), r, 183f, rey + 225, 2);
					else
						TextLayout.draw(TextFormat.get("10"), g, r, 145, rey + 225,
								90f, 11f, g.getColor(), 0, 34);

				}

			} else {
				AppData.getInstance();
				final int iesEY = 209;
				AppData.drawNumber(g, 168, 0, 196, rey + iesEY, 4);
			}

		}
	}

	public static void resetRows() {
		// rowMinimum must have rowCount rows of at least two entries each.
		for (int i = 0; i < rowCount; i++) {
			rowMinimum[i][0] = 34;
			rowMinimum[i][1] = 110;
		}
	}

	public static void addTotalScore(int value) {
		bestScore += value;
	}
	public static int getResultIndex() {
		return currentMode;
	}
	/**
	 * Later tiers overwrite the answer rather than add to it. Skill 7 at level 10 gives 4 for
	 * index 0, not 2+4. Unlisted skill ids and any index outside 0..4 give 0.
	 */
	public static int getSkillBonus(int index) {
		int answer = 0;
		// Only the one skill stored in save slot 38 contributes. Its level is taken as
		// GameForm.levels plus one.
		int skillId = AppData.getInstance().saveData.values[38];
		int skillLevel = GameForm.levels[skillId] + 1;
		if (index == 0) {
			if (skillLevel >= 2) {
				switch (skillId) {
				case 0:
					answer = 1;
					break;
				case 3:
					answer = -1;
					break;
				case 7:
					answer = 2;
					break;
				case 9:
					answer = -2;
					break;
				}
			}
			if (skillLevel >= 5) {
				switch (skillId) {
				case 2:
					answer = 2;
					break;
				case 4:
					answer = 2;
					break;
				case 6:
					answer = -2;
					break;
				}
			}
			if (skillLevel >= 10) {
				switch (skillId) {
				case 7:
					answer = 4;
					break;
				}
			}
		} else if (index == 1) {
			if (skillLevel >= 2) {
				switch (skillId) {
				case 2:
					answer = 1;
					break;
				case 5:
					answer = -1;
					break;
				case 6:
					answer = 2;
					break;
				case 8:
					answer = -2;
					break;
				}
			}
			if (skillLevel >= 5) {
				switch (skillId) {
				case 8:
					answer = -2;
					break;
				case 10:
					answer = 5;
					break;
				}
			}
			if (skillLevel >= 10) {
				switch (skillId) {
				case 1:
					answer = -2;
					break;
				case 2:
					answer = 3;
					break;
				case 4:
					answer = 2;
					break;
				}
			}
		} else if (index == 2) {
			if (skillLevel >= 2) {
				switch (skillId) {
				case 1:
					answer = 20;
					break;
				}
			}
			if (skillLevel >= 5) {
				switch (skillId) {
				case 3:
					answer = 40;
					break;
				case 5:
					answer = 80;
					break;
				}
			}
			if (skillLevel >= 10) {
				switch (skillId) {
				case 0:
					answer = 40;
					break;
				case 6:
					answer = 200;
					break;
				case 8:
					answer = 250;
					break;
				case 10:
					answer = 500;
					break;
				}
			}
		} else if (index == 3) {
			if (skillLevel >= 5) {
				switch (skillId) {
				case 1:
					answer = 3;
					break;
				case 9:
					answer = -10;
					break;
				}
			}
			if (skillLevel >= 10) {
				switch (skillId) {
				case 5:
					answer = 10;
					break;
				}
			}
		} else if (index == 4) {
			if (skillLevel >= 2) {
				switch (skillId) {
				case 4:
					answer = -10;
					break;
				case 10:
					answer = -50;
					break;
				}
			}
			if (skillLevel >= 5) {
				switch (skillId) {
				case 0:
					answer = -10;
					break;
				case 7:
					answer = -60;
					break;
				}
			}
			if (skillLevel >= 10) {
				switch (skillId) {
				case 3:
					answer = -30;
					break;
				case 9:
					answer = -100;
					break;
				}
			}
		}
		return answer;
	}

	private void drawSlotSelector(Graphics g) {
		// Blend strength follows flashLevel. For example, 2 gives 255/0, 1 gives 170/85 and 0
		// gives 85/170.
		g.setBlend(1, 255 - ((2 - flashLevel) * 85), (2 - flashLevel) * 85);
		// Draws the effect once if any slot is in use. The break stops repeats.
		for (int i = 0; i < slotValues.length; i++) {
			if (slotValues[i] == -1)
				continue;
			int sprite_frame = animFrame2 / 2 % 4;
			g.setClip(0f, 29 + indexTable[11], 124f, 152f);
			AppData.images.drawFrame(g, 0f, 29f, 72, sprite_frame);
			g.resetClip();
			break;
		}
		// Returns to normal blending so later drawing is unaffected.
		g.setBlend(0, 255, 0);

	}

	public static void stopMaking() {
		flagN = false;
	}
	public static void setPickedA(int id) {
		pickedA = id;
	}
	private static void drawStatusIcon(Graphics g) {
		AppData.getInstance();
		AppData.uiImages.draw(g, -36 - frameCount, indexTable[16] + 29, 229);
	}
	public static void resetState() {
		animTick3 = 0;
		commonCount = 0;
		comboCount = 0;
		fourthScore = 0;
		dialogOpen = false;
		dialogConfirmed = false;
		dialogDeclined = false;
		// popupActive, popupAge, popupColors, popupAlphas and popupKeys must each hold at least 50
		// entries.
		for (int i = 0; i < 50; i++) {
			popupActive[i] = -1;
			popupAge[i] = -1;
			popupColors[i] = -1;
			popupAlphas[i] = -1;
			popupKeys[i] = -1;
		}
		// popupActive2, popupAgeB, popupSlotD, popupSlotE and popupSlotF likewise need at least 50
		// entries.
		for (int i = 0; i < 50; i++) {
			popupActive2[i] = -1;
			popupAgeB[i] = -1;
			popupSlotD[i] = -1;
			popupSlotE[i] = -1;
			popupSlotF[i] = -1;
		}
		Sweets.getInstance().clearPopups();
		pickedD = -1;
		Human.counter = 0;
	}
	public static void setPickedB(int id) {
		pickedB = id;
	}
	private static void drawSlots(Graphics g) {
		for (int i = 0; i < 5; i++) {
			int charId = 0;
			if (i == 0) {
				charId = characterIdA;
			} else if (i == 1) {
				charId = characterIdB;
			} else if (i == 2) {
				charId = characterIdC;
			} else if (i == 3) {
				charId = characterIdD;
			} else if (i == 4) {
				charId = characterIdE;
			}
			if (charId != -1) {
				// animFrame is 1-based here, so slot i is highlighted when animFrame is i+1. A
				// value of 0 highlights none.
				if (i + 1 == animFrame) {
					AppData.images.drawFrame(g, 159f, 187f, 68, charId);
				}

				int index = iconIndex(charId);
				Character ch = (Character) GameForm.characters.elementAt(index);
				if (i + 1 == animFrame)
					ch.drawPortraitOnly(g, 142, 212);

			}
		}
	}
	public static void setDone() {
		flagHidden = true;
	}
	public static void setPickedC(int id) {
		pickedC = id;
	}
	private static void drawMaterialName(Graphics g) {
		final int ze = 216;
		final int drew = 225;
		AppData.getInstance();
		AppData.drawNumber(g, 58, blinkPeriod, 80, ze + 4, 4);
		// The name box is drawn only when a material is selected, meaning its id is nonzero.
		if (currentMaterial.id != 0) {

			g.setColor(254, 254, 254);
			g.fillRect(128, drew - 3, 109, 15);
			final String s = currentMaterial.name;
			g.setColor(0, 0, 0);
			final int result = drew + 1;
			g.drawString(s, 149, result - 2);
			if (currentMaterial.kind == 1) {
				AppData.iconImages.drawFrame(g, 133, result, 1, 1);
			}
			if (currentMaterial.kind == 2) {
				AppData.iconImages.drawFrame(g, 133, result, 1, 2);
			}
			AppData.getInstance();
			AppData.uiImages.drawFrame(g, 126, drew - 9, 155, 1);
			AppData.getInstance();
			final int z = drew;
			AppData.drawNumber(g, 58, rowHeight, 234, z, 4);

		}
	}

	private void cookStep(int target) {
		// Runs while the column count is at most 30, so 31 calls update it. The count reaches 30
		// on the 30th call, which hands control to assistantHuman through bufferPos and flagBu.
		if (this.columnValues[target] <= 30) {
			if (this.columnValues[target] > 2)
				flagCn = true;

			// On the first call only, the cook copies its look from the member's Human. memberIds
			// are 1-based, hence the -1.
			if (this.columnValues[target] == 0) {
				Human human = (Human) GameForm.humans
						.elementAt(GameForm.memberIds[characterIndex] - 1);
				this.cookingHuman.faceType = human.faceType;
				this.cookingHuman.hairStyle = human.hairStyle;
				this.cookingHuman.bodyType = human.bodyType;
				this.cookingHuman.skinColor = human.skinColor;
				this.cookingHuman.hairColor = human.hairColor;
				this.cookingHuman.visible = true;
				this.cookingHuman.active = true;
				this.cookingHuman.clothType = human.clothType;
				this.cookingHuman.state = 1;
				this.cookingHuman.posX = 100f;
				this.cookingHuman.posY = 200f;
				Human cook = this.cookingHuman;
				for (int i = 0; i < Sweets.getInstance().materials.size(); i++) {
					final Material material = (Material) Sweets
							.getInstance().materials.elementAt(i);
					cook.addMaterial(material);
				}
				AppData.getInstance().playSound(14);
			}
			this.columnValues[target]++;

			for (int i = 0; i < Sweets.getInstance().materials.size(); i++) {
				Material material = (Material) Sweets.getInstance().materials
						.elementAt(i);
				final float x = material.x;
				final float y = material.y;
				material.update();

				// A material counts as resting (state 0) only when all three speeds are
				// non-positive.
				if (material.speedX <= 0 && material.speedY <= 0 && material.speedZ <= 0)
					material.state = 0;
				else
					material.state = 2;
			}
			if (this.columnValues[target] == 30) {
				assistantHuman.action = 0;
				bufferPos = 30;

				flagBu = true;
			}
		}
	}

	private void drawBars(Graphics g) {

		if (mode != 0) {
			if (canProceed() && !isAnimating) {

				final boolean useAlt = bubbleTimer > 0;
				int cx = g.getTranslateX();
				int cy = g.getTranslateY();
				g.setTranslate(cx, 16 + cy);
				int d = (player.getGauge(true) * 100) / 396;
				int dd = (player.getGauge(false) * 100) / 396;

				// Only the main gauge is clamped to 0..100; dd is used unclamped for the marker.
				if (d <= 0)
					d = 0;
				if (d >= 100)
					d = 100;
				g.setColor(47, 31, 23);
				float fullH = 123;
				final int w = 4;

				g.fillRect(1, 44, w, fullH);
				// Integer arithmetic happens before the float conversion. For example, d 50 gives
				// 121*50/100 = 60 pixels.
				float dh = 121 * d / 100;
				float ddh = 121 * dd / 100;
				// With fewer than two placed items, both bars are drawn empty.
				if (Sweets.getInstance().countPlaced() < 2) {
					ddh = 0;
					dh = 0;
				}

				int mainFill = (int) dh;
				final int barW = 2;
				final int sep = 1;
				final int decoW = 1;
				int fillY = (int) (fullH + 44f - 1f - dh);
				g.setColor(255, 225, 125);
				g.fillRect(1 + 1, fillY, barW, mainFill);
				g.setColor(255, 180, 35);
				g.fillRect(1 + 1 + sep, fillY, decoW, mainFill);
				// Required level line
				int reqLevel = (int) (fullH + 44f - (goalProgress * 100 / 396) * 121 / 100);
				g.setColor(255, 130, 87);
				g.drawLine(1, 46, w, 46);

				// Markers are hidden while a dialog bubble timer is running.
				if (!useAlt) {
					appData.uiImages.drawFrame(g, 6, 40, 276, 0);
				}
				g.setColor(97, 245, 65);
				g.drawLine(1, reqLevel, w, reqLevel);
				if (!useAlt) {
					appData.uiImages.drawFrame(g, 6, reqLevel - 4 - 2, 276, 1);
				}

				if (!useAlt)
					appData.uiImages.drawFrame(g, 5 + animFrame2 / 10 % 2, fullH + 44f - 7f
							- ddh, 276, 2);

				// Restores the translation set at the start of the block.
				g.setTranslate(cx, cy);

			}
		}

	}

	private static void drawCurrentHuman(Graphics g) {
		if (savedMapIndex >= 0) {
			final Human human = assistantHuman;
			human.draw(g, (int) human.posX, (int) human.posY,
					human.direction);
		}
	}

	private static void drawSweetsCount(Graphics g) {
		if (gridS != 0) {
			final int y = 66;
			int offset = indexTable[11];

			// Two-digit counts shift the number and icon 5 pixels right.
			if (gridS <= 9) {
				AppData.getInstance();
				AppData.drawNumber(g, 93, gridS, 52, y + offset, 4);
				final int iconY = y + 1;
				appData.images.drawFrame(g, 53, iconY + offset, 26, 0);
			} else {
				AppData.getInstance();
				AppData.drawNumber(g, 93, gridS, 57, y + offset, 4);
				final int iconY = y + 1;
				appData.images.drawFrame(g, 58, iconY + offset, 26, 0);
			}
			// The count is cleared after drawing, once no combo is active, so the last value still
			// shows for this frame.
			if (countActiveCombos() == 0)
				gridS = 0;
		}
	}
}
