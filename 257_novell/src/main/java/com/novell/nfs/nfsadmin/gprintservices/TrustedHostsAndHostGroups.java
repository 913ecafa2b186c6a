/*
 * Edits which hosts and host groups a server trusts, in a dialog with two sortable tables. The
 * constructor loads the current trusted list through ps and shows it in one table. It shows the
 * server's available hosts, minus names already trusted, in the other. Add and Remove move the
 * selected row between the tables and record the change in trustedVector as a state flag. OK then
 * walks trustedVector, calling the ps host or host-group add for state "1" and the matching delete
 * for "3". isOKButtonPressed and getFinalList report the outcome once the dialog is hidden.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.StringField;
import com.novell.nfs.nfsadmin.TableMap;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import com.novell.nfs.nfsadmin.enfsserver.NFSServer;
import com.novell.nfs.nfsadmin.enfsserver.NFSServerException;
import com.novell.nfs.nfsadmin.enfsserver.NFSServerResourcesIfc;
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
import javax.swing.border.Border;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

public class TrustedHostsAndHostGroups extends JDialog implements ActionListener, NFSServerResourcesIfc
{
	/**
	 * Set true as soon as OK is handled, before any server call, so it stays true even when a call
	 * then fails; only Cancel sets it back to false.
	 */
	private boolean OKButtonPressed = false;
	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";

	Border raisedbevel = BorderFactory.createRaisedBevelBorder();
	Border loweredbevel = BorderFactory.createLoweredBevelBorder();

	/**
	 * The same instance loads the trusted list in the constructor and sends the staged changes on
	 * OK.
	 */
	PrintServices ps = new PrintServices();
	private JTable availableTable;
	private JTable actualTable;

	// Each entry: name, type, state ("0" unchanged, "1" newly added, "3" deleted)
	Vector trustedVector;
	private TableSorter availableSorter;
	private TableSorter actualSorter;
	private StringField hostName;
	String serverName;

	public TrustedHostsAndHostGroups(JFrame frame, String title, boolean modal, String serverName) throws PermanentSocketException, PrintServicesException, NFSServerException
	{
		super(frame, title, modal);
		this.serverName = serverName;

		// Loaded before any table is built; only the name and type fields of each entry are shown,
		// while the state field drives what OK sends.
		trustedVector = ps.getTrustedList(serverName);
		ResourceBundle resb = ResourceBundle.getBundle(RESOURCES_BUNDLE);

		GridBagLayout mainpanelgrid = new GridBagLayout();
		GridBagConstraints gridcons = new GridBagConstraints();
		JComponent mainpanel = new JPanel(mainpanelgrid);

		String[] rowtitles1 = new String[2];
		rowtitles1[0] = resb.getString("Host/HostGroup");
		rowtitles1[1] = resb.getString("Type");

		int i, j;

		Vector actualValues = new Vector();
		for (i = 0; i < trustedVector.size(); i++)
		{
			Vector row = new Vector();
			// Each table row is a new Vector, so later table edits never touch trustedVector; that
			// is why actionPerformed updates both by hand.
			row.addElement(((Vector)trustedVector.elementAt(i)).elementAt(0).toString());
			row.addElement(((Vector)trustedVector.elementAt(i)).elementAt(1).toString());
			actualValues.addElement(row);
		}
		MyModel dtm = new MyModel(actualValues, rowtitles1);

		actualSorter = new TableSorter(dtm);
		actualTable = new JTable(actualSorter);
		actualSorter.addMouseListenerToHeaderInTable(actualTable);
		actualTable.setPreferredScrollableViewportSize(new Dimension(200, 150));
		// This pane wraps actualTable, the trusted list; with default constraints it sits first in
		// the row, left of the Add/Remove buttons, which fits the "<< Add" arrow.
		JScrollPane availableAsString = new JScrollPane(actualTable);

		gridcons.insets = new Insets(5, 5, 10, 5);
		mainpanelgrid.setConstraints(availableAsString, gridcons);

		Border etchedBorder = BorderFactory.createEtchedBorder();
		mainpanel.add(availableAsString);
		//        		**************************************
		//        		Add Remove Buttons at mainpanel.SOUTH
		//        		**************************************
		GridBagLayout page2grid = new GridBagLayout();
		GridBagConstraints page2cons = new GridBagConstraints();
		JComponent addremovePanel = new JPanel(page2grid);

		Dimension buttonSize = new Dimension(80, 25);
		//---------------------START
		JButton buttonadd = new JButton(resb.getString("<< Add"));
		buttonadd.setPreferredSize(buttonSize);
		buttonadd.setActionCommand("Add");
		buttonadd.addActionListener(this);
		buttonadd.setBorder(raisedbevel);
		// REMAINDER ends the row after each button, so Add and Remove stack vertically; Remove
		// reuses these same constraints.
		page2cons.gridwidth = GridBagConstraints.REMAINDER;
		page2cons.insets = new Insets(5, 5, 10, 5);
		page2grid.setConstraints(buttonadd, page2cons);
		// Pressing Enter while the button has focus fires the same "Add" command as a click.
		buttonadd.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		addremovePanel.add(buttonadd);
		//---------------------MIDDLE
		JButton buttonremove = new JButton(resb.getString("Remove >>"));
		buttonremove.setPreferredSize(buttonSize);
		buttonremove.setActionCommand("Remove");
		buttonremove.addActionListener(this);
		buttonremove.setBorder(raisedbevel);
		page2grid.setConstraints(buttonremove, page2cons);
		buttonremove.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		addremovePanel.add(buttonremove);
		mainpanelgrid.setConstraints(addremovePanel, gridcons);
		mainpanel.add(addremovePanel);
		Vector availableValues = new Vector();

		NFSServer server = new NFSServer();
		server.getAvailableList();
		// getAvailableList fills availableHostsVector, which is cloned so the removals below
		// shrink only this copy, not the server object's vector.
		availableValues = (Vector) server.availableHostsVector.clone();
		// Hide hosts that are already trusted from the available list
		if (actualValues.size() != 0)
		{
			for (i = 0; i < actualValues.size(); i++)
			{
				for (j = 0; j < availableValues.size(); j++)
				{
					// Matching is by name (first field) only, not by type. For example, a trusted
					// "hostA" drops the available row whose name is "hostA".
					if (((Vector)actualValues.elementAt(i)).elementAt(0).toString().equals(((Vector)availableValues.elementAt(j)).elementAt(0).toString()))
					{
						availableValues.removeElementAt(j);
					}
				}
			}
		}

		dtm = new MyModel(availableValues, rowtitles1);

		availableSorter = new TableSorter(dtm);
		availableTable = new JTable(availableSorter);
		availableSorter.addMouseListenerToHeaderInTable(availableTable);
		availableTable.setPreferredScrollableViewportSize(new Dimension(200, 150));
		JScrollPane trustedAsString = new JScrollPane(availableTable);

		// REMAINDER closes the first row after the available table, so the OK/Cancel/Help panel
		// added later starts a new row below.
		gridcons.gridwidth = GridBagConstraints.REMAINDER;
		mainpanelgrid.setConstraints(trustedAsString, gridcons);
		mainpanel.add(trustedAsString);

		//        		**************************************
		//        		Add OK Cancel Help Buttons at mainpanel.SOUTH
		//        		**************************************
		GridBagLayout mainpanel3grid = new GridBagLayout();
		GridBagConstraints mainpanel3cons = new GridBagConstraints();
		JComponent buttonPanel3 = new JPanel(mainpanel3grid);

		//---------------------START
		JButton button3OK = new JButton(resb.getString("OK"));
		button3OK.setPreferredSize(buttonSize);
		button3OK.setActionCommand("OK");
		button3OK.addActionListener(this);
		mainpanel3cons.insets = new Insets(10, 10, 10, 10);
		// None of these buttons uses REMAINDER, so OK, Cancel and Help sit side by side in one
		// row.
		mainpanel3cons.gridwidth = 3;
		mainpanel3grid.setConstraints(button3OK, mainpanel3cons);
		button3OK.setBorder(raisedbevel);
		button3OK.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonPanel3.add(button3OK);
		//---------------------MIDDLE
		JButton button3Cancel = new JButton(resb.getString("Cancel"));
		button3Cancel.setPreferredSize(buttonSize);
		button3Cancel.setActionCommand("Cancel");
		button3Cancel.addActionListener(this);
		mainpanel3grid.setConstraints(button3Cancel, mainpanel3cons);
		button3Cancel.setBorder(raisedbevel);
		button3Cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonPanel3.add(button3Cancel);
		//---------------------END
		JButton button3Help = new JButton(resb.getString("Help"));
		button3Help.setPreferredSize(buttonSize);
		button3Help.setActionCommand("Help");
		button3Help.addActionListener(this);
		mainpanel3grid.setConstraints(button3Help, mainpanel3cons);
		button3Help.setBorder(raisedbevel);
		button3Help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonPanel3.add(button3Help);

		gridcons.gridwidth = GridBagConstraints.REMAINDER;
		mainpanelgrid.setConstraints(buttonPanel3, gridcons);
		mainpanel.add(buttonPanel3);

		setContentPane(mainpanel);
	}

	public boolean isOKButtonPressed()
	{
		return OKButtonPressed;
	}

	public String[] getFinalList()
	{
		// Reads the model behind the trusted table's sorter and returns each row's name. It
		// includes staged adds and leaves out staged removes; an empty table gives an empty array.
		Vector dataValues = ((TableMap)actualSorter).getModel().getDataVector();
		String[] finalList = new String[dataValues.size()];
		for (int i = 0; i < dataValues.size(); i++)
			finalList[i] = ((Vector)dataValues.elementAt(i)).elementAt(0).toString();
		return finalList;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Needed for the localized "HOST" label that OK compares types against, and for the error
		// dialog title.
		ResourceBundle resb1 = ResourceBundle.getBundle(RESOURCES_BUNDLE);
		String command = e.getActionCommand();

		if (command.equals("Add"))
		{
			// The index goes straight to the sorter, which is the table's model; -1 means nothing
			// is selected, and then nothing happens.
			int row = availableTable.getSelectedRow();
			int i = 0;
			if (row != -1)
			{
				String[] temp = new String[2];
				temp[0] = (String)availableSorter.getValueAt(row, 0);
				temp[1] = (String)availableSorter.getValueAt(row, 1);
				availableSorter.removeRow(row);
				((TableMap)actualSorter).getModel().addRow(temp);
				// Looks for an existing entry with the same name; if none is found, the loop ends
				// with i equal to the size.
				for (i = 0; i < trustedVector.size(); i++)
				{
					if (((Vector)trustedVector.elementAt(i)).elementAt(0).toString().equals(temp[0]))
						break;
				}
				// Re-adding a name that was originally trusted and then removed ("3") sets it back
				// to "0", so OK sends nothing for it. Returning here avoids appending a duplicate
				// entry.
				if (i < trustedVector.size())
				{
					if (((Vector)trustedVector.elementAt(i)).elementAt(2).toString().equals("3"))
						((Vector)trustedVector.elementAt(i)).setElementAt("0", 2);
					return;
				}
				// The name was never in the trusted list, so it is appended as a staged add ("1").
				Vector temp1 = new Vector();
				temp1.addElement(temp[0]);
				temp1.addElement(temp[1]);
				temp1.addElement("1");
				trustedVector.addElement(temp1);
			}
		}
		else if (command.equals("Remove"))
		{
			// Same selection rule as Add: a view row index is passed to the sorter, and -1 does
			// nothing.
			int row = actualTable.getSelectedRow();
			int i = 0;
			if (row != -1)
			{
				String[] temp = new String[2];
				temp[0] = (String)actualSorter.getValueAt(row, 0);
				temp[1] = (String)actualSorter.getValueAt(row, 1);
				actualSorter.removeRow(row);
				((TableMap)availableSorter).getModel().addRow(temp);
				// Same name lookup as in Add; a row moved back with no entry found changes nothing
				// in trustedVector.
				for (i = 0; i < trustedVector.size(); i++)
				{
					if (((Vector)trustedVector.elementAt(i)).elementAt(0).toString().equals(temp[0]))
						break;
				}
				if (i < trustedVector.size())
				{
					// Undoing a staged add ("1") drops it from the staged list, so OK sends nothing. An
					// unchanged entry ("0") becomes "3", so OK deletes it.
					if (((Vector)trustedVector.elementAt(i)).elementAt(2).toString().equals("1"))
						trustedVector.removeElementAt(i);
					else if (((Vector)trustedVector.elementAt(i)).elementAt(2).toString().equals("0"))
						((Vector)trustedVector.elementAt(i)).setElementAt("3", 2);
				}
				return;
			}
		}
		else if (command.equals("OK"))
		{
			OKButtonPressed = true;
			int i = 0;
			try
			{
				// Entries with state "0" are skipped, so only staged adds and deletes reach the
				// server, in list order.
				for (i = 0; i < trustedVector.size(); i++)
				{
					if (((Vector)trustedVector.elementAt(i)).elementAt(2).toString().equals("1")) //Newly Added
					{
						// The type is compared with the localized "HOST" string; any other type
						// goes to the host-group call.
						if (((Vector)trustedVector.elementAt(i)).elementAt(1).toString().equals(resb1.getString("HOST")))
							ps.addToTrustedList(serverName, ((Vector)trustedVector.elementAt(i)).elementAt(0).toString());
						else
							ps.addTrustedHostgroup(serverName, ((Vector)trustedVector.elementAt(i)).elementAt(0).toString());
					}
					else if (((Vector)trustedVector.elementAt(i)).elementAt(2).toString().equals("3")) //Deleted
					{
						if (((Vector)trustedVector.elementAt(i)).elementAt(1).toString().equals(resb1.getString("HOST")))
							ps.deleteFromTrustedList(serverName, ((Vector)trustedVector.elementAt(i)).elementAt(0).toString());
						else
							ps.deleteTrustedHostgroup(serverName, ((Vector)trustedVector.elementAt(i)).elementAt(0).toString());
					}
				}
			}
			catch (PermanentSocketException pe)
			{
				// Ends the dialog outright; calls already made for earlier entries are not undone
				// here.
				dispose();
				return;
			}
			catch (PrintServicesException pe)
			{
				// The loop stops at the failing entry and no states are reset, so the dialog stays
				// open. Pressing OK again resends every staged entry, including those already
				// sent.
				JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), pe.getMessage(), resb1.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Hides the dialog rather than disposing it, so getFinalList and isOKButtonPressed can
			// still read its state.
			setVisible(false);
		}
		else if (command.equals("Cancel"))
		{
			// Only the tables and trustedVector change before OK, so hiding without any server
			// call discards the staged edits.
			OKButtonPressed = false;
			setVisible(false);
		}
		else if (command.equals("Help"))
		{
			String helpPath = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
			// The page name is joined to the help root with a backslash separator.
			PrintServicesMenu.shell.launchHelp(new StringBuffer().append(helpPath).append("\\SERV_Trusted_Hosts.html").toString());
		}
	}
}
