package com.novell.dnip.dbaccess;

/**
 * The Summary class for Zone
 */

public class SummaryZone extends SummaryObject
{
    //
    //Instance Variables
    //
    protected String domain;
    protected Integer type;

    //Constructors
    public SummaryZone(String dn, String displayName, String domain, Integer type)
    {
        super(dn, displayName);

        this.domain = domain;
        this.type = type;

        //verify data
        if( (dataValid) && (domain != null) && (type != null) )
        {
            //If we are an inaddr.arpa zone, then generate a displayName from the
            //zone name
            if (type.intValue() == 4)
               this.displayName = SummaryObject.InAddrArpaZoneNameToDisplayName(this.displayName);
            // Type value 4 rewrites an in-addr.arpa name before keying. For example,
            // 10.100.30.in-addr.arpa keys on "30.100.1", the first eight characters of the
            // rewritten name.
            key = SummaryObject.generateKey(this.displayName);
        }
        else
            dataValid = false;

    }


    //Methods to access instance variables
    public String getDomain() { return domain; }

    public Integer getType() { return type; }

}
