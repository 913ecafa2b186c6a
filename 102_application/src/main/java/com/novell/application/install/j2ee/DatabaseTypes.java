/*
 * Gathers shared constants for database setup: numeric codes for each supported database type with
 * matching display names, driver-variant codes, JDBC URL prefixes, default ports, help file names
 * and per-driver key strings. Since this is an interface, every field is implicitly public, static
 * and final, so implementing classes can use them without qualification.
 */
package com.novell.application.install.j2ee;

public interface DatabaseTypes {
	
	  /**
	   * Type codes run from 0 to 14 without gaps and also serve as indexes into dbTypes, so a new
	   * type needs its name at the same position in the array and a higher NUMDB.
	   */
	  final short MYSQL = 0;
	  final short DB252 = 1;
	  final short DB267 = 2;
	  final short CLOUDSCAPE = 3;
	  final short DYNAMICSERVER2000 = 4;
	  final short ONLINEDYNAMICSERVER = 5;
	  final short MSSQLSERVER2000  = 6;
	  final short ORACLE8 = 7;
	  final short ORACLE9i = 8;
	  final short SYBASEASA6 = 9;
	  final short SYBASEASA7 = 10;
	  final short SYBASEASA8 = 11;
	  final short SYBASEASE = 12;
	  final short SYBASEASE12 = 13;
	  final short SYBASESQLANYWHERE5 = 14;
	
  	/**
  	 * These two codes reuse the values 0 and 1 as a separate set, so a value of 0 means MYSQL or
  	 * JCONNECT5X only by context.
  	 */
  	final short JCONNECT5X = 0;
  	final short JCONNECT4X = 1;
	  
	  /**
	   * Equals both the number of type codes and the length of dbTypes, so a loop from 0 to
	   * NUMDB-1 visits each display name once.
	   */
	  final short NUMDB = 15;

	  // display names of the database types, indexed by the constants above
	  final String []dbTypes = 
		     {  	
		    	 "MySQL",	        	
		    	 "IBM DB2 UDB 5.2", 
		    	 "IBM DB2 UDB 6.1/7.1", 
		    	"Informix Cloudscape",
		    	"Informix Dynamic Server.2000 (version 9.x)",
		    	"Informix OnLine Dynamic Server 7",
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
		/* JDBC URL prefixes */
	final String URL_MYSQL = "jdbc:mysql:";
	/**
	 * Each prefix ends with a colon, except the complete evaluation URL, which already names a
	 * database and adds a create option.
	 */
	final String URL_SYBASE = "jdbc:sybase:Tds:";
	final String URL_ORACLE = "jdbc:sssw:oracle:";
	final String URL_ORACLE_THIN = "jdbc:oracle:thin:";
	final String URL_IBM_DB2 = "jdbc:db2:";
	final String URL_AG_BASE = "jdbc:sssw:odbc:";
	final String URL_INFORMIX = "jdbc:informix-sqli:";
    final String URL_CLOUDSCAPE = "jdbc:cloudscape:";
	final String URL_CLOUDSCAPE_EVAL = "jdbc:cloudscape:SilverMaster50;create=true";	
	final String URL_MS_SQL2k_MS = "jdbc:microsoft:sqlserver:";


	// default ports information		
	final String URL_ORACLE_PORT = "1521";
	/**
	 * Ports are kept as strings, matching the String port fields of DatabaseBean.
	 */
	final String URL_INFORMIX_PORT = "1526";
	final String URL_SYBASE_ASA_PORT = "2638";
	final String URL_MYSQL_PORT = "3306";
	final String URL_SYBASE_PORT = "5000";
	final String URL_MSSQL_PORT = "";
	final String URL_ORACLE_SID = "orcl";	
	
	  /* the following DBHELP strings contain the file name
	     of the help files for each database type.  the directory is specified
	     separately in DBHELP_DIR */
	final String DBHELP_DIR = "docs\\helpcore\\framesets";	
	/**
	 * These are bare file names; DBHELP_DIR uses backslash separators, so joining it with them
	 * gives a Windows-style relative path.
	 */
	final String DBHELP_SQLANY = "instAdaptive.fs.html";
	final String DBHELP_ORACLE = "instOracle.fs.html";
	final String DBHELP_DB2 = "instDB2.fs.html";
	final String DBHELP_SYBASE_SYS = "instSybase.fs.html";
	final String DBHELP_MS_SQL = "instMSSQL.fs.html";
	final String DBHELP_INFORMIX = "instInformix.fs.html";
	final String DBHELP_ACCESS = "instAccess.fs.html";	    	
	final String DBHELP_CLOUDS = "instCloudscape.fs.html";	    	

	/* LDS keys for db types */

	final String LDSKEY_MYSQL = "MMMYSQLV2";
	/**
	 * Some database types have several keys, one for each driver or option variant, such as the
	 * JConnect 4 and 5 pairs below, which match the JCONNECT4X and JCONNECT5X codes.
	 */
	final String LDSKEY_ORACLE8_THIN = "OraV8OracleThin";
		final String LDSKEY_ORACLE8_TSQI = "OraV8OracleThinSynonymQuoteIdentifiers";
		final String LDSKEY_ORACLE9_THIN = "OraV9OracleThin";
		final String LDSKEY_ORACLE9_TSQI = "OraV9OracleThinSynonymQuoteIdentifiers";
		final String LDSKEY_MS_SQL2k_MS = "MSSQLSvrV2000";

		final String LDSKEY_SYB_SYS_J4 = "SybSQLSvrV11JConnect4";
		final String LDSKEY_SYB_SYS_J5 = "SybSQLSvrV11JConnect5";
		final String LDSKEY_SYB_SYS12_J4 = "SybSQLSvrV12JConnect4";
		final String LDSKEY_SYB_SYS12_J5 = "SybSQLSvrV12JConnect5";

	final String LDSKEY_SYB_ASA6_JCON = "SybAdaptiveV6JConnect5";
	final String LDSKEY_SYB_ASA7_JCON = "SybAdaptiveV7JConnect5";
	final String LDSKEY_SYB_ASA8_JCON = "SybAdaptiveV8JConnect5";

	final String LDSKEY_IBM_DB2_5 = "IBMDB2V5";
	final String LDSKEY_IBM_DB2_6 = "IBMDB2V6";

	final String LDSKEY_INFORMIX_DS7 = "InformixV7Type4";
	final String LDSKEY_INFORMIX_DS2 = "InformixV9Type4";
		
	final String LDSKEY_CLOUDSCAPE = "CloudscapeEmbeddedDriver";
	
}
