/*
 * Lets the user pick a default UNIX account and set whether that account should always be used,
 * then saves both back through PrintServices. The constructor loads the user list into a sortable
 * one-column table and fills the fields from the current server setting via updateClient.
 * Selecting a table row copies that user's name into a read-only text field. OK sends the field
 * text and checkbox state through updateServer. Cancel closes the dialog without saving.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

public class DefaultUnixAccount extends JDialog 
	implements ActionListener, ResourcesIfc, OperationTypesIfc {
 		private static final String RESOURCES_BUNDLE_NAME =
			"com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
		/**
		 * Every label and button text is looked up by key in this bundle while the dialog is
		 * built, so a missing key makes getString throw and the dialog is never constructed.
		 */
		private ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

		private JTable UnixUsers;

		private JCheckBox defaultCheck;

		/**
		 * Read-only: its text changes only when a table row is selected or when updateClient runs,
		 * and that text is what updateServer sends.
		 */
		private JTextField defaultUnixAccount;

		private DefaultTableModel usersModel;

		private Border raisedbevel = BorderFactory.createRaisedBevelBorder();
		private Border loweredbevel = BorderFactory.createLoweredBevelBorder();


		/**
		 * The boolean is passed to JDialog as its modal flag. If the user list or the current
		 * setting cannot be fetched, the checked exceptions leave the constructor before any
		 * content pane is set.
		 */
		public DefaultUnixAccount(JFrame parent, String title, boolean type) 
			throws PermanentSocketException, PrintServicesException
			{
				super(parent, title, type);
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
			
				JPanel accountPanel = new JPanel(gridbag);
				JLabel defaultUnix = new JLabel(resources.getString("Default UNIX Account"));
				// RELATIVE makes a component next-to-last in its row and REMAINDER ends the row.
				// The label and text field therefore share the first row, the table and the button
				// column the second, and the checkbox sits on the third.
				c.gridwidth = GridBagConstraints.RELATIVE;
				c.insets = new Insets(10,10,10,10);
				gridbag.
					setConstraints(defaultUnix, c);
				accountPanel.add(defaultUnix);

				defaultUnixAccount = new JTextField(15);
				defaultUnixAccount.setBorder(loweredbevel);
				defaultUnixAccount.setEditable(false);
				c.gridwidth = GridBagConstraints.REMAINDER;
				gridbag.
					setConstraints(defaultUnixAccount, c);
				accountPanel.add(defaultUnixAccount);

				String[] columnNames = {
					resources.getString("Unix Users")
				};

				PrintServices myService = new PrintServices();
				Object[][] data = myService.getUsers((byte)12);

				usersModel = new MyModel(data, columnNames);

				TableSorter sorter = new TableSorter(usersModel); 

				UnixUsers = new JTable(sorter);

				sorter.addMouseListenerToHeaderInTable(UnixUsers);

				// Respond to clicks in the table.
				UnixUsers.getSelectionModel()
					.addListSelectionListener(new ListSelectionListener() {
							// This also fires when the selection is cleared; getSelectedRow then
							// returns -1 and the field keeps its last text. The index is a view
							// row, and JTable.getValueAt reads that same view row, so the visible
							// name is copied even after a header sort.
							public void valueChanged(ListSelectionEvent e) 
							{
								int selectedRow = UnixUsers.getSelectedRow();

								if(selectedRow != -1)
								{
									defaultUnixAccount.setText(UnixUsers.getValueAt
											(selectedRow, 0).toString());
								}
							}
					});
				UnixUsers.setPreferredScrollableViewportSize(new Dimension(200,150));
				JScrollPane scrollPane = new JScrollPane(UnixUsers);

				c.gridwidth = GridBagConstraints.RELATIVE;
				c.insets = new Insets(10,10,10,10);
				gridbag.
					setConstraints(scrollPane, c);
				accountPanel.add(scrollPane);

				GridBagLayout buttonsBag = new GridBagLayout();
				GridBagConstraints buttonsConst = new GridBagConstraints();
				JPanel buttonPanel = new JPanel(buttonsBag);
				Dimension buttonsize = new Dimension(80,25);

				JButton okButton = new JButton(resources.getString("OK"));
				okButton.setPreferredSize(buttonsize);
				okButton.setActionCommand("OK");
				okButton.addActionListener(this);
				buttonsConst.insets = new Insets(10,10,10,10);
				// Because each button gets REMAINDER, OK, Cancel and Help stack in a single column
				// beside the table.
				buttonsConst.gridwidth = GridBagConstraints.REMAINDER;
				buttonsBag.setConstraints(okButton, buttonsConst);
				okButton.setBorder(raisedbevel);
				// Enter pressed while this button has focus sends the same "OK" command as a mouse
				// click.
				okButton.registerKeyboardAction(this, "OK" ,KeyStroke.getKeyStroke
						('\n'),
						JComponent.WHEN_FOCUSED);
				buttonPanel.add(okButton);

				JButton cancelButton = new JButton(resources.getString("Cancel"));
				cancelButton.setPreferredSize(buttonsize);;
				cancelButton.setActionCommand("Cancel");
				cancelButton.addActionListener(this);
				buttonsBag.setConstraints(cancelButton, buttonsConst);
				cancelButton.setBorder(raisedbevel);
				cancelButton.registerKeyboardAction(this, 
						"Cancel", KeyStroke.getKeyStroke('\n'),
						JComponent.WHEN_FOCUSED);
				buttonPanel.add(cancelButton);

				JButton helpButton = new JButton(resources.getString("Help"));
				helpButton.setPreferredSize(new Dimension(80,25));
				helpButton.setActionCommand("Help");
				helpButton.addActionListener(this);
				buttonsBag.setConstraints(helpButton, buttonsConst);
				helpButton.setBorder(raisedbevel);
				helpButton.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke
						('\n'),
						JComponent.WHEN_FOCUSED);
				buttonPanel.add(helpButton);

				c.gridwidth = GridBagConstraints.REMAINDER;
				gridbag.setConstraints(buttonPanel, c);
				accountPanel.add(buttonPanel);

				// No ActionListener is added to the checkbox, so a mouse click toggles it through
				// Swing alone. Enter reaches actionPerformed only through the keyboard action
				// registered below.
				defaultCheck = new JCheckBox(resources.getString("Always Use The Default Account"));
				defaultCheck.registerKeyboardAction(this, "Always Use The Default Account", 
						KeyStroke.getKeyStroke('\n'),
						JComponent.WHEN_FOCUSED);
				// WEST left-aligns the checkbox, and gridwidth is still REMAINDER from the button
				// panel, so the checkbox takes a row of its own.
				c.anchor = GridBagConstraints.WEST;
				gridbag.setConstraints(defaultCheck, c);
				accountPanel.add(defaultCheck);

				accountPanel.setBorder(BorderFactory.createEtchedBorder());

				// This must run after defaultUnixAccount and defaultCheck exist, because it writes
				// into both.
				updateClient();
				setContentPane(accountPanel);
			}

		/**
		 * Asks a fresh PrintServices to fetch the current setting, then copies the public fields
		 * that call filled into the text field and the checkbox.
		 */
		private void updateClient() 
			throws PermanentSocketException, PrintServicesException
		{
			PrintServices myService = new PrintServices();
			myService.getDefaultUnixAccount();
			defaultUnixAccount.setText(myService.defaultUnixAccount);
			defaultCheck.
				setSelected(myService.alwaysDefaultUnixAccount);
		}

		/**
		 * The reverse of updateClient: it fills a fresh PrintServices' public fields from the
		 * controls, then asks it to store them.
		 */
		private void updateServer() 
			throws PermanentSocketException, PrintServicesException
		{
			PrintServices myService = new PrintServices();
			myService.defaultUnixAccount = defaultUnixAccount.getText();
			myService.alwaysDefaultUnixAccount = defaultCheck.isSelected();
			myService.assignDefaultUnixAccount();
		}


		public void actionPerformed(ActionEvent e)
		{
			String command = e.getActionCommand();

			if(command.equals("Cancel"))
			{
				dispose();
			}
			else if(command.equals("OK"))
			{
				// The dialog closes after a successful save or a PermanentSocketException. On a
				// PrintServicesException the message is shown and the dialog stays open so the
				// user can try again.
				try{
					updateServer();
					dispose();
				} catch(PermanentSocketException ex){
					dispose();
				} catch(PrintServicesException pe){
					JOptionPane.showMessageDialog (PrintServicesMenu.shell.getShellFrame(),
							pe.getMessage(),  resources.getString("NFSAdmin"),
							JOptionPane.ERROR_MESSAGE);
				}
			}
			else if(command.equals("Help"))
			{
				String helpbase = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
				// The page name is joined to the help base with a backslash separator.
				String helppath = helpbase + "\\NPRINT_Default_Unix.html";
				PrintServicesMenu.shell.launchHelp (helppath);
			}
			else if(command.equals("Always Use The Default Account"))
			{
				// Only Enter on the focused checkbox reaches this branch, so the state is toggled
				// by hand to mimic a click.
				defaultCheck.setSelected(!defaultCheck.isSelected());
			}
		}
}
