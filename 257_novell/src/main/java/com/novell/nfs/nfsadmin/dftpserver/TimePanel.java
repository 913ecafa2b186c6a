/*
 * Read-only hours-and-minutes display. The constructor lays out two non-editable text fields, each
 * followed by its localized unit label, and setTime splits a minute count between them.
 */
package com.novell.nfs.nfsadmin.dftpserver;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

class TimePanel extends JPanel {

	/**
	 * This component contains two JTextFields: one for hours and one for
	 * minutes.
	 *
	 */

	private JTextField hours;
	private JTextField minutes;
	private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.dftpserver.FTPResources";

	public TimePanel() {
		ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 0, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;
		this.setLayout(gbl);
		// Four columns wide and not editable, so only setTime changes this text.
		hours = new JTextField(4);
		hours.setEditable(false);
		// Hours starts as "0", while minutes stays empty until setTime is first called.
		hours.setText("0");
		gbl.setConstraints(hours, gbc);
		hours.setBorder(BorderFactory.createLoweredBevelBorder());
		this.add(hours);
		JLabel hl = new JLabel(resources.getString("hr"));
		gbl.setConstraints(hl, gbc);
		this.add(hl);
		minutes = new JTextField(4);
		minutes.setEditable(false);
		gbl.setConstraints(minutes, gbc);
		minutes.setBorder(BorderFactory.createLoweredBevelBorder());
		this.add(minutes);
		JLabel ml = new JLabel(resources.getString("min"));
		gbl.setConstraints(ml, gbc);
		this.add(ml);
	}

	/**
	 * For setting the time, given in minutes
	 */

	public void setTime(Integer num) {
		// set value of hours and minutes
		hours.setText(new Integer(num.intValue() / 60).toString());
		// Integer division and remainder split the total, so 135 gives 2 hours and 15 minutes.
		// Java truncates toward zero, so -75 gives -1 and -15.
		minutes.setText(new Integer(num.intValue() % 60).toString());
	}
}// end of class
