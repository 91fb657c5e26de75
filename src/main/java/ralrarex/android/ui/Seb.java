package ralrarex.android.ui;

import java.util.Vector;

/**
 * A sprite: frames of cells, each cell a source rectangle of one of its pack's images placed at
 * an offset. It keeps its own current frame, which advance() steps while the mode is 1 (loop);
 * mode 0 holds the frame.
 */
public class Seb {
	/** Per frame, the cells {image, srcX, srcY, width, height, offsetX, offsetY}. */
	final Vector<Vector<int[]>> frames = new Vector<Vector<int[]>>();
	private int current;
	private int mode = 1;

	void addCell(int frame, int[] cell) {
		while (frames.size() <= frame) {
			frames.add(new Vector<int[]>());
		}
		frames.get(frame).add(cell);
	}

	public void draw(Graphics g, float x, float y, Image[] images) {
		draw(g, x, y, images, current);
	}

	public void draw(Graphics g, float x, float y, Image[] images, int frame) {
		if (frames.isEmpty()) {
			return;
		}
		Vector<int[]> cells = frames.get(Math.abs(frame) % frames.size());
		for (int[] c : cells) {
			if (c[0] < images.length) {
				g.drawImage(images[c[0]], x + c[5], y + c[6], c[3], c[4], c[1], c[2], c[3], c[4]);
			}
		}
	}

	/** Cell `cell` of frame `frame`: {cells in the frame, image, srcX, srcY, width, height, offsetX, offsetY}. */
	public int[] getFrame(int frame, int cell) {
		Vector<int[]> cells = frames.get(frame % frames.size());
		int[] c = cells.get(cell);
		return new int[] {cells.size(), c[0], c[1], c[2], c[3], c[4], c[5], c[6]};
	}

	public int getHeight() {
		int height = 0;
		for (int[] c : frames.isEmpty() ? new Vector<int[]>() : frames.get(0)) {
			height = Math.max(height, c[6] + c[4]);
		}
		return height;
	}

	public void advance() {
		if (mode != 0 && !frames.isEmpty()) {
			current = (current + 1) % frames.size();
		}
	}

	public void reset() {
		current = 0;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
