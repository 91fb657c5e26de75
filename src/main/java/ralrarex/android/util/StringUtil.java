package ralrarex.android.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class StringUtil {

	public static String[] split(String text, String separator) {
		return split(text, separator, true, false);
	}

	/**
	 * Splits at each separator. keepEmpty keeps the empty pieces between two separators; trim
	 * strips the pieces. "a,,b" gives {"a", "", "b"} with keepEmpty and {"a", "b"} without.
	 */
	public static String[] split(String text, String separator, boolean keepEmpty, boolean trim) {
		Vector<String> parts = new Vector<String>();
		int start = 0;
		while (true) {
			int end = text.indexOf(separator, start);
			String part = text.substring(start, end < 0 ? text.length() : end);
			if (trim) {
				part = part.trim();
			}
			if (keepEmpty || part.length() > 0) {
				parts.add(part);
			}
			if (end < 0) {
				break;
			}
			start = end + separator.length();
		}
		return parts.toArray(new String[parts.size()]);
	}

	public static String replace(String text, String from, String to) {
		return text.replace(from, to);
	}

	/** Fills "<0>", "<1>", ... with the tab-separated values. */
	public static String replaceParam(String template, String values) {
		String[] params = split(values, "\t");
		for (int i = 0; i < params.length; i++) {
			template = replace(template, "<" + i + ">", params[i]);
		}
		return template;
	}

	public static String padLeft(String text, int width, char pad) {
		StringBuilder sb = new StringBuilder();
		for (int i = text.length(); i < width; i++) {
			sb.append(pad);
		}
		return sb.append(text).toString();
	}

	public static String padRight(String text, int width, char pad) {
		StringBuilder sb = new StringBuilder(text);
		while (sb.length() < width) {
			sb.append(pad);
		}
		return sb.toString();
	}

	/**
	 * The lines of an archive entry in UTF-8, or null when the entry is absent. skipEmpty drops
	 * blank lines.
	 */
	public static String[] readLines(JarInflater jar, String name, boolean skipEmpty) throws IOException {
		InputStream in = jar.open(name);
		if (in == null) {
			return null;
		}
		try {
			String text = new String(StreamUtil.readAll(in), "UTF-8");
			return split(replace(text, "\r", ""), "\n", !skipEmpty, false);
		} finally {
			in.close();
		}
	}
}
