package ralrarex.android.ui;

import android.graphics.Paint;

/** A text size in logical pixels; size 0 is the default size. */
public class Font {
	public static final int DEFAULT_SIZE = 12;

	private int size;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font() {
		setSize(0);
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
		paint.setTextSize(size > 0 ? size : DEFAULT_SIZE);
	}

	public int stringWidth(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}

	public int stringWidth(TextFormat format, String text) {
		Paint styled = format.apply(paint);
		return (int) Math.ceil(styled.measureText(text) + format.spacing * Math.max(0, text.length() - 1));
	}

	/** The distance from the top of a line to its baseline. */
	int ascent(Paint p) {
		return (int) Math.ceil(-p.ascent());
	}
}
