/*
 * Shows the first recommended app from MyLineup: a background strip from lineup_layout.dat, the
 * item's icon, and its description revealed in growing clipped steps, followed by a button that
 * closes the form. update reloads the resources and items each time and puts the cursor on the
 * button. processInput advances frame, and once paint has set showButtons it moves the cursor over
 * the items plus the button. Select opens an item's URL or closes the form. isReady releases both
 * the resources and MyLineup.
 */
package system.form;

import form.MyFormBase;

import ralrarex.android.io.Storage;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.ResourceManager;
import ralrarex.android.ui.TextLayout;

import main.AppData;

import surface.GameView;

import system.RalrarexText;
import system.lineup.MyLineup;
import system.lineup.ui.LineupData;

/**	オススメアプリ情報 */
public class LineupForm extends MyFormBase
{
	// ●定数
	/** ステージテーブル */
	private static final int[][] stageTable = {									{0,0},	};
	// ●リソース
	/** リソース */
	protected static ResourceManager resources;

	// ●フィールド

	/** 状態 */
	public int mode;

	private int scroll, cursor, frame;
	private LineupData[] items;
	/**
	 * Built once, on the first paint, and reused for every later frame.
	 */
	private TextLayout descLayout;
	/**
	 * Clip heights for each reveal step; the last one, 58, matches the layout height.
	 */
	private int[] lineBreaks;
	private boolean showButtons;
	// ●インターフェース
	public LineupForm()
	{
		super(903);
	}
	public LineupForm(byte a)
	{
		super(903);
		mode = 0;
		cursor = 0;
	}

	// ●メソッド
	private void refreshStage()
	{
        // stageTable has a single row, so mode must be 0.
        String text = AppData.softKeys[stageTable[mode][0]];
        String ext = AppData.softKeys[stageTable[mode][1]];
		showMessage(text, ext);
	}

	@Override
	public final void paint(Graphics g)
	{
        super.paint(g);
        int[] info = resources.sebs[0].getFrame(0, 0);
        int baseX = (gameView.getWidth() - 240) / 2;
        // Centres the strip height info[5] plus 30. For a 320-high view and info[5] of 150, baseY
        // is 70 and the title sits at 39.
        int baseY = (gameView.getHeight() - (info[5] + 30)) / 2;
        g.setColor(255, 255, 255);
        g.drawString(RalrarexText.translate("オススメアプリ情報"), 120.0F, baseY - 31, 2);
		g.drawImage(resources.images[info[1]], 0.0F, baseY, gameView.getWidth(), info[5], info[2], info[3], info[4], info[5]);
        // Only the first item is drawn, so paint needs at least one item; an empty array throws
        // here.
        LineupData item = items[0];
        g.drawImage(item.getIcon(), baseX + 5, baseY + 9);

        int textX = baseX + 40 + 33;
        int textY = baseY + 12;
        // The highlight shows only while the cursor is on an item rather than the button.
        if(cursor < items.length && showButtons)
        {
            g.setColor(Graphics.rgb(255, 187, 76));
            g.fillRect(textX, textY + 22 - 26, 160.0F, 61.0F);
        }
        if(descLayout == null)
        {
            String desc = item.getDescription();
            descLayout = new TextLayout();
            descLayout.setSize(160.0F, 58.0F);
            descLayout.begin();
            descLayout.setColor(Graphics.rgb(34, 28, 28));
            descLayout.setFontSize(8);
            descLayout.setText(desc);
            descLayout.end();
            int descH = descLayout.getHeight();
            // A height from 37 to 46 reveals in two steps, 29 and 58; any other height uses three,
            // 19, 38 and 58.
            if(descH > 36 && descH <= 46)
                lineBreaks = new int[] {29, 58};
            else
                lineBreaks = new int[] {19, 38, 58};
        }
        // Nothing shows for 10 frames, then each 10 frames opens the next step. With three steps,
        // frames 10 to 39 reveal the text and frame 40 sets showButtons.
        int tickIndex = frame - 10;
        if(tickIndex >= 0 && descLayout != null)
        {
            int segIndex = tickIndex / 10;
            if(!showButtons && segIndex >= lineBreaks.length) showButtons = true;
            if(segIndex >= lineBreaks.length) segIndex = lineBreaks.length - 1;
            g.setClip(0.0F, textY - 2, gameView.getWidth(), lineBreaks[segIndex]);
            descLayout.draw(g, textX, textY - 2);
            g.clearClip();
        }

        if(showButtons)
        {
            // The full-width strip registers touch id 131072, which is 0x20000 with low bits 0,
            // the index of the first item.
            GameView.addTouchArea(g, 2, 0, baseY, gameView.getWidth(), 77, 131072);
        }
        int buttonY = baseY + 109;
        if(showButtons)
        {
            g.setColor(79, 79, 79);
            g.fillRect(baseX + 49, buttonY, 148.0F, 37.0F);
            g.setColor(217, 237, 255);
            g.fillRect(baseX + 49 + 1, buttonY + 1, 146.0F, 1.0F);
            g.setColor(108, 167, 255);
            g.fillRect(baseX + 49 + 1, buttonY + 2, 146.0F, 34.0F);
            g.setColor(255, 255, 254);
            int[] region = appData.drawButton(g, RalrarexText.translate("タイトル画面へ"), 120, buttonY + 14,
                cursor == items.length, 5, false, this, scroll);
            TouchOption opt = TouchOption.create(256).withArea(50, 50, 10, 20);
            // Touch id items.length | 0x20000 carries the button index in the low 16 bits and the
            // 0x20000 high bits that getSetting and setSetting match.
            GameView.addTouchArea(g, 2, region[0], region[1], region[2], region[3], items.length | 0x20000, opt);
        }
	}

	@Override
	public final boolean update()
		throws Exception
	{
		super.update();
        MyLineup ll = MyLineup.getInstance();
        // Resources are loaded fresh on each update and replace the shared static field.
        resources = new ResourceManager().init();
        resources.load(Storage.open("lineup_layout.dat"));
        items = ll.getItems();
        // The cursor starts on the button, whose index is items.length.
        cursor = items.length;
        appData.resetInput();
		refreshStage();
		
		return true;
	}

	@Override
	public final boolean processInput()
		throws Exception
	{
		super.processInput();
        frame = (frame + 1) % Integer.MAX_VALUE;			
		if(showButtons)
		{
            // items.length + 1 positions with wraparound: with two items, up from 0 gives (0 - 1 +
            // 3) % 3 = 2, the button.
            int size = items.length + 1;
            if(canvas.isKeyPressed(Canvas.KEY_UP)) cursor = (cursor - 1 + size) % size;
            if(canvas.isKeyPressed(Canvas.KEY_DOWN)) cursor = (cursor + 1 + size) % size;
            if(canvas.isKeyPressed(Canvas.KEY_SELECT))
            {
                // Selecting the button closes the form; selecting an item opens its URL and keeps
                // the form open.
                if(cursor >= items.length) return close();
				Canvas.openUrl(items[cursor].getUrl());
			}
		}
		formManager.refresh();
        refreshStage();
		return true;
	}

	@Override
	public final boolean onBack()
	{
		super.onBack();
		return true;
	}

	@Override
	public final boolean isReady()
	{
        super.isReady();
        // Releases the resources and the lineup data once the form is finished, so the next update
        // must load them again.
        if(resources != null) resources.release();
        resources = null;
        MyLineup lineup = MyLineup.getInstance();
        lineup.release();
		return true;
	}
	
	/**	設定値取得 */
	@Override
	public final int getSetting(int key, int defaultValue)
	{
		// Only the high bits are matched, so any key with 0x20000 above the low 16 bits reads the
		// cursor; other keys go to super with their low bits cleared.
		switch(key & ~0xFFFF)
		{
		case 131072: return cursor;
		default:return super.getSetting(key & ~0xFFFF, defaultValue);
		}
	}
	
	/**	設定値設定 */
	@Override
	public final void setSetting(int key, int value)
	{
		switch(key & ~0xFFFF)
		{
		case 131072: cursor = value; break;
		default:super.setSetting(key & ~0xFFFF, value); break;
		}
	}

    // ●インターフェース
	@Override
	public String toString(){return "LineupForm:"+mode;}
}
