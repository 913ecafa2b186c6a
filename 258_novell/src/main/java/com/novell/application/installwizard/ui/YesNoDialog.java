/*
 * Keeps the code returned by NMsgBox.launch so that later calls can test it against fixed button
 * codes.
 */
package com.novell.application.installwizard.ui;

import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;

public class YesNoDialog
	extends NMsgBox
{
	/**
	 * Zero until launch returns, so every query answers false before then, since none of the codes
	 * it is compared with is 0.
	 */
	private int pressedButton;

	public YesNoDialog(Component parent, String title, String msg)
	{
		super(parent, title, msg, 0);
	}

	public YesNoDialog(Component parent, String title, String msg, boolean wrap)
	{
		super(parent, title, msg, 5);
	}

	public int launch()
	{
		pressedButton = super.launch();
		return pressedButton;
	}

	public boolean yesPressed()
	{
		return (this.pressedButton == 8);
	}

	public boolean noPressed()
	{
		return (this.pressedButton == 16);
	}

	public boolean cancelPressed()
	{
		return (this.pressedButton == 2);
	}
}
