package com.novell.application.servman.admin.ssp.classes.spackage;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The progress of a package compile: the step reached over all steps, and the files of the
 * component being added, each as a message above a bar. The package creator it is given reports
 * to it.
 */
public class PackageProgressPanel extends JPanel
{
	private final JLabel totalMessage = new JLabel(Res.getString(Res.COMPILE_PROGRESS));
	private final JProgressBar totalBar = new JProgressBar();
	private final JLabel compMessage = new JLabel(Res.getString(Res.COMPILE_ADD_FILES));
	private final JProgressBar compBar = new JProgressBar();

	public PackageProgressPanel(PackageCreator pc)
	{
		super(new GridLayout(4, 1, 0, 5));
		add(totalMessage);
		add(totalBar);
		add(compMessage);
		add(compBar);
		setPackageCreator(pc);
	}

	/** Has the package creator report its progress here. */
	public void setPackageCreator(PackageCreator pc)
	{
		if (pc != null)
			pc.setPanel(this);
	}

	public JProgressBar GetCompBar()
	{
		return compBar;
	}

	public JProgressBar GetTotalBar()
	{
		return totalBar;
	}

	public void SetTotalMessage(String message)
	{
		totalMessage.setText(message);
	}

	public void SetCompMessage(String message)
	{
		compMessage.setText(message);
	}
}
