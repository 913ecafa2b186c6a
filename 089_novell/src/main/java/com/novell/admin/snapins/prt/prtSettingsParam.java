package com.novell.admin.snapins.prt;

/**
* This class stores printer configuration data.
*/
class prtSettingsParam {
    /**
     * Sixteen slots, one per IDNT_PARAMETER_* key (0 to 15). Any other key throws
     * ArrayIndexOutOfBoundsException.
     */
    protected Object[] prtData = new Object[16];

    public prtSettingsParam() {
        // Slot 0 starts as "0". The other slots stay null, and the getters read null as "" or 0.
        prtData[0] = new String("0");
    }

    /**
    * Gets the boolean value specified by the key
    * @param dataKey   the key to return the value for
    * @return          the value for the specified key
    */
    public boolean getBooleanValue(int dataKey) {
        boolean returnValue = false;
        // Only the exact string "1" counts as true. An unset slot, "true" or "01" all read as
        // false.
        if (getStringValue(dataKey).compareTo("1") == 0) returnValue = true;
        return returnValue;
    }

    /**
    * Gets the integer value specified by the key
    * @param dataKey   the key to return the value for
    * @return          the value for the specified key
    */
    public int getIntValue(int dataKey) {
        try {
            // An unset or non-numeric value gives 0 instead of an exception, because "" also fails
            // to parse.
            return (new Integer(getStringValue(dataKey))).intValue();
        }
        catch (java.lang.NumberFormatException nfe) {
            return 0;
        }
    }

    /**
    * Gets the value specified by the key
    * @param dataKey   the key to return the value for
    * @return          the value for the specified key
    */
    public long getLongValue(int dataKey) {
        try {
            return (new Long(getStringValue(dataKey))).longValue();
        }
        catch (java.lang.NumberFormatException nfe) {
            return 0;
        }
    }

    /**
    * Gets the value specified by the key
    * @param dataKey   the key to return the value for
    * @return          the value for the specified key
    */
    public Object getObject(int dataKey) {
        return prtData[dataKey];
    }

    public String[] getStringArray(int dataKey) {

      // Throws ClassCastException unless the slot holds a String[].
      return (String[])getObject(dataKey);

    }

    /**
    * Gets the string value specified by the key
    * @param dataKey   the key to return the value for
    * @return          the value for the specified key
    */
    public String getStringValue(int dataKey) {
        String returnString = "";
        Object temp = getObject(dataKey);
        // Any stored object is read through toString, so a stored Integer 8 comes back as "8".
        returnString = (temp == null ? "" : temp.toString());
        return returnString;
    }

    /**
    * Gets the byte value specified by the key
    * @param dataKey   the key to return the value for
    * @return          the value for the specified key
    */
    public byte getbyteValue(int dataKey) {
        try {
            // The value is parsed as an int and then narrowed, so "200" reads back as -56.
            return (new Integer(getStringValue(dataKey))).byteValue ();
        }
        catch (java.lang.NumberFormatException nfe) {
            return 0;
        }
    }

    /**
    * Assigns a boolean to be stored for the specified key in the dictionary table
    * @param dataKey   the key to set for
    * @param theValue  the value to set for the specified key
    */
    public void setBoolValue(int dataKey, boolean theValue) {
        // Booleans are stored as "1" or "0" so that getBooleanValue can read them back.
        if (theValue)
            setValue(dataKey, "1");
        else
            setValue(dataKey, "0");
    }

    /**
    * Stores a string for the specified key, cut off at its first null character
    * @param dataKey   the key to set for
    * @param toTrim    the string to store
    */
    public void setCleanStringValue(int dataKey, String toTrim) {
        // Finds the first U+0000 character, so "Bob\0\0" is stored as "Bob". A null string throws
        // NullPointerException.
        int end = toTrim.indexOf(0);
        if (end >= 0) {
            toTrim = toTrim.substring(0, end);
        }
        prtData[dataKey] = toTrim;
    }
    /**
    * Assigns a long value to be stored for the specified key in the dictionary table
    * @param dataKey   the key to set for
    * @param theValue  the value to set for the specified key
    */
    public void setValue(int dataKey, long theValue) {
        // Stored as a decimal string so that the numeric getters can parse it back.
        setValue(dataKey, (new Long(theValue)).toString());
    }

    /**
    * Assigns an object to be stored for the specified key in the dictionary table
    * @param dataKey   the key to set for
    * @param theValue  the value to set for the specified key
    */
    public void setValue(int dataKey, Object theValue) {
        prtData[dataKey] = theValue;
    }

    /**
    * Assigns a string to be stored for the specified key in the dictionary table
    * @param dataKey   the key to set for
    * @param theValue  the value to set for the specified key
    */
    public void setValue(int dataKey, String theValue) {
        prtData[dataKey] = theValue;
    }

    /**
    * Assigns a boolean to be stored for the specified key in the dictionary table
    * @param dataKey   the key to set for
    * @param theValue  the value to set for the specified key
    */
    public void setValue(int dataKey, boolean theValue) {
        if (theValue)
            setValue(dataKey, "1");
        else
            setValue(dataKey, "0");
    }
}
