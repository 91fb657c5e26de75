package form;

import data.Dendou;
import data.Material;
import data.Sweets;

import game.Human;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;

import main.AppData;

/**
 * Form for making items. Most of its state is static, so it is shared by every instance and
 * survives a new form being created. Only the drawing fields and the pending-tap fields belong to
 * one instance.
 */
public class MakingForm extends MyFormBase
{

// ---- slot state ----
    public static int equippedItems[] = new int[4];
    public static int slot1[] = new int[4];
    public static int buttonStates[] = new int[4];
    public static int slot3[] = new int[4];
    public static int lastEquippedItems[] = new int[4];
    /**
     * These are the positions picked in initSlots, from 0 to 11. A value of -1 means the slot is
     * not used this round.
     */
    public static int characterIdA = -1;
    public static int characterIdB = -1;
    public static int characterIdC = -1;
    public static int characterIdD = -1;
    public static int characterIdE = -1;
    public static int animFrame = 0;
    public static int animCount = 0;
    public static boolean isAnimating = false;
// ---- UI/state ----
    public static int bossHealth = 0;
    public static int scrollIndex = 0;
    public static int countB = 0;
    public static int countD = 0;
    public static boolean fetchedA;
    public static boolean fetchedB;
    public static boolean menuOpen = false;
    public static boolean resultShown = false;
    public static boolean loaded = false;
    /**
     * This is the number of list rows on screen. clampScroll and getListHeight both use it, so a
     * change here moves the scroll limit and the list height together.
     */
    public static int visibleRows = 5;
    public static int selectedIndex = -1;
    public static int bufferInts[] = new int[16];
    public static int countG = 0;
    public static int countH = 0;
    public static int countI = 0;
    public static int countJ = 0;
    public static int goalProgress = 0;
    public static int countK = 0;
    public static int countL = 0;
    public static boolean finished = false;
    public static boolean flagN = false;
    public static int rowHeight = 20;
    public static int blinkPeriod = 120;
    public static Material currentMaterial = new Material();
    public static int animTick3 = 0;
    public static Human player = new Human();
// ---- Drawing/layout state ----
    private int animFrame3;
    public int offsetX = 0;
    public int offsetY = 0;
    public int height = 320;
    public int posZ = 100;
    public int baseHeight = 120;
    public int extraHeight = 0;
    public int countS = 0;
    public int allowedIds[] = { 3, 8, 9, 11, 12, 14 };
    public int countCt = 0;
    public int mode = 0;
    // ---- price tables by category and grade ----
    public static final int thresholdsA[] = { 200, 220, 250, 270, 300 };
    public static final int thresholdsB[] = { 220, 240, 260, 300, 330 };
    public static final int cashThresholdsC[] = { 220, 250, 280, 330, 350 };
    public static final int cashThresholdsD[] = { 260, 280, 300, 340, 360 };
    public static final int cashThresholdsE[] = { 300, 320, 340, 350, 360 };
    public static int cooldown = 0;

    private static void resetCounterToGame()
    {
        // The counter is handed to GameForm and then zeroed, so the same ticks are never passed
        // over twice.
        GameForm.transferValue = animTick3;
        animTick3 = 0;
    }

    /**
     * Every slot array is reset to -1 before any roll. Rows whose position is not picked this time
     * then hold no stale items from the last round.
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
        if(animCount == 1)
        {
            // Each position is the previous unwrapped value plus a gap, and all wrapping happens
            // afterwards. Only a single 12 is taken off, so a value must stay below 24 to land in
            // range. Example: 10 + 3 = 13 wraps to 1.
            first = AppData.randomInt(12);
            if(first >= 12)
            {
                first -= 12;
            }
        } else if(animCount == 2)
        {
            first = AppData.randomInt(12);
            second = first + AppData.randomInt(5) + 1;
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
            first = AppData.randomInt(12);
            second = first + AppData.randomInt(4) + 1;
            third = second + AppData.randomInt(4) + 1;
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
            first = AppData.randomInt(12);
            second = first + AppData.randomInt(3) + 1;
            third = second + AppData.randomInt(3) + 1;
            fourth = third + AppData.randomInt(3) + 1;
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
            first = AppData.randomInt(12);
            second = first + AppData.randomInt(2) + 1;
            third = second + AppData.randomInt(3) + 1;
            fourth = third + AppData.randomInt(2) + 1;
            fifth = fourth + AppData.randomInt(3) + 1;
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
        if(first != -1)
        {
            // rollSlots replaces the array reference rather than filling the array in place.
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

    public static void loadRecipe(int recipeId)
    {
        // Only the entries each case names are written. Later entries of bufferInts keep whatever
        // an earlier call left there.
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

    private void createBackBuffer()
    {
        if(appData.backBuffer != null)
        {
            // The old graphics and image are disposed before the new buffer replaces them.
            // Otherwise the previous buffer would be dropped without being released.
            appData.backGraphics.dispose();
            appData.backBuffer.dispose();
        }
        appData.backBuffer = Image.createImage(gameView.getWidth(), gameView.getHeight());
        Image imgBuf = appData.backBuffer;
        Graphics graphics = imgBuf.getGraphics();
        appData.backGraphics = graphics;
        // backGraphics keeps the buffer's own graphics. Only the black fill below draws through
        // the prepared one.
        graphics = canvas.prepare(appData.backGraphics);
        graphics.setColor(Graphics.getColor(0, 0, 0));
        graphics.fillRect(0.0F, 0.0F, appData.backBuffer.getWidth(), appData.backBuffer.getHeight());
    }

    private int getScaledX()
    {
        // posZ is a percentage scale. Example: width 480, offset 0, posZ 200 gives 480 * 100 / 200
        // = 240. A posZ of 0 throws ArithmeticException.
        return (gameView.getWidth() - offsetX) * 100 / posZ;
    }

    private int getScaledY()
    {
        return (gameView.getHeight() - offsetY) * 100 / posZ;
    }

    private void checkTabChange()
    {
        // bossHealth selects the active list here, with values 1, 2 and 3 as in clampScroll.
        // Switching lists resets all scrolling and any pending tap, and countK remembers the last
        // value seen.
        countL = bossHealth;
        if(countL != countK)
        {
            flagEa = false;
            clearPending();
            flingSpeed = 0.0;
            flagDT = false;
            accelerationY = 0.0;
            countCt = 0;
            countB = 0;
            countD = 0;
            scrollIndex = 0;
        }
        countK = countL;
    }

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

    private void clampScroll()
    {
        // accelerationY is the scroll offset in pixels and is always 0 or negative. Hitting either
        // end of the list also stops any fling.
        if(accelerationY >= 0.0)
        {
            accelerationY = 0.0;
            flingSpeed = 0.0;
        }
        if(bossHealth == 2)
        {
            // This is the deepest row that can be scrolled to, kept at 0 or more. Each row is 23
            // px. Example: 10 items with 5 visible gives a maxRow of 4, so the offset stops at
            // -92.
            int maxRow = GameForm.tabTwoList.size() - visibleRows - 1;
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
        if(bossHealth == 1)
        {
            int maxRow = GameForm.tabOneList.size() - visibleRows - 1;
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
        if(bossHealth == 3)
        {
            int maxRow = GameForm.tabThreeList.size() - visibleRows - 1;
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
        prevRow = countCt;
        // This is the index of the row at the top of the view. scrollIndex moves by the same
        // change in rows and never goes below 0.
        countCt = (int)(-1.0 * accelerationY / 23.0);
        if(prevRow != countCt)
        {
            animFrame3 = 0;
        }
        if((scrollIndex += countCt - prevRow) < 0)
        {
            scrollIndex = 0;
        }
    }

    private static int getListHeight()
    {
        // Example: with 5 visible rows this is (5 + 1) * 23 = 138 px.
        return (visibleRows + 1) * 23;
    }

    private void updateMomentum()
    {
        // While flagDT is set, the fling moves the list and fades slowly in steps based on the
        // frame count countDS. Example: a speed of 10 becomes 9.8 after one frame.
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
            // Speeds between -0.95 and 0.95 are snapped to 0, so the fade ends instead of creeping
            // on forever.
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
        // This is true once countDd is no longer above countDc.
        return countDd - countDc <= 0;
    }

    private boolean isDisabled()
    {
        return countDd - countDc <= 0
            || mode == 1 && (player.action == 1 || player.action == 39 || player.action == 40 || player.action == 41 || player.action == 42)
            || !Sweets.getInstance().isAvailable()
            || mode == 1 && flagEg
            || isAnimating
            || fetchedB
            || fetchedA
            || isAnimating
            || !canProceed();
    }

    private void clearPending()
    {
        // -9999 together with a cleared flagEl marks that no tap is pending.
        countEj = -9999;
        countEk = -9999;
        flagEl = false;
    }

    private static void fillRandomItems()
    {
        int idx;
        // Slots that are not filled stay at -1.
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
        // Items are stored by grade: first grade 2, then grade 1, then grade 0, with the grade
        // kept in pointsB at the same index. The sum of the three counts must not exceed the
        // length of either array, or an ArrayIndexOutOfBoundsException is thrown.
        for(n = 0; n < fourthScore; ++n, ++next)
        {
            int item = Dendou.pick(2, category, countEA);
            pointsA[next] = item;
            pointsB[next] = 2;
        }
        for(n = 0; n < comboCount; ++n, ++next)
        {
            int item = Dendou.pick(1, category, countEA);
            pointsA[next] = item;
            pointsB[next] = 1;
        }
        for(n = 0; n < commonCount; ++n, ++next)
        {
            int item = Dendou.pick(0, category, countEA);
            pointsA[next] = item;
            pointsB[next] = 0;
        }
    }

    private static void applyCategoryPrice()
    {
        // The price is table[grade - 1], with the table chosen by the category countEz. Example:
        // category 3 with grade 2 gives 250. A category or grade outside 1 to 5 leaves
        // goalProgress unchanged.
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

        // Test mode overrides every table price.
        if(GameForm.testMode)
        {
            goalProgress = 5;
        }
    }

    private void updateButtons()
    {
        if(mode == 1)
        {
            if(isDisabled())
            {
                this.showAlert(AppData.keyLabels[0], AppData.keyLabels[0]);
            } else
            {
                this.showAlert(AppData.keyLabels[39], AppData.keyLabels[12]);
            }
        }
        // This check runs after the branch above. In mode 1 with at most one item, this call is
        // always the last showAlert made.
        if(Sweets.getInstance().items.size() <= 1 && mode == 1)
        {
            this.showAlert(AppData.keyLabels[39], AppData.keyLabels[0]);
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

    private static void addEffect(int amount, int tag, int code)
    {
        // join a young entry with the same key, else take the first free slot
		int v3;
		for(v3 = 0; v3 < 50; ++v3)
        {
            if(effectAge[v3] <= 16 && effectKeys[v3] == amount)
            {
                // Joining adds the amounts together and restarts the age and alpha, so repeated
                // hits show as one growing effect.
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

    public static void drawCursor(Graphics g, int x, int y, int tick)
    {
        // The cursor blinks: it is drawn for 12 ticks, then hidden for 12. Example: ticks 0 to 11
        // are shown and ticks 12 to 23 are hidden.
        if(AppData.getInstance().getCursorMode() != 0 && tick / 12 % 2 == 0)
        {
            AppData.getInstance();
            AppData.uiSprites.draw(g, x, y, 171, 0);
        }
    }

    private void drawMaterialRow(Graphics g, Material material)
    {
        // Every y in this method is offset from row * 23. The block therefore moves with scrolling
        // in whole rows.
        int row = scrollIndex - countCt;
        double priceRate = accelerationY;
        double sweetRate = accelerationY;
        AppData.getInstance();
        AppData.uiSprites.draw(g, 4.0F, row * 23 + 3 + 3, 90);
        AppData.getInstance();
        AppData.uiSprites.draw(g, 12.0F, row * 23 + 3 + 7 - 10 + 3, 71);
        AppData.getInstance();
        AppData.drawNumber(g, 58, material.amount, 34, row * 23 + 3 + 7 - 10 + 3, 1);
        int priceY = row * 23 + 3 + 26 - 4 + 2 + 3;
        int sweetY = row * 23 + 3 + 42 - 5 + 3 + 3;
        int ingY = row * 23 + 3 + 58 - 6 + 4 + 3;
        double price = GameForm.getVolumeRate();
        double lowerPrice = GameForm.getTasteRate();
        double adjPrice = GameForm.getAromaRate();
        g.setRgbColor(0, 0, 0);
        g.drawString("\u4fa1\u683c", 9.0F, row * 23 + 3 + 7 + 2 + 3);
        g.drawString("\uff8e\uff9e\uff98\uff6d\uff70\uff91", 25.0F, row * 23 + 3 + 7 + 16 + 2 + 3);
        g.drawString("\u304a\u3044\u3057\u3055", 25.0F, row * 23 + 3 + 7 + 32 + 2 + 3);
        g.drawString("\u9999\u308a", 25.0F, row * 23 + 3 + 7 + 48 + 2 + 3);
        AppData.getInstance();
        AppData.drawValue(g, material.price, 98, row * 23 + 3 + 10 - 6 + 2 + 3, 4);
        // Each stat shown is the material's own value times the matching rate from GameForm, cut
        // down to an int.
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
        // These stay in place until clearPending runs or the list changes.
        countEj = tab;
        countEk = code;
        flagEl = true;
    }

    public static int commonCount = 0;
    public static int comboCount = 0;
    public static int fourthScore = 0;
    public static int countCm = 0;
    public static int countDc = 0;
    public static int countDd = 0;
    public static double dragStart = 0.0;
    public static double flingSpeed = 0.0;
    public static int countDS = 0;
    public static boolean flagDT = false;
    public static double accelerationY = 0.0;
    public static int countDV = 0;
    public static boolean flagDW = false;
    public static boolean edgeDrag = false;
    public static int countDY = 0;
    public static boolean effectsReady = false;
    public static boolean flagEa = false;
    static int prevRow = 0;
    public static boolean flagEg = false;
    int pairDL[] = new int[2];
    public static int pointsA[];
    public static int pointsB[];
    public static int effectActive[];
    public static int effectAge[];
    public static int effectColors[];
    public static int effectAlphas[];
    public static int effectKeys[];
    public static int countEz = 0;
    public static int countEA = 0;
    public int countEj = 0;
    public int countEk = 0;
    public boolean flagEl = false;

}
