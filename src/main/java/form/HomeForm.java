/*
 * Moves a sprite around a home screen with the arrow keys; its position is kept in
 * appData.gameData.values[5] and [6]. update prepares the form: it shows a message from presets,
 * resets counters and builds mainSub. processInput then moves the position every frame, faster the
 * longer a key is held. paint draws the sprite at that position over a fixed background. Key 3
 * leaves for appData.returnFormId and key 8 opens mainSub, so update must run before processInput.
 */
package form;

import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;

import main.AppData;

public class HomeForm extends MyFormBase {
	private static final HomeForm instance = new HomeForm();

	public static boolean ready = false;

	private static final int[][] presets =
	{{3, 8}, {3, 3}, {0, 0}};

	public int cursor;
	public int mode;
	public static int stageA = 0;
	public static int stageB = 0;
	public static int stageC = 0;
	private int frame;
	private SubForm popup;
	private SubForm mainSub;
	int offsetX = 0;
	int offsetY = 0;
	private int moveFrames;
	private int cooldown;
	public int selection = 0;

	public HomeForm() {
		super(7);
	}

	@Override
	public final void paint(Graphics g) {
		g.setColor(Graphics.rgb(255, 255, 255));
		g.fillRect(0, 0, 240, 240);

		g.setColor(Graphics.rgb(240, 200, 170));
		g.fillRect(0, 150, 240, 90);
		AppData.drawNumber(g, 120, appData.getDisplayValue(), 120, 140, 2);
		AppData.sprites.images[13].draw(g, appData.gameData.values[5], appData.gameData.values[6],
		AppData.sprites.drawMode);
	}

	@Override
	public final boolean update() {
		appData = AppData.getInstance();
		canvas = Canvas.getInstance();
		formManager = FormManager.getInstance();
		canvas.clearKeys();

		// Only the first preset row is read, and {3, 8} picks softKeys[3] and softKeys[8] for the
		// message. The base isReady and onBack run here because this class overrides both to do
		// nothing. Any exception is printed and setup still continues.
		final int[] option = presets[0];
		if (option != null) {
			try {
				super.isReady();
				super.onBack();
				final int type = option[0], textId = option[1];
				showMessage(AppData.softKeys[type], AppData.softKeys[textId]);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		frame = 0;
		popup = null;
		cursor = 0;
		ready = true;
		this.mainSub = new SubForm(60, 5, 25);

		canvas.resetTouch();
		appData.setState(1);

		return true;
	}

	@Override
	public final boolean processInput() throws Exception {
		frame = (frame + 1) % Integer.MAX_VALUE;	

		GameForm.fromHome = true;

		// 押し続けた時間で移動量を上げる
		float speed = 6, speedd = 4;
		// moveFrames counts frames with a direction held: below 3 frames the speeds are 3 straight
		// and 4 diagonal, up to 20 they are 6 and 8, and after that 12 and 10.
		if (moveFrames < 3) {
			speed = 3; speedd = 4;
		} else
		if (moveFrames <= 20) {
			speed = 6; speedd = 8;
		} else {
			speed = 12; speedd = 10;
		}
		boolean upKey = canvas.isKeyDown(Canvas.KEY_UP);
		boolean downKey = canvas.isKeyDown(Canvas.KEY_DOWN);
		boolean leftKey = canvas.isKeyDown(Canvas.KEY_LEFT);
		boolean rightKey = canvas.isKeyDown(Canvas.KEY_RIGHT);
		float dx = 0, dy = 0;
		// Diagonals divide speedd by 1.4, near the square root of two, so speedd 8 gives about
		// 5.71 on each axis.
		if (rightKey && upKey) {
			dx = (float)(speedd/1.4); dy = (float)(-speedd/1.4);// 右上
		} else
		if (rightKey && downKey) {
			dx = (float)(speedd/1.4); dy = (float)(speedd/1.4);// 右下
		} else
		if (leftKey && upKey) {
			dx = (float)(-speedd/1.4); dy = (float)(-speedd/1.4);// 左上
		} else
		if (leftKey && downKey) {
			dx = (float)(-speedd/1.4); dy = (float)(speedd/1.4);// 左下
		} else
		if (upKey) {
			dx = 0; dy = -speed;
		} else
		if (downKey) {
			dx = 0; dy = speed;
		} else
		if (rightKey) {
			dx = speed; dy = 0;
		} else
		if (leftKey) {
			dx = -speed; dy = 0;
		}
		final float oldCX = appData.gameData.values[5];
		final float oldCY = appData.gameData.values[6];

		if (dx != 0 || dy != 0) {
			moveFrames ++;
			// The int cast truncates toward zero, so from 100 a step of -5.71 gives 94 and +5.71
			// gives 105.
			int newCXX = (int)(appData.gameData.values[5] + dx);
			int newCYY = (int)(appData.gameData.values[6] + dy);
			appData.gameData.values[5] = AppData.clamp(newCXX, 234);//240-6
			appData.gameData.values[6] = AppData.clamp(newCYY, 234);//240-6
		} else {
			moveFrames = 0;
		}
		// A key press that leaves the position unchanged does not count as movement, so cooldown
		// keeps counting down.
		final boolean isMove = (oldCX != appData.gameData.values[5] || oldCY != appData.gameData.values[6]);
		if (isMove) {
			cooldown = 30;
		} else {
			cooldown = AppData.floorZero(cooldown - 1);
		}

		// Before going back, the base processInput and update bump updateCount, fetch the
		// singletons again and clear keys.
		if (AppData.isPressed(3)) {
			super.processInput();
			super.update();
			return (formManager.backTo(appData.returnFormId));
		} else
		if (AppData.isPressed(8)) {
			return this.switchTo(mainSub);
		}

		return true;
	}

	@Override
	public final boolean onBack() {
		return true;
	}

	@Override
	public final boolean isReady() {
		return true;
	}

	@Override
	public String toString() {
		return "HomeForm:" + mode;
	}

}
