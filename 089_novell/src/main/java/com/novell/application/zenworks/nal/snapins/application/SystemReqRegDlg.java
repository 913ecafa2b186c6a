/*
 * Modal dialog that edits one registry system requirement: a key, an optional value name under it,
 * and either an existence test or a comparison of that value's data against a string or DWORD. The
 * constructor splits the incoming key:name subject and builds the controls in layoutControls,
 * which ends by seeding the radio selections through initControls. enableControls then greys out
 * the name and value sections unless the key, and then the value name, are marked as existing.
 * Clicks go through actionPerformed and typing through keyReleased, and both end by re-running
 * enableControls. After launch returns ID_OK, the caller reads getSubject, getOperator, getValue
 * and getShowAnyways, which rebuild the requirement from the current control state.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.ui.EditDWORDDlg;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.util.NALUtil;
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
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class SystemReqRegDlg extends NDialog
							implements 	ActionListener, 
										KeyListener
{
	/**
	 * Result codes returned by launch. rval starts at 0, which equals ID_CANCEL, so closing the
	 * window without pressing OK or Cancel also reports cancel.
	 */
	public static int	ID_CANCEL	= 0;
	public static int	ID_OK		= 1;

	/**
	 * Data type that is a DWORD
	 */
	public static final int TYPE_DWORD = 0;

	/**
	 * Data type that is a String
	 */
	public static final int TYPE_STRING = 1;

	/**
	 * Operator display strings copied from the parent panel in the constructor.
	 * setOperatorCBContents uses them to refill the operator combo and compares them against the
	 * incoming operator text.
	 */
	public String OP_LESS_THAN;
	public String OP_LESS_THAN_EQUAL;
	public String OP_EQUAL;
	public String OP_NOT_EQUAL;
	public String OP_GREATER_THAN_EQUAL;
	public String OP_GREATER_THAN;
	
	/**
	 * Set only by the OK and Cancel branches of actionPerformed; launch reads it once the modal
	 * dialog has been disposed.
	 */
	private int				rval;
	private JComboBox		showAnywaysCB;
	private	NTextField		keyTF;
	private	JButton			browseButton;
	private JRadioButton	keyExistRB;
	private JRadioButton	keyNotExistRB;
	private NTextField		nameTF;
	private JButton			nameButton;
	private JRadioButton	nameExistRB;
	private JRadioButton	nameNotExistRB;
	private NTextField		dataTF;
	private JComboBox		operatorCB;
	private NTextField		valueTF;
	private JButton			valueButton;
	private JRadioButton	stringRB;
	private JRadioButton	dwordRB;
	private JButton			okButton;
	private JButton			cancelButton;
	private JButton			helpButton;
	private boolean			paintCalled = false;

	/**
	 * Constructor inputs kept so layoutControls and initControls can preselect controls. After
	 * layout, the getters read the controls, not these fields.
	 */
	private String			showAnyways;
	private String			key;
	private String			name;
	private String			operator;
	private String			value;

	private Component		parent;
	private Shell			shell;



	public SystemReqRegDlg(	Shell		theShell, 
							Component	c,
							String		showAnywaysIn,
							String		subjectIn,
							String		operatorIn,
							String		valueIn)
	{
		// The parent must be a SystemRequirementsAvailabilityPanel, because every operator,
		// existence and show label is read from it by casting. operatorIn and valueIn must be
		// non-null, since layout calls equals and startsWith on them.
		super(c, application.getString("ID_RegistryReq"), true);

		shell = theShell;
		parent = c;
		showAnyways = showAnywaysIn;
		operator = operatorIn;
		value = valueIn;


		OP_LESS_THAN 			= ((SystemRequirementsAvailabilityPanel)parent).lessThan;
		OP_LESS_THAN_EQUAL 		= ((SystemRequirementsAvailabilityPanel)parent).lessThanEqual;
		OP_EQUAL 				= ((SystemRequirementsAvailabilityPanel)parent).equal;
		OP_NOT_EQUAL 			= ((SystemRequirementsAvailabilityPanel)parent).notEqual;
		OP_GREATER_THAN_EQUAL 	= ((SystemRequirementsAvailabilityPanel)parent).greaterThanEqual;
		OP_GREATER_THAN 		= ((SystemRequirementsAvailabilityPanel)parent).greaterThan;

		// Defaults used when the subject has no key or no name part.
		key = "";
		name = "";

		// Parse out the key and name from the key:name combination
		StringTokenizer	tok = new StringTokenizer(subjectIn, ":");
		// Only the first two colon-separated tokens are used, and empty tokens are skipped. For
		// example, "Software\App:Version" gives key "Software\App" and name "Version",
		// "Software\App" gives an empty name, and "A:B:C" drops "C".
		if (tok.hasMoreTokens())
			key = tok.nextToken();
		if (tok.hasMoreTokens())
			name = tok.nextToken();

		// Layout must come first, because enableControls does nothing until all of its controls
		// exist.
		layoutControls();
		enableControls();

		pack();
	}

	public void actionPerformed(ActionEvent ev)
	{
		Object	o = ev.getSource();

		if (o == okButton)
		{
			rval = ID_OK;
			dispose();
		}
		else if (o == cancelButton)
		{
			rval = ID_CANCEL;
			dispose();
		}
		else if (o == helpButton)
		{
			help();
		}
		else if (o == stringRB)
		{
			// Switching the data type rebuilds the operator list and clears the value, since a
			// DWORD value such as 0x10 is not a valid quoted string and the reverse also holds.
			setOperatorCBContents(TYPE_STRING);
			valueTF.setText("");
		}
		else if (o == (dwordRB))
		{
			setOperatorCBContents(TYPE_DWORD);
			valueTF.setText("");
		}
		else if (o == (browseButton))
		{
			// Key browser dialog; a chosen key replaces the key text only when that dialog returns
			// OK.
			SystemReqRegKeyDlg dlg = new SystemReqRegKeyDlg(shell, this);
			if (dlg.launch() == SystemReqRegKeyDlg.ID_OK)
			{
				keyTF.setText(dlg.getKey());
			}
		}
		else if (o == (nameButton))
		{
			// The value browser is opened on whatever key text is currently typed, so it lists
			// names under that key.
			SystemReqRegValDlg dlg = new SystemReqRegValDlg( shell, this,keyTF.getText());
			if (dlg.launch() == SystemReqRegValDlg.ID_OK)
			{
				nameTF.setText(dlg.getValue());
			}
		}
		else if (o == (valueButton))
		{
			// valueTF is read-only, so these editor dialogs are the only way to set a value. The
			// text form is 0x-prefixed hex for DWORD and double-quoted for string.
			if (dwordRB.isSelected())
			{
				// Strip the leading "0x" before handing the hex digits to the editor
				String str = valueTF.getText();
				// An empty field is passed as an empty hex string. Otherwise the first two
				// characters are cut off, so "0x1A" becomes "1A" before it is converted to bytes.
				if (!str.equals(""))
					str = str.substring(2,valueTF.getText().length());

				EditDWORDDlg dlg =
					new EditDWORDDlg(	this,
										nameTF.getText(),
										NALUtil.hexStringToByteArray(str));
				// Only the data is edited here; the value name stays as given in nameTF.
				dlg.setNameEditable(false);
				if (dlg.launch() == EditDWORDDlg.ID_OK)
				{
					// The field is cleared first so that an empty result from the editor leaves it
					// empty rather than showing a bare "0x".
					valueTF.setText("");
					byte[] retStr = dlg.getValueData();
					String hexStr = NALUtil.toHexString(retStr);
					if (!hexStr.trim().equals(""))
					{
						hexStr = "0x" + hexStr;
						valueTF.setText(hexStr);
					}
				}
			}
			else
			{
				EditStringDlg dlg =
					new EditStringDlg (	this,
										nameTF.getText(),
										valueTF.getText(),
										false);
				dlg.setNameEditable(false);
				if (dlg.launch() == EditStringDlg.ID_OK)
				{
					String str = dlg.getValueData();
					// Quotes are added only where they are missing, so "abc" becomes "\"abc\"" and
					// an already quoted string is left as is. An empty result stays empty.
					if (!str.equals("") )
					{
						if (!str.startsWith("\""))
							str = "\""+ str;
						if (!str.endsWith("\""))
							str = str + "\"";
					}
					valueTF.setText(str);
				}
			}
		}

		// Runs after every action, including operator combo changes that have no branch above, so
		// enabled states follow the latest selection.
		enableControls();
	}

	/**
	 * Enabled-state rules: the name section is usable only when the key is marked as existing. The
	 * operator, value and type controls also need the name marked as existing and a non-empty
	 * name. OK needs a non-empty key.
	 */
	private void enableControls() {
		Component[] comps = {	keyExistRB, keyNotExistRB, nameTF, nameButton,
								nameExistRB, nameNotExistRB, operatorCB, valueTF,
								valueButton, stringRB, dwordRB, okButton };

		// Returns early if any control has not been created yet; layoutControls creates okButton
		// last.
		for (int i=0; i < comps.length; i++) {
			if (comps[i] == null) {
				return;
			}
		}

		nameTF.setEnabled(keyExistRB.isSelected());
		nameButton.setEnabled(keyExistRB.isSelected());
		nameExistRB.setEnabled(keyExistRB.isSelected());
		nameNotExistRB.setEnabled(keyExistRB.isSelected());
		operatorCB.setEnabled(	keyExistRB.isSelected() &&
								nameExistRB.isSelected() &&
								!nameTF.getText().equals(""));


		valueTF.setEnabled(		keyExistRB.isSelected() &&
								nameExistRB.isSelected() &&
								!nameTF.getText().equals(""));

		valueButton.setEnabled(	keyExistRB.isSelected() &&
								nameExistRB.isSelected() &&
								!nameTF.getText().equals(""));

		stringRB.setEnabled(	keyExistRB.isSelected() &&
								nameExistRB.isSelected() &&
								!nameTF.getText().equals(""));

		dwordRB.setEnabled(		keyExistRB.isSelected() &&
								nameExistRB.isSelected() &&
								!nameTF.getText().equals(""));

		if (keyTF.getText().length() > 0) {
			okButton.setEnabled(true);
		} else {
			okButton.setEnabled(false);
		}
	}

	public Insets getInsets()
	{
		// Fixed dialog margins: 20 top, 20 left, 7 bottom, 5 right.
		return new Insets(20, 20, 7, 5);
	}

	/**
	 * Checks run in priority order: a missing key, then a missing name, gives the parent's "not
	 * exist" label. An empty value or empty name means only existence is tested. Only when both
	 * are filled is the combo's comparison operator returned.
	 */
	public String getOperator()
	{
		if (keyNotExistRB.isSelected())
			return ((SystemRequirementsAvailabilityPanel)parent).notExist;

		if (nameNotExistRB.isSelected())
			return ((SystemRequirementsAvailabilityPanel)parent).notExist;

		if (valueTF.getText().equals("") || nameTF.getText().equals(""))
			return ((SystemRequirementsAvailabilityPanel)parent).exists;

		return (String)operatorCB.getSelectedItem();
	}

	/**
	 * Returns one of the two show/don't-show labels taken from the parent in layoutControls.
	 */
	public String getShowAnyways()
	{
		return (String)showAnywaysCB.getSelectedItem();
	}

	/**
	 * Rebuilds the key:name form the constructor parsed. Only the key is returned when the key is
	 * marked missing or no name is typed; for example, key "K" and name "N" give "K:N".
	 */
	public String getSubject()
	{
		if (	keyNotExistRB.isSelected() ||
				nameTF.getText().equals(""))
		{
			return keyTF.getText();
		}
		else
			return keyTF.getText() + ":" + nameTF.getText();
	}

	/**
	 * A value is reported only for a comparison, that is when the key and the name both exist and
	 * a name is given. Every other case yields an empty string.
	 */
	public String getValue()
	{
		if (	keyNotExistRB.isSelected() ||
				nameNotExistRB.isSelected() ||
				nameTF.getText().equals(""))
		{
			return "";
		}
		else
			return valueTF.getText();
	}

	public void help()
	{
		shell.launchHelp("novellzfdappman", "avsysr", this);
	}
	
	/**
	 * Chooses the initial radio states from the inputs. With no name, only the key radio is set,
	 * from whether the operator is "not exist". With a name and a value, it is a comparison, so
	 * both "exists" radios are set and the operator is selected. With a name but no value, the
	 * name radio follows the operator.
	 */
	private void initControls() {
		if (name == null || name.equals("")) {
			if (operator.equals(((SystemRequirementsAvailabilityPanel)parent).notExist)) {
				keyNotExistRB.setSelected(true);
			} else {
				keyExistRB.setSelected(true);
			}
		}
		else if (value != null && !value.equals("")) {
			keyExistRB.setSelected(true);
			nameExistRB.setSelected(true);
			operatorCB.setSelectedItem(operator);
		}
		else {
			keyExistRB.setSelected(true);

			if (operator.equals(((SystemRequirementsAvailabilityPanel)parent).notExist)) {
				nameNotExistRB.setSelected(true);
			} else {
				nameExistRB.setSelected(true);
			}
		}
	}

	public void keyPressed(KeyEvent ev)
	{
	}

	public void keyReleased(KeyEvent ev)
	{
		Object	o = ev.getSource();

		// Each of the three text fields re-evaluates enabled states on every key release, because
		// emptiness of the key or name text changes what is enabled. Enter acts like clicking OK,
		// which does nothing while OK is disabled.
		if (o == keyTF)
		{
			enableControls();
			if (ev.getKeyCode() == KeyEvent.VK_ENTER)
				okButton.doClick();

		}
		if (o == nameTF)
		{
			enableControls();
			if (ev.getKeyCode() == KeyEvent.VK_ENTER)
				okButton.doClick();

		}
		if (o == valueTF)
		{
			enableControls();
			if (ev.getKeyCode() == KeyEvent.VK_ENTER)
				okButton.doClick();

		}
	}

	public void keyTyped(KeyEvent ev)
	{
	}

	/**
	 * The dialog was created modal, so show blocks until actionPerformed disposes it; rval holds
	 * the button that closed it.
	 */
	public int launch()
	{
		show();
		return rval;
	}


	private void layoutControls()
	{
		ButtonGroup	keyButtonGroup = new ButtonGroup();
		ButtonGroup	nameButtonGroup = new ButtonGroup();
		ButtonGroup	valueButtonGroup = new ButtonGroup();

		// Controls are stacked top to bottom with 10-pixel gaps: heading, show-anyway choice, key
		// panel, name panel, value panel, buttons.
		setLayout(new NVerticalFlowLayout(true, 10));

		// First program the label across the top
		add(new JLabel(	application.getString("ID_EnterRegKeyValue"),
						NALCommonUI.getImageIcon("srlgreg.gif"),
						SwingConstants.LEFT) );

		// Show anyway's label
		JLabel		showAnywaysLabel = new JLabel();

		showAnywaysCB = new JComboBox();
		// Loc.setText applies the localized caption to the label and links it to the combo.
		Loc.setText(	showAnywaysLabel,
						showAnywaysCB,
						application.getString("CRITERIA_NOT_MET"));

		// The choice offers exactly the parent's show and don't-show labels, and the incoming
		// setting is preselected.
		showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).showVal);
		showAnywaysCB.addItem(((SystemRequirementsAvailabilityPanel)parent).dontShowVal);
		showAnywaysCB.setSelectedItem(showAnyways);
		showAnywaysCB.setLightWeightPopupEnabled(false);

		add(showAnywaysLabel);
		add(showAnywaysCB);

		// Start the key subpanel
		JLabel		keyLabel = new JLabel();

		keyTF = new NTextField(key);
		keyTF.setPreferredSize(new Dimension(300, 20));
		keyTF.setMinimumSize(new Dimension(300, 20));
		keyTF.addKeyListener(this);
		Loc.setText(keyLabel, keyTF, application.getString("ID__Key"));

		browseButton = new JButton();
		browseButton.setIcon(uicommon.getImageIcon("Browser.gif"));
		browseButton.setPreferredSize(new Dimension(20,20));
		browseButton.setMinimumSize(new Dimension(20, 20));
		browseButton.addActionListener(this);

		keyExistRB = new JRadioButton();
		keyExistRB.addActionListener(this);
		Loc.setText(keyExistRB, application.getString("ID__KeyExists"));

		keyNotExistRB = new JRadioButton();
		keyNotExistRB.addActionListener(this);
		Loc.setText(keyNotExistRB, application.getString("ID_KeyD_oesNotExist"));

		// Make sure the True/false buttons are grouped
		keyButtonGroup.add(keyExistRB);
		keyButtonGroup.add(keyNotExistRB);
		
		// Add the whole thing to a titled panel
		NTitledPanel	keyPanel = new NTitledPanel(application.getString("ID_Key"), new BorderLayout(5,5));
		JPanel	keyTFPanel = new JPanel(new BorderLayout(5,5));
		keyTFPanel.add(keyTF, BorderLayout.CENTER);
		keyTFPanel.add(browseButton, BorderLayout.EAST);

		JPanel	keyExistPanel = new JPanel(new FlowLayout());
		keyExistPanel.add(keyExistRB);
		keyExistPanel.add(keyNotExistRB);

		keyPanel.add(keyLabel, BorderLayout.NORTH);
		keyPanel.add(keyTFPanel, BorderLayout.CENTER);
		keyPanel.add(keyExistPanel, BorderLayout.SOUTH);

		add(keyPanel);

		///////////////////////////
		// Value name panel
		///////////////////////////
		JLabel	nameLabel = new JLabel();

		nameTF = new NTextField(name);
		nameTF.addKeyListener(this);
		Loc.setText(nameLabel, nameTF, application.getString("ID__Name"));

		nameButton = new JButton();
		nameButton.setIcon(uicommon.getImageIcon("Browser.gif"));
		nameButton.setPreferredSize(new Dimension(20,20));
		nameButton.setMinimumSize(new Dimension(20, 20));
		nameButton.addActionListener(this);

		nameExistRB = new JRadioButton();
		Loc.setText(nameExistRB, application.getString("ID__ValueExists"));
		nameExistRB.addActionListener(this);

		nameNotExistRB = new JRadioButton();
		nameNotExistRB.addActionListener(this);
		Loc.setText(nameNotExistRB, application.getString("ID_ValueDo_esNotExists"));

		// Make sure the True/false buttons are grouped
		nameButtonGroup.add(nameExistRB);
		nameButtonGroup.add(nameNotExistRB);

		// Preliminary name radio choice; initControls, run at the end of layout, may override it.
		if (operator.equals(((SystemRequirementsAvailabilityPanel)parent).notExist))
			nameNotExistRB.setSelected(true);
		else
			nameExistRB.setSelected(true);

		// Add the whole thing to a titled panel
		NTitledPanel	namePanel = new NTitledPanel(application.getString("ID_ValueName"), new BorderLayout(5,5));
		JPanel	nameTFPanel = new JPanel(new BorderLayout(5,5));
		nameTFPanel.add(nameTF, BorderLayout.CENTER);
		nameTFPanel.add(nameButton, BorderLayout.EAST);

		JPanel	nameExistPanel = new JPanel(new FlowLayout());
		nameExistPanel.add(nameExistRB);
		nameExistPanel.add(nameNotExistRB);

		namePanel.add(nameLabel, BorderLayout.NORTH);
		namePanel.add(nameTFPanel, BorderLayout.CENTER);
		namePanel.add(nameExistPanel, BorderLayout.SOUTH);

		add(namePanel);


		///////////////////////
		// value section
		///////////////////////
		JLabel	operatorLabel	= new JLabel();
		operatorCB	= new JComboBox();
		Loc.setText(operatorLabel, operatorCB, application.getString("ID__Is"));
		// This full six-operator list is replaced at once by setOperatorCBContents, called below,
		// once the data type is known.
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).lessThan);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).lessThanEqual);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).equal);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).notEqual);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).greaterThanEqual);
		operatorCB.addItem(((SystemRequirementsAvailabilityPanel)parent).greaterThan);
		operatorCB.setSelectedItem(operator);

		operatorCB.setLightWeightPopupEnabled(false);
		operatorCB.addActionListener(this);

		JLabel 	valueLabel = new JLabel();
		valueTF = new NTextField(value);
		valueTF.addKeyListener(this);
		// Read-only so that values are entered only through valueButton, which keeps the 0x or
		// quote formatting consistent.
		valueTF.setEditable(false);
		Loc.setText(valueLabel,valueTF, application.getString("ID__Value"));

		valueButton = new JButton();
		valueButton.setText("...");
		valueButton.setPreferredSize(new Dimension(20, 20));
		valueButton.setMinimumSize(new Dimension(20, 20));
		valueButton.addActionListener(this);


		stringRB = new JRadioButton();
		Loc.setText(stringRB, application.getString("ID__String"));
		stringRB.addActionListener(this);

		dwordRB = new JRadioButton();
		Loc.setText(dwordRB, application.getString("ID__DWord"));
		dwordRB.addActionListener(this);

		valueButtonGroup.add(stringRB);
		valueButtonGroup.add(dwordRB);

		// The data type is inferred from the stored value: a leading double quote means string,
		// and anything else, including an empty value, means DWORD.
		if (value.startsWith("\"")) {
			stringRB.setSelected(true);
			setOperatorCBContents(TYPE_STRING);
		} else {
			dwordRB.setSelected(true);
			setOperatorCBContents(TYPE_DWORD);
		}

		// Add the whole thing to a titled panel
		NTitledPanel valuePanel = new NTitledPanel (application.getString("ID_VALUE"), new BorderLayout(5,5));


		JPanel valueTypePanel = new JPanel(new FlowLayout());
		valueTypePanel.add(stringRB);
		valueTypePanel.add(dwordRB);

		JPanel valueTFPanel = new JPanel(new BorderLayout(5,5));
		valueTFPanel.add(valueLabel, BorderLayout.NORTH);
		valueTFPanel.add(valueTF, BorderLayout.CENTER);
		valueTFPanel.add(valueButton, BorderLayout.EAST);

		JPanel opPanel = new JPanel(new BorderLayout(5,5));
		opPanel.add(operatorLabel, BorderLayout.NORTH);
		opPanel.add(operatorCB, BorderLayout.CENTER);

		valuePanel.add(opPanel, BorderLayout.NORTH);
		valuePanel.add(valueTFPanel, BorderLayout.CENTER);
		valuePanel.add(valueTypePanel, BorderLayout.SOUTH);

		add(valuePanel);



		JPanel	buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0,0));
		JPanel	gridPanel = new JPanel(new GridLayout(1,2,5,0));
		okButton = new JButton();
		Loc.setText(okButton, application.getString("OK"));
		okButton.addActionListener(this);
		gridPanel.add(okButton);

		cancelButton = new JButton("");
		Loc.setText(cancelButton, application.getString("CANCEL"));
		cancelButton.addActionListener(this);
		gridPanel.add(cancelButton);
		
		buttonPanel.add(gridPanel);
		// The help button goes into the same grid as OK and Cancel, so the three share one row
		// with 5-pixel gaps.
		helpButton = new JButton("");
		Loc.setText(helpButton, application.getString("HELP"));
		helpButton.addActionListener(this);
		gridPanel.add(helpButton);
		
		buttonPanel.add(gridPanel);
		add(buttonPanel);
		// Must run after every radio and the operator combo have been created, since it sets their
		// selections.
		initControls();
	}

	public void paint(Graphics g)
	{
		if (!paintCalled)
		{
			paintCalled = true;
		}
		super.paint(g);
	}

	/**
	 * Refills the operator combo for a data type: DWORD gets all six comparisons, string gets only
	 * equal and not equal. It then reselects the constructor's operator if the new list contains
	 * it, otherwise OP_EQUAL. For example, a greater-than operator with the string type falls back
	 * to equal.
	 */
	private void setOperatorCBContents(int dataType)
	{
		operatorCB.removeAllItems();

		switch (dataType)
		{
			case TYPE_DWORD:
				operatorCB.addItem(OP_LESS_THAN);
				operatorCB.addItem(OP_LESS_THAN_EQUAL);
				operatorCB.addItem(OP_EQUAL);
				operatorCB.addItem(OP_NOT_EQUAL);
				operatorCB.addItem(OP_GREATER_THAN_EQUAL);
				operatorCB.addItem(OP_GREATER_THAN);
				break;

			case TYPE_STRING:
				operatorCB.addItem(OP_EQUAL);
				operatorCB.addItem(OP_NOT_EQUAL);
				break;
		} // end of switch(dataType)

		boolean found = false;

		// The search uses the original operator, not the current selection, so switching types
		// restores the incoming operator whenever it is allowed.
		for (int i = 0; (i < operatorCB.getItemCount()) && !found; i++)
			if (((String) operatorCB.getItemAt(i)).equals(operator))
			{
				found = true;
				operatorCB.setSelectedItem(operator);
			}

		if (!found)
			operatorCB.setSelectedItem(OP_EQUAL);
	}
}
