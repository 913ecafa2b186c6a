package com.novell.application.install.server.upgrade;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

public class ServerProxy
{
  static Vector serverList;
  String serverName;
  String characterEncoding = defaultCharacterEncoding;
  ToolKit tk;

  /**
   * This default is returned by getBootDir(); nothing shown here changes it.
   */
  String bootDir = new String("C:\\NWSERVER");

  private RemoteNLMProxy rnp;
  /**
   * Fields are filled in from a getCPUID() reply; no other code shown here sets them.
   */
  public class CPUID
  {
    public int family;
    public int model;
    public int stepping;
    public int featureFlags;
    public byte cacheInfo[] = new byte[16];
  }

  public void disconnect()
  {
    rnp.disconnect();
    rnp = null;
  }

  public static void disconnectAll()
  {
    // Every listed proxy must still hold a connection, because disconnect() dereferences rnp and
    // then clears it. serverList must be non-null before this is called.
    if (serverList.size() > 0)
    {
      for (int i = 0 ; i < serverList.size() ; i++)
      {
      ((ServerProxy)serverList.elementAt(i)).disconnect();
      }

    }
  }

  void displayErrorMessage(String dataMessageKey,String titleMessageKey)
  {
    // Nothing is shown during a silent install, so the error is then dropped without a trace.
    if (! tk.isSilentInstall()) {

      String dataMessage = getMessage(dataMessageKey);
      String titleMessage = getMessage(titleMessageKey);

      JFrame currentFrame = tk.getPanelManager().getCurrentFrame();

      MessageBox infoDialog = new MessageBox(currentFrame,
         dataMessage,titleMessage, 3, 3);
      }
  }

  public void do_cleanup()
  {

System.out.println("ServerProxy.closeAll  CancelFlag " + tk.getCancelFlag());

    // Connections are closed only when the install was cancelled; otherwise they stay open.
    if(tk.getCancelFlag())
       closeAll();
  }

  public void downServerOnLogout() throws InstallException
  {
    // Every remote call connects on demand when rnp is null. A failed setup is reported with code
    // 0, not a provider code.
    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(9,null,0);

System.out.println("downServerOnLogout providerCode= "+ RemoteResponseObj.providerCode );

      // Any nonzero provider code is treated as failure; there is no retry.
      if(RemoteResponseObj.providerCode !=  0)
        {
        throw new InstallException("Error provider command failed: "+RemoteResponseObj.providerCode);
        }

  }

  public Vector [] driverCheck() throws InstallException
  {
    return driverCheck(true);
  }

  public Vector [] driverCheck(boolean fullScan) throws InstallException
  {
    String At = "" ; //NOI18N
    // A full scan adds the /sm switch; driverCheck() with no arguments always asks for it.
    if(fullScan==true)
      At = " /sm"; //NOI18N

    String unloadModuleString = new String ("sys:/nis_tmp/hdetect.nlm /mmc"+At+" /ca" + " "+"/r=sys:/nis_tmp/drvchk.txt"); //NOI18N

    if(!copy_hdetect_files())
        {
        throw new InstallException("Error copying/loading HDetect files:");
        }

    // Both modules are unloaded first, and the check below refuses to continue if hdetect.nlm is
    // still resident. The wait loop after loading relies on hdetect.nlm unloading itself, so a
    // copy left over from an earlier run would make that loop time out.
    unloadNLM("hdetect.nlm"); //NOI18N
    unloadNLM("nwi.nlm"); //NOI18N

    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    if(nlmIsLoaded("hdetect.nlm")) //NOI18N
        {
          throw new InstallException("Error HDetect.nlm is still loaded");
        }

    // A failed load is retried exactly once after Util.delay(100). A second failure aborts the
    // scan.
    if(loadNLM(unloadModuleString)!=0)
        {
// try one more time
          Util.delay(100);
          if(loadNLM(unloadModuleString)!=0)
            throw new InstallException("Error HDetect.nlm failed to load");
        }

    // wait until hdetect unloads itself, giving up after about 300 seconds
    int sleepcount1=0;
    while(nlmIsLoaded("hdetect.nlm")) //NOI18N
        {
        // The check comes before each one-second delay, so the throw happens on the 302nd pass,
        // after 301 delays.
        if(sleepcount1 > 300)
          throw new InstallException("Error HDetect.nlm failed to finish driver matching and unload");

        Util.delay(1000);
        sleepcount1++;
        }

    // Index 0 holds status 49 (missing), 1 holds 50 (multiple match) and 2 holds 51 (no match),
    // matching the log labels below. Callers depend on this order.
    Vector [] v = new Vector[3];

    v[0] = getDriverStatus("sys:/nis_tmp/response.sav", 49); //NOI18N

      if(!v[0].isEmpty())
      {
        Enumeration enum2 = v[0].elements();
        System.out.println("driverCheck - Missing Drivers "+v[0].size()); //NOI18N
        while(enum2.hasMoreElements())
        {
         System.out.println("\t" + enum2.nextElement()); //NOI18N
        }
      }
      else
       System.out.println("driverCheck -  No missing drivers"); //NOI18N


    v[1] = getDriverStatus("sys:/nis_tmp/response.sav", 50); //NOI18N

      if(!v[1].isEmpty())
      {
        Enumeration enum2 = v[1].elements();
        System.out.println("driverCheck - Multiple Match Drivers "+v[1].size()); //NOI18N
        while(enum2.hasMoreElements())
        {
         System.out.println("\t" + enum2.nextElement()); //NOI18N
        }
      }
      else
       System.out.println("driverCheck -  No multiple match drivers"); //NOI18N


    v[2] = getDriverStatus("sys:/nis_tmp/response.sav", 51); //NOI18N

      if(!v[2].isEmpty())
      {
        Enumeration enum2 = v[2].elements();
        System.out.println("driverCheck - No Match Drivers "+v[2].size()); //NOI18N
        while(enum2.hasMoreElements())
        {
         System.out.println("\t" + enum2.nextElement()); //NOI18N
        }
      }
      else
       System.out.println("driverCheck -  No No Match drivers"); //NOI18N

    return v;
  }


  /**
   * Names compare without regard to case. A null serverName on either side makes the result false,
   * even when an instance is compared with itself.
   */
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ServerProxy))
      return false;
    ServerProxy sp = (ServerProxy) obj;
    if (sp.serverName == null || serverName == null)
      return false;
    return sp.serverName.equalsIgnoreCase(serverName);
  }



  public Vector getAllHostNames() throws InstallException
  {

   String dataInput = getHostNameFile();

   // A null from the host-name file passes through as null rather than as an empty Vector.
   if (dataInput == null)
     return null;

   return parseHostNames(dataInput);
  }

  public String getBind(String preferredName,String nodeName,String commSvc,int nodeType) throws InstallException
  {
    byte [] reply;
    NISByteArrayInputStream nitem;

    try
    {
    NISByteArrayOutputStream ndata = new NISByteArrayOutputStream(characterEncoding);

    // Fields are written in a fixed order: preferred name, node name, communication service, then
    // node type. Null strings are sent as empty strings so the field count never changes. Only the
    // preferred name goes through putPathString.
    if(preferredName==null)
       ndata.putString("");
    else
       ndata.putPathString(preferredName);


    if(nodeName==null)
       ndata.putString("");
    else
       ndata.putString(nodeName);

    if(commSvc==null)
       ndata.putString("");
    else
       ndata.putString(commSvc);

    ndata.putInt(nodeType);

    reply = ndata.toByteArray();

    }
    catch (java.io.UnsupportedEncodingException uee)
        {
        uee.printStackTrace();
        throw new InstallException("Error output encoding: "+uee);
        }

    catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
        {
        aioobe.printStackTrace();
        throw new InstallException("Error out of bounds: "+aioobe);
        }


    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(30,reply,256);

System.out.println("getBind providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

      String retString = nitem.getString();
      return retString;

      }
      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }
    }

    throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);
  }

  public String getBootDir()
  {
    return bootDir;
  }

  public CPUID getCPUID() throws InstallException
  {
    NISByteArrayInputStream nitem;

    CPUID cpuid = new CPUID();

    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(52,null, 16);

System.out.println("getCPUID providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

      cpuid.family = nitem.getInt();
      cpuid.model = nitem.getInt();
      cpuid.stepping = nitem.getInt();
      cpuid.featureFlags = nitem.getInt();
      }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }

System.out.println("getCPUID family:"+cpuid.family+" model:"+cpuid.model+" stepping:"+cpuid.stepping+" featureFlags:"+cpuid.featureFlags);

    return cpuid;
    }

    throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);

  }

  private String getCurrentWorkingDirectory()
  {
    NINativeRoutines snr = new NINativeRoutines();
    return snr.getCurrentDirectory();
  }

  public int getDOSCodePage() throws InstallException
  {

    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(16,null,0);

System.out.println("getDOSCodePage codepage= "+ RemoteResponseObj.providerCode );

    // For this command the provider code is the code page itself, so no status check is possible.
    return RemoteResponseObj.providerCode;

  }

  public int [] getDetsInfo() throws InstallException
  {
    NISByteArrayInputStream nitem;

    // The caller always gets two ints, in the order the server sends them.
    int [] Data = new int[2];

    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(15,null, 3*4);

System.out.println("getDetsInfo providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

      Data[0]  = nitem.getInt();
      Data[1]  = nitem.getInt();

      }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }

    return Data;
    }

    throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);

  }

  /**
   * Only the three status codes 49, 50 and 51 are accepted; any other value throws before anything
   * is sent. A null responseFile also throws, so an empty Vector here always means the server
   * reported no entries.
   */
  public Vector getDriverStatus(String responseFile, int whatDriverStatus) throws InstallException
  {
    NISByteArrayInputStream nitem;
    Vector V = new Vector();

    if(whatDriverStatus != 49)
    {
     if(whatDriverStatus != 50)
      {
       if(whatDriverStatus != 51)
        {
         throw new InstallException("Error illegal command");
        }
      }
    }

    byte [] reply;

    try
    {
    NISByteArrayOutputStream ndata = new NISByteArrayOutputStream(characterEncoding);

    if(responseFile==null)
       throw new InstallException("Error input parameter missing");
    else
       ndata.putPathString(responseFile);

    reply = ndata.toByteArray();
    }
    catch (java.io.UnsupportedEncodingException uee)
    {
        uee.printStackTrace();
        throw new InstallException("Error output encoding: "+uee);
    }
    catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
    {
        aioobe.printStackTrace();
        throw new InstallException("Error out of bounds: "+aioobe);
    }

    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }



    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(whatDriverStatus,reply, 8*128);

System.out.println("getDriverStatus providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

      // read strings until the end of the response buffer is hit
      for(;;)
        V.addElement(nitem.getString());

      }

      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          }


    }
    else
      if(RemoteResponseObj.providerCode !=  0)
        {
        // A null response with providerCode 0 falls through and returns an empty Vector rather
        // than failing.
        throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);
        }

    return V;

  }


  public String getFileServerName() throws InstallException
  {

    NISByteArrayInputStream nitem;
    String retString = null;

    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(26,null, 8*32);


System.out.println("getFileServerName providerCode= "+ RemoteResponseObj.providerCode );



    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

        retString = nitem.getString();
        return retString;
      }

      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }


    }

    throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);

  }


  public String getHostName() throws InstallException
  {
    return getHostNameFile();
  }


  public String getHostName(String ipAddress) throws InstallException
  {
    String hostName = null;

    Vector serverVector = getAllHostNames();

    if (serverVector != null)
    {
      for (int i = 0;i < serverVector.size();i++)
      {
       Vector serverInfo = parseHostNames((String)serverVector.elementAt(i),true);

        // The first entry that yields a match ends the search. Entries that fail to parse are
        // skipped.
        if((serverInfo == null) || (serverInfo != null && (hostName = compareHostNames(ipAddress,serverInfo)) == null))
        {
        }
        else
        {
          break;
        }
      }
    }

    return hostName;
  }

  private String getHostNameFile() throws InstallException
  {

    NISByteArrayInputStream nitem;

    String retString = null;

    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }


    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(38,null,8*32);


System.out.println("getHostName providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

        retString = nitem.getString();

      }

      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }


    }
    else
      if(RemoteResponseObj.providerCode !=  0)
        {
        throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);
        }



    // Returns null when the server sends no data but reports success.
    return retString;
   }

  public int getIPAddress(String ipxAddress, String [] ipAddressNumber, String [] ipAddressMask) throws InstallException
  {

    NISByteArrayInputStream nitem;
    byte [] data;

    try
    {
    NISByteArrayOutputStream ndata = new NISByteArrayOutputStream(characterEncoding);

    if(ipxAddress==null)
       ndata.putString("");
    else
       ndata.putString(ipxAddress);

    data = ndata.toByteArray();

    }
    catch (java.io.UnsupportedEncodingException uee)
        {
        uee.printStackTrace();
        throw new InstallException("Error output encoding: "+uee);
        }

    catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
        {
        aioobe.printStackTrace();
        throw new InstallException("Error out of bounds: "+aioobe);
        }


    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    // NWI.NLM is copied and loaded before the query; command 92 is not sent without it.
    if(!copy_nwi_file())
        {
        throw new InstallException("Error copying/loading NWI.NLM file:");
        }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(92,data,128);

System.out.println("getIPAddress "+ipxAddress+" providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

        // Results go into element 0 of the caller's arrays, so each array needs at least one slot.
        // On a nonzero provider code they are left as they were.
        ipAddressNumber [0] = nitem.getString();
        ipAddressMask [0] = nitem.getString();

System.out.println("getIPAddress "+ipxAddress+"  ipx address = "+ipAddressNumber [0]+"  ipx mask = "+ipAddressMask [0] );

      }

      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }
      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }


    }
    // The provider code is returned rather than thrown, so failures must be checked by the caller.
    return RemoteResponseObj.providerCode;


  }

  public int getIPAddresses( Vector ipAddresses, Vector masks ) throws InstallException
  {

    NISByteArrayInputStream nitem;
    int firstByte;
    int secondByte;
    int thirdByte;
    int fourthByte;
    String netAddress;
    String netMask;

    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(34,null,8*32);

System.out.println("getIPAddresses providerCode= "+ RemoteResponseObj.providerCode );

    // The response is parsed whenever it is present, regardless of providerCode. The caller must
    // check the returned code before trusting the Vectors.
    if(null != RemoteResponseObj.response)
    {
      try
      {
        nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);
        // entries alternate: address, then mask
        int lineCounter = 0;

        // Four bytes make one dotted-quad string. Any trailing group shorter than four bytes is
        // ignored.
        while ( nitem.available() >= 4 )
        {
          firstByte = nitem.getByte() & 0xFF;
          secondByte = nitem.getByte() & 0xFF;
          thirdByte = nitem.getByte() & 0xFF;
          fourthByte = nitem.getByte() & 0xFF;

          // Even groups are addresses and odd groups are masks. The parity still flips when a
          // target Vector is null, so passing null for one list skips its entries without shifting
          // the other.
          if ( lineCounter == 0 )
          {
            if ( ipAddresses != null )
            {
               netAddress = new String ( firstByte + "." + secondByte + "." + thirdByte + "." + fourthByte );
               ipAddresses.addElement(netAddress);
System.out.println("getIPAddresses Address= "+(String)ipAddresses.lastElement());
            }
          }
          else if ( masks != null )
          {
            netMask = new String ( firstByte + "." + secondByte + "." + thirdByte + "." + fourthByte );
            masks.addElement(netMask);
System.out.println("getIPAddresses Mask= "+(String)masks.lastElement());
          }

          if ( lineCounter == 0 )
          {
             lineCounter = 1;
          }
          else
          {
             lineCounter = 0;
          }
        }
      }
      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
      {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
      }
    }
    return RemoteResponseObj.providerCode;
  }

  public int getIPXAddress(String ipAddress, int[] ipxAddressNumber, int [] ipxAddressMask) throws InstallException
  {

    NISByteArrayInputStream nitem;
    byte [] data;


    try
    {
    NISByteArrayOutputStream ndata = new NISByteArrayOutputStream(characterEncoding);

    if(ipAddress==null)
       ndata.putString("");
    else
       ndata.putString(ipAddress);

    data = ndata.toByteArray();

    }
    catch (java.io.UnsupportedEncodingException uee)
        {
        uee.printStackTrace();
        throw new InstallException("Error output encoding: "+uee);
        }

    catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
        {
        aioobe.printStackTrace();
        throw new InstallException("Error out of bounds: "+aioobe);
        }


    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    if(!copy_nwi_file())
        {
        throw new InstallException("Error copying/loading NWI.NLM file:");
        }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(59,data,12);

System.out.println("getIPXAddress "+ipAddress+" providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

        // Element 0 of each caller array receives one int; both arrays need length of at least 1.
        ipxAddressNumber [0] = nitem.getInt();
        ipxAddressMask [0] = nitem.getInt();

System.out.println("getIPXAddress "+ipAddress+" origin code = "+ipxAddressNumber [0]+" ipx address = "+ipxAddressMask [0] );

      }
      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }


    }
    return RemoteResponseObj.providerCode;


  }

  /**
   * This resolves through getHostName, so it returns a host name for the given address, or null
   * when none matches.
   */
  public String getIpAddress(String node) throws InstallException
  {
    return getHostName(node);
  }


}
