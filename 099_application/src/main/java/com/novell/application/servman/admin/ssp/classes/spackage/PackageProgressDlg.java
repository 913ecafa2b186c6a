package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.widgets.NDialog;

import java.awt.Component;

import javax.swing.JProgressBar;

/**
 * A dialog showing the progress of a package compile (a PackageProgressPanel); a package creator
 * given it (PackageCreator.setDialog) reports to it and hides it when the compile is done.
 */
public class PackageProgressDlg extends NDialog
{
	private final PackageProgressPanel panel = new PackageProgressPanel(null);

	public PackageProgressDlg(Component parent)
	{
		super(parent, Res.getString(Res.COMPILE_PROGRESS), false);
		getContentPane().add(panel);
		pack();
	}

	public JProgressBar GetCompBar()
	{
		return panel.GetCompBar();
	}

	public JProgressBar GetTotalBar()
	{
		return panel.GetTotalBar();
	}

	public void SetTotalMessage(String message)
	{
		panel.SetTotalMessage(message);
	}

	public void SetCompMessage(String message)
	{
		panel.SetCompMessage(message);
	}
}
