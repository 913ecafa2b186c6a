package com.novell.beans.NWDir;

import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.NdsReplicaPointer;

/**
 * <P>
 * <B>Intent:</B> Abstracts the functional nature of Replica Pointer values.
 */
public class NWValueReplicaPointer extends NWValue {

    // ***********************************************************************
    // Public (class) Constants
    // ***********************************************************************

    public static final int RT_MASTER = 0;
    public static final int RT_SECONDARY = 1;
    public static final int RT_READONLY = 2;
    public static final int RT_SUBREF = 3;
    public static final int RT_COUNT = 4;

    // ***********************************************************************
    // Member Variables and Classes
    // ***********************************************************************

    private NdsReplicaPointer value;

    // ***********************************************************************
    // Constructors and Initialization
    // ***********************************************************************

    public NWValueReplicaPointer(NWDir aDirBean) {
        super(aDirBean);
        this.initialize();
    }

    public NWValueReplicaPointer(NWDir aDirBean, String serverName,
            int replicaType, int replicaNumber,
            NWValueNetAddress[] replicaAddrHint) {
        super(aDirBean);

        // A null server name returns before initialize, leaving objTypeStr and the value unset.
        if (serverName == null) {
            NWDir.showErrorMsg("serverName is null in NWValueReplicaPointer.");
            return;
        }

        this.initialize();

        // replicaAddrHint and each of its elements must be non-null, and each element's value must
        // be an NdsNetAddress for the cast.
        NdsNetAddress[] netAddrArr = new NdsNetAddress[replicaAddrHint.length];
        for (int i = 0; i < replicaAddrHint.length; i++) {
            netAddrArr[i] = (NdsNetAddress) replicaAddrHint[i].getValue();
        }

        setValue(serverName, replicaType, replicaNumber, netAddrArr);
    }

    public NWValueReplicaPointer(NWDir aDirBean, String strVal) {
        super(aDirBean);

        if (strVal == null) {
            NWDir.showErrorMsg("strVal is null in NWValueReplicaPointer.");
            return;
        }

        this.initialize();

        setValue(strVal);
    }

    public NWValueReplicaPointer(NWDir aDirBean, Object aValue) {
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

        objTypeStr = "NdsReplicaPointer";
    }

    // ***********************************************************************
    // Public Methods
    // ***********************************************************************
    public Object clone() {
        // The copy shares the same NdsReplicaPointer; an empty source gives an empty copy.
        NWValueReplicaPointer val = new NWValueReplicaPointer(dirBean);

        val.setValue(value);

        return val;
    }

    /**
     * Overloads Object.equals; an object without a value equals nothing.
     */
    public boolean equals(NWValue val) {
        if ((val instanceof NWValueReplicaPointer) && value != null
                && value.equals(((NWValueReplicaPointer) val).getValue())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a concatinated string representation for this NdsReplicaPointer.
     * <P>
     * 
     * @return a concatinated string representation for this NdsReplicaPointer.
     */
    public String toString() {
        if (value != null) {
            return (value.toString());
        }

        return "";
    }

    int getStorageSize() {
        int theSize = 0;

        NdsNetAddress[] theList = getReplicaAddressHint();

        if (theList != null) {
            for (int i = 0; i < theList.length; i++) {
                // Null entries are skipped because the string form of setValue builds hint arrays
                // whose entries are null.
                if (theList[i] != null) {
                    theSize += theList[i].getLength();
                }
            }
        }

        // Twelve plus the server name and hint lengths; server "SRV1" with one hint of length 10
        // gives 12 + 4 + 10 = 26. With no value this is 12.
        return (12 + getServerName().length() + theSize);
    }

    /**
     * Returns a string containing the Server Name for this NdsReplicaPointer.
     * <P>
     * 
     * @return a string containing the Server Name for this NdsReplicaPointer.
     */
    public String getServerName() {

        if (value != null) {
            return (value.getServerName());
        }

        return ("");
    }

    /**
     * Returns an integer representing the Replica Type for this
     * NdsReplicaPointer.
     * <P>
     * 
     * @see NWValueReplicaPointer#RT_MASTER
     * @see NWValueReplicaPointer#RT_SECONDARY
     * @see NWValueReplicaPointer#RT_READONLY
     * @see NWValueReplicaPointer#RT_SUBREF
     * @see NWValueReplicaPointer#RT_COUNT
     * @return an integer representing the Replica Type for this
     *         NdsReplicaPointer.
     */
    public int getReplicaType() {

        // With no value this reports 0, the same number as RT_MASTER.
        if (value != null) {
            return (value.getReplicaType());
        }

        return 0;
    }

    /**
     * Returns an integer representing the Replica Number for this
     * NdsReplicaPointer.
     * <P>
     * 
     * @return an integer representing the Replica Number for this
     *         NdsReplicaPointer.
     */
    public int getReplicaNumber() {

        if (value != null) {
            return (value.getReplicaNumber());
        }

        return 0;
    }

    /**
     * Returns an integer indicating the number of Replica Address Hints
     * that are
     * represented by this NdsReplicaPointer.
     * <P>
     * 
     * @return an integer indicating the number of Replica Address Hints
     *         that are
     *         represented by this NdsReplicaPointer.
     */
    public int getCount() {

        if (value != null) {
            return (value.getCount());
        }

        return 0;
    }

    /**
     * Returns an array of NdsNetAddress objects, each representing a replica
     * address for this NdsReplicaPointer.
     * <P>
     * 
     * @return an array of NdsNetAddress objects, each representing a replica
     *         address for this NdsReplicaPointer.
     */
    public NdsNetAddress[] getReplicaAddressHint() {

        if (value != null) {
            return (value.getReplicaAddressHint());
        }

        return null;
    }

    /**
     * Set the replica pointer.
     * <P>
     * 
     */
    protected void setValue(String serverName, int replicaType,
            int replicaNumber, NdsNetAddress[] raHints) {

        if (serverName == null) {
            NWDir.showErrorMsg("serverName is null in setValue.");
            return;
        }

        value = new NdsReplicaPointer(serverName, replicaType, replicaNumber,
                raHints);

        super.setValue(value);
    }

    /**
     * Sets the NdsReplicaPointer object.
     * <P>
     * 
     * @param aValue
     *            NdsReplicaPointer
     */
    protected void setValue(Object aValue) {

        // Null and any other type are ignored and the current value kept.
        if (aValue instanceof NdsReplicaPointer) {
            value = (NdsReplicaPointer) aValue;

            super.setValue(value);
        } else if (aValue instanceof String) {
            String s = (String) aValue;
            // Parses "server;type;number;count;hints", so "SRV1;1;2" gives server SRV1, type 1,
            // number 2. Missing fields keep their defaults: an empty name and 0 for the numbers.
            String serverNameStr = "";
            String replicaTypeStr = "0";
            String replicaNumberStr = "0";
            String countStr = "0";
            NdsNetAddress[] naArr = null;

            // A leading ';' at index 0 counts as no delimiter, so the whole string becomes the
            // server name.
            int idx = s.indexOf(";");

            // Replica Server Name: no syntax check
            if (idx > 0) {
                serverNameStr = s.substring(0, idx);

                // Replica Type
                int nextIdx = s.indexOf(";", idx + 1);

                if (nextIdx > 0) {
                    replicaTypeStr = s.substring(idx + 1, nextIdx);

                    // Replica Number
                    int nextIdx1 = s.indexOf(";", nextIdx + 1);

                    if (nextIdx1 > 0) {
                        replicaNumberStr = s
                                .substring(nextIdx + 1, nextIdx1);

                        // Replica Hint Count
                        int nextIdx2 = s.indexOf(";", nextIdx1 + 1);

                        if (nextIdx2 > 0) {
                            countStr = s.substring(nextIdx1 + 1, nextIdx2);

                            //
                            // Replica Hint
                            //
                            if ((countStr != null) && (countStr.length() > 0)) {
                                // The count must be a non-negative decimal integer; otherwise this
                                // throws NumberFormatException or NegativeArraySizeException. The
                                // array's entries start as null.
                                naArr = new NdsNetAddress[new Integer(countStr)
                                        .intValue()];

                                String naArrStr = s.substring(nextIdx2 + 1, s
                                        .length());

                                if ((naArrStr != null)
                                        && (naArrStr.length() > 0)) {

                                    // TODO: parsing
                                }
                            }
                        } else {
                            countStr = s.substring(nextIdx1 + 1, s.length());

                            if (countStr.length() > 0) {
                                naArr = new NdsNetAddress[new Integer(countStr)
                                        .intValue()];
                            }
                        }
                    } else {
                        replicaNumberStr = s.substring(nextIdx + 1, s
                                .length());
                    }
                } else {
                    replicaTypeStr = s.substring(idx + 1, s.length());
                }
            } else {
                serverNameStr = s;
            }

            // Without a parsed count the pointer still gets a one-element hint array holding a
            // single null.
            if (naArr == null) {
                naArr = new NdsNetAddress[1];
            }

            // Type and number text must be decimal integers, or new Integer throws
            // NumberFormatException out of this method.
            value = new NdsReplicaPointer(serverNameStr, new Integer(
                    replicaTypeStr).intValue(), new Integer(replicaNumberStr)
                    .intValue(), naArr);

            super.setValue(value);
        }
    }

    protected Object getValue() {
        return value;
    }
} // public class NWValueReplicaPointer extends NWValue
