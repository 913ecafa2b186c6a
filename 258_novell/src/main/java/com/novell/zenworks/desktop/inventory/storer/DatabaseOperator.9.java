package com.novell.zenworks.desktop.inventory.storer;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public class DatabaseOperator{
	private Connection conn = null;
	private static int currentDatabaseType = 0;
	private String dbDriver;  
	private StringBuffer midStringBuf=new StringBuffer();
	private StringBuffer sb=new StringBuffer();
	private String prtStr;
	public ResultSet gResultSet;

	public static int TRIES = 10;

	/**
	 * This is read once when the object is created; later changes to testprops do not affect it.
	 */
	public final boolean TRACE = (MainThread.testprops.get("trace") != null &&
			MainThread.testprops.get("trace").equals("true"));

	private long current_ucsid$ = -1;


	PreparedStatement psmnt_delInsProduct = null;

	long nullDirectoryId$ = -1;

	private static Vector idVector = new Vector();



	public long getObjectID(boolean adStatus,
			String query,
			long machineID,
			Vector duplicateOIDVector,
			String[] attribNames,
			String[] attribValues,
			String[] attribTypes,
			String[] customAttribNames,
            String[] customAttribValues,
            String[] customAttribTypes,
            String customTable,
            int classCount) throws DatabaseException, ParseException {

		/* Database types 1 and 2 are looked up through getOracleObjectID. */

		if((currentDatabaseType == 1) || (currentDatabaseType == 2)) {
				return getOracleObjectID(adStatus,query,
						machineID,
						duplicateOIDVector,
						attribNames,
						attribValues,
						attribTypes,
						customAttribNames,
						customAttribValues,
						customAttribTypes,
						customTable,
						classCount);

		}
		else {
		
		if(classCount != -1) {
			
			sb.setLength(0);
			sb.append(query);

			// The class filter goes right after the last '?' in the query, so that placeholder
			// must be the last attribute one. This adds one placeholder for the class, or two when
			// custom attributes are given.
			if((customAttribNames == null) || (customAttribNames.length == 0))
				sb.insert(query.lastIndexOf('?')+1
						," and d.id$ not in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=?) ");
			else
				sb.insert(query.lastIndexOf('?')+1
						," and d.id$ in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=? group by id having count(id)=?) ");
			query=sb.toString();
		}
		
		String query2=query;
		prtStr=query2+"\n";
		PreparedStatement psmnt=null;

		int i,count;
		count=0;
		long objID = -1;
		Vector sidVector=new Vector();

		try {
			psmnt=conn.prepareStatement(query2);
			psmnt.clearParameters();
			psmnt.setLong(1,machineID); //SetmachineID
			prtStr+="machineID="+machineID+"\n ";
			// attribNames and attribTypes must have at least attribValues.length entries. Value i
			// binds to placeholder i+2, since 1 holds machineID.
			for (i=0;i<attribValues.length;i++)
			{
				prtStr+=" and "+attribNames[i]+"="+attribValues[i];
				if(attribTypes[i].equals("Integer")) {
					if(attribValues[i]!=null) {
					    try {
							psmnt.setInt(i+2,Integer.parseInt(attribValues[i]));
					    }
					    catch (NumberFormatException e) {
							psmnt.setNull(i+2,Types.INTEGER);
							// ParseException is not caught below, so it reaches the caller; the
							// finally block still closes the statement.
							throw new ParseException(
									"GetObjectId:A Non Integer value used in query for "
									+ attribNames[i]);
					    }
					} else {psmnt.setNull(i+2,Types.INTEGER);}
				}
				else if (attribTypes[i].equals("Long")) {
					if (attribValues[i]!=null) {
					    try {
							psmnt.setLong(i+2,Long.parseLong(attribValues[i]));
					    }
					    catch (NumberFormatException e) {
							psmnt.setNull(i+2,Types.BIGINT);
							throw new ParseException(
									"GetObjectId:A Non Long value used in query for "
									+ attribNames[i]);
					    }
					} else {psmnt.setNull(i+2,Types.BIGINT);}
				}
				else if (attribTypes[i].equals("Float")) {
					if (attribValues[i]!=null) {
					    try {
							psmnt.setFloat(i+2,Float.parseFloat(attribValues[i]));
					    }
					    catch (NumberFormatException e) {
							psmnt.setNull(i+2,Types.FLOAT);
							throw new ParseException(
									"GetObjectId:A Non Float value used in query for "
									+ attribNames[i]);
					    }
					} else {
						psmnt.setNull(i+2,Types.FLOAT);
					}
				}
				else {
					if (attribValues[i]!=null) {psmnt.setString(i+2,attribValues[i]);}
					else {psmnt.setNull(i+2,Types.VARCHAR);}
				}
			}
            if(TRACE) {
                tracePrint("Query:"+prtStr);
            }

            if (classCount != -1) {
				// After the attribute loop i equals attribValues.length, so classCount binds to
				// attribValues.length+2 and the custom-attribute count to the next index. With 3
				// attributes: machineID=1, attributes 2..4, classCount 5, count 6.
				psmnt.setInt(i+2,classCount);
				
				i++;
				if((customAttribNames != null) && (customAttribNames.length > 0))
					psmnt.setInt(i+2,customAttribNames.length);				
			}
			
			reTryExecute(psmnt,prtStr,TRIES,2);
			// The rows are read from gResultSet right after reTryExecute, so nothing may reassign
			// gResultSet between the two calls.
			ResultSet rs = gResultSet;
			if(classCount != -1) {
				sidVector.removeAllElements();
				// idVector is static, so it is cleared on every class-count lookup to keep only
				// this call's ids.
				idVector.removeAllElements();
				while(rs.next()) {
					idVector.addElement(new Long(rs.getLong(1)));
					if(adStatus) {
						 sidVector.addElement(new Long(rs.getLong(2)));
					}
				}
				gResultSet.close();
				if ((customAttribNames != null) && (customAttribNames.length > 0)) {
					if(TRACE) {
						tracePrint("CustomOnes"+idVector);
					}
					if((currentDatabaseType == 2) && ((dbDriver.toLowerCase().indexOf("datadirect") != -1) ||
							(dbDriver.toLowerCase().indexOf("microsoft") != -1))) {
						psmnt.close();
						psmnt=null;
					}					
					doCustomDataExists(adStatus,idVector,sidVector,customAttribNames,customAttribValues,customAttribTypes,
							customTable,classCount);
				}
				if (idVector.size() > 0) {
					if(TRACE) {
						tracePrint("adding "+idVector.size()+" elements to dupOidvector");
					}
					if (duplicateOIDVector!=null)
					{
						for(i=0;i<idVector.size();i++)
						{
							duplicateOIDVector.addElement(idVector.elementAt(i));
						}
					}
					// Every match is appended to duplicateOIDVector, but only the first id is
					// returned.
					objID = ((Long) idVector.elementAt(0)).longValue();
				}
				else {
					tracePrint("No object is found matching");
					objID = -1;
				}
			}
			else {
				/* Misc case */
				 if (rs.next()) {
					 objID = rs.getLong(1);
				 }
			}
		}
		catch (SQLException e)
		{
			connectEx(psmnt,"Could not obtain object for machineID"+machineID,e);
			objID = -1;
		}
		finally
		{
			closeStatement(psmnt,"Could not obtain object for machineID"+machineID);
		}

		return objID;
		}
	}

	
	
	public int updateOsTypeForWindowsXP(PrintWriter pw) throws DatabaseException {
		PreparedStatement psmnt=null;
		Vector ids = new Vector();
		int id_Count=0;
		try {
			psmnt = conn.prepareStatement("select id$ from cim.t$operatingsystem  where ostype=" +
					"(select enum from cim.ostype_en_us where enumstring='Windows XP')");
			ResultSet rs = psmnt.executeQuery();			
			while (rs.next()) {
				 ids.addElement(new Long(rs.getLong(1)));
				 id_Count++;
			}
			rs.close();
			if (pw != null) {
				pw.println(id_Count+" os records found for Windows XP" );
			}

		} catch (SQLException e) {
			if (pw != null) {
				pw.println("Problem getting id$ from cim.t$operatingsystem "+e.getMessage() );
			}
			throw new DatabaseException(e.getMessage());
		} finally {
			try {
				if (psmnt != null) {
					psmnt.close();
				}
			} catch (Exception e) {
				
			}                        

		}
		if (ids != null) {
			psmnt = null;
			int i=0;
			try {
				psmnt = conn.prepareStatement("Update cim.t$operatingsystem set ostype=67 where id$=?");				
				for (i=0;i<ids.size();i++) {
					psmnt.setLong(1, ((Long)ids.elementAt(i)).longValue() );
					psmnt.executeUpdate();					
					// This commits after updates 0, 10, 20 and so on. With 25 ids that is three
					// commits in the loop and one final commit.
					if (i%10==0) {
						commit();
					}
				}
					commit();
				if (pw != null) {
					pw.println("Commited ostype=67 for all the XP records count:"+i);
				}
			
			} catch (SQLException e) {
				if (pw != null) {
					pw.println("Problem setting ostype for cim.t$operatingsystem" );
				}
				throw new DatabaseException(e.getMessage());
			} finally {
				try {
					if (psmnt != null) {
						psmnt.close();
					}
				} catch (Exception e) {
					
				}                        

			}
		}
		
		// This returns the number of Windows XP rows found, not the number updated.
		return id_Count;
	}

	/**
	 * This returns null, not an empty Vector, when the query yields no rows.
	 */
	public Vector getId$ForQuery(String query)
	throws DatabaseException {
		PreparedStatement psmnt=null;
		Vector ids = null;

		int id_Count=0;
		try {
			psmnt = conn.prepareStatement(query);
			ResultSet rs = psmnt.executeQuery();			
			while (rs.next()) {
				 if(id_Count==0)
	    				{
	        			    ids=new Vector();
	    				}
				 ids.addElement(new Long(rs.getLong(1)));
				 id_Count++;
			}
			rs.close();

		} 
		
		catch (SQLException e) {
			throw new DatabaseException(e.getMessage());
		}
		
		finally {
			try {
				if (psmnt != null) {
					psmnt.close();
				}
			} catch (SQLException se) {
				//Ignore 
			}

		}
		return ids;
	}


	public long getId$ForQuery(String query, String[] attribNames, String[] attribValues,String[] attribTypes)
	throws DatabaseException, ParseException {
		long objID=-1;
		PreparedStatement psmnt=null;
		int i,j;

		i=0;j=0;
		midStringBuf.setLength(0);
		sb.setLength(0);
		// The query must accept conditions appended directly; baseQuery ends with "AND " for this.
		sb.append(query);
		// midStringBuf only feeds the trace output. The executed SQL is built in sb with
		// placeholders.
		midStringBuf.append(query+" ");
		for (i=0;i<attribNames.length;i++)
		{
			if (i!=0) {
				sb.append(" AND ");
				midStringBuf.append(" AND ");
			}
			sb.append(getQueryCondition(attribNames[i],attribValues[i]));
			if(attribValues[i]==null) { midStringBuf.append(attribNames[i]+" IS NULL");}
			else {
				if(attribTypes[i].equalsIgnoreCase("String")) {midStringBuf.append(attribNames[i]+"='"+attribValues[i]+"'");}
				else {midStringBuf.append(attribNames[i]+"="+attribValues[i]);}
			}
	
		}
		if(TRACE) {
			tracePrint(midStringBuf.toString());
		}
		try {
			psmnt=conn.prepareStatement(sb.toString());
			for (i=0;i<attribValues.length;i++)
			{
				if (attribValues[i]!=null) {
					// j counts only non-null values, because null values become IS NULL with no
					// placeholder. With values {"a", null, "5"}, "a" binds to 1 and "5" to 2.
					j++;
					// A type other than these four leaves its placeholder unbound.
					if(attribTypes[i].equalsIgnoreCase("String")) {psmnt.setString(j,attribValues[i]);}
					else if (attribTypes[i].equalsIgnoreCase("Long")) {psmnt.setLong(j,Long.parseLong(attribValues[i]));}
					else if (attribTypes[i].equalsIgnoreCase("Integer")) {psmnt.setInt(j,Integer.parseInt(attribValues[i]));}
					else if (attribTypes[i].equalsIgnoreCase("Float")) {psmnt.setFloat(j,Float.parseFloat(attribValues[i]));}
				}
			}
			ResultSet rs = psmnt.executeQuery();
			if (rs.next()) {objID = rs.getLong(1);}
			else {objID=-1;}
			rs.close();
		}
		catch (SQLException e) {
			throw new DatabaseException("Exception while preparing/executing Query"+e.getMessage());
		}
		catch (NumberFormatException e) {
			// i still indexes the value that failed to parse, so the message names the right
			// attribute.
			throw new ParseException(
					"A Non-"+attribTypes[i]+" Insertion for "+attribNames[i]+ " value read is "+attribValues[i]);
				}		
			finally {
			closeStatement(psmnt,"Could not close Query statement");
		}
		return objID;
	}

	private String getQueryCondition(String columnName,String value)
	{
		// A null value is matched with IS NULL, because "= ?" bound to null matches no row.
		if(value == null) {return (" "+columnName+" IS NULL ");}
		return (" "+columnName+" = ? ");
	}



	private final String[] PRODUCT_QUERY_NAMES = {
	            "d.Vendor",
	            "d.Name",
	            "d.Version",
	            "d.IdentifyingNumber",
	            "a.directory"};

	private final String[] PRODUCT_QUERY_TYPES = {
	            "String",
	            "String",
	            "String",
	            "String",
	            "Long"};

	private final String baseQuery =
				"select /*+ FIRST_ROWS INDEX(a I$INSTALLEDDIRECTORY$PRODDIR, d I$PRODUCT$VEN$NAM$VER) CACHE(d) */ d.id$ from cim.t$product d,zenworks.t$installeddirectory a " +
				"where a.product=d.id$ AND ";

    private String[] prodAttribValues = new String[PRODUCT_QUERY_NAMES.length];

    PreparedStatement prod_psmnt = null;

	/**
	 * Looks up the product id$ for vendor, name, version, identifying number
	 * and directory; returns -1 when nothing matches.
	 */
	public long prepareProductSQL(String[] attribValues) throws DatabaseException,ParseException {
		long begin;

		long ret=-1;
		
		// Only the first five values are copied, so attribValues must hold at least five.
		// prodAttribValues is shared by all calls on this object.
		System.arraycopy(attribValues,0,this.prodAttribValues,0,PRODUCT_QUERY_NAMES.length);
		// Database type 0 uses prod_psmnt. Types 1 and 2 use the generic query. Any other type
		// returns -1.
		if((currentDatabaseType != 1) && (currentDatabaseType != 2)) {
			if(currentDatabaseType == 0) {
				ret=prepareProductSQL(attribValues[0], attribValues[1], attribValues[2],attribValues[3], attribValues[4]);
			}
		} else {
			begin=System.currentTimeMillis();
			long  dir_id$ = ((this.prodAttribValues[4] == null) ? (this.nullDirectoryId$)
					: checkDirectoryId$(attribValues[4]));//Translate directory name to directory id$
			long dir_check_time=System.currentTimeMillis()-begin;

			if(TRACE) {
				tracePrint("dir_id$="+dir_id$+" dir_check_time="+dir_check_time);
			}
			// A directory that cannot be resolved means no product can match, so -1 is returned
			// without querying.
			if (dir_id$ == -1) {return ret;}
			// The directory id is passed as text and parsed back as Long, per PRODUCT_QUERY_TYPES.
			this.prodAttribValues[4] = dir_id$+"";
         	ret=getId$ForQuery(this.baseQuery,PRODUCT_QUERY_NAMES,this.prodAttribValues,PRODUCT_QUERY_TYPES);
        }
		return ret;         
	}

	public long prepareProductSQL(String[] attribValues,long directory$) throws DatabaseException,ParseException {
		long begin;

		long ret=-1;
		
		System.arraycopy(attribValues,0,this.prodAttribValues,0,PRODUCT_QUERY_NAMES.length);
		if((currentDatabaseType != 1) && (currentDatabaseType != 2)) {
			if(currentDatabaseType == 0) {
				ret=prepareProductSQL(attribValues[0], attribValues[1], attribValues[2],attribValues[3], attribValues[4]);
			}
		} else {
			long  dir_id$;
			// -1 means the directory id is unknown and must be looked up from the name. Here a
			// failed lookup is not checked before querying.
			if(directory$ == -1) {
				begin=System.currentTimeMillis();
				dir_id$ = ((this.prodAttribValues[4] == null) ? (this.nullDirectoryId$)
						: checkDirectoryId$(attribValues[4]));//Translate directory name to directory id$
				long dir_check_time=System.currentTimeMillis()-begin;

				if(TRACE) {
					tracePrint("dir_id$="+dir_id$+" dir_check_time="+dir_check_time);
				}
			}
			else {
				dir_id$ = directory$;
			}
			this.prodAttribValues[4] = dir_id$+"";
         	ret=getId$ForQuery(this.baseQuery,PRODUCT_QUERY_NAMES,this.prodAttribValues,PRODUCT_QUERY_TYPES);
        }
		return ret;         
	}
	public long addProductDir(String[] attribValues,long topLevelComputer,long directory_id$) throws DatabaseException,ParseException {

		long ret=-1;
		ret=addProduct(topLevelComputer,
				attribValues[0], attribValues[1], attribValues[2],
				attribValues[3], directory_id$);
		return ret;
	}
	public long prepareProductSQL(String vendor,String name,String version,String IdentifyingNumber,String directory) throws DatabaseException {
		long begin;
		long ret=-1;

		try {
			int parameter_index = 0;
			begin=System.currentTimeMillis();
			prod_psmnt.clearParameters();

			// Placeholder order is name, vendor, version, identifying number, directory, which is
			// not the argument order. prod_psmnt must be prepared with that order and be non-null
			// here.
			parameter_index++;  // Name
			if(name != null) {
				prod_psmnt.setString(parameter_index,name); 
			}
			else { prod_psmnt.setNull(parameter_index,Types.VARCHAR);}

			parameter_index++;  // vendor
			if(vendor != null) {
				prod_psmnt.setString(parameter_index,vendor); 
			}
			else { prod_psmnt.setNull(parameter_index,Types.VARCHAR);}

			parameter_index++;  // Version
			if(version != null) {
				prod_psmnt.setString(parameter_index,version); 
			}
			else { 
				prod_psmnt.setNull(parameter_index,Types.VARCHAR);
			}

			parameter_index++;  // IdentifyingNumber
			if(IdentifyingNumber != null) {
				prod_psmnt.setString(parameter_index,IdentifyingNumber); 
			}
			else { 
				prod_psmnt.setNull(parameter_index,Types.VARCHAR);
			}

			parameter_index++;  //directory
			if(directory != null) {
				long dir_id$ = checkDirectoryId$(directory);
				// The query is skipped when the directory name has no id.
				if(dir_id$ == -1) {return ret;}
				prod_psmnt.setLong(parameter_index,dir_id$); 
			}
			else { 
				// A null directory is matched by nullDirectoryId$ rather than by a NULL parameter.
				prod_psmnt.setLong(parameter_index,this.nullDirectoryId$);
			}
			ResultSet rs = prod_psmnt.executeQuery();
			if (rs.next()) {ret = rs.getLong(1);}
			else {ret=-1;}
			rs.close();        	
					
			long time=System.currentTimeMillis()-begin;
			tracePrint("Querytime for ("+name+" ret="+ret+") : "+time);
		} catch(SQLException e) {
			throw new DatabaseException(e.getMessage());
		} 
		return ret;
	}
	private void deleteInstalledProduct(long product_id$) throws SQLException,DataAbsentException {

		psmnt_delInsProduct.clearParameters();
		// The rows deleted are limited to the current computer system, current_ucsid$.
		psmnt_delInsProduct.setLong(1,current_ucsid$);
		psmnt_delInsProduct.setLong(2,product_id$);
		int npa=psmnt_delInsProduct.executeUpdate();
		tracePrint("deleting "+product_id$+" records="+npa);
		// Zero deleted rows does not throw; only a negative count does.
		if(npa < 0) {
			throw new DataAbsentException("Could not delete "+product_id$);
		}
	}
	public void deleteAllProducts() throws DatabaseException {
		String deleteAll = "DELETE /*+ NOLOGGING */ FROM Zenworks.t$InstalledProduct "
			+ " WHERE ComputerSystem=" + current_ucsid$;
		int npa=executeUpdate(deleteAll);
		tracePrint("Products deleted=" + npa);
	}
	public void deleteProduct(String[] attribValues) throws DatabaseException,DataAbsentException,ParseException {
		try {
			// A product that is not found yields -1, and the delete still runs with that id.
			deleteInstalledProduct(prepareProductSQL(attribValues));	
		}catch(SQLException e) {
			tracePrint("Exception while deleting "+attribValues[1]);
			throw new DatabaseException(e.getMessage());
		}
	}
}
