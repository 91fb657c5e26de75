package form;
import data.Judge;
import data.Sweets;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.util.Language;

import main.AppData;

import surface.GameView;

public class MakingForm extends MyFormBase {
    public static int bossHealth;
    public static boolean fetchedA;
    public static boolean flagA = false;
    public static boolean flagB = false;
    public static final int[] thresholdsA = { 200, 220, 250, 270, 300 };
    public static final int[] thresholdsB = { 220, 240, 260, 300, 330 };
    public static final int[] cashThresholdsC = { 220, 250, 280, 330, 350 };
    public static final int[] cashThresholdsD = { 260, 280, 300, 340, 360 };
    public static final int[] cashThresholdsE = { 300, 320, 340, 350, 360 };
    public static int cooldown = 0;
    public static boolean confirmPending = false;
    /**
     * Each entry equals its own index, so indexTable[n] always yields n. The draw methods add
     * these values as vertical offsets.
     */
    public static final int[] indexTable = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    public static int cursorPos = 0;
    public static int hoverIndex = -1;
    public static int hoverSlot = -1;
    public static int dragIndex = -1;
    private static final MakingForm instance = new MakingForm();
    public static boolean flagN = false;
    public static int rowHeight = 20;
    public static int animTick3 = 0;
    public static boolean flagAb = false;
    public static boolean isAnimating = false;
    public static int delayTicks = 0;
    public static int delayTicks2 = 0;
    public static int slotTop = 0;
    public static int ingredientCountA = 0;
    public static int counter = 0;
    public static int ingredientCountC = 0;
    public static boolean flagBE = false;
    public static Judge buttonJudgeC = new Judge(101, 108, 2, 2);
    public static int countCm = 0;
    public static boolean flagCn = false;
    public static int bounceOffset = 0;
    public static int cooldownR = 0;
    /**
     * Bounce profile read by drawCounters at index 20 - cooldownR. Indices 1 to 5 rise to 5 and
     * fall back, and everything from 6 on is 0. For example, cooldownR 17 gives index 3 and a 5 px
     * lift, and cooldownR 20 gives index 0 and no lift.
     */
    static int[] bonusTable = {0, 2, 4, 5, 4, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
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
    public static int bubbleTimer = 0;
    public static boolean flagDn = false;
    public static boolean flagDo = false;
    public static boolean flagDp = false;
    public static int durationB = 1;
    static int[][] durationC;
    public static int currentMode;
    public boolean flagBF;
    private int animFrame2;
    private int animFrame3;
    public int offsetY = 0;
    public int[] allowedIds = new int[] { 3, 8, 9, 11, 12, 14 };
    public boolean canNavigate = true;

    public int mode = 0;

    public int countDe = 0;

    public int countDf = 0;

    /**
     * Draws the three ingredient counts in rows at y 194, 209 and 224, each shifted by
     * indexTable[16] and the bounce. Nothing is drawn in modes 1 and 2 or while delayTicks2 is 0.
     */
    private void drawCounters(Graphics g) {
        if (this.mode == 1 || this.mode == 2) {
            return;
        }
        if (delayTicks2 > 0) {
            g.setRgb(255, 0, 0);
            
            slotTop = 80;

            int p = 20 - cooldownR;
            // When cooldownR is above 20, the index would be negative, so it falls back to 19,
            // whose entry is 0.
            if(p < 0) p = 19;

            int baseY = indexTable[16];

            bounceOffset = bonusTable[p];

            // Each row keeps a two-frame change timer. A value that differs from last frame's copy
            // resets its timer to 2, and an unchanged value counts it down to a floor of 0.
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

            // While a row's timer is above 0, that row is drawn 1 px higher, so a changed number
            // visibly nudges up for two frames.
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

            // The current values are stored only after the comparisons above. Moving this earlier
            // would make every comparison see equal values, and the nudge would never fire.
            assignedSlots = ingredientCountA;
            countX = counter;
            countY = ingredientCountC;

            int dy = countT+193;
            dy++;
            int cy1 = countU+208;
            cy1++;
            int cy2 = countV+223;
            cy2++;
            // Only positive counts are drawn, so a zero or negative count leaves its row empty.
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
     * Maps a size to a tier, where each bound is exclusive (61 gives 1, 60 gives 0). Tiers 6, 7, 9
     * and 10 are never returned.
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
        // While save value 40 is 0, the top two tiers are capped at 5. For example, size 3000
        // gives 8 and is reduced to 5.
        if (AppData.getInstance().saveData.values[40] == 0 && (small == 11 || small == 8)) {
            small = 5;
        }
        return small;
    }

    /**
     * Draws the two choice buttons. The highlight frames are drawn over the base frames, so the
     * draw order below matters.
     */
    private void drawButtons(Graphics gr) {
        int baseY = indexTable[6];
        if (!canNavigate) return;

        if (flagBE) {
            AppData.getInstance();
            AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 4);
            AppData.getInstance();
            AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 5);
            if (!(isAnimating || !canProceed())) {
                switch (bossHealth) {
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
            // When disabled, the base frames are redrawn on top, covering any highlight drawn just
            // above.
            if (isDisabled()) {
                AppData.getInstance();
                AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 4);
                AppData.getInstance();
                AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 5);
            }
            if ((bossHealth != 4) && !(isAnimating|| !canProceed() || isDisabled())) {
                double s;
                s = getScale();
                // animFrame2/4%3 cycles through 0, 1 and 2, holding each value for 4 frames. The
                // left pointer moves left by that amount (x 130 to 128) and the right pointer
                // moves right (x 227 to 229).
                GameView.drawPointer(s, gr, (130-animFrame2/4%3)-3+3, baseY+14, AppData.sprites.frames[16], 3, 16, TouchOption.of(4).withArea(60, 136, 65, 20));
                s = getScale();
                GameView.drawPointer(s, gr, (animFrame2/4%3+230)-3, baseY+14, AppData.sprites.frames[16], 2, 18, TouchOption.of(4).withArea(140, 60, 65, 20));
            }
        } else if (GameForm.isFlagSet(39) && Sweets.getInstance().materials.size() < 2 && !flagBE && !flagAb) {
            if (!isDisabled()) {
                AppData.getInstance();
                AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 3);
                AppData.getInstance();
                AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 5);
                switch (bossHealth) {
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
                GameView.drawPointer(s, gr, (130-animFrame2/4%3)-3+3, baseY+14, AppData.sprites.frames[16], 3, 16, TouchOption.of(4).withArea(60, 136, 65, 20));
                s = getScale();
                GameView.drawPointer(s, gr, (animFrame2/4%3+230)-3, baseY+14, AppData.sprites.frames[16], 2, 18, TouchOption.of(4).withArea(140, 60, 65, 20));
            } else {
                AppData.getInstance();
                AppData.sprites.draw(gr, 141.0F, baseY+0, 91, 3);
                AppData.getInstance();
                AppData.sprites.draw(gr, 180.0F, baseY+0, 91, 5);
            }
        } else {
            AppData.getInstance();
            AppData.sprites.draw(gr, 162.0F, baseY+0, 91, 0);
        }
    }

    /**
     * The starting value of 10 is always overwritten. Bounds are exclusive, so 41 gives 1, and 40
     * or any negative size gives 0.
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
     * Draws the fruit and freshness bars and blinks markers for the pending changes countDe and
     * countDf.
     */
    private void drawSweetBars(Graphics gr) {
        gr.setRgb(255, 202, 230);
        gr.fillRect(0.0F, 0.0F, 124.0F, 40.0F);
        int fruit = Sweets.getInstance().fruitTotal;
        int fresh = Sweets.getInstance().freshness;
        int fruitCopy = Sweets.getInstance().fruitTotal;
        int freshCopy = Sweets.getInstance().freshness;
        int j2 = 0+indexTable[4];
        int k2 = 0+14+indexTable[7];
        // Both values are used as frame indices 0 to 10 of sprite set 163, so they are clamped to
        // that range. Frames 11 and 12 of the same set are the bar labels.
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
        if (!fetchedA && bossHealth != 4 && !isAnimating && canProceed()) {
            int de = this.countDe;
            int df = this.countDf;
            boolean negDe = this.countDe < 0;
            boolean negDf = this.countDf < 0;
            // Each bar cell is 9 px wide and starts at x 30, so the filled part ends at
            // value*9+30.
            int fruitBarX = fruit*9+30;
            int freshBarX = fresh*9+30;
            int frameDe;
            // A negative change starts its markers that many cells back from the end of the fill,
            // so they cover the cells that would be lost. For example, fruit 6 with countDe -2
            // starts at 84-18 = 66 and marks the cells at 66 and 75. A positive change starts at
            // the end of the fill.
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
                    // The clip covers x 30 to 119, the ten-cell track, so markers for a gain past
                    // 10 are cut off rather than drawn outside the bar.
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
     * Bounds are exclusive and levels 6 and 7 are skipped. For example, 66 gives 8, 65 gives 5,
     * and 5 or less gives 0.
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

    private void drawHint(Graphics gr) {
        if (!(flagB && !flagBF && bossHealth != 4 && !isFinished())) return;

        gr.setBlend(1, 210, 45);
        gr.setRgb(255, 255, 255);
        gr.fillRect(20.0F, 58.0F, 80.0F, 18.0F);
        gr.resetBlend();
        gr.setRgb(43, 156, 91);
        gr.drawString("\u5927\u76bf\u5411\u3051", 60.0F, 62.0F, 2);
    }

    /**
     * Bounds are exclusive and levels 6 and 7 are skipped. For example, 151 gives 8 and 150 gives
     * 5.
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
     * The shared Font object is resized in place, so every path after the resize must reach the
     * restore at the end. The only early return comes before the resize.
     */
    private void drawStatusLabel(Graphics g) {
        if (bubbleTimer > 0 && !isFinished()) return;

        Font oldF = g.getFont();
        int oldFS = oldF.getSize();
        if (!Language.isJapaneseLocale()) {
            oldF.setSize(10);
            g.setFont(oldF);
        }

        int baseY = 0+indexTable[12];
        int labelOffset = 168;

        // The number of remaining picks shown in the label.
        int remainingCount = countDd - countDc;

        if (bossHealth == 1) {
            if (mode == 0) {
                AppData.getInstance();
                AppData.sprites.draw(g, 122.0F, labelOffset+baseY, 166, 1);
                if (GameForm.isFlagSet(39) && Sweets.getInstance().materials.size() <= 1 && !flagAb) {
                    g.setColor(AppData.labelColor);
                    // Alternates between the two label strings every 50 frames.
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
        } else if (bossHealth == 4) {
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
     * Returns 5 exactly once after flagCn is raised, and this call clears the flag and countCm.
     * Every other call returns 1.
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
     * Bounds are exclusive, levels 6 and 7 are skipped, and 2000 or less gives 0.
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
     * Although this is a draw method, it also raises saved best values 62 to 64 whenever the
     * current stored values exceed them. A flag that has been set is never cleared here, so its
     * row marker keeps showing.
     */
    private void drawRecords(Graphics g) {
        if (mode == 1 || mode == 2) {
            return;
        }
        if (Sweets.getInstance().storedX > appData.saveData.values[62]) {
            appData.saveData.values[62] = Sweets.getInstance().storedX;
            flagDn = true;
        } 
        if (Sweets.getInstance().storedY > appData.saveData.values[63]) {
            appData.saveData.values[63] = Sweets.getInstance().storedY;
            flagDo = true;
        } 
        if (Sweets.getInstance().storedZ > appData.saveData.values[64]) {
            appData.saveData.values[64] = Sweets.getInstance().storedZ;
            flagDp=true;
        }

        // Marker rows at 193, 208 and 223 line up with the counter rows drawn by drawCounters.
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
     * Unlike the other level tables, these bounds are inclusive. For example, 33 gives 11, 32
     * gives 10, and 2 or less gives 0.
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
     * Each stored record is a running total plus its saved bonus. drawRecords compares these sums
     * against the saved best values.
     */
    public static void computeRecords() {
        Sweets.getInstance().storedX = Sweets.getInstance().totalK + Sweets.getInstance().savedBonusU;
        Sweets.getInstance().storedY = Sweets.getInstance().totalL + Sweets.getInstance().savedBonusV;
        Sweets.getInstance().storedZ = Sweets.getInstance().layer + Sweets.getInstance().savedBonusW;
    }

    /**
     * durationC must hold at least durationB rows, each with an x and a y.
     */
    private void drawEffects2(Graphics g) {
        if (delayTicks > 0) {
            for (int i = 0; i < durationB; ++i) {
                // Each frame is held for 5 ticks. For example, delayTicks 1 to 5 draws frame 3 and
                // 6 to 10 draws frame 2, so the animation steps toward frame 3 as delayTicks
                // falls.
                AppData.effects.draw(g, durationC[i][0]-30, durationC[i][1]-10, 20, 3-(delayTicks-1)/5%4);
                AppData.effects.draw(g, durationC[i][0]+30, durationC[i][1]-10, 20, 3-(delayTicks-1)/5%4);
                AppData.effects.draw(g, durationC[i][0], durationC[i][1], 20, 3- (delayTicks - 1) / 5 % 4);
            }
            // Queued on the last effect tick, and only once, because tutorialShown[47] blocks any
            // repeat.
            if (delayTicks <= 1 && !GameForm.tutorialShown[47]) {
                int messageId = SubForm.addMessage("\u3084\u308a\u307e\u3057\u305f\u306d!!<br>\u65b0\u3057\u3044\u30ec\u30b7\u30d4\u306e\u767a\u898b\u3067\u3059\u3088!!\t\u3044\u304f\u3064\u304b\u306e\u98df\u6750\u306e\u7d44\u307f\u5408\u305b\u3067\u3001\u65b0\u3057\u3044\u30ec\u30b7\u30d4\u3092\u898b\u3064\u3051\u308b\u3053\u3068\u304c\u3042\u308a\u307e\u3059\u3002\t\u304a\u83d3\u5b50\u306e\u304a\u3044\u3057\u3055\u3082\u30b0\u30b0\u3063\u3068\u30a2\u30c3\u30d7\u3057\u3066\u5b8c\u6210\u304c\u697d\u3057\u307f\u3067\u3059\u306d!!");
                localize(messageId);
                GameForm.tutorialShown[47] = true;
            }
        }
    }

    /**
     * bossHealth 4 is the final state. Pointers, bar markers and the hint are hidden while it
     * holds, and the status label switches to its own text.
     */
    public static void finishStage() {
        bossHealth = 4;
    }

    public static void setSelectedMode(int mode) {
        currentMode = mode;
    }


}
