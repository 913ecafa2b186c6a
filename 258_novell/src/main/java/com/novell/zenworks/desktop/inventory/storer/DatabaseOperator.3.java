package com.novell.zenworks.desktop.inventory.storer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * This class is used for executing all the queries with database
 */

public class DatabaseOperator {
	/**
	 * Shared by every call on this instance; all statements here are prepared from it.
	 */
	private Connection conn;
	/**
	 * Static, so one setting applies to every instance. 0 turns on deadlock detection by message
	 * text; 1 and 2 pick the constraint-lookup query.
	 */
	private static int currentDatabaseType = 0;
	/**
	 * Scratch buffer that every call reuses after setLength(0). Together with gResultSet and
	 * gRowsUpdated it means one instance must not run two operations at once.
	 */
	private StringBuffer midStringBuf = new StringBuffer(); 
	/**
	 * Holds the result of the last type-2 reTryExecute. The next call overwrites it and
	 * closeStatement closes it, so read it before either.
	 */
	public ResultSet gResultSet ;
	public int gRowsUpdated;
	/**
	 * Default try count that every caller here passes to reTryExecute.
	 */
	public static int TRIES =10;
	
	PreparedStatement ostypeEnum_psmnt = null;
	PreparedStatement ostypeMaxEnum_psmnt = null;
	PreparedStatement familytypeEnum_psmnt = null;
	PreparedStatement familytypeMaxEnum_psmnt = null;
	/**
	 * True only when the "trace" test property is exactly "true".
	 */
	public  final boolean TRACE = (MainThread.testprops.get("trace") != null && MainThread.testprops.get("trace").equals("true"));			
	
	/**
	 * tries up to maxTries times to execute a statement. queryType 1 runs an
	 * update, 2 a query (result in gResultSet), 3 a callable statement.
	 * Failures are passed to connectEx when a retry makes no sense or the
	 * last try failed.
	 */
	
	public void reTryExecute(Statement pst, String sqlStatement, int maxTries, int queryType)  throws DatabaseException {
		int i = 0;
		
		// Reset first so callers never see a count or result set left over from an earlier
		// statement.
		gRowsUpdated = -1;
		gResultSet= null;	
		
		// With maxTries <= 0 nothing runs and gResultSet stays null.
		while(i < maxTries){
	
			try{
				if(queryType == 1) {
					gRowsUpdated = ((PreparedStatement) pst).executeUpdate();
				}
				else if (queryType == 2) {
					gResultSet = ((PreparedStatement)pst).executeQuery();
				}
				else if(queryType == 3) {
					((CallableStatement)pst).execute();
				}
				
				// Any queryType other than 1, 2 or 3 also reaches this line without executing
				// anything.
				return;
			}catch(SQLException e){
					
					// Checked before anything else, so a deadlock always rolls back and is never
					// retried.
					throwIfDeadLocked(e);
					
					// A cursor-limit error is not retried. It is traced and thrown at once.
					if(e.getMessage().indexOf("ORA-01000")!= -1){
						StorerServiceInit.tracer.out(ServerConstants.SUPPORT,"MAX CURSOR EXCEEDED",e); 
						throw new DatabaseException(e.getMessage());
					}else if(e.getMessage().toLowerCase().equals("socket operation on non-socket")) {
						throw new DatabaseException(e.getMessage());
					}else if(checkSQLState(e)){
					connectEx(pst, "Connection broken:",e);
					} 
					// Only timeouts are retried; every other error goes to connectEx right away.
					if (!isTimedOut(e)) {					
						connectEx(pst, "Finally throwing:"+sqlStatement, e);
					}										
					
					reTryMsg(sqlStatement, e);
					// On the last try, a timeout is also passed to connectEx.
					if (i >= maxTries - 1) {
						connectEx(pst, "Finally throwing:"+sqlStatement, e);
					}
					i++;
			}
			
		}	
	}
	
	public String getConstraintName(String tableQualifiedName) throws DatabaseException{
			PreparedStatement pmsnt = null;
		    String sqlStatement = null; 
			int p;
			String rawTableName;
			String DB2QRY = "Select constraint_name from information_schema.table_constraints where TABLE_NAME =? and constraint_type='Foreign key'";
			String ORACLEQRY = "Select constraint_name from all_constraints where constraint_type = 'R' and table_name = ?";
			// Drops the schema prefix, e.g. "cim.ostype" gives "OSTYPE". With no dot, indexOf
			// gives -1 and the whole name is uppercased.
			p = tableQualifiedName.indexOf(".");	    	    
			rawTableName = (tableQualifiedName.substring(p+1)).toUpperCase() ;
			
			if(currentDatabaseType == 1) {
				sqlStatement = ORACLEQRY;
			}
			else if(currentDatabaseType == 2) {
				sqlStatement = DB2QRY;
			}
				       
			    try{
			    	
			        pmsnt = conn.prepareStatement(sqlStatement);
			        pmsnt.setString(1,rawTableName);
		        	
		        	reTryExecute(pmsnt,sqlStatement, TRIES,2);  
		        	
		        	// Copied before closeStatement runs in finally, which closes and clears
		        	// gResultSet.
		        	ResultSet rs = gResultSet;
		        	           
		            // Only the first matching constraint is returned; null when there is none.
		            if(rs.next()){
		            	return rs.getString(1);
		            }
			        
			    }catch(SQLException e){
			    	
			        throw new DatabaseException(e.getMessage(),e.getSQLState(),e.getErrorCode());
			    }finally{
			    	
			    	 closeStatement(pmsnt,sqlStatement);
			    }
				
				return null;
	}
	
	public String getConstraintName(String tableQualifiedName, String constraintType) throws DatabaseException{
		PreparedStatement pmsnt = null;
	    String sqlStatement = null; 
		int p;
		String rawTableName;
		String DB2QRY = "Select constraint_name from information_schema.table_constraints where TABLE_NAME =? and constraint_type=?";
		String ORACLEQRY = "Select constraint_name from all_constraints where table_name = ? and constraint_type = ?";
		p = tableQualifiedName.indexOf(".");	    	    
		rawTableName = (tableQualifiedName.substring(p+1)).toUpperCase() ;
		
		if(currentDatabaseType == 1) {
			sqlStatement = ORACLEQRY;
		}
		else if(currentDatabaseType == 2) {
			sqlStatement = DB2QRY;
		}
			       
		    try{
		    	
		        pmsnt = conn.prepareStatement(sqlStatement);
		        pmsnt.setString(1,rawTableName);
		        pmsnt.setString(2, constraintType);
	        	
	        	reTryExecute(pmsnt,sqlStatement, TRIES,2);  
	        	
	        	ResultSet rs = gResultSet;
	        	           
	            if(rs.next()){
	            	return rs.getString(1);
	            }
		        
		    }catch(SQLException e){
		    	
		        throw new DatabaseException(e.getMessage(),e.getSQLState(),e.getErrorCode());
		    }finally{
		    	
		    	 closeStatement(pmsnt,sqlStatement);
		    }
			
		return null;
	}
	
	/**
	 *
	 * Executes an store procedure call  statement and 
	 * returns the update count.
	 */
	
	public int  executeVoidProc(String sqlStatement) throws DatabaseException{
		Statement st = null;		
		
		int updateCount = -1;
	
		try{
	
			st = conn.prepareCall(sqlStatement);
			reTryExecute(st, sqlStatement, TRIES,3);
			// getMoreResults returning false means the next result is an update count or nothing.
			// getUpdateCount then gives -1 when there is none. When it returns true, -1 is
			// returned.
			if(!st.getMoreResults())
			{
				updateCount = st.getUpdateCount();
			}
			
		}catch(SQLException e){
			e.printStackTrace();
			throw new DatabaseException(e.getMessage());
		}finally{
			closeStatement(st, sqlStatement);
		}
		return updateCount;
	}
	
	/**
	 * for database type 0, looks for messages relating to -306, -307
	 * and deadlock.
	 */
	
	private boolean checkDeadLock(SQLException e) {
		// Case-insensitive substring match on the message, only for database type 0.
		if( currentDatabaseType == 0 && (e.getMessage().toLowerCase().indexOf("-306")!= -1 || 
			e.getMessage().toLowerCase().indexOf("-307")!= -1 ||  
			e.getMessage().toLowerCase().indexOf("deadlock")!= -1)) {
			return true;		
		}	
		return false;
	}
	
	/**
	 * rolls back and throws DatabaseException if deadlock exception
	 */
	
	public void throwIfDeadLocked(SQLException e) throws DatabaseException {
		
		if(checkDeadLock(e)) { 
			rollback(); 
			throw new DatabaseException("deadlock detected", e.getMessage());  
		}
	}
	public void throwIfDeadLocked(DatabaseException e) throws DatabaseException {
		
		// Unlike the SQLException form, this matches "deadlock" for any database type.
		if(e.getMessage().toLowerCase().indexOf("deadlock")!= -1) { 
			rollback(); 
			throw new DatabaseException("deadlock detected", e.getMessage());  
		}
	}
	
	/**
	 * closes the resultset and st if not null. Failures are passed to connectEx.
	 */
	
	private void closeStatement(Statement st, String s) throws DatabaseException {
	
		try {
			// Closes whatever result set the last reTryExecute left, even one from another
			// statement.
			if(gResultSet != null)
				gResultSet.close();
			gResultSet=null;
			 
		}catch(SQLException ee) { 
			connectEx(st, "couldnt close gResultSet:"+s, ee) ;
		}
		try {
			if(st != null)
				st.close();
			
		}catch(SQLException ee) {
			connectEx(st, "couldnt close statement:"+s, ee);
		}
	}
	
	public int getOsType(String val, boolean getMaxEnum) throws DatabaseException {
		// A non-null val uses the cached prepared statements. Only the enum statement gets val
		// bound; the max statement is run as it stands.
		if (val != null) {
			try{
				ostypeEnum_psmnt.setString(1, val);
			}catch(SQLException e) {throw new DatabaseException(e.getMessage());}
			return getMaxEnum ? getEnum(ostypeMaxEnum_psmnt) : getEnum(ostypeEnum_psmnt);
		}
		
		// Reached only for a null val, so the query always ends in "enumstring IS NULL".
		midStringBuf.setLength(0);
		midStringBuf.append("select enum from CIM.OsType_en_us where enumstring ");
	
		if(val!=null && val.length() != 0 ) {
			midStringBuf.append("= '").append(val).append("'");
		}else {
			midStringBuf.append(" IS NULL ");
		}
		final String enumString = midStringBuf.toString();
	
		final String maxEnumString = ("select max(enum) from CIM.OsType_en_us ");
		
		PreparedStatement pmsnt = null;
		
			return getMaxEnum ? getEnum(maxEnumString) : getEnum(enumString);
	
	}
	
	public int getFamilyType(String val, boolean getMaxEnum) throws DatabaseException {
		
		if(val != null) {
			try {
				familytypeEnum_psmnt.setString(1, val);
			}catch(SQLException e) {throw new DatabaseException(e.getMessage());}
			
			return getMaxEnum ? getEnum(familytypeMaxEnum_psmnt) : getEnum(familytypeEnum_psmnt);
		}
		midStringBuf.setLength(0);
		midStringBuf.append("select enum from CIM.Family_en_us where enumstring ");
	
		if(val!=null && val.length() != 0 )
			midStringBuf.append("= '").append(val).append("'");
		else 
			midStringBuf.append(" IS NULL ");
		
		final String enumString = midStringBuf.toString();
	
		final String maxEnumString = ("select max(enum) from CIM.Family_en_us ");
		
		PreparedStatement pmsnt = null;
		
			return getMaxEnum ? getEnum(maxEnumString) : getEnum(enumString);
	
	}
	private int getEnum(String  q1) throws DatabaseException{
		PreparedStatement pmsnt = null;
		
		try{
			
			tracePrint("query:"+ q1);
			pmsnt = conn.prepareStatement(q1);
			reTryExecute(pmsnt,q1, TRIES,2);
			ResultSet rs = gResultSet;
			// First column of the first row, or -1 when no row matches. Callers treat -1 as "not
			// found".
			if(rs.next())
				return rs.getInt(1);
		}catch(SQLException e) {
			connectEx(pmsnt, "Could not execute sql",e);
			return -1;
		}finally{
			closeStatement(pmsnt,q1);
		}
		return -1;
	}
	
	/**
	 * Closes only the result set. The statement is a cached field and stays open for later calls.
	 */
	private int getEnum(PreparedStatement pmsnt) throws DatabaseException{
		
		
		int retValue = -1;
		try{
			reTryExecute(pmsnt,"", TRIES,2);
			ResultSet rs = gResultSet;
			if(rs.next())
				retValue = rs.getInt(1);
			rs.close();
			return retValue;
			
		}catch(SQLException e) {
			connectEx(pmsnt, "Could not execute sql",e);
			return -1;
		}
		
	}
	
	public int addOsType(int proposedValue, String val) throws DatabaseException {
		int maxValue = -1, realValue=-1;
		int tmpValue = getOsType(val, false);
		// -1 means val is not stored yet.
		if(tmpValue == -1) {
			// A proposedValue of 1 asks for the next free enum. For example, a max of 1005 gives
			// 1006.
			if(proposedValue == 1) {
				maxValue = getOsType(val, true);
				realValue = ++ maxValue;
				String s = "insert into cim.ostype_en_us(enum,enumstring)values("+realValue+",?)";
				tracePrint(s);
				executeStringParamUpdate(s, val);
				
			} else {
					
					// Inserts only when executeSQL returns false for that enum. proposedValue is
					// returned either way.
					if(!executeSQL("select enum from cim.ostype_en_us where enum = "+ proposedValue)) {
					
						String s = "insert into cim.ostype_en_us(enum,enumstring)values("+ proposedValue+",?)";
						tracePrint(s);
						executeStringParamUpdate(s, val);
					}
					realValue = proposedValue;
					
				}
		}else {
			
			realValue = tmpValue;
			// Enums up to 1000 are never renumbered.
			if(realValue <= 1000)
				return tmpValue;
			
			// Keeps the stored value when allocation was asked for (1) or it already matches.
			if(!(proposedValue != 1 && tmpValue != proposedValue)) {
				return tmpValue;
			}else{  // proposedValue != 1 and tmpValue != proposedValue
				
					// Renumbers the entry, then repoints the operatingsystem rows from the old
					// enum to the new one. For example, stored 1003 and proposed 1010 moves both
					// tables to 1010.
					String s1 = "update cim.ostype_en_us set enum = "+proposedValue+" where enumstring = ?"; 
					tracePrint(s1);
					executeStringParamUpdate(s1, val);
					String s2 = "update cim.operatingsystem set ostype = "
						+proposedValue+" where ostype = "+tmpValue;
					tracePrint(s2);
					executeUpdate(s2);
					realValue = proposedValue;
			}
			
		}
		
		return realValue;
		
	}
	
	public int addFamilyType(int proposedValue, String val) throws DatabaseException {
		int maxValue = -1, realValue=-1;
		tracePrint("Calling addFamilytType ..with vlue="+val);
		
		int tmpValue = getFamilyType(val, false);
		// Same rules as addOsType, with cim.processor.family as the referencing column.
		if(tmpValue == -1) {
			if(proposedValue == 1) {
				maxValue = getFamilyType(val, true);
				realValue = ++ maxValue;
				String s = "insert into cim.family_en_us(enum,enumstring)values("+realValue+",?)";
				tracePrint(s);
				executeStringParamUpdate(s, val);
			} else {
				if(!executeSQL("select enum from cim.family_en_us where enum = "+proposedValue)) {
					String s = "insert into cim.family_en_us(enum,enumstring)values("+proposedValue+",?)";
					tracePrint(s);
					executeStringParamUpdate(s, val);
				}
				realValue = proposedValue;
			}
		}else {
			realValue = tmpValue;
			if(realValue <= 1000)
				return tmpValue;
			if(!(proposedValue != 1 && tmpValue != proposedValue))
				return tmpValue;
			else { // proposedValue != 1 and tmpValue != proposedValue
				String s1 = "update cim.family_en_us set enum = "+proposedValue+" where enumstring = ?"; 
				tracePrint(s1);
				executeStringParamUpdate(s1, val);
				String s2 = "update cim.processor set family = "
					+proposedValue+" where family = "+tmpValue;
				tracePrint(s2);
				executeUpdate(s2);
				realValue = proposedValue;
			}
		}
		
		return realValue;
	}
	
	private int executeStringParamUpdate(String sql, String value) throws DatabaseException {
		PreparedStatement pmsnt = null;
		try {
			pmsnt = conn.prepareStatement(sql);
			pmsnt.setString(1, value);
			reTryExecute(pmsnt, sql, TRIES, 1);
			return gRowsUpdated;
		}catch(SQLException e) {
			connectEx(pmsnt, "Could not execute sql", e);
			return -1;
		}finally{
			closeStatement(pmsnt, sql);
		}
	}
	public void  deleteIps(long id)
	throws DatabaseException{
		
		String q2 = 
			"select dependent from cim.hostedaccesspoint h,cim.ipprotocolendpoint i "+
			"where i.id$=h.dependent and h.antecedent="+id;
		
		long[] dependents = getIds(q2);
		
		// getIds returns null, not an empty array, when nothing matches.
		if(dependents==null || dependents.length<=0)
			return;
		
		
		for(int i=0;i<dependents.length;i++) {
			// Deletes each endpoint hosted by the element with this id, one row at a time.
			delete( "CIM.IPProtocolEndPoint", dependents[i]);
		}
		
	}
	
	public void  deleteIpxs(long id)
	throws DatabaseException{
		
		String q2 = 
			"select dependent from cim.hostedaccesspoint h,cim.ipxprotocolendpoint i "+
			"where i.id$=h.dependent and h.antecedent="+id;
		
		long[] dependents = getIds(q2);
		
		if(dependents==null || dependents.length<=0)
			return;
		
		
		for(int i=0;i<dependents.length;i++) {
			delete( "CIM.IPXProtocolEndPoint", dependents[i]);
		}
		
	}
	
	public void  deleteMacs(long id)
	throws DatabaseException{
		
		String q2 = 
			"select dependent from cim.hostedaccesspoint h,cim.lanendpoint i "+
			"where i.id$=h.dependent and h.antecedent="+id;
		
		long[] dependents = getIds(q2);
		
		if(dependents==null || dependents.length<=0)
			return;
		
		
		for(int i=0;i<dependents.length;i++) {
			delete( "CIM.LANEndPoint", dependents[i]);
		}
		
	}
	
	
	public void  deleteDnsNames(long id)
	throws DatabaseException{
		
		String q2 = 
			"select designation from managewise.designates h,managewise.dnsname i "+
			"where i.id$=h.designation and h.host="+id;
		
		long[] dependents = getIds(q2);
		
		if(dependents==null || dependents.length<=0)
			return;
		
		
		for(int i=0;i<dependents.length;i++) {
			delete( "ManageWise.DNSName", dependents[i]);
		}
		
	}
	
	/**
	 * Collects column 1 of every row as a long. Returns null when there are no rows.
	 */
	private long[] getIds(String sqlStatement) 
	throws DatabaseException{
		PreparedStatement pmsnt = null;
		String sql = sqlStatement;
		
		Vector v = new Vector();
		long[] ids = null;
		try{
			
			
			if(TRACE)
				tracePrint("query:"+ sql);
			pmsnt = conn.prepareStatement(sql);
			reTryExecute(pmsnt,sql, TRIES,2);
			ResultSet rs = gResultSet;
			while(rs.next()){
				v.addElement(new Long(rs.getLong(1)));
			}
		}catch(SQLException e) {
			connectEx(pmsnt, "Could not execute sql "+sqlStatement,e);
		
		}finally{
			closeStatement(pmsnt,sql);
		}
		if(v.size()>0) {
			ids = new long[v.size()];
		
			for(int i = 0; i < v.size();i++) {
				ids[i] = ((Long)v.elementAt(i)).longValue();
			
			}
		}
		
		return ids;
		
	}
	
	public long getNullDirectoryId$() throws DatabaseException{
		long directoryId$ = -1;
		long [] dirIds = getIds("select id$ from cim.directory where name is null");
		
		
		// With no unnamed directory, one is created by inserting both its managed-system-element
		// row and its logicalfile row. The id comes from makeid on the cim.directory class with 0,
		// then is read back by extractid(id$)=0.
		if(dirIds==null || dirIds.length==0) {
			String s = "INSERT INTO cim.t$managedsystemelement(id$,classoid$) "+
			" select mw_dba.makeid(id,0),oid from mw_dba.t$Class where "+
			"lower(replace(classname,'_','.'))='cim.directory' ";
			executeUpdate(s);
		
			 s = "INSERT INTO cim.t$logicalfile(id$) select mw_dba.makeid(id,"+
			"   0) from mw_dba.t$Class where lower(replace(classname,'_','.'))='cim.directory' ";
			executeUpdate(s);
			
			s = "select id$ from cim.directory where mw_dba.extractid(id$)=0";
			
			directoryId$ = getIds(s)[0];
			
			
		}else {
			// When several unnamed directories exist, the first returned is used.
			directoryId$ = dirIds[0];
		}
		
		
		
		return directoryId$;
	}
	
	public void addInstalledDirectory() throws DatabaseException {
		String productsQuery = "select id$ from cim.product";
		String updateQuery;
		long nullDirId = getNullDirectoryId$();
		long count=0;
		
		PreparedStatement pst = null;
		ResultSet rs = null;
		
		try {
			pst = conn.prepareStatement(productsQuery);
			rs = pst.executeQuery();
			// Runs the procedure once per product, committing after every 10th call and once more
			// after the loop.
			while(rs.next()) {
				long prodId = rs.getLong(1);
					updateQuery = "{call mw_dba.populateInstalledDirectory(prod_id$="
				+prodId+",dir_id$="+nullDirId+")}";
				executeProc(updateQuery);
			     count++;
			     if(count%10==0)
				     commit();
			}
			 commit();
			
		}catch(SQLException e) {
			checkSQLState(e);
		 throw new DatabaseException(e.getMessage());
		}finally{
			try{
				rs.close();
			}catch(SQLException e) {}
			try{
				pst.close();
			}catch(SQLException e) {}
		}
	}
	
	public void addZenCount(PrintWriter war)throws DatabaseException {
		String productsQuery = "select id$ from cim.product";
		// Sets each product's count to the number of installedproduct rows that reference it.
		String updateQuery = "update zenworks.t$zencount " +
			"set Count= (select count(product) from zenworks.installedproduct where product = zenworks.t$zencount.id)" + 
				" where id=?";
		long count=0;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		ResultSet rs = null;
		
		try {
			pst = conn.prepareStatement(productsQuery);
			pst1 = conn.prepareStatement(updateQuery);
			
			if(war!=null)    
				war.println("prepared both query and update  statements");
			
			rs = pst.executeQuery();
			
				if(war!=null)    
		   		war.println("Query execed");
			
			while(rs.next()) {
				long prodId = rs.getLong(1);
				pst1.setLong(1,prodId);
				
				pst1.executeUpdate();
			     count++;
			     if(count%10==0) {
			     	 commit();
					 // Prints the number of committed batches of 10, e.g. 30 rows prints
					 // "zencount=3".
					 if(war!=null)    
		 				war.println("zencount="+count/10);
			     }
			}
			
			 commit();
			 // Runs only after every count has been committed.
			 executeUpdate("alter table zenworks.t$ZenCount alter id$ drop default");
			
		}catch(SQLException e) {
			if(war!=null)
				war.println(e.getMessage());
			e.printStackTrace();
			checkSQLState(e);
		 throw new DatabaseException(e.getMessage());
		}finally{
			
			
			try{
				rs.close();
			}catch(SQLException e) {}
			try{
				pst.close();
			}catch(SQLException e) {}
			
			try{
				pst1.close();
			}catch(SQLException e) {}	
		}
	}
	
	public void addPrimaryOwner(PrintWriter war) throws DatabaseException {
		// The owner is cut to its first 64 characters. Each row maps a package's dependent to the
		// system info of its antecedent.
		String primaryOwnerQuery = "select a.dependent,substr(d.PrimaryOwner,1,64),d.Primarycontact " + 
			"from Zenworks.t$Systeminfo as d,cim.computersystempackage as a where a.antecedent = d.id$";
			String updateQuery =  "update cim.unitarycomputersystem set primaryownername =?,primaryownercontact = ? where id$ = ?";
			PreparedStatement pst = null;
			PreparedStatement pst1 = null;
			ResultSet rs = null;
			long cid$ = -1;
			String pOwner = null;
			String pContact = null;
			long count = 0;
		
			try {
				pst = conn.prepareStatement(primaryOwnerQuery);
				pst1 = conn.prepareStatement(updateQuery);
				rs = pst.executeQuery();
				if(war!=null)
					war.println("Starting moving the primary owner and  contact");
				while(rs.next()) {
					cid$=rs.getLong(1);
					pOwner = rs.getString(2);
					pContact = rs.getString(3);
					pst1.setString(1, pOwner);
					pst1.setString(2,pContact);
					pst1.setLong(3,cid$);
					pst1.executeUpdate();
					count++;
					// Commits after every 10th updated row.
					if(count%10==0) {
						if(war!=null)
							war.println("Committed for "+cid$);
						commit();
					}
				}
		}catch(SQLException e) {
			throw new DatabaseException(e.getMessage());
		}	
	}
	
		
}
