/*
 * Builds a dialog for editing one environment-variable requirement: the show/don't-show choice, a
 * variable name, whether it exists, and an optional data comparison. The constructor stores the
 * incoming strings, builds the controls, then sets OK's enabled state from the name field. Option
 * strings come from the parent SystemRequirementsAvailabilityPanel. getOperator combines two
 * controls: while the data field is empty, the exists/not-exists radio buttons decide the
 * operator; otherwise the comparison combo box does. Selecting a radio button clears the data
 * field, which switches getOperator back to the radio result.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class SystemReqEnvDlg extends NDialog implements ActionListener, KeyListener
{
	/**
	 * rval defaults to 0, equal to ID_CANCEL, so launch reports cancel unless OK was pressed.
	 */
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;
	
	private int rval;

	private JComboBox showAnywaysCB;
	private NTextField nameTF;
	private JRadioButton existRB;
	private JRadioButton notExistRB;
	private JComboBox operatorCB;
	private NTextField valueTF;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private boolean paintCalled = false;
	private String showAnyways;
	/**
	 * Constructor values used only while building the controls; the getters read the controls
	 * instead.
	 */
	private String name;
	private String operator;
	private String value;
	/**
	 * Cast to SystemRequirementsAvailabilityPanel during layout and in getOperator, so any other
	 * component type throws ClassCastException.
	 */
	private Component parent;
	private Shell shell;
	
	public SystemReqEnvDlg(Shell theShell, Component c, String showAnywaysIn, 
								String nameIn, String operatorIn, String valueIn)
	{
      // set up the NDialog
	  super(c, application.getString( "ID_EnvVarSysReq" ), true );

	  shell = theShell;
      parent = c;
      showAnyways = showAnywaysIn;
      name = nameIn;
      operator = operatorIn;
      value = valueIn;
      // Layout must come first, because enableControls reads nameTF and okButton, which are null
      // until layoutControls creates them.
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
      else if (src == existRB)
      {
			this.valueTF.setText("");
      }
      else if (src == notExistRB)
      {
			this.valueTF.setText("");
      }
	}
	/**
	 * OK depends only on the name. The data field may stay empty, which is how an exists or
	 * not-exists check is expressed.
	 */
	private void enableControls()
	{
		// if name is not empty, enabled OK button
		if (this.nameTF.getText().length() > 0)
			okButton.setEnabled(true);
		else
			okButton.setEnabled(false);
	}
	public Insets getInsets()
	{
		return new Insets(20,20,7,5);
	}

	/**
	 * Overrides Component.getName, so on this dialog it returns the typed variable name rather
	 * than a component name.
	 */
	public String getName()
	{
		return nameTF.getText();
	}
	
	/**
	 * Worked case: name PATH, data empty and Exists selected gives the parent's exists string.
	 * Typing data such as abc returns the combo choice, for example contains. The radio buttons
	 * matter only while the data field is empty.
	 */
	public String getOperator()
	{
		String operator = "";
		
		// if there is no value, 
		if (this.valueTF.getText().length() == 0)
		{
			// radio either exists or not exists
			if (existRB.isSelected())
				operator = ((SystemRequirementsAvailabilityPanel)parent).exists;
			else
				operator = ((SystemRequirementsAvailabilityPanel)parent).notExist;
		}
		else   // there is a value
			operator = (String)operatorCB.getSelectedItem();
		return operator;
	}
	public String getShowAnyways()
	{
	   return (String)showAnywaysCB.getSelectedItem();
	}

	public String getValue()
	{
		return valueTF.getText();
	}
   public void help()
   {
	  shell.launchHelp( "novellzfdappman", "avsysev", this );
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
	
		// Both text fields share this handling. enableControls still checks only nameTF, so typing
		// in the data field never changes OK, but Enter there still clicks it.
		if (src == nameTF)
		{
			enableControls();
			// if enter key was pressed
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
				// simulate clicking ok button
				okButton.doClick();
		}
		if (src == valueTF)
		{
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
      // Called after construction; rval holds the code set by whichever button disposed the
      // dialog.
      show();
      return rval;
	}
   /********************************************************************************
   * Lay out GUI controls.
   *
   *******************************************************************************/
	private void layoutControls()
	{
		// Grouping makes existRB and notExistRB mutually exclusive.
		ButtonGroup rbGroup = new ButtonGroup();
		JLabel label;
		
	   // set the dialog layout
	   setLayout(new NVerticalFlowLayout(true, 10)); 

	   // first panel
	   label = new JLabel(application.getString("ID_EnvVarInfoBelow"), 
									NALCommonUI.getImageIcon("srlgenv.gif"), SwingConstants.LEFT);
	   add(label);
 	
	   // combobox for show or don't show
	   label = new JLabel();
	   showAnywaysCB = new JComboBox();
	   Loc.setText(label, showAnywaysCB, application.getString("CRITERIA_NOT_MET"));
	   showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).showVal);
	   showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).dontShowVal);
	   showAnywaysCB.setSelectedItem(showAnyways);
		showAnywaysCB.setLightWeightPopupEnabled(false);
		add(label);
	   add(showAnywaysCB);
	   
		// titled panel for name
		NTitledPanel namePanel = new NTitledPanel(application.getString("ID_ValueName"), new BorderLayout(5,5));
		label = new JLabel();
		nameTF = new NTextField(name);
		nameTF.addKeyListener(this);
		Loc.setText(label, nameTF, application.getString("ID__Name"));
		namePanel.add(label, BorderLayout.NORTH);
		namePanel.add(nameTF, BorderLayout.CENTER);

		// exists radio buttons
		JPanel existPanel = new JPanel(new FlowLayout());
		existRB = new JRadioButton();
		existRB.addActionListener(this);
		Loc.setText(existRB, application.getString("ID_Name_Exists"));
		notExistRB = new JRadioButton();
		notExistRB.addActionListener(this);
		Loc.setText(notExistRB, application.getString("ID_NameDoesNotE_xists"));
		rbGroup.add(existRB);
		rbGroup.add(notExistRB);
		existPanel.add(existRB);
		existPanel.add(notExistRB);

		// operator must be non-null here, or equals throws. Any operator other than the parent's
		// notExist, including combo operators such as equal, selects Exists.
		if (operator.equals(((SystemRequirementsAvailabilityPanel)parent).notExist))
			notExistRB.setSelected(true);
		else
			existRB.setSelected(true);
		namePanel.add(existPanel, BorderLayout.SOUTH);
		add(namePanel);

		// combobox for criteria
		NTitledPanel valuePanel = new NTitledPanel(application.getString("ID_ValueData"), new BorderLayout(5,5));
		operatorCB = new JComboBox();
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).equal);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).notEqual);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).contains);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).doesNotContain);

		// if operator is EXISTS or NOT EXISTS use equal as the default
		if (operator.equals(((SystemRequirementsAvailabilityPanel)parent).notExist))
			operatorCB.setSelectedItem(((SystemRequirementsAvailabilityPanel)parent).equal);
		else if (operator.equals(((SystemRequirementsAvailabilityPanel)parent).exists))
			operatorCB.setSelectedItem(((SystemRequirementsAvailabilityPanel)parent).equal);
		else
			operatorCB.setSelectedItem(operator);
				
		// exists and notExist are not combo entries, so both map to equal above. Any other value
		// not in the list is ignored by setSelectedItem and leaves equal, the first item,
		// selected.
		operatorCB.setLightWeightPopupEnabled(false);
		valuePanel.add(operatorCB, BorderLayout.NORTH);
		
		label = new JLabel();
		// Free-text data field; its key listener sends Enter to OK.
		this.valueTF = new NTextField(value);
		valueTF.addKeyListener(this);
		Loc.setText(label, valueTF, application.getString("ID__Data"));
		valuePanel.add(label, BorderLayout.CENTER);
		valuePanel.add(valueTF, BorderLayout.SOUTH);
		add(valuePanel); 

	   // this panel holds buttons right-aligned at bottom of dialog
		JPanel topPanel;
		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

		// ok and cancel buttons in one panel
		topPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		// With GridLayout fixed at one row, the later Help button adds a third column, so the
		// three buttons share equal widths.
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
	   // Re-adding topPanel keeps it as bottomPanel's only child, because a container removes a
	   // component it already holds before adding it again.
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
