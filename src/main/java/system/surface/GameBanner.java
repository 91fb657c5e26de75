package system.surface;

import android.view.ViewGroup;

import form.GameForm;

import ralrarex.android.ad.AdMobView;
import ralrarex.android.surface.SurfaceBase;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.common.cfg.Config;

/**
 * The strip below the game view that the ad banner covers: black where no ad shows. The banner
 * shows while ads are on, and goes once they are bought away or the debug menu hides it.
 */
public class GameBanner extends SurfaceBase {
	private static GameBanner instance;
	/** The banner the launcher placed over the strip. */
	public AdMobView ad;

	public static GameBanner getInstance() {
		if (instance == null) {
			instance = new GameBanner();
		}
		return instance;
	}

	@Override
	public void update() {
		super.update();
		final AdMobView banner = ad;
		if (banner == null) {
			return;
		}
		if (!Config.debug || GameForm.hideAdmob) {
			ad = null;
			IApplication.getInstance().getHandler().post(new Runnable() {
				public void run() {
					if (banner.getParent() != null) {
						((ViewGroup) banner.getParent()).removeView(banner);
					}
				}
			});
		} else if (!banner.isShowRequested()) {
			banner.show();
		}
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
