/*
 * Lets an administrator pick the default print server from the Print Server objects of the current
 * tree, and create or delete such objects. The constructor reads the current default from a
 * PrintServices instance, searches the tree named by a ServerProfile, and shows the results
 * through a sorting wrapper around the table model. Selecting a row copies its first column into
 * the read-only text field, and OK passes that text to PrintServices. Add and Remove change the
 * directory first and update the table only after the call returns without an exception.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.JNDISearch;
import com.novell.nfs.nfsadmin.NDSContext;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.edit.ServerProfile;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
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

/**
 * This is the UI implementation for the Default Print Server menu option.
 *
 * The "Print Servers" table lists the Print Server objects found in the current tree;
 * the text field "Default Print Server" shows the current default print server.
 *
 * Once a Print Server is selected in the table, the contents of the text field
 * "Default Print Server" are updated.
 *
 * On click of the OK button the Default Print Server is assigned from the text field.
 */

public class DefaultPrintServer	extends JDialog implements ActionListener, ListSelectionListener, ResourcesIfc
{
	/**
	 * Loaded once in the constructor; every label, input prompt and error caption of the dialog
	 * comes from it.
	 */
	private ResourceBundle resources;
	private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
	/**
	 * Shows the sorter's view of printServersModel, so its row indexes are view indexes, not model
	 * indexes.
	 */
	private JTable printServers;
	/**
	 * Underlying model of the search results; rows created by Add are appended here directly,
	 * beneath the sorter that wraps it.
	 */
	private DefaultTableModel printServersModel;
	/**
	 * Holds the value OK writes; it is not editable, so it changes only through table selection.
	 */
	private JTextField defaultPrintServer;

    /**
     * Any exception from PrintServices, the profile lookup or the directory search leaves the
     * constructor, so no dialog is built when the current default or the server list cannot be
     * read.
     */
    public DefaultPrintServer(JFrame frame, String title, boolean modal)
		throws ServerProfileException, PermanentSocketException, NFSAdminException, PrintServicesException
    {
		super(frame, title, modal);
		resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
		JLabel label;
		JButton add, remove, ok, cancel, help;
		JPanel buttons;
		JScrollPane printServersPane;

		GridBagLayout gridBag = new GridBagLayout();
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JPanel pan = new JPanel(gridBag);

		label = new JLabel(resources.getString("Default Print Server"));
		// REMAINDER is 0, so REMAINDER-1 is -1, the value of RELATIVE: the label takes the
		// next-to-last place of the first row, and the text field, placed with REMAINDER, ends
		// that row.
		gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER-1;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);

		gridBag.setConstraints(label, gridBagConstraints);
		pan.add(label);

		defaultPrintServer = new JTextField(15);
		PrintServices ps = new PrintServices();
		// Starts with the current default, before the user selects anything.
		defaultPrintServer.setText(ps.getDefaultPrintServer());
		defaultPrintServer.setBorder(BorderFactory.createLoweredBevelBorder());
		defaultPrintServer.setEditable(false);

		gridBagConstraints.gridwidth= gridBagConstraints.REMAINDER;
		gridBag.setConstraints(defaultPrintServer, gridBagConstraints);
		pan.add(defaultPrintServer);

		String [] columnNames = new String[1];
		columnNames[0] = resources.getString("Print Servers");
		ServerProfile profile = new ServerProfile();

		// Called before profile.CurrentTree is read for the search below.
		profile.getServerParameters();
		// One column only; valueChanged and Remove both read column 0 as the server name.
		printServersModel = new MyModel(JNDISearch.search("Print Server", 
			profile.CurrentTree), columnNames);

		TableSorter sorterModel = new TableSorter(printServersModel);
		printServers = new JTable(sorterModel);
		// Header clicks re-sort the view; the selection listener and getValueAt both work in view
		// rows, so the name read matches the row the user sees.
		sorterModel.addMouseListenerToHeaderInTable(printServers);
		printServers.getSelectionModel().addListSelectionListener(this);
		printServers.setPreferredScrollableViewportSize (new Dimension(200, 150));

		printServersPane = new JScrollPane(printServers);
		// RELATIVE keeps the table pane beside the Add/Remove panel, which is placed with
		// REMAINDER to close the row.
		gridBagConstraints.gridwidth = gridBagConstraints.RELATIVE;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		gridBag.setConstraints(printServersPane, gridBagConstraints);
		pan.add(printServersPane);

		GridBagLayout gridBagButtons = new GridBagLayout();
		GridBagConstraints gridBagConstraintsButtons = new GridBagConstraints();
		buttons = new JPanel(gridBagButtons);
		Dimension size = new Dimension(80, 25);
		add = new JButton(resources.getString("Add"));
		add.setPreferredSize(size);
		add.setActionCommand("Add");
		add.addActionListener(this);
		gridBagConstraintsButtons.insets = new Insets(10, 10, 10, 10);
		// Each button ends its own row, so Add sits above Remove in a single column.
		gridBagConstraintsButtons.gridwidth = gridBagConstraints.REMAINDER;
		gridBagButtons.setConstraints(add, gridBagConstraintsButtons);
		add.setBorder(BorderFactory.createRaisedBevelBorder());
		// Enter on a focused button sends the same command as a click; every button in the dialog
		// is wired this way.
		add.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttons.add(add);

		remove = new JButton(resources.getString("Remove"));
		remove.setPreferredSize(size);
		remove.setActionCommand("Remove");
		remove.addActionListener(this);
		gridBagButtons.setConstraints(remove, gridBagConstraintsButtons);
		remove.setBorder(BorderFactory.createRaisedBevelBorder());
		remove.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttons.add(remove);

		gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;
		gridBag.setConstraints(buttons, gridBagConstraints);
		pan.add(buttons);

		GridBagLayout gridBagButtons1 = new GridBagLayout();
		GridBagConstraints gridBagConstraintsButtons1 = new GridBagConstraints();
		buttons = new JPanel(gridBagButtons1);

		ok = new JButton(resources.getString("OK"));
		ok.setPreferredSize(size);
		ok.setActionCommand("OK");
		ok.addActionListener(this);
		// OK, Cancel and Help each span three cells of one row.
		gridBagConstraintsButtons1.gridwidth = 3;
		gridBagConstraintsButtons1.insets = new Insets(10, 10, 10, 10);
		gridBagButtons1.setConstraints(ok, gridBagConstraintsButtons1);
		ok.setBorder(BorderFactory.createRaisedBevelBorder());
		ok.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttons.add(ok);

		cancel = new JButton(resources.getString("Cancel"));
		cancel.setPreferredSize(size);
		cancel.setActionCommand("Cancel");
		cancel.addActionListener(this);
		gridBagButtons1.setConstraints(cancel, gridBagConstraintsButtons1);
		cancel.setBorder(BorderFactory.createRaisedBevelBorder());
		cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttons.add(cancel);

		help = new JButton(resources.getString("Help"));
		help.setPreferredSize(new Dimension(80, 25));
		help.setActionCommand("Help");
		help.addActionListener(this);
		gridBagButtons1.setConstraints(help, gridBagConstraintsButtons1);
		help.setBorder(BorderFactory.createRaisedBevelBorder());
		help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttons.add(help);

		gridBagConstraints.gridwidth=gridBagConstraints.REMAINDER;
		gridBag.setConstraints(buttons, gridBagConstraints);
		pan.add(buttons);

		pan.setBorder(BorderFactory.createEtchedBorder());
		setContentPane(pan);
   	}

    public void valueChanged(ListSelectionEvent e)
	{

		// -1 means no selection, as when the selection is cleared; the field then keeps its last
		// text.
		int row = printServers.getSelectedRow();
		if(row != -1)
			defaultPrintServer.setText(printServers.getValueAt(row, 0).toString());
	}

	public void actionPerformed (ActionEvent e)
	{
		String action = e.getActionCommand();
		if(action.equals("Cancel"))
		{
			this.dispose();
		}
		else if(action.equals("OK"))
		{
			PrintServices ps = new PrintServices();
			try
			{
				// The dialog is disposed only if the assignment returns; on a
				// PrintServicesException the message is shown and the dialog stays open so another
				// server can be picked.
				ps.assignDefaultPrintServer(defaultPrintServer.getText());
				this.dispose();
			}
			catch(PermanentSocketException ex1)
			{
				// A socket failure closes the dialog without any message.
				this.dispose();
			}
			catch (PrintServicesException ex3)
			{
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), ex3.getMessage(), 
					resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(action.equals("Add"))
		{
			String[] addRow = new String[1];
			JOptionPane jp = new JOptionPane();
			// Returns null when the input box is cancelled; null and empty entries are skipped
			// below.
			addRow[0] = jp.showInputDialog(this, resources.getString("Print Server"), 
				resources.getString("Print Server"), JOptionPane.PLAIN_MESSAGE);
			try
			{
				if ((addRow[0] != null) && (!(addRow[0].equals(""))))
				{
					PrintServices ps = new PrintServices();
					// Created in the directory before the row is added, so a failure leaves the
					// table unchanged; entering PS1, for example, runs createPrintServer("PS1")
					// and then appends the row ["PS1"].
					ps.createPrintServer(addRow[0]);
					printServersModel.addRow(addRow);
				}
			}
			catch(PermanentSocketException ex1)
			{
				this.dispose();
			}
			catch (PrintServicesException ex3)
			{
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), ex3.getMessage(), 
					resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(action.equals("Remove"))
		{
			// View row of the sorted table; both the name lookup and removeRow below go through
			// the sorter with this index.
			int row = printServers.getSelectedRow();
			if(row != -1)
			{
				try
				{
					PrintServices ps = new PrintServices();
					// The displayed name is turned into a context by NDSContext before the delete;
					// the row leaves the table only if deletePrintServer returns.
					ps.deletePrintServer(NDSContext.getNDSContext((String)printServers.getValueAt(row, 0)));
					((TableSorter)printServers.getModel()).removeRow(row);
				}
				catch(PermanentSocketException ex1)
				{
					this.dispose();
				}
				catch (PrintServicesException ex2)
				{
					JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), ex2.getMessage(), 
						resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
				}
				catch(ServerProfileException ex3)
				{
					JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), ex3.getMessage(), 
						resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
				}
				catch(NFSAdminException ex4)
				{
					JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), ex4.getMessage(), 
						resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		else if(action.equals("Help"))
		{
			String helpPath = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
			// The page name is joined to the help path with a backslash separator.
			PrintServicesMenu.shell.launchHelp(helpPath + "\\NPRINT_Default_Print.html");
   		}
	}
}
