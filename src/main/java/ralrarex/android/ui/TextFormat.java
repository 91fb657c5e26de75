package ralrarex.android.ui;

import android.graphics.Paint;

/**
 * A text style written as "size, width, spacing": the font size (empty keeps the current one),
 * a change of the glyph width in percent, and extra pixels between characters. "10, , +1" is
 * size 10 with 1 pixel more between characters, ",-20" keeps the size and narrows glyphs by 20%.
 */
public class TextFormat {
	int size;
	int widthChange;
	int spacing;

	public static TextFormat parse(String spec) {
		TextFormat format = new TextFormat();
		String[] fields = spec.split(",", -1);
		format.size = number(fields, 0);
		format.widthChange = number(fields, 1);
		format.spacing = number(fields, 2);
		return format;
	}

	private static int number(String[] fields, int index) {
		if (index >= fields.length) {
			return 0;
		}
		String field = fields[index].trim();
		if (field.startsWith("+")) {
			field = field.substring(1);
		}
		return field.length() == 0 ? 0 : Integer.parseInt(field);
	}

	/** A copy of the paint with this style. */
	Paint apply(Paint base) {
		Paint styled = new Paint(base);
		if (size > 0) {
			styled.setTextSize(size);
		}
		styled.setTextScaleX((100 + widthChange) / 100f);
		return styled;
	}
}
