package form;
import data.Judge;
import data.Material;
import data.Sweets;

import game.Human;
import java.util.Random;
import java.util.Vector;
import ralrarex.android.ui.Graphics;

import main.AppData;

public class MakingForm extends MyFormBase
{
    public static int savedMapIndex;
    public static int scrollIndex;
    public static int bossHealth;
    public static Sweets sweets;
    public static int giftCount;
    public static int coins;
    public static int slotIndex;
    public static int nextStep;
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
    /**
     * Each threshold row has exactly five ascending entries, so valid indices are 0 to 4. Cash
     * rows C, D and E keep the same length and ordering.
     */
    public static final int[] thresholdsA = new int[]{200, 220, 250, 270, 300};
    public static final int[] thresholdsB = new int[]{220, 240, 260, 300, 330};
    public static final int[] cashThresholdsC = new int[]{220, 250, 280, 330, 350};
    public static final int[] cashThresholdsD = new int[]{260, 280, 300, 340, 360};
    public static final int[] cashThresholdsE = new int[]{300, 320, 340, 350, 360};
    public static int cooldown = 0;
    public static boolean confirmPending = false;
    public static int visibleRows = 5;
    static boolean flagHidden = false;
    public static boolean flagLocked = false;
    /**
     * Identity table, where entry i holds i for 0 to 20. Index 21 or above is out of bounds.
     */
    public static final int[] indexTable = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    public static int cursorPos = 0;
    /**
     * These slot and index fields start at -1, which cannot index an array. They have to be
     * checked before being used as an index.
     */
    public static int hoverIndex = -1;
    public static int hoverSlot = -1;
    public static int dragSlot = -1;
    public static int dragIndex = -1;
    public static int fourthSlot = -1;
    public static int pendingSlot = -1;
    public static int draggedSlot = -1;
    public static int targetSlot = -1;
    public static int anchorSlot = -1;
    public static int focusSlot = -1;
    public static int countG = 0;
    public static int countH = 0;
    public static int countI = 0;
    public static int countJ = 0;
    public static int countK = 0;
    public static int countL = 0;
    /**
     * Static fields are initialised in the order written, so this constructor runs while every
     * static declared below still holds its default (null, 0 or false). Code reached from the
     * constructor that reads player, currentMaterial or finished would see those defaults. Moving
     * this line changes what the constructor can see.
     */
    private static final MakingForm instance = new MakingForm();
    public static boolean finished = false;
    public static boolean flagN = false;
    public static int rowHeight = 20;
    public static int blinkPeriod = 120;
    public static Material currentMaterial = new Material();
    public static int animTick3 = 0;
    public static int commonCount = 0;
    public static int comboCount = 0;
    public static int fourthScore = 0;
    public static boolean flagAb = false;
    public static int goalProgress = 0;
    public static int gaugeValue = 0;
    public static int endTimer = -1;
    public static int flashLevel = 0;
    public static boolean equipFlag = false;
    public static int[] equippedItems = new int[4];
    public static int[] slot1 = new int[4];
    public static int[] buttonStates = new int[4];
    public static int[] slot3 = new int[4];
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
    public static int animStart = 0;
    public static int animEnd = 0;
    public static boolean isAnimating = false;
    public static int activeHumanIndex = -1;
    public static String statusText = "";
    public static int delayTicks = 0;
    public static int counterR = 0;
    public static int savedIndex = 0;
    public static int comboCount2 = 0;
    public static int iconCode = 0;
    public static boolean flagAV = false;
    public static int bonusTimer = 0;
    public static Human assistantHuman = new Human();
    public static int countBb = 0;
    public static int countBc = 0;
    public static boolean flagBe = false;
    public static int idleTimerLength = 4;
    public static int delayTicks2 = 0;
    public static int slotRight = 0;
    public static int slotTop = 0;
    public static int ingredientCountA = 0;
    public static int counter = 0;
    public static int ingredientCountC = 0;
    public static int[] bufferInts = new int[16];
    public static String bufferText = "";
    public static int bufferPos = 0;
    public static boolean flagBu = false;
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
    public static int timeLimit = 35;
    public static Human player = new Human();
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
    private static final int[][] initialSlots = new int[][]{{19, 12}, {3, 3}, {0, 0}};
    public static int amountA = 0;
    public static int amountB = 0;
    public static int amountC = 0;
    public static int loopCount = 1;
    /**
     * A single unseeded generator is shared by the whole class, so its sequence differs from one
     * run to the next.
     */
    static Random random = new Random();
    public static int bounceOffset = 0;
    public static int cooldownR = 0;
    /**
     * Only indices 1 to 5 are non-zero, rising to 5 at index 3 and falling back. Any index from 6
     * to 29 yields 0.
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
    public static int countDc = 0;
    public static int countDd = 0;
    public static int iconA = 3;
    public static int iconB = 4;
    public static int headFrameA = 5;
    public static int headTimerA = 6;
    public static int headDelayA = 7;
    public static int iconF = 8;
    public static int bubbleTimer = 0;
    public static boolean flagDn = false;
    public static boolean flagDo = false;
    public static boolean flagDp = false;
    public static int durationB = 1;
    static int[][] durationC = new int[1][2];
    public static int gridS = 0;
    public static int gridT = 0;
    public static int animTick2 = 0;
    public static int gridV = 0;
    public static int currentMode = 0;
    public static int gridX = -1;
    public static int [] gridRowsA = new int[30];
    public static int[] slotValues = new int[30];
    public static int frameCount = 0;
    public static int previousIndexB = 0;
    public static int gridC = -1;
    public static int gridD = -1;
    public static boolean dialogOpen = false;
    public static boolean dialogConfirmed = false;
    public static boolean dialogDeclined = false;
    public static int bestScore = 0;
    public static int countDN = 0;
    public static boolean cursorMoved = false;
    public static double dragStart = 0.0D;
    public static double flingSpeed = 0.0D;
    public static int countDS = 0;
    public static boolean flagDT = false;
    public static double accelerationY = 0.0D;
    public static int countDV = 0;
    public static boolean flagDW = false;
    public static boolean edgeDrag = false;
    public static int countDY = 0;
    public static boolean effectsReady = false;
    public static boolean flagEa = false;
    public static int countEc = 0;
    public static int countEd = 0;
    static int prevRow = 0;
    static int valueEf = 0;
    public static boolean flagEg = false;
    public static int countEh = 0;
    public static int countEi = 0;
    /**
     * The effect arrays are parallel. Slot i of each describes the same effect, so they must keep
     * the same length and be updated together.
     */
    public static int[] pointsA = new int[300];
    public static int[] pointsB = new int[300];
    public static int[] effectActive = new int[50];
    public static int[] effectAge = new int[50];
    public static int[] effectColors = new int[50];
    public static int[] effectAlphas = new int[50];
    public static int[] effectKeys = new int[50];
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
    private SubForm activeSubForm;
    private SubForm subForm2;
    private int animFrame2;
    private int animFrame3;
    Material scratchMaterial = new Material();
    Sweets sweets2 = new Sweets();
    public int offsetX = 0;
    public int offsetY = 0;
    public int mouseX = 240;
    public int height = 320;
    public int posZ = 100;
    public int baseHeight = 120;
    public int countR = 0;
    public int countS = 0;
    public int countT2 = 0;
    public int countU2 = 0;
    public int cookingStep = 0;
    public boolean flagW = false;
    /**
     * These are instance fields initialised from literals, so each form gets its own arrays. Every
     * row holds six values within 0 to 15.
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
     * Each value is held for two entries, tracing 0, 1, 2, 1, 0, -1, -2, -1. The 16 entries sum to
     * 0, so stepping through one full cycle returns to the starting offset.
     */
    public int[] offsetTable = new int[]{0, 0, 1, 1, 2, 2, 1, 1, 0, 0, -1, -1, -2, -2, -1, -1};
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
    public int[] columnValues = new int[]{0, 0, 0, 0, 0, 0};
    public int countCO = 0;
    public int limitCP = 30;
    public int countDe = 0;
    public int countDf = 0;
    Human assistant = new Human();
    private long lastTimeMillis = 0L;
    Vector effects = new Vector();
    int cooldownA = 0;
    int cooldownB = 0;
    int[] pairDL = new int[2];
    Material currentMaterial3 = new Material();
    int contentOffset = 38;
    public int countEj = 0;
    public int countEk = 0;
    public boolean flagEl = false;

    public MakingForm()
    {
        super(5);
    }

    /**
     * This method mixes instance fields with statics, and the statics are shared by every
     * MakingForm. Clearing confirmPending, flagCo and isAnimating here is seen by all users of the
     * class, not just this form.
     */
    private void resetTurn() {
        this.bounceA = 0;
        this.bounceB = 1;
        isAnimating = true;
        flagCo = false;
        player.b(-1, -1, -1);
        this.flagEl = false;
        confirmPending = false;
    }

    private static void drawEffects(Graphics g) {
        // The bound 50 is written out rather than read from the arrays. It has to match the length
        // of effectActive, effectColors and effectAlphas, or the loop either skips slots or runs
        // past the end.
        for (int i = 0; i < 50; i++) {
            // A slot counts as live only while its entry is positive. Zero or any negative value
            // leaves the slot undrawn.
            if (effectActive[i] > 0) {
                AppData.a(g, 297, (long) effectActive[i], effectColors[i], effectAlphas[i], 2);
            }
        }
    }

    private static void drawIcons(Graphics g) {
        // This 50 is tied to effectActive2, effectAgeB, effectSlotD and effectSlotE in the same
        // way as the loop above.
        for (int i = 0; i < 50; i++) {
            if (effectActive2[i] > 0) {
                // each icon frame is shown for two ticks; only frames 0..3 exist
                int frame = effectAgeB[i] / 2;
                // For example, age 7 gives frame 3 and is drawn, but age 8 gives frame 4 and is
                // skipped. A slot that keeps ageing past 7 stays live yet draws nothing until
                // something else clears effectActive2.
                if (frame <= 3) {
                    AppData.ai.a(g, effectSlotD[i], effectSlotE[i], 0x42, frame);
                }
            }
        }
    }

    /**
     * Mode 0 passes at once whatever frameCount holds. Any other mode waits for the count to reach
     * 130, so 129 returns false and 130 returns true.
     */
    private static boolean canProceed() {
        return (currentMode == 0) || frameCount >= 130;
    }

}
