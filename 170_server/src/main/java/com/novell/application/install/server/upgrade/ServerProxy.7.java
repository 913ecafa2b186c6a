package com.novell.application.install.server.upgrade;
import com.novell.application.install.Driver;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import novell.jclient.JCReferral;

public class ServerProxy
{
	static Vector serverList;

   String serverName;
   String serverNameAlias;

   int useCount;

   String updatePath;
   String characterEncoding = defaultCharacterEncoding;

   AuthenticationSession aSession;

   ToolKit tk;

   String sourcePath;
   String oldSourcePath;
   char sourcePathSeparator;

   private RemoteNLMProxy rnp;

   static boolean cleanupSet;

   public int getTotalServerRam() throws InstallException
   {

      byte bufData[] = null;

      RemoteResponse response = null;

      if (rnp == null)
      {
         if (!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      // The RAM size comes back in the provider code itself, not in a payload.
      response = sendProxyCommandWithWait(10, bufData, 0);
      System.out.println("getTotalServerRam RAM size= "+response.providerCode);
      return response.providerCode;
   }

   public int getServerVersion()[] throws InstallException
   {
      int version[] = new int[3];

      RemoteResponse response = null;
      NISByteArrayInputStream inStream;

      if(rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      // Asks for 12 bytes, which holds three 4-byte ints: major, minor and revision.
      response = sendProxyCommandWithWait(4, null, 3*4);
	  System.out.println("getServerVersion providerCode= "+response.providerCode);
      if(response.response != null && response.providerCode == 0)
	  {
		try
		{
			inStream = new NISByteArrayInputStream(characterEncoding, response.response);
			version[0] = inStream.getInt();
			version[1] = inStream.getInt();
			version[2] = inStream.getInt();
			System.out.println("getServerVersion: "+version[0]+"."+version[1]+"."+version[2]);
		}

		catch (ArrayIndexOutOfBoundsException e2)
 		{
            e2.printStackTrace();
            throw new InstallException("Error out of bounds: "+e2);
         }

      }
      else
      {
         throw new InstallException("No data returned: "+response.providerCode);
      }
      return version;
   }


   public int getSysSize()[] throws InstallException
   {
	  int sysSize[] = new int[2];
      NISByteArrayInputStream inStream;

	  RemoteResponse response = null;

	  if(rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      // Reserves room for three ints but reads only two. A reply shorter than 8 bytes surfaces as
      // an InstallException.
      response = sendProxyCommandWithWait(6, null, 3*4);
      System.out.println("getSysSize providerCode= "+response.providerCode);
      if(response.response != null && response.providerCode == 0)
      {
         try
		 {
			inStream = new NISByteArrayInputStream(characterEncoding, response.response);
			sysSize[0] = inStream.getInt();
			sysSize[1] = inStream.getInt();
			System.out.println("getSysSize "+sysSize[0]+"  "+sysSize[1]);
         }
         catch (ArrayIndexOutOfBoundsException e2)
         {
            e2.printStackTrace();
            throw new InstallException("Error out of bounds: "+e2);
         }
      }
      else
      {
         throw new InstallException("No data returned: "+response.providerCode);
      }
      return sysSize;
   }


   /**
    * Appends the partial path to the update root with a backslash. For example, "SYS" gives
    * "C:\NWUPDATE\SYS". A null or empty partial path returns the root unchanged.
    */
   String makeUpdatePath(String partialUpdatePath)
   {
      String updatePath = null;

      updatePath = getUpdatePath();

      if(partialUpdatePath != null && partialUpdatePath.compareTo("") != 0)
         updatePath = updatePath.concat("\\").concat(partialUpdatePath);

      return updatePath;
   }

   String getUpdatePath()
   {
      // Defaults to C:\NWUPDATE on first use and caches the result in the field.
      if(updatePath == null)
         updatePath = new String("C:\\NWUPDATE");

	  return updatePath;
   }


   public int mergeResponseFiles(String responseFile, String resultResponseFile) throws InstallException
   {

      byte[] b;
      RemoteResponse response = null;
      NISByteArrayOutputStream outByteStream;

      try {
         outByteStream = new NISByteArrayOutputStream(characterEncoding);

         // This InstallException is not caught by the handlers below and goes straight to the
         // caller. The payload is built before the remote proxy exists.
         if(responseFile == null || resultResponseFile == null)
            throw new InstallException("Error input parameter missing");

         outByteStream.putPathString(responseFile);
         outByteStream.putPathString(resultResponseFile);

         b = outByteStream.toByteArray();
      }
      catch (UnsupportedEncodingException e)
      {
         e.printStackTrace();
         throw new InstallException("Error output encoding: "+e);
      }
      catch (ArrayIndexOutOfBoundsException e2)
      {
         e2.printStackTrace();
         throw new InstallException("Error out of bounds: "+e2);
      }
      if(rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      // NWI and NWIRF must be copied and loaded before command 74 is sent. A failure in either
      // aborts the merge.
      if(!copy_nwi_file())
         throw new InstallException("Error copying/loading NWI.NLM file:");
	  if(!copy_nwirf_file())
		throw new InstallException("Error copying NWIRF.NLM");

      response = sendProxyCommandWithWait(74, b, 0);
      System.out.println("mergeResponseFiles providerCode= "+response.providerCode);

      return response.providerCode;
   }


   char getSourcePathSeparator()
   {
	   if (sourcePath != null)
       {
           oldSourcePath = new String(sourcePath);
       }
	   sourcePath = getSourcePath();
       if (!((oldSourcePath == null) || (sourcePath == null) || (!(oldSourcePath.equals(sourcePath)))))
       {
           //The SourcePath was already determined.  If the SourcePath Has not
           //Changed, The path separater should be the same also.
           return sourcePathSeparator;
       }
      try
      {
		  //Without a source path, a backslash is used as the separator.
		if (sourcePath == null)
		  sourcePathSeparator = '\\';
		else
		  sourcePathSeparator = ((new FileLocation(sourcePath)).getPathSeparator());
		
      }
      catch(InstallException e)
      {
         System.out.println("ServerProxy SourcePathSeparator error");
         if(sourcePath.indexOf("file://") != -1 || sourcePath.indexOf("File://") != -1)
            sourcePathSeparator = '\\';
         else
            sourcePathSeparator = '/';
      }

      System.out.println("ServerProxy SourcePathSeparator is "+sourcePathSeparator);

      return(sourcePathSeparator);
   }


   String getSourcePath()
   {
      return(tk.getSourcePath());
   }

   public String getSetableParameterValue(String param) throws InstallException
	{
		byte b[] = null;
		RemoteResponse response = null;
		NISByteArrayOutputStream outByteStream;
		NISByteArrayInputStream inStream;
		String value = null;

		System.out.println("getSetableParameterValue Param:"+param);

		try {
			outByteStream = new NISByteArrayOutputStream(characterEncoding);

			// A null parameter is sent as an empty string, so the request always carries one
			// string.
			if (param == null)
			{
				param = new String("");
			}

			outByteStream.putString(param);
			b = outByteStream.toByteArray();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			throw new InstallException("Error output encoding: "+e);
		}
		catch (ArrayIndexOutOfBoundsException e2)
 		{
			e2.printStackTrace();
			throw new InstallException("Error out of bounds: "+e2);
		}

		if (rnp == null)
		{
			if (!remoteProxySetupWithWait())
			{
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		// Up to 512 bytes are allowed for the returned value string. Any nonzero provider code
		// throws instead of returning null.
		response = sendProxyCommandWithWait(83, b, 512);
		System.out.println("getSetableParameterValue providerCode= " + response.providerCode);
		if ((response.response != null) && (response.providerCode == 0))
		{
			try {
				inStream = new NISByteArrayInputStream(characterEncoding, response.response);
				value = inStream.getString();
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				throw new InstallException("Error output encoding: "+e);
			}
			catch (ArrayIndexOutOfBoundsException e2)
	 		{
            	e2.printStackTrace();
            	throw new InstallException("Error out of bounds: "+e2);
			}
			System.out.println("getSetableParameterValue value= "+value);
			return value;
		}
		throw new InstallException("No data returned: "+response.providerCode);
   }

   public Vector listVolumes() throws InstallException
   {
		Vector volume = new Vector();
		String devName = null;
		RemoteResponse response = null;
		NISByteArrayInputStream inStream;
		
		System.out.println("start listVolumes");
		if(rnp == null)
		{
			if(!remoteProxySetupWithWait())
			{
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		response = sendProxyCommandWithWait(77, null, 2048);
		System.out.println("listVolumes providerCode= "+response.providerCode);

		if(response.response != null && response.providerCode == 0)
		{
			try
			{
				inStream = new NISByteArrayInputStream(characterEncoding, response.response);
				// Reads until the stream runs out of data.
				do
				{
					devName = inStream.getString();
					System.out.println("listVolumes volume= "+devName);
					if (devName != null)
						volume.addElement(devName);
				}
				while (true);
			}
			catch (ArrayIndexOutOfBoundsException e2)
			{	// expected
				System.out.println("listVolumes End of volume list");
				return(volume);
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				throw new InstallException("Error output encoding: "+e);
			 }			
		}
		else
		{
			throw new InstallException("No data returned: "+response.providerCode);
		}
	}

   public int loadNLM(String nlm) throws InstallException
   {
   	byte b[] = null;
	RemoteResponse response = null;
	NISByteArrayOutputStream outByteStream;

	try {
		outByteStream = new NISByteArrayOutputStream(characterEncoding);
		if (nlm == null)
			throw new InstallException("Error input parameter missing");

		outByteStream.putPathString(nlm);
		b = outByteStream.toByteArray();
	}

	catch (UnsupportedEncodingException e)
	{
		e.printStackTrace();
		throw new InstallException("Error output encoding: "+e);
	}
	catch (ArrayIndexOutOfBoundsException e2)
	{
		e2.printStackTrace();
		throw new InstallException("Error out of bounds: "+e2);
	}

	if (rnp == null)
	{
		if (!remoteProxySetupWithWait())
		{
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

	response = sendProxyCommandWithWait(13, b, 0);
	System.out.println("ServerProxy:loadNLM "+nlm+" providerCode= "+ response.providerCode);
	return response.providerCode;
   }

  public int loadNLMWithPassword(String nlm, String passwd) throws InstallException
   {
	byte b[] = null;
	RemoteResponse response = null;
	NISByteArrayOutputStream outByteStream;

	try {
		outByteStream = new NISByteArrayOutputStream(characterEncoding);
		// Both the NLM path and the password are required. The path is written with putPathString
		// and the password with putString, in that order.
		if (nlm == null || passwd == null)
			throw new InstallException("Error input parameter missing");

		outByteStream.putPathString(nlm);
		outByteStream.putString(passwd);
		b = outByteStream.toByteArray();
	}

	catch (UnsupportedEncodingException e)
	{
		e.printStackTrace();
		throw new InstallException("Error output encoding: "+e);
	}
	catch (ArrayIndexOutOfBoundsException e2)
	{
		e2.printStackTrace();
		throw new InstallException("Error out of bounds: "+e2);
	}

	if (rnp == null)
	{
		if (!remoteProxySetupWithWait())
		{
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

	response = sendProxyCommandWithWait(22, b, 0);
	System.out.println("loadNLMWithPassword providerCode= "+response.providerCode);
	return response.providerCode;
   }

   public int isNLMLoaded(String nlm) throws InstallException
   {
	byte b[] = null;
    RemoteResponse response = null;
    NISByteArrayOutputStream outByteStream;

	try {
		outByteStream = new NISByteArrayOutputStream(characterEncoding);
		if (nlm == null)
			throw new InstallException("Error input parameter missing");

		outByteStream.putPathString(nlm);
		b = outByteStream.toByteArray();
	}

	catch (UnsupportedEncodingException e)
	{
		e.printStackTrace();
		throw new InstallException("Error output encoding: "+e);
	}
	catch (ArrayIndexOutOfBoundsException e2)
 	{
	    e2.printStackTrace();
        throw new InstallException("Error out of bounds: "+e2);
	}

	if (rnp == null)
	{
		if (!remoteProxySetupWithWait())
      		{
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
      		}
	}

    response = sendProxyCommandWithWait(3, b, 0);
    // A provider code of 0 means the NLM is loaded, and that code is returned as is.
    if(response.providerCode == 0)
    	System.out.println("isNLMLoaded "+nlm+" true");
    else
    	System.out.println("isNLMLoaded "+nlm+" false");
    return response.providerCode;
   }

   public boolean nlmIsLoaded(String serverName) throws InstallException
   {
      // The argument is passed on as the NLM name. Only a zero status counts as loaded.
      int status = isNLMLoaded(serverName);
      if (status == 0)
         return true;
      else
         return false;
   }

   public boolean nameSpaceLoadedOnVolume(String vol, int nameSpace) throws InstallException
   {
	  byte b[] = null;
      RemoteResponse response = null;
      NISByteArrayOutputStream outByteStream;

      try
      {
         outByteStream = new NISByteArrayOutputStream(characterEncoding);
         outByteStream.putString(vol);
         outByteStream.putInt(nameSpace);
         b = outByteStream.toByteArray();
      }
      catch (UnsupportedEncodingException e)
      {
          e.printStackTrace();
          throw new InstallException("Error output encoding: "+e);
      }
      catch (ArrayIndexOutOfBoundsException e2)
      {
         e2.printStackTrace();
         throw new InstallException("Error out of bounds: "+e2);
      }

      if (rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      response = sendProxyCommandWithWait(80, b, 0);
      System.out.println("nameSpaceLoaded volume:"+vol+" namespace:"+nameSpace+" providerCode= "+response.providerCode);
      // A zero provider code maps to false and any other code maps to true.
      if (response.providerCode == 0)
         return(false);
      else
         return(true);
   }


   public JCReferral getTreeReferral()
   {
      // Always returns null.
      return null;
   }

   static public ServerProxy open(String serverName)
   {
      return open(serverName,null);
   }

    /**
     * Looks up a proxy by name or alias, ignoring case, and reuses it while its remote proxy still
     * answers a ping. Each successful open adds one to useCount. A failed setup takes that count
     * back and drops the proxy from the shared list once it reaches zero. Returns null for a null
     * name or when the remote proxy cannot be set up.
     */
    static public ServerProxy open(String serverName, AuthenticationSession aSession)
    {
        int i;
        int tempServer = -1;
        ServerProxy serverProxy = null;
        boolean serverAvail = false;

        if (serverName == null)
        {
           return(null);
        }

        // Check for server name in list
        for(i = 0; i < ServerProxy.serverList.size(); i++)
        {
            serverProxy = (ServerProxy) ServerProxy.serverList.elementAt(i);

            if ((serverProxy.serverName.equalsIgnoreCase(serverName)) || ((serverProxy.serverNameAlias != null && serverProxy.serverNameAlias.equalsIgnoreCase(serverName))))
            {
                serverProxy.useCount++;
                System.out.println("ServerProxy.open Server: " + serverProxy.serverName + "  Count: " + serverProxy.useCount);
                serverAvail = serverProxy.pingInstprox();
                if (serverAvail)
                    return serverProxy;
                //Get ready to reset the Proxy.
                serverProxy.rnp = null;
                serverProxy.aSession = aSession;
                tempServer = -1;
                break;
            }
            // Remembers the last entry whose name starts with TEMPORARY_, in any case. It is tried
            // only if no entry matched by name.
            if (serverProxy.serverName.toUpperCase().startsWith("TEMPORARY_"))
            {
                tempServer = i;
            }
        }

        //No, There where no servers in the list that matched yet.
        //Before creating an new one, Let's check if one of the 
        //temp servers is the same server we are looking for as a last check.
        if (i == ServerProxy.serverList.size() && tempServer > -1)
        {
           serverProxy = (ServerProxy) ServerProxy.serverList.elementAt(tempServer);
            try
            {
                String realServerName = serverProxy.getFileServerName();
                if (realServerName.equalsIgnoreCase(serverName))
                {
                    // Yes, The Temporary server is the desired server.
                    System.out.println("ServerProxy.open Same Server: " + serverProxy.serverName + "  " + serverName);
                    // The temporary name is kept as the alias, so later opens under either name
                    // find this entry. Setting i to tempServer stops a duplicate proxy from being
                    // created.
                    serverProxy.serverNameAlias = serverProxy.serverName;
                    serverProxy.serverName = realServerName;
                    i = tempServer;

                    serverAvail = serverProxy.pingInstprox();
                    if (serverAvail)
                        return serverProxy;
                    serverProxy.rnp = null;
                    serverProxy.aSession = aSession;
                }
            }
            catch (InstallException e)
            {
                 System.out.println("ServerProxy.open: " + e);
            }

        }

        // Yes. A Temporary server's Replacement is not here either. 
        if (i >= ServerProxy.serverList.size())
        {
           serverProxy = new ServerProxy(serverName, aSession);
           ServerProxy.serverList.addElement(serverProxy);
			// Cleanup is registered with the Driver only once, using the first proxy ever created.
			// cleanupSet is static, so later proxies never register.
			if(!ServerProxy.cleanupSet)
			{
				Driver.getInstance().setCleanUp(serverProxy);
				ServerProxy.cleanupSet = true;
			}
			
           serverProxy.useCount++;
           System.out.println("ServerProxy.open Server: " + serverProxy.serverName + "  Count: " + serverProxy.useCount);
        }
       
        if (serverProxy.remoteProxySetupWithWait())
        {
            serverProxy.setBootDir();
            return serverProxy;
        }

        if(serverProxy.useCount > 0)
            serverProxy.useCount--;

        if(serverProxy.useCount == 0)
            ServerProxy.serverList.removeElement(serverProxy);

        return null;
    }


	private boolean loadSSLservNLM()
	{
		try
		{
		   	// The NLM is unloaded first so that loadRemoteNLM starts a fresh copy. Any exception,
		   	// including one from the unload, gives false.
		   	unloadNLM("sslserv");
			if (!rnp.loadRemoteNLM("sslserv"))
			{
				System.out.println("ServerProxy.loadSSLservNLM:Could not load sslserv NLM.");
				return(false);
			}
		}
		catch (Exception e)
		{
			System.out.println("ServerProxy.loadSSLservNLM:exception while loading sslserv NLM.");
			e.printStackTrace();
			return(false);
		}
		return(true);
	}


   private Vector parseHostNames(String s)
   {
        return parseHostNames(s, false);
   }

   private Vector parseHostNames(String s, boolean d)
   {
      StringTokenizer st = null;
      Vector v = null;

      if (s == null) return null;
      // With d false, only newlines split the names, so entries may contain spaces. With d true,
      // the default whitespace delimiters apply. Input with no tokens returns null, not an empty
      // Vector.
      if (!d)
      {
	     st = new StringTokenizer(s, "\n");
      } else {
	     st = new StringTokenizer(s);
      }

      try
      {
         while (st.hasMoreTokens())
         {
            if (v == null)
            {
				v = new Vector();
			}
            v.addElement(st.nextToken());
         }
         return(v);
      }
      catch (NoSuchElementException e)
      {
           System.out.println(e);
           v = null;
      }
      return(v);
   }

   
   //check the time synchronization status of the server
   public boolean isTimeSynchronized() throws InstallException
   {
       RemoteResponse response = null;

       if (rnp == null)
       {
          if (!remoteProxySetupWithWait())
          {
             throw new InstallException("Unable to check timesync status.");
          }
       }
     
      //send it to the remote server
       response = sendProxyCommandWithWait(82, null, 0);
       System.out.println("convertContainerFiles providerCode= " + response.providerCode);
       // Only a zero provider code counts as synchronized.
       if (response.providerCode == 0)
       {
          return true;
       }
       else
       {
          return false;
       }
   }
   
	//ask the server whether it runs SFT III
	public int isSFT3() throws InstallException
	{
		RemoteResponse response = null;

		if (rnp == null)
       {
          if (!remoteProxySetupWithWait())
          {
             throw new InstallException("isSFT3: Error issuing remote proxy (sendProxyCommand): 0");
          }
       }

		response = sendProxyCommandWithWait(2, null, 0);
		System.out.println("isSFT3 providerCode= " + response.providerCode);
		return response.providerCode;
	}

   // checks whether the major version of the boot loader is 8
   public boolean isNWBootLoader()
   {
	   try
	   {
		   NLMVersion nlmVer;
		   nlmVer = getServerBootLoaderVersion();
  	     	// Any failure to read the boot loader version gives false, as does any major version
  	     	// other than 8.
  	     	if(nlmVer.major == 8)
		   {
			   return true;
		   }
	   }
	   catch (Exception e)
	   {
		   System.out.println("No boot loader version returned.");
	   }
	   return false;
   }


   public int hadDSMasterRootRep() throws InstallException
   {
      RemoteResponse response = null;

      if (rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      response = sendProxyCommandWithWait(17, null, 0);
      System.out.println("hadDSMasterRootRep providerCode= "+response.providerCode);

      return response.providerCode;
   }


   public int isFrameBound(String serverIP, int port) throws InstallException
   {
      byte[] b;
      RemoteResponse response = null;
      NISByteArrayOutputStream outByteStream;

      try {
         outByteStream = new NISByteArrayOutputStream(characterEncoding);
         // A null address is sent as an empty string so the int that follows stays at a fixed
         // place in the payload.
         if(serverIP == null)
            outByteStream.putString("");
         else
            outByteStream.putString(serverIP);
         outByteStream.putInt(port);
         b = outByteStream.toByteArray();
      }
      catch (UnsupportedEncodingException e)
      {
         e.printStackTrace();
         throw new InstallException("Error output encoding: "+e);
      }
      catch (ArrayIndexOutOfBoundsException e2)
      {
         e2.printStackTrace();
         throw new InstallException("Error out of bounds: "+e2);
      }
      if(rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      // NWI must be copied and loaded before command 25 is sent.
      if(!copy_nwi_file())
         throw new InstallException("Error copying/loading NWI.NLM file:");

      response = sendProxyCommandWithWait(25, b, 0);
      System.out.println("isFrameBound "+serverIP+" providerCode= "+response.providerCode);

      return response.providerCode;
   }


   private boolean isEmpty(String s)
   {
      if(s == null)
         return true;

      // A string of only whitespace counts as empty.
      if(s.trim().equals(""))
         return true;

      return false;
   }

}
