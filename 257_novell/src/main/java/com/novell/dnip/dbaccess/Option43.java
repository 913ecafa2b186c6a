package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

/**
 * Implements an Option43 data object made of a key and its data,
 * each held as a ByteArray.
 */
public class Option43 implements DataObject {
	private byte[] data;
	private String dataStr;
	private ByteArray key;
	private ByteArray optData;

	protected Option43() {
		initialize();
	}

	public Option43(byte[] data) {
		initialize(data);
	}

	public Option43(String data) {
		initialize(data);
	}

	public Option43(ByteArray key, ByteArray data) {
		this.data = null;
		this.dataStr = null;
		this.key = key;
		this.optData = data;
	}

	/**
	 * This method initializes the data to null values.
	 */
	public void initialize() {
		data = null;
		dataStr = null;
		key = null;
		optData = null;
	}

	/**
	 * This method initializes the object from its byte array form.
	 * @param initData 				The byte array holding the key size, key and data.
	 */
	public void initialize(byte[] initData) {
		int dataLength, tempSize, readData;
		byte[] keyBytes, dataBytes;
		ByteArrayInputStream tempStream;

		data = initData;
		dataStr = null;
		key = null;
		optData = null;
		
		/*
		initData will be the byte array in this format:
			key size			1 byte
			key 
			data
		*/

		tempStream = new ByteArrayInputStream(data);
		dataLength = data.length;
		readData = tempStream.read();
		if (readData != -1)
		{
			// Example: 10 bytes with key size 3 leave 10 - (3 + 1) = 6 data bytes.
			tempSize = dataLength - (readData + 1);
			keyBytes = new byte[readData];
			dataBytes = new byte[tempSize];			
			if (tempStream.read(keyBytes, 0, keyBytes.length) == -1) {
				return;
			}
			if (tempStream.read(dataBytes, 0, dataBytes.length) == -1) {
				return;
			}
			key = new ByteArray(keyBytes);
			optData = new ByteArray(dataBytes);

		}
		data = null;
	}

	/**
	 * This method initializes the object from a string.
	 * @param initData 				A comma-separated string of the key and the data
	 */
	public void initialize(String initData)
		throws NumberFormatException {
		StringTokenizer tokens;

		data = null;
		dataStr = null;
		key = null;
		optData = null;

		// StringTokenizer merges consecutive commas, so "a,,b" still counts as two tokens.
		tokens = new StringTokenizer(initData, ",");
		/*
		There must be only two token:  The key string and data string
		*/
		if (tokens.countTokens() != 2)
			throw new NumberFormatException("initialize : " + initData);

		if (tokens.hasMoreTokens() == false)
			return;
		key = new ByteArray(tokens.nextToken(), null);
		optData = new ByteArray(tokens.nextToken(), null);
	}

	/**
	 * This method returns the string value for this option
	 *
	 * @return A String representation of data object.
	 */
	public String toString() {
		StringBuffer tempString;

		// Returns null when key or data is missing. The delimiters are cleared on the held key and
		// data objects, which may be shared with the caller.
		if ((dataStr == null) && (key != null) && (optData != null)) {
			tempString = new StringBuffer();
			
			key.setDelimiter(null);
			optData.setDelimiter(null);
			tempString.append(key.toString());
			tempString.append(" , ");
			tempString.append(optData.toString());			
			dataStr = tempString.toString();
		}
		return dataStr;
	}

	/**
	 * Returns a byte array representation of the data object.
	 * The map is in this format:<br>
	 * <blockquote>
	 * Key size					1 byte<br>
	 * Key<br>
	 * Data
	 * </blockquote>
	 *
	 * @return A byte array value of data object.
	 */
	public byte[] getByteArray() {
		ByteArrayOutputStream tempOut;
		byte[] keyBytes, dataBytes;
		
		// Returns null when key or data is missing. The key length takes one byte and there is no
		// length byte for the data.
		if ((data == null) && (key != null) && (optData != null)) {
			tempOut = new ByteArrayOutputStream();
			keyBytes = key.getByteArray();
			tempOut.write(keyBytes.length);		
			tempOut.write(keyBytes, 0, keyBytes.length);		
			dataBytes = optData.getByteArray();
			tempOut.write(dataBytes, 0, dataBytes.length);		
			data = tempOut.toByteArray();
		}
		return data;
	}

	public ByteArray getKey() {
		return key;
	}
	
	public ByteArray getData() {
		return optData;
	}
}
