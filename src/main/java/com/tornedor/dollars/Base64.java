package com.tornedor.dollars;

/**
 * Base64 (RFC 4648, standard alphabet) as the signature check reads it: invalid text is an error,
 * not skipped.
 */
public class Base64 {

	public static byte[] decode(String s) throws Base64DecoderException {
		try {
			return java.util.Base64.getDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new Base64DecoderException(e.getMessage());
		}
	}
}
