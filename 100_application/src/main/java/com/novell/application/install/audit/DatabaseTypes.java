/*
 * Constants for the audit database setup, which implementing classes use as plain names:
 * zero-based database type indexes, JConnect variants, display names, JDBC URL prefixes, default
 * ports and SID, help file names and keys for database installation files. The type indexes and
 * the dbTypes array are kept in step, so a type constant can index the array directly. All fields
 * are implicitly public, static and final.
 */
package com.novell.application.install.audit;

public interface DatabaseTypes {
  // db type constants - 0 based
  short MYSQL = 0;
  short DB252 = 1;
  short DB267 = 2;
  short CLOUDSCAPE = 3; // Cloudscape
  short DYNAMICSERVER2000 = 4; // informix dynamic server 2000, version 9.x
  short ONLINEDYNAMICSERVER = 5; // informix online dynamic server7
  short MSSQLSERVER2000 = 6;
  short ORACLE8 = 7;
  short ORACLE9i = 8;
  short SYBASEASA6 = 9;
  short SYBASEASA7 = 10;
  short SYBASEASA8 = 11;
  short SYBASEASE = 12;
  short SYBASEASE12 = 13;
  short SYBASESQLANYWHERE5 = 14;

  // db jconnect constants
  short JCONNECT5X = 0;
  short JCONNECT4X = 1;
  /**
   * Derived as the last type index plus one, 14 + 1 = 15, which equals the number of entries in
   * dbTypes.
   */
  short NUMDB = SYBASESQLANYWHERE5 + 1;

  // db radio button names that will be displayed to the user
  String dbTypes[] = {
    "MySQL",
    "IBM DB2 UDB 5.2",
    "IBM DB2 UDB 6.1/7.1",
    "Informix Cloudscape",
    "Informix Dynamic Server.2000 (version 9.x)",
    "Informix OnLine Dynamic Server 7", // these have to be in db type order
    "Microsoft SQL Server 2000",
    "Oracle 8",
    "Oracle 9i",
    "Sybase Adaptive Server Anywhere 6",
    "Sybase Adaptive Server Anywhere 7",
    "Sybase Adaptive Server Anywhere 8",
    "Sybase Adaptive Server Enterprise",
    "Sybase Adaptive Server Enterprise 12",
    "Sybase SQL Anywhere 5.x"
  };
  /**
   * Scheme prefixes that the rest of a connection URL is appended to; most end with a colon.
   */
  String URL_MYSQL = "jdbc:mysql:";
  String URL_SYBASE = "jdbc:sybase:Tds:";
  String URL_ORACLE = "jdbc:sssw:oracle:";
  String URL_ORACLE_THIN = "jdbc:oracle:thin:";
  String URL_IBM_DB2 = "jdbc:db2:";
  String URL_AG_BASE = "jdbc:sssw:odbc:";
  String URL_INFORMIX = "jdbc:informix-sqli:";
  String URL_CLOUDSCAPE = "jdbc:cloudscape:";
  /**
   * A complete URL rather than a prefix; the create=true attribute makes the embedded driver
   * create the named database if it does not exist.
   */
  String URL_CLOUDSCAPE_EVAL = "jdbc:cloudscape:SilverMaster50;create=true";
  String URL_MS_SQL2k_MS = "jdbc:microsoft:sqlserver:";

  // default db port/sid numbers/etc. - when constructing db URL
  String URL_ORACLE_PORT = "1521";
  String URL_INFORMIX_PORT = "1526";
  String URL_SYBASE_ASA_PORT = "2638";
  String URL_MYSQL_PORT = "3306";
  String URL_SYBASE_PORT = "5000";
  String URL_MSSQL_PORT = "";
  String URL_ORACLE_SID = "orcl"; // default

  // general path/file info for help files
  String DBHELP_DIR = "docs\\helpcore\\framesets";
  // db help files - static
  String DBHELP_SQLANY = "instAdaptive.fs.html";
  String DBHELP_ORACLE = "instOracle.fs.html";
  String DBHELP_DB2 = "instDB2.fs.html";
  String DBHELP_SYBASE_SYS = "instSybase.fs.html";
  String DBHELP_MS_SQL = "instMSSQL.fs.html";
  String DBHELP_INFORMIX = "instInformix.fs.html";
  String DBHELP_ACCESS = "instAccess.fs.html";
  String DBHELP_CLOUDS = "instCloudscape.fs.html";

  // LDS keywords used to reference db installation files
  String LDSKEY_MYSQL                  = "MMMYSQLV2";
  String LDSKEY_ORACLE8_THIN           = "OraV8OracleThin";
  String LDSKEY_ORACLE8_TSQI           = "OraV8OracleThinSynonymQuoteIdentifiers";
  String LDSKEY_ORACLE9_THIN           = "OraV9OracleThin";
  String LDSKEY_ORACLE9_TSQI           = "OraV9OracleThinSynonymQuoteIdentifiers";
  String LDSKEY_MS_SQL2k_MS            = "MSSQLSvrV2000";
  String LDSKEY_SYB_SYS_J4             = "SybSQLSvrV11JConnect4";
  String LDSKEY_SYB_SYS_J5             = "SybSQLSvrV11JConnect5";
  String LDSKEY_SYB_SYS12_J4           = "SybSQLSvrV12JConnect4";
  String LDSKEY_SYB_SYS12_J5           = "SybSQLSvrV12JConnect5";
  String LDSKEY_SYB_ASA6_JCON          = "SybAdaptiveV6JConnect5";
  String LDSKEY_SYB_ASA7_JCON          = "SybAdaptiveV7JConnect5";
  String LDSKEY_SYB_ASA8_JCON          = "SybAdaptiveV8JConnect5";
  String LDSKEY_IBM_DB2_5              = "IBMDB2V5";
  String LDSKEY_IBM_DB2_6              = "IBMDB2V6";
  String LDSKEY_INFORMIX_DS7           = "InformixV7Type4";
  String LDSKEY_INFORMIX_DS2           = "InformixV9Type4";
  String LDSKEY_CLOUDSCAPE             = "CloudscapeEmbeddedDriver";
}
