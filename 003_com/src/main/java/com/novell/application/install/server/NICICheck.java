/*
 * Makes sure NICI is present at a minimum version before the install goes on, except when
 * Util.getOSType() returns 1. checkForNICI reads the Version value under the NICI registry key.
 * Zero or a missing key leads to installNICI, a value below CURR_NICI_VERSION leads to
 * upgradeNICI, and any other value passes. installNICI asks the user, runs the bundled installer
 * silently and judges success from the log it writes. upgradeNICI compares the DAC value before
 * and after; if it changed, checkForNICI aborts the whole install through the Driver.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.awt.Font;
import java.awt.Image;

import javax.swing.JFrame;

/** This class checks for the version of NICI software. It reads the
 * installed NICI version from the Registry.
*/
public class NICICheck
{
	Font font;
	PropertiesMsgFile mf;
	InstallLocale displayLocale;
	InstallLog log;
	private boolean initialized = false;
	ToolKit tk;
	/**
	 * Never shown here; it serves as the owner of every MessageBox and supplies their window icon.
	 */
	JFrame frame = null;

	/**
	 * Installed Version values below this trigger an upgrade; equal or higher values need nothing.
	 */
	private static final int CURR_NICI_VERSION = 9216;

	public NICICheck()
	{
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "NWIInstall", null);
		tk = new ToolKit();
		font = tk.getFont();
		log = Driver.getInstance().getLogFile();

		frame = new JFrame();
		frame.setIconImage(createImage("N16.gif"));
	}

	public boolean checkForNICI()
	{
		boolean cont = true;
		boolean needReboot = false;
		// Stays zero when the NICI key is missing, which routes to a fresh install.
		int currVersion = 0;

		if ( Util.getOSType() == 1 )
			return true;

		RegistryKey sysKey = null;
		RegistryKey rootKey = null;
		RegistryKeyFactory keyFactory = new RegistryKeyFactory();
		try
		{
			// HKEY_LOCAL_MACHINE
			rootKey = keyFactory.getRegistryKey( -2147483646, 63 );
			sysKey = rootKey.lookup("Software\\Novell\\NICI");
			if ( sysKey != null )
				currVersion = sysKey.getIntValue("Version");

			log.writeLogFile( this, 1, 0,
							"Checking for NICI, existing version = "+currVersion);

			if ( currVersion == 0 )
			{
				cont = installNICI();
			}
			else if ( currVersion < CURR_NICI_VERSION )
			{
				// Need to upgrade NICI
				int rc = upgradeNICI( sysKey );

				// Codes follow upgradeNICI; there is no default, so an unexpected code leaves cont
				// true and no reboot.
				switch( rc )
				{
					case 0:
						cont = true;
						break;

					case 1:
						cont = false;
						break;

					case 2:
						cont = true;
						needReboot = true;
						break;
				}
			}
		}
		catch (RegistryException e)
		{
			e.printStackTrace();

			// could not read the registry. Prompt the user.
			MessageBox msgBox =
				new MessageBox( frame,
								mf.getMessage("NICICheck.RegistryTitle"),
				                mf.getMessage("NICICheck.RegistryError"),
								6, 2 );
			// Choice 3 skips NICI and continues; any other answer attempts an install. Returning
			// here bypasses the reboot check below, but the finally block still closes the keys.
			int choice = msgBox.display();
			msgBox.dispose();

			if ( choice == 3 )
				return( true );

			// Try to install NICI
			cont = installNICI();
			return( cont );
		}
		finally
		{
			// Runs on every exit path, including the return from the catch block; errors while
			// closing are only printed.
			try
			{
				if ( rootKey != null )
					rootKey.close();
				if ( sysKey != null )
					sysKey.close();
			}
			catch (Exception ce)
			{
				ce.printStackTrace();
			}
			rootKey = null;
			sysKey = null;
		}

		if ( needReboot == true )
		{
			Driver.getInstance().abortError( new
				InstallRuntimeCancelException("NICI upgrade required reboot"));
		}

		return( cont );
	}

	private Image createImage( String image )
	{
		ZipImage zimg = new ZipImage();
		return (zimg.getImage( image ));
	}

	public boolean installNICI()
	{
		Runtime run = Runtime.getRuntime();
		Process myProc = null;
		// Get the source directory
		String dir = Driver.getInstance().getNISourceDirectory();
		dir += "\\products\\nici";

		// Need to install NICI
		MessageBox msgBox =
			new MessageBox( frame,
							mf.getMessage("NICICheck.noNICITitle"),
			                mf.getMessage("NICICheck.noNICIMsg"),
							6, 2 );
		int choice = msgBox.display();
		msgBox.dispose();

		// Choice 4 declines the install, and returning false stops the caller from continuing.
		if ( choice == 4 )
			return false;

		log.writeLogFile( this, 1, 0, "Installing new version of NICI" );
		// The -f2 argument names the log that is read back below as c:\wcniciu0.log, so the two
		// paths must stay identical.
		String [] cmd = { dir+"\\wcniciu0", "-s", "-a", "-s", "-f1"+dir+"\\wcniciu0.iss", "-f2c:\\wcniciu0.log" };
		try
		{
			myProc = run.exec( cmd );
			// Blocks until the installer exits; its exit code is ignored and success is judged
			// only from the log.
			myProc.waitFor();
		}
		catch( Exception e )
		{
			Object [] args = new Object[1];
			args[0] = e.getMessage();
			MessageBox mb = new MessageBox( frame,
						mf.getMessage("NICICheck.noNICITitle"),
						mf.getMessage("NICICheck.NICILaunchError", args),
						3, 3 );
			mb.display();
			mb.dispose();
			log.writeLogFile( this, 1, 0, mf.getMessage("NICICheck.NICILaunchError", args) );
			return false;
		}

		// Check for errors in log file
		ResponseFile rf = new ResponseFile("c:\\wcniciu0.log");
		String rc = "1";
		try
		{
			rf.initialize( false, false );
			// A ResultCode of "0" in the ResponseResult section means success; any other value is
			// shown to the user, logged and returned as false.
			rc = rf.getString("ResponseResult","ResultCode");

			// rc == 0 things went OK
			if ( !rc.equalsIgnoreCase("0") )
			{
				Object [] args = new Object[1];
				args[0] = rc;
				MessageBox mb = new MessageBox( frame,
							mf.getMessage("NICICheck.noNICITitle"),
							mf.getMessage("NICICheck.NICILaunchError", args),
							3, 3 );
				mb.display();
				mb.dispose();
				log.writeLogFile( this, 1, 0, mf.getMessage("NICICheck.NICILaunchError", args) );
				return false;
			}
		}
		catch(Exception yy)
		{
			// Any failure opening or parsing the log, including a missing file, is reported as
			// NoLogFile and treated as a failed install.
			MessageBox mb = new MessageBox( frame,
						mf.getMessage("NICICheck.noNICITitle"),
						mf.getMessage("NICICheck.NoLogFile"),
						3, 3 );
			mb.display();
			mb.dispose();
			log.writeLogFile( this, 1, 0, mf.getMessage("NICICheck.NoLogFile") );
			return false;
		}

		return true;
	}

	/**
	 * Attempt to upgrade NICI
	 *
	 * @return 0=continue(no reboot required) 1=abort(no reboot required) 2=require reboot
	 * @throws RegistryException
	 */
	public int upgradeNICI( RegistryKey sysKey )
			throws RegistryException
	{
		int retVal = 0;
		String oldDAC;
		// sysKey must still be open: DAC is read here and again after the install, and the caller
		// closes the key only after this returns.
		oldDAC = sysKey.getStringValue("DAC");

		log.writeLogFile( this, 1, 0, "Upgrading NICI version" );
		boolean ret = installNICI();
		if ( !ret )
			retVal = 1;

		String newDAC = sysKey.getStringValue("DAC");
		// A changed DAC sets 2 even when the install returned false, so the reboot code overrides
		// 1; an unchanged DAC keeps 0 or 1.
		if ( !oldDAC.equalsIgnoreCase(newDAC) )
		{
			// prompt for reboot
			MessageBox mb = new MessageBox( frame,
					mf.getMessage("NICICheck.NICIUpgradeTitle"),
					mf.getMessage("NICICheck.NICIUpgradeReboot"));
			mb.display();
			mb.dispose();
			log.writeLogFile( this, 1, 0, "NICI upgrade required reboot" );
			retVal = 2;
		}

		return( retVal );
	}
}
