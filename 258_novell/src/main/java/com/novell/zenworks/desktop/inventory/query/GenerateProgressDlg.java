package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * The window shown while the query screens wait for the database (startGen); the row that asked
 * hides it when the values arrive.
 */
public class GenerateProgressDlg extends JDialog
{
	public GenerateProgressDlg(JFrame parent, JDialog owner, String text)
	{
		super(parent, false);
		JLabel label = new JLabel(text, JLabel.CENTER);
		getContentPane().add(label);
		setSize(new Dimension(300, 100));
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setLocationRelativeTo(owner);
	}

	public void startGen()
	{
		setVisible(true);
	}
}
