/*
 * Describes one association table that links two classes, and runs the SQL that reads and writes
 * its rows. The constructor fixes the table name in schema.object form, the two link columns and
 * five cache keys. prepareStatements builds five statements and caches them in a static Hashtable
 * under those keys, so every instance naming the same table shares them. initialise must supply
 * the static DatabaseOperator before isPresent, deleteParentLinks, isNonNullRecordPresent,
 * addAssociation or dropAssociation runs. Each of these prepares statements on demand through it
 * and executes through it.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class AssociationType implements Serializable
{
    // the shipped /map.ser and /ass.ser hold instances of this class
    private static final long serialVersionUID = 1L;
    /**
     * Qualified table name in schema.object form; it is the table in every SQL string and the
     * prefix of each cache key, and split at its first dot it gives the stored procedure name.
     */
    private String assName;

    /**
     * Returned by both getClassName1 and getFromClassName.
     */
    private String className1;

    /**
     * Passed with mult to build the SectionClass, and shown in toString.
     */
    private String toclassName;

    /**
     * Column holding the first OID of a link; it is bound as parameter 1 in the lookups and
     * deletes, and named as the p$ parameter in the procedure call.
     */
    private String firstColumn;

    /**
     * Column holding the second OID of a link; it is bound as parameter 2, and
     * getParentOIDbasedOnChild selects it.
     */
    private String secondColumn;

    private String mult;

    private boolean containsAttributes;

    /**
     * One builder shared by all instances; each user resets it with setLength(0) and takes its
     * string out with toString before the builder is reused.
     */
    private static transient StringBuffer buffer = new StringBuffer();

    /**
     * Set by initialise; the operation methods get the connection and database type from it, and
     * run their statements through it.
     */
    private static transient DatabaseOperator  databaseOperator;

    /**
     * Set together with both offsets by setOidAndOffsets; being transient, all three read as zero
     * after deserialization until set again.
     */
    private transient long oid;

    private transient long parentOffset;

    private transient long childOffset;

    /**
     * Built on first call to getSectionClass and kept; transient, so it is rebuilt after
     * deserialization.
     */
    private transient SectionClass sectionClass = null;

    /**
     * Holds this instance's copy of a statement from stmtTable; each operation method reloads its
     * own statement from the table before use.
     */
    private PreparedStatement isPresent_psmnt = null;

    private PreparedStatement deleteParentLinks_psmnt = null;

    private PreparedStatement isNonNullRecordPresent_psmnt = null;

    private CallableStatement addAssociation_csmnt = null;

    private PreparedStatement dropAssociation_psmnt = null;

    /**
     * Holds the delete SQL text only when this instance is the one that prepared that statement.
     */
    private String deleteParentLinks_sql = null;

    /**
     * Static, so it is shared by all instances; keys are the per-table strings built in the
     * constructor.
     */
    private static Hashtable stmtTable = new Hashtable();

    /**
     * Each key is assName, a space and a statement name, so two instances with the same assName
     * hit the same cached statements.
     */
    private final String IS_PRESENT_KEY;

    private final String IS_NONULL_PRESENT_KEY;

    private final String DEL_PARENT_LINK_KEY;

    private final String ADD_ASSOCIATION_KEY;

    private final String DROP_ASSOCIATION_KEY;

    /**
     * Writes at DEVELOPER level, and only when StorerServiceInit.tracer has been set.
     */
    private static void tracePrint(String msg)
    {
        if(StorerServiceInit.tracer != null)
            StorerServiceInit.tracer.out(ServerConstants.DEVELOPER, msg);
    }

    /**
     * Arguments come in pairs: the from class with its column, then the to class with its column.
     */
    public AssociationType(String assName, String className1,
        String firstColumn, String toclassName, String secondColumn, String mult,
        boolean containsAttributes)
    {
        this.assName = assName;
        this.className1 = className1;
        this.toclassName = toclassName;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.mult = mult;
        this.containsAttributes = containsAttributes;
        IS_PRESENT_KEY = assName + " isPresent_sql";
        IS_NONULL_PRESENT_KEY = assName + " isNonNullRecordPresent_sql";
        DEL_PARENT_LINK_KEY = assName + " deleteParentLinks_sql";
        ADD_ASSOCIATION_KEY = assName + " addAssociation_sql";
        DROP_ASSOCIATION_KEY = assName + " dropAssociation_sql";
    }

    /**
     * Clears the shared cache for every instance without closing the statements in it.
     */
    public static void clearStatementTable()
    {
        stmtTable.clear();
    }

    /**
     * Same effect as clearStatementTable: the table is static, so this drops the entries of all
     * instances, not just this one.
     */
    public void clearStmtTable()
    {
        stmtTable.clear();
    }

    private void addToStmtTable(String sql, PreparedStatement psmnt)
    {
        // Recreates the table if it is null, so the put never fails for that reason.
        if(stmtTable == null)
            stmtTable = new Hashtable();
        stmtTable.put(sql, psmnt);
    }

    private PreparedStatement getFromStmtTable(String sql)
    {
        return (PreparedStatement) stmtTable.get(sql);
    }

    /**
     * Builds the JDBC escape call for the table's c$ procedure; assName must contain a dot, since
     * with none indexOf gives -1 and substring(0, -1) throws. For assName "s.t" with columns a and
     * b, mode 0 gives "{call s.c$t(?,p$a = ?, p$b = ?)}". Mode 1 uses "=>" in place of " = ", and
     * any other mode prefixes each name with "@".
     */
    private String buildC$Query(int mode)
    {
        int index = assName.indexOf(".");
        String schemaName = assName.substring(0, index);
        String objectName = assName.substring(index + 1);
        String retStr = null;
        buffer.setLength(0);
        if(mode == 0)
        {
            retStr = buffer.append("{call ").append(schemaName).append(".").append(
                "c$").append(objectName).append("(?,p$").append(firstColumn).append(
                " = ?, p$").append(secondColumn).append(" = ?)}").toString();
        }
        else if(mode == 1)
        {
            retStr = buffer.append("{call ").append(schemaName).append(".").append(
                "c$").append(objectName).append("(?,p$").append(firstColumn).append(
                " => ?, p$").append(secondColumn).append(" => ?)}").toString();
        }
        else
        {
            retStr = buffer.append("{call ").append(schemaName).append(".").append(
                "c$").append(objectName).append("(?,@p$").append(firstColumn).append(
                " = ?, @p$").append(secondColumn).append(" = ?)}").toString();
        }
        return retStr;
    }

    /**
     * Prepares on conn only the statements missing from the shared cache; cached ones stay tied to
     * whichever connection prepared them. Returns true when at least one statement was created
     * here.
     */
    public boolean prepareStatements(Connection conn, int mode)
        throws DatabaseException
    {
        boolean newPsmntsCreated = false;
        try
        {
            isPresent_psmnt = getFromStmtTable(IS_PRESENT_KEY);
            if(isPresent_psmnt == null)
            {
                buffer.setLength(0);
                // Existence check for one exact link: both columns must match.
                isPresent_psmnt = conn.prepareStatement(buffer.append("select 1 from ").append(assName)
                    .append(" where ").append(firstColumn).append(" = ? ").append(
                        " and ").append(secondColumn).append(" = ?").toString());
                addToStmtTable(IS_PRESENT_KEY, isPresent_psmnt);
                newPsmntsCreated = true;
            }
            isNonNullRecordPresent_psmnt = getFromStmtTable(IS_NONULL_PRESENT_KEY);
            if(isNonNullRecordPresent_psmnt == null)
            {
                buffer.setLength(0);
                // Matches rows where the result of mw_dba.extractClass on the first column equals
                // parameter 1, and the second column equals parameter 2.
                isNonNullRecordPresent_psmnt = conn.prepareStatement(buffer.append("select 1 from ").append(
                    assName).append(" where mw_dba.extractClass(").append(
                    firstColumn).append(") = ? and ").append(secondColumn).append(
                    " = ?").toString());
                addToStmtTable(IS_NONULL_PRESENT_KEY, isNonNullRecordPresent_psmnt);
                newPsmntsCreated = true;
            }
            deleteParentLinks_psmnt = getFromStmtTable(DEL_PARENT_LINK_KEY);
            if(deleteParentLinks_psmnt == null)
            {
                buffer.setLength(0);
                deleteParentLinks_sql = buffer.append("delete from ").append(
                    assName).append(" where ").append(firstColumn).append(" = ?").toString();
                deleteParentLinks_psmnt = conn.prepareStatement(deleteParentLinks_sql);
                addToStmtTable(DEL_PARENT_LINK_KEY, deleteParentLinks_psmnt);
                newPsmntsCreated = true;
            }
            addAssociation_csmnt = (CallableStatement) (getFromStmtTable(ADD_ASSOCIATION_KEY));
            if(addAssociation_csmnt == null)
            {
                // Only the procedure call depends on mode; the other four statements are the same
                // for every mode.
                addAssociation_csmnt = conn.prepareCall(buildC$Query(mode));
                addToStmtTable(ADD_ASSOCIATION_KEY, addAssociation_csmnt);
                newPsmntsCreated = true;
            }
            dropAssociation_psmnt = getFromStmtTable(DROP_ASSOCIATION_KEY);
            if(dropAssociation_psmnt == null)
            {
                buffer.setLength(0);
                dropAssociation_psmnt = conn.prepareStatement(buffer.append("delete from ").append(assName)
                    .append(" where ").append(firstColumn).append(" = ? and ").append(
                        secondColumn).append(" = ?").toString());
                addToStmtTable(DROP_ASSOCIATION_KEY, dropAssociation_psmnt);
                newPsmntsCreated = true;
            }
        }
        catch(SQLException ex)
        {
            // The SQLException is rethrown as a DatabaseException that carries only its message.
            ex.printStackTrace();
            throw new DatabaseException(ex.getMessage());
        }
        return newPsmntsCreated;
    }

    /**
     * Needs all five statement fields set, as prepareStatements leaves them; if one close throws,
     * the rest and the table clear are skipped.
     */
    public void closePreparedStatements() throws DatabaseException
    {
        try
        {
            isPresent_psmnt.close();
            isNonNullRecordPresent_psmnt.close();
            deleteParentLinks_psmnt.close();
            addAssociation_csmnt.close();
            dropAssociation_psmnt.close();
            // Clears the whole shared table, so other instances prepare new statements on their
            // next use.
            clearStmtTable();
        }
        catch(SQLException ex)
        {
            throw new DatabaseException(ex.getMessage());
        }
    }

    /**
     * The SectionClass is built once, from the to class and mult.
     */
    public SectionClass getSectionClass()
    {
        if(sectionClass == null)
            sectionClass = new SectionClass(toclassName, mult);
        return sectionClass;
    }

    public void setOidAndOffsets(long oid, long parentOffset, long childOffset)
    {
        this.oid = oid;
        this.parentOffset = parentOffset;
        this.childOffset = childOffset;
    }

    public boolean hasAttributes()
    {
        return containsAttributes;
    }

    public String toString()
    {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append("Association=").append(assName).append("|").append(firstColumn).append(
            "|").append(toclassName).append("|").append(secondColumn).append("|")
            .append(mult).append("|").append(containsAttributes);
        return strbuf.toString();
    }

    public long getOID()
    {
        return oid;
    }
    
    /**
     * Asks whether a row links oid1 in the first column to oid2 in the second, and returns
     * whatever databaseOperator.executeSQL reports for that query.
     */
    public boolean isPresent(long oid1, long oid2) throws DatabaseException
    {
        // Reads the shared statement; if it is missing, all five are prepared on
        // databaseOperator's connection, and the statement is read back from the table.
        isPresent_psmnt = getFromStmtTable(IS_PRESENT_KEY);
        if(isPresent_psmnt == null)
            prepareStatements(databaseOperator.getConnection(), databaseOperator.getDatabaseType());
        isPresent_psmnt = getFromStmtTable(IS_PRESENT_KEY);
        try
        {
            isPresent_psmnt.setLong(1, oid1);
            isPresent_psmnt.setLong(2, oid2);
            return databaseOperator.executeSQL(isPresent_psmnt);
        }
        catch(SQLException ex)
        {
            throw new DatabaseException(ex.getMessage());
        }
    }
        
    /**
     * Deletes every row whose first column equals parentOid; zero rows is traced but is not an
     * error.
     */
    public void deleteParentLinks(long parentOid) throws DatabaseException
    {
        deleteParentLinks_psmnt = getFromStmtTable(DEL_PARENT_LINK_KEY);
        if(deleteParentLinks_psmnt == null)
            prepareStatements(databaseOperator.getConnection(),
                databaseOperator.getDatabaseType());
        deleteParentLinks_psmnt = getFromStmtTable(DEL_PARENT_LINK_KEY);
        try
        {
            int ret = -1;
            deleteParentLinks_psmnt.setLong(1, parentOid);
            ret = deleteParentLinks_psmnt.executeUpdate();
            // executeUpdate returns the number of rows deleted, so ret is 0 when the parent had no
            // links.
            if(ret > 0)
            {
                tracePrint("Deleting Parent Links for " + assName + "." + 
                    firstColumn + "=" +
                    parentOid + " ret=" + ret);
            }
            else
            {                
                tracePrint("No parent link existed");                
            }
        }
        catch(NullPointerException ex)
        {
            ex.printStackTrace();
        }
        catch(SQLException ex)
        {
            throw new DatabaseException(ex.getMessage());
        }
    }

    /**
     * Parameter 1 is bound as an int section id against the extractClass result, and parameter 2
     * as the OID in the second column.
     */
    public boolean isNonNullRecordPresent(int sectionId, long oid)
        throws DatabaseException
    {
        isNonNullRecordPresent_psmnt = getFromStmtTable(IS_NONULL_PRESENT_KEY);
        if(isNonNullRecordPresent_psmnt == null)
            prepareStatements(databaseOperator.getConnection(),
                databaseOperator.getDatabaseType());
        isNonNullRecordPresent_psmnt = getFromStmtTable(IS_NONULL_PRESENT_KEY);
        try
        {
            isNonNullRecordPresent_psmnt.setInt(1, sectionId);
            isNonNullRecordPresent_psmnt.setLong(2, oid);
            return databaseOperator.executeSQL(isNonNullRecordPresent_psmnt);
        }
        catch(SQLException ex)
        {
            throw new DatabaseException(ex.getMessage());
        }
    }

    public static void initialise(DatabaseOperator dOperator)
    {
        databaseOperator = dOperator;
    }

    /**
     * Runs the table's c$ procedure with oid1 and oid2, and returns the BIGINT it hands back
     * through out parameter 1.
     */
    public long addAssociation(long oid1, long oid2) throws DatabaseException
    {
        addAssociation_csmnt = (CallableStatement) (getFromStmtTable(ADD_ASSOCIATION_KEY));
        if(addAssociation_csmnt == null)
            prepareStatements(databaseOperator.getConnection(),
                databaseOperator.getDatabaseType());
        addAssociation_csmnt = (CallableStatement) (getFromStmtTable(ADD_ASSOCIATION_KEY));
        try
        {
            int discard = 0;
            addAssociation_csmnt.registerOutParameter(1, java.sql.Types.BIGINT);
            addAssociation_csmnt.setLong(2, oid1);
            addAssociation_csmnt.setLong(3, oid2);
            addAssociation_csmnt.execute();
            // DatabaseOperator.emptyBuffer runs on the statement after execute and before the out
            // value is read.
            DatabaseOperator.emptyBuffer(addAssociation_csmnt);
            return addAssociation_csmnt.getLong(1);
        }
        catch(SQLException ex)
        {
            throw new DatabaseException(ex.getMessage());
        }
    }

    /**
     * Deletes the link between oid1 and oid2 and returns the executeUpdate count, which is 0 when
     * no such row exists.
     */
    public int dropAssociation(long oid1, long oid2) throws DatabaseException, ParseException
    {
        dropAssociation_psmnt = getFromStmtTable(DROP_ASSOCIATION_KEY);
        if(dropAssociation_psmnt == null)
            prepareStatements(databaseOperator.getConnection(),
                databaseOperator.getDatabaseType());
        dropAssociation_psmnt = getFromStmtTable(DROP_ASSOCIATION_KEY);
        try
        {
            dropAssociation_psmnt.setLong(1, oid1);
            dropAssociation_psmnt.setLong(2, oid2);
            int recs  =  dropAssociation_psmnt.executeUpdate();
            return recs;           
        }
        catch( SQLException ex )
        {
            int retVal = -1;
            long id$ = -1;
            // Fall back to looking up the row's id$ and deleting it by id$;
            // returns 1 if a row was found, otherwise -1.
            buffer.setLength(0);
            // For table s.t this starts "select id$ from s.t where "; the two column names go to
            // getId$ForQuery with their values as strings, each typed "Long".
            buffer.append("select id$ from " + assName + " where ");
            String columns$str[] = new String[] {firstColumn, secondColumn};
            String values$str[] = new String[] {oid1+"", oid2+""};
            String dataType$[] = new String[] {"Long", "Long"};
            
            id$ = databaseOperator.getId$ForQuery( buffer.toString(), columns$str, values$str, dataType$);
            databaseOperator.delete( assName , id$ );
            // A positive id$ maps to 1, and anything else to -1.
            retVal = id$ > 0 ? 1 : -1;
            
            return retVal;
        }       
    }

    /**
     * Looks up the second column of the row matching childId whose second
     * column is one of the given OIDs.
     *
     * @param idcolumn - match childId against id$ instead of the first column
     * @param childVec - Vector of candidate OIDs for the second column
     * @throws DatabaseException
     */
    public long getParentOIDbasedOnChild( boolean idcolumn, long childId, Vector childVec ) throws DatabaseException
    {
        // Builds the query with values written into the text, not bound. For childId 5, idcolumn
        // false and childVec [7, 9], it gives "select b from  s.t where a = 5 and b in  ( 7, 9 )".
        // Each element must be a Long, or the cast throws ClassCastException.
        String children;
        buffer.setLength(0);
        buffer.append("select ").append(secondColumn);
        buffer.append(" from  ").append(assName).append(" where ");
        if(!idcolumn) 
            buffer.append(firstColumn).append(" = ");
        else 
            buffer.append("id$").append( "=" );
        buffer.append(childId).append(" and ").append(secondColumn).append(" in ").append(" ( ");
        for ( int i = 0; i < childVec.size(); i++ )
        {
            if ( i != 0 )
                buffer.append(", ");
            buffer.append(((Long)childVec.elementAt(i)).longValue());
        }
        buffer.append(" )");
        children = buffer.toString();
        
        return databaseOperator.getParentOID( children );
    }
    

    /**
     * The fully qualified schema.object table name.
     */
    public String getAssName()
    {
        return assName;
    }

    public String getClassName1()
    {
        return className1;
    }

    public String getFromClassName()
    {
        return className1;
    }

    public String getToClassName()
    {
        return toclassName;
    }

    /**
     * Var1 is the first link column name, and Var2 the second.
     */
    public String getVar1()
    {
        return firstColumn;
    }

    public String getVar2()
    {
        return secondColumn;
    }

    public String getMult()
    {
        return mult;
    }
}
