/*
 * Helpers that the install hooks call: a version check that compares the registry's App Paths
 * values and then an update number against VersionInfo and the "update" message file, a warning
 * dialog, an App Paths write, two ways to derive an install path, and a setter that pushes a path
 * into an install location. The constructor builds the Registry, VersionInfo and message file that
 * checkWinVersion uses.
 */
package com.novell.application.install.consoleone;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class ConvienanceMethods {

		Registry registry;
		VersionInfo version;
		private transient PropertiesMsgFile consoleoneProperties;
		private transient PropertiesMsgFile updateProperties;

		ConvienanceMethods () {
				registry = new Registry();
				version = new VersionInfo();

				// Loaded with the installer's locale; checkWinVersion reads the installer's update
				// number from it.
				updateProperties = new PropertiesMsgFile(new InstallLocale(), "update");
		}

		/**
		 * Compares the installed version read from the registry with VersionInfo field by field
		 * and returns true when installing may go ahead. Example: registry 1.3.1 against 1.3.2
		 * passes at the revision step, while 1.4 fails at the major step. A missing entry reads as
		 * -1 and passes. On an exact 1.3.2 match the update numbers decide, and a false result
		 * also shows the warning box.
		 */
		boolean checkWinVersion(String installPath) {
				int reg_version = 0;
				int reg_minor = 0;
				int reg_revision = 0;
				boolean valid = false;

				reg_version = registry.readWindowsRegistryMajorVersion();
				if ((reg_version == -1) || (reg_version < version.getMajorVersion()))
						valid = true;
				else if (reg_version == version.getMajorVersion()) {
						reg_minor = registry.readWindowsRegistryMinorVersion();
						if (reg_minor < version.getMinorVersion())
								valid = true;
						else if (reg_minor == version.getMinorVersion()) {
								reg_revision = registry.readWindowsRegistryRevision();
								if (reg_revision < version.getRevision())
										valid = true;
								else if (reg_revision == version.getRevision()) {
										//Application has same major, minor and revision version. Compare Update numbers

										File updateNumberFile = new File(installPath + "\\bin", "update");
										int repository_updateVersion = -1;
										int installer_updateVersion = -1;

										// No update file under bin counts as older, so the install
										// goes ahead.
										if (!updateNumberFile.exists()) {
												//No update file to compare against
												valid = true;
										} else {
												/* Compare the update number which is inside the update file. */
												DataInputStream updateStream = null;
												try {
														// The update number follows a 9-character prefix on the first line
														updateStream = new DataInputStream(new FileInputStream(updateNumberFile));
														String firstLine = updateStream.readLine();
														// A first line shorter than nine characters, or no
														// line at all, lands in the catches below and leaves
														// valid false, so the warning is shown.
														firstLine = firstLine.substring(9);
														repository_updateVersion = Integer.parseInt(firstLine);
														System.out.println("checkWinVersion - Previous Update Version: " + repository_updateVersion);

														//Now read the update number which is in update.properties file
														firstLine = updateProperties.getMessage("Chesapeake.update");
														System.out.println("checkWinVersion - update.properties Update Version: " + firstLine);
														// Example: a stored number of 4 against an installer
														// number of 5 passes; equal numbers fail, since only
														// a strictly greater installer number passes.
														installer_updateVersion = Integer.parseInt(firstLine);
														System.out.println("checkWinVersion - New Update Version: " + installer_updateVersion);

														//Now compare the two versions
														if (repository_updateVersion < installer_updateVersion)
																valid = true;

												} catch (IOException e) {
														System.out.println("checkWinVersion - IOException: " + e);
												} catch (NullPointerException e) {
														System.out.println("checkWinVersion - NullPointerException: " + e);
												} catch (StringIndexOutOfBoundsException e) {
														System.out.println("checkWinVersion - StringIndexOutOfBoundsException: " + e);
												} catch (NumberFormatException e) {
														System.out.println("checkWinVersion - NumberFormatException: " + e);
												} finally {
														// Closed in finally so the stream is released
														// whichever catch ran.
														if (updateStream != null) {
																try {
																		updateStream.close();
																} catch (IOException e) {
																		System.out.println("checkWinVersion - IOException: " + e);
																}
														}
												}

										}
								}
						}
				}

				if (!valid)
						displayVersionMsgBox();

				return valid;
		}

void displayVersionMsgBox()
		{
		MessageBox msg = new MessageBox("ConsoleOne",
            "A newer version of ConsoleOne has been installed.  To install snapins, continue the install. "
            + " If you want to install this version of ConsoleOne, you must uninstall ConsoleOne before continuing.", 4, 1);
		msg.display();


		}

public void editWinRegistry(String path)
		{
		boolean bsetPath = false;

		Registry reg = new Registry();

	// True when no Path is stored or it differs from path; the registry is read twice for this
	// test.
	if ((reg.readWindowsRegistryPath() == null) || !reg.readWindowsRegistryPath().equals(path))
		bsetPath = true;

	reg.editWindowsRegistry(path, bsetPath);
	System.out.println("editWinRegistry - Path: " + path);
	}



	/**
	 * Same fallback rule as initialize: the registry Path, else the home directory's first
	 * character plus the fixed folder.
	 */
	String getInstallPath()
				 {
				 String dir;
				 dir = registry.readWindowsRegistryPath();

				 if (dir == null)
				 dir = Util.getUserHomeDir().substring(0,1) + ":\\novell\\consoleone\\1.2";

				 System.out.println("getInstallPath: " + dir);
				 return dir;
				 }


	String getInstallPath(InstallLocationProxy locate)
		 {
		 String installPath = locate.getFullPath();
		 installPath = installPath.substring(8);
		 return installPath;
		 }

	/**
	 * Sets the path on the location's FileLocation, validates it, and reads it back only for the
	 * log, so the caller's string stays unchanged. An InstallException is logged, not passed on.
	 */
	void setNISPath(InstallLocationProxy locate, String npath)
	{
	FileLocation location;



	System.out.println("setNISPath - path passed in: " + npath);
	try
		{
		location = locate.getFileLocationObject();
		location.setPath(npath);
		location.validate(true, false);
		npath = location.getPath();
		System.out.println("setNISPath - Path: " + npath);

		}
	  catch (InstallException ix)
	  {
	  System.out.println("setNISPath - InstallException: " + ix);
	  }
	}
}
