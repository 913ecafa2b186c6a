package com.novell.beans.NWDir;

/**
 * A syntax of the directory: its number, its name and the type of its values.
 */
public class NWSyntax implements Cloneable
{
    /** The names of the syntaxes, by number. */
    static final String[] NAMES = {
        "Unknown", "Distinguished Name", "Case Exact String", "Case Ignore String", "Printable String",
        "Numeric String", "Case Ignore List", "Boolean", "Integer", "Octet String", "Telephone Number",
        "Facsimile Telephone Number", "Net Address", "Octet List", "EMail Address", "Path",
        "Replica Pointer", "Object ACL", "Postal Address", "Timestamp", "Class Name", "Stream",
        "Counter", "Back Link", "Time", "Typed Name", "Hold", "Interval" };

    /** The types of the values of the syntaxes, by number. */
    static final String[] TYPE_NAMES = {
        "Unknown", "NdsDistinguishedName", "NdsCaseExactString", "NdsCaseIgnoreString", "NdsPrintableString",
        "NdsNumericString", "NdsCaseIgnoreList", "NdsBoolean", "NdsInteger", "NdsOctetString",
        "NdsTelephoneNumber", "NdsFAXNumber", "NdsNetAddress", "NdsOctetList", "NdsEMailAddress", "NdsPath",
        "NdsReplicaPointer", "NdsObjectACL", "NdsPostalAddress", "NdsTimestamp", "NdsClassName", "NdsStream",
        "NdsCounter", "NdsBackLink", "NdsTime", "NdsTypedName", "NdsHold", "NdsInterval" };

    private int type;

    NWSyntax(int aType)
    {
        type = ((aType >= 0) && (aType < NAMES.length)) ? aType : 0;
    }

    /**
     * @return the type of the values of the syntax numbered id ("NdsCaseIgnoreString"), or
     *         "Unknown"
     */
    public static String TypeNameFromID(int id)
    {
        return ((id >= 0) && (id < TYPE_NAMES.length)) ? TYPE_NAMES[id] : TYPE_NAMES[0];
    }

    /**
     * @return the number of the syntax
     */
    public int getType()
    {
        return type;
    }

    /**
     * @return the name of the syntax, e.g. "Case Ignore String"
     */
    public String getName()
    {
        return NAMES[type];
    }

    public Object clone()
    {
        return new NWSyntax(type);
    }

    public String toString()
    {
        return getName();
    }
}
