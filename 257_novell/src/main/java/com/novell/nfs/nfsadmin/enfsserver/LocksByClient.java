/*
 * Shows a modal or modeless dialog listing one client's file locks in a single-column table that
 * sorts when its header is clicked, beside read-only fields for file name, server, type, status
 * and length, above OK, Remove and Help buttons. The table sits on a TableSorter wrapped around
 * the model field, so the view's row order can differ from the model's, and Remove converts the
 * selected view row to a model row before deleting it. Every button, by click or by Enter while
 * focused, sends its command string to actionPerformed, which closes the dialog, removes a row or
 * opens the help page.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.nfs.nfsadmin.TableSorter;
import javax.swing.BorderFactory;
import javax.swing.JButton;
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

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

/**
 * A class to handle the File Locks dialog box for a specific client using the server
 */
public class LocksByClient extends JDialog implements ActionListener, ListSelectionListener
{
    private static final String RESOURCE_BUNDLE_NAME = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";
    /**
     * Field initializers run right after super(...) in the constructor, so this bundle is already
     * loaded when the constructor body reads labels from it.
     */
    ResourceBundle resources = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

    /**
     * The underlying model that rows are removed from; the JTable itself only sees the sorter
     * built on top of it.
     */
    DefaultTableModel model;
    JTable table;
    private JTextField fileName;
    private JTextField server;
    private JTextField type;
    private JTextField status;
    private JTextField length;
    /**
     * Each dialog builds its own pair of bevel borders, shared by its buttons and read-only
     * fields.
     */
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();

    public LocksByClient( JFrame frame, String title, boolean modal )
    {
        super(frame, title, modal);

        URL imageURL = this.getClass().getResource("/com/novell/nfs/nfsadmin/images/Folder.gif");
        Toolkit.getDefaultToolkit().getImage(imageURL);

        // Setup the Main page
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel contentPane = new JPanel(gridbag);

        // Setup the JTable to contain the information
        String[][] data = { {"two"}, {"one"} };
        // One column whose heading comes from the bundle key LocksByClient; each row in data is a
        // one-element array to match it.
        String[] columnNames = { resources.getString("LocksByClient") };

        // Add the data to the table model
        model = new MyModel(data, columnNames);
        // Sorting happens in this wrapper, not in model, which is why removal later translates
        // indices.
        TableSorter sorter = new TableSorter(model);
        // Create the table
        table = new JTable(sorter);
        sorter.addMouseListenerToHeaderInTable(table);
        table.setPreferredScrollableViewportSize(new Dimension(200,150));

        // Setup the scroll panel
        JScrollPane scrollPane = new JScrollPane(table);
        // RELATIVE makes the table the next-to-last cell in its row, so the details panel added
        // with REMAINDER ends that same row to the table's right.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.insets = new Insets(10,10,10,10);
        gridbag.setConstraints(scrollPane, gbc);
        contentPane.add(scrollPane);

        // Setup the panel
        GridBagLayout gridbagPanel = new GridBagLayout();
        GridBagConstraints gbcPanel = new GridBagConstraints();
        JPanel panel = new JPanel(gridbagPanel);

        JLabel lFileName = new JLabel(resources.getString("FileName"));
        gbcPanel.anchor = GridBagConstraints.WEST;
        // These insets, the WEST anchor and BOTH fill are never reset, so they apply to every
        // label and field added to this panel.
        gbcPanel.insets = new Insets(10,10,10,10);
        // Labels take two columns and each field ends its row with REMAINDER, giving one
        // label-and-field pair per row; gridwidth must be set again before each component because
        // the constraints object is reused.
        gbcPanel.gridwidth = 2;
        gbcPanel.fill = GridBagConstraints.BOTH;
        gridbagPanel.setConstraints(lFileName, gbcPanel);
        panel.add(lFileName);

        fileName = new JTextField(15);
        // The five detail fields are display-only; the user cannot type into them.
        fileName.setEditable( false );
        fileName.setBorder(loweredbevel);
        gbcPanel.gridwidth = GridBagConstraints.REMAINDER;
        gridbagPanel.setConstraints(fileName, gbcPanel);
        panel.add(fileName);

        JLabel lServer = new JLabel(resources.getString("Server"));
        gbcPanel.gridwidth = 2;
        gridbagPanel.setConstraints(lServer, gbcPanel);
        panel.add(lServer);

        server = new JTextField(15);
        server.setEditable( false );
        server.setBorder(loweredbevel);
        gbcPanel.gridwidth = GridBagConstraints.REMAINDER;
        gridbagPanel.setConstraints(server, gbcPanel);
        panel.add(server);

        JLabel lType = new JLabel(resources.getString("Type"));
        gbcPanel.gridwidth = 2;
        gridbagPanel.setConstraints(lType, gbcPanel);
        panel.add(lType);

        type = new JTextField(15);
        type.setEditable( false );
        type.setBorder(loweredbevel);
        gbcPanel.gridwidth = GridBagConstraints.REMAINDER;
        gridbagPanel.setConstraints(type, gbcPanel);
        panel.add(type);

        JLabel lStatus = new JLabel(resources.getString("Status"));
        gbcPanel.gridwidth = 2;
        gridbagPanel.setConstraints(lStatus, gbcPanel);
        panel.add(lStatus);

        status = new JTextField(15);
        status.setEditable( false );
        status.setBorder(loweredbevel);
        gbcPanel.gridwidth = GridBagConstraints.REMAINDER;
        gridbagPanel.setConstraints(status, gbcPanel);
        panel.add(status);

        JLabel lLength = new JLabel(resources.getString("Length"));
        gbcPanel.gridwidth = 2;
        gridbagPanel.setConstraints(lLength, gbcPanel);
        panel.add(lLength);

        length = new JTextField(15);
        length.setEditable( false );
        length.setBorder(loweredbevel);
        gbcPanel.gridwidth = GridBagConstraints.REMAINDER;
        gridbagPanel.setConstraints(length, gbcPanel);
        panel.add(length);

        panel.setBorder(BorderFactory.createEtchedBorder());

        // add the panel to the contentPane
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(panel, gbc);
        contentPane.add(panel);

        GridBagLayout gridbagButtons = new GridBagLayout();
        GridBagConstraints gbcButtons = new GridBagConstraints();
        // Add the command buttons
        // Setup the constraints for the OK button
        Container pane = new JPanel(gridbagButtons);

        JButton OKButton = new JButton(resources.getString("OK"));
        OKButton.setPreferredSize(new Dimension(80,25));
        OKButton.setActionCommand("OK");
        OKButton.addActionListener(this);

        gbcButtons.insets = new Insets(10,10,10,10);
        // OK and Remove take three columns each, and Help's REMAINDER closes the row, so the three
        // buttons sit side by side.
        gbcButtons.gridwidth = 3;
        gridbagButtons.setConstraints(OKButton, gbcButtons);
        // Register the keyboard action of <Enter> to this button
        OKButton.registerKeyboardAction(this, "OK",
            KeyStroke.getKeyStroke('\n'),
            JComponent.WHEN_FOCUSED);
        OKButton.setBorder(raisedbevel);
        pane.add(OKButton);

        // Remove Button
        JButton RemoveButton = new JButton(resources.getString("Remove"));
        RemoveButton.setPreferredSize(new Dimension(80,25));
        RemoveButton.setActionCommand("Remove");
        RemoveButton.addActionListener(this);
        gridbagButtons.setConstraints(RemoveButton, gbcButtons);
        // Register the keyboard action of <Enter> to this button
        RemoveButton.registerKeyboardAction(this, "Remove",
            KeyStroke.getKeyStroke('\n'),
            JComponent.WHEN_FOCUSED);
        RemoveButton.setBorder(raisedbevel);
        pane.add(RemoveButton);

        // Help Button
        JButton HelpButton = new JButton(resources.getString("Help"));
        HelpButton.setPreferredSize(new Dimension(80,25));
        HelpButton.setActionCommand("Help");
        HelpButton.addActionListener(this);
        gbcButtons.gridwidth = GridBagConstraints.REMAINDER;
        gridbagButtons.setConstraints(HelpButton, gbcButtons);
        // Register the keyboard action of <Enter> to this button
        HelpButton.registerKeyboardAction(this, "Help",
            KeyStroke.getKeyStroke('\n'),
            JComponent.WHEN_FOCUSED);
        HelpButton.setBorder(raisedbevel);
        pane.add(HelpButton);

        // Add the panel of buttons to the content pane
        gridbag.setConstraints(pane, gbc);
        contentPane.add(pane);

        // Set The Content Pane
        contentPane.setBorder(BorderFactory.createEtchedBorder());
        this.setContentPane(contentPane);
    }   // End LocksByClient

    /**
     * Required by ListSelectionListener; its body is empty, so selecting a row changes none of the
     * detail fields.
     */
    public void valueChanged(ListSelectionEvent lse) {}

    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        // OK only closes the dialog; nothing is sent back to a caller.
        if ( command.equals( "OK" ) )
        {
            this.dispose();
        }
        // This begins a separate if chain, so after an OK command the Remove and Help tests are
        // still checked but neither matches.
        if ( command.equals( "Remove" ) )
        {
            int selRow = table.getSelectedRow();
            // getSelectedRow returns -1 when nothing is selected, in which case Remove does
            // nothing.
            if ( selRow != -1 )
            {
                // Remove a row from the table
                model.removeRow(((TableSorter)table.getModel()).modelIndex(selRow));
            }
        }
        else if ( command.equals( "Help" ) )
        {
            // The help page path is the folder registered for Novell_NFSAdmin, joined to the page
            // name with a backslash.
            String path = NFSServerMenu.shell.getHelpPath( "Novell_NFSAdmin" );
            NFSServerMenu.shell.launchHelp( path + "\\NFS_Lock_Client.html" );
        }
    }   // End actionPerformed

}   // End class LocksByClient
