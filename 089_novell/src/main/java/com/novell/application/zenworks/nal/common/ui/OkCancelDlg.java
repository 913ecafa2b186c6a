package com.novell.application.zenworks.nal.common.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A modal dialog with OK and Cancel buttons below its fields; launch() shows it and returns ID_OK or
 * ID_CANCEL.
 */
public class OkCancelDlg extends NDialog
{
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;

	protected int rval = ID_CANCEL;
	protected final JButton okButton = new JButton();
	protected final JButton cancelButton = new JButton();

	public OkCancelDlg(Component parent, String title)
	{
		super(parent, title, true);
	}

	/** Puts the OK and Cancel buttons, with these texts, at the bottom of the dialog. */
	protected void addButtons(String okText, String cancelText)
	{
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		Loc.setText(okButton, okText);
		okButton.addActionListener(this);
		Loc.setText(cancelButton, cancelText);
		cancelButton.addActionListener(this);
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** Whether OK may close the dialog: a dialog that checks its fields says no while they are wrong. */
	protected boolean canClose()
	{
		return true;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton && canClose() || e.getSource() == cancelButton)
		{
			rval = e.getSource() == okButton ? ID_OK : ID_CANCEL;
			dispose();
		}
		else
			super.actionPerformed(e);
	}

	/** Shows the modal dialog; ID_OK or ID_CANCEL. */
	public int launch()
	{
		setVisible(true);
		return rval;
	}
}
