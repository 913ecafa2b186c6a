/*
 * Describes one transform file for an MSI package: a file name, plus a server, login name and
 * password when the file is fetched over FTP. It is built either from those four values or from a
 * Transform element, and toXML writes back the same child elements that the element constructor
 * reads.
 */
package com.novell.application.zenworks.ted.agents.msi;

import org.jdom.Element;

public class Transform
{
	private String m_filename;
	private String m_server;
	private String m_password;
	private String m_username;
	
	public Transform( String filename, String server, String password, String username )
	{
		m_filename = filename;
		m_server = server;
		m_password = password;
		m_username = username;
	}
	
	/**
	 * Any child missing from the element leaves its field null; without ServerName the transform
	 * counts as not FTP.
	 */
	public Transform( Element parent )
	{
		// Get the name of the transform from the element
		Element e = parent.getChild( "Name" );
		if( e != null )
		{
			m_filename = e.getText();
		}

		// Get the server name from the element
		e = parent.getChild( "ServerName" );
		if( e != null )
		{
			m_server = e.getText();
		}

		// Get the login name from the element
		e = parent.getChild( "LoginName" );
		if( e != null )
		{
			m_username = e.getText();
		}

		// Get the password from the element
		e = parent.getChild( "Password" );
		if( e != null )
		{
			m_password = e.getText();
		}
	}
	
	/**
	 * FTP transforms show as server/file, so server srv and file x.mst give srv/x.mst; others show
	 * the file name alone.
	 */
	public String toString()
	{
		if( this.isFTP() )
		{
			return m_server + "/" + m_filename;
		}
		
		return m_filename;
	}
	
	public String getFilename()
	{
		return m_filename;
	}
	
	public String getServer()
	{
		return m_server;
	}
	
	public String getUsername()
	{
		return m_username;
	}

	public String getPassword()
	{
		return m_password;
	}
	
	public boolean isFTP()
	{
		boolean retVal = false;
		
		if( m_server != null )
		{
			retVal = true;
		}
		
		return retVal;
	}
	
	/**
	 * Login name and password are written only for FTP transforms, after ServerName.
	 */
	public Element toXML()
	{
		// Create the root element
		Element e = new Element( "Transform" );
		
		// Name
		Element filename = new Element( "Name" );
		filename.setText( m_filename );
		e.addContent( filename );
					
		if( this.isFTP() )
		{
			// Create elements for FTP
			Element server = new Element( "ServerName" );
			server.setText( m_server );
			e.addContent( server );
			
			Element username = new Element( "LoginName" );
			username.setText( m_username );
			e.addContent( username );

			Element password = new Element( "Password" );
			password.setText( m_password );
			e.addContent( password );
		}

		return e;
	}
}
