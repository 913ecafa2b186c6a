package com.novell.dnip.dbaccess;

/**
 * The Summary class for DNSServer
 */

public class SummaryDNSServer extends SummaryObject
{
    //
    //Instance Variables
    //
    protected String server;                            //DN of the NCP Server
    protected InternetAddress[] srvrIPAddrs;            //IP addresses of the server
    protected String[] srvrDNSNames;                    //DNS Name addresses of the server

    //
    //Constructors
    //
    public SummaryDNSServer(String dn,
                              String displaysName,
                              String server,
                              String[] srvrDNSNames,                              
                              InternetAddress[] srvrIPAddrs
                           )
    {
        // Valid with dn, name and server DN alone; the IP addresses and DNS names may be null. The
        // key comes from the display name.
        super(dn, displaysName);

        this.server = server;
        this.srvrIPAddrs = srvrIPAddrs;
        this.srvrDNSNames = srvrDNSNames;

        //verify data
        if( (dataValid != true) || (server == null) )
            dataValid = false;
        else
            key = SummaryObject.generateKey(displaysName);
    }


    //
    //Methods to access instance variables
    //
    public String getNCPServer()
    {
        return server;
    }
    public InternetAddress[] getSrvrIPAddr()
    {
        return srvrIPAddrs;
    }

    public String[] getSrvrDNSNames()
    {
        return srvrDNSNames;
    }

    /**
     * Replaces the names only; validity and key are unchanged.
     */
    public void setSrvrDNSNames(String[] srvrDNSNames)
    {
		   this.srvrDNSNames = srvrDNSNames;    
    }	
}
