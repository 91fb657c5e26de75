package system.panel;

import panel.MainPanel;
import ralrarex.android.ui.Canvas;
import surface.GameView;

/** The text entry of the service screens: MainPanel's, with a title and a starting text. */
public class InputPanel extends MainPanel {
	public InputPanel(String title, String text, int maxLength, String label) {
		super(title, text);
	}

	/** Blocks until the player answers; the text, or null when cancelled. */
	public String show(GameView view) {
		return showInput(Canvas.getInstance());
	}
}
