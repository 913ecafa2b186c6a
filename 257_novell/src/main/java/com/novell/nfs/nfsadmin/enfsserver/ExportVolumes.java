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
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Dialog listing the exported directories in a sortable one-column table. Add and Info open
 * ExportOptions, and Remove deletes the path on the server. OK and Cancel both free the server's
 * directory list and close, so nothing done here is rolled back on Cancel.
 */
public class ExportVolumes extends JDialog implements ActionListener
{
	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";
	static ResourceBundle resources = 
	ResourceBundle.getBundle(RESOURCES_BUNDLE); 

	private MyModel model;
	NFSServer nfsServer;
	Border	  raisedbevel, loweredbevel;
	/**
	 * Static so checkDuplicatePaths can read it without an instance. It holds the table of the
	 * most recently built dialog, so checkDuplicatePaths throws a NullPointerException if no
	 * ExportVolumes has been constructed yet.
	 */
	static JTable table;
	public static JDialog ref;

	public ExportVolumes (JFrame parent, String title, boolean modal)throws PermanentSocketException, NFSServerException 
	{
		super(parent, title, modal);

		nfsServer = new NFSServer();
		raisedbevel = BorderFactory.createRaisedBevelBorder();
		loweredbevel = BorderFactory.createLoweredBevelBorder();

		// Each new dialog replaces the previously published instance.
		ref = this;

		//****************************//
		//** Panel where everything **//
		//**   will be contained  ***//
		//****************************//
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
	
		JPanel container = new JPanel(gridbag);

		//****************************************************//
		//                   Top panel                        //
		//****************************************************//
	
		// Get the exported directories and add them to the table model
		String columnNames[] = {resources.getString("Exported Directories")};
		// Rows are read from the server once, here. Later adds and removes only change this model
		// and the server.
		model = new MyModel(nfsServer.getExportedDirectories(), columnNames );

		TableSorter sorter = new TableSorter(model);
		table = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
		table.setPreferredScrollableViewportSize(new Dimension(200, 150));	
		table.updateUI();

		table.addMouseListener(new MouseAdapter() 
		{
				public void mouseClicked(MouseEvent e) 
				{
					// Only a double click with a row selected opens the options; a single click
					// just selects.
					if (e.getClickCount() == 2)
					{
						int rowNumber = table.getSelectedRow();
						if (rowNumber != -1)
						{
							// If a row is selected, bring up the export options dialog

							String selectedPath = (String)table.getValueAt(rowNumber, 0);
							try 
							{ 
								ExportOptions exportOptionsDialog = new ExportOptions(NFSServerMenu.shell.getShellFrame(), resources.getString("ExportOptions"), true, selectedPath, 2); 
								exportOptionsDialog.setExportedPath(selectedPath);
								exportOptionsDialog.pack();
								exportOptionsDialog.setResizable(false);
								exportOptionsDialog.setLocationRelativeTo(NFSServerMenu.shell.getShellFrame());
								// The dialog is modal, so this call blocks until ExportOptions is
								// closed.
								exportOptionsDialog.setVisible(true);
							}
							catch (PermanentSocketException exception) 
							{  
								// A PermanentSocketException closes this whole dialog instead of
								// showing a message.
								dispose(); 
							}
							catch (NFSServerException exception) 
							{
								JOptionPane.showMessageDialog(NFSServerMenu.shell.getShellFrame(), exception.getMessage(), resources.getString("NFSAdmin"),  JOptionPane.INFORMATION_MESSAGE);
							}
						}
					}
				}
		});
			
		JScrollPane scrollPane = new JScrollPane(table);
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(scrollPane, c);
		container.add(scrollPane);

		//*****************************************************//
		// Panel to contain buttons - Add, Remove and Info     //
		//*****************************************************//

		GridBagLayout gridbag3 = new GridBagLayout();
		GridBagConstraints c3 = new GridBagConstraints();
	
		JPanel buttonpanel1 = new JPanel(gridbag3);

		Dimension dim = new Dimension(80, 25);

		// Button for adding directories 
		JButton add = new JButton(resources.getString("Add"));
		add.setPreferredSize(dim);
		add.setActionCommand("Add");
		add.addActionListener(this);
		add.setBorder(raisedbevel);
		c3.insets = new Insets(5,5,5,5);
		c3.gridwidth = GridBagConstraints.REMAINDER;
		gridbag3.setConstraints(add, c3);
		// Enter on the focused button fires the same command as a click. Every button below is
		// wired the same way.
		add.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel1.add(add);

		// Button for removing a directory
		JButton remove = new JButton(resources.getString("Remove"));
		remove.setPreferredSize(dim);
		remove.setActionCommand("Remove");
		remove.addActionListener(this);
		remove.setBorder(raisedbevel);
		gridbag3.setConstraints(remove, c3);
		remove.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel1.add(remove);

		// Button to get the info of a particular directory
		JButton info = new JButton(resources.getString("Info"));
		info.setPreferredSize(dim);
		info.setActionCommand("Info");
		info.addActionListener(this);	
		info.setBorder(raisedbevel);
		gridbag3.setConstraints(info, c3);	 
		info.registerKeyboardAction(this, "Info", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel1.add(info);

		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(buttonpanel1, c);
		container.add(buttonpanel1);

		//*****************************************************//
		// Panel to contain buttons - OK, Cancel and Help      //
		//*****************************************************//

		GridBagLayout gridbag2 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
	
		JPanel buttonpanel = new JPanel(gridbag2);

		// Button to confirm the changes
		JButton ok = new JButton(resources.getString("OK"));
		ok.setPreferredSize(dim);
		ok.setActionCommand("OK");
		ok.addActionListener(this);
		ok.setBorder(raisedbevel);	
		c2.gridwidth = 3;
		c2.insets = new Insets(5,5,5,5);
		gridbag2.setConstraints(ok, c2);
		ok.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel.add(ok);

		// Button to cancel the changes made
		JButton cancel = new JButton(resources.getString("Cancel"));
		cancel.setPreferredSize(dim);
		cancel.setActionCommand("Cancel");
		cancel.addActionListener(this);
		cancel.setBorder(raisedbevel);
		gridbag2.setConstraints(cancel, c2);	
		cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel.add(cancel);

		// Button to get help
		JButton help = new JButton(resources.getString("Help"));
		help.setPreferredSize(dim);
		help.setActionCommand("Help");
		help.addActionListener(this);
		help.setBorder(raisedbevel);	
		gridbag2.setConstraints(help, c2);
		help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel.add(help);

		// Set the buttonpanel across 1 column
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(buttonpanel, c);
		container.add(buttonpanel);

		container.setBorder(BorderFactory.createEtchedBorder());

		// Reset the value of updated field
		ExportOptions.nfsServer.updated = false;
		// updated was cleared just above, so the next HostsWithRWAccess calls getAvailableList
		// again instead of reusing its earlier available-hosts list.
		setContentPane(container);
	}

	/**
	* Check for duplicate paths before adding to the table
	*/
	public static void checkDuplicatePaths(String thePath) throws NFSServerException
	{
		// Rejects a path that equals, contains or lies inside any existing row, comparing
		// "/"-separated components case-sensitively. Example: with a/b present, a and a/b/c are
		// rejected but ab is accepted. StringTokenizer skips empty components, so /a, a and a//
		// all match the same row. A path with no components never throws.
		for (int i =0; i< table.getRowCount(); i++)
		{
			StringTokenizer newToken = new StringTokenizer(thePath, "/");

			StringTokenizer existingToken = 
				new StringTokenizer((String)table.getValueAt(i, 0), "/");

			int count1 = existingToken.countTokens();
			int count2 = newToken.countTokens();

			int minitem = Math.min(count1, count2);
			int m=0;

			for (m=0; m<minitem;)
			{
				if (!existingToken.nextToken().equals(newToken.nextToken()))
				{
					break;
				}

				m++;

				// One path ran out right after a matching component, so it is a component prefix
				// of the other, or equal to it.
				if (newToken.countTokens() == 0 || existingToken.countTokens() == 0)
				{
					throw new NFSServerException(resources.getString("Path already exists"));	
				}
			}	
		}
	}

	/**
	*First we identify the command that caused the event to be
	*fired by using getActionCommand method on ActionEvent
	*then we call the method to deal with the particular
	*event by using an appropriate if else statement
	*/
	public void actionPerformed(ActionEvent evt)
	{
		// Commands are the setActionCommand strings, not the localized button labels.
		String arg = evt.getActionCommand();
		try
		{
			if (arg.equals("Add"))
			{
				// Create an export options dialog
				ExportOptions theDialog = new ExportOptions(NFSServerMenu.shell.getShellFrame(), resources.getString("ExportOptions"), true, "", 1);
				theDialog.pack();
	   			theDialog.setResizable(false);
				theDialog.setLocationRelativeTo(NFSServerMenu.shell.getShellFrame());
				theDialog.setVisible(true);
	
				// If the changes were confirmed, add the path
				// to the table model
                if (theDialog.isSuccessful())
                {       
                	String dataRow[] = new String[1];     
                	dataRow[0] = theDialog.getExportedPath();
                    ((DefaultTableModel)model).addRow(dataRow); 
                }
                table.repaint();
			}

    			else if(arg.equals("Remove"))
			{
		     		
		      		int answer = JOptionPane.showConfirmDialog(null, resources.getString("ConfirmRemove"), resources.getString("NFSAdmin"), JOptionPane.YES_NO_OPTION);
		      		if (answer == JOptionPane.YES_OPTION)
		      		{
			      		
			      			// Get the path of the selected row and call the method to
			      			// remove the path from the table model and the table.

			      			int rowNumber1 = table.getSelectedRow();
	              			if(rowNumber1 != -1)
	              			{
	                 				String TargetPath = (String)table.getValueAt(rowNumber1, 0);
		              				// The server delete comes first. If it throws
		              				// NFSServerException, the row stays in the table and the
		              				// message is shown.
		              				nfsServer.deleteDirectory(TargetPath);		
		                  		((TableSorter)table.getModel()).removeRow(rowNumber1);     
	              			}
		      			table.repaint();
		      		}	  
			} 		

    			else if(arg.equals("Info"))
    			{
				// Get the selected path and bring up the export options dialog.
		     
		     		int rowNumber2 = table.getSelectedRow();
		     		if (rowNumber2 != -1)
		     		{
						System.out.println(rowNumber2);
						
						String SelectedPath = (String)table.getValueAt(rowNumber2, 0);

		     			ExportOptions dialog = new ExportOptions(NFSServerMenu.shell.getShellFrame(), resources.getString("ExportOptions"), true, SelectedPath, 2);
		     			dialog.setExportedPath(SelectedPath);
		     			dialog.pack();
		     			dialog.setResizable(false);
				      	dialog.setLocationRelativeTo(NFSServerMenu.shell.getShellFrame());
		     			dialog.setVisible(true);	
		      		}
		      	}
			
			else if(arg.equals("OK"))
			{
				// Finally when OK is pressed, free all the stored
				// structures and close the dialog
		
				nfsServer.freeDirectoryList();
                		// OK and Cancel behave identically: free the directory list and close.
                		dispose();
			}
			
			else if(arg.equals("Cancel"))
			{
				// Cancel the export options dialog
				nfsServer.freeDirectoryList();
				dispose();
			}

			else if(arg.equals("Help"))
			{
				// Load the appropriate help file
            			String basedir = NFSServerMenu.shell.getHelpPath("Novell_NFSAdmin");
                        	// A backslash joins the help directory and the file name.
                        	String helpFilePath = basedir + "\\" + "SERV_Export_Vol.html";
                        	NFSServerMenu.shell.launchHelp(helpFilePath);
			}
		}
		catch (PermanentSocketException exception) 
		{  
			dispose(); //  close the dialog   
		}
		catch (NFSServerException exception) 
		{
			// Display the NFSServerException message
			
			JOptionPane.showMessageDialog(this, exception.getMessage(), resources.getString("NFSAdmin"),  JOptionPane.ERROR_MESSAGE);
			
		}
	} 
}
