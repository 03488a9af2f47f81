/*
 * Checked exception that wraps the cause of a failed Base64 decode.
 */
package brivotec.ispotjapan.billing;

public class Base64DecoderException extends Exception {
	Base64DecoderException(Throwable cause) {
		super(cause);
	}
}
