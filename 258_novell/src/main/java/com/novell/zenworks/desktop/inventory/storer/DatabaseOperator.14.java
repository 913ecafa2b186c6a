package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.storer.api.KyotoInventoryQuery;
import com.novell.zenworks.desktop.rmaudit.StoreAuditRecords;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The class is responsible of doing all database operations associated to
 * the loader.
 */

public class DatabaseOperator
{
    private Connection conn;
    /**
     * Static, so every instance reports the same database type.
     */
    private static int currentDatabaseType = 0;
    private String dbDriver;

    private boolean connectionExistsFlag = false;

    /**
     * For unique constraint
     */
    public static int numunique = 0;
    /**
     * For init constraint
     */
    public static int numinit = 0;

    /**
     * the current object we are processing
     */
    private long current_ucsid$ = -1;

    CallableStatement prod_csmnt = null;
    CallableStatement insprod_csmnt = null;
    PreparedStatement insprod_psmnt = null;
    
    /** trace flag */
	public final boolean TRACE = (MainThread.testprops.get("trace") != null && MainThread.testprops.get("trace").equals("true")) ;

    /** Vector of Id's*/
    private static Vector idVector= new Vector();

    /**
     * Builds a query from "queryString" where each attribute in "attribNames"
     * becomes "name = ?" when its value is set, or "name IS NULL" otherwise,
     * binds the values and runs it. When a class id is given, the custom
     * attribute values are checked as well and the matching ids are added
     * to "dupOidVector". The first matching id is returned, or -1 if no
     * object matches.
     *
     * @param displayFlag boolean
     * @param queryString String
     * @param objectId long
     * @param dupOidVector Vector
     * @param attribNames String[]
     * @param attribValues String[]
     * @param attribTypes String[]
     * @param customAttribNames String[]
     * @param customAttribValues String[]
     * @param customAttribTypes String[]
     * @param extractClass String
     * @param classId int
     * @return long
     */
    public long getOracleObjectID(boolean displayFlag,String queryString,long objectId ,
            Vector dupOidVector,
            String attribNames[],String attribValues[],
            String attribTypes[],String customAttribNames[],
			String customAttribValues[],
            String customAttribTypes[],String extractClass,int classId) throws DatabaseException,
            ParseException
    {
        Vector resultVector = new Vector();
        String Query1 = queryString;
        PreparedStatement psmnt = null;
        StringBuffer sb = new StringBuffer();
        tracePrint("InitialOracle Query string " + Query1);
        try {

            /**
             * Now replace all question marks with the respective values traversing
             * one by one.
             */
            int startpos = 0;
            int index = 0;
            int count = 0;
            // The template must have each attribute name followed by its own "?", in the same
            // order as attribNames. Each name becomes "name = ?" or "name IS NULL", and startpos
            // jumps past that name's "?". For example, "x = ? and a = ? and b = ?" with a null and
            // b "5" gives "x = ? and a IS NULL and b = ?". Text after the last "?" is dropped
            // unless it starts at mw_dba.extractClass.
            for (int i = 0; i < attribValues.length; i++) {
                index = Query1.indexOf(attribNames[i]);
                if (index == -1)
                    throw new ParseException("Error:While building oracle query , index is -1" +
                                             " some thing wrong in map.txt for "
                                             + attribNames[i]);

                // indexOf finds the first occurrence, which can lie in text already consumed, for
                // example when this name also appears inside an earlier name. Searching again from
                // startpos keeps the output in order.
                if (index < startpos) {
                    tracePrint(
                            "Warning/Error:While building the oracle query, found an index < start " +
                            "so making a call to indexOf(attribName[i],start)..." +
                            "index=" + index + " start=" + startpos);
                    index = Query1.indexOf(attribNames[i], startpos);
                }
                if (attribValues[i] == null) {

                    sb.append(Query1.substring(startpos, index));
                    sb.append(attribNames[i]);
                    // A quoted name has its opening quote copied by the substring above, so the
                    // closing quote is added here to keep it balanced. The name must not sit at
                    // position 0, or charAt(-1) throws.
                    if (Query1.charAt(index-1) == '\"')
                     sb.append("\"");
                    sb.append(" IS NULL ");
                } else {
                    count++;
                    sb.append(Query1.substring(startpos, index));
                    sb.append(attribNames[i]);
                    if (Query1.charAt(index-1) == '\"')
                     sb.append("\"");
                    sb.append(" = ? ");
                }
                startpos = Query1.indexOf("?", index) + 1;
            }

            index = Query1.indexOf("mw_dba.extractClass");
            if (index != -1) {
                sb.append(" and " + Query1.substring(index));
            }
            // With no custom attributes, objects that have any custom value of this class are
            // excluded. Otherwise an object must have exactly as many custom values of the class
            // as there are custom attribute names. Both forms take the class id, and the second
            // form also takes the count; both are bound after the attribute values.
            if(classId != -1)
            {
                if(customAttribNames == null || customAttribNames.length == 0)
                    sb.append(" and d.id$ not in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=?) ");
                else
                  sb.append(" and d.id$ in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=? group by id having count(id)=?) ");
            }

            if(TRACE) {
            tracePrint("oracle queryString: " + sb);
            }
            psmnt = conn.prepareStatement(sb.toString());
            // Parameter 1 is the "?" that comes before the first attribute name. It is copied
            // unchanged by the first substring.
            psmnt.setLong(1, objectId);

            /**
             * We already have used 1st param, so lets start count from 2
             */
            int locCount = 2;
            // Nulls were written as IS NULL and have no placeholder, so locCount only moves on
            // bound values. The type names "Integer", "Long" and "Float" must match exactly. Any
            // other type binds as a string. A value that does not parse throws ParseException.
            for (int i = 0; (i < attribValues.length); i++) {
                if (attribTypes[i].equals("Integer")) {
                    if (attribValues[i] != null) {
                        try {
                            psmnt.setInt(locCount,
                                         Integer.parseInt(attribValues[i]));
                            locCount++;

                        } catch (NumberFormatException nfe) {
                            psmnt.setNull(locCount, java.sql.Types.INTEGER);
                            throw new ParseException(
                                    "A Non Integer insertion for " + attribNames[i]);
                        }
                    }
                } else if (attribTypes[i].equals("Long")) {
                    if (attribValues[i] != null) {
                        try {
                            psmnt.setLong(locCount,
                                          Long.parseLong(attribValues[i]));
                            locCount++;

                        } catch (NumberFormatException nfe) {
                            psmnt.setNull(locCount, java.sql.Types.
                                          BIGINT);
                            throw new ParseException(
                                    "A Non Long insertion for " + attribNames[i]);
                        }
                    }
                } else if (attribTypes[i].equals("Float")) {
                    if (attribValues[i] != null) {
                        try {
                            psmnt.setFloat(locCount,
                                         Float.parseFloat(attribValues[i]));
                            locCount++;
                        } catch (NumberFormatException nfe) {
                            psmnt.setNull(locCount, java.sql.Types.FLOAT);
                            throw new ParseException(
                                    "A Non Float insertion for " + attribNames[i]);
                        }
                    }
                } else {
                    if (attribValues[i] != null) {
                        psmnt.setString(locCount, attribValues[i]);
                        locCount++;
                    }
                }
            }

            if(classId != -1) {
                psmnt.setInt(locCount,classId);
                locCount++;
                if(customAttribNames != null && customAttribNames.length > 0) {
                    psmnt.setInt(locCount,customAttribNames.length);
                }
            }

            ResultSet rs = psmnt.executeQuery();

            //*** For custom attribute-values
            if(classId != -1) {
                // idVector is static, so all instances share it and each call with a class id
                // replaces its contents.
                resultVector.removeAllElements();
                idVector.removeAllElements();
                while(rs.next()) {
                    long tmpId = rs.getLong(1);
                    idVector.addElement(new Long(tmpId));
                    if(displayFlag) {
                        // Column 2 is read only when displayFlag is set, so the query must then
                        // select a second column.
                        long tmpCount = rs.getLong(2);
                        resultVector.addElement(new Long(tmpCount));
                    }
                }//end while loop
                rs.close();
                int tmpLength1=0;
                if(customAttribNames != null) {
                    tmpLength1 = customAttribNames.length;
                }

                if( tmpLength1 > 0) {
                   if(TRACE) {
                     tracePrint("CustomOnes" + idVector);
                   }
                   /** release the prepared statement for inventory queries. */
                   if(currentDatabaseType == 2 &&
					 (dbDriver.toLowerCase().indexOf("datadirect")!=-1 ||
					 dbDriver.toLowerCase().indexOf("microsoft")!=-1) ) {
					 	psmnt.close();
					 	psmnt = null;
				   }

                   doCustomDataExists(displayFlag,idVector,resultVector,customAttribNames,customAttribValues,
                                   customAttribTypes,extractClass,classId);
                }

                // idVector is read after doCustomDataExists has been given it, so what that call
                // leaves in it decides the result. The first id is returned, and all ids are
                // appended to dupOidVector when one is given.
                if(idVector.size() > 0) {
                   if(TRACE) {
                     tracePrint("adding " + idVector.size() + " elements to dupOidvector");
                   }
                   if(dupOidVector != null) {
                    for(int i=0;i< idVector.size();i++)
                     dupOidVector.addElement(idVector.elementAt(i));
                   }
                   return ((Long)idVector.elementAt(0)).longValue();
                } else {
                    tracePrint("No object is found matching");
                    return -1;
                }
            }
            else {
                // Without a class id, only the first row's id is used.
                if (rs.next()) {
                    if(TRACE) {
                     tracePrint("getOraclkeObjectID query executed successfully");
                    }
                    long result = rs.getLong(1);
                    rs.close();
                    return result;
                } else {
                    rs.close();
                    return -1;
                }
            }
        } catch (SQLException se) {
            tracePrint("Exception->while getting OracleObjectId..");
            // When checkSQLState accepts the error, the connection is marked as no longer
            // existing.
            if(checkSQLState(se)) {
                connectionExistsFlag = false;
            }

            throw new DatabaseException(se.getMessage(),se.getSQLState());
        } finally {
            // An exception from close here replaces any value returned or exception thrown in the
            // try block.
            if (psmnt != null) {
                try {
                    psmnt.close();
                } catch (SQLException e1) {
                    if(checkSQLState(e1)) {
                        connectionExistsFlag = false;
                    }
                    throw new DatabaseException(e1.getMessage(),e1.getSQLState());
                }
             }
        }//end finally
    }

	   /**
	     * Builds a query from "queryString" where each attribute in "attribNames"
	     * becomes "name = ?" when its value is set, or "name IS NULL" otherwise,
	     * binds the values and runs it. Returns the first matching id, or -1 if
	     * no object matches.
	     *
	     * @param queryString String
	     * @param objectId long
	     * @param attribNames String[]
	     * @param attribValues String[]
	     * @param attribTypes String[]
	     * @return long
	     */
	    public long getOracleObjectID(String queryString,long objectId,
	                                 String attribNames[],String attribValues[],
	                                 String attribTypes[]) throws DatabaseException,
	        ParseException {

	        String Query1 = queryString;
	        PreparedStatement psmnt = null;
	        tracePrint("Oracle Query string " + Query1);
	        StringBuffer sb = new StringBuffer();
	        try {

	            /**
	             * Now replace all question marks with the respective values traversing
	             * one by one.
	             */
	            int startpos = 0;
	            int index = 0;
	            int count = 0;
	            // Same template rules as the overload above, with no class id or custom attribute
	            // filter. Names are always searched from the start of the template.
	            for (int i = 0; i < attribValues.length; i++) {

	                index = Query1.indexOf((String) attribNames[i]);
	                if (index == -1)
	                    debug(
	                            "index is -1 some thing wrong in map.txt " +
	                            attribNames[i]);

	                if (attribValues[i] == null) {
	                    sb.append(Query1.substring(startpos, index));
	                    sb.append(attribNames[i]);
	                    if (Query1.charAt(index-1) == '\"')
	                     sb.append("\"");
	                    sb.append(" IS NULL ");
	                } else {
	                    count++;
	                    sb.append(Query1.substring(startpos, index));
	                    sb.append(attribNames[i]);
	                    if (Query1.charAt(index-1) == '\"')
	                     sb.append("\"");
	                    sb.append(" = ? ");
	                }
	                startpos = Query1.indexOf("?", index) + 1;
	            }

	            // This trace runs before the mw_dba.extractClass tail is appended, so it shows the
	            // query without it.
	            if(TRACE) {
	            tracePrint("oracle queryString: " + sb);
	            }

	            index = Query1.indexOf("mw_dba.extractClass");
	            if (index != -1) {
	                sb.append(" and " + Query1.substring(index));
	            }
	            psmnt = (PreparedStatement) conn.prepareStatement(sb.toString());
	            psmnt.setLong(1, objectId);
	            /**
	             * We already have used 1st param, so lets start count from 2
	             */
	            int locCount = 2;
	            for (int i = 0; (i < attribValues.length); i++) {
	                if (attribTypes[i].equals("Integer")) {
	                    if (attribValues[i] != null) {
	                        try {
	                            psmnt.setInt(locCount,
	                                         Integer.parseInt(attribValues[i]));
	                            locCount++;

	                        } catch (NumberFormatException nfe) {
	                            psmnt.setNull(locCount, java.sql.Types.INTEGER);
	                            throw new ParseException(
	                                    "A Non Integer insertion for " + attribNames[i]);
	                        }
	                    }
	                } else if (attribTypes[i].equals("Float")) {
	                    if (attribValues[i] != null) {
	                        try {
	                            psmnt.setFloat(locCount,
	                                         Float.parseFloat(attribValues[i]));
	                            locCount++;
	                        } catch (NumberFormatException nfe) {
	                            psmnt.setNull(locCount, java.sql.Types.FLOAT);
	                            throw new ParseException(
	                                    "A Non Float insertion for " + attribNames[i]);
	                        }
	                    }
	                } else if (attribTypes[i].equals("Long")) {
	                    if (attribValues[i] != null) {
	                        try {
	                            psmnt.setLong(locCount,
	                                          Long.parseLong(attribValues[i]));
	                            locCount++;

	                        } catch (NumberFormatException nfe) {
	                            psmnt.setNull(locCount, java.sql.Types.
	                                          BIGINT);
	                            throw new ParseException(
	                                    "A Non Long insertion for " + attribNames[i]);
	                        }
	                    }
	                } else {
	                    if (attribValues[i] != null) {
	                        psmnt.setString(locCount, attribValues[i]);
	                        locCount++;
	                    }
	                }
	            }

	            ResultSet rs = psmnt.executeQuery();
	            if (rs.next()) {
	                if(TRACE) {
	                 tracePrint("getOraclkeObjectID query executed successfully");
	                }
	                long result = rs.getLong(1);
	                rs.close();
	                return result;
	            } else {
	                rs.close();
	                return -1;
	            }
	        } catch (SQLException se) {
	            tracePrint("Exception->while getting OracleObjectId..");
                if(checkSQLState(se)) {
                    connectionExistsFlag = false;
                }
                throw new DatabaseException(se.getMessage(),se.getSQLState());
	        }
	        finally {
	            if (psmnt != null) {
	                try {
	                    psmnt.close();
	                } catch (SQLException e1) {
	                    if(checkSQLState(e1)) {
	                        connectionExistsFlag = false;
	                    }
	                    throw new DatabaseException(e1.getMessage(),e1.getSQLState());
	                }
	            }
	        }
	    }//end of method


    /**
     * numunique and numinit are static, so this resets the counters for every instance.
     */
    public void reset() {
        numunique = 0;
        numinit = 0;
        closeInsProdStmt();
        closePrepareStatements();
        current_ucsid$ = -1;
    }//end reset()

    /**
     * Any exception while building or running the summary is ignored, so a failed report never
     * reaches the caller.
     */
    public void reportSummary(String u, long agentId)
    {
      try {
        boolean pac = (currentDatabaseType == 1) ? true : false;
        KyotoInventoryQuery org = new KyotoInventoryQuery(conn, agentId, currentDatabaseType, /* report */ true,u);
        org.fullSummary();
      } catch (Exception e) {
      }

    }// end reportSummary


	/**
	 * @param user
	 * @param password
	 */
	public void rmAuditStore(String user, String password) throws DatabaseException
	{
		// A SQLException is rethrown only when the connection is closed. Other errors are ignored,
		// and if isClosed itself fails the connection is taken as open.
		try{
			StoreAuditRecords.store(conn, StorerServiceInit.tracer, user, password, currentDatabaseType);
		}catch(SQLException s){
			checkSQLState(s);

			boolean isClosed = false;
			try{
				isClosed = conn.isClosed();
			}catch(SQLException s1){
			}
			if(isClosed){
				throw new DatabaseException(s.getMessage());
			}
		}catch(Exception s){
		}
	}

    /**
     * Options match by case-insensitive prefix, and the value is the text after the first "=".
     * Flags without "=" match any suffix, so "-commitx" also sets commit_flag. A non-numeric
     * number option throws NumberFormatException out of main.
     */
    public static void main(String args[]) throws Exception
    {

		Tracer tracer = null;

		String un="mw_dba";
		String pw="password_placeholder";
		int type= 0;
		String host="127.0.0.1";
		String sid="orcl";
		int port=1535;
		int db_maxpoolsize=-1;
		int db_timeout=-1;
		int j;
		String listWsDup = null;
		String listWsDirty =null;
		String remWsDup = null;
		String remWsPattern = null;
		int osType = -1;
		int osType_opt =0;
		String osTypeEnumString = null;
		int familyType = -1;
		int familyType_opt = 0;
		String familyTypeEnumString = null;
		long myBufferSize = 0;
		boolean commit_flag = false;


		for(j=0 ;j <args.length;j++) {
			if(args[j].toLowerCase().startsWith("-dbtype=")) {
				type = Integer.parseInt(args[j].substring(args[j].indexOf("=")+1));
			} else if(args[j].toLowerCase().startsWith("-sid=")) {
				sid =args[j].substring(args[j].indexOf("=")+1) ;
			} else if(args[j].toLowerCase().startsWith("-user=")) {
				un =args[j].substring(args[j].indexOf("=")+1) ;
			} else if(args[j].toLowerCase().startsWith("-password=")) {
				pw =args[j].substring(args[j].indexOf("=")+1) ;
			} else if(args[j].toLowerCase().startsWith("-port=")) {
				port =Integer.parseInt(args[j].substring(args[j].indexOf("=")+1));
			} else if(args[j].toLowerCase().startsWith("-host=")) {
				host =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-remwsdup=")) {
				remWsDup =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-remwspattern=")) {
				remWsPattern =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-listwsdup")) {
				listWsDup = "true";
			} else if(args[j].toLowerCase().startsWith("-listwsdirty")) {
				listWsDirty = "true";
			} else if(args[j].toLowerCase().startsWith("-ostype=")) {
				osType =Integer.parseInt(args[j].substring(args[j].indexOf("=")+1));
			} else if(args[j].toLowerCase().startsWith("-ostypeenumstring=")) {
				osTypeEnumString =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-familytype=")) {
				familyType =Integer.parseInt(args[j].substring(args[j].indexOf("=")+1));
			} else if(args[j].toLowerCase().startsWith("-familytypeenumstring=")) {
				familyTypeEnumString =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-commit")) {
				commit_flag = true;
			} else if(args[j].toLowerCase().startsWith("-adjustmemory=")) {
				myBufferSize =Long.parseLong(args[j].substring(args[j].indexOf("=")+1));
			}
		}

		try{


			DatabaseOperator util_db;

			 // The default port is 1535, so the constructor without a port is used only when
			 // "-port=-1" is given.
			 if(port == -1) {
				 util_db = new DatabaseOperator(
						 type,
						 sid,
						 host,
						 un,
						 pw,
						 tracer,true);
			 }
			 else {
				 util_db = new DatabaseOperator(
						 type,
						 sid,
						 host,
						 port,
						 un,
						 pw,
						 tracer,true);
			 }



			// Auto-commit is turned off before dupremove gets the raw arguments.
			util_db.getConnection().setAutoCommit(false);

			dupremove(args);
	    }catch(Exception e) {
				e.printStackTrace();
		}
	}// end main

    public int getDatabaseType() {
        return currentDatabaseType;
    }

    /**
     * prod_csmnt must have been prepared before this call. Any failure, including a missing
     * statement, becomes a DatabaseException. The update count is -1 when the call returned a
     * result set.
     */
    public int updateProd() throws DatabaseException {
        try {
            prod_csmnt.execute();
            return prod_csmnt.getUpdateCount();
        } catch(Exception e) {
            e.printStackTrace();
            throw new DatabaseException(e.getMessage());
        }
    }

    /**
     * Close errors, including a missing statement, are ignored. The field is always nulled, so
     * this can be called again.
     */
    public void closeProdStmt() {
        try {
            prod_csmnt.close();
        } catch(Exception e) {

        }finally{
             prod_csmnt=null;
        }
    }//end closeProdStmt

    /**
     * Each statement is closed in its own try, so a failure on the first still closes and nulls
     * the second.
     */
    public void closeInsProdStmt() {
        try {
            insprod_csmnt.close();
        } catch(Exception e) {

        }finally{
             insprod_csmnt=null;
        }

        try {
            insprod_psmnt.close();
        } catch(Exception e) {

        }finally{
             insprod_psmnt=null;
        }

    }//end closeInsProdStmt

}
