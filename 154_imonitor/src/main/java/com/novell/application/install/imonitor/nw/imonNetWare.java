package com.novell.application.install.imonitor.nw;

import com.novell.application.install.imonitor.ImonitorInterface;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPingInfo;
import novell.jclient.JClient;

/**
 * NetWare implementation: fixed paths on the sys: volume, and console commands to load or unload
 * ds.
 */
public class imonNetWare implements ImonitorInterface {
	/**
	 * The minimum build number that is accepted
	 * as a valid eDirectory version.
	 */
	private static final int NDS_TAO_BUILD_VERSION = 8400;

	/**
	 * True only when the ping reports a build of at least 8400. A failed ping yields 0 and so
	 * fails this check.
	 */
	public boolean isValidEDirectoryBuildVersion(){
		int build = getNDSInstalledVersionPingNDS();
		if(build >= NDS_TAO_BUILD_VERSION){
			return true;
		}
		return false;
	}

	/**
	 * Constant and never null, so the install product's not-installed abort does not trigger with
	 * this implementation.
	 */
	public String getInstallLocation(){
		return "sys:";
	}

	/**
	 * Returns true once the command is launched. exec does not wait, so ds may not be loaded yet
	 * when this returns.
	 */
	public boolean startLocalNDSService(){
		boolean done = false;
			try {
			   //Load ds.nlm
			   String cmd = "load ds";
			   System.out.println("Executing: " + cmd);
				Runtime.getRuntime().exec(cmd);
				done = true;
			} catch (IOException ioe){
				System.out.println(ioe);
			}
		return done;
	}

	public boolean shutdownLocalNDSService(){
		boolean done = false;


			try {
				//Unload ds.nlm
				String cmd = "unload ds";
				System.out.println("Executing: " + cmd);
				Runtime.getRuntime().exec(cmd);
				done = true;
			}catch (IOException ioe){
				System.out.println(ioe);
			}
		return done;
	}

	/**
	 * Deletes only the files directly inside each directory, then the directory. File.delete fails
	 * on a non-empty directory, so a nested subdirectory keeps its parent in place.
	 */
	public void applySettings(){
		String dstraceName = new String("sys:\\system\\dstrace");
		String imagesName = new String("sys:\\system\\nls\\images");

		File dstraceDir = new File(dstraceName);
		File imagesDir = new File(imagesName);
		String contents[] = dstraceDir.list();
		//must make sure files are removed before descend into a new dir.
		if(dstraceDir.exists())
		{
			for(int i = 0; i < contents.length; i++)
			{
				if( contents[ i ] != null){
					new File(dstraceName + "\\" + contents[i]).delete();
				}
			}
			if( dstraceDir.delete() == false) System.out.println("sys:\\system\\dstrace could not be deleted");
			else System.out.println("sys:\\system\\dstrace dir was deleted");
		}

		/** delete the images directory.
		*/
		contents = imagesDir.list();
		if(imagesDir.exists())
		{
			for(int i = 0; i < contents.length; i++)
			{
				if( contents[ i ] != null){
					new File(imagesName + "\\" + contents[i]).delete();
				}
			}
			if( imagesDir.delete() == false) System.out.println(imagesName +"could not be deleted");
			else System.out.println(imagesName + "dir was deleted");
		}
	}

	private static int getNDSInstalledVersionPingNDS()
	{
		/** Pings the local NCP server up to three times and returns the
		*	build number it reports, or 0 if none could be read.
		*/

		int TAOBuild = 0;
		InetAddress localAddress = null;

		try
		{
			localAddress = InetAddress.getLocalHost();
		}
		catch(UnknownHostException e)
		{
			System.out.println(e);
		}

		// Initialize Jclient
		JClient.initialize();
		//Instantiate JCContext object and set up the tree and context.
		JCContext ctx = new JCContext();
		// At most three attempts. A JCException waits 100 ms before the next try, a zero build
		// retries at once, and any nonzero build ends the loop.
		int reTryCount = 0;
		JCPingInfo pingInfo = null;

		//try to ping for three times only.

		while(reTryCount < 3)
		{
			try{
	    		ctx.setBaseDN(null, "11..+=*\\");
				System.out.println("Attempt " + reTryCount + " at pinging local NCP server");
				ctx.connect(0L, new JCNetworkAddress(9, localAddress, 524L));
			    System.out.println("Connected to " + ctx.getServerName());
				pingInfo = ctx.ping(); //Ping the server.
				System.out.println("Build version from ping call: " + pingInfo.buildNumber);
				TAOBuild = pingInfo.buildNumber;
				if(TAOBuild == 0)
				{
					reTryCount++;
					continue;
				}
			}
			catch(JCException jce)
			{
				System.out.println(jce);
				try
				{
				  Thread thread = Thread.currentThread();
				  thread.sleep(100);
				}
				catch(InterruptedException ie)
				{
				  System.out.println(ie);
				}
				TAOBuild = 0;
	            reTryCount++;
				System.out.println("Retry count = " + reTryCount);
				continue;

			}
			// Reached only after a ping that returned a nonzero build.
			break;

		}
		// Runs once per call, after the last attempt, whether or not a build was read.
		ctx.free();

		JClient.cleanup();
		return TAOBuild;
	}
}
