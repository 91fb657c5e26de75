/*
 * Checked exception for Base64 decoding errors, with or without a message.
 */
package system.billing.util;

public class Base64DecoderException extends Exception {
	public Base64DecoderException() {
		super();
	}

	public Base64DecoderException(String s) {
		super(s);
	}
}
