/*
 * Runs an oven's bake cycle and animation, and releases baked sweets onto the floor through
 * GameForm.dropSweets. update is the per-tick state machine: while baking it fills progress to 80,
 * then plays the finished animation, switches to a burst that drops burstTotal items a few ticks
 * apart, and spawns smoke puffs. draw reads the same flags (done, baking, hot) and frame to pick
 * the sprite, the progress bar and the smoke. pickMaterial chooses which sweet each dropped item
 * is by scanning GameForm.shelves.
 */
package data;

import form.GameForm;

import ralrarex.android.ui.Graphics;

import main.AppData;

public class Oven {

	/**
	 * Each of the three frame tables has 15 entries, one for each value of frame from 0 to 14.
	 * update wraps frame back to 0 once it passes idleFrames.length - 1, so the tables must stay
	 * at least that long.
	 */
	public static int[] idleFrames = {
		0,
		1,
		2,
		2,
		3,
		3,
		3,
		3,
		3,
		3,
		3,
		3,
		2,
		2,
		1
	};
	public static int[] bakeFrames = {
		1,
		2,
		2,
		3,
		3,
		3,
		3,
		3,
		3,
		3,
		2,
		2,
		1,
		1,
		1
	};
	public static int[] doneFrames = {
		0,
		1,
		1,
		2,
		2,
		3,
		3,
		3,
		3,
		3,
		4,
		4,
		5,
		5,
		5
	};
	public boolean burst;
	public int burstDone;
	public boolean hot;
	public boolean finished;
	public boolean done;
	public boolean baking;
	public int frame;
	/**
	 * Four smoke puffs share index positions across these arrays. A life of -1 marks a free slot,
	 * and a positive life counts down the ticks left.
	 */
	public int[] smokeX;
	public int[] smokeY;
	public int[] smokeLife;
	/**
	 * burstTotal is how many items one finished bake releases. burstDone counts the drops so far,
	 * and burstTimer spaces them six ticks apart.
	 */
	public int burstTimer;
	public int burstTotal;
	public int tick;
	public int progress;
	public boolean idle;
	public int idleCount;
	public int idleTime;
	public int originX;
	public int originY;

	public Oven(int originX) {
		smokeLife = new int[4];
		smokeX = new int[4];
		smokeY = new int[4];
		this.originX = originX;
		originY = 62;
		reset();
	}
	

	
	 /**
	  * The life of -1 is what update searches for when it spawns a puff. The off-screen position
	  * keeps a cleared puff out of view.
	  */
	 private void clearSmoke(int index)
	  {
	    smokeLife[index] = -1; 
	    smokeX[index] = -9999; 
	    smokeY[index] = -9999;
	  }
	 
		private void dropItem(int sweetsId, boolean flag)
		  {
		    GameForm.dropSweets(originX + 7, originY + 4, sweetsId, flag);
		  }
	
	private void drawProgress(Graphics g)
	  {
	    // Scales progress from 0..79 to a bar of 0..18 pixels. For example, 40 gives 40*100/80 =
	    // 50, then 50*19/100 = 9.
	    int i = progress * 100 / 80 * 19 / 100;
	    
	    g.setColor(39, 232, 158);
	    
	    g.drawLine(originX + 3, originY + 2, originX + 3 + i, originY + 2);
	  }
	
	/**
	 * Collects up to seven distinct shelfIndex values from shelves that are open and not full
	 * (itemCount < slotCount), then returns one at random. -1 is the empty marker and the
	 * duplicate check. The shelfIndex values are the ones Shelf.drawItems last refreshed.
	 */
	private static int pickMaterial() {
		int j;
		int[] materials;
		j = 0;
		materials = new int[7];
		materials[0] = -1;
		materials[1] = -1;
		materials[2] = -1;
		materials[3] = -1;
		materials[4] = -1;
		materials[5] = -1;
		materials[6] = -1;

		{
			boolean flag;
			int l;
			l = 0;
			while (l < GameForm.shelves.size()) {
				if (GameForm.shelves.elementAt(l).open
						&& GameForm.shelves.elementAt(l).itemCount < ((Shelf) GameForm.shelves
								.elementAt(l)).slotCount) {
					flag = true;
					for (int i = 0; i < 7; i++) {
						if (materials[i] != GameForm.shelves.elementAt(l).sweets.shelfIndex) {
							continue;
						}
						flag = false;
					}

					if (flag == true) {
						materials[j] = GameForm.shelves.elementAt(l).sweets.shelfIndex;
						j++;
					}
				}
				l++;
			}

			if (j > 0) {
				j = materials[AppData.random(j)];
			} else {
				j = -1;
			}
			// When every open shelf is full, the method picks from all open shelves regardless of
			// how many items they hold.
			if (j == -1) {
				materials = new int[7];
				materials[0] = -1;
				materials[1] = -1;
				materials[2] = -1;
				materials[3] = -1;
				materials[4] = -1;
				materials[5] = -1;
				materials[6] = -1;
				j = 0;
				for (int i = 0; i < GameForm.shelves.size(); i++) {
					if (GameForm.shelves.elementAt(i).open) {
						flag = true;
						for (l = 0; l < 7; l++) {
							if (materials[l] != ((Shelf) GameForm.shelves
									.elementAt(i)).sweets.shelfIndex) {
								continue;
							}
							flag = false;
						}

						if (flag == true) {
							materials[j] = GameForm.shelves.elementAt(i).sweets.shelfIndex;
							j++;
						}
					}
				}

				j = materials[AppData.random(j)];
			}
			return j;
		}
	}

	public final void reset() {
		tick = 0;
		finished = false;
		baking = false;
		burstTotal = 0;
		burst = false;
		burstDone = 0;
		burstTimer = 0;
		done = false;
		idleCount = 0;
		hot = false;
		idle = false;
		progress = 0;
		idleTime = 0;

		for (int i = 0; i < 4; i++) {
			clearSmoke(i);
		}
	}

	public final void draw(Graphics g) {
		if (done) {
			AppData.getInstance();
			AppData.sprites.draw(g, originX, originY, 80, doneFrames[frame]);
		} else {
			// The hot sprite cycles through three frames, one every 3 ticks. The normal sprite
			// toggles between two frames every 21 ticks.
			if (baking) {
				if (!hot) {
					AppData.getInstance();
					AppData.sprites.draw(g, originX, originY, 81, (tick / 21) % 2);
					drawProgress(g);

				} else {
					AppData.getInstance();
					AppData.sprites.draw(g, originX, originY, 84, (tick / 3) % 3);
					drawProgress(g);
				}

			} else {
				AppData.getInstance();
				AppData.sprites.draw(g, originX, originY, 79, idleFrames[frame]);

				drawProgress(g);
			}

		}
		// Smoke is drawn only while no menu is open. The puffs still age in update while a menu is
		// open.
		if (GameForm.isMenuOpen() != true) {

			for (int j = 0; j < 4; j++) {
				if (smokeLife[j] > 0) {
					AppData.getInstance();
					AppData.sprites.draw(g, smokeX[j], smokeY[j], 119,
							(smokeLife[j] / 4) % 3);

				}

			}

		}
	}

	public final void update() {
		int k;
		// The modulo keeps tick non-negative, so the tick / 21 and tick / 3 frame math in draw
		// never sees a negative value.
		tick = (tick + 1) % 0x7fffffff;
		if (finished || done) {

			// During a burst, frame steps from 3 to 4 and then holds. Each item after the first
			// waits until burstTimer exceeds 5, that is six ticks. Once burstDone reaches
			// burstTotal, baking ends.
			if (burst) {
				if (frame == 2) {
					frame = 3;
				} else if (frame == 3) {
					frame = 4;
				}
				if (burstDone >= burstTotal) {
					burst = false;
					burstDone = 0;
					baking = false;
				} else {
					burstTimer++;
					if (burstTimer > 5) {
						burstDone++;
						dropItem(pickMaterial(), hot);
						burstTimer = 0;
					}
				}
				if (!done) {

					// Three spawn attempts per tick, each taking the first free puff, so up to
					// three puffs start at the chimney on each burst tick.
					for (k = 0; k < 3; k++) {
						int x = originX + 6;
						int y = originY - 2;
						for (int j = 0; j < 4; j++) {
							if (smokeLife[j] != -1) {
								continue;
							}

							smokeLife[j] = 30;
							smokeX[j] = x;
							smokeY[j] = y;
							break;
						}

					}

				}

			} else {

				// When the frame passes the end, the animation is complete and the finished and
				// done flags clear.
				if (++frame > idleFrames.length - 1) {
					frame = 0;
					finished = false;
					done = false;
				}
				// Reaching frame 3 starts the burst and drops the first item at once, which is why
				// burstDone starts counting at 1 here.
				if (frame == 3) {
					burst = true;
					if (burstTotal > 0) {
						dropItem(pickMaterial(), hot);
						burstDone++;
						baking = false;
					}

				}

			}

		} else {

			if (baking) {
				progress++;
				if (progress >= 80) {
					finished = true;
					progress = 0;
				}

			}

		}
		// idleTime counts consecutive non-burst ticks spent animating or baking. After more than
		// 120 such ticks, the whole oven resets.
		if (!burst && (frame != 0 || baking)) {

			idleTime++;
			idle = false;
		} else if (!burst && frame == 0 && !baking) {

			idleTime = 0;
			idle = true;
		}

		if (idleTime > 120) {
			reset();
			frame = 0;
		}

		//update smoke
		{
			int i = 0;
			while (i < 4) {
				if (smokeLife[i] > 0) {
					smokeLife[i]--;

					// Each live puff drifts sideways by -1, 0 or +1 per tick and rises 0 to 2
					// pixels. At life 0 it is freed again.
					switch (AppData.random(3)) {
					case 0:
						smokeX[i]++;
						break;

					case 1:
						smokeX[i]--;
						break;

					case 2:
						smokeX[i] += 0;
						break;

				
					}

					smokeY[i] -= AppData.random(2);

					if (AppData.random(2) == 1) {
						smokeY[i]--;
					}

					if (smokeLife[i] == 0) {
						clearSmoke(i);
					}
				}

				i++;
			}

		}

	}

}
