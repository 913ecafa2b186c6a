package com.novell.zenworks.desktop.inventory.storer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DatabaseOperator {
  
    private Connection conn;
    private StringBuffer midStringBuf=new StringBuffer();
    public ResultSet gResultSet;
    /**
     * This is the retry count passed to reTryExecute by every lookup. It is static and not final,
     * so changing it affects all instances.
     */
    public static int TRIES = 10;  
    /**
     * This stays -1 until workstationPresent finds a workstation.
     */
    private long current_ucsid$=-1;  
    /**
     * This is read once per instance from MainThread.testprops. Any value other than "true" turns
     * tracing off.
     */
    public final boolean TRACE=(MainThread.testprops.get("trace")!=null && ( MainThread.testprops.get("trace").equals("true"))?true:false);
    java.util.Vector lep_Vector=new java.util.Vector();
    java.util.Vector ip_Vector=new java.util.Vector();
    java.util.Vector ipx_Vector=new java.util.Vector();
    java.util.Vector dns_Vector=new java.util.Vector();
    abstract class AccessPoint
    {
        public long id$;
        public int state;
        public AccessPoint(long key)
		{
			this.id$=key;
		}
		/**
		 * This overloads equals rather than overriding equals(Object). Subclasses call it to
		 * compare id$.
		 */
		public boolean equals(long key)
		{
			return id$==key;
		}
		public void print()
		{
			System.out.println(toString());
		}
		public String toString()
		{
			return ""+id$;
		}
		/* Builds "<prefix> = id" for one element or "<prefix>in (id,...)" for several */
		public String getAccessSQL(String prefix,java.util.Vector v) 
		{
			// The shared buffer is reset on every call, so each result is returned as a new String
			// before the buffer is reused.
			midStringBuf.setLength(0);
			if(v.size()>0)
			{
				midStringBuf.append(prefix);
				if(v.size()==1)
				{
					Object obj =v.elementAt(0);
					if(obj instanceof Long)
					{
						Long l=(Long)obj;
						midStringBuf.append((" = "+l.longValue()));
					}
					else if(obj instanceof AccessPoint)
					{
						AccessPoint tAp=(AccessPoint)obj;
						midStringBuf.append((" = "+tAp.id$));
					}
				}
				else
				{
					midStringBuf.append("in (");
					for(int i=0;i<v.size();i++)
					{
						Object obj=v.elementAt(i);
						long l=-1;
						if (obj instanceof Long) l=((Long)obj).longValue();
						else l=((AccessPoint)obj).id$;
						if(i!=0) midStringBuf.append(",");
						midStringBuf.append(l);
					}
					midStringBuf.append(")");
				}
				tracePrint(("Common data Query:"+midStringBuf.toString()));
				return midStringBuf.toString();
			}
			else
				return null;
		}
		public void query(String prefix,java.util.Vector v) throws DatabaseException
        {
            PreparedStatement statement = null;
			ResultSet rs=null;
            try {
                // An empty vector runs no query and leaves its entries unchanged.
                if(v.size()>0)
                {
					String query=getAccessSQL(prefix,v);
					if(query!=null) /*Checks if it is valid query or null is returned*/
					{
						String sql=query;
						statement = conn.prepareStatement(sql);
						/* Use ResultSet to get the results of the select */
						rs = statement.executeQuery();
						int i=0;
						processResults(rs,v);
						rs.close();
						statement.close();
					}
				}
			}catch (SQLException se) {
				// The result of checkSQLState is not used here, and every SQL error becomes a
				// DatabaseException.
				checkSQLState(se);
				throw new DatabaseException(se.getMessage());
			}
        }
        public abstract void processResults(ResultSet rs,java.util.Vector v) throws SQLException;
    }
    class LanEndPoint extends AccessPoint
    {
        public String macAddress;
        public LanEndPoint(long key)
        {
            super(key);
        }
        public LanEndPoint(long key,String macAddress)
        {
            super(key);
            this.macAddress=macAddress;
        }
        public boolean equals(Object obj)
        {
            if(obj instanceof LanEndPoint)
            {
                LanEndPoint temp=(LanEndPoint)obj;
                // Entries match when their id$ values are equal or their MAC addresses are equal.
                // When the ids differ, this.macAddress must be non-null or the comparison throws.
                return (super.equals(temp.id$) || this.macAddress.equals(temp.macAddress));
            }
            else return false;
        }
        public String toString()
        {
            return ""+id$+","+macAddress+","+state;
        }
        public void processResults(ResultSet rs,java.util.Vector v) throws SQLException
        {
            while (rs.next()) 
            {
                id$=rs.getLong(1);
                macAddress=rs.getString(2);
                tracePrint("LEP(ProcessResults)-> "+this.toString());
                // Each row overwrites this scratch object, and Vector.indexOf then matches it by
                // id$ or by MAC address, so a stored entry with either value is updated in place.
                int pos=v.indexOf(this);
                if(pos!=-1)
                {
                    LanEndPoint temp=(LanEndPoint)v.elementAt(pos);
                    temp.id$=id$;
                    temp.macAddress=macAddress;
                    tracePrint("LEP:updated the macaddress..");
                }
                else 
                    tracePrint(" this LEP not found in vector hence macaddress could not be updated");
            }
        }
    }
    class IP extends AccessPoint
    {
        public String address;
        public String subnetmask;
        public IP(long key)
        {
            super(key);
        }
        public IP(long key,String address,String subnetmask)
        {
            super(key);
            this.address=address;
            this.subnetmask=subnetmask;
        }
        public boolean equals(String address,String subnetmask)
        {
            return this.address.equals(address) && this.subnetmask.equals(subnetmask);
        }
        public boolean equals(Object obj)
        {
            if(obj instanceof IP)
            {
                IP temp=(IP)obj;
                // Entries match on equal id$ or on an equal address and subnet mask pair. A
                // scratch object built with id 0 therefore finds an entry by its address values
                // alone.
                return (super.equals(temp.id$) || equals(temp.address,temp.subnetmask));
            }
            else return false;
        }
        public void processResults(ResultSet rs,java.util.Vector v) throws SQLException
        {
            while (rs.next()) 
            {
                id$=rs.getLong(1);
                address=rs.getString(2);
                subnetmask=rs.getString(3);
                tracePrint("IP(ProcessResults)->"+this.toString());
                int pos=v.indexOf(this);
                if(pos!=-1)
                {
                    IP temp=(IP)v.elementAt(pos);
                    temp.id$=id$;
                    temp.address=address;
                    temp.subnetmask=subnetmask;
                    tracePrint("IP updated");
                }
                else
                    tracePrint("Could not find the ip in the vector and hence not updated");
            }
        }
        public String toString()
        {
            return ""+id$+","+address+","+subnetmask;
        }
    }
    class IPX extends AccessPoint
    {
        public String address;
        public IPX(long key)
        {
            super(key);
        }
        public IPX(long key,String address)
        {
            super(key);
            this.address=address;
        }
        public boolean equals(String address)
        {
            return this.address.equals(address);
        }
        public boolean equals(Object obj)
        {
            if(obj instanceof IPX)
            {
                IPX temp=(IPX)obj;
                return (super.equals(temp.id$) || equals(temp.address));
            }
            else return false;
        }
        public void processResults(ResultSet rs,java.util.Vector v) throws SQLException
        {
            while (rs.next()) 
            {
                id$=rs.getLong(1);
                address=rs.getString(2);
                tracePrint("IPX(ProcessResults)->"+this.toString());
                int pos=v.indexOf(this);
                if(pos!=-1)
                {
                    IPX temp=(IPX)v.elementAt(pos);
                    temp.id$=id$;
                    temp.address=address;
                    tracePrint("IPX updated");
                }
                else
                    tracePrint("Could not find the ipx in the vector and hence not updated");
            }
        }
        public String toString()
        {
            return ""+id$+","+address;
        }
    }
    class DNS extends AccessPoint
    {
        public String label;
        public DNS(long key)
        {
            super(key);
        }
        public DNS(long key,String label)
        {
            super(key);
            this.label=label;
        }
        public boolean equals(String label)
        {
            return this.label.equals(label);
        }
        public boolean equals(Object obj)
        {
            if(obj instanceof DNS)
            {
                DNS temp=(DNS)obj;
                return (super.equals(temp.id$) || equals(temp.label));
            }
            else return false;
        }
        public void processResults(ResultSet rs,java.util.Vector v) throws SQLException
        {
            while (rs.next()) 
            {
                id$=rs.getLong(1);
                label=rs.getString(2);
                tracePrint("DNS(ProcessResults)->"+this.toString());
                int pos=v.indexOf(this);
                if(pos!=-1)
                {
                    DNS temp=(DNS)v.elementAt(pos);
                    temp.id$=id$;
                    temp.label=label;
                    tracePrint("DNS updated");
                }
                else
                    tracePrint("Could not find the dns in the vector and hence not updated");
            }
        }
        public String toString()
        {
            return ""+id$+","+label;
        }
    }
    public void getIp() throws DatabaseException
    {
        // The IP(0) object only runs the query and collects rows. Matching rows are copied into
        // the stored entries of ip_Vector.
        new IP(0).query("select id$,address,subnetmask from cim.ipprotocolendpoint where id$ ", ip_Vector);
    }
     public void getIpx() throws DatabaseException
    {
        new IPX(0).query("select id$,address from cim.ipxprotocolendpoint where id$ ", ipx_Vector);
    }
     public void getDns() throws DatabaseException
    {
        new DNS(0).query("select id$,label from managewise.DNSName where id$ ", dns_Vector);
    }
    public long removeLep(String macAddress)
    {
        long key;
        int pos;
        // Vector.indexOf calls temp.equals(element), so id 0 together with the MAC address locates
        // the entry. An entry whose id$ is 0 would also match.
        LanEndPoint temp=new LanEndPoint(0,macAddress);
        pos=lep_Vector.indexOf(temp);
        if(pos!=-1)
        {
            temp=(LanEndPoint)lep_Vector.elementAt(pos);
            key=temp.id$;
            // Taking the entry out of the vector keeps it from being deleted by
            // deleteObsoleteAccessPoints.
            lep_Vector.removeElement(temp);
            return key;
        }
        else return pos;
    }
    public long removeIp(String address,String mask)
    {
        long key;
        int pos;
        IP temp=new IP(0,address,mask);
        pos=ip_Vector.indexOf(temp);
        if(pos!=-1)
        {
            temp=(IP)ip_Vector.elementAt(pos);
            key=temp.id$;
            ip_Vector.removeElement(temp);
            return key;
        }
        else return -1;
    }
    public long removeIpx(String address)
    {
        long key;
        int pos;
        IPX temp=new IPX(0,address);
        pos=ipx_Vector.indexOf(temp);
        if(pos!=-1)
        {
            temp=(IPX)ipx_Vector.elementAt(pos);
            key=temp.id$;
            ipx_Vector.removeElement(temp);
            return key;
        }
        else return -1;
    }
    public long removeDns(String label)
    {
        long key;
        int pos;
        DNS temp=new DNS(0,label);
        pos=dns_Vector.indexOf(temp);
        if(pos!=-1)
        {
            temp=(DNS)dns_Vector.elementAt(pos);
            key=temp.id$;
            dns_Vector.removeElement(temp);
            return key;
        }
        else return -1;
    }
    public void deleteObsoleteAccessPoints() throws DatabaseException
    {
        AccessPoint temp;
        tracePrint("Trying to delete obsolete access points");
        for(int i=0;i<lep_Vector.size();i++)
        {
            temp=(AccessPoint)lep_Vector.elementAt(i);
            deleteObject("CIM.d$LanEndPoint",temp.id$);
            if(TRACE) tracePrint(("Deleting "+temp.id$));
        }
        for(int i=0;i<ip_Vector.size();i++)
        {
            temp=(AccessPoint)ip_Vector.elementAt(i);
            deleteObject("CIM.d$IPProtocolEndPoint",temp.id$);
            if(TRACE) tracePrint(("Deleting "+temp.id$));
        }
        for(int i=0;i<ipx_Vector.size();i++)
        {
            temp=(AccessPoint)ipx_Vector.elementAt(i);
            deleteObject("CIM.d$IPXProtocolEndPoint",temp.id$);
            if(TRACE) tracePrint(("Deleting "+temp.id$));
        }
        for(int i=0;i<dns_Vector.size();i++)
        {
            temp=(AccessPoint)dns_Vector.elementAt(i);
            deleteObject("ManageWise.d$DNSName",temp.id$);
            if(TRACE) tracePrint(("Deleting "+temp.id$));
        }
    }
    public void printAccessPoints()
    {
        System.out.println(lep_Vector);
        System.out.println(ip_Vector);
        System.out.println(ipx_Vector);
        System.out.println(dns_Vector);
    }
    /**
     *  Gets the workstation from the database that has one of the given mac addresses.
     *  On a recoverable SQL error the connection is recreated and the lookup retried.
	 *	*@return The object id of the first workstation found having one of the mac addresses,
	 *	 -1 if the workstation is not found.
     */
    public long workstationPresent(String[] macAddresses) throws DatabaseException{
        long l;
        PreparedStatement statement = null;
        // A recoverable SQL error, where checkSQLState returns true, closes the statement,
        // recreates the connection and runs the whole lookup again. An unrecoverable error throws.
        // The loop repeats until one of these happens.
        while(true){
			statement = null;
			try{
				String sql = "select u.id$ from cim.unitarycomputersystem u,cim.hostedaccesspoint h, cim.LANEndPoint e " +
					" where u.id$=h.antecedent and e.id$=h.dependent and e.MACAddress = ?";
				statement = conn.prepareStatement(sql);
				statement.clearParameters();
				ResultSet rs;
				// With an empty array no query runs and -1 is returned.
				l=(long)-1;
				for(int i=0;i<macAddresses.length;i++){
					statement.setString(1,macAddresses[i]);
					reTryExecute(statement, sql, TRIES, 2);
					// reTryExecute leaves its result in the shared gResultSet field, which is read
					// right away before any other query replaces it.
					rs = gResultSet;
					if (rs.next()) {
						tracePrint("Executed succesfully");
						// Only the first MAC address that matches is used. current_ucsid$ keeps
						// its previous value when none matches.
						current_ucsid$=rs.getLong(1);
						l=rs.getLong(1);
						break;
					}
				}
				break;
			} catch(SQLException sqle) {
				if(!checkSQLState(sqle)){
					throw new DatabaseException(sqle.getMessage(), sqle.getSQLState());
				}
			}finally {
				try{
					if (statement != null) statement.close();
				} catch(SQLException sqle) {
					if(!checkSQLState(sqle)){
						throw new DatabaseException(sqle.getMessage(), sqle.getSQLState());
					}
				}
			}
			// This is reached only after a recoverable error, because a successful pass leaves the
			// loop with the break above.
			createConnection();
		}
		return l;
    }
    /**
     *  Checks whether any UCS object has a LANEndPoint whose value is macAddress1.
     *  The given ucs_id is not part of the query.
     *  @return if its true or false.
     */
    public boolean checkMacAddress(long ucs_id,String macAddress1)throws DatabaseException
    {
        PreparedStatement statement = null;
        ResultSet rs=null;
		// The initial value is never returned; every path sets flag again.
		boolean flag=true;
        try {
			String sql = "select u.id$ from cim.unitarycomputersystem u,cim.hostedaccesspoint h, cim.LANEndPoint e " + 
					" where u.id$=h.antecedent and e.id$=h.dependent and e.MACAddress = ?";
            statement = conn.prepareStatement(sql);
            statement.clearParameters();
            statement.setString(1,macAddress1);
			reTryExecute(statement, sql, TRIES, 2);
			rs = gResultSet;
            if (rs.next()) 
            {
                tracePrint("executed succesfully");
                flag=true;
            }
			else flag=false;
        } catch(SQLException sqle) {
            connectEx(statement,"Exception getting ucs id$ for given macaddresses.."+macAddress1,sqle);
			// An SQL error gives false, the same result as no match.
			flag=false;
        }
		finally
        {
            closeStatement(statement,"Exception getting ucs id$ for given  macaddresses..");
        }
        return flag;
    }
    /**
     *  Runs the given parent finding query and returns the first column of the first row
     *  as the parent's id$, or -1 when no row is found.
     */
    public long getParentOID(String sql) throws DatabaseException
    {
        PreparedStatement statement = null;
        long l;
		ResultSet rs;
        try {
            if(TRACE)tracePrint("Parent finding SQL:"+sql);
			// The SQL is run exactly as given, with no bound parameters, so the caller builds the
			// full statement.
			statement = conn.prepareStatement(sql);
			reTryExecute(statement, sql, TRIES, 2);
			rs = gResultSet;
            if (rs.next()) 
            {
                if(TRACE)tracePrint("executed succesfully");
                l=rs.getLong(1);
            }else{
                l=-1;
            }
        } catch(SQLException sqle) {
                connectEx(statement,"Exception executing for sql="+sql,sqle);
                // An SQL error also gives -1, so callers cannot tell a failure from a missing
                // parent.
                l=-1;
        } finally
        {
            closeStatement(statement,"Exception getting ucs id$ for given  macaddresses..");
        }
        return l;
    }
    
    public long getObjectID(String classname,long parentid,String[] keysfilter,String keyvalues[],String filters[])throws DatabaseException,ParseException{
        // This overload passes false, null and -1 for every argument that the full getObjectID
        // takes beyond these.
        return getObjectID(false,classname,parentid,null,keysfilter,keyvalues,filters,null,null,null,null,-1);
    }
}
