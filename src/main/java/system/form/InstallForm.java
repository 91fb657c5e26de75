/*
 * Runs one of three flows, one per mode, each advanced one step by processInput each frame. Mode 0
 * calls RalrarexService.prepare and then starts a worker thread that runs MyInstall.install. The
 * worker reports back through the volatile state5, and the UI thread then closes the form or shows
 * the error text. Mode 1 prepares a connection and opens RalrarexClub.pageUrl, closing on a later
 * frame. Mode 2 shows a wait message and closes once the shared static waiting flag is set. The
 * stageTable row for the mode picks the soft-key labels and a vertical offset.
 */
package system.form;

import form.FormManager;
import form.MyFormBase;
import form.SubForm;

import ralrarex.android.form.FormBase;
import ralrarex.android.system.RalrarexClub;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;

import main.AppData;

import system.RalrarexService;
import system.RalrarexText;
import system.install.MyInstall;

/** インストーラの様子を表示する画面 */
public class InstallForm extends MyFormBase implements Runnable
{
	// ●定数
	private static final int[][] stageTable = {	{0,3,13,},
												{0,0,13,},
												{0,0,13,},										};
	
	// ●フィールド
	public boolean busy;
	/**
	 * Static, so every instance shares it; update in mode 2 clears it, so a flag left from an
	 * earlier wait cannot close the new form at once.
	 */
	public static boolean waiting;
	public int mode;

	private int offsetX, offsetY;
	public int subType = -1;
	private int frame;
    private int tick, step, result;

	/** 状態(0:なにもしない 1:実行中 2:完了 3:エラー) */
    private volatile int state5;

	/** 実行中のフレーム数 */
    private int phase;

    private String error;
    private Thread worker;

	// ●インターフェース
	
	public InstallForm()
	{
		super(905);
		// Stays true until the first processInput, and until then paint sets the origin and draws
		// nothing.
		busy = true;
	}
	public InstallForm(int mode)
	{
		super(905);
		this.mode = mode;
		busy = true;
	}

    private boolean waitTick()
    {
        // Taking the result modulo Integer.MAX_VALUE keeps tick non-negative: MAX_VALUE - 1 plus
        // one wraps to 0.
        tick = (tick + 1) % Integer.MAX_VALUE;
		boolean ret = true;
		if(waiting) ret = close();
		else
		{
			try
			{
				Thread.yield();
				Thread.sleep(50);
			}
			catch(Exception ex)
			{
			}
		}
		return ret;
    }	

	// ●メソッド
    public int target = -1;

	@Override
	public final void paint(Graphics g)
	{
		super.paint(g);
        int x = offsetX, y = offsetY;
        // Applies the third stageTable column, 13 in every row, only when the bottom form is
        // appData.rootForm.
        if(formManager.getForm(0) == appData.rootForm) y += stageTable[mode][2];

        // Centres the 240-pixel area only on a larger view: 320 by 240 adds 40 to x and 0 to y.
        if(gameView.getWidth() > 240 || gameView.getHeight() > 240)
        {
            x += (gameView.getWidth() - 240) / 2;
            y += (gameView.getHeight() - 240) / 2;
        }

		g.setOrigin(x, y);


        try
        {

		// Returning inside the try still runs the finally, so the origin is always reset.
		if(busy) return;
		if(AppData.isActiveForm(this));
		else
		{
            // When this form is not active, it still draws only if the current form is a SubForm
            // with id 4 that is an overlay or has the same ownerMode.
            FormBase parent = formManager.getCurrentForm();
            int formId = parent.getFormId();
            if(formId == 4)
            {
                SubForm subform = (SubForm)parent;
                if(subform.isOverlay() || subform.ownerMode == mode);
                else return;
			    // Starts below the top form, which was checked above, and walks down to this form;
			    // any form in between that is not an overlay SubForm stops the drawing.
			    for(int i = formManager.getFormCount() - 2; i >= 0; i--)
			    {
				    FormBase f  = formManager.getForm(i);
				    if(f == this) break;
				    if(f.getFormId() != 4 || !((SubForm)f).isOverlay()) return;
			    }
		    }
            else return;
		}
		if(!isTopForm());
		else if(state5 != 0)
		{
			// While the worker runs, the manager is refreshed once, on the second counted frame,
			// and the first two frames sleep 50 ms.
			if(phase == 1) FormManager.getInstance().refresh();
            if(phase <= 1) { Thread.yield(); Thread.sleep(50); }
		}
		else if(mode == 2)
		{
            int[] dims = drawLabelAligned(g, 212, 102, "", 5, 6, 7, 4);
            g.setColor(30, 30, 30);
            int textX = dims[9] + 106;
            int textY = dims[6] + (dims[8] - dims[6]) / 2 - 6;
            g.drawString(RalrarexText.translate("しばらくお待ちください"), textX, textY, 2);
		}
        }
        catch(Exception ex){}
        finally
        {
            g.setOrigin(0, 0);
        }
	}

	@Override
	public final boolean update()throws Exception
	{
		super.update();
		
		if(mode == 0)
		{
		    // step is reset only while busy, so an update after the first input frame keeps the
		    // flow where it was.
		    if(busy) step = 0;
		}
		else if(mode == 1)
		{
		    if(busy) step = 0;
		}
		else if(mode == 2)
		{
			waiting = false;
		}
		
		return true;
	}

	@Override
	public final boolean processInput()throws Exception
	{
		super.processInput();
		busy = false;
		// 実行中または直前に終了したときは通常処理を行わない
		boolean handled = false;
		if(state5 == 1)
		{
			phase++;
			handled = true;
		}
		else if(state5 == 2 || state5 == 3)
		{
			// Resetting state5 first makes each finished run be handled only once.
			state5 = 0;
			if(result == 0)
			{
				close();
				handled = true;
			}
			else
			{
				// step 2 makes the next idle frame close this form after the message form returns.
				switchTo(SubForm.message(error));
				step = 2;
				handled = true;
			}
		}
		if(!handled)
		{
			int count = 0;
			if(canvas.isKeyDown(Canvas.KEY_UP)) count++;
			if(canvas.isKeyDown(Canvas.KEY_DOWN)) count++;
			if(canvas.isKeyDown(Canvas.KEY_LEFT)) count++;
			if(canvas.isKeyDown(Canvas.KEY_RIGHT)) count++;
			// Pressing more than one arrow key at once clears all key states.
			if(count > 1) canvas.clearKeys();
			frame = (frame + 1) % Integer.MAX_VALUE;
	        AppData.sprites.sebs[6].advance();
	        AppData.sprites.sebs[7].advance();
            if(mode == 0)
			{
                if(step == 0)
                {
                    RalrarexService.getInstance().prepare();
                    step = 1;
                }
                else if(step == 1)
                {
                    // result is cleared so run() installs. step stays 1, but state5 is now
                    // non-zero, so no second worker starts before this run is handled.
                    result = 0; state5 = 1;
                    error = null;
                    phase = 0;
                    worker = new Thread(this);
                    worker.start();
                }
                else if(step == 2)
                {
                    close();
                }
            }
            else if(mode == 1)
            {
                if(step == 0)
                {
                    step = 1;
                    appData.prepareConnection();
                }
                else if(step == 1)
                {
                    // step advances before openUrl, so the form closes on a later frame whether or
                    // not the page opened.
                    step = 2;
                    if(!Canvas.openUrl(RalrarexClub.pageUrl)) switchTo(SubForm.message(RalrarexText.translate("通信に失敗しました")));
                }
                else if(step == 2)
                {
                    close();
                }
            }
            else if(mode == 2)
            {
                waitTick();
		    }
        }

        int first = stageTable[mode][0];
        int second = 0;
        // While the worker state is non-zero, both soft keys use softKeys[0]; in mode 0 when idle
        // they are softKeys[0] and softKeys[3].
        if(state5 != 0) first = 0;
        else second = stageTable[mode][1];
		showMessage(AppData.softKeys[first], AppData.softKeys[second]);
		return true;
	}

	@Override
	public final boolean onBack()
	{
		super.onBack();
		return true;
	}

	/** 終了通知 */
	@Override
	public final boolean isReady()
	{
		super.isReady();
		return true;
	}

	// ●インターフェース
	@Override
	public String toString(){ return "InstallForm:" + mode;}

    @Override
    public void run()
    {
        try
        {
            MyInstall i = MyInstall.getInstance();
            if(result == 0) i.install();
            // state5 is volatile and written last, so the UI thread that reads 2 or 3 also sees
            // the error and result set before it.
            state5 = 2;
        }
        catch(Throwable ex)
        {
            error = ex.toString();
            result = 1;
            state5 = 3;
            worker = null;
        }
        finally { worker = null; }
    }
}
