package form;

import data.Judge;
import data.Material;
import data.Sweets;
import game.Human;
import java.util.Random;
import java.util.Vector;
import ralrarex.android.ui.Graphics;
import main.AppData;
import data.Effect;
import java.io.IOException;
import ralrarex.android.util.Language;
import ralrarex.android.util.StringUtil;
import data.Dendou;
import ralrarex.android.ui.Image;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Font;
import surface.GameView;
import data.Character;
import ralrarex.android.graph.Graph;
import ralrarex.android.ui.TextFormat;
import ralrarex.android.ui.TextLayout;
import data.ComboPopup;
import android.graphics.Bitmap;
import data.Shelf;
import ralrarex.android.ui.ResourceManager;
import ralrarex.android.ui.Seb;
import ralrarex.android.surface.TouchComponent;
import ralrarex.android.surface.TouchEvent;
import ralrarex.android.ui.Canvas;

/**
 * Most of this form's state is held in static fields, which outlive any one instance, so update()
 * has to reset each of them or values from the last visit carry over.
 */
// Per-frame update logic of the sweets making screen: timers, effect animation,
// material selection, dialogs and navigation.
/**
 * ネタ選択フォーム.
 */
public class MakingForm extends MyFormBase
{
	/**
	 * Countdown used on the character gameView. Cursor keys only act while it is -1. A positive
	 * value is decremented each frame, firing the speech dialog at 22 and cooking at 8.
	 */
    public static int savedMapIndex;
    /**
     * Cursor row inside the visible window of the active list. The material under the cursor is
     * element scrollIndex plus that list's offset: countA for plates, toppingOffset, baseOffset or
     * placedOffset. clampScroll shifts it by the number of rows scrolled, and the key and touch
     * handlers clamp it to the list.
     */
    public static int scrollIndex;
// ---- UI/state ----
    public static int activeList;
    /**
     * update() fills this with Sweets.getInstance(), so paint and updateGame draw and test the
     * same object that startMaking changes through the getter. It is null until update() has run.
     */
    public static Sweets sweets;
    /**
     * giftCount and coins are zeroed by update() and when a mode 0 dialog returns result 0. paint
     * draws coins under the stack in mode 0.
     */
    public static int giftCount;
    public static int coins;
    public static int slotIndex;
    /**
     * Set to idleTimerLength, which is 4, after every pick and after a placed material lands from
     * counterR.
     */
    public static int nextStep;
    /**
     * Offset of the plate list, the counterpart of toppingOffset for activeList 0.
     */
    public static int countA;
    /**
     * toppingOffset, baseOffset and placedOffset give the first element of the window shown for
     * lists 2, 1 and 3. The cursor keys raise one when scrollIndex sits on the last row, and reset
     * both to 0 once the window would run past the end of the list. checkTabChange and update()
     * zero all three.
     */
    public static int toppingOffset;
    public static int baseOffset;
    public static int placedOffset;
    /**
     * Set once the sweets is complete, either by the finish delay or by bufferPos reaching 1.
     * While it holds, list input stops, the selected row loses its 6-pixel shift and the pager. In
     * mode 0, once every material is ready, it opens the staff selection.
     */
    public static boolean finished2;
    public static int comboStep;
    /**
     * Latches in modes 1 and 2 on the frame the shop goes idle with a finished sweets. This makes
     * clearSelection and the start of serving run once. Each new customer clears it again.
     */
    public static boolean flagComboHit;
    /**
     * startMaking raises fetchedA after each accepted pick. Only update() and a result-0 mode 0
     * dialog clear it. While fetchedA or fetchedB holds, select takes no further pick and the
     * selected row keeps no highlight or shift.
     */
    public static boolean fetchedA;
    /**
     * updateLock recomputes this each frame. It is true while any ingredient is not ready, while
     * any combo popup is visible, or while animEnd is still counting.
     */
    public static boolean fetchedB;
    /**
     * When this is set in mode 1, the next processInput pass clears it and switches to the event
     * result form instead of handling input.
     */
    public static boolean flagA = false;
    /**
     * paint rebuilds this while drawing lists 1 and 2. It is set when the selected row is a kind-3
     * material over a sweets whose first ingredient is kind 2, and drawHint then shows its label.
     */
    public static boolean flagB = false;
    /**
     * Each threshold row has exactly five ascending entries, so valid indices are 0 to 4. Cash
     * rows C, D and E keep the same length and ordering.
     */
    // ---- price tables by category and grade ----
    public static final int[] thresholdsA = new int[]{200, 220, 250, 270, 300};
    /**
     * These rows, with thresholdsA above them, are the goal tables that applyCategoryPrice reads.
     * countEz 1 to 5 picks the row and the customer number animFrame 1 to 5 picks the entry. For
     * example, countEz 3 with the second customer gives cashThresholdsC[1], a goal of 250 out of
     * the 396 the gauge holds.
     */
    public static final int[] thresholdsB = new int[]{220, 240, 260, 300, 330};
    public static final int[] cashThresholdsC = new int[]{220, 250, 280, 330, 350};
    public static final int[] cashThresholdsD = new int[]{260, 280, 300, 340, 360};
    public static final int[] cashThresholdsE = new int[]{300, 320, 340, 350, 360};
    /**
     * Every pick sets this to 40, and processInput counts it down in modes 1 and 2. While it is
     * above zero the shop does not count as idle, so serving cannot start right after a pick.
     */
    public static int cooldown = 0;
    /**
     * Raised on every frame that the satisfied customer is not acting, and cleared by resetTurn.
     * While set, paint draws the sliding stack header as settled without checking the ingredients.
     */
    public static boolean confirmPending = false;
    /**
     * This is the number of list rows on gameView. clampScroll and getListHeight both use it, so a
     * change here moves the scroll limit and the list height together.
     */
    public static int visibleRows = 5;
    /**
     * setDone raises this. On the next processInput pass the touch scroll moves to -(pageOffset *
     * 23) pixels and the flag is cleared.
     */
    static boolean flagHidden = false;
    public static boolean flagLocked = false;
    /**
     * Each entry equals its own index, so indexTable[16] adds 16 pixels and indexTable[4] adds 4.
     * The layout reads its vertical offsets through this table; for example, the first customer is
     * placed at y indexTable[16] + 210, which is 226.
     */
    public static final int[] indexTable = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    /**
     * cursorPos, hoverIndex and hoverSlot record what updateGame's result check decided. 1 carries
     * the customer number and count, 2 means every customer is satisfied, 3 means the orders ran
     * out, and 4 carries the gauge and goal when the goal was missed while orders remain.
     */
    public static int cursorPos = 0;
    public static int hoverIndex = -1;
    public static int hoverSlot = -1;
    /**
     * dragSlot and dragIndex are the previous and current topping index for the pose preview in
     * processInput; the customer plays a new pose only when the two differ. fourthSlot and
     * pendingSlot do the same for the placed list, and draggedSlot and targetSlot for bases.
     */
    public static int dragSlot = -1;
    public static int dragIndex = -1;
    public static int fourthSlot = -1;
    public static int pendingSlot = -1;
    public static int draggedSlot = -1;
    public static int targetSlot = -1;
	/**
	 * Previous and current activeList, compared each frame so the preview indices below reset when
	 * the list changes.
	 */
    public static int anchorSlot = -1;
    /**
     * All six preview indices go back to -1 when anchorSlot and focusSlot differ, so a list switch
     * never compares indices taken from two lists.
     */
    public static int focusSlot = -1;
    /**
     * countK and countL are the list seen on the previous frame and on this one, as used by
     * checkTabChange. countG to countJ are only ever zeroed, by update().
     */
    public static int countG = 0;
    public static int countH = 0;
    public static int countI = 0;
    public static int countJ = 0;
    public static int countK = 0;
    public static int countL = 0;
    /**
     * Built together with the class, so getInstance() returns this same form every time.
     */
    private static final MakingForm instance = new MakingForm();
    /**
     * Gates the pose preview in processInput that plays a pose for the material under the cursor.
     * isReady clears it when the form is left.
     */
    public static boolean finished = false;
    public static boolean flagN = false;
    /**
     * In mode 2, the seconds left for the material in currentMaterial. updateGame subtracts the
     * whole seconds that have passed; at zero the material moves into its list,
     * GameForm.prepareNext runs, and the count starts again at 20. drawMaterialName shows it.
     */
    public static int rowHeight = 20;
    /**
     * Seconds left of a mode 2 round. update() sets 999 in the easy hall challenge and 120
     * otherwise, and each customer satisfied in mode 2 adds 3. At zero or below, updateGame ends
     * the round with a time-up message.
     */
    public static int blinkPeriod = 120;
    /**
     * The material on offer in mode 2; kind 0 means none is on offer. When its time runs out,
     * category 1 goes to baseList, category 2 to toppingList, and any other category to neither.
     */
    public static Material currentMaterial = new Material();
    /**
     * Tally raised when a kind-3 falling effect lands: by 1 for variant 1 and by 2 for variant 2.
     * drawCounters2 shows it as three digits, and resetCounterToGame hands it to
     * GameForm.transferValue before the prize is rolled.
     */
    public static int animTick3 = 0;
    /**
     * commonCount, comboCount and fourthScore count landed effects of kinds 5, 6 and 7.
     * fillRandomItems rolls one prize of tier 0, 1 or 2 for each count.
     */
    public static int commonCount = 0;
    public static int comboCount = 0;
    public static int fourthScore = 0;
    public static boolean flagAb = false;
    /**
     * The gauge value the current customer needs, set by applyCategoryPrice; 5 when
     * GameForm.testMode is on.
     */
    public static int goalProgress = 0;
    /**
     * The current customer's gauge, from 0 to 396. addProgress raises it and caps it at 396.
     * Reaching goalProgress satisfies the customer, and reaching 396 triggers the full-gauge
     * reward once.
     */
    public static int gaugeValue = 0;
    /**
     * Exit timer of the satisfied customer. It is -1 while idle, becomes 1 when the exit is
     * scheduled, and then rises by one per updateGame frame. At 80 it jumps to 100 and the
     * customer walks out; once the customer is above y -20 it goes back to -1 and the next
     * customer enters.
     */
    public static int endTimer = -1;
    /**
     * addProgress sets this to 3 and each frame lowers it by one. While it is positive, the gauge
     * shakes and brightens by 30 per level, and drawSlotSelector blends its flash more strongly.
     */
    public static int flashLevel = 0;
    /**
     * Set once the satisfied customer's exit has been scheduled, so the goal-reached branch of
     * updateGame stops for that customer. It is cleared when the next customer enters.
     */
    public static boolean equipFlag = false;
// ---- slot state ----
    public static int[] equippedItems = new int[4];
    /**
     * equippedItems, slot1, buttonStates, slot3 and lastEquippedItems hold four item ids for
     * customers 1 to 5, in that order. initSlots fills the arrays in use through rollSlots and
     * leaves -1 in the others. The first customer is equipped with three items; customers 2 to 5
     * order 3, 2, 2 and 1 items.
     */
    public static int[] slot1 = new int[4];
    public static int[] buttonStates = new int[4];
    public static int[] slot3 = new int[4];
    public static int[] lastEquippedItems = new int[4];
    /**
     * characterIdA to characterIdE are the ring positions, 0 to 11, of customers 1 to 5 as rolled
     * by initSlots, or -1 when unused. iconForIndex turns a position into a character id, and
     * drawSlots shows the current customer's.
     */
    public static int characterIdA = -1;
    public static int characterIdB = -1;
    public static int characterIdC = -1;
    public static int characterIdD = -1;
    public static int characterIdE = -1;
    /**
     * update() raises this. In modes 1 and 2, the first needsReset frame does the full setup of
     * the first customer only while it holds, then clears it.
     */
    public static boolean activeFlag = false;
    /**
     * The 1-based number of the customer being served. Each departure raises it until it equals
     * animCount, the number of customers set through setLastSelected.
     */
    public static int animFrame = 0;
    public static int animCount = 0;
    /**
     * Countdown to the result check. It is set to 110 once the customer has stood in state 19 for
     * more than 100 frames with no effect still falling, and the check runs when it reaches 0.
     */
    public static int activeTab = -1;
    /**
     * Customers satisfied in mode 2. Each satisfaction scores animStart * 5, the full gauge scores
     * animStart * 10, and countR grows with animStart.
     */
    public static int animStart = 0;
    /**
     * Set to 36 after each pick and lowered by one per frame; updateLock keeps fetchedB raised
     * until it reaches 0.
     */
    public static int animEnd = 0;
    /**
     * True while a finished sweets is being served. resetTurn raises it and starts the slide.
     * While it holds, isBusy is true, picks and touch scrolling stop, and the mode 2 clock does
     * not run.
     */
    public static boolean isAnimating = false;
    /**
     * -1 while no customer is tasting. It is set to 0 when the serving slide ends and then rises
     * by one per updateGame frame. The head effects start at 40, 101, 162 and 223, and while it is
     * above 0 a touch-down raises loopCount to 2.
     */
    public static int activeHumanIndex = -1;
    public static String statusText = "";
    /**
     * While this is positive, drawEffects2 draws the discovery effect and tickCounter lowers it by
     * one per frame. The tutorial message shows once it is down to 1.
     */
    public static int delayTicks = 0;
    /**
     * Set to 3 when a placed-list material is picked. processInput lowers it each frame and adds
     * the material to the sweets when it reaches 0. While it is positive, startMaking ignores
     * further picks.
     */
    public static int counterR = 0;
    /**
     * Index in placedList of the pick waiting on counterR.
     */
    public static int savedIndex = 0;
    /**
     * Frames since the placed material landed. It is held at 1 while counterR runs, then counts up
     * and resets after 30. paint shows the reaction balloon only while it is between 4 and 17.
     */
    public static int comboCount2 = 0;
    /**
     * Catalogue id of the last placed-list pick; paint maps it to a balloon frame.
     */
    public static int iconCode = 0;
    public static boolean flagAV = false;
    /**
     * Set to 4 when a placed material with id 31, 32, 33 or 76 lands, then lowered by one per
     * frame.
     */
    public static int bonusTimer = 0;
    /**
     * drawCurrentHuman draws it while savedMapIndex is 0 or more, and processInput updates it
     * while it is visible.
     */
    public static Human assistantHuman = new Human();
    public static int countBb = 0;
    public static int countBc = 0;
    public static boolean flagBe = false;
    /**
     * Copied into nextStep after every pick.
     */
    public static int idleTimerLength = 4;
    /**
     * drawCounters draws only while this is positive. processInput lowers it, and startMaking sets
     * it to 0.
     */
    public static int delayTicks2 = 0;
    public static int slotRight = 0;
    public static int slotTop = 0;
    /**
     * ingredientCountA, counter and ingredientCountC are drawn by drawCounters in the rows at 193,
     * 208 and 223. A change from the last drawn value lifts that row by one pixel for two frames.
     */
    public static int ingredientCountA = 0;
    public static int counter = 0;
    public static int ingredientCountC = 0;
    /**
     * Sixteen recipe values. loadRecipe writes the first six to nine of them, and update() zeroes
     * all of them.
     */
    public static int[] bufferInts = new int[16];
    public static String bufferText = "";
    /**
     * Frames until the sweets finishes after cooking. cookStep sets 30 and processInput counts
     * down. When it reaches 1, it is pushed back to 2 while any ingredient still carries a kind-1
     * effect or blinkCounter is still counting; otherwise the sweets finishes.
     */
    public static int bufferPos = 0;
    public static boolean flagBu = false;
    /**
     * -1 while idle. The first finish attempt sets it to 30, and it then counts down to 1, so the
     * finish waits that many frames before it completes.
     */
    public static int blinkCounter = 0;
    public static int levelOne = 1;
    public static int levelTwo = 2;
    public static int levelThree = 2;
    public static int levelFour = 2;
    public static int levelFive = 2;
    public static int offsetB = 0;
    public static int frameCounter = 0;
    public static int penaltyC = 0;
    public static boolean flagBE = false;
    public static int maxTime = 500;
    public static boolean flagBK = false;
    /**
     * The base and topping hint timers start from this value. Their message shows when the timer
     * reaches 1, and the select key is ignored until the timer is back to 0.
     */
    public static int timeLimit = 35;
    /**
     * The customer in modes 1 and 2; update() replaces it with a new Human on each visit.
     */
    public static Human player = new Human();
    /**
     * Four button judges, each evaluated once per processInput pass; resetJudges resets only the
     * first two.
     */
    public static Judge buttonJudgeA = new Judge(10, 108, 0, 1);
    public static Judge buttonJudgeB = new Judge(0, 114, 1, 1);
    public static Judge buttonJudgeC = new Judge(101, 108, 2, 2);
    public static Judge buttonJudgeD = new Judge(111, 108, 3, 2);
    public static boolean flagCk = false;
    public static boolean flagCl = false;
    public static int countCm = 0;
    public static boolean flagCn = false;
    public static boolean flagCo = false;
    public static int countCp = 0;
    public static int countCs = 0;
    /**
     * Row 0 gives resetSubForm the soft-key indices 19 and 12.
     */
    private static final int[][] initialSlots = new int[][]{{19, 12}, {3, 3}, {0, 0}};
    public static int amountA = 0;
    public static int amountB = 0;
    public static int amountC = 0;
    /**
     * The number of times processInput runs its whole body per call. A touch-down while
     * activeHumanIndex is above 0 sets 2, so every timer advances twice per call. A touch-up, or a
     * pass with no customer tasting, sets it back to 1.
     */
    public static int loopCount = 1;
    static Random random = new Random();
    /**
     * Vertical hop of drawCounters' rows, read from bonusTable.
     */
    public static int bounceOffset = 0;
    public static int cooldownR = 0;
    /**
     * Hop heights by frame: 0, 2, 4, 5, 4, 2, then zeros. drawCounters indexes it with 20 -
     * cooldownR, so a cooldownR counting down from 20 plays the hop over its first six frames. A
     * cooldownR above 20 uses entry 19, which is 0.
     */
    static int[] bonusTable = new int[]{0, 2, 4, 5, 4, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int countT = 0;
    public static int countU = 0;
    public static int countV = 0;
    public static int assignedSlots = 0;
    public static int countX = 0;
    public static int countY = 0;
    public static int countZ = 0;
    public static int countDa = 0;
    public static int countDb = 0;
    public static int countDd = 0;
    public static int iconA = 3;
    public static int iconB = 4;
    public static int headFrameA = 5;
    public static int headTimerA = 6;
    public static int headDelayA = 7;
    public static int iconF = 8;
    /**
     * Every touch and setDialogTimer set this to 35, every pick sets it to 0, and each frame
     * lowers it. While it is positive, drawStatusLabel is skipped unless the budget is spent, and
     * drawBars hides its markers.
     */
    public static int bubbleTimer = 0;
    public static boolean flagDn = false;
    public static boolean flagDo = false;
    public static boolean flagDp = false;
    /**
     * The number of rows of durationC that resetRows and drawEffects2 walk; durationC holds a
     * single x, y pair.
     */
    public static int durationB = 1;
    static int[][] durationC = new int[1][2];
    /**
     * Number drawn by drawSweetsCount, which clears it once no combo popup is visible.
     */
    public static int gridS = 0;
    public static int gridT = 0;
    /**
     * Frames since the last pick. drawMaterialInfo passes it to Graph.interpolate to move the
     * shown total from gridV to the new total.
     */
    public static int animTick2 = 0;
    /**
     * The sweets' totalP recorded just before the last pick; the starting value of that
     * interpolation.
     */
    public static int gridV = 0;
    /**
     * 0 for the budgeted mode, 1 and 2 for the customer modes. processInput copies it into mode
     * each frame, and getResultIndex returns it.
     */
    public static int currentMode = 0;
    /**
     * -1 until the customer is satisfied, after which it counts frames; drawGauge chooses its face
     * sprite from it.
     */
    public static int gridX = -1;
    /**
     * Ages of up to 30 gauge marks. Each entry other than -1 grows by one per frame; at 30, both
     * it and the matching slotValues entry go back to -1.
     */
    public static int [] gridRowsA = new int[30];
    /**
     * addProgress claims the first -1 entry by setting it to 1 and stores the amount in
     * slotAmounts. drawSlotSelector draws its flash while any entry is in use, and initBalance
     * frees all of them.
     */
    public static int[] slotValues = new int[30];
    /**
     * Horizontal scroll of the shop view, from 0 to 130. In modes 1 and 2, canProceed lets play
     * continue only once it is at least 130.
     */
    public static int frameCount = 0;
    /**
     * Step size of that scroll. It grows by one each frame and starts over after 20, so the scroll
     * accelerates.
     */
    public static int previousIndexB = 0;
    /**
     * gridC schedules scrolling in and gridD scrolling out. A value above 1 is a delay that counts
     * down, 1 runs the scroll each frame until it reaches its end, and -1 is idle.
     */
    public static int gridC = -1;
    public static int gridD = -1;
    /**
     * dialogOpen, dialogConfirmed and dialogDeclined track the quit and recovery confirmations,
     * whose results processInput acts on.
     */
    public static boolean dialogOpen = false;
    public static boolean dialogConfirmed = false;
    public static boolean dialogDeclined = false;
    /**
     * mode 2 score, summed by addTotalScore and drawn by drawBestScore.
     */
    public static int bestScore = 0;
    public static int countDN = 0;
    /**
     * Set when a touch or setSetting moves the cursor. While set, paint adds a touch strip at x
     * 217 and drawTouchGuide shows its bar.
     */
    public static boolean cursorMoved = false;
    public static double dragStart = 0.0D;
    /**
     * Per-frame scroll velocity in pixels. A fling starts at 0.82 of the touch velocity, and
     * updateMomentum decays it.
     */
    public static double flingSpeed = 0.0D;
    /**
     * Frames since the fling started; they choose updateMomentum's decay factor.
     */
    public static int countDS = 0;
    /**
     * True once the finger is up, when updateMomentum moves the list and decays the speed gently.
     * False while touching, when the speed only dies out quickly without moving the list.
     */
    public static boolean flagDT = false;
  /** Scroll offset of the list in pixels */
    public static double accelerationY = 0.0D;
    /**
     * Set to 5 on touch-down and to 0 on a drag.
     */
    public static int countDV = 0;
    /**
     * Marks that a drag scrolled the list, so the following touch-up does not pick a row.
     */
    public static boolean flagDW = false;
    /**
     * While set, a drag steps scrollIndex by one row for every 23 pixels gathered in countDY,
     * instead of scrolling.
     */
    public static boolean edgeDrag = false;
    public static int countDY = 0;
    /**
     * Set when a touch-down stops a running fling, so that touch's release does not pick a row.
     */
    public static boolean effectsReady = false;
    /**
     * Marks a first tap on a row. The touch-up that sets it moves the cursor and fills the
     * highlight, and the next touch-up clears it. While it holds, paint also places the pending
     * marker on that row.
     */
    public static boolean flagEa = false;
    public static int countEc = 0;
    public static int countEd = 0;
    /**
     * The first visible row before clampScroll recomputes countCt.
     */
    static int prevRow = 0;
    static int valueEf = 0;
    public static boolean flagEg = false;
    public static int countEh = 0;
    public static int countEi = 0;
    /**
     * Prize rolls from fillRandomItems: item ids in pointsA, their tiers 2, 1 or 0 in pointsB, and
     * -1 in unused entries.
     */
    public static int[] pointsA = new int[300];
    public static int[] pointsB = new int[300];
    /**
     * Fifty number popups: value, age in frames, colour code, alpha starting at 228, and key. A
     * slot is free when its effectActive entry is -1. processInput ages the popups and frees each
     * one after 40 frames.
     */
    public static int[] effectActive = new int[50];
    public static int[] effectAge = new int[50];
    public static int[] effectColors = new int[50];
    public static int[] effectAlphas = new int[50];
    public static int[] effectKeys = new int[50];
    /**
     * Fifty icon effects filled by spawnEffect: active flag, age, x and y. processInput frees each
     * after 40 frames, and drawIcons shows frames 0 to 3.
     */
    public static int[] effectActive2 = new int[50];
    public static int[] effectAgeB = new int[50];
    public static int[] effectSlotD = new int[50];
    public static int[] effectSlotE = new int[50];
    public static int[] effectSlotF = new int[50];
    public static int countEy = 0;
    public static int countEz = 0;
    public static int countEA = 0;
    public static int pickedD = -1;
    public boolean formFlag;
    public boolean flagCe;
    public boolean flagCf;
    public int menuMode;
    public int formId2;
    /**
     * The confirmation on screen. processInput reads its result and tag on the next pass and drops
     * it. Tag 100 marks the return-to-shop confirmation.
     */
    private SubForm activeSubForm;
    private SubForm subForm2;
    /**
     * The form's frame counter, raised by one per processInput pass; most blinking and bobbing is
     * derived from it.
     */
    private int animFrame2;
// ---- Drawing/layout state ----
    private int animFrame3;
    Material scratchMaterial = new Material();
    Sweets sweets2 = new Sweets();
    /**
     * offsetX and offsetY are the top-left of the drawn area. mouseX and height hold the pointer
     * position during processInput and the drawing size during paint.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    public int mouseX = 240;
    public int height = 320;
    /**
     * Scale in percent used by getScaledX and getScaledY; at 100 the scaled size equals the view
     * size.
     */
    public int posZ = 100;
    public int baseHeight = 120;
    public int countR = 0;
    public int countS = 0;
    public int countT2 = 0;
    public int countU2 = 0;
    /**
     * Frames during which a kind-7 effect is spawned, one per frame; resetDrag zeroes it.
     */
    public int cookingStep = 0;
    /**
     * Set when the full gauge has been handled, so that reward runs only once per customer.
     */
    public boolean flagW = false;
    /**
     * Twelve tables of six item ids, one per ring position 0 to 11, from which rollSlots picks
     * orders. cellsB and cellsD hold the same ids.
     */
    public int[] cellsA = new int[]{2, 0, 1, 11, 5, 13};
    public int[] cellsB = new int[]{2, 0, 6, 15, 7, 13};
    public int[] cellsC = new int[]{3, 8, 9, 11, 5, 12};
    public int[] cellsD = new int[]{2, 0, 6, 15, 7, 13};
    public int[] cellsE = new int[]{3, 8, 1, 11, 5, 14};
    public int[] cellsF = new int[]{2, 0, 9, 10, 7, 6};
    public int[] allowedIds = new int[]{3, 8, 9, 11, 12, 14};
    public int[] cellsH = new int[]{3, 0, 6, 10, 7, 14};
    public int[] cellsI = new int[]{2, 0, 1, 10, 12, 4};
    public int[] cellsJ = new int[]{2, 0, 6, 15, 12, 4};
    public int[] cellsK = new int[]{3, 0, 4, 15, 12, 9};
    public int[] cellsL = new int[]{3, 8, 4, 10, 12, 9};
    public int countAO = 0;
    public int countAP = 0;
    public int countAQ = 0;
    public boolean canNavigate = true;
    public int countAZ = 0;
    public int categoryId = 0;
    public int characterIndex = 0;
    public boolean flagBf = false;
    public int countBM = 0;
    public int countBN = 0;
    public int countBP = 0;
    public int countBQ = 0;
    public int countBR = 0;
    public int countBS = 0;
    /**
     * A sixteen-step bob for the material icon. paint reads it with animFrame2 / 2, so each step
     * lasts two frames and one cycle takes 32.
     */
    public int[] offsetTable = new int[]{0, 0, 1, 1, 2, 2, 1, 1, 0, 0, -1, -1, -2, -2, -1, -1};
    /**
     * Size of the active list, recomputed each frame before scrollIndex is clamped to it.
     */
    public int listSize = 5;
    public int spanZ = 4;
    public int countCi = 2;
    public int countCt = 0;
    public int countCu = 0;
    Material currentMaterial2 = new Material();
    public int bounceA = 0;
    public int bounceB = 0;
    public int bounceC = 0;
    public int bounceD = 0;
    public int cookingMode = 0;
    int countCH = 0;
    int flagCI = 0;
    public int countCJ = 0;
    public int countCL = 0;
    Human cookingHuman = new Human();
    /**
     * Cooking progress per staff slot, from 0 to 30, advanced by cookStep.
     */
    public int[] columnValues = new int[]{0, 0, 0, 0, 0, 0};
    public int countCO = 0;
    public int limitCP = 30;
    public int countDe = 0;
    public int countDf = 0;
    Human assistant = new Human();
    /**
     * Wall-clock stamp of the last whole second charged to the mode 2 timers; 0 until the first
     * charge.
     */
    private long lastTimeMillis = 0L;
    /**
     * Falling Effect objects. updateGame moves them all and collects at most one per frame once it
     * reaches y 241.
     */
    Vector effects = new Vector();
    /**
     * cooldownA is 3 after a landing and makes drawCounters2 jitter its digits. cooldownB is set
     * to 42 by each call of the instance addEffect.
     */
    int cooldownA = 0;
    int cooldownB = 0;
    /**
     * Scratch pair filled by setTouchPoint and copied into countR and countS.
     */
    int[] pairDL = new int[2];
    Material currentMaterial3 = new Material();
    int contentOffset = 38;
    /**
     * countEj and countEk are the position of the pending-pick marker, and flagEl says whether it
     * shows. clearPending parks the marker at -9999.
     */
    public int countEj = 0;
    public int countEk = 0;
    public boolean flagEl = false;
    /**
     * Passes 5 to MyFormBase. All other state comes from field initialisers and from update().
     */
    public MakingForm()
    {
        super(5);
    }

    /**
     * Starts serving the finished sweets. bounceB set to 1 starts the slide that processInput
     * runs, isAnimating blocks input, and the customer gets moveTo with -1 for each argument.
     */
    private void resetTurn() {
        this.bounceA = 0;
        this.bounceB = 1;
        isAnimating = true;
        flagCo = false;
        player.moveTo(-1, -1, -1);
        this.flagEl = false;
        confirmPending = false;
    }
    /**
     * Draws every number popup with a positive value, using its colour code and alpha.
     */
    private static void drawEffects(Graphics g) {
        for (int i = 0; i < 50; i++) {
            if (effectActive[i] > 0) {
                AppData.drawNumber(g, 297, (long) effectActive[i], effectColors[i], effectAlphas[i], 2);
            }
        }
    }
    private static void drawIcons(Graphics g) {
        for (int i = 0; i < 50; i++) {
            if (effectActive2[i] > 0) {
                // each icon frame is shown for two ticks; only frames 0..3 exist
                int frame = effectAgeB[i] / 2;
                if (frame <= 3) {
                    AppData.effectSprites.draw(g, effectSlotD[i], effectSlotE[i], 0x42, frame);
                }
            }
        }
    }

    /**
     * Mode 0 always proceeds. Modes 1 and 2 wait until the shop view has scrolled fully in; with
     * frameCount at 120 this returns false.
     */
    private static boolean canProceed() {
        return (currentMode == 0) || frameCount >= 130;
    }
    /**
     * Zeroed each time a departing customer has left the screen.
     */
    public static int materialCountA;
    public static int materialCountB;
    public static int materialCountC;
    public static int materialCountD;
    public static boolean specialMode = false;
    public static boolean extraMode = false;
    /**
     * The same values as the threshold rows above.
     */
    public static final int[] rankTable1 = {200, 220, 250, 270, 300};
    public static final int[] rankTable2 = {220, 240, 260, 300, 330};
    public static final int[] rankTable3 = {220, 250, 280, 330, 350};
    public static final int[] rankTable4 = {260, 280, 300, 340, 360};
    public static final int[] rankTable5 = {300, 320, 340, 350, 360};
    public static int selectedIndex = 0;
    public static int levelCount = 5;
    public static boolean paused = false;
    public static int extraIndex1 = -1;
    public static int extraIndex2 = -1;
    public static int extraIndex3 = -1;
    public static int extraIndex4 = -1;
    public static int extraIndex5 = -1;
    public static int extraIndex6 = -1;
    public static int stageCount = 0;
    public static boolean frameUpdated = false;
    /**
     * A copy of currentMode taken at the start of each processInput pass, so one pass sees a
     * single mode.
     */
    public int mode        = 0;
    
    // +++++++++++++++
    // ゲーム画面
    // +++++++++++++++
    private boolean updateGame() throws IOException{
    	// updateGame runs one frame of modes 1 and 2: the mode 2 wall-clock timers, the falling
    	// effects, the customer's timers, customers entering and leaving, the gauge outcomes and
    	// the final result. It returns true, or the result of switchTo on the paths that end the
    	// round.
    	int showResult = 0;
    	
    	//============================================
    	// ゲーム中
    	//============================================
    	if(mode == 2) {
    		// The clock runs only while no customer is tasting and nothing is being served.
    		if(activeHumanIndex == -1 && !MakingForm.isAnimating) {
    			if(canProceed()) {
    				try {
		    			// The first charge only sets the stamp, so it counts 0 seconds.
		    			if(lastTimeMillis == 0)
		    				lastTimeMillis = System.currentTimeMillis();
		    			int duration = (int)(System.currentTimeMillis() - lastTimeMillis)/1000;
		    			
		    			// A gap of ten seconds or more is not charged. The stamp simply moves on,
		    			// so a long pause between frames costs no time.
		    			if(10<=duration) lastTimeMillis = System.currentTimeMillis();
		    			else if(duration>0) {
		    				// Under one second the stamp stays put, so time builds up until a
		    				// whole second has passed.
		    				lastTimeMillis = System.currentTimeMillis();
		    				if(blinkPeriod>0) blinkPeriod-=duration;
		    				// the time is up before the last customer is satisfied
		    				if(blinkPeriod<=0) {
		    					// Ends the round: endRound stops serving, clearRound drops what
		    					// was gathered, and GameForm.exitRequested makes processInput
		    					// leave the form.
		    					endRound();
		    					clearRound();
		    					GameForm.exitRequested = true;
		    					appData.stopBgm();
		    					return switchTo(SubForm.message(Language.translate("時間切れです…お店に戻ります。")));
		    				}
		    				// The material on offer times out alongside the round clock.
		    				if(rowHeight>0) {
		    					rowHeight-=duration;
		    					if(rowHeight<=0) {
		    						// Kind 0 means no material is on offer, so nothing is moved.
		    						if(currentMaterial.kind==0) ;
		    						else {
		    							// A new Material is filled by copyTo and added to its
		    							// list, and then currentMaterial.kind is cleared.
		    							Material newMaterial = new Material();
		    							currentMaterial.copyTo(newMaterial);
		    							if(currentMaterial.category==1) {
		    								GameForm.baseList.addElement(newMaterial);
		    			    			} else if(currentMaterial.category==2) {
		    			    				GameForm.toppingList.addElement(newMaterial);
		    			    			}
		    							currentMaterial.kind = 0;
		    						}
		    						GameForm.prepareNext(); // 次のゲーム用意
		    						rowHeight = 20;
		    					}
		    				}
		    			}
	    			} catch(Exception ef) {
	    				// An exception while charging time is printed, and the frame goes on.
	    				ef.printStackTrace();
	    			}
    			}
    		}
    	}
    	
    	// Stays true, so the method returns true unless a branch returns earlier.
    	boolean isFinished = true;
    	frameUpdated = true;
    	
    	// ---------------------------------------------------------------------------	
    	// タイマー
    	// ---------------------------------------------------------------------------	
    	if(cooldownB>0) cooldownB -=1;
    	// cooldownB and cooldownA count down to 0.
    	if(cooldownA>0) cooldownA -=1;
		
		// Each frame spawns one effect per positive counter. countR and countS give kind-3 effects
		// of variant 1 and variant 2, and countT2, countU2 and cookingStep give kinds 5, 6 and 7.
		// A countR of 5 therefore spawns five variant-1 effects over five frames.
		if (countR>0)  { countR--; addEffect(1); }
		if (countS>0) { countS--; addEffect(2); }
		if (countT2>0) { countT2--; effects.addElement(new Effect(5, 1, 60, indexTable[16]+50, 260, AppData.random(7)-3)); }
		if (countU2>0) { countU2--; effects.addElement(new Effect(6, 1, 60, indexTable[16]+50, 260, AppData.random(7)-3)); }
		if (cookingStep>0) { cookingStep--; effects.addElement(new Effect(7, 1, 60, indexTable[16]+50, 260, AppData.random(7)-3)); }
		
		// Every effect moves before the landing check.
		for(int it=0;it<effects.size();it++)
			( (Effect)effects.elementAt(it) ).update();
		
		// 到達したエフェクトを一つだけ回収する
		for(int it=0;it<effects.size();it++) {
			// Only the first effect found at y 241 or below is collected each frame. The loop
			// breaks right after removeElementAt, so the shifted indices are never used. Kind 3
			// adds to animTick3; kinds 5, 6 and 7 add to their own tallies.
			if ( ((Effect)effects.elementAt(it)).posY>=241 && ((Effect)effects.elementAt(it)).kind==3) {
				switch( ((Effect)effects.elementAt(it)).variant) {
				// Variant 1 adds 1 and variant 2 adds 2. Each adds a number popup with key 0 and
				// colour code 61, and an icon effect at x 39.
				case 1: animTick3++; addEffect(0, 1, 61); spawnEffect(61); break;
				case 2: animTick3+=2; addEffect(0, 2, 61); spawnEffect(61); break;
				}
				// The landing shakes drawCounters2's digits for three frames, with a sound.
				cooldownA = 3;
				effects.removeElementAt(it);
				appData.playSound(21);
				break;
				
			} else if ( ((Effect)effects.elementAt(it)).posY>=241 && ((Effect)effects.elementAt(it)).kind!=3) {
				switch( ((Effect)effects.elementAt(it)).kind) {
				// Keys 1, 2 and 3 keep each tally's popup in a slot of its own. The codes 117, 167
				// and 217 place the icons at x 95, 145 and 195.
				case 5: addEffect(1, 1, 117); spawnEffect(117); commonCount++; break;
				case 6: addEffect(2, 1, 167); spawnEffect(167); comboCount++; break;
				case 7: addEffect(3, 1, 217); spawnEffect(217); fourthScore++; break;
				}
				cooldownA = 3;
				effects.removeElementAt(it);
				appData.playSound(21);
				break;
			}
		}
		
		// The customer moves and animates every frame, even while the clock is stopped.
		player.move();
    	player.animate();
		// Counts tasting frames once the serving slide has set this to 0.
		if(activeHumanIndex>=0) activeHumanIndex++;
    	
    	for(int iq=0;iq<gridRowsA.length;iq++) {
    		if(gridRowsA[iq]!=-1) gridRowsA[iq]++;
			if( gridRowsA[iq]>=30) {
				gridRowsA[iq]=-1;
				slotValues[iq]=-1;
			}
		}
    	
    	//-----------------------------------------------------------------------------
   	 	// スクロール
   	 	//-----------------------------------------------------------------------------
   	 	if(gridC>0) {
   	 		// At 1 the scroll runs, adding 0, 1, 2 and so on. After 17 frames the total is 136,
   	 		// which passes 130, so the scroll is clamped and stopped. A larger value counts down
   	 		// first; for example, columnX(3) = 205 waits 204 frames.
   	 		if(gridC == 1) {
   	 			frameCount+=previousIndexB;
   			 	previousIndexB++;
   				if(previousIndexB > 20) previousIndexB=0;
   				if(frameCount > 130) {
   					frameCount = 130; gridC=-1; previousIndexB=0; 
   				}
   	 		} else {
   	 			gridC--;
   	 		}
   	 	}
   	 	if(gridD>0) {
   	 		// Mirror of the scroll in, running back towards 0. A gridD of 40 first waits 39
   	 		// frames.
   	 		if(gridD == 1) {
   	 			frameCount-=previousIndexB;
   	 			previousIndexB++;
   				if(previousIndexB > 20) previousIndexB=0;
   				if(frameCount < 0) { frameCount = 0; gridD=-1; previousIndexB=0; }
   	 		} else {
   	 			gridD--;
   	 		}
   	 	}
    	
		// flashLevel fades, and a running endTimer advances by one per frame.
		if (flashLevel>0) { flashLevel--; }
		if (endTimer>=0) { endTimer++; }
		
	    // After 30 tasting frames the head effects run. Each one starts once its frame is reached,
	    // but only if its timer is still -1.
	    if(activeHumanIndex >= 30 ) {
	    	if(activeHumanIndex >= 40 && player.headAnim1Timer==-1) {
	    		player.headAnim1Timer=1;
	    		player.headAnim1Frame=0;
	    		player.headAnim1X=Human.headAnim1StartX;
	    		player.headAnim1Y=Human.headAnim1StartY;
	    	}
	    	if(activeHumanIndex >= 101 && player.headAnim2Timer==-1) {
	    		player.headAnim2Timer=1;
	    		player.headAnim2Frame=0;
	    		player.headAnim2X=Human.headAnim2StartX;
	    		player.headAnim2Y=Human.headAnim2StartY;
	    	}
	    	if(activeHumanIndex >= 162 && player.headAnim3Timer==-1) {
	    		player.headAnim3Timer=1;
	    		player.headAnim3Frame=0;
	    		player.headAnim3X=Human.headAnim3StartX;
	    		player.headAnim3Y=Human.headAnim3StartY;
	    	}
	    	if(activeHumanIndex >=223 && player.headAnim4Timer==-1) {
	    		player.headAnim4Timer=1;
	    		player.headAnim4Frame=0;
	    		player.headAnim4X=Human.headAnim4StartX;
	    		player.headAnim4Y=Human.headAnim4StartY;
	    	}
	      
	    	// Each head effect lives 39 frames and moves one pixel left per frame. Its timer is
	    	// then set to 0 rather than -1, so it does not start again for this customer.
	    	if(player.headAnim1Timer>0) {
	    		player.headAnim1Timer++;
	    		player.headAnim1X--;
	    		if(player.headAnim1Timer>=40) {
	    			player.headAnim1Timer=0; player.headAnim1Frame=-1; player.refreshPose();
	    		}
	    	}
	    	if(player.headAnim2Timer>0) {
	    		player.headAnim2Timer++;
	    		player.headAnim2X--;
	    		if(player.headAnim2Timer>=40) {
	    			player.headAnim2Timer=0; player.headAnim2Frame=-1; player.refreshPose();
	    		}
	    	}
	    	if(player.headAnim3Timer>0) {
	    		player.headAnim3Timer++;
	    		player.headAnim3X--;
	    		if(player.headAnim3Timer>=40) {
	    			player.headAnim3Timer=0; player.headAnim3Frame=-1; player.refreshPose();
	    		}
	    	}
	    	if(player.headAnim4Timer>0) {
	    		player.headAnim4Timer++;
	    		player.headAnim4X--;
	    		if(player.headAnim4Timer>=40) {
	    			player.headAnim4Timer=0; player.headAnim4Frame=-1; player.refreshPose();
	    		}
	    	}
	    }
		
    	//-----------------------------------------------------------------------------------		
		// お客さんが帰る
		//-----------------------------------------------------------------------------------			
		if(endTimer>=80 && endTimer<=90) {
			// endTimer passes 80 exactly once; it jumps to 100 and the satisfied tint is switched
			// off.
			endTimer = 100; flagCn=false;
			// Only a customer with others still to come walks off, towards y -50. The last
			// customer stays for the result.
			if(animFrame < animCount) {
				player.clearMoves();
				player.addMove(1, -50, (int)player.posX+1, 30*5);
			}
		}
		
		// The leaving customer has cleared the top of the screen, so the next one is set up.
		if(endTimer>=100 && player.posY < -20 ) {
			endTimer = -1;
			
			// applyCategoryPrice sees the raised animFrame, so the goal it sets is the next
			// customer's.
			if((mode == 1 || mode == 2) && animFrame < animCount) { animFrame++;
				applyCategoryPrice();
				
				int customerId;
				// Ring position of the new customer; 0 when animFrame is outside 1 to 5.
				switch(animFrame) {
	    		case 1: customerId = MakingForm.characterIdA; break;
				case 2: customerId = MakingForm.characterIdB; break;
				case 3: customerId = MakingForm.characterIdC; break;
				case 4: customerId = MakingForm.characterIdD; break;
				case 5: customerId = MakingForm.characterIdE; break;
				default: customerId = 0; break;
	    		}
				
				//--------------------------------------------------------------------------------
				// キャラを設定
				//--------------------------------------------------------------------------------
				int charId = MakingForm.iconForIndex(customerId);
				data.Character character = new data.Character(charId);
				player.setCharacter(character);
	    		
				//--------------------------------------------------------------------------------
				// お店に入店
				//--------------------------------------------------------------------------------
				player.posY = 172; player.posX = MakingForm.indexTable[16]+210; 
				player.state = 16;  player.visible = true; player.waitCount = 0; player.speed = 2; player.moving = false; player.stateTimer = 0;
				flagComboHit =false; gridX=-1;
				player.reset();
				player.clearOrders();
				player.clearMoves();
				// Two moves bring the customer into the shop.
				player.addMove(1, 57, (int)player.posX, 30*5);
				player.addMove(1, 58, (int)player.posX+1, 30*5);
				
				resetScroll();
				
				// Customers 2 to 5 each read their own item array: customer 2 orders three items,
				// customers 3 and 4 two each, and customer 5 one. zD keeps that count.
				int preferences[] = MakingForm.equippedItems;
				
				switch(animFrame) {
				case 2: preferences = MakingForm.slot1; break;
				case 3: preferences = MakingForm.buttonStates; break;
				case 4: preferences = MakingForm.slot3; break;
				case 5: preferences = MakingForm.lastEquippedItems; break;
				}  
				int zD=0;

				if(animFrame==2) {
					player.addOrder(preferences[0]);
					player.addOrder(preferences[1]);
					player.addOrder(preferences[2]);
					zD=3;
				}
				if(animFrame==3) {
					player.addOrder(preferences[0]);
					player.addOrder(preferences[1]);
					zD=2;
				}
				if(animFrame==4) {
					player.addOrder(preferences[0]);
					player.addOrder(preferences[1]);
					zD=2;
				}
				if(animFrame==5) {
					player.addOrder(preferences[0]);
					zD=1;
				}
				
				player.setDirection(0);
				player.enter();
				
				//---------------------------------------------------------------------------
				// スクロール座標を変更
				//---------------------------------------------------------------------------
				gridC = columnX(zD);
				// gridC was just set from the order count: three orders give columnX(3) = 205, a
				// 204-frame delay, and one order gives 135. initBalance then empties the gauge and
				// its marks.
				initBalance();
				flagW=false;
    			
    			gaugeValue=0;
    			activeHumanIndex   = -1;
    			bounceA      = 0;
    			// The shared sweets is cleared for the next customer.
    			Sweets.getInstance().resetForNewGame();
    			// the next customer's sweets starts again on the challenge's plate, base first
    			needsReset = true;
    			baseChosen = false;
    			
    			// Every serving and satisfaction flag is cleared so the new customer starts with
    			// none set.
    			isAnimating     = false;
    			equipFlag = false;
    			flagCo      = false;
    			finished2     = false;
    			flagComboHit = false;
    			bounceA      = 0;
    			bounceC      = 0;
    			Human.counter  = 0;
    			player.resetStatus();
			}
			
			// These resets and the sweep below run after every departure, the last one included.
			materialCountA = 0;
			materialCountB = 0;
			materialCountC = 0;
			materialCountD = 0;
		
			// 使用済みの素材を取り除く
			for(int i=GameForm.plateList.size() - 1;i >=0;i--){      
	      		if( ((Material)GameForm.plateList.elementAt(i)).used) {
	      			GameForm.plateList.removeElementAt(i);
	      		}
			}
			for(int i=GameForm.baseList.size() - 1;i >=0;i--){      
	      		if( ((Material)GameForm.baseList.elementAt(i)).used) {
	      			GameForm.baseList.removeElementAt(i);
	      		}
			}
			for(int i=GameForm.toppingList.size() - 1;i >=0;i--){      
	      		if( ((Material)GameForm.toppingList.elementAt(i)).used) {
	      			GameForm.toppingList.removeElementAt(i);
	      		}
			}
			
		}

		// The full gauge of 396 takes precedence over reaching the goal, and flagW makes it run
		// once per customer.
		if(gaugeValue>=396 && flagW==false) {
			
			// Mode 2 gets no extra effects here, only the sound, music and score below.
			if(mode == 2) {
			} else {
				
				// countS, the number of variant-2 effects, equals countEz only when there are
				// three to five customers.
				countR = 0;
				
				int offset = countEz;
				switch(animCount) { case 3: case 4: case 5: break; default:offset=0; break; }
				countS = offset;
				countT2 = 0; 

				// Every case listed sets countU2 to 1.
				switch( AppData.random(4) ) {
				case 0: case 1: case 2: countU2 = 1; break;
				case 3: countU2 = 1; break;
				}
				
				// Of the seven cases, three give no kind-7 effect, three give one and one gives
				// two.
				switch( AppData.random(7) ) {
				case 0: cookingStep = 0; break;
				case 1: cookingStep = 0; break;
				case 2: cookingStep = 0; break;
				case 3: cookingStep = 1; break;
				case 4: cookingStep = 1; break;
				case 5: cookingStep = 1; break;
				case 6: cookingStep = 2; break;
				}
			}
			
			flagW = true;
			appData.playSound(14);
			appData.playBgm(9);

			addTotalScore(animStart * 10);
			
		} else if (gaugeValue>=goalProgress && equipFlag==false) {
			// flagCn drives paint's satisfied tint and is consumed by getTickRate.
			flagCn = true;

			// The rewards below run only on the first satisfied frame, while gridX is still -1.
			if(gridX == -1) {
				player.onSatisfied();
				gridX = 0;
				
				// Mode 2: one more customer served, countR spawns 3 + animStart / 2 variant-1
				// effects (animStart 4 gives 5), and the clock gains 3 seconds.
				if(mode==2) {
					animStart++;
					countR = 3+(animStart / 2);
					countS = 0;
					blinkPeriod+=3;
				} else {
					// Other modes choose countR and countS by the customer count and number. With
					// five customers, the third gives setTouchPoint(2, 2 * countEz), so countEz 2
					// means two variant-1 and four variant-2 effects.
					pairDL[0] = 0;
					pairDL[1] = 0;
				
					int offset = countEz;
					switch(animCount) {
						case 3:
							if(animFrame==1) { setTouchPoint(1, 0); }
							if(animFrame==2) { setTouchPoint(1, 1*offset); } 
							if(animFrame==3) { setTouchPoint(1, 2*offset); } 
							break;
						case 4:
							if(animFrame==1) { setTouchPoint(2, 1*offset); }
							if(animFrame==2) { setTouchPoint(2, 1*offset); } 
							if(animFrame==3) { setTouchPoint(2, 1*offset); } 
							if(animFrame==4) { setTouchPoint(2, 3*offset); } 	
							break;
						case 5:
							if(animFrame==1) { setTouchPoint(1, 1*offset); } 
							if(animFrame==2) { setTouchPoint(1, 1*offset); } 
							if(animFrame==3) { setTouchPoint(2, 2*offset); } 
							if(animFrame==4) { setTouchPoint(2, 2*offset); } 
							if(animFrame==5) { setTouchPoint(3, 3*offset);  }
							break;
					}
	
					countR = pairDL[0];
					countS = pairDL[1];
						
					// The bounds of the random draws shrink as countEz grows. With countEA 3 or 2
					// and countEz 2, countU2 is set when AppData.random(14) returns 1, and
					// cookingStep when AppData.random(38) returns 1. The branches for 3 and 2 are
					// identical.
					if(countEA==3) {
						int jL = countEz;
						switch(AppData.random(4)) {
						case 0: case 1: case 2: countT2 = 1; break;
						case 3: countT2 = 2; break;
						}
						int jA = AppData.random(20-jL*3);
						if(jA==1) { countU2 = 1; }
						int jC = AppData.random(50-(jL*2)*3);
						if(jC==1) { cookingStep = 1; }
						
					} else if(countEA==2) {
						int jL = countEz;
						switch(AppData.random(4)) {
						case 0: case 1: case 2: countT2 = 1; break;
						case 3: countT2 = 2; break;
						}
						int jA = AppData.random(20-jL*3);
						if(jA==1) { countU2 = 1; }
						int jC = AppData.random(50-(jL*2)*3);
						if(jC==1) { cookingStep = 1; }
						
					} else if(countEA==1) {
						// countEA 1 uses smaller factors: countEz 2 gives the bounds 16 and 42.
						int jL = countEz;
						switch(AppData.random(4)) {
						case 0: case 1: case 2: countT2 = 1; break;
						case 3: countT2 = 2; break;
						}
						int jA = AppData.random(20-jL*2);
						if(jA==1) { countU2 = 1; }
						int jC = AppData.random(50-(jL*2)*2);
						if(jC==1) { cookingStep = 1; }
						
					} else {
						// Any other countEA uses the bounds 20 - countEz and 50 - 2 * countEz, for
						// example 18 and 46 for countEz 2.
						int jL = countEz;
						switch(AppData.random(4)) {
						case 0: case 1: case 2: countT2 = 1; break;
						case 3: countT2 = 2; break;
						}
						int jA = AppData.random(20-jL);
						if(jA==1) { countU2 = 1; }
						int jC = AppData.random(50-jL*2);
						if(jC==1) { cookingStep = 1; }
					}
					
					boolean au = GameForm.bonusActive;
				}
				appData.playSound(27);
				
				addTotalScore(animStart * 5);
			}
			
			// gridX counts satisfied frames; the modulo wraps it to 0 instead of past
			// Integer.MAX_VALUE.
			if(gridX>=0) gridX = (gridX+1) % Integer.MAX_VALUE;
			
			// Once the reaction ends, the exit is scheduled once: the scroll back is queued only
			// if customers remain, endTimer starts, and equipFlag closes this branch.
			if(!player.isActing()) {
				
				if(endTimer==-1) {
					player.playAction(-1, 30, 3, true);
					if(animFrame < animCount) gridD = 40;
					endTimer = 1;
					equipFlag = true;
				}
	
				confirmPending = true;
			}
		}
		
		
		//------------------------------------------------
		// 結果判定
		//------------------------------------------------
		if(mode == 1 || mode == 2) {
			// The result is judged only after the customer has stood in state 19 for more than 100
			// frames with no effect still falling, followed by a 110-frame countdown in activeTab.
			if(player.state==19 && player.stateTimer>100 && effects.size()>0==false) {
				if(activeTab==-1) activeTab=110;
				else {
					activeTab--;
					if(activeTab==0) {
						activeTab=-1;
						// Goal missed: with orders left the customer goes on waiting; with none
						// left the round fails.
						if(gaugeValue<goalProgress) {
							int noOrders;
							if(player.orders.size()>0) {
								noOrders = 0;
							} else {
								cursorPos = 3;
								hoverIndex = player.orders.size();
								hoverSlot = -1;
								noOrders = 1;
							}
							if(noOrders==1) {
								// Nothing was gathered, so the round ends with a single message
								// and nothing to recover.
								if(animTick3==0 && commonCount==0 && comboCount==0 && fourthScore==0) {
									endRound();
									clearRound();
									dialogOpen=false; animTick3=0;
									GameForm.exitRequested  = true;
									GameForm.setBonus(false);
									GameForm.setFever(false);
									appData.stopBgm();
									return switchTo( SubForm.message("\u6b8b\u5ff5\u3067\u3059\u2026\u3053\u306e\uff9a\uff7c\uff8b\uff9f\u3067\u306f\u304a\u5ba2\u3055\u3093\u3092\u6e80\u8db3\u3055\u305b\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u2026\u304a\u5e97\u306b\u623b\u308a\u307e\u3059\u3002") );
								}
								
								// When something was gathered, the player is offered to spend an
								// item to keep it. Both dialog flags are raised so processInput
								// treats the next result of this confirmation as the recovery
								// offer.
								switchTo( SubForm.createPagedMessage("\u6b8b\u5ff5\u3067\u3059\u2026\u3053\u306e\uff9a\uff7c\uff8b\uff9f\u3067\u306f\u304a\u5ba2\u3055\u3093\u3092\u6e80\u8db3\u3055\u305b\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u2026\t\u306a\u304a\u3053\u3053\u307e\u3067\u7372\u5f97\u3057\u305f\u6e80\u8db3\uff92\uff80\uff9e\uff99\u3068\u5b9d\u7bb1\u306f\uff8c\uff9f\uff9a\uff90\uff71\uff81\uff79\uff6f\uff84\u3092\u4f7f\u3046\u3068\u56de\u53ce\u3067\u304d\u308b\u307f\u305f\u3044\u3067\u3059\u304c\u3001\u3069\u3046\u3057\u307e\u3057\u3087\u3046\u3002"));
								dialogConfirmed=true; dialogDeclined=true;
								String message = Language.translate("\uff8c\uff9f\uff9a\uff90\uff71\uff81\uff79\uff6f\uff84\u3092 1\u679a\u4f7f\u3063\u3066<br>\uff92\uff80\uff9e\uff99\u3068\u5b9d\u7bb1\u3092\u56de\u53ce\u3057\u307e\u3059\u304b\uff1f");
								String qa = !Language.isJapanese() ? AppData.formatText(message, 1) : message;
								activeSubForm = SubForm.confirm(qa, "\u306f\u3044\t\u3044\u3044\u3048");
								return switchTo(activeSubForm); // 選択画面
							}
							cursorPos = 4;
							hoverIndex = gaugeValue;
							hoverSlot = goalProgress;
							resumeTurn();
						} else if(animFrame==animCount) { // 最後
							// Last customer satisfied with no orders left: the result is shown,
							// animTick3 goes to GameForm, and the prizes are rolled before the
							// prize form opens.
							if(player.orders.size()<=0) {
								cursorPos = 2;
								hoverIndex = player.orders.size();
								hoverSlot = -1;
								showResult = 1;
							}
							if(showResult==1) {
								switchTo( SubForm.createResult(StringUtil.replace(Language.translate("\u304a\u3081\u3067\u3068\u3046!!\u5168\u54e1\u6e80\u8db3\u3067\u3059<br>\u6e80\u8db3\uff92\uff80\uff9e\uff99<0>\u679a\u3068\u8cde\u54c1\u7372\u5f97!!"), "<0>", ""+animTick3)) );
								resetCounterToGame();
								fillRandomItems();
								return switchTo( SubForm.createPrize() );
							}
							// Orders remain on the last customer, so serving resumes.
							resumeTurn();
						} else {
							// A middle customer only records progress; the exit path brings in the
							// next one.
							cursorPos = 1;
							hoverIndex = animFrame;
							hoverSlot = animCount;
						}
					}
				}
			}
		}		
		int lastMode = mode;
		return isFinished;
    }
    public static boolean menuOpen = false;
    public static boolean resultShown = false;
    public static boolean loaded = false;
    public int extraHeight = 0;
    /**
     * Moves the tally into GameForm.transferValue and clears it, so it is handed over once.
     */
    private static void resetCounterToGame()
    {
        GameForm.transferValue = animTick3;
        animTick3 = 0;
    }

    /**
     * Rolls the customers of a challenge round. It clears all five order arrays, places animCount
     * customers on a ring of 12 positions, and gives each one four orders from its position's
     * table.
     */
    private void initSlots()
    {
        equippedItems[0] = -1;
        equippedItems[1] = -1;
        equippedItems[2] = -1;
        equippedItems[3] = -1;
        slot1[0] = -1;
        slot1[1] = -1;
        slot1[2] = -1;
        slot1[3] = -1;
        buttonStates[0] = -1;
        buttonStates[1] = -1;
        buttonStates[2] = -1;
        buttonStates[3] = -1;
        slot3[0] = -1;
        slot3[1] = -1;
        slot3[2] = -1;
        slot3[3] = -1;
        lastEquippedItems[0] = -1;
        lastEquippedItems[1] = -1;
        lastEquippedItems[2] = -1;
        lastEquippedItems[3] = -1;
        // positions on a ring of 12, each following the previous one by a random gap
        int fifth = -1;
        int fourth = -1;
        int third = -1;
        int second = -1;
        int first = -1;
        // Each later position adds a gap of AppData.random(n) + 1 to the one before. With three
        // customers, a first position of 10 with gaps of 2 and 3 gives 10, 12 and 15, which wrap
        // to 10, 0 and 3. Each value is wrapped by a single subtraction of 12.
        if(animCount == 1)
        {
            first = AppData.random(12);
            if(first >= 12)
            {
                first -= 12;
            }
        } else if(animCount == 2)
        {
            first = AppData.random(12);
            second = first + AppData.random(5) + 1;
            if(first >= 12)
            {
                first -= 12;
            }
            if(second >= 12)
            {
                second -= 12;
            }
        } else if(animCount == 3)
        {
            first = AppData.random(12);
            second = first + AppData.random(4) + 1;
            third = second + AppData.random(4) + 1;
            if(first >= 12)
            {
                first -= 12;
            }
            if(second >= 12)
            {
                second -= 12;
            }
            if(third >= 12)
            {
                third -= 12;
            }
        } else if(animCount == 4)
        {
            first = AppData.random(12);
            second = first + AppData.random(3) + 1;
            third = second + AppData.random(3) + 1;
            fourth = third + AppData.random(3) + 1;
            if(first >= 12)
            {
                first -= 12;
            }
            if(second >= 12)
            {
                second -= 12;
            }
            if(third >= 12)
            {
                third -= 12;
            }
            if(fourth >= 12)
            {
                fourth -= 12;
            }
        } else if(animCount == 5)
        {
            first = AppData.random(12);
            second = first + AppData.random(2) + 1;
            third = second + AppData.random(3) + 1;
            fourth = third + AppData.random(2) + 1;
            fifth = fourth + AppData.random(3) + 1;
            if(first >= 12)
            {
                first -= 12;
            }
            if(second >= 12)
            {
                second -= 12;
            }
            if(third >= 12)
            {
                third -= 12;
            }
            if(fourth >= 12)
            {
                fourth -= 12;
            }
            if(fifth >= 12)
            {
                fifth -= 12;
            }
        }
        // Only positions that were rolled get orders; the others keep the -1 entries set above.
        // rollSlots returns a new array each time.
        if(first != -1)
        {
            equippedItems = this.rollSlots(first);
        }
        if(second != -1)
        {
            slot1 = this.rollSlots(second);
        }
        if(third != -1)
        {
            buttonStates = this.rollSlots(third);
        }
        if(fourth != -1)
        {
            slot3 = this.rollSlots(fourth);
        }
        if(fifth != -1)
        {
            lastEquippedItems = this.rollSlots(fifth);
        }
        characterIdA = first;
        characterIdB = second;
        characterIdC = third;
        characterIdD = fourth;
        characterIdE = fifth;
    }
    /**
     * Writes a fixed recipe into bufferInts. Recipe 12, which the challenge setup uses, gives 3,
     * 5, 7, 2, 5, 7, 4, 7, 0. Entries beyond those written keep their values, which update()
     * zeroes.
     */
    public static void loadRecipe(int recipeId)
    {
        switch(recipeId)
        {
            case 3:
            {
                setQuad(bufferInts, 2, 5, 5, 5);
                bufferInts[4] = 4;
                bufferInts[5] = 7;
                bufferInts[6] = 8;
                break;
            }
            case 12:
            {
                setQuad(bufferInts, 3, 5, 7, 2);
                bufferInts[4] = 5;
                bufferInts[5] = 7;
                bufferInts[6] = 4;
                bufferInts[7] = 7;
                bufferInts[8] = 0;
                break;
            }
            case 15:
            {
                setQuad(bufferInts, 2, 7, 5, 4);
                bufferInts[4] = 7;
                bufferInts[5] = 0;
                break;
            }
            default:
            {
                setQuad(bufferInts, 0, 0, 0, 5);
                bufferInts[4] = 7;
                bufferInts[5] = 4;
                bufferInts[6] = 7;
                bufferInts[7] = 0;
                bufferInts[8] = 0;
                break;
            }
        }

    }
    private static void setQuad(int out[], int v1, int v2, int v3, int v4)
    {
        out[0] = v1;
        out[1] = v2;
        out[2] = v3;
        out[3] = v4;
    }
    /**
     * Rebuilds appData's back buffer at the view size: it disposes the old graphics, releases the
     * old image, creates the new one and fills it black.
     */
    private void createBackBuffer()
    {
        if(appData.backBuffer != null)
        {
            appData.backGraphics.dispose();
            appData.backBuffer.release();
        }
        appData.backBuffer = Image.createImage(gameView.getWidth(), gameView.getHeight());
        Image imgBuf = appData.backBuffer;
        Graphics graphics = imgBuf.createGraphics();
        appData.backGraphics = graphics;
        graphics = canvas.prepare(appData.backGraphics);
        graphics.setColor(Graphics.rgb(0, 0, 0));
        graphics.fillRect(0.0F, 0.0F, appData.backBuffer.getWidth(), appData.backBuffer.getHeight());
    }
    /**
     * Width in layout pixels, (view width - offsetX) * 100 / posZ. A width of 480 stays 480 at
     * posZ 100 and becomes 240 at posZ 200.
     */
    private int getScaledX()
    {
        return (gameView.getWidth() - offsetX) * 100 / posZ;
    }
    private int getScaledY()
    {
        return (gameView.getHeight() - offsetY) * 100 / posZ;
    }
    private void checkTabChange()
    {
        // activeList is the list in use, with values 1, 2 and 3 as in clampScroll.
        // Switching lists resets all scrolling and any pending tap, and countK remembers the last
        // value seen.
        countL = activeList;
        if(countL != countK)
        {
            flagEa = false;
            clearPending();
            flingSpeed = 0.0;
            flagDT = false;
            accelerationY = 0.0;
            countCt = 0;
            toppingOffset = 0;
            baseOffset = 0;
            placedOffset = 0;
            scrollIndex = 0;
        }
        countK = countL;
    }
    /**
     * Clears touch scrolling and fling state. scrollIndex and the list offsets are left alone.
     */
    private void resetScroll()
    {
        dragStart = 0.0;
        flingSpeed = 0.0;
        countDS = 0;
        flagDT = false;
        accelerationY = 0.0;
        countDV = 0;
        flagDW = false;
        edgeDrag = false;
        countDY = 0;
        effectsReady = false;
        flagEa = false;
        countCt = 0;
    }
    /**
     * Keeps accelerationY between 0 and the last scroll position of the active list, then derives
     * countCt from it. For 10 toppings and 5 visible rows the limit is -(10 - 5 - 1) * 23 = -92.
     * Hitting either limit also stops a fling.
     */
    private void clampScroll()
    {
        if(accelerationY >= 0.0)
        {
            accelerationY = 0.0;
            flingSpeed = 0.0;
        }
        if(activeList == 2)
        {
            int maxRow = GameForm.toppingList.size() - visibleRows - 1;
            if(maxRow < 0)
            {
                maxRow = 0;
            }
            if(accelerationY <= -(maxRow * 23))
            {
                accelerationY = -(maxRow * 23);
                flingSpeed = 0.0;
            }
        }
        if(activeList == 1)
        {
            int maxRow = GameForm.baseList.size() - visibleRows - 1;
            if(maxRow < 0)
            {
                maxRow = 0;
            }
            if(accelerationY <= -(maxRow * 23))
            {
                accelerationY = -(maxRow * 23);
                flingSpeed = 0.0;
            }
        }
        if(activeList == 3)
        {
            int maxRow = GameForm.placedList.size() - visibleRows - 1;
            if(maxRow < 0)
            {
                maxRow = 0;
            }
            if(accelerationY <= -(maxRow * 23))
            {
                accelerationY = -(maxRow * 23);
                flingSpeed = 0.0;
            }
        }
        // countCt is the number of whole rows scrolled: an accelerationY of -50 gives 2.
        prevRow = countCt;
        countCt = (int)(-1.0 * accelerationY / 23.0);
        // A row change restarts animFrame3, so the preview markers blink from the start.
        if(prevRow != countCt)
        {
            animFrame3 = 0;
        }
        // scrollIndex shifts by the rows just scrolled, so the cursor keeps its place on screen;
        // it may not go below 0.
        if((scrollIndex += countCt - prevRow) < 0)
        {
            scrollIndex = 0;
        }
    }
    /**
     * Pixel height of the list, visibleRows + 1 rows of 23: 138 for 5 rows, 161 for 6.
     */
    private static int getListHeight()
    {
        return (visibleRows + 1) * 23;
    }
    /**
     * With the finger up, the speed moves the list and decays by 0.98 for the first five frames,
     * then by 0.96, 0.94, 0.92 and 0.9. With the finger down it decays by 0.25 or less without
     * moving anything. Either way it stops once it is within 0.95 of zero, so a held speed of 10
     * drops to 2.5 and then to 0.
     */
    private void updateMomentum()
    {
        if(flingSpeed != 0.0 && flagDT)
        {
            accelerationY += flingSpeed;
            clampScroll();
            ++countDS;
            if(countDS < 6)
            {
                flingSpeed *= 0.98;
            } else if(countDS < 12)
            {
                flingSpeed *= 0.96;
            } else if(countDS < 20)
            {
                flingSpeed *= 0.94;
            } else if(countDS < 28)
            {
                flingSpeed *= 0.92;
            } else
            {
                flingSpeed *= 0.9;
            }
            if(flingSpeed <= 0.95 && flingSpeed >= -0.95)
            {
                flingSpeed = 0.0;
            }
        } else if(flingSpeed != 0.0)
        {
            ++countDS;
            if(countDS < 6)
            {
                flingSpeed *= 0.25;
            } else if(countDS < 12)
            {
                flingSpeed *= 0.2;
            } else if(countDS < 20)
            {
                flingSpeed *= 0.1;
            } else if(countDS < 28)
            {
                flingSpeed *= 0.1;
            } else
            {
                flingSpeed *= 0.05;
            }
            if(flingSpeed <= 0.95 && flingSpeed >= -0.95)
            {
                flingSpeed = 0.0;
            }
        }
    }
    private static boolean isFinished()
    {
        // This is true once countDd is no longer above toppingTotal.
        return countDd - toppingTotal <= 0;
    }
    /**
     * Picks are refused when the budget is spent or isBusy holds.
     */
    private boolean isDisabled()
    {
        return countDd - toppingTotal <= 0 || isBusy();
    }
    /** Picks, serving and retiring wait while this holds; the spent budget stops only picks. */
    private boolean isBusy()
    {
        // The customer's actions block picks only in mode 1. isAnimating is tested twice, with the
        // same result.
        return mode == 1 && (player.action == 1 || player.action == 39 || player.action == 40 || player.action == 41 || player.action == 42)
            || !Sweets.getInstance().allMaterialsReady()
            || mode == 1 && flagEg
            || isAnimating
            || fetchedB
            || fetchedA
            || isAnimating
            || !canProceed();
    }
    /**
     * Hides the pending marker by parking it far off screen.
     */
    private void clearPending()
    {
        countEj = -9999;
        countEk = -9999;
        flagEl = false;
    }
    /**
     * Fills the prize lists from the tallies, highest tier first. fourthScore 1, comboCount 2 and
     * commonCount 0 give tiers 2, 1, 1 followed by -1. The three tallies together must stay within
     * the 300 entries.
     */
    private static void fillRandomItems()
    {
        int idx;
        for(idx = 0; idx < pointsA.length; ++idx)
        {
            pointsA[idx] = -1;
        }
        for(idx = 0; idx < pointsB.length; ++idx)
        {
            pointsB[idx] = -1;
        }

        int category = countEz;
        int next = 0;

        int n;
        for(n = 0; n < fourthScore; ++n, ++next)
        {
            int item = Dendou.rollTier(2, category, countEA);
            pointsA[next] = item;
            pointsB[next] = 2;
        }
        for(n = 0; n < comboCount; ++n, ++next)
        {
            int item = Dendou.rollTier(1, category, countEA);
            pointsA[next] = item;
            pointsB[next] = 1;
        }
        for(n = 0; n < commonCount; ++n, ++next)
        {
            int item = Dendou.rollTier(0, category, countEA);
            pointsA[next] = item;
            pointsB[next] = 0;
        }
    }
    /**
     * Sets goalProgress from the table row chosen by countEz and the entry chosen by animFrame.
     * Values outside 1 to 5 leave the previous goal in place.
     */
    private static void applyCategoryPrice()
    {
        int grade = animFrame;
        switch(countEz)
        {
            case 1:
            {
                switch(grade)
                {
                    case 1:
                    {
                        goalProgress = thresholdsA[0];
                        break;
                    }
                    case 2:
                    {
                        goalProgress = thresholdsA[1];
                        break;
                    }
                    case 3:
                    {
                        goalProgress = thresholdsA[2];
                        break;
                    }
                    case 4:
                    {
                        goalProgress = thresholdsA[3];
                        break;
                    }
                    case 5:
                    {
                        goalProgress = thresholdsA[4];
                        break;
                    }
                }

                break;
            }
            case 2:
            {
                switch(grade)
                {
                    case 1:
                    {
                        goalProgress = thresholdsB[0];
                        break;
                    }
                    case 2:
                    {
                        goalProgress = thresholdsB[1];
                        break;
                    }
                    case 3:
                    {
                        goalProgress = thresholdsB[2];
                        break;
                    }
                    case 4:
                    {
                        goalProgress = thresholdsB[3];
                        break;
                    }
                    case 5:
                    {
                        goalProgress = thresholdsB[4];
                        break;
                    }
                }

                break;
            }
            case 3:
            {
                switch(grade)
                {
                    case 1:
                    {
                        goalProgress = cashThresholdsC[0];
                        break;
                    }
                    case 2:
                    {
                        goalProgress = cashThresholdsC[1];
                        break;
                    }
                    case 3:
                    {
                        goalProgress = cashThresholdsC[2];
                        break;
                    }
                    case 4:
                    {
                        goalProgress = cashThresholdsC[3];
                        break;
                    }
                    case 5:
                    {
                        goalProgress = cashThresholdsC[4];
                        break;
                    }
                }

                break;
            }
            case 4:
            {
                switch(grade)
                {
                    case 1:
                    {
                        goalProgress = cashThresholdsD[0];
                        break;
                    }
                    case 2:
                    {
                        goalProgress = cashThresholdsD[1];
                        break;
                    }
                    case 3:
                    {
                        goalProgress = cashThresholdsD[2];
                        break;
                    }
                    case 4:
                    {
                        goalProgress = cashThresholdsD[3];
                        break;
                    }
                    case 5:
                    {
                        goalProgress = cashThresholdsD[4];
                        break;
                    }
                }

                break;
            }
            case 5:
            {
                switch(grade)
                {
                    case 1:
                    {
                        goalProgress = cashThresholdsE[0];
                        break;
                    }
                    case 2:
                    {
                        goalProgress = cashThresholdsE[1];
                        break;
                    }
                    case 3:
                    {
                        goalProgress = cashThresholdsE[2];
                        break;
                    }
                    case 4:
                    {
                        goalProgress = cashThresholdsE[3];
                        break;
                    }
                    case 5:
                    {
                        goalProgress = cashThresholdsE[4];
                        break;
                    }
                }

                break;
            }
        }

        // Test mode replaces any goal with 5.
        if(GameForm.testMode)
        {
            goalProgress = 5;
        }
    }
    /**
     * Mode 1 shows blank soft keys while busy. The last check overrides both cases when there is
     * one ingredient or none.
     */
    private void updateButtons()
    {
        if(mode == 1)
        {
            if(isBusy())
            {
                this.showMessage(AppData.softKeys[0], AppData.softKeys[0]);
            } else
            {
                this.showMessage(AppData.softKeys[39], AppData.softKeys[12]);
            }
        }
        if(Sweets.getInstance().ingredients.size() <= 1 && mode == 1)
        {
            this.showMessage(AppData.softKeys[39], AppData.softKeys[0]);
        }
    }
    public static void addPoints(int delta)
    {
        countCm += delta;
    }
    private void setTouchPoint(int x, int y)
    {
        pairDL[0] = x;
        pairDL[1] = y;
    }
    /**
     * amount is the popup key, tag the value added, and code the colour. Two kind-5 landings
     * within 16 frames both go to the slot with key 1, whose value rises from 1 to 2 and whose age
     * restarts.
     */
    private static void addEffect(int amount, int tag, int code)
    {
        // join a young entry with the same key, else take the first free slot
		int v3;
		for(v3 = 0; v3 < 50; ++v3)
        {
            if(effectAge[v3] <= 16 && effectKeys[v3] == amount)
            {
                effectActive[v3] += tag;
                effectAge[v3] = 0;
                effectColors[v3] = code;
                effectAlphas[v3] = 228;
                effectKeys[v3] = amount;
                break;
            }
            if(effectActive[v3] != -1)
            {
                continue;
            }
            effectActive[v3] = tag;
            effectAge[v3] = 0;
            effectColors[v3] = code;
            effectAlphas[v3] = 228;
            effectKeys[v3] = amount;
            break;
        }
    }
    /**
     * Blinks 12 frames on and 12 off, and only when the cursor mode is not 0.
     */
    public static void drawCursor(Graphics g, int x, int y, int tick)
    {
        if(AppData.getInstance().getCursorMode() != 0 && tick / 12 % 2 == 0)
        {
            AppData.getInstance();
            AppData.uiSprites.draw(g, x, y, 171, 0);
        }
    }
    /**
     * Draws the detail card of a material at the cursor's screen row: its quantity, price, and
     * three stats scaled by GameForm's rates and truncated, so volume 40 at a rate of 1.5 shows
     * 60.
     */
    private void drawMaterialRow(Graphics g, Material material)
    {
        int row = scrollIndex - countCt;
        double priceRate = accelerationY;
        double sweetRate = accelerationY;
        AppData.getInstance();
        AppData.uiSprites.draw(g, 4.0F, row * 23 + 3 + 3, 90);
        AppData.getInstance();
        AppData.uiSprites.draw(g, 12.0F, row * 23 + 3 + 7 - 10 + 3, 71);
        AppData.getInstance();
        AppData.drawNumber(g, 58, material.quantity, 34, row * 23 + 3 + 7 - 10 + 3, 1);
        int priceY = row * 23 + 3 + 26 - 4 + 2 + 3;
        int sweetY = row * 23 + 3 + 42 - 5 + 3 + 3;
        int ingY = row * 23 + 3 + 58 - 6 + 4 + 3;
        double price = GameForm.getVolumeRate();
        double lowerPrice = GameForm.getTasteRate();
        double adjPrice = GameForm.getAromaRate();
        g.setColor(0, 0, 0);
        g.drawString("\u4fa1\u683c", 9.0F, row * 23 + 3 + 7 + 2 + 3);
        g.drawString("\uff8e\uff9e\uff98\uff6d\uff70\uff91", 25.0F, row * 23 + 3 + 7 + 16 + 2 + 3);
        g.drawString("\u304a\u3044\u3057\u3055", 25.0F, row * 23 + 3 + 7 + 32 + 2 + 3);
        g.drawString("\u9999\u308a", 25.0F, row * 23 + 3 + 7 + 48 + 2 + 3);
        AppData.getInstance();
        AppData.drawNumber(g, material.price, 98, row * 23 + 3 + 10 - 6 + 2 + 3, 4);
        int adjPriceVal = (int)(material.volume * price);
        int lowerPriceVal = (int)(material.taste * lowerPrice);
        int adjPriceValX = (int)(material.aroma * adjPrice);
        AppData.getInstance();
        AppData.drawNumber(g, 168, adjPriceVal, 111, priceY, 4);
        AppData.getInstance();
        AppData.drawNumber(g, 168, lowerPriceVal, 111, sweetY, 4);
        AppData.getInstance();
        AppData.drawNumber(g, 168, adjPriceValX, 111, ingY, 4);
        AppData app = MyFormBase.appData;
        AppData.iconSprites.draw(g, 9.0F, priceY, 4, 0);
        app = MyFormBase.appData;
        AppData.iconSprites.draw(g, 9.0F, sweetY, 4, 1);
        app = MyFormBase.appData;
        AppData.iconSprites.draw(g, 9.0F, ingY, 4, 2);
        AppData.getInstance();
        AppData.drawNumber(g, 168, (int)(material.aroma * adjPrice), 111, ingY, 4);
    }
    /**
     * Marks a row whose material is already in the sweets.
     */
    private static void drawOwnedMark(Graphics g, Material m, int baseX, int y)
    {
        if(Sweets.getInstance().contains(m))
        {
            AppData.getInstance();
            AppData.iconSprites.draw(g, baseX - 7, y + 3, 6, 1);
        }
    }
    private void setPending(int tab, int code)
    {
        countEj = tab;
        countEk = code;
        flagEl = true;
    }
    public boolean flagBF;

    /**
     * Mode 0 only: draws the three counters with the hop from bonusTable while delayTicks2 is
     * positive.
     */
    private void drawCounters(Graphics g) {
        if (this.mode == 1 || this.mode == 2) {
            return;
        }
        if (delayTicks2 > 0) {
            g.setColor(255, 0, 0);
            
            slotTop = 80;

            // p is 0 when cooldownR is 20 and grows as cooldownR counts down. A negative p, from a
            // cooldownR above 20, falls back to entry 19.
            int p = 20 - cooldownR;
            if(p < 0) p = 19;

            int baseY = indexTable[16];

            bounceOffset = bonusTable[p];

            if (assignedSlots != ingredientCountA) {
                countZ=2;
            } else {
                countZ--;
                if (countZ < 0) {
                    countZ=0;
                }
            }

            if (countX != counter) {
                countDa=2;
            } else {
                countDa--;
                if (countDa < 0) {
                    countDa=0;
                }
            }

            if (countY != ingredientCountC) {
                countDb=2;
            } else {
                countDb--;
                if (countDb < 0) {
                    countDb=0;
                }
            }

            if (countZ > 0) {
                countT=-1;
            } else {
                countT=0;
            }

            if (countDa > 0) {
                countU=-1;
            } else {
                countU=0;
            }

            if (countDb > 0) {
                countV=-1;
            } else {
                countV=0;
            }

            // The drawn values are kept so the next change can be detected.
            assignedSlots = ingredientCountA;
            countX = counter;
            countY = ingredientCountC;

            int dy = countT+193;
            dy++;
            int cy1 = countU+208;
            cy1++;
            int cy2 = countV+223;
            cy2++;
            if (ingredientCountA > 0) {
                if (ingredientCountA < 100) {
                    int cnt15 = ingredientCountA;
                }

                AppData.getInstance();
                AppData.sprites.draw(g, 118.0F, dy-bounceOffset+baseY, 192, 10);
                AppData.getInstance();
                AppData.drawNumber(g, 192, ingredientCountA, 128, dy-bounceOffset+baseY, 1);
            } 
            if (counter > 0) {
                if (counter < 100) {
                    int cnt15 = counter;
                }

                AppData.getInstance();
                AppData.sprites.draw(g, 118.0F, cy1-bounceOffset+baseY, 192, 10);
                AppData.getInstance();
                AppData.drawNumber(g, 192, counter, 128, cy1-bounceOffset+baseY, 1);
            }

            if (ingredientCountC > 0) {
                if (ingredientCountC < 100) {
                    int cnt15 = ingredientCountC;
                }

                AppData.getInstance();
                AppData.sprites.draw(g, 118.0F, cy2-bounceOffset+baseY, 192, 10);
                AppData.getInstance();
                AppData.drawNumber(g, 192, ingredientCountC, 128, cy2-bounceOffset+baseY, 1);
                return;
            }
        }
    }

    /**
     * Maps a value to a tier sprite by thresholds: 600 gives 4 and 5000 gives 8. While
     * progress.values[40] is 0, tiers 8 and 11 are shown as 5.
     */
    public static int getPriceTier(int size) {
        int small = 0;
        if (size > 9999) {
            small = 11;
        } else if (size > 2999) {
            small = 8;
        } else if (size > 800) {
            small = 5;
        } else if (size > 550) {
            small = 4;
        } else if (size > 320) {
            small = 3;
        } else if (size > 150) {
            small = 2;
        } else if (size > 60) {
            small = 1;
        }
        if (AppData.getInstance().progress.values[40] == 0 && (small == 11 || small == 8)) {
            small = 5;
        }
        return small;
    }

    /**
     * Draws the two list tabs at x 141 and 180 and, when a switch is possible, the arrow pointers,
     * which also serve as touch areas.
     */
    private void drawButtons(Graphics gr) {
        int baseY = indexTable[6];
        if (!canNavigate) return;

        // With flagBE set, the tabs start greyed, the active one lights up when nothing blocks,
        // and both are greyed again if picks are disabled.
        if (flagBE) {
            AppData.getInstance();
            AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 4);
            AppData.getInstance();
            AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 5);
            if (!(isAnimating || !canProceed())) {
                switch (activeList) {
                    case 2: {
                        AppData.getInstance();
                        AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 1);
                        break;
                    }
                    case 3: {
                        AppData.getInstance();
                        AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 2);
                        break;
                    }
                }
            }
            if (isDisabled()) {
                AppData.getInstance();
                AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 4);
                AppData.getInstance();
                AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 5);
            }
            if ((activeList != 4) && !(isAnimating|| !canProceed() || isDisabled())) {
                double s;
                s = getScale();
                GameView.drawPointer(s, gr, (130-animFrame2/4%3)-3+3, baseY+14, AppData.sprites.images[16], 3, 16, TouchOption.create(4).withArea(60, 136, 65, 20));
                s = getScale();
                GameView.drawPointer(s, gr, (animFrame2/4%3+230)-3, baseY+14, AppData.sprites.images[16], 2, 18, TouchOption.create(4).withArea(140, 60, 65, 20));
            }
        } else if (GameForm.isFlagSet(39) && Sweets.getInstance().ingredients.size() < 2 && !flagBE && !flagAb) {
            // The base-and-placed pair is shown this way when flag 39 is set and there is at most
            // one ingredient.
            if (!isDisabled()) {
                AppData.getInstance();
                AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 3);
                AppData.getInstance();
                AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 5);
                switch (activeList) {
                    case 1: {
                        AppData.getInstance();
                        AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 0);
                        break;
                    }
                    case 3: {
                        AppData.getInstance();
                        AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 2);
                        break;
                    }
                }
                double s;
                s = getScale();
                GameView.drawPointer(s, gr, (130-animFrame2/4%3)-3+3, baseY+14, AppData.sprites.images[16], 3, 16, TouchOption.create(4).withArea(60, 136, 65, 20));
                s = getScale();
                GameView.drawPointer(s, gr, (animFrame2/4%3+230)-3, baseY+14, AppData.sprites.images[16], 2, 18, TouchOption.create(4).withArea(140, 60, 65, 20));
            } else {
                AppData.getInstance();
                AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 3);
                AppData.getInstance();
                AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 5);
            }
        } else {
            // In every other case a single tab is drawn in the middle.
            AppData.getInstance();
            AppData.sprites.draw(gr, 162.0F, baseY+0, 91, 0);
        }
    }

    /**
     * For example, 250 gives 5, 41 gives 1 and 1000 gives 11.
     */
    public static int getSizeLevel(int size) {
        int small = 10;
        if (size > 999) {
            small = 11;
        } else if (size > 520) {
            small = 10;
        } else if (size > 450) {
            small = 9;
        } else if (size > 400) {
            small = 8;
        } else if (size > 350) {
            small = 7;
        } else if (size > 300) {
            small = 6;
        } else if (size > 240) {
            small = 5;
        } else if (size > 180) {
            small = 4;
        } else if (size > 120) {
            small = 3;
        } else if (size > 80) {
            small = 2;
        } else if (size > 40) {
            small = 1;
        } else {
            small = 0;
        }
        return small;
    }

    /**
     * Draws the fruit and freshness bars, each clamped to 0 to 10 steps of 9 pixels starting at x
     * 30, and blinks the change previewed in countDe and countDf.
     */
    private void drawSweetBars(Graphics gr) {
        gr.setColor(255, 202, 230);
        gr.fillRect(0.0F, 0.0F, 124.0F, 40.0F);
        int fruit = Sweets.getInstance().fruitTotal;
        int fresh = Sweets.getInstance().freshness;
        int fruitCopy = Sweets.getInstance().fruitTotal;
        int freshCopy = Sweets.getInstance().freshness;
        int j2 = 0+indexTable[4];
        int k2 = 0+14+indexTable[7];
        if (fruit>10) {
            fruit=10;
        }
        if (fruit<0) {
            fruit=0;
        }
        if (fresh>10) {
            fresh=10;
        }
        if (fresh<0) {
            fresh=0;
        }
        AppData.sprites.draw(gr, 0.0F, j2, 163, fruit);
        AppData.sprites.draw(gr, 3.0F, 1+indexTable[4], 163, 11);
        AppData.sprites.draw(gr, 0.0F, k2, 163, fresh);
        AppData.sprites.draw(gr, 2.0F, 15+indexTable[7], 163, 12);
        if (!fetchedA && activeList != 4 && !isAnimating && canProceed()) {
            int de = this.countDe;
            int df = this.countDf;
            boolean negDe = this.countDe < 0;
            boolean negDf = this.countDf < 0;
            // A negative change is drawn back from the end of the bar. Fruit 6 ends at 84, so
            // countDe -2 puts frame-0 markers at 66 and 75, while +3 puts frame-1 markers at 84,
            // 93 and 102. The clip cuts off anything past x 119.
            int fruitBarX = fruit*9+30;
            int freshBarX = fresh*9+30;
            int frameDe;
            if (negDe) {
                fruitBarX = this.countDe*9+fruitBarX;
                frameDe = 0;
            } else {
                frameDe = 1;
            }
            int frameDf;
            if (negDf) {
                freshBarX += this.countDf*9;
                frameDf = 0;
            } else {
                frameDf = 1;
            }
            // Blink the pending change markers
            if (animFrame3 / 12 % 2 == 0) {
                if (countDe != 0) {
                    gr.setClip(30.0F, 4+indexTable[4], 89.0F, 7.0F);
                    int radius = countDe;
                    if (negDe) {
                        radius = -1*radius;
                    }
                    int count = radius < 0 ? 0 : radius;
                    for (int n = 0; n < count; n++) {
                        AppData.sprites.draw(gr, n*9+fruitBarX, 4+j2, 187, frameDe);
                    }
                    gr.clearClip();
                }

                if (countDf != 0) {
                    gr.setClip(30.0F, 18+indexTable[7], 89.0F, 7.0F);
                    int radius = countDf;
                    if (negDf) {
                        radius = -1*radius;
                    }
                    int count = radius < 0 ? 0 : radius;
                    for (int n = 0; n < count; n++) {
                        AppData.sprites.draw(gr, n*9+freshBarX, 4+k2, 187, frameDf);
                    }
                    gr.clearClip();
                }
            }
        }
    }

    /**
     * For example, 70 gives 8 and 35 gives 4.
     */
    public static int getCountLevel(int s) {
        int r = 10;
        if (s > 150) {
            r = 11;
        } else if (s > 100) {
            r = 10;
        } else if (s > 80) {
            r = 9;
        } else if (s > 65) {
            r = 8;
        } else if (s > 40) {
            r = 5;
        } else if (s > 30) {
            r = 4;
        } else if (s > 20) {
            r = 3;
        } else if (s > 10) {
            r = 2;
        } else if (s > 5) {
            r = 1;
        } else {
            r = 0;
        }
        return r;
    }
    public static MakingForm getInstance() {
        return instance;
    }
    /**
     * Shows the label only for the warned row, while picks are still open and the list is not 4.
     */
    private void drawHint(Graphics gr) {
        if (!(flagB && !flagBF && activeList != 4 && !isFinished())) return;

        gr.setBlend(1, 210, 45);
        gr.setColor(255, 255, 255);
        gr.fillRect(20.0F, 58.0F, 80.0F, 18.0F);
        gr.resetBlend();
        gr.setColor(43, 156, 91);
        gr.drawString("\u5927\u76bf\u5411\u3051", 60.0F, 62.0F, 2);
    }

    /**
     * For example, 130 gives 5 and 45 gives 2.
     */
    public static int getWeightLevel(int s) {
        int r = 10;
        if (s > 300) {
            r = 11;
        } else if (s > 250) {
            r = 10;
        } else if (s > 200) {
            r = 9;
        } else if (s > 150) {
            r = 8;
        } else if (s > 120) {
            r = 5;
        } else if (s > 100) {
            r = 4;
        } else if (s > 60) {
            r = 3;
        } else if (s > 30) {
            r = 2;
        } else if (s > 10) {
            r = 1;
        } else {
            r = 0;
        }
        return r;
    }

    /**
     * Hidden while bubbleTimer runs, unless the budget is spent. Non-Japanese text uses font size
     * 10, and the old size is restored at the end.
     */
    private void drawStatusLabel(Graphics g) {
        if (bubbleTimer > 0 && !isFinished()) return;

        Font oldF = g.getFont();
        int oldFS = oldF.getSize();
        if (!Language.isJapanese()) {
            oldF.setSize(10);
            g.setFont(oldF);
        }

        int baseY = 0+indexTable[12];
        int labelOffset = 168;

        // What is left of the topping budget, shown in mode 0 on lists other than 1 and 4.
        int remainingCount = countDd - toppingTotal;

        if (activeList == 1) {
            if (mode == 0) {
                AppData.getInstance();
                AppData.sprites.draw(g, 122.0F, labelOffset+baseY, 166, 1);
                // With flag 39 and at most one ingredient, the label switches between two texts
                // every 50 frames.
                if (GameForm.isFlagSet(39) && Sweets.getInstance().ingredients.size() <= 1 && !flagAb) {
                    g.setColor(AppData.labelColor);
                    if (animFrame2 / 50 % 2 == 0) {
                        g.drawString("\uff8d\uff9e\uff70\uff7d\u83d3\u5b50\u3092\u9078\u629e", 126.0F, 4+baseY+labelOffset, 1);
                    } else {
                        g.drawString("\u76bf\u306b\uff7c\uff9b\uff6f\uff8c\uff9f\u53ef\u80fd", 126.0F, 4+baseY+labelOffset, 1);
                    }
                } else {
                    g.setColor(AppData.labelColor);
                    g.drawString("\uff8d\uff9e\uff70\uff7d\u83d3\u5b50\u3092\u9078\u629e", 126.0F, 4+baseY+labelOffset, 1);
                }
            }
        } else if (activeList == 4) {
            AppData.getInstance();
            AppData.sprites.draw(g, 122.0F, labelOffset+baseY, 166, 1);
            g.setColor(AppData.labelColor);
            g.drawString("\u6700\u5f8c\u306e\u4ed5\u4e0a\u3052", 126.0F, 4+baseY+labelOffset, 1);
        } else if (mode == 0) {

            AppData.getInstance();
            AppData.sprites.draw(g, 122.0F, labelOffset+baseY, 166, 0);

            AppData.getInstance();
            AppData.drawDigits(g, 120, remainingCount, 193, 5+baseY+labelOffset);

            g.setColor(AppData.labelColor);
            g.drawString("\uff84\uff6f\uff8b\uff9f\uff9d\uff78\uff9e\u6b8b\u308a", 126.0F, 4+baseY+labelOffset, 1);
        }

        oldF.setSize(oldFS);
        g.setFont(oldF);
    }

    /**
     * Returns 5 once after flagCn was raised, clearing it together with countCm; otherwise returns
     * 1.
     */
    public static int getTickRate() {
        int tick = 1;
        if (flagCn) {
            countCm=0;
            flagCn=false;
            tick = 5;
        }
        return tick;
    }

    /**
     * For example, 40000 gives 4 and 3000000 gives 11.
     */
    public static int getBigPriceLevel(int s) {
        int r = 0;
        if (s > 2000000) {
            r = 11;
        } else if (s > 1000000) {
            r = 10;
        } else if (s > 500000) {
            r = 9;
        } else if (s > 200000) {
            r = 8;
        } else if (s > 50000) {
            r = 5;
        } else if (s > 30000) {
            r = 4;
        } else if (s > 15000) {
            r = 3;
        } else if (s > 5000) {
            r = 2;
        } else if (s > 2000) {
            r = 1;
        }
        return r;
    }

    /**
     * Mode 0 only: raises the stored records in progress.values 62 to 64 whenever the sweets beats
     * them, and keeps a blinking cursor beside each row that did.
     */
    private void drawRecords(Graphics g) {
        if (mode == 1 || mode == 2) {
            return;
        }
        if (Sweets.getInstance().storedX > appData.progress.values[62]) {
            appData.progress.values[62] = Sweets.getInstance().storedX;
            flagDn = true;
        } 
        if (Sweets.getInstance().storedY > appData.progress.values[63]) {
            appData.progress.values[63] = Sweets.getInstance().storedY;
            flagDo = true;
        } 
        if (Sweets.getInstance().storedZ > appData.progress.values[64]) {
            appData.progress.values[64] = Sweets.getInstance().storedZ;
            flagDp=true;
        }

        if (flagDn) {
            int a = indexTable[16];
            drawCursor(g, 27, a+193, animFrame2);
        }

        if (flagDo) {
            int a = indexTable[16];
            drawCursor(g, 27, a+208, animFrame2);
        }

        if (flagDp) {
            int a = indexTable[16];
            drawCursor(g, 27, a+223, animFrame2);
        }
    }

    /**
     * For example, 15 gives 6 and 2 gives 0.
     */
    public static int getTimeLevel(int h) {
        int r = 9;
        if (h >= 33) {
            r = 11;
        } else if (h >= 28) {
            r = 10;
        } else if (h >= 24) {
            r = 9;
        } else if (h >= 20) {
            r = 8;
        } else if (h >= 16) {
            r = 7;
        } else if (h >= 14) {
            r = 6;
        } else if (h >= 12) {
            r = 5;
        } else if (h >= 9) {
            r = 4;
        } else if (h >= 7) {
            r = 3;
        } else if (h >= 5) {
            r = 2;
        } else if (h >= 3) {
            r = 1;
        } else {
            r = 0;
        }
        return r;
    }

    /**
     * Each stored value is the gain plus its saved bonus; clampSweets caps them afterwards.
     */
    public static void computeRecords() {
        Sweets.getInstance().storedX = Sweets.getInstance().tasteGain + Sweets.getInstance().savedBonusTaste;
        Sweets.getInstance().storedY = Sweets.getInstance().lookGain + Sweets.getInstance().savedBonusLook;
        Sweets.getInstance().storedZ = Sweets.getInstance().layer + Sweets.getInstance().savedBonusUnique;
    }

    /**
     * Draws three sprites per row position, 30 pixels apart. The frame steps down every 5 ticks,
     * so delayTicks 12 shows frame 3 - 2 = 1.
     */
    private void drawEffects2(Graphics g) {
        if (delayTicks > 0) {
            for (int i = 0; i < durationB; ++i) {
                AppData.effects.draw(g, durationC[i][0]-30, durationC[i][1]-10, 20, 3-(delayTicks-1)/5%4);
                AppData.effects.draw(g, durationC[i][0]+30, durationC[i][1]-10, 20, 3-(delayTicks-1)/5%4);
                AppData.effects.draw(g, durationC[i][0], durationC[i][1], 20, 3- (delayTicks - 1) / 5 % 4);
            }
            // The tutorial message shows once, on the last frame.
            if (delayTicks <= 1 && !GameForm.tutorialShown[47]) {
                int messageId = SubForm.addMessage("\u3084\u308a\u307e\u3057\u305f\u306d!!<br>\u65b0\u3057\u3044\u30ec\u30b7\u30d4\u306e\u767a\u898b\u3067\u3059\u3088!!\t\u3044\u304f\u3064\u304b\u306e\u98df\u6750\u306e\u7d44\u307f\u5408\u305b\u3067\u3001\u65b0\u3057\u3044\u30ec\u30b7\u30d4\u3092\u898b\u3064\u3051\u308b\u3053\u3068\u304c\u3042\u308a\u307e\u3059\u3002\t\u304a\u83d3\u5b50\u306e\u304a\u3044\u3057\u3055\u3082\u30b0\u30b0\u3063\u3068\u30a2\u30c3\u30d7\u3057\u3066\u5b8c\u6210\u304c\u697d\u3057\u307f\u3067\u3059\u306d!!");
                localize(String.valueOf(messageId));
                GameForm.tutorialShown[47] = true;
            }
        }
    }

    /**
     * activeList 4 is the final state. Pointers, bar markers and the hint are hidden while it
     * holds, and the status label switches to its own text.
     */
    public static void finishStage() {
        activeList = 4;
    }
    public static void setSelectedMode(int mode) {
        currentMode = mode;
    }
	public static int rowCount = 1;
	static int[][] rowMinimum;
	public static int[] slotAmounts = new int[30];
	/**
	 * resetState sets the first 50 entries of each popup array to -1, so every one must hold at
	 * least 50 entries before it runs.
	 */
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
	Material workMaterial = new Material();
	Sweets workSweets = new Sweets();
	public int state = 0;
	public int subState = 0;
	public int[] firstIds = { 2, 0, 9, 10, 7, 6 };
	public int[] secondIds = { 3, 8, 9, 11, 12, 14 };
	public static void incrementFrame() {
		frameCounter++;
	}

	/**
	 * For example, 380 plus 30 is capped at 396. The amount is also recorded in the first free
	 * mark slot, if one is free.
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
	/**
	 * Draws the gauge panel, only while a customer tastes. The bar is gaugeValue * 119 / 396
	 * pixels high, so 198 gives 59; once the goal is met it is at least goal * 123 / 396 high.
	 */
	private void drawGauge(Graphics g) {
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
		int gh = ((gaugeValue * 11900) / 396) / 100;

		// Color shifts as the gauge fills
		int level = (gaugeValue * 100) / 396;
		// The hue runs from 200 with an empty gauge down to 50 at full.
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
		if (gaugeValue >= 396)
			gh = 119;
		g.fillRect(gx, gy - gh, 74f, gh);

		// Goal line
		int py = gy - (goalProgress * 123) / 396;
		g.setColor(255, 0, 0);
		g.drawLine(10f, py + 1, 108f, py + 1);
		if (gaugeValue >= goalProgress) {
			// Face sprite by satisfied frames: 2 on the first, 1 on the second, 3 after that. The
			// text sprite then bobs 0, 1, 2, 1, changing every 20 frames.
			int spriteIndex = 0;
			if (texture <= 0)
				spriteIndex = 2;
			else if (texture < 2)
				spriteIndex = 1;
			else
				spriteIndex = 3;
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
				AppData.images.draw(g, -3f, 73 + texture, 74, 0);
			} else {
				AppData.images.draw(g, 16f, 73 + texture, 67, spriteIndex);

			}
			AppData.images.draw(g, 30f, 40f, 0, animFrame2 / 6 % 2);
			AppData.images.draw(g, 100f, 100f, 0, animFrame2 / 6 % 2);
			AppData.images.draw(g, 10f, 130f, 0, animFrame2 / 6 % 2);
		}
		g.setTranslate(cx, cy);
	}
	public static void setDialogTimer() {
		bubbleTimer = 35;
	}
	public static void setLastSelected(int index) {
		animCount = index;
	}
	/**
	 * Mode 0 only: shows the sweets' total, interpolated from gridV since the last pick. With a
	 * kind-3 ingredient it also shows a status based on how much room is left under computeLimit.
	 */
	private void drawMaterialInfo(Graphics g) {
		animTick2++;
		if (mode != 1 && mode != 2) {
			final int ey = 209;
			int rey = indexTable[16];
			if (Sweets.getInstance().ingredients.size() > 1) {
				int p = Sweets.getInstance().totalP;
				int e = Graph.interpolate(gridV, p, 10, animTick2, 80);
				AppData.getInstance();
				AppData.drawNumber(g, 168, e, 196, rey + ey, 4);
				boolean ArgBucaro = false;

				for (int i = 0; i < Sweets.getInstance().ingredients.size(); i++) {
					final Material bData = (Material) Sweets.getInstance().ingredients.elementAt(i);
					if (bData.kind == 3) {
						ArgBucaro = true;
						break;
					}
				}
				if (ArgBucaro == true) {
					String r = "\u307e\u3060\u3044\u3051\u307e\u3059";
					// rs is the room left. With a limit of 1000 and a total of 850 it is 150,
					// under the 20 percent mark of 200, so the third status text is chosen. Below
					// 0 the sweets is marked active.
					int rs = Sweets.getInstance().computeLimit() - p;
					int rp = Sweets.getInstance().computeLimit();
					int limit1 = (int) ((rp) * 0.1); // 10%
					int limit2 = (int) ((rp) * 0.2); // 20%
					int limit3 = (int) ((rp) * 0.3); // 30%

					if (rs < 0) {
						Sweets.getInstance().isActive = true;
						r = "<co=ff0000>\u9ad8\uff76\uff9b\uff98\uff70\u3067\u3059";

					} else if (rs < limit1)
						r = "\u305d\u308d\u305d\u308d\u9650\u754c";
					else if (rs < limit2)
						r = "\u9ad8\uff76\uff9b\uff98\uff70\u6ce8\u610f";
					else if (rs < limit3)
						r = "\u307e\u3060\u3044\u3051\u307e\u3059";

					g.setColor(AppData.textColor);
					if (Language.isJapanese())
						g.drawFormattedString(TextFormat.parse("10"), r, 183f, rey + 225, 2);
					else
						TextLayout.draw(TextFormat.parse("10"), g, r, 145, rey + 225,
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
		// Puts each of the durationB effect rows back at its start, x 34 and y 110.
		for (int i = 0; i < durationB; i++) {
			durationC[i][0] = 34;
			durationC[i][1] = 110;
		}
	}
	public static void addTotalScore(int value) {
		bestScore += value;
	}
	public static int getResultIndex() {
		return currentMode;
	}
	/**
	 * Skill bonus for stat index 0 to 4, taken from the skill in progress.values[38] at its level
	 * + 1. A higher level threshold overrides a lower one: skill 7 at level 10 gives 4 for index
	 * 0, and skill 7 at level 5 gives -60 for index 4.
	 */
	public static int getSkillBonus(int index) {
		int answer = 0;
		int skillId = AppData.getInstance().progress.values[38];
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
	/**
	 * Flash over the stack while any gauge mark is in use. flashLevel 2 gives full strength; 0
	 * gives a blend of 85 against 170.
	 */
	private void drawSlotSelector(Graphics g) {
		g.setBlend(1, 255 - ((2 - flashLevel) * 85), (2 - flashLevel) * 85);
		for (int i = 0; i < slotValues.length; i++) {
			if (slotValues[i] == -1)
				continue;
			int sprite_frame = animFrame2 / 2 % 4;
			g.setClip(0f, 29 + indexTable[11], 124f, 152f);
			AppData.images.draw(g, 0f, 29f, 72, sprite_frame);
			g.clearClip();
			break;
		}
		g.setBlend(0, 255, 0);

	}
	public static void stopMaking() {
		flagN = false;
	}
	public static void setPickedA(int id) {
		pickedA = id;
	}
	/**
	 * Slides left as the shop view scrolls in.
	 */
	private static void drawStatusIcon(Graphics g) {
		AppData.getInstance();
		AppData.uiImages.draw(g, -36 - frameCount, indexTable[16] + 29, 229);
	}
	/**
	 * Clears the gathered tallies, the dialog flags and every popup slot, then the Sweets popups.
	 */
	public static void resetState() {
		animTick3 = 0;
		commonCount = 0;
		comboCount = 0;
		fourthScore = 0;
		dialogOpen = false;
		dialogConfirmed = false;
		dialogDeclined = false;
		for (int i = 0; i < 50; i++) {
			popupActive[i] = -1;
			popupAge[i] = -1;
			popupColors[i] = -1;
			popupAlphas[i] = -1;
			popupKeys[i] = -1;
		}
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
	/**
	 * Draws the card and portrait of the current customer only.
	 */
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
				if (i + 1 == animFrame) {
					AppData.images.draw(g, 159f, 187f, 68, charId);
				}

				int index = iconForIndex(charId);
				Character ch = GameForm.characterList.elementAt(index);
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
	/**
	 * Mode 2 panel: the round's time left and, while a material is on offer, its name, kind icon
	 * and own timer.
	 */
	private static void drawMaterialName(Graphics g) {
		final int ze = 216;
		final int drew = 225;
		AppData.getInstance();
		AppData.drawNumber(g, 58, blinkPeriod, 80, ze + 4, 4);
		if (currentMaterial.id != 0) {

			g.setColor(254, 254, 254);
			g.fillRect(128, drew - 3, 109, 15);
			final String s = currentMaterial.name;
			g.setColor(0, 0, 0);
			final int result = drew + 1;
			g.drawString(s, 149, result - 2);
			if (currentMaterial.kind == 1) {
				AppData.iconImages.draw(g, 133, result, 1, 1);
			}
			if (currentMaterial.kind == 2) {
				AppData.iconImages.draw(g, 133, result, 1, 2);
			}
			AppData.getInstance();
			AppData.uiImages.draw(g, 126, drew - 9, 155, 1);
			AppData.getInstance();
			final int z = drew;
			AppData.drawNumber(g, 58, rowHeight, 234, z, 4);

		}
	}
	/**
	 * Runs the cooking animation of one staff slot over 30 frames. On the first frame the staff
	 * member's looks are copied into cookingHuman along with the ingredients. Every frame the
	 * ingredients move. On the last frame bufferPos is set, so processInput finishes the sweets 29
	 * frames later.
	 */
	private void cookStep(int target) {
		if (this.columnValues[target] <= 30) {
			// From the fourth frame on, flagCn is raised for the tint.
			if (this.columnValues[target] > 2)
				flagCn = true;

			if (this.columnValues[target] == 0) {
				Human human = (Human) GameForm.humans
						.elementAt(GameForm.memberSlots[characterIndex] - 1);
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
				for (int i = 0; i < Sweets.getInstance().ingredients.size(); i++) {
					final Material material = (Material) Sweets
							.getInstance().ingredients.elementAt(i);
					cook.addMaterial(material);
				}
				AppData.getInstance().playSound(14);
			}
			this.columnValues[target]++;

			for (int i = 0; i < Sweets.getInstance().ingredients.size(); i++) {
				Material material = (Material) Sweets.getInstance().ingredients
						.elementAt(i);
				final float x = material.x;
				final float y = material.y;
				material.update();

				// An ingredient with no positive speed left is marked 0; otherwise it is marked 2.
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
	/**
	 * Modes 1 and 2: draws the customer's gauge bar and goal line once the view is in and nothing
	 * is being served. With fewer than two placed ingredients the bar stays empty.
	 */
	private void drawBars(Graphics g) {

		if (mode != 0) {
			if (canProceed() && !isAnimating) {

				final boolean useAlt = bubbleTimer > 0;
				int cx = g.getTranslateX();
				int cy = g.getTranslateY();
				g.setTranslate(cx, 16 + cy);
				int d = (player.getGauge(true) * 100) / 396;
				int dd = (player.getGauge(false) * 100) / 396;

				if (d <= 0)
					d = 0;
				if (d >= 100)
					d = 100;
				g.setColor(47, 31, 23);
				float fullH = 123;
				final int w = 4;

				g.fillRect(1, 44, w, fullH);
				float dh = 121 * d / 100;
				float ddh = 121 * dd / 100;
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
				// For the goal line, a goal of 250 gives 250 * 100 / 396 = 63 percent, which is 76
				// of 121 pixels up from the bottom at 167, so y 91.
				g.setColor(255, 130, 87);
				g.drawLine(1, 46, w, 46);

				if (!useAlt) {
					appData.uiImages.draw(g, 6, 40, 276, 0);
				}
				g.setColor(97, 245, 65);
				g.drawLine(1, reqLevel, w, reqLevel);
				if (!useAlt) {
					appData.uiImages.draw(g, 6, reqLevel - 4 - 2, 276, 1);
				}

				if (!useAlt)
					appData.uiImages.draw(g, 5 + animFrame2 / 10 % 2, fullH + 44f - 7f
							- ddh, 276, 2);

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

			// Two-digit values sit 5 pixels further right.
			if (gridS <= 9) {
				AppData.getInstance();
				AppData.drawNumber(g, 93, gridS, 52, y + offset, 4);
				final int iconY = y + 1;
				appData.images.draw(g, 53, iconY + offset, 26, 0);
			} else {
				AppData.getInstance();
				AppData.drawNumber(g, 93, gridS, 57, y + offset, 4);
				final int iconY = y + 1;
				appData.images.draw(g, 58, iconY + offset, 26, 0);
			}
			if (countActiveCombos() == 0)
				gridS = 0;
		}
	}
    /**
     * For example, 8 spent of 10 cannot take a material costing 3.
     */
    private static boolean canFit(int paramInt) {
        return toppingTotal + paramInt <= countDd;
    }
    private void drawEffects3(Graphics graphics) {
        graphics.setClip(0.0F, 40.0F, 124.0F, indexTable[5] + 147);
        for (int i = 0; i < effects.size(); i++) {
            ((Effect) effects.elementAt(i)).draw(graphics);
        }
        graphics.clearClip();
    }

    // Picks four entries of the chosen table from a random start, each one or two steps
    // after the previous, wrapping around the table's six entries.
    private int[] rollSlots(int index) {
        int[] quad = new int[4];
        for (int i = 0; i < 4; i++) {
            quad[i] = -1;
        }
        int s1 = AppData.random(6);
        int s2 = s1 + 1;
        // After the first step of one, each step is one or two. With random(2) giving 0 or 1, the
        // four positions span at most five of the six entries, so none repeats. A start of 5 with
        // steps 1, 2 and 1 gives 5, 0, 2 and 3.
        int s3 = AppData.random(2) + s2 + 1;
        int s4 = AppData.random(2) + s3 + 1;
        if (s1 >= 6) {
            s1 -= 6;
        }
        if (s2 >= 6) {
            s2 -= 6;
        }
        if (s3 >= 6) {
            s3 -= 6;
        }
        if (s4 >= 6) {
            s4 -= 6;
        }
        switch (index) {
            case 0:
                setQuad(quad, cellsA[s1], cellsA[s2], cellsA[s3], cellsA[s4]);
                break;
            case 1:
                setQuad(quad, cellsB[s1], cellsB[s2], cellsB[s3], cellsB[s4]);
                break;
            case 2:
                setQuad(quad, cellsC[s1], cellsC[s2], cellsC[s3], cellsC[s4]);
                break;
            case 3:
                setQuad(quad, cellsD[s1], cellsD[s2], cellsD[s3], cellsD[s4]);
                break;
            case 4:
                setQuad(quad, cellsE[s1], cellsE[s2], cellsE[s3], cellsE[s4]);
                break;
            case 5:
                setQuad(quad, cellsF[s1], cellsF[s2], cellsF[s3], cellsF[s4]);
                break;
            case 6:
                setQuad(quad, allowedIds[s1], allowedIds[s2], allowedIds[s3], allowedIds[s4]);
                break;
            case 7:
                setQuad(quad, cellsH[s1], cellsH[s2], cellsH[s3], cellsH[s4]);
                break;
            case 8:
                setQuad(quad, cellsI[s1], cellsI[s2], cellsI[s3], cellsI[s4]);
                break;
            case 9:
                setQuad(quad, cellsJ[s1], cellsJ[s2], cellsJ[s3], cellsJ[s4]);
                break;
            case 10:
                setQuad(quad, cellsK[s1], cellsK[s2], cellsK[s3], cellsK[s4]);
                break;
            case 11:
                setQuad(quad, cellsL[s1], cellsL[s2], cellsL[s3], cellsL[s4]);
                break;
        }
        return quad;
    }
    private double getScale() {
        // A gameView.getWidth() of 480 gives a scale of 2.0.
        return gameView.getWidth() / 240.0D;
    }
    /**
     * Maps ring position 0 to 11 to a character id, plus 20: 3 gives 57, and any other value gives
     * 20.
     */
    private static int iconForIndex(int index) {
        int icon = 0;
        switch (index) {
            case 0:
                icon = 8;
                break;
            case 1:
                icon = 43;
                break;
            case 2:
                icon = 9;
                break;
            case 3:
                icon = 37;
                break;
            case 4:
                icon = 10;
                break;
            case 5:
                icon = 31;
                break;
            case 6:
                icon = 14;
                break;
            case 7:
                icon = 38;
                break;
            case 8:
                icon = 4;
                break;
            case 9:
                icon = 42;
                break;
            case 10:
                icon = 16;
                break;
            case 11:
                icon = 41;
                break;
        }
        icon += 20;
        return icon;
    }

    // Fills the space above and below the play area with frame tiles.
    private void drawBorders(Graphics graphics) {
        // For example, a view 400 pixels high has (400 - 256) / 2 / 19 = 3 tiles above and below.
        int tiles = (gameView.getHeight() - (indexTable[16] + 240)) / 2 / 19;
        for (int i = 0; i < tiles; i++) {
            AppData.frameSprites.draw(graphics, 0.0F, -((i + 1) * 19) - 59, 88);
        }
        for (int i = 0; i < tiles; i++) {
            AppData.frameSprites.draw(graphics, 0.0F, i * 19 + 240 + 58 + indexTable[16], 88);
        }
        AppData.frameSprites.draw(graphics, 0.0F, -60.0F, 87, 1);
        AppData.frameSprites.draw(graphics, 0.0F, indexTable[16] + 240, 87, 0);
    }
    /**
     * Calls the base onBack and isReady, then restores the soft keys from initialSlots. It always
     * closes the sub form and restarts animFrame2; an exception from those calls only skips the
     * soft keys.
     */
    private void resetSubForm() {
        int[] slots = initialSlots[0];
        if (slots != null) {
            try {
                super.onBack();
                super.isReady();
                int first = slots[0];
                int second = slots[1];
                showMessage(AppData.softKeys[first], AppData.softKeys[second]);
            } catch (Exception e) {}
        }
        animFrame2 = 0;
        activeSubForm = null;
        menuMode = 0;
    }
    /**
     * Only types 1 and 2 spawn a kind-3 effect, but every call restarts cooldownB.
     */
    private void addEffect(int type) {
        if (type == 1 || type == 2) {
            effects.addElement(new Effect(3, type, 60, indexTable[16] + 50, 260, AppData.random(7) - 3));
        }
        cooldownB = 42;
    }
    private static void drawBestScore(Graphics graphics) {
        AppData.sprites.draw(graphics, 17.0F, 33.0F, 250);
        AppData.getInstance();
        AppData.drawNumber(graphics, 58, (long) bestScore, 106, 32, 4);
    }
    /**
     * Draws the names of the visible rows of the active list, or staff names on list 4, inside
     * drawScrollArea's clip.
     */
    private void drawMaterialList(Graphics graphics) {
        Language.isJapanese();

        int y = indexTable[4] - 1;
        currentMaterial3 = new Material();

        int prevClipWidth = graphics.getTranslateX();
        int prevClipHeight = graphics.getTranslateY();

        drawScrollArea(graphics);

        int rowCount = 0;

        if (activeList == 2) {
            int materialIndex = countCt;

            for (materialIndex = countCt; materialIndex < countCt + visibleRows + 2; materialIndex++) {
                if (materialIndex < GameForm.toppingList.size()) {
                    int rowOffsetX = 0;

                    // The row offset by toppingOffset is the selected one. It shifts 6 pixels left only
                    // while nothing is animating, fetching or disabled and canProceed() holds.
                    if (materialIndex - toppingOffset == scrollIndex) {
                        rowOffsetX = finished2 || isAnimating || !canProceed() ? 0 : -6;

                        graphics.setColor(0, 0, 0);
                        if (isDisabled()) {
                            rowOffsetX = 0;
                        }
                    }

                    if (fetchedB || fetchedA || isAnimating || !canProceed()) {
                        rowOffsetX = 0;
                    }

                    // For the selected row the detail card is drawn unclipped while flagBF holds,
                    // after which the list clip is set again.
                    if (materialIndex - toppingOffset == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && flagBF) {
                        graphics.clearClip();
                        drawMaterialRow(graphics, currentMaterial2);
                        drawScrollArea(graphics);
                    }

                    Material material1 = (Material) GameForm.toppingList.elementAt(scrollIndex);
                    currentMaterial3 = material1;
                    graphics.setColor(0, 0, 0);
                    TextFormat format = TextFormat.parse("10");
                    String name1 = ((Material) GameForm.toppingList.elementAt(materialIndex)).name;

                    graphics.drawString(format, name1, rowOffsetX + 148, y + rowCount * 23 + 36);
                    rowCount++;
                }
            }
        }

        if (activeList == 1) {
            int materialIndex = countCt;

            for (materialIndex = countCt; materialIndex < countCt + visibleRows + 2; materialIndex++) {
                if (materialIndex < GameForm.baseList.size()) {
                    int rowOffsetX = 0;

                    if (materialIndex - baseOffset == scrollIndex) {
                        rowOffsetX = finished2 || isAnimating || !canProceed() ? 0 : -6;

                        graphics.setColor(0, 0, 0);
                        if (isDisabled()) {
                            rowOffsetX = 0;
                        }
                    }

                    if (fetchedB || fetchedA || isAnimating || !canProceed()) {
                        rowOffsetX = 0;
                    }

                    if (materialIndex - baseOffset == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && flagBF) {
                        graphics.clearClip();
                        drawMaterialRow(graphics, currentMaterial2);
                        drawScrollArea(graphics);
                    }

                    Material material2 = (Material) GameForm.baseList.elementAt(scrollIndex);
                    currentMaterial3 = material2;
                    graphics.setColor(0, 0, 0);
                    TextFormat format = TextFormat.parse("8,  , +3");
                    String name2 = ((Material) GameForm.baseList.elementAt(materialIndex)).name;

                    graphics.drawString(format, name2, rowOffsetX + 148, y + rowCount * 23 + 36);
                    rowCount++;
                }
            }
        }

        if (activeList == 3) {
            int materialIndex = countCt;

            for (materialIndex = countCt; materialIndex < countCt + visibleRows + 2; materialIndex++) {
                if (materialIndex < GameForm.placedList.size()) {
                    int rowOffsetX = 0;

                    if (materialIndex - placedOffset == scrollIndex) {
                        rowOffsetX = finished2 || isAnimating || !canProceed() ? 0 : -6;

                        graphics.setColor(0, 0, 0);
                        if (isDisabled()) {
                            rowOffsetX = 0;
                        }
                    }

                    if (fetchedB || fetchedA || isAnimating || !canProceed()) {
                        rowOffsetX = 0;
                    }

                    if (materialIndex - placedOffset == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && flagBF) {
                        graphics.clearClip();
                        drawMaterialRow(graphics, currentMaterial2);
                        drawScrollArea(graphics);
                    }

                    Material material3 = (Material) GameForm.placedList.elementAt(scrollIndex);
                    currentMaterial3 = material3;
                    graphics.setColor(0, 0, 0);
                    TextFormat format = TextFormat.parse("10");
                    String name3 = ((Material) GameForm.placedList.elementAt(materialIndex)).name;

                    graphics.drawString(format, name3, rowOffsetX + 148, y + rowCount * 23 + 36);
                    rowCount++;
                }
            }
        }

        if (activeList == 4) {
            int materialIndex = 0;

            for (materialIndex = 0; materialIndex < 6; materialIndex++) {
                if (GameForm.memberSlots[materialIndex] != -1) {
                    Human human = GameForm.humans.elementAt(GameForm.memberSlots[materialIndex] - 1);
                    int rowOffsetX = 0;

                    if (characterIndex == materialIndex) {
                        graphics.setColor(AppData.highlightColor);
                        graphics.fillRect(142.0F, materialIndex * 23 + 36 - 2 - 1 + 2, 78.0F, 14.0F);
                        rowOffsetX = -6;
                    }

                    graphics.setColor(0, 0, 0);

                    String humanName = human.name;
                    int textX = rowOffsetX + 148;
                    int textY = materialIndex * 23 + 36 - 1;

                    graphics.drawString(humanName, textX + 3, textY + 2);
                }
            }
        }

        // This restores the translation read before drawScrollArea changed it.
        graphics.setTranslate(prevClipWidth, prevClipHeight);
        graphics.clearClip();
    }
    /**
     * Delay in frames before the shop scroll starts, by order count: 1 gives 135, 4 gives 240,
     * anything else 0.
     */
    private static int columnX(int paramInt) {
        int i = 0;
        switch (paramInt) {
            case 1:
                i = 135;
                break;
            case 2:
                i = 170;
                break;
            case 3:
                i = 205;
                break;
            case 4:
                i = 240;
                break;
        }
        return i;
    }
    private static void clampSweets() {
        // This caps only at appData.getMaxStat(). No lower bound is applied.
        if ((Sweets.getInstance()).storedX > appData.getMaxStat()) {
            (Sweets.getInstance()).storedX = appData.getMaxStat();
        }
        if ((Sweets.getInstance()).storedY > appData.getMaxStat()) {
            (Sweets.getInstance()).storedY = appData.getMaxStat();
        }
        if ((Sweets.getInstance()).storedZ > appData.getMaxStat()) {
            (Sweets.getInstance()).storedZ = appData.getMaxStat();
        }
    }
    /**
     * Clips to the list area and translates it so rows scroll by the pixel. An accelerationY of
     * -50 leaves a fraction of -4 pixels beyond its two whole rows.
     */
    private void drawScrollArea(Graphics graphics) {
        double offsetY2 = 0.0D;
        int listTop = (gameView.getHeight() - 240) / 2;

        offsetY2 = accelerationY - (int) accelerationY / 23 * 23;

        // List 4 is never scrolled.
        if (activeList == 4) {
            accelerationY = 0.0D;
            offsetY2 = (double) 0.0F;
            bubbleTimer = 0;
        }

        int width = 240;
        int height = 1;
        int clipTop = (gameView.getHeight() - 240) / 2;

        graphics.setTranslate(0, 0);
        graphics.setClip(0.0F, clipTop + 28 + indexTable[4], (float) width, (float) (height + getListHeight()));
        graphics.setTranslate(0, (int) offsetY2 + (contentOffset + listTop - 101) + 40 + 23);
    }
    /**
     * Lowers delayTicks by one per frame.
     */
    private static void tickCounter() {
        int i;
        if (delayTicks > 0) {
            i = durationB;
            delayTicks--;

            for (int j = 0; j < i; ++j) {
            }
        }
    }
    private void drawCursor(Graphics graphics) {
        if (this.flagEl) {
            AppData.sprites.draw(graphics, countEj, countEk, 271, animFrame2 / 3 % 4);
        }
    }
    private static void updateLock() {
        int pending = 0;

        for (int j = 0; j < Sweets.getInstance().ingredients.size(); ++j) {
            if (!((Material) Sweets.getInstance().ingredients.elementAt(j)).ready) {
                ++pending;
            }
        }

        if (pending > 0) {
            fetchedB = true;
        } else if (countActiveCombos() > 0) {
            fetchedB = true;
        } else {
            fetchedB = false;
        }

        if (animEnd > 0) {
            fetchedB = true;
        }
    }
    /**
     * Draws animTick3 as three digits and the other tallies as two, taken modulo 100: 237 shows 2,
     * 3, 7, and a tally of 105 shows 0, 5.
     */
    private void drawCounters2(Graphics graphics) {
        int _y = indexTable[16] + 172 + 41;

        if (cooldownA > 0) {
            _y -= AppData.random(2);
        }

        int counter = animTick3;
        int amt2 = counter / 100;
        int amt1 = counter - amt2 * 100;
        int amt0 = amt1 / 10;

        AppData.getInstance();
        AppData.drawNumber(graphics, 230, (long) amt2, 45, _y + 9, 1);
        AppData.getInstance();
        AppData.drawNumber(graphics, 230, (long) amt0, 56, _y + 9, 1);
        int amtEnd = amt1 - amt0 * 10;
        AppData.getInstance();
        AppData.drawNumber(graphics, 230, (long) amtEnd, 67, _y + 9, 1);

        _y = indexTable[16] + 172 + 41;

        if (cooldownA > 0) {
            _y -= AppData.random(2);
        }

        counter = commonCount;
        amt1 = counter - counter / 100 * 100;
        amt0 = amt1 / 10;

        AppData.getInstance();
        AppData.drawNumber(graphics, 230, (long) amt0, 107, _y + 9, 1);
        AppData.getInstance();
        AppData.drawNumber(graphics, 230, (long) (amt1 - amt0 * 10), 118, _y + 9, 1);
        counter = comboCount;
        amt1 = counter - counter / 100 * 100;
        amt0 = amt1 / 10;

        AppData.getInstance();
        AppData.drawNumber(graphics, 230, (long) amt0, 157, _y + 9, 1);
        AppData.getInstance();
        AppData.drawNumber(graphics, 230, (long) (amt1 - amt0 * 10), 168, _y + 9, 1);
        counter = fourthScore;
        amt1 = counter - counter / 100 * 100;
        amt0 = amt1 / 10;

        AppData.getInstance();
        AppData.drawNumber(graphics, 230, (long) amt0, 207, _y + 9, 1);
        AppData.getInstance();
        AppData.drawNumber(graphics, 230, (long) (amt1 - amt0 * 10), 218, _y + 9, 1);
    }
    private static int countActiveCombos() {
        int count = 0;

        for (int j = 0; j < Sweets.getInstance().popups.size(); ++j) {
            if (((ComboPopup) Sweets.getInstance().popups.elementAt(j)).visible) {
                ++count;
            }
        }

        return count;
    }
    private static void resetJudges() {
        buttonJudgeA.reset();
        buttonJudgeB.reset();
    }
    private static void drawHeader(Graphics graphics) {
        int frame;

        if (Language.isJapanese()) {
            AppData.getInstance();
            int count = animCount;
            frame = animFrame;
            // This draws the count of remaining frames including the current one. animCount 10
            // with animFrame 3 shows 8. The x position depends on Language.isJapanese().
            AppData.drawNumber(graphics, 93, (long) (count - frame + 1), 29, 218, 4);
        } else {
            AppData.getInstance();
            int count = animCount;
            frame = animFrame;
            AppData.drawNumber(graphics, 93, (long) (count - frame + 1), 19, 218, 4);
        }

        // Sprite 340, frame countEz - 1, marks the category.
        float _x = 0.0F;
        float _y = 198.0F;
        AppData.sprites.draw(graphics, _x, _y, 339);
        int _x2 = 4;
        int _y2 = 196;
        int spriteFrame = countEz;
        AppData.sprites.draw(graphics, (float) _x2, (float) _y2, 340, spriteFrame - 1);
    }
    /**
     * Takes the first free icon slot, with x set to code - 22 and y to 220. If all 50 are in use,
     * nothing is added.
     */
    private static void spawnEffect(int paramInt) {
        int i = 0;
        while (i < 50) {
            if (effectActive2[i] != -1) {
                i++;
            } else {
                effectActive2[i] = 1;
                effectAgeB[i] = 0;
                effectSlotD[i] = paramInt - 22;
                effectSlotE[i] = 220;
                break;
            }
        }
    }
  /**
   * Draws the frame into GameForm.backBitmap at the 240-pixel layout, scales it onto graphics,
   * then draws the overlays directly.
   */
  @Override
  public final void paint(Graphics graphics)
  {
    super.paint(graphics);
    mouseX = gameView.getWidth() - offsetX;
    height = gameView.getHeight() - offsetY;
    // While component 17 is touched, its area covers the whole screen, so the touch keeps reaching
    // it outside the list.
    if (gameView.isTouch(17))
    {
      GameView.addTouchArea(graphics, 17, -1000, -1000, 2000, 2000, 0, TouchOption.create().extend(40));
    }
    else
    {
      GameView.addTouchArea(graphics, 17, offsetX, offsetY, mouseX, height, 0, TouchOption.create());
    }
    Bitmap.Config bufferConfig = Bitmap.Config.RGB_565;
    // The bitmap is 100/60 of the view plus one pixel, e.g. 801 by 534 for a 480 by 320 view.
    int bufferWidth = gameView.getWidth() * 100 / 60 + 1;
    int bufferHeight = gameView.getHeight() * 100 / 60 + 1;
    // Re-create the shared back buffer when its size or pixel format no longer fits
    if (GameForm.backBitmap == null || GameForm.backBitmap.getWidth() != bufferWidth || GameForm.backBitmap.getHeight() != bufferHeight
        || ((Bitmap) GameForm.backBitmap.getBitmap()).getConfig() != bufferConfig)
    {
      if (GameForm.backBitmap != null)
      {
        GameForm.backGraphics.dispose();
        GameForm.backBitmap.release();
        GameForm.bufferGraphics.dispose();
      }
      GameForm.backGraphics = (GameForm.backBitmap = Image.create(bufferWidth, bufferHeight, false, bufferConfig)).createGraphics();
      // An opaque format is filled black; formats with alpha are cleared instead.
      if (bufferConfig != Bitmap.Config.ARGB_4444 && bufferConfig != Bitmap.Config.ARGB_8888)
      {
        GameForm.backGraphics.setColor(0, 0, 0);
        GameForm.backGraphics.fillRect(0.0F, 0.0F, bufferWidth, bufferHeight);
      }
      else
      {
        GameForm.backBitmap.clear(0, 0, 0);
      }
      GameForm.bufferGraphics = GameForm.backBitmap.createGraphics();
      if (bufferConfig != Bitmap.Config.ARGB_4444 && bufferConfig != Bitmap.Config.ARGB_8888)
      {
        GameForm.bufferGraphics.setColor(0, 0, 0);
        GameForm.bufferGraphics.fillRect(0.0F, 0.0F, bufferWidth, bufferHeight);
      }
    }
    // appData's buffer is rebuilt when the view size no longer matches the viewport.
    if (gameView.getWidth() != appData.viewport.getWidth() || gameView.getHeight() != appData.viewport.getHeight())
    {
      createBackBuffer();
    }
    // The view size is saved because mouseX and height hold the scaled size while drawing and get
    // their values back at the end.
    int savedWidth = mouseX;
    int savedHeight = height;
    Graphics offscreen = canvas.prepare(GameForm.backGraphics);
    mouseX = getScaledX();
    height = getScaledY();
    // Formats with alpha are cleared every frame.
    Bitmap.Config currentConfig = ((Bitmap) GameForm.backBitmap.getBitmap()).getConfig();
    if (currentConfig == Bitmap.Config.ARGB_4444 || currentConfig == Bitmap.Config.ARGB_8888)
    {
      GameForm.backBitmap.clear(0, 0, 0);
    }
    Sweets.getInstance().sumCategoryValues();
    int savedOriginX = offscreen.getOriginX();
    int savedOriginY = offscreen.getOriginY();
    // Centres the 240-pixel area plus its 16-pixel header, e.g. 72 pixels down on a 400-pixel
    // view.
    int topMargin = (gameView.getHeight() - (indexTable[16] + 240)) / 2;
    offscreen.setOrigin(0, topMargin);
    int headerHeight = indexTable[16];
    offscreen.setColor(Graphics.rgb(255, 255, 255));
    offscreen.fillRect(0.0F, 0.0F, 240.0F, indexTable[16] + 240);
    AppData.resources.draw(offscreen, 0.0F, 251.0F, 285);
    if (mode == 0)
    {
      AppData.prepareAssets();
      AppData.resources.draw(offscreen, 0.0F, indexTable[12] - 10, 70);
    }
    else if (mode == 1 || mode == 2)
    {
      AppData.prepareAssets();
      AppData.resources.draw(offscreen, 0.0F, indexTable[12] - 10, 223);
    }
    // While the customer is satisfied, the background tints with a 20-frame pulse.
    if (flagCn)
    {
      offscreen.setColor(Graphics.rgb(255, animFrame2 % 20 * 1 + 230, animFrame2 % 20 * 4 + 140));
      offscreen.fillRect(0.0F, 0.0F, 240.0F, indexTable[12] + 240);
    }
    if (flagCo)
    {
      // flashY steps 60 pixels per frame and repeats every 16 frames.
      int flashY = animFrame2 * 60 % 960 + indexTable[12];
      AppData.effectSprites.draw(offscreen, 0.0F, flashY, 6);
    }
    // The reaction balloon frame is chosen below from iconCode; codes not listed show no balloon.
    if (counterR > 0 || flagAV)
    {
      if (counterR > 0)
      {
        AppData.prepareAssets();
        AppData.effectSprites.draw(offscreen, 66.0F, headerHeight + 33, 8, 0);
      }
      else if (comboCount2 > 3 && comboCount2 < 17)
      {
        AppData.prepareAssets();
        AppData.effectSprites.draw(offscreen, 66.0F, headerHeight + 33, 8, 1);
      }
      else if (comboCount2 > 3)
      {
        AppData.prepareAssets();
        AppData.effectSprites.draw(offscreen, 66.0F, headerHeight + 33, 8, 0);
      }
      else
      {
        AppData.prepareAssets();
        AppData.effectSprites.draw(offscreen, 66.0F, headerHeight + 33, 8, 0);
      }
      // Frame of the reaction balloon shown for the current icon code
      int effectFrame = -1;
      switch (iconCode)
      {
      case 4:
        effectFrame = 0;
        break;
      case 7:
        effectFrame = 2;
        break;
      case 17:
        effectFrame = 7;
        break;
      case 23:
        effectFrame = 1;
        break;
      case 68:
        effectFrame = 5;
        break;
      case 70:
        effectFrame = 6;
        break;
      case 72:
        effectFrame = 4;
        break;
      case 83:
        effectFrame = 3;
        break;
      case 107:
        effectFrame = 7;
        break;
      case 108:
        effectFrame = 1;
        break;
      case 109:
        effectFrame = 4;
        break;
      case 110:
        effectFrame = 1;
        break;
      case 111:
        effectFrame = 5;
        break;
      case 112:
        effectFrame = 3;
        break;
      case 113:
        effectFrame = 6;
        break;
      default:
        break;
      }
      if (effectFrame != -1 && comboCount2 > 3 && comboCount2 < 18)
      {
        AppData.prepareAssets();
        AppData.effectSprites.draw(offscreen, 60.0F, headerHeight + 43, 9, effectFrame);
      }
    }
    // The stack is drawn in place in mode 0, and in modes 1 and 2 shifted by the serving slide
    // bounceA.
    if (mode == 0)
    {
      sweets.drawAt(offscreen, 0, topMargin + 1 + headerHeight);
    }
    if (mode == 1 || mode == 2)
    {
      sweets.drawAt(offscreen, bounceA + 0, topMargin + 1 + headerHeight);
    }
    if (mode == 0)
    {
      AppData.prepareAssets();
      AppData.drawNumber(offscreen, (long) coins, 53, headerHeight + 167, 2);
    }
    drawCurrentHuman(offscreen);
    if (mode == 0)
    {
      offscreen.setColor(Graphics.rgb(255, 164, 219));
      offscreen.fillRect(124.0F, 0.0F, 116.0F, 240.0F);
      offscreen.setColor(Graphics.rgb(255, 243, 227));
      offscreen.drawLine(123.0F, 0.0F, 123.0F, 239.0F);
      offscreen.setColor(Graphics.rgb(107, 45, 32));
      offscreen.drawLine(124.0F, 0.0F, 124.0F, 239.0F);
    }
    else if (mode == 1 || mode == 2)
    {
      AppData.prepareAssets();
      AppData.resources.draw(offscreen, 124.0F, 0.0F, 224);
    }
    int panelY = indexTable[16] + 190;
    if (mode == 0)
    {
      offscreen.setColor(40, 98, 114);
      offscreen.fillRect(0.0F, panelY, 124.0F, 50.0F);
      offscreen.setColor(128, 170, 255);
      offscreen.fillRect(1.0F, panelY + 1, 122.0F, 48.0F);
      offscreen.setColor(217, 245, 255);
      offscreen.fillRect(2.0F, panelY + 2, 120.0F, 46.0F);
      int panelFrame = amountA > 9999 || amountB > 9999 || amountC > 9999 ? 3 : 0;
      AppData.prepareAssets();
      AppData.resources.draw(offscreen, 0.0F, panelY, 66, panelFrame);
      AppData.prepareAssets();
      AppData.resources.draw(offscreen, 124.0F, panelY - 1, 122);
    }
    else if (mode == 1 || mode == 2)
    {
      AppData.prepareAssets();
      AppData.resources.draw(offscreen, 0.0F, panelY - 14, 225);
      AppData.effectSprites.draw(offscreen, 124.0F, panelY - 23, 64, 0);
      // Empty equipment slots of the customer get a placeholder.
      if (player.slot1Item == -1)
      {
        AppData.effectSprites.draw(offscreen, Human.slot1X, Human.slot1Y, 65, 0);
      }
      if (player.slot2Item == -1)
      {
        AppData.effectSprites.draw(offscreen, Human.slot2X, Human.slot2Y, 65, 0);
      }
      if (player.slot3Item == -1)
      {
        AppData.effectSprites.draw(offscreen, Human.slot3X, Human.slot3Y, 65, 0);
      }
      if (player.slot4Item == -1)
      {
        AppData.effectSprites.draw(offscreen, Human.slot4X, Human.slot4Y, 65, 0);
      }
      drawHeader(offscreen);
    }
    clampSweets();
    // Clamp the three amounts to the maximum and remember which ones hit it
    int cappedA = 0;
    if (amountA >= appData.getMaxCount())
    {
      amountA = appData.getMaxCount();
      cappedA = 1;
    }
    int cappedB;
    if (amountB >= appData.getMaxCount())
    {
      amountB = appData.getMaxCount();
      cappedB = 1;
    }
    else
    {
      cappedB = 0;
    }
    int cappedC;
    if (amountC >= appData.getMaxCount())
    {
      amountC = appData.getMaxCount();
      cappedC = 1;
    }
    else
    {
      cappedC = 0;
    }
    if (mode == 0)
    {
      AppData.prepareAssets();
      AppData.drawNumber(offscreen, 168, (long) amountA, 118, indexTable[16] + 193, 4);
      AppData.prepareAssets();
      AppData.drawNumber(offscreen, 168, (long) amountB, 118, indexTable[16] + 208, 4);
      AppData.prepareAssets();
      AppData.drawNumber(offscreen, 168, (long) amountC, 118, indexTable[16] + 223, 4);
      // Amounts that hit the cap blink a marker every 12 frames.
      if (animFrame2 / 12 % 2 == 0)
      {
        if (cappedA == 1)
        {
          AppData.resources.draw(offscreen, 90.0F, indexTable[16] + 193 + 2, 368);
        }
        if (cappedB == 1)
        {
          AppData.resources.draw(offscreen, 90.0F, indexTable[16] + 208 + 2, 368);
        }
        if (cappedC == 1)
        {
          AppData.resources.draw(offscreen, 90.0F, indexTable[16] + 223 + 2, 368);
        }
      }
      computeRecords();
      drawRecords(offscreen);
    }
    // The tier sprites move 3 pixels left when any amount passes 999, and 12 when any passes 9999.
    if (mode == 0)
    {
      int amountCShift;
      int amountBShift;
      int amountAShift;
      if (amountA <= 9999 && amountB <= 9999 && amountC <= 9999)
      {
        if (amountA <= 999 && amountB <= 999 && amountC <= 999)
        {
          amountCShift = 0;
          amountBShift = 0;
          amountAShift = 0;
        }
        else
        {
          amountCShift = -3;
          amountBShift = -3;
          amountAShift = -3;
        }
      }
      else
      {
        amountCShift = -12;
        amountBShift = -12;
        amountAShift = -12;
      }
      ResourceManager manager = AppData.resources;
      amountAShift += 69;
      manager.draw(offscreen, amountAShift, indexTable[16] + 194, 100, getPriceTier(amountA));
      AppData.resources.draw(offscreen, amountBShift + 69, indexTable[16] + 209, 100, getPriceTier(amountB));
      AppData.resources.draw(offscreen, amountCShift + 69, indexTable[16] + 224, 100, getPriceTier(amountC));
    }
    // The amounts are recomputed after they were drawn, so the values shown are the ones from the
    // previous paint.
    amountA = (int) (Sweets.getInstance().tasteGain * GameForm.getScale());
    amountB = (int) (Sweets.getInstance().lookGain * GameForm.getScale());
    amountC = (int) (Sweets.getInstance().decoration * GameForm.getScale());
    Sweets.getInstance().drawEffects(offscreen);
    offscreen.setColor(0, 0, 0);
    int pagerX = indexTable[12] + 27;
    // The pager sits below the last visible row.
    int pagerY = MakingForm.visibleRows * 23 + 1 + 23;
    int bounce = offsetTable[animFrame2 / 2 % offsetTable.length];
    int highlightWidth;
    if (!isJapanese())
    {
      highlightWidth = 85;
    }
    else
    {
      highlightWidth = 68;
    }
    int listTop = indexTable[4] - 1;
    int listOriginX = offscreen.getOriginX();
    int listOriginY = offscreen.getOriginY();
    drawScrollArea(offscreen);
    int listTypeAtStart = MakingForm.activeList;
    int row;
    // List type 2 draws toppingList with toppingOffset as its scroll offset. Type 1 uses baseList
    // with baseOffset, type 3 uses placedList with placedOffset, and type 4 the six character slots.
    if (MakingForm.activeList == 2)
    {
      // flagB is rebuilt while drawing, so drawHint reflects the rows drawn this frame.
      MakingForm.flagB = false;
      int index = this.countCt;
      row = 0;
      // Draws visibleRows + 2 rows starting at countCt, so partly scrolled rows are filled in.
      for (; index < this.countCt + MakingForm.visibleRows + 2; index++)
      {
        // Past the end of the list, an empty row sprite is drawn.
        if (index >= GameForm.toppingList.size())
        {
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[36];
          AppData.prepareAssets();
          seb.draw(offscreen, 127.0F, index * 23 + 29 + listTop, AppData.resources.images);
        }
        else
        {
          int shift = 0;
          // The selected row sticks out 6 pixels to the left unless the sweets is finished,
          // serving is under way, the view is not in, a pick is pending or picks are disabled.
          if (index - toppingOffset == scrollIndex)
          {
            shift = -6;
            if (finished2 || isAnimating || !canProceed())
            {
              shift = 0;
            }
            offscreen.setColor(0, 0, 0);
            if (fetchedB || fetchedA || isAnimating || !canProceed())
            {
              shift = 0;
            }
            if (isDisabled())
            {
              shift = 0;
            }
          }
          int rowOriginX = offscreen.getOriginX();
          int rowOriginY = offscreen.getOriginY();
          offscreen.setOrigin(listOriginX, listOriginY);
          // The selected material's icon hovers over the stack at its bobbing height, centred in
          // the 123-pixel stack area.
          if (Sweets.getInstance().ingredients.size() != 0 && !isFinished() && !flagBu && !fetchedA && !fetchedB && !isAnimating && canProceed() && index - toppingOffset == scrollIndex)
          {
            int iconX = (123 - AppData.materialIcons.images[((Material) GameForm.toppingList.elementAt(index)).iconIndex].getWidth()) / 2;
            int iconY = 42 - AppData.materialIcons.images[((Material) GameForm.toppingList.elementAt(index)).iconIndex].getHeight() + 16 + bounce + 18 + headerHeight;
            AppData.materialIcons.draw(offscreen, iconX, iconY, ((Material) GameForm.toppingList.elementAt(index)).id);
          }
          offscreen.setOrigin(rowOriginX, rowOriginY);
          // A scrollIndex past the end of the list goes back to 0 before it is read.
          if (scrollIndex >= GameForm.toppingList.size())
          {
            scrollIndex = 0;
          }
          currentMaterial2 = (Material) GameForm.toppingList.elementAt(scrollIndex);
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[33];
          AppData.prepareAssets();
          seb.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          if (((Material) GameForm.toppingList.elementAt(index)).highlighted)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[226];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          }
          // A kind-3 material over a sweets whose first ingredient is kind 2 gets a warning badge.
          if (Sweets.getInstance().ingredients.size() > 0 && ((Material) Sweets.getInstance().ingredients.elementAt(0)).kind == 2
              && ((Material) GameForm.toppingList.elementAt(index)).kind == 3)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[387];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
            if (index - toppingOffset == scrollIndex)
            {
              MakingForm.flagB = true;
            }
          }
          // The bars preview the selected material's stats plus the skill bonuses for index 0 and
          // 1.
          countDe = currentMaterial2.primaryStat;
          countDf = currentMaterial2.secondaryStat;
          countDe += getSkillBonus(0);
          countDf += getSkillBonus(1);
          // The current sweets are copied into the scratch sweets2 before the row's material is
          // added, so the preview score never changes Sweets.getInstance().
          Sweets.getInstance().copyTo(this.sweets2);
          this.sweets2.addFixedMaterial(((Material) GameForm.toppingList.elementAt(index)).id);
          this.sweets2.scoreMaterial((Material) GameForm.toppingList.elementAt(index));
          // categoryId ends up as the category of the last row drawn.
          categoryId = ((Material) GameForm.toppingList.elementAt(index)).category;
          if (index - toppingOffset == scrollIndex && !fetchedB && !fetchedA && !isAnimating && canProceed() && !isFinished())
          {
            if (finished2 || isAnimating || !canProceed())
            {
              shift = 0;
            }
            if (isDisabled())
            {
              shift = 0;
            }
            offscreen.setColor(AppData.highlightColor);
            if (!isDisabled())
            {
              // A first tap fills the highlight; otherwise only an outline is drawn.
              if (flagEa)
              {
                offscreen.fillRect(140.0F, row * 23 + 33 + listTop, highlightWidth, 16.0F);
              }
              else
              {
                offscreen.setColor(255, 190, 60);
                offscreen.drawRect(140.0F, row * 23 + 33 + listTop, highlightWidth, 16.0F);
              }
            }
          }
          drawOwnedMark(offscreen, (Material) GameForm.toppingList.elementAt(index), shift + 177 - 54 + 100 - 14 + 14,
              row * 23 + 31 + 7 - 7 + listTop);
          AppData.markers.draw(offscreen, shift + 133, row * 23 + 38 + listTop, 1, 1);
          Material material = (Material) GameForm.toppingList.elementAt(index);
          int countX = shift + 133 + 6;
          int countY = row * 23 + 38 + listTop - 6;
          // Quantities of 10 or more use a badge set 11 pixels to the left; single digits use one
          // set 8 pixels to the left.
          if (material.quantity > 0)
          {
            if (material.quantity >= 10)
            {
              AppData.resources.draw(offscreen, countX - 11, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumber(offscreen, 237, (long) material.quantity, countX, countY, 2);
            }
            else
            {
              AppData.resources.draw(offscreen, countX - 4 - 4, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumber(offscreen, 237, (long) material.quantity, countX + 1, countY, 2);
            }
          }
          offscreen.setColor(0, 0, 0);
          // The pointer bobs 1 pixel every 4 frames, and a tapped row also gets the pending
          // marker.
          if (!isDisabled() && !isDisabled() && index - toppingOffset == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && !isFinished())
          {
            AppData.resources.draw(offscreen, shift + 148 + animFrame2 / 4 % 2 + 55 - 79, row * 23 + 36 + 6 + 2, 7);
            if (flagEa)
            {
              setPending(shift + 177 - 50, row * 23 + 29 + listTop);
            }
          }
          // While picks are disabled, every row gets a grey overlay.
          if (isDisabled())
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[256];
            AppData.prepareAssets();
            badge.draw(offscreen, 127.0F, row * 23 + 29 + listTop, AppData.resources.images);
          }
          row++;
        }
      }
      offscreen.clearClip();
      drawCursor(offscreen);
      drawScrollArea(offscreen);
      int listEndOriginX = offscreen.getOriginX();
      int listEndOriginY = offscreen.getOriginY();
      offscreen.setOrigin(listOriginX, listOriginY);
      if (!finished2 && !isFinished())
      {
        // The pager shows while the sweets is unfinished and the budget is not spent.
        AppData.drawPager(getScale(), offscreen, pagerX, pagerY, toppingOffset, GameForm.toppingList.size() - 2, MakingForm.visibleRows);
      }
      offscreen.setOrigin(listEndOriginX, listEndOriginY);
    }
    else
    {
      row = 0;
    }
    if (MakingForm.activeList == 1)
    {
      MakingForm.flagB = false;
      for (int index = this.countCt; index < this.countCt + MakingForm.visibleRows + 2; index++)
      {
        if (index >= GameForm.baseList.size())
        {
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[36];
          AppData.prepareAssets();
          seb.draw(offscreen, 127.0F, index * 23 + 29 + listTop, AppData.resources.images);
        }
        else
        {
          int shift = 0;
          if (index - baseOffset == scrollIndex)
          {
            shift = -6;
            if (finished2 || isAnimating || !canProceed())
            {
              shift = 0;
            }
            offscreen.setColor(0, 0, 0);
            if (fetchedB || fetchedA || isAnimating || !canProceed())
            {
              shift = 0;
            }
            if (isDisabled())
            {
              shift = 0;
            }
          }
          int rowOriginX = offscreen.getOriginX();
          int rowOriginY = offscreen.getOriginY();
          offscreen.setOrigin(listOriginX, listOriginY);
          if (Sweets.getInstance().ingredients.size() != 0 && !isFinished() && !flagBu && !fetchedA && !fetchedB && !isAnimating && canProceed() && index - baseOffset == scrollIndex)
          {
            int iconX = (123 - AppData.materialIcons.images[((Material) GameForm.baseList.elementAt(index)).iconIndex].getWidth()) / 2;
            int iconY = 42 - AppData.materialIcons.images[((Material) GameForm.baseList.elementAt(index)).iconIndex].getHeight() + 16 + bounce + 18 + headerHeight;
            AppData.materialIcons.draw(offscreen, iconX, iconY, ((Material) GameForm.baseList.elementAt(index)).id);
          }
          offscreen.setOrigin(rowOriginX, rowOriginY);
          if (scrollIndex >= GameForm.baseList.size())
          {
            scrollIndex = 0;
          }
          currentMaterial2 = (Material) GameForm.baseList.elementAt(scrollIndex);
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[33];
          AppData.prepareAssets();
          seb.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          if (((Material) GameForm.baseList.elementAt(index)).highlighted)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[226];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          }
          if (Sweets.getInstance().ingredients.size() > 0 && ((Material) Sweets.getInstance().ingredients.elementAt(0)).kind == 2
              && ((Material) GameForm.baseList.elementAt(index)).kind == 3)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[387];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
            if (index - baseOffset == scrollIndex)
            {
              MakingForm.flagB = true;
            }
          }
          countDe = currentMaterial2.primaryStat;
          countDf = currentMaterial2.secondaryStat;
          countDe += getSkillBonus(0);
          countDf += getSkillBonus(1);
          Sweets.getInstance().copyTo(this.sweets2);
          this.sweets2.addFixedMaterial(((Material) GameForm.baseList.elementAt(index)).id);
          this.sweets2.scoreMaterial((Material) GameForm.baseList.elementAt(index));
          categoryId = ((Material) GameForm.baseList.elementAt(index)).category;
          if (index - baseOffset == scrollIndex && !fetchedB && !fetchedA && !isAnimating && canProceed() && !isFinished())
          {
            if (finished2 || isAnimating || !canProceed())
            {
              shift = 0;
            }
            if (isDisabled())
            {
              shift = 0;
            }
            offscreen.setColor(AppData.highlightColor);
            if (!isDisabled())
            {
              if (flagEa)
              {
                offscreen.fillRect(140.0F, row * 23 + 33 + listTop, highlightWidth, 16.0F);
              }
              else
              {
                offscreen.setColor(255, 190, 60);
                offscreen.drawRect(140.0F, row * 23 + 33 + listTop, highlightWidth, 16.0F);
              }
            }
          }
          // Base rows carry their shelf marker.
          AppData.markers.draw(offscreen, shift + 133, row * 23 + 38 + listTop, 4, 0);
          int shelfIndex = Shelf.toIndex(((Material) GameForm.baseList.elementAt(index)).id);
          AppData.markers.draw(offscreen, shift + 133, row * 23 + 38 + listTop, 0, shelfIndex);
          Material material = (Material) GameForm.baseList.elementAt(index);
          int countX = shift + 133 + 6;
          int countY = row * 23 + 38 + listTop - 6;
          if (material.quantity > 0)
          {
            if (material.quantity >= 10)
            {
              AppData.resources.draw(offscreen, countX - 11, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumber(offscreen, 237, (long) material.quantity, countX, countY, 2);
            }
            else
            {
              AppData.resources.draw(offscreen, countX - 4 - 4, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumber(offscreen, 237, (long) material.quantity, countX + 1, countY, 2);
            }
          }
          offscreen.setColor(0, 0, 0);
          // A base that matches the game group blinks a badge every 15 frames; countAQ is set to
          // 30 the first time.
          if (countCL == 0 && Sweets.matchesGameGroup(Shelf.toIndex(((Material) GameForm.baseList.elementAt(index)).id)) && animFrame2 / 15 % 2 == 0)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[89];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 65 + 40 + 18 + 3, row * 23 + 34 - 4 + 4 + listTop + 2, AppData.resources.images);
            if (countAQ == 0)
            {
              countAQ = 30;
            }
          }
          // Ids 0 and 2 get no price tag. Other ids look up their price entry, with 0 for ids not
          // listed.
          if (countCL == 0 && ((Material) GameForm.baseList.elementAt(index)).id != 0
              && ((Material) GameForm.baseList.elementAt(index)).id != 2)
          {
            // Price entry looked up for the material type
            int priceId;
            switch (((Material) GameForm.baseList.elementAt(index)).id)
            {
            case 1:
              priceId = 42;
              break;
            case 2:
              priceId = 41;
              break;
            case 5:
              priceId = 63;
              break;
            case 6:
              priceId = 64;
              break;
            case 21:
              priceId = 43;
              break;
            case 29:
              priceId = 44;
              break;
            case 30:
              priceId = 45;
              break;
            case 34:
              priceId = 46;
              break;
            case 35:
              priceId = 47;
              break;
            case 39:
              priceId = 65;
              break;
            case 40:
              priceId = 48;
              break;
            case 41:
              priceId = 49;
              break;
            case 42:
              priceId = 50;
              break;
            case 43:
              priceId = 51;
              break;
            case 44:
              priceId = 52;
              break;
            case 45:
              priceId = 53;
              break;
            case 46:
              priceId = 54;
              break;
            case 47:
              priceId = 55;
              break;
            case 48:
              priceId = 56;
              break;
            case 49:
              priceId = 57;
              break;
            case 50:
              priceId = 58;
              break;
            case 51:
              priceId = 59;
              break;
            case 52:
              priceId = 60;
              break;
            case 53:
              priceId = 61;
              break;
            case 54:
              priceId = 62;
              break;
            default:
              priceId = 0;
              break;
            }
            int price = GameForm.lookupPrice(priceId);
            if (isJapanese())
            {
              AppData.resources.draw(offscreen, shift + 65 + 146 - 8 - 1, row * 23 + 34 - 4 + 4 + listTop + 5, 266, 10);
              AppData.drawNumber(offscreen, 266, (long) price, shift + 65 + 146 + 15 - 1 - 1,
                  row * 23 + 34 - 4 + 4 + listTop + 5, 4);
              AppData.resources.draw(offscreen, shift + 65 + 146 - 8 - 1, row * 23 + 34 - 4 + 4 + listTop + 5, 266, 11);
            }
            else
            {
              AppData.resources.draw(offscreen, shift + 65 + 146 - 8 - 1 + 12, row * 23 + 34 - 4 + 4 + listTop + 5, 266,
                  10);
              AppData.drawNumber(offscreen, 266, (long) price, shift + 65 + 146 + 15 - 1 - 1 + 10,
                  row * 23 + 34 - 4 + 4 + listTop + 5, 4);
            }
          }
          if (!isDisabled() && index - baseOffset == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && !isFinished())
          {
            AppData.resources.draw(offscreen, shift + 148 + animFrame2 / 4 % 2 + 55 - 79, row * 23 + 36 + 6 + 2, 7);
            if (flagEa)
            {
              setPending(shift + 177 - 50, row * 23 + 29 + listTop);
            }
          }
          if (isDisabled())
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[256];
            AppData.prepareAssets();
            badge.draw(offscreen, 127.0F, row * 23 + 29 + listTop, AppData.resources.images);
          }
          row++;
        }
      }
      offscreen.clearClip();
      drawCursor(offscreen);
      drawScrollArea(offscreen);
      int listEndOriginX = offscreen.getOriginX();
      int listEndOriginY = offscreen.getOriginY();
      offscreen.setOrigin(listOriginX, listOriginY);
      if (!finished2 && !isFinished())
      {
        AppData.drawPager(getScale(), offscreen, pagerX, pagerY, baseOffset, GameForm.baseList.size() - 2, MakingForm.visibleRows);
      }
      offscreen.setOrigin(listEndOriginX, listEndOriginY);
    }
    if (MakingForm.activeList == 3)
    {
      for (int index = this.countCt; index < this.countCt + MakingForm.visibleRows + 2; index++)
      {
        if (index >= GameForm.placedList.size())
        {
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[36];
          AppData.prepareAssets();
          seb.draw(offscreen, 127.0F, index * 23 + 29 + listTop, AppData.resources.images);
        }
        else
        {
          int shift = 0;
          if (index - placedOffset == scrollIndex)
          {
            shift = -6;
            if (finished2 || isAnimating || !canProceed())
            {
              shift = 0;
            }
            offscreen.setColor(0, 0, 0);
            if (fetchedB || fetchedA || isAnimating || !canProceed())
            {
              shift = 0;
            }
            if (isDisabled())
            {
              shift = 0;
            }
          }
          int rowOriginX = offscreen.getOriginX();
          int rowOriginY = offscreen.getOriginY();
          offscreen.setOrigin(listOriginX, listOriginY);
          // Placed rows show the balloon where the other lists show the icon.
          if (Sweets.getInstance().ingredients.size() != 0 && !isFinished() && !flagBu && !fetchedA && !fetchedB && !isAnimating && canProceed() && index - placedOffset == scrollIndex)
          {
            AppData.materialIcons.images[((Material) GameForm.placedList.elementAt(index)).iconIndex].getWidth();
            AppData.materialIcons.images[((Material) GameForm.placedList.elementAt(index)).iconIndex].getHeight();
            AppData.prepareAssets();
            AppData.effectSprites.draw(offscreen, 66.0F, bounce + 33 + headerHeight, 8, 0);
          }
          offscreen.setOrigin(rowOriginX, rowOriginY);
          if (scrollIndex >= GameForm.placedList.size())
          {
            scrollIndex = 0;
          }
          currentMaterial2 = (Material) GameForm.placedList.elementAt(scrollIndex);
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[33];
          AppData.prepareAssets();
          seb.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          if (((Material) GameForm.placedList.elementAt(index)).highlighted)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[226];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          }
          countDe = currentMaterial2.primaryStat;
          countDf = currentMaterial2.secondaryStat;
          countDe += getSkillBonus(0);
          countDf += getSkillBonus(1);
          Sweets.getInstance().copyTo(this.sweets2);
          this.sweets2.addFixedMaterial(((Material) GameForm.placedList.elementAt(index)).id);
          this.sweets2.scoreMaterial((Material) GameForm.placedList.elementAt(index));
          categoryId = ((Material) GameForm.placedList.elementAt(index)).category;
          if (index - placedOffset == scrollIndex && !fetchedB && !fetchedA && !isAnimating && canProceed() && !isFinished())
          {
            if (finished2 || isAnimating || !canProceed())
            {
              shift = 0;
            }
            if (isDisabled())
            {
              shift = 0;
            }
            offscreen.setColor(AppData.highlightColor);
            if (!isDisabled())
            {
              if (flagEa)
              {
                offscreen.fillRect(140.0F, row * 23 + 33 + listTop, highlightWidth, 16.0F);
              }
              else
              {
                offscreen.setColor(255, 190, 60);
                offscreen.drawRect(140.0F, row * 23 + 33 + listTop, highlightWidth, 16.0F);
              }
            }
          }
          drawOwnedMark(offscreen, (Material) GameForm.placedList.elementAt(index), shift + 177 - 54 + 100 - 14 + 14,
              row * 23 + 31 + 7 - 7 + listTop);
          AppData.markers.draw(offscreen, shift + 133, row * 23 + 38 + listTop, 1, 2);
          Material material = (Material) GameForm.placedList.elementAt(index);
          int countX = shift + 133 + 6;
          int countY = row * 23 + 38 + listTop - 6;
          if (material.quantity > 0)
          {
            if (material.quantity >= 10)
            {
              AppData.resources.draw(offscreen, countX - 11, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumber(offscreen, 237, (long) material.quantity, countX, countY, 2);
            }
            else
            {
              AppData.resources.draw(offscreen, countX - 4 - 4, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumber(offscreen, 237, (long) material.quantity, countX + 1, countY, 2);
            }
          }
          offscreen.setColor(0, 0, 0);
          if (!isDisabled() && index - placedOffset == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && !isFinished())
          {
            AppData.resources.draw(offscreen, shift + 148 + animFrame2 / 4 % 2 + 55 - 79, row * 23 + 36 + 6 + 2, 7);
            if (flagEa)
            {
              setPending(shift + 177 - 50, row * 23 + 29 + listTop);
            }
          }
          if (isDisabled())
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[256];
            AppData.prepareAssets();
            badge.draw(offscreen, 127.0F, row * 23 + 29 + listTop, AppData.resources.images);
          }
          row++;
        }
      }
      offscreen.clearClip();
      drawCursor(offscreen);
      drawScrollArea(offscreen);
      int listEndOriginX = offscreen.getOriginX();
      int listEndOriginY = offscreen.getOriginY();
      offscreen.setOrigin(listOriginX, listOriginY);
      if (!finished2 && !isFinished())
      {
        AppData.drawPager(getScale(), offscreen, pagerX, pagerY, placedOffset, GameForm.placedList.size() - 2, MakingForm.visibleRows);
      }
      offscreen.setOrigin(listEndOriginX, listEndOriginY);
    }
    // List 4 draws the six staff slots; the chosen one moves 6 pixels left and is highlighted.
    if (MakingForm.activeList == 4)
    {
      for (int slot = 0; slot < 6; slot++)
      {
        if (GameForm.memberSlots[slot] == -1)
        {
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[36];
          AppData.prepareAssets();
          seb.draw(offscreen, 127.0F, slot * 23 + 29 + listTop, AppData.resources.images);
        }
        else
        {
          int shift = 0;
          Human human = GameForm.humans.elementAt(GameForm.memberSlots[slot] - 1);
          if (characterIndex == slot)
          {
            AppData.prepareAssets();
            Seb seb = AppData.resources.sebs[33];
            AppData.prepareAssets();
            seb.draw(offscreen, 121.0F, slot * 23 + 29 + listTop, AppData.resources.images);
          }
          else
          {
            AppData.prepareAssets();
            Seb seb = AppData.resources.sebs[33];
            AppData.prepareAssets();
            seb.draw(offscreen, 127.0F, slot * 23 + 29 + listTop, AppData.resources.images);
          }
          if (characterIndex == slot)
          {
            offscreen.setColor(AppData.highlightColor);
            offscreen.fillRect(140.0F, slot * 23 + 36 - 2 - 1 + listTop + 3, 80.0F, 13.0F);
            shift = -6;
          }
          offscreen.setColor(0, 0, 0);
          int characterId = human.characterId;
          data.Character character = (data.Character) GameForm.characterList.elementAt(characterId);
          shift += 148;
          character.drawPortrait(offscreen, shift - 10 + 1, slot * 23 + 36 + 26 - 2 + listTop);
        }
      }
    }
    offscreen.setOrigin(listOriginX, listOriginY);
    offscreen.clearClip();
    if (Sweets.getInstance().countdown == 1)
    {
      localize(SubForm.textId(""));
    }
    boolean flagged = GameForm.flagged;
    int overlayOriginX = offscreen.getOriginX();
    int overlayOriginY = offscreen.getOriginY();
    // Overlays go on top of the list in this order: discovery effect, tabs, bars, records.
    drawEffects2(offscreen);
    drawButtons(offscreen);
    drawSweetBars(offscreen);
    drawRecords(offscreen);
    // Modes 1 and 2 draw the customer in layers (back, gauge, shadow, pose, equipment, front),
    // with the falling effects last.
    if (mode == 1 || mode == 2)
    {
      drawSlotSelector(offscreen);
      if (gaugeValue >= 396)
      {
        AppData.effectSprites.draw(offscreen, 0.0F, indexTable[11] + 29, 73, animFrame2 / 2 % 4);
      }
      offscreen.setClip(2.0F, 0.0F, 120.0F, 240.0F);
      player.drawBack(offscreen);
      offscreen.setClip(0.0F, 0.0F, 122.0F, 240.0F);
      drawGauge(offscreen);
      offscreen.clearClip();
      drawStatusIcon(offscreen);
      player.drawShadow(offscreen);
      offscreen.setClip(2.0F, 0.0F, 120.0F, 240.0F);
      int pose = player.currentPose();
      player.drawPose(offscreen, pose);
      offscreen.clearClip();
      if (mode == 2)
      {
        drawBestScore(offscreen);
      }
      if (mode == 1)
      {
        drawCounters2(offscreen);
      }
      offscreen.setClip(54.0F, indexTable[16] + 198, 122.0F, 19.0F);
      offscreen.drawImage(AppData.resources.images[363], 54.0F, indexTable[16] + 198);
      offscreen.clearClip();
      player.drawEquipment(offscreen);
      player.drawEffects(offscreen);
      player.drawFront(offscreen);
      if (mode == 1)
      {
        drawSlots(offscreen);
      }
      drawEffects3(offscreen);
    }
    // After serving, the stack header slides in by bounceC. It counts as settled once no
    // ingredient is in state 3, or at once when confirmPending is set.
    if ((mode == 1 || mode == 2) && sweets.ingredients.size() > 1 && bounceC > 0)
    {
      offscreen.setClip(2.0F, 0.0F, 120.0F, 240.0F);
      if (!MakingForm.confirmPending)
      {
        // The stack is shown settled only when no material is still in state 3
        boolean settled = true;
        for (int m = 0; m < sweets.ingredients.size(); m++)
        {
          if (((Material) sweets.ingredients.elementAt(m)).state == 3)
          {
            settled = false;
          }
        }
        sweets.drawHeader(offscreen, 121 - bounceC + 3 + 1, indexTable[16] + 187 + 2, settled);
      }
      else
      {
        sweets.drawHeader(offscreen, 121 - bounceC + 3 + 1, indexTable[16] + 187 + 2, true);
      }
      offscreen.clearClip();
    }
    if (mode == 2)
    {
      drawMaterialName(offscreen);
    }
    drawSweetsCount(offscreen);
    drawBackdrop(offscreen);
    canvas.end(offscreen);
    mouseX = savedWidth;
    height = savedHeight;
    graphics.setOrigin(savedOriginX, savedOriginY);
    // Copies the scaled region of the back bitmap onto the screen at offsetX, offsetY, at the view
    // size.
    graphics.drawImage(GameForm.backBitmap, offsetX, offsetY, mouseX, height, offsetX, offsetY, getScaledX(), getScaledY());
    graphics.setOrigin(overlayOriginX, overlayOriginY);
    // Combo popups are drawn after scaling, straight onto the screen.
    if (mode == 0 || mode == 1)
    {
      graphics.setClip(0.0F, indexTable[11] + 29, 124.0F, 30.0F);
      Sweets.getInstance().drawPopups(graphics, indexTable[12] + 28);
      graphics.clearClip();
    }
    if (mode == 1)
    {
      drawModeOverlay(graphics);
      drawModeMarkers(graphics);
    }
    drawDialog(graphics);
    drawMessage(graphics);
    drawTouchGuide(graphics);
    drawFade(graphics);
    drawPopup(graphics);
    drawMenu(graphics);
    player.drawBalloon(graphics);
    // Touch area 5 lies over the stack.
    GameView.addTouchArea(graphics, 5, 15, 40, 90, 80, 11, TouchOption.create(4).withArea(0, 0, 0, 0));
    graphics.setOrigin(savedOriginX, savedOriginY);
    if (cursorMoved)
    {
      GameView.addTouchArea(graphics, 17, 217, offsetY, 23, height, 0, TouchOption.create());
    }
  }
  /**
   * Reset by applySelection and by a touch-up on a new row.
   */
  private int selectionTimer;

  @Override
  public final boolean update() throws Exception {
    // The singletons are fetched first because paint, processInput and every helper read them
    // through these fields.
    appData = AppData.getInstance();
    canvas = Canvas.getInstance();
    formManager = FormManager.getInstance();
    sweets = Sweets.getInstance();
    canvas.clearKeys();
    resetSelection();
    flagCe = false;
    flagCf = false;
    // List 0, the plates, comes first.
    activeList = 0;
    flagBK = true;
    activeFlag = true;
    finished2 = false;
    countA = 0;
    toppingOffset = 0;
    baseOffset = 0;
    placedOffset = 0;
    isAnimating = false;
    fetchedA = false;
    fetchedB = false;
    Sweets.getInstance().reset();
    countCm = 0;
    flagCn = false;
    flagCo = false;
    flagAV = false;
    // subForm2 is created fresh on each visit.
    subForm2 = new SubForm(11, 0x05, 0x19);
    canvas.resetTouch();
    giftCount = 0;
    coins = 0;
    scrollIndex = 0;
    offsetB = (0);
    SubForm.current.reset();
    resetJudges();
    // super.update() runs once for each of the 16 entries as each one is zeroed.
    for (int index = 0; index < bufferInts.length; index++) {
      super.update();
      bufferInts[index] = 0;
    }
    countG = 0;
    countH = 0;
    countI = 0;
    countJ = 0;
    countK = 0;
    countL = 0;
    offsetB = (0);
    flagBu = false;
    for (int index = 0; index < columnValues.length; index++) {
      columnValues[index] = 0;
    }
    frameCounter = 0;
    flagBe = false;
    flagBf = false;
    flagBF = false;
    countBb = 0;
    countBc = 0;
    countAQ = 0;
    bufferPos = 0;
    flagBu = false;
    // The spent budget is cleared before countDd is set below.
    toppingTotal = 0;
    // A new sweets' picks are paid for with the shop's creation points; in a challenge each
    // customer's sweets takes up to the creation-point limit, free.
    countDd = currentMode == 0 ? GameForm.getCreationPoints() : GameForm.getCreationPointLimit();
    flagBE = false;
    // blinkCounter -1 means the finish wait has not started.
    blinkCounter = -1;
    appData.setState(1);
    animFrame = 0;
    countAZ = 0;
    counterR = 0;
    comboCount2 = 0;
    flagDn = false;
    flagDo = false;
    flagDp = false;
    // savedMapIndex -1 hides the staff and frees the cursor keys on list 4.
    savedMapIndex = -1;
    amountA = 0;
    amountB = 0;
    amountC = 0;
    flagAb = false;
    // No material starts selected.
    for (int index = 0; index < GameForm.plateList.size(); index++) {
      ((Material) GameForm.plateList.elementAt(index)).selected = false;
    }
    for (int index = 0; index < GameForm.toppingList.size(); index++) {
      ((Material) GameForm.toppingList.elementAt(index)).selected = false;
    }
    for (int index = 0; index < GameForm.placedList.size(); index++) {
      ((Material) GameForm.placedList.elementAt(index)).selected = false;
    }
    for (int index = 0; index < GameForm.baseList.size(); index++) {
      ((Material) GameForm.baseList.elementAt(index)).selected = false;
    }
    createBackBuffer();
    flagHidden = false;
    // A new customer object replaces the one from the last visit.
    player = new Human();
    loopCount = 1;
    resetScroll();
    baseChosen = false;
    baseReselected = false;
    cookingStarted = false;
    blinkPeriod = GameForm.easyHallChallenge ? 999 : 120;
    return true;
  }
  /**
   * Handles touches on component 17, the list; a touch on any other component is reported as
   * handled.
   */
  @Override
  public final boolean onTouch(TouchEvent event) {
    boolean success = false;
    if (event.component.id == 17) {
      int action = event.action;
      int tag = event.component.tag;

      TouchComponent tc = event.component;
      bubbleTimer = 35;

      int pointerId = event.pointerId;
      float delta = event.velocity;
      int x = event.x;
      int y = event.y;
      // y position relative to the top of the centered list panel
      int listY = y - ((gameView.getHeight() - 24 - 330) / 2 + 24 + 17 - 5) + 30;
      switch (action) {
      // Action 0 stops a fling, remembering whether one was running. On a row other than the
      // cursor's it applies the selection; with the budget spent it only stops the fling.
      case 0:
        if (activeHumanIndex > 0) {
          loopCount = 2;
        }
        if (isFinished()) {
          cursorMoved = false;
          countDV = 5;
          flagDW = false;
          if (flingSpeed != 0.0) {
            effectsReady = true;
          }
          flagDT = false;
          flingSpeed = 0.0;
          countDS = 0;
          return success;
        }
        cursorMoved = false;
        countDV = 5;
        flagDW = false;
        if (flingSpeed != 0.0) {
          effectsReady = true;
        }
        flagDT = false;
        flingSpeed = 0.0;
        countDS = 0;
        // rows are 23 pixels high; touches left of x 130 hit no row
        if (scrollIndex != (x < 130 ? -1 : (listY - 80 + 1 - (int) (accelerationY - (int) accelerationY / 23 * 23)) / 23 + countCt)) {
          flagEa = false;
          applySelection();
        }
        return success;
      // Action 1 picks. A first tap inside the list height and right of x 130 moves the cursor
      // there and marks it; the next touch-up with no drag or stopped fling clears the mark.
      case 1:
        if (isFinished()) {
          cursorMoved = false;
          flagDT = true;
          break;
        }
        cursorMoved = false;
        flagDT = true;
        if (!flagDW && !effectsReady && !flagEa) {
          countEh = 0;
          // countEh is the bottom edge of the list: list top + 28 + getListHeight, e.g. 40 + 28 +
          // 138 = 206 on a 320-pixel view.
          countEh = (gameView.getHeight() - 240) / 2 + 28 + getListHeight();
          if (y <= countEh && x >= 130) {
            // With listY 126 and no fraction, the row is (126 - 79) / 23 = 2, plus countCt.
            int row = (listY - 80 + 1 - (int) (accelerationY - (int) accelerationY / 23 * 23)) / 23;
            countEi = scrollIndex;
            if ((scrollIndex = row + countCt) < 0) {
              scrollIndex = 0;
            }
            if (countEi != scrollIndex) {
              selectionTimer = 0;
            }
            flagEa = true;
          }
          break;
        }
        if (!flagDW && !effectsReady && flagEa) {
          canvas.clearKey(1048576);
          flagEa = false;
          applySelection();
        }
        break;
      case 2:
        if (!isFinished()) {
          cursorMoved = false;
        }
        return success;
      case 3:
        loopCount = 1;
        if (!isFinished()) {
          cursorMoved = false;
          break;
        }
        return success;
      case 5:
        if (isFinished()) {
          return success;
        }
        return success;
      // Action 8 drags with a velocity. Under 3 in size it is ignored; otherwise the list moves by
      // it and flings on at 0.82 of it.
      case 8:
        {
          if (isScrollLocked()) {
            flagDT = false;
            return success;
          }
          if (!(delta >= 3.0F) && !(delta <= -3.0F)) {
            return success;
          }
          // countDV is zeroed just before it is tested, so only y and edgeDrag decide whether the
          // list moves.
          countDV = 0;
          int scrollLimit = gameView.getHeight() - 40;
          if (y >= 0 && y < scrollLimit && countDV == 0 && !edgeDrag) {
            accelerationY += (double) delta;
            flingSpeed = (flingSpeed = delta) * 0.82;
            countDS = 0;
            startFling();
            flagDW = true;
          }
          if (edgeDrag) {
            countDY = (int) (countDY + delta);
            flagEa = false;
            applySelection();
            if (countDY > 23) {
              countDY -= 23;
              scrollIndex++;
            } else if (countDY < -23) {
              countDY += 23;
              scrollIndex--;
            }
            if (delta != 0.0F) {
              flagDW = true;
            }
          }
          flagEa = false;
          applySelection();
          return success;
        }
      case 10:
        loopCount = 1;
        if (!isFinished()) {
          cursorMoved = false;
          break;
        }
        return success;
      default:
        return success;
      }
      // Actions 1, 3 and 10 fall through to here (3 and 10 only while the budget is open) and end
      // every drag state.
      flagDW = false;
      edgeDrag = false;
      countDY = 0;
      effectsReady = false;
    }
    else {
      success = true;
    }
    return success;
  }
	/**
	 * Set when a placed pick leaves one ingredient and the cursor returns to bases; it then blocks
	 * the flag-39 switch, and update() clears it.
	 */
	public static boolean baseReselected = false;
	public static boolean characterLocked = false;
	public static boolean selectLocked = false;
	/**
	 * Set by the first select on list 1 for each sweets; after that, left and right switch between
	 * lists 2 and 3.
	 */
	public static boolean baseChosen = false;
	/**
	 * Asks processInput to rebuild the screen: in mode 0 through GameForm.prepareMaking, in modes
	 * 1 and 2 around fixed material 12.
	 */
	public static boolean needsReset = false;
	public static int selectionCount = 0;
	public static boolean comboShown = false;
	public static boolean bonusShown = false;
	public static int elapsedCount = 0;
	/**
	 * Drop count checked by the finish test; the challenge setup sets 9999.
	 */
	public static int targetCount = 0;
	public static boolean bubbleShown = false;
	public static int[] valueTable;
	public static int counterC;
	public static boolean dialogDone;
	public static int effectTimer;
	public static boolean overlayOn;
	public boolean altHint;
	public boolean dialogShown;
	Sweets scratchSweets = new Sweets();
	public int meterMax = 100;
	public int subCount = 0;
	public int subStep = 0;
	public int subPhase = 0;
	public boolean positioned = false;
	public int[] cellOrder = { 2, 0, 9, 10, 7, 6 };
	public int flashTimer = 0;
	public int flashAlpha = 0;
	public int trendHintTimer = 0;
	public int finishDelay = 0;
	/**
	 * Raised when savedMapIndex reaches 8; cookStep then runs every frame.
	 */
	public boolean cookingStarted = false;
	/**
	 * baseHintTimer and toppingHintTimer count down to their tutorial messages.
	 */
	public int baseHintTimer = 0;
	public int toppingHintTimer = 0;
	public int pageOffset = 0;
	int finishTriggered = 0;
	/**
	 * Frames before held recipe slots can be returned again.
	 */
	public int restoreDelay = 0;
	public int selectFlash = 0;
	@Override
	public final boolean processInput() throws IOException {
		// processInput's result: set by switchTo or formManager.change, or true after an ordinary
		// frame.
		boolean z2 = false;
		// The whole frame runs loopCount times, so a loopCount of 2 advances every timer twice.
		for (int xx = 0; xx < loopCount; xx++) {
			if (activeHumanIndex == -1)
				loopCount = 1;
			GameForm.updatePointer();
			// Six list rows in mode 0, five in the customer modes.
			if (this.mode == 1 || this.mode == 2)
				visibleRows = 5;
			else
				visibleRows = 6;
			if (isDisabled() == false)
				Human.counter = 0;
			updateButtons();
			if (flagHidden) {
				accelerationY = -(pageOffset * 23);
				flagHidden = false;
			}
			mouseX = gameView.pointerX() - offsetX;
			height = gameView.pointerY() - offsetY;
			animFrame2 = (animFrame2 + 1) % Integer.MAX_VALUE;
			animFrame3 = (animFrame3 + 1) % Integer.MAX_VALUE;
			GameForm.needsRepaint = true;

			canvas.keyUp(128);

			mode = currentMode;

			// Number popups lose one alpha step every 6 frames after 16, and are freed after 40.
			for (int i = 0; i < 50; i++) {
				if (effectActive[i] > 0) {
					effectAge[i]++;
					// alphaを徐々に削る
					if (effectAge[i] > 16 && effectAge[i] % 6 == 0) {
						effectAlphas[i]--;
					}
					if (effectAge[i] > 40) {
						effectActive[i] = -1;
						effectAge[i] = -1;
						effectColors[i] = -1;
						effectAlphas[i] = -1;
						effectKeys[i] = -1;
					}
				}
			}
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
			// Mode 0: once the sweets is finished and every material is ready, the staff selection
			// opens.
			if (this.mode == 0 && finished2 && fetchedB == false && Sweets.getInstance().allMaterialsReady()) {
				switchTo(SubForm.staffSelect("\u6700\u5f8c\u306b\u4ed5\u4e0a\u3052\u3092\u3059\u308b\u5e97\u54e1\u3055\u3093\u3092\u9078\u3073\u307e\u3059\u3001\u3069\u306e\u5275\u4f5c\u30b9\u30ad\u30eb\u3092\u4f7f\u3044\u307e\u3057\u3087\u3046\u3002"));
				altHint = false;
				flagB = false;
			}
			// Modes 1 and 2: serving starts once the customer is free, every ingredient has
			// settled, no combo shows and the pick cooldown is over.
			if (this.mode == 1 || this.mode == 2) {
				boolean idle = !player.isBusy();
				boolean shopIdle = true;
				for (int i = 0; i < Sweets.getInstance().ingredients.size(); i++) {
					Material m = (Material) Sweets.getInstance().ingredients.elementAt(i);
					if (!m.settled) shopIdle = false;
				}
				if (player.isMoving()) shopIdle = false;
				if (countActiveCombos() > 0) shopIdle = false;
				if (cooldown > 0) {
					cooldown--;
					shopIdle = false;
				}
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
			for (int slot = 0; slot < Sweets.getInstance().recipeSlots.length; slot++) {
				if (Sweets.getInstance().recipeSlots[slot] != -1) {
					idleCount++;
				}
			}
			// Every held slot goes back into the sweets in one pass, numbered from 0; then 30
			// frames must pass before another pass.
			if (idleCount != 0 && restoreDelay == 0) {
				int temp = 0;
				for (int slot = 0; slot < Sweets.getInstance().recipeSlots.length; slot++) {
					if (Sweets.getInstance().recipeSlots[slot] != -1) {
						for (int j = 0; j < Sweets.getInstance().ingredients.size(); j++) {
							Material element = (Material) Sweets.getInstance().ingredients
									.elementAt(j);
							element.marked = false;
						}
						Sweets.getInstance().addMaterialAt(SubForm.slotMaterial(slot), temp, slot);
						Sweets.getInstance().recipeSlots[slot] = -1;
						restoreDelay = 30;
						temp++;
					}
				}
			}
			if (restoreDelay > 0) {
				restoreDelay--;
			}
			canvas.isKeyDown(1);
			// A placed pick lands three frames after it was made: ids 31, 32, 33 and 76 at offset
			// -22 with bonusTimer 4, all others at -32.
			if (counterR > 0) {
				counterR--;
				if (counterR == 0) {
					Material material = new Material();
					int id = ((Material) GameForm.placedList.elementAt(savedIndex)).id;
					GameForm.materials.elementAt(id).copyTo(material);

					if (material.id == 31 || material.id == 33 || material.id == 32 || material.id == 76) {
						Sweets.getInstance().addMaterial(material.id, -22);
						bonusTimer = 4;
						Sweets.getInstance().updateTimeTotal();
						nextStep = idleTimerLength;
					} else {
						Sweets.getInstance().addMaterial(material.id, -32);
						Sweets.getInstance().updateTimeTotal();
						nextStep = idleTimerLength;
					}
					GameForm.materialFlags[material.id] = false;
				}
				comboCount2 = 1;
			} else {
				if (comboCount2 > 0) {
					comboCount2++;
					if (comboCount2 > 30) {
						comboCount2 = 0;
					}
				}
			}
			// The soft keys follow the active list and the altHint toggle every frame.
			if (activeList == 4) {
				showMessage(AppData.softKeys[0], AppData.softKeys[0]);
				altHint = false;
			}
			if (activeList == 0 || activeList == 1) {
				if (altHint) {
					if (this.mode == 0)
						showMessage(AppData.softKeys[20], AppData.softKeys[3]);
					if (this.mode == 1 || this.mode == 2)
						showMessage(AppData.softKeys[39], AppData.softKeys[0]);
				}
				if (!altHint) {
					if (this.mode == 0)
						showMessage(AppData.softKeys[19], AppData.softKeys[3]);
					if (this.mode == 1 || this.mode == 2)
						showMessage(AppData.softKeys[39], AppData.softKeys[0]);
				}
			}
			if (activeList == 2 || activeList == 3) {
				if (altHint) {
					if (this.mode == 0)
						showMessage(AppData.softKeys[20], AppData.softKeys[12]);
					if (this.mode == 1 || this.mode == 2)
						showMessage(AppData.softKeys[39], AppData.softKeys[12]);
				}
				if (!altHint) {
					if (this.mode == 0)
						showMessage(AppData.softKeys[19], AppData.softKeys[12]);
					if (this.mode == 1 || this.mode == 2)
						showMessage(AppData.softKeys[39], AppData.softKeys[12]);
				}
				updateButtons();
			}
			if (delayTicks2 > 0) {
				delayTicks2--;
			}
			if (cooldownR > 0) {
				cooldownR--;
			}
			// The first visit in mode 0 shows two intro messages, once.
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
			// Rebuilds the screen for modes 1 and 2 around fixed material 12. activeList and
			// offsetB are set around the calls in this order.
			if ((mode == 1 || mode == 2) && needsReset) {
				activeList = 0;
				toppingTotal = 0;
				Sweets.getInstance().resetForNewGame();
				Sweets.getInstance().addFixedMaterial(12);
				activeList = 1;
				offsetB = 0;
				loadRecipe(12);
				offsetB = 1;
				// targetCount 9999 becomes the drop count the finish test compares against.
				targetCount = 9999;
				appData.setState(8);
				// The first customer is set up once per visit, while activeFlag holds.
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
					Human.counter = 0;
					resetScroll();
					for (int i = 0; i < GameForm.materials.size(); i++) {
						Material mm = GameForm.materials.elementAt(i);
						mm.selected = false;
					}
					int c2;
					// Customer 1 takes ring position characterIdA from initSlots and is equipped
					// with its first three items.
					animFrame = 1;
					initSlots();
					applyCategoryPrice();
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
					int iconId = iconForIndex(c2);
					data.Character character = new data.Character(iconId);
					player.setCharacter(character);
					player.posX = 172.0F;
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
					// The delay for three orders, 204 frames, before the shop scroll.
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
			if (mode == 1 && flagA) {
				flagA = false;
				z2 = switchTo(SubForm.eventResult());
			} else {
				// The last confirmation's result is read once, and activeSubForm is dropped before
				// it is acted on.
				if (activeSubForm != null) {
					int code = activeSubForm.result; // モーダル内ボタンの入力コードを確認
					int source = activeSubForm.tag;
					activeSubForm = null;
					if (mode == 0) {
						dialogShown = false;
						if (code == 0) {
							// Tag 100 is the return-to-shop confirmation.
							if (source == 100) {
								GameForm.setEventMode(false);
								appData.setNextForm(SubForm.shopForm);
								z2 = formManager.change(appData.mainForm);
								continue;
							}
							// Result 0 of any other mode 0 dialog clears the sweets and the lists
							// for a fresh start.
							finished2 = false;
							Sweets.getInstance().reset();
							selectionCount = 0;
							fetchedA = false;
							comboShown = false;
							bonusShown = false;
							activeList = 0;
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
							// The recovery offer: without enough items the round ends with a
							// message; otherwise the item is paid, the tally handed over and the
							// prizes rolled.
							if (dialogConfirmed) {
								if (appData.itemCount() < AppData.itemPrice(1)) {
									dialogOpen = false;
									dialogConfirmed = false;
									resetHover();
									resetDrag();
									animTick3 = 0;
									GameForm.setRewardMode(false);
									z2 = switchTo(SubForm.message("\uff8c\uff9f\uff9a\uff90\uff71\uff81\uff79\uff6f\uff84\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u2026\u3002\u304a\u5e97\u306b\u623b\u308a\u307e\u3059\u3002"));
									endRound();
									clearRound();
									GameForm.exitRequested = true;
									continue;
								}
								appData.useItems(AppData.itemPrice(1));
								resetHover();
								resetDrag();
								dialogOpen = false;
								dialogConfirmed = false;
								flagLocked = true;
								resetCounterToGame();
								fillRandomItems();
								z2 = switchTo(SubForm.rewardForm());
								continue;
							}
							// The quit confirmation: with nothing gathered it leaves at once;
							// otherwise it asks whether to spend an item to keep what was
							// gathered.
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
							// Any other result of a dialog not tagged 100: a pending recovery
							// offer is declined and the form returns to the shop.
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
				sweets.update();
				if (bonusTimer > 0) {
					bonusTimer--;
				}
				buttonJudgeA.evaluate();
				buttonJudgeB.evaluate();
				buttonJudgeC.evaluate();
				buttonJudgeD.evaluate();
				// While the sweets counts down, select skips the countdown and nothing else is
				// handled.
				if (Sweets.getInstance().countdown > 0) {
					if (canvas.isKeyDown(Canvas.KEY_SELECT)) {
						Sweets.getInstance().countdown = 0;
						Sweets.getInstance().reset();
					}
					z2 = true;
				} else {
					boolean extra = false;
					// extra blocks picking in the customer modes while serving or while the shop
					// view is not in.
					if (currentMode == 1 || mode == 2) {
						extra = isAnimating;
						if (!canProceed()) {
							extra = true;
						}
					}

					// Soft key 39 asks whether to quit the challenge.
					if (AppData.isPressed(39) && (mode == 1 || mode == 2)) {
						dialogOpen = true;
						activeSubForm = SubForm.confirm("\u3053\u3053\u3067\uff81\uff6c\uff9a\uff9d\uff7c\uff9e\u3092\u7d42\u4e86\u3057\u307e\u3059\u304b\uff1f<br><co=FF0000>\u7372\u5f97\uff92\uff80\uff9e\uff99\u30fb\u5b9d\u7bb1\u306f\u7121\u304f\u306a\u308a\u307e\u3059</co>",
								"\u306f\u3044\t\u3044\u3044\u3048");
						z2 = switchTo(activeSubForm);
					} else {
						if (!finished2 && !extra) {
							// Each hint counts down and shows its message when it reaches 1; until
							// it is 0 the select key does nothing.
							if (baseHintTimer > 0) {
								baseHintTimer--;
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
							if ((fetchedA || fetchedB) == false) {
								if (mode == 0) {
									// Tutorial flags 18, 19 and 24 fire on the first, second and
									// third ingredient, once each.
									if (Sweets.getInstance().ingredients.size() == 1 && appData.progress.flags[18] == 0) {
										appData.progress.flags[18] = 1;
										baseHintTimer = timeLimit;
									}
									if (Sweets.getInstance().ingredients.size() == 2 && appData.progress.flags[19] == 0) {
										appData.progress.flags[19] = 1;
										toppingHintTimer = timeLimit;
									}
									if (Sweets.getInstance().ingredients.size() == 3 && appData.progress.flags[24] == 0) {
										appData.progress.flags[24] = 1;
										switchTo(SubForm.message("\u3044\u3044\u611f\u3058\u3067\u3059\u306d\u3002<br>\u7f6e\u3044\u305f\u6750\u6599\u306b\u3088\u308a\u3001\u53f3\u4e0b\u306e\u30ab\u30ed\u30ea\u30fc\u304c\u4e0a\u6607\u3057\u3066\u3044\u304d\u307e\u3059\u3002"));
										switchTo(SubForm.message("\u3053\u308c\u3067\u51fa\u6765\u4e0a\u304c\u308a\u3001\u3068\u3044\u3046\u6642\u306f\u53f3\u30bd\u30d5\u30c8\u30ad\u30fc\u306e\uff62<co=0066cc>\u5b8c\u6210</co>\uff63\u3092\u62bc\u3057\u307e\u3057\u3087\u3046\u3002"));
									}
								}

								// A new sweets goes on to its base once the plate is down.
								if (mode == 0 && activeList == 0 && Sweets.getInstance().ingredients.size() > 0) {
									activeList = 1;
								}
								// 決定
								if (activeList != 4 && (canvas.isKeyDown(Canvas.KEY_SELECT) || canvas.keyUp(2048))
										&& baseHintTimer <= 0 && toppingHintTimer <= 0 && selectLocked == false) {
									// These are separate ifs. The topping check runs before the
									// base block because the base block can advance activeList
									// from 1 to 2, and the same press must not also pick a
									// topping.
									if (activeList == 0
											&& scrollIndex + countA < GameForm.plateList.size()) {
										startMaking();
									}
									if (activeList == 2
											&& scrollIndex + toppingOffset < GameForm.toppingList.size()) {
										// 先頭の素材が2のとき、3の素材は乗せられない
										if (mode == 0 && Sweets.getInstance().ingredients.size() > 0
												&& ((Material) Sweets.getInstance().ingredients.elementAt(0)).category == 2
												&& ((Material) GameForm.toppingList.elementAt(scrollIndex + toppingOffset)).category == 3) {
											z2 = true;
											continue;
										}
										startMaking();
									}
									// baseChosen becomes true even when the cursor is past the end
									// of baseList. activeList advances only while canNavigate is
									// set.
									if (activeList == 1 && baseChosen == false) {
										if (scrollIndex + baseOffset < GameForm.baseList.size()) {
											if (mode == 0) {
												// 先頭の素材が2のとき、3の素材は乗せられない
												if (Sweets.getInstance().ingredients.size() > 0
														&& ((Material) Sweets.getInstance().ingredients.elementAt(0)).category == 2
														&& ((Material) GameForm.baseList.elementAt(scrollIndex + baseOffset)).category == 3) {
													z2 = true;
													continue;
												}
												// Trending bases are recorded with
												// GameForm.markTrend.
												int bg = Material.lookupIndex(((Material) GameForm.baseList.elementAt(scrollIndex + baseOffset)).id);
												if (bg != -1) {
													GameForm.markTrend(bg);
												}
											}
											startMaking();
										}
										if (canNavigate) {
											activeList++;
										}
										baseChosen = true;
									}
									// A placed pick that leaves one ingredient sends the cursor
									// back to the base list.
									if (activeList == 3 && scrollIndex + placedOffset < GameForm.placedList.size()) {
										startMaking();
										if (Sweets.getInstance().ingredients.size() == 1) {
											activeList = 1;
											baseReselected = true;
										}
									}
									selectFlash = 20;
								}
							}
							if (activeList == 0)
								listSize = GameForm.plateList.size();
							if (activeList == 2)
								listSize = GameForm.toppingList.size();
							if (activeList == 1)
								listSize = GameForm.baseList.size();
							if (activeList == 3)
								listSize = GameForm.placedList.size();

							// An empty list puts scrollIndex at 0; otherwise it is kept inside the
							// list.
							if (scrollIndex >= listSize)
								scrollIndex = listSize - 1;

							if (listSize == 0)
								scrollIndex = 0;

							// Down moves the cursor through a six-row window, scrolling at row 5
							// and wrapping at the end. With 8 toppings the window scrolls to
							// offset 2, and the next press wraps back to the top.
							if (canvas.isKeyPressed(Canvas.KEY_DOWN)) {
								if (activeList == 0) {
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
								} else if (activeList == 2) {
									int k = GameForm.toppingList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == k)
										toppingOffset++;
									else
										scrollIndex++;
									int k2 = GameForm.toppingList.size();
									if (k2 > 6)
										k2 = 6;
									if (k2 + toppingOffset > listSize) {
										scrollIndex = 0;
										toppingOffset = 0;
									}
									animFrame3 = 0;
								} else if (activeList == 1) {
									int k = GameForm.baseList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == k)
										baseOffset++;
									else
										scrollIndex++;
									int k2 = GameForm.baseList.size();
									if (k2 > 6)
										k2 = 6;
									if (k2 + baseOffset > listSize) {
										scrollIndex = 0;
										baseOffset = 0;
									}
									animFrame3 = 0;
								} else if (activeList == 3) {
									int k = GameForm.placedList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == k)
										placedOffset++;
									else
										scrollIndex++;
									int k2 = GameForm.placedList.size();
									if (k2 > 6)
										k2 = 6;
									if (k2 + placedOffset > listSize) {
										scrollIndex = 0;
										placedOffset = 0;
									}
									animFrame3 = 0;
								}
							}
							// Up past the top wraps to the last row, with the window at size - 6.
							if (canvas.isKeyPressed(Canvas.KEY_UP)) {
								if (activeList == 0) {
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
								} else if (activeList == 2) {
									int k = GameForm.toppingList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == 0)
										toppingOffset--;
									else
										scrollIndex--;
									if (toppingOffset < 0) {
										toppingOffset = 0;
										scrollIndex = k;
										toppingOffset = GameForm.toppingList.size() - 6;
										if (toppingOffset < 0) toppingOffset = 0;
									}
									animFrame3 = 0;
								} else if (activeList == 1) {
									int k = GameForm.baseList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == 0)
										baseOffset--;
									else
										scrollIndex--;
									if (baseOffset < 0) {
										baseOffset = 0;
										scrollIndex = k;
										baseOffset = GameForm.baseList.size() - 6;
										if (baseOffset < 0) baseOffset = 0;
									}
									animFrame3 = 0;
								} else if (activeList == 3) {
									int k = GameForm.placedList.size() - 1;
									if (k > 5)
										k = 5;
									if (scrollIndex == 0)
										placedOffset--;
									else
										scrollIndex--;
									if (placedOffset < 0) {
										placedOffset = 0;
										scrollIndex = k;
										placedOffset = GameForm.placedList.size() - 6;
										if (placedOffset < 0) placedOffset = 0;
									}
									animFrame3 = 0;
								}
							}
							// The customer previews the material under the cursor with a pose
							// whenever the index changes.
							if (finished) {
								anchorSlot = focusSlot;
								focusSlot = activeList;
								if (anchorSlot != focusSlot) {
									draggedSlot = -1;
									targetSlot = -1;
									dragSlot = -1;
									dragIndex = -1;
									fourthSlot = -1;
									pendingSlot = -1;
								}
								if (activeList == 1) {
									draggedSlot = targetSlot;
									targetSlot = baseOffset + scrollIndex;
									if (draggedSlot != targetSlot
											&& player.isBusy() == false
											&& GameForm.baseList.size() > 0
											&& baseOffset + scrollIndex < GameForm.baseList.size()) {
										int sl = player.poseFor((Material) GameForm.baseList
												.elementAt(baseOffset + scrollIndex));
										player.playPose(sl);
										player.heldMaterial = ((Material) GameForm.baseList
												.elementAt(baseOffset + scrollIndex)).id;
									}
								} else if (activeList == 2) {
									dragSlot = dragIndex;
									dragIndex = toppingOffset + scrollIndex;
									if (dragSlot != dragIndex
											&& player.isBusy() == false
											&& GameForm.toppingList.size() > 0
											&& toppingOffset + scrollIndex < GameForm.toppingList.size()) {
										int sl = player.poseFor((Material) GameForm.toppingList
												.elementAt(toppingOffset + scrollIndex));
										player.playPose(sl);
										player.heldMaterial = ((Material) GameForm.toppingList
												.elementAt(toppingOffset + scrollIndex)).id;
									}
								} else if (activeList == 3) {
									fourthSlot = pendingSlot;
									pendingSlot = placedOffset + scrollIndex;
									if (fourthSlot != pendingSlot
											&& player.isBusy() == false
											&& GameForm.placedList.size() > 0
											&& placedOffset + scrollIndex < GameForm.placedList.size()) {
										int sl = player.poseFor((Material) GameForm.placedList
												.elementAt(placedOffset + scrollIndex));
										player.playPose(sl);
										player.heldMaterial = ((Material) GameForm.placedList
												.elementAt(placedOffset + scrollIndex)).id;
									}
								}
							}
							// ページ送り
							if (Sweets.getInstance().ingredients.size() != 0 && activeList != 4 && canNavigate) {
								// Once the base is chosen, left and right switch between toppings
								// and placed items.
								if (baseChosen) {
									if (canvas.isKeyPressed(Canvas.KEY_RIGHT) || canvas.isKeyPressed(Canvas.KEY_LEFT)) {
										if (activeList == 3) {
											activeList = 2;
										} else {
											activeList = 3;
										}
										scrollIndex = 0;
										pageOffset = 0;
										animFrame3 = 0;
										accelerationY = 0.0;
									}
								} else if (GameForm.isFlagSet(39) && baseReselected == false
										&& Sweets.getInstance().ingredients.size() <= 1
										&& (canvas.isKeyPressed(Canvas.KEY_RIGHT) || canvas.isKeyPressed(Canvas.KEY_LEFT))) {
									// Before that, with flag 39 set, they switch between bases and
									// placed items.
									if (activeList == 1) {
										activeList = 3;
									} else {
										activeList = 1;
									}
								}
							}

							// Soft key 8, and soft key 12 in mode 0, open the finish form; soft
							// key 12 in the customer modes asks whether to serve.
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
							// Soft key 3 on the plate or base list asks whether to go back to the
							// shop, tagged 100.
							if (activeList == 0 || activeList == 1) {
								if (AppData.isPressed(3)) {
									activeSubForm = SubForm.confirm(
											"\u304a\u5e97\u306b\u623b\u308a\u307e\u3059\u304b\uff1f<br><co=FF0000>\u5275\u4f5c\uff8e\uff9f\uff72\uff9d\uff84\u306f\u623b\u308a\u307e\u305b\u3093</co>",
											"\u306f\u3044\t\u3044\u3044\u3048");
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
							if (activeList != 0 && activeList != 1) {
								if (AppData.isPressed(19)) {
									altHint = true;
									showMessage(AppData.softKeys[20], AppData.softKeys[12]);
								}
								if (AppData.isPressed(20)) {
									altHint = false;
									showMessage(AppData.softKeys[19], AppData.softKeys[12]);
								}
							} else {
								if (AppData.isPressed(19)) {
									altHint = true;
									showMessage(AppData.softKeys[20], AppData.softKeys[3]);
								}
								if (AppData.isPressed(20)) {
									altHint = false;
									showMessage(AppData.softKeys[19], AppData.softKeys[3]);
								}
							}
							updateButtons();
						}
						if (activeList == 4) { // 登場人物
							// The staff cursor wraps, and is locked while savedMapIndex counts.
							if (canvas.isKeyPressed(Canvas.KEY_UP) && characterLocked == false && savedMapIndex == -1) {
								characterIndex--;
								if (characterIndex < 0) {
									characterIndex = GameForm.characterCount() - 1;
								}
							}
							if (canvas.isKeyPressed(Canvas.KEY_DOWN) && characterLocked == false && savedMapIndex == -1) {
								characterIndex++;
								if (characterIndex > GameForm.characterCount() - 1) {
									characterIndex = 0;
								}
							}
							canvas.isKeyDown(Canvas.KEY_SELECT);
							// SubForm.selectedIndex then replaces characterIndex on the same
							// frame.
							characterIndex = SubForm.selectedIndex;
							// savedMapIndex counts down: at 22 the staff member's speech shows,
							// and at 8 cooking starts.
							if (savedMapIndex > 0) {
								savedMapIndex--;
								if (savedMapIndex == 22) {
									Human g = GameForm.humans.elementAt(GameForm.memberSlots[characterIndex] - 1);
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
							// bufferPos counts down to the end of cooking.
							if (bufferPos > 0) {
								bufferPos--;
								if (bufferPos == 1) {
									for (int i = 0; i < Sweets.getInstance().ingredients.size(); i++) {
										for (int j = 0; j < ((Material) Sweets.getInstance().ingredients
												.elementAt(i)).effects.size(); j++) {
											if (((Effect) ((Material) Sweets.getInstance().ingredients
													.elementAt(i)).effects.elementAt(j)).kind == 1) {
												bufferPos = 2;
												break;
											}
										}
									}
								}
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
								if (bufferPos == 1) {
									blinkCounter = -1;
									finished2 = true;
									comboStep = 0;
									Sweets.getInstance().updateBloom();
									Sweets.getInstance().updateName(false);
									appData.showToast(localizeWithArg(
											"<0>\u3092\uff9a\uff7c\uff8b\uff9f\u306b\u8ffd\u52a0", Sweets.getInstance().title), 80);

									AppData.getInstance();
									int d3 = AppData.random(5);
									int point;
									AppData instance = AppData.getInstance();
									String str = "";
									int x1 = Sweets.getInstance().storedX;
									int y1 = Sweets.getInstance().storedY;
									int z1 = Sweets.getInstance().storedZ;

									// 最も高い評価値とその種類を選ぶ
									int key1 = x1;
									// Ties go to the earlier stat: x 400, y 400 and z 350 choose x
									// with 400, which gives the middle text of its three.
									if (y1 > key1) {
										key1 = y1;
										point = 1;
									} else point = 0;
									if (z1 > key1) {
										key1 = z1;
										point = 2;
									}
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

									str = Language.translate(str);
									// Flag 23 is set the first time. Both branches show the same
									// message for every d3, followed by the tasting form.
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
							// flashAlpha stays at 20 while flashTimer is 20 or more, then fades by
							// 2 per frame.
							if (flashTimer < 20) {
								flashAlpha -= 2;
								if (flashAlpha < 0)
									flashAlpha = 0;
							} else
								flashAlpha = 20;
							if (flashTimer > 0)
								flashTimer--;

							// Finish test: the drops reached the target (in mode 1, reached or
							// passed it) and every ingredient has settled. A 30-frame delay then
							// runs, and the sweets finishes on its last frame.
							if (targetCount == elapsedCount && targetCount != 0
									&& finishTriggered == 0 || (mode == 1 && elapsedCount >= targetCount)) {
								int b2 = 1;
								for (int i = 0; i < Sweets.getInstance().ingredients.size(); i++) {
									Material m = (Material) Sweets.getInstance().ingredients
											.elementAt(i);
									if (!m.settled)
										b2 = 2;
								}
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
										finishDelay = 30;
									}
								}
							}

							tickCounter();
							updateLock();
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
								if (trendHintTimer == 1 && !GameForm.tutorialShown[15]) {
									switchTo(SubForm.message("\u3042\u3001\u6d41\u884c\u306e\u98df\u6750\u304c\u3042\u308a\u307e\u3059\u306d\u3002\u4eca\u306e\u6642\u671f\u306b\u4eba\u6c17\u304c\u9ad8\u307e\u308b\u98df\u6750\u3067\u3059\u3088\u3002"));
									GameForm.tutorialShown[15] = true;
								}
							}
							// The serving slide: bounceA grows by 1, 2 and so on up to 20, 210
							// pixels in all. Then bounceC grows by 11 down to 1, 66 pixels, and
							// the customer starts tasting in pose 31.
							if (bounceB > 0) {
								bounceA += bounceB;
								bounceB++;
								if (bounceB > 20) {
									bounceB = 0;
									bounceD = 11;
								}
							} else if (bounceD > 0) {
								bounceC += bounceD;
								bounceD--;
								if (bounceD <= 0) {
									bounceD = 0;
									player.resetMotion();
									player.setPose(31);
									player.animTime = 0;
									activeHumanIndex = 0;
								}
							}
							// updateGame runs after this pass's input.
							if (mode == 1 || mode == 2) updateGame();
							updateMomentum();
							if (bubbleTimer > 0) {
								bubbleTimer--;
							}
							if (effectTimer > 0)
								effectTimer--;
							// Runs last, so a list change made this frame resets the scroll before
							// the next pass.
							checkTabChange();
							z2 = true;
						}
					}
				}
			}
		}
		return z2;
	}
    public int hoverRow = 0;
    public int hoverCol = 0;
    public int dragStartX = 0;
    public int dragStartY = 0;
    public int actionTimer = 0;
    public int sideCounter = 0;
    public static boolean pendingSpecial = false;
    public int scrollRow = 0;
    public static int toppingTotal = 0;
    public static double scrollOffset;
    Sweets sweetsData = new Sweets();
    public boolean pendingMessage;
    @Override
    public final void reset() {
        super.reset();
    }
    @Override
    public final boolean onBack() {
        super.onBack();
        return true;
    }
    /**
     * Mode 0 pays the spent topping budget from the creation points when the form is left.
     */
    @Override
    public final boolean isReady() {
        if (currentMode == 0) {
            GameForm.subCreationPoints(toppingTotal);
        }
        finished = false;
        activeHumanIndex = -1;
        return true;
    }
    /**
     * Sets actionTimer before the counterR guard, so the timer restarts even when a pending
     * special blocks the action. Any activeList outside 0 to 3 skips every branch but still runs
     * the common tail below.
     */
    public final void startMaking() {
        Material material;
        actionTimer = 65;
        if (counterR > 0) return;
        // Plates are added directly, without the budget.
        if (activeList == 0) {
            if (scrollIndex + countA >= GameForm.plateList.size() || GameForm.plateList.elementAt(scrollIndex + countA).locked)
                return;
            Sweets.getInstance().addFixedMaterial(GameForm.plateList.elementAt(scrollIndex + countA).id);
            GameForm.newFlags[GameForm.plateList.elementAt(scrollIndex + countA).id] = false;
            bubbleTimer = 0;
        }
        if (activeList == 2) {
            material = new Material();
            // A copy of the catalogue entry gives the cost. A locked row stops here, and so does
            // an over-budget pick, the latter with a message.
            int i = GameForm.toppingList.elementAt(scrollIndex + toppingOffset).id;
            GameForm.materials.elementAt(i).copyTo(material);
            if (GameForm.toppingList.elementAt(scrollIndex + toppingOffset).locked)
                return;
            if (canFit(material.toppingCount)) {
                toppingTotal += material.toppingCount;
            } else {
                localize(SubForm.textId("\u30c8\u30c3\u30d4\u30f3\u30b0\u6570\u306e\u9650\u754c\u3092\u8fce\u3048\u307e\u3057\u305f\u3002"));
                return;
            }
            if (scrollIndex + toppingOffset >= GameForm.toppingList.size()) return;
            Sweets sweets = Sweets.getInstance();
            int materialId = material.id;
            int offsetX = material.offsetX;
            int offsetY = material.offsetY;
            sweets.addFixedMaterialAtEnd(materialId);

            GameForm.newFlags[material.id] = false;
            animTick2 = 0;
            gridV = Sweets.getInstance().totalP;
            // In the customer modes the customer reacts and takes the material.
            if (mode == 1 || mode == 2) {
                GameForm.toppingList.elementAt(scrollIndex + toppingOffset).refresh();
                int i2 = player.reactionFor(GameForm.toppingList.elementAt(scrollIndex + toppingOffset));
                player.showReaction(-1, 40, i2, false, 30);
                player.addMaterial(material);
            }
            bubbleTimer = 0;
            cooldown = 40;
            Sweets.bonusActive = true;
        }
        if (activeList == 1) {
            material = new Material();
            int i = GameForm.baseList.elementAt(scrollIndex + baseOffset).id;
            GameForm.materials.elementAt(i).copyTo(material);
            if (GameForm.baseList.elementAt(scrollIndex + baseOffset).locked)
                return;
            if (canFit(material.toppingCount)) {
                toppingTotal += material.toppingCount;
            } else {
                localize(SubForm.textId("\u30c8\u30c3\u30d4\u30f3\u30b0\u6570\u306e\u9650\u754c\u3092\u8fce\u3048\u307e\u3057\u305f\u3002"));
                return;
            }
            if (scrollIndex + baseOffset >= GameForm.baseList.size()) return;
            Sweets sweets = Sweets.getInstance();
            int materialId = material.id;
            int offsetX = material.offsetX;
            int offsetY = material.offsetY;
            sweets.addFixedMaterialAtEnd(materialId);

            GameForm.newFlags[material.id] = false;
            sideCounter = 0;
            animTick2 = 0;
            gridV = Sweets.getInstance().totalP;
            if (mode == 1 || mode == 2) {
                GameForm.baseList.elementAt(scrollIndex + baseOffset).refresh();
                int i2 = player.reactionFor(GameForm.baseList.elementAt(scrollIndex + baseOffset));
                player.showReaction(-1, 40, i2, false, 30);
                player.addMaterial(material);
            }
            bubbleTimer = 0;
            cooldown = 40;
            Sweets.bonusActive = true;
        }

        // Placed items are paid for now but added three frames later through counterR.
        if (activeList == 3) {
            material = new Material();
            int i = GameForm.placedList.elementAt(scrollIndex + placedOffset).id;
            GameForm.materials.elementAt(i).copyTo(material);
            if (GameForm.placedList.elementAt(scrollIndex + placedOffset).locked) return;
            if (canFit(material.toppingCount)) {
                toppingTotal += material.toppingCount;
            } else {
                localize(SubForm.textId("\u30c8\u30c3\u30d4\u30f3\u30b0\u6570\u306e\u9650\u754c\u3092\u8fce\u3048\u307e\u3057\u305f\u3002"));
                return;
            }
            counterR = 3;
            savedIndex = scrollIndex + placedOffset;
            iconCode = i;
            pendingSpecial = true;
            animTick2 = 0;
            gridV = Sweets.getInstance().totalP;
            if (mode == 1 || mode == 2) {
                GameForm.placedList.elementAt(scrollIndex + placedOffset).refresh();
                int i2 = player.reactionFor(GameForm.placedList.elementAt(scrollIndex + placedOffset));
                player.showReaction(-1, 40, i2, false, 30);
            }
            bubbleTimer = 0;
            cooldown = 40;
            Sweets.bonusActive = true;
        }
        // The shared tail of every accepted pick: fetchedA blocks further picks until update() or
        // a reset, and animEnd holds fetchedB for 36 frames.
        Sweets.getInstance().updateTimeTotal();
        nextStep = idleTimerLength;
        Sweets.changed = true;
        fetchedA = true;
        delayTicks2 = 0;
        Sweets.getInstance().clearPopups();
        animEnd = 36;
        if (pendingMessage) {
            pendingMessage = false;
            showMessage(AppData.softKeys[19], AppData.softKeys[8]);
        }
    }
    @Override
    public final int getSetting(int paramId, int paramValue) {
        // Only the high bits select the setting, so 0x100005 reads toppingOffset. Both 0x20000 and
        // 0x190000 read scrollIndex.
        switch (paramId & ~0xffff) {
            case 0x20000:
                return scrollIndex;
            case 0x100000:
                return toppingOffset;
            case 0x110000:
                return placedOffset;
            case 0x120000:
                return baseOffset;
            case 0x40000:
                return scrollRow;
            case 0x190000:
                return scrollIndex;
        }
        return super.getSetting(paramId & ~0xffff, paramValue);
    }
    @Override
    public final void setSetting(int paramId, int paramValue) {
        // Writes the same fields that getSetting reads; 0x190000 also marks the cursor as moved.
        switch (paramId & ~0xffff) {
            case 0x20000:
                scrollIndex = paramValue;
                return;
            case 0x100000:
                toppingOffset = paramValue;
                return;
            case 0x110000:
                placedOffset = paramValue;
                return;
            case 0x120000:
                baseOffset = paramValue;
                return;
            case 0x40000:
                scrollRow = paramValue;
                return;
            case 0x190000:
                scrollIndex = paramValue;
                cursorMoved = true;
                return;
        }
        super.setSetting(paramId & ~0xffff, paramValue);
    }

    // Snaps the scroll offset to whole 23-pixel rows.
    public final void updateScroll() {
        // For example, 50 becomes 46, row 2.
        scrollOffset -= scrollOffset % 23.0;
        scrollRow = (int) scrollOffset / 23;
    }
    public final void resetHover() {
        hoverRow = 0;
        hoverCol = 0;
    }
    public final void resetDrag() {
        dragStartX = 0;
        dragStartY = 0;
        cookingStep = 0;
    }
    @Override
    public String toString() {
        return "MakingForm:" + formId2;
    }

    // ------------------------------------------------------------------ state that Sweets sets

    /** Frames left of the combo banner. */
    public static int comboTimer;
    /** 0 while creams are drawn with the stack; 1 while the stack is drawn without them. */
    public static int drawStage;
    /** Materials dropped since the stack was reset. */
    public static int dropCount;
    /** A material is falling onto the stack. */
    public static boolean dropping;
    /** A combo effect shows. */
    public static boolean effectMode;
    /** The sweets has combo popups to show. */
    public static boolean hasPopups;
    /** Picks are taken. */
    public static boolean inputEnabled = true;
    /** Frames left of the result display. */
    public static int resultTimer;
    public static boolean tipShown, tipClosed, tipPending;

    // ------------------------------------------------------------------ touch and list helpers

    /** Keeps the touched row in the visible window of the active list. */
    private void applySelection() {
        if (scrollIndex < 0) {
            scrollIndex = 0;
        }
        // For example, 7 with 5 visible rows becomes 5.
        if (scrollIndex > visibleRows) {
            scrollIndex = visibleRows;
        }
        cursorMoved = true;
        selectionTimer = 0;
    }

    /** Back to the top of every list. */
    private void resetSelection() {
        scrollIndex = 0;
        countA = 0;
        toppingOffset = 0;
        baseOffset = 0;
        placedOffset = 0;
        accelerationY = 0.0;
        flingSpeed = 0.0;
    }

    /** No material picked in any list. */
    private void clearSelection() {
        clearMarks(GameForm.plateList);
        clearMarks(GameForm.baseList);
        clearMarks(GameForm.toppingList);
        clearMarks(GameForm.placedList);
        resetTurn();
    }

    private static void clearMarks(Vector list) {
        for (int i = 0; i < list.size(); i++) {
            ((Material) list.elementAt(i)).selected = false;
        }
    }

    /** A fling scrolls on by itself, slowing down, once the finger is off. */
    private void startFling() {
        flagDT = true;
    }

    /** The list does not scroll while a material is being placed or a dialog is up. */
    private boolean isScrollLocked() {
        return isAnimating || dialogOpen || finished2;
    }

    /** The materials held back for the next customer go back to their lists. */
    private void resetPlacement() {
        GameForm.prepareNext();
        resetSelection();
    }

    /** The new customer starts with an empty gauge and a fresh sweets. */
    private void initBalance() {
        gaugeValue = 0;
        flashLevel = 0;
        for (int i = 0; i < slotValues.length; i++) {
            slotValues[i] = -1;
        }
    }

    /** The challenge round ends: no customer is served any more. */
    private void endRound() {
        isAnimating = false;
        endTimer = -1;
        activeHumanIndex = -1;
    }

    /** Orders are still open: the customer waits on and the sweets comes back to be worked on. */
    private void resumeTurn() {
        isAnimating = false;
        activeHumanIndex = -1;
        bounceA = 0;
        bounceC = 0;
        flagComboHit = false;
        player.state = 16;
        player.setPose(0);
    }

    /** What the round gathered is cleared. */
    private void clearRound() {
        animTick3 = 0;
        commonCount = 0;
        comboCount = 0;
        fourthScore = 0;
        gaugeValue = 0;
    }

    // ------------------------------------------------------------------ overlays

    /** The strip below the stack in the back buffer. */
    private void drawBackdrop(Graphics g) {
        g.setColor(AppData.panelColor);
        g.fillRect(0.0F, indexTable[16] + 232, 240.0F, 8.0F);
    }

    /** The challenge's time left. */
    private void drawModeOverlay(Graphics g) {
        AppData.drawNumber(g, 58, (long) Math.max(0, blinkPeriod), 236, 4, 4);
    }

    /** Which customer of the challenge is being served. */
    private void drawModeMarkers(Graphics g) {
        // Customers already reached are filled in the highlight colour.
        for (int i = 0; i < animCount; i++) {
            g.setColor(i < animFrame ? AppData.highlightColor : AppData.panelColor);
            g.fillRect(4 + i * 10, 4, 8, 8);
        }
    }

    /** Dims the screen while a confirmation is up. */
    private void drawDialog(Graphics g) {
        if (dialogOpen) {
            g.setBlend(1, 96, 159);
            g.setColor(0, 0, 0);
            g.fillRect(0.0F, 0.0F, 240.0F, 240.0F);
            g.resetBlend();
        }
    }

    /** The hint of the soft keys while the hint is switched on. */
    private void drawMessage(Graphics g) {
        if (altHint) {
            g.setColor(AppData.textColor);
            g.drawString(Language.translate("左右で項目を選びます"), 120.0F, 226.0F, 2);
        }
    }

    /** Arrows at the list's edge while it is scrolled by touch. */
    private void drawTouchGuide(Graphics g) {
        if (cursorMoved) {
            g.setColor(AppData.labelColor);
            g.fillRect(228.0F, 40.0F, 4.0F, 160.0F);
        }
    }

    /** A white flash that fades out. */
    private void drawFade(Graphics g) {
        if (flashAlpha > 0) {
            g.setBlend(1, flashAlpha * 10, 255 - flashAlpha * 10);
            g.setColor(255, 255, 255);
            g.fillRect(0.0F, 0.0F, 240.0F, 240.0F);
            g.resetBlend();
        }
    }

    /** The combo banner while a combo was just made. */
    private void drawPopup(Graphics g) {
        if (comboShown && comboTimer > 0) {
            comboTimer--;
            g.setColor(AppData.highlightColor);
            g.fillRect(60.0F, 100.0F, 120.0F, 20.0F);
            g.setColor(AppData.textColor);
            g.drawString(Language.translate("ｺﾝﾎﾞ!!"), 120.0F, 104.0F, 2);
        }
    }

    /** Dims the screen while the back menu is open over it. */
    private void drawMenu(Graphics g) {
        if (GameForm.dimOnMenu && menuMode != 0) {
            g.setBlend(1, 64, 191);
            g.setColor(0, 0, 0);
            g.fillRect(0.0F, 0.0F, 240.0F, 240.0F);
            g.resetBlend();
        }
    }
}
