package com.novell.beans.NWDir;

import com.novell.service.nds.NdsPrintableString;

/**
 * <P>
 * <B>Intent:</B> Abstracts the functional nature of NDS Printable String values.
 */
public class NWValuePrintableString extends NWValue {

    // ***********************************************************************
    // Member Variables and Classes
    // ***********************************************************************

    private NdsPrintableString value;

    // ***********************************************************************
    // Constructors and Initialization
    // ***********************************************************************

    public NWValuePrintableString(NWDir aDirBean) {
        super(aDirBean);
        this.initialize();
    }

    public NWValuePrintableString(NWDir aDirBean, String aValue) {
        super(aDirBean);

        // A null string returns before initialize, leaving objTypeStr and the value unset.
        if (aValue == null) {
            NWDir.showErrorMsg("aValue is null in NWValuePrintableString.");
            return;
        }
        this.initialize();

        setValue(aValue);
    }

    public NWValuePrintableString(NWDir aDirBean, Object aValue) {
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

        objTypeStr = "NdsPrintableString";
    }

    // ***********************************************************************
    // Public Methods
    // ***********************************************************************
    public Object clone() {
        // The copy shares the same NdsPrintableString; an empty source gives an empty copy.
        NWValuePrintableString val = new NWValuePrintableString(dirBean);

        val.setValue(value);

        return val;
    }

    /**
     * Overloads Object.equals; an object without a value equals nothing.
     */
    public boolean equals(NWValue val) {
        if ((val instanceof NWValuePrintableString) && value != null
                && value.equals(((NWValuePrintableString) val).getValue())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the printable string for this NdsPrintableString.
     * <P>
     * 
     * @return printable string for this NdsPrintableString.
     */
    public String toString() {

        if (value != null) {
            // Returns the raw printable string, which getStorageSize also measures.
            return (value.getPrintableString());
        }

        return "";
    }

    int getStorageSize() {
        // Length of the raw string, so 0 when no value is set.
        return (toString().length());
    }

    /**
     * Sets the NdsPrintableString object<BR>
     * 
     * @param aValue
     *            a NdsPrintableString object or a String
     */
    protected void setValue(Object aValue) {

        // Null and any other type are ignored and the current value kept.
        if (aValue instanceof NdsPrintableString) {
            value = (NdsPrintableString) aValue;

            super.setValue(value);
        } else if (aValue instanceof String) {
            String s = (String) aValue;

            try {
                value = new NdsPrintableString(s);

                super.setValue(value);
            } catch (Exception e) {
                NWDir.showErrorMsg("Invalid printable string in NWValuePrintableString: " + e.getMessage());
            }
        }
    }

    protected Object getValue() {
        return value;
    }
} // public class NWValuePrintableString extends NWValue
