package com.novell.application.install.server.upgrade;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class UpgradeLib {

	// Attributes

	private boolean useDateForKey;
	private final int KEY_SIZE = 8;
	private final int PASSWORD_SIZE = 128;
	private final char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	private final byte[] decodePositionTable = { (byte) 10, (byte) 11,
			(byte) 3, (byte) 0, (byte) 6, (byte) 7, (byte) 9, (byte) 13,
			(byte) 15, (byte) 8, (byte) 14, (byte) 12, (byte) 5, (byte) 4,
			(byte) 1, (byte) 2 };
	private byte[][] decodeSubstitutionTable = {
			{ (byte) 8, (byte) 9, (byte) 5, (byte) 12, (byte) 13, (byte) 2,
					(byte) 10, (byte) 3, (byte) 1, (byte) 7, (byte) 15,
					(byte) 14, (byte) 4, (byte) 11, (byte) 6, (byte) 0 },
			{ (byte) 5, (byte) 6, (byte) 0, (byte) 9, (byte) 11, (byte) 14,
					(byte) 3, (byte) 15, (byte) 7, (byte) 12, (byte) 10,
					(byte) 13, (byte) 1, (byte) 8, (byte) 2, (byte) 4 },
			{ (byte) 7, (byte) 13, (byte) 1, (byte) 14, (byte) 5, (byte) 0,
					(byte) 10, (byte) 15, (byte) 11, (byte) 2, (byte) 9,
					(byte) 12, (byte) 4, (byte) 6, (byte) 8, (byte) 3 },
			{ (byte) 8, (byte) 12, (byte) 2, (byte) 11, (byte) 9, (byte) 6,
					(byte) 3, (byte) 4, (byte) 5, (byte) 7, (byte) 13,
					(byte) 14, (byte) 10, (byte) 1, (byte) 15, (byte) 0 },
			{ (byte) 7, (byte) 11, (byte) 2, (byte) 14, (byte) 10, (byte) 0,
					(byte) 9, (byte) 6, (byte) 8, (byte) 15, (byte) 5,
					(byte) 3, (byte) 13, (byte) 4, (byte) 1, (byte) 12 },
			{ (byte) 8, (byte) 10, (byte) 1, (byte) 13, (byte) 14, (byte) 4,
					(byte) 6, (byte) 12, (byte) 0, (byte) 5, (byte) 3,
					(byte) 9, (byte) 7, (byte) 11, (byte) 15, (byte) 2 },
			{ (byte) 2, (byte) 13, (byte) 6, (byte) 9, (byte) 4, (byte) 11,
					(byte) 14, (byte) 7, (byte) 1, (byte) 3, (byte) 10,
					(byte) 5, (byte) 8, (byte) 12, (byte) 0, (byte) 15 },
			{ (byte) 12, (byte) 0, (byte) 13, (byte) 10, (byte) 1,
					(byte) 8, (byte) 14, (byte) 6, (byte) 2, (byte) 11,
					(byte) 3, (byte) 5, (byte) 15, (byte) 4, (byte) 7,
					(byte) 9 },
			{ (byte) 11, (byte) 9, (byte) 5, (byte) 1, (byte) 8, (byte) 0,
					(byte) 12, (byte) 13, (byte) 3, (byte) 15, (byte) 7,
					(byte) 4, (byte) 2, (byte) 10, (byte) 6, (byte) 14 },
			{ (byte) 1, (byte) 12, (byte) 9, (byte) 14, (byte) 5, (byte) 13,
					(byte) 0, (byte) 8, (byte) 10, (byte) 15, (byte) 11,
					(byte) 2, (byte) 6, (byte) 4, (byte) 3, (byte) 7 },
			{ (byte) 7, (byte) 5, (byte) 10, (byte) 12, (byte) 9, (byte) 1,
					(byte) 8, (byte) 14, (byte) 15, (byte) 11, (byte) 2,
					(byte) 0, (byte) 6, (byte) 13, (byte) 3, (byte) 4 },
			{ (byte) 3, (byte) 11, (byte) 1, (byte) 14, (byte) 7, (byte) 12,
					(byte) 15, (byte) 0, (byte) 5, (byte) 10, (byte) 2,
					(byte) 9, (byte) 8, (byte) 13, (byte) 4, (byte) 6 },
			{ (byte) 8, (byte) 5, (byte) 12, (byte) 9, (byte) 1, (byte) 4,
					(byte) 14, (byte) 0, (byte) 10, (byte) 3, (byte) 13,
					(byte) 7, (byte) 6, (byte) 15, (byte) 11, (byte) 2 },
			{ (byte) 3, (byte) 6, (byte) 11, (byte) 5, (byte) 1, (byte) 8,
					(byte) 14, (byte) 10, (byte) 2, (byte) 0, (byte) 4,
					(byte) 12, (byte) 7, (byte) 15, (byte) 13, (byte) 9 },
			{ (byte) 12, (byte) 7, (byte) 11, (byte) 6, (byte) 2, (byte) 1,
					(byte) 14, (byte) 3, (byte) 5, (byte) 0, (byte) 15,
					(byte) 9, (byte) 10, (byte) 8, (byte) 4, (byte) 13 },
			{ (byte) 7, (byte) 8, (byte) 15, (byte) 5, (byte) 13, (byte) 4,
					(byte) 12, (byte) 11, (byte) 10, (byte) 0, (byte) 1,
					(byte) 2, (byte) 9, (byte) 3, (byte) 14, (byte) 6 } };

	private byte[] encodePositionTable = { (byte) 3, (byte) 14, (byte) 15,
			(byte) 2, (byte) 13, (byte) 12, (byte) 4, (byte) 5, (byte) 9,
			(byte) 6, (byte) 0, (byte) 1, (byte) 11, (byte) 7, (byte) 10,
			(byte) 8 };
	private byte[][] encodeSubstitutionTable = {
			{ (byte) 15, (byte) 8, (byte) 5, (byte) 7, (byte) 12, (byte) 2,
					(byte) 14, (byte) 9, (byte) 0, (byte) 1, (byte) 6,
					(byte) 13, (byte) 3, (byte) 4, (byte) 11, (byte) 10 },
			{ (byte) 2, (byte) 12, (byte) 14, (byte) 6, (byte) 15, (byte) 0,
					(byte) 1, (byte) 8, (byte) 13, (byte) 3, (byte) 10,
					(byte) 4, (byte) 9, (byte) 11, (byte) 5, (byte) 7 },
			{ (byte) 5, (byte) 2, (byte) 9, (byte) 15, (byte) 12, (byte) 4,
					(byte) 13, (byte) 0, (byte) 14, (byte) 10, (byte) 6,
					(byte) 8, (byte) 11, (byte) 1, (byte) 3, (byte) 7 },
			{ (byte) 15, (byte) 13, (byte) 2, (byte) 6, (byte) 7, (byte) 8,
					(byte) 5, (byte) 9, (byte) 0, (byte) 4, (byte) 12,
					(byte) 3, (byte) 1, (byte) 10, (byte) 11, (byte) 14 },
			{ (byte) 5, (byte) 14, (byte) 2, (byte) 11, (byte) 13, (byte) 10,
					(byte) 7, (byte) 0, (byte) 8, (byte) 6, (byte) 4,
					(byte) 1, (byte) 15, (byte) 12, (byte) 3, (byte) 9 },
			{ (byte) 8, (byte) 2, (byte) 15, (byte) 10, (byte) 5, (byte) 9,
					(byte) 6, (byte) 12, (byte) 0, (byte) 11, (byte) 1,
					(byte) 13, (byte) 7, (byte) 3, (byte) 4, (byte) 14 },
			{ (byte) 14, (byte) 8, (byte) 0, (byte) 9, (byte) 4, (byte) 11,
					(byte) 2, (byte) 7, (byte) 12, (byte) 3, (byte) 10,
					(byte) 5, (byte) 13, (byte) 1, (byte) 6, (byte) 15 },
			{ (byte) 1, (byte) 4, (byte) 8, (byte) 10, (byte) 13, (byte) 11,
					(byte) 7, (byte) 14, (byte) 5, (byte) 15, (byte) 3,
					(byte) 9, (byte) 0, (byte) 2, (byte) 6, (byte) 12 },
			{ (byte) 5, (byte) 3, (byte) 12, (byte) 8, (byte) 11, (byte) 2,
					(byte) 14, (byte) 10, (byte) 4, (byte) 1, (byte) 13,
					(byte) 0, (byte) 6, (byte) 7, (byte) 15, (byte) 9 },
			{ (byte) 6, (byte) 0, (byte) 11, (byte) 14, (byte) 13, (byte) 4,
					(byte) 12, (byte) 15, (byte) 7, (byte) 2, (byte) 8,
					(byte) 10, (byte) 1, (byte) 5, (byte) 3, (byte) 9 },
			{ (byte) 11, (byte) 5, (byte) 10, (byte) 14, (byte) 15, (byte) 1,
					(byte) 12, (byte) 0, (byte) 6, (byte) 4, (byte) 2,
					(byte) 9, (byte) 3, (byte) 13, (byte) 7, (byte) 8 },
			{ (byte) 7, (byte) 2, (byte) 10, (byte) 0, (byte) 14, (byte) 8,
					(byte) 15, (byte) 4, (byte) 12, (byte) 11, (byte) 9,
					(byte) 1, (byte) 5, (byte) 13, (byte) 3, (byte) 6 },
			{ (byte) 7, (byte) 4, (byte) 15, (byte) 9, (byte) 5, (byte) 1,
					(byte) 12, (byte) 11, (byte) 0, (byte) 3, (byte) 8,
					(byte) 14, (byte) 2, (byte) 10, (byte) 6, (byte) 13 },
			{ (byte) 9, (byte) 4, (byte) 8, (byte) 0, (byte) 10, (byte) 3,
					(byte) 1, (byte) 12, (byte) 5, (byte) 15, (byte) 7,
					(byte) 2, (byte) 11, (byte) 14, (byte) 6, (byte) 13 },
			{ (byte) 9, (byte) 5, (byte) 4, (byte) 7, (byte) 14, (byte) 8,
					(byte) 3, (byte) 1, (byte) 13, (byte) 11, (byte) 12,
					(byte) 2, (byte) 0, (byte) 15, (byte) 6, (byte) 10 },
			{ (byte) 9, (byte) 10, (byte) 11, (byte) 13, (byte) 5, (byte) 3,
					(byte) 15, (byte) 0, (byte) 1, (byte) 12, (byte) 8,
					(byte) 7, (byte) 6, (byte) 4, (byte) 14, (byte) 2 } };

	public UpgradeLib() {
		useDateForKey = false;
	}

	private String ConvertByteArrayToHexString(byte[] value) {
		StringBuffer hexString = new StringBuffer();

		for (int i = 0; i < value.length; i++) {
			hexString.append(hexChars[(value[i] >> 4) & 0x000F]);
			hexString.append(hexChars[value[i] & 0x000F]);
		}

		return new String(hexString);
	}

	private byte[] Encode(byte[] key, byte[] value) {
		byte[] newValue = new byte[8];
		byte[] result = new byte[8];
		int i, j;

		for (i = 0; i < 8; i++) {
			newValue[i] = value[i];
		}

		// Iterate over 16 rounds of encryption
		for (i = 0; i < 16; i++) {
			// XOR the data with the key
			for (j = 0; j < 8; j++) {

				newValue[j] = (byte) (newValue[j] ^ key[j]);

				// Run the nibbles through the substitution tables.
				newValue[j] = (byte) (encodeSubstitutionTable[j * 2][(newValue[j] & 0x0F)] | (encodeSubstitutionTable[j * 2 + 1][((newValue[j] & 0x00FF) >> 4)] << 4));
			}

			// Rotate the key by one nibble.
			byte tmp = key[7];

			for (j = 7; j > 0; j--) {
				key[j] = (byte) ((key[j] << 4) | (((key[j - 1] & 0x00FF) >> 4)));
			}

			key[0] = (byte) ((key[0] << 4) | (((tmp & 0x00FF) >> 4)));

			// Reorder the data nibbles using the position table
			for (j = 0; j < 8; j++) {
				result[j] = 0;
			}

			for (j = 0; j < 16; j++) {
				if ((encodePositionTable[j] & 0x1) != 0) {
					result[j / 2] |= (((byte) ((newValue[encodePositionTable[j] / 2] & 0x00FF) >> 4)) << ((j & 1) != 0 ? 4
							: 0));
				} else {
					result[j / 2] |= (((byte) (newValue[encodePositionTable[j] / 2] & 0x0F)) << ((j & 1) != 0 ? 4
							: 0));
				}
			}

			for (j = 0; j < 8; j++) {
				newValue[j] = result[j];
			}

		}

		return result;

	}

	/**
	 * This call is used when you want this user library to create an 8 byte
	 * encryption key for you based on one your pass in. You may also pass in
	 * collection time information for use with the version 3 password
	 * algorithm.
	 * 
	 * @param keystr
	 *            A byte array containing the extra password key value used
	 *            during the upgrade conversion.
	 * @param collection_time
	 *            A byte array containing the time the stored password was
	 *            collected. This entry is ignored when calling for a version 5
	 *            password conversion. So if you pass in a null value, this call
	 *            will not throw an exception.
	 * @return A byte array containing the internal 8 byte key.
	 */
	public byte[] MakeKey(byte[] keystr, byte[] collection_time) {
		byte[] key = new byte[KEY_SIZE];

		if (useDateForKey) {
			// Interleave the user key with the collection_time
			for (int i = 0; i < 4; i++) {
				if ((2 * i) < keystr.length)
					key[2 * i] = keystr[i];
				else
					key[2 * i] = (byte) (i + 17);

				key[2 * i + 1] = collection_time[i];
			}
		} else {
			// Package key with a modified user key.
			for (int i = 0; i < KEY_SIZE; i++) {
				if (i < keystr.length)
					key[i] = keystr[i];
				else
					key[i] = (byte) (i + 17);
			}
		}

		return key;
	}

	private byte[] encryptPassword(byte[] keyStr, byte[] source,
			byte[] collection_time) {

		// Allocate required byte arrays
		byte[] newValue = new byte[KEY_SIZE];
		byte[] encodeBuf = new byte[source.length + (KEY_SIZE * 2)];
		byte[] buf = new byte[PASSWORD_SIZE + KEY_SIZE + (KEY_SIZE / 2)];
		byte[] key = MakeKey(keyStr, collection_time);

		// Verify the size of the source string to encode.
		int bufSize = source.length;
		if (bufSize > PASSWORD_SIZE)
			bufSize = PASSWORD_SIZE;

		int nbrBytesLeft = (KEY_SIZE - ((bufSize + (KEY_SIZE / 2)) % KEY_SIZE));
		if (nbrBytesLeft == KEY_SIZE)
			nbrBytesLeft = 0;

		int totalStrSize = (bufSize + nbrBytesLeft + 4);

		// Prepare raw string for encoding.
		int i;
		for (i = 0; i < bufSize; i++) {
			buf[i] = source[i];
		}

		for (i = 0; i < nbrBytesLeft; i++) {
			buf[bufSize + i] = 0;
		}

		Calendar c = new GregorianCalendar();
		buf[bufSize + nbrBytesLeft] = (byte) (c.get(Calendar.HOUR));
		buf[bufSize + nbrBytesLeft + 1] = (byte) (c.get(Calendar.MINUTE));
		buf[bufSize + nbrBytesLeft + 2] = (byte) (c.get(Calendar.SECOND));
		buf[bufSize + nbrBytesLeft + 3] = (byte) (c.get(Calendar.MILLISECOND));

		encodeBuf[0] = (byte) (bufSize + 1);
		encodeBuf[1] = 0;
		encodeBuf[2] = 0;

		// Encryption Loop
		for (i = 0; i < totalStrSize; i += KEY_SIZE) {

			// Pack next 8 bytes of data to encode
			byte[] bytesToEncode = new byte[8];
			newValue = new byte[KEY_SIZE];
			for (int j = 0; j < KEY_SIZE; j++) {
				bytesToEncode[j] = buf[j + i];
			}

			newValue = Encode(key, bytesToEncode);

			// Pack the last 8 bytes to return, plus an extra neutral (0 value)
			// byte at the end.
			for (int j = 0; j < KEY_SIZE; j++) {

				encodeBuf[j + i + 3] = newValue[j];
			}

			encodeBuf[KEY_SIZE + i + 3] = 0;

		}
		return encodeBuf;
	}

	/**
	 * The upgradeConvert3 method is used to encode password version 3, keyed
	 * with the collection time.
	 * 
	 * @param keyStr
	 *            A string containing the extra password key value used during
	 *            the upgrade conversion.
	 * @param userpass
	 *            A string containing the clear text user login password.
	 * @param collection_time
	 *            A byte array containing the time the stored password was
	 *            collected.
	 * @return A byte array containing the encoded password, or an empty array
	 *         if any argument is null.
	 */

	public byte[] upgradeConvert3(String keyStr, String userpass,
			byte[] collection_time) {

		if ((keyStr == null) || (userpass == null) || (collection_time == null))
			return new byte[0];

		useDateForKey = true;
		return encryptPassword(keyStr.getBytes(), userpass.getBytes(),
				collection_time);
	}

	/**
	 * The upgradeConvert5 method is used to encode passwords version 5:
	 * 
	 * @param keyStr
	 *            A string containing the extra password key value used during
	 *            the upgrade conversion.
	 * @param userpass
	 *            A string containing the clear text user login password.
	 * @return A byte array containing the encoded password, or an empty array
	 *         if any argument is null.
	 */
	public byte[] upgradeConvert5(String keyStr, String userpass) {

		if ((keyStr == null) || (userpass == null))
			return new byte[0];

		useDateForKey = false;
		return encryptPassword(keyStr.getBytes(), userpass.getBytes(),
				new byte[] {});
	}

	/**
	 * The upgradeConvert5 method is used to encode password version 5. This
	 * method gives you also the option to specify the encoding used to turn
	 * the password into bytes; if the encoding is not supported, the default
	 * encoding of the JVM is used.
	 * 
	 * @param keyStr
	 *            A string containing the extra password key value used during
	 *            the upgrade conversion.
	 * @param userpass
	 *            A string containing the clear text user login password.
	 * @param encoding
	 *            A string containing the encoding of userpass.
	 * @return A byte array containing the encoded password, or an empty array
	 *         if keyStr or userpass is null.
	 */

	public byte[] upgradeConvert5(String keyStr, String userpass,
			String encoding) {
		byte[] returnVal;

		if ((keyStr == null) || (userpass == null))
			return new byte[0];

		useDateForKey = false;
		try {
			returnVal = encryptPassword(keyStr.getBytes(),
					userpass.getBytes(encoding), new byte[] {});
		} catch (UnsupportedEncodingException uEE) {
			System.out
					.println(new StringBuffer(
							"Exception in upgradeConvert5:")
							.append(uEE)
							.toString());
			returnVal = encryptPassword(keyStr.getBytes(),
					userpass.getBytes(), new byte[] {});
		}
		return returnVal;
	}

	/**
	 * The upgradeConvert6 method converts the given data to an uppercase
	 * hexadecimal string.
	 *
	 * @param upgradeData
	 *            A byte array containing the data to convert.
	 * @return A string with two hexadecimal digits per input byte.
	 */
	public String upgradeConvert6(byte[] upgradeData) {
		return ConvertByteArrayToHexString(upgradeData);
	}
}
