package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.ftp.NFtpClient;

import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* Wrapper for ftp client to keep logic for parsing and other logic
* localized.
*/
public class FTPUtil
{

   // An open ftp client together with the credentials it was opened with.
   private class CachedConnection
   {
      long     m_lastUsed; // time of last use in milliseconds

      // Cached instances.
      NFtpClient m_client;
      protected String     m_user;
      protected String     m_password;
      protected String     m_server;
      
      public CachedConnection( NFtpClient client, String server, String user, String password )
      {
			m_client = client;
			m_server = server;
			m_user = user;
			m_password = password;
			
			updateAccessTime();
      }

      public void updateAccessTime()
      {
			m_lastUsed = System.currentTimeMillis();
      }
   
      public boolean equals( String server, String user, String password )
      {
      	if( server.equals( m_server ) && user.equals( m_user ) &&	
				password.equals( m_password ) )
			{
				return true;
			}
		
      	return false;
      }
   }
   
   public FTPUtil( String server, String user, String password )
    {
    	m_server = server;
    	m_user = user;
    	m_password = password;
	 	m_connections = new Vector( 5 );
    }

    protected NFtpClient m_ftpClient;
    protected String m_server;
    protected String m_user;
    protected String m_password;
    protected String  m_curDir;
    
    // Upper bound on the number of cached connections.
    protected final static int MAXCONS = 5;
    
    protected Vector m_connections; 
  
    public void Login() throws Exception
    {    
			m_ftpClient = getCachedConnection( m_server, m_user, m_password );
			
			if( m_ftpClient != null )
			{
				return;
			}

			m_ftpClient = new NFtpClient();
				
			if( !m_ftpClient.openServer( m_server ) )
			{
				throw new Exception( "could not connect to: " + m_server );
			}
	
			if( !m_ftpClient.login( m_user, m_password ) )
			{
				throw new Exception( "Failed to login to: " + m_server );
			}
	
			m_ftpClient.setPassive( true );
			
			// A new entry is added after every successful login of a newly opened client.
			cacheConnection( m_ftpClient, m_server, m_user, m_password );
    }

    // Parses the long listing coming back from the server; directories
    // are returned first, followed by the files.
    public String[] getListing()
    {
		m_curDir = m_ftpClient.currentDir();

		String[] elements = m_ftpClient.longList();
		Vector vtmpElements = null;

		if( elements != null )
		{
		    vtmpElements = new Vector( elements.length );

			// First pass: directories and links
			for( int i = 0; i < elements.length; i++ )
			{
				//Unix style directories and links
				if( elements[i].charAt( 0 ) == 'd' || elements[i].charAt( 0 ) == 'l' )
				{
					String name = nameFromFtpString( elements[i] );
					if( !name.equals( "." ) && !name.equals( ".." ) )
					{
						vtmpElements.addElement( elements[i] );
					}
				}
				//NT style directories
				else if( elements[i].indexOf( ' ' ) == 8 ||
						 elements[i].indexOf( '\t' ) == 8 )
				{
					if( ( elements[i].indexOf("<DIR>") ) != -1 )
					{
						vtmpElements.addElement( elements[i] );
					}
				}
			}

			// Second pass: files
			for( int i = 0; i < elements.length; i++ )
			{
				if( elements[i].charAt( 0 ) == 'd' || elements[i].charAt( 0 ) == 'l' )
				{
					continue;
				}
				//Date-first listings: everything that is not a <DIR> entry is a file
				if( ( elements[i].startsWith("0")) || ( elements[i].startsWith("1") ) )
				{
					if( ( elements[i].indexOf("<DIR>") ) == -1 )
					{
						vtmpElements.addElement( elements[i] );
					}
				}
				else
				{
					// A Unix file line such as "-rw-r--r-- 1 ..." has its first blank at index 10,
					// which passes the test below.
					int spaceLoc = elements[i].indexOf( ' ', 3 );
					//If the spaceloc is greater than 9 or there is none then this is a file
					if( ( spaceLoc > 9 ) || ( spaceLoc == -1 ) )
					{
						vtmpElements.addElement(elements[i]);
					}
				}
			}
		}
		String[] elementsRet = null;

		// Null is returned when the server gives no listing.
		if( vtmpElements != null )
		{
		    elementsRet = new String[vtmpElements.size()];
		    vtmpElements.copyInto( elementsRet );
		}

		return elementsRet;
    }

    public boolean setBinary( boolean set )
    {
    	return m_ftpClient.setBinary( set );
    }

    public boolean changeDir( String dir )
    {
    	boolean ret = false;
	    if( m_ftpClient != null )
	    {
			// Any name beginning with "..", not just "..", moves up one level.
			if( dir.startsWith( ".." ) )
			{
				ret = m_ftpClient.cdup();
			}
			else
			{
		    	// The argument may be a full listing line. A plain name with too few tokens comes
		    	// back unchanged.
		    	dir = nameFromFtpString( dir );
		    	ret = m_ftpClient.cd( dir );

				if( ret == false )
				{
					Console.Output(" failed changedir " + dir, 1);
				}
			}
		}

	return ret;
    }

   /* Writes the remote file to the given stream, starting at the given offset. */
    public boolean get( String file, OutputStream dataStream, long startingFrom )
    {
    	return m_ftpClient.get( file, dataStream, startingFrom );
    }

	public boolean isElementDirectory( String listing )
	{
    	// "<DIR>" anywhere in the line counts, and symbolic links do not.
    	if( listing.indexOf( "<DIR>" ) != -1 || listing.startsWith("d") )
    	{
    		return true;
    	}
		else
		{	
			return false;
		}	
	}
	
	public boolean isElementSymbolicLink( String listing )
	{
		if( listing.startsWith( "l" ) )
		{
			return true;
		}
		
		return false;
	}

	public static String nameFromFtpString( String listing )
	{
	    StringTokenizer strToken = new StringTokenizer( listing );

	    int numbStrings = strToken.countTokens();

	    String currentToken = "";

	    //Listings starting with 0 or 1 begin with a date
	    boolean isDirCheckTwoZero = listing.startsWith( "0" ) | listing.startsWith( "1" );

	    if( isDirCheckTwoZero )
	    {
			//Make sure we are not missing tokens
			if( numbStrings < 4 )
			{
		    	return listing;
			}
	
			//Consume three tokens
			for( int token = 0; token < 3; token++ )
			{
		    	strToken.nextToken();
			}
	
			if( strToken.hasMoreTokens() )
			{
		    	currentToken = strToken.nextToken();
		    	while( strToken.hasMoreTokens() )
		    	{
					String tmpToken = strToken.nextToken();
					currentToken += " " + tmpToken;
		    	}
			}
		    else
			{
			return listing;
			}
	    }
	    else
	    {
		//Unix style listing
		if( numbStrings >= 8 )
			{
				for( int token = 0; token < 6; token++ )
				{
		    		currentToken = strToken.nextToken();
				}
		    
				strToken.nextToken();
				//A sixth field longer than two characters means one more field precedes the name
				if( currentToken.length() > 2 )
				{
			    	strToken.nextToken();
				}
		    
				if( strToken.hasMoreTokens() )
				{
			    	currentToken = strToken.nextToken();
					while( strToken.hasMoreTokens() )
					{
						String tmpToken = strToken.nextToken();
						
						//"->" is not a file but you will see it as part of a symbolic link
						if( tmpToken.equals("->") )
						{
							break;
						}
						currentToken += " " + tmpToken;
					}
				}
				else
				{
					return listing;
				}
			}
			else
			{
		    	return listing;
			}
	    }

	    return currentToken;
   }

   public void sendElement( String dir, String file, OutputStream output, long startingFrom ) throws Exception
   {
		if( !m_ftpClient.cd( dir ) )
		{
			String res = m_ftpClient.currentDir();
	
			// A failed cd is accepted if the server already reports dir as its current directory.
			if( !dir.equals( res ) )
			{
				throw( new Exception( "Couldn't cd to " + dir + " pwd is " + res ) );
			}
		}
	
		if ( !m_ftpClient.get( file, output, startingFrom ))
		{
			throw( new Exception( "Couldn't get file " +  file ) );
		}
		
		// The stream is closed only on success. When an exception is thrown, the caller must close
		// it.
		output.close();
   }
	
	/**
	 * The current directory on the server.
	 */
	public String pwd()
	{
		return m_ftpClient.currentDir();
	}

	public boolean cd( String dir )
	{
		return m_ftpClient.cd( dir );
	}

	/**
	 * The size of a file in bytes, or -1 when the server does not tell it.
	 */
	public long getSize( String file )
	{
		return m_ftpClient.size( file );
	}

	/**
	 * The time a file was last modified, or -1 when the server does not tell it.
	 */
	public long getLastModifiedTime( String file )
	{
		return m_ftpClient.lastModified( file );
	}

	public void close()
	{
		m_ftpClient.closeServer();
	}
	
	public void shutDown()
	{
		int size = m_connections.size();
		for( int i = 0; i < size; i++ )
		{
			CachedConnection con = (CachedConnection)m_connections.elementAt( i );
			
			con.m_client.closeServer();
		}
		
		m_connections.removeAllElements();
	}

    public void buildTreeList( String parent, String [] strings, java.util.Hashtable list ) throws Exception
    {
		buildTreeList( parent, strings, list, false );
    }

    /**
     * As buildTreeList(String, String[], Hashtable); with symbolicLinks, links to directories are
     * followed as directories.
     */
    public void buildTreeList( String parent, String [] strings, java.util.Hashtable list, boolean symbolicLinks ) throws Exception
    {
		String currentDir;

		for( int i = 0; i < strings.length; i++ )
		{
		    boolean linkToDir = symbolicLinks && isElementSymbolicLink( strings[i] )
				&& m_ftpClient.cd( parent + nameFromFtpString( strings[i] ) + "/" );
		    if( isElementDirectory( strings[i] ) || linkToDir )
		    {
			currentDir = new String( parent + nameFromFtpString ( strings[i] ) + "/" );

				  if( m_ftpClient.cd( currentDir ) )
				  {
					  String[] listing = getListing();
				
					  // Empty directories are recorded as entries of their own
					  if( listing == null || listing.length == 0 )
					  {
						  list.put( currentDir, new java.io.File( currentDir ) );
					  }
					  else
					  {
						  buildTreeList( currentDir, listing, list, symbolicLinks );
					  }
				  }
				  else
				  {
					  System.out.println(" changedir failed " + currentDir );
				  }
		    }
		    else
		    {
			currentDir = new String ( parent + nameFromFtpString (strings[i]));
			list.put( currentDir, new java.io.File( currentDir ) );
			
		    }
		}
    }
     
    protected void cacheConnection( NFtpClient client, String server, String user, String password )
    {
		CachedConnection cacheIt = new CachedConnection( client, server, user, password );
    	
		// When the cache is full, the entry with the oldest m_lastUsed is evicted and its client
		// closed. On ties the earliest entry in the Vector goes.
		if( m_connections.size() == MAXCONS )
		{
	    	CachedConnection ref = null;
			
	    	int size = m_connections.size();
	    	for( int i = 0; i < size; i++ )
	    	{
				CachedConnection temp = (CachedConnection)m_connections.elementAt( i );
				
				if( ref == null )
				{
			    	ref = temp;
				}
				else
				{	
					if( ref.m_lastUsed > temp.m_lastUsed )
					{
				    	ref = temp;
					}
				}
	    	}
	
			// Kick the oldest item out of the list
	    	m_connections.removeElement( ref );

		    ref.m_client.closeServer();			
		}
		
		m_connections.addElement( cacheIt );
    }

    protected NFtpClient getCachedConnection( String server, String user, String password )
    {	 
    	NFtpClient client = null;
    	
    	int size = m_connections.size();
    	for( int i = 0; i < size; i++ )
    	{
    		CachedConnection con = (CachedConnection)m_connections.elementAt( i );
    		
    		// The match is exact and case-sensitive, and a null argument throws. A hit refreshes
    		// the entry's access time.
    		if( con.equals( server, user, password ) )
    		{
				client = con.m_client;
				
				con.updateAccessTime();
				
				break;
    		}
    	}
    	
    	return client;
    }
}
