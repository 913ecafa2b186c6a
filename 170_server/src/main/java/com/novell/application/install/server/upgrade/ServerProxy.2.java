package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Issues install and upgrade commands to a remote server through its NLM proxy.
 */
public class ServerProxy
{
	/**
	 * Shared by all instances. close and closeAll search it by serverName.
	 */
	static Vector serverList;

	private RemoteNLMProxy rnp;

	/**
	 * Fallback used when changeCharacterEncoding receives an unsupported name.
	 */
	String defaultCharacterEncoding = new String("Cp437");
	String characterEncoding = defaultCharacterEncoding;
	String serverName;
	/**
	 * Number of open users of this connection. close lowers it and tears the connection down at
	 * zero.
	 */
	int useCount;

	/**
	 * Returns true when the first int of the reply is non-zero. Unlike the add methods, this
	 * throws on a non-zero provider code and on a reply with no data.
	 */
	public boolean IsVolumeNSS(
			String volumeName )
			throws InstallException
	{
	  String callerString = new String("[IsVolumeNSS] ");
	  byte[] buffer = null;
	  boolean answer = false;
	  
	  try
	  {
		  NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
		  out.putString( volumeName );
		  buffer = out.toByteArray();
	  }
	  catch ( UnsupportedEncodingException e )
	  {
		  e.printStackTrace();
		  throw (new InstallException(callerString + "Error output encoding: " + e));
	  }
	  catch ( ArrayIndexOutOfBoundsException e )
	  {
		  e.printStackTrace();
		  throw (new InstallException(callerString + "Error out of bounds: " + e));
	  }

	  // The proxy is set up lazily on first use, and every command method repeats this check
	  // before sending. If setup fails, nothing is sent.
	  if (rnp == null)
	  {
	    if (!remoteProxySetupWithWait())
	    {
	      throw (new InstallException(callerString + "Error issuing remote proxy command"));
	    }
	  }
	  
	  RemoteResponse response = sendProxyCommandWithWait(75, buffer, 4);
	  if(response.providerCode == 0)
	  {
	    if (response.response != null)
	    {
	      try
	      {
	        NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, response.response);
	        if(in.getInt() != 0)
	        {
	          answer = true;
	        }
	      }
	      catch ( ArrayIndexOutOfBoundsException e )
	      {
	        e.printStackTrace();
	        throw (new InstallException(callerString + "Error out of bounds: " + e));
	      }
	    }
	    else
	    {
	      throw (new InstallException(callerString + "No data returned: " + response.providerCode));
	    }
	  }
	  else
	  {
	    throw (new InstallException(callerString + "Error provider command failed: " + response.providerCode));
	  }
	  return answer;
	}
	
	/**
	 * A failed command throws; success returns nothing.
	 */
	public void SchemaFileQueue( String filename ) throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    // A null name is sent as an empty string, so the request still carries the field.
		    if (filename == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( filename );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
	    // The size argument is the character count of the file name plus 4. For example,
	    // "SYS:A.SCH" gives 13, and a null name gives 4.
	    int bufferSize = 4 + (filename == null ? 0 : filename.length());
		RemoteResponse response = 
		  sendProxyCommandWithWait(42, 
		                           buffer, bufferSize);
		System.out.println("schemaFileQueue providerCode= " + response.providerCode);
		if (response.providerCode != 0)
		{
		  throw (new InstallException("Error provider command failed: " + response.providerCode));
		}
		return;
	}

	/**
	 * Null arguments become empty strings, so the three fields keep their positions in the
	 * request. The provider code is returned unchecked, so callers must treat a non-zero value as
	 * failure.
	 */
	public int addBind( String filename, String nfsServerName, String bindName )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (filename == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( filename );
			}
		    if (nfsServerName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( nfsServerName );
			}
		    if (bindName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( bindName );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(29, 
		                           buffer, 0);
		System.out.println("addBind providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Same contract as addBind, with a fourth comment field. Here bindName is written with
	 * putString rather than putPathString.
	 */
	public int addBindWithComment( String filename, String serverName,
			String bindName, String comment )
			throws InstallException
	{
		byte[] buffer = null;
		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (filename == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( filename );
			}
		    if (serverName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( serverName );
			}
		    if (bindName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( bindName );
			}
		    if (comment == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( comment );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(32, 
		                           buffer, 0);
		System.out.println("addBindWithComment providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Null arguments become empty strings to keep the field order. The provider code is returned
	 * unchecked.
	 */
	public int addLogicalBoard( String nfsServerName, String communicationStacks, String ldi )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (nfsServerName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( nfsServerName );
			}
		    if (communicationStacks == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( communicationStacks );
			}
		    if (ldi == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( ldi );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(27, 
		                           buffer, 0);
		System.out.println("addLogicalBoard providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Null arguments become empty strings to keep the field order. The provider code is returned
	 * unchecked.
	 */
	public int addProtocolCommand( String filename, String addrType, String command )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (filename == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( filename );
			}
		    if (addrType == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( addrType );
			}
		    if (command == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( command );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(28, 
		                           buffer, 0);
		System.out.println("addProtocolCommand providerCode= " + response.providerCode);
		return response.providerCode;
	}

	public int addSearchPath( String newPath, int newPos )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    // A missing path throws before anything is encoded or sent. This InstallException
		    // passes through the handlers below unchanged.
		    if (newPath == null)
			{
		      throw (new InstallException("Error input parameter missing"));
			}
			else
			{
			  out.putPathString( newPath );
			}
		    // The position follows the path in the request.
		    out.putInt( newPos );
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(89, buffer, 0);
		System.out.println("ServerProxy: addSearchPath " + newPath + " providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Returns the first int of the reply whatever the provider code is, or -1 when the reply
	 * carries no data.
	 */
	public int advertiseService( String objectDN )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (objectDN == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( objectDN );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(60, 
		                           buffer, 0);
		System.out.println("advertiseService providerCode= " + response.providerCode);
		if (response.response != null)
		{
		    try 
		    {
				NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, response.response );
			    return in.getInt();
		    }
		    catch ( ArrayIndexOutOfBoundsException e )
	        {
		      e.printStackTrace();
		      throw (new InstallException("Error out of bounds: " + e));
	        }
		}
		return -1;
	}

	/**
	 * Null strings are sent empty, and domain follows the four strings. Returns the string read
	 * from the reply. A non-zero provider code or a reply with no data throws with the code.
	 */
	public String bindIP(
			String adapterID,
			String ipAddress,
			String subnetmask,
			String routerIP,
			int domain )
			throws InstallException
	{
		byte[] buffer = null;
		String ldapDomainName = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (adapterID == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( adapterID );
			}
		    if (ipAddress == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( ipAddress );
			}
		    if (subnetmask == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( subnetmask );
			}
		    if (routerIP == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( routerIP );
			}
		    out.putInt( domain );
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		// The NWI file is copied after the proxy exists and before the bind command is sent.
		if(!copy_nwi_file())
		{
		  throw (new InstallException("Error copying/loading NWI.NLM file:" ));
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(23, buffer, domain+4);
		System.out.println("bindIP " + adapterID + " providerCode= " + response.providerCode);
		if (response.response != null && response.providerCode == 0)
		{
		    try 
		    {
				NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, response.response );
				ldapDomainName = in.getString();
		    }
		    catch ( UnsupportedEncodingException e )
	        {
				e.printStackTrace();
				throw (new InstallException("Error output encoding: " + e));
	        }
		    catch ( ArrayIndexOutOfBoundsException e )
	        {
		      e.printStackTrace();
		      throw (new InstallException("Error out of bounds: " + e));
	        }
		    return ldapDomainName;
		}
		else
		{
	      throw (new InstallException("No data returned: " + response.providerCode));
		}
	}

	/**
	 * Same contract as bindIP. The adapter ID is followed by frameType, then networkNumber.
	 */
	public String bindIPX(
			String adapterID,
			int frameType,
			int networkNumber )
			throws InstallException
	{
		byte[] buffer = null;
		String ldapDomainName = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (adapterID == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( adapterID );
			}
		    out.putInt( frameType );
		    out.putInt( networkNumber );
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		if(!copy_nwi_file())
		{
		  throw (new InstallException("Error copying/loading NWI.NLM file:" ));
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(58, buffer, networkNumber+4);
		System.out.println("bindIPX " + adapterID + " providerCode= " + response.providerCode);
		if (response.response != null && response.providerCode == 0)
		{
		    try 
		    {
				NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, response.response );
				ldapDomainName = in.getString();
		    }
		    catch ( UnsupportedEncodingException e )
	        {
				e.printStackTrace();
				throw (new InstallException("Error output encoding: " + e));
	        }
		    catch ( ArrayIndexOutOfBoundsException e )
	        {
		      e.printStackTrace();
		      throw (new InstallException("Error out of bounds: " + e));
	        }
		    return ldapDomainName;
		}
		else
		{
	      throw (new InstallException("No data returned: " + response.providerCode));
		}
	}

	/**
	 * Code pages without a special case map to "Cp" plus the number, so 850 becomes "Cp850". A
	 * number with no matching Java encoding still ends on the default through the string overload.
	 */
	public void changeCharacterEncoding (int ncpEncoding)
	{
		String javaEncoding = null;

     // map the code page number to a Java encoding name
     switch (ncpEncoding)
     {
      case 37:  javaEncoding = new String("Cp037");break;
      // 897 and 932 both map to SJIS.
      case 897: javaEncoding = new String("SJIS");break;
      case 932: javaEncoding = new String("SJIS");break;
      case 934: javaEncoding = new String("Cp949");break;
      case 936: javaEncoding = new String("GBK");break;
      case 950: javaEncoding = new String("Big5");break;
      default:          javaEncoding = new String("Cp" + ncpEncoding);break;
     }

     changeCharacterEncoding(javaEncoding);

		return;
	}

	/**
	 * Probes the name with getBytes. An unsupported name sets characterEncoding to
	 * defaultCharacterEncoding rather than keeping its previous value. Every later request and
	 * reply on this instance is encoded and decoded with the result.
	 */
	public void changeCharacterEncoding ( String encoding )
	{
	  // fall back to the default encoding if the value is not supported
	  String test = new String("Test String");
		try
		{
		  test.getBytes(encoding);
		  characterEncoding = encoding;
		}
		catch ( UnsupportedEncodingException e )
		{
			System.out.println("Error output encoding: " + e);
			characterEncoding = defaultCharacterEncoding;
		}
		return;
	}

	/**
	 * The pkidiag files are copied before the proxy is set up. Only provider code 0 counts as
	 * success.
	 */
	public boolean checkCertificates() throws InstallException
	{
	    if (!copy_pkidiag_file())
	    {
	      throw (new InstallException("Error copying pkidiag files:" ));
	    }
	    
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(86, null, 0);
		System.out.println("checkCertificates providerCode= " + response.providerCode);
		return (response.providerCode==0) ? true : false;
	}

	/**
	 * The mmcheck files are copied before the proxy is set up. The provider code is returned
	 * unchecked.
	 */
	public int checkNSSFileSystem(int nssFormat) throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			// The constructor and putInt raise no UnsupportedEncodingException, which is why this
			// method compiles with only the bounds catch. The encoding catches elsewhere cover
			// putString, putPathString and getString.
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    out.putInt( nssFormat );
		    buffer = out.toByteArray();
		}
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
	    if (!copy_mmcheck_file())
	    {
	      throw (new InstallException("Error copying mmcheck files:" ));
	    }
	    
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(87, buffer, 0);
		System.out.println("checkNSSFileSystem providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Unlike checkCertificates, this sets up the proxy before copying CCSCHECK.
	 */
	public int checkNiciStatus() throws InstallException
	{
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		if(!copy_ccs_file())
		{
		  throw (new InstallException("Error copying/loading CCSCHECK.NLM file:" ));
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(45, null, 0);
		System.out.println("checkNiciStatus providerCode= " + response.providerCode);
		return response.providerCode;
	}

	public int checkSharedDevices() throws InstallException
	{
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(76, null, 0);
		System.out.println("checkSharedDevices providerCode= " + response.providerCode);
		return response.providerCode;
	}

  /**
   * Reference-counted release. Each call lowers useCount by one. The connection is torn down and
   * removed from serverList only when the count reaches zero. A null name is ignored, and an entry
   * whose count is already zero is torn down at once. Names match ignoring case, and every listed
   * entry must have a non-null serverName.
   */
  public static void close( String serverName )
	{
    if (serverName == null)
    {
      return;
    }
    
    ServerProxy sp;
    for(int i=0; i<serverList.size(); i++)
	{
		sp = (ServerProxy) serverList.elementAt(i);
		if (sp.serverName.equalsIgnoreCase(serverName)) 
		{
			if (sp.useCount>0)
				sp.useCount --;
			System.out.println("ServerProxy.close Server: " + sp.serverName + "  Count: " + sp.useCount );
			if (sp.useCount == 0) 
			{
				System.out.println("ServerProxy.TearDown Server: " + sp.serverName );
				sp.remoteProxyTearDown();
				serverList.removeElement(sp);
				// Leaving the loop right after removeElement keeps it from walking the shifted
				// indices.
				break;
			}
		}
	}
	return;
	}

	/**
	 * Tears down every connection and empties serverList regardless of use counts, so later close
	 * calls find nothing to release.
	 */
	public static void closeAll()
	{
		if (serverList.size() >0)
		{
			ServerProxy sp;
	    for(int i=0; i<serverList.size(); i++)
	    {
		    sp = (ServerProxy)serverList.elementAt(i);
    		sp.remoteProxyTearDown();
			sp.useCount = 0;
	    }
			serverList.removeAllElements();
		}
		return;
	}

	/**
	 * Returns the last entry of currentHosts that differs from tempHost, but only when tempHost
	 * itself matches some entry, ignoring case. For tempHost "b" and the list {"a","B","c"} the
	 * result is "c". With {"B"} alone, or when tempHost is absent from the list, the result is
	 * null.
	 */
	private String compareHostNames(String tempHost, Vector currentHosts)
	{
	  String firstHost = null;
	  boolean isAlias = false;
	  
	  if (tempHost == null || currentHosts == null)
	    return (null);

	  for (int i=0; i<currentHosts.size(); i++)
	  {
	    if (tempHost.equalsIgnoreCase((String)currentHosts.elementAt(i)))
	      isAlias = true;
	    else
	      firstHost = (String)currentHosts.elementAt(i);
	  }

	  if (isAlias == true && firstHost != null)
	    return (firstHost);
	  else
	    return (null);
	}

	/**
	 * A failed proxy setup returns -1 instead of throwing, while a failed copy of the audit file
	 * still throws.
	 */
	public int convertContainerFiles()
			throws InstallException
	{
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
			return ( -1 );
		  }
		}
		if(!copy_audit_file())
		{
		  throw (new InstallException("Error copying/loading auditjv.NLM file:" ));
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(56, null, 0);
		System.out.println("convertContainerFiles providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Same contract as convertContainerFiles.
	 */
	public int convertVolumeFiles()
			throws InstallException
	{
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
			return ( -1 );
		  }
		}
		if(!copy_audit_file())
		{
		  throw (new InstallException("Error copying/loading auditjv.NLM file:" ));
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(55, null, 0);
		System.out.println("convertVolumeFiles providerCode= " + response.providerCode);
		return response.providerCode;
	}

}
