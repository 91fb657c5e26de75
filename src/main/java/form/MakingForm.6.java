package form;

import data.ComboPopup;
import data.Effect;
import data.Judge;
import data.Material;
import data.Sweets;

import game.Human;
import java.util.Random;
import java.util.Vector;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.TextFormat;
import ralrarex.android.util.Language;

import main.AppData;

public class MakingForm extends MyFormBase {

    public static int scrollIndex;
    public static int bossHealth;
    public static int coins;
    public static int countB;
    public static int countC;
    public static int countD;
    public static boolean finished2;
    public static boolean fetchedA;
    public static boolean fetchedB;
    public static boolean flagA = false;
    public static boolean flagB = false;
    public static final int[] thresholdsA = {200, 220, 250, 270, 300};
    public static final int[] thresholdsB = {220, 240, 260, 300, 330};
    public static final int[] cashThresholdsD = {260, 280, 300, 340, 360};
    public static int cooldown = 0;
    public static boolean confirmPending = false;
    public static int visibleRows = 5;
    /**
     * Each entry equals its own index, so indexTable[16] adds 16.
     */
    public static final int[] indexTable = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    public static int hoverSlot = -1;
    public static int dragSlot = -1;
    public static int dragIndex = -1;
    public static int fourthSlot = -1;
    public static int pendingSlot = -1;
    public static int draggedSlot = -1;
    public static int targetSlot = -1;
    public static int anchorSlot = -1;
    public static int focusSlot = -1;
    public static int countL = 0;
    public static int rowHeight = 20;
    public static int animTick3 = 0;
    public static int commonCount = 0;
    public static int comboCount = 0;
    public static int fourthScore = 0;
    public static int animFrame = 0;
    public static int animCount = 0;
    public static int animEnd = 0;
    public static boolean isAnimating = false;
    public static int delayTicks = 0;
    public static Judge buttonJudgeA = new Judge(10, 108, 0, 1);
    public static Judge buttonJudgeB = new Judge(0, 114, 1, 1);
    private static final int[][] initialSlots = {{19, 12}, {3, 3}, {0, 0}};
    static Random random = new Random();
    public static int assignedSlots = 0;
    public static int countDc = 0;
    public static int countDd = 0;
    public static int bubbleTimer = 0;
    public static int durationB = 1;
    public static int bestScore;
    public static double accelerationY;
    public static int[] effectAge;
    public static int[] effectActive2;
    public static int[] effectAgeB;
    public static int[] effectSlotD;
    public static int[] effectSlotE;
    public static int countEz;
    public boolean flagBF;
    public int menuMode;
    Sweets sweets2 = new Sweets();

    public int offsetY = 0;
    private int animFrame2;
    public int[] cellsA = {2, 0, 1, 11, 5, 13};
    public int[] cellsB = {2, 0, 6, 15, 7, 13};
    public int[] cellsC = {3, 8, 9, 11, 5, 12};
    public int[] cellsD = {2, 0, 6, 15, 7, 13};
    public int[] cellsE = {3, 8, 1, 11, 5, 14};
    public int[] cellsF = {2, 0, 9, 10, 7, 6};
    public int[] allowedIds = {3, 8, 9, 11, 12, 14};
    public int[] cellsH = {3, 0, 6, 10, 7, 14};
    public int[] cellsI = {2, 0, 1, 10, 12, 4};
    public int[] cellsJ = {2, 0, 6, 15, 12, 4};
    public int[] cellsK = {3, 0, 4, 15, 12, 9};
    public int[] cellsL = {3, 8, 4, 10, 12, 9};
    public int characterIndex = 0;
    public int[] offsetTable = {0, 0, 1, 1, 2, 2, 1, 1, 0, 0, -1, -1, -2, -2, -1, -1};
    public int countCt = 0;
    Material currentMaterial2 = new Material();
    int flagCI = 0;
    private SubForm activeSubForm;
    public int countCL = 0;
    public boolean flagEl = false;
    public int countEj = 0;
    public int countEk = 0;
    Vector effects = new Vector();
    int cooldownA = 0;
    int cooldownB = 0;
    Material currentMaterial3 = new Material();
    int contentOffset = 38;

    private static boolean canFit(int paramInt) {
        // Reaching countDd exactly still counts as fitting.
        return countDc + paramInt <= countDd;
    }

    private void drawEffects3(Graphics graphics) {
        graphics.a(0.0F, 40.0F, 124.0F, indexTable[5] + 147);
        // Effects draw in insertion order, so later ones paint over earlier ones.
        for (int i = 0; i < effects.size(); i++) {
            ((Effect) effects.elementAt(i)).draw(graphics);
        }
        graphics.c();
    }

    // Picks four entries of the chosen table from a random start, each one or two steps
    // after the previous, wrapping around the table's six entries.
    private int[] rollSlots(int index) {
        int[] quad = new int[4];
        for (int i = 0; i < 4; i++) {
            quad[i] = -1;
        }
        int s1 = AppData.randomInt(6);
        // With randomInt(n) in 0..n-1, s1 is 0..5, s2 is 1..6, s3 is 2..8 and s4 is 3..10. One
        // subtraction of 6 is then enough to wrap each. For example, s1=5, s2=6, s3=8 and s4=10
        // become 5, 0, 2 and 4. s4 is at most five steps past s1, so the four positions are always
        // distinct.
        int s2 = s1 + 1;
        int s3 = AppData.randomInt(2) + s2 + 1;
        int s4 = AppData.randomInt(2) + s3 + 1;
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
        // An index outside 0..11 matches no case and makes no setQuad call, so all four entries
        // stay -1.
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
        // A screen.k() of 480 gives a scale of 2.0.
        return screen.k() / 240.0D;
    }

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
        // Every result is offset by 20, so index 1 gives 63. An index outside 0..11 gives 20.
        icon += 20;
        return icon;
    }

    // Fills the space above and below the play area with frame tiles.
    private void drawBorders(Graphics graphics) {
        // Integer division drops any partial tile. A screen shorter than 256 gives a count of zero
        // or below, and then neither loop runs.
        int tiles = (screen.t() - (indexTable[16] + 240)) / 2 / 19;
        for (int i = 0; i < tiles; i++) {
            // Upper tiles stack upward from -78 in 19-pixel steps.
            AppData.frameSprites.a(graphics, 0.0F, -((i + 1) * 19) - 59, 88);
        }
        for (int i = 0; i < tiles; i++) {
            AppData.frameSprites.a(graphics, 0.0F, i * 19 + 240 + 58 + indexTable[16], 88);
        }
        AppData.frameSprites.a(graphics, 0.0F, -60.0F, 87, 1);
        AppData.frameSprites.a(graphics, 0.0F, indexTable[16] + 240, 87, 0);
    }

    private void resetSubForm() {
        int[] slots = initialSlots[0];
        if (slots != null) {
            // Any exception from the dialog is swallowed, so the three fields below are always
            // reset.
            try {
                super.onBack();
                super.isReady();
                int first = slots[0];
                int second = slots[1];
                showDialog(AppData.texts[first], AppData.texts[second]);
            } catch (Exception e) {}
        }
        animFrame2 = 0;
        activeSubForm = null;
        menuMode = 0;
    }

    private void addEffect(int type) {
        // Only types 1 and 2 spawn an effect, but every call restarts cooldownB at 42.
        if (type == 1 || type == 2) {
            effects.addElement(new Effect(3, type, 60, indexTable[16] + 50, 260, AppData.randomInt(7) - 3));
        }
        cooldownB = 42;
    }

    private static void drawBestScore(Graphics graphics) {
        AppData.sprites.a(graphics, 17.0F, 33.0F, 250);
        AppData.getInstance();
        AppData.drawNumber(graphics, 58, (long) bestScore, 106, 32, 4);
    }

    private void drawMaterialList(Graphics graphics) {
        Language.b();

        int y = indexTable[4] - 1;
        currentMaterial3 = new Material();

        int prevClipWidth = graphics.k();
        int prevClipHeight = graphics.l();

        drawScrollArea(graphics);

        int rowCount = 0;

        if (bossHealth == 2) {
            int materialIndex = countCt;

            // The loop draws visibleRows + 2 rows from countCt onward and stops early at the end
            // of the table. Rows sit 23 pixels apart, so with 5 visible rows the seventh row
            // starts 138 pixels below the first.
            for (materialIndex = countCt; materialIndex < countCt + visibleRows + 2; materialIndex++) {
                if (materialIndex < GameForm.materialsTab2.size()) {
                    int rowOffsetX = 0;

                    // The row offset by countB is the selected one. It shifts 6 pixels left only
                    // while nothing is animating, fetching or disabled and canProceed() holds.
                    if (materialIndex - countB == scrollIndex) {
                        rowOffsetX = finished2 || isAnimating || !canProceed() ? 0 : -6;

                        graphics.d(0, 0, 0);
                        if (isDisabled()) {
                            rowOffsetX = 0;
                        }
                    }

                    if (fetchedB || fetchedA || isAnimating || !canProceed()) {
                        rowOffsetX = 0;
                    }

                    // The clip is dropped to draw the selected row's panel and then set again, so
                    // the remaining names stay clipped to the list.
                    if (materialIndex - countB == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && flagBF) {
                        graphics.c();
                        drawMaterialRow(graphics, currentMaterial2);
                        drawScrollArea(graphics);
                    }

                    // elementAt(scrollIndex) runs for every drawn row, so scrollIndex must be a
                    // valid index into the current table whenever any row exists. Otherwise Vector
                    // throws.
                    Material material1 = (Material) GameForm.materialsTab2.elementAt(scrollIndex);
                    currentMaterial3 = material1;
                    graphics.d(0, 0, 0);
                    TextFormat format = TextFormat.a("10");
                    String name1 = ((Material) GameForm.materialsTab2.elementAt(materialIndex)).name;

                    graphics.a(format, name1, rowOffsetX + 148, y + rowCount * 23 + 36);
                    rowCount++;
                }
            }
        }

        if (bossHealth == 1) {
            int materialIndex = countCt;

            for (materialIndex = countCt; materialIndex < countCt + visibleRows + 2; materialIndex++) {
                if (materialIndex < GameForm.materialsTab1.size()) {
                    int rowOffsetX = 0;

                    if (materialIndex - countC == scrollIndex) {
                        rowOffsetX = finished2 || isAnimating || !canProceed() ? 0 : -6;

                        graphics.d(0, 0, 0);
                        if (isDisabled()) {
                            rowOffsetX = 0;
                        }
                    }

                    if (fetchedB || fetchedA || isAnimating || !canProceed()) {
                        rowOffsetX = 0;
                    }

                    if (materialIndex - countC == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && flagBF) {
                        graphics.c();
                        drawMaterialRow(graphics, currentMaterial2);
                        drawScrollArea(graphics);
                    }

                    Material material2 = (Material) GameForm.materialsTab1.elementAt(scrollIndex);
                    currentMaterial3 = material2;
                    graphics.d(0, 0, 0);
                    TextFormat format = TextFormat.a("8,  , +3");
                    String name2 = ((Material) GameForm.materialsTab1.elementAt(materialIndex)).name;

                    graphics.a(format, name2, rowOffsetX + 148, y + rowCount * 23 + 36);
                    rowCount++;
                }
            }
        }

        if (bossHealth == 3) {
            int materialIndex = countCt;

            for (materialIndex = countCt; materialIndex < countCt + visibleRows + 2; materialIndex++) {
                if (materialIndex < GameForm.materialsTab3.size()) {
                    int rowOffsetX = 0;

                    if (materialIndex - countD == scrollIndex) {
                        rowOffsetX = finished2 || isAnimating || !canProceed() ? 0 : -6;

                        graphics.d(0, 0, 0);
                        if (isDisabled()) {
                            rowOffsetX = 0;
                        }
                    }

                    if (fetchedB || fetchedA || isAnimating || !canProceed()) {
                        rowOffsetX = 0;
                    }

                    if (materialIndex - countD == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && flagBF) {
                        graphics.c();
                        drawMaterialRow(graphics, currentMaterial2);
                        drawScrollArea(graphics);
                    }

                    Material material3 = (Material) GameForm.materialsTab3.elementAt(scrollIndex);
                    currentMaterial3 = material3;
                    graphics.d(0, 0, 0);
                    TextFormat format = TextFormat.a("10");
                    String name3 = ((Material) GameForm.materialsTab3.elementAt(materialIndex)).name;

                    graphics.a(format, name3, rowOffsetX + 148, y + rowCount * 23 + 36);
                    rowCount++;
                }
            }
        }

        if (bossHealth == 4) {
            int materialIndex = 0;

            for (materialIndex = 0; materialIndex < 6; materialIndex++) {
                // memberSlots holds 1-based indexes into humans, and -1 marks an empty slot. The
                // "- 1" below turns them into Vector indexes.
                if (GameForm.memberSlots[materialIndex] != -1) {
                    Human human = (Human) GameForm.humans.elementAt(GameForm.memberSlots[materialIndex] - 1);
                    int rowOffsetX = 0;

                    if (characterIndex == materialIndex) {
                        graphics.a(AppData.highlightColor);
                        graphics.f(142.0F, materialIndex * 23 + 36 - 2 - 1 + 2, 78.0F, 14.0F);
                        rowOffsetX = -6;
                    }

                    graphics.d(0, 0, 0);

                    String humanName = human.name;
                    int textX = rowOffsetX + 148;
                    int textY = materialIndex * 23 + 36 - 1;

                    graphics.a(humanName, textX + 3, textY + 2);
                }
            }
        }

        // This restores the clip values read before drawScrollArea changed them.
        graphics.a(prevClipWidth, prevClipHeight);
        graphics.c();
    }

    private static int columnX(int paramInt) {
        int i = 0;
        switch (paramInt) {
            // Columns 1 to 4 are 35 pixels apart. Any other value gives 0.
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
        // This caps only at appData.maxStat(). No lower bound is applied.
        if ((Sweets.getInstance()).x > appData.maxStat()) {
            (Sweets.getInstance()).x = appData.maxStat();
        }
        if ((Sweets.getInstance()).y > appData.maxStat()) {
            (Sweets.getInstance()).y = appData.maxStat();
        }
        if ((Sweets.getInstance()).z > appData.maxStat()) {
            (Sweets.getInstance()).z = appData.maxStat();
        }
    }

    private void drawScrollArea(Graphics graphics) {
        double offsetY2 = 0.0D;
        int listTop = (screen.t() - 240) / 2;

        // This keeps only the part of the scroll offset inside one 23-pixel row. For example, 50.5
        // gives 50.5 - 46 = 4.5. The cast truncates toward zero, so -10 stays -10.
        offsetY2 = accelerationY - (int) accelerationY / 23 * 23;

        // Mode 4 lists at most six fixed rows, so its scroll state is zeroed on every draw.
        if (bossHealth == 4) {
            accelerationY = 0.0D;
            offsetY2 = (double) 0.0F;
            bubbleTimer = 0;
        }

        int width = 240;
        int height = 1;
        int clipTop = (screen.t() - 240) / 2;

        graphics.a(0, 0);
        graphics.a(0.0F, clipTop + 28 + indexTable[4], (float) width, (float) (height + getListHeight()));
        graphics.a(0, (int) offsetY2 + (contentOffset + listTop - 101) + 40 + 23);
    }

    private static void tickCounter() {
        int i;
        // delayTicks counts down by one per call and never goes below zero.
        if (delayTicks > 0) {
            i = durationB;
            delayTicks--;

            for (int j = 0; j < i; ++j) {
            }
        }
    }

    private void drawCursor(Graphics graphics) {
        if (this.flagEl) {
            AppData.sprites.a(graphics, countEj, countEk, 271, animFrame2 / 3 % 4);
        }
    }

    private static void updateLock() {
        int pending = 0;

        for (int j = 0; j < Sweets.getInstance().materials.size(); ++j) {
            if (!((Material) Sweets.getInstance().materials.elementAt(j)).ready) {
                ++pending;
            }
        }

        // fetchedB stays set while any material is not ready or a combo popup is visible. The
        // animEnd check comes last, so a running end animation forces it on regardless.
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

    private void drawCounters2(Graphics graphics) {
        int _y = indexTable[16] + 172 + 41;

        if (cooldownA > 0) {
            // While cooldownA is positive, the digits jitter up by a random 0 or 1 pixel each
            // frame.
            _y -= AppData.randomInt(2);
        }

        int counter = animTick3;
        // animTick3 is split into three digits, so 347 draws as 3, 4 and 7. The hundreds digit is
        // not capped, so 1234 draws 12, 3 and 4.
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

        // The base y is recomputed so the second group gets its own random jitter.
        _y = indexTable[16] + 172 + 41;

        if (cooldownA > 0) {
            _y -= AppData.randomInt(2);
        }

        counter = commonCount;
        // The other three counters show only their last two digits, so 123 draws as 2 and 3.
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

        if (Language.b()) {
            AppData.getInstance();
            int count = animCount;
            frame = animFrame;
            // This draws the count of remaining frames including the current one. animCount 10
            // with animFrame 3 shows 8. The x position depends on Language.b().
            AppData.drawNumber(graphics, 93, (long) (count - frame + 1), 29, 218, 4);
        } else {
            AppData.getInstance();
            int count = animCount;
            frame = animFrame;
            AppData.drawNumber(graphics, 93, (long) (count - frame + 1), 19, 218, 4);
        }

        float _x = 0.0F;
        float _y = 198.0F;
        AppData.sprites.a(graphics, _x, _y, 339);
        int _x2 = 4;
        int _y2 = 196;
        int spriteFrame = countEz;
        // countEz is 1-based here, and frame index is countEz - 1.
        AppData.sprites.a(graphics, (float) _x2, (float) _y2, 340, spriteFrame - 1);
    }

    private static void spawnEffect(int paramInt) {
        int i = 0;
        // The first free slot (-1) among the 50 is claimed. When all 50 are taken, nothing is
        // spawned. The effect arrays must be allocated with at least 50 entries before this runs.
        while (i < 50) {
            if (effectActive2[i] != -1) {
                i++;
            } else {
                effectActive2[i] = 1;
                effectAgeB[i] = 0;
                // paramInt is stored 22 lower, so 100 is stored as 78.
                effectSlotD[i] = paramInt - 22;
                effectSlotE[i] = 220;
                break;
            }
        }
    }
}
