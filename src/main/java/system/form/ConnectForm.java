/*
 * Shows a waiting dialog: a translated message followed by zero to three animated dots, all driven
 * from the static draw entry point. draw keeps one shared instance and, on each call, paints first
 * and then runs processInput, so tick advances once per drawn frame. Resources from connect.dat
 * are loaded once into a static field and reused. Other code ends the wait by setting the static
 * ready flag, and the next processInput then closes the form instead of sleeping 50 ms.
 */
package system.form;

import form.FormManager;
import form.MyFormBase;

import ralrarex.android.io.Storage;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.ResourceManager;
import ralrarex.android.ui.TextFormat;

import main.AppData;

import system.RalrarexText;

public class ConnectForm extends MyFormBase
{
	public static boolean ready;
	private static ConnectForm instance;

    public static int tick;
	
	// ●リソース
	protected static ResourceManager resources;

	public ConnectForm()
	{
		super(902);
	}
	
	/** 描画 */
	public static void draw(Graphics g)
	{
        try
        {
		// The single instance is created on the first draw, and update() runs until it succeeds
		// once, loading resources and resetting tick and ready.
		if(instance == null) { ConnectForm form = new ConnectForm(); form.update(); instance = form; }
		// Painting before input means each frame shows the tick value from before this frame's
		// increment.
		instance.paint(g);
		instance.processInput();
        }
        catch(Exception ex)
        {
        }
	}

	@Override
	public final void paint(Graphics g)
	{
		super.paint(g);
        // Centres a 240 by 240 area and drops it 13 pixels; a 480 by 320 view gives origin (120,
        // 53).
        g.setOrigin((gameView.getWidth() - 240) / 2, (gameView.getHeight() - 240) / 2 + 13);

		try
		{
		    int[] dims = drawLabelAligned(g, 212, 102, "", 5, 6, 7, 4);
            g.setColor(Graphics.rgb(30, 30, 30));
            int textX = dims[9] + (dims[7] - dims[9]) / 2 - 19;
            int dotAnchorY = dims[6];
            int textY = (dims[8] - dims[6]) / 2 + dotAnchorY - 6;
            String msg = RalrarexText.translate("通信中");
            TextFormat fmt = TextFormat.parse(",-20");
            g.drawFormattedString(fmt, msg, textX, textY, 1);
            int dotX = textX + g.getFont().stringWidth(fmt, msg);
            // One more dot every 4 ticks, cycling 0 to 3: ticks 0 to 3 show none, 4 to 7 one, and
            // tick 16 starts over.
            int dotCount = (tick / 4) % 4;
            String dots = "";
            for(int i = 0; i < dotCount; i++) dots += ".";
            g.drawString(dots, dotX, textY);
		}
		finally
		{
			g.setOrigin(0, 0);
		}
	}

	@Override
	public final boolean update()throws Exception
	{
		super.update();
        appData = AppData.getInstance();
        canvas = Canvas.getInstance();
        formManager = FormManager.getInstance();

		if(resources == null)
		{
            ResourceManager loaded = new ResourceManager().init();
            // Loading into a local first keeps resources null if loading throws, so a later update
            // retries it.
            loaded.load(Storage.open("connect.dat"));
            resources = loaded;
		}

        tick = 0;
        ready = false;

        showMessage("", "");
		
		return true;
	}

	@Override
	public final boolean processInput()throws Exception
	{
		super.processInput();
        tick = (tick + 1) % Integer.MAX_VALUE;
		boolean ret = true;
		if(ready) ret = close();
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

	@Override
	public final boolean onBack()
	{
		return super.onBack();
	}

	/** 終了通知 */
	@Override
	public final boolean isReady()
	{
		return super.isReady();
	}

    @Override
    public String toString() { return "ConnectForm"; }
}
