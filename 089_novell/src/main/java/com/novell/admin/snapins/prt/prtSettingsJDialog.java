/*
 * Edits the printer settings held in the "WM:PRN Novell Settings" attribute of a directory object
 * through a modal-style Swing dialog. The constructor lays out three titled panels with absolute
 * bounds, wires the listeners and then calls readData, which loads a prtSettingsParameters and
 * copies its indexed values into the controls while readingData is set. Any later edit to a check
 * box, spinner or banner field enables OK. OK copies the controls back into the same indices,
 * calls rewrite, asks the owning pane to enable its controls and disposes the dialog; Cancel only
 * disposes it.
 */
package com.novell.admin.snapins.prt;

import com.novell.admin.ns.NSObject;
import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * ConsoleOne Printer Snapin
 * 
 * Class prtSettingsJDialog
 * User Interface for Printer Configuration
 */
public class prtSettingsJDialog extends javax.swing.JDialog {

	/**
	 * Settings loaded by readData and written back by saveData; replaced with a fresh instance on
	 * each readData call.
	 */
	prtSettingsParameters param;
	/**
	 * True only while readData fills the controls, so the change events that filling fires do not
	 * enable OK.
	 */
	boolean readingData;
	NSObject nsObj;
	/**
	 * Gates saveData; checkRights sets it to true unconditionally.
	 */
	boolean canWrite = true;
	/**
	 * Owning pane; doOkbutton reaches its m_parPanel after saving.
	 */
	PrtPane m_prtParPane;

	public prtSettingsJDialog() throws java.beans.PropertyVetoException {
		// Delegates with no parent frame, directory object or pane; main uses this form.
		this(null, null, null);
	}
	
	public prtSettingsJDialog(Frame parent, NSObject obj, PrtPane pane) throws java.beans.PropertyVetoException {
		super(parent);
		nsObj = obj;
		m_prtParPane = pane;
		
		// With a null layout every component is placed by its own setBounds call; the 405x457 size
		// is treated as content size and grown by the insets in addNotify.
		getContentPane().setLayout(null);
		setSize(405,457);
		setVisible(false);
		
		outputSettingsJPanel.setBorder(outputSettingsTitledBorder);
		outputSettingsJPanel.setLayout(null);
		getContentPane().add(outputSettingsJPanel);
		outputSettingsJPanel.setBounds(12,12,372,120);
		numberOfCopiesJLabel.setText(prt.getString("NUM_OF_COPIES"));
		Loc.setText(numberOfCopiesJLabel, numberOfCopiesNumericSpinner,
					prt.getString("NUM_OF_COPIES"));
		numberOfCopiesJLabel.setLabelFor(numberOfCopiesNumericSpinner);
		outputSettingsJPanel.add(numberOfCopiesJLabel);
		numberOfCopiesJLabel.setForeground(java.awt.Color.black);
		numberOfCopiesJLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		numberOfCopiesJLabel.setBounds(24,24,120,24);
		outputSettingsJPanel.add(numberOfCopiesNumericSpinner);
		numberOfCopiesNumericSpinner.setBounds(156,24,60,27);
		Loc.setText(formFeedJCheckBox, prt.getString("FORM_FEED"));
		outputSettingsJPanel.add(formFeedJCheckBox);
		formFeedJCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		formFeedJCheckBox.setBounds(12,60,108,24);
		Loc.setText(enableTabsJCheckBox, prt.getString("ENABLE_TABS"));
		outputSettingsJPanel.add(enableTabsJCheckBox);
		enableTabsJCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		enableTabsJCheckBox.setBounds(12,84,132,24);
		tabSpacesJLabel.setText(prt.getString("NUM_OF_SPACES"));
		Loc.setText(tabSpacesJLabel, tabSpacesNumericSpinner,
					prt.getString("NUM_OF_SPACES"));
		tabSpacesJLabel.setLabelFor(tabSpacesNumericSpinner);  
		
		outputSettingsJPanel.add(tabSpacesJLabel);
		tabSpacesJLabel.setForeground(java.awt.Color.black);
		tabSpacesJLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		tabSpacesJLabel.setBounds(144,84,108,24);
		outputSettingsJPanel.add(tabSpacesNumericSpinner);
		tabSpacesNumericSpinner.setBounds(264,84,60,27);
		bannerSettingsJPanel.setBorder(bannerSettingsTitledBorder);
		bannerSettingsJPanel.setLayout(null);
		getContentPane().add(bannerSettingsJPanel);
		bannerSettingsJPanel.setBounds(12,144,372,120);
		Loc.setText(enableBannerJCheckBox, prt.getString("ENABLE_BANNER"));
		bannerSettingsJPanel.add(enableBannerJCheckBox);
		enableBannerJCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		enableBannerJCheckBox.setBounds(12,24,120,24);
		Loc.setText(firstBannerNameJLabel, firstBannerNameJTextField, prt.getString("FIRST_BANNER"));
		firstBannerNameJLabel.setLabelFor(firstBannerNameJTextField); 
		bannerSettingsJPanel.add(firstBannerNameJLabel);
		firstBannerNameJLabel.setForeground(java.awt.Color.black);
		firstBannerNameJLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		firstBannerNameJLabel.setBounds(48,48,120,24);
		Loc.setText(secondBannerNameJLabel, secondBannerNameJTextField, prt.getString("SECOND_BANNER"));
		secondBannerNameJLabel.setLabelFor(secondBannerNameJTextField);  
		bannerSettingsJPanel.add(secondBannerNameJLabel);
		secondBannerNameJLabel.setForeground(java.awt.Color.black);
		secondBannerNameJLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		secondBannerNameJLabel.setBounds(48,84,120,24);
		bannerSettingsJPanel.add(firstBannerNameJTextField);
		firstBannerNameJTextField.setBounds(180,48,179,25);
		bannerSettingsJPanel.add(secondBannerNameJTextField);
		secondBannerNameJTextField.setBounds(180,84,178,24);
		otherSettingsJPanel.setBorder(otherSettingsTitledBorder);
		otherSettingsJPanel.setLayout(null);
		getContentPane().add(otherSettingsJPanel);
		otherSettingsJPanel.setBounds(12,276,372,132);
		Loc.setText(holdJCheckBox, prt.getString("HOLD"));
		otherSettingsJPanel.add(holdJCheckBox);
		holdJCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		holdJCheckBox.setBounds(36,24,85,23);
		Loc.setText(keepJCheckBox, prt.getString("KEEP"));
		otherSettingsJPanel.add(keepJCheckBox);
		keepJCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		keepJCheckBox.setBounds(36,48,85,23);
		Loc.setText(notifyJCheckBox, prt.getString("NOTIFY"));
		otherSettingsJPanel.add(notifyJCheckBox);
		notifyJCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		notifyJCheckBox.setBounds(36,72,85,23);
		controlsJPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,5,5));
		getContentPane().add(controlsJPanel);
		controlsJPanel.setBounds(12,408,377,41);
		okJButton.setText(prt.getString("OK"));
		// OK and Cancel each get their own SymItem; as an inner class it still reads this dialog's
		// buttons, so actionPerformed can tell them apart by source.
		okJButton.addActionListener(new SymItem());
		// OK stays disabled until one of the item handlers, a spinner or a banner name edit reports a change.
		okJButton.setEnabled(false);
		controlsJPanel.add(okJButton);
		cancelJButton.setText(prt.getString("CANCEL"));
		cancelJButton.addActionListener(new SymItem());
		controlsJPanel.add(cancelJButton);
		outputSettingsTitledBorder.setBorder(etchedBorder1);
		outputSettingsTitledBorder.setTitleColor(java.awt.Color.black);
		outputSettingsTitledBorder.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
		outputSettingsTitledBorder.setTitle(prt.getString("OUTPUT_SETTINGS"));
		bannerSettingsTitledBorder.setBorder(etchedBorder1);
		bannerSettingsTitledBorder.setTitleColor(java.awt.Color.black);
		bannerSettingsTitledBorder.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
		bannerSettingsTitledBorder.setTitle(prt.getString("BANNER_SETTINGS"));
		otherSettingsTitledBorder.setBorder(etchedBorder1);
		otherSettingsTitledBorder.setTitleColor(java.awt.Color.black);
		otherSettingsTitledBorder.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
		otherSettingsTitledBorder.setTitle(prt.getString("OTHER_SETTINGS"));
		
		// The spinners report changes as action events, so the property-change handler is
		// registered as their ActionListener and converts each event.
		SymPropertyChange lSymPropertyChange = new SymPropertyChange();
		numberOfCopiesNumericSpinner.addActionListener(lSymPropertyChange);
		tabSpacesNumericSpinner.addActionListener(lSymPropertyChange);
		SymItem lSymItem = new SymItem();
		formFeedJCheckBox.addItemListener(lSymItem);
		enableTabsJCheckBox.addItemListener(lSymItem);
		enableBannerJCheckBox.addItemListener(lSymItem);
		holdJCheckBox.addItemListener(lSymItem);
		keepJCheckBox.addItemListener(lSymItem);
		notifyJCheckBox.addItemListener(lSymItem);

        // Runs last so every listener is already attached; readingData keeps those listeners from
        // enabling OK during the load.
        readData();
	}
	
	public prtSettingsJDialog(String parm1) throws java.beans.PropertyVetoException {
		this();
		setTitle(parm1);
	
	}
	
	
	/**
	 * Insets are only known once the native peer exists, so the requested size is captured first
	 * and then grown by the insets; e.g. insets of 4 left, 4 right, 23 top and 4 bottom turn
	 * 405x457 into 413x484.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		
		super.addNotify();
		
		// The flag makes the growth happen once, so a second addNotify does not enlarge the window
		// again.
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		
		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
	}
	
	
	protected void checkRights() {
		canWrite = true;
	}
	
	
	/**
	 * Any exception from dispose is swallowed so OK and Cancel always finish.
	 */
	private void closeDown(){
		try{
			this.dispose();
		} catch (Exception e){
		}
	}
	
	void doCancelbutton() {
		closeDown();
	}

	/**
	 * Saving comes before enableControls and dispose, so the pane is updated only after the
	 * attribute has been rewritten.
	 */
	void doOkbutton() {
		saveData();
		m_prtParPane.m_parPanel.enableControls();
		closeDown();
	}

	void enableBannerJCheckBox_itemStateChanged(java.awt.event.ItemEvent event)
	{
		okJButton.setEnabled(true);
	}

	void enableTabsJCheckBox_itemStateChanged(java.awt.event.ItemEvent event)
	{
		okJButton.setEnabled(true);
	}

	void formFeedJCheckBox_itemStateChanged(java.awt.event.ItemEvent event)
	{
		okJButton.setEnabled(true);
	}

	void holdJCheckBox_itemStateChanged(java.awt.event.ItemEvent event)
	{
		okJButton.setEnabled(true);
	}

	void keepJCheckBox_itemStateChanged(java.awt.event.ItemEvent event)
	{
		okJButton.setEnabled(true);
	}

	public static void main(String args[]) throws java.beans.PropertyVetoException
	{
		// use this class as the main
		prtSettingsJDialog xFrame;
		xFrame = new prtSettingsJDialog();

		xFrame.setVisible(true);
	}

	void notifyJCheckBox_itemStateChanged(java.awt.event.ItemEvent event) {
		okJButton.setEnabled(true);
	}

	void numberOfCopiesNumericSpinner_propertyChange(java.beans.PropertyChangeEvent event) {
		okJButton.setEnabled(true);
	}
	
	protected void readData()
	{
		// Read data from DS

		readingData=true;
		
    	// The attribute name ties this dialog to one directory attribute of nsObj.
    	param = new prtSettingsParameters(new AttributeWrapper(nsObj, "WM:PRN Novell Settings"));
		

		// set the size of the text fields
		firstBannerNameJTextField.setDocument(
			new SizedDocument(this, new Integer(prtSettingsParameters.Data[6][2]).intValue()-1));
		secondBannerNameJTextField.setDocument(
			new SizedDocument(this, new Integer(prtSettingsParameters.Data[6][2]).intValue()-1));
		
		// If a stored name is longer than the limit, SizedDocument rejects the whole insert and
		// the field is left empty. Indices used here: 6 and 7 banner names, 3 copies, 0 tab
		// spaces, 15 form feed, 14 tabs, 13 banner, 10 hold, 12 keep, 11 notify; saveData must use
		// the same ones.
		firstBannerNameJTextField.setText(param.sParam.getStringValue(6));
		secondBannerNameJTextField.setText(param.sParam.getStringValue(7));
		numberOfCopiesNumericSpinner.setValue(param.sParam.getIntValue(3));
		tabSpacesNumericSpinner.setValue(param.sParam.getIntValue(0));
		formFeedJCheckBox.setSelected(param.sParam.getBooleanValue(15));
		enableTabsJCheckBox.setSelected(param.sParam.getBooleanValue(14));
		enableBannerJCheckBox.setSelected(param.sParam.getBooleanValue(13));
		holdJCheckBox.setSelected(param.sParam.getBooleanValue(10));
		keepJCheckBox.setSelected(param.sParam.getBooleanValue(12));
		notifyJCheckBox.setSelected(param.sParam.getBooleanValue(11));
		
		readingData=false;
	}
	
	/**
	 * Writes each control back to the index readData read it from, then rewrite stores the whole
	 * set. Returns true whether or not canWrite let the write happen.
	 */
	public boolean saveData()
	{
		
		if (canWrite){
			param.sParam.setValue(6, firstBannerNameJTextField.getText());
			param.sParam.setValue(7, secondBannerNameJTextField.getText());
			param.sParam.setValue(3, (int) numberOfCopiesNumericSpinner.getValue());
			param.sParam.setValue(0, (int) tabSpacesNumericSpinner.getValue());
			param.sParam.setBoolValue(15, formFeedJCheckBox.isSelected());
			param.sParam.setBoolValue(14, enableTabsJCheckBox.isSelected());
			param.sParam.setBoolValue(13, enableBannerJCheckBox.isSelected());
			param.sParam.setBoolValue(10, holdJCheckBox.isSelected());
			param.sParam.setBoolValue(12, keepJCheckBox.isSelected());
			param.sParam.setBoolValue(11, notifyJCheckBox.isSelected());
			param.rewrite();
		} 
		return true;
	}
	
	
	/**
	 * Every time the dialog is shown it is moved to 50,50 on screen, whatever location was set
	 * before.
	 */
	public void setVisible(boolean b)
	{
		if (b)
			setLocation(50, 50);
		super.setVisible(b);
	}

	void tabSpacesNumericSpinner_propertyChange(java.beans.PropertyChangeEvent event) {
		okJButton.setEnabled(true);
	}

	JPanel outputSettingsJPanel = new JPanel();
	JLabel numberOfCopiesJLabel = new JLabel();
	EditSpinner numberOfCopiesNumericSpinner = new EditSpinner((long)1, (long)1, (long)255);
	JCheckBox formFeedJCheckBox = new JCheckBox();
	JCheckBox enableTabsJCheckBox = new JCheckBox();
	JLabel tabSpacesJLabel = new JLabel();
	EditSpinner tabSpacesNumericSpinner = new EditSpinner((long)1, (long)1, (long)18);
	JPanel bannerSettingsJPanel = new JPanel();
	JCheckBox enableBannerJCheckBox = new JCheckBox();
	JLabel firstBannerNameJLabel = new JLabel();
	JLabel secondBannerNameJLabel = new JLabel();
	JTextField firstBannerNameJTextField = new JTextField();
	JTextField secondBannerNameJTextField = new JTextField();
	JPanel otherSettingsJPanel = new JPanel();
	JCheckBox holdJCheckBox = new JCheckBox();
	JCheckBox keepJCheckBox = new JCheckBox();
	JCheckBox notifyJCheckBox = new JCheckBox();
	JPanel controlsJPanel = new JPanel();
	JButton okJButton = new JButton();
	JButton cancelJButton = new JButton();
	/**
	 * All three borders start with the OTHER_SETTINGS title; the constructor sets their real
	 * titles and their etched border.
	 */
	javax.swing.border.TitledBorder outputSettingsTitledBorder = new javax.swing.border.TitledBorder(prt.getString("OTHER_SETTINGS"));
	javax.swing.border.TitledBorder bannerSettingsTitledBorder = new javax.swing.border.TitledBorder(prt.getString("OTHER_SETTINGS"));
	javax.swing.border.TitledBorder otherSettingsTitledBorder = new javax.swing.border.TitledBorder(prt.getString("OTHER_SETTINGS"));
	javax.swing.border.EtchedBorder etchedBorder1 = new javax.swing.border.EtchedBorder();
	
	/**
	 * Set by the first addNotify so the inset adjustment is not applied twice.
	 */
	boolean frameSizeAdjusted = false;
	
	/**
	 * A static nested class, so it keeps an explicit dialog reference to reach readingData and the
	 * OK button.
	 */
	static class SizedDocument extends javax.swing.text.PlainDocument {
		int maxLen;
		private final prtSettingsJDialog dialog;
		public SizedDocument(prtSettingsJDialog dialog, long max){
			super();
			this.dialog = dialog;
			maxLen = (int) max;
		}
		/**
		 * Accepts an insert only if the whole string fits. With maxLen 5 and 3 characters present,
		 * typing "ab" is kept but pasting "abc" (total 6) is dropped entirely, not truncated. A
		 * null string is ignored.
		 */
		public void insertString(int offs, String s, AttributeSet a) 
								throws BadLocationException{
			if (s==null)
				return;
			
			if ((getLength()+s.length() <=maxLen)) {
				super.insertString(offs, s, a);
				// Only inserts that were accepted enable OK, and not while readData is filling the
				// field.
				if (!dialog.readingData)
					dialog.okJButton.setEnabled(true);
			}
			
		}
		/**
		 * Every removal outside readData enables OK, including the remove that setText performs
		 * before it inserts new text.
		 */
		public void remove(int offs, int len) throws BadLocationException {
			super.remove(offs, len);
			if (!dialog.readingData)
				dialog.okJButton.setEnabled(true);
		}
	}
	
	/**
	 * Routes OK and Cancel clicks by source, and turns check box changes into OK being enabled.
	 * Button clicks are not gated by readingData; item changes are.
	 */
	class SymItem implements java.awt.event.ItemListener, java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == okJButton)
				doOkbutton();
			else if (object == cancelJButton)
				doCancelbutton();
		}
		
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			// Ignores the item events fired when readData calls setSelected.
			if (readingData)
				return;
			Object object = event.getSource();
			if (object == formFeedJCheckBox)
				formFeedJCheckBox_itemStateChanged(event);
			else if (object == enableTabsJCheckBox)
				enableTabsJCheckBox_itemStateChanged(event);
			else if (object == enableBannerJCheckBox)
				enableBannerJCheckBox_itemStateChanged(event);
			else if (object == holdJCheckBox)
				holdJCheckBox_itemStateChanged(event);
			else if (object == keepJCheckBox)
				keepJCheckBox_itemStateChanged(event);
			else if (object == notifyJCheckBox)
				notifyJCheckBox_itemStateChanged(event);
		}
	}
	
	/**
	 * Routes spinner changes to the handler for each spinner; only the event source is used.
	 */
	class SymPropertyChange implements java.beans.PropertyChangeListener, java.awt.event.ActionListener
	{
		/**
		 * The spinners report a new value as an action event.
		 */
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			// The wrapper event carries null old and new values, so handlers can only use its
			// source, never the changed value.
			propertyChange(new java.beans.PropertyChangeEvent(event.getSource(), "value", null, null));
		}
		
		public void propertyChange(java.beans.PropertyChangeEvent event)
		{
			// Ignores the events fired when readData calls setValue on the spinners.
			if (readingData)
				return;
			Object object = event.getSource();
			if (object == numberOfCopiesNumericSpinner)
				numberOfCopiesNumericSpinner_propertyChange(event);
			else if (object == tabSpacesNumericSpinner)
				tabSpacesNumericSpinner_propertyChange(event);
			
		}
	}
	
}
