package com.novell.application.zenworks.nal.common.util;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Helpers of the application launcher pages: hex text of binary registry data and the
 * label-over-field panels of the dialogs.
 */
public class NALUtil
{
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * Two lower-case hex digits per byte, in the order of the bytes; "" for none.
	 */
	public static String toHexString(byte[] bytes)
	{
		if (bytes == null) return "";
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++)
		{
			sb.append(HEX[(bytes[i] >> 4) & 0xF]).append(HEX[bytes[i] & 0xF]);
		}
		return sb.toString();
	}

	/**
	 * The bytes of hex text, two digits a byte; a leading "0x" and spaces are ignored and an odd
	 * count of digits reads as if a 0 led it.
	 * @exception NumberFormatException on a character that is not a hex digit
	 */
	public static byte[] hexStringToByteArray(String text)
	{
		String s = text.trim();
		if (s.startsWith("0x") || s.startsWith("0X")) s = s.substring(2);
		StringBuffer digits = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) != ' ') digits.append(s.charAt(i));
		}
		if (digits.length() % 2 != 0) digits.insert(0, '0');
		byte[] bytes = new byte[digits.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			int hi = Character.digit(digits.charAt(2 * i), 16);
			int lo = Character.digit(digits.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) throw new NumberFormatException(text);
			bytes[i] = (byte) ((hi << 4) | lo);
		}
		return bytes;
	}

	/**
	 * A copy of the bytes in reverse order (a little-endian number read most significant first).
	 */
	public static byte[] reverseBytes(byte[] bytes)
	{
		byte[] r = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) r[i] = bytes[bytes.length - 1 - i];
		return r;
	}

	/**
	 * The text with Windows line ends: each "\n" not already after "\r" becomes "\r\n".
	 */
	public static String convertString(String text)
	{
		StringBuffer sb = new StringBuffer(text.length() + 16);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\n' && (i == 0 || text.charAt(i - 1) != '\r')) sb.append('\r');
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * A panel with the label above the field.
	 */
	public static JPanel createPanel(Component label, Component field)
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(label, BorderLayout.NORTH);
		panel.add(field, BorderLayout.CENTER);
		return panel;
	}
}
