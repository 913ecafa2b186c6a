/*
 * Shows a modal dialog that lists print job configuration names in one sortable column and lets
 * the user add, remove and open them. The constructor reads the names once from a new
 * PrintServices, wraps them in MyModel under a TableSorter, and lays out the table, a column of
 * three list buttons and a row of three dialog buttons. Every button sends its action command to
 * actionPerformed. A double-click on a row opens the same PrintJobConfigurationDialog that Info
 * opens. Add and Remove call PrintServices first and change the table only if that call returns,
 * and the child dialogs are parented on the static shell frame kept by PrintServicesMenu.
 */
package com.novell.nfs.nfsadmin.gprintservices;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

public class PrintJobConfigurations extends JDialog implements ActionListener, ResourcesIfc
{
	/**
	 * Holds the TableSorter rather than MyModel, so selected row indexes and getValueAt lookups go
	 * through the sorter's view.
	 */
	JTable table;
	/**
	 * Underlying data model beneath the sorter; the Add branch of actionPerformed appends new rows
	 * here directly.
	 */
	private MyModel model;
	
	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
	/**
	 * Field initializers run right after the super call in the constructor, so these strings are
	 * ready for every later step; getString throws MissingResourceException for an absent key.
	 */
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
		
	/**
	 * If fetching the configuration list throws PermanentSocketException or
	 * PrintServicesException, construction fails and the caller gets no dialog.
	 */
	public PrintJobConfigurations(JFrame shell, String title, boolean modal) throws PermanentSocketException, PrintServicesException
	{
		super(shell, title, modal);

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		
		// Create a container for the table and the buttons
		JPanel tablePanel = new JPanel(layout);
				
		// A single header name, which is why every lookup below reads column 0.
		String columnName[] = {resources.getString("Print Job Configurations")};
	
		PrintServices manager = new PrintServices();
		// The list is read only once, here; later changes reach the table through addRow and
		// removeRow in actionPerformed, not by reading the list again.
		model = new MyModel(manager.getPrintJobConfigurations(), columnName);
		
		TableSorter sorter = new TableSorter(model);
		table = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
		table.setPreferredScrollableViewportSize(new Dimension(200, 150));
		// Double-clicking a row opens its configuration
		table.addMouseListener(new MouseAdapter()
		{
        	public void mouseClicked(MouseEvent e) 
        	{
        		// Only a double-click opens the dialog; getSelectedRow returns -1 when nothing is
        		// selected, and the next test screens that out.
        		if (e.getClickCount() == 2) 
        		{
        			int row = table.getSelectedRow();
        			if (row != -1)
        			{
    		        	try
    		        	{
    			        	// The child dialog is modal, so setVisible below blocks until it is
    			        	// closed, and the name has to be set before that call.
    			        	PrintJobConfigurationDialog printJobConfigurationDialog = new PrintJobConfigurationDialog(
    			        		PrintServicesMenu.shell.getShellFrame(), 
    			        		resources.getString("Print Job Configuration"), true);
    			        	printJobConfigurationDialog.pack();
    			        	printJobConfigurationDialog.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
    			        	printJobConfigurationDialog.setResizable(false);
    			        	
    			        	printJobConfigurationDialog.setPrintJobName((String)table.getValueAt(row, 0));
    		        	
    			        	printJobConfigurationDialog.setVisible(true);
    		        	}
    		        	catch(PermanentSocketException psockEx)
    		        	{
    		    			// A lost connection closes this list dialog without showing a message.
    		    			dispose();
    		        	}
	    		        catch(PrintServicesException e1)
	    		        {
	    		        	// Other service errors keep this dialog open and show the exception
	    		        	// message over the shell frame.
	    		        	JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), e1.getMessage(),
	    		        		resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
	    		        }
        			}
        		}
        	}
   		});
		
		// Add the table to a scrolling pane       
		JScrollPane scrollPane = new JScrollPane(table);
		// RELATIVE makes the scroll pane the next-to-last cell in its row, so the button column,
		// placed with REMAINDER, ends that row on its right.
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5,5,5,5);
		constraints.anchor = GridBagConstraints.WEST;
		// GridBagLayout stores a copy of the constraints it is given, which is why the same object
		// can be changed and reused for later components.
		layout.setConstraints(scrollPane, constraints);
		tablePanel.add(scrollPane);
		
		// Create a container so that we can add the buttons
		GridBagLayout buttonLayout = new GridBagLayout();
		GridBagConstraints buttonConstraints = new GridBagConstraints();
		JPanel buttonPanel = new JPanel(buttonLayout);
			
		// Create Add button and add it to the panel.
		JButton addButton = new JButton(resources.getString("Add"));
		addButton.setPreferredSize(new Dimension(80, 25));
		addButton.setActionCommand("Add");
		addButton.addActionListener(this);
		
		// Add a beveled border to the Add button
		addButton.setBorder(BorderFactory.createRaisedBevelBorder());
		
		// Give the buttons a 5 pixel gap and stack them in one column
		buttonConstraints.insets = new Insets(5,5,5,5);
		buttonConstraints.fill = GridBagConstraints.BOTH;
		// REMAINDER ends the row after each button, so Add, Remove and Info stack vertically.
		buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;		
		buttonLayout.setConstraints(addButton, buttonConstraints);
		
		// Register the ENTER key stroke
		addButton.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		
		// Add the button to the panel
		buttonPanel.add(addButton);

		JButton procFileButton = new JButton(resources.getString("Remove"));
		procFileButton.setPreferredSize(new Dimension(80, 25));
		procFileButton.setActionCommand("Remove");
		procFileButton.addActionListener(this);
		procFileButton.setBorder(BorderFactory.createRaisedBevelBorder());
		buttonLayout.setConstraints(procFileButton, buttonConstraints);
		procFileButton.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonPanel.add(procFileButton);

		JButton clearButton = new JButton(resources.getString("Info"));
		clearButton.setPreferredSize(new Dimension(80, 25));
		clearButton.setActionCommand("Info");
		clearButton.addActionListener(this);
		clearButton.setBorder(BorderFactory.createRaisedBevelBorder());
		buttonLayout.setConstraints(clearButton, buttonConstraints);
		clearButton.registerKeyboardAction(this, "Info", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonPanel.add(clearButton);
			
		// Add the buttons to the table panel
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// The button panel closes the table's row, so the dialog buttons that come next start a
		// new row of their own under both.
		layout.setConstraints(buttonPanel, constraints);
		tablePanel.add(buttonPanel);
		
		// Create a container so that we can add the dialog buttons
		GridBagLayout dialogButtonLayout = new GridBagLayout();
		GridBagConstraints dialogButtonConstraints = new GridBagConstraints();
		JPanel dialogButtonPanel = new JPanel(dialogButtonLayout);
			
		// Create OK button and add it to the panel.
		JButton okButton = new JButton(resources.getString("OK"));
		okButton.setPreferredSize(new Dimension(80, 25));
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		// Add a beveled border to the OK button
		okButton.setBorder(BorderFactory.createRaisedBevelBorder());
		
		// Give the dialog buttons a 10 pixel gap
		dialogButtonConstraints.insets = new Insets(10,10,10,10);
		// The default gridwidth of 1 is left unchanged, so OK, Cancel and Help sit side by side in
		// one row.
		dialogButtonLayout.setConstraints(okButton, dialogButtonConstraints);
		
		// Register the ENTER key stroke
		okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		
		// Add the dialog button to the panel
		dialogButtonPanel.add(okButton);

		// Create Cancel button and add it to the panel.
		JButton cancelButton = new JButton(resources.getString("Cancel"));
		cancelButton.setPreferredSize(new Dimension(80, 25));
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
		cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
		dialogButtonLayout.setConstraints(cancelButton, dialogButtonConstraints);
		cancelButton.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		dialogButtonPanel.add(cancelButton);

		// Create Help button and add it to the panel.
		JButton helpButton = new JButton(resources.getString("Help"));
		helpButton.setPreferredSize(new Dimension(80, 25));
		helpButton.setActionCommand("Help");
		helpButton.addActionListener(this);
		dialogButtonLayout.setConstraints(helpButton, dialogButtonConstraints);
		helpButton.setBorder(BorderFactory.createRaisedBevelBorder());
		helpButton.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		dialogButtonPanel.add(helpButton);
		
		// Add the buttons to the table panel
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(dialogButtonPanel, constraints);
		tablePanel.add(dialogButtonPanel);
		
		// Set a border on the panel
		tablePanel.setBorder(BorderFactory.createEtchedBorder());
	
		// pack and placement are left to the caller, as PrintServicesMenu does before showing this
		// dialog.
		setContentPane(tablePanel);
	}
	
	/**
	 * Branches on the command strings set in the constructor, and a command that matches none of
	 * them does nothing. The two checked exceptions from every branch are handled once, at the end
	 * of the method.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		String cmd = ae.getActionCommand();
	
		try
		{
			if(cmd.equals("Add"))
			{
				String printJobConfigurationName = JOptionPane.showInputDialog(this, 
					resources.getString("Print Job Configuration"),
					resources.getString("NFSAdmin"), JOptionPane.PLAIN_MESSAGE);
			
				// showInputDialog returns null when the user cancels, and then nothing is created.
				if(printJobConfigurationName != null)
				{
					PrintServices service = new PrintServices();
					
					// If this call throws, the exception leaves the branch before addRow, so no
					// row is added and no editor opens.
					service.createPrintJobConfiguration(printJobConfigurationName);
					
					// Add a new row to the model and to the table
					String[] rowdata = new String[1];
					rowdata[0] = printJobConfigurationName;
					// The row goes into MyModel, not the sorter, and the new name is then opened
					// at once for editing in a modal PrintJobConfigurationDialog.
					model.addRow(rowdata);
					
					PrintJobConfigurationDialog printJobConfigurationDialog = new PrintJobConfigurationDialog(
		        		PrintServicesMenu.shell.getShellFrame(), 
		        		resources.getString("Print Job Configuration"), true);
		        	printJobConfigurationDialog.pack();
		        	printJobConfigurationDialog.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
		        	printJobConfigurationDialog.setResizable(false);
		        	
		        	printJobConfigurationDialog.setPrintJobName(printJobConfigurationName);
		        	
		        	printJobConfigurationDialog.setVisible(true);
				}
			}
			else if(cmd.equals("Remove"))
			{
				int row = table.getSelectedRow();
				// If the row is valid
				if(row != -1)
				{
					PrintServices service = new PrintServices();
					// The name sent for deletion is read from the selected view row, and the table
					// row is removed only if this call returns normally.
					service.deletePrintJobConfiguration((String)table.getValueAt(row, 0));
					
					((TableSorter)table.getModel()).removeRow(row);
				}
			}
			else if(cmd.equals("Info"))
			{
				int row = table.getSelectedRow();
				// Info does the same as a double-click: it opens the selected name in a modal
				// PrintJobConfigurationDialog and does nothing when no row is selected.
				if (row != -1)
				{
		        	PrintJobConfigurationDialog printJobConfigurationDialog = new PrintJobConfigurationDialog(
		        		PrintServicesMenu.shell.getShellFrame(), 
		        		resources.getString("Print Job Configuration"), true);
		        	printJobConfigurationDialog.pack();
		        	printJobConfigurationDialog.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
		        	printJobConfigurationDialog.setResizable(false);
		        	
		        	printJobConfigurationDialog.setPrintJobName((String)table.getValueAt(row, 0));
		        	
		        	printJobConfigurationDialog.setVisible(true);
				}
			}
			else if(cmd.equals("OK"))
			{
				// Dispose of the window
				this.dispose();
			}
			else if(cmd.equals("Cancel"))
			{
				// Dispose of the window
				this.dispose();
			}
			else if(cmd.equals("Help"))
			{
				// The help page name is appended, with a backslash separator, to whatever base
				// path the shell returns for this key.
				String helpPath = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
				PrintServicesMenu.shell.launchHelp(helpPath + "\\UPRINT_Print_Conf.html");
			}
		}
		catch(PermanentSocketException psockEx)
		{
			// A lost connection in any branch closes the dialog without a message.
			this.dispose();
		}
		catch(PrintServicesException e)
		{
			// Service errors show their message over the shell frame and leave this dialog open.
			JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), e.getMessage(),
				resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
