/*
 * Holds a summary of an address range for sorted display, ordered by its start address. The
 * constructor marks it invalid, leaving the key at 0, if the DN, name, range type or either
 * endpoint is null.
 */
package com.novell.dnip.dbaccess;

/**
 *Summary class to represent an address range (start and end IP)
 */
public class SummaryAddressRange extends SummaryObject
{
    //
    //Instance Variables
    //
    protected Integer rangeType;
    /**
     * Read directly by SummaryObject.generateKey(SummaryObject) to key a range summary.
     */
    protected InternetAddress startAddr;
    protected InternetAddress endAddr;

    //
    //Constructors
    //
    //constructor
    public SummaryAddressRange(String dn
                                    , String displaysName
                                    , Integer rangeType
                                    , InternetAddress startAddr
                                    , InternetAddress endAddr
                                )
    {
        super(dn, displaysName);
        this.rangeType = rangeType;
        this.startAddr = startAddr;
        this.endAddr = endAddr;

        // An IPv4 start address gives its numeric IP as the key; any other address type gives 0,
        // so such ranges then order by display name alone.
        if( (dataValid) && (rangeType != null) && (startAddr != null) && (endAddr != null) )
            key = SummaryObject.generateKey(startAddr);
        else
            dataValid = false;
    }

    //
    //Public Methods
    //
    public Integer getRangeType()
    {
        return rangeType;
    }

    public InternetAddress getStartAddr()
    {
        return startAddr;
    }

    public InternetAddress getEndAddr()
    {
        return endAddr;
    }
}
