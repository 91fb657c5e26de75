package ext.util;

/** The offer-wall glue's log: its calls stand where log lines were, and write nothing. */
public class Lib {

	public static void log() {
	}
}
