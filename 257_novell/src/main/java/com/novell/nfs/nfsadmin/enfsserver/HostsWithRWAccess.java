/*
 * Edits the set of hosts given read-write access to an export path, in a dialog with two tables
 * (hosts granted access, and hosts that can still be granted) and a field for typing a host name.
 * The constructor copies the shared hostsWithRWAccessVector of ExportOptions.nfsServer into clone.
 * Each Add and Remove then changes that copy along with the two tables. Each entry of clone is a
 * Vector of name, type and a flag string, and entries flagged "3" are left out of the tables. Only
 * OK writes the copy back to the shared vector; Cancel leaves it as it was.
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

public class HostsWithRWAccess extends JDialog implements ActionListener, NFSServerResourcesIfc 
{
	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";
	JTable actualTable, availableTable;
	TableSorter actualSorter, availableSorter;
	StringField hostName;
	/**
	 * Set true only by OK, so a caller can tell after the modal dialog closes whether the edited
	 * list was stored.
	 */
	boolean OKButtonPressed = false;
	Border  raisedbevel,loweredbevel;

	/**
	 * Working copy of the shared host list; it stays apart from the shared vector until OK assigns
	 * it back.
	 */
	Vector clone;

	public HostsWithRWAccess (JFrame parent, String title, boolean modal, String selectedPath)throws PermanentSocketException, NFSServerException 
	{
		super(parent, title, modal);
	
		ResourceBundle resources = 
			ResourceBundle.getBundle(RESOURCES_BUNDLE); 
	
		raisedbevel = BorderFactory.createRaisedBevelBorder();
		loweredbevel = BorderFactory.createLoweredBevelBorder();
		// Vector.clone is shallow, so the entry Vectors are still shared with the original; Remove
		// copies an entry before changing its flag for that reason.
		clone = (Vector)ExportOptions.nfsServer.hostsWithRWAccessVector.clone();
		 
		//****************************//
		//** Panel where everything **//
		//**   will be contained  ***//
		//****************************//
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
	
		JPanel container = new JPanel(gridbag);
		
		//**************************************************//
		//    Panel containing table with hosts with        //
		//                 read-write access                // 				
		//                                                  // 
		//**************************************************//
	
		String columnNames[] = {resources.getString("Host/HostGroup"), resources.getString("Type")};
		
		// Name and type pairs for the left table, taken from the working copy without its flag
		// column.
		Vector clone1 = new Vector();
		
		for (int i=0; i< clone.size(); i++)
		{	
			// Entries flagged "3" stay in the working copy but are not shown as granted hosts.
			if (!(((Vector)clone.elementAt(i)).elementAt(2)).toString().equals("3"))
			{
				Vector dataObject = new Vector();
				dataObject.addElement( ((Vector)clone.elementAt(i)).elementAt(0) );
				dataObject.addElement( ((Vector)clone.elementAt(i)).elementAt(1) );
				clone1.addElement(dataObject);
			}
		}
		
		MyModel model = new MyModel(clone1, columnNames);	
		actualSorter = new TableSorter(model);
		actualTable = new JTable(actualSorter);
		actualSorter .addMouseListenerToHeaderInTable(actualTable);
		actualTable.setPreferredScrollableViewportSize(new Dimension(200, 150));	
	
		JScrollPane scrollPane1 = new JScrollPane(actualTable);
		// Adding the first table panel to the container
		c.insets = new Insets (5,5,10,5);
		gridbag.setConstraints( scrollPane1, c);	
		Border etchedpanel = BorderFactory.createEtchedBorder();
		container.add(scrollPane1);	
		
		//***************************************************//
  		// Panel containing buttons to add hosts and 
		// To remove hosts
		//***************************************************//

		GridBagLayout gridbag3 = new GridBagLayout();
		GridBagConstraints c3 = new GridBagConstraints();
	
		JPanel buttonpanel1 = new JPanel(gridbag3);

		Dimension dim = new Dimension(80, 25);

		// Button for adding hosts 
		JButton add = new JButton(resources.getString("<< Add"));
		add.setPreferredSize(dim);
		add.setActionCommand("Add");
		add.addActionListener(this);
		add.setBorder(raisedbevel);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so each button ends its own row and
		// the two buttons stack vertically.
		c3.gridwidth = 0;
		c3.insets = new Insets(5,5,10,5);

		gridbag3.setConstraints(add, c3);
		add.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel1.add(add);

		// Button for removing hosts from the actual table
		JButton remove = new JButton(resources.getString("Remove >>"));
		remove.setPreferredSize(dim);
		remove.setActionCommand("Remove");
		remove.addActionListener(this);
		remove.setBorder(raisedbevel);
		gridbag3.setConstraints(remove, c3);
		remove.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel1.add(remove);
	
		// Add it to the container
		gridbag.setConstraints(buttonpanel1, c);
		
		container.add(buttonpanel1);

		//*****************************************************//
  		// Panel to contain the second table and text field//
		//*****************************************************//
	
		Vector clone3 = new Vector();
		
		// The right-hand table starts from the trusted hosts, again skipping entries flagged "3".
		for (int ii=0; ii< ExportOptions.nfsServer.trustedHostsVector.size(); ii++)
		{	
			if (!(((Vector)ExportOptions.nfsServer.trustedHostsVector.elementAt(ii)).elementAt(2)).toString().equals("3"))
			{
				Vector dataObject = new Vector();
				dataObject.addElement( ((Vector)ExportOptions.nfsServer.trustedHostsVector.elementAt(ii)).elementAt(0) );
				dataObject.addElement( ((Vector)ExportOptions.nfsServer.trustedHostsVector.elementAt(ii)).elementAt(1) );
				clone3.addElement(dataObject);
			}
		}
		
		// With no usable trusted hosts, the server's available host list is used instead. It is
		// fetched only while the updated flag is false, and ExportVolumes resets that flag when it
		// opens.
		if (clone3.size() == 0)	
		{
			if (!ExportOptions.nfsServer.updated)
					ExportOptions.nfsServer.getAvailableList();
			clone3 = (Vector)ExportOptions.nfsServer.availableHostsVector.clone();
		}
		
		// Remove the hosts already in the actual table from the available list

		if (clone1.size() != 0)
		{
			// Drops from the right-hand list every host whose name already appears on the left.
			// For example, with "hostA" granted and "hostA", "hostB" available, only "hostB" is
			// offered.
			for (int i=0; i<clone1.size(); i++)
				for (int j=0; j<clone3.size(); j++)
				{
					if ((((Vector)clone1.elementAt(i)).elementAt(0)).toString().equals(((Vector)clone3.elementAt(j)).elementAt(0).toString()))
						clone3.removeElementAt(j);
				}
		}
		
		MyModel model1 = new MyModel(clone3, columnNames);
	
		availableSorter = new TableSorter(model1);
		availableTable = new JTable(availableSorter);
		availableSorter.addMouseListenerToHeaderInTable(availableTable);
		availableTable.setPreferredScrollableViewportSize(new Dimension(200, 150));	
	
		JScrollPane scrollPane2 = new JScrollPane(availableTable);

	
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints( scrollPane2, c);
		container.add(scrollPane2);

		// Constructing the text field panel
		hostName = new StringField(15,30);
		hostName.setBorder(BorderFactory.createTitledBorder(resources.getString("Host Name")));
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints( hostName, c);
		container.add(hostName);
  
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
		c2.insets = new Insets(10,10,10,10);	
		// The same constraints object, with a gridwidth of 3, is reused for OK, Cancel and Help,
		// which keeps the three buttons in one row.
		c2.gridwidth = 3;
		
		gridbag2.setConstraints(ok, c2);
	
		ok.setBorder(raisedbevel);
		ok.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel.add(ok);

		// Button to cancel the changes made
		JButton cancel = new JButton(resources.getString("Cancel"));
		cancel.setPreferredSize(dim);
		cancel.setActionCommand("Cancel");
		cancel.addActionListener(this);
		gridbag2.setConstraints(cancel, c2);
		
		cancel.setBorder(raisedbevel);
		cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel.add(cancel);

		// Button to get help
		JButton help = new JButton(resources.getString("Help"));
		help.setPreferredSize(dim);
		help.setActionCommand("Help");
		help.addActionListener(this);
		gridbag2.setConstraints(help, c2);

		help.setBorder(raisedbevel);
		help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonpanel.add(help);
	
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(buttonpanel, c);
		container.add(buttonpanel);

		setContentPane(container);
	}
	
	/**
	* Method to get the list of hosts that have 
	* read-write access
	*/
	public String[] getHostsWithRWAccess()
	{
		// Both tables show their data through a TableSorter, so the names come back in the order
		// currently displayed, not in the order of the working copy.
		int rowCount = actualTable.getRowCount();
		// Stays null when no host has been granted, so callers get null rather than an empty
		// array.
		String tempStr[] = null;
		if (rowCount!=0)
		{
			tempStr = new String[rowCount];
	      		for (int i=0; i<rowCount; i++)
	      		{
				tempStr[i] = (String) actualTable.getValueAt(i, 0);
	
	      		}
	      		return tempStr;
		}
		else
			return tempStr;
	}

	/**
	*First we identify the event, in this case when add, remove,
	*ok, cancel or help is pressed
	*then we call the method to deal with the particular
	*event by using an appropriate if else statement
	*/
	public void actionPerformed(ActionEvent evt)
	{
		ResourceBundle resources = 
			ResourceBundle.getBundle(RESOURCES_BUNDLE); 

		String arg = evt.getActionCommand();
		if(arg.equals("Add"))
		{
			// The selected index is a row of the sorter, and the values are read through the same
			// sorter, so they match what the user sees.
			int selRow = availableTable.getSelectedRow();
			if (selRow != -1)
			{
	 			String selected[] = new String[2];
		      	selected[0] = (String) availableSorter.getValueAt(selRow, 0);
				selected[1] = (String) availableSorter.getValueAt(selRow, 1);
		
				availableSorter.removeRow(selRow);
				((TableMap )actualSorter).getModel().addRow(selected);

				Vector dataObj =  new Vector();
	      		dataObj.addElement(selected[0]);
	      		dataObj.addElement(selected[1]);
		  		// A host moved over from the available list is recorded with flag "1".
		  		dataObj.addElement("1");
		
				clone.addElement(dataObj);
			}
			   		
			else if (hostName.getText().equals(""))
				return;
		
			else
			{
		    	String selected[] = new String[2];
		    	selected[0] = hostName.getText();
				// A typed name is always given the "Host" type label and recorded with flag "2".
				// The name is not compared with existing rows, so the same host can be added
				// twice.
				selected[1] = resources.getString("Host");
				((TableMap)actualSorter).getModel().addRow(selected);

				Vector dataObj =  new Vector();
	      		dataObj.addElement(selected[0]);
		  		dataObj.addElement(selected[1]);
		  		dataObj.addElement("2");
	
				clone.addElement(dataObj);
			}
		}
		else if(arg.equals("Remove"))
		{
			int selRow = actualTable.getSelectedRow();
			if (selRow != -1)
			{
				String selected[] = new String[2];
		 		selected[0] = (String) actualSorter.getValueAt(selRow, 0);
				selected[1] = (String) actualSorter.getValueAt(selRow, 1);
		
				actualSorter.removeRow(selRow);
  				int i=0;
	
		  		// This search has no bound. It relies on every row of actualTable having a clone
		  		// entry with the same name; otherwise elementAt throws
		  		// ArrayIndexOutOfBoundsException. The first entry with that name not marked "3" is
		  		// the one used.
		  		for (i=0; selected[0].equals(((Vector)clone.elementAt(i)).elementAt(0).toString())==false
		  				|| ((Vector)clone.elementAt(i)).elementAt(2).toString().equals("3"); i++)
		  		{ }
	
		  		// Entries flagged "2" were typed by hand, so they are not put back into the
		  		// available list; every other flag returns the host to it.
		  		if (((Vector)clone.elementAt(i)).elementAt(2).toString().equals("2") == false)
	      		((TableMap)availableSorter).getModel().addRow(selected);
		
		  		// Entries flagged "1" or "2" are simply dropped from the working copy. An entry
		  		// flagged "0" stays and is marked "3", so after OK the shared list still holds it,
		  		// hidden from the tables.
		  		if (((Vector)clone.elementAt(i)).elementAt(2).toString().equals("0") == false )
	      			clone.removeElementAt(i);
		  		else 
		  		{
	      			// The entry is copied before its flag is changed, because the working copy
	      			// shares its entry Vectors with the original list; Cancel must leave that list
	      			// unchanged.
	      			Vector entry = (Vector)((Vector)clone.elementAt(i)).clone();
	      			entry.setElementAt("3", 2);
	      			clone.setElementAt(entry, i);
		  		}
			}
       			else return;
	 	}
	       
		else if (arg.equals("OK"))
		{
			OKButtonPressed = true;

	   		// Replaces the shared vector with the working copy, so ExportOptions sees every Add
	   		// and Remove made here, including entries marked "3".
	   		ExportOptions.nfsServer.hostsWithRWAccessVector = clone;
		
			dispose();	
		}
		else if(arg.equals("Cancel"))
		{
			// Cancel button pressed, no changes should be made.
			OKButtonPressed = false;
			dispose();
		}
		else if(arg.equals("Help"))
		{
			String basedir = NFSServerMenu.shell.getHelpPath("Novell_NFSAdmin");
     			// The help page path is joined with a backslash separator.
     			String helpFilePath = basedir + "\\" + "SERV_Read_Write.html";
     				
     			NFSServerMenu.shell.launchHelp(helpFilePath);

		}
	}

}
