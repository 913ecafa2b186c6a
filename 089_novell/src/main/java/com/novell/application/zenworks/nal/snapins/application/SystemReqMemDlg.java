/*
 * Dialog that edits a memory requirement: whether to show the item when the requirement is not
 * met, a comparison operator and an amount. The caller constructs it with current values, calls
 * launch, and when it returns ID_OK reads the getters, which query the live widgets. Unlike the
 * file dialogs, it has no path field. OK depends only on the amount field being non-empty, and
 * this is checked after construction and on each key release in that field.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SystemReqMemDlg
	  extends NDialog
 	implements ActionListener,
 			 KeyListener
{

	/**
	 * Result codes. rval is 0 until a button sets it, so closing the window otherwise yields
	 * ID_CANCEL.
	 */
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;

	private int rval;
	private JComboBox								showAnywaysCB;
	private JComboBox						operatorCB;
	private NIntTextField						valueTF;
	private JButton									okButton;
	private JButton									cancelButton;
	private JButton									helpButton;

	private boolean										 paintCalled = false;
	/**
	 * Caller-supplied strings that seed the combo boxes and the amount field. They are not
	 * refreshed from later edits.
	 */
	private String										showAnyways;
	private String										drive;
	private String										operator;
	private String										value;
	/**
	 * Cast to SystemRequirementsAvailabilityPanel in layoutControls for the combo entries, so the
	 * owner must be of that type or construction throws ClassCastException.
	 */
	private Component									parent;

	private Shell shell;

	public SystemReqMemDlg( Shell theShell, Component owner, String showAnywaysIn, String operatorIn, String valueIn )
	{
		super( owner,
			 application.getString("ID_MemoryReq"),
			 true);
shell = theShell;
		parent = owner;
		showAnyways = showAnywaysIn;
		operator = operatorIn;
		value = valueIn;

		// enableControls reads valueTF and okButton, so it has to follow layoutControls.
		layoutControls();
		enableControls();

		this.pack();
	}

	public void actionPerformed( ActionEvent e )
	{
		Object src = e.getSource();
		// The result is stored before dispose so that launch can return it.
		if (src == okButton )
		{
			rval = ID_OK;
			this.dispose();
		}
		else if (src == cancelButton )
		{
			rval = ID_CANCEL;
			this.dispose();
		}
		else if (src == helpButton )
		{
help();
		}
}

	private void enableControls()
	{
		// Example: an empty amount disables OK, and typing "64" enables it.
		if (valueTF.getText().length() > 0)
		{
			okButton.setEnabled(true);
		}
		else
		{
			okButton.setEnabled(false);
		}
	}

	public java.awt.Insets getInsets()
	{
		// Margins of 20 top, 20 left, 7 bottom and 5 right.
		return new Insets(20, 20, 7, 5);
	}

	public String getOperator()
	{
		return (String) operatorCB.getSelectedItem();
	}

	public String getShowAnyways()
	{
		return (String) showAnywaysCB.getSelectedItem() ;
	}

	public String getValue()
	{
		return valueTF.getText();
	}
public void help()
{
	shell.launchHelp( "novellzfdappman", "avsysm", this );
}
	public void keyPressed( KeyEvent e )
	{
	}

	public void keyReleased( KeyEvent e )
	{
		Object src = e.getSource();
		if (src == valueTF)
		{
			enableControls();
			// Enter clicks OK. Because doClick on a disabled button fires nothing, Enter has no
			// effect while the amount is empty.
			if ( e.getKeyCode() == KeyEvent.VK_ENTER )
			{
			okButton.doClick();
			}
		}
	}

	public void keyTyped( KeyEvent e )
	{
	}

	public int launch()
	{
		this.show();
		// rval as set by the last OK or Cancel click, or 0 if neither was clicked.
		return rval;
	}

	private void layoutControls()
	{
		this.setLayout(new NVerticalFlowLayout(true, 10));

		this.add(new JLabel( application.getString("ID_EnterMemoryReq"), NALCommonUI.getImageIcon("srlgmem.gif"), JLabel.LEFT));

		JLabel showAnywaysLabel = new JLabel();
		showAnywaysCB = new JComboBox();
		Loc.setText( showAnywaysLabel, showAnywaysCB, application.getString("CRITERIA_NOT_MET") );
		showAnywaysCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).showVal  );
		showAnywaysCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).dontShowVal );
		// A non-null value not among the two entries is ignored, so the first added entry stays
		// selected.
		showAnywaysCB.setSelectedItem( showAnyways );
		// A heavyweight popup keeps the list from being covered by heavyweight components.
		showAnywaysCB.setLightWeightPopupEnabled(false);
		this.add(showAnywaysLabel);
		this.add(showAnywaysCB);

		JLabel operatorLabel = new JLabel();
		operatorCB = new JComboBox();
		Loc.setText( operatorLabel, operatorCB, application.getString("ID__MemoryIs") );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).lessThan  );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).lessThanEqual );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).equal );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).greaterThan );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).greaterThanEqual );
		operatorCB.setSelectedItem( operator );
		operatorCB.setLightWeightPopupEnabled(false);
		this.add(operatorLabel);
		this.add(operatorCB);

		// Numeric field given 0 and 9999999 as its limits.
		valueTF = new NIntTextField(value, 0L, 9999999L);
		valueTF.addKeyListener(this);

		JLabel valueLabel = new JLabel();
		Loc.setText( valueLabel, valueTF, application.getString("ID_MbOf_Ram") );

		JPanel valuePanel = new JPanel(new BorderLayout(5, 5));
		// The amount field takes the width, and its label sits to the right of it.
		valuePanel.add(valueTF, BorderLayout.CENTER);
		valuePanel.add(valueLabel, BorderLayout.EAST);
		this.add(valuePanel);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		// Row count 1 makes GridLayout put all three buttons in one row of equal cells.
		JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		okButton = new JButton();
		Loc.setText( okButton, application.getString("OK"));
		okButton.addActionListener(this);
		gridPanel.add(okButton);
		cancelButton = new JButton("");
		Loc.setText( cancelButton, application.getString("CANCEL"));
		cancelButton.addActionListener(this);
		gridPanel.add(cancelButton);
		buttonPanel.add(gridPanel);
		helpButton = new JButton("");
		Loc.setText( helpButton, application.getString("HELP"));
		helpButton.addActionListener(this);
		gridPanel.add(helpButton);
		buttonPanel.add(gridPanel);
		this.add(buttonPanel);
	}


	public void paint(Graphics g)
	{
		if (!paintCalled)
		{
		 paintCalled = true;
		}
		super.paint(g);
	}
}
