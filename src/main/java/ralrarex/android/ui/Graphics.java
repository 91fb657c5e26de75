package ralrarex.android.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws on a bitmap. A point (x, y) lands at base + (x + origin + translate) * scale / 100
 * pixels: the base is where the framework put the surface being painted, origin and translate
 * are the painter's own offsets and scale is in percent. A clip is given in the same
 * coordinates and kept in pixels.
 *
 * Text anchors: 1 left, 2 centre, 4 right; 16 top, 32 middle, 64 bottom; 0 is left and top.
 */
public class Graphics {
	private final Bitmap bitmap;
	private final android.graphics.Canvas canvas;
	private final Paint paint = new Paint();
	private final Paint imagePaint = new Paint();
	private Matrix matrix = new Matrix();
	private Font font = new Font();
	private int color = Color.BLACK;
	private int baseX, baseY, originX, originY, translateX, translateY;
	private int scale = 100;
	private int alpha = 255;
	private RectF clip;
	private int[] viewport;

	Graphics(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new android.graphics.Canvas(bitmap);
		viewport = new int[] {0, 0, bitmap.getWidth(), bitmap.getHeight()};
		paint.setColor(color);
	}

	/** Back to the state of a new Graphics on the area x, y, w, h of the bitmap. */
	public void reset(int x, int y, int w, int h) {
		baseX = x;
		baseY = y;
		originX = originY = translateX = translateY = 0;
		scale = 100;
		alpha = 255;
		matrix = new Matrix();
		font = new Font();
		setColor(Color.BLACK);
		viewport = new int[] {x, y, w, h};
		clip = new RectF(x, y, x + w, y + h);
		imagePaint.setFilterBitmap(false);
		imagePaint.setAntiAlias(false);
	}

	public static int rgb(int r, int g, int b) {
		return Color.rgb(r & 255, g & 255, b & 255);
	}

	public void setColor(int color) {
		this.color = color | 0xFF000000;
	}

	public void setColor(int r, int g, int b) {
		setColor(rgb(r, g, b));
	}

	public int getColor() {
		return color;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public int getOriginX() {
		return originX;
	}

	public int getOriginY() {
		return originY;
	}

	public void setOrigin(int x, int y) {
		originX = x;
		originY = y;
	}

	public int getTranslateX() {
		return translateX;
	}

	public int getTranslateY() {
		return translateY;
	}

	public void setTranslate(int x, int y) {
		translateX = x;
		translateY = y;
	}

	public void translate(int dx, int dy) {
		translateX += dx;
		translateY += dy;
	}

	public int getScale() {
		return scale;
	}

	/** Percent; 100 draws one unit per pixel. */
	public void setScale(int scale) {
		this.scale = scale;
	}

	/** The visible area, x, y, width and height in pixels. */
	public int[] getViewport() {
		return viewport.clone();
	}

	private float px(float x) {
		return baseX + (x + originX + translateX) * scale / 100f;
	}

	private float py(float y) {
		return baseY + (y + originY + translateY) * scale / 100f;
	}

	private float len(float l) {
		return l * scale / 100f;
	}

	public void setClip(float x, float y, float w, float h) {
		clip = new RectF(px(x), py(y), px(x + w), py(y + h));
	}

	/** Back to the whole visible area. */
	public void clearClip() {
		clip = new RectF(viewport[0], viewport[1], viewport[0] + viewport[2], viewport[1] + viewport[3]);
	}

	public Matrix getMatrix() {
		return new Matrix(matrix);
	}

	/** A pixel transform applied after everything else. */
	public void setMatrix(Matrix matrix) {
		this.matrix = matrix == null ? new Matrix() : new Matrix(matrix);
	}

	public boolean isAntiAlias() {
		return imagePaint.isAntiAlias();
	}

	public void setAntiAlias(boolean on) {
		imagePaint.setAntiAlias(on);
		imagePaint.setFilterBitmap(on);
	}

	/**
	 * Mode 1 mixes what is drawn at srcAlpha over what is there; mode 0 draws opaque. The
	 * destination alpha is what remains of the background, 255 - srcAlpha.
	 */
	public void setBlend(int mode, int srcAlpha, int dstAlpha) {
		alpha = mode == 0 ? 255 : Math.max(0, Math.min(255, srcAlpha));
	}

	public void resetBlend() {
		setBlend(0, 255, 0);
	}

	private void begin() {
		canvas.save();
		canvas.setMatrix(matrix);
		if (clip != null) {
			canvas.clipRect(clip);
		}
	}

	private void finish() {
		canvas.restore();
	}

	private Paint fill() {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAlpha(alpha);
		return paint;
	}

	public void fillRect(float x, float y, float w, float h) {
		begin();
		canvas.drawRect(px(x), py(y), px(x + w), py(y + h), fill());
		finish();
	}

	public void drawRect(float x, float y, float w, float h) {
		begin();
		Paint p = fill();
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(Math.max(1f, len(1)));
		canvas.drawRect(px(x) + 0.5f, py(y) + 0.5f, px(x + w) + 0.5f, py(y + h) + 0.5f, p);
		finish();
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		begin();
		Paint p = fill();
		p.setStrokeWidth(Math.max(1f, len(1)));
		canvas.drawLine(px(x1) + 0.5f, py(y1) + 0.5f, px(x2) + 0.5f, py(y2) + 0.5f, p);
		finish();
	}

	public void drawString(String text, float x, float y) {
		drawFormattedString(null, text, x, y, 0);
	}

	public void drawString(String text, float x, float y, int anchor) {
		drawFormattedString(null, text, x, y, anchor);
	}

	public void drawString(TextFormat format, String text, float x, float y) {
		drawFormattedString(format, text, x, y, 0);
	}

	public void drawFormattedString(TextFormat format, String text, float x, float y, int anchor) {
		if (text == null) {
			return;
		}
		Paint p = new Paint(font.paint);
		if (format != null) {
			p = format.apply(p);
		}
		int spacing = format == null ? 0 : format.spacing;
		float width = p.measureText(text) + spacing * Math.max(0, text.length() - 1);
		float ascent = -p.ascent();
		float height = ascent + p.descent();
		if ((anchor & 2) != 0) {
			x -= width / 2;
		} else if ((anchor & 4) != 0) {
			x -= width;
		}
		if ((anchor & 32) != 0) {
			y -= height / 2;
		} else if ((anchor & 64) != 0) {
			y -= height;
		}
		p.setColor(color);
		p.setAlpha(alpha);
		p.setTextSize(len(p.getTextSize()));
		begin();
		if (spacing == 0) {
			canvas.drawText(text, px(x), py(y + ascent), p);
		} else {
			float cx = x;
			for (int i = 0; i < text.length(); i++) {
				String c = text.substring(i, i + 1);
				canvas.drawText(c, px(cx), py(y + ascent), p);
				cx += p.measureText(c) * 100f / scale + spacing;
			}
		}
		finish();
	}

	public void drawImage(Image image, float x, float y) {
		if (image == null) {
			return;
		}
		drawImage(image, x, y, image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight());
	}

	/** The source rectangle sx, sy, sw, sh of the image, stretched over x, y, w, h. */
	public void drawImage(Image image, float x, float y, float w, float h, int sx, int sy, int sw, int sh) {
		if (image == null) {
			return;
		}
		imagePaint.setAlpha(alpha);
		begin();
		canvas.drawBitmap(image.getBitmap(), new Rect(sx, sy, sx + sw, sy + sh),
				new RectF(px(x), py(y), px(x + w), py(y + h)), imagePaint);
		finish();
	}

	/** The source rectangle sx, sy, sw, sh of the image, unscaled at x, y. */
	public void drawRegion(Image image, float x, float y, int sx, int sy, int sw, int sh) {
		drawImage(image, x, y, sw, sh, sx, sy, sw, sh);
	}

	/**
	 * Brackets drawing whose offsets, scale, clip and blend are put back by end(). The width and
	 * height give the size of the drawing in between.
	 */
	public void begin(boolean antiAlias, int width, int height) {
		savedState = new Object[] {originX, originY, translateX, translateY, scale, alpha, clip, isAntiAlias()};
		setAntiAlias(antiAlias);
	}

	private Object[] savedState;

	public void end() {
		if (savedState == null) {
			return;
		}
		originX = (Integer) savedState[0];
		originY = (Integer) savedState[1];
		translateX = (Integer) savedState[2];
		translateY = (Integer) savedState[3];
		scale = (Integer) savedState[4];
		alpha = (Integer) savedState[5];
		clip = (RectF) savedState[6];
		setAntiAlias((Boolean) savedState[7]);
		savedState = null;
	}

	public void dispose() {
		savedState = null;
	}

	Bitmap getBitmap() {
		return bitmap;
	}
}
