/*
 * Shows the introduction text passed in by the caller inside a titled scroll pane. The controls
 * are built once, on the first onActivate call with argument 0. help opens the shell's help with
 * the page name given at construction.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class IntroductionPage extends NWizardPage
{

	private boolean isFirstTimeShow;
	private NWrapLabel introductionLabel;
	private Shell shell;
	private String helpHtml;
	private String descriptionString;

	public IntroductionPage(NWizard wizard, Shell shell, String descriptiveString, String helpHtml)
	{
		super(wizard);
		introductionLabel = null;
		isFirstTimeShow = true;
		this.helpHtml = null;
		descriptionString = null;
		this.shell = shell;
		this.descriptionString = descriptiveString;
		this.helpHtml = helpHtml;
	}

	public void help()
	{
		shell.launchHelp("zenforservers", helpHtml, super.wizard);
	}

	private void layoutControls()
	{
		// The text wraps at 320 pixels and is centred by the FlowLayout. The scroll pane shows its
		// bars only as needed (20 vertical, 30 horizontal).
		int wrapWidth = 320;
		JPanel jpanel = new JPanel(new FlowLayout(1, 0, 0));
		NWrapLabel nwraplabel = new NWrapLabel(descriptionString, false);
		nwraplabel.setWidthInPixels(wrapWidth);
		jpanel.add(nwraplabel);
		JComponent jpanel1 = new JScrollPane(jpanel, 20, 30);
		jpanel1.setBorder(new TitledBorder(Res.getString("INTRODUCTION_TITLE")));
		((Container) this).setLayout(new BoxLayout(this, 1));
		((Container) this).add(Box.createGlue());
		((Container) this).add(jpanel1);
		((Container) this).add(Box.createGlue());
	}

	/**
	 * Any other argument, or any later activation, goes straight to the superclass.
	 */
	public int onActivate(int i)
	{
		if(i == 0 && isFirstTimeShow)
		{
			layoutControls();
			isFirstTimeShow = false;
		}
		return super.onActivate(i);
	}

	/**
	 * Returns false unconditionally. The checks that accept the wizard's input are in
	 * CreateNewPage.finish.
	 */
	public boolean finish()
	{
		return false;
	}

}
