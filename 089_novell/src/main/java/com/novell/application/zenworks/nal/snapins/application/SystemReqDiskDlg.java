/*
 * Builds a dialog for editing one disk-space requirement: whether to show the item when the
 * requirement is not met, which drive or directory to check, a comparison operator and a size
 * value. The constructor stores the incoming strings, builds the controls from them, then sets
 * OK's enabled state. The option lists come from fields of the parent
 * SystemRequirementsAvailabilityPanel, so the parent must be that type. launch shows the dialog
 * and returns ID_OK or ID_CANCEL from rval. The caller then reads the user's choices through the
 * getters.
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
import javax.swing.SwingConstants;

public class SystemReqDiskDlg extends NDialog implements ActionListener, KeyListener
{
	/**
	 * rval starts at 0, which equals ID_CANCEL, so launch reports cancel unless OK was pressed.
	 */
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;
	
	/**
	 * Set by actionPerformed before dispose and read by launch after show returns.
	 */
	private int rval;

	private JComboBox showAnywaysCB;
	private JComboBox driveCB;
	private JComboBox operatorCB;
	private NIntTextField valueTF;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private boolean paintCalled = false;
	/**
	 * Initial selections from the constructor. They are used only while layoutControls builds the
	 * controls; the getters read the controls instead.
	 */
	private String showAnyways;
	private String drive;
	private String operator;
	private String value;
	/**
	 * Cast to SystemRequirementsAvailabilityPanel in layoutControls to read its option strings, so
	 * any other component type throws ClassCastException there.
	 */
	private Component parent;
	private Shell shell;
	
	public SystemReqDiskDlg(Shell theShell, Component c, String showAnywaysIn, 
								String driveIn, String operatorIn, String valueIn)
	{
      // set up the NDialog
	  super(c, application.getString( "ID_DiskRequirements" ), true );

	  shell = theShell;
      parent = c;
      showAnyways = showAnywaysIn;
      drive = driveIn;
      operator = operatorIn;
      value = valueIn;
      // layoutControls must run before enableControls, because enableControls reads valueTF and
      // okButton, which are null until created. pack then sizes the dialog to the finished layout.
      layoutControls();
      enableControls();
      pack();
	}
	/**
	 * ActionListener
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object	src = e.getSource();
		
		// OK and Cancel record rval before dispose so launch can report which one closed the
		// dialog. Help leaves the dialog open.
		if (src == this.okButton)
		{
			rval = ID_OK;
			dispose();
		}
		else if (src == this.cancelButton)
		{
			rval = ID_CANCEL;
			dispose();
		}
		else if (src == helpButton)
		{
		   help();
		}
	}
	/**
	 * Runs at construction and after every key release in valueTF. Deleting every digit therefore
	 * disables OK, and typing one digit enables it again.
	 */
	private void enableControls()
	{
		// if value is not empty enabled OK button
		if (this.valueTF.getText().length() > 0)
			okButton.setEnabled(true);
		else
			okButton.setEnabled(false);
	}
	/**
	 * These getters read the live controls, not the constructor arguments, so they return the
	 * user's edits. They are meant to be called after launch returns ID_OK.
	 */
	public String getDrive()
	{
		return (String)this.driveCB.getSelectedItem();
	}
	
	/**
	 * Fixed margins in AWT order: 20 top, 20 left, 7 bottom, 5 right.
	 */
	public Insets getInsets()
	{
		return new Insets(20,20,7,5);
	}
	public String getOperator()
	{
		return (String)operatorCB.getSelectedItem();
	}
	public String getShowAnyways()
	{
	   return (String)showAnywaysCB.getSelectedItem();
	}
	public String getValue()
	{
		return this.valueTF.getText();
	}
   public void help()
   {
	  shell.launchHelp( "novellzfdappman", "avsysds", this );
   }
	/**
	 * KeyListener
	 */
	public void keyPressed(KeyEvent e)
	{
	}
	
	public void keyReleased(KeyEvent e)
	{
		Object	src = e.getSource();
	
		if (src == valueTF)
		{
			// enableControls runs first so that Enter in a just-filled field clicks an already
			// enabled OK. On an empty field OK stays disabled, and DefaultButtonModel ignores the
			// simulated press.
			enableControls();
			// if enter key was pressed
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
				// simulate clicking ok button
				okButton.doClick();
		}
	}
	
	public void keyTyped(KeyEvent e)
	{
	}
	/**
	 * Display the dialog and return the ID of the button that closed it.
	 */
	public int launch()
	{
      // rval is read only after show returns, so it holds the code set by the button that disposed
      // the dialog.
      show();
      return rval;
	}
   /********************************************************************************
   * Lay out GUI controls.
   *
   *******************************************************************************/
	private void layoutControls()
	{
	   // set the dialog layout
	   setLayout(new NVerticalFlowLayout(true, 10)); 

	   // first panel
	   JLabel label = new JLabel(application.getString("ID_EnterDiskDrvReqFreeDisk"), 
										NALCommonUI.getImageIcon("srlgdisk.gif"), SwingConstants.LEFT);
	   add(label);
 	
	   // combobox for show or don't show
	   label = new JLabel();
	   showAnywaysCB = new JComboBox();
	   Loc.setText(label, showAnywaysCB, application.getString("CRITERIA_NOT_MET"));
	   showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).showVal);
	   showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).dontShowVal);
	   // On a non-editable combo box, setSelectedItem ignores a value that is not in the list. An
	   // unknown showAnywaysIn therefore leaves the first added item, showVal, selected.
	   showAnywaysCB.setSelectedItem(showAnyways);
		// Makes the popup a heavyweight window rather than a lightweight one painted inside the
		// dialog.
		showAnywaysCB.setLightWeightPopupEnabled(false);
		add(label);
	   add(showAnywaysCB);
	   
		// combobox for drive select
		label = new JLabel();
		driveCB = new JComboBox();
		Loc.setText(label, driveCB, application.getString("ID__DiskSpaceOn"));
		// Three parent-supplied choices come before the 26 letters A: to Z:. The stored drive
		// string must equal one of these 29 items to be preselected; otherwise the first item
		// stays selected.
		driveCB.addItem(((SystemRequirementsAvailabilityPanel)parent).driveWinSysDirValue);
		driveCB.addItem(((SystemRequirementsAvailabilityPanel)parent).driveWinDirValue);
		driveCB.addItem(((SystemRequirementsAvailabilityPanel)parent).driveTempDirValue);
		
		driveCB.addItem("A:");
		driveCB.addItem("B:");
	    driveCB.addItem("C:");
	    driveCB.addItem("D:");
	    driveCB.addItem("E:");
	    driveCB.addItem("F:");
	    driveCB.addItem("G:");
	    driveCB.addItem("H:");
	    driveCB.addItem("I:");
	    driveCB.addItem("J:");
	    driveCB.addItem("K:");
	    driveCB.addItem("L:");
	    driveCB.addItem("M:");
	    driveCB.addItem("N:");
	    driveCB.addItem("O:");
	    driveCB.addItem("P:");
	    driveCB.addItem("Q:");
	    driveCB.addItem("R:");
	    driveCB.addItem("S:");
	    driveCB.addItem("T:");
	    driveCB.addItem("U:");
	    driveCB.addItem("V:");
	    driveCB.addItem("W:");
	    driveCB.addItem("X:");
	    driveCB.addItem("Y:");
	    driveCB.addItem("Z:");

		// set selected to drive (passed as constructor param)
		driveCB.setSelectedItem(drive);
		driveCB.setLightWeightPopupEnabled(false);
		add(label);
		add(driveCB);
      
	   // combobox for criteria
	   label = new JLabel();
	   operatorCB = new JComboBox();
	   Loc.setText(label, operatorCB, application.getString("ID__Is"));
	   
	   operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).lessThan);
	   operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).lessThanEqual);
	   operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).equal);
	   operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).greaterThan);
	   operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).greaterThanEqual);

	   // set selected to operator (passed as constructor param)
	   operatorCB.setSelectedItem(operator);
		operatorCB.setLightWeightPopupEnabled(false);
	   add(label);
	   add(operatorCB);

	   // textfield for value
	   this.valueTF = new NIntTextField(value, 0L, 9999999L); 
	   // valueTF was built with bounds 0 and 9999999 around the initial value. Its key listener
	   // drives enableControls and the Enter handling, and the label is placed to its east.
	   valueTF.addKeyListener(this);
	   label = new JLabel(); 
	   Loc.setText(label, valueTF, application.getString("ID__MB"));
	   JPanel p = new JPanel(new BorderLayout(5,5));
	   p.add(valueTF, BorderLayout.CENTER);
	   p.add(label, BorderLayout.EAST);
	   add(p); 

	   // this panel holds buttons right-aligned at bottom of dialog
		JPanel topPanel;
		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

		// ok and cancel buttons in one panel
		topPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		// GridLayout fixes one row, so adding the third (Help) button adds a column and all three
		// buttons get equal widths.
		okButton = new JButton();
		Loc.setText(okButton, application.getString("OK"));
		okButton.addActionListener(this);
		topPanel.add( okButton );
		cancelButton = new JButton("");
		Loc.setText(cancelButton, application.getString("CANCEL"));
		cancelButton.addActionListener(this);
		topPanel.add( cancelButton );
		bottomPanel.add( topPanel );

		// help button in the same panel
		helpButton = new JButton("");
		Loc.setText(helpButton, application.getString("HELP"));
		helpButton.addActionListener(this);
		topPanel.add( helpButton );
	   // Adding topPanel again leaves it as a single child of bottomPanel, because a container
	   // removes a component it already holds before re-adding it.
	   bottomPanel.add( topPanel );

	   add(bottomPanel); 
	}

   public void paint(Graphics g)
   {
	  if (!this.paintCalled)
	  {
		 this.paintCalled = true;
	  }
	  super.paint(g);
   }
}
