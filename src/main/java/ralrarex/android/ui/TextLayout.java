package ralrarex.android.ui;

import java.util.Vector;

/**
 * Text wrapped into a box of a given width. The text may hold "<br>" line breaks and
 * "<co=RRGGBB>" or "<co=r,g,b>" ... "</co>" colour runs; other tags are dropped.
 */
public class TextLayout {
	private float width = 240f;
	private float boxHeight;
	private int color;
	private int fontSize;
	/** The glyph width and character spacing of the text, or null for plain text. */
	private TextFormat format;
	private String text = "";
	/** Laid-out runs: {line, x, color} with the run's text kept alongside. */
	private final Vector<Object[]> runs = new Vector<Object[]>();
	private int lineHeight;
	private int lines;

	public void setSize(float width, float height) {
		this.width = width;
		this.boxHeight = height;
	}

	/** Starts a new layout: the settings that follow apply to it. */
	public void begin() {
		runs.clear();
		lines = 0;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setFontSize(int size) {
		fontSize = size;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	/** Lays the text out. */
	public void end() {
		Font font = new Font();
		font.setSize(fontSize);
		lineHeight = (int) Math.ceil(font.paint.getFontSpacing());
		int line = 0;
		float x = 0;
		int runColor = color;
		String rest = text.replace("\n", "<br>");
		StringBuilder run = new StringBuilder();
		while (rest.length() > 0) {
			if (rest.startsWith("<")) {
				int close = rest.indexOf('>');
				if (close > 0) {
					String tag = rest.substring(1, close);
					rest = rest.substring(close + 1);
					addRun(run, line, x, runColor, font);
					x += measure(font, run.toString());
					run.setLength(0);
					if (tag.equals("br")) {
						line++;
						x = 0;
					} else if (tag.startsWith("co=")) {
						runColor = parseColor(tag.substring(3));
					} else if (tag.equals("/co")) {
						runColor = color;
					}
					continue;
				}
			}
			String c = rest.substring(0, 1);
			rest = rest.substring(1);
			if (x + measure(font, run + c) > width && (run.length() > 0 || x > 0)) {
				addRun(run, line, x, runColor, font);
				run.setLength(0);
				line++;
				x = 0;
			}
			run.append(c);
		}
		addRun(run, line, x, runColor, font);
		lines = line + 1;
	}

	private int measure(Font font, String run) {
		return format == null ? font.stringWidth(run) : font.stringWidth(format, run);
	}

	private void addRun(StringBuilder run, int line, float x, int runColor, Font font) {
		if (run.length() > 0) {
			runs.add(new Object[] {run.toString(), line, x, runColor});
		}
	}

	private static int parseColor(String spec) {
		if (spec.indexOf(',') >= 0) {
			String[] rgb = spec.split(",");
			return Graphics.rgb(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
		}
		return Integer.parseInt(spec, 16) | 0xFF000000;
	}

	public int getHeight() {
		return lines * lineHeight;
	}

	public void draw(Graphics g, int x, int y) {
		Font old = g.getFont();
		int oldColor = g.getColor();
		Font font = new Font();
		font.setSize(fontSize);
		g.setFont(font);
		for (Object[] r : runs) {
			g.setColor((Integer) r[3]);
			g.drawString(format, (String) r[0], x + (Float) r[2], y + (Integer) r[1] * lineHeight);
		}
		g.setFont(old);
		g.setColor(oldColor);
	}

	/** Lays out and draws in one go; anchor places the whole box as drawString places a line. */
	public static void draw(TextFormat format, Graphics g, String text, float x, float y,
			float width, float height, int color, int lineSpacing, int anchor) {
		TextLayout layout = new TextLayout();
		layout.setSize(width, height);
		layout.begin();
		layout.setColor(color);
		layout.setFontSize(format.size > 0 ? format.size : g.getFont().getSize());
		layout.format = format;
		layout.setText(text);
		layout.end();
		layout.lineHeight += lineSpacing;
		float left = (anchor & 2) != 0 ? x - width / 2 : (anchor & 4) != 0 ? x - width : x;
		float top = (anchor & 32) != 0 ? y - layout.getHeight() / 2f : (anchor & 64) != 0 ? y - layout.getHeight() : y;
		layout.draw(g, (int) left, (int) top);
	}
}
