/*
 * Builds a modal dialog that edits one requirement comparing a file's last-modified date and time
 * with a fixed value. The constructor stores the caller's values and layoutControls seeds the
 * widgets from them. launch shows the dialog and returns ID_OK or ID_CANCEL, and the getters then
 * read the edited values. This object listens to its own buttons and text fields, and
 * enableControls keeps OK disabled until both the file and date fields hold text.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDateTimeDlg;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// Dialog for editing a file date/time system requirement
public class SystemReqFileDateDlg extends NDialog implements ActionListener, KeyListener
{
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;
	private int rval;
	
	private JComboBox showAnywaysCB;
	private NTextField fileTF;
	private JButton browseButton;
	private JComboBox operatorCB;
	private NTextField valueTF;
	private JButton dateButton;
	private JButton okButton, cancelButton, helpButton;
	private boolean paintCalled = false;

	/**
	 * Initial values from the caller; layoutControls copies them into the widgets, and later edits
	 * live only in the widgets.
	 */
	private String showAnyways;
	private String file;
	private String operator;
	private String value;
	private Component parent;
	private Shell shell;
	private DateFormat dateTimeFormat;
	private Calendar calendar;
	private Date date;

	public SystemReqFileDateDlg(Shell theShell, Component c, String showAnywaysIn, String fileIn, String operatorIn, String valueIn)
	{
		super(c, application.getString("ID_FileDateReq"), true);		
		
		shell = theShell;
		parent = c;
		showAnyways = showAnywaysIn;
		file = fileIn;
		operator = operatorIn;
		value = valueIn;

		// Must follow the field assignments above, since layoutControls seeds the controls from
		// them, and enableControls needs the text fields and OK button that layoutControls
		// creates.
		layoutControls();
		enableControls();
		this.pack();

		// The date field holds text in this long-date, short-time form. The date button parses it
		// back with the same format, so a stored value in any other form opens the picker at the
		// current date and time.
		dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
		dateTimeFormat.setTimeZone(TimeZone.getDefault());

		calendar = Calendar.getInstance(TimeZone.getDefault());
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		// OK and Cancel record the result that launch returns, then dispose the dialog.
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
			// as it was, and enableControls reruns because a chosen path may make the field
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
		else if (src == dateButton)
		{
			Date date;
			
			// An empty field opens the picker at the current date and time.
			if (valueTF.getText().equals(""))
			{
				date = new Date();					
			}
			else
			{
				// A ParseException here is printed and the picker starts at the current date and
				// time.
				try
				{
					date = dateTimeFormat.parse(valueTF.getText());				
				}
				catch (ParseException x)
				{
					x.printStackTrace();
					date = new Date();
				}
			}

			// The shared calendar is reset to the starting date on each click and then handed to
			// the picker.
			calendar.setTime(date);
			NDateTimeDlg dlg = new NDateTimeDlg(this, calendar);
			// A key event built here is passed to the picker's keyTyped before the picker is
			// launched.
			KeyEvent keyEvent = new KeyEvent(this, 400, 0, 0, 0);
			dlg.keyTyped(keyEvent);
			// Only a launch result of 1 writes the picked time back, formatted with the same
			// DateFormat so that a later click can parse it again.
			if (dlg.launch() == 1)
			{
				valueTF.setText(dateTimeFormat.format(dlg.getCalendar().getTime()));
			}

			enableControls();
		}
	}

	private void enableControls()
	{
		// For example, a file path with an empty date field leaves OK disabled; each field needs
		// at least one character.
		if (fileTF.getText().length() > 0 && valueTF.getText().length() > 0)
		{
			okButton.setEnabled(true);
		}
		else
		{
			okButton.setEnabled(false);
		}
	}

	/**
	 * The getters read the widgets directly and return their contents whether the dialog ended
	 * with OK or Cancel, so only launch's result tells an accepted edit apart.
	 */
	public String getFile()
	{
		return fileTF.getText();
	}

	public Insets getInsets()
	{
		// Pads the dialog contents by 20 pixels at the top and left, 7 at the bottom and 5 on the
		// right.
		return new Insets(20, 20, 7, 5);
	}

	public String getOperator()
	{
		return (String) operatorCB.getSelectedItem();
	}

	public String getShowAnyways()
	{
		return (String) showAnywaysCB.getSelectedItem();
	}

	public String getValue()
	{
		return valueTF.getText();
	}

	public void help()
	{
		shell.launchHelp("novellzfdappman","avsvsfd", this);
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

			// enableControls runs before the Enter check, so the OK button reflects the text just
			// typed before doClick fires it.
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				okButton.doClick();
			}
	   	}
	   	
	   	if (src == valueTF)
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

	public int launch()
	{
		// Returns rval as set by OK or Cancel; if neither closed the dialog it keeps its default
		// of 0.
		show();
		return rval;
	}

	private void layoutControls()
	{
		JPanel panel;
		ButtonGroup buttonGroup = new ButtonGroup();

		this.setLayout(new NVerticalFlowLayout(true,10));
		
		this.add(new JLabel(application.getString("ID_FileDateTimeLastModified"),
			NALCommonUI.getImageIcon("srlgfile.gif"), SwingConstants.LEFT));

		JLabel showAnywaysLabel = new JLabel();
		showAnywaysCB = new JComboBox();
		Loc.setText(showAnywaysLabel, showAnywaysCB, application.getString("CRITERIA_NOT_MET"));
		// The parent passed to the constructor must be a SystemRequirementsAvailabilityPanel, or
		// these casts throw ClassCastException; its fields supply the choice strings.
		showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).showVal);
		showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).dontShowVal);
		// If the stored value matches neither item, a non-editable JComboBox keeps its first item,
		// showVal, selected.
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
		
		JLabel operatorLabel = new JLabel();
		operatorCB = new JComboBox();
		Loc.setText(operatorLabel, operatorCB, application.getString("ID__Is"));
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).before);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).onOrBefore);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).on);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).onOrAfter);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).after);
		// As above, an operator matching none of the five items leaves before selected.
		operatorCB.setSelectedItem(operator);		
		operatorCB.setLightWeightPopupEnabled(false);
		this.add(operatorLabel);
		this.add(operatorCB);

		panel = new JPanel(new BorderLayout(5,5));
		JLabel valueLabel = new JLabel();
		valueTF = new NTextField(value);
		Loc.setText(valueLabel, valueTF, application.getString("ID__Date"));
		valueTF.addKeyListener(this);
		valueTF.setEnabled(false);	// forces user to use the date time dialog
	    
	    // DATE BUTTON
		dateButton = new JButton();
		dateButton.setText("...");
		dateButton.setPreferredSize(new Dimension(20,20));
		dateButton.setMinimumSize(new Dimension(20,20));
		dateButton.addActionListener(this);

		panel.add(valueTF, BorderLayout.CENTER);
		panel.add(dateButton, BorderLayout.EAST);		
		this.add(valueLabel);
		this.add(panel);

        panel = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
		// With one fixed row, GridLayout ignores the column count of 2, so the three buttons added
		// to p get three equal cells 5 pixels apart.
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
		
		// The flag is set on the first paint only; the drawing itself is left to the superclass.
		super.paint(g);
	}
}
