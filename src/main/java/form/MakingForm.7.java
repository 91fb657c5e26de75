package form;

import android.graphics.Bitmap;
import data.Material;
import data.Shelf;
import data.Sweets;

import game.Human;
import java.util.Random;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.ResourceManager;
import ralrarex.android.ui.Seb;

import main.AppData;

import surface.GameView;

public class MakingForm extends MyFormBase
{
  public static int scrollIndex;
  public static int bossHealth;
  public static Sweets sweets;
  public static int giftCount;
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
  public static final int[] cashThresholdsC = {220, 250, 280, 330, 350};
  public static final int[] cashThresholdsD = {260, 280, 300, 340, 360};
  public static final int[] cashThresholdsE = {300, 320, 340, 350, 360};
  public static int cooldown = 0;
  public static boolean confirmPending = false;
  public static int visibleRows = 5;
  static boolean flagHidden = false;
  public static boolean flagLocked = false;
  public static final int[] indexTable = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
  public static int cursorPos = 0;
  public static int hoverIndex = -1;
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
  public static boolean flagN = false;
  public static int rowHeight = 20;
  public static int animTick3 = 0;
  public static int commonCount = 0;
  public static int gaugeValue = 0;
  public static int[] buttonStates = new int[4];
  public static int activeTab = -1;
  public static boolean isAnimating = false;
  public static int activeHumanIndex = -1;
  public static int counterR = 0;
  public static int comboCount2 = 0;
  public static int iconCode = 0;
  public static boolean flagAV = false;
  public static boolean flagBu = false;
  public static Human player = new Human();
  public static boolean flagCn = false;
  public static boolean flagCo = false;
  public static int amountA = 0;
  public static int amountB = 0;
  public static int amountC = 0;
  static Random random = new Random();
  public static int assignedSlots = 0;
  public static int bubbleTimer = 0;
  public static int gridT;
  public static int frameCount;
  public static boolean cursorMoved;
  public static double dragStart;
  public static double flingSpeed;
  public static int countDS;
  public static boolean flagDT;
  public static double accelerationY;
  public static int countDV;
  public static boolean flagDW;
  public static boolean flagEa;
  public static int[] effectAge;
  public static int[] effectSlotF;
  public int formId2;
  private int animFrame2;
  Material scratchMaterial = new Material();
  Sweets sweets2 = new Sweets();
  public int offsetX = 0;
  public int offsetY = 0;
  public int mouseX = 240;
  public int height = 320;
  public int baseHeight = 120;
  public int countU2 = 0;
  public int cookingStep = 0;
  public boolean flagW = false;
  public int[] cellsC = {3, 8, 9, 11, 5, 12};
  public int[] cellsE = {3, 8, 1, 11, 5, 14};
  public int[] allowedIds = {3, 8, 9, 11, 12, 14};
  public int[] cellsH = {3, 0, 6, 10, 7, 14};
  public int[] cellsJ = {2, 0, 6, 15, 12, 4};
  public int[] cellsK = {3, 0, 4, 15, 12, 9};
  public int countAQ = 0;
  public int categoryId = 0;
  public int characterIndex = 0;
  public int[] offsetTable = {0, 0, 1, 1, 2, 2, 1, 1, 0, 0, -1, -1, -2, -2, -1, -1};
  public int countCt = 0;
  Material currentMaterial2 = new Material();
  public int bounceA = 0;
  public int bounceC = 0;
  public int mode = 0;
  int flagCI = 0;
  public int countCL = 0;
  public int countDe = 0;
  public int countDf = 0;
  int cooldownB = 0;

  @Override
  public final void paint(Graphics graphics)
  {
    super.paint(graphics);
    mouseX = screen.getWidth() - offsetX;
    height = screen.getHeight() - offsetY;
    if (screen.isTouching(17))
    {
      // While area 17 is held it is widened to a 2000-pixel square around the origin, so a drag
      // that leaves the view keeps hitting it.
      GameView.addTouchArea(graphics, 17, -1000, -1000, 2000, 2000, 0, TouchOption.defaults().extend(40));
    }
    else
    {
      GameView.addTouchArea(graphics, 17, offsetX, offsetY, mouseX, height, 0, TouchOption.defaults());
    }
    Bitmap.Config bufferConfig = Bitmap.Config.RGB_565;
    // The back buffer is 100/60 of the screen size plus one pixel, in integer math; a 480 x 320
    // screen gives 801 x 534.
    int bufferWidth = screen.getWidth() * 100 / 60 + 1;
    int bufferHeight = screen.getHeight() * 100 / 60 + 1;
    // Re-create the shared back buffer when its size or pixel format no longer fits
    if (GameForm.backBitmap == null || GameForm.backBitmap.getWidth() != bufferWidth || GameForm.backBitmap.getHeight() != bufferHeight
        || ((Bitmap) GameForm.backBitmap.getBitmap()).getConfig() != bufferConfig)
    {
      // The old graphics objects and bitmap are released only when a buffer already existed, and
      // before the new one replaces them.
      if (GameForm.backBitmap != null)
      {
        GameForm.backGraphics.dispose();
        GameForm.backBitmap.release();
        GameForm.bufferGraphics.dispose();
      }
      GameForm.backGraphics = (GameForm.backBitmap = Image.create(bufferWidth, bufferHeight, false, bufferConfig)).createGraphics();
      // RGB_565 has no alpha, so the new buffer is painted black with a filled rectangle; alpha
      // formats are cleared instead. With bufferConfig fixed to RGB_565, the fill branch is the
      // one taken.
      if (bufferConfig != Bitmap.Config.ARGB_4444 && bufferConfig != Bitmap.Config.ARGB_8888)
      {
        GameForm.backGraphics.setColorRgb(0, 0, 0);
        GameForm.backGraphics.fillRect(0.0F, 0.0F, bufferWidth, bufferHeight);
      }
      else
      {
        GameForm.backBitmap.clear(0, 0, 0);
      }
      GameForm.bufferGraphics = GameForm.backBitmap.createGraphics();
      if (bufferConfig != Bitmap.Config.ARGB_4444 && bufferConfig != Bitmap.Config.ARGB_8888)
      {
        GameForm.bufferGraphics.setColorRgb(0, 0, 0);
        GameForm.bufferGraphics.fillRect(0.0F, 0.0F, bufferWidth, bufferHeight);
      }
    }
    // The back buffer is rebuilt when the screen size no longer matches the viewport.
    if (screen.getWidth() != appData.viewport.getWidth() || screen.getHeight() != appData.viewport.getHeight())
    {
      createBackBuffer();
    }
    // mouseX and height hold the visible size until here; while drawing into the back buffer they
    // hold the scaled size, and they are restored before the blit at the end.
    int savedWidth = mouseX;
    int savedHeight = height;
    Graphics offscreen = canvas.begin(GameForm.backGraphics);
    mouseX = getScaledX();
    height = getScaledY();
    Bitmap.Config currentConfig = ((Bitmap) GameForm.backBitmap.getBitmap()).getConfig();
    // Only alpha formats are cleared each frame; an RGB_565 buffer relies on the white fill below
    // to cover the previous frame.
    if (currentConfig == Bitmap.Config.ARGB_4444 || currentConfig == Bitmap.Config.ARGB_8888)
    {
      GameForm.backBitmap.clear(0, 0, 0);
    }
    Sweets.current().sumCategoryValues();
    int savedOriginX = offscreen.getOriginX();
    int savedOriginY = offscreen.getOriginY();
    // indexTable maps each index to itself, so indexTable[16] is 16 and the drawn block is 256
    // pixels tall; a 320-pixel screen gives a top margin of (320 - 256) / 2 = 32.
    int topMargin = (screen.getHeight() - (indexTable[16] + 240)) / 2;
    offscreen.setOrigin(0, topMargin);
    int headerHeight = indexTable[16];
    offscreen.setColor(Graphics.rgb(255, 255, 255));
    offscreen.fillRect(0.0F, 0.0F, 240.0F, indexTable[16] + 240);
    AppData.resources.drawSprite(offscreen, 0.0F, 251.0F, 285);
    if (mode == 0)
    {
      AppData.prepareAssets();
      AppData.resources.drawSprite(offscreen, 0.0F, indexTable[12] - 10, 70);
    }
    else if (mode == 1 || mode == 2)
    {
      AppData.prepareAssets();
      AppData.resources.drawSprite(offscreen, 0.0F, indexTable[12] - 10, 223);
    }
    if (flagCn)
    {
      // The tint pulses over 20 frames: green runs from 230 to 249 and blue from 140 to 216.
      offscreen.setColor(Graphics.rgb(255, animFrame2 % 20 * 1 + 230, animFrame2 % 20 * 4 + 140));
      offscreen.fillRect(0.0F, 0.0F, 240.0F, indexTable[12] + 240);
    }
    if (flagCo)
    {
      // The flash sprite steps down 60 pixels per frame through 16 positions (0 to 900) and then
      // wraps.
      int flashY = animFrame2 * 60 % 960 + indexTable[12];
      AppData.effectSprites.drawSprite(offscreen, 0.0F, flashY, 6);
    }
    if (counterR > 0 || flagAV)
    {
      // Frame 1 is used only for combo counts 4 to 16. Every other case, including a running
      // counterR, uses frame 0.
      if (counterR > 0)
      {
        AppData.prepareAssets();
        AppData.effectSprites.drawSpriteFrame(offscreen, 66.0F, headerHeight + 33, 8, 0);
      }
      else if (comboCount2 > 3 && comboCount2 < 17)
      {
        AppData.prepareAssets();
        AppData.effectSprites.drawSpriteFrame(offscreen, 66.0F, headerHeight + 33, 8, 1);
      }
      else if (comboCount2 > 3)
      {
        AppData.prepareAssets();
        AppData.effectSprites.drawSpriteFrame(offscreen, 66.0F, headerHeight + 33, 8, 0);
      }
      else
      {
        AppData.prepareAssets();
        AppData.effectSprites.drawSpriteFrame(offscreen, 66.0F, headerHeight + 33, 8, 0);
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
      // The balloon appears only for icon codes with a mapped frame and combo counts 4 to 17.
      if (effectFrame != -1 && comboCount2 > 3 && comboCount2 < 18)
      {
        AppData.prepareAssets();
        AppData.effectSprites.drawSpriteFrame(offscreen, 60.0F, headerHeight + 43, 9, effectFrame);
      }
    }
    if (mode == 0)
    {
      // Mode 0 draws the sweets without the bounceA offset used in modes 1 and 2.
      sweets.draw(offscreen, 0, topMargin + 1 + headerHeight);
    }
    if (mode == 1 || mode == 2)
    {
      sweets.draw(offscreen, bounceA + 0, topMargin + 1 + headerHeight);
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
      AppData.resources.drawSprite(offscreen, 124.0F, 0.0F, 224);
    }
    int panelY = indexTable[16] + 190;
    if (mode == 0)
    {
      offscreen.setColorRgb(40, 98, 114);
      offscreen.fillRect(0.0F, panelY, 124.0F, 50.0F);
      offscreen.setColorRgb(128, 170, 255);
      offscreen.fillRect(1.0F, panelY + 1, 122.0F, 48.0F);
      offscreen.setColorRgb(217, 245, 255);
      offscreen.fillRect(2.0F, panelY + 2, 120.0F, 46.0F);
      // Panel frame 3 is used as soon as any amount needs five or more digits.
      int panelFrame = amountA > 9999 || amountB > 9999 || amountC > 9999 ? 3 : 0;
      AppData.prepareAssets();
      AppData.resources.drawSpriteFrame(offscreen, 0.0F, panelY, 66, panelFrame);
      AppData.prepareAssets();
      AppData.resources.drawSprite(offscreen, 124.0F, panelY - 1, 122);
    }
    else if (mode == 1 || mode == 2)
    {
      AppData.prepareAssets();
      AppData.resources.drawSprite(offscreen, 0.0F, panelY - 14, 225);
      AppData.effectSprites.drawSpriteFrame(offscreen, 124.0F, panelY - 23, 64, 0);
      if (player.slot1Item == -1)
      {
        AppData.effectSprites.drawSpriteFrame(offscreen, Human.slot1X, Human.slot1Y, 65, 0);
      }
      if (player.slot2Item == -1)
      {
        AppData.effectSprites.drawSpriteFrame(offscreen, Human.slot2X, Human.slot2Y, 65, 0);
      }
      if (player.slot3Item == -1)
      {
        AppData.effectSprites.drawSpriteFrame(offscreen, Human.slot3X, Human.slot3Y, 65, 0);
      }
      if (player.slot4Item == -1)
      {
        AppData.effectSprites.drawSpriteFrame(offscreen, Human.slot4X, Human.slot4Y, 65, 0);
      }
      drawHeader(offscreen);
    }
    clampSweets();
    // Clamp the three amounts to the maximum and remember which ones hit it
    int cappedA = 0;
    // Amounts are clamped to getMaxCount() before they are drawn. The capped flags drive the
    // blinking limit marker below.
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
      AppData.drawNumberWithFont(offscreen, 168, (long) amountA, 118, indexTable[16] + 193, 4);
      AppData.prepareAssets();
      AppData.drawNumberWithFont(offscreen, 168, (long) amountB, 118, indexTable[16] + 208, 4);
      AppData.prepareAssets();
      AppData.drawNumberWithFont(offscreen, 168, (long) amountC, 118, indexTable[16] + 223, 4);
      // The limit marker blinks on a 24-frame cycle, visible for 12 frames and hidden for 12.
      if (animFrame2 / 12 % 2 == 0)
      {
        if (cappedA == 1)
        {
          AppData.resources.drawSprite(offscreen, 90.0F, indexTable[16] + 193 + 2, 368);
        }
        if (cappedB == 1)
        {
          AppData.resources.drawSprite(offscreen, 90.0F, indexTable[16] + 208 + 2, 368);
        }
        if (cappedC == 1)
        {
          AppData.resources.drawSprite(offscreen, 90.0F, indexTable[16] + 223 + 2, 368);
        }
      }
      drawRecords(offscreen);
    }
    if (mode == 0)
    {
      int amountCShift;
      int amountBShift;
      int amountAShift;
      // The price-tier sprites at x = 69 move left to make room for wider numbers: 3 pixels when
      // any amount has four digits, 12 when any has five or more.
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
      manager.drawSpriteFrame(offscreen, amountAShift, indexTable[16] + 194, 100, getPriceTier(amountA));
      AppData.resources.drawSpriteFrame(offscreen, amountBShift + 69, indexTable[16] + 209, 100, getPriceTier(amountB));
      AppData.resources.drawSpriteFrame(offscreen, amountCShift + 69, indexTable[16] + 224, 100, getPriceTier(amountC));
    }
    // The amounts are refreshed only after they were clamped and drawn above, so each frame shows
    // the values computed during the previous paint, scaled by GameForm.getScale().
    amountA = (int) (Sweets.current().countC * GameForm.getScale());
    amountB = (int) (Sweets.current().countD * GameForm.getScale());
    amountC = (int) (Sweets.current().countE * GameForm.getScale());
    Sweets.current().drawEffects(offscreen);
    offscreen.setColorRgb(0, 0, 0);
    int pagerX = indexTable[12] + 27;
    int pagerY = MakingForm.visibleRows * 23 + 1 + 23;
    // Each offsetTable value is held for 2 frames, so the bounce runs through -2..2 over a
    // 32-frame cycle.
    int bounce = offsetTable[animFrame2 / 2 % offsetTable.length];
    int highlightWidth;
    // The selection bar is 68 pixels wide in Japanese and 85 otherwise.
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
    int listTypeAtStart = MakingForm.bossHealth;
    int row;
    // List type 2 draws materialsA with countB as its scroll offset. Type 1 uses materialsB with
    // countC, type 3 uses materialsC with countD, and type 4 uses the six character slots.
    if (MakingForm.bossHealth == 2)
    {
      // flagB is cleared on every paint and set again only when the selected row gets the kind-3
      // badge below.
      MakingForm.flagB = false;
      int index = this.countCt;
      row = 0;
      // visibleRows + 2 entries are drawn, starting at countCt; with the default of 5 rows that is
      // 7 entries.
      for (; index < this.countCt + MakingForm.visibleRows + 2; index++)
      {
        if (index >= GameForm.materialsA.size())
        {
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[36];
          AppData.prepareAssets();
          seb.draw(offscreen, 127.0F, index * 23 + 29 + listTop, AppData.resources.images);
        }
        else
        {
          int shift = 0;
          // The row whose index minus the scroll offset equals scrollIndex is the selected one. It
          // moves 6 pixels left unless finishing, animating, fetching, disabled or blocked by
          // canProceed().
          if (index - countB == scrollIndex)
          {
            shift = -6;
            if (finished2 || isAnimating || !canProceed())
            {
              shift = 0;
            }
            offscreen.setColorRgb(0, 0, 0);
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
          // The large preview icon is placed relative to the list origin, not the row origin,
          // which is restored right after.
          offscreen.setOrigin(listOriginX, listOriginY);
          if (Sweets.current().materials.size() != 0 && !isFinished() && !flagBu && !fetchedA && !fetchedB && !isAnimating && canProceed() && index - countB == scrollIndex)
          {
            // The icon is centered in the 123-pixel left panel; an icon 43 pixels wide gives x =
            // 40.
            int iconX = (123 - AppData.materialIcons.images[((Material) GameForm.materialsA.elementAt(index)).iconIndex].getWidth()) / 2;
            int iconY = 42 - AppData.materialIcons.images[((Material) GameForm.materialsA.elementAt(index)).iconIndex].getHeight() + 16 + bounce + 18 + headerHeight;
            AppData.materialIcons.drawSprite(offscreen, iconX, iconY, ((Material) GameForm.materialsA.elementAt(index)).typeId);
          }
          offscreen.setOrigin(rowOriginX, rowOriginY);
          // scrollIndex is reset to 0 when it points past the end of this list, before elementAt
          // reads it, so a shorter list never throws an out-of-range error here.
          if (scrollIndex >= GameForm.materialsA.size())
          {
            scrollIndex = 0;
          }
          currentMaterial2 = (Material) GameForm.materialsA.elementAt(scrollIndex);
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[33];
          AppData.prepareAssets();
          seb.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          if (((Material) GameForm.materialsA.elementAt(index)).highlighted)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[226];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          }
          // Badge 387 marks kind-3 rows while the first material of the current sweets is kind 2.
          if (Sweets.current().materials.size() > 0 && ((Material) Sweets.current().materials.elementAt(0)).kind == 2
              && ((Material) GameForm.materialsA.elementAt(index)).kind == 3)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[387];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
            if (index - countB == scrollIndex)
            {
              MakingForm.flagB = true;
            }
          }
          // These stats come from the material at scrollIndex plus skill bonuses, but they are
          // reassigned on every row along with sweets2 and categoryId, so after the loop sweets2
          // and categoryId reflect the last row drawn.
          countDe = currentMaterial2.primaryStat;
          countDf = currentMaterial2.secondaryStat;
          countDe += getSkillBonus(0);
          countDf += getSkillBonus(1);
          // The current sweets are copied into the scratch sweets2 before the row's material is
          // added, so the preview score never changes Sweets.current().
          Sweets.current().copyTo(this.sweets2);
          this.sweets2.addFixedMaterial(((Material) GameForm.materialsA.elementAt(index)).typeId);
          this.sweets2.scoreMaterial((Material) GameForm.materialsA.elementAt(index));
          categoryId = ((Material) GameForm.materialsA.elementAt(index)).category;
          if (index - countB == scrollIndex && !fetchedB && !fetchedA && !isAnimating && canProceed() && !isFinished())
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
                offscreen.setColorRgb(255, 190, 60);
                offscreen.drawRect(140.0F, row * 23 + 33 + listTop, highlightWidth, 16.0F);
              }
            }
          }
          drawOwnedMark(offscreen, (Material) GameForm.materialsA.elementAt(index), shift + 177 - 54 + 100 - 14 + 14,
              row * 23 + 31 + 7 - 7 + listTop);
          AppData.markers.drawSpriteFrame(offscreen, shift + 133, row * 23 + 38 + listTop, 1, 1);
          Material material = (Material) GameForm.materialsA.elementAt(index);
          int countX = shift + 133 + 6;
          int countY = row * 23 + 38 + listTop - 6;
          // Zero or negative quantities draw no count. Two-digit counts put their backing frame 11
          // pixels left of countX; single digits put it 8 pixels left and move the number 1 pixel
          // right.
          if (material.quantity > 0)
          {
            if (material.quantity >= 10)
            {
              AppData.resources.drawSpriteFrame(offscreen, countX - 11, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumberWithFont(offscreen, 237, (long) material.quantity, countX, countY, 2);
            }
            else
            {
              AppData.resources.drawSpriteFrame(offscreen, countX - 4 - 4, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumberWithFont(offscreen, 237, (long) material.quantity, countX + 1, countY, 2);
            }
          }
          offscreen.setColorRgb(0, 0, 0);
          if (!isDisabled() && !isDisabled() && index - countB == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && !isFinished())
          {
            AppData.resources.drawSprite(offscreen, shift + 148 + animFrame2 / 4 % 2 + 55 - 79, row * 23 + 36 + 6 + 2, 7);
            if (flagEa)
            {
              setCursorPosition(shift + 177 - 50, row * 23 + 29 + listTop);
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
        AppData.drawPager(getScale(), offscreen, pagerX, pagerY, countB, GameForm.materialsA.size() - 2, MakingForm.visibleRows);
      }
      offscreen.setOrigin(listEndOriginX, listEndOriginY);
    }
    else
    {
      row = 0;
    }
    if (MakingForm.bossHealth == 1)
    {
      MakingForm.flagB = false;
      for (int index = this.countCt; index < this.countCt + MakingForm.visibleRows + 2; index++)
      {
        if (index >= GameForm.materialsB.size())
        {
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[36];
          AppData.prepareAssets();
          seb.draw(offscreen, 127.0F, index * 23 + 29 + listTop, AppData.resources.images);
        }
        else
        {
          int shift = 0;
          if (index - countC == scrollIndex)
          {
            shift = -6;
            if (finished2 || isAnimating || !canProceed())
            {
              shift = 0;
            }
            offscreen.setColorRgb(0, 0, 0);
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
          if (Sweets.current().materials.size() != 0 && !isFinished() && !flagBu && !fetchedA && !fetchedB && !isAnimating && canProceed() && index - countC == scrollIndex)
          {
            int iconX = (123 - AppData.materialIcons.images[((Material) GameForm.materialsB.elementAt(index)).iconIndex].getWidth()) / 2;
            int iconY = 42 - AppData.materialIcons.images[((Material) GameForm.materialsB.elementAt(index)).iconIndex].getHeight() + 16 + bounce + 18 + headerHeight;
            AppData.materialIcons.drawSprite(offscreen, iconX, iconY, ((Material) GameForm.materialsB.elementAt(index)).typeId);
          }
          offscreen.setOrigin(rowOriginX, rowOriginY);
          if (scrollIndex >= GameForm.materialsB.size())
          {
            scrollIndex = 0;
          }
          currentMaterial2 = (Material) GameForm.materialsB.elementAt(scrollIndex);
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[33];
          AppData.prepareAssets();
          seb.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          if (((Material) GameForm.materialsB.elementAt(index)).highlighted)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[226];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          }
          if (Sweets.current().materials.size() > 0 && ((Material) Sweets.current().materials.elementAt(0)).kind == 2
              && ((Material) GameForm.materialsB.elementAt(index)).kind == 3)
          {
            AppData.prepareAssets();
            Seb badge = AppData.resources.sebs[387];
            AppData.prepareAssets();
            badge.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
            if (index - countC == scrollIndex)
            {
              MakingForm.flagB = true;
            }
          }
          countDe = currentMaterial2.primaryStat;
          countDf = currentMaterial2.secondaryStat;
          countDe += getSkillBonus(0);
          countDf += getSkillBonus(1);
          Sweets.current().copyTo(this.sweets2);
          this.sweets2.addFixedMaterial(((Material) GameForm.materialsB.elementAt(index)).typeId);
          this.sweets2.scoreMaterial((Material) GameForm.materialsB.elementAt(index));
          categoryId = ((Material) GameForm.materialsB.elementAt(index)).category;
          if (index - countC == scrollIndex && !fetchedB && !fetchedA && !isAnimating && canProceed() && !isFinished())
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
                offscreen.setColorRgb(255, 190, 60);
                offscreen.drawRect(140.0F, row * 23 + 33 + listTop, highlightWidth, 16.0F);
              }
            }
          }
          AppData.markers.drawSpriteFrame(offscreen, shift + 133, row * 23 + 38 + listTop, 4, 0);
          int shelfIndex = Shelf.toIndex(((Material) GameForm.materialsB.elementAt(index)).typeId);
          AppData.markers.drawSpriteFrame(offscreen, shift + 133, row * 23 + 38 + listTop, 0, shelfIndex);
          Material material = (Material) GameForm.materialsB.elementAt(index);
          int countX = shift + 133 + 6;
          int countY = row * 23 + 38 + listTop - 6;
          if (material.quantity > 0)
          {
            if (material.quantity >= 10)
            {
              AppData.resources.drawSpriteFrame(offscreen, countX - 11, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumberWithFont(offscreen, 237, (long) material.quantity, countX, countY, 2);
            }
            else
            {
              AppData.resources.drawSpriteFrame(offscreen, countX - 4 - 4, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumberWithFont(offscreen, 237, (long) material.quantity, countX + 1, countY, 2);
            }
          }
          offscreen.setColorRgb(0, 0, 0);
          // The badge blinks on a 30-frame cycle, shown for the first 15. countAQ is set to 30
          // only when it is 0, so a countdown already running is not restarted.
          if (countCL() == 0 && Sweets.matchesGameGroup(Shelf.toIndex(((Material) GameForm.materialsB.elementAt(index)).typeId)) && animFrame2 / 15 % 2 == 0)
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
          // Types 0 and 2 show no price. Any type missing from the table below looks up price id
          // 0.
          if (countCL() == 0 && ((Material) GameForm.materialsB.elementAt(index)).typeId != 0
              && ((Material) GameForm.materialsB.elementAt(index)).typeId != 2)
          {
            // Price entry looked up for the material type
            int priceId;
            switch (((Material) GameForm.materialsB.elementAt(index)).typeId)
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
            // The Japanese layout draws frame 11 after the number. Other languages shift the
            // backing and the number right by 12 and 10 pixels and omit frame 11.
            if (isJapanese())
            {
              AppData.resources.drawSpriteFrame(offscreen, shift + 65 + 146 - 8 - 1, row * 23 + 34 - 4 + 4 + listTop + 5, 266, 10);
              AppData.drawNumberWithFont(offscreen, 266, (long) price, shift + 65 + 146 + 15 - 1 - 1,
                  row * 23 + 34 - 4 + 4 + listTop + 5, 4);
              AppData.resources.drawSpriteFrame(offscreen, shift + 65 + 146 - 8 - 1, row * 23 + 34 - 4 + 4 + listTop + 5, 266, 11);
            }
            else
            {
              AppData.resources.drawSpriteFrame(offscreen, shift + 65 + 146 - 8 - 1 + 12, row * 23 + 34 - 4 + 4 + listTop + 5, 266,
                  10);
              AppData.drawNumberWithFont(offscreen, 266, (long) price, shift + 65 + 146 + 15 - 1 - 1 + 10,
                  row * 23 + 34 - 4 + 4 + listTop + 5, 4);
            }
          }
          if (!isDisabled() && index - countC == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && !isFinished())
          {
            AppData.resources.drawSprite(offscreen, shift + 148 + animFrame2 / 4 % 2 + 55 - 79, row * 23 + 36 + 6 + 2, 7);
            if (flagEa)
            {
              setCursorPosition(shift + 177 - 50, row * 23 + 29 + listTop);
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
        AppData.drawPager(getScale(), offscreen, pagerX, pagerY, countC, GameForm.materialsB.size() - 2, MakingForm.visibleRows);
      }
      offscreen.setOrigin(listEndOriginX, listEndOriginY);
    }
    if (MakingForm.bossHealth == 3)
    {
      for (int index = this.countCt; index < this.countCt + MakingForm.visibleRows + 2; index++)
      {
        if (index >= GameForm.materialsC.size())
        {
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[36];
          AppData.prepareAssets();
          seb.draw(offscreen, 127.0F, index * 23 + 29 + listTop, AppData.resources.images);
        }
        else
        {
          int shift = 0;
          if (index - countD == scrollIndex)
          {
            shift = -6;
            if (finished2 || isAnimating || !canProceed())
            {
              shift = 0;
            }
            offscreen.setColorRgb(0, 0, 0);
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
          if (Sweets.current().materials.size() != 0 && !isFinished() && !flagBu && !fetchedA && !fetchedB && !isAnimating && canProceed() && index - countD == scrollIndex)
          {
            AppData.materialIcons.images[((Material) GameForm.materialsC.elementAt(index)).iconIndex].getWidth();
            AppData.materialIcons.images[((Material) GameForm.materialsC.elementAt(index)).iconIndex].getHeight();
            AppData.prepareAssets();
            AppData.effectSprites.drawSpriteFrame(offscreen, 66.0F, bounce + 33 + headerHeight, 8, 0);
          }
          offscreen.setOrigin(rowOriginX, rowOriginY);
          if (scrollIndex >= GameForm.materialsC.size())
          {
            scrollIndex = 0;
          }
          currentMaterial2 = (Material) GameForm.materialsC.elementAt(scrollIndex);
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[33];
          AppData.prepareAssets();
          seb.draw(offscreen, shift + 177 - 50, row * 23 + 29 + listTop, AppData.resources.images);
          if (((Material) GameForm.materialsC.elementAt(index)).highlighted)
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
          Sweets.current().copyTo(this.sweets2);
          this.sweets2.addFixedMaterial(((Material) GameForm.materialsC.elementAt(index)).typeId);
          this.sweets2.scoreMaterial((Material) GameForm.materialsC.elementAt(index));
          categoryId = ((Material) GameForm.materialsC.elementAt(index)).category;
          if (index - countD == scrollIndex && !fetchedB && !fetchedA && !isAnimating && canProceed() && !isFinished())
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
                offscreen.setColorRgb(255, 190, 60);
                offscreen.drawRect(140.0F, row * 23 + 33 + listTop, highlightWidth, 16.0F);
              }
            }
          }
          drawOwnedMark(offscreen, (Material) GameForm.materialsC.elementAt(index), shift + 177 - 54 + 100 - 14 + 14,
              row * 23 + 31 + 7 - 7 + listTop);
          AppData.markers.drawSpriteFrame(offscreen, shift + 133, row * 23 + 38 + listTop, 1, 2);
          Material material = (Material) GameForm.materialsC.elementAt(index);
          int countX = shift + 133 + 6;
          int countY = row * 23 + 38 + listTop - 6;
          if (material.quantity > 0)
          {
            if (material.quantity >= 10)
            {
              AppData.resources.drawSpriteFrame(offscreen, countX - 11, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumberWithFont(offscreen, 237, (long) material.quantity, countX, countY, 2);
            }
            else
            {
              AppData.resources.drawSpriteFrame(offscreen, countX - 4 - 4, countY, 237, 10);
              AppData.prepareAssets();
              AppData.drawNumberWithFont(offscreen, 237, (long) material.quantity, countX + 1, countY, 2);
            }
          }
          offscreen.setColorRgb(0, 0, 0);
          if (!isDisabled() && index - countD == scrollIndex && !isAnimating && canProceed() && !fetchedB && !fetchedA && !isFinished())
          {
            AppData.resources.drawSprite(offscreen, shift + 148 + animFrame2 / 4 % 2 + 55 - 79, row * 23 + 36 + 6 + 2, 7);
            if (flagEa)
            {
              setCursorPosition(shift + 177 - 50, row * 23 + 29 + listTop);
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
        AppData.drawPager(getScale(), offscreen, pagerX, pagerY, countD, GameForm.materialsC.size() - 2, MakingForm.visibleRows);
      }
      offscreen.setOrigin(listEndOriginX, listEndOriginY);
    }
    if (MakingForm.bossHealth == 4)
    {
      for (int slot = 0; slot < 6; slot++)
      {
        // -1 marks an empty slot. Other values are 1-based positions in GameForm.humans, hence the
        // - 1.
        if (GameForm.assignedSlots[slot] == -1)
        {
          AppData.prepareAssets();
          Seb seb = AppData.resources.sebs[36];
          AppData.prepareAssets();
          seb.draw(offscreen, 127.0F, slot * 23 + 29 + listTop, AppData.resources.images);
        }
        else
        {
          int shift = 0;
          Human human = (Human) GameForm.humans.elementAt(GameForm.assignedSlots[slot] - 1);
          // The selected character slot's plate is drawn 6 pixels further left (121 rather than
          // 127) and gets a highlight bar.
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
          offscreen.setColorRgb(0, 0, 0);
          int characterId = human.characterId;
          data.Character character = (data.Character) GameForm.characters.elementAt(characterId);
          shift += 148;
          character.drawFace(offscreen, shift - 10 + 1, slot * 23 + 36 + 26 - 2 + listTop);
        }
      }
    }
    offscreen.setOrigin(listOriginX, listOriginY);
    offscreen.clearClip();
    // A countdown value of exactly 1 triggers the message.
    if (Sweets.current().countdown == 1)
    {
      localize(SubForm.messageId(""));
    }
    boolean flagged = GameForm.flagged;
    int overlayOriginX = offscreen.getOriginX();
    int overlayOriginY = offscreen.getOriginY();
    drawEffects2(offscreen);
    drawButtons(offscreen);
    drawSweetBars(offscreen);
    drawRecords(offscreen);
    if (mode == 1 || mode == 2)
    {
      drawSlotSelector(offscreen);
      // The gauge effect shows from 396 upward, cycling 4 frames at 2 ticks each.
      if (gaugeValue >= 396)
      {
        AppData.effectSprites.drawSpriteFrame(offscreen, 0.0F, indexTable[11] + 29, 73, animFrame2 / 2 % 4);
      }
      // The player body and gauge are clipped to the left panel so they do not spill onto the list
      // at x = 124.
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
        drawScore(offscreen);
      }
      if (mode == 1)
      {
        drawCounters2(offscreen);
      }
      offscreen.setClip(54.0F, indexTable[16] + 198, 122.0F, 19.0F);
      offscreen.drawImageAt(AppData.resources.images[363], 54.0F, indexTable[16] + 198);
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
    if ((mode == 1 || mode == 2) && sweets.materials.size() > 1 && bounceC > 0)
    {
      offscreen.setClip(2.0F, 0.0F, 120.0F, 240.0F);
      // While a confirmation is pending, the stack is always drawn as settled.
      if (!MakingForm.confirmPending)
      {
        // The stack is shown settled only when no material is still in state 3
        boolean settled = true;
        for (int m = 0; m < sweets.materials.size(); m++)
        {
          if (((Material) sweets.materials.elementAt(m)).state == 3)
          {
            settled = false;
          }
        }
        // The stack slides in from the right; x = 125 - bounceC.
        sweets.drawStacked(offscreen, 121 - bounceC + 3 + 1, indexTable[16] + 187 + 2, settled);
      }
      else
      {
        sweets.drawStacked(offscreen, 121 - bounceC + 3 + 1, indexTable[16] + 187 + 2, true);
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
    // The back buffer is copied onto the screen using the restored visible size as the
    // destination.
    graphics.drawImageRegion(GameForm.backBitmap, offsetX, offsetY, mouseX, height, offsetX, offsetY, getScaledX(), getScaledY());
    graphics.setOrigin(overlayOriginX, overlayOriginY);
    // Popups are drawn straight onto the screen after the blit, so they sit above the back-buffer
    // image.
    if (mode == 0 || mode == 1)
    {
      graphics.setClip(0.0F, indexTable[11] + 29, 124.0F, 30.0F);
      Sweets.current().drawPopups(graphics, indexTable[12] + 28);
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
    GameView.addTouchArea(graphics, 5, 15, 40, 90, 80, 11, TouchOption.ofType(4).margins(0, 0, 0, 0));
    graphics.setOrigin(savedOriginX, savedOriginY);
    // This touch strip is 23 pixels wide at x = 217 and runs to x = 240, along the right edge of
    // the 240-pixel layout.
    if (cursorMoved)
    {
      GameView.addTouchArea(graphics, 17, 217, offsetY, 23, height, 0, TouchOption.defaults());
    }
  }
}
