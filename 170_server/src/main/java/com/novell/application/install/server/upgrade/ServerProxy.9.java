package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.Util;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Vector;

public
class ServerProxy
{
   String serverName;

   /**
    * Every string in the command payloads is encoded with this. An encoding the JVM does not
    * support surfaces as InstallException from each command.
    */
   String characterEncoding = defaultCharacterEncoding;

   public int setInternalNetNumber( String input )
      throws InstallException
   {
      System.out.println("start setInternalNetNumber");
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	// A null net number is sent as an empty string, so the payload always holds exactly one string
	// field.
	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( input ); //input Internal Net Number not NULL
	}
         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      // The remote proxy is set up lazily: setup runs only while rnp is null, and a failed setup
      // aborts before anything is sent. The same guard comes before every command in this class.
      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      // The number selects the remote operation. The field order and types written above must
      // match what the server expects for that number.
      RemoteResponse response = sendProxyCommandWithWait( 54, paramBytes, 0 );

      System.out.println("setInternalNetNumber providerCode= " + response.providerCode);

      // The provider code is returned unchanged. This method treats no value as failure, so
      // callers must interpret it.
      return( response.providerCode );
   }

   public int setProtocolStatus(	String input,
					String nlmPath,
					int enableFlag
				       	)
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	// Field order is protocol, NLM file name, then the flag. The protocol is written with
	// putPathString and the file name with putString. Null strings become empty ones so the layout
	// never changes.
	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putPathString( input ); //input protocol not NULL
	}

	if (nlmPath == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( nlmPath ); //filename not NULL
	}

         // enableFlag is sent as given, with no range check.
         byteOut.putInt( (int)enableFlag );
         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 31, paramBytes, 0 );

      System.out.println("setProtocolStatus providerCode= " + response.providerCode);

      return( response.providerCode );
   }


   public int setSetableParameterValue( String input,
                                         int value
                                        )
      throws InstallException
   {
	System.out.println("setSetableParameterValue (int) Param:" + input + " Value:" + value );

      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( input ); //input parameter not NULL
	}

         byteOut.putInt( (int)value );

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 81, paramBytes, 0 );

      System.out.println("setSetableParameterValue (int) providerCode= " + response.providerCode);

      return( response.providerCode );
   }


    public int setSetableParameterValue(String cmd, String value)   throws InstallException
    {


      System.out.println("setSetableParameterValue Param:" + cmd + " Value:" + value );

      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	// Either argument may be null. Each is then sent as an empty string, so both fields are always
	// present.
	if (cmd == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( cmd ); //cmd parameter not NULL
	}

	if (value == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( value ); //value  parameter not NULL
	}

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 61, paramBytes, 0 );

      System.out.println("setSetableParameterValue providerCode= " + response.providerCode);

      return( response.providerCode );

   }

    public int setSetableParameterValue(String cmd, boolean b) throws InstallException
    {
        // Booleans go through the int overload, so they are sent with command 81 as 1 or 0, not as
        // a string with command 61.
        if(b)
            return setSetableParameterValue(cmd, 1);
        else
            return setSetableParameterValue(cmd, 0);
    }



   public int setWebSearchFile( String ansFileName,
					boolean proxyFlag
				     )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	// Unlike the setters, a missing file name aborts. This InstallException is not one of the
	// caught types below, so it reaches the caller directly.
	if (ansFileName == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putPathString( ansFileName ); //input file name not NULL

         // The boolean goes over the wire as the int 1 or 0.
         if ( proxyFlag )
         {
            byteOut.putInt( (int)0x001 );
         }
         else
         {
            byteOut.putInt( (int)0x0 );
         }

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 85, paramBytes, 0 );

      return( response.providerCode );
   }



   public static
   class NameSpace
   {
      public static final int DOS = 0;

      public static final int MAC = 1;

      public static final int NFS = 2;

      public static final int FTAM = 3;

      public static final int LONG = 4;

      public static final int NT = 5;
   }


   
   public boolean sslHealthCheck()
   {
      try
      {
         // Healthy only when copyToCPData returns 0 and the CPData value for this server is "1",
         // ignoring case. Any exception counts as unhealthy.
         if( copyToCPData( "health", "check", true ) == 0 )
         {
            String data = CpData.getData( serverName );
            if (( data != null ) &&
               ( data.equalsIgnoreCase( "1" ) ))
            {
               return( true );
            }
         }
      }
      catch( Exception e )
      {
         //ignore
      }

      return false;
   }

   private String sslDestIPAddress = null;

   /**
    * Passed to the PassPass constructor together with sslDestIPAddress.
    */
   private int LISTEN_SOCKET = 1192;

   private boolean sslInitialized = false;

   /////////////////////////////
   //This method initializes our SSL framework:
   //  it looks up the server's IP address, copies the
   //  sslserv NLM to the server and loads it
   private boolean sslInitialize()
   {
      // Cleared first so that any early return below leaves the flag false. It becomes true only
      // after the lookup, copy and load all succeed.
      sslInitialized = false;

      System.out.println( "ServerProxy.sslInitialize:entering method, getting IP address of server: " + serverName );

      try
      {
         Vector v1 = new Vector();
         Vector v2 = new Vector();

         if( getIPAddresses( v1, v2 ) != 0 )
         {
            System.out.println( "ServerProxy.sslInitialize:could not get IP address." );

            return( false );
         }
         // Only the first entry of v1 is used. An empty vector makes firstElement throw, and the
         // catch below turns that into a false return.
         String s = (String)v1.firstElement();
         v1 = v2 = null;

         if( ( s == null ) || ( s.equals( "" ) ) )
         {
            System.out.println( "ServerProxy.sslInitialize:IP address was empty or null." );

            return( false );
         }
         sslDestIPAddress = s;
         System.out.println( "ServerProxy.sslInitialize:IP address is: " + sslDestIPAddress );
         s = null;
      }
      catch( Exception e )
      {
         System.out.println( "ServerProxy.sslInitialize:exception while getting IP address." );

         e.printStackTrace();

         return( false );
      }

      String sslservPath = null;

      try
      {
         // A null or empty result is rejected below just like an exception.
         sslservPath = searchForFile( "sslserv.nlm", "install", "c:\\nwinst.tmp", true );
         System.out.println( "ServerProxy.sslInitialize:path for sslserv.nlm is: " + sslservPath );
      }
      catch( Exception e )
      {
         System.out.println( "ServerProxy.sslInitialize:Exception while finding sslserv NLM." );

         e.printStackTrace();

         return( false );
      }
      if( ( sslservPath == null ) ||
          ( sslservPath.equals( "" ) ) )
      {
         System.out.println( "ServerProxy.sslInitialize:Could not find sslserv NLM." );

         return( false );
      }

      String sslservTargetPath = "netware://Servers/" + serverName + "/FileSystem/sys/system";

      CopyEngine copyHandle = new CopyEngine();

      try
      {
         if( copyHandle.copy( "sslserv.nlm", sslservPath, sslservTargetPath ) != 0 )
         {
            System.out.println( "ServerProxy.sslInitialize:Error copying sslserv NLM." );

            return( false );
         }
      }
      catch( Exception e )
      {
         System.out.println( "ServerProxy.sslInitialize:exception while copying sslserv NLM. " );

         e.printStackTrace();

         return( false );
      }

      System.out.println( "ServerProxy.sslInitialize:copied sslserv.nlm to sys:system." );

      if( !loadSSLservNLM() )
      {
         System.out.println( "ServerProxy.sslInitialize:Could not load sslserv NLM." );

         return( false );
      }

      sslInitialized = true;

      System.out.println( "ServerProxy.sslInitialize:ssl initialized Ok." );

      return( true );
   }

   //Pass in a string command to be sent thru SSL
   private boolean sslSend( String label, String command )
   {
      System.out.println( "ServerProxy.sslSend:entering method." );

      // Stays false unless the remote send returns true. Every failure, reflection errors
      // included, is logged and returns false.
      boolean ret = false;

      try
      {
         // Loaded by name through reflection. A missing class, constructor or method ends up in
         // the Throwable catch, and the send reports false.
         Class passClass = Class.forName( "com.novell.application.install.server.sslserv.PassPass" );
         Object[] initArgs =
            {
               sslDestIPAddress,
               new Integer( LISTEN_SOCKET )
            };

         // sslDestIPAddress is set only by sslInitialize. Until then it is null and is passed on
         // as null.
         System.out.println( "ServerProxy.sslSend:IP address: " + sslDestIPAddress );
         System.out.println( "ServerProxy.sslSend:Listen socket: " + LISTEN_SOCKET );

         // The constructor is looked up with Integer.class, not int.class, so PassPass must
         // declare a (String, Integer) constructor. The port is boxed in initArgs to match.
         Constructor sslConst = passClass.getDeclaredConstructor(
            new Class[] { String.class, Integer.class }
            );
         Object secureObject = sslConst.newInstance( initArgs );
         Method sendCommand = null;
         // The UTF-8 variant is used when the UTF-8 CPData calls are available. Both variants take
         // the same (label, command) pair.
         if( cpdataUTF8CallsAvailable() )
         {
            sendCommand = secureObject.getClass().getDeclaredMethod(
               "sendUTF8",
               new Class[] { String.class, String.class }
               );
         }
         else
         {
            sendCommand = secureObject.getClass().getDeclaredMethod(
               "send",
               new Class[] { String.class, String.class }
               );
         }
         Object[] sendArgs =
         {
            label,
            command
         };
         Object retVal = sendCommand.invoke( secureObject, sendArgs );
         // A null or non-Boolean result throws here, and the catch below turns that into false.
         Boolean bret = (Boolean)retVal;

         if( bret.booleanValue() )
         {
            ret = true;
            System.out.println( "ServerProxy.sslSend:send worked." );
         }
         else
         {
            System.out.println( "ServerProxy.sslSend:SSL send command failed." );
         }
      }
      catch( Throwable e )
      {
         System.out.println( "ServerProxy.sslSend:Could not invoke method in SSL class." );

         e.printStackTrace();

         ret = false;
      }

      return( ret );
   }

   public int startUpgrade(  String fileToExecute,
				  String dsPageFile,
				  String dirToExecuteFrom
				)
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	// All three arguments are required, and a null one throws before anything is sent.
	// fileToExecute is written as a path string, the other two as plain strings.
	if (fileToExecute == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putPathString( fileToExecute ); //fileToExecute not NULL

	if (dsPageFile == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putString( dsPageFile ); //dsPageFile not NULL

	if (dirToExecuteFrom == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putString( dirToExecuteFrom ); //dirToExecuteFrom not NULL

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 18, paramBytes, 0 );

      System.out.println("startUpgrade providerCode= " + response.providerCode);

      return( response.providerCode );
   }

   /**
    * Copies prodsync.nlm, loads it on the server and blocks until it is no longer loaded, which is
    * taken as the end of the sync. Throws InstallException if the copy, the load or the wait
    * fails.
    */
   public void syncProductDatFile()
      throws InstallException
   {
      // execute prodsync.nlm remotely to get the
      // product.dat synched and current
      if( !copy_prodsync_file() )
      {
         throw( new InstallException( "Error copying/loading prodsync files:" ) );
      }

      // Unloads any running copy first so the load below starts a fresh run. Its provider code is
      // ignored because the nlmIsLoaded check below decides.
      unloadNLM( "prodsync.nlm" );

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      //check to see if we can now find and load prodsync.nlm
      if( nlmIsLoaded( "prodsync.nlm" ) )
      {
         throw( new InstallException( "Error prodsync.nlm is still loaded" ) );
      }
      int returnVal = loadNLM( "prodsync.nlm" );
      // One retry after a short delay. A second non-zero code from loadNLM counts as failure.
      if( returnVal != 0 )
      {
         Util.delay( 100 );
         returnVal = loadNLM( "prodsync.nlm" );
         if( returnVal != 0 )
         {
            throw( new InstallException( "Error prodsync.nlm failed to load" ) );
         }
      }
      int loopTimeout = 0;
      // Polls once a second while prodsync.nlm stays loaded. The counter test comes first, so the
      // wait gives up only after 301 delays, about five minutes, and then throws InstallException.
      while( nlmIsLoaded( "prodsync.nlm" ) )
      {
         if( loopTimeout > 300 )
         {
            throw( new InstallException( "Error prodsync.nlm failed to finish and unload" ) );
         }
         Util.delay( 1000 );
         loopTimeout++;
      } //end while loop and then continue on
   }

   public String toString()
   {
      return serverName;
   }

   private RemoteNLMProxy rnp;

   public int unBindIP( String input )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( input ); //input protocol not NULL
	}
         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      //copy nwi.nlm to the remote server
      if( !copy_nwi_file() )
      {
         throw( new InstallException( "Error copying/loading NWI.NLM file:" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 24, paramBytes, 0 );

      System.out.println("unBindIP "+input + " providerCode= " + response.providerCode);

      return( response.providerCode );
   }

   public int unBindIPX( String input )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( input ); //input protocol not NULL
	}
         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      //copy nwi.nlm to the remote server
      if( !copy_nwi_file() )
      {
         throw( new InstallException( "Error copying/loading NWI.NLM file:" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 57, paramBytes, 0 );

      System.out.println("unBindIPX "+input + " providerCode= " + response.providerCode);

      return( response.providerCode );
   }

   public int unloadNLM( String input )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	// A null name throws instead of being sent as empty, so an unload always names an NLM.
	if (input == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putPathString( input ); //input nlm not NULL

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 14, paramBytes, 0 );

      System.out.println("ServerProxy: unloadNLM "+input +" providerCode= " + response.providerCode);

      return( response.providerCode );
   }

   public boolean volumeIsMounted( String volumeName )
      throws InstallException
   {
      System.out.println("start listVolumes. volumeName=" + volumeName);

      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

         byteOut.putString( volumeName );

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 78, paramBytes, 0 );

      System.out.println("volumeIsMounted " + volumeName + " providerCode= " + response.providerCode);

      //a non-zero provider code means the volume is mounted
      if( response.providerCode == 0 )
      {
         return( false );
      }
      return( true );
   }

   public boolean volumeIsReadonly( String volumeName )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

         byteOut.putString( volumeName );

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "volumeIsReadonly: Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 79, paramBytes, 0 );

      System.out.println("volumeIsReadonly " + volumeName + " providerCode= " + response.providerCode);

      //a non-zero provider code means the volume is read-only
      if( response.providerCode == 0 )
      {
         return( false );
      }
      return( true );
   }

   /*==================================================
   Holds the version numbers of an NLM.
   ===================================================*/
   public
   class NLMVersion
   {
      /**
       * NLMVersion is an inner class, not a static one, so an instance needs an enclosing
       * ServerProxy. The same holds for DhcpResults and CPUID.
       */
      public int major;

      public int minor;

      public int rev;

   }

   /*==================================================
   Holds the network settings obtained through DHCP.
   ===================================================*/
   public
   class DhcpResults
   {
      //IP address
      public String ipAddress;

      //Subnetmask
      public String netMask;

      //Gateway IP
      public String router;

      //DNS domain
      public String domain;

      //DNS first name server address string
      public String dnsAddress1;

      //DNS second name server address string
      public String dnsAddress2;

      //DNS third name server address string
      public String dnsAddress3;

      //DA first address string
      public String daAddress1;

      //DA second address string
      public String daAddress2;

      //DA third address string
      public String daAddress3;

      //Scope List
      public String scopeList;
   }

   /*==================================================
   Holds the processor identification values of a server.
   ===================================================*/
   public
   class CPUID
   {
      //processor family
      public int family;

      //actual model number
      public int model;

      //actual stepping number
      public int stepping;

      //cache information bytes
      public byte cacheInfo[] = new byte[16];

      //32 bit mask of feature flags
      public int featureFlags;
   }
}
