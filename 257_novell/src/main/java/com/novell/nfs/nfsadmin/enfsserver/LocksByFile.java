/*
 * Builds a dialog with a one-column, sortable lock table, a block of read-only detail fields, and
 * OK, Remove and Help buttons, all laid out in nested grid-bag panels. The table is a TableSorter
 * wrapped around a non-editable MyModel seeded with two fixed rows, so clicking the header
 * re-sorts it. Every button, whether clicked or given Enter while focused, reaches actionPerformed
 * through its action command. There, OK disposes the dialog, Remove deletes the selected row from
 * this table only, and Help opens a page under the shell's help path.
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
 * Dialog showing the locks held on a file, with the details of the lock.
 **/
public class LocksByFile extends JDialog
                         implements ActionListener, ListSelectionListener
{
	/**
	 * Every label, the column heading and each button caption are looked up in this bundle by key,
	 * so a missing key throws MissingResourceException while the dialog is being built.
	 */
	private static final String       RESOURCE_BUNDLE_NAME = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";

	/**
	 * Field initializers run before the constructor body, so the bundle is ready when the
	 * constructor reads its keys.
	 */
	ResourceBundle resources = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME );
    private DefaultTableModel model;
    private JTable table;
    /**
     * These detail fields are created read-only in the constructor, so the user cannot type into
     * them.
     */
    private JTextField clientName, status, length;
    private JTextField server, type;
    /**
     * Shared border instances: the raised bevel goes on the buttons and the lowered bevel on the
     * detail fields.
     */
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();


	/**
	 * p, t and b go straight to JDialog as the owner frame, the title and the modal flag.
	 */
	public LocksByFile(JFrame p, String t, boolean b)
	{
		super(p, t, b);
		URL mountImg = this.getClass().getResource("/com/novell/nfs/nfsadmin/images/Folder.gif");
		Toolkit.getDefaultToolkit().getImage(mountImg);
		GridBagLayout grid2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
		JPanel panel2 = new JPanel(grid2);
		
		// The table starts with these two fixed rows under one column, whose heading comes from
		// the bundle.
		String[][] data = {{"two"},{"one"}};
		String[] columnNames = { resources.getString("LocksByFile") };
		
		// The JTable shows the sorter rather than the model, and the header listener makes a click
		// on the column heading re-sort the rows.
		model = new MyModel(data, columnNames);
		TableSorter sorter = new TableSorter(model);
		table = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
		
		table.setPreferredScrollableViewportSize(new Dimension(200, 150));
		
		JScrollPane scroller = new JScrollPane(table);
		// RELATIVE makes the scroller the next-to-last cell of its row, so the detail panel, added
		// later with REMAINDER, lands to its right, and the button panel starts a new row below
		// both.
		gbc2.gridwidth = GridBagConstraints.RELATIVE;
        // gbc2 is reused for every cell of the outer panel. GridBagLayout.setConstraints keeps a
        // copy, so later changes to gbc2 do not move components already placed.
        gbc2.insets = new Insets(10,10,10,10);
		grid2.setConstraints(scroller, gbc2);
		panel2.add(scroller);
		
		GridBagLayout grid = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel panel = new JPanel(grid);
		JLabel label;
		
		label = new JLabel( resources.getString("ClientName"));
		gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(10,10,10,10);
        // Each label spans two cells and each field ends its row with REMAINDER, so the five pairs
        // stack as five label-field rows. Because gbc is shared, gridwidth has to be set again
        // before every add.
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
		grid.setConstraints(label, gbc);
		panel.add(label);
		
		clientName = new JTextField(15);
		clientName.setEditable(false);
		clientName.setBorder(loweredbevel);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		grid.setConstraints(clientName, gbc);
		panel.add(clientName);
		
		label = new JLabel( resources.getString("Server"));
		gbc.gridwidth = 2;
		grid.setConstraints(label, gbc);
		panel.add(label);
		
		server = new JTextField(15);
		server.setEditable(false);
		server.setBorder(loweredbevel);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		grid.setConstraints(server, gbc);
		panel.add(server);
		
		label = new JLabel( resources.getString("Type"));
		gbc.gridwidth = 2;
		grid.setConstraints(label, gbc);
		panel.add(label);
		
		type = new JTextField(15);
		type.setEditable(false);
		type.setBorder(loweredbevel);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		grid.setConstraints(type, gbc);
		panel.add(type);

		label = new JLabel( resources.getString("Status"));
		gbc.gridwidth = 2;
		grid.setConstraints(label, gbc);
		panel.add(label);
		
		status = new JTextField(15);
		status.setEditable(false);
		status.setBorder(loweredbevel);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		grid.setConstraints(status, gbc);
		panel.add(status);
		
		label = new JLabel( resources.getString("Length"));
		gbc.gridwidth = 2;
		grid.setConstraints(label, gbc);
		panel.add(label);
		
		length = new JTextField(15);
		length.setEditable(false);
		length.setBorder(loweredbevel);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		grid.setConstraints(length, gbc);
		panel.add(length);
		
        panel.setBorder(BorderFactory.createEtchedBorder());
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		grid2.setConstraints(panel, gbc2);
		panel2.add(panel);
		
		GridBagLayout grid1 = new GridBagLayout();
		GridBagConstraints gbc1 = new GridBagConstraints();
		JPanel panel1 = new JPanel(grid1);
		JButton button;

		button = new JButton( resources.getString("OK"));
        button.setPreferredSize(new Dimension(80,25));
		button.setActionCommand("OK");
		button.addActionListener(this);
		gbc1.insets = new Insets(10,10,10,10);
        // The OK and Remove buttons each span three cells, and Help, added with REMAINDER, closes
        // the row, so the three buttons sit side by side.
        gbc1.gridwidth = 3;
		grid1.setConstraints(button, gbc1);
		// Pressing Enter while this button has focus fires the same "OK" command as a click, and
		// the other two buttons are registered the same way.
		button.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'),
                                            JComponent.WHEN_FOCUSED);
		button.setBorder(raisedbevel);
		panel1.add(button);
		
		button = new JButton( resources.getString("Remove"));
        button.setPreferredSize(new Dimension(80,25));
		button.setActionCommand("Remove");
		button.addActionListener(this);
		grid1.setConstraints(button, gbc1);
		button.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'),
                                            JComponent.WHEN_FOCUSED);
		button.setBorder(raisedbevel);
		panel1.add(button);
		
		button = new JButton( resources.getString("Help"));
        button.setPreferredSize(new Dimension(80,25));
		button.setActionCommand("Help");
		button.addActionListener(this);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
		grid1.setConstraints(button, gbc1);
		button.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'),
                                            JComponent.WHEN_FOCUSED);
		button.setBorder(raisedbevel);
		panel1.add(button);
		
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		grid2.setConstraints(panel1, gbc2);
		panel2.add(panel1);
		
        panel2.setBorder(BorderFactory.createEtchedBorder());
		setContentPane(panel2);
	}
    public void valueChanged(ListSelectionEvent e) {
        int rowIndex  = table.getSelectedRow();
    }

    public void actionPerformed(ActionEvent e)
    {
        String s = e.getActionCommand();
        // OK does not return early, but neither of the later checks matches "OK", so nothing else
        // runs after dispose.
        if(s.equals("OK"))
        {
        	dispose();
        }
        if(s.equals("Remove"))
        {
        	// getSelectedRow returns -1 when nothing is selected, and Remove then does nothing.
        	int row = table.getSelectedRow();
        	// The row is removed through the sorter the table displays, and only the table
        	// changes, since this method makes no server call.
        	if(row != -1)
        	{
           		((TableSorter) table.getModel()).removeRow(row);
           		return;
           	}
	    }
        else if(s.equals("Help"))
        {
            // The help page is the shell's help directory followed by a fixed lock page name.
            // NFSServerMenu.shell is a static handle that must already be set when Help is
            // pressed.
            String shellFrameruntimeHelp = NFSServerMenu.shell.getHelpPath("Novell_NFSAdmin");
	    	NFSServerMenu.shell.launchHelp(shellFrameruntimeHelp+"\\NFS_Lock_File.html");
        }
	}
}
