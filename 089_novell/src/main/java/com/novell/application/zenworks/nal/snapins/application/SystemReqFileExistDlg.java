/*
 * Builds a modal dialog that edits one requirement stating whether a file must exist or must not
 * exist. The constructor stores the caller's values, layoutControls seeds the widgets from them,
 * and launch shows the dialog and returns ID_OK or ID_CANCEL. The getters then read the current
 * widget state. OK stays disabled until the file field holds text, and the two radio buttons map
 * back to the parent panel's exists and notExist strings.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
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
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

// Dialog for editing a file exists / does not exist system requirement
public class SystemReqFileExistDlg extends NDialog implements ActionListener, KeyListener
{
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;
	/**
	 * Result of launch; only OK and Cancel set it, so any other way of closing leaves the default
	 * of 0.
	 */
	private int rval;
	
	private JComboBox showAnywaysCB;
	private NTextField fileTF;
	private JButton browseButton;
	private JRadioButton existRB;
	private JRadioButton notExistRB;
	private JButton okButton, cancelButton, helpButton;
	private boolean paintCalled = false;

	private String showAnyways;
	private String file;
	private String operator;
	private Component parent;
	private Shell shell;

	public SystemReqFileExistDlg(Shell theShell, Component c, String showAnywaysIn, String fileIn, String operatorIn)
	{
		super(c, application.getString("ID_FileExistReq"), true);		
		
		shell = theShell;
		parent = c;
		showAnyways = showAnywaysIn;
		file = fileIn;
		operator = operatorIn;

		// Must follow the field assignments above, since layoutControls reads file and operator,
		// and enableControls needs the widgets that layoutControls creates.
		layoutControls();
		enableControls();
		this.pack();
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
		else if (src == helpButton)
		{
			help();
		}
		else if (src == browseButton)
		{
			NalFileChooser chooser = null;
			// The chooser opens from the current field text; a cancelled choice leaves the field
			// unchanged, and enableControls reruns because a chosen path may make the field
			// non-empty.
			chooser = new NalFileChooser(fileTF.getText());

			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = chooser.showOpenDialog();
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				fileTF.setText(chooser.getSelectedFile().getAbsolutePath());
			}

			enableControls();
		}
	}

	private void enableControls()
	{
		// Any non-empty file text enables OK; the radio pair always has one button selected, so it
		// needs no check.
		if (fileTF.getText().length() > 0)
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

	public Insets getInsets()
	{
		return new Insets(20, 20, 7, 5);
	}

	public String getOperator()
	{
		// If existRB is unselected, notExistRB is the selected one, since the group has held
		// exactly one selection since layoutControls.
		if (existRB.isSelected())
		{
			return ((SystemRequirementsAvailabilityPanel)parent).exists;
		}
		else
		{
			return ((SystemRequirementsAvailabilityPanel)parent).notExist;
		}
	}

	public String getShowAnyways()
	{
		// Reads the combo box directly, so the value reflects the widget even after Cancel.
		return (String) showAnywaysCB.getSelectedItem();
	}

	public void help()
	{
		shell.launchHelp("novellzfdappman","avsysfe", this);
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
		Object src = e.getSource();

		if (src == fileTF)
		{
			enableControls();

			// enableControls runs first, so OK reflects the text just typed before doClick fires
			// it.
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				okButton.doClick();
			}
	   	}
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public int launch()
	{
		show();
		return rval;
	}

	private void layoutControls()
	{
		JPanel panel;
		// Groups the two radio buttons so that selecting one clears the other.
		ButtonGroup buttonGroup = new ButtonGroup();

		this.setLayout(new NVerticalFlowLayout(true,10));
		
		this.add(new JLabel(application.getString("ID_ChooseFileExistOrNot"),
			NALCommonUI.getImageIcon("srlgfile.gif"), SwingConstants.LEFT));

		JLabel showAnywaysLabel = new JLabel();
		showAnywaysCB = new JComboBox();
		Loc.setText(showAnywaysLabel, showAnywaysCB, application.getString("CRITERIA_NOT_MET"));
		// The parent passed to the constructor must be a SystemRequirementsAvailabilityPanel, or
		// these casts throw ClassCastException; its fields supply the choice strings.
		showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).showVal);
		showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).dontShowVal);
		// A stored value matching neither item leaves the first item, showVal, selected.
		showAnywaysCB.setSelectedItem(showAnyways);
		showAnywaysCB.setLightWeightPopupEnabled(false);
		this.add(showAnywaysLabel);
		this.add(showAnywaysCB);

		panel = new JPanel(new BorderLayout(5,5));
		JLabel fileLabel = new JLabel();
		fileTF = new NTextField(file);
		fileTF.addKeyListener(this);
		Loc.setText(fileLabel, fileTF, application.getString("ID_FILE_KEY"));
		browseButton = new JButton();
		browseButton.setIcon(uicommon.getImageIcon("Browser.gif"));
		browseButton.setPreferredSize(new Dimension(20,20));
		browseButton.setMinimumSize(new Dimension(20,20));
		browseButton.addActionListener(this);
		this.add(fileLabel);
		panel.add(fileTF, BorderLayout.CENTER);
		panel.add(browseButton, BorderLayout.EAST);

		this.add(panel);
		
		panel = new JPanel(new FlowLayout());
		existRB = new JRadioButton();
		// Radio clicks reach actionPerformed but match none of its branches; getOperator reads the
		// choice later.
		existRB.addActionListener(this);
		Loc.setText(existRB, application.getString("ID_File_exists"));
		notExistRB = new JRadioButton();
		notExistRB.addActionListener(this);
		Loc.setText(notExistRB, application.getString("ID_FileDoesNotE_xist"));
		buttonGroup.add(existRB);
		buttonGroup.add(notExistRB);
		panel.add(existRB);
		panel.add(notExistRB);
		
		// operator must be non-null here; any value other than notExist, including exists or an
		// unknown string, selects existRB.
		if (operator.equals(((SystemRequirementsAvailabilityPanel)parent).notExist))
		{
			notExistRB.setSelected(true);
		}
		else
		{
			existRB.setSelected(true);
		}

		this.add(panel);

        panel = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
		// With one fixed row, GridLayout ignores the column count of 2, so the three buttons get
		// three equal cells 5 pixels apart.
		JPanel p = new JPanel(new GridLayout(1,2,5,0));

	    okButton = new JButton();
		Loc.setText(okButton, application.getString("OK"));
		okButton.addActionListener(this);
		p.add(okButton);

		cancelButton = new JButton("");
		Loc.setText(cancelButton, application.getString("CANCEL"));
		cancelButton.addActionListener(this);
		p.add(cancelButton);

        panel.add(p);

		helpButton = new JButton("");
		Loc.setText(helpButton, application.getString("HELP"));
		helpButton.addActionListener(this);
		p.add(helpButton);

        panel.add(p);

        this.add(panel);
	}
	
	public void paint(Graphics g)
	{
		if (!paintCalled)
		{
			paintCalled = true;			
		}
		
		// The flag is set on the first paint only; the drawing is left to the superclass.
		super.paint(g);
	}
}
