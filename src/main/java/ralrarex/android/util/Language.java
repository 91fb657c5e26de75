package ralrarex.android.util;

import java.util.Locale;

/**
 * The app's language. The source texts are Japanese; no translation table ships with the app, so
 * translate hands back the very same reference, which callers such as RalrarexText read as
 * "untranslated".
 */
public class Language {

	public static boolean isJapanese() {
		return "ja".equals(Locale.getDefault().getLanguage());
	}

	public static String translate(String text) {
		return text;
	}

	/** A label's language-independent key, for comparing labels across languages. */
	public static String getKey(String label) {
		return label == null ? "" : label;
	}
}
