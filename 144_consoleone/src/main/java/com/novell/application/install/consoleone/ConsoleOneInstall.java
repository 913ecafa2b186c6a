package com.novell.application.install.consoleone;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.Util;

import java.io.Serializable;

/**
 * Installer hook for ConsoleOne. Registry, version and shortcut work only runs when the OS type is
 * 2.
 */
public class ConsoleOneInstall extends InstallProduct implements Serializable
{
	static final long serialVersionUID = 5152873939377501060L;

	  protected String installPath;


	public void applySettings()
		 {
		System.out.println( "Entering applySettings method" );

		if (Util.getOSType() == 2) // Windows
			{
			System.out.println("applySettings - path: " + installPath);
			ConvienanceMethods methods = new ConvienanceMethods();

			methods.editWinRegistry(installPath);
			Registry registry = new Registry();

			registry.deleteInstallshieldUninstallRegistryEntry();
			// The Installed flag is set last. Each Registry call logs and swallows its own errors,
			// so the flag is set even if the earlier writes failed.
			registry.installedSuccessfully();
			}
		 }

	public void initialize()
		 {
		System.out.println( "Entering initialize method" );
		// Only OS type 2 does any work here. On other types installPath stays null.
		if (Util.getOSType() != 1)
			{
			if (Util.getOSType() == 2) // Windows
				{
				Registry registry = new Registry();

				// Mark as not installed until applySettings completes
				registry.notInstalledSuccessfully();
				installPath = registry.readWindowsRegistryPath();
				if (installPath == null)
					{
					// Uses the first character of the home directory as the drive letter. For
					// example, a home of "C:\Users\x" gives "C:\novell\consoleone\1.2".
					installPath = Util.getUserHomeDir().substring(0,1) + ":\\novell\\consoleone\\1.2";
					System.out.println("initialize - no path: " + installPath);

					}

				// A failure here is only logged, and installPath keeps the registry or default
				// value.
				try
					{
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
	 * Returns null until initialize or preInstallValidate has set the path.
	 */
	public String passInstallPath()
		 {
		 return installPath;
		 }


	 public void postShowPanels()
		 {
		 }

	 public void preInstallValidate(InstallLocationProxy locate)
		 {
		 System.out.println("Entering preInstallValidate method");

		 // Set installPath
		String dest = locate.getFullPath();
		// Drops the first 8 characters of the full path. A shorter path throws
		// StringIndexOutOfBoundsException.
		installPath = dest.substring(8);
		System.out.println("preInstallValidate - path: " + installPath);

		// Old files are removed before the shortcut is created.
		fileCleanup cleanup = new fileCleanup();
		cleanup.deleteOldFiles(installPath);

		if (Util.getOSType() == 2) // Windows
			{
			Shortcuts shortcut = new Shortcuts();

			shortcut.setupShortcut(installPath + "\\bin\\consoleone.exe");
			}
		 }

	public boolean preSelectionAnalyze()
		 {
		 // Check installed versions and provide User Feedback then depending on results, possibly unselect ConsoleOne install
		 System.out.println("Entering preSelectionAnalyze method");
		 ConvienanceMethods methods = new ConvienanceMethods();

		 // This runs before installPath is replaced below, so the update file is looked for under
		 // the path set in initialize.
		 boolean valid = methods.checkWinVersion(installPath);
				 if (!valid)
			 unSelect();



		 try
				 {
				 InstallLocationProxy locateProxy = getDestinationLocation (0);
				 locateProxy.getFileLocationObject();
				 // Stores the full destination path unchanged, without the 8-character strip done
				 // in preInstallValidate.
				 installPath = locateProxy.getFullPath();

				 }
			 catch (Exception ex)
				 {
				 System.out.println("preSelectionAnalyze - exception: " + ex);
				 }

		 // Always returns true, even after unSelect.
		 return true;
		 }

	public void registerPanels(PanelManager manager)
		 {
		 super.registerPanels(manager);
		 System.out.println( "Entering registerPanels method" );
		 }

	public int remove(InstallLocationProxy d)
	 {
	 // The result of super.remove is ignored, and 0 is always returned.
	 super.remove(d);
	 Registry reg = new Registry();
	 reg.removeRegistryKeys();

	 return 0;
	 }
}
