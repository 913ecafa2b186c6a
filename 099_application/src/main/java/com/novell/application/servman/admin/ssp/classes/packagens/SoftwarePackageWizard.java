/*
 * Builds a two-page wizard, an introduction page followed by a page that collects a package name
 * and a file name. It launches the wizard and records whether it finished. The wizard is created
 * inside run, so getPackageName and getFileName must be called only after run; before that
 * createNewPage is null.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;

public class SoftwarePackageWizard 
{
	private NWizard wizard;
	/**
	 * The shell is static, so constructing another wizard replaces the shell that every instance
	 * uses when it builds its frame.
	 */
	private static Shell shell;
	private IntroductionPage introductionPage;
	private CreateNewPage createNewPage;
	private boolean isSuccess = false;
	private String SSP_CREATE_INTRO_HELP;
	private String SSP_CREATE_HELP;

	SoftwarePackageWizard(Shell shell)
	{
		SoftwarePackageWizard.shell = shell;
	}
	
	private void createWizard()
	{
		wizard = new NWizard(shell.getShellFrame(), 
							 Res.getString(Res.PACKAGE_WIZARD_TITLE),
							 uicommon.getCachedImage("PackageWizard.gif"),
							 true);

		introductionPage = new IntroductionPage(wizard, shell, Res.getString(Res.PACKAGE_WIZARD_INTRO_DES), "sspcreateintroduction");

		createNewPage = new CreateNewPage(wizard, shell, "sspcreatesaveas");
		
		wizard.addPage(introductionPage);
		wizard.addPage(createNewPage);
	}

	public boolean isSuccessFul()
	{
		return this.isSuccess;
	}
	
	public void run()
	{
		// The wizard is built only once per instance, so a repeated run relaunches the same wizard
		// and pages.
		if (wizard == null)
		{
			createWizard();
		}
		
		int result = wizard.launch();
	
		// 0 means the wizard was finished
		isSuccess = (result == 0);
	}

	public String getPackageName()
	{
		return createNewPage.getPackageName();
	}

	public String getFileName()
	{
		return createNewPage.getFileName();
	}
}
