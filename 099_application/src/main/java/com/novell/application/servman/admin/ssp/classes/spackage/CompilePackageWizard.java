package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.servman.admin.ssp.classes.packagens.IntroductionPage;

import java.awt.Window;

/**
 * Drives a three-page wizard (introduction, save-as, progress) that compiles the package named by
 * the object entry. The pages are built on the first run() only.
 */
public class CompilePackageWizard
{
	private NWizard wizard;
	private Shell shell;
	private ObjectEntry oe;	
	private IntroductionPage introductionPage;
	private SaveAsPage saveAsPage;
	private ProgressPage progressPage;
	
	
	private boolean isSuccess = false;
	
	private String SSP_COMPILE_INTRO_HELP;
	private String SSP_COMPILE_SAVE_AS_HELP;
	private String SSP_COMPILE_PROGRESS_HELP;
	/**
	 * The CompilePackageWizard constructor class.
	 * 
	 * @param shell		
	 * 					the snap-in's shell
	 * @param oe		
	 * 					ObjectEntry
	 * @see				com.novell.application.console.snapin.Shell
	 * @see				com.novell.application.console.snapin.ObjectEntry
	 */
	public CompilePackageWizard(Shell shell, ObjectEntry oe)
	{
		this.shell = shell;
		this.oe = oe;
	}

	/**
	 * Deallocates system resources being held by the wizard and progress
	 * page.
	 * 
	 * @see		com.novell.application.servman.admin.ssp.classes.spackage.ProgressPage
	 */
	public void dispose()
	{
		// Both fields stay null until run() builds the wizard, so before that this does nothing.
		// The compile thread is owned by the progress page, which stops it here.
		if (wizard != null)
			((Window)wizard).dispose();
		if (progressPage != null)
			progressPage.stopPackageCreatorThread();
	}

	/**
	 * Creates the wizard to steps the user through compiling the software 
	 * package.
	 * 
	 * @see		com.novell.application.console.widgets.NWizard
	 */
	private void createWizard()
	{
		wizard = new NWizard(shell.getShellFrame(), Res.getString("COMPILE_WIZARD_TITLE"), uicommon.getCachedImage("PackageWizard.gif"), true);
		introductionPage = new IntroductionPage(wizard, shell, Res.getString("COMPILE_WIZARD_INTRO_DES"), "sspcompileintroduction");
		saveAsPage = new SaveAsPage(wizard, shell, oe, "sspcompilesaveas");
		progressPage = new ProgressPage(wizard, shell, oe, "sspcompileprogress");
		// The pages are added in the order the user steps through them.
		wizard.addPage(introductionPage);
		wizard.addPage(saveAsPage);
		wizard.addPage(progressPage);
	}

	/**
	 * Returns true or false indicating that a package was successfully
	 * compiled.
	 */
	public boolean isSuccessFul()
	{
		return isSuccess;
	}

	/**
	 * Runs the compile package wizard.  
	 */
	public void run()
	{
		if (wizard == null)
		{
			createWizard();
		}

		// Only a launch result of 0 counts as success; any other result leaves isSuccess false.
		isSuccess = (wizard.launch() == 0);
	}

	/**
	 * Returns the file name of the compiled package.
	 */
	public String getCompiledFileName()
	{
		// Reads a static on SaveAsPage, not a value from this wizard's saveAsPage instance.
		return SaveAsPage.getFileName();
	}


	/**
	 * Returns true or false indicating that the user has 
	 * gotten to the progress page.
	 */	
	public boolean hasBeenInProgressPage()
	{
		// progressPage is created only by run(), so this method, isCompileSuccessful and
		// stopCompile need run() to have been called first.
		return progressPage.hasBeenInProgressPage();
	}
	
	/**
	 * Returns tru or false indicating that the compile was successful.
	 */
	public boolean isCompileSuccessful()
	{
		return progressPage.isCompileSuccessful();
	}

	/**
	 * This method causes the compile to stop if the process is currently running.
	 */
	public void stopCompile()
	{
		progressPage.stopCompile();
	}
}
