/*
 * Holds the stored mapping for one inventory class: its name, its attribute and association types,
 * its constituent classes, its leaf and delta lookup SQL and its add statement, and runs that SQL
 * over JDBC. Each execute method that takes a Connection prepares its statement, calls the
 * overload without a Connection, and closes the statement in a finally block. Callers of those
 * overloads must call the matching prepare method first and the close method afterwards.
 * executeAddStmt binds attribute values in attrarray order, builds an all_columns string and
 * returns the id from out parameter 1. setOperation folds per-instance operation codes into one
 * value that the hasAll checks read.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

public class ClassInstance implements Serializable
{
	// the shipped /map.ser and /ass.ser hold instances of this class
	private static final long serialVersionUID = 1L;
	// Class instance information
	private transient int				classId;
	private	String				classIdColumn;

	private String				className;
	private String				sqlStatement;				
	private String				assIdStatement				= null;

    private String				brotherSQL					= null;
    private String				brother						= null;

	private String				clearIdStatement			= null;
	private AttributeType[] 	attrarray;					// array of object attributes
	private AssociationType[] 	asstarray;					// array of object association
	private String[] 			constituents				= null;
	private boolean				leaf						= false;		
	private String				leafQuery					= null;		
	private boolean				lookupparent				= false;
	/**
	 * Set by setConstituentClasses and recomputed by hasConstituents; being transient, it reads
	 * false after deserialization until setClass_$ or hasConstituents runs.
	 */
	private transient boolean 	isConstituted				= false;
	private boolean				isAnAssociation				= false;
	private transient boolean	available;
    private transient long      nullId;
    private boolean				isInternalClass				= false;
    /**
     * Sentinels chosen apart from the codes 0, 1, 2 and 4 tested by the hasAll methods, so a mixed
     * or empty batch matches none of them.
     */
    private final transient int MIXED_OPERATIONS            = -20; 
    private final transient int NOVALUE                     = -50; 
    /**
     * Being transient, this reads 0 after deserialization rather than NOVALUE, so resetOperation
     * should run before a batch is accumulated.
     */
    private transient int       operation                   = NOVALUE; 	

	/**
	 * Created lazily by the first addChildClassInstance call and null until then.
	 */
	private Vector				associatedChildClassInstances = null;	

	// Used for Backward and Forward NULL links
    private boolean					bwNullLink					= false;
    private boolean					fwNullLink					= false;
    private ClassInstance		parentCi				    = null;
    
	// Leaf lookup during getId
	private String					leafOracleQuery				= null;
	private String					leafOracleTable				= null;
	private transient PreparedStatement	leafOracleQueryPsmt		= null; 
	
	/**
	 * Must contain the text all_columns, because prepareDeltaOracleQuery cuts the query at its
	 * first occurrence to build the null variant.
	 */
	private String					deltaOracleQuery			= null;
	private transient PreparedStatement	deltaOracleQueryPsmt	= null;
	private transient PreparedStatement	deltaOracleQueryPsmtIsNull = null;	

    // updateUcsId related
	private transient PreparedStatement updateUcsIdPsmnt        = null;
	
	// Add statement related
	private CallableStatement addPsmnt							= null;
	private boolean					addallcols 					= false;
	private String					addStmt 					= null;

    private String					updateUCSIDTableName		= null;
    /**
     * Built only by setUpdateUCSIDToTable; while it is null, prepareUpdateUcsIdStmt prepares
     * nothing.
     */
    private String					updateUCSIDSQL				= null;

	

	public void setParentClassInstance( ClassInstance pCi)
	{
		parentCi = pCi;
	}

	public ClassInstance getParentClassInstance(  )
	{
		return parentCi;
	}


	public void setBackwardNullLink(boolean bNl)
	{
		bwNullLink = bNl;
	}

	public void setForwardNullLink(boolean bNl)
	{
		fwNullLink = bNl;
	}

	public boolean getBackwardNullLink()
	{
		return bwNullLink;
	}

	public boolean getForwardNullLink()
	{
		return fwNullLink;
	}

	
    /**
     * Starts a new batch, so the next setOperation call records its code as is.
     */
    public void resetOperation()
    {
        operation = NOVALUE;
    }

    /**
     * The first code after a reset is kept, a repeated code leaves it unchanged, and any different
     * code makes the batch mixed for good: 1, 1, 2 gives 1, then 1, then -20, and a later 1 leaves
     * -20.
     */
    public void setOperation(int op)
    {
        if (operation == NOVALUE)
            operation = op;
        else if (operation!= op)
            operation = MIXED_OPERATIONS;
    }

    /**
     * True only when every setOperation call since the last reset passed 1; the other checks do
     * the same for 2, 0 and 4.
     */
    public boolean hasAllAddInstancesOnly()
    {
        return (operation == 1);
    }

    public boolean hasAllDeleteInstancesOnly()
    {
        return (operation == 2);
    }
    
    public boolean hasAllNoOpInstancesOnly()
    {
    	return (operation == 0);
    }

    public boolean hasAllUpdateInstancesOnly()
    {
        return (operation == 4);
    }

    
    public long getNullId$()
    {
        return nullId;
    }

    public void setNullId$(long id)
    {
        nullId = id;
    }

    public void setInternal( boolean ic)
    {
        isInternalClass = ic;
    }

    public boolean isInternal()
    {
        return isInternalClass;
    }

	public boolean isAvailable()
	{
		return available;
	}

    /**
     * True only for a class that is not internal and has not been marked available.
     */
    public boolean shouldAddNull()
    {
        return( ! isInternal()) && ( ! isAvailable());
    }

	public void setAvailable( boolean avail)
	{
		available = avail;
	}

	
	public void resetAvailable()
	{
		available = false;
	}

	/**
	 * Duplicates are not checked, so adding the same instance twice lists it twice.
	 */
	public void addChildClassInstance(ClassInstance ci)
	{
		if( associatedChildClassInstances == null)
			associatedChildClassInstances = new Vector();

		associatedChildClassInstances.add(ci);


	}

	/**
	 * Returns the live vector, or null when no child was ever added.
	 */
	public Vector getChildClassInstances()
	{
		return associatedChildClassInstances;
	}

		/**
		 * The suffix is appended directly, with no separator, to the stored leaf query.
		 */
		public void prepareLeafOracleQuery(Connection Conn,String suffix) throws DatabaseException
    	{
    		try
    		{
    			leafOracleQueryPsmt = Conn.prepareStatement(leafOracleQuery + suffix);
    		}
    		catch(SQLException e)
	    	{
   			throw new DatabaseException(e.getMessage());
		    }
	}

    /**
     * When no update table was set, the field keeps whatever statement it held before.
     */
    public void prepareUpdateUcsIdStmt(Connection Conn) throws DatabaseException
    {
        try
        {
            if (updateUCSIDSQL != null)
            updateUcsIdPsmnt = Conn.prepareStatement(updateUCSIDSQL);
        }
        catch(SQLException e)
		{
			throw new DatabaseException(e.getMessage());
		}
    }

    /**
     * Throws NullPointerException if no statement was ever prepared.
     */
    public void closeUpdateUcsIdStmt() throws DatabaseException
    {
        try
        {
            updateUcsIdPsmnt.close();
        }
        catch (SQLException e)
        {
            throw new DatabaseException(e.getMessage());
        }
    }

    public void closeLeafOracleQuery() throws DatabaseException
	{
		try
		{
			leafOracleQueryPsmt.close();
		}
		catch (SQLException e)
		{
			throw new DatabaseException(e.getMessage());
		}
	}

    /**
     * Prepares, runs and then closes the statement, closing it even when the update throws, and
     * returns the count of updated rows.
     */
    public int executeUpdateUCSID(Connection Conn,long lForeignKey, long lClockVal)
        throws DatabaseException
   {
        prepareUpdateUcsIdStmt(Conn);
        int retVal;
        try
        {
            retVal = executeUpdateUCSID(lForeignKey, lClockVal);
        }
        finally
        {
            closeUpdateUcsIdStmt();
        }
    	return retVal;
    }

    /**
     * Parameter order follows the SQL built by setUpdateUCSIDToTable: the clock value goes to
     * ucsid and the key goes to id$.
     */
    public int executeUpdateUCSID(long lForeignKey, long lClockVal)
         throws DatabaseException
    {
    	try
    	{
            updateUcsIdPsmnt.clearParameters();
            updateUcsIdPsmnt.setLong(1, lClockVal);
            updateUcsIdPsmnt.setLong(2, lForeignKey);
            return updateUcsIdPsmnt.executeUpdate();
        }
    	catch(SQLException e)
        {
    		throw new DatabaseException(e.getMessage());
        }            

    }

	/**
	 * Same prepare, run and close cycle as executeUpdateUCSID, over the leaf query.
	 */
	public long executeLeafOracleQuery(Connection Conn,String suffix, String strVal)
								      throws DatabaseException
	{
		prepareLeafOracleQuery(Conn,suffix);
		long retval;
		try
		{
			retval = executeLeafOracleQuery(strVal);
		}
		finally
		{
			closeLeafOracleQuery();
		}
		return retval;
	}

	/**
	 * Returns column 1 of the first row, or -1 when the query finds no row; later rows are
	 * ignored.
	 */
	public long executeLeafOracleQuery(String strVal) throws DatabaseException
	{
		long retval = -1;
		ResultSet rs = null;
		try
		{
			leafOracleQueryPsmt.clearParameters();
			leafOracleQueryPsmt.setString(1,strVal);
			
			rs = leafOracleQueryPsmt.executeQuery();
			if(rs.next())
				retval = rs.getLong(1);

			rs.close();
		}
		catch(SQLException e)
		{
			throw new DatabaseException(e.getMessage());
		}
		return retval;
	}

    /**
     * Prepares two statements: the query as given and a copy cut at the first all_columns with
     * all_columns is null appended, so "... WHERE a=? AND all_columns=?" gives "... WHERE a=? AND
     * all_columns is null". If the query lacks all_columns, indexOf returns -1 and substring
     * throws StringIndexOutOfBoundsException.
     */
    public void prepareDeltaOracleQuery(Connection Conn) throws DatabaseException
    {
        try
        {
            deltaOracleQueryPsmt = Conn.prepareStatement(deltaOracleQuery);

            int idx = deltaOracleQuery.indexOf("all_columns");
            String modDeltaOracleQuery = deltaOracleQuery.substring(0, idx) + "all_columns is null";
            deltaOracleQueryPsmtIsNull = Conn.prepareStatement(modDeltaOracleQuery);
        }
        catch(SQLException e)
        {
            throw new DatabaseException (e.getMessage());
        }
    }

    public void closeDeltaOracleQuery() throws DatabaseException
    {
        try
        {
            deltaOracleQueryPsmt.close();
            deltaOracleQueryPsmtIsNull.close();
        }
        catch (SQLException e)
        {
            throw new DatabaseException(e.getMessage());
        }
    }

    /**
     * Prepares both delta statements, runs the lookup and closes both in the finally block.
     */
    public long executeDeltaOracleQuery(Connection Conn, long currValue, String strVal)
         throws DatabaseException
    {
    	long retval = -1;
        prepareDeltaOracleQuery(Conn);
        try
        {
            retval = executeDeltaOracleQuery(currValue, strVal);
        }
        finally
        {
            closeDeltaOracleQuery();
        }
    	return retval;
    }

    /**
     * A null value goes through the is-null statement, because in SQL a comparison with = never
     * matches NULL. Both branches bind currValue as parameter 1 and return -1 when no row is
     * found.
     */
    public long executeDeltaOracleQuery(long currValue,String strVal)
                                        throws DatabaseException
    {
    	long retval = -1;
        ResultSet rs = null;
        try
        {
            if (strVal != null)
            {
                deltaOracleQueryPsmt.clearParameters();
                deltaOracleQueryPsmt.setLong(1,currValue);
                deltaOracleQueryPsmt.setString(2, strVal);
                rs = deltaOracleQueryPsmt.executeQuery();
                if (rs.next())
                {
					retval = rs.getLong(1);

                }
                rs.close();
            }
            else
            {
                deltaOracleQueryPsmtIsNull.clearParameters();
                deltaOracleQueryPsmtIsNull.setLong(1,currValue);
                rs = deltaOracleQueryPsmtIsNull.executeQuery();
                if (rs.next())
                {
					retval = rs.getLong(1);

                }
                rs.close();
            }
        }
    	
        catch(SQLException e)
        {

           throw new DatabaseException(e.getMessage());
        }
        return retval;
	}		

	/**
	 * The table name is spliced into the SQL text, and the parameter order (ucsid, then id$) is
	 * the order executeUpdateUCSID binds.
	 */
	public void setUpdateUCSIDToTable(String tablename)
	{
        updateUCSIDTableName = tablename;
        updateUCSIDSQL = "UPDATE " + updateUCSIDTableName + 
                            " SET ucsid=? WHERE id$=?";
	}

    public String getUpdateUCSIDToTable()
    {
        return updateUCSIDTableName;
    }
    
	public void setLeafOracleQuery(String strSql)
	{
		leafOracleQuery=strSql;
	}

	public String getLeafOracleQuery()
	{
		return leafOracleQuery;
	}

    public void setDeltaOracleQuery(String strSql)
    {
        deltaOracleQuery = strSql;
    }

    public String getDeltaOracleQuery()
    {
        return deltaOracleQuery;
    }

	public void setLeafOracleTable(String strTable)
	{
		leafOracleTable=strTable;
	}

	public String getLeafOracleTable()
	{
		return leafOracleTable;
	}

	public void setAddAllCols(boolean b)
	{
		addallcols = b;
	}

	public boolean getAddAllCols()
	{
		return addallcols;
	}
	
	public void setAddStmt(String strAddStmt)
	{
		addStmt = strAddStmt;
	}

	public String getAddStmt()
	{
		return addStmt;
	}

	/**
	 * Type 1 rewrites "=" as "=>", type 2 prefixes "p$" names with "@", and any other type returns
	 * the stored text unchanged; a null statement gives null whatever the type.
	 */
	public String getAddStmt(int type)
	{
		if (addStmt == null)
		{
			return null;
		}

		String addStmt = this.addStmt;
		if (type == 1)
		{
			addStmt = buildOracleQuery(); 
		}
		else if (type == 2)
		{
			addStmt = buildMSSQLQuery();
		}
		return addStmt;
	}
	
	/**
	 * Replaces addPsmnt with a new callable statement, and reports a null statement with the class
	 * name so the bad mapping can be found.
	 */
	public void prepareAddStmt(Connection Conn, int type) throws DatabaseException
	{
		String strQuery=null;
		strQuery = getAddStmt(type);
		if (strQuery == null)
		{
			throw new DatabaseException("Check Map.txt: Null SQL for addStmt for the view " + className);	
		}
		try
		{
			addPsmnt = Conn.prepareCall(strQuery);
		}
		catch (SQLException e)
		{
			throw new DatabaseException("Exception while preparing " + strQuery + " \n" +  e.getMessage());
		}
	}
	
	/**
	 * Prepares the add call for this type, runs it and closes it even when binding or execution
	 * throws.
	 */
	public long executeAddStmt(Connection Conn, int type, Tracer myTracer,
							   String args[], 
							   String value[], String columnName[], String[] uniqueAttrNames, String[] uniqueAttrVal)
										  throws ParseException, DatabaseException
	{

		prepareAddStmt(Conn, type);
		long retId;
		try
		{
			retId = executeAddStmt(type, myTracer, args, value, columnName, uniqueAttrNames, uniqueAttrVal);
		}
		finally
		{
			closeAddStmt();
		}
		return retId;
	}

	/**
	 * Parameter 1 is the BIGINT out id, and the attributes are bound from index 2 in attrarray
	 * order, so value and columnName need at least attrarray.length entries. With three
	 * attributes, k ends at 5, which is where all_columns is bound.
	 */
	public long executeAddStmt( int type, Tracer myTracer,String args[], 
							   String value[], String columnName[], String[] uniqueAttrNames, String[] uniqueAttrVal)
										  throws ParseException, DatabaseException
	{
		long retval=0;
		int k=2;
		String str;
		CallableStatement u = addPsmnt;
		String name = className;
		try
		{
			u.clearParameters();
			u.registerOutParameter(1, Types.BIGINT);
			k=2;
			StringBuffer allColsBuf = new StringBuffer();

			for(int i= 0;i< attrarray.length;i++)
			{
				str = attrarray[i].getType();
				if(value[i] != null)
				{
				// A non-null Boolean always binds 1, whatever its text, so "false" is also stored
				// as 1.
				if(str.equals("Boolean"))
					{
						u.setByte(k, (byte)1);
					}
				else if(str.equals("String"))
					{
						u.setString(k,value[i]);
					}
				else if(str.equals("Integer"))
					{
						try
						{
							u.setInt(k,Integer.parseInt(value[i]));
						}
						catch (NumberFormatException ne)
						{
							throw new ParseException("A Non Integer insertion for " +name +"."+ columnName[i]);
						}
					}
				else if(str.equals("Float"))
					{
						try
						{
							u.setFloat(k,Float.parseFloat(value[i]));
						}
						catch (NumberFormatException ne)
						{
							throw new ParseException("A Non Float insertion for " +name +"."+ columnName[i]);
						}
					}
				else if(str.equals("Long"))
					{
						try
						{
							u.setLong(k,Long.parseLong(value[i]));
						}
						catch (NumberFormatException ne)
						{
							throw new ParseException("A Non Long insertion for " +name +"."+ columnName[i]);
						}
					}
				// all_columns concatenates the values with no separator. A null Boolean, Integer,
				// Long or Float contributes "0" and a null String contributes "null". For example,
				// "Acme", null Integer and "5" give "Acme05".
				allColsBuf.append(value[i]);
				++k;
				}
				else
				{
				// An attribute whose type is none of the five names leaves parameter k unbound but
				// still moves k on, in both branches.
				if(str.equals("Boolean"))
					{
						u.setNull(k, Types.BIT);
						allColsBuf.append("0");
					}
				else if(str.equals("Integer"))
					{
						u.setNull(k, Types.SMALLINT);
						allColsBuf.append("0");
					}
				else if(str.equals("Long"))
					{
						u.setNull(k, Types.BIGINT);
						allColsBuf.append("0");
					}
				else if(str.equals("Float"))
					{
						u.setNull(k, Types.FLOAT);
						allColsBuf.append("0");
					}
				else if(str.equals("String"))
					{
						u.setString(k, null);
						allColsBuf.append("null");
					}
				++k;
				}
			}

			// the hash of the unique attribute names and values completes all_columns
			if (uniqueAttrNames != null)
			{
				StringBuffer buf = new StringBuffer();
				for (int i = 0; i<uniqueAttrNames.length; i++)
				{
					buf.append(uniqueAttrNames[i]);
					buf.append(uniqueAttrVal[i]);
			    }

				allColsBuf.append(MD5.getMD5Hash(buf.toString()));
			}
			

			// The check reads the stored, unrewritten statement; neither rewrite changes the word
			// all_columns, so the check holds for every type.
			if (getAddStmt().indexOf("all_columns") != -1)        
			{
				u.setString(k,allColsBuf.toString());
			}


			if (myTracer.traceEnabled(Tracer.DEBUG10))
			{
				myTracer.out(ServerConstants.DEVELOPER, "Adding " + className + " all_columns=" + allColsBuf.toString());
			}

			u.execute();
			if (type == 2)
			{
				// drain pending results before reading the out parameter
				emptyBuffer(u);
			}
			// Reads the id that the call returned in out parameter 1.
			retval = u.getLong(1);
			
		}
		catch(SQLException se)
		{
            // Prints the stack trace and, at the trace level, the unrewritten statement text
            // before rethrowing with the class name.
            se.printStackTrace();
			if (myTracer.traceEnabled(Tracer.DEBUG10))
			{
				myTracer.out(ServerConstants.DEVELOPER, (addStmt));
			}
			throw new DatabaseException ("While Adding " + className + " " + se.getMessage());
		}

		return retval;

	}

	/**
	 * Sets the field to null so that a second close does nothing and getPreparedAddStmt returns
	 * null.
	 */
	public void closeAddStmt() throws DatabaseException
	{
		try
		{
			if (addPsmnt!=null)
                addPsmnt.close();
            addPsmnt=null;
		}
		catch (SQLException e)
		{
			throw new DatabaseException(e.getMessage());
		}
	}								

	public CallableStatement getPreparedAddStmt()
	{
		return addPsmnt;
	}

	/**
	 * Inserts ">" after each "=" and resumes the search one character further, which skips the
	 * inserted ">": "a=?,b=?" becomes "a=>?,b=?" and then "a=>?,b=>?".
	 */
	private String buildOracleQuery()
	{
	
		String temp = addStmt;
		StringBuffer retbuf = new StringBuffer(temp);
		int idx = temp.indexOf("=");
		while (idx != -1)
		{
			retbuf.insert(idx + 1, ">");
			temp = retbuf.toString(); 
			idx = temp.indexOf("=", idx + 1);
		}
		return temp;	
	}

	private String buildMSSQLQuery()
	{
		String temp = addStmt;
		StringBuffer retbuf = new StringBuffer(temp);
		int idx = temp.indexOf("p$");
		while (idx != -1)
		{
			retbuf.insert(idx, "@");
			temp = retbuf.toString();
			idx = temp.indexOf("p$", idx+2);
		}
		return temp;
	}

	// Basic Functionality
	public void setClass_$Column( String sId){classIdColumn = sId;}
	public String getClass_$Column(){return classIdColumn;}
	
	/**
	 * Also recomputes isConstituted, which restores it after deserialization.
	 */
	public void setClass_$(int id) 
	{
		classId = id;
		hasConstituents();
	}
	
	public int getClass_$() {return classId;}
	
	public boolean hasConstituents()
	{ 
		isConstituted = (constituents == null) ? false : true;
		return isConstituted;
	}

	public void setIsAssociation(boolean isAss) {isAnAssociation = isAss;}
	
	public boolean isAssociation(){ return isAnAssociation;}
	
	public String getClassName() {return className;}
	public void setClassName(String name)	{className = name;}

	public String getSQLStatement() {return sqlStatement;}
	public void setSQLStatement(String sql) { sqlStatement = sql;}
	
	public String getAssIdStatement()	{return assIdStatement;}
	
	public void setAssIdStatement(String sql) { assIdStatement = sql;}
	
	public String getClearIdStatement()	{return clearIdStatement;} 
	
	public void setClearIdStatement(String sql) {clearIdStatement = sql;}
	
	/**
	 * StringTokenizer drops empty tokens, so "A,,B" gives {"A","B"}; an empty string gives a
	 * zero-length array while isConstituted is still set true.
	 */
	public void setConstituentClasses(String allconstit) 
	{
		StringTokenizer st = new StringTokenizer(allconstit, ",");
		constituents = new String[st.countTokens()];
		
		for (int i=0; i< constituents.length; i++)
			constituents[i] = st.nextToken();

		isConstituted = true;
	}
	public String[] getConstituentClasses() {return constituents;}
	
	public AttributeType[] getAttrArray()
	{
			return attrarray;
	}

     /*
        get the names and types of the attributes of the class instance
        e.g if names[0] is Manufacturer, then types[0] = String
        @param names  - names of the attributes
        @param types - types of the attributes
        @return no. of attributes
      */
      public int getNamesTypes(String names[][], String types[][])
      {
		// Fresh arrays are stored in slot 0 of each argument, so callers pass arrays with at least
		// one slot and read the result from index 0.
		names[0] = new String[attrarray.length];
		types[0] = new String[attrarray.length];
		for(int i=0;i<attrarray.length;i++)
		{
			names[0][i] = attrarray[i].getName();
			types[0][i] = attrarray[i].getType();
		}
		return attrarray.length;
	}

	/**
	 * Copies only the name and type of each attribute into new value objects and leaves their
	 * values unset.
	 */
	public AttributeTypeValue[] getAttrValArray()
	{
		AttributeTypeValue[] ret = new AttributeTypeValue[attrarray.length];
		for(int i=0;i<ret.length;i++)
		{
			ret[i] = new AttributeTypeValue();
			ret[i].setName(attrarray[i].getName());
			ret[i].setType(attrarray[i].getType());
		}

		return ret;

	}


	public void setAttrArray(AttributeType tarray[])
	{
			attrarray = tarray;
	}

	public AssociationType[] getAssArray()
	{
			return asstarray;
	}

	/**
	 * Returns only the first association; a non-null empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public AssociationType getAssociation()
	{
		return ((asstarray==null)?null:asstarray[0]);
	}

	public void setAssArray(AssociationType tarray[])
	{
			asstarray = tarray;
	}

	public boolean isLeaf()
	{
		return leaf;
	}

	public void setLeaf(boolean leaf)
	{
		this.leaf = leaf;
	}

	public void setLeafQuery(String query)
	{
		this.leafQuery = query;
	}

	public String getLeafQuery()
	{
		return leafQuery;
	}
	
	public boolean isLookUpParent()
	{
		return lookupparent;
	}
	public void setLookUpParent(boolean lookup)
	{
		lookupparent = lookup;
	}
	
	/**
	 * Writes one setting per line and skips unset fields. The leaf queries appear only for leaf
	 * classes, and availability with the operation code only for non-internal available classes.
	 */
	public String toString()
	{
		String NEW_LINE = System.getProperty("line.separator");
		StringBuffer buf = new StringBuffer();
		if(className != null)
			buf.append("Classname=").append(className).append(NEW_LINE);

		if (classIdColumn != null)
			buf.append("class_$COLUMN=").append(classIdColumn).append(NEW_LINE);
		if(sqlStatement != null)
			buf.append("SQL=").append(sqlStatement).append(NEW_LINE);
		if(assIdStatement != null)
			buf.append("ASSID=").append(assIdStatement).append(NEW_LINE);
		if(asstarray != null)
		{
			for(int i=0;i<asstarray.length;i++)
				buf.append(asstarray[i]).append(NEW_LINE);
		}
		if(clearIdStatement != null)
			buf.append("CLEARID=").append(clearIdStatement).append(NEW_LINE);
		if(leaf)
		{
			buf.append("Leaf=True").append(NEW_LINE);
			if(leafQuery != null)
				buf.append("LeafQuery=" + leafQuery).append(NEW_LINE);
			if(leafOracleQuery != null)
				buf.append("LeafOracleQuery=" + leafOracleQuery).append(NEW_LINE);
			if(leafOracleTable !=null)
				buf.append("LeafOracleTable=" + leafOracleTable).append(NEW_LINE);
				
		}

        if (deltaOracleQuery != null)
                buf.append("deltaOracleQuery=" + deltaOracleQuery).append(NEW_LINE);        

				if(lookupparent)
			buf.append("LookupParent=True").append(NEW_LINE);
		if (isConstituted)
			buf.append("Constituents=");
		if(constituents != null)
		{
			for(int i=0;i<constituents.length;i++)
				buf.append(constituents[i]+ " ");
			buf.append(NEW_LINE);
		}

		if(attrarray != null)
		{
			for(int i=0;i<attrarray.length;i++)
				buf.append(attrarray[i]).append(NEW_LINE);
		}

		if (isInternalClass)
			buf.append("InternalClass=true").append(NEW_LINE);

		if (!isInternalClass && isAvailable())
		{
			buf.append("Available=true").append(NEW_LINE);
            buf.append("operation=" + operation).append(NEW_LINE);
		} 
	
		
		if (associatedChildClassInstances != null)
		{
			buf.append("Child classes =");
			for (int i = 0; i < associatedChildClassInstances.size(); i++)	
				buf.append(((ClassInstance)associatedChildClassInstances.elementAt(i)).getClassName()).append(",");
				buf.append(NEW_LINE);
		}

        if (updateUCSIDTableName != null)
        {
            buf.append("Update UCSID TABLE=");
            buf.append(updateUCSIDTableName);
            buf.append(NEW_LINE);
        }

		return buf.toString();
	}

    /**
     * Advances while the update count is 0 or more and stops at -1, which JDBC returns when the
     * current result is a result set or no results remain. It then reads any open result set to
     * its end and advances once more; a null statement is ignored.
     */
    public static void emptyBuffer(CallableStatement s) throws SQLException
    {
        if (s == null)
            return;

        ResultSet rs = null;
        int updateCount = 0;
        while (true)
        {
            updateCount = s.getUpdateCount();
            if (updateCount > 0)
                s.getMoreResults();
            else if (updateCount == 0)
                s.getMoreResults();
            else
                break;
        }
        rs = s.getResultSet();
        if (rs != null)
        {
            while (rs.next())
            {
                // consume the remaining rows
            }
            s.getMoreResults();
        }
    }
}
