package system.surface;

import ralrarex.android.surface.SurfaceBase;
import ralrarex.android.ui.Graphics;

/** The strip below the game view that the ad banner covers: black where no ad shows. */
public class GameBanner extends SurfaceBase {
	private static GameBanner instance;

	public static GameBanner getInstance() {
		if (instance == null) {
			instance = new GameBanner();
		}
		return instance;
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
