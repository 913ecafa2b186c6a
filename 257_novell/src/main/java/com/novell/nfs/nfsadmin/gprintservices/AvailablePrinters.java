/*
 * Lists the printer objects found by a JNDI search of the current tree taken from the server
 * profile, and copies the selected printer's name into a read-only field. Add and Remove first
 * create or delete the printer through PrintServices. The table model is updated only if that call
 * throws nothing, so the list follows successful operations without a new search. OK and Cancel
 * record the choice and hide the dialog, after which the caller reads getSelectedPrinter and
 * isOKButtonPressed. Help opens a page under the shell's help path.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.JNDISearch;
import com.novell.nfs.nfsadmin.NDSContext;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.edit.ServerProfile;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import java.util.ResourceBundle;

public class AvailablePrinters extends JDialog implements ActionListener, ListSelectionListener {

	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
	private JTable printers;
	private DefaultTableModel printersModel;

	private JCheckBox defaultCheck;
	private JTextField printer;
	/**
	 * Only the OK and Cancel branches of actionPerformed set this flag; any other way of closing
	 * the dialog leaves its previous value.
	 */
	private boolean OKButtonPressed = false;

	public AvailablePrinters(JFrame frame, String title, boolean modal) throws ServerProfileException, PermanentSocketException, NFSAdminException {
		super(frame, title, modal);

		GridBagLayout bag = new GridBagLayout();
		GridBagConstraints constraint = new GridBagConstraints();
		JPanel panel = new JPanel(bag);

		JLabel label = new JLabel(resources.getString("Printer Name"));
		constraint.gridwidth = GridBagConstraints.RELATIVE;
		constraint.insets = new Insets(10, 10, 10, 10);
		bag.setConstraints(label, constraint);
		panel.add(label);

		printer = new JTextField(15);
		printer.setBorder(BorderFactory.createLoweredBevelBorder());
		printer.setEditable(false);
		constraint.gridwidth = GridBagConstraints.REMAINDER;
		bag.setConstraints(printer, constraint);
		panel.add(printer);
		

		// populate the printers list
		String[] columnNames = {resources.getString("AvailablePrinters")}; 
		// The profile's parameters are loaded before its CurrentTree field is passed to the
		// printer search. An exception from either step leaves the constructor, so no dialog is
		// built.
		ServerProfile serverProfile = new ServerProfile();
		serverProfile.getServerParameters();
		printersModel = new MyModel(JNDISearch.search("Printer", serverProfile.CurrentTree), columnNames);
		// No sorter is attached here, so view row indices equal model rows. Remove relies on this
		// when it passes the selected row straight to removeRow.
		printers = new JTable(printersModel);
		printers.getSelectionModel().addListSelectionListener(this);

		printers.setPreferredScrollableViewportSize(new Dimension(200, 150));
		JScrollPane pane = new JScrollPane(printers);
		constraint.gridwidth = GridBagConstraints.RELATIVE;
		constraint.insets = new Insets(10, 10, 10, 10);
		bag.setConstraints(pane, constraint);
		panel.add(pane);
		
		GridBagLayout buttonBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		Container buttonPanel = new JPanel(buttonBag);
		Dimension dimension = new Dimension(80, 25);

		// add, remove buttons
		JButton button = new JButton(resources.getString("Add"));
		button.setPreferredSize(dimension);
		button.setActionCommand("Add");
		button.addActionListener(this);

		constraints.insets = new Insets(10, 10, 10, 10);
		// Add and Remove each end a row of the button panel, so they stack vertically to the right
		// of the table.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		buttonBag.setConstraints(button, constraints);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), javax.swing.JComponent.WHEN_FOCUSED);
		buttonPanel.add(button);

		button = new JButton(resources.getString("Remove"));
		button.setPreferredSize(dimension);
		button.setActionCommand("Remove");
		button.addActionListener(this);

		buttonBag.setConstraints(button, constraints);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), javax.swing.JComponent.WHEN_FOCUSED);
		buttonPanel.add(button);
		
		constraint.gridwidth = GridBagConstraints.REMAINDER;
		bag.setConstraints(buttonPanel, constraint);
		panel.add(buttonPanel);
		
		// OK, cancel, help buttons
		GridBagLayout dbBag = new GridBagLayout();
		GridBagConstraints dbConstraints = new GridBagConstraints();
		Container dialogButtonPanel = new JPanel(dbBag);

		button = new JButton(resources.getString("OK"));
		button.setPreferredSize(dimension);
		button.setActionCommand("OK");
		button.addActionListener(this);

		dbConstraints.insets = new Insets(10, 10, 10, 10);
		// OK and Cancel each span three cells of one row, and Help, with REMAINDER, closes that
		// row, so the three buttons sit side by side.
		dbConstraints.gridwidth = 3;
		dbBag.setConstraints(button, dbConstraints);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), javax.swing.JComponent.WHEN_FOCUSED);
		dialogButtonPanel.add(button);

		button = new JButton(resources.getString("Cancel"));
		button.setPreferredSize(dimension);
		button.setActionCommand("Cancel");
		button.addActionListener(this);

		dbBag.setConstraints(button, dbConstraints);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), javax.swing.JComponent.WHEN_FOCUSED);
		dialogButtonPanel.add(button);

		button = new JButton(resources.getString("Help"));
		button.setPreferredSize(new Dimension(80, 25));
		button.setActionCommand("Help");
		button.addActionListener(this);
		
		dbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		dbBag.setConstraints(button, dbConstraints);
		button.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), javax.swing.JComponent.WHEN_FOCUSED);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		dialogButtonPanel.add(button);

		constraint.gridwidth = GridBagConstraints.REMAINDER;
		bag.setConstraints(dialogButtonPanel, constraint);
		panel.add(dialogButtonPanel);
		
		panel.setBorder(BorderFactory.createEtchedBorder());

		setContentPane(panel);
	}

	public String getSelectedPrinter() {
		return printer.getText();
	}

	public boolean isOKButtonPressed() {
		return OKButtonPressed;
	}

	public void valueChanged(ListSelectionEvent event) {
		int selectedRow = printers.getSelectedRow();
		// When the selection is cleared, for example after the selected printer is removed, the
		// field is cleared.
		if (selectedRow != -1) {
			printer.setText(printers.getValueAt(selectedRow, 0).toString());
		} else {
			printer.setText("");
		}
	}

	/**
	 * Each branch is chosen by the command string shared by the button click and its Enter key
	 * binding. An unknown command does nothing.
	 */
	public void actionPerformed(ActionEvent event) {
		String actionMenuItem = event.getActionCommand();	
		if (actionMenuItem.equals("Cancel")) {
			OKButtonPressed = false;
			setVisible(false);
		}
		else if (actionMenuItem.equals("OK")) {
			OKButtonPressed = true;
			setVisible(false);
		}
		else if (actionMenuItem.equals("Add")) {
			// addRow takes one array entry per column. The table has a single column, so a
			// one-element array carries the new name.
			String[] printerName = new String[1];
			JOptionPane optionPane = new JOptionPane();
			// showInputDialog is static even though it is called on an instance. It returns null
			// when the user cancels and an empty string when OK is pressed with nothing typed, and
			// the check below skips both cases.
			printerName[0] = optionPane.showInputDialog(this, resources.getString("Printer Name"), resources.getString("Printer Name"), JOptionPane.PLAIN_MESSAGE);
			if ((printerName[0] != null) && (!printerName[0].equals(""))) { 
				try {
					PrintServices printServices = new PrintServices();
					// The printer is created before the row is added. If creation fails, for
					// example because PrintServices rejects the typed name, the error is shown and
					// no row appears.
					printServices.createNWPrinter(NDSContext.getNDSContext(printerName[0]));
					printersModel.addRow(printerName);
					this.repaint();
				}
				catch (PermanentSocketException e) {
					dispose();
				}
				catch (PrintServicesException exc) {
					JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), exc.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
				}
				 catch (ServerProfileException exc) {
					JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), exc.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);				 	
				 }
				 catch (NFSAdminException exc) {
					JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), exc.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);				 	
				 }

			}
		}
		else if (actionMenuItem.equals("Remove")) {
			// Remove does nothing when no row is selected.
			int selectedRow =  printers.getSelectedRow();
			if (selectedRow != -1) {
				try {
					// remove printer
					PrintServices printServices = new PrintServices();
					// The name in column 0 is turned into an NDS context and deleted on the server
					// before the model row is removed. If the delete throws, the printer stays in
					// the list.
					printServices.deleteNWPrinter(NDSContext.getNDSContext(printers.getValueAt(selectedRow, 0).toString()));
					printersModel.removeRow(selectedRow);
					this.repaint();
				}
				catch (PermanentSocketException e) {
					dispose();
				}
				catch (PrintServicesException exc) {
					JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), exc.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
				}
				catch (ServerProfileException exc) {
					JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), exc.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);				 	
				}
				 catch (NFSAdminException exc) {
					JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), exc.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);				 	
				 }

			}
		}
		else if (actionMenuItem.equals("Help")) {
			String strUrl;
			// invoke help
			strUrl = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
			// The page name is appended to the help path returned by the shell, using a backslash
			// as the separator.
			strUrl += "\\NPRINT_Available.html";
			PrintServicesMenu.shell.launchHelp(strUrl);
		}
	}
	private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
}
