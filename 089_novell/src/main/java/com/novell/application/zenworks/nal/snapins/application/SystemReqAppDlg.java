package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * This dialog is used to display a dialog used to prompt a user for
 * input (from the application object). This is used to input for the installedapp
 * object of system requirements.
 */
public class SystemReqAppDlg extends NDialog implements ActionListener, KeyListener
{
	/**
	 * These are the values launch() returns. rval starts at 0, the same as ID_CANCEL, so closing
	 * the window without a button also reads as cancel.
	 */
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;
	
	//Instance variables
	private int                 rval;
	private JComboBox			showAnywaysCB;
	private NTextField			appTF;
	private JRadioButton		installedRB;
	private JRadioButton		notInstalledRB;
	private JButton				browseButton;
	private JButton				okButton;    
	private JButton				cancelButton;    
	private JButton				helpButton;		
	private boolean             paintCalled = false;
	private String      		showAnyways,  app, operator;
	private Component			parent;
	private Shell				shell;
	private NSObject            nsObj;
	private Frame  			parentFrame;

	// Constructors for the SystemReqAppDlg class
	
	/**
	 * Constructor used to create the modal dialog.
	 *
	 * @param theShell          The shell used to launch help.
	 * @param parentComp        The component that creates this dialog.
	 * @param parentF           The frame used as parent of the object browser.
	 * @param nsO               The object the browser starts from.
	 * @param showAnywaysValue  The action to be performed whether the criteria is met or not.
	 * @param appValue    	    The app value is used to set the app field so 
	 *                          we don't have to get it from the parent.
	 * @param operatorValue     The operator that indicates whether the app must be 
	 *                          installed or not.
	 */
	public SystemReqAppDlg( Shell			theShell, 
							Component       parentComp,
							Frame			parentF,
							NSObject        nsO,
							String 			showAnywaysValue,
							String 			appValue,
							String 			operatorValue)
	{
		// The dialog is modal, so show() in launch() blocks until a button disposes it.
		super(parentComp, application.getString("ID_AppDependencies"), true );
		shell = theShell;
		nsObj = nsO;
		parent = parentComp;
		parentFrame = parentF;
		showAnyways = showAnywaysValue;
		operator = operatorValue;
		app = appValue;
		
		// layoutControls() must run first, because it creates appTF and okButton, which
		// enableControls() reads.
		layoutControls();
		enableControls();

		pack();
	}
	/**
	 *        actionPerformed() code on button click
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == okButton)
		{
			rval = ID_OK;
			dispose();
			return;
		}
		
		if (source == cancelButton)
		{
        	rval = ID_CANCEL;
        	dispose();
        	return;
    	}
    
		if (source == helpButton)
		{
			help();
	        return;
		}
		
		if (source == browseButton)
		{
			ObjectEntry[] items = new ObjectEntry[1];
			ObjectEntry oe = nsObj.getObjectEntry();
			NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();

			// Set the starting location.
			ObjectEntry startEntry = nsObj.getObjectEntry();

            // get the parent of the object if it's not a container
            if (!startEntry.getObjectType().isContainer())
            	startEntry = startEntry.getParent();

			String[] objectTypes = new String[1];
			// Only Application objects are offered for selection.
			objectTypes[0] = "App:Application";

			ObjectEntrySelector browser = new ObjectEntrySelector(parentFrame,startEntry,"",objectTypes);
			browser.setSelectionMode(0);
			browser.setRootSelectable(false);

			/* Show the dialog box */
			browser.show();
			/* Return the selected value(s) to the text box */
			items = browser.getSelectedObjectEntries();

			// A null result means nothing was chosen. Only the first selected entry is used.
			if(items == null) return;

			appTF.setText(ns.getUnrootedName(items[0]));
			// Setting the text from code fires no key event, so the OK state is checked again
			// here.
			enableControls();
		}
	}

	private void enableControls()
	{
		// OK stays disabled while the field is empty. Whitespace alone still counts as text.
		if (appTF.getText().length() > 0)
			okButton.setEnabled(true);
		else
			okButton.setEnabled(false);
	}

	/** Gets the app from the dialog */
	public String getApp()
	{
		return (appTF.getText());
	}

	/**
	 * Returns the Insets describing this Container's border.
	 */
	public Insets getInsets()
	{
		// The border is 20 pixels at top and left, 7 at the bottom and 5 on the right.
		return ( new Insets( 20, 20, 7, 5 ) );
	}

	/** Gets the operator from the dialog,i.e. is installed or not installed */
	public String getOperator()
	{
		// The parent must be a SystemRequirementsAvailabilityPanel; the returned strings are that
		// panel's own values.
		if (installedRB.isSelected())
			return(((SystemRequirementsAvailabilityPanel) parent).installed);
		else
			return(((SystemRequirementsAvailabilityPanel) parent).notInstalled);
	}

	/** Gets the ShowAnyways value from the dialog. */
	public String getShowAnyways()
	{
		return ((String) showAnywaysCB.getSelectedItem());
	}

   public void help()
   {
	   shell.launchHelp("novellzfdappman", "avsysad", this);
   }

	/**
	 * invoked when a key has been pressed.
	 * See the class description for KeyEvent for a definition of
	 * a key pressed event.
	 */
	public void keyPressed(KeyEvent e)
	{
	}

	/**
	 * invoked when a key has been released.
	 * See the class description for KeyEvent for a definition of
	 * a key released event.
	 */
	public void keyReleased(KeyEvent e)
	{
		Object source = e.getSource();
		if (source == appTF)
		{
			enableControls();
			// enableControls() runs first, so Enter in an empty field clicks a disabled button and
			// nothing happens.
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
				okButton.doClick();
		}
	}
    
	/**
	 * invoked when a key has been typed.
	 * See the class description for KeyEvent for a definition of
	 * a key typed event.
	 */
	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * launch() method is used to bring the dialog to life.
	 */
	public int launch()
	{
		// This returns only after the modal dialog has been disposed, so rval already holds the
		// button pressed.
		show();
		return ( rval );
	}

	/**
	 * Create container components and add them to self.
	 * NOTE:  The layout must be set before adding components.
	 */
	private void layoutControls()
	{
		// add a button-group for the radio buttons
		ButtonGroup bg = new ButtonGroup();

		// The layout has to be set before any component is added.
		this.setLayout( new NVerticalFlowLayout( true, 10 ) );

		JLabel label = new JLabel(application.getString("ID_ChooseAppObjTestIntall"), NALCommonUI.getImageIcon("srlgapp.gif"), SwingConstants.LEFT);
		this.add(label);

		// Label-Combo
		label = new JLabel();
		showAnywaysCB = new JComboBox();
		Loc.setText(label,showAnywaysCB, application.getString("CRITERIA_NOT_MET"));
		showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel) parent).showVal);
		showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel) parent).dontShowVal);
		// The combo box is not editable, so a value that is not one of the two items is ignored
		// and the first item stays selected.
		showAnywaysCB.setSelectedItem(showAnyways);
		showAnywaysCB.setLightWeightPopupEnabled(false);

		this.add(label);
		this.add(showAnywaysCB);

		// Label-TextField
		appTF = new NTextField(app);
		appTF.addKeyListener(this);

		label = new JLabel();
		Loc.setText(label,appTF, application.getString("ID_AppObjName"));

		
		browseButton = new JButton();
		browseButton.setIcon(uicommon.getImageIcon("Browser.gif"));
		// The button is held at 20x20 so it stays the size of its icon next to the text field.
		browseButton.setPreferredSize(new Dimension(20, 20));
		browseButton.setMinimumSize(new Dimension(20, 20));
		browseButton.addActionListener(this);

		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.add(appTF, BorderLayout.CENTER);
		panel.add(browseButton, BorderLayout.EAST);

		this.add(label);
		this.add(panel);

		// Radio buttons
		installedRB = new JRadioButton();
		Loc.setText(installedRB,application.getString("ID_AppIs_installed"));

		notInstalledRB = new JRadioButton();
		Loc.setText(notInstalledRB, application.getString("ID_AppIs_NotInstalled"));
		
		bg.add(installedRB);
		bg.add(notInstalledRB);

		this.add(installedRB);
		this.add(notInstalledRB);

		// select depending on operator value
		if (operator.equals(((SystemRequirementsAvailabilityPanel) parent).installed))
			installedRB.setSelected(true);
		else
			notInstalledRB.setSelected(true);

		// Buttons at the bottom
		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

		// With the row count fixed at 1, GridLayout ignores the column count, so OK, Cancel and
		// Help share one row at equal widths.
		JPanel leftFlowPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		okButton = new JButton();
		Loc.setText(okButton, application.getString("OK"));
		okButton.addActionListener(this);
		leftFlowPanel.add(okButton);

		cancelButton = new JButton("");
		Loc.setText(cancelButton, application.getString("CANCEL"));
		cancelButton.addActionListener(this);
		leftFlowPanel.add(cancelButton);

		bottomPanel.add(leftFlowPanel);

		helpButton = new JButton("");
		Loc.setText(helpButton, application.getString("HELP"));
		helpButton.addActionListener(this);
		leftFlowPanel.add(helpButton);
		bottomPanel.add(leftFlowPanel);

		this.add(bottomPanel);
    }

	/**
	 * Paint the components
	 * <P>
	 * @param g   Graphics class
	 */
	public void paint(Graphics g)
	{
		// remember that the dialog has been painted once
		if (!paintCalled)
			paintCalled = true;
		super.paint(g);
	}
	
}
