package com.novell.zenworks.desktop.inventory.storer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DatabaseOperator {
  private Connection conn;

  private boolean errorFlag;

  private boolean debugFlag;

  /**
   * Static, so the database type is shared by every instance; the value 2 selects the
   * driver-specific out-parameter handling in the stored-procedure calls.
   */
  private static int currentDatabaseType = 0;

  private String dbDriver;

  private boolean connectionExistsFlag = false;

  public ResultSet gResultSet;

  /**
   * Shared retry count passed to every reTryExecute call; changing it affects all instances.
   */
  public static int TRIES = 10;

  /**
   * Stays -1 until something assigns it; gmtMacId passes it unchanged as the third procedure
   * argument.
   */
  private long current_ucsid$ = -1L;

  public String dbUser = "MW_DBA";

  /**
   * Runs IncUcsCount when the flag is true and DecUcsCount otherwise, and returns the procedure's
   * integer out parameter, or -1 if connectEx returns instead of throwing.
   */
  public int updateUcsCount(boolean paramBoolean) throws DatabaseException {
    CallableStatement localCallableStatement = null;
    String str = null;

    if (paramBoolean)
      str = "{call mw_dba.IncUcsCount(?)}";
    else {
      str = "{call mw_dba.DecUcsCount(?)}";
    }
    try {
      localCallableStatement = this.conn.prepareCall(str);
      // Type code 4 is java.sql.Types.INTEGER, matching the getInt read below.
      localCallableStatement.registerOutParameter(1, 4);

      reTryExecute(localCallableStatement, str, TRIES, 3);

      int i = 0;
      // With database type 2 and a DataDirect or Microsoft driver, the out parameter is read only
      // after emptyBuffer. The statement is then closed here and nulled, so the finally block does
      // not close it a second time.
      if ((currentDatabaseType == 2) && ((this.dbDriver.toLowerCase().indexOf("datadirect") != -1) || (this.dbDriver.toLowerCase().indexOf("microsoft") != -1))) {
        emptyBuffer(localCallableStatement);
        i = localCallableStatement.getInt(1);
        closeStatement(localCallableStatement, "");
        localCallableStatement = null;
      } else {
        i = localCallableStatement.getInt(1);
      }
      int j = i;
      return j;
    } catch (SQLException localSQLException2) {
      connectEx(localCallableStatement, "Could not update workstation count ", localSQLException2);
    }
    finally {
      if (localCallableStatement != null)
        closeStatement(localCallableStatement, new StringBuffer().append("problem while closing ").append(str).toString());
    }
    // Reached only when connectEx returns without throwing.
    return -1;
  }

  public int gmtMacId(String paramString)
    throws DatabaseException
  {
    CallableStatement localCallableStatement = null;
    String str = "{call mw_dba.addGmtMac(?,?,?)}";
    try {
      localCallableStatement = this.conn.prepareCall(str);
      localCallableStatement.registerOutParameter(1, 4);
      localCallableStatement.setString(2, paramString);
      localCallableStatement.setLong(3, this.current_ucsid$);

      reTryExecute(localCallableStatement, str, TRIES, 3);

      int i = 0;
      if ((currentDatabaseType == 2) && ((this.dbDriver.toLowerCase().indexOf("datadirect") != -1) || (this.dbDriver.toLowerCase().indexOf("microsoft") != -1))) {
        emptyBuffer(localCallableStatement);
        i = localCallableStatement.getInt(1);
        closeStatement(localCallableStatement, "");
        localCallableStatement = null;
      } else {
        i = localCallableStatement.getInt(1);
      }
      int j = i;
      return j;
    }
    catch (SQLException localSQLException2) {
      connectEx(localCallableStatement, "Could not get gmtMacId ", localSQLException2);
    }
    finally {
      if (localCallableStatement != null)
        closeStatement(localCallableStatement, new StringBuffer().append("problem while closing ").append(str).toString());
    }
    return -1;
  }

  public int strFileId(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, long paramLong, int paramInt6)
    throws DatabaseException
  {
    CallableStatement localCallableStatement = null;
    String str = "{call mw_dba.addStrFile(?,?,?,?,?,?,?,?)}";
    try {
      localCallableStatement = this.conn.prepareCall(str);
      localCallableStatement.registerOutParameter(1, 4);
      localCallableStatement.setInt(2, paramInt1);
      localCallableStatement.setInt(3, paramInt2);
      localCallableStatement.setInt(4, paramInt3);
      localCallableStatement.setInt(5, paramInt4);
      // Narrowing casts keep only the low bits: 70000 passed as a short becomes 4464, and a long
      // above 2147483647 wraps when passed as an int.
      localCallableStatement.setShort(6, (short)paramInt5);
      localCallableStatement.setInt(7, (int)paramLong);
      localCallableStatement.setShort(8, (short)paramInt6);

      reTryExecute(localCallableStatement, str, TRIES, 3);

      int i = 0;
      if ((currentDatabaseType == 2) && ((this.dbDriver.toLowerCase().indexOf("datadirect") != -1) || (this.dbDriver.toLowerCase().indexOf("microsoft") != -1))) {
        emptyBuffer(localCallableStatement);
        i = localCallableStatement.getInt(1);
        closeStatement(localCallableStatement, "");
        localCallableStatement = null;
      } else {
        i = localCallableStatement.getInt(1);
      }
      int j = i;
      return j;
    }
    catch (SQLException localSQLException) {
      connectEx(localCallableStatement, "Could not get strFileId ", localSQLException);
    }
    finally {
      if (localCallableStatement != null) {
        closeStatement(localCallableStatement, new StringBuffer().append("problem while closing ").append(str).toString());
      }
    }
    return -1;
  }

  public void updatePerfTable(long paramLong1, long paramLong2, long paramLong3, long paramLong4, int paramInt)
    throws DatabaseException
  {
    PreparedStatement localPreparedStatement = null;

    String str = "{call mw_dba.updatePerfTable(?,?,?,?,?)}";

    try
    {
      localPreparedStatement = this.conn.prepareCall(str);
      // Each long is narrowed to int, so values outside the int range wrap before they reach the
      // procedure.
      localPreparedStatement.setInt(1, (int)paramLong1);
      localPreparedStatement.setInt(2, (int)paramLong2);
      localPreparedStatement.setInt(3, (int)paramLong3);
      localPreparedStatement.setInt(4, (int)paramLong4);
      localPreparedStatement.setInt(5, paramInt);

      reTryExecute(localPreparedStatement, str, TRIES, 3);
    } catch (SQLException localSQLException) {
      connectEx(localPreparedStatement, "Could not update workstation count ", localSQLException);
    } finally {
      if (localPreparedStatement != null)
        closeStatement(localPreparedStatement, new StringBuffer().append("problem while closing ").append(str).toString());
    }
  }

  public void updateLockTable(long paramLong1, int paramInt1, long paramLong2, boolean paramBoolean, int paramInt2, int paramInt3, int paramInt4, String paramString, long paramLong3)
    throws DatabaseException
  {
    String str = null;
    // A row must already exist for the update branch; otherwise a new row is inserted with
    // busyFlag forced to 1.
    if (executeSQL(new StringBuffer().append("Select id$ from MW_DBA.LockTable where id$=").append(paramLong1).toString())) {
      if (paramInt1 == 0) {
        // A busy value of 0 only clears busyFlag and leaves every other column as it is.
        str = new StringBuffer().append("update MW_DBA.LockTable set busyFlag = ").append(Integer.toString(paramInt1)).append(" where id$=").append(paramLong1).toString();
      }
      else {
        // The text parameter is pasted in as a column-name prefix. With "X", XScans is incremented
        // by one and the last long is added to XTime.
        str = new StringBuffer().append("update MW_DBA.LockTable set busyFlag = ").append(Integer.toString(paramInt1)).append(",modificationtime= ").append(Long.toString(paramLong2)).append(",scanType=").append(Integer.toString(paramInt2)).append(",sequenceNo=").append(Integer.toString(paramInt3)).append(",internalVersion=").append(Integer.toString(paramInt4)).append(",").append(paramString).append("Scans = ").append(paramString).append("Scans + 1").append(",").append(paramString).append("Time = ").append(paramString).append("Time + ").append(Long.toString(paramLong3)).append(" where id$=").append(paramLong1).toString();
      }

    }
    else
      str = new StringBuffer().append("insert into MW_DBA.LockTable values( ").append(Long.toString(paramLong1)).append(",1,").append(Long.toString(paramLong2)).append(",").append(Integer.toString(paramInt2)).append(",").append(Integer.toString(paramInt3)).append(",").append(Integer.toString(paramInt4)).append(")").toString();
    tracePrint(new StringBuffer().append("updateLockTable:").append(str).toString());
    // The insert lists no column names, so its six values must match the table's column order.
    executeUpdate(str);
  }

  public long checkModificationTime(long paramLong)
    throws DatabaseException
  {
    PreparedStatement localPreparedStatement = null;
    String str = "select modificationtime from MW_DBA.locktable where id$ = ?";
    tracePrint(new StringBuffer().append("CheckmodificationTime query:").append(str).toString());
    // Retries with a fresh connection as long as the failure is a connection problem
    while (true)
    {
      try
      {
        localPreparedStatement = this.conn.prepareStatement(str);
        localPreparedStatement.setLong(1, paramLong);

        // Mode 2 leaves the rows in gResultSet, which is read below.
        reTryExecute(localPreparedStatement, str, TRIES, 2);
        long l = 0L;
        if (this.gResultSet.next()) {
          l = this.gResultSet.getLong(1);
        }
        // Returns 0 when the machine has no row. The finally block closes the result set after l
        // is already taken.
        return l;
      }
      catch (SQLException localSQLException) {
        tracePrint(new StringBuffer().append("Exception->while selecting modification time for machineID ").append(paramLong).toString());
        if (checkSQLState(localSQLException) != true)
          throw new DatabaseException(localSQLException.getMessage(), localSQLException.getSQLState());
      }
      finally
      {
        if (this.gResultSet != null) {
          try {
            this.gResultSet.close();
          }
          catch (SQLException localSQLException2) {
            if (checkSQLState(localSQLException2) == true)
              throw new DatabaseException(localSQLException2.getMessage(), localSQLException2.getSQLState());
          }
        }
        if (localPreparedStatement != null)
          try {
            localPreparedStatement.close();
          }
          catch (SQLException localSQLException3) {
            if (checkSQLState(localSQLException3) != true)
              throw new DatabaseException(localSQLException3.getMessage(), localSQLException3.getSQLState());
          }
      }
      createConnection();
    }
  }

  public long checkStrFileId(String paramString, long paramLong1, long paramLong2) {
    String str = null;
    long l = -1L;
    // The parameters bind in the order name, filetime, filesize.
    str = "select id from strfile where name=? and filetime=? and filesize=?";

    PreparedStatement localPreparedStatement = null;
    try {
      localPreparedStatement = this.conn.prepareStatement(str);
      localPreparedStatement.setString(1, paramString);
      localPreparedStatement.setLong(2, paramLong1);
      localPreparedStatement.setLong(3, paramLong2);
      ResultSet localResultSet = localPreparedStatement.executeQuery();
      // Result codes: -1 for an SQL error, -2 when the query ran but matched no row, otherwise the
      // stored id.
      l = -2L;

      if (localResultSet.next()) {
        l = localResultSet.getLong(1);
      }
      localResultSet.close();
    }
    catch (SQLException localSQLException2)
    {
      l = -1L;
    }
    finally {
      try {
        // If prepareStatement failed, the statement is null here; the resulting exception is
        // caught and printed.
        localPreparedStatement.close();
      } catch (Exception localException) {
        localException.printStackTrace();
      }
    }
    return l;
  }

  public void addSTRFileId(String paramString, long paramLong1, long paramLong2, long paramLong3, int paramInt, long paramLong4, long paramLong5, long paramLong6)
    throws DatabaseException
  {
    PreparedStatement localPreparedStatement = null;
    String str = "INSERT INTO MW_DBA.STRFile(name,prodadd,proddel,products,scantype,ucsid,filesize,filetime) values (?,?,?,?,?,?,?,?)";

    try
    {
      localPreparedStatement = this.conn.prepareStatement(str);
      localPreparedStatement.setString(1, paramString);
      localPreparedStatement.setLong(2, paramLong1);
      localPreparedStatement.setLong(3, paramLong2);
      localPreparedStatement.setLong(4, paramLong3);
      localPreparedStatement.setInt(5, paramInt);
      localPreparedStatement.setLong(6, paramLong4);
      localPreparedStatement.setLong(7, paramLong5);
      localPreparedStatement.setLong(8, paramLong6);

      reTryExecute(localPreparedStatement, str, TRIES, 3);
    } catch (SQLException localSQLException) {
      connectEx(localPreparedStatement, "Could not add STRFile ", localSQLException);
    } finally {
      if (localPreparedStatement != null)
        closeStatement(localPreparedStatement, new StringBuffer().append("problem while closing ").append(str).toString());
    }
  }

  public long getSTRFileId(String paramString, long paramLong1, long paramLong2, long paramLong3, int paramInt, long paramLong4, long paramLong5, long paramLong6)
    throws DatabaseException
  {
    // The sixth long is the file time and the fifth is the file size, matching checkStrFileId's
    // argument order.
    long l = checkStrFileId(paramString, paramLong6, paramLong5);
    // Any negative code, whether from an error or a missing row, leads to an insert and a second
    // lookup. The second result can still be negative.
    if (l < 0L) {
      addSTRFileId(paramString, paramLong1, paramLong2, paramLong3, paramInt, paramLong4, paramLong5, paramLong6);
      l = checkStrFileId(paramString, paramLong6, paramLong5);
    }
    return l;
  }

  public int addStorerTimes(long paramLong1, long paramLong2, long paramLong3, long paramLong4, long paramLong5, long paramLong6, long paramLong7, long paramLong8, long paramLong9, long paramLong10, long paramLong11, String paramString) throws DatabaseException {
    // The strfilename column is always written as null.
    return executeUpdate(new StringBuffer().append("INSERT INTO MW_DBA.StorerTime").append("(strfileid,currenttime,parse,delwks,totaluniqueread,prodread,prodadd,proddel,totalwrite,cleanup,totaltime,strfilename)").append(" values(").append(paramLong1).append(",").append(paramLong2).append(",").append(paramLong3).append(",").append(paramLong4).append(",").append(paramLong5).append(",").append(paramLong6).append(",").append(paramLong7).append(",").append(paramLong8).append(",").append(paramLong9).append(",").append(paramLong10).append(",").append(paramLong11).append(",null)").toString());
  }

  public void commit()
    throws DatabaseException
  {
    try
    {
      // A closed connection is only traced; no exception is raised and nothing is committed.
      if (!this.conn.isClosed()) {
        this.conn.commit();
        tracePrint("committed succesfully");
      } else {
        tracePrint("Connection is already closed");
      }
    } catch (SQLException localSQLException) {
      tracePrint("Exception->while commiting");
      // Connection-state errors clear the flag so isConnectionExists reports false, and the error
      // is rethrown in every case.
      if (checkSQLState(localSQLException) == true)
        this.connectionExistsFlag = false;
      throw new DatabaseException(localSQLException.getMessage());
    }
  }

  public void rollback() throws DatabaseException
  {
    try {
      // The hash table is cleared before the rollback, so it is empty even when the rollback
      // fails.
      InstalledFile.clearFileHashTable();
      this.conn.rollback();
      tracePrint("rolled back succesfully");
    }
    catch (SQLException localSQLException) {
      tracePrint(new StringBuffer().append("Exception->while rolling back ").append(localSQLException).toString());
      if (checkSQLState(localSQLException) == true)
        this.connectionExistsFlag = false;
      throw new DatabaseException(localSQLException.getMessage());
    }
  }

  public boolean getErrorFlag()
  {
    return this.errorFlag;
  }

  public boolean isConnectionExists()
  {
    return this.connectionExistsFlag;
  }

  public void close() {
    tracePrint(new StringBuffer().append("Closing connection for ").append(this.dbUser).toString());
    if (this.debugFlag) {
      System.out.println(new StringBuffer().append("Closing connection for ").append(this.dbUser).toString());
    }
    try {
      // If this throws, the flag stays set and the connection is not closed. All errors here are
      // swallowed.
      closeLeafQueryStatements();
      // The flag is cleared before conn.close, so it is false even if that close throws.
      this.connectionExistsFlag = false;
      this.conn.close();
    } catch (DatabaseException localDatabaseException) {
    }
    catch (SQLException localSQLException) {
    }
  }
}
