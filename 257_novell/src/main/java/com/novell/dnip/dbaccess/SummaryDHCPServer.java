/*
 * Summarizes a DHCP server for sorted display, keyed on its display name and carrying version, NCP
 * server DN and IP addresses. Both constructors run through the five-argument one, which does the
 * validation.
 */
package com.novell.dnip.dbaccess;

/**
 * The Summary class for DHCPServer
 */

public class SummaryDHCPServer extends SummaryObject
{
    //
    //Instance Variables
    //
    protected Integer version;                          //version of the server
    protected String server;                            //DN of the NCP Server
    protected InternetAddress[] srvrIPAddrs;            //IP addresses of the server

    //
    //Constructors
    //
    public SummaryDHCPServer(String dn,
                              String displaysName,
                              Integer version,
                              InternetAddress[] srvrIPAddrs
                           )
    {
        // Passes a null server, so a summary built this way always ends with the valid flag false.
        this(dn, displaysName, version, null, srvrIPAddrs);
    }

    public SummaryDHCPServer(String dn,
                              String displaysName,
                              Integer version,
                              String server,
                              InternetAddress[] srvrIPAddrs
                           )
    {
        // Clears dataValid for a null DN or name; the key built below packs up to eight
        // upper-cased name characters, first character highest.
        super(dn, displaysName);

        this.version = version;
        this.server = server;
        // Not checked by the validation, so a valid summary may still hold null here.
        this.srvrIPAddrs = srvrIPAddrs;

        //verify data
        if( (dataValid != true) || (version == null) || (server == null) )
            dataValid = false;
        else
            key = SummaryObject.generateKey(displaysName);
    }


    //
    //Methods to access instance variables
    //
    public Integer getVersion()
    {
        return version;
    }

    public String getNCPServer()
    {
        return server;
    }

    /**
     * Overrides the base accessor, which returns null.
     */
    public InternetAddress[] getSrvrIPAddr()
    {
        return srvrIPAddrs;
    }
}
