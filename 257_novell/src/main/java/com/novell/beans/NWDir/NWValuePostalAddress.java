package com.novell.beans.NWDir;

import com.novell.service.nds.NdsPostalAddress;

import java.util.StringTokenizer;

/**
 * <P>
 * <B>Intent:</B> Abstracts the functional nature of NDS Postal Address values.
 */
public class NWValuePostalAddress extends NWValue {

    // ***********************************************************************
    // Member Variables and Classes
    // ***********************************************************************

    private NdsPostalAddress value;

    // ***********************************************************************
    // Constructors and Initialization
    // ***********************************************************************

    public NWValuePostalAddress(NWDir aDirBean) {
        super(aDirBean);
        this.initialize();
    }

    public NWValuePostalAddress(NWDir aDirBean, String[] pAddr) {
        super(aDirBean);
        this.initialize();
        setValue(pAddr);
    }

    public NWValuePostalAddress(NWDir aDirBean, String strVal) {
        super(aDirBean);

        // A null string returns before initialize, leaving objTypeStr and the value unset.
        if (strVal == null) {
            NWDir.showErrorMsg("strVal is null in NWValuePostalAddress.");
            return;
        }
        this.initialize();

        setValue(strVal);
    }

    public NWValuePostalAddress(NWDir aDirBean, Object aValue) {
        super(aDirBean);

        this.initialize();

        setValue(aValue);
    }

    /**
     * Initializes local attributes for this class.
     * 
     * @see NWDir
     */
    public void initialize() {

        objTypeStr = "NdsPostalAddress";
    }

    // ***********************************************************************
    // Public Methods
    // ***********************************************************************
    public Object clone() {
        // The copy shares the same NdsPostalAddress; an empty source gives an empty copy.
        NWValuePostalAddress val = new NWValuePostalAddress(dirBean);

        val.setValue(value);

        return val;
    }

    /**
     * Overloads Object.equals; an object without a value equals nothing.
     */
    public boolean equals(NWValue val) {
        if ((val instanceof NWValuePostalAddress) && value != null
                && value.equals(((NWValuePostalAddress) val).getValue())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a concatinated string representation for this NdsPostalAddress.
     * <P>
     * 
     * @return a concatinated string representation for this NdsPostalAddress.
     */
    public String toString() {

        if (value != null) {
            return (value.toString());
        }

        return "";
    }

    /**
     * Sum of the line lengths. Padded empty lines add 0 and no value gives 0, but every line must
     * be non-null.
     */
    int getStorageSize() {
        int theSize = 0;

        String[] theList = getPostalAddress();

        if (theList != null) {
            for (int i = 0; i < theList.length; i++) {
                theSize += theList[i].length();
            }

            return theSize;
        }

        return theSize;
    }

    /**
     * Returns postal address in an array of up to six lines.
     * <P>
     * 
     * @return postal address in an array of up to six lines.
     */
    public String[] getPostalAddress() {

        if (value != null) {
            return (value.getPostalAddress());
        }

        return null;
    }

    /**
     * Sets the NdsPostalAddress object.<BR>
     * <P>
     * 
     * @param pAddr
     *            an array of strings
     */
    protected void setValue(String[] pAddr) {

        // A null or empty array shows an error and keeps the current value.
        if ((pAddr == null) || (pAddr.length == 0)) {
            NWDir.showErrorMsg("String array is invalid in "
                    + "NWValuePostalAddress.setValue.");
            return;
        }

        String[] newArr = pAddr;

        // Pad shorter addresses to six lines with empty strings
        if (newArr.length < 6) {
            // {"1 Main St", "Town"} becomes those two lines followed by four empty strings. Arrays
            // of six or more lines are passed on as the same array.
            newArr = new String[6];
            for (int i = 0; i < 6; i++) {
                if (i < pAddr.length) {
                    newArr[i] = pAddr[i];
                } else {
                    newArr[i] = "";
                }
            }
        }

        try {
            value = new NdsPostalAddress(newArr);

            super.setValue(value);
        } catch (Exception e) {
            NWDir.showErrorMsg("Invalid postal address in "
                    + "NWValuePostalAddress.setValue: " + e.getMessage());
        }
    }

    /**
     * Sets the NdsPostalAddress object.<BR>
     * If the parameter is not NdsPostalAddress, it splits the string
     * at the delimiter ";" into the address lines.
     * <P>
     * 
     * @param aValue
     *            NdsPostalAddress
     */
    protected void setValue(Object aValue) {

        if (aValue instanceof NdsPostalAddress) {
            value = (NdsPostalAddress) aValue;

            super.setValue(value);
        } else if (aValue instanceof String) {
            String s = (String) aValue;
            // StringTokenizer drops empty fields, so "A;;B" yields two lines, not three, and a
            // string of only ';' yields none.
            StringTokenizer st = new StringTokenizer(s, ";");

            int totalTokens = st.countTokens();
            if (totalTokens > 0) {
                String sArr[] = new String[totalTokens];

                int i = 0;
                while (st.hasMoreTokens()) {
                    sArr[i++] = st.nextToken();
                }

                setValue(sArr);
            } else {
                // No tokens means an empty or all-';' string; the current value is kept.
                NWDir.showErrorMsg("Invalid String value in NWValuePostalAddress.setValue.");
                return;
            }
        }
    }

    protected Object getValue() {
        return value;
    }
} // public class NWValuePostalAddress extends NWValue
