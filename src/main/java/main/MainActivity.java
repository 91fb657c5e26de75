package main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import form.BootForm;
import form.FormManager;
import form.TitleForm;

import ralrarex.android.ad.AdMobView;
import ralrarex.android.ui.IApplication;

import surface.SurfaceManager;

import system.surface.GameBanner;

import tapjoy.Tapjoy;

/** The launcher: puts the surfaces on the canvas and starts the game loop on the boot screen. */
public class MainActivity extends IApplication {
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		SurfaceManager.initInstance();
		AppData appData = AppData.getInstance();
		appData.rootForm = new TitleForm();
		appData.setNextForm(appData.rootForm);
		Tapjoy.create(this);
		// the ad banner over the strip kept for it at the bottom; the strip shows it while ads are on
		AdMobView banner = new AdMobView(this);
		addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AdMobView.getAdHeight(), Gravity.BOTTOM));
		GameBanner.getInstance().ad = banner;
		FormManager.getInstance().start(new BootForm());
	}
}
