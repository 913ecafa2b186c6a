package com.novell.admin.snapins.prt;

/**
 * Class that represents generic prt entry.
 *
 */
class prtParam {

	// Array that stores Parameter Data.
	private Object [] EntryData = {"", "0"};

	/**
	 * Creates an instance of the PrtParam class.
	 *
	 * @param   OS Indicates which OS this param applied to
	 */
	public prtParam(int OS) {}

	/**
	 * Returns a boolean representation of an Object's value
	 * at a particular index.
	 *
	 * @param  aIndex	index to be operated on
	 * @return	boolean value at the indexed location
	 */
	public boolean getBooleanValue(int aIndex) {
		// Only the exact text "1" is true. "true", " 1" and null all give false.
		if (getStringValue(aIndex).compareTo("1") == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an int equivalent of an Object's value
	 * at a particular index.
	 *
	 * @param  aIndex	index to be operated on
	 * @return	int value at the indexed location
	 */
	public int getIntValue(int aIndex) {
		try {
			// Empty, non-numeric or out-of-range text yields 0. For example, "12" gives 12, but
			// "3000000000" gives 0.
			return Integer.valueOf(getStringValue(aIndex)).intValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Returns an long equivalent of an Object's value
	 * at a particular index.
	 *
	 * @param  aIndex	index to be operated on
	 * @return	long value at the indexed location
	 */
	public long getLongValue(int aIndex) {
		try {
			// This uses the same fallback as getIntValue, over the long range.
			return Long.valueOf(getStringValue(aIndex)).longValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Gets the Object at a particular index.
	 *
	 * @param  aIndex	index to be operated on
	 * @return	The Object at the specified index
	 */
	public Object getObject(int aIndex) {
		// Only indexes 0 and 1 exist; slot 0 starts as "" and slot 1 as "0". Any other index
		// throws ArrayIndexOutOfBoundsException.
		return EntryData[aIndex];
	}

	/**
	 * Returns the String array at a particular index.
	 *
	 * @param  aIndex	index to be operated on
	 * @return	The String array at the specified index
	 */
	public String[] getStringArray(int aIndex) {
		// This throws ClassCastException unless setValue stored a String[] at this slot.
		return (String[])EntryData[aIndex];
	}

	/**
	 * Gets the String equivalent of an Object value
	 * at a particular index.
	 *
	 * @param  aIndex	index to be operated on
	 * @return	The String value of the indexed entry
	 */
	public String getStringValue(int aIndex) {
		Object obj;

		obj = EntryData[aIndex];

		// A null reads as "", so the numeric getters give 0 and getBooleanValue gives false.
		if (obj == null) {
			return "";
		}

		return obj.toString();
	}

	/**
	 * Sets a value Object at a particular index.
	 *
	 * @param  aIndex	index to be operated on
	 * @param  aValue	The long value to be set
	 */
	public void setValue(int aIndex, long aValue) {
		// The value is stored as decimal text, so getLongValue returns it unchanged: 42 becomes
		// "42".
		setValue(aIndex, new Long(aValue).toString());
	}

	/**
	 * Sets a value at a particular index.
	 *
	 * @param  aIndex	index to be operated on
	 * @param  aValue	The Object value to be set
	 */
	public void setValue(int aIndex, Object aValue) {
		EntryData[aIndex] = aValue;
	}

	/**
	 * Sets a value at a particular index.
	 *
	 * @param  aIndex	index to be operated on
	 * @param  aValue	The String value to be set
	 */
	public void setValue(int aIndex, String aValue) {
		EntryData[aIndex] = aValue;
	}
}
