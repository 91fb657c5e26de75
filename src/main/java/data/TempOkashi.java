/*
 * Models one falling piece that first drops and bounces on a floor line, then moves right along a
 * row, then slides down and right until it joins a stack of landed pieces. update() advances one
 * frame and reads GameForm.okashiList to avoid stepping into an occupied column and to count
 * landed pieces. draw() turns stackIndex into a layer and one of four slots. readState and
 * writeState save and restore the per-frame fields in one fixed order.
 */
package data;

import form.GameForm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralrarex.android.ui.Graphics;
import ralrarex.android.util.StreamUtil;

import main.AppData;

public class TempOkashi {
	public float bounceSpeed;
	public float bounceDamping;
	public int posX = 0;
	public int posY = 0;
	public int frameCount = 0;
	public int dropTimer = 0;
	public int stepCounter = 0;
	public boolean landed = false;
	public boolean animated = false;
	public boolean overLimit = false;
	/**
	 * Pixel offsets for the four slots within one stack layer, indexed by stackIndex % 4.
	 */
	int[] offsetX = new int[] { 0, 7, 2, 9 };
	int[] offsetY = new int[] { 1, 1, 5, 5 };
	public int spriteIndex;
	public float velocityY;
	public float startVelocityY;
	/**
	 * Divided by 4 gives the stack layer; mod 4 gives the slot within that layer.
	 */
	public int stackIndex;

	public TempOkashi(int x, int y, int sprite, boolean animated) {
		this.posX = x;
		this.posY = y;
		// The drop-and-bounce phase lasts 36 update() calls, and the starting velocity of -2.4
		// moves the piece up first.
		dropTimer = 36;
		landed = false;
		spriteIndex = sprite;
		this.animated = false;
		velocityY = -2.4f;
		startVelocityY = velocityY;
		stackIndex = 0;
		this.animated = animated;
	}

	public final void update() {
		int count = 0;
		boolean wasLanded = landed;
		boolean fever_count = GameForm.feverActive;
		int fever_flag;
		// On a true roll the piece moves one extra pixel this frame in whichever movement branch
		// runs below.
		if(GameForm.rollChance(10))
			fever_flag = 1;
		else
			fever_flag = 0;

		frameCount++;
		if(dropTimer > 0) {
			// falls in and bounces on the floor line
			velocityY += .4f;
			posY = (int)(posY + velocityY);
			if(posY >= 76) {
				posY = 76;
				// Reverses direction and keeps 15% of the impact speed. For example, hitting at
				// 3.6 gives -0.54, which is above -0.6 and so is zeroed, while 6.0 gives -0.9 and
				// bounces again.
				velocityY = -(velocityY * .15f);
				bounceDamping *= .8f;
				bounceSpeed = bounceDamping;
				if(velocityY > -.6D)
					velocityY = 0;
			}

			dropTimer--;
		} else {
			if(posX < 197) {
				posX++;
				posX += fever_flag;
				for(int i = 0; i < GameForm.okashiList.size(); i++) {
					// Undoes this step when another unlanded piece already sits at the new posX.
					if(GameForm.okashiList.elementAt(i) != this && !GameForm.okashiList.elementAt(i).landed && GameForm.okashiList.elementAt(i).posX == posX) {
						count = 1;
						break;
					}
				}

				if(count > 0)
					posX--;
				// Returning here means the descent below only starts on frames where posX is
				// already at least 197.
				return;
			}
			if(posY < 105) {
				posY++;
				posY += fever_flag;
				stepCounter++;
				// stepCounter resets on reaching 3, so posX advances once per three descent
				// frames.
				if(stepCounter / 3 == 1) {
					stepCounter = 0;
					posX++;
					posX += fever_flag;
				}
			} else if(!landed) {
				int curheight = GameForm.getStackedCount() / 4;
				// While the stack is over the limit, the piece stays unlanded with overLimit set,
				// and this check repeats every frame.
				if(curheight > AppData.getInstance().getStackLimit()) {
					overLimit = true;
				} else {
					// Counting landed pieces before setting landed gives this piece the next
					// index. For example, with 5 landed it becomes index 5, which is layer 1, slot
					// 1.
					for(int i = 0; i < GameForm.okashiList.size(); i++)
						if(GameForm.okashiList.elementAt(i).landed)
							count++;

					if(posY >= 98)
						stackIndex = count;
					landed = true;
				}
			}
		}
	}

	/**
	 * Reads fields in exactly the order writeState writes them; startVelocityY and overLimit are
	 * not restored.
	 */
	public final void readState(InputStream in) throws IOException {
		posX = StreamUtil.readShort(in);
		posY = StreamUtil.readShort(in);
		frameCount = StreamUtil.readInt(in);
		dropTimer = StreamUtil.readByte(in);
		stepCounter = StreamUtil.readByte(in);
		landed = StreamUtil.readBoolean(in);
		animated = StreamUtil.readBoolean(in);
		spriteIndex = StreamUtil.readByte(in);
		bounceSpeed = StreamUtil.readFloat(in);
		velocityY = StreamUtil.readFloat(in);
		bounceDamping = StreamUtil.readFloat(in);
		stackIndex = StreamUtil.readShort(in);
	}

	public final void writeState(OutputStream out) throws IOException {
		StreamUtil.writeShort(out, (short)posX);
		StreamUtil.writeShort(out, (short)posY);
		StreamUtil.writeInt(out, frameCount);
		StreamUtil.writeByte(out, (byte)dropTimer);
		StreamUtil.writeByte(out, (byte)stepCounter);
		StreamUtil.writeBoolean(out, landed);
		StreamUtil.writeBoolean(out, animated);
		StreamUtil.writeByte(out, (byte)spriteIndex);
		StreamUtil.writeFloat(out, bounceSpeed);
		StreamUtil.writeFloat(out, velocityY);
		StreamUtil.writeFloat(out, bounceDamping);
		StreamUtil.writeShort(out, (short)stackIndex);
	}

	public final void draw(Graphics g) {
		int index = stackIndex / 4;
		if(index > AppData.getInstance().getStackLimit())
			return;
		int restheight;
		if(animated) {
			// Cycles the added sprite offset through 0, 26, 52, 26, each value held for 3 frames,
			// so one cycle takes 12 frames.
			restheight = frameCount / 3 % 4 == 1 ? 26 : 0;
			if(frameCount / 3 % 4 == 2)
				restheight = 52;
			if(frameCount / 3 % 4 == 3)
				restheight = 26;
		} else {
			restheight = 0;
		}
		if(landed) {
			if(animated) {
				// Landed pieces draw at their slot offset and 6 pixels higher per layer. For
				// example, stackIndex 6 gives layer 1, slot 2, so x +2 and y +5-6.
				AppData.getInstance().effectSprite.draw(g, posX + offsetX[stackIndex % 4] - 5 + 5 - 2, posY + offsetY[stackIndex % 4] - index * 6 - 2, 116, (frameCount / 2 % 3));
				AppData.getInstance().okashiSprite.draw(g, posX + offsetX[stackIndex % 4] - 5 + 5, posY + offsetY[stackIndex % 4] - index * 6, 0, spriteIndex + restheight);
			} else {
				AppData.getInstance().okashiSprite.draw(g, posX + offsetX[stackIndex % 4] - 5 + 5, posY + offsetY[stackIndex % 4] - index * 6, 0, spriteIndex + restheight);
			}
		} else if(animated) {
			AppData.getInstance().effectSprite.draw(g, posX - 2, posY - 2, 116, (frameCount / 2 % 3));
			AppData.getInstance().okashiSprite.draw(g, posX, posY, 0, spriteIndex + restheight);
		} else {
			AppData.getInstance().okashiSprite.draw(g, posX, posY, 0, spriteIndex + restheight);
		}
	}

	/**
	 * Lowers a landed piece by one slot; for example, stackIndex 4 (layer 1, slot 0) becomes 3
	 * (layer 0, slot 3).
	 */
	public final void decrementStack() {
		if(landed)
			stackIndex--;
	}
}
