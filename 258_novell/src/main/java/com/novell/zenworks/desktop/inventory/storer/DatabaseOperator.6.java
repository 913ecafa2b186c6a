package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.trace.Tracer;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes inventory objects, custom data and updates through one JDBC connection, choosing the SQL
 * dialect from currentDatabaseType. Not for concurrent use: several fields below are scratch state
 * rewritten by each call.
 */
public class DatabaseOperator
{
	   Hashtable mapTable=null;
	   private  Connection conn ;
	   
	   private static int currentDatabaseType=0;

	   private String dbDriver;
	   /**
	    * Scratch buffers for clearUnwantedIds, reset with setLength(0) at the start of each use.
	    */
	   private StringBuffer midStringBuf=new StringBuffer();
	   private StringBuffer sb=new StringBuffer();
	   private String IntiProcPart1_orac="{ call ";
	   private String IntiProcPart1_syb="{ call ";
	   private String IntiProcPart1_mssql="{call ";
	   private String UpdateProcPart1="update ";
	   private String UpdateProcPart2=" set ";
	   private String UpdateProcPart5=" where id$ = ";
	    private Tracer tracer ;
	    /**
	     * Trace text of the last initialise or update call, overwritten by each one.
	     */
	    private String prtStr;
	   /**
	    * clearUnwantedIds reads the query's rows from here right after calling reTryExecute with
	    * mode 2.
	    */
	   public ResultSet gResultSet;
	   public static int numinit=0;
	   /**
	    * Milliseconds spent in initialise calls that returned an id; exceptions and the -1 path
	    * add nothing.
	    */
	   public static long init_time=0;
	     
	   public static int TRIES = 10;
	   
	   /**
	    * Read once per instance. True only when the "trace" property is exactly "true".
	    */
	   public final boolean TRACE= MainThread.testprops.get("trace")!=null&&((String)MainThread.testprops.get("trace")).equals("true")?true:false;
	    
	
	    PreparedStatement cusName_present_psmnt =null;
	    /**
	     * Maps a lower-cased object name to the key of its ClassInstance in mapTable.
	     */
	    Hashtable ClassSectionTable=new Hashtable();

	/** Initialise a new object in the database using a single column
	 *  @param tableName	name of the object table to insert into
	 *  @param columnName	name of the column
	 *  @param columnValue	value of the column
	 *  @param columnType	string describing the type of the value e.g. String
	 *  @return the id that was allocated to this object
	 *  @throws  ParseException
	 *  @throws DatabaseException
	 */
	public long initialise ( String tableName, String columnName,
							String columnValue, String columnType)
		throws DatabaseException, ParseException
	{        
		return initialise( tableName, new String[] {columnName},
			new String[] { columnValue },
			new String[] {columnType}, null, null, null);
	}

	/** Initialise a new object and its attributes in the database
	 *  @param objectName			name of the object table to insert into
	 *  @param uniqueColumnNames	array of column names
	 *  @param uniqueColumnValues	array of values corresponding to the columns to be inserted
	 *  @param uniqueColumnTypes	array of string values representing the types of the data e.g. String
	 *  @return the id that was allocated to this object at initialisation time
	 * @throws ParseException
	 * @throws DatabaseException
	 */
	public long initialise
		(
		String objectName,
		String uniqueColumnNames[],
		String uniqueColumnValues[],
		String uniqueColumnTypes[]
		)
		throws DatabaseException,ParseException
	{
	    return initialise( objectName,  uniqueColumnNames,   uniqueColumnValues,   uniqueColumnTypes, null,null, null);
	}
	
	public void addFileSystemColumnToLogicalDiskDrive()
	{
		try
		{
			// Only the column type differs per dialect. Any DatabaseException is discarded, so
			// this never reports failure.
			if(currentDatabaseType==0)
				executeUpdate("ALTER TABLE ZENworks.t$LogicalDiskDrive add FileSystem VARCHAR(254) NULL");
			 else if(currentDatabaseType==1)
			   executeUpdate("ALTER TABLE ZENworks.t$LogicalDiskDrive add FileSystem VARCHAR2(254) NULL");
			else if(currentDatabaseType==2)
				executeUpdate("ALTER TABLE ZENworks.t$LogicalDiskDrive add FileSystem NVARCHAR(254) NULL");
		}
		catch(DatabaseException e)
		{
			
		}
	}

	/** 
	 *  Method to initialise the object in the database, either through the add
	 *  statement of its class instance or through the c$ procedure of its table,
	 *  and to store the custom data for it
	 * @param objectName name of the object table, optionally prefixed with its schema
	 * @param uniqueColumnNames array of column names
	 * @param uniqueColumnValues array of values for each column
	 * @param uniqueColumnTypes array of corresponding column type values
	 * @param customNames array of custom names
	 * @param customTypes array of types for each custom
	 * @param customValues array of values for each custom
	 * @throws DatabaseException
	 * @throws ParseException
	 *
	 * @return the id of the created object, or -1 if the procedure failed
	 */
	public long initialise ( String objectName, String uniqueColumnNames[],
					String uniqueColumnValues[], String uniqueColumnTypes[],
					String []customNames, String []customTypes,
					String []customValues)
		throws DatabaseException,ParseException
	{
		numinit++;
		   
		 long start=System.currentTimeMillis();
		  
		 String paramList="";
		 CallableStatement proc=null;
		 long result=0;
		  
		  try
		  {
			     String clsName=null;
			     String callableStr=null; 
			     // Splits on the first dot only: "ZENworks.LogicalDiskDrive" gives schema
			     // "ZENworks" and table "LogicalDiskDrive".
			     int dotpos=objectName.indexOf(".");
			     String schemaName="";
			     String tableName=objectName;
			     String all_columns = null;
			     prtStr="";
			     
			     if (dotpos != -1)
			     {
			    	 schemaName=objectName.substring(0,dotpos);
			    	 tableName=objectName.substring(dotpos+1,objectName.length());
			     }
			     
			     clsName = (String)ClassSectionTable.get(objectName.toLowerCase());
			 	 
				 ClassInstance ci = null;
					
				 if (clsName != null)	 ci = (ClassInstance)mapTable.get(clsName);
				 
				 // Uses class instance "261" when the column count differs from the attribute
				 // count of the mapped class.
				 if(objectName.toLowerCase().equals("zenworks.logicaldiskdrive"))
				{
					if (uniqueColumnNames.length != ci.getAttrArray().length)
						ci = (ClassInstance)mapTable.get("261");
				}
				  // A class with an add statement is stored through it and returns here, so the c$
				  // procedure is never called for it.
				  if (ci!= null && ci.getAddStmt()!= null)
				  { 
				  	long retval = ci.executeAddStmt(currentDatabaseType,tracer, 
				                           uniqueColumnTypes,uniqueColumnValues, uniqueColumnNames,
				                           customNames,customValues);
				  	
					if (customNames != null &&  customNames.length > 0)
					{
						if(TRACE)tracePrint("custom data"+customNames);
						customInitialise(retval, objectName, customNames,customTypes,customValues);
					}
					long end=System.currentTimeMillis();
					init_time+=(end-start);
					return retval;
				
				  } 
			     
			    // Null values get no placeholder. For example, names {Name, Size} with values
			    // {"a", null} on type 0 give ",p$Name=?".
			    if(currentDatabaseType==1)
			    {
			    	   
					if (uniqueColumnNames!=null && uniqueColumnNames.length> 0)
					{
						for (int i=0; i< uniqueColumnNames.length; i++)
						{
							if(uniqueColumnValues[i]!=null)
								paramList = paramList + "," +(uniqueColumnNames[i].equals("zennull")?"":"p$")+uniqueColumnNames[i] + "=>?";
							// Unlike the other dialects, this trace text also lists null values.
							prtStr=prtStr + ",p$"+uniqueColumnNames[i] + "=" +uniqueColumnValues[i];
						}
					}
					
					if (ci != null && ci.getAddStmt()!= null && ci.getAddStmt().indexOf("p$all_columns")!=-1 )
					{
						paramList = paramList + ",p$all_columns=>?";
						prtStr =prtStr+",p$all_columns=>?";
					}
				 	
					// For example "{ call ZENworks.c$LogicalDiskDrive(?,p$Name=>?)}". The leading
					// ? is the new id.
					callableStr = IntiProcPart1_orac + schemaName+".c$"+tableName + "(" + "?"+ paramList +")}";
				}
				else if(currentDatabaseType==0)
				{
					if (uniqueColumnNames!=null && uniqueColumnNames.length> 0)
					{
						for (int i=0; i< uniqueColumnNames.length; i++)
						{
							if(uniqueColumnValues[i]!=null)
							{
								paramList = paramList + "," +"p$"+uniqueColumnNames[i] + "=?";
								prtStr=prtStr + ",p$"+uniqueColumnNames[i] + "=" +uniqueColumnValues[i];
							}
						}
					}
					if (ci!= null && ci.getAddStmt()!= null && ci.getAddStmt().indexOf("p$all_columns")!=-1 )
					{
					 	paramList = paramList + ",p$all_columns=?";
					 	prtStr =prtStr+",p$all_columns=?";
					}
					
					callableStr = IntiProcPart1_syb + schemaName+".c$"+tableName + "(" + "?"  +paramList +")}";
				 }
				 else if(currentDatabaseType==2)
				 {
						
						if (uniqueColumnNames!=null && uniqueColumnNames.length> 0)
						{
							for (int i=0; i< uniqueColumnNames.length; i++)
							{
								if(uniqueColumnValues[i]!=null)
								{
									paramList = paramList + "," + "@p$"+uniqueColumnNames[i] + "=?";
									prtStr=prtStr + ",@p$"+uniqueColumnNames[i] + "=" +uniqueColumnValues[i];
								}
							}
						}
						
						if (ci != null && ci.getAddStmt()!= null && ci.getAddStmt().indexOf("p$all_columns")!=-1 )
						{
							paramList = paramList + ",@p$all_columns=?";
							prtStr =prtStr+",@p$all_columns=?";
						}
						// Here the id placeholder is named, as @p$id$.
						callableStr = IntiProcPart1_mssql + schemaName+".c$"+tableName + "("+ "@p$id$ = ?" + paramList +")}";
			    }
				
				  if(TRACE)StorerServiceInit.tracer.out(Tracer.DEBUG10,"Procedure:"+IntiProcPart1_syb + schemaName+".c$" + tableName+
				                  "(" +"?" + prtStr +")}" );
				    
					proc = conn.prepareCall(callableStr);  
					proc.clearParameters();
					// Position 1 returns the new id, so input values start at position 2.
					proc.registerOutParameter(1,java.sql.Types.BIGINT);
					
					// Advanced only for non-null values, to stay aligned with the placeholders,
					// which were also skipped for nulls.
					int index = 2; 
					
					if ( uniqueColumnNames!=null && uniqueColumnNames.length> 0)
					{
						for (int i=0; i<uniqueColumnNames.length; i++)  
						{ 
							all_columns = all_columns + uniqueColumnValues[i];
							if (uniqueColumnValues[i] != null)
								{
									// Type names are case-sensitive here, unlike in update().
									if(uniqueColumnTypes[i].equals("Boolean"))
									{
										System.out.println("YES BOOLEAN");
										proc.setByte(index,(byte)1);
									}
									else if(uniqueColumnTypes[i].equals("String"))
										proc.setString(index,uniqueColumnValues[i]);
									else if(uniqueColumnTypes[i].equals("Integer"))
									{
										// An Integer value that is not whole is parsed as a float
										// and truncated: "12.7" binds 12. If both parses fail, the
										// insert stops with ParseException and the statement is
										// closed by finally.
										try
										{
											proc.setInt(index, Integer.parseInt(uniqueColumnValues[i]));
										}
										catch (NumberFormatException e)
										{
												try
												{
													proc.setInt(index, Float.valueOf(uniqueColumnValues[i]).intValue());
												}
										
												catch (NumberFormatException ne)
												{
													proc.setNull(index, java.sql.Types.INTEGER);
													throw new ParseException("A Non Integer insertion for "+objectName+"."+uniqueColumnNames[i]);
												}	
										}
									}
									else if(uniqueColumnTypes[i].equals("Float"))
									{
										try
										{
											// A Float value has no fallback parse. A bad value
											// stops the insert.
											proc.setFloat(index,Float.parseFloat(uniqueColumnValues[i]));
										}
										catch (NumberFormatException e)
										{
											proc.setNull(index, java.sql.Types.FLOAT);
											throw new ParseException("A Non Float insertion for "+objectName+"."+uniqueColumnNames[i]);
										}	
									}
									else if(uniqueColumnTypes[i].equals("Long"))
									{
										try
										{
											proc.setLong(index,Long.parseLong(uniqueColumnValues[i]));
										}
										catch (NumberFormatException e)
										{
											proc.setNull(index, java.sql.Types.BIGINT);
											throw new ParseException("A Non Long insertion for "+objectName+"."+uniqueColumnNames[i]);
										}
									}
									index++;
								}
						}
						
						if (ci !=null && ci.getAddStmt() != null && ci.getAddStmt().indexOf("p$all_columns")!=-1)
						{
							proc.setString(index,all_columns);
						}
					}
					reTryExecute(proc,prtStr,TRIES,3);
					
					// With these drivers the statement goes through emptyBuffer before the id is
					// read. It is then closed here and nulled, so the finally block is passed
					// null.
					if(currentDatabaseType==2 &&
					   ((dbDriver.toLowerCase().indexOf("datadirect")!=-1)||(dbDriver.toLowerCase().indexOf("microsoft")!=-1)))
					{
						emptyBuffer(proc);
						result=proc.getLong(1);
						closeStatement(proc,objectName);
						proc=null;
					}
					else
					{
						result=proc.getLong(1);
					}
				    
					// An id of 0 means no row was created. The transaction is rolled back, the
					// connection closed, and an exception thrown rather than returning 0.
					if(result==0)
					{
						tracePrint(" Error:Could not create object in "+objectName);
						rollback();
						close();
						throw new DatabaseException(" Error:Could not create object in "+objectName);
					}
					StorerServiceInit.tracer.out(Tracer.DEBUG10,"Added row for "+objectName+"      oid="+result);
				  
				 
					if (customNames != null &&  customNames.length > 0)
					{
						if(TRACE)tracePrint("custom data"+customNames);
						customInitialise(result, objectName, customNames,customTypes,customValues);
					}
					long end=System.currentTimeMillis();
					init_time+=(end-start);
					return result;
				
				  }  catch ( SQLException e )
				  {
				  	// An SQLException is handed to connectEx. The -1 is returned only if connectEx
				  	// returns normally.
				  	connectEx(proc,new StringBuffer().append("Could not create object in ")
				  	                  .append(objectName).append(" \n").toString(),e);
				  	return -1;
				  }
				  finally 
				  { 
				        closeStatement(proc,objectName); 
				  }              
	}

	 /**
	  *  del_CustomInformation
	  *	
	  * @throws DatabaseException
	  */
	  public void del_CustomInformation(long oid) throws DatabaseException
	  {
	  	del_CustomInformation(oid,null,null ,null);
	  }
	  
	  /**
	   * Deletes custom data for oid with one procedure call per name, reusing one statement.
	   */
	  public void del_CustomInformation(  long oid,String objectName,String []customNames,
	                     String []customTypes) 
	        throws DatabaseException
	   {
	 	PreparedStatement proc = null ;
	 	int i=0;
	 	 String queryString=null;  
	 	 
	 	if (currentDatabaseType==1)
	 	 	queryString = "{ call Zenworks.d$CustomInformation(p$id=>?,p$Name=>?,p$Type=>?,p$Class=>?)}";
	 	 else if(currentDatabaseType==0)
	 	 	queryString = "{ call Zenworks.d$CustomInformation(p$id=?,p$Name=?,p$Type=?,p$Class=?)}";
	 	 else 
	 		queryString = "{call Zenworks.d$CustomInformation(@p$id=?,@p$Name=?,@p$Type=?,@p$Class=?)}";
	 	 	
	 	try
	 	{	
	 		proc = conn.prepareCall(queryString);
	 		
	 		// With no names, a single call passes only the id, with name, type and class all null.
	 		if(customNames!=null)
	 		{
				for(i=0; i< customNames.length; i++)
				{
					proc.clearParameters();
					
					if(TRACE)tracePrint(customNames[i]+";"+customTypes[i]);
					proc.setLong(1,oid);
					proc.setString(2,customNames[i]);
					try
					{
						// A non-numeric type is sent as SQL NULL.
						proc.setInt(3,Integer.parseInt(customTypes[i]));
					}
					catch (NumberFormatException e){
						proc.setNull(3, java.sql.Types.INTEGER);
					}
					proc.setString(4,objectName);
					reTryExecute(proc,"Zenworks.d$CustomInformation()",TRIES,3);
				}
	 		}
	 		else
	 		{
				proc.setLong(1,oid);
				proc.setString(2,null);
				proc.setNull(3, java.sql.Types.INTEGER);
				proc.setString(4,null);
				reTryExecute(proc,"Zenworks.d$CustomInformation() for "+oid,TRIES,3);
	 		}
	  }
	 	catch ( SQLException e ) 
	 	{
	 		connectEx(proc,"Could not execute Customdelete",e);
	 	}
	 	finally
	 	{   
	 		closeStatement(proc,"Could not execute Customdelete");
	 	}
	 }

	
	
	/** Method to initialise the custom data in the database which will call the
	 *  procedure in DB to insert the custom data.
	 * @param dependentOnColumn id of the object the custom data belongs to
	 * @param objectName name of the corresponding table from which values to be inserted
	 * @param customNames array of custom names
	 * @param customTypes array of corresponding type values
	 * @param customValues array of values for each custom
	 * @throws DatabaseException
	 *
	 */
	
	public void customInitialise (  long dependentOnColumn, String objectName,String customNames[],
		String customTypes[],String customValues[]) throws DatabaseException
	  {
		// Stores each custom name/type/value triple for the object with id dependentOnColumn. Null
		// or empty names do nothing.
		CallableStatement proc = null ;

	 	String queryString=null;  
	 	
	 	if(customNames== null || customNames.length==0)
	 		return;
	 	
	 	try
	{
	 	 if(currentDatabaseType==1)
	 	 	queryString = "{ call Zenworks.c$CustomInformation(?,p$mse_id$ => ?, p$Name => ?, p$Type => ?, p$Class => ?,p$Value => ?)}";
	 	 else if(currentDatabaseType==0)
	 	 	queryString = "{ call Zenworks.c$CustomInformation(?,p$mse_id$=?,p$Name=?,p$Type=?,p$Class=?,p$Value=?)}";
			else 
				queryString = "{call Zenworks.c$CustomInformation(@p$oid=?,@p$mse_id$=?,@p$Name=?,@p$Type=?,@p$Class=?,@p$Value=?)}";

		proc = conn.prepareCall(queryString);
		
		for(int i=0; i< customNames.length; i++)
		{
			proc.clearParameters();
			
			if(TRACE)tracePrint(customNames[i]+";"+customTypes[i]+";"+customValues[i]);
			// Registered on every pass, right after clearParameters.
			proc.registerOutParameter(1,java.sql.Types.INTEGER);
			proc.setLong(2,dependentOnColumn);
			proc.setString(3,customNames[i]);
			try
			{
				proc.setInt(4,Integer.parseInt(customTypes[i]));
			}
			catch (NumberFormatException e){
				// A non-numeric type defaults to 1 here, whereas del_CustomInformation sends NULL.
				proc.setInt(4,1);
			}
			proc.setString(5,objectName);
			proc.setString(6,customValues[i]);
			reTryExecute(proc,"Zenworks.c$CustomInformation()",TRIES,3);
		}
	}
	catch ( SQLException e ) 
		{
 		connectEx(proc,"Could not execute Custominitialise",e); 
	}
	finally
	{   
  	closeStatement(proc,"Could not execute Custominitialise");
 	}
	 }

	
	
	
	/** Runs the prepared check for a non-UCS entry in the CustomName table
	 *
	 * @throws DatabaseException
	 */
	
	
	public boolean isNonUCSPresentInCustomNameTable()throws DatabaseException
	{
		return executeSQL(cusName_present_psmnt);
	}	

    

	/** Update a column in a table in the database with a column, value and type
	 * @param objectName		name of table in which to update
	 * @param uniqueColumnName	name of column in table to update
	 * @param uniqueColumnValue	value of column to insert into
	 * @param uniqueColumnType	string describing type of value inserted
	 * @param id   				id for the object in the database which you wish to update
	 * @throws DatabaseException
	 */
	public void update(String objectName, String uniqueColumnName, String uniqueColumnValue,
	                     String uniqueColumnType, long id)
	        throws DatabaseException
	{
		String[] cName = new String[] {  uniqueColumnName };
		String cType[] = new String[] {  uniqueColumnType };   
		String cValue[] = new String[] { uniqueColumnValue };
		
		update(objectName,cName,cValue,cType,id);
	}
	
    /** Update a table in the database with an array of columns, values and types
	 * @param tableName		name of table in which to update
	 * @param uniqueColumnNames	names of columns in table to update
	 * @param uniqueColumnValues	values of columns to insert into
	 * @param uniqueColumnTypes	strings describing type of values inserted
	 * @param id   				id for the object in the database which you wish to update
	 * @throws DatabaseException
	 */
	public   void  update( String tableName,  String [] uniqueColumnNames,
                 String [] uniqueColumnValues, String [] uniqueColumnTypes,long id) 
      throws DatabaseException
		{
		     // Builds, for example, "update T set a = ?,b = ? where id$ = 42". The id is written
		     // into the text, so value i binds at position i + 1.
		     PreparedStatement updateProc = null;
		     
		     try
		    {
		    	int length = uniqueColumnNames.length;
		    	StringBuffer updateString=new StringBuffer();
		    	updateString.append(UpdateProcPart1);
		    	updateString.append(tableName);
		    	updateString.append(UpdateProcPart2);
		    	prtStr="UPDATE "+tableName+" SET ";
		    	
		    	for (int i=0; i<length; i++) 
		    	{    
		    		updateString.append(uniqueColumnNames[i]);
		    		updateString.append(" = ?");
		    		// Trace text only. It keeps a trailing ", " before the where clause.
		    		prtStr = prtStr + uniqueColumnNames[i] + "=" +uniqueColumnValues[i]+", ";
		    		
					//do not append a comma to the last parameter
		    		if( i != length - 1) 
		    			updateString.append(",");	    
		    	}
		    	// append the where clause
		    	updateString.append(UpdateProcPart5);
		    	updateString.append(id);
		    	prtStr=prtStr + UpdateProcPart5+id;
		    	tracePrint(new StringBuffer().append("updateString: ").append(prtStr).toString());
		    	// prepare the update
		    	updateProc = conn.prepareStatement(updateString.toString() );    
		    	updateProc.clearParameters();
		    
		    	for (int i=0; i<length; i++) 
				{
					// Type names match case-insensitively. Unparseable numbers become SQL NULL
					// instead of raising an exception.
					if( uniqueColumnTypes[i].equalsIgnoreCase("String"))
					{
						updateProc.setString( i + 1, uniqueColumnValues[i]);
					}
					else if (uniqueColumnTypes[i].equalsIgnoreCase("Integer"))
					{
						try
						{
							updateProc.setInt( i + 1, Integer.parseInt(uniqueColumnValues[i]));
						}
						catch (NumberFormatException e)
						{ 
							try
							{
								updateProc.setInt( i + 1, Float.valueOf(uniqueColumnValues[i]).intValue());
							}
							catch (NumberFormatException ne)
							{
								updateProc.setNull( i + 1, java.sql.Types.INTEGER);
							}
						}
					}
					else if (uniqueColumnTypes[i].equalsIgnoreCase("Float"))
					{
						try
						{
							updateProc.setFloat( i + 1,  Float.parseFloat(uniqueColumnValues[i]));
						}
						catch (NumberFormatException e)
						{ 
							updateProc.setNull( i + 1, java.sql.Types.FLOAT);
						}
					}
					else if (uniqueColumnTypes[i].equalsIgnoreCase("Long"))
					{
						try
						{
							updateProc.setLong( i + 1, Long.parseLong(uniqueColumnValues[i]));
						}
						catch (NumberFormatException e)
						{ 
							try
							{
								// The Long fallback truncates a decimal through int: "3.9" binds
								// 3.
								updateProc.setLong( i + 1, Float.valueOf(uniqueColumnValues[i]).intValue());
							}
							catch (NumberFormatException ne)
							{
								updateProc.setNull( i + 1, java.sql.Types.BIGINT);
							}
						}
					}
		    	}
				
				reTryExecute(updateProc,prtStr,TRIES,1);
		    }
		    catch ( SQLException e )
		    {
	    	    connectEx(updateProc,"Could not " + prtStr, e );
		    }
		    finally
		    { 
	    	    closeStatement(updateProc,prtStr); 
		    }
		}
	
	/** Method to clear any unwanted ids referred only by the oid "id" in
	 *  the table specified by objectName
	 * @param id id of the Mapping table
	 * @param objectName table name
	 * @param baseSQL sql without the list of indexes
	 * @param unwantedIds array of unwanted ids
	 * @throws DatabaseException in case of SQLException
	 */
 	public void clearUnwantedIds(long id,String objectName,String baseSQL,long[] unwantedIds,int index) throws DatabaseException
	{
 		// baseSQL must hold exactly one ? (bound to id) and end where " (5,7)" completes it, for
 		// example "select ... where x = ? and id$ in". Null or empty unwantedIds returns without a
 		// query.
 		ResultSet res;
 		int temp=0;
 		Vector v = new Vector();
 		if(unwantedIds==null||unwantedIds.length==0)
 			return;
 		
 		midStringBuf.setLength(0);
 		midStringBuf.append(baseSQL);
 		
 		sb.setLength(0);
 		sb.append(" (");
 		
 		for(int i=0;i<unwantedIds.length;i++)
 		{
 			if(i!=0)
 				sb.append(",");
 			sb.append("" + unwantedIds[i]);
 		}
 		
 	    sb.append(")");
 	    midStringBuf.append(sb.toString());
 	    tracePrint("ClearIdSQL="+ midStringBuf.toString());
 	    PreparedStatement proc=null;
 	    
 	    boolean flag=false;
 	    try
 		{
 	    	proc=conn.prepareStatement(midStringBuf.toString());
 	    	proc.setLong(1,id);
 	 		reTryExecute(proc,midStringBuf.toString(),TRIES,2);
 	 		res=gResultSet;
 	 		
 	 		// All ids are collected first, so the deletes below run only after this statement has
 	 		// been closed.
 	 		while(res.next())
 	 		{
 	 			flag=true;
 	 			long oid=res.getLong(1);
 	 			if(TRACE)tracePrint("Inconsistent entries exist from "+objectName+" id= "+oid);
 	 			v.addElement(new Long(oid));
 	 		}
 	 		
 	 		if(TRACE && !flag)
	        	 tracePrint("Could not find incostent entries ");
 		}
 		catch ( SQLException e ) 
 		{
 			connectEx(proc,"Could not obtain common unwanted ids" ,e);
 		}
 		finally
 		{ 
 			closeStatement(proc,midStringBuf.toString()); 
 		}
 		
 		
 	     for(int i=0;i<v.size();i++)
	 	 {
	        	long a=((Long)v.elementAt(i)).longValue();
	        	if(TRACE)tracePrint("Deleting inconsistent entries from "+objectName+" id= "+a);
	        	delete(objectName,a);
	        }
	 }

}
