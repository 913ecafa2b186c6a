package com.novell.application.servman.eventsystem;

/**

	EventSystemException is an extended implementation of the Exception Class
	carrying an error id and message.

*/

public class EventSystemException extends Exception
{

	public int			m_dID;			// error id
	public String		m_szMsg;		// error message


	public EventSystemException( String szMsg, int dID )
	{
		super( szMsg );
		m_dID = dID;
		m_szMsg = new String(szMsg);
	}

	public EventSystemException( String szMsg )
	{
		super( szMsg );
		// A zero id marks an exception built without an explicit error id.
		m_dID = 0;
		m_szMsg = new String(szMsg);
	}

}
