/*
 * Extends the library form manager with frame pacing, a frames-per-second counter, a two-step
 * repaint sequence and start-time bookkeeping for SubForm. tick() runs each frame: it updates
 * AppData and the friend poller, waits out the rest of the interval set by targetFps, updates the
 * one-second frame count and fade state, then hands over to the base tick. trackFormChange()
 * compares the current form with the ID, mode and sub-state it saw last time to flag SubForm
 * changes, while recover() and confirmExit() handle loop failures and the exit prompt.
 */
package form;

import ralrarex.android.form.FormBase;
import ralrarex.android.surface.SurfaceManagerBase;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Dialog;

import main.AppData;

import system.friend.MyFriend;

public class FormManager extends ralrarex.android.form.FormManager {

    /**
     * Lazily created by getInstance() and kept for the process.
     */
    private static FormManager instance = null;

    private boolean throttled;
    private int framesThisSecond;
    private int fadeRemaining;
    /**
     * Stored one higher than the rate given to setTargetFps() and used as the divisor for the
     * frame interval.
     */
    private int targetFps;
    private int fadeState;
    private int lastSubState;
    public int frameCount;
    private long fpsWindowStart;
    /**
     * Start of the current frame interval; tick() waits until targetFps allows the next frame
     * after it.
     */
    private long lastFrameTime = System.currentTimeMillis();
    private int currentFps;
    /**
     * -1 until a form has been tracked.
     */
    private int lastFormType;
    private int lastSubMode;

    protected FormManager() {
        // 21 stored gives getTargetFps() 20 and a frame interval of 1000 / 21 = 47 ms.
        this.targetFps = 21;
        this.currentFps = 1;
        this.lastFormType = -1;
        this.lastSubMode = -1;
    }

    public static FormManager getInstance() {
        if ( instance == null ) {
            instance = new FormManager();
        }
        return instance;
    }

    public final void setTargetFps(int fps) {
        // setTargetFps(29) stores 30, for frames of 1000 / 30 = 33 ms.
        this.targetFps = fps + 1;
    }

    @Override
    public final void update() {
        super.update();
    }

    @Override
    protected final void trackFormChange() {
        super.trackFormChange();

        FormBase currentForm = getCurrentForm();
        // A form with ID 4 must be a SubForm, or the cast throws ClassCastException.
        if ( currentForm.getFormId() == 4 ) {
            SubForm subForm = (SubForm)currentForm;
            // Staying on a SubForm in mode 0 while its subState changes queues pendingAction 5.
            if ( currentForm.getFormId() == this.lastFormType && subForm.mode == 0
                && subForm.mode == this.lastSubMode && subForm.subState != this.lastSubState ) {
                subForm.pendingAction = 5;
            }

            // Coming from form ID 2 into mode 0, 26, 24, 40 or 119 stamps the SubForm's start
            // time.
            if ( this.lastFormType == 2 && subForm.mode == 0 ) {
                subForm.startTime = System.currentTimeMillis();
            } else if ( this.lastFormType == 2 && subForm.mode == 26 ) {
                subForm.startTime = System.currentTimeMillis();
            } else if ( this.lastFormType == 2 && subForm.mode == 24 ) {
                subForm.startTime = System.currentTimeMillis();
            } else if ( this.lastFormType == 2 && subForm.mode == 40 ) {
                subForm.startTime = System.currentTimeMillis();
            } else if ( this.lastFormType == 2 && subForm.mode == 119 ) {
                subForm.startTime = System.currentTimeMillis();
            }

            this.lastSubMode = subForm.mode;
            this.lastSubState = subForm.subState;
        }

        // Recorded for every form, so the checks above compare against the form seen on the
        // previous call.
        this.lastFormType = currentForm.getFormId();
    }

    @Override
    protected final void tick() {
        AppData.getInstance().update();
        MyFriend.getInstance().poll();

        // AppData.sync() runs only while syncEnabled is set.
        if ( AppData.syncEnabled ) {
            AppData.getInstance().sync();
        }

        int targetFrameTime = 1000 / this.targetFps;

        // wait out the rest of the frame interval
        if ( !this.throttled ) {
            // Spins with zero-length sleeps, passing on surface events, until targetFrameTime ms
            // have passed since the last frame; an exception just ends the wait.
            try {
                SurfaceManagerBase surfaceManager = Canvas.getInstance().getSurfaceManager();
                while ( System.currentTimeMillis() - this.lastFrameTime < (long)targetFrameTime ) {
                    Thread.sleep(0L);
                    surfaceManager.pollEvents();
                }
            } catch ( Exception e ) {
            }
        }

        this.lastFrameTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - this.lastFrameTime;
        // A negative gap, as when the clock goes back, counts as one full frame interval.
        if ( elapsed < 0L ) {
            elapsed = (long)targetFrameTime;
        }

        // count frames rendered within each one-second window
        if ( System.currentTimeMillis() - this.fpsWindowStart >= 1000L ) {
            // After a second the count becomes currentFps, with 1 as the floor; the frame that
            // closes the window starts the next count at zero.
            this.currentFps = this.framesThisSecond;
            if ( this.currentFps <= 0 ) {
                this.currentFps = 1;
            }
            this.framesThisSecond = 0;
            this.fpsWindowStart = System.currentTimeMillis();
        } else {
            this.framesThisSecond++;
        }

        // fadeState 1 repaints at once and moves to 2; state 2 counts fadeRemaining down by
        // elapsed and repaints once more at zero or below, returning to 0.
        int localFadeState = this.fadeState;
        if ( localFadeState == 1 ) {
            Canvas.repaintAll();
            this.fadeState = 2;
        } else if ( localFadeState == 2 ) {
            this.fadeRemaining = (int)((long)this.fadeRemaining - elapsed);
            if ( this.fadeRemaining <= 0 ) {
                Canvas.repaintAll();
                this.fadeState = 0;
                this.fadeRemaining = 0;
            }
        }

        this.frameCount = (this.frameCount + 1) % Integer.MAX_VALUE;

        // The base tick runs last, after pacing and counters.
        super.tick();
    }

    /** The frames drawn in the last second. */
    public final int getFps() {
        return this.currentFps;
    }

    public final int getTargetFps() {
        return this.targetFps - 1;
    }

    /**
     * A failure in the game loop brings up the support screen with its error over the form that
     * failed, so that the player can send the data and see the error; one that fails again there
     * ends the game.
     */
    @Override
    protected final boolean recover(Throwable failure) {
        return !(getCurrentForm() instanceof SpForm) && showSub(new SpForm(failure));
    }

    @Override
    protected final boolean confirmExit() {
        Dialog dialog = new Dialog(3, "確認");
        dialog.setMessage("ゲームを終了します");
        int result = dialog.show();
        boolean confirmed = false;

        // Result 4 confirms; on form ID 2 the game is saved first, and a failed save is printed
        // but does not stop the exit.
        if ( result == 4 ) {
            if ( getInstance().getCurrentForm().getFormId() == 2 ) {
                try {
                    AppData.getInstance().saveGame();
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
            confirmed = true;
        }

        return confirmed;
    }
}
