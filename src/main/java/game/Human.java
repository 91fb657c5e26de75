package game;

import data.Character;
import data.Material;

import form.MakingForm;

import java.util.Vector;

import main.AppData;

import ralrarex.android.ui.Graphics;

/**
 * A person on screen: a customer, a staff member, an applicant, or the customer of the making
 * screen. It holds the person's standing with the shop (visits, purchases, what is known of their
 * tastes, staff stats), and per frame its position, queued moves, pose, reaction and orders.
 */
public class Human {
	/** The frame counter of the making screen's customer, shared by every person. */
	public static int counter;
	/** Where the four head animations of a satisfied customer start. */
	public static int headAnim1StartX = 150, headAnim1StartY = 120;
	public static int headAnim2StartX = 165, headAnim2StartY = 110;
	public static int headAnim3StartX = 180, headAnim3StartY = 120;
	public static int headAnim4StartX = 195, headAnim4StartY = 110;
	/** Where the four equipment items are drawn. */
	public static int slot1X = 150, slot1Y = 150, slot2X = 170, slot2Y = 150, slot3X = 190, slot3Y = 150,
			slot4X = 210, slot4Y = 150;
	/** The satisfaction the customers gave in total, over the game. */
	private static int rewardTotal;

	public Character character;
	public int characterId = -1;
	public int typeId;
	public String name = "";
	public Object speech = "";

	// standing with the shop
	public boolean active;
	public boolean hired;
	public int position;
	public int rank = 1;
	public int rankMax = 1;
	public int level = 1;
	public int visitCount;
	public int buyCount;
	public int satisfaction;
	public int budget;
	public int target;
	public boolean likeKnown, hateKnown, priceKnown, styleKnown;
	public int intelligence, stamina, motivation;
	public int lineCount;
	public boolean lineDone;
	public boolean enlarged;
	public int animCount;

	// looks
	public int faceType, hairStyle, hairColor, skinColor, bodyType, clothType;
	public int slot1Item = -1, slot2Item = -1, slot3Item = -1, slot4Item = -1;

	// motion
	public float posX, posY;
	public int direction;
	public int speed = 2;
	public int state;
	public int stateTimer;
	public int waitCount;
	public boolean moving;
	public boolean visible = true;
	public boolean flipped;
	public int frame;
	public int layer;
	public int animTime;
	public int action;
	public int heldMaterial = -1;
	public int headAnim1Frame = -1, headAnim1Timer = -1, headAnim1X, headAnim1Y;
	public int headAnim2Frame = -1, headAnim2Timer = -1, headAnim2X, headAnim2Y;
	public int headAnim3Frame = -1, headAnim3Timer = -1, headAnim3X, headAnim3Y;
	public int headAnim4Frame = -1, headAnim4Timer = -1, headAnim4X, headAnim4Y;

	/** Queued moves: {target x, target y, frames left}. */
	private final Vector<int[]> moves = new Vector<int[]>();
	/** The orders of a customer: material kinds wanted. */
	public Vector orders = new Vector();
	private int pose;
	private int poseTimer;
	private int reaction = -1;
	private int reactionTimer;
	private int actionTimer;
	private int gauge;
	private int gaugeShown;
	private final Vector<Material> eaten = new Vector<Material>();

	public Human() {
	}

	public void setCharacter(Character c) {
		character = c;
		characterId = c.characterId;
		name = c.displayName == null ? "" : c.displayName;
		speech = c.quote == null ? "" : c.quote;
		speed = Math.max(1, c.moveSpeed / 90);
		faceType = c.portraitIndex;
		bodyType = c.bodyIndex;
		hairStyle = c.hairIndex;
		active = true;
	}

	/** Back to its first standing, as a new person of its kind. */
	public void initialize() {
		visitCount = 0;
		buyCount = 0;
		satisfaction = 0;
		budget = 0;
		likeKnown = hateKnown = priceKnown = styleKnown = false;
		rank = rankMax = level = 1;
		clearState();
	}

	/** Stops everything it is doing and stands still. */
	public void clearState() {
		state = 0;
		stateTimer = 0;
		waitCount = 0;
		moving = false;
		clearMoves();
		clearActions();
		target = -1;
	}

	public void levelUp() {
		level++;
		rankMax = Math.max(rankMax, rank);
	}

	// ------------------------------------------------------------------ moves and orders

	/** Walks to y (and x) over the given frames; mode 1 is a straight walk. */
	public void addMove(int mode, int y, int x, int frames) {
		moves.add(new int[] {x, y, Math.max(1, frames)});
	}

	/** Walks to x (and y) over the given frames; mode 1 is a straight walk. */
	public void addAction(int mode, int x, int y, int frames) {
		moves.add(new int[] {x, y, Math.max(1, frames)});
	}

	public void clearMoves() {
		moves.clear();
	}

	/**
	 * Sets the position; -1 keeps that coordinate. moveTo(-1, -1, -1) leaves the person where it
	 * is and drops its walk.
	 */
	public void moveTo(int x, int y, int dir) {
		clearMoves();
		if (x >= 0) {
			posX = x;
		}
		if (y >= 0) {
			posY = y;
		}
		if (dir >= 0) {
			direction = dir;
		}
		moving = false;
	}

	public void setDirection(int dir) {
		direction = dir;
	}

	/** The customer orders one more thing: it shows in the first free of the four slots. */
	public void addOrder(int kind) {
		orders.addElement(kind);
		equip(kind);
	}

	public void clearOrders() {
		orders.removeAllElements();
		slot1Item = slot2Item = slot3Item = slot4Item = -1;
	}

	/** Comes into the shop: visible, counted as a visit. */
	public void enter() {
		visible = true;
		visitCount++;
		state = 16;
	}

	/** A frame of its walk. */
	public void move() {
		counter++;
		if (moves.isEmpty()) {
			moving = false;
			return;
		}
		moving = true;
		int[] m = moves.firstElement();
		float dx = m[0] - posX;
		float dy = m[1] - posY;
		float dist = (float) Math.hypot(dx, dy);
		float step = Math.max(speed, dist / m[2]);
		if (dist <= step) {
			posX = m[0];
			posY = m[1];
			moves.remove(0);
		} else {
			posX += dx / dist * step;
			posY += dy / dist * step;
			direction = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? 3 : 1) : (dy < 0 ? 2 : 0);
			m[2] = Math.max(1, m[2] - 1);
		}
	}

	/** A frame of its pose, reaction and action timers. */
	public void animate() {
		if (poseTimer > 0 && --poseTimer == 0) {
			pose = 0;
		}
		if (reactionTimer > 0 && --reactionTimer == 0) {
			reaction = -1;
		}
		if (actionTimer > 0) {
			actionTimer--;
		}
		if (gaugeShown < gauge) {
			gaugeShown = Math.min(gauge, gaugeShown + 4);
		} else if (gaugeShown > gauge) {
			gaugeShown = gauge;
		}
		frame = (frame + 1) % Integer.MAX_VALUE;
		stateTimer++;
	}

	/** One frame: walk and animate. */
	public void update() {
		move();
		animate();
	}

	public boolean isMoving() {
		return !moves.isEmpty();
	}

	public boolean isActing() {
		return actionTimer > 0;
	}

	public boolean isBusy() {
		return isMoving() || isActing() || poseTimer > 0;
	}

	/** Stops walking and acting. */
	public void stop() {
		clearMoves();
		actionTimer = 0;
		moving = false;
	}

	public void clearActions() {
		actionTimer = 0;
		poseTimer = 0;
		pose = 0;
	}

	/** Back to standing, facing front. */
	public void resetMotion() {
		stop();
		direction = 0;
		frame = 0;
	}

	/** A new customer: no reaction, no gauge, nothing eaten. */
	public void reset() {
		reaction = -1;
		reactionTimer = 0;
		gauge = 0;
		gaugeShown = 0;
		eaten.clear();
		headAnim1Timer = headAnim2Timer = headAnim3Timer = headAnim4Timer = -1;
		headAnim1Frame = headAnim2Frame = headAnim3Frame = headAnim4Frame = -1;
	}

	/** Clears the gauge and the pose for the next round. */
	public void resetStatus() {
		gauge = 0;
		gaugeShown = 0;
		pose = 0;
		poseTimer = 0;
	}

	/** Plays an action for the given frames: the reaction (or -1 for none) shown with it. */
	public void playAction(int reaction, int frames, int pose, boolean leave) {
		this.reaction = reaction;
		reactionTimer = reaction >= 0 ? frames : 0;
		this.pose = pose;
		poseTimer = frames;
		actionTimer = frames;
		if (leave) {
			state = 17;
		}
	}

	/** Pose 31 is the served customer eating: it then waits (state 19) to be judged. */
	public void setPose(int pose) {
		this.pose = pose;
		poseTimer = 0;
		if (pose == 31) {
			state = 19;
			stateTimer = 0;
		}
	}

	public int currentPose() {
		return pose;
	}

	/** Shows a pose for a moment. */
	public void playPose(int pose) {
		this.pose = pose;
		poseTimer = 20;
	}

	/** Stands again once a head animation ends. */
	public void refreshPose() {
		if (headAnim1Timer <= 0 && headAnim2Timer <= 0 && headAnim3Timer <= 0 && headAnim4Timer <= 0) {
			pose = 0;
		}
	}

	/** Takes the character again after a change of equipment. */
	public void refresh() {
		if (character != null) {
			setCharacter(character);
		}
	}

	public void equip(int item) {
		if (slot1Item < 0) {
			slot1Item = item;
		} else if (slot2Item < 0) {
			slot2Item = item;
		} else if (slot3Item < 0) {
			slot3Item = item;
		} else {
			slot4Item = item;
		}
	}

	// ------------------------------------------------------------------ tastes

	/** How much the person likes a material: 2 loves it, 1 likes it, 0 does not mind, -1 dislikes it. */
	private int liking(Material m) {
		if (character == null) {
			return 0;
		}
		int seed = (character.characterId * 31 + m.kind * 17) % 7;
		return seed == 0 ? 2 : seed <= 2 ? 1 : seed == 6 ? -1 : 0;
	}

	/** The pose shown when a material is picked: 0 neutral, 1 pleased, 2 delighted, 3 put off. */
	public int poseFor(Material m) {
		int like = liking(m);
		return like < 0 ? 3 : like;
	}

	/** The reaction balloon for a material, 0 to 3 as for poseFor. */
	public int reactionFor(Material m) {
		return poseFor(m);
	}

	/** Shows a reaction balloon for the given frames. */
	public void showReaction(int pose, int y, int reaction, boolean keep, int frames) {
		this.reaction = reaction;
		reactionTimer = frames;
		if (pose >= 0) {
			this.pose = pose;
		}
		if (!keep) {
			poseTimer = frames;
		}
	}

	/**
	 * A material put on the customer's sweets: its liking fills the gauge (full at 396), and one the
	 * customer likes meets the first open order, whose slot empties.
	 */
	public void addMaterial(Material m) {
		eaten.add(m);
		int gain = 40 + 40 * Math.max(0, liking(m));
		gauge = Math.min(396, gauge + gain);
		MakingForm.addProgress(gain);
		if (liking(m) > 0 && !orders.isEmpty()) {
			Object met = orders.remove(0);
			if (met.equals(slot1Item)) {
				slot1Item = -1;
			} else if (met.equals(slot2Item)) {
				slot2Item = -1;
			} else if (met.equals(slot3Item)) {
				slot3Item = -1;
			} else {
				slot4Item = -1;
			}
		}
	}

	/** The gauge: as it fills on screen, or its real value. */
	public int getGauge(boolean shown) {
		return shown ? gaugeShown : gauge;
	}

	/** The customer is satisfied: counted, and pleased. */
	public void onSatisfied() {
		satisfaction++;
		buyCount++;
		playPose(2);
	}

	/** A medal reached the customer. */
	public void onReward() {
		playPose(1);
	}

	public static void addReward(int gain) {
		rewardTotal += gain;
	}

	/** What the customer says as a choice: the replies, tab-separated. */
	public String replies() {
		return "はい\tいいえ";
	}

	// ------------------------------------------------------------------ drawing

	/** The person at x, y (feet), facing a direction. */
	public void draw(Graphics g, int x, int y, int dir) {
		if (character == null || !visible) {
			return;
		}
		character.drawOverlay(g, x - 12, y - 40 - (dir % 2));
	}

	public void drawBack(Graphics g) {
		if (character != null && visible) {
			character.drawHairBack(g, (int) posX - 12, (int) posY - 40);
		}
	}

	public void drawShadow(Graphics g) {
		if (!visible) {
			return;
		}
		g.setBlend(1, 64, 191);
		g.setColor(0, 0, 0);
		g.fillRect(posX - 10, posY - 2, 20, 4);
		g.resetBlend();
	}

	public void drawPose(Graphics g, int pose) {
		if (character != null && visible) {
			character.drawBody(g, (int) posX - 12, (int) posY - 40 - (pose == 2 ? 2 : 0));
		}
	}

	public void drawEquipment(Graphics g) {
		int[] items = {slot1Item, slot2Item, slot3Item, slot4Item};
		int[][] at = {{slot1X, slot1Y}, {slot2X, slot2Y}, {slot3X, slot3Y}, {slot4X, slot4Y}};
		for (int i = 0; i < 4; i++) {
			if (items[i] >= 0) {
				AppData.effectSprites.draw(g, at[i][0], at[i][1], 8, items[i] % 4);
			}
		}
	}

	public void drawEffects(Graphics g) {
		int[][] heads = {{headAnim1Timer, headAnim1X, headAnim1Y}, {headAnim2Timer, headAnim2X, headAnim2Y},
				{headAnim3Timer, headAnim3X, headAnim3Y}, {headAnim4Timer, headAnim4X, headAnim4Y}};
		for (int[] h : heads) {
			if (h[0] > 0) {
				AppData.effectSprites.draw(g, h[1], h[2], 9, h[0] / 4 % 4);
			}
		}
	}

	public void drawFront(Graphics g) {
		if (character != null && visible) {
			character.drawPortrait(g, (int) posX - 12, (int) posY - 40);
		}
	}

	/** The reaction balloon over the head. */
	public void drawBalloon(Graphics g) {
		if (reaction >= 0 && visible) {
			AppData.effectSprites.draw(g, posX + 6, posY - 60, 7, reaction);
		}
	}
}
