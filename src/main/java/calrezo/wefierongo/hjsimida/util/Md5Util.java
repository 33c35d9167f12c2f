/*
 * Hashes a string with MD5 and writes the 16 digest bytes as 32 uppercase hex characters; if the
 * algorithm is unavailable, the error is printed and an empty string is returned.
 */
package calrezo.wefierongo.hjsimida.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static String md5(String string) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
		return toHex(hash);
	}

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	public static String toHex(byte[] bytes) {
		StringBuilder ret = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// High nibble first. The & 0x0f removes the sign bits that the shift carries in: byte
			// -1 gives (-1 >> 4) & 0x0f = 15 twice, which is "FF", and 0x3A gives "3A".
			ret.append(HEX_DIGITS[(b >> 4) & 0x0f]);
			ret.append(HEX_DIGITS[b & 0x0f]);
		}
		return ret.toString();
	}
}
