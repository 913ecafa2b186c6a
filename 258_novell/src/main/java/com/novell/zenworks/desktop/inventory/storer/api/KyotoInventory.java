package com.novell.zenworks.desktop.inventory.storer.api;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class KyotoInventory
{
	/**
	 * <p><i>
	 * @label Connection as the first parameter</i></p>
	 * Constructor for KyotoInventory.
	 * @param c an SQL data connection.
	 */	
	public KyotoInventory(Connection c)
	{
		conn = c;
	}

	public KyotoInventory(int databaseType)	
	{
		DEBUG = false;
		this.databaseType = databaseType;
		ucsTable = new UCSTable();
		queryTable = new QueryTable();
	}
	
    /**
	 * <p><i>
	 * @label Database connection parameters</i></p>
	 * Constructor for KyotoInventory.
	 * @param userName - database user name.
	 * @param password - database password.
	 * @param dbServerIPAddress - address of the database server.
	 * @param databaseType - SYBASE or ORACLE.
	 * @param matchingTree - tree name the queries are restricted to, or null.
	 */	
	public KyotoInventory(String userName, String password, String dbServerIPAddress, int databaseType, String matchingTree)	throws SQLException
    {         

		try {
			java.io.PrintStream ps = new PrintStream(new java.io.FileOutputStream("output.txt")); 
                        System.setOut(ps);
			java.io.PrintStream err = new PrintStream(new java.io.FileOutputStream("error.txt")); 
                        System.setErr(err);
		} catch(Exception e) {}
        DEBUG = true;
        
        	this.userName = userName;
		this.password = password;
		this.dbServerIPAddress = dbServerIPAddress;
		this.databaseType = databaseType;
		this.matchingTree = matchingTree;
		ucsTable = new UCSTable();
		queryTable = new QueryTable();
		
        	try
		{
		  if (DEBUG)
		  {
             	    getTestDatabaseConnection();
		  }    	    	
		}
		catch(SQLException se)
		{
			if (this.databaseType == ORACLE)
			{
				int errorCode = se.getErrorCode();
				if (errorCode == 1017)
				{
					throw new SQLException("Invalid username or password");
				} 
				else if(errorCode == 1034) 
				{
					throw new SQLException("Inventory Database is not up");
				}
				else if(errorCode == 0)
				{
					throw new SQLException("Oracle not installed or not up");
				}
				else if(errorCode == 1090)
				{
					throw new SQLException("Inventory database shutdown in progress...");
				}
			}
			throw se;
		}	
    }

	/**
	 * Determines if our connection is open or not
	 */		
	public boolean isConnectionClosed() throws SQLException
	{
		return conn.isClosed();
	}
   
	/**
	 * <p><i>
	 * @label Obtains a connection to the inventory database.</i></p>
	 * Create a connection to the inventory database.
	 */		
	private void getTestDatabaseConnection() throws SQLException
	{
		String driverClass = null;
		String url = null;
		if (this.databaseType == ORACLE)
		{
			DB_SERVER_PORT_NUMBER = "1521";
			driverClass	= "oracle.jdbc.driver.OracleDriver";
			
		}
		else
		{
			DB_SERVER_PORT_NUMBER = "2638";
			driverClass	= "com.sybase.jdbc.SybDriver";
		}

		url = makejdbcURL(this.databaseType);
		if (DEBUG)
			System.out.println(" url:  " +url);
		try
		{	
			DriverManager.registerDriver((Driver)Class.forName(driverClass).newInstance());
			conn = DriverManager.getConnection(url,
					userName,
					password);
			conn.setAutoCommit(false);
		}
		catch (ClassNotFoundException e)
		{
			throw new SQLException();
		}
		catch (InstantiationException ie)
		{
			throw new SQLException();
		}
		catch (IllegalAccessException iae)
		{
			throw new SQLException();
    		}
	}	

	private String makejdbcURL(int databaseType)
	{
		String url = null;

		if (databaseType == SYBASE)
		{ 
			url	= "jdbc:sybase:Tds:"+dbServerIPAddress + ":"+ DB_SERVER_PORT_NUMBER +
				  "?SERVICENAME=mgmtdb&JCONNECT_VERSION=4"; 
		}
		else
		{
			url = "jdbc:oracle:thin:@"+dbServerIPAddress + ":"+ DB_SERVER_PORT_NUMBER +":orcl";
		}	
		return url;
	}

    /**
	 * <p><i>
	 * @label Re-open connection in the Query contest</i></p>
	 * reopen the connection to the database.
	 */		
	public void reOpenConnection() throws SQLException
	{
		if (!isConnectionClosed())
		{		
			conn.close();
		}
		
		if (DEBUG)
			getTestDatabaseConnection();
	}

    /**
	 * <p><i>
	 * @label Pass Connection to the user as a parameter</i></p>
	 * Returns the connection object to the user. If connection not closed, returns the created
	 * connection to the user or else returns null.
	 */		
	public Connection returnConnection() throws SQLException
	{
		if (!isConnectionClosed())
			return conn;
		else
			return null;
	}
	
	/**
      * <p><i>
	 * @label Find OID in the UCS table by passing the computer's name and tree name as input</i></p>
	 * This method finds the Universal OID of the computer whose name is passed as a
	 * string in the  function parameter, with respect to the tree the computer is membered
	 * to.
	 */
	 	
	public long findUCSoid(String targetMachineName, String treeName)
	{
            long labelOID = 0;
            PreparedStatement statement = null;
            String query = "select Host from ManageWise.Designates where Designation = " +
				    "(select id$ from ManageWise.NDSName where label=?" +
                                    " and Tree=?" +
                                    ")";
            try
            { 
                statement = conn.prepareStatement(query);
                statement.setString(1, targetMachineName);
                statement.setString(2, treeName);
                ResultSet resultSet = statement.executeQuery();

                if (resultSet != null)
                {
                    while(resultSet.next())
                    {
                        labelOID = resultSet.getLong(1);
                    }
                }
                conn.commit();
                statement.close();
            }
            catch(SQLException se)
            {
                return -1;
            }
            finally
            {
                if (statement != null)
                {
                    try { statement.close(); } catch (SQLException e) {}
                }
            }
            return labelOID;
	}	
    
	/**
	 * <p><i>
	 * @label Closes the SQL connection</i></p>
	 * This method closes the SQL connection after commiting the remaining entries.
	 */
	public void closeConnection() throws SQLException 
	{
		conn.commit();
		conn.close();	
	}   

	private int getAttributeType(int colid)	throws SQLException
	{
		int attribute_type = MWDTTypeValue.ATTR_TYPE_FLOAT;

		switch (rsetMeta.getColumnType(colid)) 
		{	
		case Types.TINYINT:
		case Types.BIGINT:
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.INTEGER:
		case Types.SMALLINT:
			attribute_type = MWDTTypeValue.ATTR_TYPE_INT;
			break;

		case Types.LONGVARCHAR:
		case Types.CHAR: 
		case Types.VARCHAR:
			attribute_type = MWDTTypeValue.ATTR_TYPE_STRING;			
			break;

		case Types.FLOAT:
		case Types.REAL:	
			attribute_type = MWDTTypeValue.ATTR_TYPE_FLOAT;
			break;

		case Types.OTHER:
			attribute_type = MWDTTypeValue.ATTR_TYPE_OTHER;
			break;
			
		default:
			attribute_type = MWDTTypeValue.ATTR_TYPE_INVALID;
		}
	
		return attribute_type;		
	}
	
	private String getAttributeFullName(int index)	throws SQLException
	{
		String attrName = null;

		// Find the attribute name
		attrName = rsetMeta.getColumnName(index);
		
		return attrName;
	}
	
	public void fillUpAnyCustomData(java.util.Vector mwdtObjs, long uOid)
	{	
		String custom =  "select name,value from zenworks.customname cn,zenworks.customvalue cv "+
						 "where cn.id = cv.cid and cv.id = "+uOid;
		PreparedStatement custom_psmnt = null;
		
		try
		{	
			custom_psmnt = conn.prepareStatement(custom);
			ResultSet customrestult = custom_psmnt.executeQuery();
			

			while(customrestult.next())
			{
				System.out.println("adding custom->"+customrestult.getString(1)+"="+customrestult.getString(2));
				mwdtObjs.addElement(new MWDTTypeValue(customrestult.getString(1),1,customrestult.getString(2)));
			}
		}
		catch(SQLException se)
		{
			System.out.println(se.getMessage());
		}
		finally
		{
			try 
			{ 
				if (custom_psmnt != null) custom_psmnt.close();
			}
			catch(SQLException se)
			{
			
			}
		}     
	}

	private Vector getMWDTTypeValueInfo(ResultSet rSet)	throws SQLException
	{
		return getMWDTTypeValueInfo(rSet , false, false);
	}	
	
	private Vector getMWDTTypeValueInfo(ResultSet rSet, boolean addOid, boolean addCustom)	throws SQLException
	{
		Vector mwdtObjs = new Vector();

		// Get the result set meta data
		rsetMeta = rSet.getMetaData();
		// Loop through all the column to get the name, value and type
		int colCount = rsetMeta.getColumnCount();
		for (int i = 1;i<=colCount;i++) 
		{
			if(i==1)
			{
				// Change it to long		
				long uOid = rSet.getLong(i);
				
				if (addCustom)
				{
					fillUpAnyCustomData(mwdtObjs,uOid);
				}
				if (addOid)
				{
				}
				else continue;
			}
			MWDTTypeValue mvt = new MWDTTypeValue();
			
			// Get the attribute type first
			int attrType = getAttributeType(i);			
			// Get the attribute fully qualified name
			String attrName = getAttributeFullName(i);
			// Get the value of the attribute (1: integer, 2: float, 3: string)
			String value = "value unknown";
			if (attrType == 1)
				value = rSet.getLong(i)+"";
			else if (attrType == 2)
				value = rSet.getFloat(i)+"";
			else if (attrType == 3)
				value = rSet.getString(i);
				
			if (attrType == 1 &&
			   	attrName.equalsIgnoreCase("LastScanDate"))
			{
				Date d = new Date(rSet.getLong(i));
				value = d.toString();
			}

			// Check whether the value is null
			if (rSet.wasNull())
				continue;

			// Create the type object		
			if (i == 1)
				mwdtObjs.insertElementAt(new MWDTTypeValue(attrName,attrType,value),0);
			else mwdtObjs.addElement(new MWDTTypeValue(attrName,attrType,value));	
		}
		return mwdtObjs;
	}
	
	public void bufferAttributes(ObjectInputStream ois)
	{
		try
		{
			attrList = (Hashtable) ois.readObject();
		}catch(ClassNotFoundException ce)
		{
		}catch(IOException ioe)
		{
		}
	}	
    /**
	 * <p><i>
	 * @label Get the Class name corresponding to the Component Name</i></p>
	 * This method gets the class name of the component of interest.
	 */
    
    public String getSchemaClassName(String uiComponentName)
	{
		UCSAssociation ucsAssObj = new UCSAssociation();			
		ucsAssObj = ucsTable.getUCSAssociationObject(uiComponentName.toUpperCase());
						
		//If there is no association object for view...return null
		if (ucsAssObj == null)
			return null;
		
		return ucsAssObj.getSchemaName()+"."+ucsAssObj.getFromClass();
   }

   /**
	* Returns a vector containing the names of the set of all attributes of a schema class.
	* @param schemaClassName - class name.
	*/      
	public Vector getTableAttributes(String schemaClassName)
	{
		Vector vect = new Vector();
		vect = (Vector) attrList.get(schemaClassName);
		
		return vect;
	}
    /**
	 * <p><i>
	 * @label Get possible values of an attribute</i></p>
	 * This method returns all possible values of the attribute 
	 * of the given class.
	 * @param fullDMTFClassName - class name of the attribute.
	 * @param attribute - Attribute for which the possible values to be returned.
	 */
	 	
	public Vector getTableAttributeValues(String fullDMTFClassName, String attribute)
		throws SQLException
	{
		Statement stmt = null;
		Vector temp = new Vector();	
		String userClass = null;
		ClassAssociation ca = new ClassAssociation();
		String key = fullDMTFClassName.toUpperCase()+"."+attribute.toUpperCase();

		if (DEBUG) System.out.println("key : " +key);
		ca = queryTable.getClassAssociationObject(key);
		if(ca==null)
		{
			if (DEBUG) System.out.println("ca is null");
			key = fullDMTFClassName;
		}
		else 
		{
			if (DEBUG) System.out.println("ca is not null");
			mainClass = fullDMTFClassName;
			String newClass = ca.getNewClass();
			key = newClass.toUpperCase()+"."+mainClass.toUpperCase();
		}
		if (DEBUG) System.out.println("key :" +key);
		UCSAssociation ucsAssObj = new UCSAssociation();
		ucsAssObj = ucsTable.getUCSAssociationObject(key.toUpperCase());
			
		//If there is no association object for view...return null
		if (ucsAssObj == null)
		{
			if (DEBUG) System.out.println("ucs is null");
			return null;
		}			
		if (DEBUG) System.out.println("ucs is not null");
		userClass = ucsAssObj.getSchemaName()+"."+ucsAssObj.getFromClass();
		if (DEBUG) System.out.println("userClass :" +userClass);
		
        try {
        	if (!isColumnName(attribute))
        	{
        		throw new SQLException("Invalid attribute name: " + attribute);
        	}
        	String query = null;
            if (databaseType == SYBASE)
			{
				query = "Select distinct top 1000 "+attribute+" from "+userClass+" where "+attribute+" IS NOT NULL "+
						 " order by "+attribute;	
			}
			else
			{
				query = "Select distinct "+attribute+" from "+userClass+" where rownum <= 1000 and "+attribute+" IS NOT NULL "+
						 " order by "+attribute;
			}		 	
        	if (DEBUG) System.out.println(query);
            stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(query);
            	
             while(rs.next()) 
             {
                 // Get the value
                 String value = rs.getString(1);
	             if(value!=null)
						temp.addElement(value);
             }
        }
        catch (SQLException sqle)
        {
        	sqle.printStackTrace();	
			return temp;
        }finally {
				if(stmt!=null)
				{
					conn.commit();
					stmt.close();
				}
        }

		return temp;
	}
        
 	/**
	 * <p><i>
	 * @label Get the data from the component of interest</i></p>
	 * This method returns a vector of TypeValues objects carrying 
	 * data of component of interest.
	 * @param query - SQL query required to run on the component.
	 * @param compOid - Oid of the component of interest.
	 */
    
	public Vector getComponentSummary(String query, long compOid)
		throws SQLException
	{
		return getComponentSummary(query,compOid,false,false);		
	}
	
	public Vector getComponentSummary(String query, long compOid,boolean addOid, boolean addCustom)
		throws SQLException
	{
		Vector tv = new Vector();
		
		PreparedStatement pstmt = conn.prepareStatement(query);
		try 
		{
			pstmt.clearParameters();
			pstmt.setLong(1, compOid);
			ResultSet rs =  pstmt.executeQuery();	
			if (rs != null)
			{
				while(rs.next())
				{
					tv.addElement(new TypeValues(getMWDTTypeValueInfo(rs,addOid,addCustom)));
				}
			}
			pstmt.close();		
		}catch(SQLException sqle) {
			sqle.printStackTrace();	
		    throw sqle;
		}finally {
			pstmt.close();
		}
		return tv;
	}
	
	public Vector getComponentSummary(String query, long compOid, StringBuffer ref)
		throws SQLException
	{
		Vector temp = getComponentSummary(query,compOid);	
		if (temp.size() == 0) return null;
		MWDTTypeValue tvs = (MWDTTypeValue)((TypeValues)temp.elementAt(0)).getmwdtObjects().elementAt(0);
		ref.append(tvs.getValue(0));
		return temp;
	}
	
	public boolean checkDBEmpty()
		throws SQLException
	{
		PreparedStatement pstmt = null;
		String query = null; 
		try 
		{
			if (databaseType == SYBASE)
			{
				query = "Select first * from CIM.UnitaryComputerSystem";
			}
			else
			{
				query =	"Select * from  CIM.UnitaryComputerSystem where rownum=1";
			}
			
			pstmt = conn.prepareStatement(query);
			pstmt.clearParameters();
			ResultSet rs =  pstmt.executeQuery();	
			if (rs.next()) return false;
			else return true;
		}catch(SQLException sqle) {
			throw sqle;
		}finally
		{
			conn.commit();
			if(pstmt!=null)
			{
				pstmt.close();
			}
		}
	}
	
	public int[] getSiteNumbers(String[] sites)
		throws SQLException
	{
		if (sites == null) return null;	
		if (sites.length == 0) return null;
		StringBuffer select = new StringBuffer("Select siteID from zenworks.site where siteID!=? and siteName in (");
		for (int i = 0 ; i < sites.length; i++)
		{
			if ( i == 0)
				select.append("'"+escapeQuotes(sites[i])+"'");
			else select.append(",'"+escapeQuotes(sites[i])+"'");		
		} 
		select.append(")");
		String query = select.toString();
		Vector temp = new Vector();
		temp = getComponentSummary(query,10000,true,false);	
		
		return Convenience.getIntsFromTypeValues(temp);
	}

	// Accepts plain SQL column names (letters, digits, _, $, # and @, not starting with a digit)
	private boolean isColumnName(String name)
	{
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_$#@]*");
	}

	// Doubles single quotes so the value can be used inside an SQL string literal
	private String escapeQuotes(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	private boolean getQueryGroups(Vector tokens, Vector andor, String originalQuery)
	{
		// First separate the query into Andor type queries
		boolean start = true;
		String original = originalQuery.trim();
		String tokenString = new String();
		
		for (int i = 0; i < original.length(); i++) 
		{
			char[] ciph = new char[1];
			ciph[0] = original.charAt(i);
			String ch = new String(ciph);
			if (ch.equals("(")) 
			{
				start = true;
			}
			else if (ch.equals(")")) 
			{
				start = false;
				if (tokenString != null) tokens.addElement((tokenString.trim()));
				tokenString = null;
			}
			else 
			{			
				if (tokenString == null)
					tokenString = ch;
				else tokenString = tokenString + ch;

				// Copy a quoted literal as a whole
				if (ch.equals("'")) {
					int n = i + 1;
					boolean dostop = true;
					while (n < original.length() && dostop) {
						char[] byt = new char[1];
						byt[0] = original.charAt(n);
						String n_tr = new String(byt);
						if (n_tr.equals("'")) {
							dostop = false;
							i = n;
						}
						if (tokenString == null)
							tokenString = n_tr;
						else
							tokenString = tokenString + n_tr;
						n++;
					}
				}

				if (start == false
						&& (tokenString.trim().equalsIgnoreCase("AND") || tokenString
								.trim().equalsIgnoreCase("OR"))) {
					andor.addElement(tokenString.trim());
					tokenString = null;
				}

			}
		}
		return true;
	}

//return all atomic queries
	private void findAtomicQueries(String parserString, Vector qbits, Vector andor) 
	{
		StringBuffer qbit = new StringBuffer();
		for (int i = 0; i < parserString.length(); i++) {
			char[] ciph = new char[1];
			ciph[0] = parserString.charAt(i);
			String ch = new String(ciph);
			if (ch.equals(" ")) {
				if (qbit.length() != 0 && qbit.charAt(0) != ' ') {
					qbits.addElement(qbit.toString());
				}
				qbit = new StringBuffer();
			} else {
				if (ch.equals("$"))
					qbit.append(" LIKE ");
				else
					qbit.append(ch);
				if (ch.equals("'")) {
					int n = i + 1;
					boolean dostop = true;
					while (n < parserString.length() && dostop) {
						char[] byt = new char[1];
						byt[0] = parserString.charAt(n);
						String n_tr = new String(byt);
						if (n_tr.equals("'")) {
							dostop = false;
							i = n;
						}
						qbit.append(n_tr);
						n++;
					}
				}
				if ((qbit.toString().trim().equalsIgnoreCase("AND") || qbit
						.toString().trim().equalsIgnoreCase("OR"))) {
					andor.addElement(qbit.toString());
					qbit = new StringBuffer();
				}
			}
		}
		if (qbit != null) {
			if (qbit.toString().trim().length() != 0) {
				qbits.addElement(qbit.toString());
			}
		}
	}
  
   private String findTable(String attrib)
   {
   		StringTokenizer tab = new StringTokenizer(attrib,".");
   		
   		if (tab.hasMoreTokens())
			return tab.nextToken();
	
		return null;
   }
   
   private void addTableList(Vector v , String fromTable)
   {
   		if (fromTable != null)
   		{
   			if (!v.contains(fromTable))
   				v.addElement(fromTable);
   		}
   }

   private String[] findTOTable(String fromTable)
   {
		UCSAssociation ucsAssObj = new UCSAssociation();		
		String key = null;
		if (mainClass == null || mainClass.equalsIgnoreCase(fromTable))
			key = fromTable;
		else key = fromTable + "." + mainClass;
			
		ucsAssObj = ucsTable.getUCSAssociationObject(key.toUpperCase());
		//If there is no association object for view...return null
		if (ucsAssObj == null)
			return null;
		String array[] = new String[5];
		array[0] = ucsAssObj.getToClass();
		array[1] = ucsAssObj.getAssociation();
		array[2] = ucsAssObj.getFromAttribute();
		array[3] = ucsAssObj.getToAttribute();
		array[4] = ucsAssObj.getSchemaName();
		
		return array;
   }
   
   private String modifyAtomicQuery(String atomicQuery)
   {
   		StringTokenizer tok = new StringTokenizer(atomicQuery,".");
   		String tableName = null;
   		String restQuery = null;
   		if (tok.hasMoreTokens()) tableName = tok.nextToken();   		
	    int firstIndex = atomicQuery.indexOf(".");
			
   		UCSAssociation ucsAssObj = new UCSAssociation();		
		String key = null;
		if (mainClass == null)
			key = tableName;
		else key = tableName.toUpperCase() + "." + mainClass.toUpperCase();
		
		ucsAssObj = ucsTable.getUCSAssociationObject(key.toUpperCase());
		//If there is no association object for view...return null
		if (ucsAssObj == null)
			return null;
		String newTab = ucsAssObj.getSchemaName()+"."+tableName; 
   		
   		restQuery = newTab + atomicQuery.substring(firstIndex);

   		return restQuery;
   }
   
   private String formAssociationQuery(String[] toTabDeatils, String newFromTabName)
   {
   		if (toTabDeatils == null)
   			return null;
   		String joinQuery = newFromTabName+".id$"+"="+toTabDeatils[1]+"."+toTabDeatils[2];
		
		return joinQuery;  		
   }
   
   private String addUpAssociationQuery(String toTabDetails[])
   {   		
   		String joinQuery = null;
		String[] temp = findTOTable(toTabDetails[0]);
		if (temp != null)
		{
			joinQuery = temp[4]+"."+toTabDetails[0]+".id$"+"="+toTabDetails[1]+"."+toTabDetails[3];
		}else
		{
			joinQuery = toTabDetails[0]+".id$"+"="+toTabDetails[1]+"."+toTabDetails[3];
		}
		
   		return joinQuery;
   }
   
   private String completeAssociationQuery(Vector fromTabDeatil, Vector toTabDetail, String joinString, String[] toTabDetails, String atomicQuery)
   {
   		String selquery = null;   		
   		String tables = null;
   		for (int i = 0; i < toTabDetail.size(); i++)
   		{
   			if (i == 0) 
   				tables = (String)toTabDetail.elementAt(i); 
   		    else 
   		    	tables += ","+((String) toTabDetail.elementAt(i));
   		}
   		for (int i = 0; i < fromTabDeatil.size(); i++)
   		{
   			tables = tables + "," + ((String) fromTabDeatil.elementAt(i));
   		}
   		int firstIndex = atomicQuery.indexOf("!=");
   		String temp = "";
   		if (firstIndex != -1)
   		{
   			temp = atomicQuery.replace('!',' ');
	   		atomicQuery = temp;   		
	   		selquery = "UnitaryComputerSystem.id$"+" NOT IN "+"("+
			   			"SELECT "+toTabDetails[1]+"."+toTabDetails[3]+" FROM "+tables+
			   			" WHERE "+joinString+" and "+atomicQuery; 
   		}else
	   		selquery = "UnitaryComputerSystem.id$"+" IN "+"("+
	   				   "SELECT "+" "+toTabDetails[1]+"."+toTabDetails[3]+" FROM "+tables+
	   				   " WHERE "+joinString+" and "+atomicQuery; 
		return selquery;	
			
   }
   
   private String verifyAndModifyDependentQuery(String query, StringBuffer buffer)
   {   
   		StringTokenizer tok = new StringTokenizer(query,".");
   		String tableName = null;
   		StringBuffer attributeName = new StringBuffer();
   		if (tok.hasMoreTokens()) tableName = tok.nextToken();
   		
	    int firstIndex = query.indexOf(".");
	    String temp = query.substring(firstIndex+1);
	    
	    char[] attrchbytes = new char[1];
    	for (int i = 0; i < (temp.length()); i++)
		{
			attrchbytes[0] = (temp.charAt(i));
			if (Character.isLetter(attrchbytes[0]))
			{
				attributeName.append(attrchbytes[0]);
			} else
			{
				break;
			}
		}
	    
    	String attribute = attributeName.toString();
    	ClassAssociation ca = new ClassAssociation();
    	String key = tableName.toUpperCase() + "." +attribute.toUpperCase();
    	ca = queryTable.getClassAssociationObject(key);
    			
   		//If there is no association object for view...return null
   		if (ca == null)
   		{
   			buffer.append(query);
   			return null;
   		}
   		String newClass = ca.getNewClass();
   		String temp2 = newClass +"." + temp;
   		buffer.append(temp2);
   		return tableName;
   }
   
   private String checkDependentClasses(String atomicQuery)
   {
   		StringBuffer buffer = new StringBuffer();
   		mainClass = verifyAndModifyDependentQuery(atomicQuery, buffer);
   		if (DEBUG) System.out.println(buffer.toString());
   		return buffer.toString();
   }
   
   private void addTreeCondition()
   {
	   String treeCondition = " AND (UPPER(NDSName.Tree) = UPPER('"+escapeQuotes(matchingTree)+"')"+")"; 
	   runningQuery += treeCondition;
   }
    /**
	 * <p><i>
	 * @label Modify the SQL query according to the end-user needs</i></p>
	 * This method modifies the passed SQL query string to the one which will be used to search the database
	 * depending upon the end-user needs.
	 * @param sqlQuery - input SQL query that will be modified.
	 * @param siteList - input site restrictions to the SQL query about the database
	 * search.
	 * @param viewMode - select the computer ids and labels instead of the full names.
	 */
	public void generateSQLQuery(String sqlQuery,int[] siteList, boolean viewMode) throws SQLException
	{
		if (sqlQuery == null)
		{
			throw new SQLException("SQL Query is null string");
		}

		Vector vectorAndOr = new Vector();
		Vector tokens = new Vector();
		String leftQuery = null;
		runningQuery = null;
		siteQuery = null;
		ndsQuery = null;
		
		if (getQueryGroups(tokens, vectorAndOr, sqlQuery) == false)
		{
			return;
		}
		int y = 0;
		//get group queries
		for (y = 0; y < tokens.size(); y++) {
			if (tokens.isEmpty())
				return;
			leftQuery = (String) tokens.elementAt(y);

			Vector tmpAndOr = new Vector();
			Vector qbits = new Vector();
			if (runningQuery == null)
				runningQuery = " ((";
			findAtomicQueries(leftQuery,qbits,tmpAndOr);
			String atomicQuery = null;
			int atomicIndex = 0;
			int connindex = 0;
			String atomicConnector = null;

			while(atomicIndex < qbits.size())
			{
				//Find the atomic query since they have the atomic queries only
				atomicQuery = (String) qbits.elementAt(atomicIndex);			
				String fromTable = null;
				String newFromTable = null;
				String modifiedQuery = null;
				String[] toTabDeatils = null;
				String joinQuery = null;
				String andQuery = null;
				Vector fromTableList = new Vector();
				Vector toTabel = new Vector();
				int i = 1;
				atomicQuery = checkDependentClasses(atomicQuery);
				fromTable = findTable(atomicQuery);
				// Prefix the table of the atomic query with its schema name
				modifiedQuery = modifyAtomicQuery(atomicQuery);
				while(true)
				{
					toTabDeatils = findTOTable(fromTable);					
					if (toTabDeatils == null)
					{
						return;
					}else
					{
						newFromTable = toTabDeatils[4] + "." +fromTable;
						addTableList(fromTableList, newFromTable);
						String joinQuery1 = formAssociationQuery(toTabDeatils, newFromTable);
						if (i == 1)
							joinQuery = joinQuery1;
						else	
							joinQuery = joinQuery1 + " and "+ joinQuery;
							
						addTableList(toTabel, toTabDeatils[1]); // Table of our attribute
						if (!toTabDeatils[0].equalsIgnoreCase("UnitaryComputerSystem"))		
							andQuery = addUpAssociationQuery(toTabDeatils);
						else
							andQuery = null;
						if (andQuery != null) {
							joinQuery = joinQuery + " and " + andQuery;
						}
						fromTable = toTabDeatils[0];
						i++;
						
					}
					if (fromTable.equalsIgnoreCase("CIM.UnitaryComputerSystem"))
					{
						String bottomQueryString = completeAssociationQuery(fromTableList, toTabel, joinQuery, toTabDeatils, modifiedQuery);  
						runningQuery = runningQuery + bottomQueryString + ")";
						
						break;
					}
					
				}// End of while loop	
				
				if (connindex < tmpAndOr.size() ) 
				{
					try 
					{
						atomicConnector = " "+(String)tmpAndOr.elementAt(atomicIndex)+" ";
						runningQuery += atomicConnector;
			            connindex++;
					}
					catch(ArrayIndexOutOfBoundsException ae)
					{
					}
				}                		
				atomicIndex++;
			}
			
			// Now go to the andor connectors array to append connectors
			String andorConnector = null;
			
			if (y < vectorAndOr.size())
				try 
				{
					andorConnector = (String) vectorAndOr.elementAt(y);
				}catch(ArrayIndexOutOfBoundsException ae)
				{
				}
			if (andorConnector != null)
			{
				if (andorConnector.equalsIgnoreCase("AND"))
					runningQuery = runningQuery + "  AND ";
				else runningQuery = runningQuery + "  OR ";
			}
		}
		
		String clientString = null;
		if (viewMode)
		{
			if (databaseType == SYBASE)
			{
				clientString = "SELECT UnitaryComputerSystem.id$,NDSName.label ";
			}
			else
			{
				clientString = "SELECT /*+ RULE */ UnitaryComputerSystem.id$,NDSName.label ";
			}	
		}
		else
		{
			if (databaseType == ORACLE)
			{
				clientString = "SELECT /*+ RULE */ NDSName.label"+"||'.'||NDSName.Tree ";
			}
			else
			{
				clientString = "SELECT NDSName.label +'.'+NDSName.Tree ";
			}	
		}	
				
		ndsQuery = clientString + " FROM  CIM.UnitaryComputerSystem"+
		 				        ",Managewise.NDSName,Managewise.Designates,zenworks.site,zenworks.systemsite WHERE "+
								"(UnitaryComputerSystem.id$=Designates.Host and NDSName.id$=Designates.Designation) ";
		
		addSiteCondition(siteList);						
		
		runningQuery = ndsQuery + " AND " + siteQuery + " AND"+runningQuery;
		
		if (databaseType == SYBASE)
		{
			
			runningQuery = runningQuery + ") or UnitaryComputerSystem.name='++X$$dyutgszdyugzzsshu'" + ")";
		}
		else
			runningQuery = runningQuery + "))";

		if (matchingTree != null) addTreeCondition();
	}
	
	private void addSiteCondition(int[] siteList)
	{
		StringBuffer siteCondition = new StringBuffer(" IN (");
		
		for (int i = 0; siteList != null && i < siteList.length; i++)
		{
			if (i == 0)
				siteCondition.append(siteList[0]);
			else siteCondition.append(","+siteList[i]);
		}
		siteCondition.append(")");
		
		// Finally append site and nds queries
		if (siteList != null)
			siteQuery = " ((site.siteid"+siteCondition.toString() +
					")"+
					" and SystemSite.systemsite=site.id$ and "+
					"SystemSite.ComputerSystem=UnitaryComputerSystem.id$)";			
		else 
			siteQuery =	" (SystemSite.systemsite=site.id$ and SystemSite.ComputerSystem=UnitaryComputerSystem.id$)";	
	}
	
	/**
	 * <p><i>
	 * @label Create the Query Cursor</i></p>
	 * Create the Query Cursor to use later for stepping through the result set.
	 */
	public void registerQuery() 
	{
		bucket = new Vector();
	}
	
	public String getRunningQuery()
	{
		return runningQuery;
	}
	
	public void runQuery() throws SQLException
	{
		if (DEBUG) System.out.println("Check if any previous statement need to be closed");
		if (statementHandle != null)
		{
			statementHandle.start();
			if (statementHandle.isAlive())
			{
				if (DEBUG) System.out.println("The close thread is alive now...");
				statementHandle = null;
			}
		}
		if (DEBUG) System.out.println("Opening a new query statement");
		statementHandle = new QueryStatement(conn);
		Statement stmt = statementHandle.getQueryStatement();
		
		if (DEBUG) System.out.println(runningQuery);
		try	{
			queryRset = stmt.executeQuery(runningQuery);
		}
		catch (SQLException sql)
		{
			if (DEBUG) System.out.println("The query is killed by result window close");
		}	
	}

	/**
	 * <p><i>
	 * @label Fill the record set with query result</i></p>
	 * Not supported; always throws an SQLException.
	 */
	private boolean fillbucketwithQueryResults() throws SQLException
	{
		throw new SQLException("Iam not using this method fillbucket...");
	}

    /**
	 * <p><i>
	 * @label Returning search result Strings to Query Result form</i></p>
	 * Returns the query result at index position of the record set.
	 * @param index - index in the record set that contains the required computer information.
	 */
	public String[] getQueryResult(int index) throws SQLException
	{
		if ( (index > bucket.size() - 1) && !fillbucketwithQueryResults())
				return null;
		return ((String[])bucket.elementAt(index));
	}

    private QueryStatement statementHandle;
	private String userName;
	private String password;
	private String dbServerIPAddress;
    private String runningQuery;
	private String siteQuery;
    private String ndsQuery;
	private Vector bucket;
	private ResultSet queryRset;
    public Connection conn;
   	private ResultSetMetaData rsetMeta;
   	private Hashtable attrList = new Hashtable();

   	public final int WINDOW_SIZE = 20;
   	public String DB_SERVER_PORT_NUMBER;
   	public final int SYBASE = 1;
   	public final int ORACLE = 2;
   	public int databaseType;
   	public final int ORACLE_VENDOR_CODE = 1017;
   	private UCSTable ucsTable;
   	private QueryTable queryTable;
   	private String mainClass;
   	private boolean DEBUG;
   	private String matchingTree;
}
