package com.garsafen.mobile.android;

import java.io.ByteArrayOutputStream;

/**
 * Test helper: a GSM SMS-DELIVER PDU (7-bit text) as a handset receives it.
 */
public final class Pdu {

	private Pdu() {
	}

	public static byte[] deliver(String sender, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		pdu.write(sender.length());
		pdu.write(0x81); // unknown numbering plan
		String digits = sender.length() % 2 == 0 ? sender : sender + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
		}
		pdu.write(0x00); // protocol
		pdu.write(0x00); // 7-bit default alphabet
		pdu.write(new byte[] { 0x52, 0x21, 0x61, 0x12, 0x00, 0x00, 0x00 }, 0, 7); // time stamp
		pdu.write(text.length());
		int bits = 0;
		int buffer = 0;
		for (char c : text.toCharArray()) {
			buffer |= (c & 0x7F) << bits;
			bits += 7;
			while (bits >= 8) {
				pdu.write(buffer & 0xFF);
				buffer >>= 8;
				bits -= 8;
			}
		}
		if (bits > 0) {
			pdu.write(buffer & 0xFF);
		}
		return pdu.toByteArray();
	}
}
