/*
 * initSnapin keeps the shell and the init info and builds the one menu item, which getMenuItems
 * and getMenuLocation place under Tools. Each click builds a new wizard of four pages and launches
 * it. Pages two to four share the InstallDataModel created for that click.
 */
package com.novell.admin.ndscommon.snapins;

import com.novell.admin.ndscommon.ui.InstallDataModel;
import com.novell.admin.ndscommon.ui.InstallPage1;
import com.novell.admin.ndscommon.ui.InstallPage2;
import com.novell.admin.ndscommon.ui.InstallPage3;
import com.novell.admin.ndscommon.ui.InstallPage4;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Tools > Install...: the wizard that runs the chosen products' install snap-ins (schema
 * extensions) on the chosen trees.
 */
public class InstallMenuSnapin implements MenuSnapin, ActionListener
{
	private Shell shell;
	private InitSnapinInfo info;
	private JMenuItem menuItem;

	public boolean initSnapin(InitSnapinInfo info)
	{
		this.info = info;
		shell = info.getShell();
		menuItem = new JMenuItem();
		Loc.setText(menuItem, NDSCommonSnapins.getString("installMenuKey"));
		// The component name stays "Install" whatever localized text the item shows.
		menuItem.setName("Install");
		menuItem.addActionListener(this);
		return true;
	}

	public JMenuItem[] getMenuItems()
	{
		return new JMenuItem[] {menuItem};
	}

	public String getMenuLocation()
	{
		return "Tools";
	}

	public void shutdownSnapin()
	{
	}

	public String getSnapinName()
	{
		return NDSCommonSnapins.getString("installSnapinNameKey");
	}

	public String getSnapinDescription()
	{
		return NDSCommonSnapins.getString("installSnapinDescriptionKey");
	}

	public void actionPerformed(ActionEvent evt)
	{
		// A new model for each click keeps choices made in one run of the wizard from carrying
		// into the next; page one gets no model, and page two also gets the init info.
		InstallDataModel model = new InstallDataModel();
		// No wizard picture ships for this wizard.
		NWizard wizard = new NWizard(shell.getShellFrame(), NDSCommonSnapins.getString("installWizardCaptionKey"), null, true);
		wizard.addPage(new InstallPage1(wizard, shell));
		wizard.addPage(new InstallPage2(wizard, shell, info, model));
		wizard.addPage(new InstallPage3(wizard, shell, model));
		wizard.addPage(new InstallPage4(wizard, shell, model));
		// Launched only after all four pages are added, in the order shown.
		wizard.launch();
	}
}
