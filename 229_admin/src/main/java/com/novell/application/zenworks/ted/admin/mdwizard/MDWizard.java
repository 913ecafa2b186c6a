/*
 * Wizard dialog that creates one MDWizardDataModel and six pages that all share it, and holds the
 * NDS namespace and console Shell those pages use. The pages are added in the order of the data
 * model's page constants, so the summary page that does the export or import comes last.
 */
package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapins;

import java.awt.Font;

import javax.swing.JFrame;

public class MDWizard extends NWizard
{
	/**
	 * Stays null when the wizard is built from a JFrame; getShell then returns null and launchHelp
	 * does nothing.
	 */
	private Shell shell = null;
	
	private NDSNamespace ns = null;
	private JFrame parentFrame = null;
	
	public static Font PAGE_NAME_FONT = new Font("Dialog", Font.BOLD, 16);
	
	public MDWizard(JFrame frame)
	{
		super(frame, TEDSnapins.getString("mdWizardCaptionKey"), uicommon.getImage("mdWizard.gif"), true);
		
		// With no console tree selection available, a new NDS namespace is created.
		ns = new NDSNamespaceImpl();
		parentFrame = frame;
		
		create();
	}
	
	public MDWizard(Shell sh)
	{
		super(sh.getShellFrame(), TEDSnapins.getString("mdWizardCaptionKey"), uicommon.getImage("mdWizard.gif"), true);
		
		shell = sh;
		parentFrame = shell.getShellFrame();

		// Takes the namespace from the current tree selection, so a selection must exist when this
		// constructor runs.
		ns = (NDSNamespace)shell.getTreeSelection().getObjectType().getNamespace();
		
		create();
	}
	
	/**
	 * Every page gets the same model, so choices made on earlier pages reach the summary page.
	 * MDSelectPathPage is used twice, once with the save-path constant and once with the open-path
	 * constant.
	 */
	private void create()
	{
		MDWizardDataModel model = new MDWizardDataModel();
		
		MDIntroPage introPage = new MDIntroPage(this, model);
		MDSelectChannelPage selectPage = new MDSelectChannelPage(this, model, shell);
		MDSelectPathPage exportPathPage = new MDSelectPathPage(this, model, shell, MDWizardDataModel.SAVE_PATH_PAGE);
		MDSelectReceiversPage receiverPage = new MDSelectReceiversPage(this, model, shell);
		MDSelectPathPage importPathPage = new MDSelectPathPage(this, model, shell, MDWizardDataModel.OPEN_PATH_PAGE);
		MDSummaryPage finishPage = new MDSummaryPage(this, model);

		addPage(introPage);
		addPage(selectPage);
		addPage(exportPathPage);
		addPage(receiverPage);
		addPage(importPathPage);
		addPage(finishPage);
	}
		
	public NDSNamespace getNamespace()
	{
		return ns;
	}
	
	public Shell getShell()
	{
		return shell;
	}
	
	public void launchHelp(String subject)
	{
		if (shell != null)
		{
			shell.launchHelp("novellzfsted", subject, this);
		}
	}
}
