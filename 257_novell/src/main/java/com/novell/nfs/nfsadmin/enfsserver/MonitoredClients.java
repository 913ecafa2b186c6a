/*
 * Builds a dialog with a single-column, sortable, read-only table of monitored clients above an OK
 * button and a Help button. The table is a TableSorter over a MyModel seeded with two fixed rows,
 * and clicking the header re-sorts it. Both buttons, clicked or given Enter while focused, send
 * their action command to actionPerformed. There, OK disposes the dialog and Help opens a page
 * whose name comes from the resource bundle.
 */
package com.novell.nfs.nfsadmin.enfsserver;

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
import javax.swing.table.DefaultTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * Dialog listing the monitored clients.
 **/
public class MonitoredClients extends JDialog
                              implements ActionListener
{
	private static final String       RESOURCE_BUNDLE_NAME = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";

	/**
	 * The bundle loads before the constructor body runs, and any key missing from it throws
	 * MissingResourceException during construction.
	 */
	ResourceBundle resources = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME );
    DefaultTableModel model;
    JTable table;
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();


	/**
	 * p, t and b go straight to JDialog as the owner frame, the title and the modal flag.
	 */
	public MonitoredClients(JFrame p, String t, boolean b)
	{
		super(p, t, b);
		GridBagLayout grid2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
		JPanel panel2 = new JPanel(grid2);

		String[][] data = {{"two"},{"one"}};
		String[] columnNames = { resources.getString("MonitoredClients") };
		
		model = new MyModel(data, columnNames);
		TableSorter sorter = new TableSorter(model);
		table = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
		
		table.setPreferredScrollableViewportSize(new Dimension(200, 150));
		JScrollPane scroller = new JScrollPane(table);
		// With REMAINDER the scroller takes a whole row, so the button panel added later sits
		// beneath it.
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.insets = new Insets(10,10,10,10);
		grid2.setConstraints(scroller, gbc2);
		panel2.add(scroller);
		
		GridBagLayout grid = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel panel = new JPanel(grid);
		JButton button;
		
		button = new JButton( resources.getString("OK"));
        button.setPreferredSize(new Dimension(80,25));
		button.setActionCommand("OK");
		button.addActionListener(this);
		gbc.insets = new Insets(10,10,10,10);
        // OK spans three cells and Help ends the row with REMAINDER, so the two buttons share one
        // row. setConstraints copies gbc, which is why it can be changed between adds.
        gbc.gridwidth = 3;
		grid.setConstraints(button, gbc);
		// Enter on a focused button sends the same command as a click.
		button.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'),
                                            JComponent.WHEN_FOCUSED);
		button.setBorder(raisedbevel);
		panel.add(button);
		
		button = new JButton( resources.getString("Help"));
        button.setPreferredSize(new Dimension(80,25));
		button.setActionCommand("Help");
		button.addActionListener(this);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		grid.setConstraints(button, gbc);
		button.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'),
                                            JComponent.WHEN_FOCUSED);
		button.setBorder(raisedbevel);
		panel.add(button);
		
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		grid2.setConstraints(panel, gbc2);
		panel2.add(panel);
		
        panel2.setBorder(BorderFactory.createEtchedBorder());
		setContentPane(panel2);
	}
    public void actionPerformed(ActionEvent e)
    {
        String s = e.getActionCommand();
		if(s.equals("OK"))
		{
			dispose();
		}
        else if(s.equals("Help"))
        {
            String shellFrameruntimeHelp = NFSServerMenu.shell.getHelpPath("Novell_NFSAdmin");
	    	// The help page name is read from the bundle and appended directly to the shell's help
	    	// path.
	    	NFSServerMenu.shell.launchHelp(shellFrameruntimeHelp+resources.getString("NFS_Monitored_Clients"));
        }
	}
}
