/*
 * Edits the list of trusted hosts and host groups in a dialog with two sortable tables, the
 * trusted entries on the left and the still-available ones on the right, plus a field for typing a
 * host name. All edits go to clone, a copy of the server's trustedHostsVector taken when the
 * dialog is built, whose entries are vectors of name, type and a status string. Add and Remove
 * move rows between the tables and update clone to match; OK hands clone to
 * ExportOptions.nfsServer, while Cancel drops it. Entries with status "3" are left out of the left
 * table.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.StringField;
import com.novell.nfs.nfsadmin.TableMap;
import com.novell.nfs.nfsadmin.TableSorter;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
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

public class
TrustedHostsAndHostGroups
	extends JDialog
	implements ActionListener, NFSServerResourcesIfc
{
	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";
	JTable actualTable;
    JTable availableTable;
    TableSorter availableSorter;
    TableSorter actualSorter;

    /**
     * Free-text host name, used by Add only when no row is selected in the available table.
     */
    StringField hostName;

    /**
     * Records which button closed the dialog; only OK sets it to true.
     */
    boolean OKButtonPressed = false;

    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();

    /**
     * Field initializers run after the JDialog super call but before the constructor body, so
     * clone is ready when the tables are built. Vector.clone is shallow: the inner entry vectors
     * are shared with the server's list, which is why Remove puts in a copy instead of editing an
     * entry in place.
     */
    Vector clone = (Vector)ExportOptions.nfsServer.trustedHostsVector.clone();


    public
    TrustedHostsAndHostGroups
    (
        JFrame parent,
        String title,
        boolean modal,
        String currentTab
    )
    	throws PermanentSocketException, NFSServerException
    {
        super(parent, title, modal);
        ResourceBundle thhgResource = ResourceBundle.getBundle(RESOURCES_BUNDLE);
		// Main Panel
        GridBagLayout thhgLayout = new GridBagLayout();
        GridBagConstraints thhgC = new GridBagConstraints();
        JPanel thhgPanel = new JPanel(thhgLayout);

        // Actual hosts table
        String [] columns = {thhgResource.getString("Host/HostGroup"),
        							thhgResource.getString("Type")};
        Vector actualHosts = new Vector();
        Vector currentHost;

        // Builds the left table's rows from the name and type of each clone entry, skipping
        // entries whose status element is "3".
        for(int i=0;i<clone.size();i++)
        {
        	if(!(((Vector)clone.elementAt(i)).elementAt(2).toString().equals("3")))
        	{
	        	currentHost = new Vector();
	        	currentHost.addElement(((Vector)clone.elementAt(i)).elementAt(0));
	        	currentHost.addElement(((Vector)clone.elementAt(i)).elementAt(1));
	        	actualHosts.addElement(currentHost);
			}
        }
        MyModel actualModel = new MyModel(actualHosts, columns);
        // The sorter sits between the table and MyModel and gets the header's mouse clicks; row
        // indexes below are therefore read and removed through the sorter.
        actualSorter = new TableSorter(actualModel);
        actualTable = new JTable(actualSorter);
        actualSorter.addMouseListenerToHeaderInTable(actualTable);
        actualTable.setPreferredScrollableViewportSize(new Dimension(200, 150));
        JScrollPane scrollPane0 = new JScrollPane(actualTable);
        // The first row holds three cells: the left table, the Add/Remove panel and, ending the
        // row with REMAINDER, the available table.
        thhgC.insets = new Insets(5,5,10,5);
        thhgLayout.setConstraints(scrollPane0, thhgC);
        BorderFactory.createEtchedBorder();
        thhgPanel.add(scrollPane0);

        // add remove panel
        GridBagLayout addRemoveLayout = new GridBagLayout();
        GridBagConstraints addRemoveC = new GridBagConstraints();
        JPanel addRemovePanel = new JPanel(addRemoveLayout);

        // buttons
        Dimension buttonDimension = new Dimension(80, 25);


        JButton addButton = new JButton(thhgResource.getString("<< Add"));
        addButton.setPreferredSize(buttonDimension);
        addButton.setActionCommand("Add");
        addButton.addActionListener(this);
        addButton.setBorder(raisedbevel);
		// REMAINDER stacks the Add and Remove buttons vertically within their panel.
		addRemoveC.gridwidth = GridBagConstraints.REMAINDER;
		addRemoveC.insets = new Insets(5,5,10,5);
        addRemoveLayout.setConstraints(addButton, addRemoveC);
        addButton.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        addRemovePanel.add(addButton);

        JButton removeButton = new JButton(thhgResource.getString("Remove >>"));
        removeButton.setPreferredSize(buttonDimension);
        removeButton.setActionCommand("Remove");
        removeButton.addActionListener(this);
        removeButton.setBorder(raisedbevel);
        addRemoveLayout.setConstraints(removeButton, addRemoveC);
        removeButton.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        addRemovePanel.add(removeButton);

        thhgLayout.setConstraints(addRemovePanel, thhgC);
        thhgPanel.add(addRemovePanel);

        // available hosts
        Vector availableHosts = new Vector();

        // The available list is fetched from the server only while its updated flag is false;
        // otherwise the earlier availableHostsVector is reused. It is cloned so the removals below
        // leave the server's vector itself unchanged.
        if(!(ExportOptions.nfsServer.updated)) ExportOptions.nfsServer.getAvailableList();
		availableHosts = (Vector)ExportOptions.nfsServer.availableHostsVector.clone();

        if(!(actualHosts.size()==0))
        {
	        for(int i=0;i<actualHosts.size();i++)
	        {
	        	for(int j=0;j<availableHosts.size();j++)
	        	{
	        		if((((Vector)actualHosts.elementAt(i)).elementAt(0).toString()).equals(((Vector)availableHosts.elementAt(j)).elementAt(0).toString()))
	        		{
	        			// Decrementing j re-checks the same index, because removal shifts later
	        			// elements down. Example: with available [a, b, b] and b trusted, removing
	        			// index 1 moves the second b to index 1, which is checked next.
	        			availableHosts.removeElementAt(j--);
	        		}
	        	}
	        }
        }

        MyModel availableModel = new MyModel(availableHosts, columns);
        availableSorter = new TableSorter(availableModel);
        availableTable = new JTable(availableSorter);
        availableSorter.addMouseListenerToHeaderInTable(availableTable);
        availableTable.setPreferredScrollableViewportSize(new Dimension(200, 150));
        JScrollPane scrollPane1 = new JScrollPane(availableTable);
        thhgC.gridwidth = GridBagConstraints.REMAINDER;
        thhgLayout.setConstraints(scrollPane1, thhgC);
        thhgPanel.add(scrollPane1);

        // Create the host name field
        hostName = new StringField(15,30);
        hostName.setBorder(BorderFactory.createTitledBorder(thhgResource.getString("Host Name")));
        thhgC.gridwidth = GridBagConstraints.REMAINDER;
        thhgLayout.setConstraints(hostName, thhgC);
        thhgPanel.add(hostName);

        // OK cancel and help panel
        GridBagLayout okCancelHelpLayout = new GridBagLayout();
        GridBagConstraints okCancelHelpC = new GridBagConstraints();
        JPanel okCancelHelpPanel = new JPanel(okCancelHelpLayout);

        JButton ok = new JButton(thhgResource.getString("OK"));
        ok.setPreferredSize(buttonDimension);
        ok.setActionCommand("OK");
        ok.addActionListener(this);
        okCancelHelpC.insets = new Insets(10,10,10,10);
        // Each button spans three columns and none ends the row, so OK, Cancel and Help sit side
        // by side.
        okCancelHelpC.gridwidth = 3;
        okCancelHelpLayout.setConstraints(ok, okCancelHelpC);
        ok.setBorder(raisedbevel);
        ok.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        okCancelHelpPanel.add(ok);

        JButton cancel = new JButton(thhgResource.getString("Cancel"));
        cancel.setPreferredSize(buttonDimension);
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(this);
        okCancelHelpLayout.setConstraints(cancel, okCancelHelpC);
        cancel.setBorder(raisedbevel);
        cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        okCancelHelpPanel.add(cancel);

        JButton help = new JButton(thhgResource.getString("Help"));
        help.setPreferredSize(buttonDimension);
        help.setActionCommand("Help");
        help.addActionListener(this);
        okCancelHelpLayout.setConstraints(help, okCancelHelpC);
        help.setBorder(raisedbevel);
        help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        okCancelHelpPanel.add(help);

        thhgC.gridwidth = GridBagConstraints.REMAINDER;
        thhgLayout.setConstraints(okCancelHelpPanel, thhgC);
        thhgPanel.add(okCancelHelpPanel);

        setContentPane(thhgPanel);

    }


    public void
    actionPerformed (ActionEvent e)
    {
        ResourceBundle thhgResource = ResourceBundle.getBundle(RESOURCES_BUNDLE);        
        // Get the command performed
        String ae = e.getActionCommand();
        int row;
        String[] d2;

        if( ae.equals("Add") )
        {
        	// A selected available row takes precedence over the typed name; its values are read
        	// through the sorter at the selected view index before the row is removed.
        	if((row = availableTable.getSelectedRow())!= -1)
        	{
	        	d2 = new String[2];
	        	d2[0] = (String)availableSorter.getValueAt(row,0);
	        	d2[1] = (String)availableSorter.getValueAt(row,1);
		        availableSorter.removeRow(row);
	        	((TableMap)actualSorter).getModel().addRow(d2);
        		Vector newEntry = new Vector();
                newEntry.addElement(d2[0]);
                newEntry.addElement(d2[1]);
        		// An entry moved over from the available table is stored with status "1". A typed
        		// name is stored with status "2".
        		newEntry.addElement("1");
				clone.addElement(newEntry);
			}
			else
			{
				if(!(hostName.getText().equals("")))
				{
		        	d2 = new String[2];
		        	d2[0] = hostName.getText();
		        	// Typed names always get the localized "Host" string as their type.
		        	d2[1] = thhgResource.getString("Host");
		        	((TableMap)actualSorter).getModel().addRow(d2);
	        		Vector newEntry = new Vector();
	                newEntry.addElement(d2[0]);
	                newEntry.addElement(d2[1]);
	        		newEntry.addElement("2");
					clone.addElement(newEntry);
				}
			}
		}
		else if( ae.equals("Remove") )
        {
         	// Remove works on the selected left-table row and does nothing when none is selected.
         	if((row = actualTable.getSelectedRow())!= -1)
        	{
	        	d2 = new String[2];
	        	d2[0] = (String)actualSorter.getValueAt(row,0);
	        	d2[1] = (String)actualSorter.getValueAt(row,1);
		        actualSorter.removeRow(row);

				// The search finds the first clone entry with the removed row's name and a status
				// other than "3"; one exists because every left-table row came from such an entry,
				// when the table was built or through Add.
				int temp=0;

				while(!d2[0].equals(((Vector)clone.elementAt(temp)).elementAt(0).toString()) || ((Vector)clone.elementAt(temp)).elementAt(2).toString().equals("3")) temp++;

	        	// Typed names (status "2") are not put back into the available table; rows with
	        	// any other status return there.
	        	if(!(((Vector)clone.elementAt(temp)).elementAt(2).toString().equals("2"))) ((TableMap)availableSorter).getModel().addRow(d2);

	        	// Entries with a status other than "0" are dropped from clone. A "0" entry is
	        	// replaced by a copy marked "3", so the shared original stays as it was; for
	        	// example removing ["hostA","Host","0"] leaves ["hostA","Host","3"] in clone.
	        	if(!(((Vector)clone.elementAt(temp)).elementAt(2).toString().equals("0")))
	        	{
					clone.removeElementAt(temp);
	        	}
	        	else if(((Vector)clone.elementAt(temp)).elementAt(2).toString().equals("0"))
	        	{
	        		Vector deletedEntry = (Vector)((Vector)clone.elementAt(temp)).clone();
	        		deletedEntry.setElementAt("3",2);
	        		clone.setElementAt(deletedEntry,temp);
	        	}
			}
        }
        else if( ae.equals("OK") )
        {

            OKButtonPressed = true;
			// Hands clone itself to the server object; until now this dialog has changed only
			// clone, never the server's trustedHostsVector.
			ExportOptions.nfsServer.trustedHostsVector = clone;
            dispose();
        }
        else if( ae.equals("Cancel") )
        {
            // Cancel leaves the server's trustedHostsVector as it was, since every edit was made
            // on clone.
            OKButtonPressed = false;
            dispose();
        }
		else if( ae.equals("Help") )
        {
        	String path = NFSServerMenu.shell.getHelpPath("Novell_NFSAdmin");
        	// Opens the trusted hosts page under the path given for the "Novell_NFSAdmin" key.
        	NFSServerMenu.shell.launchHelp(path + "\\SERV_Trusted_Hosts.html");
        }
    }
}
