package com.tornedor.dollars;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hashes as text.
 */
public class MD5
{
	/**
	 * The MD5 digest of the UTF-8 bytes of the input, as 32 lower-case hex digits.
	 */
	public static String create(String input)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(32);
			for (int i = 0; i < digest.length; i++)
			{
				hex.append(Character.forDigit((digest[i] >> 4) & 0x0F, 16));
				hex.append(Character.forDigit(digest[i] & 0x0F, 16));
			}
			return hex.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new RuntimeException(e);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}
}
