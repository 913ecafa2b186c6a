package com.novell.application.install.dirxml.drivers;

import com.novell.application.install.Driver;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.utils.JUtil;
import com.novell.application.install.utils.win32.WindowsUtil;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFrame;

/**
 * Shared helpers for driver installs: snapin location, file rename with optional message box, and
 * ConsoleOne launch.
 */
public class DriverCommonUtil {
	private static final String CONSOLEONE_LOC = "sys:\\public\\mgmt\\consoleone\\1.2";
	private static final String CONSOLEONE_NCF = "DirXmlConsoleOne.ncf";
	private transient PropertiesMsgFile commonMsgFile;
	private static String commonDriverMsgFile = "DriverInstallCommon";

	/**
	 * Loads the common driver message file for the driver's locale.
	 */
	public DriverCommonUtil()
	{
		Driver driver = Driver.getInstance();
		InstallLocale ilocale = driver.getLocale();
		commonMsgFile = new PropertiesMsgFile(ilocale, commonDriverMsgFile);
	}

	/**
	 * Used to find out where DirXML snapins are.
	 */
	public String getDirXMLSnapinLocation()
	{
		String snapinLocation;
		WindowsUtil wUtil = new WindowsUtil();
		snapinLocation = null;

		snapinLocation = wUtil.getConsoleOneInstallLocation();
		// Returns null when ConsoleOne is not found. Otherwise a separator is added only if
		// missing, so C:\C1 and C:\C1\ both give C:\C1\snapins\dirxml on Windows.
		if (snapinLocation != null) {
			if (!snapinLocation.endsWith(File.separator)) {
				snapinLocation = new String(snapinLocation + File.separator);
			}
			snapinLocation = new String(snapinLocation + "snapins" + File.separator + "dirxml");
		}

		return snapinLocation;
	}

	/**
	 * Renames a file and displays a GUI message about the result.
	 * @return returns true on success, and false on failure
	 */
	public boolean renameFile(String oldName, String newName)
	{
		return renameFile(oldName, newName, true);
	}

	/**
	 * Renames a file and displays a GUI message about the result,
	 * but only if displayGUI is true.
	 * @return returns true on success, and false on failure
	 */
	public boolean renameFile(String oldName, String newName, boolean displayGUI)
	{
		System.out.println("renameFile (" + oldName + ", " + newName + ", displayGUI=" + displayGUI + ")");
		File oldFile = new File(oldName);
		// A missing source returns false and shows no message box, even when displayGUI is true.
		if (oldFile.exists()) {
			System.out.println(oldName + " exists.");
			File newFile = new File(newName);
			MessageBox msgBox = null;

			//get arguments in object array (first element and snd element)
			Object args [] = new String[2];
			// Old name and new path fill the two placeholders of the rename messages.
			args[0] = new String(oldName);
			args[1] = new String(newFile.getPath());

			// Rename the file and check for success.
			if (oldFile.renameTo(newFile)) {
				System.out.println("Rename of file " + oldName + " to " + newFile.getPath() + " successful.");

				if (displayGUI) {
					// Pop up success window
					msgBox = new MessageBox(getFrameParent(),
												commonMsgFile.getMessage("rename.successTitle"),
												commonMsgFile.getMessage("rename.successMsg", args),
												3, 0);
						msgBox.dispose();
				}
				return true;
			} else {
				System.out.println("Rename of file " + oldName + " to " + newFile.getPath() + " failed.");
				if (displayGUI) {
					msgBox = new MessageBox(getFrameParent(),
											commonMsgFile.getMessage("rename.errTitle"),
											commonMsgFile.getMessage("rename.errMsg", args),
											3, 0);
					msgBox.dispose();
				}
			}

		} else {
			System.out.println(oldName + " does not exist.");
		}
		return false;
	}



	/**
	 * Launches ConsoleOne, passing it the /DirXml-Install flag to load
	 * the DirXML snapins.
	 * If ConsoleOne can't be found, it pops up a MessageBox stating so.
	 * If it is found, then it pops up a MessageBox asking if the user wants to
	 * launch ConsoleOne.
	 */
	public void startConsoleOne()
	{
		String cOnePath = null;
		int ostype = Util.getOSType();
		// OS type 1 uses the fixed server volume path, so the not-found branch can only be reached
		// on other OS types.
		if (ostype == 1) {
			cOnePath = CONSOLEONE_LOC;
		} else {
			WindowsUtil wutil = new WindowsUtil();
			cOnePath = wutil.getConsoleOneInstallLocation();
		}


		// If ConsoleOne is not installed, then return.
		if (cOnePath == null) {
			MessageBox msgBox = new MessageBox(getFrameParent(),
								commonMsgFile.getMessage("ConsoleOne.NotFoundTitle"),
								commonMsgFile.getMessage("ConsoleOne.NotFoundMsg"),
								3, 0);
			msgBox.dispose();
			return;
		}

		// See if the user wants to run C1 for configuring DirXML
		MessageBox msgBox = new MessageBox(getFrameParent(),
										commonMsgFile.getMessage("DriverCloseScreen.configureDirXMLTitle"),
										commonMsgFile.getMessage("DriverCloseScreen.configureDirXML"),
										6, 2);
		// Only a result of 4 cancels the launch. Any other return code proceeds.
		int rc = msgBox.display();
		msgBox.dispose();
		// 4 means the user answered "No"
		if (rc == 4) {
			System.out.println("User decided not to launch ConsoleOne.");
			return;
		}

		// Set the arguments we're going to pass into ConsoleOne
		String args = new String("/DirXml-Install");

		// Append ConsoleOne executable to path
		cOnePath += File.separator;
		cOnePath += "bin" + File.separator;
		cOnePath += "ConsoleOne.exe";

		JUtil jutil = new JUtil();
		System.out.println("launching ConsoleOne...");
		// Only OS type 2 runs the exe path built above. Every other type runs the NCF file under
		// CONSOLEONE_LOC with no arguments.
		if (ostype == 2) {
			jutil.startProcess(cOnePath, args);
		} else {
			jutil.startProcess(CONSOLEONE_LOC + "/" + CONSOLEONE_NCF, null);
		}
	}

	/**
	 * Gets the Frame in which to display message boxes.
	 * Grabs the driver's UI, if we are running with a customized GUI.
	 * If we aren't, then create our own JFrame.
	 */
	public static JFrame getFrameParent() {
		ToolKit tk = new ToolKit();
		// A driver UI, if present, must be a JFrame, or the cast below throws ClassCastException.
		Frame frame = tk.getDriverUI();
		// If frame is null, then we don't have a driverUI, so just create
		// our own JFrame
		if (frame == null) {
			System.out.println("frame == null, so creating own frame...");
			// A new, unshown frame is created on each call when there is no driver UI.
			frame = new JFrame();
			((JFrame)frame).setIconImage(new ZipImage().getImage("world16.gif"));
		}
		return (JFrame)frame;
	}

}
