/*
 * Lists the print job configurations fetched once from PrintServices in a single-column table that
 * can be sorted by clicking its header. The name in the selected row is copied into a read-only
 * field, and that field is the dialog's result. A double click opens a PrintJobConfigurationDialog
 * for the clicked configuration. OK and Cancel only record which button closed the dialog and then
 * hide it. After the dialog closes, the caller reads getSelectedItem and isOKButtonPressed.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

public class AvailablePrintJobConfigurations extends JDialog implements ActionListener, ListSelectionListener {
	/**
	 * RESOURCES_BUNDLE_NAME is a compile-time constant, so it is already usable here even though
	 * it is declared at the bottom of the class. Every label and message text in the dialog comes
	 * from this bundle.
	 */
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
	JTable printJobConfigurations;
	private DefaultTableModel printJobConfigurationsModel;
	/**
	 * Holds the name last copied from the table, and getSelectedItem returns its text. It is not
	 * editable, so the user can change it only by selecting a row.
	 */
	private JTextField printJobConfiguration;

	/**
	 * Only actionPerformed changes this flag, so closing the window any other way leaves its
	 * previous value.
	 */
	private boolean okButtonPressed = false;

	public AvailablePrintJobConfigurations(JFrame frame, String title,
			boolean modal) throws PermanentSocketException,
			PrintServicesException {
		super(frame, title, modal);

		GridBagLayout gridbaglayout = new GridBagLayout();
		GridBagConstraints gridbagconstraint = new GridBagConstraints();
		JPanel panel = new JPanel(gridbaglayout);

		JLabel label = new JLabel(resources
				.getString("Print Job Configuration"));
		// With RELATIVE the label takes the next-to-last cell, and REMAINDER on the text field
		// ends the row, so the label and the field share one row.
		gridbagconstraint.gridwidth = GridBagConstraints.RELATIVE;
		gridbagconstraint.insets = new Insets(10, 10, 10, 10);
		gridbaglayout.setConstraints(label, gridbagconstraint);
		panel.add(label);

		printJobConfiguration = new JTextField(15);
		printJobConfiguration.setBorder(BorderFactory
				.createLoweredBevelBorder());
		printJobConfiguration.setEditable(false);
		gridbagconstraint.gridwidth = GridBagConstraints.REMAINDER;
		gridbaglayout.setConstraints(printJobConfiguration, gridbagconstraint);
		panel.add(printJobConfiguration);

		// populate the list of print job configurations
		String[] columnNames = { resources
				.getString("AvailablePrintJobConfigurations") };
		// The list is loaded only here. If the fetch fails, PrintServicesException or
		// PermanentSocketException propagates out of the constructor and no dialog is built.
		PrintServices printServices = new PrintServices();
		printJobConfigurationsModel = new MyModel(printServices
				.getPrintJobConfigurations(), columnNames);
		// The JTable displays the sorter rather than the model, so header clicks reorder only the
		// view. Calling getValueAt on the table reads through the sorter, which returns the name
		// actually shown in that row.
		TableSorter sorter = new TableSorter(printJobConfigurationsModel);
		printJobConfigurations = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(printJobConfigurations);
		printJobConfigurations.getSelectionModel().addListSelectionListener(
				this);
		printJobConfigurations.setPreferredScrollableViewportSize(new Dimension(
				200, 150));

		JScrollPane pane = new JScrollPane(printJobConfigurations);
		// RELATIVE on the scroll pane and REMAINDER on the button panel place the table and the
		// OK/Cancel column side by side.
		gridbagconstraint.gridwidth = GridBagConstraints.RELATIVE;
		gridbagconstraint.insets = new Insets(10, 10, 10, 10);
		gridbaglayout.setConstraints(pane, gridbagconstraint);
		panel.add(pane);

		// add mouse listener for double clicking on a print job configuration
		MouseAdapter selectPrintJobConfiguration = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a double click opens the editor. A single click just changes the selection,
				// which valueChanged copies into the field.
				if (e.getClickCount() == 2) {
					int selectedRow = printJobConfigurations.getSelectedRow();

					if (selectedRow != -1) {
						try {
							// The editor is created modal and parented to the shell frame, so its
							// setVisible(true) blocks until it closes. The job name is passed in
							// after pack and before the editor is shown.
							PrintJobConfigurationDialog printJobConfigurationDialog = new PrintJobConfigurationDialog(
									PrintServicesMenu.shell.getShellFrame(),
									resources
											.getString("Print Job Configuration"),
									true);
							printJobConfigurationDialog.pack();
							printJobConfigurationDialog
									.setLocationRelativeTo(PrintServicesMenu.shell
											.getShellFrame());
							printJobConfigurationDialog.setResizable(false);
							printJobConfigurationDialog
									.setPrintJobName((String) printJobConfigurations
											.getValueAt(selectedRow, 0));
							printJobConfigurationDialog.setVisible(true);
						} catch (PermanentSocketException exc) {
							dispose();
						} catch (PrintServicesException exc) {
							JOptionPane.showMessageDialog(PrintServicesMenu.shell
									.getShellFrame(), exc.getMessage(),
									resources.getString("NFSAdmin"),
									JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
		};
		printJobConfigurations.addMouseListener(selectPrintJobConfiguration);

		GridBagLayout dialogButtonLayout = new GridBagLayout();
		GridBagConstraints dialogButtonConstraints = new GridBagConstraints();
		Container dialogButtonPanel = new JPanel(dialogButtonLayout);
		Dimension buttonSize = new Dimension(80, 25);

		// create all the buttons for this dialog
		JButton button = new JButton(resources.getString("OK"));
		button.setPreferredSize(buttonSize);
		button.setActionCommand("OK");
		button.addActionListener(this);

		dialogButtonConstraints.insets = new Insets(10, 10, 10, 10);
		// Both buttons use REMAINDER, so each ends its own row and they stack vertically.
		dialogButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		dialogButtonLayout.setConstraints(button, dialogButtonConstraints);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		// Pressing Enter while this button has focus sends the same command string as clicking it.
		button.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'),
				javax.swing.JComponent.WHEN_FOCUSED);
		dialogButtonPanel.add(button);

		button = new JButton(resources.getString("Cancel"));
		button.setPreferredSize(buttonSize);
		button.setActionCommand("Cancel");
		button.addActionListener(this);

		dialogButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		dialogButtonLayout.setConstraints(button, dialogButtonConstraints);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke(
				'\n'), javax.swing.JComponent.WHEN_FOCUSED);
		dialogButtonPanel.add(button);

		gridbagconstraint.gridwidth = GridBagConstraints.REMAINDER;
		gridbaglayout.setConstraints(dialogButtonPanel, gridbagconstraint);
		panel.add(dialogButtonPanel);

		panel.setBorder(BorderFactory.createEtchedBorder());
		setContentPane(panel);
	}

	/**
	 * When the selection is cleared, selectedRow is -1 and the field keeps the last chosen name.
	 */
	public void valueChanged(ListSelectionEvent listselectionevent) {
		int selectedRow = printJobConfigurations.getSelectedRow();
		if (selectedRow != -1) {
			printJobConfiguration
					.setText(printJobConfigurations.getValueAt(selectedRow, 0)
							.toString());
		}
	}

	public String getSelectedItem() {
		return printJobConfiguration.getText();
	}

	public boolean isOKButtonPressed() {
		return okButtonPressed;
	}

	/**
	 * The dialog is hidden rather than disposed, so its result stays readable. When it is modal,
	 * the caller's setVisible(true) returns after this method, and the caller can then check
	 * isOKButtonPressed and getSelectedItem. Any other command string is ignored.
	 */
	public void actionPerformed(ActionEvent actionevent) {
		// Cancel button
		if (actionevent.getActionCommand().equals("Cancel")) {
			okButtonPressed = false;
			setVisible(false);
			return;
		}

		// OK button
		if (actionevent.getActionCommand().equals("OK")) {
			okButtonPressed = true;
			setVisible(false);
			return;
		}
	}

	private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
}
