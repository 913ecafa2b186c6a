/*
 * Shows the hosts held by a shared static ManageHostsAndHostGroups in a one-column table that
 * sorts by column header, and lets the user add, remove or inspect a host. The constructor loads
 * the table from hosts.getHostList() and sends every button's action command to actionPerformed.
 * Adding goes through the nested AddHost dialog, which first sends the host through updateHost and
 * only then adds it to the owner's table model and to hosts.availableHostsVector. In
 * availableHostsVector each entry is a Vector whose element 0 is the host name, and getHostInfo
 * and modify match entries on that element.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.UserInfo;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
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
import java.util.Vector;

public class HostDialog extends JDialog implements ActionListener {
	
	boolean canWrite = UserInfo.WRITE_ACCESS;
	
	private final static String RESOURCE_BUNDLE_NAME = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources";
	/**
	 * Loaded once for each dialog. AddHost reads its labels through owner.resources.
	 */
	ResourceBundle resources = ResourceBundle
			.getBundle(RESOURCE_BUNDLE_NAME);
	
	/**
	 * This is the unsorted MyModel. The JTable shows it through a TableSorter, and AddHost appends
	 * rows to this model directly.
	 */
	private DefaultTableModel model;
	private JTable table;

	/**
	 * This instance is static, so all HostDialog instances, the static modify method and AddHost
	 * share it and its availableHostsVector.
	 */
	static ManageHostsAndHostGroups hosts = new ManageHostsAndHostGroups();

	/**
	 * If either declared exception is thrown, the caller gets no dialog.
	 */
	public HostDialog(JFrame parent, String title, boolean modal) throws PermanentSocketException, ObjectsException {
		super(parent, title, modal);

		URL folderURL = this.getClass().getResource("/com/novell/nfs/nfsadmin/images/Folder.gif");
        Toolkit.getDefaultToolkit().getImage(folderURL);		

		GridBagLayout gridBagLayout1 = new GridBagLayout();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		
		JPanel p = new JPanel(gridBagLayout1);
		
		// The table has one column, so column 0 holds the host name that Remove and Info read.
		String[] headings = { resources.getString("LocalDomainHosts")}; 
		model = new MyModel(hosts.getHostList(), headings);
		TableSorter sorter = new TableSorter(model);
		table = new JTable(sorter);
		// The mouse listener on the header is what makes clicking a column heading sort the rows.
		sorter.addMouseListenerToHeaderInTable(table);
		
		table.setPreferredScrollableViewportSize(new Dimension(200, 200));
		JScrollPane scrollPane = new JScrollPane(table);
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout1.setConstraints(scrollPane, gridBagConstraints1);
		p.add(scrollPane);

		GridBagLayout gridBagLayout2 = new GridBagLayout();
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		JPanel buttonPanel = new JPanel(gridBagLayout2);
		
		JButton addButton = new JButton(resources.getString("Add"));
		addButton.setPreferredSize(new Dimension(80, 25));
		addButton.setActionCommand("Add");
		addButton.addActionListener(this);
		addButton.setBorder(BorderFactory.createRaisedBevelBorder());
		// One constraints object serves all three buttons; this works because
		// GridBagLayout.setConstraints keeps its own copy. With gridwidth REMAINDER, each button
		// ends its row, so the buttons stack vertically.
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout2.setConstraints(addButton, gridBagConstraints2);
		// Pressing Enter while the button has focus sends the same action command as a click.
		addButton.registerKeyboardAction(this, "Add", KeyStroke
				.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonPanel.add(addButton);

		JButton removeButton = new JButton(resources.getString("Remove"));
		removeButton.setPreferredSize(new Dimension(80, 25));
		removeButton.setActionCommand("Remove");
		removeButton.addActionListener(this);
		removeButton.setBorder(BorderFactory.createRaisedBevelBorder());
		gridBagLayout2.setConstraints(removeButton, gridBagConstraints2);
		removeButton.registerKeyboardAction(this, "Remove", KeyStroke
				.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonPanel.add(removeButton);

		JButton infoButton = new JButton(resources.getString("Info"));
		infoButton.setPreferredSize(new Dimension(80, 25));
		infoButton.setActionCommand("Info");
		infoButton.addActionListener(this);
		infoButton.setBorder(BorderFactory.createRaisedBevelBorder());
		gridBagLayout2.setConstraints(infoButton, gridBagConstraints2);
		infoButton.registerKeyboardAction(this, "Info", KeyStroke
				.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonPanel.add(infoButton);

		// Main Panel//
		GridBagLayout gridBagLayout3 = new GridBagLayout();
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		JPanel mainPanel = new JPanel(gridBagLayout3);
		
		gridBagConstraints3.insets = new Insets(10, 10, 10, 10);
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.gridwidth = 2;
		gridBagLayout3.setConstraints(p, gridBagConstraints3);
		mainPanel.add(p);
		
		gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER ;	
		gridBagLayout3.setConstraints(buttonPanel, gridBagConstraints3);
		mainPanel.add(buttonPanel);

		GridBagLayout gridBagLayout4 = new GridBagLayout();
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		JPanel buttonPanel1 = new JPanel(gridBagLayout4);

		JButton ok = new JButton(resources.getString("OK"));
		ok.setPreferredSize(new Dimension(80, 25));
		ok.setActionCommand("OK");
		ok.addActionListener(this);
		// OK is enabled only when the user has write access, but actionPerformed only disposes on
		// OK, just as it does on Cancel.
		ok.setEnabled( UserInfo.WRITE_ACCESS );
		gridBagConstraints4.insets = new Insets(10, 10, 10, 10); 
		// Each of the three buttons spans three cells and none ends the row, so they sit side by
		// side.
		gridBagConstraints4.gridwidth = 3;
		gridBagLayout4.setConstraints(ok, gridBagConstraints4);
		ok.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke(
				'\n'), JComponent.WHEN_FOCUSED);
		ok.setBorder(BorderFactory.createRaisedBevelBorder());
		buttonPanel1.add(ok);

		JButton cancel = new JButton(resources.getString("Cancel"));
		cancel.setPreferredSize(new Dimension(80, 25));
		cancel.setActionCommand("Cancel");
		cancel.addActionListener(this);
		gridBagLayout4.setConstraints(cancel, gridBagConstraints4);
		cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke(
				'\n'), JComponent.WHEN_FOCUSED);
		cancel.setBorder(BorderFactory.createRaisedBevelBorder());
		buttonPanel1.add(cancel);

		JButton help = new JButton(resources.getString("Help"));
		help.setPreferredSize(new Dimension(80, 25));
		help.setActionCommand("Help");
		help.addActionListener(this);
		gridBagLayout4.setConstraints(help, gridBagConstraints4);
		help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke(
				'\n'), JComponent.WHEN_FOCUSED);
		help.setBorder(BorderFactory.createRaisedBevelBorder());
		buttonPanel1.add(help);
		
		gridBagLayout3.setConstraints(buttonPanel1, gridBagConstraints3);
		mainPanel.add(buttonPanel1);

		mainPanel.setBorder(BorderFactory.createEtchedBorder());
		setContentPane(mainPanel);
	}

	/**
	 * Does a linear scan and returns the first entry whose element 0 equals hName. It returns null
	 * if no entry matches, and that null is passed on to HostInfoDialog.update.
	 */
	private Vector getHostInfo(String hName) {
        Vector hostInfo = null;
        for (int i=0; i<hosts.availableHostsVector.size(); i++) {
            if (hName.equals(((Vector)hosts.availableHostsVector.elementAt(i)).elementAt(0).toString())) {
                hostInfo = (Vector)hosts.availableHostsVector.elementAt(i);
                break;
            }
        }
        return hostInfo; 
    }

    /**
     * Replaces every entry with the same name as h, then appends h, so the changed host moves to
     * the end of the list.
     */
    public static void modify(Vector h) {
        String hName = h.elementAt(0).toString();
        for (int i=0; i<hosts.availableHostsVector.size(); i++) {
            if (hName.equals(((Vector)hosts.availableHostsVector.elementAt(i)).elementAt(0).toString())) {
                // The i-- makes the loop check index i again after the elements shift left. With
                // names [a,b,b,c] and h named b, the b at index 1 is removed, i goes to 0 and then
                // to 1, and the second b is found and removed.
                hosts.availableHostsVector.removeElementAt(i--);
            }
        }
        hosts.availableHostsVector.addElement(h);
    }

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		try{
			if (command.equals("OK")) {
				this.dispose();
			} else if (command.equals("Cancel")) {
				this.dispose();
			} else if (command.equals("Add")) {				
		    	// AddHost is modal, so setVisible blocks here until it is disposed.
		    	AddHost addDialog = new AddHost(this,
		    			                                   ObjectsMenu.shell.getShellFrame(),
		                                                   resources.getString("AddHost"),
		                                                   true );
		    	addDialog.pack();
		    	addDialog.setLocationRelativeTo(ObjectsMenu.shell.getShellFrame());
		    	addDialog.setResizable(false);
		    	addDialog.setVisible(true);
			} else if (command.equals("Remove")) {
				// A value of -1 means no row is selected, and then Remove does nothing. selRow is
				// a row index of the sorted view, and table.getValueAt reads that view.
				int selRow = table.getSelectedRow();
				if (selRow!= - 1) {
					if(JOptionPane.showConfirmDialog(ObjectsMenu.shell.getShellFrame(), 
							resources.getString("Confirm"), 
							resources.getString("NFSAdmin"), 
							JOptionPane.YES_NO_OPTION,	
							JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {					
						String hname = (table.getValueAt(selRow, 0)).toString();
						// deleteHost runs on a new instance. The loop below removes matching
						// entries from that instance's availableHostsVector.
						ManageHostsAndHostGroups temp = new ManageHostsAndHostGroups();
						temp.deleteHost(hname);
						((TableSorter)table.getModel()).removeRow(selRow);
						for (int i=0 ; i< temp.availableHostsVector.size(); i++) {
							if(hname.equals(((Vector)temp.availableHostsVector.elementAt(i)).elementAt(0).toString())) {
								temp.availableHostsVector.removeElementAt(i);
							}
						}
						repaint();
					}
				}	
			} else if (command.equals("Info")) {
			    int selRow = table.getSelectedRow();
				if ( selRow !=  - 1){
				     	HostInfoDialog infoDialog = new HostInfoDialog( 
				     			ObjectsMenu.shell.getShellFrame(), 
				     			resources.getString("Hosts Information"),
				     			true);
				     	infoDialog.pack();
				     	infoDialog.setLocationRelativeTo( ObjectsMenu.shell.getShellFrame() );
				     	infoDialog.setResizable(false);
				     	// The host name is read from the selected view row and looked up in the
				     	// shared list.
				     	infoDialog.update(getHostInfo((table.getValueAt(selRow, 0)).toString()));
				     	infoDialog.setVisible(true);
				} 
			} else if (command.equals("Help")) {
				String result = ObjectsMenu.shell.getHelpPath("Novell_NFSAdmin"); //$NON-NLS-1$
				// The help file name is joined to the help path with a backslash separator.
				ObjectsMenu.shell.launchHelp(result+"\\Host_List.html");	//$NON-NLS-1$
			}
		}
		catch (PermanentSocketException ex) {
		    	// A PermanentSocketException closes this dialog with no message. An
		    	// ObjectsException shows an error box and keeps the dialog open.
		    	this.dispose();
		}
		catch(ObjectsException oe){
		    JOptionPane.showMessageDialog(ObjectsMenu.shell.getShellFrame(), oe.getMessage(),
			    resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
		}
	}
	 /**
	  * Static nested dialog. It keeps its owner so it can add rows to the owner's model and use
	  * the owner's resources, and it reaches the static hosts field directly.
	  */
	 private static class AddHost  extends JDialog  implements ActionListener{
	    
	    private final HostDialog owner;
	    
	    public AddHost( HostDialog owner, JFrame parent, String title, boolean modal) {

		super(parent, title, modal);
		this.owner = owner;
		GridBagLayout gridBagLayout = new GridBagLayout(); 
		GridBagConstraints gridBagConstraints = new GridBagConstraints(); 
		JPanel addHostPanel = new JPanel(gridBagLayout);
		Dimension bttondim = new Dimension(80, 25);

		// Add Host Panel//	
		JLabel hostNameLabel = new JLabel(owner.resources.getString("HostName"));
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagLayout.setConstraints(hostNameLabel, gridBagConstraints);
		addHostPanel.add(hostNameLabel);
	
		hostName = new JTextField(20);
		hostName.setEditable(true);
		hostName.setBorder(BorderFactory.createLoweredBevelBorder());
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout.setConstraints(hostName,gridBagConstraints);
		addHostPanel.add(hostName);


		JLabel ipAddressLabel = new JLabel(owner.resources.getString("IPAddress"));
		gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE ;
		gridBagLayout.setConstraints(ipAddressLabel, gridBagConstraints);
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		addHostPanel.add(ipAddressLabel);

		ipAddress = new JTextField(20);
		ipAddress.setEditable(true);
		ipAddress.setBorder(BorderFactory.createLoweredBevelBorder());
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER ;
		gridBagLayout.setConstraints(ipAddress,gridBagConstraints);
		addHostPanel.add(ipAddress);
	
		JButton okButton = new JButton(owner.resources.getString("OK"));
		okButton.setPreferredSize(bttondim);
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		okButton.setBorder(BorderFactory.createRaisedBevelBorder());
		gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
		// The larger top and left insets set the buttons apart from the fields, and fill NONE
		// keeps the 80x25 preferred size.
		gridBagConstraints.insets = new Insets(25,35,5,5);	
		gridBagConstraints.fill = GridBagConstraints.NONE; 
		gridBagLayout.setConstraints(okButton, gridBagConstraints);
		okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke(
				'\n'), JComponent.WHEN_FOCUSED);
		addHostPanel.add(okButton);
				

		JButton cancelButton = new JButton(owner.resources.getString("Cancel"));
		cancelButton.setPreferredSize(bttondim);
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
		cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;	
		gridBagLayout.setConstraints(cancelButton, gridBagConstraints);
		cancelButton.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke(
				'\n'), JComponent.WHEN_FOCUSED);
		addHostPanel.add(cancelButton);

		addHostPanel.setBorder(BorderFactory.createEtchedBorder());
		
		setContentPane(addHostPanel);						
	}
	
	JTextField hostName; 
	JTextField ipAddress; 
		
	public void actionPerformed(ActionEvent e) {
		
		String command = e.getActionCommand();
		if(command.equals("OK")) {					
			// Uses a one-element array because the table model has a single column.
			String h[] = new String[1];
			h[0] = hostName.getText();	
			// If either field is empty, nothing happens: the dialog stays open and no message is
			// shown.
			if(!( (h[0].equals("")) || (ipAddress.getText().equals("")) ) ) {	
				try {
					// The server update comes first, so if it throws, neither the table nor
					// availableHostsVector changes. The text sent is the name and the address,
					// each followed by a newline.
					hosts.updateHost(h[0]+ "\n" + ipAddress.getText() +"\n");
				
					// The row goes into the unsorted model behind the owner's TableSorter.
					owner.model.addRow(h);
					Vector v = new Vector();
					v.addElement(hostName.getText());
					v.addElement(ipAddress.getText());
				    // The entry holds the name and then the address, the layout that getHostInfo
				    // and modify expect.
				    hosts.availableHostsVector.addElement(v);

					this.dispose();
				}
				catch (PermanentSocketException ex) {
				    	// A socket failure closes the dialog with no message, and the host is not
				    	// added.
				    	this.dispose();
				}
				catch (ObjectsException oe) {
				    JOptionPane.showMessageDialog(ObjectsMenu.shell.getShellFrame(), oe.getMessage(),
					    owner.resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
				    }
			}
		} else if(command.equals("Cancel")) {
				
			this.dispose();
		}
	}
    }
}
