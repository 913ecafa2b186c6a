/*
 * Maps one installed-software entry of an inventory file to a row of mw_dba.installedcomponent,
 * keyed by product instance, computer and component ids. The file constructor reads seven lines
 * and hands them to the main constructor. That constructor parses the numeric fields, looks up or
 * creates the component, directory and support-pack ids, and for operations 0 and 5 requires the
 * row to exist already. Callers then add, modify or delete the row and its patch links. The
 * component attributes, the database operator and its connection are static, so every instance
 * shares the values set by the most recently constructed one.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.utility.ZenRandomAccessFile;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class InstalledComponent
{
	/**
	 * componentid is set by getBaseComponentId during construction; the other ids come from the
	 * caller.
	 */
	long cinstanceid,componentid,pinstanceid,computerid;
	/**
	 * Signals that a lookup query returned no rows; the lookup helpers catch it and create the
	 * missing record.
	 */
	static class NoRecordFoundException extends Exception
	{
		private final InstalledComponent owner;
		public NoRecordFoundException(InstalledComponent owner,String s)
		{
			super(s);
			this.owner=owner;
		}
	}
	/**
	 * -1 means no directory or support pack was given; modify and add then write a null for that
	 * column.
	 */
	long locid=-1;
	long spid=-1;
	int operation;
	long offset;
	static String Name, Version, InternalVersion, ComponentLocation,SupportPack,sLanguage,sSubClassCode;
	static int Language,SubClassCode;
	static DatabaseOperator dbOp;
	static Connection conn;

 
    public long getCInstanceID()
    {
          return this.componentid;
    }
	public long getPInstanceID()
	{
		return this.pinstanceid;
	
	}

	/**
	 * Returns the next line trimmed, or null at end of file or for a blank line, so empty fields
	 * arrive as null.
	 */
	public static String readLine( ZenRandomAccessFile fr ) throws IOException {
		String ret_val = fr.readZenLine();
		if ( ret_val != null ) {
			ret_val = ret_val.trim();
			if (ret_val.length() == 0) {
				ret_val = null;
			}
		}
		return ret_val;
	}

	public InstalledComponent(DatabaseOperator dbOp, long pinstanceid, long computerid, ZenRandomAccessFile fr, int operation, long offset)
	throws DatabaseException, ParseException, IOException, DataAbsentException
	{
		// The line order is fixed: name, version, internal version, language, location, support
		// pack, subclass code. Java evaluates the arguments left to right, which keeps that order.
		this(dbOp,
			 pinstanceid,
		     computerid,
		     readLine( fr ),
		     readLine( fr ),
		     readLine( fr ),
		     readLine( fr ),
		     readLine( fr ),
		     readLine( fr ),
		     readLine( fr ),
		     operation,
		     offset
		     );
	}


	public InstalledComponent(DatabaseOperator dbOp, long pinstanceid, long computerid,
			String name, String version, String intVersion, String lang, String location,
			String suppsPack, String subCode,int operation,long offset) 
	    throws DatabaseException, ParseException,  DataAbsentException
	{
		InstalledComponent.dbOp=dbOp;
		conn=dbOp.getConnection();
	    this.pinstanceid=pinstanceid;
		this.computerid=computerid;
		this.offset=offset;
		this.operation=operation;
		InstalledComponent.Name=name;
		InstalledComponent.Version=version;
		InstalledComponent.InternalVersion=intVersion;
		InstalledComponent.sLanguage=lang;
		// A null language is allowed and leaves the static Language unchanged. A non-number such
		// as "en" becomes a ParseException carrying the file offset.
		if(InstalledComponent.sLanguage!=null)
		{
			try{
				Language=Integer.parseInt(sLanguage);
			}
			catch(NumberFormatException nfe)
			{
				throw new ParseException("A non integer insertion at Component.Language="+sLanguage,offset);
			}
		}
		InstalledComponent.sSubClassCode=subCode;
			// Unlike the language, the subclass code is required: a null value also fails
			// Integer.parseInt and becomes a ParseException.
			try
			{
				SubClassCode=Integer.parseInt(sSubClassCode);
			}
			catch(NumberFormatException nfe)
			{
			throw new ParseException(" A Non integer insertion for Component Subclasscode="+sSubClassCode,offset);
			}

		// Must run before the existence check for operations 0 and 5, because
		// findRecordInInstalledComponent matches on componentid.
		componentid=getBaseComponentId();

		if(location!=null)
			locid=getLocationId(location);
		if(suppsPack!=null)
			spid=getSupportPackId(suppsPack);
		// for these operations the record must already exist
		if(operation==5 || operation==0)
		{
			if(!findRecordInInstalledComponent())
			{
				throw new DataAbsentException( "InstalledComponent is absent in db "+Name+" "+Version , offset );
			}
			else
				dbOp.tracePrint("InstalledComponent Record is found "+componentid);
		}
	}

	public boolean findRecordInInstalledComponent()
	throws DatabaseException
	{
		  // Concatenates the three key values into the SQL; presence is whatever executeSQL
		  // reports for this select.
		  return dbOp.executeSQL(

			 new String("select pinstanceid from mw_dba.installedcomponent"+
							" where  " +
	     					" pinstanceid=" +  pinstanceid  +
	     					" and computerid=" + computerid  +
	     					" and  componentid=" + componentid
	     				 )
		);
	}

	public int modifyToInstalledComponent()
	throws DatabaseException
	{
		 // Uses the static attribute values. A -1 id or null internal version is written as the
		 // literal null, and quotes in the internal version are doubled, so it's becomes 'it''s'.
		 // sLanguage goes in unquoted; the constructor has already checked that it is an integer
		 // or null.
		 int res=0;
		 String locidStr=null, internalversionStr=null, spidStr=null;
		 if(spid!=-1)
			 spidStr=spid+"";
		 if(locid!=-1)
			locidStr=locid+"";
		 if(InternalVersion!=null)
		 	internalversionStr="'"+InternalVersion.replace("'","''")+"'";

		 res=dbOp.executeUpdate(
			 				new String(
			 								"update MW_DBA.InstalledComponent"+
							 				" set internalversion="+ internalversionStr +
							 				", Language="+ sLanguage +
							 				", directoryid="+ locidStr +
							 				",spid="+ spidStr +
							 				" where"+
	   					 					" pinstanceid=" +  pinstanceid  +
	   					 					" and computerid=" + computerid  +
	   					 					" and  componentid=" + componentid
							 				)
							 )
							 ;
		 dbOp.tracePrint("Modified component="+componentid+" res="+res);

	 	 return res;
	}




	public int deleteInstalledComponent()
	throws DatabaseException
	{
	int res=0;
	res=dbOp.executeUpdate(
		 				new String(
	 										"DELETE FROM MW_DBA.InstalledComponent"+
					 		                " where pinstanceid=" + pinstanceid +
    					 					" and computerid=" + computerid  +
    					 					" and  componentid=" + componentid
    					 		
						)
						);
		// Records operation code 3 on this object once the delete has run.
		operation=3;
		dbOp.tracePrint("Deleted Component id="+componentid+" pinstanceid="+pinstanceid+" res="+res);
		return res;
	}

	/**
	 * Indexed by SubClassCode: code 0 has no subclass table, and codes 1 to 11 each name one.
	 */
	static final String[] SUBCOMPONENT_NAMES = {
		null,
		"mw_dba.internetexplorer",
		"mw_dba.outlookclient",
		"mw_dba.windowsmediaplayer",
		"mw_dba.zenworksagent",
		"mw_dba.inventoryagent",
		"mw_dba.rmagent",
		"mw_dba.nalagent",
		"mw_dba.imagingagent",
		"mw_dba.zenworksserver",
		"mw_dba.inventoryserver",
		"mw_dba.imagingserver"
	};

	private void addToSubClassBaseComponent( long id )
	throws DatabaseException
	{
		 // A negative code throws ArrayIndexOutOfBoundsException here. Codes 12 and above are only
		 // traced, with no insert.
		 if( SubClassCode < SUBCOMPONENT_NAMES.length )
		 {
			 String table = SUBCOMPONENT_NAMES[ SubClassCode ];
			 if( table != null )
			 {
				dbOp.executeUpdate( "INSERT INTO " + table + "(id) VALUES(" + id + ")" );
			 }
		 }
		 else
		 {
		 	dbOp.tracePrint( "InstalledComponent.SubClassCode is not recognized =" + SubClassCode );
		 }
	}

	private void addToAllSubClassBaseComponent( long id )
	throws DatabaseException
	{
		// Inserts the id into every subclass table, skipping the null slot at index 0.
		for( int i = 0; i < SUBCOMPONENT_NAMES.length; i++ )
		{
			String table = SUBCOMPONENT_NAMES[ i ];
			if( table != null )
			{
		    	dbOp.executeUpdate( "INSERT INTO " + table + "(id) VALUES(" + id + ")" );
			}
		}
    }


	static final String BASE_COMPONENT_NAME = "mw_dba.component";
	static final String[] BASE_COMPONENT_ATTRIB_NAMES = { "Name", "Version" };
	static final String[] BASE_COMPONENT_ATTRIB_TYPES = { "String", "String" };
	public long getBaseComponentId()
	throws DatabaseException, ParseException
	{
		// Returns -1 when no component has this Name and Version. A new one is then created and
		// linked to its subclass table, so the subclass insert happens only on first creation.
		componentid = dbOp.getUniqueObjectID( BASE_COMPONENT_NAME,
				"select id from " + BASE_COMPONENT_NAME + " where ", 
				BASE_COMPONENT_ATTRIB_NAMES,  
				new String[]{ Name, Version },
				BASE_COMPONENT_ATTRIB_TYPES );
		if ( componentid == -1 ) {
			this.componentid = dbOp.initialise( BASE_COMPONENT_NAME, BASE_COMPONENT_ATTRIB_NAMES,
					new String[] { Name, Version },
					BASE_COMPONENT_ATTRIB_TYPES );
			addToSubClassBaseComponent( this.componentid );
		}
		return componentid;
	}

	static final String INSTALLED_COMPONENT_NAME = "mw_dba.installedcomponent";
	static final String[] INSTALLED_COMPONENT_ATTRIB_NAMES = { "pinstanceid", "computerid", "componentid",
																	   "InternalVersion", "Language", "directoryid",
																	   "spid" };
	static final String[] INSTALLED_COMPONENT_ATTRIB_TYPES = { "Long", "Long", "Long", "String", "Integer", "Long", "Long" };
    public long addToInstalledComponent()
	throws DatabaseException, ParseException
    {
		// Absent ids become null values here; the id that initialise returns for the new row is
		// passed back.
		String spidStr=null, locidStr=null;
		if(this.locid!=-1)
			locidStr=this.locid+"";
		if(this.spid!=-1)
			spidStr=this.spid+"";
		long aicid = dbOp.initialise( INSTALLED_COMPONENT_NAME, INSTALLED_COMPONENT_ATTRIB_NAMES,
				new String[] { this.pinstanceid+"", this.computerid+"", this.componentid+"", InternalVersion, sLanguage, locidStr, spidStr },
			    INSTALLED_COMPONENT_ATTRIB_TYPES );
        return aicid;
    }


	/**
	 * Runs a query with no parameters and returns the first column of the first row. No row throws
	 * NoRecordFoundException, SQL errors become DatabaseException, and the finally block closes
	 * the statement.
	 */
	private long getKey(String sql)
	throws DatabaseException, NoRecordFoundException
	{
		PreparedStatement prep=null;
		long key=-1;
		try
		{
			prep=conn.prepareStatement(sql);
			ResultSet rs =prep.executeQuery();
			if(rs.next())
			{
				return rs.getLong(1);
			}
			else
			{
				throw new NoRecordFoundException(this,"");
			}
		}
		catch(SQLException sqe)
		{
			throw new DatabaseException(sqe.getMessage());
		}
		finally
		{
			try
			{
				if(prep!=null) prep.close();
			}
			catch(SQLException sqe){}
		}
	}

	private long getKey(String sql, String criteria)
		throws DatabaseException, NoRecordFoundException
		{
			PreparedStatement prep=null;
			long key=-1;
			try
			{
				prep=conn.prepareStatement(sql);
				// Binds criteria only if the SQL contains a placeholder.
				if(sql.indexOf("?")!=-1) prep.setString(1,criteria);
				ResultSet rs =prep.executeQuery();
				if(rs.next())
				{
					return rs.getLong(1);
				}
				else
				{
					throw new NoRecordFoundException(this,"");
				}
			}
			catch(SQLException sqe)
			{
				throw new DatabaseException(sqe.getMessage());
			}
			finally
			{
				try
				{
					if(prep!=null) prep.close();
				}
			catch(SQLException sqe){}
		}
	}

	private long getLocationId(String location )
	throws DatabaseException
	{
		 // Looks up the directory id by path and creates the row on NoRecordFoundException. A
		 // ParseException from the create is swallowed, leaving -1.
		 long id=-1;
		 try
		 {
			if(location==null)
				id=getKey("select id from mw_dba.directory where path is null");
			else
			 {
			 	id=getKey("select id from mw_dba.directory where path=?",location);
			 }
		}
		catch(NoRecordFoundException name)
		{
				try
				{
					id=dbOp.initialise("mw_dba.directory","path",location,"String");
				}
				catch(ParseException pe){};
		}
		return id;
	}

	private long getSupportPackId(String sp)
	throws DatabaseException
	{
		 // Same lookup-or-create pattern as getLocationId, against mw_dba.supportpack by name.
		 long id=-1;

		 //MW_DBA.SUPPORTPACK	(Spid in MW_DBA.InstalledComponent);
		 try
		 {
			if(sp==null)
				id=getKey("select id from mw_dba.supportpack where name is null");
			else
			{
			 	id=getKey("select id from mw_dba.supportpack where name=?",sp);
		   	}
		}
		catch(NoRecordFoundException name)
		{
				try
				{
					id=dbOp.initialise("mw_dba.supportpack","name",sp,"String");
				}
				catch(ParseException pe){};
		}
		return id;
	}
	
	private long getPatchId(String patch) throws DatabaseException
	{
		// Same lookup-or-create pattern against mw_dba.patch. deletePatch calls it too, so
		// deleting an unknown patch name first creates that patch row.
		long id = -1;
		
		try
		{
			if(patch==null)
				id=getKey("select id from mw_dba.patch where name is null");
			else
			{
				id=getKey("select id from mw_dba.patch where name=?",patch);
			}
		}
		catch(NoRecordFoundException name)
		{
			try
			{
				id=dbOp.initialise("mw_dba.patch","name",patch,"String");
			}
			catch(ParseException pe){};
		}
		return id;
	}
	
	public void addPatch(String path) throws DatabaseException
	{
		long id=this.getPatchId(path);
		// Links the patch to this component's key; componentid, pinstanceid and computerid must
		// already be set by a constructor.
		dbOp.executeUpdate("INSERT INTO  MW_DBA.INSTALLEDCOMPONENTPATCH(componentid,pinstanceid,computerid,patchid) values("+this.componentid+","+this.pinstanceid+","+this.computerid+","+id+")");
	}
	
	public void deletePatch(String path) throws DatabaseException
	{
		long id=this.getPatchId(path);
		dbOp.executeUpdate("DELETE FROM MW_DBA.INSTALLEDCOMPONENTPATCH " + " where componentid="+this.componentid+" and pinstanceid="+this.pinstanceid+" and computerid="+this.computerid+" and patchid="+id);
	}
}
