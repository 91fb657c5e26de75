package main;

import android.os.Bundle;

import form.BootForm;
import form.FormManager;
import form.TitleForm;

import ralrarex.android.ui.IApplication;

import surface.SurfaceManager;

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
		FormManager.getInstance().start(new BootForm());
	}
}
