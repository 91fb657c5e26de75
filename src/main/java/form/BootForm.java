/*
 * Drives the start-up screen: update() prepares settings, the canvas and the load.dat art, then
 * starts a loader thread whose run() walks the states init, load, auth and ad load. Meanwhile
 * processInput() and paint() on the form loop read the shared state2, progress counters and tick
 * to draw the gauge or react. The loader reports a failure by storing a message and switching to
 * the error state, which processInput() turns into a dialog before finishing the form. In state 7
 * the boot hands over to appData.nextForm once readyToProceed is set, either directly by run()
 * when no ad is wanted or through advance().
 */
package form;

import com.google.android.gms.ads.InterstitialAd;

import game.Human;

import install.data.Install;
import install.util.StringArrayStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import ralrarex.android.io.Http;
import ralrarex.android.io.RecordStore;
import ralrarex.android.io.Storage;
import ralrarex.android.system.RalrarexBase;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Dialog;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.ResourceManager;
import ralrarex.android.ui.TextLayout;
import ralrarex.android.util.ClockTime;
import ralrarex.android.util.JarInflater;
import ralrarex.android.util.Language;
import ralrarex.android.util.Log;
import ralrarex.android.util.StreamUtil;
import ralrarex.android.util.StringUtil;
import ralrarex.common.cfg.Config;

import main.AppData;
import main.RecordStoreResume;

import panel.MainPanel;

import system.RalrarexService;

public class BootForm extends MyFormBase implements Runnable {
	/**
	 * Created by the first run() in the process and then kept, so these five objects exist from
	 * the first boot onward; later boots leave the vector as it is.
	 */
	static private Vector forms;

	/**
	 * Counts 0 to 15 in processInput() and is zeroed by setState(); paint() turns it into up to
	 * three trailing dots.
	 */
	private int tick;
	private int tickCount;
	/**
	 * Bumped once per drawLoading() call; divided by four it picks the frames of the two small
	 * animations, and run() derives spinFrame from it.
	 */
	private int animFrame;
	/**
	 * Countdown of 50 ms pauses on the loader thread before the ad step; while it is non-zero
	 * paint() adds no dots, and the select key drops it to zero.
	 */
	private int waitTicks;
	private int spinFrame;
	/**
	 * Written by the loader thread and read by paint() without locking; a total of zero hides the
	 * gauge.
	 */
	private int progressTotal;
	private int progressDone;
	/**
	 * Reply from authenticate(); its second line is read as a version number and compared with
	 * 142.
	 */
	private byte[] configBytes;
	private String errorMessage;
	private Thread loaderThread;
	private Exception error;
	private ResourceManager resources;
	/**
	 * Current boot step: 0 init, 2 load, 3 auth, 4 error, 7 ad load; processInput() also reacts to
	 * 5 and 6. Both threads change it through setState().
	 */
	private int state2;

	/**
	 * Set only when update() finishes the form early on a locked Japanese-language device.
	 */
	boolean initialized=false;

	/**
	 * One row per state index 0 to 7 passed to setState(); the two values index AppData.softKeys
	 * for the pair of labels shown.
	 */
	private static final int[][] sequenceTable = {
		{ 0, 0 },
		{ 0, 0 },
		{ 0, 0 },
		{ 0, 0 },
		{ 0, 0 },
		{ 0, 0 },
		{ 0, 0 },
		{ 0, 0 },
	};

	/**
	 * Resetting tick restarts the dot animation for the new state; an index outside 0 to 7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void setState(int stateIndex) {
		int[] entry = sequenceTable[stateIndex];
		showMessage(AppData.softKeys[entry[0]], AppData.softKeys[entry[1]]);
		state2 = stateIndex;
		tick = 0;
	}

	private void drawLoading(Graphics gfx, String label, int current, int total) {
		// Skips drawing while another form is on top.
		if (!isTopForm()) return;

		gfx.begin(true, 48, 48);
		// Modulo Integer.MAX_VALUE wraps the counter back to 0 before it can overflow.
		animFrame = (animFrame + 1) % Integer.MAX_VALUE;

		resources.draw(gfx, 0f, 0f, 0, 1);

		if (total > 0) {
			resources.draw(gfx, 82f, 117f, 1, 0);
			// Per-mille fill, multiplied before dividing: 6 of 15 steps gives 6000 / 15 = 400.
			int filled = current * 1000 / total;
			AppData.drawGauge(gfx, resources.sebs[1], resources.images, filled);
		}

		// The label is drawn twice, the lighter copy one pixel lower first, so the darker text
		// gets a shadow beneath it.
		gfx.setColor(Graphics.rgb(212, 164, 155));
		gfx.drawString(label, 80f, 104f);
		gfx.setColor(Graphics.rgb(103, 71, 30));
		gfx.drawString(label, 80f, 103f);

		int dotPhase = animFrame;
		// Every four frames the first animation toggles between two frames and the second cycles
		// through four.
		resources.draw(gfx, 168f, 118f, 3, dotPhase / 4 % 2);
		resources.draw(gfx, 52f, 119f, 2, dotPhase / 4 % 4);

		gfx.end();
	}

	/**
	 * Runs on the loader thread. Each finished step bumps progressDone against the fixed
	 * progressTotal of 15 read by paint().
	 */
	private void loadData() throws IOException {
		progressTotal = 15;
		progressDone = 0;
		// Record 0 of store 1 holds the archive with the manual and install lists; the store is
		// closed again before the archive is unpacked.
		byte[] archiveData = RecordStore.open(1).getRecord(0);
		RecordStore.close();

		JarInflater unzip = null;
		try {
			unzip = new JarInflater(archiveData);
			InputStream entryStream = null;
			try {
				entryStream = unzip.open("manual.txt");
				byte[] raw = StreamUtil.readAll(entryStream);
				// Decoded with the platform default charset; pages are separated by '|'.
				String manual = new String(raw);
				Log.flush();
				appData.manualPages = StringUtil.split(manual, "|");
			}
			finally {
				if (entryStream != null) {
					entryStream.close();
				}
			}
			progressDone++;

			Vector list = new Vector();

			{
				// A missing install list leaves appData.installs as it was and skips its progress
				// step, so the gauge then ends at 14 of 15.
				String[] lines = StringUtil.readLines(unzip, "install.txt", true);
				if (lines != null) {
					appData.installs = new Install[lines.length];
					for (int i = 0; i < lines.length; i++) {
						appData.installs[i] = new Install();
						// Each line is parsed into its own Install through a StringArrayStream.
						appData.installs[i].read(new StringArrayStream(lines[i]));
					}
					progressDone++;
				}
			}

			// The archive is closed once its two entries are read; the resource records that
			// follow come straight from store 1.
			unzip.close();

			// Each block below releases any manager left by an earlier boot before replacing it.
			// Records 1, 3, 4, 2, 5, 6, 8, 9, 10 and 12 are registered in the fresh resourceList
			// in that order; records 13 and 14 are loaded but not registered.
			appData.resourceList = new Vector();
			if (AppData.record1Resources != null) {
				AppData.record1Resources.release();
			}
			AppData.record1Resources = new ResourceManager();
			AppData.record1Resources.load(RecordStore.read(1, 1));
			appData.addResources(AppData.record1Resources);
			progressDone++;
			if (AppData.record3Resources != null) {
				AppData.record3Resources.release();
			}
			AppData.record3Resources = new ResourceManager();
			AppData.record3Resources.load(RecordStore.read(1, 3));
			appData.addResources(AppData.record3Resources);
			progressDone++;
			if (AppData.record4Resources != null) {
				AppData.record4Resources.release();
			}
			AppData.record4Resources = new ResourceManager();
			AppData.record4Resources.load(RecordStore.read(1, 4));
			appData.addResources(AppData.record4Resources);
			progressDone++;

			if (AppData.record2Resources != null) {
				AppData.record2Resources.release();
			}
			AppData.record2Resources = new ResourceManager();
			AppData.record2Resources.load(RecordStore.read(1, 2));
			appData.addResources(AppData.record2Resources);
			progressDone++;

			if (AppData.record5Resources != null) {
				AppData.record5Resources.release();
			}
			AppData.record5Resources = new ResourceManager();
			AppData.record5Resources.load(RecordStore.read(1, 5));
			appData.addResources(AppData.record5Resources);
			progressDone++;

			if (AppData.record6Resources != null) {
				AppData.record6Resources.release();
			}
			AppData.record6Resources = new ResourceManager();
			AppData.record6Resources.load(RecordStore.read(1, 6));
			appData.addResources(AppData.record6Resources);
			progressDone++;
			if (AppData.record8Resources != null) {
				AppData.record8Resources.release();
			}
			AppData.record8Resources = new ResourceManager();
			AppData.record8Resources.load(RecordStore.read(1, 8));
			appData.addResources(AppData.record8Resources);
			progressDone++;

			if (AppData.record9Resources != null) {
				AppData.record9Resources.release();
			}
			AppData.record9Resources = new ResourceManager();
			AppData.record9Resources.load(RecordStore.read(1, 9));
			appData.addResources(AppData.record9Resources);
			progressDone++;

			if (AppData.record10Resources != null) {
				AppData.record10Resources.release();
			}
			AppData.record10Resources = new ResourceManager();
			AppData.record10Resources.load(RecordStore.read(1, 10));
			appData.addResources(AppData.record10Resources);
			progressDone++;
			if (AppData.record12Resources != null) {
				AppData.record12Resources.release();
			}
			AppData.record12Resources = new ResourceManager();
			AppData.record12Resources.load(RecordStore.read(1, 12));
			appData.addResources(AppData.record12Resources);
			progressDone++;

			if (AppData.record13Resources != null) {
				AppData.record13Resources.release();
			}
			AppData.record13Resources = new ResourceManager();
			AppData.record13Resources.load(RecordStore.read(1, 13));
			progressDone++;

			if (AppData.record14Resources != null) {
				AppData.record14Resources.release();
			}
			AppData.record14Resources = new ResourceManager();
			AppData.record14Resources.load(RecordStore.read(1, 14));
			progressDone++;

			// Installed after the record 14 load and before the part resources are built.
			RecordStore.setResume(new RecordStoreResume());

			if (appData.partResources != null) {
				appData.partResources.release();
			}
			appData.partResources = null;
			appData.partResources = new ResourceManager();
			// The part resources come from resourceData[1][7] rather than from a record read.
			appData.partResources.load(AppData.resourceData[1][7]);

			// Listed entries are reset and set to mode 0, then the entries in activeIndices are
			// set to mode 1, so an index in both lists ends in mode 1.
			for (int i = 0; i < AppData.resetIndices.length; i++) {
				appData.partResources.sebs[AppData.resetIndices[i]].reset();
				appData.partResources.sebs[AppData.resetIndices[i]].setMode(0);
			}
			for (int i = 0; i < AppData.activeIndices.length; i++) {
				appData.partResources.sebs[AppData.activeIndices[i]].setMode(1);
			}
			progressDone++;
		}
		catch (Throwable t) {
			// release the archive before passing the failure on
			if (unzip != null) {
				unzip.close();
			}
			throw t;
		}
	}

	@Override
	public final void paint(Graphics gfx) {
		super.paint(gfx);

		gfx.setColor(186, 52, 38);
		gfx.fillRect(0f, 0f, gameView.getWidth(), gameView.getHeight());

		// tile the background pattern over the whole view
		int[] region = resources.sebs[4].getFrame(0, 0);
		// Tiles step by region[4] across and region[5] down, the same two values passed last to
		// drawRegion.
		for (int x = 0; x < gameView.getWidth(); x += region[4]) {
			for (int y = 0; y < gameView.getHeight(); y += region[5]) {
				gfx.drawRegion(resources.images[region[1]],
					x + 0, y + 0, region[2], region[3], region[4], region[5]);
			}
		}

		// Centres a layout 240 pixels high: on an 800-pixel view the origin moves down (800 - 240)
		// / 2 = 280.
		gfx.setOrigin(0, (gameView.getHeight() - 240) / 2);

		// State 0 and states without a case draw only the background.
		if (state2 != 0) {
			String label = "";

			switch (state2) {
			case 2:
			case 7:
				label = Language.translate("ｱﾌﾟﾘ起動中");
				// With tick at 13 the loop runs for 4, 8 and 12, giving three dots; ticks 0 to 4
				// give none. Once run() starts its pause the label shows no dots.
				for (int i = 4; i < tick; i += 4) {
					if (waitTicks != 0) break;
					label += ".";
				}
				drawLoading(gfx, label, progressDone, progressTotal);
				break;
			case 3:
				label = Language.translate("認証中");
				for (int i = 4; i < tick; i += 4) {
					if (waitTicks != 0) break;
					label += ".";
				}
				// A zero total hides the gauge during authentication.
				drawLoading(gfx, label, 0, 0);
				break;
			}
		}

		gfx.setOrigin(0, 0);
	}

	@Override
	public final boolean update() throws Exception {
		super.update();

		canvas.clearKeys();

		// First boot, or settings lost: store 0 is wiped and given three new records before
		// default settings are created and saved.
		if (!appData.hasSettings()) {
			RecordStore.clear();
			RecordStore rd = null;

			try {
				rd = RecordStore.open(0);
				rd.addRecord();
				rd.addRecord();
				rd.addRecord();
			}
			finally {
				// Closes only when open() returned, so a failed open skips the close.
				if (rd != null) {
					RecordStore.close();
				}
			}

			appData.initSettings();
			appData.saveSettings();
		}

		AppData.getInstance().settings.values[10] = 1;
		ClockTime.sync();

		RalrarexService.getInstance().connect("portal.example", "promo.example", appData.settings.params[5], Language.isJapanese() ? 2 : 0);

		appData = AppData.getInstance();
		canvas = Canvas.getInstance();
		formManager = FormManager.getInstance();
		canvas.setupView();
		canvas.setupInput();
		canvas.setupSurface();
		// load.dat supplies the art for this screen, including the tiled background sebs[4] that
		// processInput() advances.
		resources = new ResourceManager();
		resources.load(Storage.open("load.dat"));
		animFrame = 0;
		waitTicks = 0;
		// State 0 makes run() begin at the init step.
		setState(0);

		IApplication app = IApplication.getInstance();
		// Either screen side at 480 pixels or less selects low resolution; a 480 x 800 screen
		// does.
		canvas.setLowResolution(app.getScreenWidth() <= 480 || app.getScreenHeight() <= 480);

		tickCount = 0;
		errorMessage = null;
		configBytes = null;

		// Started only after resources, state and counters are reset, since run() and paint() read
		// them at once.
		loaderThread = new Thread(this);
		loaderThread.start();

		// On a locked Japanese-language device the form finishes right away, though the loader
		// thread has already started.
		if (Language.isJapanese()) {
			RalrarexBase.getInstance();
			if (RalrarexBase.isLocked()) {
				initialized=true;
				return formManager.finish();
			}
		}

		return true;
	}

	@Override
	public final boolean processInput() throws Exception {
		super.processInput();

		if (resources != null) {
			resources.sebs[4].advance();
		}

		// tick wraps at 16; paint() turns it into dots.
		tick = (tick + 1) % 16;
		tickCount = (tickCount + 1) % Integer.MAX_VALUE;

		// Error state: a last HTTP status of -1 gets a dialog with a choice, and answer 4 opens
		// the promo page; any other error gets a plain dialog. Either way the form finishes.
		if (state2 == 4) {
			if (Http.getLastStatus() == -1) {
				Dialog dlg = new Dialog(3, "ｴﾗｰ");
				dlg.setMessage(errorMessage);
				if (dlg.show() == 4) {
					Canvas.openUrl(Config.promoUrl);
				}
			}
			else {
				Dialog dlg = new Dialog(0, "ｴﾗｰ");
				dlg.setMessage(errorMessage);
				dlg.show();
			}
			return formManager.finish();
		}

		if (state2 == 6) {
			String link = Config.supportUrl;
			Canvas.openUrl(link);
			return formManager.finish();
		}

		// The boot waits here until run() or advance() sets readyToProceed.
		if (state2 == 7) {
			if(readyToProceed) {
				formManager.change(appData.nextForm);
			}
		}
		else if (state2 == 5) {
			formManager.change(appData.nextForm);
		}

		// Paces this loop to about one pass per 100 ms.
		Thread.sleep(100L);
		Thread.yield();
		return true;
	}

	@Override
	public final boolean onBack() {
		super.onBack();
		return true;
	}

	@Override
	public final boolean isReady() {
		// Frees the load.dat resources; paint() reads them without a null check, so this form must
		// not be drawn afterwards.
		super.isReady();
		if (resources != null) {
			resources.release();
		}
		resources = null;
		return true;
	}

	/**
	 * Names for state2 values used by run(); they match the cases in paint() and processInput().
	 */
	private static final int STATE_INIT = 0;

	private static final int STATE_ERROR = 4;
	private static final int STATE_AUTH = 3;
	private static final int STATE_LOAD = 2;

	private static final int STATE_ADLOAD = 7;

    InterstitialAd interstitial;

    public BootForm()
    {
        super(0);
    }

    /**
     * Shows the interstitial only once it has loaded; run() creates it only when online with ads
     * enabled.
     */
    public final void showAd() {
        if (interstitial.isLoaded())
        {
            interstitial.show();
        }
    }

	/**
	 * Read by processInput() in state 7; set by run() when no ad is loaded, or by advance().
	 */
	boolean readyToProceed=false;

	/** Lets the boot go on past the ad, whether it loaded, failed or was closed. */
	static void advance(BootForm bootForm) {
		bootForm.readyToProceed = true;
	}

	@Override
	public void run() {
        if (forms == null) {
            forms = new Vector();
            forms.addElement(new SubForm());
            forms.addElement(new RankForm());
            forms.addElement(new Human());
            forms.addElement(new MainPanel());
            forms.addElement(new TextLayout());
        }

        // Progress restarts at zero; loadData() then sets the total.
        progressTotal = 0;
        progressDone = 0;
        try {
            // Each step runs only if the previous one left state2 on it; a failure sets the error
            // state and returns before the next.
            if (state2 == STATE_INIT) {
                try {
                    // Raises settings.values[0] to at least 142, the figure the server version is
                    // compared against later.
                    if (appData.settings.values[0] < 142) {
                        appData.settings.values[0] = 142;
                        appData.saveSettings();
                    }
                    // values[4] drops by one after init and again after a load; a successful
                    // authentication sets it to 30.
                    appData.settings.values[4]--;
                    appData.saveSettings();
                    setState(STATE_LOAD);
                }
                catch (Exception e) {
                    this.error = e;
                    this.errorMessage = "読み込みに失敗しました。";
                    setState(STATE_ERROR);
                    return;
                }
            }

            if (state2 == STATE_LOAD) {
                try {
                    loadData();
                    appData.settings.values[4]--;
                    appData.saveSettings();
                    setState(STATE_AUTH);
                }
                catch (Exception e) {
                    this.error = e;
                    this.errorMessage = "読み込みに失敗しました。";
					// An exception's own non-empty message replaces the generic load failure text.
					if (e.getMessage() != null && e.getMessage().length() > 0) this.errorMessage = e.getMessage();
                    setState(STATE_ERROR);
                    return;
                }
            }

            if (state2 == STATE_AUTH) {
                try {
                    configBytes = AppData.authenticate("-1", "0");
                    appData.settings.values[4] = 30;
                    appData.saveSettings();
                }
                catch (Exception e) {
					this.error = e;
                    this.errorMessage = AppData.getLastError();
                    setState(STATE_ERROR);
                    return;
                }
            }

            // Ads are switched on when random(100) falls under 66.
            if (AppData.random(100) < 66) {
                AppData.adsEnabled = true;
            }

            try {
                RalrarexService.getInstance().start();
                // An active state of 0 from the form manager ends the loader here, before the
                // pause and the ad step.
                if (formManager.getActiveState() == 0) {
                    return;
                }
            }
            catch (Exception e) {
                // A failed service start stops the boot only on Japanese-language devices;
                // elsewhere it goes on.
                if (Language.isJapanese()) {
                    this.error = e;
                    this.errorMessage = Http.getLastError();
                    setState(STATE_ERROR);
                    return;
                }
            }

            // pause briefly unless the server reports a newer version
            try {
                waitTicks = 5;
                // Yields 5, 11 or 17: animFrame 40 gives 40 / 4 = 10, 10 % 18 = 10, 10 / 6 = 1, (1
                // + 1) * 6 - 1 = 11.
                spinFrame = (animFrame / 4 % 18 / 6 + 1) * 6 - 1;
                if (configBytes != null) {
                    String[] configLines = StringUtil.split(new String(configBytes), "\n");
                    // A server version above 142 skips the pause; a short or malformed reply lands
                    // in the catch and skips it too.
                    if (Integer.parseInt(configLines[1]) > 142) {
                        waitTicks = 0;
                    }
                }
            }
            catch (Exception e) {
                waitTicks = 0;
            }

            // Five 50 ms sleeps, about a quarter second, unless the select key cuts it short.
            while (waitTicks > 0) {
                try {
                    Thread.sleep(50L);
                }
                catch (InterruptedException e) {
                }
                waitTicks--;
                if (canvas.isKeyPressed(Canvas.KEY_SELECT)) {
                    waitTicks = 0;
                }
            }

			if (activity.isOnline() && AppData.adsEnabled) {
				interstitial = new InterstitialAd(activity);
				interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

				// The ad load is posted to the application's handler rather than run on this
				// loader thread.
				IApplication.getInstance().getHandler().post(new AdLoadTask(this));
			} else {
				readyToProceed = true;
			}

            // State 7 is set in both branches; processInput() then waits on readyToProceed.
            setState(STATE_ADLOAD);
        }
        finally {
            // Cleared on every exit from run(), including the early returns.
            loaderThread = null;
        }
    }

	@Override
	public String toString() {
		return "BootForm:" + state2;
	}
}
