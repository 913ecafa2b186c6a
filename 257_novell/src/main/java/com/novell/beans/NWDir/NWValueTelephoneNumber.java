package com.novell.beans.NWDir;

import com.novell.service.nds.NdsTelephoneNumber;

/**
 * <P>
 * <B>Intent:</B> Abstracts the functional nature of NDS Telphone Number values.
 */
public class NWValueTelephoneNumber extends NWValue {

    // ***********************************************************************
    // Member Variables and Classes
    // ***********************************************************************

    private NdsTelephoneNumber value;

    // ***********************************************************************
    // Constructors and Initialization
    // ***********************************************************************

    public NWValueTelephoneNumber(NWDir aDirBean) {
        super(aDirBean);
        this.initialize();
    }

    public NWValueTelephoneNumber(NWDir aDirBean, String aTelephoneNumber) {
        super(aDirBean);

        // A null number returns before initialize, leaving objTypeStr and the value unset.
        if (aTelephoneNumber == null) {
            NWDir
                    .showErrorMsg("aTelephoneNumber is null in "
                            + "NWValueTelephoneNumber.");
            return;
        }
        this.initialize();

        setValue(aTelephoneNumber);
    }

    public NWValueTelephoneNumber(NWDir aDirBean, Object aValue) {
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

        objTypeStr = "NdsTelephoneNumber";
    }

    // ***********************************************************************
    // Public Methods
    // ***********************************************************************
    public Object clone() {
        // The copy shares the same NdsTelephoneNumber; an empty source gives an empty copy.
        NWValueTelephoneNumber val = new NWValueTelephoneNumber(dirBean);

        val.setValue(value);

        return val;
    }

    /**
     * Overloads Object.equals; an object without a value equals nothing.
     */
    public boolean equals(NWValue val) {
        if ((val instanceof NWValueTelephoneNumber) && value != null
                && value.equals(((NWValueTelephoneNumber) val).getValue())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a string representation of the telephone number.
     * <P>
     * 
     * @return a string representation of the telephone number.
     */
    public String toString() {
        if (value != null) {
            // Returns the raw number text, which getStorageSize also measures, so the size is 0
            // when no value is set.
            return (value.getTelephoneNumber());
        }

        return "";
    }

    int getStorageSize() {
        return (toString().length());
    }

    /**
     * Sets the NdsTelephoneNumber object<BR>
     * <P>
     * 
     * @param aValue
     *            NdsTelephoneNumber or String
     */
    protected void setValue(Object aValue) {

        // Null and any other type are ignored and the current value kept.
        if (aValue instanceof NdsTelephoneNumber) {
            value = (NdsTelephoneNumber) aValue;

            super.setValue(value);
        } else if (aValue instanceof String) {
            String s = (String) aValue;

            try {
                value = new NdsTelephoneNumber(s);

                super.setValue(value);
            } catch (Exception e) {
                NWDir.showErrorMsg("Invalid telephone number in "
                        + "NWValueTelephoneNumber: " + e.getMessage());
            }
        }
    }

    protected Object getValue() {
        return value;
    }
} // public class NWValueTelephoneNumber extends NWValue
