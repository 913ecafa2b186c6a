/*
 * Shows the server's current mounts as a sortable client/path table and lets the user remove a
 * mount, close the dialog or open help. The constructor reads the mount list from a new NFSServer,
 * so the dialog is never built when that read throws. Remove first asks the server to delete the
 * selected mount and drops the table row only after that call returns. A socket failure closes the
 * dialog, and a server error appears in a message box.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableSorter;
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

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class MountStatus extends JDialog implements ActionListener
{
	/**
	 * actionPerformed reads the selected row and its values from this table.
	 */
	JTable table;
	MyModel model;
	
    private static final String RESOURCES_BUNDLE
                                       = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";

	/**
	 * Either checked exception from the NFSServer mount-list read propagates to the caller, which
	 * must handle it before any dialog exists.
	 */
	public MountStatus(JFrame p, String t, boolean b)
      throws PermanentSocketException, NFSServerException
	{
		super(p, t, b);
		ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
		GridBagLayout grid = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Container panel = new JPanel(grid);
		String[] columnNames = { resources.getString("Client"), 
								 resources.getString("PathName")};

		NFSServer nfsServer = new NFSServer();
		// Remove reads column 0 as the client and column 1 as the path, matching the headings
		// given here.
		model = new MyModel(nfsServer.getMountList(), columnNames);
		TableSorter sorter = new TableSorter(model);
		table = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
		// The viewport is wider than in the single-column dialogs so that both columns fit.
		table.setPreferredScrollableViewportSize(new Dimension(400, 200));
		JScrollPane scroller = new JScrollPane(table);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		grid.setConstraints(scroller, gbc);
		panel.add(scroller);
		
		GridBagLayout grid1 = new GridBagLayout();
		GridBagConstraints gbc1 = new GridBagConstraints();
		Container newPanel = new JPanel(grid1);
		
		// The Remove and Close buttons share this one size object.
		Dimension dim = new Dimension(80,25);
		JButton button = new JButton( resources.getString("Remove") );
		button.setPreferredSize(dim);
		button.setActionCommand("Remove");
		button.addActionListener(this);
		button.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'),
                                            JComponent.WHEN_FOCUSED);
		gbc1.insets = new Insets(10,10,10,10);
        // Remove and Close span three cells each, and Help ends the row with REMAINDER.
        gbc1.gridwidth = 3;
		grid1.setConstraints(button, gbc1);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		newPanel.add(button);
		
		JButton button1 = new JButton( resources.getString("Close"));
		button1.setPreferredSize(dim);
		button1.setActionCommand("Close" );
		button1.addActionListener(this);
		grid1.setConstraints(button1, gbc1);
		button1.setBorder(BorderFactory.createRaisedBevelBorder());
		button1.registerKeyboardAction(this, "Close", KeyStroke.getKeyStroke('\n'),
                                            JComponent.WHEN_FOCUSED);
		newPanel.add(button1);
		
		button = new JButton( resources.getString("Help"));
        button.setPreferredSize(new Dimension(80,25));
		button.setActionCommand("Help");
		button.addActionListener(this);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
		grid1.setConstraints(button, gbc1);
		button.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'),
                                            JComponent.WHEN_FOCUSED);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		newPanel.add(button);
		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		grid.setConstraints(newPanel, gbc);
		panel.add(newPanel);
		
		setContentPane(panel);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// The constructor kept its bundle in a local variable, so the bundle is fetched again here
		// for the error dialog title.
		ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
		String command = event.getActionCommand();

		if(command.equals("Close" )) {
			dispose();
		}
		else if(command.equals("Remove"))
		{
			// A result of -1 means nothing is selected, and Remove then does nothing.
			int row = table.getSelectedRow();

			if(row != -1)
           	{
				try
				{
					// The server key is the client and the path, each followed by a newline. For
					// example, client hostA with path /vol1 gives "hostA\n/vol1\n". Both values
					// are read through the JTable, so they come from the displayed row.
					String removeName = (String) table.getValueAt(row,0)+"\n"+
										(String) table.getValueAt(row,1)+"\n";

					// The row is removed only when deleteMountPath returns normally, so a failed
					// delete leaves the table as it was.
					NFSServer server = new NFSServer();
					server.deleteMountPath(removeName);
           			((TableSorter) table.getModel()).removeRow(row);
           		}
           		catch(PermanentSocketException pe)
           		{
           			// A socket failure closes the whole dialog and leaves the row in place.
           			this.dispose();
           		}
				
				catch (NFSServerException rse){
					// The server's message is shown over the shell frame, with the title taken
					// from the "NFSAdmin" key.
					JOptionPane.showMessageDialog(NFSServerMenu.shell.getShellFrame(),
	    								rse.getMessage(),
	    								resources.getString("NFSAdmin"),
	    								JOptionPane.ERROR_MESSAGE);
	    			return;
				}
	   		}//end of if
		}// end of else if ( command.equals("Remove"))
    else if(command.equals("Help"))
    {
    	String shellFrameruntimeHelp = NFSServerMenu.shell.getHelpPath("Novell_NFSAdmin");
    	// The help page is a fixed page name appended to the shell's help path.
    	NFSServerMenu.shell.launchHelp(shellFrameruntimeHelp+"\\SERV_Mount_Status.html");
    }
	}// end of actionPerformed
}//end of class
