package com.novell.dnip.dbaccess;

/**
 *Summary class to represent an individual IP address
 */
public class SummaryIPAddress  extends SummaryObject
{
    //
    //Instance Variables
    //
    protected InternetAddress addr;

    //
    //Constructors
    //
    //constructor
    public SummaryIPAddress(String dn
                                    ,String displaysName
                                    ,InternetAddress addr
                           )
    {
        super(dn, displaysName);

        this.addr = addr;

        // The key is the address itself. An address other than IPv4 keys as 0, so it orders by
        // display name alone.
        if( (dataValid) && (addr != null) )
            key = SummaryObject.generateKey(addr);
        else
            dataValid = false;
    }


    //
    //Public Methods
    //

    public InternetAddress getIPAddr()   {  return addr;   }

}
