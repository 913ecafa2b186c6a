package com.novell.application.install.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class NISByteArrayOutputStream extends ByteArrayOutputStream {

	private String encoding = null;
	private int byteOrder;

	private int defaultByteOrder = INTEL_BYTE_ORDER;
	private String defaultEncoding = null;

	private final static int STRING_LEN_SIZE = 2;

	/**
	 * Used when buffer size should be default and byte order should be Intel.
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public NISByteArrayOutputStream() {
		encoding = defaultEncoding;
		byteOrder = defaultByteOrder;
	}

	/**
	 * Used when buffer size should be default in length. The byteOrder parameter allows the user to specify the byteOrder of integer and short values being put into the stream.
	 * 
	 * @param byteOrder
	 *            The byte order to use in setting multibyte data types. INTEL_BYTE_ORDER and JAVA_BYTE_ORDER are the values that can be specified.
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public NISByteArrayOutputStream(int byteOrder) {
		encoding = defaultEncoding;

		if ((byteOrder == INTEL_BYTE_ORDER) || (byteOrder == JAVA_BYTE_ORDER))
			this.byteOrder = byteOrder;
		else
			this.byteOrder = defaultByteOrder;
	}

	/**
	 * Used when buffer size should be default in length. The encoding parameter allows the user to specify the string encoding to use in strings being put into the stream.
	 * 
	 * @param encoding
	 *            The string encoding to use, such as "UTF-16"
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public NISByteArrayOutputStream(String encoding) {
		this.encoding = encoding;
		byteOrder = defaultByteOrder;
	}

	/**
	 * Used when buffer size should be default in length. The encoding parameter allows the user to specify the string encoding to use in strings being put into the stream. The byteOrder parameter allows the user to specify the byte order of integer and short values.
	 * 
	 * @param encoding
	 *            The string encoding to use, such as "UTF-16"
	 * @param byteOrder
	 *            The byte order to use in setting multibyte data types. INTEL_BYTE_ORDER and JAVA_BYTE_ORDER are the values that can be specified.
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public NISByteArrayOutputStream(String encoding, int byteOrder) {
		this.encoding = encoding;
		if ((byteOrder == INTEL_BYTE_ORDER) || (byteOrder == JAVA_BYTE_ORDER))
			this.byteOrder = byteOrder;
		else
			this.byteOrder = defaultByteOrder;
	}

	/**
	 * The encoding parameter allows the user to specify the string encoding to use in strings being put into the stream. The size parameter allows the user to specify the length of the byte array inside the output stream.
	 * 
	 * @param encoding
	 *            The string encoding to use, such as "UTF-16"
	 * @param byteOrder
	 *            The byte order to use in setting multibyte data types. INTEL_BYTE_ORDER and JAVA_BYTE_ORDER are the values that can be specified.
	 * @param size
	 *            The size of the initial internal byte[].
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public NISByteArrayOutputStream(String encoding, int byteOrder, int size) {
		super(size);
		this.encoding = encoding;
		if ((byteOrder == INTEL_BYTE_ORDER) || (byteOrder == JAVA_BYTE_ORDER))
			this.byteOrder = byteOrder;
		else
			this.byteOrder = defaultByteOrder;
	}

	/**
	 * Writes a single byte to the stream.
	 * 
	 * @param b
	 *            The byte value to be put in the stream.
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public void putByte(byte b) {

		write(b);
	}

	/**
	 * Writes a 4 byte integer to the stream in the configured byte order.
	 * 
	 * @param value
	 *            The integer value to be put in the stream.
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public void putInt(int value) {

		byte[] byteValue = setByteOrder(value, 4);

		write(byteValue, 0, byteValue.length);
	}

	/**
	 * Writes a 2 byte short to the stream in the configured byte order.
	 * 
	 * @param value
	 *            The short value to be put in the stream.
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public void putShort(short value) {

		byte[] byteValue = setByteOrder(value, 2);

		write(byteValue, 0, byteValue.length);
	}

	/**
	 * Writes a 2 byte length, the encoded string bytes and a 2 byte null terminator to the stream.
	 * 
	 * @param s
	 *            The string to be written.
	 * 
	 * @exception UnsupportedEncodingException
	 **/
	public void putString(String s) throws UnsupportedEncodingException {

		byte[] stringValue;

		if (encoding != null) {
			stringValue = s.getBytes(encoding);
		} else {
			stringValue = s.getBytes();
		}

		byte[] lengthValue = setByteOrder(stringValue.length, STRING_LEN_SIZE);

		write(lengthValue, 0, lengthValue.length);
		write(stringValue, 0, stringValue.length);

		// write the null terminator
		lengthValue[0] = 0;
		lengthValue[1] = 0;
		write(lengthValue, 0, lengthValue.length);
	}

	/**
	 * Writes a server path the way putString writes a string.
	 **/
	public void putPathString(String s) throws UnsupportedEncodingException {
		putString(s);
	}

	private byte[] setByteOrder(long value, int shortOrLong) {

		// build a byte array of the desired length to use
		byte[] temp = new byte[shortOrLong];

		if (byteOrder == INTEL_BYTE_ORDER) {
			for (int i = 0; i < shortOrLong; i++) {
				temp[i] = (byte) ((value & (255 << (i * 8))) >> (i * 8));
			}
		} else {
			for (int i = 0; i < shortOrLong; i++) {
				temp[i] = (byte) ((value & (255 << ((shortOrLong - 1 - i) * 8))) >> ((shortOrLong - 1 - i) * 8));
			}
		}

		return temp;
	}

	/**
	 * The byte order to use in setting multibyte data types.
	 * 
	 * <OL>
	 * <LI> INTEL_BYTE_ORDER. The default value of 1 set by defaultByteOrder. Requests that the byte order follow the Intel approach for byte ordering: Example 0x12345678 = 78 56 34 12.
	 * <LI> JAVA_BYTE_ORDER. Follows the normal Java approach: 0x12345678 = 12 34 56 78.
	 * </OL>
	 * 
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public final static int INTEL_BYTE_ORDER = 1;

	/** The byte order to use in setting multibyte data types.
	 * 
	 * <OL>
	 * <LI> INTEL_BYTE_ORDER. The default value of 1 set by defaultByteOrder. Requests that the byte order follow the Intel approach for byte ordering: Example 0x12345678 = 78 56 34 12.
	 * <LI> JAVA_BYTE_ORDER. Follows the normal Java approach: 0x12345678 = 12 34 56 78.
	 * </OL>
	 * 
	 * 
	 * @see java.io.ByteArrayOutputStream
	 **/
	public final static int JAVA_BYTE_ORDER = 2;

}
