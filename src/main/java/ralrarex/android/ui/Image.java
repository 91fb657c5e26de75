package ralrarex.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

/** A bitmap, decoded from PNG bytes or made blank to draw into. */
public class Image {
	private Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static Image createImage(byte[] png) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
		if (bitmap == null) {
			throw new UIException("not an image", 1);
		}
		return new Image(bitmap);
	}

	public static Image createImage(int width, int height) {
		return create(width, height, true, Bitmap.Config.ARGB_8888);
	}

	public static Image create(int width, int height, boolean alpha, Bitmap.Config config) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config);
		bitmap.setHasAlpha(alpha);
		return new Image(bitmap);
	}

	public Graphics createGraphics() {
		return new Graphics(bitmap);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Fills the whole image with one colour. */
	public void clear(int r, int g, int b) {
		bitmap.eraseColor(Color.rgb(r, g, b));
	}

	/** Draws the whole image at x, y, placed by anchor bits as Graphics.drawString places text. */
	public void draw(Graphics g, int x, int y, int anchor) {
		int left = (anchor & 2) != 0 ? x - getWidth() / 2 : (anchor & 4) != 0 ? x - getWidth() : x;
		int top = (anchor & 32) != 0 ? y - getHeight() / 2 : (anchor & 64) != 0 ? y - getHeight() : y;
		g.drawImage(this, left, top);
	}

	public void release() {
		bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}
}
