package form;
import data.Material;
import data.Sweets;

import game.Human;

import main.AppData;

/**
 * ネタ選択フォーム.
 */
public class MakingForm extends MyFormBase {
    public static boolean flagB = false;
    public static final int[] thresholdsA = {200, 220, 250, 270, 300};
    public static final int[] thresholdsB = {220, 240, 260, 300, 330};
    public static final int[] cashThresholdsD = {260, 280, 300, 340, 360};
    public static final int[] cashThresholdsE = {300, 320, 340, 350, 360};
    public static int gridV;
    public static int scrollIndex;
    public static int bossHealth;
    public static int nextStep;

    public static int countA;
    public static int countB;
    public static int countC;
    public static int countD;
    public static int visibleRows = 5;
    public static int hoverIndex = -1;
    public static int hoverSlot = -1;
    public static int dragSlot = -1;
    public static boolean finished = false;
    public static int animEnd = 0;
    public static int activeHumanIndex = -1;
    public static boolean fetchedA;

    public int hoverRow = 0;
    public int hoverCol = 0;
    public int dragStartX = 0;
    public int dragStartY = 0;
    public int cookingStep = 0;

    public int formId2;
    public static int counterR = 0;
    public int actionTimer = 0;
    public int sideCounter = 0;
    public static int savedIndex = 0;
    public static int iconCode = 0;
    public int mode = 0;
    public static boolean pendingSpecial = false;
    public static int idleTimerLength = 4;
    public static int delayTicks2 = 0;
    public static int bubbleTimer = 0;
    public static int cooldown = 0;
    public static int counter = 0;
    public int scrollRow = 0;
    public static Human player = new Human();
    public static int animTick2;
    public static int toppingTotal = 0;
    public static double scrollOffset;
    Sweets sweetsData = new Sweets();

    public static boolean cursorMoved;
    public boolean pendingMessage;

    @Override
    public final void reset() {
        super.reset();
    }
    @Override
    public final boolean onBack() {
        // Returns true whatever the superclass returned.
        super.onBack();
        return true;
    }
    @Override
    public final boolean isReady() {
        finished = false;
        activeHumanIndex = -1;
        return true;
    }
    /**
     * Sets actionTimer before the counterR guard, so the timer restarts even when a pending
     * special blocks the action. Any bossHealth outside 0 to 3 skips every branch but still runs
     * the common tail below.
     */
    public final void startMaking() {
        Material material;
        actionTimer = 65;
        if (counterR > 0) return;
        // Fixed materials skip the canFit check and never add to toppingTotal. The range check
        // comes before elementAt so an index past the end returns quietly.
        if (bossHealth == 0) {
            if (scrollIndex + countA >= GameForm.fixedMaterials.size() || GameForm.fixedMaterials.elementAt(scrollIndex + countA).locked)
                return;
            Sweets.getInstance().addFixedMaterial(GameForm.fixedMaterials.elementAt(scrollIndex + countA).id);
            GameForm.newFlags[GameForm.fixedMaterials.elementAt(scrollIndex + countA).id] = false;
            bubbleTimer = 0;
        }
        if (bossHealth == 2) {
            material = new Material();
            int i = GameForm.toppingMaterials.elementAt(scrollIndex + countB).id;
            GameForm.materials.elementAt(i).copyTo(material);
            if (GameForm.toppingMaterials.elementAt(scrollIndex + countB).locked)
                return;
            // On failure the message is shown and nothing is added, so toppingTotal only grows for
            // materials that were accepted.
            if (canFit(material.toppingCount)) {
                toppingTotal += material.toppingCount;
            } else {
                localize(SubForm.textId("\u30c8\u30c3\u30d4\u30f3\u30b0\u6570\u306e\u9650\u754c\u3092\u8fce\u3048\u307e\u3057\u305f\u3002"));
                return;
            }
            if (scrollIndex + countB >= GameForm.toppingMaterials.size()) return;
            Sweets sweets = Sweets.getInstance();
            int materialId = material.id;
            int offsetX = material.offsetX;
            int offsetY = material.offsetY;
            sweets.addFixedMaterialAtEnd(materialId);

            GameForm.newFlags[material.id] = false;
            animTick2 = 0;
            gridV = Sweets.getInstance().totalP;
            // The reaction appears only in modes 1 and 2. refresh runs first so reactionFor sees
            // the refreshed entry.
            if (mode == 1 || mode == 2) {
                GameForm.toppingMaterials.elementAt(scrollIndex + countB).refresh();
                int i2 = player.reactionFor(GameForm.toppingMaterials.elementAt(scrollIndex + countB));
                player.showReaction(-1, 40, i2, false, 30);
            }
            bubbleTimer = 0;
            cooldown = 40;
            Sweets.bonusActive = true;
        }
        if (bossHealth == 1) {
            material = new Material();
            int i = GameForm.sideMaterials.elementAt(scrollIndex + countC).id;
            GameForm.materials.elementAt(i).copyTo(material);
            if (GameForm.sideMaterials.elementAt(scrollIndex + countC).locked)
                return;
            if (canFit(material.toppingCount)) {
                toppingTotal += material.toppingCount;
            } else {
                localize(SubForm.textId("\u30c8\u30c3\u30d4\u30f3\u30b0\u6570\u306e\u9650\u754c\u3092\u8fce\u3048\u307e\u3057\u305f\u3002"));
                return;
            }
            if (scrollIndex + countC >= GameForm.sideMaterials.size()) return;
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
                GameForm.sideMaterials.elementAt(scrollIndex + countC).refresh();
                int i2 = player.reactionFor(GameForm.sideMaterials.elementAt(scrollIndex + countC));
                player.showReaction(-1, 40, i2, false, 30);
            }
            bubbleTimer = 0;
            cooldown = 40;
            Sweets.bonusActive = true;
        }

        // Special materials are not added to Sweets here. counterR, savedIndex and iconCode record
        // the choice, and while counterR stays above zero further calls return at the guard.
        if (bossHealth == 3) {
            material = new Material();
            int i = GameForm.specialMaterials.elementAt(scrollIndex + countD).id;
            GameForm.materials.elementAt(i).copyTo(material);
            if (GameForm.specialMaterials.elementAt(scrollIndex + countD).locked) return;
            if (canFit(material.toppingCount)) {
                toppingTotal += material.toppingCount;
            } else {
                localize(SubForm.textId("\u30c8\u30c3\u30d4\u30f3\u30b0\u6570\u306e\u9650\u754c\u3092\u8fce\u3048\u307e\u3057\u305f\u3002"));
                return;
            }
            counterR = 3;
            savedIndex = scrollIndex + countD;
            iconCode = i;
            pendingSpecial = true;
            animTick2 = 0;
            gridV = Sweets.getInstance().totalP;
            if (mode == 1 || mode == 2) {
                GameForm.specialMaterials.elementAt(scrollIndex + countD).refresh();
                int i2 = player.reactionFor(GameForm.specialMaterials.elementAt(scrollIndex + countD));
                player.showReaction(-1, 40, i2, false, 30);
            }
            bubbleTimer = 0;
            cooldown = 40;
            Sweets.bonusActive = true;
        }
        // Shared tail for every call that got past the guards.
        Sweets.getInstance().updateTimeTotal();
        nextStep = idleTimerLength;
        Sweets.changed = true;
        fetchedA = true;
        delayTicks2 = 0;
        Sweets.getInstance().clearPopups();
        animEnd = 36;
        // Cleared before showing, so the message appears once per set of pendingMessage.
        if (pendingMessage) {
            pendingMessage = false;
            showMessage(AppData.textIds[19], AppData.textIds[8]);
        }
    }

    @Override
    public final int getSetting(int paramId, int paramValue) {
        // Only the high bits select the setting, so 0x100005 reads countB. Both 0x20000 and
        // 0x190000 read scrollIndex.
        switch (paramId & ~0xffff) {
            case 0x20000:
                return scrollIndex;
            case 0x100000:
                return countB;
            case 0x110000:
                return countD;
            case 0x120000:
                return countC;
            case 0x40000:
                return scrollRow;
            case 0x190000:
                return scrollIndex;
        }
        // The masked id is what reaches the superclass, so the low 16 bits never get there.
        return super.getSetting(paramId & ~0xffff, paramValue);
    }

    @Override
    public final void setSetting(int paramId, int paramValue) {
        switch (paramId & ~0xffff) {
            case 0x20000:
                scrollIndex = paramValue;
                return;
            case 0x100000:
                countB = paramValue;
                return;
            case 0x110000:
                countD = paramValue;
                return;
            case 0x120000:
                countC = paramValue;
                return;
            case 0x40000:
                scrollRow = paramValue;
                return;
            // Same field as 0x20000, but this key also sets cursorMoved.
            case 0x190000:
                scrollIndex = paramValue;
                cursorMoved = true;
                return;
        }
        super.setSetting(paramId & ~0xffff, paramValue);
    }

    // Snaps the scroll offset to whole 23-pixel rows.
    public final void updateScroll() {
        // Java's % keeps the dividend's sign. 50.0 becomes 46.0 (row 2), and -30.0 becomes -23.0
        // (row -1).
        scrollOffset -= scrollOffset % 23.0;
        // The cast applies before the division, so this is integer division of the already snapped
        // value.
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
}
