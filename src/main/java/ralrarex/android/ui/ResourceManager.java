package ralrarex.android.ui;

import java.io.IOException;
import java.io.InputStream;

import ralrarex.android.util.JarInflater;
import ralrarex.android.util.StreamUtil;
import ralrarex.android.util.StringUtil;

/**
 * A resource pack: a zip archive of images "0.png", "1.png", ... and "sprites.txt", whose lines
 * "sprite frame image srcX srcY width height offsetX offsetY" give the cells of each sprite.
 * Sprite ids and image numbers may have gaps.
 */
public class ResourceManager {
	public Image[] images = new Image[0];
	public Seb[] sebs = new Seb[0];
	/** The anchor its images are drawn with. */
	public int drawMode;

	/** Empties the pack, for chaining before load. */
	public ResourceManager init() {
		images = new Image[0];
		sebs = new Seb[0];
		return this;
	}

	/** The image "n.png" of the pack, or null when it has none. */
	private static Image readImage(JarInflater jar, int n) throws IOException {
		InputStream in = jar.open(n + ".png");
		return in == null ? null : Image.createImage(StreamUtil.readAll(in));
	}

	public void load(byte[] data) throws IOException {
		JarInflater jar = new JarInflater(data);
		try {
			int count = 0;
			while (jar.open(count + ".png") != null || jar.open((count + 1) + ".png") != null) {
				count++;
			}
			images = new Image[count];
			for (int i = 0; i < count; i++) {
				images[i] = readImage(jar, i);
			}
			String[] lines = StringUtil.readLines(jar, "sprites.txt", true);
			for (int i = 0; lines != null && i < lines.length; i++) {
				if (lines[i].startsWith("#")) {
					continue;
				}
				String[] f = StringUtil.split(lines[i].trim(), " ", false, false);
				int[] v = new int[f.length];
				for (int j = 0; j < v.length; j++) {
					v[j] = Integer.parseInt(f[j]);
				}
				if (v[0] >= sebs.length) {
					Seb[] grown = new Seb[v[0] + 1];
					System.arraycopy(sebs, 0, grown, 0, sebs.length);
					sebs = grown;
				}
				if (sebs[v[0]] == null) {
					sebs[v[0]] = new Seb();
				}
				if (v[2] >= images.length) {
					Image[] more = new Image[v[2] + 1];
					System.arraycopy(images, 0, more, 0, images.length);
					images = more;
				}
				if (images[v[2]] == null) {
					images[v[2]] = readImage(jar, v[2]);
				}
				sebs[v[0]].addCell(v[1], new int[] {v[2], v[3], v[4], v[5], v[6], v[7], v[8]});
			}
			for (int i = 0; i < sebs.length; i++) {
				if (sebs[i] == null) {
					sebs[i] = new Seb();
				}
			}
		} finally {
			jar.close();
		}
	}

	/** Sprite id's current frame at x, y. */
	public void draw(Graphics g, float x, float y, int id) {
		if (id < sebs.length) {
			sebs[id].draw(g, x, y, images);
		}
	}

	public void draw(Graphics g, float x, float y, int id, int frame) {
		if (id < sebs.length) {
			sebs[id].draw(g, x, y, images, frame);
		}
	}

	public void release() {
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				images[i].release();
			}
		}
		init();
	}
}
