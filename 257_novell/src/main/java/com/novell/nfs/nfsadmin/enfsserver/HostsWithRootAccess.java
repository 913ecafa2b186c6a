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

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A class to handle the dialog box for the Root Access property sheet
 */
public class HostsWithRootAccess extends JDialog implements ActionListener, NFSServerResourcesIfc
{
    /**
     * Resolved with ResourceBundle.getBundle on each use, so every key read by this class must
     * exist in this bundle.
     */
    private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";

    JTable actualTable;
    JTable availableTable;
    TableSorter actualSorter;
    TableSorter availableSorter;
    StringField hostName;
    /**
     * Set to true only by OK; Cancel leaves it false, so callers can tell whether the working copy
     * was written back.
     */
    boolean OKButtonPressed = false;
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();
    // Working copy of the list; it is written back only when OK is pressed
    Vector clone = (Vector)ExportOptions.nfsServer.hostsWithRootAccessVector.clone();

    /**
     * Builds three columns in one row: hosts with root access, the Add/Remove buttons, and the
     * available hosts. A host name field and the OK/Cancel/Help row sit below.
     */
    public HostsWithRootAccess( JFrame frame, String title, boolean modal, String exportName ) throws PermanentSocketException, NFSServerException
    {
        super(frame, title, modal);
        ResourceBundle rb = ResourceBundle.getBundle(RESOURCES_BUNDLE);

        // Setup the content pane
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Container contentPane = new JPanel(gridbag);

        // Setup the constraints for the TableOne
        String[] columnNames = {rb.getString("Host/HostGroup"),
                                rb.getString("Type")};

        // Each entry in clone is [name, type, flag]. The flag is "0" default, "1" added from the
        // list, "2" typed-in host, or "3" marked for deletion. Only the name and type become table
        // rows.
        Vector tablelist = new Vector();

        for ( int i = 0; i < clone.size() ; i++ )
        {
            // Entries flagged "3" stay in clone, so the deletion is written back on OK, but they
            // are not shown as current hosts.
            if ( !((Vector)clone.elementAt(i)).elementAt(2).toString().equals( "3" ) )
            {
                Vector column = new Vector();
                column.addElement(((Vector)clone.elementAt(i)).elementAt(0));
                column.addElement(((Vector)clone.elementAt(i)).elementAt(1));
                tablelist.addElement(column);
            }
        }
        // Add the data to the table model
        MyModel table = new MyModel(tablelist, columnNames);
        actualSorter = new TableSorter(table);

        // Create the table
        actualTable = new JTable(actualSorter);
        actualSorter.addMouseListenerToHeaderInTable(actualTable);
        actualTable.setPreferredScrollableViewportSize(new Dimension(200,150));
        JScrollPane scrollPane = new JScrollPane(actualTable);
        // gbc is shared by every component of the content pane. gridwidth is still the default
        // here, so this table and the button panel share a row with the available table.
        gbc.insets = new Insets(5,5,10,5);
        gridbag.setConstraints(scrollPane, gbc);
        Border etched = BorderFactory.createEtchedBorder();
        contentPane.add(scrollPane);

        // Setup the constraints for the Buttons
        GridBagLayout gridbagButtons = new GridBagLayout();
        GridBagConstraints gbcButtons = new GridBagConstraints();
        Container pane = new JPanel(gridbagButtons);

        Dimension OKdimension = new Dimension(80,25);

        JButton addButton = new JButton(rb.getString("<< Add"));
        addButton.setPreferredSize(OKdimension);
        addButton.setActionCommand("Add");
        addButton.addActionListener(this);
        addButton.setBorder(raisedbevel);

        // Register the keyboard action of <Enter> to this button
        gbcButtons.gridwidth = GridBagConstraints.REMAINDER;
        // REMAINDER ends each row in the button panel, so Add sits above Remove. The same
        // constraints are reused for Remove.
        gbcButtons.insets = new Insets(5,5,10,5);
        gridbagButtons.setConstraints(addButton, gbcButtons);
        // WHEN_FOCUSED means Enter fires only the button that has focus, never a default button.
        addButton.registerKeyboardAction(this, "Add",
            KeyStroke.getKeyStroke('\n'),
            JComponent.WHEN_FOCUSED);

        pane.add(addButton);

        JButton removeButton = new JButton(rb.getString("Remove >>"));
        removeButton.setPreferredSize(OKdimension);
        removeButton.setActionCommand("Remove");
        removeButton.addActionListener(this);
        removeButton.setBorder(raisedbevel);

        // Register the keyboard action of <Enter> to this button
        gridbagButtons.setConstraints(removeButton, gbcButtons);
        removeButton.registerKeyboardAction(this, "Remove",
            KeyStroke.getKeyStroke('\n'),
            JComponent.WHEN_FOCUSED);

        pane.add(removeButton);
        gridbag.setConstraints( pane, gbc );
        contentPane.add(pane);

        // Setup the constraints for the Table Two
        // Add the data to the table model
        MyModel table1;
        Vector tablelist1 = new Vector();

        // Trusted hosts use the same entry layout and the same "3" filter as the root access list.
        for ( int i = 0; i < ExportOptions.nfsServer.trustedHostsVector.size() ; i++ )
        {
            if ( !((Vector)ExportOptions.nfsServer.trustedHostsVector.elementAt(i)).elementAt(2).toString().equals( "3" ) )
            {
                Vector column = new Vector();
                column.addElement(((Vector)ExportOptions.nfsServer.trustedHostsVector.elementAt(i)).elementAt(0));
                column.addElement(((Vector)ExportOptions.nfsServer.trustedHostsVector.elementAt(i)).elementAt(1));
                tablelist1.addElement(column);
            }
        }

        // The server's available list is used only when no trusted host remains after filtering.
        if ( tablelist1.size() == 0 )
        {
            // Get the list from the server
            if (ExportOptions.nfsServer.updated == false)
            {
                    // Fetched only while updated is false; otherwise the stored
                    // availableHostsVector is reused.
                    ExportOptions.nfsServer.getAvailableList();
            }

            // Cloned so that removing rows below changes only this list, not the server's vector.
            tablelist1 = (Vector)ExportOptions.nfsServer.availableHostsVector.clone();
        }

        // Make sure no hosts are in the Available List that are already in
        //   Hosts With Root Access
        if ( tablelist.size() != 0 )
        {
            // Hosts are matched by name string alone. For example, "alpha" in both lists is
            // dropped from the available list whatever its type.
            for ( int i = 0; i < tablelist.size(); i++ )
            {
                for ( int j = 0; j < tablelist1.size(); j++ )
                {
                    if ( ( (Vector)tablelist.elementAt(i) ).elementAt(0).toString().
                        equals( ((Vector)tablelist1.elementAt(j)).elementAt(0).toString() ) )
                    {
                        tablelist1.removeElementAt(j);
                    }
                }
            }
        }

        table1 = new MyModel(tablelist1, columnNames);
        availableSorter = new TableSorter(table1);

        // Create the table
        availableTable = new JTable(availableSorter);
        availableSorter.addMouseListenerToHeaderInTable(availableTable);
        availableTable.setPreferredScrollableViewportSize(new Dimension(200,150));
        scrollPane = new JScrollPane(availableTable);
        // REMAINDER closes the first row after the available table, so the host name field starts
        // a new row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(scrollPane, gbc);
        contentPane.add(scrollPane);

        // Setup the constraints for the host name option
        hostName = new StringField(15, 30);
        Border bevel = BorderFactory.createTitledBorder(rb.getString("Host Name"));
        hostName.setBorder(bevel);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(hostName, gbc);
        contentPane.add(hostName);

        // Setup the constraints for the OK button
        GridBagLayout gridbagCommands = new GridBagLayout();
        GridBagConstraints gbcCommands = new GridBagConstraints();
        pane = new JPanel(gridbagCommands);

        JButton OKButton = new JButton(rb.getString("OK"));
        OKButton.setPreferredSize(OKdimension);
        OKButton.setActionCommand("OK");
        OKButton.addActionListener(this);

        gbcCommands.insets = new Insets(10,10,10,10);
        // Each command button spans three columns of the command panel.
        gbcCommands.gridwidth = 3;
        gridbagCommands.setConstraints(OKButton, gbcCommands);
        OKButton.setBorder(raisedbevel);

        // Register the keyboard action of <Enter> to this button
        OKButton.registerKeyboardAction(this, "OK",
            KeyStroke.getKeyStroke('\n'),
            JComponent.WHEN_FOCUSED);
        pane.add(OKButton);

        // Cancel Button
        JButton cancelButton = new JButton(rb.getString("Cancel"));
        cancelButton.setPreferredSize(OKdimension);
        cancelButton.setActionCommand("Cancel");
        cancelButton.addActionListener(this);
        gridbagCommands.setConstraints(cancelButton, gbcCommands);
        cancelButton.setBorder(raisedbevel);

        // Register the keyboard action of <Enter> to this button
        cancelButton.registerKeyboardAction(this, "Cancel",
            KeyStroke.getKeyStroke('\n'),
            JComponent.WHEN_FOCUSED);

        pane.add(cancelButton);

        // Help Button
        JButton helpButton = new JButton(rb.getString("Help"));
        helpButton.setPreferredSize(OKdimension);
        helpButton.setActionCommand("Help");
        helpButton.addActionListener(this);
        gridbagCommands.setConstraints(helpButton, gbcCommands);
        helpButton.setBorder(raisedbevel);

        // Register the keyboard action of <Enter> to this button
        helpButton.registerKeyboardAction(this, "Help",
            KeyStroke.getKeyStroke('\n'),
            JComponent.WHEN_FOCUSED);
        pane.add(helpButton);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(pane, gbc);
        contentPane.add(pane);
        this.setContentPane(contentPane);
    }   // End HostsWithRootAccess

    // Method to return the list selected
    public String [] getHostsWithRootAccess()
    {
        // Returns null rather than an empty array when the table has no rows. Names come back in
        // the table's current display order.
        int rowCount = actualTable.getRowCount();
        String [] stringArray = null;
        if ( rowCount != 0 )
        {
            stringArray = new String[rowCount];
            for ( int i = 0; i < rowCount; i++ )
            {
                // Column 0 must hold Strings, both those copied from the entries and those typed
                // in.
                stringArray[i] = (String)actualTable.getValueAt(i,0);
            }
        }
        return stringArray;
    }   // End getHostsWithRootAccess


    /** Action listener for the dialog box */
    public void actionPerformed(ActionEvent e)
    {
        // Bring up the resource bundle
        ResourceBundle rb = ResourceBundle.getBundle(RESOURCES_BUNDLE);

        String command = e.getActionCommand();
        if ( command.equals( "Add" ) )
        {
            // Remove the item from TableTwo and place it in TableOne
            int selRow = availableTable.getSelectedRow();
            // With a row selected in the available table, that row is moved across and flagged
            // "1". With no selection, the typed host name is added instead and flagged "2".
            if ( selRow != -1 )
            {
                String [] data = new String [2];
                data [0] = (String)availableSorter.getValueAt(selRow, 0) ;
                data [1] = (String)availableSorter.getValueAt(selRow, 1) ;
                availableSorter.removeRow(selRow);
                ((TableMap)actualSorter).getModel().addRow(data);

                // Add the item to the clone vector
                Vector column = new Vector();
                column.addElement(data[0]);
                column.addElement(data[1]);
                // 1 means Add
                column.addElement("1");
                // The new entry is appended, so an earlier entry with the same name that is not
                // flagged "3" is found first by the search in Remove.
                clone.addElement(column);
            }
            else
            {
                // Get the value out of the hostname field
                if ( !hostName.getText().equals("") )
                {
                    // Reached only when the field is not empty; an empty field makes Add do
                    // nothing.
                    String [] data = new String [2];
                    data [0] = hostName.getText() ;
                    // The type column gets the localized word for Host, not a fixed code.
                    data [1] = rb.getString("Host");
                    ((TableMap)actualSorter).getModel().addRow(data);

                    // Add the item to the clone vector
                    Vector column = new Vector();
                    column.addElement(data[0]);
                    column.addElement(data[1]);
                    // 2 means Add a Host
                    column.addElement("2");
                    clone.addElement(column);
                }
            }
        }
        else if ( command.equals( "Remove" ) )
        {
            // Remove the item from TableOne and place it in TableTwo
            int selRow = actualTable.getSelectedRow();
            if ( selRow != -1 )
            {
                String [] data = new String [2];
                data [0] = (String)actualSorter.getValueAt(selRow, 0) ;
                data [1] = (String)actualSorter.getValueAt(selRow, 1) ;
                actualSorter.removeRow(selRow);

                // Find out where in the vector you are
                int i = 0;
                // Linear search by name. Every row shown in this table was copied from, or added
                // to, clone under the same name, so the loop stops at the first entry with that
                // name that is not flagged "3".
                while ( !data[0].equals( ((Vector)clone.elementAt(i)).elementAt(0).toString())
                        || ((Vector)clone.elementAt(i)).elementAt(2).toString().equals("3") )
                {
                    i++;
                }

                // 1 means Add; 0 means Default; 2 means Add a Host; 3 means Delete
                if ( !((Vector)clone.elementAt(i)).elementAt(2).toString().equals("2") )
                    ((TableMap)availableSorter).getModel().addRow(data);

                // Typed-in hosts ("2") are not put back into the available list, since they never
                // came from it. Default entries ("0") are kept and flagged "3" so the deletion
                // reaches the server's vector on OK. Entries added in this dialog are dropped
                // outright, as the server vector never held them.
                if (  !((Vector)clone.elementAt(i)).elementAt(2).toString().equals("0") )
                {
                    clone.removeElementAt(i);
                }
                else
                {
                    Vector entry = (Vector)((Vector)clone.elementAt(i)).clone();
                    entry.setElementAt("3", 2);
                    clone.setElementAt(entry, i);
                }
            }
        }
        else if ( command.equals( "OK" ) )
        {
            OKButtonPressed = true;
            // The working copy replaces the server's vector only here. Cancel, or disposing the
            // dialog any other way, leaves the original vector as it was.
            ExportOptions.nfsServer.hostsWithRootAccessVector = clone;
            this.dispose();
        }
        else if ( command.equals( "Cancel" ) )
        {
            OKButtonPressed = false;
            this.dispose();
        }
        else if ( command.equals( "Help" ) )
        {
            String path = NFSServerMenu.shell.getHelpPath( "Novell_NFSAdmin" );
            // The page name is joined to the help path with a backslash separator.
            NFSServerMenu.shell.launchHelp( path + "\\SERV_Root_Access.html" );
        }
    }   // End actionPerformed

}   // End class HostsWithRootAccess
