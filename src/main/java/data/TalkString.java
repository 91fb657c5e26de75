/*
 * Holds a fixed set of short talk strings. Each one is chosen once, when the class is initialized,
 * from Language.isJapanese(): the Japanese branch gets the bare text and the other branch gets the
 * same text with one trailing space. Callers read the constants directly. Because they are static
 * final, switching the language later leaves these values as they were.
 */
package data;

import ralrarex.android.util.Language;

/**
 * All members are static final Strings, so the class only groups constants and needs no instance.
 */
public class TalkString {
	/**
	 * Every constant follows this pattern: both branches carry identical characters, and only the
	 * non-Japanese branch ends with a space, so text appended after it in that mode starts after a
	 * space.
	 */
	public static final String talkPhraseA = Language.isJapanese() ? "\u3054\u307e" : "\u3054\u307e ";
	public static final String talkPhraseB = Language.isJapanese() ? "\u304d\u306a\u7c89" : "\u304d\u306a\u7c89 ";
	public static final String talkPhraseC = Language.isJapanese() ? "\uff92\uff9b\uff9d" : "\uff92\uff9b\uff9d ";
	public static final String talkPhraseD = Language.isJapanese() ? "\uff8a\uff9e\uff85\uff85" : "\uff8a\uff9e\uff85\uff85 ";
	public static final String talkPhraseE = Language.isJapanese() ? "\uff77\uff73\uff72" : "\uff77\uff73\uff72 ";
	public static final String talkPhraseF = Language.isJapanese() ? "\uff8c\uff9e\uff84\uff9e\uff73" : "\uff8c\uff9e\uff84\uff9e\uff73 ";
	/**
	 * Holds the same text as talkPhraseB, so both names yield an equal string in either language
	 * mode.
	 */
	public static final String talkPhraseG = Language.isJapanese() ? "\u304d\u306a\u7c89" : "\u304d\u306a\u7c89 ";
	/**
	 * Same text as talkPhraseE in both modes.
	 */
	public static final String talkPhraseH = Language.isJapanese() ? "\uff77\uff73\uff72" : "\uff77\uff73\uff72 ";
	public static final String talkPhraseI = Language.isJapanese() ? "\uff8c\uff9f\uff98\uff9d" : "\uff8c\uff9f\uff98\uff9d ";
	public static final String talkPhraseJ = Language.isJapanese() ? "\uff8a\uff9e\uff8a\uff9e\uff9b\uff71" : "\uff8a\uff9e\uff8a\uff9e\uff9b\uff71 ";
	/**
	 * Equal to talkPhraseJ in both modes; later neighbours pair up the same way (N and O, P and Q,
	 * R and S, T and U, X and Y, Z and AA).
	 */
	public static final String talkPhraseK = Language.isJapanese() ? "\uff8a\uff9e\uff8a\uff9e\uff9b\uff71" : "\uff8a\uff9e\uff8a\uff9e\uff9b\uff71 ";
	public static final String talkPhraseL = Language.isJapanese() ? "\uff81\uff6e\uff7a" : "\uff81\uff6e\uff7a ";
	public static final String talkPhraseM = Language.isJapanese() ? "\uff7c\uff6e\uff7a\uff97" : "\uff7c\uff6e\uff7a\uff97 ";
	public static final String talkPhraseN = Language.isJapanese() ? "\uff83\uff68\uff97\uff90\uff7d" : "\uff83\uff68\uff97\uff90\uff7d ";
	public static final String talkPhraseO = Language.isJapanese() ? "\uff83\uff68\uff97\uff90\uff7d" : "\uff83\uff68\uff97\uff90\uff7d ";
	public static final String talkPhraseP = Language.isJapanese() ? "\uff9b\uff70\uff99" : "\uff9b\uff70\uff99 ";
	public static final String talkPhraseQ = Language.isJapanese() ? "\uff9b\uff70\uff99" : "\uff9b\uff70\uff99 ";
	public static final String talkPhraseR = Language.isJapanese() ? "\uff9c\uff6f\uff8c\uff99" : "\uff9c\uff6f\uff8c\uff99 ";
	public static final String talkPhraseS = Language.isJapanese() ? "\uff9c\uff6f\uff8c\uff99" : "\uff9c\uff6f\uff8c\uff99 ";
	public static final String talkPhraseT = Language.isJapanese() ? "\uff80\uff99\uff84" : "\uff80\uff99\uff84 ";
	public static final String talkPhraseU = Language.isJapanese() ? "\uff80\uff99\uff84" : "\uff80\uff99\uff84 ";
	public static final String talkPhraseV = Language.isJapanese() ? "\uff8a\uff9e\uff86\uff97" : "\uff8a\uff9e\uff86\uff97 ";
	public static final String talkPhraseW = Language.isJapanese() ? "\uff71\uff72\uff7d" : "\uff71\uff72\uff7d ";
	public static final String talkPhraseX = Language.isJapanese() ? "\uff7e\uff9e\uff98\uff70" : "\uff7e\uff9e\uff98\uff70 ";
	public static final String talkPhraseY = Language.isJapanese() ? "\uff7e\uff9e\uff98\uff70" : "\uff7e\uff9e\uff98\uff70 ";
	public static final String talkPhraseZ = Language.isJapanese() ? "\uff78\uff9e\uff97\uff86\uff83" : "\uff78\uff9e\uff97\uff86\uff83 ";
	public static final String talkPhraseAA = Language.isJapanese() ? "\uff78\uff9e\uff97\uff86\uff83" : "\uff78\uff9e\uff97\uff86\uff83 ";
	public static final String talkPhraseAB = Language.isJapanese() ? "\uff78\uff6f\uff77\uff70" : "\uff78\uff6f\uff77\uff70 ";
}
