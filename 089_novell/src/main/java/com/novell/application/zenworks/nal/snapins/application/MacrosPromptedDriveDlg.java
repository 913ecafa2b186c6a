/*
 * Modal dialog that edits one prompted drive macro: its name, prompt text, a default drive value
 * picked from a list, and a minimum disk space. The constructor stores the starting strings,
 * builds the controls from them, then sets the OK button state to match. Callers call launch(),
 * which blocks in show() until OK or Cancel disposes the dialog, then read the edited values
 * through the getters. The parent must be a MacrosPanel, because the start of the drive list is
 * read from it.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.FlowLayout;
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

public class MacrosPromptedDriveDlg extends NDialog implements ActionListener, KeyListener
{
	/**
	 * Result codes returned by launch(); if neither button sets rval, it stays 0, the same as
	 * ID_CANCEL.
	 */
	public static int ID_CANCEL                        = 0;
	public static int ID_OK                            = 1;

	private int rval;
	private NTextField nameTF;
	private NTextField promptTF;
	private JComboBox valueCB;
	private NTextField minDiskSpaceTF;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Set on the first paint so the initial focus and selection happen once, not on every repaint.
	 */
	private boolean paintCalled = false;
	private String name;
	private String prompt;
	private String value;
	private String minDiskSpace;
	private Component parent;

	public MacrosPromptedDriveDlg(Component parentIn, String nameIn, String promptIn, String valueIn, String minDiskSpaceIn)
	{
		super(parentIn, application.getString("ID_PROMPTED_DRIVE_MACROS"), true);
		parent = parentIn;
		name = nameIn;
		prompt = promptIn;
		value = valueIn;
		minDiskSpace = minDiskSpaceIn;
		// The controls must exist before enableControls reads their text, and pack sizes the
		// dialog to fit them.
		layoutControls();
		enableControls();
		pack();
	}

   public void actionPerformed(ActionEvent e)
   {
   	Object src = e.getSource();

   	if (src == okButton)
   	{
     	rval = ID_OK;
     	dispose();
   	}
   	else if (src == cancelButton)
   	{
     	rval = ID_CANCEL;
			dispose();
   	}
   }

	 /**
	  * OK is enabled only when both name and prompt are non-empty; the value and minimum disk
	  * space are not checked. For example, name "X" with an empty prompt leaves OK disabled.
	  */
	 private void enableControls()
	 {
	 	if (nameTF.getText().length() > 0 && promptTF.getText().length() > 0)
	 	{
	  	okButton.setEnabled(true);
	 	}
	 	else
	 	{
			okButton.setEnabled(false);
		}

	 }

	 /**
	  * Fixed margins around the content: 20 at the top, 15 on the left, 5 at the bottom and on the
	  * right.
	  */
	 public Insets getInsets()
	 {
	   return new Insets(20, 15, 5, 5);
	 }

	 public String getMinDiskSpace()
	 {
	   return minDiskSpaceTF.getText();
	 }

   public String getName()
   {
	   return nameTF.getText();
	 }

   public String getPrompt()
   {
   	return promptTF.getText();
	 }

   /**
    * The combo box is not editable, so this is always one of the entries added in layoutControls.
    */
   public String getValue()
   {
   	return (String) valueCB.getSelectedItem();
	 }

   public void keyPressed(KeyEvent e)
	 {
	 }

   /**
    * Every key release in any of the three text fields rechecks the OK state. Enter triggers OK
    * through doClick, which fires no action while OK is disabled.
    */
   public void keyReleased(KeyEvent e)
   {
		Object src = e.getSource();
   	if (src == nameTF)
   	{
     	enableControls();
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
  			 okButton.doClick();
				}
   	}
   	else if (src == promptTF)
   	{
   		enableControls();
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
  			 okButton.doClick();
				}
   	}
   	else if( src == minDiskSpaceTF )
   	{
		   enableControls();
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
   			 okButton.doClick();
			  }
		}
   }

   public void keyTyped(KeyEvent e)
   {
   }

   /**
    * show() on a modal dialog blocks until dispose, so rval already holds the button choice when
    * it is returned.
    */
   public int launch()
	 {
	 	show();
  	return rval;
	 }

   private void layoutControls()
	 {
	 	setLayout(new NVerticalFlowLayout(true, 10));

	 	add(new JLabel(application.getString("ID_DRIVE_MACRO_INFO")));

	 	JLabel nameLabel = new JLabel();
	 	nameTF = new NTextField(30);
   		nameTF.setText(name);
   		nameTF.addKeyListener(this);
   		Loc.setText(nameLabel, nameTF, application.getString("ID_A_MACRO_NAME"));
   		add(nameLabel);
   		add(nameTF);

   		JLabel promptLabel = new JLabel();
   		promptTF = new NTextField(30);
   		promptTF.setText(prompt);
   		promptTF.addKeyListener(this);
   		Loc.setText(promptLabel, promptTF, application.getString("ID_A_PROMPT_TEXT"));
   		add(promptLabel);
  		add(promptTF);

   		JLabel valueLabel = new JLabel();
   		valueCB = new JComboBox();
   		Loc.setText(valueLabel, valueCB, application.getString("ID_A_DEFAULT_VALUE"));
   		// The first three entries are the parent MacrosPanel's drive values, followed by drive
   		// letters A: through Z:, 29 entries in all.
   		valueCB.addItem(((MacrosPanel) parent).driveWinSysDirValue);
   		valueCB.addItem(((MacrosPanel) parent).driveWinDirValue);
   		valueCB.addItem(((MacrosPanel) parent).driveTempDirValue);
   		valueCB.addItem("A:");
   		valueCB.addItem("B:");
   		valueCB.addItem("C:");
   		valueCB.addItem("D:");
   		valueCB.addItem("E:");
   		valueCB.addItem("F:");
   		valueCB.addItem("G:");
   		valueCB.addItem("H:");
   		valueCB.addItem("I:");
   		valueCB.addItem("J:");
   		valueCB.addItem("K:");
   		valueCB.addItem("L:");
   		valueCB.addItem("M:");
   		valueCB.addItem("N:");
   		valueCB.addItem("O:");
   		valueCB.addItem("P:");
   		valueCB.addItem("Q:");
   		valueCB.addItem("R:");
   		valueCB.addItem("S:");
   		valueCB.addItem("T:");
   		valueCB.addItem("U:");
   		valueCB.addItem("V:");
   		valueCB.addItem("W:");
   		valueCB.addItem("X:");
   		valueCB.addItem("Y:");
   		valueCB.addItem("Z:");
   		// If the starting value matches no entry, a non-editable combo ignores this call and the
   		// first entry stays selected.
   		valueCB.setSelectedItem(value);
   		add(valueLabel);
   		add(valueCB);

   		JLabel minDiskSpaceLabel = new JLabel();
   		minDiskSpaceTF = new NTextField(20);
   		minDiskSpaceTF.setText(minDiskSpace);
   		minDiskSpaceTF.addKeyListener(this);
   		Loc.setText(minDiskSpaceLabel, minDiskSpaceTF, application.getString("ID_MIN_DISK_SPACE"));
   		add(minDiskSpaceLabel);
   		add(minDiskSpaceTF);

   		// An empty label adds one spacing gap above the buttons.
   		add(new JLabel(""));

			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

			// The one-row, two-column grid gives OK and Cancel equal widths with a 5-pixel gap,
			// and the right-aligned flow panel keeps them at the right edge.
			JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));

   			okButton = new JButton();
   			Loc.setText(okButton, application.getString("OK"));
				 okButton.addActionListener(this);
				 gridPanel.add(okButton);

				cancelButton = new JButton("");
				Loc.setText(cancelButton, application.getString("CANCEL"));
				cancelButton.addActionListener(this);
				gridPanel.add(cancelButton);

			buttonPanel.add(gridPanel);

			add(buttonPanel);
	}

	/**
	 * The focus request waits for the first paint, when the dialog is showing; selecting the name
	 * text lets typing replace it.
	 */
	public void paint(java.awt.Graphics g)
	{
		if (!paintCalled)
		{
			paintCalled = true;
   		nameTF.requestFocus();
   		nameTF.selectAll();
   	}

	  super.paint(g);

  }
}
