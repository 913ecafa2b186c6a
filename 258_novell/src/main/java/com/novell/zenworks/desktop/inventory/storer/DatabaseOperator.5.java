package com.novell.zenworks.desktop.inventory.storer;

import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public class DatabaseOperator {

	private Connection conn;

	private String url;

	private String dbDriver;

	/**
	 * Set once per instance. Any value other than exactly "true", or no entry at all, leaves
	 * tracing off.
	 */
	public final boolean TRACE = 
		((MainThread.testprops.get("trace") != null) && 
		 (MainThread.testprops.get("trace").equals("true"))); 

	public ResultSet gResultSet;

	public int gRowsUpdated;

	class LogicalDiskDrive {
		long mid;
		String deviceid;
		long totalSize;
		long freeSize;
	
		public LogicalDiskDrive(long mid,String deviceid, long totalSize, long freeSize) {
			this.mid = mid;
			this.deviceid = deviceid;
			this.totalSize = totalSize;
			this.freeSize = freeSize;
		}
	}

	/**
	 * Parallel to OS_ATTRIB_TYPES. adjustMemoryToOs reaches entries by position, so index 7 must
	 * stay totalvirtualmemorysize and index 8 totalvisiblememorysize.
	 */
	private final String[] OS_ATTRIB_NAMES = { "ostype", "version", "codepage", "installdate", 
			"sizestoredinpagingfiles", "caption" , "Othertypedescription" , "totalvirtualmemorysize" , "totalvisiblememorysize", "role"};
	private final String[] OS_ATTRIB_TYPES = { "Integer", "String", "String", "String", "Long", "String", "String" , "Long" , "Long" , "Integer"};

        private final String[] SD_ATTRIB_NAMES = { "groupcomponent", "partcomponent" };
	private final String[] RE_ATTRIB_NAMES = { "antecedent", "dependent" };
	private final String[] SD_ATTRIB_TYPES = { "Long", "Long" };

	private final String[] SND_ADPTR_NAMES = { "Description" , "Name" , "ProviderName" };
	private final String[] SND_ADPTR_TYPES = { "String" , "String" , "String" };

	private final String SLOT_ATTRIB_NAMES[]={"SlotDescription","SlotMaxDataWidth","SlotThermalRating"};
        private final String SLOT_ATTRIB_TYPES[]={"String","String","String"};


        /**
         * Shared by every instance. Changing it alters the retry count for all statements.
         */
        public static int TRIES=10;

	public void deleteLocalFileSystems(long machine) 
		throws DatabaseException, ParseException {

		/** deletes all local file systems of the machine */
		
		Vector vLocalFileSystems = getLocalFileSystems(machine);
			
		if (vLocalFileSystems.size() > 0){

			LocalFileSystem [] localFileSystems = new LocalFileSystem [vLocalFileSystems.size()];
			// copyInto needs every element to be a LocalFileSystem, or it throws
			// ArrayStoreException.
			vLocalFileSystems.copyInto(localFileSystems);
				
			for (int i=0;i<localFileSystems.length;i++){
				tracePrint("(deleteLocalFileSystem)Deleting LocalFileSystem="+ 
					localFileSystems[i].mid);
				delete("CIM.LocalFileSystem", localFileSystems[i].mid);
			}
		}
	}

	public void updateFileSystemAndLogicalDiskParams(final long machine) 
			throws DatabaseException, ParseException {
		
		Vector vLocalFileSystems = getLocalFileSystems(machine);
		Vector vLocalDiskDrives = getLogicalDiskDrives(machine);

		LogicalDiskDrive [] diskDrives = new LogicalDiskDrive [vLocalDiskDrives.size()];
		vLocalDiskDrives.copyInto(diskDrives);
		LocalFileSystem [] localFileSystems = new LocalFileSystem [vLocalFileSystems.size()];
		vLocalFileSystems.copyInto(localFileSystems);

		/** check the number of LocalFileSystems that matches inventoried disk devices */
		if (vLocalFileSystems.size() != vLocalDiskDrives.size()){
		
			/** delete previous local file systems */
			for (int i=0;i<localFileSystems.length;i++){
				tracePrint("Deleting LocalFileSystem "+localFileSystems[i].mid);
				delete("Cim.LocalFileSystem", localFileSystems[i].mid);
			}
		
			addLocalFileSystem(diskDrives,machine);
		}
		else{
			
			updateLocalFileSystem(diskDrives,localFileSystems);
		}
	}

	class LocalFileSystem{
		long mid;
		String name;
		long fileSystemSize;
		long availableSpace;
					
		public LocalFileSystem(long mid, String name,long fileSystemSize,long availableSpace){
			this.mid = mid;
			this.name = name;
			this.fileSystemSize = fileSystemSize;
			this.availableSpace = availableSpace;
			
		}
	}
	
	public String[] adjustMemoryToOs(long machine) throws DatabaseException , ParseException {
	
		String [] machineAttrib = getMachineOs(machine);
				
		String totalvisiblephysicalmemory = null;
                String zenworksvirtualmemory = null;

		// Set only when a missing or "0" size was replaced by a nonzero value. Without it nothing
		// is written and the array is returned as read.
		boolean changed = false;		
		long oid;

		/* adjust memory size */
		if (machineAttrib != null) 
			if ((machineAttrib[8] == null) || (machineAttrib[8].equals("0")))
	                	if (
				     (totalvisiblephysicalmemory = getMachineCIMMemory(machine)) != null) 
				     if (!totalvisiblephysicalmemory.equals("0")) {
				     					     
						machineAttrib[8] = totalvisiblephysicalmemory;
						changed = true;
				     }

		if (machineAttrib != null)
			if ((machineAttrib[7] == null) || (machineAttrib[7].equals("0")))
				try{
		                	// Failures fetching virtual memory are swallowed, so index 7 stays as
		                	// it was. The visible-memory lookup above has no such guard, so its
		                	// failures still propagate.
		                	if (
					     (zenworksvirtualmemory = getMachineZenworksVirtualMemory(machine)) 
					     != null) 
					     if (!zenworksvirtualmemory.equals("0")) {
			
							machineAttrib [7] = zenworksvirtualmemory;
							changed = true;
					     }
				}
				catch(Exception x){}
                 
		/* Update attributes; if something has been changed */
		if ((machineAttrib != null) && (changed)) {

             		// A new OS row is built from the adjusted values and InstalledOS is repointed
             		// to it. The machine's ComputerSystemMemory links are then removed.
             		oid = initialise("Zenworks.WinOperatingSystem", OS_ATTRIB_NAMES, machineAttrib , OS_ATTRIB_TYPES);

	                executeUpdate("update CIM.InstalledOS set partcomponent = " + oid + " where groupcomponent = " + machine);

			executeUpdate("delete from cim.computersystemmemory where groupcomponent = " + machine);

		}
	
		return machineAttrib;
	}

	public void adjustSoundAdapter(long machine) throws DatabaseException, ParseException {

                // Adds the new adapter link before dropping the old bus card link, so the machine
                // is not left without a sound device if the add fails.
                addSoundAdapter(machine);

		 deleteSoundCard(machine);

	}

	public void adjustCardSlot(long machine) throws DatabaseException, ParseException {

                addCardSlot(machine);

		deleteCard(machine);

	}

        public void addSoundAdapter(long machine) throws DatabaseException, ParseException {
		Vector cards = getSoundCard(machine);
		long o;

		if (cards != null)
			for (int i=0; i<cards.size(); i++) {
				String card[] = (String[])cards.elementAt(i);

				if (card != null) {
					// -1 means the machine has no link to an adapter with these values yet. In
					// that case an existing identical adapter row is reused, or a new one is made,
					// and then linked.
					if (
						(o = getObjectID("select a.id$,d.id$ from Zenworks.SoundAdapter d,CIM.SystemDevice a where d.id$ = a.partcomponent and a.groupcomponent = ? and d.Description = ? and d.Name = ? and d.ProviderName = ?",
							machine, SND_ADPTR_NAMES, card, SND_ADPTR_TYPES)
						) == -1) {

						if ((o = getUniqueObjectID("Zenworks.SoundAdapter", "select d.id$ from Zenworks.SoundAdapter d where ", SND_ADPTR_NAMES, card, SND_ADPTR_TYPES)) == -1)
							o = initialise("Zenworks.SoundAdapter", SND_ADPTR_NAMES, card , SND_ADPTR_TYPES);

						initialise("CIM.SystemDevice", SD_ATTRIB_NAMES, new String [] { machine + "", o + ""}, SD_ATTRIB_TYPES );
					}
				}
			}

        }

        public void addCardSlot(long machine) throws DatabaseException, ParseException {

	     	Vector cards = getCardSlot(machine);
		long o;

		if (cards != null)
                        for (int i=0; i<cards.size(); i++) {
                               String card[] = (String[])cards.elementAt(i);
				
				
			if((o = getObjectID("select a.id$,d.id$ from Zenworks.ExtendedSlot d,CIM.ComputerSystemPackage a where d.id$ = a.antecedent and a.dependent = ? and d.SlotDescription = ? and d.SlotMaxDataWidth = ? and d.SlotThermalRating = ?",machine,SLOT_ATTRIB_NAMES,card,SLOT_ATTRIB_TYPES)) == -1) {
				
				
				// With no matching slot row, a card with a null Description is created and placed
				// in a found-or-new Slot. The slot width and thermal rating go in typed as
				// Integer, although the other slot arrays type them as String.
				if((o= getUniqueObjectID("Zenworks.ExtendedSlot", "select d.id$ from Zenworks.ExtendedSlot d where ",SLOT_ATTRIB_NAMES,card,SLOT_ATTRIB_TYPES)) == -1){

					o = initialise("CIM.Card",new String[] {"Description"},new String[] {null},new String[]{"String"});					

					long sloId = getUniqueObjectID("CIM.Slot",null,new String[] { "Description" , "MaxDataWidth" , "Thermalrating" },card,new String[]{"String","Integer","Integer"});
		
					if (sloId == -1)
						sloId = initialise("CIM.Slot",new String[] { "Description" , "MaxDataWidth" , "Thermalrating" },card,new String[] {"String","Integer","Integer"});

					 initialise("CIM.CardInSlot",new String[] {"antecedent","dependent"},new String[] {sloId+"",o+""},new String[] {"Long","Long"});

				}
					
				 // Either way, o becomes the antecedent and the machine the dependent of the
				 // package link.
				 initialise("CIM.ComputerSystemPackage",RE_ATTRIB_NAMES,new String [] { o + "" , machine + "" } , SD_ATTRIB_TYPES);
				
			}

			
                        } 
	}

	public void delCurrentLoginUser(long machine) throws DatabaseException {
		long id = -1;

		String query = "select s.id$ " +
			       "from ManageWise.\"User\"  m, ManageWise.CurrentLoginUser  s " +
		               "where m.id$ = s.Owner and " + 
			       "s.Client = " + machine; 

                PreparedStatement con = null;

                try {
	            tracePrint("query:"+query);
                    con = conn.prepareStatement(query);

                    // With mode 2 the rows are read from gResultSet right after the call. The
                    // update form (mode 1) is read from gRowsUpdated instead.
                    reTryExecute(con,query, TRIES, 2);		    

                    ResultSet res = gResultSet;
		    // Only the first matching row is removed. With no match, nothing is deleted.
		    if (res.next())
	 	        id = res.getLong(1);
		    

		} catch (SQLException e) {
		    connectEx(con, "Could not execute sql",e);
		} finally {
		    closeStatement(con, query);
		}

		if (id != -1)
		    delete("ManageWise.CurrentLoginUser", id);

	}

	public void delLastLoginUser(long machine) throws DatabaseException {
		long id = -1;

		String query = "select s.id$ " +
			       "from ManageWise.\"User\"  m, ManageWise.LastLoginUser  s " +
		               "where m.id$ = s.Owner and " + 
			       "s.Client = " + machine; 

                PreparedStatement con = null;

                try {
	            tracePrint("query:"+query);
                    con = conn.prepareStatement(query);

                    reTryExecute(con,query, TRIES, 2);		    

                    ResultSet res = gResultSet;
                    if (res.next())
                        id = res.getLong(1);

		} catch (SQLException e) {
		    connectEx(con, "Could not execute sql",e);
		} finally {
		    closeStatement(con, query);
		}

		if (id != -1)
		    delete("ManageWise.LastLoginUser", id); 

	}

        public void deleteSoundCard(long machine) throws DatabaseException {

		String query="select a.id$ from cim.computersystempackage a,cim.systembusCard d where a.antecedent=d.id$ and a.dependent="+machine;

		PreparedStatement con=null;
		long id= -1;

		try{			
			if(TRACE)
				tracePrint("query:"+query);

			con=conn.prepareStatement(query);

			reTryExecute(con,query,TRIES,2);

			ResultSet res=gResultSet;
			if(res.next())
				id=res.getLong(1);

		}catch (SQLException e){
			connectEx(con,"Could not execute sql",e);
		}
		finally{
			closeStatement(con,query);
		}
		// Only the first matching package link is deleted.
		if(id != -1)
			delete("cim.computersystempackage",id);
	}

	public void deleteCard(long machine) throws DatabaseException {

		// Matches only cards that have a description and sit in a slot whose description is null.
		// Every match is unlinked, not just the first.
		String query="select a.id$ from cim.computersystempackage a,CIM.Card d,CIM.Slot d1,CIM.CardInSlot a1 where a.antecedent=d.id$ and a1.antecedent=d1.id$ and a1.dependent=d.id$ and d1.description is null and d.description is not null and a.dependent="+machine;

		PreparedStatement con=null;
		Vector v = new Vector();

		try{			
			if(TRACE)
				tracePrint("query:"+query);

			con=conn.prepareStatement(query);

			reTryExecute(con,query,TRIES,2);

			ResultSet res=gResultSet;
			while (res.next()) 
				v.addElement(new Long(res.getLong(1)));
		
		}catch (SQLException e){
			connectEx(con,"Could not execute sql",e);
		}
		finally{
			closeStatement(con,query);
		}
		// Deletion runs only after the query statement is closed. The ids are collected first for
		// that reason.
		for (int i=0; i<v.size(); i++)
			delete("CIM.computersystempackage",((Long) v.elementAt(i)).longValue());

	}

	public boolean executeSQL(PreparedStatement query
				 ) throws DatabaseException {

		ResultSet res = null;

		try {

			res = query.executeQuery();

			// True when at least one row exists. The result set is closed here, but the statement
			// stays with the caller.
			return res.next();	

		} catch (SQLException e) {

			throw new DatabaseException(e.getMessage());

		} finally {

			try {

				if (res != null)
					res.close();

			} catch (SQLException e) {}				
		}
	}

	public boolean executeSQL(String query
				 ) throws DatabaseException {

		PreparedStatement con = null;	
		try{	    
		    if (TRACE)
		        tracePrint("query:"+query);    
		    con = conn.prepareStatement(query);

		    reTryExecute(con, query, TRIES,2);

		    ResultSet res = gResultSet;

		    boolean r = res.next();

		    res.close();

		    return r;
		    
		} catch (SQLException e) {

		    connectEx(con, "Could not execute sql",e);
		    // Reached only if connectEx returns instead of throwing.
		    return false;
		} finally {
		    closeStatement(con, query);
		}
		
	}

    public Connection getConnection(){
		return conn;
    }
    
    public String getDriverClassName(){
		return this.dbDriver;
    }
    
    public String getDatabaseURL() {
		return this.url;
    }
    

	public int executeUpdate(PreparedStatement stm
				 ) throws DatabaseException {

		try {

			return stm.executeUpdate();

		} catch (SQLException e) {

			throw new DatabaseException(e.getMessage());
		} 
	}

	public int executeUpdate(String stm
				 ) throws DatabaseException {
		return executeUpdate(stm, null);
	}

	public int executeUpdate(String stm,
					 PrintWriter out
				 ) throws DatabaseException {
	 	PreparedStatement ps = null;

	        if (TRACE)
			tracePrint(stm);

	    	if (out != null)
		    out.println(stm);

		// Perform here check for procedure call
		if ( stm.toLowerCase().startsWith("{call") || 
			stm.toLowerCase().startsWith("call")  ||
			stm.toLowerCase().startsWith("execute") )
			 return executeProc(stm, out);
		try{
		    ps = conn.prepareStatement(stm);

		    ps.clearParameters();

		    reTryExecute(ps, stm, TRIES,1);
		    
		    return gRowsUpdated;

		} catch (SQLException e){
		
		    connectEx(ps, "while preparing itself!!", e);
		    return -1;
		} finally {
		    closeStatement(ps,stm);
	    	}

	}

	public int executeProc(String stm) throws DatabaseException{
		return executeProc(stm, null);
	}

	public int executeProc(String stm,
					PrintWriter out)  throws DatabaseException {
	 	CallableStatement cs = null;
				
		try{
		    cs = conn.prepareCall(stm);
		    cs.clearParameters();
		    		
		    if (out != null)
			out.println("Calling "+stm);

		    // Any "?" in the text makes parameter 1 a VARCHAR output that is read back after the
		    // call, even if the "?" sits inside a literal.
		    if ( stm.indexOf("?") != -1 )
		        cs.registerOutParameter(1, Types.VARCHAR );

		    reTryExecute(cs, stm, TRIES,3);
		    
		    if (out != null)
			out.println("Called "+stm);
		    // gRowsUpdated is refreshed only when the next result is an update count. Otherwise
		    // the value left from earlier is returned.
		    if (!cs.getMoreResults()) 
		        gRowsUpdated = cs.getUpdateCount();
		    if ( stm.indexOf("?") != -1 ) {
			String msg = cs.getString(1);
		    	
		    	if (out != null) 
				out.println(msg);
            	    }
		    return gRowsUpdated;
	
		} catch (SQLException x) {
		    connectEx(cs, "while preparing itself!!", x);	    
		    return -1;
		} finally {
		    closeStatement(cs, stm);
		}
    	}

	/**
	 * Returns -1 only when no row comes back, or when connectEx returns. An empty table yields SQL
	 * NULL, which getLong reads as 0, not -1.
	 */
	public long getMaxId$( String tableName ) throws DatabaseException {
		
		// Both login names map to the quoted User table, which must be quoted because USER is an
		// SQL keyword.
		if (tableName.equalsIgnoreCase("ManageWise.CurrentLogin")) 
			tableName = "ManageWise.\"User\"";
		else
		if (tableName.equalsIgnoreCase("ManageWise.LastLogin")) 
			tableName = "ManageWise.\"User\"";


		PreparedStatement con = null;

		String queryString = "select max(id$) from " + tableName;

		// For cards, only those without a HostingBoard count toward the maximum.
		if (tableName.equalsIgnoreCase("CIM.Card"))
			queryString += " where HostingBoard IS NULL";

		try{						
			
			con = conn.prepareStatement(queryString);

			reTryExecute(con, queryString, TRIES,2);

			ResultSet res = gResultSet;

			if (res.next())
				return res.getLong(1);

		} catch (SQLException e){

			connectEx(con, "Could not execute sql", e);
		} finally {
			closeStatement(con, queryString);		
		}

		return -1;
	}
	
	/**
	 * Parameter 1 must already be registered as an output. The update count is fetched and
	 * discarded before it is read, and -1 comes back if a result set is pending instead.
	 */
	public long getLong(CallableStatement cs) throws SQLException { 
	
		if (!cs.getMoreResults()) {
	            
	            cs.getUpdateCount();

	 	    return cs.getLong(1);
		    }
	    	else
	   	    return -1;

   	}

        public static void emptyBuffer(CallableStatement s) throws SQLException { 

 	    if (s == null)
	        return;
		
	    ResultSet res = null;

	    // skip all pending update counts
            while (s.getUpdateCount() >= 0) {
		s.getMoreResults();
	    }
		
	    res = s.getResultSet();
	    if (res != null)
		while (res.next())
		    s.getMoreResults();	
        }
	
}
