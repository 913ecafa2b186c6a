package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.utility.NDSUpdates;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Maintenance operations on the workstation lock table (mw_dba.t$locktable) over one connection,
 * plus the dupremove command-line entry point that drives them.
 */
public class DatabaseOperator
{
	private Connection conn;
	/**
	 * deleteTypeLessWorkstation reads its query rows from this field straight after reTryExecute,
	 * so the rows must be here when that call returns.
	 */
	public ResultSet gResultSet;

	/**
	 * Not final, so any caller can change the retry count used by later queries.
	 */
	public static int TRIES = 10;
	public static final String DIRTY_WKS_LIST = StorerConstants.resource.getString("List of dirty workstations to be triggered for FULL scan");
	public static final String LIST_COMPLETED = StorerConstants.resource.getString("List completed.");
	public static final String FULL_SCAN_MANUALLY = StorerConstants.resource.getString("Full scan to be manually initiated on ");
	public static final String ABOUT_TO_DEL_DUP = StorerConstants.resource.getString("About to Delete all duplicates of ");
	public static final String CON_PARAMS = StorerConstants.resource.getString("Connectivity parameters:");
	public static final String HINT = StorerConstants.resource.getString("Hint:");
	public static final String FUNCTIONS_AVAILABLE = StorerConstants.resource.getString("Functions available:");
	public static final String IP_DB = StorerConstants.resource.getString("IP address of the database server");
	public static final String DB_TYPE = StorerConstants.resource.getString("Database type(sybase=0,oracle=1,ms-sql=2)");
	public static final String DB_SID = StorerConstants.resource.getString("Oracle instance sid(Eg: orcl for oracle)");
	public static final String DB_PORT = StorerConstants.resource.getString("Database port");
	public static final String VERSION = StorerConstants.resource.getString("0 or 1401(for zfd3x workstations) and 1400 (for zfd4)");
	public static final String REDIRECT = StorerConstants.resource.getString("redirection file path");
	public static final String DUPREM_UTILITY = StorerConstants.resource.getString("Dupremove utility");
	
	public static final String LISTS_DUP_WKS = DatabaseOperator.LISTS + DatabaseOperator.DUP_WKS;
	public static final String LISTS_WKS_NAME_PATTERN = DatabaseOperator.LISTS + DatabaseOperator.WKS_NAME_PATTERN;
	
	public static final String REMOVES_DUP_WKS = DatabaseOperator.REMOVES + DatabaseOperator.DUP_WKS;
	public static final String REMOVES_WKS_NAME_PATTERN = DatabaseOperator.REMOVES + DatabaseOperator.WKS_NAME_PATTERN;
	public static final String REMOVES_WKS_IN_FILE = DatabaseOperator.REMOVES + DatabaseOperator.WKS_IN_FILE;
	
	public static final String TRIG_FULL_WKS = DatabaseOperator.TRIG_FULL + DatabaseOperator.DIRTY_WKS;
	public static final String TRIG_FULL_WKS_IN_FILE = DatabaseOperator.TRIG_FULL + DatabaseOperator.WKS_IN_FILE;

	
	/**
	 * Collects every lock-table id whose typeless name matches DN and deletes each one. Version >
	 * 0 must match exactly, 0 matches rows with no version, and a negative value applies no
	 * version filter. No match is only traced and is not an error.
	 */
	private void deleteTypeLessWorkstation(String DN, int version)
		throws DatabaseException
	{
		String str,typelessdn;
		long idWks;
		PreparedStatement ps = null;
		ResultSet rs;
		try
		{
			Vector idVec = new Vector();
			typelessdn = getTypeLessDN(DN);
			str = "select id$ from mw_dba.t$locktable where typelessname ";
			
			if(typelessdn == null)
			{
				str =" is null ";
			}
			// names containing '%' are matched as a pattern
			if(typelessdn.indexOf("%") != -1)
			{
				str += " like " + "'" + typelessdn.replace("'", "''") + "'";
			}
			else
			{
				// Single quotes are doubled so the name stays one SQL literal, e.g. a'b becomes
				// 'a''b'.
				str += " = " + "'" + typelessdn.replace("'", "''") + "'";
			}
			if(version > 0)
			{
				str += " and internalVersion = "+version;
			}
			else if(version == 0)
			{
				str += " and internalVersion is null";
			} 
			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER,"Query:" + str);
			ps = conn.prepareStatement(str);
			reTryExecute(ps,"Delete Workstation for " + typelessdn,TRIES,2);
			rs = gResultSet;
			while(rs.next())
			{
				idWks = rs.getLong(1); //column 1		
				idVec.addElement(new Long(idWks));
			}
			rs.close();
			if(idVec.size() > 0)
			{
				System.out.println(ABOUT_TO_DEL_DUP + typelessdn);
				deleteWorkstation(idVec);
			}
			else
			{
				tracePrint("could not find the entry "+typelessdn);
			}
		}
		catch(SQLException e)
		{
			connectEx(ps,"Could not delete workstation ", e);
		}
		finally
		{
			closeStatement(ps,"");
		}			
	}	
	
	/**
	 * Deletes the inventory of a single workstation
	 * @param id  wid of the object
	 * @throws DatabaseException
	 */
	public void deleteWorkstation(long id)
		throws DatabaseException
	{
		long ids [];
		ids = new long[1];
		ids[0] = id;
		deleteWorkstation(ids);
	}
	
	/**
	 * Deletes the inventory of the workstations whose ids are in the vector
	 * @param idVec  wids of the objects
	 * @throws DatabaseException
	 */
	public void deleteWorkstation(Vector idVec)
		throws DatabaseException
	{
		// A null or empty vector does nothing. Every element must be a Long.
		if(idVec == null || idVec.size() <= 0)
		{
			return;
		}
		long ids[] = new long[idVec.size()];
		for(int i = 0;i < ids.length;i++)
		{
			ids[i] = ((Long)(idVec.elementAt(i))).longValue();
		}
		deleteWorkstation(ids);
		
	}
	
	/**
	 * This function deletes workstation using ids
	 * @param ids  wids of the objects
	 * @throws DatabaseException
	 */
	public void deleteWorkstation(long ids[])
		throws DatabaseException
	{
		long id;
		if(ids != null)
		{
			for(int i = 0;i < ids.length;i++)
			{
				id = ids[i];
				tracePrint("Deleting inventory for " + id);			
				deleteWorkstation(id, 2);
				delete("cim.unitarycomputersystem",id);
				commit();				
			}
		}
	}

	/**
	 * Lists the dirty workstations
	 * @param version  internal version to filter on
	 */
	public void getWsDirty(int version)
	{
		
		String str;
		PreparedStatement ps = null;
		
		try
		{
			
			str =  "select l.modificationtime,l.name,l.internalVersion from mw_dba.t$locktable l where (l.busyflag=0 OR l.scanType=-1) ";
			
			if(version > 0)
			{
				str += " and internalVersion = "+version;
			}
			else if(version == 0)
			{
				str += " and internalVersion is null";
			} 
			
			str += " order by l.modificationtime";
			
			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER,"Query:" + str);
			ps = conn.prepareStatement(str);
			
			ResultSet wskrs;
			
			wskrs = ps.executeQuery();
			int i = 0;
			System.out.println(DIRTY_WKS_LIST);
			while(wskrs.next())
			{
				// modificationtime is taken as epoch milliseconds. getInt gives 0 for a NULL
				// internalVersion, so unversioned rows print 0.
				System.out.println(new Date(wskrs.getLong(1)) + "," + wskrs.getString(2) + "," + wskrs.getInt(3));
			}
			wskrs.close();
			System.out.println(LIST_COMPLETED);			
		}
		catch(SQLException e)
		{
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, e.getMessage());
		}
		finally
		{
			if(ps != null)
			{
				try
				{
					ps.close();
				}
				catch(SQLException e)
				{
					
				}
			}
		}
	}	
	
	/**
	 * Triggers a full scan on the dirty workstations
	 * @param version  internal version to filter on
	 */
	public void correctWsDirty(int version)
	{
		
		String str;
		PreparedStatement ps = null;		
		
		try
		{
			
			str =  "select l.modificationtime,l.name,l.internalVersion from mw_dba.t$locktable l where (l.busyflag=0 OR l.scanType=-1) ";
			
			if(version > 0)
			{
				str += " and internalVersion = "+version;
			}
			else if(version == 0)
			{
				str += " and internalVersion is null";
			} 
			
			str += " order by l.modificationtime";
			
			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER,"Query:" + str);
			ps = conn.prepareStatement(str);
			
			ResultSet wskrs;
			
			wskrs = ps.executeQuery();
			int i = 0;
			System.out.println(DIRTY_WKS_LIST);
			while(wskrs.next())
			{
				triggerFullScan(wskrs.getString(2));
			}
			wskrs.close();
			System.out.println(LIST_COMPLETED);			
		}
		catch(SQLException e)
		{
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, e.getMessage());
		}
		finally
		{
			if(ps != null)
			{
				try
				{
					ps.close();
				}
				catch(SQLException e)
				{
					
				}
			}
		}
	}
	
	/**
	 * Splits at the last dot, e.g. "WS1.Org.TREE" gives object "WS1.Org" and tree "TREE". A name
	 * with no dot is skipped without output.
	 */
	private void triggerFullScan(String DN)
	{
		// the last component of the name is the tree; the rest is the object
		int index = DN.lastIndexOf(".");
		String unser = null;
		String ts = null;
		
		if( (index != -1) && ( index < DN.length() ) )
		{
			unser = DN.substring(0,index);
			ts = DN.substring(index+1);
			try
			{
				if (NDSUpdates.setScanNumber(unser, ts, -1,StorerServiceInit.tracer))
					System.out.println(MessageFormat.format(StorerConstants.resource.getString("Storer: Full scan will be initiated "),new String[]{unser}));
				else
					System.out.println(FULL_SCAN_MANUALLY + unser);
			}
			catch(Throwable t)
			{
				// Any failure is reported as needing a manual scan, so one bad name does not stop
				// a batch.
				System.out.println(FULL_SCAN_MANUALLY + unser);
			}
		}
	}
	
	/**
	 * Requests a full scan for each name in the file, one per line. Lines starting with #, // or
	 * -- are skipped. An I/O error silently ends the run.
	 */
	public void correctWsFile(String file)
	{
	
		RandomAccessFile rFile = null;
		String DN;
		
		try
		{
			rFile = new RandomAccessFile(file, "r");
			DN = null;
			// RandomAccessFile.readLine turns each byte into one char, so names stored in a
			// multi-byte encoding are not decoded.
			while(rFile.getFilePointer() < rFile.length())
			{
				DN = rFile.readLine();
				if(DN != null)
				{
					// skip comment lines
					if( !DN.startsWith("#") && !DN.startsWith("//") && !DN.startsWith("--") )
					{
						triggerFullScan(DN);
					}
				}
			}
		}
		catch(IOException e)
		{
						
		}
		finally
		{
			try
			{
				rFile.close();
			}
			catch(Exception e)
			{
				
			}
		}	
	
	}	
	
	/**
	 * Same file format as correctWsFile, but deletes each named workstation instead.
	 */
	public void remWsFile(String file)
	{
		RandomAccessFile rFile = null;
		String DN;
		
		try
		{
			rFile = new RandomAccessFile(file, "r");
			DN = null;
			while(rFile.getFilePointer() < rFile.length())
			{
				DN = rFile.readLine();
				if(DN != null)
				{
					// skip comment lines
					if( !DN.startsWith("#") && !DN.startsWith("//") && !DN.startsWith("--") )
					{
						try
						{
							// A failed delete is printed and the next line is still processed.
							deleteWorkstation(DN);
						}
						catch(DatabaseException e)
						{
							System.out.println(e.getMessage());
						}
					}
				}
			}
		}
		catch(IOException e)
		{
						
		}
		finally
		{
			try
			{
				rFile.close();
			}
			catch(Exception e)
			{
				
			}
		}	
	}
	
	private static void displayDupRemoveHelp()
	{
		System.out.println(DUPREM_UTILITY);
		System.out.println();
		System.out.println(HINT);
		System.out.println();
		
		System.out.println(CON_PARAMS);
		System.out.println("-host=          [" + IP_DB + "]");
		System.out.println("-dbtype=        [" + DB_TYPE + "]");
		System.out.println("-sid=           [" + DB_SID + "]");
		System.out.println("-port=          [" + DB_PORT + "]");
		System.out.println();
		
		System.out.println(FUNCTIONS_AVAILABLE);
		System.out.println("-listwsdup      [" + LISTS_DUP_WKS + "]");
		System.out.println("-listwsdirty    [" + DIRTY_WKS_LIST + "]");
		System.out.println("-correctwsdirty [" + TRIG_FULL_WKS + "]");
		System.out.println("-listwspattern= [" + LISTS_WKS_NAME_PATTERN + "]");
		System.out.println("-remwspattern=  [" + REMOVES_WKS_NAME_PATTERN + "]");
		System.out.println("-remwsdup=      [" + REMOVES_DUP_WKS + "]");
		System.out.println("-version=       [" + VERSION + "]");
		System.out.println("-correctwsfile= [" + TRIG_FULL_WKS_IN_FILE + "]");
		System.out.println("-remwsfile=     [" + REMOVES_WKS_IN_FILE + "]");
		System.out.println("-redirect=      [" + REDIRECT + "]");
		
		System.exit(0);
	}
	
   	/**
   	 * Options are matched by case-insensitive prefix, and a repeated option overrides the earlier
   	 * one. Actions run in a fixed order after parsing, whatever order the options were given in.
   	 * Only DatabaseException is caught here. Other errors, such as a non-numeric -port, propagate,
   	 * but the connection is still closed.
   	 */
   	public static void dupremove(String args[])
		throws Exception
	{
		Tracer tracer = Tracer.getTracer("Z_Storer","ZENInv - Storer",Tracer.BACKGROUND);
		String user = "mw_dba";
		String password = "changeme";
		int dbtype = 0;
		String ip = "127.0.0.1";
		String sid = "orcl";
		int port = -1;
		
		String remWsDup = null;
		String remWsPattern = null;		
		String listWsDup = null;
		String listDirtyWs = null;
		String wsPattern = null;
		String correctWsFile = null;
		String remWsFile = null;
		
		int version = -1;
		int correctWsDirty = 0;
		
		// With no arguments, help is printed and the JVM exits.
		if(args.length == 0)
		{
			displayDupRemoveHelp();
		}
		
		for(int i = 0;i < args.length; i++)
		{
			if(args[i].toLowerCase().startsWith("-dbtype="))
			{
				dbtype = Integer.parseInt(args[i].substring(args[i].indexOf("=")+1));
				System.out.println("dbtype=" + dbtype);
			}
			else if(args[i].toLowerCase().startsWith("-sid="))
			{
				sid = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-user="))
			{
				user = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-password="))
			{
				password = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-port="))
			{
				port = Integer.parseInt(args[i].substring(args[i].indexOf("=")+1));
			}
			else if(args[i].toLowerCase().startsWith("-host="))
			{
				ip = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-remwsdup="))
			{
				remWsDup = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-listwspattern="))
			{
				wsPattern = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-remwspattern="))
			{
				remWsPattern = args[i].substring(args[i].indexOf("=")+1);
			}
			
			else if(args[i].toLowerCase().startsWith("-listwsdup"))
			{
				listWsDup = "true";
			}
			else if(args[i].toLowerCase().startsWith("-listwsdirty"))
			{
				listDirtyWs = "true";
			}
			else if(args[i].toLowerCase().startsWith("-version="))
			{
				version = Integer.parseInt(args[i].substring(args[i].indexOf("=")+1));
			}
			else if(args[i].toLowerCase().startsWith("-correctwsdirty"))
			{
				correctWsDirty = 1;
			}
			else if(args[i].toLowerCase().startsWith("-correctwsfile="))
			{
				correctWsFile = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-remwsfile="))
			{
				remWsFile = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-redirect="))
			{
				try
				{
					// Redirection takes effect only from this argument on, so earlier echoes such
					// as dbtype= still go to the console. If the file cannot be opened, output
					// stays on the console.
					System.setOut(
						new PrintStream(
							new FileOutputStream(
							args[i].substring(args[i].indexOf("=")+1))));
				}
				catch(Exception e)
				{
					
				}
			}
			else if( (args[i].toLowerCase().indexOf("help") != -1) ||
				(args[i].toLowerCase().equals("-?")) ||
				(args[i].toLowerCase().equals("/?")) )
			{
				displayDupRemoveHelp();
			}
			
		}
		DatabaseOperator db = null;

		try
		{	
			// database types: sybase=0, oracle=1, ms-sql=2
			if (dbtype == 2)
				db = new DatabaseOperator(dbtype,sid,ip,port,user,password,tracer,true,";SelectMethod=Cursor");
			else {
                // For sybase the -sid value is ignored and mgmtdb is used.
                if (dbtype == 0)
                    sid = "mgmtdb";
				
				if (port == -1)
					db = new DatabaseOperator(dbtype,sid,ip,user,password,tracer,true);
				else
					db = new DatabaseOperator(dbtype,sid,ip,port,user,password,tracer,true);
			}
					
			if(correctWsFile != null)
			{
				db.correctWsFile(correctWsFile);
			}
			if(remWsFile != null)
			{
				db.remWsFile(remWsFile);
			}		
			if(listWsDup != null)
			{
				db.processDuplicateWorkstations(false);
			}
			if(listDirtyWs != null)
			{
				db.getWsDirty(version);
			}
			if(wsPattern != null)
			{
				db.getWSListOnPattern(wsPattern,version);
			}
			if(correctWsDirty != 0)
			{
				db.correctWsDirty(version);
			}								
			if(remWsDup != null)
			{
				// A value starting with * removes all duplicates instead of one named workstation.
				// -remwspattern below behaves the same.
				if(remWsDup.startsWith("*"))
				{
					db.processDuplicateWorkstations(true);
				}
				else
				{
					db.deleteWorkstation(remWsDup,version);
				}
			}
			if(remWsPattern != null)
			{
				if(remWsPattern.startsWith("*"))
				{
					db.processDuplicateWorkstations(true);
				}
				else
				{
					db.deleteWorkstation(remWsPattern,version);
				}
			}
			// One final commit for actions that do not commit themselves. Per-id deletes have
			// already been committed.
			db.commit();
		}
		catch(DatabaseException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db != null)
			{
				db.close();
			}
		}
	}	
	
}
