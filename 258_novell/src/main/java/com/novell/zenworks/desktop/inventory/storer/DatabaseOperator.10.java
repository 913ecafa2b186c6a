package com.novell.zenworks.desktop.inventory.storer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

public class DatabaseOperator
{
	public  ResultSet gResultSet;
	private Connection conn;
	private static int currentDatabaseType = 0;
	private String dbDriver;
	PreparedStatement psmnt_checkDirectory = null; // to check directory
	private StringBuffer midStringBuf = new StringBuffer();
	private String prtStr;
	
	Statement findProdStmt;
	
	private static Vector idVector = new Vector();

	/**
	 * Checks if the directory is present . If present returns it id$
	 *@return the directory id
	 **/
	public long checkDirectoryId$(String dirName) throws DatabaseException
	{
		long id = -1;
		Statement stmt = null;
		try
		{
			// The literal text "null" is treated the same as a missing name.
			if( dirName != null && !dirName.equals("null"))
			{
				
				// psmnt_checkDirectory must already be prepared with one parameter for the name.
				psmnt_checkDirectory.setString(1,dirName);
				ResultSet rset = psmnt_checkDirectory.executeQuery();
				if( rset.next() )
				{
					id = rset.getLong(1);
				}
				rset.close();
			}
			else
			{
				// A known id for the null directory is reused without a query.
				if(nullDirectoryId$ == -1)
				{
					stmt = conn.createStatement();
					ResultSet rset = stmt.executeQuery("Select id$ from cim.directory where name IS NULL");

					if( rset.next() )
					{
						id = rset.getLong(1);
					}
					rset.close();
					stmt.close();
					if( id == -1)
					{
						try {
							// When no null-named directory exists, one is inserted. A
							// ParseException is ignored, and the result is then -1.
							id = initialise("CIM.Directory","name" ,null,"String");
							this.tracePrint("adding directory "+ dirName +" : "+ id );
						}
						catch(ParseException ex)
						{}
					}
				}
				else
				{
					id = nullDirectoryId$;
				}
			}
		}
		catch(SQLException sqlex)
		{
			this.checkSQLState(sqlex);
			throw new DatabaseException(sqlex.getMessage());
		}
		finally
		{
			try
			{
				if (stmt != null)
				{ stmt.close();}
			}catch(Exception ex1){}
		}
		return id;
	}



	/**
	 * Read once per instance when it is built; tracing is on only when the "trace" property is
	 * exactly "true".
	 */
	public final boolean TRACE = (MainThread.testprops.get("trace") != null && MainThread.testprops.get("trace").equals("true")); 
	public static int numunique = 0;
	public static int TRIES = 10;
	long nullDirectoryId$ = -1;

	/**
	* Checks if object exists in the database. if exists, returns the
	* object ID
	*
	* @return a long indicating the object ID
	*/
	public long getUniqueObjectID(String tableName,
	                              String initquery,
	                              String[] fields,
	                              String[] values,String[] type) throws DatabaseException,ParseException
	{
		return getUniqueObjectID(tableName,
	                              initquery,
	                              fields,
	                              values,type,null,null,null,-1);
	}
	
	public long getUniqueObjectID(String tableName,
	                              String initquery,
	                              String[] fields,
	                              String[] values,
	                              String[] type,
	                              String[] custID,
	                              String[] custType,
	                              String[] custValues,
	                              int classID
	                              ) throws DatabaseException,ParseException
	{
		// Counts every call, across all instances, since the counter is static.
		numunique++;
		PreparedStatement pstmnt = null;
		String queryString = null;
		long retval=-1;
		if(initquery == null)
		{
			queryString = "select  id$ from " + tableName + " where ";
		}
		else
		{
			queryString = initquery;
		}
		if (TRACE) prtStr = queryString;
		boolean firstIter = true;
		for(int i = 0; i< values.length ; i++)
		{
			if(! firstIter)
			{
				queryString = queryString + " and ";
			}
			if ( TRACE && !firstIter )
			{
				prtStr = prtStr + " and ";
			}
			// A null value becomes IS NULL with no placeholder, so only non-null values get a "?"
			// here.
			if(values[i] != null)
			{
				queryString = queryString + " " + fields[i]  + "= ?";
				if (TRACE) 
				{
					prtStr = prtStr + " " + fields[i] +"="+ values[i] ;					
				}
			}
			else
			{
				queryString = queryString + " " + fields[i]  + " IS NULL";
				if (TRACE)
				{
					prtStr = prtStr + " " + fields[i] +" IS NULL";					
				}
			}
			firstIter = false;
		}
		
		if(classID != -1)
		{
			if(custID != null && custID.length != 0)
			{
				// The HAVING count is bound to custID.length, so only ids with exactly that many
				// custom values for this class are kept.
				queryString = queryString + " and id$ in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=? group by id having count(id)=?)";
				if (TRACE)
				{
					prtStr = prtStr + " and id$ in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=? group by id having count(id)=?)";					
				}				
			}
			else
			{
				// With no custom ids given, only rows that have no custom values for this class
				// can match.
				queryString = queryString + " and id$ not in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=?)";
				if (TRACE)
				{
					prtStr = prtStr + " and id$ not in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=?)";					
				}				
			}			
		}

		if (TRACE)
		{
			tracePrint (prtStr);	
		}

		try
		{
			pstmnt = conn.prepareStatement(queryString);
			pstmnt.clearParameters();
			// posn advances only when a value is bound, keeping it in step with the "?" marks
			// built above; nulls are skipped in both loops.
			int posn = 1;
			for(int i = 0;i< values.length;i++)
			{
				// The type entry selects the setter: "Integer", "Float" and "Long" are parsed, and
				// any other type is bound as a string. type must be at least as long as values.
				if(type[i].equals("Integer") )
				{
					if(values[i] != null)
					{
						try{
						pstmnt.setInt(posn,Integer.parseInt(values[i]));
						posn++;
						}catch(NumberFormatException ex)
						{
							pstmnt.setNull(posn,java.sql.Types.INTEGER);
							// A value that does not parse aborts the lookup with ParseException
							// rather than matching on NULL.
							throw new ParseException( "GetUniqueObjectId:A Non Integer value used for "+fields[i]);
						}				
					}
				}
				else if(type[i].equals("Float"))
				{
					if(values[i] != null)
					{
						try{
							pstmnt.setFloat(posn,Float.parseFloat(values[i]));
							posn++;
						}catch(NumberFormatException ex)
						{
							pstmnt.setNull(posn,java.sql.Types.FLOAT);
							throw new ParseException( "GetUniqueObjectId:A Non Float value used for "+fields[i]);
						}
					}
				}
				else if(type[i].equals("Long"))
				{
					if(values[i] != null)
					{
						try{
							pstmnt.setLong(posn,Long.parseLong(values[i]));
							posn++;
						}catch(NumberFormatException ex)
						{
							pstmnt.setNull(posn,java.sql.Types.BIGINT);
							throw new ParseException( "GetUniqueObjectId:A Non Long value used in query for "+fields[i]);
						}
					}
				}
				else
				{
					if(values[i] != null)
					{
						pstmnt.setString(posn,values[i]);
						posn++;
					}
				}
				
			}
			
			if(classID != -1)
			{
				// The class id always fills the first extra placeholder; the count follows only in
				// the custom-field branch, matching the query text.
				pstmnt.setInt(posn,classID);
				posn++;
				if(custID != null && custID.length > 0)
				{
					pstmnt.setInt(posn,custID.length);
				}
			}
						
			/* doing not aligned DB handling */
			reTryExecute(pstmnt, prtStr,TRIES,2);
			// reTryExecute leaves its result in gResultSet; the finally block closes it and resets
			// it to null.
			ResultSet rsSet = this.gResultSet;
			
			if(custID != null && custID.length > 0)
			{
				
				// need to handle the cursor positioning thing for custom fields
				idVector.removeAllElements();
				// All candidate ids are read out before doCustomDataExists runs, so that call does
				// not depend on this cursor staying open.
				while( rsSet.next() )
				{
					idVector.addElement(new Long(rsSet.getLong(1)));
				}
				
				if (TRACE)
				{
					tracePrint("CustomOnes"+idVector);
				}
				// close the statement early for the DataDirect or Microsoft drivers when the database type is 2
				if ( (currentDatabaseType == 2) &&
					 ((dbDriver.toLowerCase().indexOf("datadirect") != -1) || (dbDriver.toLowerCase().indexOf("microsoft") != -1)) 
					)
				{
					pstmnt.close();
					// Nulling the statement stops the finally block from closing it a second time.
					pstmnt = null;
				}
				
				return doCustomDataExists(idVector,custID,custType,custValues,tableName,classID);
				
			}
			else 
			{			
				if(rsSet.next())
				{	
				
					if(TRACE)
					{ tracePrint("Executed succesfully");}
				
					retval = rsSet.getLong(1);
					if (TRACE )
					{ tracePrint ("(Non-aligned to custom)id="+retval); }
					return retval;
				}
				else
				{
					return retval;
				}
			}
		}
		catch (SQLException ex)
		{
			if (this.checkSQLState(ex))
			{
				connectEx(pstmnt, "could not obtain UniqueObjectID from "+ tableName,ex );
				return -1;
			}
			// A SQL error yields -1, the same value as "not found".
			return -1;
		}
		finally
		{
			if( this.gResultSet != null)
			{
				try
				{
					this.gResultSet.close();
					this.gResultSet = null;
				}catch(SQLException sqlex)
				{
					if (this.checkSQLState(sqlex))
					{
						throw new DatabaseException(sqlex.getMessage(), sqlex.getSQLState()) ;
					}
				}
			}

			if (pstmnt != null)
			{
				try
				{
					pstmnt.close();
				}
				catch(SQLException sqlex)
				{
					if (this.checkSQLState(sqlex))
					{
						throw new DatabaseException(sqlex.getMessage(), sqlex.getSQLState()) ;
					}
				}
			}
		}
	}

	/**
	 * Checks whether the given string contains a single quote.
	 * 
	 * @return true if a single quote is found
	 */
	public boolean isSingleQuoteFound(String in)
	{
		
		if(in != null)
		{
			if(in.indexOf("'")!= -1)
			{return true;}
			return false;
		}
		return false;
	}

	private StringBuffer tempBuff = new StringBuffer();

	public String editSingleQuote(String in)
	{
		
		// Returning delimiters as tokens lets each quote be seen and doubled, e.g. "it's" becomes
		// "it''s". in must not be null.
		StringTokenizer st = new StringTokenizer(in,"'",true);

		String temp = null;
		// The buffer is shared between calls, so it is cleared first; toString returns a separate
		// string.
		tempBuff.setLength(0);
		while(st.hasMoreTokens())
		{
			temp = st.nextToken();
			if(temp.equals("'"))
			{
				tempBuff.append("''");
			}
			else
			{
				tempBuff.append(temp);
			}
		}
		tracePrint("QuotedOnes!!="+tempBuff.toString());
		return tempBuff.toString();
	}
	

	
	
	public long findProductPath(String path) throws DatabaseException
	{
		PreparedStatement stmt = null;
		long id=-1;
		try
		{
			// A null path matches a directory whose name IS NULL instead of binding a parameter.
			String toAdd = (path == null ? " IS NULL " : " = ?");
			String str = "select id$ from cim.directory where name " + toAdd;
			tracePrint(str);
			stmt = conn.prepareStatement(str);
			if(path != null)
			{
				stmt.setString(1, path);
			}
			ResultSet rset = stmt.executeQuery();

			if( rset.next() )
			{
				id = rset.getLong(1);
			}

			rset.close();
		}
		catch(SQLException sqlex)
		{
			this.checkSQLState(sqlex);
			
			throw new DatabaseException(sqlex.getMessage());
		}
		finally
		{
			try
			{ stmt.close();}
			catch(Exception ex){}
		}
		return id;
		
	}
	
	
	/**
	 * Checks product exists  or not
	 * 
	 * @param vendor productvendor
	 * @param name productname
	 * @param version productversion
	 * @param idmining productserialnumber
	 * @param path productpath
	 * @return pros id$ if the product exists.
	 * @return -1 if  the product doesnot exist
	 * 
	 */
	public long findProduct(String[] values) throws DatabaseException
	{
		// values must hold vendor, name, version, identifying number and path at indexes 0 to 4.
		return findProduct(values[0],values[1],values[2],values[3],values[4]);
		
	}
	
	public long findProduct(String vendor,String name,String version,String idmining,String path) throws DatabaseException
	{
		long id=-1;
		long dirid = findProductPath(path);
		Vector params = new Vector();
		
		// Without a matching directory no product query is run, and the result is -1.
		if( dirid == -1)
		{
			return id;
		}
		midStringBuf.setLength(0);
		midStringBuf.append("select d.id$ from cim.product d,zenworks.installeddirectory a")
			.append(" where a.product=d.id$ and vendor ");
			
		
			if(vendor != null)
			{
				// params is filled in the same order as the "?" marks are appended, and null
				// fields add no parameter.
				params.addElement(vendor);
			}
		
			if(vendor == null)
			{
				midStringBuf.append(" IS NULL ");				
			}
			else
			{
				midStringBuf.append(" = ?");
			}

			midStringBuf.append(" and name ");

		
			if(name != null)
			{
				params.addElement(name);
			}
		
			if(name == null)
			{
				midStringBuf.append(" IS NULL ");				
			}
			else
			{
				midStringBuf.append("= ?");
			}

			midStringBuf.append(" and version ");

		
			if(version != null)
			{
				params.addElement(version);
			}
		
			if(version == null)
			{
				midStringBuf.append(" IS NULL ");				
			}
			else
			{
				midStringBuf.append(" = ?");
			}

			midStringBuf.append(" and IdentifyingNumber ");

		
			if(idmining != null)
			{
				params.addElement(idmining);
			}
		
			if(idmining == null)
			{
				midStringBuf.append(" IS NULL ");				
			}
			else
			{
				midStringBuf.append(" = ?");
			}

			// The directory id is a long, so it is appended as a numeric literal.
			midStringBuf.append(" and directory = ").append(dirid);
			
		if (TRACE)
		{
			tracePrint (midStringBuf.toString());
		}
		try
		{
			PreparedStatement pstmt = conn.prepareStatement(midStringBuf.toString());
			findProdStmt = pstmt;
			for(int i = 0; i < params.size(); i++)
			{
				pstmt.setString(i + 1, (String) params.elementAt(i));
			}
			ResultSet rset = pstmt.executeQuery();
			
			if( rset.next() )
			{
				id = rset.getLong(1);
			}

			rset.close();
		}
		catch(SQLException sqlex)
		{
			this.checkSQLState(sqlex);
			
			throw new DatabaseException("sql="+midStringBuf.toString() + " "+sqlex.getMessage());
		}
		finally
		{
			try
			{ findProdStmt.close();}
			catch(Exception ex){}
		}
		return id;
		
	}
	
	public String getNDSName( long computerid ) throws DatabaseException
	{
		String retval = null;
		String ndsQuery ;
		// computerid is a long, so concatenating it adds only digits to the query.
		ndsQuery =
		"select label from ManageWise.NDSName n ,CIM.Unitarycomputersystem u ,ManageWise.Designates d where u.id$ = d.host and n.id$ = d.designation and u.id$ = " + computerid;
		
		tracePrint ("nds Query string "+ndsQuery);
		Statement stmt = null;
		try
		{
			 stmt = conn.prepareStatement (ndsQuery);
			 reTryExecute(stmt, ndsQuery,TRIES,2);
			 ResultSet rSet = this.gResultSet;			
			 // retval stays null when no label is found.
			 if( rSet.next() )
			 {
				 tracePrint("Executed succesfully");
				 retval = rSet.getString(1);
			 }
		}
		catch(SQLException ex)
		{
			if(this.checkSQLState(ex))
			{
				connectEx( stmt, "Could not obtain NDSName for " + computerid, ex );
			}
		}
		finally
		{
			if( gResultSet != null)
			{
				try
				{
					gResultSet.close();
					gResultSet = null;
				}catch(SQLException sqlex)
				{
					if (this.checkSQLState(sqlex))
					{
						throw new DatabaseException(sqlex.getMessage(), sqlex.getSQLState()) ;
					}
				}
			}

			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException sqlex)
				{
					if (this.checkSQLState(sqlex))
					{
						throw new DatabaseException(sqlex.getMessage(), sqlex.getSQLState()) ;
					}
				}
			}
		}
		return retval;
	}


}
