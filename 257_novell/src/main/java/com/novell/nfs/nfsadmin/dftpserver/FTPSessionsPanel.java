/*
 * Dialog that shows the current FTP sessions in a sortable three-column table, with OK, Info and
 * Help buttons below it. The constructor fetches the session list once through the shared FTP
 * instance, wraps it in a model and a sorter, and lays out the table above the button row.
 * actionPerformed routes each button command: OK closes the dialog, Help opens a page through the
 * FTPServerMenu shell, and Info opens a detail dialog for the selected session, first mapping the
 * sorted view row back to its model row.
 */
package com.novell.nfs.nfsadmin.dftpserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/*
 * <p>Creates the FTP sessions display table</p>
 */

public class FTPSessionsPanel extends JDialog implements ActionListener, ResourcesIfc {
	private JTable table;
	/**
	 * Static, so every panel of this class shares one FTP instance for its requests.
	 */
	static FTP ftp = new FTP();
	private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.dftpserver.FTPResources";
	private ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

	public FTPSessionsPanel(JFrame frame, String title, boolean modal)
			throws FTPException, PermanentSocketException {
		super(frame, title, modal);
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel panel = new JPanel(gbl);
		{
			// Header texts come from the resource bundle, and their order must match the order of
			// values in each row of the session list.
			String[] columns = { resources.getString("User"),
					resources.getString("Remote Address"),
					resources.getString("Intruder Detection")
			};// end of array

			// The session list is fetched once, here. An FTPException or PermanentSocketException
			// raised while building leaves the constructor, so no dialog is returned.
			MyModel model = new MyModel(ftp.getSessionList(), columns);
			TableSorter sorter = new TableSorter(model);
			table = new JTable(sorter);
			// A click on a column header reorders the rows, and after that, view row indexes no
			// longer match model indexes.
			sorter.addMouseListenerToHeaderInTable(table);
			Dimension d = new Dimension(300, 300);
			table.setPreferredScrollableViewportSize(d);
			JScrollPane pane = new JScrollPane(table);
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gbc.insets = new Insets(15, 10, 15, 10);

			gbl.setConstraints(pane, gbc);
			panel.add(pane);
		}

		// Define the button panel within the main dialog panel
		GridBagLayout gbl1 = new GridBagLayout();
		GridBagConstraints gbc1 = new GridBagConstraints();
		JPanel buttonPanel = new JPanel(gbl1);
		{

			JButton okButton = new JButton(resources.getString("OK"));
			okButton.setPreferredSize(new Dimension(80, 25));
			okButton.setActionCommand("OK");
			okButton.addActionListener(this);
			gbc1.insets = new Insets(10, 10, 10, 10);
			gbc1.gridwidth = GridBagConstraints.REMAINDER;
			gbl1.setConstraints(okButton, gbc1);
			okButton.setBorder(BorderFactory.createRaisedBevelBorder());
			// Enter on the focused button fires the same "OK" command as a click; the Info and
			// Help buttons repeat this pattern.
			okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);

			buttonPanel.add(okButton);
			JButton infoButton = new JButton(resources.getString("Info"));
			infoButton.setPreferredSize(new Dimension(80, 25));
			infoButton.setActionCommand("Info");
			infoButton.addActionListener(this);
			gbl1.setConstraints(infoButton, gbc1);
			infoButton.setBorder(BorderFactory.createRaisedBevelBorder());
			infoButton.registerKeyboardAction(this, "Info", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
			buttonPanel.add(infoButton);
			JButton helpButton = new JButton(resources.getString("Help"));
			helpButton.setPreferredSize(new Dimension(80, 25));
			helpButton.setActionCommand("Help");
			helpButton.addActionListener(this);
			gbl1.setConstraints(helpButton, gbc1);
			helpButton.setBorder(BorderFactory.createRaisedBevelBorder());
			helpButton.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
			buttonPanel.add(helpButton);
		}
		// The button panel reuses gbc, so it gets the same relative width and 15/10 insets as the
		// scroll pane.
		gbl.setConstraints(buttonPanel, gbc);
		panel.add(buttonPanel);
		// Set the content pane of this dialog with the main panel
		setContentPane(panel);

	}

	public void actionPerformed(ActionEvent ev) {
		String command = ev.getActionCommand();
		if (command.equals("OK")) {
			dispose();
		} else if (command.equals("Help")) {
			String help_path = FTPServerMenu.shell.getHelpPath("Novell_NFSAdmin");
			// The page name is joined to the help directory from the shell with a backslash
			// separator.
			FTPServerMenu.shell.launchHelp(help_path + "\\FTP_Current_Sessions.html");
		} else if (command.equals("Info")) {
			// returns the selected row
			int row = table.getSelectedRow();
			// getSelectedRow returns -1 when nothing is selected, and then Info does nothing.
			if (row != -1) {
				try {
					// modelIndex turns the visible row into the unsorted model row. After sorting,
					// view row 0 might be model row 4, and the detail dialog then receives 4.
					FTPSessionInfoDialog FTPSessionInfoDialog1 = new FTPSessionInfoDialog(
							FTPServerMenu.shell.getShellFrame(), resources.getString("SessionInfo"), true,
							((TableSorter) table.getModel()).modelIndex(row));
					FTPSessionInfoDialog1.pack();
					FTPSessionInfoDialog1.setLocationRelativeTo(FTPServerMenu.shell.getShellFrame());
					FTPSessionInfoDialog1.setResizable(false);

					// The dialog is built modal, so this call blocks until it is closed.
					FTPSessionInfoDialog1.setVisible(true);
				} catch (PermanentSocketException e) {
					// A permanent socket failure closes this panel without showing a message.
					dispose();
				} catch (FTPException e1) {
					// Other FTP errors show their message and leave the panel open.
					JOptionPane.showMessageDialog(this, e1.getMessage(), resources.getString("NFSAdmin"),
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
}// end of class
