/*
 * Dialog that edits one file-size requirement: whether to show the item when the requirement is
 * not met, a file path, a comparison operator and a size. A caller builds it with the current
 * values, calls launch, and on ID_OK reads the choices back through the getters. The getters read
 * the live controls, not the constructor's copies. The constructor stores the incoming strings,
 * builds the widgets from them in layoutControls, then sets the OK button's state. OK stays
 * disabled until both the path field and the size field hold text, and that state is checked again
 * after each key release in those fields and after browsing.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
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
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SystemReqFileSizeDlg
	  extends NDialog
 	implements ActionListener,
 			 KeyListener
{

	/**
	 * Result codes returned by launch. rval starts at 0, so a dialog closed without pressing OK or
	 * Cancel reports ID_CANCEL.
	 */
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;

	private int rval;
	private JComboBox						showAnywaysCB;
	private NTextField					 fileTF;
	private JButton							browseButton;
	private JComboBox						operatorCB;
	private NTextField						valueTF;
	private JButton							okButton;
	private JButton							cancelButton;
	private JButton							helpButton;

	private boolean								 paintCalled = false;
	/**
	 * Values passed in by the caller. They only seed the controls in layoutControls and are not
	 * updated when the user edits them.
	 */
	private String								showAnyways;
	private String								file;
	private String								operator;
	private String								value;
	/**
	 * layoutControls casts the owner to SystemRequirementsAvailabilityPanel to get the combo-box
	 * entries, so any other owner type throws ClassCastException during construction.
	 */
	private Component					 parent;
	private Shell						shell;


	public SystemReqFileSizeDlg( Shell theShell, Component owner,
							   String showAnywaysIn, String fileIn,
							   String operatorIn, String valueIn )
	{
		super( owner,
			 application.getString("ID_FileSizeRequirements"),
			 true);
shell = theShell;
		parent = owner;
		showAnyways = showAnywaysIn;
		file = fileIn;
		operator = operatorIn;
		value = valueIn;

		// enableControls reads fileTF, valueTF and okButton, so it must run after layoutControls
		// has created them.
		layoutControls();
		enableControls();

		pack();
	}

	public void actionPerformed( ActionEvent e )
	{
		Object src = e.getSource();
		// OK and Cancel store the result before dispose so that launch can return it.
		if (src == okButton )
		{
			rval = ID_OK;
		 dispose();
		}
		else if (src == cancelButton )
		{
			rval = ID_CANCEL;
			dispose();
		}
		else if (src == helpButton )
		{
		help();
		}
		else if (src == browseButton )
		{
			JFileChooser chooser = null;
			// The chooser opens at the path currently typed in the field, and only files, not
			// directories, can be picked.
			chooser = new JFileChooser( fileTF.getText() );
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = chooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
		   		// setText raises no key events, so the OK state is refreshed explicitly just
		   		// below. A cancelled chooser leaves the field unchanged.
		   		fileTF.setText( chooser.getSelectedFile().getAbsolutePath() );
		 	}
			enableControls();
}
	}

	private void enableControls()
	{
		// Any text counts, including spaces. Example: path "a.exe" with an empty size leaves OK
		// disabled, and typing "10" then enables it.
		if ((fileTF.getText().length() > 0) && (valueTF.getText().length() > 0) )
		{
			okButton.setEnabled(true);
		}
		else
		{
			okButton.setEnabled(false);
		}
	}

	public String getFile()
	{
		return fileTF.getText();
	}

	public java.awt.Insets getInsets()
	{
		// Margins of 20 top, 20 left, 7 bottom and 5 right around the dialog contents.
		return new Insets(20, 20, 7, 5);
	}

	public String getOperator()
	{
		// Returns one of the parent's operator strings, whichever is selected.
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
	shell.launchHelp( "novellzfdappman", "sysreqfilesize", this );
}
	public void keyPressed( KeyEvent e )
	{
	}

	public void keyReleased( KeyEvent e )
	{
		Object src = e.getSource();
		if (src == fileTF )
		{
			enableControls();
			// Enter in either field clicks OK. doClick on a disabled button fires no action, so
			// Enter does nothing until both fields have text.
			if ( e.getKeyCode() == KeyEvent.VK_ENTER )
			{
			okButton.doClick();
			}
		}
		if (src == valueTF)
		{
			enableControls();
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
		show();
		// Holds whatever the last OK or Cancel click set, or 0 if neither was clicked.
		return rval;
	}

	private void layoutControls()
	{
		ButtonGroup bg = 	new ButtonGroup();
		setLayout(new NVerticalFlowLayout(true, 10));

		add(new JLabel( application.getString("ID_ChooseFileSize"), NALCommonUI.getImageIcon("srlgfile.gif"), JLabel.LEFT));

		JLabel showAnywaysLabel = new JLabel();
		showAnywaysCB = new JComboBox();
		Loc.setText( showAnywaysLabel, showAnywaysCB, application.getString("CRITERIA_NOT_MET") );
		showAnywaysCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).showVal  );
		showAnywaysCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).dontShowVal );
		// A non-editable combo box ignores a non-null value that is not among its entries, so an
		// unknown value leaves the first added entry selected.
		showAnywaysCB.setSelectedItem( showAnyways );
		// A heavyweight popup keeps the list from being hidden behind heavyweight components.
		showAnywaysCB.setLightWeightPopupEnabled(false);
		add(showAnywaysLabel);
		add(showAnywaysCB);

		JPanel filePanel = new JPanel(new BorderLayout(5, 5));
    	JLabel fileKey = new JLabel();
		fileTF = new NTextField(file);
		fileTF.addKeyListener(this);
		Loc.setText( fileKey, fileTF, application.getString("ID_FILE_KEY") );

		browseButton = new JButton();
		browseButton.setIcon(uicommon.getImageIcon("Browser.gif"));
		browseButton.setPreferredSize(new Dimension(20, 20));
		browseButton.setMinimumSize(new Dimension(20, 20));
        browseButton.addActionListener( this );
		add(fileKey);
		// The path field takes the spare width and the 20x20 browse button sits at its right edge.
		filePanel.add(fileTF, BorderLayout.CENTER);
		filePanel.add(browseButton, BorderLayout.EAST);
		add(filePanel);

		JLabel operatorLabel = new JLabel();
		operatorCB = new JComboBox();
		Loc.setText( operatorLabel, operatorCB, application.getString("ID__Is") );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).lessThan  );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).lessThanEqual );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).equal );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).greaterThan );
		operatorCB.addItem( ((SystemRequirementsAvailabilityPanel) parent).greaterThanEqual );
		operatorCB.setSelectedItem( operator );
		operatorCB.setLightWeightPopupEnabled(false);
		add(operatorLabel);
		add(operatorCB);

		JLabel valueLabel = new JLabel();
		// Numeric field given 0 and 99999999 as its limits.
		valueTF = new NIntTextField(value, 0L, 99999999L);
		Loc.setText( valueLabel, valueTF, application.getString("ID_Si_ze") );
		valueTF.addKeyListener(this);
		add(valueLabel);
		add(valueTF);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		// With the row count fixed at 1, GridLayout adds a column for each button, so OK, Cancel
		// and Help share one row of equal cells even though the column count is 2.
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
		add(buttonPanel);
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
