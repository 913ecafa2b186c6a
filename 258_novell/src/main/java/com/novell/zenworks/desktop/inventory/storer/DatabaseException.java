/*
 * Holds a database failure message with an optional SQL state and vendor error code, and lets
 * callers test it. isErrorAllowed checks the code against a per-database list of tolerated codes,
 * and isConnectionBroken looks for known lost-connection phrases in the message.
 */
package com.novell.zenworks.desktop.inventory.storer;

public class DatabaseException extends Exception
{
	/**
	 * Constructors that take no state or code leave these at an empty string and zero.
	 */
	String state = new String();
	int errorCode = 0;

	/** Creates a DatabaseException without a message. */
	DatabaseException()
	{

	}
	public DatabaseException(String message)
	{
		super(message);
	}
	public DatabaseException(String message, String sqlstate)
	{
		super(message);
		this.state=sqlstate;
	}
	public DatabaseException(String message, String sqlstate,int errorcode)
	{
		super(message);
		this.state=sqlstate;
		this.errorCode=errorcode;
	}
	public int getErrorCode()
	{
		return errorCode;
	}
	public String getSQLState()
	{
		return state;
	}

	/**
	 * The row index is the db argument of isErrorAllowed: 0 Sybase, 1 Oracle, 2 Microsoft SQL
	 * Server.
	 */
	static final int[][] errorsAllowed ={
	{9819, 2706, 504, 13625, 207, 102, 12006, 2601, 548, 6226, 1921,0 },   //Sybase
	{942, 2289, 4043, 4080, 4042, 955, 1418, 1442, 1451, 1430, 1636,1534,1535,1598, 439, 1408,10620,1,0},  //Oracle
	{3701, 2705, 2714, 2111, 2627, 2601, 208, 1913}  // microsoft sql

};

public boolean isErrorAllowed(int db)
{
	// Any db outside 0..2 throws ArrayIndexOutOfBoundsException. The default code 0 matches the
	// Sybase and Oracle rows but not the third.
	for(int i=0;i<errorsAllowed[db].length;i++)
	{
		if(errorCode==errorsAllowed[db][i])
		{
			return true;
		}
	}
	return false;
}

	//============================================
	// Determines if the exception reports a broken connection
	//============================================
	public	boolean isConnectionBroken()
	{
		// Matching is by case-insensitive substring, so a null message counts as not broken.
		if (this.getMessage() == null)
		{
			return false;
		}
		return ((this.getMessage().toLowerCase().indexOf("connection abort") != -1 ) ||
		(this.getMessage().toLowerCase().indexOf("no more data to read from socket") != -1 ) ||
		(this.getMessage().toLowerCase().indexOf("bad file number") != -1 ) ||
		(this.getMessage().toLowerCase().indexOf("connection reset by peer") != -1 ) ||
		(this.getMessage().toLowerCase().indexOf("socket operation on non socket") != -1 ) ||
		(this.getMessage().toLowerCase().indexOf("end of tns data channel") != -1 ) ||
		(this.getMessage().toLowerCase().indexOf("oracle instance terminated") != -1 ) ||
		(this.getMessage().toLowerCase().indexOf("shutdown in progress") != -1 ) ||
		(this.getMessage().toLowerCase().indexOf("socket closed") != -1 ));
	}
}
