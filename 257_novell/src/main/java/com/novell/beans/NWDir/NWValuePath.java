package com.novell.beans.NWDir;

import com.novell.service.nds.NdsPath;

/**
 * <P><B>Intent:</B> Abstracts the functional nature of NDS Path values.
 */
public class NWValuePath extends NWValue {

    // ***********************************************************************
    // Public (class) Constants
    // ***********************************************************************

    public static final int DS_DOS = 0;
    public static final int DS_MACINTOSH = 1;
    public static final int DS_UNIX = 2;
    public static final int DS_FTAM = 3;
    public static final int DS_OS2 = 4;

    // ***********************************************************************
    // Member Variables and Classes
    // ***********************************************************************

    private NdsPath value;

    // ***********************************************************************
    // Constructors and Initialization
    // ***********************************************************************

    public NWValuePath(NWDir aDirBean) {
        super(aDirBean);
        this.initialize();
    }

    public NWValuePath(NWDir aDirBean, String volName, String path, long nsType) {
        super(aDirBean);

        // A null volume name or path returns before initialize, leaving objTypeStr and the value
        // unset.
        if (volName == null) {
            NWDir.showErrorMsg("volName is null in NWValuePath.");
            return;
        }

        if (path == null) {
            NWDir.showErrorMsg("path is null in NWValuePath.");
            return;
        }

        this.initialize();

        setValue(volName, path, nsType);
    }

    public NWValuePath(NWDir aDirBean, String strVal) {
        super(aDirBean);

        if (strVal == null) {
            NWDir.showErrorMsg("strVal is null in NWValuePath.");
            return;
        }

        this.initialize();

        setValue(strVal);
    }

    public NWValuePath(NWDir aDirBean, Object aValue) {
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

        objTypeStr = "NdsPath";
    }

    // ***********************************************************************
    // Public Methods
    // ***********************************************************************
    public Object clone() {
        // The copy shares the same NdsPath object; with no value set, setValue ignores null and
        // the copy stays empty.
        NWValuePath val = new NWValuePath(dirBean);

        val.setValue(value);

        return val;
    }

    /**
     * Overloads rather than overrides Object.equals. Only another NWValuePath can match, and an
     * object without a value equals nothing.
     */
    public boolean equals(NWValue val) {
        if ((val instanceof NWValuePath) && value != null && value.equals(((NWValuePath) val)
                .getValue())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a concatenated string representation for this NdsPath
     * <P>
     * 
     * @return a concatenated string representation for this NdsPath
     */
    public String toString() {
        if (value != null) {
            return (value.toString());
        }

        return "";
    }

    int getStorageSize() {
        // Four plus both string lengths; volume "SYS" with path "PUBLIC" gives 4 + 3 + 6 = 13.
        // With no value both strings are empty, giving 4.
        return 4 + getVolumeName().length() + getPath().length();
    }

    /**
     * Returns a value indicating the type of this NdsPath.
     * <P>
     * 
     * @return a value indicating the type of this NdsPath
     */
    public long getNameSpaceType() {

        // With no value this reports 0, the same number as DS_DOS.
        if (value != null) {
            return (value.getNameSpaceType());
        } else {
            return ((long) 0);
        }
    }

    /**
     * Returns a string containing the volume name of this NdsPath.
     * <P>
     * 
     * @return a string containing the volume name of this NdsPath
     */
    public String getVolumeName() {

        if (value != null) {
            return (value.getVolumeName());
        }

        return "";
    }

    /**
     * Returns a string containing the directory path of this NdsPath.
     * <P>
     * 
     * @return a string containing the directory path of this NdsPath
     */
    public String getPath() {

        if (value != null) {
            return (value.getPath());
        }

        return "";
    }

    /**
     * Sets the attributes of an NdsPath.<BR>
     * <P>
     * 
     * @param volName
     *            a string containing the volume name
     * @param path
     *            a string containing the directory path
     * @param nsType
     *            a value representing the name space type.
     */
    protected void setValue(String volName, String path, long nsType) {

        if (volName == null) {
            NWDir.showErrorMsg("volName is null in setValue.");
            return;
        }

        if (path == null) {
            NWDir.showErrorMsg("path is null in setValue.");
            return;
        }

        // NdsPath takes the type first, unlike this method's argument order.
        value = new NdsPath(nsType, volName, path);

        super.setValue(value);
    }

    /**
     * Sets the NdsPath object.<BR>
     * If the parameter is not of type NdsPath, it checks for the delimiter ";"
     * If the delimiter exists, it is parsed to get values for NdsPath.
     * Delimiter must be in the correct order.
     * <P>
     * 
     * @param aValue
     *            NdsPath value
     */
    protected void setValue(Object aValue) {
        // Null and any other type are ignored and the current value kept.
        if (aValue instanceof NdsPath) {
            value = (NdsPath) aValue;

            super.setValue(value);
        } else if (aValue instanceof String) {
            // Parses "type;volume;path", so "0;SYS;PUBLIC" gives type 0, volume SYS, path PUBLIC.
            // Missing fields default to type 0 and empty strings.
            String s = (String) aValue;
            String typeStr = "0";
            String volNameStr = "";
            String pathStr = "";

            int idx = s.indexOf(";");

            // A leading ';' at index 0 counts as no delimiter, so the whole string becomes the
            // type.
            if (idx > 0) {
                typeStr = s.substring(0, idx);

                int nextIdx = s.indexOf(";", idx + 1);

                if (nextIdx > 0) {
                    volNameStr = s.substring(idx + 1, nextIdx);
                    // Everything after the second ';' is the path, so any further semicolons stay
                    // in it.
                    pathStr = s.substring(nextIdx + 1, s.length());
                } else {
                    volNameStr = s.substring(idx + 1, s.length());
                }
            } else {
                typeStr = s;
            }

            // The type text must be a decimal integer, or new Integer throws NumberFormatException
            // out of this method.
            value = new NdsPath(new Integer(typeStr).intValue(), volNameStr,
                    pathStr);

            super.setValue(value);
        }
    }

    protected Object getValue() {
        return value;
    }
} // public class NWValuePath extends NWValue
