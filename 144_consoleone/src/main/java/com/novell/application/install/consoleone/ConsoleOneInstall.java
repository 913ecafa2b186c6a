/*
 * Installer hooks for one product: overrides of InstallProduct that settle an install path, record
 * it in the Windows registry, create a shortcut and run a version check, while deleteFiles removes
 * a fixed list of files from an older layout. The installPath field is the only state the hooks
 * share, and each writer stores a different form of it: a registry or default path in initialize,
 * the raw destination path in preSelectionAnalyze, and that path minus its first six characters in
 * preInstallValidate. On OS type 2, initialize sets the registry Installed value to 0 and
 * applySettings sets it to 1, so a run that stops between the two leaves 0.
 */
package com.novell.application.install.consoleone;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.Util;

import java.io.File;
import java.io.Serializable;
import java.util.BitSet;

/**
 * Each hook creates its own Registry, ConvienanceMethods, fileCleanup or Shortcuts helper on every
 * call, so no helper state survives from one hook to the next; only installPath does.
 */
public class ConsoleOneInstall extends InstallProduct implements Serializable
{
	/**
	 * Fixed stream version identifier, so instances serialized earlier stay readable after
	 * compatible class changes; Shortcuts declares the same value.
	 */
	static final long serialVersionUID = 5152873939377501060L;

	  /**
	   * Its form depends on which hook wrote it last, and it stays null until initialize on OS
	   * type 2, preSelectionAnalyze, preInstallValidate or main assigns it.
	   */
	  protected String installPath;


	/**
	 * Runs only when Util.getOSType() returns 2. It writes the App Paths entry for installPath,
	 * then removes the uninstall entry, then sets Installed to 1. Each Registry call logs and
	 * swallows its own errors, so the final mark is written even when an earlier registry step
	 * failed.
	 */
	public void applySettings()
		 {
		System.out.println( "Entering applySettings method" );

		if (Util.getOSType() == 2) // Windows
			{
			System.out.println("applySettings - path: " + installPath);
			ConvienanceMethods methods = new ConvienanceMethods();

			// editWinRegistry rewrites the stored Path and default value only when they differ
			// from installPath, but always refreshes the three version values from VersionInfo.
			methods.editWinRegistry(installPath);
			Registry registry = new Registry();

			registry.deleteInstallshieldUninstallRegistryEntry();
			// Written last so that it follows every other registry change this hook makes; it
			// pairs with the 0 written in initialize.
			registry.installedSuccessfully();
			}
		 }

	/**
	 * Does work only for OS type 2: the outer test excludes 1 and the inner one then requires 2.
	 * It sets Installed to 0 first, then takes the Path stored under App Paths, falls back to a
	 * default built from the home directory's first character, and pushes the result into
	 * destination location 0.
	 */
	public void initialize()
		 {
		System.out.println( "Entering initialize method" );
		if (Util.getOSType() != 1)
			{
			if (Util.getOSType() == 2) // Windows
				{
				Registry registry = new Registry();

				// Mark as not installed until applySettings completes
				registry.notInstalledSuccessfully();
				// readWindowsRegistryPath yields null when the App Paths entry or its Path value
				// cannot be read, and null selects the default below.
				installPath = registry.readWindowsRegistryPath();
				if (installPath == null)
					{
					// Example: a home directory starting with C gives C: followed by the fixed
					// folder. An empty home directory string makes substring throw here, outside
					// the try below, so the exception leaves this method.
					installPath = Util.getUserHomeDir().substring(0,1) + ":\\novell\\consoleone\\1.2";
					System.out.println("initialize - no path: " + installPath);

					}

				// Any exception from fetching the location is only logged, leaving installPath set
				// on this object but not applied to the location; setNISPath logs its own
				// InstallException.
				try
					{
					// Index 0 is the same destination that preSelectionAnalyze reads.
					InstallLocationProxy locate = getDestinationLocation (0);
					ConvienanceMethods m = new ConvienanceMethods();
					m.setNISPath(locate, installPath);

					System.out.println("initialize - path: " + installPath);

					}
				catch (Exception ix)
					{
					System.out.println("initialize - exception: " + ix);
					}
				}

			}
		 }



	/**
	 * Returns the field as it stands, so the form of the value depends on which hook ran last, and
	 * it is null if none has assigned it.
	 */
	public String passInstallPath()
		 {
		 return installPath;
		 }


	 /**
	  * Empty override: nothing runs at this point.
	  */
	 public void postShowPanels()
		 {
		 }

	 /**
	  * Takes the chosen destination, strips its first six characters, removes old files there on
	  * every OS, and on OS type 2 also creates a shortcut to the executable under bin.
	  */
	 public void preInstallValidate(InstallLocationProxy locate)
		 {
		 System.out.println("Entering preInstallValidate method");

		 // Set installPath
		String dest = locate.getFullPath();
		// Drops the "file:/" prefix the location gives its full path.
		installPath = dest.substring("file:/".length());
		// installPath now holds the stripped form, for example file:/C:/apps becomes C:/apps; the
		// six characters are cut whatever they are, and a full path shorter than six characters
		// would have thrown on the line above.
		System.out.println("preInstallValidate - path: " + installPath);

		fileCleanup cleanup = new fileCleanup();
		// Runs before the shortcut step and regardless of OS type, always on the stripped path.
		cleanup.deleteOldFiles(installPath);

		if (Util.getOSType() == 2) // Windows
			{
			Shortcuts shortcut = new Shortcuts();

			// Example: installPath C:\apps gives a target under C:\apps\bin. setupShortcut is
			// native, so if the Shortcut library failed to load in the Shortcuts static block,
			// this call throws UnsatisfiedLinkError, which this method does not catch.
			shortcut.setupShortcut(installPath + "\\bin\\consoleone.exe");
			}
		 }

	/**
	 * Runs the version check against the current installPath, unselects this product when the
	 * check fails, then replaces installPath with the destination's full path. It returns true
	 * whatever the check found; the outcome shows only through unSelect and the warning box.
	 */
	public boolean preSelectionAnalyze()
		 {
		 // Check installed versions and provide User Feedback then depending on results, possibly unselect ConsoleOne install
		 System.out.println("Entering preSelectionAnalyze method");
		 ConvienanceMethods methods = new ConvienanceMethods();

		 // installPath here is the value from before this method, such as the registry or default
		 // path from initialize; checkWinVersion uses it only to locate the update file under bin,
		 // and shows the warning box itself when it returns false.
		 boolean valid = methods.checkWinVersion(installPath);
				 if (!valid)
			 unSelect();



		 try
				 {
				 // Any exception from this block keeps the earlier installPath, since the
				 // assignment below is skipped.
				 InstallLocationProxy locateProxy = getDestinationLocation (0);
				 locateProxy.getFileLocationObject();
				 // Stores the full destination path unchanged, without the 6-character strip done
				 // in preInstallValidate.
				 installPath = locateProxy.getFullPath();

				 }
			 catch (Exception ex)
				 {
				 System.out.println("preSelectionAnalyze - exception: " + ex);
				 }

		 // The caller always gets true, even after unSelect.
		 return true;
		 }

	/**
	 * Lets the superclass register its panels first; nothing is added here.
	 */
	public void registerPanels(PanelManager manager)
		 {
		 super.registerPanels(manager);
		 System.out.println( "Entering registerPanels method" );
		 }

	/**
	 * Runs the superclass removal, then deletes the App Paths entry; registry errors are only
	 * logged and the result is 0 in every case, whatever super.remove did.
	 */
	public int remove(InstallLocationProxy d)
	 {
	 super.remove(d);
	 Registry reg = new Registry();
	 reg.removeRegistryKeys();

	 return 0;
	 }

    /**
     * Test driver that deletes the files under the default install path.
     */
	public static void main(String [] args)
	{
		// Runs the removal outside the installer, on the default path of the older install.
		ConsoleOneInstall c1 = new ConsoleOneInstall();
		// A path that starts with a backslash and has no drive letter resolves against the current
		// drive on Windows.
		c1.installPath = "\\public\\mgmt\\consoleone\\1.2";
		// deleteFiles depends only on installPath, so it can run without any installer framework
		// state.
		c1.deleteFiles();
	}

	/**
	 * Removes a fixed list of files and then their folders from installPath, deepest first. It
	 * checks only for consolelibs\windows.jar up front; after that every file gets the native
	 * attribute call and a delete, and a missing or undeletable file does not stop the sequence.
	 * File.delete removes a directory only when it is empty, so each folder is deleted after its
	 * listed files and any folder still holding other files stays in place. Nothing is returned,
	 * so a caller cannot tell how many deletes succeeded.
	 */
	public void deleteFiles()
	{	
		// The presence of this one jar decides whether anything is deleted. It is itself deleted
		// near the end of the consolelibs block, so a second run after a partial cleanup returns
		// at this check even if other listed files remain.
		File testFile = new File(installPath +"\\consolelibs","windows.jar");
		boolean skadsExists = testFile.exists();
		if ( skadsExists == false )
		{
			// Nothing is changed when the jar is absent, not even mach1.sgd at the top level.
			return;
		}
		// JNI to set the permissions on the file so we can delete
 		NINativeRoutines nativ = new NINativeRoutines();
	 	// One attribute set, with bits 1 to 4 set, is built once and reused for every file below.
	 	BitSet newAttrs = new BitSet();
 		newAttrs.set (3);
		newAttrs.set (4);
		newAttrs.set (1);
		newAttrs.set (2);
		// The native call takes a single joined path string while File takes a parent and a child;
		// both name the same file, so changing an entry means changing both strings.
		nativ.setStreamAttributes(installPath + "\\mach1.sgd", newAttrs);
		
		// Delete the mach1.sgd file
		File mach1_sgdFile = new File(installPath,"mach1.sgd");
		boolean isDeleted = mach1_sgdFile.delete();

		// Delete the files from the \bin directory
		nativ.setStreamAttributes(installPath +"\\bin\\shell.properties", newAttrs);
		// Only shell.properties is removed from bin, and the bin folder is not deleted anywhere in
		// this method.
		File shell_properties = new File(installPath +"\\bin","shell.properties");
		isDeleted = shell_properties.delete();

		// Delete the files from the \consolelibs directory
		nativ.setStreamAttributes(installPath +"\\consolelibs\\collections.jar", newAttrs);
		// consolelibs holds six listed jars, and windows.jar, the file checked at the top, is the
		// last of them to go.
		File collections_jar = new File(installPath +"\\consolelibs","collections.jar");
		isDeleted = collections_jar.delete();

		nativ.setStreamAttributes(installPath +"\\consolelibs\\jgl3.1.0.jar", newAttrs);
		File jgl3_1_0_jar = new File(installPath +"\\consolelibs","jgl3.1.0.jar");
		isDeleted = jgl3_1_0_jar.delete();

		nativ.setStreamAttributes(installPath +"\\consolelibs\\jh.jar", newAttrs);
		File jh_jar = new File(installPath +"\\consolelibs","jh.jar");
		isDeleted = jh_jar.delete();

		nativ.setStreamAttributes(installPath +"\\consolelibs\\swing.jar", newAttrs);
		File swing_jar = new File(installPath +"\\consolelibs","swing.jar");
		isDeleted = swing_jar.delete();

		nativ.setStreamAttributes(installPath +"\\consolelibs\\widgets.jar", newAttrs);
		File widgets_jar = new File(installPath +"\\consolelibs","widgets.jar");
		isDeleted = widgets_jar.delete();

		nativ.setStreamAttributes(installPath +"\\consolelibs\\windows.jar", newAttrs);
		File windows_jar = new File(installPath +"\\consolelibs","windows.jar");
		isDeleted = windows_jar.delete();
		
		// Deleted after its six jars, since File.delete fails on a non-empty directory.
		File consolelibs = new File(installPath +"\\consolelibs");
		isDeleted = consolelibs.delete();
		
		// Delete the files from the \install directory
		nativ.setStreamAttributes(installPath +"\\install\\_inst32i.ex_", newAttrs);
		// The seventeen top-level install files go first; the install folder itself is deleted
		// only after setupdir is emptied and removed.
		File inst32i_ex_ = new File(installPath +"\\install","_inst32i.ex_");
		isDeleted = inst32i_ex_.delete();

		nativ.setStreamAttributes(installPath +"\\install\\_ISDel.exe", newAttrs);
		File ISDel_exe = new File(installPath +"\\install","_ISDel.exe");
		isDeleted = ISDel_exe.delete();

		nativ.setStreamAttributes(installPath +"\\install\\_sys1.cab", newAttrs);
		File sys1_cab = new File(installPath +"\\install","_sys1.cab");
		isDeleted = sys1_cab.delete();

		nativ.setStreamAttributes(installPath +"\\install\\_sys1.hdr", newAttrs);
		File sys1_hdr = new File(installPath +"\\install","_sys1.hdr");
		isDeleted = sys1_hdr.delete();

		nativ.setStreamAttributes(installPath +"\\install\\_user1.cab", newAttrs);
		File user1_cab = new File(installPath +"\\install","_user1.cab");
		isDeleted = user1_cab.delete();

		nativ.setStreamAttributes(installPath +"\\install\\_user1.hdr", newAttrs);
		File user1_hdr = new File(installPath +"\\install","_user1.hdr");
		isDeleted = user1_hdr.delete();

		nativ.setStreamAttributes(installPath +"\\install\\data.tag", newAttrs);
		File data_tag = new File(installPath +"\\install","data.tag");
		isDeleted = data_tag.delete();

		nativ.setStreamAttributes(installPath +"\\install\\data1.cab", newAttrs);
		File data1_cab = new File(installPath +"\\install","data1.cab");
		isDeleted = data1_cab.delete();

		nativ.setStreamAttributes(installPath +"\\install\\data1.hdr", newAttrs);
		File data1_hdr = new File(installPath +"\\install","data1.hdr");
		isDeleted = data1_hdr.delete();

		nativ.setStreamAttributes(installPath +"\\install\\lang.dat", newAttrs);
		File lang_dat = new File(installPath +"\\install","lang.dat");
		isDeleted = lang_dat.delete();

		nativ.setStreamAttributes(installPath +"\\install\\layout.bin", newAttrs);
		File layout_bin = new File(installPath +"\\install","layout.bin");
		isDeleted = layout_bin.delete();

		nativ.setStreamAttributes(installPath +"\\install\\os.dat", newAttrs);
		File os_dat = new File(installPath +"\\install","os.dat");
		isDeleted = os_dat.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setup.exe", newAttrs);
		File setup_exe = new File(installPath +"\\install","setup.exe");
		isDeleted = setup_exe.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setup.ini", newAttrs);
		File setup_ini = new File(installPath +"\\install","setup.ini");
		isDeleted = setup_ini.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setup.ins", newAttrs);
		File setup_ins = new File(installPath +"\\install","setup.ins");
		isDeleted = setup_ins.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setup.iss", newAttrs);
		File setup_iss = new File(installPath +"\\install","setup.iss");
		isDeleted = setup_iss.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setup.lid", newAttrs);
		File setup_lid  = new File(installPath +"\\install","setup.lid");
		isDeleted = setup_lid.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0007\\_setup.dll", newAttrs);
		// Each setupdir subfolder has the same three files removed, _setup.dll, setup.bmp and
		// setup16.bmp, and is then deleted; ten subfolders follow this pattern, and adding one
		// needs all four steps.
		File setup_dll = new File(installPath +"\\install\\setupdir\\0007","_setup.dll");
		isDeleted = setup_dll.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0007\\setup.bmp", newAttrs);
		File setup_bmp = new File(installPath +"\\install\\setupdir\\0007","setup.bmp");
		isDeleted = setup_bmp.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0007\\setup16.bmp", newAttrs);
		File setup16_bmp = new File(installPath +"\\install\\setupdir\\0007","setup16.bmp");
		isDeleted = setup16_bmp.delete();
		
		// The subfolder can be removed only after its three files are gone.
		File i0007 = new File(installPath +"\\install\\setupdir\\0007");
		isDeleted = i0007.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0009\\_setup.dll", newAttrs);
		File setup_dll_0009 = new File(installPath +"\\install\\setupdir\\0009","_setup.dll");
		isDeleted = setup_dll_0009.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0009\\setup.bmp", newAttrs);
		File setup_bmp_0009 = new File(installPath +"\\install\\setupdir\\0009","setup.bmp");
		isDeleted = setup_bmp_0009.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0009\\setup16.bmp", newAttrs);
		File setup16_bmp_0009 = new File(installPath +"\\install\\setupdir\\0009","setup16.bmp");
		isDeleted = setup16_bmp_0009.delete();
		
		File i0009 = new File(installPath +"\\install\\setupdir\\0009");
		isDeleted = i0009.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\000a\\_setup.dll", newAttrs);
		File setup_dll_000a = new File(installPath +"\\install\\setupdir\\000a","_setup.dll");
		isDeleted = setup_dll_000a.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\000a\\setup.bmp", newAttrs);
		File setup_bmp_000a = new File(installPath +"\\install\\setupdir\\000a","setup.bmp");
		isDeleted = setup_bmp_000a.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\000a\\setup16.bmp", newAttrs);
		File setup16_bmp_000a = new File(installPath +"\\install\\setupdir\\000a","setup16.bmp");
		isDeleted = setup16_bmp_000a.delete();
		
		File i000a = new File(installPath +"\\install\\setupdir\\000a");
		isDeleted = i000a.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0010\\_setup.dll", newAttrs);
		File setup_dll_0010 = new File(installPath +"\\install\\setupdir\\0010","_setup.dll");
		isDeleted = setup_dll_0010.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0010\\setup.bmp", newAttrs);
		File setup_bmp_0010 = new File(installPath +"\\install\\setupdir\\0010","setup.bmp");
		isDeleted = setup_bmp_0010.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0010\\setup16.bmp", newAttrs);
		File setup16_bmp_0010 = new File(installPath +"\\install\\setupdir\\0010","setup16.bmp");
		isDeleted = setup16_bmp_0010.delete();
		
		File i0010 = new File(installPath +"\\install\\setupdir\\0010");
		isDeleted = i0010.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0011\\_setup.dll", newAttrs);
		File setup_dll_0011 = new File(installPath +"\\install\\setupdir\\0011","_setup.dll");
		isDeleted = setup_dll_0011.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0011\\setup.bmp", newAttrs);
		File setup_bmp_0011 = new File(installPath +"\\install\\setupdir\\0011","setup.bmp");
		isDeleted = setup_bmp_0011.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0011\\setup16.bmp", newAttrs);
		File setup16_bmp_0011 = new File(installPath +"\\install\\setupdir\\0011","setup16.bmp");
		isDeleted = setup16_bmp_0011.delete();
		
		File i0011 = new File(installPath +"\\install\\setupdir\\0011");
		isDeleted = i0011.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0019\\_setup.dll", newAttrs);
		File setup_dll_0019 = new File(installPath +"\\install\\setupdir\\0019","_setup.dll");
		isDeleted = setup_dll_0019.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0019\\setup.bmp", newAttrs);
		File setup_bmp_0019 = new File(installPath +"\\install\\setupdir\\0019","setup.bmp");
		isDeleted = setup_bmp_0019.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0019\\setup16.bmp", newAttrs);
		File setup16_bmp_0019 = new File(installPath +"\\install\\setupdir\\0019","setup16.bmp");
		isDeleted = setup16_bmp_0019.delete();
		
		File i0019 = new File(installPath +"\\install\\setupdir\\0019");
		isDeleted = i0019.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0404\\_setup.dll", newAttrs);
		File setup_dll_0404 = new File(installPath +"\\install\\setupdir\\0404","_setup.dll");
		isDeleted = setup_dll_0404.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0404\\setup.bmp", newAttrs);
		File setup_bmp_0404 = new File(installPath +"\\install\\setupdir\\0404","setup.bmp");
		isDeleted = setup_bmp_0404.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0404\\setup16.bmp", newAttrs);
		File setup16_bmp_0404 = new File(installPath +"\\install\\setupdir\\0404","setup16.bmp");
		isDeleted = setup16_bmp_0404.delete();
		
		File i0404 = new File(installPath +"\\install\\setupdir\\0404");
		isDeleted = i0404.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\040c\\_setup.dll", newAttrs);
		File setup_dll_040c = new File(installPath +"\\install\\setupdir\\040c","_setup.dll");
		isDeleted = setup_dll_040c.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\040c\\setup.bmp", newAttrs);
		File setup_bmp_040c = new File(installPath +"\\install\\setupdir\\040c","setup.bmp");
		isDeleted = setup_bmp_040c.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\040c\\setup16.bmp", newAttrs);
		File setup16_bmp_040c = new File(installPath +"\\install\\setupdir\\040c","setup16.bmp");
		isDeleted = setup16_bmp_040c.delete();
		
		File i040c = new File(installPath +"\\install\\setupdir\\040c");
		isDeleted = i040c.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0804\\_setup.dll", newAttrs);
		File setup_dll_0804 = new File(installPath +"\\install\\setupdir\\0804","_setup.dll");
		isDeleted = setup_dll_0804.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0804\\setup.bmp", newAttrs);
		File setup_bmp_0804 = new File(installPath +"\\install\\setupdir\\0804","setup.bmp");
		isDeleted = setup_bmp_0804.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0804\\setup16.bmp", newAttrs);
		File setup16_bmp_0804 = new File(installPath +"\\install\\setupdir\\0804","setup16.bmp");
		isDeleted = setup16_bmp_0804.delete();
		
		File i0804 = new File(installPath +"\\install\\setupdir\\0804");
		isDeleted = i0804.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0816\\_setup.dll", newAttrs);
		File setup_dll_0816 = new File(installPath +"\\install\\setupdir\\0816","_setup.dll");
		isDeleted = setup_dll_0816.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0816\\setup.bmp", newAttrs);
		File setup_bmp_0816 = new File(installPath +"\\install\\setupdir\\0816","setup.bmp");
		isDeleted = setup_bmp_0816.delete();

		nativ.setStreamAttributes(installPath +"\\install\\setupdir\\0816\\setup16.bmp", newAttrs);
		File setup16_bmp_0816 = new File(installPath +"\\install\\setupdir\\0816","setup16.bmp");
		isDeleted = setup16_bmp_0816.delete();
		
		File i0816 = new File(installPath +"\\install\\setupdir\\0816");
		isDeleted = i0816.delete();
		
		// setupdir is removed after all ten subfolders, and install after setupdir, in that order,
		// because each delete needs an empty directory.
		File setupdir = new File(installPath +"\\install\\setupdir");
		isDeleted = setupdir.delete();
		
		File install = new File(installPath +"\\install");
		isDeleted = install.delete();

		// Delete the files from the \help directory
		nativ.setStreamAttributes(installPath +"\\help\\novellauthenticator.hs", newAttrs);
		// The help folder holds eight listed files.
		File novellauthenticator_hs = new File(installPath +"\\help","novellauthenticator.hs");
		isDeleted = novellauthenticator_hs.delete();

		nativ.setStreamAttributes(installPath +"\\help\\novellautherrors.hs", newAttrs);
		File novellautherrors_hs = new File(installPath +"\\help","novellautherrors.hs");
		isDeleted = novellautherrors_hs.delete();

		nativ.setStreamAttributes(installPath +"\\help\\novellcommon.hs", newAttrs);
		File novellcommon_hs = new File(installPath +"\\help","novellcommon.hs");
		isDeleted = novellcommon_hs.delete();

		nativ.setStreamAttributes(installPath +"\\help\\novellcreator.hs", newAttrs);
		File novellcreator_hs = new File(installPath +"\\help","novellcreator.hs");
		isDeleted = novellcreator_hs.delete();

		nativ.setStreamAttributes(installPath +"\\help\\novellfs.hs", newAttrs);
		File novellfs_hs = new File(installPath +"\\help","novellfs.hs");
		isDeleted = novellfs_hs.delete();

		nativ.setStreamAttributes(installPath +"\\help\\novellldap.hs", newAttrs);
		File novellldap_hs = new File(installPath +"\\help","novellldap.hs");
		isDeleted = novellldap_hs.delete();

		nativ.setStreamAttributes(installPath +"\\help\\novellndsadmin.hs", newAttrs);
		File novellndsadmin_hs = new File(installPath +"\\help","novellndsadmin.hs");
		isDeleted = novellndsadmin_hs.delete();

		nativ.setStreamAttributes(installPath +"\\help\\novellschema.hs", newAttrs);
		File novellschema_hs = new File(installPath +"\\help","novellschema.hs");
		isDeleted = novellschema_hs.delete();

		// Delete the files from the \jre directory
		nativ.setStreamAttributes(installPath +"\\jre\\Changes", newAttrs);
		// The four top-level jre text files are removed now, but the jre folder itself waits until
		// its bin and lib subtrees are gone.
		File Changes = new File(installPath +"\\jre","Changes");
		isDeleted = Changes.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\COPYRIGHT", newAttrs);
		File COPYRIGHT = new File(installPath +"\\jre","COPYRIGHT");
		isDeleted = COPYRIGHT.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\License", newAttrs);
		File License = new File(installPath +"\\jre","License");
		isDeleted = License.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\Readme", newAttrs);
		File Readme = new File(installPath +"\\jre","Readme");
		isDeleted = Readme.delete();

		// Delete the files from the \jre\bin directory
		nativ.setStreamAttributes(installPath +"\\jre\\bin\\javai.dll", newAttrs);
		// Fifteen jre\bin files are listed; the folder is removed later, together with the other
		// jre folders.
		File javai_dll = new File(installPath +"\\jre\\bin","javai.dll");
		isDeleted = javai_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\javakey.exe", newAttrs);
		File javakey_exe = new File(installPath +"\\jre\\bin","javakey.exe");
		isDeleted = javakey_exe.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\JdbcOdbc.dll", newAttrs);
		File JdbcOdbc_dll = new File(installPath +"\\jre\\bin","JdbcOdbc.dll");
		isDeleted = JdbcOdbc_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\jpeg.dll", newAttrs);
		File jpeg_dll = new File(installPath +"\\jre\\bin","jpeg.dll");
		isDeleted = jpeg_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\jre.exe", newAttrs);
		File jre_exe = new File(installPath +"\\jre\\bin","jre.exe");
		isDeleted = jre_exe.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\jrew.exe", newAttrs);
		File jrew_exe = new File(installPath +"\\jre\\bin","jrew.exe");
		isDeleted = jrew_exe.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\math.dll", newAttrs);
		File math_dll = new File(installPath +"\\jre\\bin","math.dll");
		isDeleted = math_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\mmedia.dll", newAttrs);
		File mmedia_dll = new File(installPath +"\\jre\\bin","mmedia.dll");
		isDeleted = mmedia_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\msvcrt.dll", newAttrs);
		File msvcrt_dll = new File(installPath +"\\jre\\bin","msvcrt.dll");
		isDeleted = msvcrt_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\net.dll", newAttrs);
		File net_dll = new File(installPath +"\\jre\\bin","net.dll");
		isDeleted = net_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\rmiregistry.exe", newAttrs);
		File rmiregistry_exe = new File(installPath +"\\jre\\bin","rmiregistry.exe");
		isDeleted = rmiregistry_exe.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\symcjit.dll", newAttrs);
		File sysmjit_dll = new File(installPath +"\\jre\\bin","symcjit.dll");
		isDeleted = sysmjit_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\sysresource.dll", newAttrs);
		File sysresource_dll = new File(installPath +"\\jre\\bin","sysresource.dll");
		isDeleted = sysresource_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\winawt.dll", newAttrs);
		File winawt_dll = new File(installPath +"\\jre\\bin","winawt.dll");
		isDeleted = winawt_dll.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\bin\\zip.dll", newAttrs);
		File zip_dll = new File(installPath +"\\jre\\bin","zip.dll");
		isDeleted = zip_dll.delete();

		// Delete the files from the \jre\lib directory
		nativ.setStreamAttributes(installPath +"\\jre\\lib\\awt.properties", newAttrs);
		// Fifteen jre\lib files are listed, including the font.properties variants; java.security
		// under lib\security follows.
		File awt_properties = new File(installPath +"\\jre\\lib","awt.properties");
		isDeleted = awt_properties.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\content-types.properties", newAttrs);
		File content_types_properties = new File(installPath +"\\jre\\lib","content-types.properties");
		isDeleted = content_types_properties.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\deisl1.isu", newAttrs);
		File deisl1_isu = new File(installPath +"\\jre\\lib","deisl1.isu");
		isDeleted = deisl1_isu.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\font.properties", newAttrs);
		File font_properties = new File(installPath +"\\jre\\lib","font.properties");
		isDeleted = font_properties.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\font.properties.ar", newAttrs);
		File font_properties_ar = new File(installPath +"\\jre\\lib","font.properties.ar");
		isDeleted = font_properties_ar.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\font.properties.iw", newAttrs);
		File font_properties_iw = new File(installPath +"\\jre\\lib","font.properties.iw");
		isDeleted = font_properties_iw.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\font.properties.ja", newAttrs);
		File font_properties_ja = new File(installPath +"\\jre\\lib","font.properties.ja");
		isDeleted = font_properties_ja.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\font.properties.ko", newAttrs);
		File font_properties_ko = new File(installPath +"\\jre\\lib","font.properties.ko");
		isDeleted = font_properties_ko.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\font.properties.ru", newAttrs);
		File font_properties_ru = new File(installPath +"\\jre\\lib","font.properties.ru");
		isDeleted = font_properties_ru.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\font.properties.th", newAttrs);
		File font_properties_th = new File(installPath +"\\jre\\lib","font.properties.th");
		isDeleted = font_properties_th.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\font.properties.zh", newAttrs);
		File font_properties_zh = new File(installPath +"\\jre\\lib","font.properties.zh");
		isDeleted = font_properties_zh.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\font.properties.zh_TW", newAttrs);
		File font_properties_zh_TW = new File(installPath +"\\jre\\lib","font.properties.zh_TW");
		isDeleted = font_properties_zh_TW.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\i18n.jar", newAttrs);
		File i18n_jar = new File(installPath +"\\jre\\lib","i18n.jar");
		isDeleted = i18n_jar.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\rt.jar", newAttrs);
		File rt_jar = new File(installPath +"\\jre\\lib","rt.jar");
		isDeleted = rt_jar.delete();

		nativ.setStreamAttributes(installPath +"\\jre\\lib\\serialver.properties", newAttrs);
		File serialver_properties = new File(installPath +"\\jre\\lib","serialver.properties");
		isDeleted = serialver_properties.delete();

		// Delete the files from the \jre\lib\security directory
		nativ.setStreamAttributes(installPath +"\\jre\\lib\\security\\java.security", newAttrs);
		File java_security = new File(installPath +"\\jre\\lib\\security","java.security");
		isDeleted = java_security.delete();
		
		// Folder order matters here: security before lib, and bin and lib before jre, since each
		// delete needs an empty directory.
		File jrebin = new File(installPath +"\\jre\\bin");
		isDeleted = jrebin.delete();
		
		File jrelibsecurity = new File(installPath +"\\jre\\lib\\security");
		isDeleted = jrelibsecurity.delete();
		
		File jrelib = new File(installPath +"\\jre\\lib");
		isDeleted = jrelib.delete();
		
		File jre = new File(installPath +"\\jre");
		// jre goes last, after its four text files and both subtrees are gone.
		isDeleted = jre.delete();

		// Delete the files from the \lib directory
		nativ.setStreamAttributes(installPath +"\\lib\\jndi.jar", newAttrs);
		// lib holds two top-level jars and a mach subfolder with two more.
		File jndi_jar = new File(installPath +"\\lib","jndi.jar");
		isDeleted = jndi_jar.delete();

		nativ.setStreamAttributes(installPath +"\\lib\\njcl.jar", newAttrs);
		File njcl_jar = new File(installPath +"\\lib","njcl.jar");
		isDeleted = njcl_jar.delete();

		// Delete the files from the \lib\mach directory
		nativ.setStreamAttributes(installPath +"\\lib\\mach\\Admin.jar", newAttrs);
		File Admin_jar = new File(installPath +"\\lib\\mach","Admin.jar");
		isDeleted = Admin_jar.delete();

		nativ.setStreamAttributes(installPath +"\\lib\\mach\\JEditor.jar", newAttrs);
		File JEditor_jar = new File(installPath +"\\lib\\mach","JEditor.jar");
		isDeleted = JEditor_jar.delete();

		File libMach = new File(installPath +"\\lib\\mach");
		// lib\mach is removed before lib for the same empty-directory reason.
		isDeleted = libMach.delete();
		
		File lib = new File(installPath +"\\lib");
		isDeleted = lib.delete();

		// Delete the files from the \resources\core directory
		nativ.setStreamAttributes(installPath +"\\resources\\core\\ConsoleOneResources.jar", newAttrs);
		// resources\core holds two listed jars.
		File ConsoleOneResources_jar = new File(installPath +"\\resources\\core","ConsoleOneResources.jar");
		isDeleted = ConsoleOneResources_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\core\\ConsoleResources.jar", newAttrs);
		File ConsoleResources_jar = new File(installPath +"\\resources\\core","ConsoleResources.jar");
		isDeleted = ConsoleResources_jar.delete();
		
		File resourcesCore = new File(installPath +"\\resources\\core");
		// Deleted only after both of its jars.
		isDeleted = resourcesCore.delete();

		// Delete the files from the \resources\mach directory
		nativ.setStreamAttributes(installPath +"\\resources\\mach\\AdminRes.jar", newAttrs);
		// resources\mach holds ten listed jars.
		File AdminRes_jar = new File(installPath +"\\resources\\mach","AdminRes.jar");
		isDeleted = AdminRes_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\mach\\CreatorRes.jar", newAttrs);
		File CreatoreRes_jar = new File(installPath +"\\resources\\mach","CreatorRes.jar");
		isDeleted = CreatoreRes_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\mach\\FINDRes.jar", newAttrs);
		File FINDRes_jar = new File(installPath +"\\resources\\mach","FINDRes.jar");
		isDeleted = FINDRes_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\mach\\FSRes.jar", newAttrs);
		File FSRes_jar = new File(installPath +"\\resources\\mach","FSRes.jar");
		isDeleted = FSRes_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\mach\\JEditorRes.jar", newAttrs);
		File JEditorRes_jar = new File(installPath +"\\resources\\mach","JEditorRes.jar");
		isDeleted = JEditorRes_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\mach\\JFSRes.jar", newAttrs);
		File JFSRes_jar = new File(installPath +"\\resources\\mach","JFSRes.jar");
		isDeleted = JFSRes_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\mach\\JNDINDSRes.jar", newAttrs);
		File JNDINDSRes_jar = new File(installPath +"\\resources\\mach","JNDINDSRes.jar");
		isDeleted = JNDINDSRes_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\mach\\MACHRes.jar", newAttrs);
		File MACHRes_jar = new File(installPath +"\\resources\\mach","MACHRes.jar");
		isDeleted = MACHRes_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\mach\\SchMgrRes.jar", newAttrs);
		File SchMgrRes_jar = new File(installPath +"\\resources\\mach","SchMgrRes.jar");
		isDeleted = SchMgrRes_jar.delete();

		nativ.setStreamAttributes(installPath +"\\resources\\mach\\SOERes.jar", newAttrs);
		File SOERes_jar = new File(installPath +"\\resources\\mach","SOERes.jar");
		isDeleted = SOERes_jar.delete();
		
		File resourcesMach = new File(installPath +"\\resources\\mach");
		// Deleted after its ten jars.
		isDeleted = resourcesMach.delete();

		// Delete the files from the \resources\widgets directory
		nativ.setStreamAttributes(installPath +"\\resources\\widgets\\WidgetResources.jar", newAttrs);
		File WidgetResources_jar = new File(installPath +"\\resources\\widgets","WidgetResources.jar");
		isDeleted = WidgetResources_jar.delete();
		
		File resourcesWidgets = new File(installPath +"\\resources\\widgets");
		// resources\widgets has a single listed jar, removed just above.
		isDeleted = resourcesWidgets.delete();
		
		// Delete the files from the \snapins\core directory
		nativ.setStreamAttributes(installPath +"\\snapins\\core\\ndsnamespace.jar", newAttrs);
		// snapins\core holds two listed jars.
		File ndsnamespace_jar = new File(installPath +"\\snapins\\core","ndsnamespace.jar");
		isDeleted = ndsnamespace_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\core\\console.jar", newAttrs);
		File console_jar = new File(installPath +"\\snapins\\core","console.jar");
		isDeleted = console_jar.delete();
		
		File snapinsCore = new File(installPath +"\\snapins\\core");
		isDeleted = snapinsCore.delete();

		// Delete the files from the \snapins\mach directory
		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\Creator.jar", newAttrs);
		// snapins\mach holds ten listed jars.
		File Creator_jar = new File(installPath +"\\snapins\\mach","Creator.jar");
		isDeleted = Creator_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\Editors.jar", newAttrs);
		File Editors_jar = new File(installPath +"\\snapins\\mach","Editors.jar");
		isDeleted = Editors_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\FIND.jar", newAttrs);
		File FIND_jar = new File(installPath +"\\snapins\\mach","FIND.jar");
		isDeleted = FIND_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\FS.jar", newAttrs);
		File FS_jar = new File(installPath +"\\snapins\\mach","FS.jar");
		isDeleted = FS_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\JFS.jar", newAttrs);
		File JFS_jar = new File(installPath +"\\snapins\\mach","JFS.jar");
		isDeleted = JFS_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\JNDINDS.jar", newAttrs);
		File JNDINDS_jar = new File(installPath +"\\snapins\\mach","JNDINDS.jar");
		isDeleted = JNDINDS_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\MACH.jar", newAttrs);
		File MACH_jar = new File(installPath +"\\snapins\\mach","MACH.jar");
		isDeleted = MACH_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\SchMgr.jar", newAttrs);
		File SchMgr_jar = new File(installPath +"\\snapins\\mach","SchMgr.jar");
		isDeleted = SchMgr_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\SOE.jar", newAttrs);
		File SOE_jar = new File(installPath +"\\snapins\\mach","SOE.jar");
		isDeleted = SOE_jar.delete();

		nativ.setStreamAttributes(installPath +"\\snapins\\mach\\StreamEditor.jar", newAttrs);
		File StreamEditor_jar = new File(installPath +"\\snapins\\mach","StreamEditor.jar");
		isDeleted = StreamEditor_jar.delete();

		File snapinsMach = new File(installPath +"\\snapins\\mach");
		// Last step: removes snapins\mach once its ten jars are gone.
		isDeleted = snapinsMach.delete();
	}
}
