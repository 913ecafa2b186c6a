package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds one connection and the class ids of the four access point kinds. Each query's rows are
 * taken from the shared gResultSet right after reTryExecute, so queries on one instance must not
 * overlap.
 */
public class DatabaseOperator {
    
    private Connection conn;

    // Some global variables
    
    public ResultSet gResultSet;   
    
    //Default number of times re-try
    public static int TRIES = 10;
    // To hold the ucs id of the current system
    private long current_ucsid$ = -1;

    // Access point objects of the current system, one vector per access point class
    Vector lep_Vector = new Vector();
    Vector ip_Vector = new Vector();
    Vector ipx_Vector = new Vector();
    Vector dns_Vector = new Vector();

    // class_$ for access points
    int LEP_CLASS_$ = -1;
    int IP_CLASS_$  = -1;
    int IPX_CLASS_$ = -1;
    int DNS_CLASS_$ = -1;

    // PreparedStatements for Ucs system and getting AccessPoint id's
    PreparedStatement ucsName_SysID_psmnt = null;
    PreparedStatement getAccessPoint_psmnt = null;
    PreparedStatement getDNSAccessPoint_psmnt = null;

    /**
     * Returns the id$ of the first matching row, or -1 when none matches. current_ucsid$ is reset
     * to -1 first and ends up equal to the returned value.
     */
    public long ucsNamePresent(String ucsName) throws DatabaseException
    {
        // Uses the shared ucsName_SysID_psmnt field, which must be prepared beforehand. While it
        // is null, the first setString throws a NullPointerException that the loop does not catch.
        PreparedStatement psmnt = ucsName_SysID_psmnt;
        current_ucsid$ = -1;
        ResultSet rs_ = null;
        // Retries after reconnecting as long as the SQL state allows it
        while (true)
        {
            try
            {
                psmnt.setString(1, ucsName);
                reTryExecute(psmnt, "", TRIES, 2);
                rs_ = gResultSet;
                if (rs_.next() == true)
                {
                    current_ucsid$ = rs_.getLong(1);
                    tracePrint("ucsNamePresent Executed succesfully ->" +
                               current_ucsid$);
                    return rs_.getLong(1);
                }
                rs_.close();
                return -1;
            }
            catch (SQLException ex)
            {
                if(checkSQLState(ex) == false)
                {
                    throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                }
            }
            finally
            {
                if (rs_ != null)
                {
                    try
                    {
                        rs_.close();
                    }
                    catch (SQLException see)
                    {
                    }
                }
            }
            // Reached only after an SQLException that checkSQLState accepts. The loop then retries
            // on a new connection with no upper bound, while any other failure throws
            // DatabaseException.
            createConnection();
        }
    }
    
    /**
     * Looks the full name up in mw_dba.t$locktable by name. Returns the id$ of the first row or
     * -1, and current_ucsid$ ends up equal to it.
     */
    public long ucsNamePresent(String ucsName,String ctx) throws DatabaseException
    {
        PreparedStatement psmntObj = null;
        current_ucsid$ = -1;
        while(true)
        {
            long id = -1;
            try
            {
                // The "T=" marker is added only when a context is given and the name starts with
                // "cn=" in any case. For example "CN=ws1" with "org" gives "CN=ws1.T=org", and
                // "ws1" with "org" gives "ws1.org". A null context leaves the name unchanged.
                String fullName = ctx != null ? ucsName + "." + ctx : ucsName;
                if(ucsName.toLowerCase().startsWith("cn=") && ctx!=null)
                {
                    fullName = ucsName +"."+"T="+ctx;
                }
                
                String preparedQuery = "select /*+ FIRST_ROWS INDEX(l i$LockTable$Name$) CACHE(l) */ id$ from mw_dba.t$locktable l where l.name = ?";
                // Prepared on each pass so that a retry after createConnection runs on the current
                // connection. It is closed in the finally block on every pass.
                psmntObj = conn.prepareStatement(preparedQuery);

                psmntObj.setString(1,fullName);
                reTryExecute(psmntObj,preparedQuery,TRIES,2);
                
                ResultSet rsObj = gResultSet;
                if(rsObj.next() == true)
                {
                    current_ucsid$ = rsObj.getLong(1);
                    tracePrint("ucsNamePresent Executed succesfully ->"+ current_ucsid$);
                    id = rsObj.getLong(1);
                }
                
                return id;
            }
            catch( SQLException ex)
            {
                if(checkSQLState(ex) == false)
                {
                    throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                }
                
            }
            finally
            {
                // Nulling gResultSet after closing it keeps a later caller from reading this
                // closed result. A close failure that checkSQLState accepts is ignored, and the
                // value already being returned still stands.
                if(gResultSet != null)
                {
                    try
                    {
                        gResultSet.close();
                        gResultSet=null;
                    }
                    catch(SQLException ex)
                    {
                        if(checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }
                if(psmntObj != null)
                {
                    try
                    {
                        psmntObj.close();
                    }
                    catch(SQLException ex)
                    {
                        if (checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }              
            }
            createConnection();
        }       
    }
    
    /**
     * Matches on the typelessname column instead of name. Unlike the other lookups it does not
     * reset current_ucsid$, so a miss leaves the previous system's id in place.
     */
    public long ucsTypeLessNamePresent(String ucsName,String ctx) throws DatabaseException
    {
        PreparedStatement psmntObj = null;
        while(true)
        {
            long id = -1;
            try
            {
                String fullName = ctx != null ? ucsName + "." + ctx : ucsName;
                if(ucsName.toLowerCase().startsWith("cn=") && ctx!=null)
                {
                    fullName = ucsName +"."+"T="+ctx;
                }
                
                String preparedQuery = "select /*+ FIRST_ROWS INDEX(l i$LockTable$Name$) CACHE(l) */ id$ from mw_dba.t$locktable l where l.typelessname = ?";
                psmntObj = conn.prepareStatement(preparedQuery);

                psmntObj.setString(1,fullName);
                reTryExecute(psmntObj,preparedQuery,TRIES,2);
                
                ResultSet rsObj = gResultSet;
                if(rsObj.next() == true)
                {
                    current_ucsid$ = rsObj.getLong(1);
                    tracePrint("ucsNamePresent Executed succesfully ->"+ current_ucsid$);
                    id = rsObj.getLong(1);
                }
                
                return id;
            }
            catch( SQLException ex)
            {
                if(checkSQLState(ex) == false)
                {
                    throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                }
                
            }
            finally
            {
                if(gResultSet != null)
                {
                    try
                    {
                        gResultSet.close();
                        gResultSet=null;
                    }
                    catch(SQLException ex)
                    {
                        if(checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }
                if(psmntObj != null)
                {
                    try
                    {
                        psmntObj.close();
                    }
                    catch(SQLException ex)
                    {
                        if (checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }              
            }
            createConnection();
        }       
    }
    
    /**
     * Uses the same name rules as ucsNamePresent, but searches cim.unitarycomputersystem by name.
     */
    public long findUcsEntry(String ucsName,String ctx) throws DatabaseException
    {
        PreparedStatement psmntObj = null;

        current_ucsid$ = -1;
        while(true)
        {
            long id = -1;
            try
            {                
                String fullName = ctx != null ? ucsName + "." + ctx : ucsName;
                if(ucsName.toLowerCase().startsWith("cn=") && ctx!=null)
                {
                    fullName = ucsName +"."+"T="+ctx;
                }
                
                String sQuery = "select u.id$ from cim.unitarycomputersystem u where u.name = ?";
                psmntObj = conn.prepareStatement(sQuery);

                psmntObj.setString(1,fullName);
                reTryExecute(psmntObj,sQuery,TRIES,2);
                
                ResultSet rsObj = gResultSet;
                if(rsObj.next() == true)
                {
                    current_ucsid$ = rsObj.getLong(1);
                    tracePrint("ucsNamePresent Executed succesfully ->"+ current_ucsid$);
                    id = rsObj.getLong(1);
                }
                return id;
            }
            catch(SQLException ex)
            {
                if (checkSQLState(ex) == false)
                {
                    throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                }
            }
            finally
            {
                if(gResultSet != null)
                {
                    try
                    {
                        gResultSet.close();
                        gResultSet=null;
                    }
                    catch(SQLException ex)
                    {
                        if(checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }
                if(psmntObj != null)
                {
                    try{
                        psmntObj.close();
                    }
                    catch(SQLException ex)
                    {
                        if (checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }
            }
            createConnection();
        }
    }

    // Query pre-defined accesspoints tables and sets the value for
    // the class_$ for different access points
    public void setAccessPointClass_$() throws DatabaseException
    {
        LEP_CLASS_$ = getClass_$("CIM.LANENDPOINT");
        if(LEP_CLASS_$ == -1)
        {
            LEP_CLASS_$ = getClass_$("CIM_LANENDPOINT", true);
        }
        if (LEP_CLASS_$ == -1)
        {
            throw new DatabaseException("Unable to find class_$ for Lanendpoint");
        }

        IP_CLASS_$ = getClass_$("CIM.IPPROTOCOLENDPOINT");
        if(IP_CLASS_$ == -1)
        {
            IP_CLASS_$ = getClass_$("CIM_IPPROTOCOLENDPOINT", true);
        }
        if (IP_CLASS_$ == -1)
        {
            throw new DatabaseException("Unable to find class_$ for Ipprotocolendpoint");
        }
        
        IPX_CLASS_$ = getClass_$("CIM.IPXPROTOCOLENDPOINT");
        if(IPX_CLASS_$ == -1)
        {
            IPX_CLASS_$ = getClass_$("CIM_IPXPROTOCOLENDPOINT", true);
        }
        if (IPX_CLASS_$ == -1)
        {
            throw new DatabaseException("Unable to find class_$ for Ipxprotocolendpoint");
        }
        DNS_CLASS_$ = getClass_$("MANAGEWISE.DNSNAME");
        if(DNS_CLASS_$ == -1)
        {
            DNS_CLASS_$ = getClass_$("MANAGEWISE_DNSNAME", true);
        }
        if (DNS_CLASS_$ == -1)
        {
            throw new DatabaseException("Unable to find class_$ for DNSName");
        }
        
    }

    // Creates an access point object for the id and adds it to the vector
    // matching its class_$
    public void addToVector(int class_$,long id$) 
    {
        // Checks run in LEP, IP, IPX, DNS order, so if two class ids were equal the first match
        // wins. Before setAccessPointClass_$ every id is -1, so a class_$ of -1 would land in
        // lep_Vector. Unknown classes are only traced and dropped.
        if (class_$ ==LEP_CLASS_$)
        {
            lep_Vector.addElement(new LanEndPoint(id$));
            tracePrint("LEP:" + id$);
        }
        else if(class_$ ==IP_CLASS_$)
        {
            ip_Vector.addElement(new IP(id$));
            tracePrint("IP:" + id$);
        }
        else if(class_$ ==IPX_CLASS_$)
        {
            ipx_Vector.addElement(new IPX(id$));
            tracePrint("IPX:" + id$);
        }
        else if(class_$ ==DNS_CLASS_$)
        {
            dns_Vector.addElement(new DNS(id$));
            tracePrint("DNS:" + id$);
        }
        else
        {
            tracePrint("HOW CRAZY!!,This class_$ doesnt belong to any of the" +
                " common data "+class_$);
            tracePrint("LEP_CLASS_$="+LEP_CLASS_$+" IP_CLASS_$="+IP_CLASS_$+
                       " IPX_CLASS_$="+IPX_CLASS_$+" DNS_CLASS_$="+DNS_CLASS_$);
        }
    }
    // To remove all the access point objects added to vector of previous system
    // in the case of multiple systems
    public void removeAccessPointId$()
    {
        lep_Vector.removeAllElements();
        ip_Vector.removeAllElements();
        ipx_Vector.removeAllElements();
        dns_Vector.removeAllElements();
    }
    // To retrieve the access points and then the DNS names for a ucs system
    // and will call addToVector
    public void getAccessPoints(long sysId$) throws DatabaseException
    
    {
        // The DNS query binds DNS_CLASS_$, so setAccessPointClass_$ must have run first; before
        // that it binds -1. Rows accumulate in the vectors, so removeAccessPointId$ must be called
        // before moving to another system.
        boolean atleastone = false;
        long iddesig=0;
        int class_$=0;
        PreparedStatement psmnt = getAccessPoint_psmnt;
        try
        {    
            psmnt.setLong(1,sysId$);
            tracePrint("Setting the machineId to get access points->" +sysId$);
            reTryExecute(psmnt,"",TRIES, 2);
            ResultSet rs = gResultSet;                    
            while(rs.next()) 
            {
                atleastone = true;
                iddesig = rs.getLong(1);
                class_$ = rs.getInt(2);
                StorerServiceInit.tracer.out(Tracer.DEBUG10,"id$="+iddesig+" class_$="+class_$);
                addToVector(class_$,iddesig);
            }
            
            rs.close();
            gResultSet=null;
            if (atleastone == false)
            {
                tracePrint("NO HOSTED ACCESS POINTS AVAILABLE!!! ");
            }
        }
        catch (SQLException ex)
        {
            StorerServiceInit.tracer.out(ServerConstants.SUPPORT,"Exception while getting access points ",ex);
            // On failure all four vectors are cleared, dropping this system's partial results
            // before connectEx handles the exception.
            this.removeAccessPointId$();
            connectEx(psmnt,"",ex);
        }
        boolean atleastone_DNS=false;
        iddesig=0;
        PreparedStatement psmntDNS = getDNSAccessPoint_psmnt;
        try
        {
            psmntDNS.setLong(1,sysId$);
            psmntDNS.setInt(2,DNS_CLASS_$);
            reTryExecute(psmntDNS,"",TRIES,2);
            ResultSet rs = gResultSet;
            while(rs.next())
            {
                atleastone_DNS=true;
                iddesig = rs.getLong(1);
                StorerServiceInit.tracer.out(Tracer.DEBUG10,"dns_designation="+iddesig+" class_$="+DNS_CLASS_$);
                addToVector(DNS_CLASS_$,iddesig);
            }
            rs.close();
            gResultSet=null;
            if (atleastone_DNS == false)
            {
                tracePrint("DNS Name is not found for this ws");
            }
        }
        catch (SQLException ex)
        {
            this.removeAccessPointId$();
            connectEx(psmntDNS,"",ex);
        }
    }
    // To query all the data available in vector
    public void getLep () throws DatabaseException
    {
        // The LanEndPoint with id 0 is used here only to call query over the ids collected in
        // lep_Vector.
        LanEndPoint obj = new LanEndPoint(0);
        obj.query("select id$,macaddress from cim.lanendpoint where id$ ",lep_Vector);
    }
}
