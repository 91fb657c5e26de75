/*
 * Runs the title screen of a sweets-shop game: it draws the title art, the menu and the banners,
 * and turns menu choices into a new game, a loaded save, or a switch to another form. update sets
 * up resources and the shelves, paint draws each frame, and processInput advances the timers and
 * acts on keys and dialog results. state4 is 0 for the menu and 1 while a worker thread started
 * from processInput downloads friend records in run. processInput polls for that thread to finish
 * and then loads the save. startNewGame fills the static GameForm state with a starter shop before
 * switching to a new GameForm.
 */
package form;

import data.Material;
import data.Shelf;
import data.Sweets;


import ralrarex.android.graph.Graph;
import ralrarex.android.io.RecordStore;
import ralrarex.android.surface.TouchComponent;
import ralrarex.android.surface.TouchEvent;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.system.GameDataRecord;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.ResourceManager;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.util.Language;
import ralrarex.common.cfg.Config;

import main.AppData;

import panel.MainPanel;

import surface.GameView;

import system.RalrarexService;
import system.billing.MyBilling;
import system.form.BillingForm;
import system.form.FriendForm;
import system.friend.ui.Friend;
import system.friend.ui.FriendData;

/**
 * Implements Runnable only for the friend download; friendRecords, loadError and loadThread are
 * shared between that worker and the frame thread.
 */
public class TitleForm extends MyFormBase implements Runnable{
	/**
	 * Title images are created in update and drawn in paint. They are released by loadSaveData,
	 * startNewGame and isReady, and only isReady also sets the field to null.
	 */
	public static ResourceManager resources = null;
	private SubForm dialog;
	public String shopName;
	public int sceneFlag;
	private int state4;
	private int progress;
	public static int mode = 0;

	/**
	 * Shown with the exception text in the load-failure message; loadSaveData may raise it by 1000
	 * first.
	 */
	public static int errorCode = -1;
	// Label indices into AppData.labels for each title state
	private static final int[][] LABEL_IDS = {{11,2},{0,0}};
	/**
	 * Set after a failed load, so the next processInput call asks FormManager to finish.
	 */
	public static boolean failed = false;
	private int slideY;
	private int cursor;
	private int slideX;
	private int frameCount;
	private int timer;
	private GameDataRecord[] friendRecords;
	private Exception loadError;
	/**
	 * Set before the worker starts and cleared in run's finally block, after friendRecords and
	 * loadError are written. Because the field is volatile, once processInput reads null it also
	 * sees those writes.
	 */
	private volatile Thread loadThread;
	/**
	 * Counts frames while key code 2048 is held on the menu; past 80 the form switches to SpForm,
	 * and releasing the key resets the count.
	 */
	public int holdCount = 0;
	/**
	 * Sixteen offsets, each held for 5 frames by paint, so the landed title bobs through a cycle
	 * of 80 frames.
	 */
	public int[] bounceOffsets = {0, 0, 1, 1, 2, 2, 1, 1, 0, 0, -1, -1, -2, -2, -1, -1};
	int reserved = 0;
	public static int[] slotValues = new int[7];
	public static int[] slotLimits = new int[7];
	
	
	public static void setErrorCode(int n) {
		errorCode = n;
	}
	
	public TitleForm() {
		super(1);
		sceneFlag = 1;
	}

	/**
	 * Only states 0 and 1 have rows in LABEL_IDS, so any other value throws
	 * ArrayIndexOutOfBoundsException before state4 changes.
	 */
	private void setState(final int state4) {
		final int[] array = TitleForm.LABEL_IDS[state4];
		if (null != array) {
			showMessage(AppData.softKeys[array[0]], AppData.softKeys[array[1]]);
		}
		this.state4 = state4;
	}

	/**
	 * Runs on the frame thread after the download ends. Settings value 5 equal to 1 marks an
	 * existing save. The 162 materials and 96 stock slots are rebuilt empty before
	 * appData.loadGame runs. On any exception, loadedData is cleared, a message carrying errorCode
	 * and the exception is shown, and failed is set.
	 */
	private void loadSaveData() {
		if (appData.settings.values[5] == 1) {
			try {
				GameForm.materials.removeAllElements();
				GameForm.sweetsStock.removeAllElements();
				for (int i = 0; i < 162; ++i) {
					GameForm.materials.addElement(new Material(i));
				}
				for (int j = 0; j < 96; ++j) {
					GameForm.sweetsStock.addElement(new Sweets());
				}
				canvas.setSoftLabels("", "");
				Canvas.repaintAll();
				appData.loadGame();
				// The form change comes before the title images are released and before
				// GameForm.onLoaded; modified is reset last.
				formManager.change(appData.mainForm);
				TitleForm.resources.release();
				GameForm.onLoaded();
				GameForm.modified = false;
			} catch (Exception ex) {
				appData.loadedData = null;
				if (AppData.failCount > 0) {
					// For example, errorCode 3 is shown as 1003 when AppData.failCount is
					// positive.
					TitleForm.errorCode += 1000;
				}
				String localizeWithArg = localizeWithArg("\u30ed\u30fc\u30c9\u306b\u5931\u6557\u3057\u307e\u3057\u305f<br>\uff74\uff97\uff70ID<0>:", TitleForm.errorCode + ":" + ex);
				formManager.showSub(SubForm.message(localizeWithArg));
				failed = true;
			}
		} else {
			// Without the save flag nothing is touched; only a message sub-form opens.
			formManager.showSub(SubForm.message("\u30bb\u30fc\u30d6\u30c7\u30fc\u30bf\u304c\u3042\u308a\u307e\u305b\u3093"));
		}
	}

	/**
	 * Cancelling the name input returns before any state is reset. Any exception during setup
	 * shows a message through switchTo and keeps the title form, with whatever GameForm state was
	 * already changed left as it is.
	 */
	private void startNewGame() {
		try {
			// Soft keys are blanked while the name panel is open. The finally block restores the
			// labels for the current state even if showInput throws.
			showMessage("", "");
			Canvas.repaintAll();
			
			String name;
			try {
				name = new MainPanel("\u540d\u524d", Language.translate(shopName)).showInput(canvas);
			}
			finally {
				showMessage(AppData.softKeys[LABEL_IDS[state4][0]], AppData.softKeys[LABEL_IDS[state4][1]]);
			}
			if (null == name) {
				return;
			}
			// Both character lists are emptied before populateRoster and refreshCharacters run.
			GameForm.characterList.removeAllElements();
			GameForm.characterQueue.removeAllElements();
			data.Character.populateRoster();
			GameForm.refreshCharacters();
			GameForm.resetFloor();
			GameForm.resetCustomers();
			GameForm.materials.removeAllElements();
			GameForm.sweetsStock.removeAllElements();
			// Same sizes as loadSaveData uses, so the new-game and load paths start from equally
			// long material and stock lists.
			for (int i = 0; i < 162; ++i) {
				GameForm.materials.addElement(new Material(i));
			}
			for (int j = 0; j < 96; ++j) {
				GameForm.sweetsStock.addElement(new Sweets());
			}
			GameForm.setStage(0);
			for (int k = 0; k < GameForm.salesRecords.length; ++k) {
				GameForm.salesRecords[k] = 0;
			}
			for (int l = 0; l < GameForm.visitRecords.length; ++l) {
				GameForm.visitRecords[l] = 0;
			}
			for (int n = 0; n < GameForm.profitRecords.length; ++n) {
				GameForm.profitRecords[n] = 0;
			}
			for (int i = 0; i < GameForm.rankRecords.length; ++i) {
				GameForm.rankRecords[i] = 0;
			}
			GameForm.unlockMaterial(3);
			GameForm.unlockMaterial(16);
			GameForm.unlockMaterial(10);
			GameForm.unlockMaterial(92);
			GameForm.unlockMaterial(38);
			GameForm.unlockMaterial(88);
			GameForm.unlockMaterial(0);
			GameForm.unlockMaterial(4);
			GameForm.unlockMaterial(17);
			// Every shelf is closed and its sweets cleared before shelves 0 to 6 are filled below.
			// This needs at least the seven shelves that update adds.
			for (int i = 0; i < GameForm.shelves.size(); ++i) {
	            GameForm.shelves.elementAt(i).open = false;
	            GameForm.shelves.elementAt(i).sweets.reset();
	            GameForm.shelves.elementAt(i).sweets.score = 0;
	            GameForm.shelves.elementAt(i).sweets.resetStats();
	            GameForm.shelves.elementAt(i).sweets.bonusAw = 0;
	            GameForm.shelves.elementAt(i).sweets.bonusAv = 0;
	            GameForm.shelves.elementAt(i).sweets.resetResults();
			}
			// Starting shelves with prepared sweets
	         new Sweets();
	         // Each of shelves 0 to 6 gets a fixed recipe in the same order: ingredients are
	         // added, then updateName, then recalculate 40 times, and then the time and stored
	         // values are set directly.
	         final Sweets sweets = GameForm.shelves.elementAt(0).sweets;
	         sweets.ingredients.addElement(new Material(3));
	         sweets.ingredients.addElement(new Material(29));
	         sweets.ingredients.addElement(new Material(92));
	         sweets.ingredients.addElement(new Material(92));
	         sweets.updateName(false);
	         for (int i = 0; i < 40; ++i) {
	        	 sweets.recalculate();
	         }
	         sweets.totalTime = 420;
	         sweets.storedX = 20;
	         sweets.storedY = 20;
	         sweets.storedZ = 10;
	         sweets.result4 = 3;
	         GameForm.shelves.elementAt(0).type = 2;
	         GameForm.shelves.elementAt(0).itemCount = 4;
	         GameForm.shelves.elementAt(0).sweets.serveCount = 4;
	         final Sweets sweets2 = GameForm.shelves.elementAt(1).sweets;
	         sweets2.ingredients.addElement(new Material(3));
	         sweets2.ingredients.addElement(new Material(6));
	         sweets2.ingredients.addElement(new Material(92));
	         sweets2.ingredients.addElement(new Material(92));
	         sweets2.updateName(false);
	         for (int i = 0; i < 40; ++i) {
	        	 sweets2.recalculate();
	         }
	         sweets2.totalTime = 420;
	         
	         sweets2.storedX = 35;
	         sweets2.storedY = 30;
	         sweets2.storedZ = 10;
	         sweets2.result4 = 2;
	         sweets2.accumulatedPoints = 80;
	         sweets2.flavorW = 2;
	         sweets2.flavorX = 1;
	         sweets2.flavorY = 2;
	         sweets2.flavorZ = 1;
	         sweets2.flavorAa = 1;
	         sweets2.flavorAb = 2;
	         GameForm.shelves.elementAt(1).type = 2;
	         GameForm.shelves.elementAt(1).itemCount = 8;
	         // Shelf 1 is the only starter shelf opened here; shelf 2 is explicitly left closed.
	         GameForm.shelves.elementAt(1).open = true;
	         GameForm.shelves.elementAt(1).bonus = 2;
	         GameForm.shelves.elementAt(1).sweets.serveCount = 4;
	         final Sweets sweets3 = GameForm.shelves.elementAt(2).sweets;
	         sweets3.ingredients.addElement(new Material(3));
	         sweets3.ingredients.addElement(new Material(5));
	         sweets3.ingredients.addElement(new Material(4));
	         sweets3.ingredients.addElement(new Material(9));
	         sweets3.updateName(false);
	         for (int i = 0; i < 40; ++i) {
	        	 sweets3.recalculate();
	         }
	         sweets3.totalTime = 420;
	         sweets3.storedX = 30;
	         sweets3.storedY = 35;
	         sweets3.storedZ = 10;
	         sweets3.result4 = 3;
	         sweets3.accumulatedPoints = 80;
	         sweets3.flavorW = 1;
	         sweets3.flavorX = 2;
	         sweets3.flavorY = 1;
	         sweets3.flavorZ = 2;
	         sweets3.flavorAa = 1;
	         sweets3.flavorAb = 0;
	         GameForm.shelves.elementAt(2).type = 2;
	         GameForm.shelves.elementAt(2).itemCount = 8;
	         GameForm.shelves.elementAt(2).open = false;
	         GameForm.shelves.elementAt(2).bonus = 3;
	         GameForm.shelves.elementAt(2).sweets.serveCount = 4;
	         final Sweets sweets4 = GameForm.shelves.elementAt(3).sweets;
	         sweets4.ingredients.addElement(new Material(3));
	         sweets4.ingredients.addElement(new Material(1));
	         sweets4.ingredients.addElement(new Material(92));
	         sweets4.ingredients.addElement(new Material(92));
	         sweets4.updateName(false);
	         for (int i = 0; i < 40; ++i) {
	        	 sweets4.recalculate();
	         }
	         sweets4.totalTime = 400;
	         sweets4.storedX = 20;
	         sweets4.storedY = 20;
	         sweets4.storedZ = 10;
	         sweets4.result4 = 3;
	         GameForm.shelves.elementAt(3).type = 2;
	         GameForm.shelves.elementAt(3).itemCount = 4;
	         GameForm.shelves.elementAt(3).sweets.serveCount = 4;
	         final Sweets sweets5 = GameForm.shelves.elementAt(4).sweets;
	         sweets5.ingredients.addElement(new Material(3));
	         sweets5.ingredients.addElement(new Material(34));
	         sweets5.updateName(false);
	         for (int i = 0; i < 40; ++i) {
	        	 sweets5.recalculate();
	         }
	         sweets5.totalTime = 400;
	         sweets5.storedX = 20;
	         sweets5.storedY = 20;
	         sweets5.storedZ = 10;
	         sweets5.result4 = 3;
	         GameForm.shelves.elementAt(4).type = 2;
	         GameForm.shelves.elementAt(4).itemCount = 4;
	         GameForm.shelves.elementAt(4).sweets.serveCount = 4;
	         final Sweets sweets6 = GameForm.shelves.elementAt(5).sweets;
	         sweets6.ingredients.addElement(new Material(3));
	         sweets6.ingredients.addElement(new Material(30));
	         sweets6.updateName(false);
	         for (int i = 0; i < 40; ++i) {
		         sweets6.recalculate();
	         }
	         sweets6.totalTime = 400;
	         sweets6.storedX = 20;
	         sweets6.storedY = 20;
	         sweets6.storedZ = 10;
	         sweets6.result4 = 3;
	         GameForm.shelves.elementAt(5).type = 2;
	         GameForm.shelves.elementAt(5).itemCount = 4;
	         GameForm.shelves.elementAt(5).sweets.serveCount = 4;
	         final Sweets sweets7 = GameForm.shelves.elementAt(6).sweets;
	         sweets7.ingredients.addElement(new Material(3));
	         sweets7.ingredients.addElement(new Material(1));
	         sweets7.updateName(false);
	         for (int i = 0; i < 40; ++i) {
	        	 sweets7.recalculate();
	         }
	         sweets7.totalTime = 400;
	         sweets7.storedX = 20;
	         sweets7.storedY = 20;
	         sweets7.storedZ = 10;
	         sweets7.result4 = 3;
	         GameForm.shelves.elementAt(6).type = 2;
	         GameForm.shelves.elementAt(6).itemCount = 4;
	         GameForm.shelves.elementAt(6).sweets.serveCount = 4;
	         // Shelves 1 and 2 are added as recipes. Shelf 1 then gets rank 1, while shelves 0 and
	         // 2 to 6 get rank 100.
	         GameForm.addRecipe(GameForm.shelves.elementAt(1).sweets);
	         GameForm.addRecipe(GameForm.shelves.elementAt(2).sweets);
	         GameForm.shelves.elementAt(1).sweets.rank = 1;
	         // Stock slots 0 and 1 differ in isSpecial and result4. Slot 0 is later registered
	         // three times through registerSweets.
	         GameForm.sweetsStock.elementAt(0).isSpecial = false;
	         GameForm.sweetsStock.elementAt(1).isSpecial = true;
	         final Sweets firstStock = GameForm.sweetsStock.elementAt(0);
	         firstStock.rank = 0;
	         firstStock.result4 = 5;
	         final Sweets secondStock = GameForm.sweetsStock.elementAt(1);
	         secondStock.result4 = 2;
	         GameForm.shelves.elementAt(0).sweets.rank = 100;
	         GameForm.shelves.elementAt(2).sweets.rank = 100;
	         GameForm.shelves.elementAt(3).sweets.rank = 100;
	         GameForm.shelves.elementAt(4).sweets.rank = 100;
	         GameForm.shelves.elementAt(5).sweets.rank = 100;
	         GameForm.shelves.elementAt(6).sweets.rank = 100;
	         // Initial staff
			GameForm.staffTypes[0] = 1;
			 // Active applicants of type 1 are hired at position 2. Then only the first
			 // applicantTypes entry equal to 1 is negated, because of the break. Type 9 below is
			 // handled the same way, at position 1.
			 for (int i = 0; i < GameForm.applicants.size(); ++i) {
		            if (GameForm.applicants.elementAt(i).typeId == 1 && GameForm.applicants.elementAt(i).active) {
		                GameForm.applicants.elementAt(i).hired = true;
		                GameForm.applicants.elementAt(i).position = 2;
		            }
		     }
			 for (int i = 0; i < GameForm.applicantTypes.length; ++i) {
		            if (GameForm.applicantTypes[i] == 1) {
		                GameForm.applicantTypes[i] *= -1;
		                break;
		            }
		     }
			 GameForm.staffTypes[1] = 9;
			 for (int i = 0; i < GameForm.applicants.size(); ++i) {
		            if (GameForm.applicants.elementAt(i).typeId == 9 && GameForm.applicants.elementAt(i).active) {
		                GameForm.applicants.elementAt(i).hired = true;
		                GameForm.applicants.elementAt(i).position = 1;
		            }
		     }
			 for (int i = 0; i < GameForm.applicantTypes.length; ++i) {
		            if (GameForm.applicantTypes[i] == 9) {
		                GameForm.applicantTypes[i] *= -1;
		                break;
		            }
		     }
			 // bestTimes starts at Integer.MAX_VALUE, so any recorded time compares lower.
			 for (int i = 0; i < 168; ++i) {
		            GameForm.newFlags[i] = false;
		     }
			 for (int i = 0; i < 12; i++)
				 GameForm.bestTimes[i] = Integer.MAX_VALUE;
			GameForm.openArea(2);
			GameForm.openArea(1);
			// Characters 21 to 23 and 44 to 46 get state 2 before refreshCharacters, and their
			// customer ranks and rank maxima are set to 3 after hiring.
			GameForm.characterStates[21] = 2;
			GameForm.characterStates[22] = 2;
			GameForm.characterStates[23] = 2;
			GameForm.characterStates[44] = 2;
			GameForm.characterStates[45] = 2;
			GameForm.characterStates[46] = 2;
			GameForm.refreshCharacters();
			GameForm.hireStaff(5);
			GameForm.hireStaff(2);
			GameForm.customers.elementAt(21).rank = 3;
			GameForm.customers.elementAt(21).rankMax = 3;
			GameForm.customers.elementAt(22).rank = 3;
			GameForm.customers.elementAt(22).rankMax = 3;
			GameForm.customers.elementAt(23).rank = 3;
			GameForm.customers.elementAt(23).rankMax = 3;
			GameForm.customers.elementAt(44).rank = 3;
			GameForm.customers.elementAt(44).rankMax = 3;
			GameForm.customers.elementAt(45).rank = 3;
			GameForm.customers.elementAt(45).rankMax = 3;
			GameForm.customers.elementAt(46).rank = 3;
			GameForm.customers.elementAt(46).rankMax = 3;
			GameForm.shopRank = 1;
			// Item counts and plans are cleared and three hall entries are rebuilt before items 6
			// and 29 are set to 1.
			for (int i = 0; i < GameForm.itemCounts.length; ++i) {
		        GameForm.itemCounts[i] = 0;
		    }
			for (int i = 0; i < GameForm.plans.length; ++i) {
		        GameForm.plans[i] = false;
		    }
			GameForm.hallEntries.removeAllElements();
			for (int i = 0; i < 3; ++i) {
		        GameForm.hallEntries.addElement(GameForm.newHallEntry());
		    }
			GameForm.itemCounts[6] = 1;
			GameForm.itemCounts[29] = 1;
			GameForm.setUnlock(0, 1);
			GameForm.setUnlock(4, 1);
			GameForm.setUnlock(2, 1);
			GameForm.setUnlock(7, 1);
			GameForm.setUnlock(6, 1);
			 GameForm.sweetsStock.elementAt(0).score = 420;
			 GameForm.sweetsStock.elementAt(1).score = 420;
			 GameForm.sweetsStock.elementAt(0).serveCount = 3;
			 GameForm.sweetsStock.elementAt(1).serveCount = 3;
		      // The amounts array must be at least as long as capacities, or this loop throws and
		      // the new game is abandoned.
		      for (int i = 0; i < AppData.capacities.length; ++i) {
		            AppData.capacities[i] = 1000;
		            AppData.amounts[i] = 0;
		      }
			 // updateRanking runs after the stock scores are set and before stock slot 0 is
			 // registered under keys 1, 2 and 3.
			 GameForm.updateRanking();
		     GameForm.registerSweets(1, GameForm.sweetsStock.elementAt(0));
		     GameForm.registerSweets(2, GameForm.sweetsStock.elementAt(0));
		     GameForm.registerSweets(3, GameForm.sweetsStock.elementAt(0));
		     GameForm.shelves.elementAt(1).sweets.evaluateRecipes();
			// The shop name is stored only after every setup step has succeeded.
			this.shopName = name;
			appData.setShopName(this.shopName);
			GameForm.modified = false;
		}
		catch (Exception ex) {
			appData.loadedData = null;
			appData.loadedData = null;
			switchTo(SubForm.message("\u30b2\u30fc\u30e0\u958b\u59cb\u306b\u5931\u6557\u3057\u307e\u3057\u305f"));
			return;
		}
		// Reached only on success: a new GameForm replaces appData.mainForm before the change, and
		// the title images are released after it.
		appData.mainForm = new GameForm();
		formManager.change(appData.mainForm);
		TitleForm.resources.release();
	}

	@Override
	public final void paint(final Graphics graphics) {
		super.paint(graphics);
		graphics.setColor(0, 0, 0);
		graphics.setOrigin(0, (gameView.getHeight() - 240) / 2);
		TitleForm.resources.draw(graphics, 0.0f, 0.0f, 0);
		int i = gameView.getHeight();
		// On views at least 330 tall, 19-pixel strips fill the space above and below. For a height
		// of 400, n = 70 / 2 / 19 + 1 = 2 strips on each side.
		if (i >= 330) {
			i -= 330;
			final int n = i / 2 / 19 + 1;
			for (int j = 0; j < n; ++j) {
				TitleForm.resources.draw(graphics, 0.0f, -((j + 1) * 19) - 45, 4, 0);
			}
			for (int k = 0; k < n; ++k) {
				TitleForm.resources.draw(graphics, 0.0f, k * 19 + 330 - 45, 4, 1);
			}
		}
		// A quarter of the vertical margin pushes the menu down; a height of 400 gives (400 - 240)
		// / 2 / 4 = 20.
		final int n2 = (gameView.getHeight() - 240) / 2 / 4;
		int titleY = Graph.interpolate(-143, 2 - n2, 50, this.frameCount, 80);
		// The bounce is added only once the interpolated position has reached its resting height
		// of 2 or more.
		if (titleY >= 2) {
			titleY += this.bounceOffsets[this.frameCount / 5 % this.bounceOffsets.length];
		}
		TitleForm.resources.draw(graphics, 120.0f, titleY - 15, 1);
		if (this.timer < 60) {
			GameView.setSpeed(2);
		}
		else {
			if (this.state4 == 0) {
				final String[] array = {"\u30b2\u30fc\u30e0\u30b9\u30bf\u30fc\u30c8"};
				if (0 == this.state4 && this.timer >= 60) {
					TitleForm.resources.draw(graphics, 0.0f, n2 + 146 + 26, 3);
					for (int l = 0; l < array.length; ++l) {
						graphics.setColor(241, 123, 71);
						graphics.fillRect(72.0f, l * 20 + 158 + n2 + 3 + 26, 95.0f, 22.0f);
						graphics.setColor(255, 255, 255);
						graphics.drawString(array[l], 120.0f, l * 20 + 162 + n2 + 4 + 26, 2);
						// The menu entry's touch area uses component id 0 with key l; onTouch
						// returns true for such components without acting.
						GameView.addTouchArea(graphics, 0, 70, l * 20 + 155 + n2 + 9 + 4 + 26, 100, 20, l, TouchOption.create().withArea(20, 20, 30, 20));
						graphics.setColor(89, 48, 23);
						graphics.drawString(array[l], 120.0f, l * 20 + 162 + n2 + 4 + 26, 2);
						// The pointer's x alternates between 172 and 174 every 8 frames.
						AppData.sprites.sebs[6].draw(graphics, this.timer / 8 % 2 * 2 + 172, l * 20 + 162 + n2 + 4 + 6 + 26, AppData.sprites.images);
					}
				}
			}
			if (1 == this.state4) {
				graphics.setColor(0, 0, 0);
				// The loading text is drawn eight times in white at one-pixel offsets around (232,
				// n3), then once in black on top, giving an outlined label.
				final int n3 = n2 + 239;
				graphics.setColor(255, 255, 255);
				graphics.drawString("\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0\u4e2d\u2026", 231.0f, n3, 68);
				graphics.drawString("\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0\u4e2d\u2026", 231.0f, n3 - 1, 68);
				graphics.drawString("\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0\u4e2d\u2026", 231.0f, n3 + 1, 68);
				graphics.drawString("\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0\u4e2d\u2026", 233.0f, n3, 68);
				graphics.drawString("\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0\u4e2d\u2026", 233.0f, n3 - 1, 68);
				graphics.drawString("\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0\u4e2d\u2026", 233.0f, n3 + 1, 68);
				graphics.drawString("\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0\u4e2d\u2026", 232.0f, n3 - 1, 68);
				graphics.drawString("\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0\u4e2d\u2026", 232.0f, n3 + 1, 68);
				graphics.setColor(0, 0, 0);
				graphics.drawString("\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0\u4e2d\u2026", 232.0f, n3, 68);
			}
			// Friend button is shown only while fewer than five friends are registered
			boolean manyFriends = false;
			if (FriendData.getInstance().friends.size() >= 5) {
				manyFriends = true;
			}
			final RalrarexService instance = RalrarexService.getInstance();
			final FriendData friendData = FriendData.getInstance();
			if (this.state4 == 0) {
				// The friend banner needs an active friend service, a login state above 1 and
				// fewer than five friends. Touch id 1001 is registered only when drawBanner
				// returns an area.
				if (friendData.isActive() && instance.getLoginState() > 1 && !manyFriends) {
					final int[] area = FriendForm.drawBanner(graphics, gameView.getWidth() / 2);
					if (area != null) {
						GameView.addTouchArea(graphics, 2, area[0], area[1], area[2], area[3], 1001, TouchOption.create().withArea(31, 31, 18, 0));
					}
				}
				// Id 1000 opens the ticket shop.
				final int[] ticket = BillingForm.drawBanner(graphics, gameView.getWidth() - 30);
				GameView.addTouchArea(graphics, 2, ticket[0], ticket[1], ticket[2], ticket[3], 1000);
			}
			// The origin is saved and reset to 0,0 so the version text sits at the screen corner.
			// The font is set to size 10 for it, then to 0, and the origin is restored.
			final int originX = graphics.getOriginX();
			final int originY = graphics.getOriginY();
			// 142 with a dot inserted after its first digit gives the text "v 1.42".
			final StringBuilder sb = new StringBuilder(Integer.toString(142));
			sb.insert(1, ".");
			final String string = "v " + sb.toString();
			graphics.setOrigin(0, 0);
			final Font font = graphics.getFont();
			font.setSize(10);
			graphics.setFont(font);
			graphics.setColor(180, 180, 180);
			// Drawn in grey one pixel lower first, then in dark grey on top, as a shadow.
			graphics.drawString(string, 5.0f, 5.0f);
			graphics.setColor(30, 30, 30);
			graphics.drawString(string, 5.0f, 4.0f);
			font.setSize(0);
			graphics.setFont(font);
			graphics.setOrigin(originX, originY);
		}
	}

	@Override
	public final boolean update() throws Exception {
		super.update();
		this.appData = AppData.getInstance();
		this.canvas = Canvas.getInstance();
		this.formManager = FormManager.getInstance();
		this.canvas.setBackgroundColor(Graphics.rgb(255, 255, 255));
		this.canvas.clearKeys();
		(TitleForm.resources = new ResourceManager()).load(RecordStore.read(1, 11));
		this.shopName = "\u30cb\u30c3\u30b3\u30ea\u83d3\u5b50\u5e97";
		this.setState(0);
		this.slideY = -120;
		this.slideX = 220;
		this.cursor = 0;
		this.progress = 0;
		if (1 == this.appData.settings.values[5]) {
			this.cursor = 1;
		}
		// Shelf creation errors are only printed; the list keeps whatever shelves were added
		// before the failure.
		try {
			GameForm.shelves.addElement(new Shelf(0, 20, 164, 1));
			GameForm.shelves.addElement(new Shelf(1, 60, 164, 1));
			GameForm.shelves.addElement(new Shelf(2, 140, 164, 1));
			GameForm.shelves.addElement(new Shelf(3, 180, 164, 1));
			GameForm.shelves.addElement(new Shelf(4, 20, 128, 1));
			GameForm.shelves.addElement(new Shelf(5, 60, 128, 1));
			GameForm.shelves.addElement(new Shelf(6, 100, 128, 1));
		}
		catch (Exception ex2) {
			ex2.printStackTrace();
		}
		final SoundPlayer player = SoundPlayer.getInstance();
		// Volume settings are multiplied by 51, so a setting of 5 gives 255; a setting of 0 also
		// mutes that channel.
		player.setVolume(0, this.appData.settings.values[2] * 51);
		player.setMute(0, this.appData.settings.values[2] == 0);
		player.setVolume(1, this.appData.settings.values[3] * 51);
		player.setMute(1, this.appData.settings.values[3] == 0);
		this.appData.playBgm(0);
		this.frameCount = 0;
		this.timer = 0;
		final IApplication application = IApplication.getInstance();
		// Low resolution is chosen when either screen dimension is 480 or less.
		canvas.setLowResolution(application.getScreenWidth() <= 480 || application.getScreenHeight() <= 480);
		return true;
	}

	@Override
	public final boolean onTouch(final TouchEvent touchEvent) {
		final TouchComponent component = touchEvent.component;
		// Only action 5 on area 2 with the values 1000 and 1001 is handled, and those return false.
		// Every other component returns true.
		if (component.id == 2 && component.keyCode == 1000) {
			// Id 1000 opens BillingForm with the products from MyBilling. Id 1001 opens the friend
			// form at its start page and refreshes the form manager.
			if (touchEvent.action == 5) {
				final MyBilling billing = MyBilling.getInstance();
				final BillingForm form = new BillingForm(3);
				form.products = billing.getProducts();
				this.switchTo(form);
			}
		}
		else if (component.id == 2 && component.keyCode == 1001) {
			if (touchEvent.action == 5) {
				final FriendData friendData = FriendData.getInstance();
				this.switchTo(friendData.createForm(friendData.getStartPage()));
				FormManager.getInstance().refresh();
			}
		}
		else {
			return true;
		}
		return false;
	}

	@Override
	public final boolean processInput() throws Exception {
		super.processInput();
		GameForm.inTitle = true;
		if (TitleForm.failed) {
			FormManager.getInstance().finish();
		}
		++this.frameCount;
		// Wraps to 0 instead of overflowing.
		this.timer = (this.timer + 1) % Integer.MAX_VALUE;
		if (75 > this.slideY) {
			// Eases toward 75 by a fifth of the gap. From -120 the first step adds 39 to give -81.
			// Integer division stops it once the gap is under 5, for example at 71.
			this.slideY += (75 - this.slideY) / 5;
		}
		if (22 < this.frameCount && 33 < this.slideX) {
			// After frame 22, eases toward 33 by a third of the gap. From 220 the first step gives
			// 158. It settles at 35, where the step rounds to 0.
			this.slideX += (33 - this.slideX) / 3;
		}
		if (this.state4 == 0) {
			if (this.timer >= 60) {
				if (this.canvas.isRepeated(131072)) {
					// The cursor wraps over four positions, so moving up from 0 gives 3.
					this.cursor = (this.cursor - 1 + 4) % 4;
				}
				if (this.canvas.isRepeated(524288)) {
					this.cursor = (this.cursor + 1 + 4) % 4;
				}
			}
			else {
				// Before the intro ends, pressing up or down jumps timer to 60 and skips the rest
				// of the intro.
				if (this.canvas.isKeyPressed(Canvas.KEY_UP)) {
					this.timer = 60;
				}
				if (this.canvas.isKeyPressed(Canvas.KEY_DOWN)) {
					this.timer = 60;
				}
			}
			// A dialog kept from an earlier showSub is resolved here. Answer 0 to 101 opens the
			// overwrite confirmation 102, and answer 0 to 102 starts a new game. Other dialogs
			// quit on type 0 or open Config.promoUrl on type 1. The field is cleared on every
			// path.
			if (this.dialog != null) {
				if (this.dialog.dialogId == 102) {
					if (this.dialog.selected == 0) {
						this.dialog = null;
						this.startNewGame();
					}
					else {
						this.dialog = null;
					}
				}
				else if (this.dialog.dialogId == 101) {
					if (this.dialog.selected == 0) {
						(this.dialog = SubForm.confirm("<co=FF0000>" + Language.translate("\u30bb\u30fc\u30d6\u30c7\u30fc\u30bf\u3092\u4e0a\u66f8\u304d\u3057\u3066<br>\u672c\u5f53\u306b\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f") + "</co>", "\u306f\u3044\t\u3044\u3044\u3048")).dialogId = 102;
						return this.formManager.showSub(this.dialog);
					}
					this.dialog = null;
				}
				else {
					if (this.dialog.dialogType == 0 && this.dialog.selected == 0) {
						this.dialog = null;
						return this.formManager.finish();
					}
					if (this.dialog.dialogType == 1 && this.dialog.selected == 0) {
						this.dialog = null;
						Canvas.openUrl(Config.promoUrl);
					}
				}
				this.dialog = null;
			}
			if (AppData.isPressed(2)) {
				(this.dialog = SubForm.confirm("\u30b2\u30fc\u30e0\u3092\u7d42\u4e86\u3057\u307e\u3059", "\u306f\u3044\t\u3044\u3044\u3048")).dialogType = 0;
				return this.formManager.showSub(this.dialog);
			}
			if (AppData.isPressed(11)) {
				Canvas.openUrl(Config.promoUrl);
			}
			if (this.canvas.isKeyDown(2048)) {
				if (++this.holdCount > 80) {
					return this.switchTo(new SpForm());
				}
			}
			else {
				this.holdCount = 0;
			}
			if (this.timer >= 60) {
				if (this.canvas.isKeyPressed(Canvas.KEY_SELECT)) {
					if (this.cursor == 0) {
						// With a save, dialogs 101 and 102 ask before it is overwritten. Without a
						// save, a new game starts at once.
						if (1 == this.appData.settings.values[5]) {
							(this.dialog = SubForm.confirm(Language.translate("\u65b0\u3057\u304f\u30b2\u30fc\u30e0\u3092\u59cb\u3081\u307e\u3059\u304b\uff1f"), "\u306f\u3044\t\u3044\u3044\u3048")).dialogId = 101;
							return this.formManager.showSub(this.dialog);
						}
						else {
							this.startNewGame();
						}
					}
					else if (this.cursor == 1) {
						final FriendData friendData = FriendData.getInstance();
						// One GameDataRecord is built per friend, keyed by the friend's id parsed
						// as an int, with three columns. A non-numeric id throws
						// NumberFormatException out of processInput.
						this.friendRecords = new GameDataRecord[friendData.friends.size()];
						for (int j = 0; j < this.friendRecords.length; ++j) {
							final int userId = Integer.parseInt(((Friend) friendData.friends.elementAt(j)).user.getId());
							(this.friendRecords[j] = new GameDataRecord(userId, 0)).addColumn("t_user.name");
							this.friendRecords[j].addColumn("s0");
							this.friendRecords[j].addColumn("d1");
						}
						this.loadError = null;
						// The state moves to 1 and loadThread is set before the worker starts, so
						// the polling branch cannot act before the download ends.
						this.setState(1);
						(this.loadThread = new Thread(this)).start();
					}
					else {
						if (this.cursor == 2) {
							return this.switchTo(new RankForm());
						}
						if (this.cursor == 3) {
							this.switchTo(FriendData.getInstance().createListForm());
							this.formManager.refresh();
							return true;
						}
					}
				}
			}
			else if (this.canvas.isKeyPressed(Canvas.KEY_SELECT)) {
				this.timer = 60;
			}
		}
		else if (this.state4 == 1 && null == this.loadThread) {
			// Runs once the worker has cleared loadThread, and returns to state 0 first. On
			// success the save is loaded and the downloaded records are passed to appData between
			// beginFriendSync and endFriendSync. On failure an error message sub-form opens.
			this.setState(0);
			if (null == this.loadError) {
				this.loadSaveData();
				AppData.beginFriendSync();
				this.appData.setFriendRecords(this.friendRecords);
				this.appData.endFriendSync();
			}
			else {
				this.openSub("\u901a\u4fe1\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002<br>\u96fb\u6ce2\u72b6\u614b\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
			}
		}
		return true;
	}

	@Override
	public final boolean onBack() {
		super.onBack();
		return true;
	}

	@Override
	public final boolean isReady() {
		super.isReady();
		if (TitleForm.resources != null) {
			TitleForm.resources.release();
		}
		TitleForm.resources = null;
		return true;
	}

	@Override
	public final int getSetting(int n, final int n2) {
		// Only the upper 16 bits select the setting. For example, 0x30005 is masked to 0x30000 and
		// returns cursor, and 0x20000 returns sceneFlag.
		switch (n &= 0xFFFF0000) {
			case 131072: {
				n = this.sceneFlag;
				break;
			}
			case 196608: {
				n = this.cursor;
				break;
			}
			default: {
				n = super.getSetting(n, n2);
				break;
			}
		}
		return n;
	}

	@Override
	public final void setSetting(final int n, final int n2) {
		// Same keys as getSetting. Unmatched keys reach the superclass with their lower 16 bits
		// already cleared.
		switch (n & 0xFFFF0000) {
			case 131072: {
				this.sceneFlag = n2;
				break;
			}
			case 196608: {
				this.cursor = n2;
				break;
			}
			default: {
				super.setSetting(n & 0xFFFF0000, n2);
				break;
			}
		}
	}

	@Override
	public void run() {
		RalrarexService.getInstance();
		try {
			this.friendRecords = GameForm.disableFriendLoad ? new GameDataRecord[0] : RalrarexService.download(this.friendRecords);
		}
		catch (Exception loadError) {
			this.loadError = loadError;
		}
		finally {
			this.loadThread = null;
		}
	}

	@Override
	public String toString() {
		// Gives the form name and current state, such as "TitleForm:0" on the menu.
		return "TitleForm:" + this.state4;
	}
}
