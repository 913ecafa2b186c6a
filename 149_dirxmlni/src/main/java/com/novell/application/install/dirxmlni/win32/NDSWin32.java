package com.novell.application.install.dirxmlni.win32;

import com.novell.application.install.Driver;
import com.novell.application.install.dirxmlni.NDSInterface;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPingInfo;
import novell.jclient.JCReferral;
import novell.jclient.JClient;

/**
 * The <CODE>NDSWin32</CODE> class extends the <CODE>NDSInterface</CODE>
 * to perform all things necessary on a Win32 system to make eDirectory
 * work when extending the eDirectory schema.
 */
public class NDSWin32
	implements NDSInterface
{
	/** FUSION_NDS_SERVICE_STR */
    public static final String FUSION_NDS_SERVICE_STR =	"NDS Server0";

	/** DHOST_STR */
	public static final String DHOST_STR =		"Dhost.exe";

	/** SERVICE_WIN32REG_KEY */
	public static final String SERVICE_WIN32REG_KEY = "SYSTEM\\CurrentControlSet\\Services";

	/** key to image path */
	private static final String IMAGE_PATH_KEY_STR = "ImagePath";

    private static final int NDS_DOVE_BUILD_VERSION = 1011020;

	private transient InstallLog  log_ = null;

    private InstallLocale        locale = null;
    private PropertiesMsgFile    mf = null;

	private String  _treeName = null;
	private String  _password = null;
	private String  _schemaFile = null;
	private String  _adminName = null;
	private String  _serverName = null;

    // Represents weather JClient has been initialized, or not
	private static boolean jclient_initialized = false;

    /**
	 * Initialize JClient
	 */
	public static void initializeJClient()
	{
		 if(!jclient_initialized)
		 {
			JClient.initialize();
		 }

		 jclient_initialized = true;
	}

    public boolean isValidEDirectoryBuildVersion()
    {
        if ( getNDSInstalledVersionPingNDS() >= NDS_DOVE_BUILD_VERSION ) return true;
        return false;
    }

    /**
	 * Get the version of eDirectory currently installed on this system
	 */
	public int getLocalNDSInstalledVersion()
	{
        return getNDSInstalledVersionPingNDS();
	}

    /**
	 * Get the installation location of eDirectory
	 */
	public String getInstallLocation() {
		return getNDSInstalledLocation();
	}

	/**
	 * Get the installation location of eDirectory
	 */
	public static String getNDSInstalledLocation() {
	    return getNDSInstalledLocation(FUSION_NDS_SERVICE_STR);
	}

	/**
	 * Get the installation location of eDirectory
	 */
	public static String getNDSInstalledLocation(String serviceStr)
	{
		RegistryKey        ourKey = null;
		RegistryKey        globalKey = null;
		String             imagePath = "";

		new RegistryKeyFactory();

		try
		{
			// HKEY_LOCAL_MACHINE, opened with access mask 63
			globalKey = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
			ourKey = globalKey.lookup (SERVICE_WIN32REG_KEY + "\\" + serviceStr);
			imagePath = ourKey.getStringValue(IMAGE_PATH_KEY_STR);
			ourKey.close();
			globalKey.close();
		}
		catch(RegistryException regExc)
		{
			try
			{
				if (ourKey != null) ourKey.close();
			}
			catch (Exception e)
			{
			}
			try
			{
				if (globalKey != null) globalKey.close();
			}
			catch (Exception e)
			{
			}
			return null;
		}

		StringTokenizer st = null;
		int numTokens = 0;
		String imagePathNoParams = null;

		// Chop up the image path into everything but the
		// parameters.  It appears that the parameters directly
		// follow the exe name and a space.
		if (imagePath.startsWith("\"") && imagePath.indexOf('"', 1) > 0)
		{
			imagePathNoParams = imagePath.substring(0, imagePath.indexOf('"', 1) + 1);
		}
		else
		{
			st = new StringTokenizer(imagePath, " ");
			imagePathNoParams = st.nextToken();
		}

		st = new StringTokenizer(imagePathNoParams, "\\");
		numTokens = st.countTokens();

		// Reassemble the file path less the file name
		String finalPath = "";
		for (int x = 0; x < (numTokens - 1); x++)
		{
			finalPath += st.nextToken() + "\\";
		}

		// Chop off the trailing "\" and the opening quote, and
		// return the string
		finalPath = finalPath.substring(0, finalPath.length() - 1);
		return finalPath.startsWith("\"") ? finalPath.substring(1) : finalPath;
	}

	/**
	 * Get required info to extend the schema
	 */
	public void extendSchemaInfo(String adminName, String password, String treeName, String serverName, String schemaFile)
	{
		_adminName = adminName;
		_password = password;
		_treeName = treeName;
		_serverName = serverName;
		_schemaFile = schemaFile;
	}

	/**
	 * Start the local NDS Server
	 */
	public boolean startLocalNDSService()
	{
		boolean retVal = false;
		Win32Process p = new Win32Process();

		if(p.startService(FUSION_NDS_SERVICE_STR))
		{
			if(p.waitForProcessToStart("dhost.exe", 2))
			{
				System.out.println("dhost did start successfully");
				retVal = true;
			}
			else
			{
				System.out.println("dhost failed to start in two minutes");
			}
		}
		else
		{
			System.out.println("Win32Process.startService(\""+FUSION_NDS_SERVICE_STR+"\") failed.");
		}

		return retVal;
	}

	/**
	 * Shutdown the local NDS Server
	 */
	public boolean shutdownLocalNDSService()
	{
		boolean retVal = false;
		Win32Process p = new Win32Process();

		if(!p.stopService(FUSION_NDS_SERVICE_STR))
		{
			System.out.println("Win32Process.stopservice(\"NDSServer 0\") failed");
		}
		else
		{
			if(!p.waitForProcessToStop("dhost", 3))
			{
				p.terminateProcess("dhost");
			}

	    	retVal = true;
		}

		return retVal;
	}


   /*
	* ----- tree, serverDN, etc. ---------------------------------------------------------------------------
	*/
	public static boolean userHasExtendSchemaRights(String treeName, String userNameProper, String password)
	{
		// First, resolve baseDN
		// Login (relative names get resolved during login)
		// resolve to [root] with writable
		// check supervisor or write rights at root

		System.out.println("userHasExtendSchemaRights("+userNameProper+") called...");

		initializeJClient();

		JCContext context = new JCContext();

		// Now resolve the user's DN
		try
		{
			if(userNameProper.startsWith("."))
			{
				context.setBaseDN(null, "11..+=*\\");
			}

			context.resolve(68, userNameProper);
		}
		catch(JCException e)
		{
			System.out.println("<J> Can't resolve userName: "+userNameProper+": "+e);
			context.free();
			return false;
		}

		try
		{
			context.login(password);
		}
		catch(JCException e)
		{
			System.out.println("<J> Can't login: "+e);
			context.free();
			return false;
		}

		// resolve to [Root] of tree
		try
		{
			context.resolve(4, treeName);
			System.out.println("WAS ABLE TO RESOLVE TO WRITABLE TREE ROOT");
		}
		catch(JCException e)
		{
			System.out.println("<J> Can't resolve to writable root of tree: "+treeName+": "+e);
			try
			{
                context.logout();
		    }
		    catch (JCException je)
		    {
			    System.out.println("<J> Can't logout: "+je);
		    }

			context.free();
			return false;
		}

		try
		{
			context.authenticate();
		}
		catch(JCException e)
		{
			System.out.println("<J> Can't authenticate: "+e);
			try
			{
                context.logout();
		    }
		    catch (JCException je)
		    {
			    System.out.println("<J> Can't logout: "+je);
		    }

			context.free();
			return false;
		}

		// Ok, now verify that we we have supervisor or write at [Root]

		try
		{
			long rights = context.getEffectivePrivileges(userNameProper, "[Entry Rights]");
			if((rights & 0x10L) != 0)
			{
				// supervisor
			}
			else if((rights & 4L) != 0)
			{
				// write
			}
			else
			{
				// no supervisor, no write
				System.out.println(userNameProper+" does NOT have supervisor or "+"write rights at the root.");
				try
				{
                    context.logout();
				}
				catch (JCException je)
				{
					System.out.println("<J> Can't logout: "+je);
				}

				context.free();
				return false;
			}
			System.out.println(userNameProper+" DOES have supervisor or "+"write rights at the root.");
		}
		catch(JCException e)
		{
			System.out.println("<J> Can't getEffectivePrivileges(): "+e);
			try
			{
            	context.logout();
			}
			catch (JCException je)
			{
				System.out.println("<J> Can't logout: "+je);
			}

			context.free();
			return false;
		}

		try
		{
        	context.logout();
		}
		catch (JCException je)
		{
			System.out.println("<J> Can't logout: "+je);
		}

		context.free();

		return true;
	}

	/**
	 * This is the main method that extends the schema on the system
	 */
	public void applySettings()
	{
        // Extend the schema
        locale = new InstallLocale();
        mf = new PropertiesMsgFile(locale, "DirXmlInstall");
        PleaseWaitBox wbox = new PleaseWaitBox( Driver.getInstance().getPM().getCurrentFrame(),
                                        mf.getMessage("DirXML.extendSchemaTitle"),
                                        mf.getMessage("DirXML.extendSchemaMsg") );

        boolean extendDirXMLSchema = extendDirXMLSchema();

        wbox.dispose();

        if (!extendDirXMLSchema)
        {
            promptError(mf.getMessage("DirXML.extendSchemaErrTitle"),
                        mf.getMessage("DirXML.extendSchemaErrMsg"));
        }
	}

    /**
	 * Returns the distinguished name of the local server, by connecting to
	 * the local NCP server.
	 *
	 * This method will always try the local NCP server first.  If that
	 * fails, and only if that fails, it will then connect to the host
	 * address returned by InetAddress.getLocalHost().
	 *
	 * @return The server's distinguished name.
	 */
    public String getServerDnFromNDS()
    {
        initializeJClient();

        String serverDn = null;


        ReferralInfo refInfo = new ReferralInfo();
        JCReferral   referral = null;

		/* Try NCP first */
		referral = refInfo.getLocalServerReferral();
        if (referral != null)
        {
            serverDn = getServerDnFromNDS(referral);
            if (serverDn != null)
            {
                return serverDn;
            }
        }


		/* Next, try the local host address */
		InetAddress address = null;
		try
		{
			address = InetAddress.getLocalHost();
		}
		catch (UnknownHostException uhe)
		{
			/* End of the line.  Return null. */
			return null;
		}

		serverDn = getServerDnFromNDS(address);
		return serverDn;
	}


    /**
	 * Returns the distinguished name of the local server, by connecting to
	 * the local server.
	 *
	 * @param referral A referral provides the location of the server (Win32,
	 * Linux, etc.)
	 *
	 * @return The server's distinguished name.
	 */
    private static String getServerDnFromNDS(JCReferral referral)
    {
        initializeJClient();

        JCContext                    context = null;
		String						serverDn = null;


		context = new JCContext();

        System.out.println("getServerDnFromNDS(referral) called...");

		try
		{
            context.setBaseDN(null, "11..+=*\\");
            context.connect(0, referral);
			serverDn = context.getServerName();
		}
        catch (JCException e)
        {
            serverDn = null;
        }

		context.free();

        System.out.println("serverDn = "+serverDn);

		return serverDn;
	}


    /**
	 * Returns the distinguished name of the server at the given address.
	 *
	 * @param address The network address of a server that is running.
	 *
	 * @return The server's distinguished name.
	 */
    private static String getServerDnFromNDS(InetAddress address)
    {
        initializeJClient();

        JCContext                    context = null;
		String						serverDn = null;

		context = new JCContext();

        System.out.println("getServerDnFromNDS(InetAddress) called...");

		try
		{
            context.setBaseDN(null, "11..+=*\\");
            // IP transport, NCP port 524
            context.connect(0, new JCNetworkAddress(9, address, 524L));
			serverDn = context.getServerName();
		}
        catch (JCException e)
        {
            serverDn = null;
        }

		context.free();

        System.out.println("serverDn = "+serverDn);

		return serverDn;
	}


	public String getLocalTreeNameFromNDS()
    {
        initializeJClient();

		String              treeName = null;


        ReferralInfo refInfo = new ReferralInfo();
        JCReferral   referral = null;


		/* Try NCP first */
		referral = refInfo.getLocalServerReferral();
        if (referral != null)
        {
            treeName = getTreeNameFromNDS(referral);
            if (treeName != null)
            {
                return treeName;
            }
        }


		/* Next, try the local host address */
		InetAddress address = null;
		try
		{
			address = InetAddress.getLocalHost();
		}
		catch (UnknownHostException uhe)
		{
			/* End of the line.  Return null. */
			return null;
		}

		treeName = getTreeNameFromNDS(address);
		return treeName;
	}


    /**
	 * Returns the tree name of the local server, by connecting to
	 * the local server and pinging the server.
	 *
	 * @param referral A referral provides the location of the server (Win32,
	 * Linux, etc.)
	 *
	 * @return The tree name where this server resides.
	 */
    private static String getTreeNameFromNDS(JCReferral referral)
    {
        initializeJClient();

        JCContext                    context = null;
        JCPingInfo                   pingInfo = null;
		String						 treeName = null;

		context = new JCContext();

        System.out.println("getTreeNameFromNDS(referral) called...");

		try
		{
            context.setBaseDN(null, "11..+=*\\");
            context.connect(0, referral);
			pingInfo = context.ping();
		}
        catch (JCException e)
        {
            treeName = null;
        }

		if (pingInfo != null)
		{
			treeName = pingInfo.treeName;
		}

		context.free();

        System.out.println("treeName = "+treeName);

		return treeName;
	}


    /**
	 * Returns the tree name of the server at the given address, by
	 * connecting to the server and pinging it.
	 *
	 * @param address The network address of a server that is running.
	 *
	 * @return The tree name where this server resides.
	 */
    private static String getTreeNameFromNDS(InetAddress address)
    {
        initializeJClient();

        JCContext                    context = null;
		JCPingInfo					pingInfo = null;
		String						treeName = null;


		context = new JCContext();

        System.out.println("getTreeNameFromNDS(InetAddress) called...");

		try
		{
            context.setBaseDN(null, "11..+=*\\");
            // IP transport, NCP port 524
            context.connect(0, new JCNetworkAddress(9, address, 524L));
			pingInfo = context.ping();
		}
        catch (JCException e)
        {
            treeName = null;
        }

		if (pingInfo != null)
		{
			treeName = pingInfo.treeName;
		}

		context.free();

        System.out.println("treeName = "+treeName);

		return treeName;
	}

    /**
	 * Return NCP Ping information
	 */
    private static int getNDSInstalledVersionPingNDS()
   	{
   	    int buildNumber = 0;
        int retryCount = 0;
        final int MAX_RETRIES = 5;
        final int SLEEP_TIME_MS = 5000;

        initializeJClient();

        JCContext context = null;
        JCPingInfo pingInfo = null;

        while (retryCount < MAX_RETRIES)
        {
            try
            {
                if (context != null)
                {
                    context.free();
                }
                context = new JCContext();
                context.setBaseDN(null, "11..+=*\\");

                System.out.println ( "Attempt " + retryCount + " at pinging local NCP server" );

                ReferralInfo refInfo = new ReferralInfo();
                JCReferral referral = refInfo.getLocalServerReferral();

                System.out.println( referral );
                context.connect(0, referral);

                System.out.println( "Connected to " + context.getServerName() );

                pingInfo = context.ping();

                System.out.println("Build version from ping call: "+pingInfo.buildNumber);
                buildNumber = pingInfo.buildNumber;

                if ( buildNumber != 0 )
                {
                    break;
                }
                else
                {
                    retryCount++;
                }
            }
            catch ( JCException e )
            {
                System.out.println ( e );
                try
                {
                    Thread.sleep(SLEEP_TIME_MS);
                }
                catch ( InterruptedException e2 )
                {
                    System.out.println ( e2 );
                }
                retryCount++;
                System.out.println ( "Retry count = " + retryCount );
                buildNumber = 0;
            }
        }

        context.free();
        return buildNumber;
    }

    /**
     *
     * Extend the schema using ldif without the schema staging code
     *
     */
	private boolean extendDirXMLSchema()
	{
	    Runtime cmd = Runtime.getRuntime();
		String location = getNDSInstalledLocation();
		if (location == null)
		{
			return false;
		}
		String installDir = new String( location );

		// One argument each, so a value with spaces or shell characters stays one argument.
		String[] command = { installDir + "\\schemaStart.bat", installDir,
						 "yes", "\"" + _adminName + "\"",
						 String.valueOf(_password), "yes",
						 "6", "\" \"",
						 _schemaFile, "\"" + _serverName + "\"" };

		File dsiErrorFile = new File(getNDSInstalledLocation()+"\\DSInstall.err");
		if(dsiErrorFile.delete())
		{
			System.out.println("Deleted " + dsiErrorFile.getName());
		}
		else
		{
			System.out.println("Could not delete " + dsiErrorFile.getName());
		}

		try
		{
	    	Process proc = cmd.exec(command);
	    	proc.getOutputStream().close();
	    	drainInBackground(proc.getInputStream());
	    	drainInBackground(proc.getErrorStream());
		}
		catch (IOException e)
		{
			System.out.println("IOException returned from exec(): "+e);
		}

		String error = null;
		try
		{
			error = waitForDsToCompleteTask();
		}
		catch(Exception e)
		{
			error = e.toString();
		}

		if(error == null)
		{
			return true;
		}
		else
		{
			log_ = Driver.getInstance().getLogFile();
			log_.writeLogFile(this, 1, 3, error);
			return false;
		}
	}

	public String waitForDsToCompleteTask()
    throws Exception
	{
	    System.out.println("waitForDsToCompleteTask() called...");

		int TIMEOUT_MINUTES = 5;
		final int SLEEP_TIME_MS = 1000;
		final int WAIT_TWO_MINUTES = 120;
		final int WAIT_ONE_MINUTE = 60;

		String result = null;
        int timeoutTimer = 0;
		
        locale = new InstallLocale();
        mf = new PropertiesMsgFile(locale, "DirXmlInstall");
		Win32Process win32Process = new Win32Process();

        timeoutTimer = WAIT_TWO_MINUTES;

		String dhost = new String(DHOST_STR);
		File dsiErrorFile = new File(getNDSInstalledLocation()+"\\DSInstall.err");

        while(timeoutTimer > 0)
        {
	        try
			{
		    	Thread.sleep(SLEEP_TIME_MS);
	        }
			catch (Exception e)
			{
				System.out.println("Sleep Failed"+e);
			}
            timeoutTimer--;

			if(win32Process.isProcessRunning(dhost) == true)
			{
				break;
			}
        }

		if(timeoutTimer <= 0)
		{
			result = new String("Dhost not started");
			return result;
		}


		timeoutTimer = TIMEOUT_MINUTES*60;
		int sleptCount = 0;

		System.out.println(dhost+" is now running.");
		System.out.println("Waiting for "+ dhost + " to complete its task.");

		while(!dsiErrorFile.exists())
		{
			String[] argsArray = new String[1];
			argsArray[0] = dhost;

			if(!win32Process.isProcessRunning(dhost))
			{
				System.out.println(dhost+" has exited!");
				throw new Exception(mf.getMessage("NDSInst.processExited", argsArray));
			}

			try
			{
				Thread.sleep(SLEEP_TIME_MS);
			}
			catch(Exception e)
			{
			}
			timeoutTimer--;

			if(timeoutTimer <= 0)
			{
				System.out.println("Time's up.  Won't wait any longer.");
				throw new Exception(mf.getMessage("NDSInst.timedOut", argsArray));
			}

			if(timeoutTimer%WAIT_ONE_MINUTE == 0)
			{
				sleptCount++;
				System.out.println("Minute " + sleptCount + ": "+
								   dsiErrorFile.getName() + " does not exist yet...");
			}
		}

		try
		{
			if(!dsiErrorFile.exists())
			{
				System.out.println(mf.getMessage("NDSInst.unrecognizedError"));
				throw new Exception(mf.getMessage("NDSInst.unrecognizedError"));
			}
			else
			{
				System.out.println(dsiErrorFile.getName() + " exists.");
			}

			System.out.println("Sleeping for few seconds");
			try
			{
      			Thread.sleep(12000);
			}
			catch(Exception e)
			{
			}

		    if(dsiErrorFile.length() > 0)
		    {
		        BufferedReader reader = null;
				String line = null;
				String[] argsArray = new String[1];
				argsArray[0] = dsiErrorFile.getName();

				System.out.println(dsiErrorFile.getName() + " exists and contains an error message.");

				try
				{
					reader = new BufferedReader( new FileReader( dsiErrorFile ) );
					line = reader.readLine();
			    }
				catch (IOException e)
				{
					System.out.println("Can't open or read file "+ dsiErrorFile.getName());
					throw new Exception(mf.getMessage("NDSInst.cantReadFile", argsArray));
			    }
				finally
				{
					if (reader != null)
					{
						try
						{
							reader.close();
						}
						catch (IOException e)
						{
						}
					}
				}

		        if (line != null && !line.equals("") )
		        {
		            result = line;
		        }
		        else
		        {
					System.out.println("DS could NOT complete its task, but we could not read the error.");
					throw new Exception(mf.getMessage("NDSInst.cantReadFile", argsArray));
		        }
		    }
			else
			{
				// No errors
				System.out.println("DS task was successful.");
				result = null;
			}
		}
		finally
		{
			// Wait up to one minute for dhost to exit before removing the error file
			timeoutTimer = WAIT_ONE_MINUTE;
			while(timeoutTimer > 0)
			{
				try
				{
					Thread.sleep(SLEEP_TIME_MS);
				}
				catch(Exception e)
				{
					System.out.println("Sleep Failed"+e);
				}

				timeoutTimer--;

				if(!win32Process.isProcessRunning(dhost))
				{
					break;
				}
			}

			if(dsiErrorFile.delete())
			{
				System.out.println("Deleted " + dsiErrorFile.getName());
			}
			else
			{
				System.out.println("Could not delete " + dsiErrorFile.getName());
			}
		}

		return result;
	}

	private static void drainInBackground(final InputStream in)
	{
		Thread t = new Thread()
		{
			public void run()
			{
				byte[] buf = new byte[1024];
				try
				{
					while (in.read(buf) != -1)
					{
					}
				}
				catch (IOException e)
				{
				}
				finally
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	private void promptError(String title, String message)
	{
	    MessageBox msgBox = new MessageBox(getFrameParent(), title, message,
	    									3, 3);
		msgBox.dispose();
	}

   /**
	* Method getFrameParent  Returns the driver UI frame, or a new frame if there is none.
	*/
	private JFrame getFrameParent()
	{
		ToolKit guiToolkit = new ToolKit();

	  	JFrame frame = (JFrame) guiToolkit.getDriverUI();

		if (frame == null)
		{
		    System.out.println("frame == null, so creating own frame...");
		    frame = new JFrame();
            frame.setIconImage( new ZipImage().getImage("world16.gif"));
		}

		return  frame;
	}
}
