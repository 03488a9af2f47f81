package brivotec.ispotjapan.billing;

/** Decoding for Security, served by the JDK's Base64. */
public class Base64 {
	public static byte[] decode(String s) throws Base64DecoderException {
		try {
			return java.util.Base64.getDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new Base64DecoderException(e);
		}
	}
}
