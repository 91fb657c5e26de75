package form;
import data.Material;
import data.Sweets;

import game.Human;
import ralrarex.android.surface.TouchComponent;
import ralrarex.android.surface.TouchEvent;
import ralrarex.android.ui.Canvas;

import main.AppData;

/**
 * Most of this form's state is held in static fields, which outlive any one instance, so update()
 * has to reset each of them or values from the last visit carry over.
 */
public class MakingForm extends MyFormBase {
  public static int savedMapIndex;
  public static int scrollIndex;
  public static int bossHealth;
  public static Sweets sweets;
  public static int giftCount;
  public static int coins;
  public static int countA, countB, countC, countD;
  public static boolean finished2;
  public static boolean fetchedA, fetchedB;
  public static boolean flagA = false;
  public static boolean flagB = false;
  public static final int[] thresholdsA = {
    200, 220, 250, 270, 300};
  public static final int[] cashThresholdsD = {
    260, 280, 300, 340, 360};
  public static boolean confirmPending = false;
  static boolean flagHidden = false;
  public static int fourthSlot = -1;
  public static int pendingSlot = -1;
  public static int countG = 0;
  public static int countH = 0;
  public static int countI = 0;
  public static int countJ = 0;
  public static int countK = 0;
  public static int countL = 0;
  public static boolean flagN = false;
  public static int rowHeight = 20;
  public static int blinkPeriod = 120;
  public static boolean flagAb = false;
  public static boolean activeFlag = false;
  public static boolean isAnimating = false;
  public static int activeHumanIndex = -1;
  public static int counterR = 0;
  public static int comboCount2 = 0;
  public static boolean flagAV = false;
  public static int countBb = 0;
  public static int countBc = 0;
  public static boolean flagBe = false;
  public static int[] bufferInts = new int[16];
  public static int bufferPos = 0;
  public static boolean flagBu = false;
  public static int blinkCounter = 0;
  public static int offsetB = 0;
  public static int frameCounter = 0;
  public static boolean flagBE = false;
  public static boolean flagBK = false;
  public static Human player = new Human();
  public static int countCm = 0;
  public static boolean flagCn = false;
  public static boolean flagCo = false;
  public static int amountA = 0;
  public static int amountB = 0;
  public static int amountC = 0;
  public static int loopCount = 1;
  public static int countDc = 0;
  public static int countDd = 0;
  public static int bubbleTimer = 0;
  public static boolean flagDn = false;
  public static boolean flagDo = false;
  public static boolean flagDp = false;
  public static boolean cursorMoved;
  public static double flingSpeed;
  public static int countDS;
  public static boolean flagDT;
  /** Scroll offset of the list in pixels */
  public static double accelerationY;
  public static int countDV;
  public static boolean flagDW;
  public static boolean edgeDrag;
  public static int countDY;
  public static boolean effectsReady;
  public static boolean flagEa;
  public static int countEh;
  public static int countEi;
  public boolean flagBF;
  public boolean flagCe;
  public boolean flagCf;
  private SubForm subForm2;
  private int selectionTimer;
  public int baseHeight = 120;
  public int countAQ = 0;
  public int countAZ = 0;
  public boolean flagBf = false;
  public int countCt = 0;
  int animFrame = 0;
  public int[] columnValues = {0, 0, 0, 0, 0, 0};

  /**
   * Resets all selection, counter, scroll and touch state and clears the selected mark on every
   * material in the four GameForm lists. It always returns true.
   */
  @Override
  public final boolean update() throws Exception {
    appData = AppData.getInstance();
    canvas = Canvas.getInstance();
    formManager = FormManager.getInstance();
    sweets = Sweets.getInstance();
    canvas.resetInput();
    resetSelection();
    flagCe = false;
    flagCf = false;
    bossHealth = 0;
    flagBK = true;
    activeFlag = true;
    finished2 = false;
    countA = 0;
    countB = 0;
    countC = 0;
    countD = 0;
    isAnimating = false;
    fetchedA = false;
    fetchedB = false;
    Sweets.getInstance().reset();
    countCm = 0;
    flagCn = false;
    flagCo = false;
    flagAV = false;
    subForm2 = new SubForm(11, 0x05, 0x19);
    canvas.resetTouch();
    giftCount = 0;
    coins = 0;
    scrollIndex = 0;
    offsetB = (0);
    SubForm.current.reset();
    resetJudges();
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
    countDc = 0;
    countDd = 0;
    flagBE = false;
    blinkCounter = -1;
    appData.setState(1);
    animFrame = 0;
    countAZ = 0;
    counterR = 0;
    comboCount2 = 0;
    flagDn = false;
    flagDo = false;
    flagDp = false;
    savedMapIndex = -1;
    amountA = 0;
    amountB = 0;
    amountC = 0;
    flagAb = false;
    for (int index = 0; index < GameForm.materialsFirst.size(); index++) {
      ((Material) GameForm.materialsFirst.elementAt(index)).selected = false;
    }
    for (int index = 0; index < GameForm.materialsThird.size(); index++) {
      ((Material) GameForm.materialsThird.elementAt(index)).selected = false;
    }
    for (int index = 0; index < GameForm.materialsFourth.size(); index++) {
      ((Material) GameForm.materialsFourth.elementAt(index)).selected = false;
    }
    for (int index = 0; index < GameForm.materialsSecond.size(); index++) {
      ((Material) GameForm.materialsSecond.elementAt(index)).selected = false;
    }
    createBackBuffer();
    flagHidden = false;
    player = new Human();
    loopCount = 1;
    resetScroll();
    return true;
  }

  @Override
  public final boolean onTouch(TouchEvent event) {
    boolean success = false;
    // Only component 17 is handled here and then the result is always false. Any other component
    // returns true.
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
      case 0:
        if (activeHumanIndex > 0) {
          loopCount = 2;
        }
        if (isFinished()) {
          cursorMoved = false;
          countDV = 5;
          flagDW = false;
          // A touch that lands while a fling is still moving sets effectsReady, which makes the
          // release in case 1 skip both selection branches. Stopping a fling never selects a row.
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
      case 1:
        if (isFinished()) {
          cursorMoved = false;
          flagDT = true;
          break;
        }
        cursorMoved = false;
        flagDT = true;
        // The first release marks the touched row and sets flagEa. A later release with flagEa
        // still set goes on to applySelection.
        if (!flagDW && !effectsReady && !flagEa) {
          countEh = 0;
          // Releases below the bottom of the list are ignored.
          countEh = (gameView.getHeight() - 240) / 2 + 28 + getListHeight();
          if (y <= countEh && x >= 130) {
            int row = (listY - 80 + 1 - (int) (accelerationY - (int) accelerationY / 23 * 23)) / 23;
            countEi = scrollIndex;
            // A row above the list is clamped to 0. There is no upper clamp here.
            if ((scrollIndex = row + countCt) < 0) {
              scrollIndex = 0;
            }
            // The selection timer restarts only when the marked row actually changes.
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
      case 8:
        {
          if (isScrollLocked()) {
            flagDT = false;
            return success;
          }
          // Flings slower than 3 in either direction are ignored.
          if (!(delta >= 3.0F) && !(delta <= -3.0F)) {
            return success;
          }
          countDV = 0;
          int scrollLimit = gameView.getHeight() - 40;
          if (y >= 0 && y < scrollLimit && countDV == 0 && !edgeDrag) {
            accelerationY += (double) delta;
            // Example: a delta of 10 leaves a flingSpeed of 8.2.
            flingSpeed = (flingSpeed = delta) * 0.82;
            countDS = 0;
            startFling();
            flagDW = true;
          }
          if (edgeDrag) {
            countDY = (int) (countDY + delta);
            flagEa = false;
            applySelection();
            // The drag distance accumulates across events. Past 23 pixels (one row) it moves
            // scrollIndex by one and keeps the remainder: 20 + 10 = 30 steps once and leaves 7. It
            // steps at most one row per event.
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
      // Only the paths that break out of the switch clear the drag and fling flags. The paths that
      // return keep them.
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
}
