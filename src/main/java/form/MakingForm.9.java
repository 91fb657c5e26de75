package form;

import data.Effect;
import data.Judge;
import data.Material;
import data.Sweets;

import game.Human;

import java.io.IOException;
import java.util.Random;
import ralrarex.android.util.Language;

import main.AppData;

// Per-frame update logic of the sweets making screen: timers, effect animation,
// material selection, dialogs and navigation.
public class MakingForm extends MyFormBase {
	/**
	 * Countdown used on the character screen. Cursor keys only act while it is -1. A positive
	 * value is decremented each frame, firing the speech dialog at 22 and cooking at 8.
	 */
	public static int savedMapIndex;
	public static int scrollIndex; // スクロール位置
	/**
	 * Selects the active list: 0 plateList, 1 baseList, 2 toppingList, 3 placedList, 4 character
	 * selection.
	 */
	public static int bossHealth; // 作業状態
	public static Sweets sweets;
	public static int giftCount;
	public static int coins;
	public static int nextStep;
	/**
	 * Window start offsets for plateList (A), toppingList (B), baseList (C) and placedList (D).
	 * The highlighted entry is the offset plus scrollIndex.
	 */
	public static int countA;
	public static int countB;
	public static int countC;
	public static int countD;
	public static boolean finished2;
	public static int comboStep;
	public static boolean flagComboHit;
	public static boolean fetchedA;
	public static boolean fetchedB;
	public static boolean flagA = false;
	public static boolean flagB = false;
	public static final int[] thresholdsA = { 200, 220, 250, 270, 300 };
	public static final int[] thresholdsB = { 220, 240, 260, 300, 330 };
	public static final int[] cashThresholdsC = { 220, 250, 280, 330, 350 };
	public static final int[] cashThresholdsD = { 260, 280, 300, 340, 360 };
	public static final int[] cashThresholdsE = { 300, 320, 340, 350, 360 };
	public static int cooldown = 0;
	public static boolean confirmPending = false;
	public static int visibleRows = 5;
	static boolean flagHidden = false;
	public static boolean flagLocked = false;
	public static final int[] indexTable = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
	public static int hoverIndex = -1;
	public static int hoverSlot = -1;
	public static int dragSlot = -1;
	public static int dragIndex = -1;
	public static int fourthSlot = -1;
	public static int pendingSlot = -1;
	public static int draggedSlot = -1;
	public static int targetSlot = -1;
	/**
	 * Previous and current bossHealth, compared each frame so the preview indices below reset when
	 * the list changes.
	 */
	public static int anchorSlot = -1;
	public static int focusSlot = -1;
	public static int countI = 0;
	public static int countJ = 0;
	public static int countK = 0;
	public static int countL = 0;
	public static boolean finished = false;
	public static int rowHeight = 20;
	public static Material currentMaterial = new Material();
	public static int animTick3 = 0;
	public static int commonCount = 0;
	public static int comboCount = 0;
	public static int fourthScore = 0;
	public static boolean baseReselected = false;
	public static int goalProgress = 0;
	public static int gaugeValue = 0;
	public static int endTimer = -1;
	public static int flashLevel = 0;
	public static boolean equipFlag = false;
	public static int[] equippedItems = new int[4];
	public static int[] lastEquippedItems = new int[4];
	public static int characterIdA = -1;
	public static int characterIdB = -1;
	public static int characterIdC = -1;
	public static int characterIdD = -1;
	public static int characterIdE = -1;
	public static boolean activeFlag = false;
	public static int animFrame = 0;
	public static int animCount = 0;
	public static int activeTab = -1;
	public static int animEnd = 0;
	public static boolean isAnimating = false;
	public static int activeHumanIndex = -1;
	public static int counterR = 0;
	public static int savedIndex = 0;
	public static int comboCount2 = 0;
	public static int bonusTimer = 0;
	public static Human assistantHuman = new Human();
	public static boolean characterLocked = false;
	public static int idleTimerLength = 4;
	public static int delayTicks2 = 0;
	/**
	 * Countdown to finishing the sweets. Reaching 1 triggers the checks that either hold it at 2
	 * or finalize.
	 */
	public static int bufferPos = 0;
	public static boolean selectLocked = false;
	/**
	 * -1 means the 30-frame hold before finalizing has not started yet.
	 */
	public static int blinkCounter = 0;
	public static int offsetB = 0;
	public static boolean baseChosen = false;
	public static boolean needsReset = false;
	/**
	 * Delay in frames before a queued tutorial hint appears; see baseHintTimer and
	 * toppingHintTimer.
	 */
	public static int timeLimit = 35;
	public static Human player = new Human();
	public static Judge buttonJudgeA = new Judge(10, 108, 0, 1);
	public static Judge buttonJudgeB = new Judge(0, 114, 1, 1);
	public static Judge buttonJudgeC = new Judge(101, 108, 2, 2);
	public static Judge buttonJudgeD = new Judge(111, 108, 3, 2);
	public static int selectionCount = 0;
	public static boolean comboShown = false;
	public static boolean bonusShown = false;
	/**
	 * Number of update steps run per processInput call. It drops back to 1 whenever
	 * activeHumanIndex is -1.
	 */
	public static int loopCount = 1;
	static Random random = new Random();
	public static int cooldownR = 0;
	public static int assignedSlots = 0;
	public static int elapsedCount = 0;
	public static int targetCount = 0;
	public static int bubbleTimer = 0;
	public static boolean bubbleShown = false;
	public static int currentMode;
	public static int gridX;
	public static int[] valueTable;
	public static int counterC;
	public static int previousIndexB;
	public static int gridC;
	public static int gridD;
	public static boolean dialogOpen;
	public static boolean dialogConfirmed;
	public static boolean dialogDone;
	public static double accelerationY;
	public static int effectTimer;
	public static boolean overlayOn;
	/**
	 * Effect slot arrays. A positive value is an active slot, -1 is a free one. processInput walks
	 * indices 0 to 49, so every array needs at least 50 entries.
	 */
	public static int[] effectActive;
	public static int[] effectAge;
	public static int[] effectColors;
	public static int[] effectAlphas;
	public static int[] effectKeys;
	public static int[] effectActive2;
	public static int[] effectAgeB;
	public static int[] effectSlotD;
	public static int[] effectSlotE;
	public static int[] effectSlotF;
	public boolean altHint;
	public boolean dialogShown;
	public int menuMode;
	/**
	 * Confirm dialog whose result is read, and then cleared, on the next frame that reaches the
	 * dialog handling.
	 */
	private SubForm activeSubForm;
	private int animFrame2;
	private int animFrame3;
	Material scratchMaterial = new Material();
	Sweets scratchSweets = new Sweets();
	public int offsetX = 0;
	public int offsetY = 0;
	public int mouseX = 240;
	public int height = 320;
	public int meterMax = 100;
	public int subState = 0;
	public int subCount = 0;
	public int subStep = 0;
	public int subPhase = 0;
	public boolean positioned = false;
	public int[] cellOrder = { 2, 0, 9, 10, 7, 6 };
	public int flashTimer = 0;
	public int flashAlpha = 0;
	public int trendHintTimer = 0;
	public boolean canNavigate = true; // ページ送り許可
	/**
	 * Frames left before a settled sweets is marked finished; 0 means not armed.
	 */
	public int finishDelay = 0;
	public int characterIndex = 0;
	public boolean cookingStarted = false;
	public int baseHintTimer = 0;
	public int toppingHintTimer = 0;
	public int listSize = 5; // リストサイズ
	public int pageOffset = 0;
	public int bounceA = 0;
	public int bounceB = 0;
	public int bounceC = 0;
	public int bounceD = 0;
	public int mode = 0;
	int frameCount = 0;
	int finishTriggered = 0;
	/**
	 * Frames to wait before pending recipe slots may be restored again.
	 */
	public int restoreDelay = 0;
	public int selectFlash = 0;

	@Override
	public final boolean processInput() throws IOException {
		boolean z2 = false;
		for (int xx = 0; xx < loopCount; xx++) {
			// loopCount is kept only while a human animation is active.
			if (activeHumanIndex == -1)
				loopCount = 1;
			GameForm.updatePointer();
			// mode is refreshed from currentMode further down, so this still sees the previous
			// step's mode.
			if (this.mode == 1 || this.mode == 2)
				visibleRows = 5;
			else
				visibleRows = 6;
			if (isDisabled() == false)
				Human.holdCount = 0;
			updateButtons();
			if (flagHidden) {
				// Restores the scroll position from the page offset, e.g. pageOffset 2 gives -46.
				accelerationY = -(pageOffset * 23);
				flagHidden = false;
			}
			mouseX = gameView.pointerX() - offsetX;
			height = gameView.pointerY() - offsetY;
			// Wraps to 0 instead of going negative: (MAX_VALUE - 1 + 1) % MAX_VALUE == 0.
			animFrame2 = (animFrame2 + 1) % Integer.MAX_VALUE;
			animFrame3 = (animFrame3 + 1) % Integer.MAX_VALUE;
			GameForm.needsRepaint = true;

			canvas.keyUp(128);

			mode = currentMode;

			for (int i = 0; i < 50; i++) {
				if (effectActive[i] > 0) {
					// Each active effect ages one per frame.
					effectAge[i]++;
					// alphaを徐々に削る
					if (effectAge[i] > 16 && effectAge[i] % 6 == 0) {
						// Alpha drops at ages 18, 24, 30 and 36, four steps in total before the
						// slot is freed.
						effectAlphas[i]--;
					}
					// At age 41 every field of the slot is reset to -1, making it free for reuse.
					if (effectAge[i] > 40) {
						effectActive[i] = -1;
						effectAge[i] = -1;
						effectColors[i] = -1;
						effectAlphas[i] = -1;
						effectKeys[i] = -1;
					}
				}
			}
			// Second effect set; same 40-frame lifetime, without fading.
			for (int i = 0; i < 50; i++) {
				if (effectActive2[i] > 0) {
					effectAgeB[i]++;
					if (effectAgeB[i] > 40) {
						effectActive2[i] = -1;
						effectAgeB[i] = -1;
						effectSlotD[i] = -1;
						effectSlotE[i] = -1;
						effectSlotF[i] = -1;
					}
				}
			}
			// Staff selection for the final step in mode 0, once the sweets is finished and every
			// material reports ready.
			if (this.mode == 0 && finished2 && fetchedB == false && Sweets.getInstance().allMaterialsReady()) {
				switchTo(SubForm.staffSelect("\u6700\u5f8c\u306b\u4ed5\u4e0a\u3052\u3092\u3059\u308b\u5e97\u54e1\u3055\u3093\u3092\u9078\u3073\u307e\u3059\u3001\u3069\u306e\u5275\u4f5c\u30b9\u30ad\u30eb\u3092\u4f7f\u3044\u307e\u3057\u3087\u3046\u3002"));
				altHint = false;
				flagB = false;
			}
			if (this.mode == 1 || this.mode == 2) {
				boolean idle = !player.isBusy();
				boolean shopIdle = true;
				for (int i = 0; i < Sweets.getInstance().materials.size(); i++) {
					Material m = (Material) Sweets.getInstance().materials.elementAt(i);
					if (!m.settled) shopIdle = false;
				}
				if (player.isMoving()) shopIdle = false;
				if (countActiveCombos() > 0) shopIdle = false;
				if (cooldown > 0) {
					cooldown--;
					shopIdle = false;
				}
				// flagComboHit makes this a one-shot. It runs only when the player is idle, every
				// material has settled, no combo is active and the cooldown has elapsed.
				if (shopIdle && idle && finished2 && fetchedB == false && !flagComboHit) {
					clearSelection();
					bonusShown = false;
					player.moveTo(-1, -1, -1);
					altHint = false;
					flagComboHit = true;
				}
			}
			// 保留中のスロットの材料をお菓子へ戻す
			int idleCount = 0;
			// Counts recipe slots still holding a material (not -1).
			for (int slot = 0; slot < Sweets.getInstance().recipeSlots.length; slot++) {
				if (Sweets.getInstance().recipeSlots[slot] != -1) {
					idleCount++;
				}
			}
			// Moves every pending slot material back into the sweets in one pass. temp is the
			// insertion position, counting 0, 1, 2 for successive slots.
			if (idleCount != 0 && restoreDelay == 0) {
				int temp = 0;
				for (int slot = 0; slot < Sweets.getInstance().recipeSlots.length; slot++) {
					if (Sweets.getInstance().recipeSlots[slot] != -1) {
						for (int j = 0; j < Sweets.getInstance().materials.size(); j++) {
							Material element = (Material) Sweets.getInstance().materials
									.elementAt(j);
							element.marked = false;
						}
						Sweets.getInstance().addMaterialAt(SubForm.slotMaterial(slot), temp, slot);
						Sweets.getInstance().recipeSlots[slot] = -1;
						// Blocks another restore pass for 30 frames.
						restoreDelay = 30;
						temp++;
					}
				}
			}
			if (restoreDelay > 0) {
				restoreDelay--;
			}
			canvas.keyDown(1);
			// When counterR reaches zero, the material at placedList[savedIndex] is resolved
			// through allMaterials by its id and reduced.
			if (counterR > 0) {
				counterR--;
				if (counterR == 0) {
					Material material = new Material();
					int id = ((Material) GameForm.placedList.elementAt(savedIndex)).id;
					((Material) GameForm.allMaterials.elementAt(id)).copyTo(material);

					// Ids 31, 32, 33 and 76 are reduced by 22 and start a 4-frame bonus timer; all
					// other ids are reduced by 32.
					if (material.id == 31 || material.id == 33 || material.id == 32 || material.id == 76) {
						Sweets.getInstance().adjustMaterial(material.id, -22);
						bonusTimer = 4;
						Sweets.getInstance().updateTimeTotal();
						nextStep = idleTimerLength;
					} else {
						Sweets.getInstance().adjustMaterial(material.id, -32);
						Sweets.getInstance().updateTimeTotal();
						nextStep = idleTimerLength;
					}
					GameForm.materialFlags[material.id] = false;
				}
				// comboCount2 stays at 1 while the counter runs. Afterwards it counts up and
				// returns to 0 about 30 frames later.
				comboCount2 = 1;
			} else {
				if (comboCount2 > 0) {
					comboCount2++;
					if (comboCount2 > 30) {
						comboCount2 = 0;
					}
				}
			}
			if (bossHealth == 4) {
				showHint(AppData.softKeys[0], AppData.softKeys[0]);
				altHint = false;
			}
			if (bossHealth == 0 || bossHealth == 1) {
				if (altHint) {
					if (this.mode == 0)
						showHint(AppData.softKeys[20], AppData.softKeys[3]);
					if (this.mode == 1 || this.mode == 2)
						showHint(AppData.softKeys[39], AppData.softKeys[0]);
				}
				if (!altHint) {
					if (this.mode == 0)
						showHint(AppData.softKeys[19], AppData.softKeys[3]);
					if (this.mode == 1 || this.mode == 2)
						showHint(AppData.softKeys[39], AppData.softKeys[0]);
				}
			}
			if (bossHealth == 2 || bossHealth == 3) {
				if (altHint) {
					if (this.mode == 0)
						showHint(AppData.softKeys[20], AppData.softKeys[12]);
					if (this.mode == 1 || this.mode == 2)
						showHint(AppData.softKeys[39], AppData.softKeys[12]);
				}
				if (!altHint) {
					if (this.mode == 0)
						showHint(AppData.softKeys[19], AppData.softKeys[12]);
					if (this.mode == 1 || this.mode == 2)
						showHint(AppData.softKeys[39], AppData.softKeys[12]);
				}
				updateButtons();
			}
			if (delayTicks2 > 0) {
				delayTicks2--;
			}
			if (cooldownR > 0) {
				cooldownR--;
			}
			// The progress flag is set before the messages are queued, so this intro shows only
			// once per save.
			if (currentMode == 0 && appData.progress.flags[17] == 0) {
				appData.progress.flags[17] = 1;
				switchTo(SubForm.message("\u3053\u3053\u3067\u306f\u65b0\u3057\u3044\u304a\u83d3\u5b50\u306e\u958b\u767a\u3092\u884c\u3044\u307e\u3059\u3002"));
				switchTo(SubForm.message("\u307e\u305a\u306f<co=0066cc>\u304a\u76bf</co>\u3092\u9078\u3073\u307e\u3059\u304c\u2026<br>\u3042\u3001\u3053\u306e\u304a\u76bf\u304c\u826f\u3055\u305d\u3046\u3067\u3059\u3002"));
			}
			if (mode == 0 && needsReset) {
				GameForm.prepareMaking();
				switchTo(SubForm.intro("\u30c0\u30df\u30fc"));
				needsReset = false;
			}
			// Rebuilds the screen for modes 1 and 2 around fixed material 12. bossHealth and
			// offsetB are set around the calls in this order.
			if ((mode == 1 || mode == 2) && needsReset) {
				bossHealth = 0;
				Sweets.getInstance().resetForNewGame();
				Sweets.getInstance().addFixedMaterial(12);
				bossHealth = 1;
				offsetB = 0;
				loadRecipe(12);
				offsetB = 1;
				// Large target, so the finish check below does not fire before the real target is
				// set.
				targetCount = 9999;
				appData.setState(8);
				if (activeFlag) {
					player.stop();
					player.moveTo(-1, -1, -1);
					player.clearActions();
					goalProgress = 0;
					gaugeValue = 0;
					endTimer = -1;
					flashLevel = 0;
					equipFlag = false;
					animFrame = 0;
					activeHumanIndex = -1;
					counterC = 0;
					previousIndexB = 0;
					gridC = -1;
					gridD = -1;
					characterIdA = 0;
					characterIdB = 0;
					characterIdC = 0;
					characterIdD = 0;
					characterIdE = 0;
					flagComboHit = false;
					activeTab = -1;
					bounceA = 0;
					bounceB = 0;
					bounceC = 0;
					bounceD = 0;
					Human.actionCount = 0;
					resetScroll();
					for (int i = 0; i < GameForm.allMaterials.size(); i++) {
						Material mm = (Material) GameForm.allMaterials.elementAt(i);
						mm.selected = false;
					}
					int c2;
					animFrame = 1;
					initSlots();
					// Values 1 to 5 map to characterIdA to characterIdE; any other value falls
					// back to character 0.
					switch (animFrame) {
					case 1:
						c2 = characterIdA;
						break;
					case 2:
						c2 = characterIdB;
						break;
					case 3:
						c2 = characterIdC;
						break;
					case 4:
						c2 = characterIdD;
						break;
					case 5:
						c2 = characterIdE;
						break;
					default:
						c2 = 0;
						break;
					}
					int iconId = iconIndex(c2);
					data.Character character = new data.Character(iconId);
					player.setCharacter(character);
					player.posX = 172.0F;
					// indexTable holds its own index, so this places the player at y = 16 + 210 =
					// 226.
					player.posY = indexTable[16] + 210;
					player.layer = 16;
					player.visible = true;
					player.frame = 0;
					player.speed = 2;
					player.resetMotion();
					player.addAction(1, 57, (int) player.posY, 150);
					player.addAction(1, 58, (int) player.posY + 1, 150);
					player.equip(equippedItems[0]);
					player.equip(equippedItems[1]);
					player.equip(equippedItems[2]);
					player.setPose(0);
					player.flipped = false;
					player.animTime = 0;
					gridC = columnX(3);
					player.refresh();
					gridX = -1;
					resetPlacement();
					positioned = false;
					GameForm.restoreTab(animCount);
					activeFlag = false;
				}
				GameForm.pendingSetup = false;
				needsReset = false;
			}
			// A pending event result replaces the whole frame, including sweets.tick and all input
			// handling.
			if (mode == 1 && flagA) {
				flagA = false;
				z2 = switchTo(SubForm.eventResult());
			} else {
				// The dialog is cleared before its result is handled, so each result is processed
				// only once.
				if (activeSubForm != null) {
					int code = activeSubForm.result; // モーダル内ボタンの入力コードを確認
					int source = activeSubForm.tag;
					activeSubForm = null;
					if (mode == 0) {
						dialogShown = false;
						if (code == 0) {
							// Tag 100 marks the return-to-shop confirm opened from the plate and
							// base lists.
							if (source == 100) {
								GameForm.setEventMode(false);
								appData.setNextForm(SubForm.shopForm);
								z2 = formManager.change(appData.mainForm);
								continue;
							}
							finished2 = false;
							Sweets.getInstance().reset();
							selectionCount = 0;
							fetchedA = false;
							comboShown = false;
							bonusShown = false;
							bossHealth = 0;
							fetchedB = false;
							giftCount = 0;
							coins = 0;
							offsetB = 0;
							scrollIndex = 0;
							selectLocked = false;
							resetJudges();
							if (menuMode != 0) resetSelection();
						}
					}
					if (mode == 1 || mode == 2) {
						if (code == 0) {
							if (source == 100) {
								z2 = formManager.change(appData.mainForm);
								continue;
							}
							// Second confirm accepted. The item count is checked before anything
							// is spent, so it is never spent below the price.
							if (dialogConfirmed) {
								if (appData.itemCount() < AppData.itemPrice(1)) {
									dialogOpen = false;
									dialogConfirmed = false;
									resetHover();
									resetDrag();
									animTick3 = 0;
									GameForm.setRewardMode(false);
									z2 = switchTo(SubForm.notice("\uff8c\uff9f\uff9a\uff90\uff71\uff81\uff79\uff6f\uff84\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u2026\u3002\u304a\u5e97\u306b\u623b\u308a\u307e\u3059\u3002"));
									continue;
								}
								appData.useItems(AppData.itemPrice(1));
								resetHover();
								resetDrag();
								dialogOpen = false;
								dialogConfirmed = false;
								flagLocked = true;
								transferCount();
								fillRandomItems();
								z2 = switchTo(SubForm.rewardForm());
								continue;
							}
							// First confirm accepted. If nothing was collected, the event ends at
							// once; otherwise a second confirm is shown.
							if (dialogOpen) {
								dialogConfirmed = true;
								if (animTick3 == 0 && commonCount == 0
										&& comboCount == 0 && fourthScore == 0) {
									dialogOpen = false;
									dialogConfirmed = false;
									resetHover();
									resetDrag();
									animTick3 = 0;
									GameForm.setEventMode(false);
									GameForm.setRewardMode(false);
									appData.endEvent();
									z2 = formManager.change(appData.mainForm);
									continue;
								}
								activeSubForm = SubForm
										.confirm("\uff8c\uff9f\uff9a\uff90\uff71\uff81\uff79\uff6f\uff84\u3092\u4f7f\u3063\u3066<br><co=FF0000>\u7372\u5f97\uff92\uff80\uff9e\uff99\u30fb\u5b9d\u7bb1\u3092\u56de\u53ce\u3057\u307e\u3059\u304b\uff1f</co>",
												"\u306f\u3044\t\u3044\u3044\u3048");
								z2 = switchTo(activeSubForm);
								continue;
							}
							clearSelection();
						} else if (source != 100) {
							// Second confirm declined: the event ends and the next form is the
							// shop.
							if (dialogConfirmed) {
								dialogConfirmed = false;
								resetHover();
								resetDrag();
								dialogOpen = false;
								animTick3 = 0;
								GameForm.returnedFromEvent = true;
								GameForm.setEventMode(false);
								GameForm.setRewardMode(false);
								appData.setNextForm(SubForm.shopForm);
								appData.endEvent();
								z2 = formManager.change(appData.mainForm);
								continue;
							}
							if (dialogOpen) {
								dialogOpen = false;
							}
						}
					}
				}
				sweets.tick();
				if (bonusTimer > 0) {
					bonusTimer--;
				}
				buttonJudgeA.evaluate();
				buttonJudgeB.evaluate();
				buttonJudgeC.evaluate();
				buttonJudgeD.evaluate();
				// While the countdown runs, key 1048576 is the only input, and it skips straight
				// to reset.
				if (Sweets.getInstance().countdown > 0) {
					if (canvas.keyDown(1048576)) {
						Sweets.getInstance().countdown = 0;
						Sweets.getInstance().reset();
					}
					z2 = true;
				} else {
					boolean extra = false;
					// mode equals currentMode at this point, so both tests read the same value.
					// Input is blocked while animating or when canProceed fails.
					if (currentMode == 1 || mode == 2) {
						extra = isAnimating;
						if (!canProceed()) {
							extra = true;
						}
					}

					if (AppData.isPressed(39) && (mode == 1 || mode == 2)) {
						dialogOpen = true;
						activeSubForm = SubForm.confirm("\u3053\u3053\u3067\uff81\uff6c\uff9a\uff9d\uff7c\uff9e\u3092\u7d42\u4e86\u3057\u307e\u3059\u304b\uff1f<br><co=FF0000>\u7372\u5f97\uff92\uff80\uff9e\uff99\u30fb\u5b9d\u7bb1\u306f\u7121\u304f\u306a\u308a\u307e\u3059</co>",
								"\u306f\u3044\t\u3044\u3044\u3048");
						z2 = switchTo(activeSubForm);
					} else {
						if (!finished2 && !extra) {
							if (baseHintTimer > 0) {
								baseHintTimer--;
								// The hint fires when the timer reaches 1, so about 34 frames
								// after being armed with timeLimit 35.
								if (baseHintTimer == 1) {
									switchTo(SubForm.message("\u3055\u3066\u6b21\u306f\u30d9\u30fc\u30b9\u3068\u306a\u308b\u6750\u6599\u3092\u9078\u3073\u307e\u3059\u304c\u3001\u307e\u305a\u306f\u30b9\u30dd\u30f3\u30b8\u30b1\u30fc\u30ad\u3092\u4f7f\u3063\u3066\u307f\u307e\u3057\u3087\u3046\u304b\u3002"));
								}
							}
							if (toppingHintTimer > 0) {
								toppingHintTimer--;
								if (toppingHintTimer == 1) {
									switchTo(SubForm.message("\u6b21\u306b\u30c8\u30c3\u30d4\u30f3\u30b0\u7d20\u6750\u3092\u4e57\u305b\u3066\u3044\u304d\u307e\u3059\u3002"));
									switchTo(SubForm.message("\u76f8\u6027\u304c\u826f\u3044\u3068\u30b3\u30f3\u30dc\u304c\u767a\u751f\u3057\u3066\u304a\u3044\u3057\u304f\u4ed5\u4e0a\u304c\u308a\u307e\u3059\u3088\u3002"));
								}
							}
							// Selection input is handled only before either fetch has happened.
							// The tutorial flags 18, 19 and 24 fire once, at 1, 2 and 3 materials.
							if ((fetchedA || fetchedB) == false) {
								if (mode == 0) {
									if (Sweets.getInstance().materials.size() == 1 && appData.progress.flags[18] == 0) {
										appData.progress.flags[18] = 1;
										baseHintTimer = timeLimit;
									}
									if (Sweets.getInstance().materials.size() == 2 && appData.progress.flags[19] == 0) {
										appData.progress.flags[19] = 1;
										toppingHintTimer = timeLimit;
									}
									if (Sweets.getInstance().materials.size() == 3 && appData.progress.flags[24] == 0) {
										appData.progress.flags[24] = 1;
										switchTo(SubForm.message("\u3044\u3044\u611f\u3058\u3067\u3059\u306d\u3002<br>\u7f6e\u3044\u305f\u6750\u6599\u306b\u3088\u308a\u3001\u53f3\u4e0b\u306e\u30ab\u30ed\u30ea\u30fc\u304c\u4e0a\u6607\u3057\u3066\u3044\u304d\u307e\u3059\u3002"));
										switchTo(SubForm.message("\u3053\u308c\u3067\u51fa\u6765\u4e0a\u304c\u308a\u3001\u3068\u3044\u3046\u6642\u306f\u53f3\u30bd\u30d5\u30c8\u30ad\u30fc\u306e\uff62<co=0066cc>\u5b8c\u6210</co>\uff63\u3092\u62bc\u3057\u307e\u3057\u3087\u3046\u3002"));
									}
								}

								// 決定
								if (bossHealth != 4 && (canvas.keyDown(1048576) || canvas.keyUp(2048))
										&& baseHintTimer <= 0 && toppingHintTimer <= 0 && selectLocked == false) {
									// These are separate ifs. The topping check runs before the
									// base block because the base block can advance bossHealth
									// from 1 to 2, and the same press must not also pick a
									// topping.
									if (bossHealth == 0
											&& scrollIndex + countA < GameForm.plateList.size()) {
										startMaking();
									}
									// In mode 0, a category 3 topping is refused while the first
									// material is category 2. The rest of the frame is skipped.
									if (bossHealth == 2
											&& scrollIndex + countB < GameForm.toppingList.size()) {
										// 先頭の素材が2のとき、3の素材は乗せられない
										if (mode == 0 && Sweets.getInstance().materials.size() > 0
												&& ((Material) Sweets.getInstance().materials.elementAt(0)).category == 2
												&& ((Material) GameForm.toppingList.elementAt(scrollIndex + countB)).category == 3) {
											z2 = true;
											continue;
										}
										startMaking();
									}
									// baseChosen becomes true even when the cursor is past the end
									// of baseList. bossHealth advances only while canNavigate is
									// set.
									if (bossHealth == 1 && baseChosen == false) {
										if (scrollIndex + countC < GameForm.baseList.size()) {
											if (mode == 0) {
												// 先頭の素材が2のとき、3の素材は乗せられない
												if (Sweets.getInstance().materials.size() > 0
														&& ((Material) Sweets.getInstance().materials.elementAt(0)).category == 2
														&& ((Material) GameForm.baseList.elementAt(scrollIndex + countC)).category == 3) {
													z2 = true;
													continue;
												}
												int bg = Material.lookupIndex(((Material) GameForm.baseList.elementAt(scrollIndex + countC)).id);
												if (bg != -1) {
													GameForm.markTrend(bg);
												}
											}
											startMaking();
										}
										if (canNavigate) {
											bossHealth++;
										}
										baseChosen = true;
									}
									// Picking from placedList so that only one material remains
									// sends the screen back to the base list and marks the base as
									// reselected.
									if (bossHealth == 3 && scrollIndex + countD < GameForm.placedList.size()) {
										startMaking();
										if (Sweets.getInstance().materials.size() == 1) {
											bossHealth = 1;
											baseReselected = true;
										}
									}
									// Highlight the pick for 20 frames.
									selectFlash = 20;
								}
							}
							if (bossHealth == 0)
								listSize = GameForm.plateList.size();
							if (bossHealth == 2)
								listSize = GameForm.toppingList.size();
							if (bossHealth == 1)
								listSize = GameForm.baseList.size();
							if (bossHealth == 3)
								listSize = GameForm.placedList.size();

							// Clamp first, then fix the empty case; on an empty list the clamp
							// alone would give -1.
							if (scrollIndex >= listSize)
								scrollIndex = listSize - 1;

							if (listSize == 0)
								scrollIndex = 0;

							// Key 524288 moves the cursor down the window, then scrolls the
							// window. With 10 plates the offset grows to 4, showing entries 4 to
							// 9; the next press gives 6 + 5 > 10 and wraps to the top.
							if (canvas.keyPressed(524288)) {
								if (bossHealth == 0) {
									int k = GameForm.plateList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == k)
										countA++;
									else
										scrollIndex++;
									int k2 = GameForm.plateList.size();
									if (k2 > 6)
										k2 = 6;
									if (k2 + countA > listSize) {
										scrollIndex = 0;
										countA = 0;
									}
								} else if (bossHealth == 2) {
									int k = GameForm.toppingList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == k)
										countB++;
									else
										scrollIndex++;
									int k2 = GameForm.toppingList.size();
									if (k2 > 6)
										k2 = 6;
									if (k2 + countB > listSize) {
										scrollIndex = 0;
										countB = 0;
									}
									animFrame3 = 0;
								} else if (bossHealth == 1) {
									int k = GameForm.baseList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == k)
										countC++;
									else
										scrollIndex++;
									int k2 = GameForm.baseList.size();
									if (k2 > 6)
										k2 = 6;
									if (k2 + countC > listSize) {
										scrollIndex = 0;
										countC = 0;
									}
									animFrame3 = 0;
								} else if (bossHealth == 3) {
									int k = GameForm.placedList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == k)
										countD++;
									else
										scrollIndex++;
									int k2 = GameForm.placedList.size();
									if (k2 > 6)
										k2 = 6;
									if (k2 + countD > listSize) {
										scrollIndex = 0;
										countD = 0;
									}
									animFrame3 = 0;
								}
							}
							// Key 131072 moves the other way. Passing the top wraps to the last
							// entry: with 10 entries the row is 5 and the offset 4; with 3 entries
							// the row is 2 and the offset 0.
							if (canvas.keyPressed(131072)) {
								if (bossHealth == 0) {
									int k = GameForm.plateList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == 0)
										countA--;
									else
										scrollIndex--;
									if (countA < 0) {
										countA = 0;
										scrollIndex = k;
										countA = GameForm.plateList.size() - 6;
										if (countA < 0) countA = 0;
									}
								} else if (bossHealth == 2) {
									int k = GameForm.toppingList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == 0)
										countB--;
									else
										scrollIndex--;
									if (countB < 0) {
										countB = 0;
										scrollIndex = k;
										countB = GameForm.toppingList.size() - 6;
										if (countB < 0) countB = 0;
									}
									animFrame3 = 0;
								} else if (bossHealth == 1) {
									int k = GameForm.baseList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == 0)
										countC--;
									else
										scrollIndex--;
									if (countC < 0) {
										countC = 0;
										scrollIndex = k;
										countC = GameForm.baseList.size() - 6;
										if (countC < 0) countC = 0;
									}
									animFrame3 = 0;
								} else if (bossHealth == 3) {
									int k = GameForm.placedList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == 0)
										countD--;
									else
										scrollIndex--;
									if (countD < 0) {
										countD = 0;
										scrollIndex = k;
										countD = GameForm.placedList.size() - 6;
										if (countD < 0) countD = 0;
									}
									animFrame3 = 0;
								}
							}
							// Plays a preview pose only when the highlighted index changes and the
							// player is not busy. Each list keeps a previous/current index pair.
							if (finished) {
								// A change of list clears all remembered indices, so the first
								// entry of the new list always previews.
								anchorSlot = focusSlot;
								focusSlot = bossHealth;
								if (anchorSlot != focusSlot) {
									draggedSlot = -1;
									targetSlot = -1;
									dragSlot = -1;
									dragIndex = -1;
									fourthSlot = -1;
									pendingSlot = -1;
								}
								if (bossHealth == 1) {
									draggedSlot = targetSlot;
									targetSlot = countC + scrollIndex;
									if (draggedSlot != targetSlot
											&& player.isBusy() == false
											&& GameForm.baseList.size() > 0
											&& countC + scrollIndex < GameForm.baseList.size()) {
										int sl = player.poseFor((Material) GameForm.baseList
												.elementAt(countC + scrollIndex));
										player.playPose(sl);
										player.heldMaterial = ((Material) GameForm.baseList
												.elementAt(countC + scrollIndex)).id;
									}
								} else if (bossHealth == 2) {
									dragSlot = dragIndex;
									dragIndex = countB + scrollIndex;
									if (dragSlot != dragIndex
											&& player.isBusy() == false
											&& GameForm.toppingList.size() > 0
											&& countB + scrollIndex < GameForm.toppingList.size()) {
										int sl = player.poseFor((Material) GameForm.toppingList
												.elementAt(countB + scrollIndex));
										player.playPose(sl);
										player.heldMaterial = ((Material) GameForm.toppingList
												.elementAt(countB + scrollIndex)).id;
									}
								} else if (bossHealth == 3) {
									fourthSlot = pendingSlot;
									pendingSlot = countD + scrollIndex;
									if (fourthSlot != pendingSlot
											&& player.isBusy() == false
											&& GameForm.placedList.size() > 0
											&& countD + scrollIndex < GameForm.placedList.size()) {
										int sl = player.poseFor((Material) GameForm.placedList
												.elementAt(countD + scrollIndex));
										player.playPose(sl);
										player.heldMaterial = ((Material) GameForm.placedList
												.elementAt(countD + scrollIndex)).id;
									}
								}
							}
							// ページ送り
							if (Sweets.getInstance().materials.size() != 0 && bossHealth != 4 && canNavigate) {
								// After a base is chosen, keys 262144 and 65536 toggle between the
								// topping list and the placed list. From 0 or 1 they go to 3.
								if (baseChosen) {
									if (canvas.keyPressed(262144) || canvas.keyPressed(65536)) {
										if (bossHealth == 3) {
											bossHealth = 2;
										} else {
											bossHealth = 3;
										}
										scrollIndex = 0;
										pageOffset = 0;
										animFrame3 = 0;
										accelerationY = 0.0;
									}
								} else if (GameForm.hasFlag(39) && baseReselected == false
										&& Sweets.getInstance().materials.size() <= 1
										&& (canvas.keyPressed(262144) || canvas.keyPressed(65536))) {
									// Before a base is chosen, the toggle between the base list
									// and the placed list needs flag 39, at most one material, and
									// no earlier reselection.
									if (bossHealth == 1) {
										bossHealth = 3;
									} else {
										bossHealth = 1;
									}
								}
							}

							if (AppData.isPressed(8)) {
								z2 = switchTo(SubForm.finishForm("\u30c0\u30df\u30fc"));
								continue;
							}
							if (AppData.isPressed(12)) {
								if (mode == 0) {
									z2 = switchTo(SubForm.finishForm("\u30c0\u30df\u30fc"));
									continue;
								}
								if (mode == 1 || mode == 2) {
									activeSubForm = SubForm.confirm("\u3053\u306e\u304a\u83d3\u5b50\u3092\u63d0\u4f9b\u3057\u307e\u3059\u304b\uff1f",
											"\u306f\u3044\t\u3044\u3044\u3048"); // 提供モーダル
									z2 = switchTo(activeSubForm);
									continue;
								}
							}
							if (bossHealth == 0 || bossHealth == 1) {
								if (AppData.isPressed(3)) {
									activeSubForm = SubForm.confirm(
											"\u304a\u5e97\u306b\u623b\u308a\u307e\u3059\u304b\uff1f<br><co=FF0000>\u5275\u4f5c\uff8e\uff9f\uff72\uff9d\uff84\u306f\u623b\u308a\u307e\u305b\u3093</co>",
											"\u306f\u3044\t\u3044\u3044\u3048");
									// Tag 100 routes the accepted answer to the shop in the dialog
									// handling above.
									activeSubForm.tag = 100;
									z2 = switchTo(activeSubForm);
									continue;
								}
							}
							if (AppData.isPressed(14)) {
								z2 = formManager.change(appData.mainForm);
								continue;
							}
							if (AppData.isPressed(15)) {
								z2 = switchTo(SubForm.effectHelp()); // 効果説明
								continue;
							}
							if (bossHealth != 0 && bossHealth != 1) {
								if (AppData.isPressed(19)) {
									altHint = true;
									showHint(AppData.softKeys[20], AppData.softKeys[12]);
								}
								if (AppData.isPressed(20)) {
									altHint = false;
									showHint(AppData.softKeys[19], AppData.softKeys[12]);
								}
							} else {
								if (AppData.isPressed(19)) {
									altHint = true;
									showHint(AppData.softKeys[20], AppData.softKeys[3]);
								}
								if (AppData.isPressed(20)) {
									altHint = false;
									showHint(AppData.softKeys[19], AppData.softKeys[3]);
								}
							}
							updateButtons();
						}
						if (bossHealth == 4) { // 登場人物
							if (canvas.keyPressed(131072) && characterLocked == false && savedMapIndex == -1) {
								characterIndex--;
								if (characterIndex < 0) {
									characterIndex = GameForm.characterCount() - 1;
								}
							}
							if (canvas.keyPressed(524288) && characterLocked == false && savedMapIndex == -1) {
								characterIndex++;
								if (characterIndex > GameForm.characterCount() - 1) {
									characterIndex = 0;
								}
							}
							canvas.keyDown(1048576);
							characterIndex = SubForm.selectedIndex;
							// The countdown stops at 0. Keys need -1, so they stay off once the
							// countdown has run out.
							if (savedMapIndex > 0) {
								savedMapIndex--;
								if (savedMapIndex == 22) {
									// characterSlots values are 1-based indexes into humans.
									Human g = (Human) GameForm.humans.elementAt(GameForm.characterSlots[characterIndex] - 1);
									switchTo(SubForm.confirm(g.speech, g.replies()));
								}
								if (savedMapIndex == 8) {
									cookingStarted = true;
								}
							}
							if (cookingStarted) cookStep(characterIndex);
						}
						if (GameForm.exitRequested) {
							GameForm.exitScene();
							z2 = formManager.change(appData.mainForm);
						} else {
							// bufferPos counts down to 1. At 1, a material with an effect of type
							// 1 keeps it at 2, so finishing waits until no such effect is left.
							if (bufferPos > 0) {
								bufferPos--;
								if (bufferPos == 1) {
									for (int i = 0; i < Sweets.getInstance().materials.size(); i++) {
										for (int j = 0; j < ((Material) Sweets.getInstance().materials
												.elementAt(i)).effects.size(); j++) {
											if (((Effect) ((Material) Sweets.getInstance().materials
													.elementAt(i)).effects.elementAt(j)).type == 1) {
												bufferPos = 2;
												break;
											}
										}
									}
								}
								// Starts a 30-frame hold the first time through, then keeps
								// holding until blinkCounter is down to 1.
								if (bufferPos == 1) {
									if (blinkCounter == -1) {
										blinkCounter = 30;
										bufferPos = 2;
									} else if (blinkCounter > 1) {
										blinkCounter--;
										bufferPos = 2;
									}
									comboShown = false;
									bonusShown = false;
								}
								// Finalize. blinkCounter goes back to -1 so the next finish waits
								// again.
								if (bufferPos == 1) {
									blinkCounter = -1;
									finished2 = true;
									comboStep = 0;
									Sweets.getInstance().updateBloom();
									Sweets.getInstance().updateName(false);
									appData.showToast(localizeWithArg(
											"<0>\u3092\uff9a\uff7c\uff8b\uff9f\u306b\u8ffd\u52a0", Sweets.getInstance().title), 80);

									AppData.getInstance();
									int d3 = AppData.randomInt(5);
									int point;
									AppData instance = AppData.getInstance();
									String str = "";
									int x1 = Sweets.getInstance().storedX;
									int y1 = Sweets.getInstance().storedY;
									int z1 = Sweets.getInstance().storedZ;

									// 最も高い評価値とその種類を選ぶ
									int key1 = x1;
									// On a tie, the earlier value wins: x over y, y over z. For
									// example x 300, y 300, z 250 gives kind 0 with value 300, the
									// middle tier.
									if (y1 > key1) {
										key1 = y1;
										point = 1;
									} else point = 0;
									if (z1 > key1) {
										key1 = z1;
										point = 2;
									}
									// Three tiers per kind: at least 600, at least 300, and below
									// 300.
									if (point == 0) {
										if (key1 >= 600) str = "\u306f\u3063\u2026\u3046\u3063\u3068\u308a\u3057\u3066\u3057\u307e\u3044\u307e\u3057\u305f\u3002";
										else if (key1 >= 300) str = "\u898b\u6804\u3048\u304c\u7d20\u6674\u3089\u3057\u3044\u3067\u3059\u306d!!";
										else str = "\u306a\u304b\u306a\u304b\u306e\u3044\u3044\u611f\u3058\u3067\u3059\u306d\u3002";
									}
									if (point == 1) {
										if (key1 >= 600) str = "\u3053\u308c\u306f\u3088\u3060\u308c\u304c\u6b62\u307e\u308a\u307e\u305b\u3093!!\u65e9\u304f\u98df\u3079\u305f\u3044\u3067\u3059\u3002";
										else if (key1 >= 300) str = "\u3068\u3066\u3082\u304a\u3044\u3057\u305d\u3046\u3067\u3059\u306d!!";
										else str = "\u304a\u3044\u3057\u305d\u3046\u3067\u3059\u306d\u3002";
									}
									if (point == 2) {
										if (key1 >= 600) str = "\u307b\u3045\u2026\u82b3\u9187\u306a\u9999\u308a\u3067\u3059\u306d!!";
										else if (key1 >= 300) str = "\u3075\u3093\u308f\u308a\u512a\u3057\u3044\u9999\u308a\u2026!!";
										else str = "\u7518\u3044\u5302\u3044\u304c\u3057\u307e\u3059\u3002";
									}

									str = Language.b(str);
									if (instance.progress.flags[23] == 0) {
										instance.progress.flags[23] = 1;
										if (d3 == 0)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										if (d3 == 1)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										if (d3 == 2)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										if (d3 == 3)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										if (d3 == 4)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										z2 = switchTo(SubForm.tasting("\u3067\u306f\u3001\u8a66\u98df\u4f1a\u3092\u958b\u3044\u3066\u304a\u5ba2\u3055\u3093\u306e<co=0066cc>\u4eba\u6c17</co>\u3092\u898b\u3066\u307f\u307e\u3057\u3087\u3046\u3002<br>\u7dca\u5f35\u306e\u3072\u3068\u6642\u3067\u3059\u2026"));
									} else {
										if (d3 == 0)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										if (d3 == 1)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										if (d3 == 2)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										if (d3 == 3)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										if (d3 == 4)
											switchTo(SubForm.message(str + "<br>"
													+ localizeWithArg("\uff62<co=0066cc><0></co>\uff63\u3068\u540d\u3065\u3051\u307e\u3057\u3087\u3046!!",
															Sweets.getInstance().title)));
										z2 = switchTo(SubForm.tasting("\u3067\u306f\u3001\u8a66\u98df\u4f1a\u3092\u958b\u3044\u3066\u304a\u5ba2\u3055\u3093\u306e<co=0066cc>\u4eba\u6c17</co>\u3092\u898b\u3066\u307f\u307e\u3057\u3087\u3046\u3002<br>\u7dca\u5f35\u306e\u3072\u3068\u6642\u3067\u3059\u2026"));
									}
									continue;
								}
							}
							// flashAlpha holds at 20 while flashTimer is at least 20, then falls
							// by 2 per frame, reaching 0 after 10 frames.
							if (flashTimer < 20) {
								flashAlpha -= 2;
								if (flashAlpha < 0)
									flashAlpha = 0;
							} else
								flashAlpha = 20;
							if (flashTimer > 0)
								flashTimer--;

							// && binds before ||, so in mode 1 the finish check runs whenever
							// elapsedCount >= targetCount, regardless of finishTriggered.
							if (targetCount == elapsedCount && targetCount != 0
									&& finishTriggered == 0 || (mode == 1 && elapsedCount >= targetCount)) {
								int b2 = 1;
								for (int i = 0; i < Sweets.getInstance().materials.size(); i++) {
									Material m = (Material) Sweets.getInstance().materials
											.elementAt(i);
									if (!m.settled)
										b2 = 2;
								}
								// Finishing waits until every material has settled.
								if (b2 == 1) {
									if (finishDelay > 0) {
										finishDelay--;
										if (mode == 0) {
											if (finishDelay == 1) {
												finishTriggered = 1;
												finished2 = true;
												comboStep = 0;
												Sweets.getInstance().updateLimit();
												altHint = false;
											}
										} else if ((mode == 1 || mode == 2) && finishDelay == 1) {
											finishTriggered = 1;
											finished2 = true;
											comboStep = 0;
											Sweets.getInstance().updateLimit();
											altHint = false;
										}
									} else if (finishDelay == 0) {
										// Arms a 30-frame delay. The finish fires when it counts
										// down to 1, 29 frames later.
										finishDelay = 30;
									}
								}
							}

							tickCounter();
							updateLock();
							// An exception from the assistant is printed and the frame continues.
							if (assistantHuman.visible) {
								try {
									assistantHuman.update();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							if (animEnd > 0) {
								animEnd--;
								if (animEnd < 0)
									animEnd = 0;
							}
							if (trendHintTimer > 0) {
								trendHintTimer--;
								// hintShown[15] keeps this hint to a single showing.
								if (trendHintTimer == 1 && !GameForm.hintShown[15]) {
									switchTo(SubForm.message("\u3042\u3001\u6d41\u884c\u306e\u98df\u6750\u304c\u3042\u308a\u307e\u3059\u306d\u3002\u4eca\u306e\u6642\u671f\u306b\u4eba\u6c17\u304c\u9ad8\u307e\u308b\u98df\u6750\u3067\u3059\u3088\u3002"));
									GameForm.hintShown[15] = true;
								}
							}
							// Starting from 1, bounceB adds 1 + 2 + ... + 20 = 210 to bounceA,
							// then hands over to bounceD at 11.
							if (bounceB > 0) {
								bounceA += bounceB;
								bounceB++;
								if (bounceB > 20) {
									bounceB = 0;
									bounceD = 11;
								}
							} else if (bounceD > 0) {
								// bounceD adds 11 + 10 + ... + 1 = 66 to bounceC, then resets the
								// player pose.
								bounceC += bounceD;
								bounceD--;
								if (bounceD <= 0) {
									bounceD = 0;
									player.resetMotion();
									player.setPose(31);
									player.animTime = 0;
									// A value other than -1 keeps loopCount from being reset at
									// the top of the loop.
									activeHumanIndex = 0;
								}
							}
							if (mode == 1 || mode == 2) updateGame();
							updateMomentum();
							if (bubbleTimer > 0) {
								bubbleTimer--;
							}
							if (effectTimer > 0)
								effectTimer--;
							checkTabChange();
							z2 = true;
						}
					}
				}
			}
		}
		return z2;
	}

}
