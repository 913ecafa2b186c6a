/*
 * Installable product for the Windows password synchronization component. Selection validation
 * reads the client version from the registry and refuses the selection, with an error box, unless
 * it is at least 4.83 with revision 1. applySettings creates a marker registry key, then copies
 * two runtime DLLs from the system drive root into the system directory when the root copy has a
 * newer version, offering a reboot afterwards. nodeRemove at level 3 runs an uninstall program
 * from system32 before handing file cleanup to the base class. initialize must run first, because
 * validation and the copy step both read the message file it creates.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.dirxmlni.win32.Win32Process;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;
import com.novell.service.registry.Value;

import java.io.File;

public class PasswordSyncProduct extends InstallProduct{
	
	static final long serialVersionUID = -2887827108048773619L;
	
	public static String DIRXML_FILE = "DirXmlInstall";
	private PropertiesMsgFile dirXMLPropertiesMsgFile;
	
	/**
	 * Registry path, under the root key opened below, whose MajorVersion, MinorVersion and
	 * "Service Pack" values give the installed client version.
	 */
	private static String NOVELL_CLIENT_VERSION_KEY = "SOFTWARE\\Novell\\NetWareWorkstation\\CurrentVersion";
	private static String CLIENT_MAJOR_VERSION = "MajorVersion";
	private static String CLIENT_MINOR_VERSION = "MinorVersion";
	private static String CLIENT_REVISION_VERSION = "Service Pack";
  	/**
  	 * Subkey name that createRegistryForPassSync creates under SOFTWARE\Novell.
  	 */
  	private static String PASS_SYNC_KEY = "DirXML Password Synchronization for Windows NT/2000";
  
	public void initialize(){
		super.initialize();
		System.out.println("PasswordSyncProduct.initialize()");
		// A default InstallLocale is used here, rather than the locale held by Driver.
		InstallLocale locale = new InstallLocale(); 
		dirXMLPropertiesMsgFile = new PropertiesMsgFile(locale, DIRXML_FILE);		
	}
	
	 /**
	  * Reports no disk space to the framework, whatever files the product installs.
	  */
	 public long getCumulativeDiskSpace(){
         return 0;
    }
	
	/**
	 * Returns true only when the product is selected and the registry shows a client version new
	 * enough; the base method's result is ignored, and every other path shows the error box and
	 * returns false.
	 */
	public boolean nodeValidateSelection(){
		super.nodeValidateSelection();
		System.out.println("PasswordSyncProduct.nodeValidateSelection()");
		
		if (!selected()) {
			return false;
		} else {
			RegistryKeyFactory keyFactory = new RegistryKeyFactory();
			RegistryKey root = null;
			RegistryKey subKey = null;
			try {
				// HKEY_LOCAL_MACHINE
				root = RegistryKeyFactory.getRegistryKey (
				-2147483646, 63);
				String path = NOVELL_CLIENT_VERSION_KEY;
				subKey = root.lookup(path);
				
				
				int majorVersion = subKey.getIntValue(CLIENT_MAJOR_VERSION);
				int minorVersion = subKey.getIntValue(CLIENT_MINOR_VERSION);
				int revisionVersion = 0;
				// The revision is only read for version 4.83, because the check below needs it
				// only there; every other version keeps 0.
				if (majorVersion == 4 && minorVersion==83) {
					Value objVal =subKey.getValue(CLIENT_REVISION_VERSION);
					// A value of type 1 is parsed from a string; any other non-null value is cast
					// to Integer, and an absent value leaves the revision at 0.
					if (objVal != null && objVal.type == 1) {
						revisionVersion = Integer.parseInt((String)objVal.value);
					} else if (objVal != null ) {
						revisionVersion = ((Integer)objVal.value).intValue();
					}
				}
				// The keys are closed here on the success path; when the registry throws, the
				// catch block closes them with closeKey instead.
				subKey.close();
				root.close();
				System.out.println("Client Version = " +majorVersion + "." + minorVersion + "." + revisionVersion);
				// For example, 4.83 with revision 1 passes, 4.83 with revision 0 fails, 4.90 and
				// 5.0 pass, and 4.82 fails.
				if ((majorVersion >4) || 
					(majorVersion ==4 && minorVersion >83) ||
					(majorVersion ==4 && minorVersion ==83 && revisionVersion>=1)) {
					return true;
				} 
				
			} catch (RegistryException rex) {
				rex.printStackTrace();
				System.out.println ("Exception while accessing password sync registry");
				closeKey(subKey);
				closeKey(root);
			} 	
			// Reached when the version is too old or the registry read threw.
			MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
							dirXMLPropertiesMsgFile.getMessage("PasswordAgent.clientErrorTitle"),
							dirXMLPropertiesMsgFile.getMessage("PasswordAgent.clientErrorMsg"),
							3, 0);
			box.dispose();
			return false;
		}
	}
	
	/**
	 * The key is created before the DLLs are copied; its boolean result is ignored, so the copy
	 * runs even when key creation failed.
	 */
	public void applySettings(){
		System.out.println("PasswordSyncProduct.applySettings()");
		createRegistryForPassSync();
		copyFilesToSystem32Dir();
	}
	
	
	 /**
	  * Returns 0 on success and 1 on failure. The uninstall program only runs at level 3, and only
	  * when the system32 directory exists; if the program file is missing, it returns 1 and the
	  * base cleanup does not run.
	  */
	 public int  nodeRemove(byte level, InstallLocationProxy location){
        System.out.println("PasswordSyncProduct.nodeRemove()");
        if (level == 3 ) {
            NINativeWin nw = new NINativeWin();
            String windowsDir = nw.getWindowsDirectory();
            String slash      = File.separator;
            // This path is built from the Windows directory plus "system32", while
            // copyFilesToSystem32Dir asks the native layer for the system directory.
            String sysDirPath = windowsDir + slash + "system32";
            File sysDir = new File(sysDirPath);
            if (sysDir.exists() && sysDir.isDirectory()){
                File execFile = new File(sysDirPath + slash + "pwdSyncUninstall.exe");
                if (!execFile.exists()){
                    return 1;
                }
                Process pr = null;
                Runtime rt = Runtime.getRuntime();                
                try {
                    pr = rt.exec(sysDirPath + slash + "pwdSyncUninstall.exe");
                    // waitFor blocks until the uninstaller exits; only exit value -1 stops the
                    // removal, so 0 or any other value, such as 2, falls through to the base
                    // cleanup.
                    pr.waitFor();
                    if(pr.exitValue() == 0){
                         System.out.println("Exit Value is 0, continue with uninstall");
                    }
                    else if(pr.exitValue() == -1){
                        System.out.println("Exit Value is -1, returned " + pr.toString());
                        return 1;
                    }
                } catch (Exception ex) {
                    System.out.println("Unable to execute the uninstall");
                    return 1;
                }
            }
        }
         try {
                // Runs for every level; a failure here is reported as 1.
                super.nodeRemove(level, location);
            } catch (InstallException iex) {
                System.out.println("Couldn't cleanup the files");
                return 1;
            }
            return 0;
    }	    
	

	
    /**
     * Opens the root key, creates PASS_SYNC_KEY under SOFTWARE\Novell, and returns true; any
     * RegistryException from the lookup or create gives false, and root is closed in every case.
     */
    private boolean createRegistryForPassSync() {
    	
    	RegistryKeyFactory keyFactory = new RegistryKeyFactory();
		RegistryKey root = null;
		try {
			// HKEY_LOCAL_MACHINE
			root = RegistryKeyFactory.getRegistryKey (
			-2147483646, 63);
			String path = "SOFTWARE\\Novell";
			RegistryKey subKey = root.lookup(path);
			subKey.create(PASS_SYNC_KEY, 0);
			subKey.close();
			return true;
		} catch (RegistryException rex) {
			System.out.println ("Exception while creating password sync registry");
		} finally {
			closeKey(root);
		}
		return false;
    }

    /**
     * Accepts null and swallows any exception from close, so it can be called during cleanup
     * without throwing.
     */
    private static void closeKey(RegistryKey key) {
		if (key == null) {
			return;
		}
		try {
			key.close();
		} catch (Exception ex) {
			System.out.println ("Exception while closing registry key");
		}
    }

	
	/**
	 * Only on OS type 2, deletes mfc42u.dll and msvcrt.dll from the system drive root when
	 * present, logging whether each delete succeeded; other OS types do nothing.
	 */
	private void cleanDllsFromSystemDrive() {
		int type = Util.getOSType();
		switch(type){
			case 2 :
				{
				NINativeWin nw = new NINativeWin();
	        	String sysDrive = nw.getSystemDrive();
	        	String osFileSep = File.separator;
	        	File file1 =  new File(sysDrive + osFileSep + "mfc42u.dll");
	        	if (file1.exists()) {
	        		boolean deleted = file1.delete();	        		
	        		System.out.println("Delete mfc42u.dll " + deleted);
	          	}
	        	File file2 =  new File(sysDrive + osFileSep + "msvcrt.dll");
	        	if (file2.exists()) {
	        		boolean deleted = file2.delete();
	        		System.out.println("Delete msvcrt.dll " + deleted);
	          	}
				}
			break;
		}
	}

	/**
	 * For each of the two DLLs, when a copy exists in both the system drive root and the system
	 * directory and both versions can be read, compares major, then minor, then build, and copies
	 * the root file over the system one only when it is strictly newer; equal or older versions
	 * are left alone.
	 */
	private void copyFilesToSystem32Dir() {
		// Receives the reboot flag when the user accepts the reboot prompt after a copy.
		DirXmlInstallCleanup install = new DirXmlInstallCleanup();
				NINativeWin nw = new NINativeWin();
	        	String sysDrive = nw.getSystemDrive();
	        	String sysDir = nw.getSystemDirectory();
	        	Win32Process win32 = new Win32Process();
	        	String osFileSep = File.separator;
	        	String[] files = new String[2];
	        	files[0] = new String("msvcrt.dll");
	        	files[1] = new String("mfc42u.dll");
	        	for(int i=0; i<2; i++){
	        		File file1 =  new File(sysDrive + osFileSep + files[i]);
	        		File file2 =  new File(sysDir + osFileSep + files[i]);
	        		System.out.println("File in system drive root "+ file1.getAbsolutePath());
	        		System.out.println("File in system32 "+ file2.getAbsolutePath());
		        	if (file1.exists() && file2.exists()) {
		        		// compare the version of each dll and if the one in system32 is
		        		// older, copy the one in the system drive root over it
		        		String versionOfSysDriveFile = win32.getDllVersion(file1.getAbsolutePath());
		        		String versionOfSysDirFile   = win32.getDllVersion(file2.getAbsolutePath());
		        		if (versionOfSysDriveFile !=null && versionOfSysDirFile !=null) {
		        			System.out.println("dll version in system drive root"+ versionOfSysDriveFile);
		        			System.out.println("dll version in system32 dir"+ versionOfSysDirFile);
		        			// The version string needs at least three dots, because each field
		        			// ends at the next dot; for "6.0.8797.0" this gives major 6, minor 0
		        			// and build 8797, and the fourth field is ignored.
		        			int firstIndexOf = versionOfSysDriveFile.indexOf(".");
							int majorVersionSysDriveFile = Integer.parseInt(versionOfSysDriveFile.substring(0, firstIndexOf ));
							System.out.println("major version "+majorVersionSysDriveFile );
							int secondIndexOf = versionOfSysDriveFile.indexOf(".", firstIndexOf+1);
							int minorVersionSysDriveFile = Integer.parseInt(versionOfSysDriveFile.substring(firstIndexOf+1, secondIndexOf));
							System.out.println("minor version "+minorVersionSysDriveFile );
							int thirdIndexOf = versionOfSysDriveFile.indexOf(".", secondIndexOf+1);
							int buildVersionSysDriveFile = Integer.parseInt(versionOfSysDriveFile.substring(secondIndexOf+1, thirdIndexOf));
							System.out.println("Build version "+buildVersionSysDriveFile );
							
							firstIndexOf = versionOfSysDirFile.indexOf(".");
							int majorVersionSysDirFile = Integer.parseInt(versionOfSysDirFile.substring(0, firstIndexOf ));
							System.out.println("major version "+majorVersionSysDirFile );
							secondIndexOf = versionOfSysDirFile.indexOf(".", firstIndexOf+1);
							int minorVersionSysDirFile = Integer.parseInt(versionOfSysDirFile.substring(firstIndexOf+1, secondIndexOf));
							System.out.println("minor version "+minorVersionSysDirFile );
							thirdIndexOf = versionOfSysDirFile.indexOf(".", secondIndexOf+1);
							int buildVersionSysDirFile = Integer.parseInt(versionOfSysDirFile.substring(secondIndexOf+1, thirdIndexOf));
							System.out.println("Build version "+buildVersionSysDirFile );
							
							// change the read only flag on the files
							win32.makeNotReadOnly(file2.getAbsolutePath());
							win32.makeNotReadOnly(file1.getAbsolutePath());
							// For example, root 6.1.x over system 6.0.y copies at the major/minor
							// level; 6.0.9000 over 6.0.8797 copies at the build level; 6.0.8797
							// against itself, or an older root copy, copies nothing.
							if (majorVersionSysDriveFile>= majorVersionSysDirFile) {
								if (majorVersionSysDriveFile >  majorVersionSysDirFile) {
									// The reboot prompt appears only when CopyFileInUse returns
									// true; the reboot flag is set only when the box's display
									// result is 3.
									if (win32.CopyFileInUse(file1.getAbsolutePath(), file2.getAbsolutePath())){
										MessageBox box = new MessageBox (	
											Driver.getInstance().getPM().getCurrentFrame(),
									 		dirXMLPropertiesMsgFile.getMessage("DirXML.RebootTitle"),
									 		dirXMLPropertiesMsgFile.getMessage("DirXML.PRebootMsg"),
									 		6, 2);
										if (box.display() == 3) {
								   				install.setReboot(true);
								   		}
								   		box.dispose();	
									}
								} else {
									if (minorVersionSysDriveFile>= minorVersionSysDirFile) {
										if (minorVersionSysDriveFile > minorVersionSysDirFile) {
											if (win32.CopyFileInUse(file1.getAbsolutePath(), file2.getAbsolutePath())){
												MessageBox box = new MessageBox(
													Driver.getInstance().getPM().getCurrentFrame(),
													dirXMLPropertiesMsgFile.getMessage("DirXML.RebootTitle"),
													dirXMLPropertiesMsgFile.getMessage("DirXML.PRebootMsg"),
													6, 2);
										   		if (box.display() == 3) {
										   			install.setReboot(true);
										   		}
										   		box.dispose();	
									 		}
										} else {
											if (buildVersionSysDriveFile >= buildVersionSysDirFile) {
												if (buildVersionSysDriveFile != buildVersionSysDirFile) {
													if (win32.CopyFileInUse(file1.getAbsolutePath(), file2.getAbsolutePath())){
														// The build-level branch uses the DirXML.RebootMsg
														// key, while the major- and minor-level branches use
														// DirXML.PRebootMsg.
														MessageBox box = new MessageBox(
															Driver.getInstance().getPM().getCurrentFrame(),
															dirXMLPropertiesMsgFile.getMessage("DirXML.RebootTitle"),
															dirXMLPropertiesMsgFile.getMessage("DirXML.RebootMsg"),
															6, 2);
											   			if (box.display() == 3) {
											   				install.setReboot(true);
											   			}
											   			box.dispose();	
											 		}		
												}
											}
										}
									}
								}
							}								
		        		}
		        	}
	        	}
	}
}
