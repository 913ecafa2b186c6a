/*
 * Summarizes a subnet for sorted display, ordered by its subnet address. The summary is marked
 * invalid, keeping key 0, if the DN, name, type, address or mask is null.
 */
package com.novell.dnip.dbaccess;

/**
 *Summary class to represent an subnet
 */
public class SummarySubnet extends SummaryObject
{
    //Instance Variables
    protected Integer subnetType;
    /**
     * Read directly by SummaryObject.generateKey(SummaryObject) to key subnet summaries.
     */
    protected InternetAddress subnetAddr;
    protected InternetAddress subnetMask;

    //Constructors
    public SummarySubnet(String dn
                                    , String displaysName
                                    , InternetAddress subnetAddr
                                    , InternetAddress subnetMask
                                    , Integer type
                                )
    {
        super(dn, displaysName);
        this.subnetType = type;
        this.subnetAddr = subnetAddr;
        this.subnetMask = subnetMask;

        // An IPv4 address gives its numeric IP as the key; other address types give 0.
        if( (dataValid) && (type != null) && (subnetAddr != null) && (subnetMask != null) )
            key = SummaryObject.generateKey(subnetAddr);
        else
            dataValid = false;
    }

    //Public Methods
    public Integer getSubnetType() {    return subnetType; }

    public InternetAddress getSubnetAddr() { return subnetAddr; }

    public InternetAddress getSubnetMask() { return subnetMask; }
}
