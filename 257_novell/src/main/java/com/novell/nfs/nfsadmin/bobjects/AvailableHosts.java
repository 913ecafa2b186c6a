/*
 * Shows a dialog listing host names in a one-column table, with a read-only field that mirrors the
 * selected row and OK and Cancel buttons to the right of the table. The table model is kept in a
 * field so that actionPerformed can append a row from a text prompt or drop the selected row when
 * it receives the Add or Remove commands. valueChanged keeps the field in step with the selection.
 * OK and Cancel only hide the dialog, so the window, its rows and the chosen name stay in the
 * object after it closes.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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

public class AvailableHosts extends JDialog implements ActionListener, ListSelectionListener {
	private final static String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources";
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

	JTable hosts;
	DefaultTableModel hostsModel;
	JTextField host;

	Border raisedbevel = BorderFactory.createRaisedBevelBorder();
	Border loweredbevel = BorderFactory.createLoweredBevelBorder();

	/**
	 * parent, s and b go to JDialog as owner, title and modality; the grid layout places prompt
	 * and field on the first row, and the table and buttons on the second.
	 */
	public AvailableHosts(JFrame parent, String s, boolean b) {
		super(parent, s, b);

		GridBagLayout gridbag1 = new GridBagLayout();
		GridBagConstraints constraints1 = new GridBagConstraints();
		JPanel panel1 = new JPanel(gridbag1);
		JLabel prompt = new JLabel(resources.getString("HostName"));
		constraints1.gridwidth = constraints1.RELATIVE;
		constraints1.insets = new Insets(10, 10, 10, 10);
		gridbag1.setConstraints(prompt, constraints1);
		panel1.add(prompt);

		// Not editable, so the user can fill it only by picking a table row.
		host = new JTextField(15);
		host.setEditable(false);
		constraints1.gridwidth = constraints1.REMAINDER;
		gridbag1.setConstraints(host, constraints1);
		panel1.add(host);

		String colTitles[] = new String[1];
		colTitles[0] = resources.getString("AvailableHosts");

		// Two fixed rows seed the table; rows added through the Add command are appended after
		// them.
		String colEntries[][] = new String[2][1];
		colEntries[0][0] = "data";
		colEntries[1][0] = "hi";

		hostsModel = new MyModel(colEntries, colTitles);
		hosts = new JTable(hostsModel);
		// Every selection change reaches valueChanged, including ones caused by removing the
		// selected row.
		hosts.getSelectionModel().addListSelectionListener(this);
		hosts.setPreferredScrollableViewportSize(new Dimension(200, 150));
		JScrollPane scrollpane1 = new JScrollPane(hosts);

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
		constraints2.gridwidth = constraints2.REMAINDER;
		gridbag2.setConstraints(button, constraints2);
		button.setBorder(raisedbevel);
		// Enter fires OK only while this button has focus; Cancel binds the same key, so Enter
		// acts on whichever button is focused.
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
		int rowIndex = hosts.getSelectedRow();

		// -1 means no row is selected, as after the selected row is removed; the field then keeps
		// its last text.
		if (rowIndex != -1)
			host.setText((hosts.getValueAt(rowIndex, 0)).toString());
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Cancel")) {
			// Hiding instead of disposing keeps the rows and the host field, so a later
			// setVisible(true) shows the dialog as it was left.
			this.setVisible(false);
			return;
		}

		// else OK
		else if (e.getActionCommand().equals("OK")) {
			this.setVisible(false);
			return;
		}

		else if (e.getActionCommand().equals("Add")) {
			String string[] = new String[1];
			JOptionPane optionPane = new JOptionPane();

			// showInputDialog is static and returns null when the prompt is cancelled or closed;
			// typing srv1 returns "srv1".
			string[0] = optionPane.showInputDialog(this, resources.getString("HostName"), resources.getString("HostName"), JOptionPane.PLAIN_MESSAGE);

			// Null and empty input add nothing; otherwise the one-element array becomes a new
			// one-cell row at the end of the model. A name made only of spaces is still added.
			if ((string[0] != null) && (!string[0].equals("")))
				hostsModel.addRow(string);
		} else if (e.getActionCommand().equals("Remove")) {
			int rowIndex = hosts.getSelectedRow();

			// Without a selection nothing happens; the view row index goes straight to the model,
			// which matches because no sorter is set on this table here.
			if (rowIndex != -1) {
				hostsModel.removeRow(rowIndex);
			}
		}
	}
}
