/*
 * Shows a dialog with a read-only name field above a one-column table of host group entries, with
 * OK and Cancel buttons stacked to the right of the table. Picking a row copies its first-column
 * value into the name field through the selection listener; in this code that is the only way the
 * field gets text, since the user cannot type into it. Both buttons close the dialog by disposing
 * it, and the chosen name is left in the field.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class AvailableHostGroups extends JDialog implements ActionListener, ListSelectionListener {
	private final static String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources";
	/**
	 * Loaded each time a dialog is built; getString throws MissingResourceException if a key such
	 * as HostGroupName is missing from the bundle.
	 */
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

	JTable hostGroupGroups;
	DefaultTableModel hostGroupGroupsModel;
	JCheckBox defaultCheck;
	JTextField hostGroup;

	Border raisedbevel = BorderFactory.createRaisedBevelBorder();
	Border loweredbevel = BorderFactory.createLoweredBevelBorder();

	/**
	 * parent, s and b go straight to JDialog as owner, title and modality, so with b true showing
	 * the dialog blocks the caller until a button closes it.
	 */
	public AvailableHostGroups(JFrame parent, String s, boolean b) {
		super(parent, s, b);

		GridBagLayout gridbag1 = new GridBagLayout();
		GridBagConstraints constraints1 = new GridBagConstraints();
		JPanel panel1 = new JPanel(gridbag1);
		JLabel prompt = new JLabel(resources.getString("HostGroupName"));
		// RELATIVE makes the label the next-to-last cell of its row, so the field placed next with
		// REMAINDER ends that same row.
		constraints1.gridwidth = constraints1.RELATIVE;
		constraints1.insets = new Insets(10, 10, 10, 10);
		gridbag1.setConstraints(prompt, constraints1);
		panel1.add(prompt);
		hostGroup = new JTextField(15);
		hostGroup.setEditable(false);
		constraints1.gridwidth = constraints1.REMAINDER;
		gridbag1.setConstraints(hostGroup, constraints1);
		panel1.add(hostGroup);

		String colTitles[] = new String[1];
		colTitles[0] = resources.getString("AvailableHostGroups");

		// The table starts with two fixed one-cell rows, matching the single column title.
		String colEntries[][] = new String[2][1];
		colEntries[0][0] = "data";
		colEntries[1][0] = "hi";

		hostGroupGroupsModel = new MyModel(colEntries, colTitles);
		hostGroupGroups = new JTable(hostGroupGroupsModel);
		// Registering this dialog means valueChanged runs on every selection change, including
		// ones made with the keyboard.
		hostGroupGroups.getSelectionModel().addListSelectionListener(this);
		hostGroupGroups.setPreferredScrollableViewportSize(new Dimension(200, 150));
		JScrollPane scrollpane1 = new JScrollPane(hostGroupGroups);

		// The scroll pane again takes RELATIVE, so the button panel added later with REMAINDER
		// sits to its right on the second row rather than below it.
		constraints1.gridwidth = constraints1.RELATIVE;
		constraints1.insets = new Insets(10, 10, 10, 10);
		gridbag1.setConstraints(scrollpane1, constraints1);
		panel1.add(scrollpane1);

		// Buttons Panel
		GridBagLayout gridbag2 = new GridBagLayout();
		GridBagConstraints constraints2 = new GridBagConstraints();
		JPanel panel2 = new JPanel(gridbag2);

		Dimension buttonsize = new Dimension(80, 25);

		JButton button = new JButton(resources.getString("OK"));
		button.setPreferredSize(buttonsize);
		button.setActionCommand("OK");
		button.addActionListener(this);
		constraints2.insets = new Insets(10, 10, 10, 10);
		// REMAINDER on each button ends its row, so OK and Cancel stack in one column.
		constraints2.gridwidth = constraints2.REMAINDER;
		gridbag2.setConstraints(button, constraints2);
		button.setBorder(raisedbevel);
		// Enter fires OK only while this button has focus; Cancel registers the same key below, so
		// Enter acts on whichever button is focused.
		button.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		panel2.add(button);

		button = new JButton(resources.getString("Cancel"));
		button.setPreferredSize(buttonsize);
		button.setActionCommand("Cancel");
		button.addActionListener(this);
		constraints2.gridwidth = constraints2.REMAINDER;
		gridbag2.setConstraints(button, constraints2);
		button.setBorder(raisedbevel);
		button.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		panel2.add(button);

		constraints1.gridwidth = constraints1.REMAINDER;
		gridbag1.setConstraints(panel2, constraints1);
		panel1.add(panel2);

		panel1.setBorder(BorderFactory.createEtchedBorder());
		this.setContentPane(panel1);
	}

	public void valueChanged(ListSelectionEvent e) {
		int rowIndex = hostGroupGroups.getSelectedRow();

		// getSelectedRow returns -1 when the selection is cleared, and the check avoids asking the
		// table for row -1.
		if (rowIndex != -1)
			hostGroup.setText((hostGroupGroups.getValueAt(rowIndex, 0)).toString());
	}

	public void actionPerformed(ActionEvent e) {
		// The return keeps Cancel from also reaching the OK check; both paths end in dispose.
		if (e.getActionCommand().equals("Cancel")) {
			this.dispose();
			return;
		}

		// else OK
		if (e.getActionCommand().equals("OK")) {
			this.dispose();
		}
	}
}
