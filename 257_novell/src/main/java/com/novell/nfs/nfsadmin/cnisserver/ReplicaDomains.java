/*
 * A Swing dialog that shows the replica domains returned by an NISServer in a one-column table and
 * lets the user add, remove and inspect them. The constructor loads the list once, through
 * getDomainList("1","0"), and builds three parts: the table, a column of Add/Remove/Info buttons
 * and a row of OK/Cancel/Help buttons. Every button sends its action command to actionPerformed,
 * which branches on that string. Add and Remove call the server at once and then update the table
 * model to match. NISServerException is reported in an error box, while PermanentSocketException
 * closes the dialog.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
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
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class ReplicaDomains extends JDialog implements ActionListener {

	private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.cnisserver.NISServerResources";

	/**
	 * Loaded per instance when the dialog is built; getString throws MissingResourceException for
	 * any key the bundle lacks.
	 */
	ResourceBundle resources =
	ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

	JTable replicaDomains;

	DefaultTableModel model;
	Border raisedbevel = BorderFactory.createRaisedBevelBorder();

	Border loweredbevel = BorderFactory.createLoweredBevelBorder();

	NISServer nis=new NISServer();
	/**
	 * Static and set by the constructor, so it always points at the most recently built dialog and
	 * keeps it reachable after dispose.
	 */
	public static JDialog ref=null;

	public ReplicaDomains(JFrame srcFrame, String title, boolean modal) throws
			PermanentSocketException, NISServerException {
			    super(srcFrame, title, modal);
			    ref=this;
			    GridBagLayout gbl = new GridBagLayout();
			    GridBagConstraints gbcons = new GridBagConstraints();
			    JPanel panel1 = new JPanel(gbl);

			    String firstColumn=resources.getString("ReplicaDomains");
			    String[] columnNames={firstColumn};
			    // Any NISServerException or PermanentSocketException from the fetch leaves the
			    // constructor, so no dialog is built when the list cannot be read.
			    model=new MyModel(nis.getDomainList("1","0"),columnNames);

			    replicaDomains = new JTable(model);
			    replicaDomains.getSelectionModel().addListSelectionListener(new ListSelectionListener()
					{
						public void valueChanged(ListSelectionEvent e)
						{
							replicaDomains.getSelectedRow();
						}
					});
			    replicaDomains.setPreferredScrollableViewportSize(new Dimension(
					200, 150));

			    JScrollPane scrollpane = new JScrollPane(replicaDomains);
			    // Add the scroll pane holding the table to the panel
			    gbcons.gridwidth = GridBagConstraints.RELATIVE;
			    // Because the gridwidth above is RELATIVE, the scroll pane is the next-to-last
			    // cell of its row. The button panel, added with REMAINDER, then sits to its right.
			    gbcons.insets = new Insets(10, 10, 10, 10);
			    gbl.setConstraints(scrollpane, gbcons);
			    panel1.add(scrollpane);
			    // create the Add, Remove& Info buttons
			    GridBagLayout buttongbl = new GridBagLayout();
			    GridBagConstraints gbc1 = new GridBagConstraints();
			    JPanel bottombuttonspanel = new JPanel(buttongbl);
			    JButton button = new JButton(resources.getString("Add"));
			    Dimension mediumdim=new Dimension(80,25);
			    button.setPreferredSize(mediumdim);
			    button.setActionCommand("Add");
			    button.addActionListener(this);
			    button.setBorder(raisedbevel);
			    // Every button in this panel reuses gbc1 with REMAINDER, so each ends its own row
			    // and Add, Remove and Info stack vertically.
			    gbc1.gridwidth = GridBagConstraints.REMAINDER;
			    gbc1.insets = new Insets(5, 5, 5, 5);
			    buttongbl.setConstraints(button,gbc1);
			    // Pressing Enter while this button has focus sends the same "Add" command as a
			    // click; each button below repeats this.
			    button.registerKeyboardAction(this,
					  "Add",
					  KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);
			    bottombuttonspanel.add(button);

			    button = new JButton(resources.getString("Remove"));
			    button.setPreferredSize(mediumdim);
			    button.setActionCommand("Remove");
			    button.addActionListener(this);
			    button.setBorder(raisedbevel);
			    buttongbl.setConstraints(button, gbc1);
			    button.registerKeyboardAction(this,
					  "Remove",
					  KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);
			    bottombuttonspanel.add(button);

			    button = new JButton(resources.getString("Info"));
			    button.setPreferredSize(mediumdim);
			    button.setActionCommand("Info");
			    button.addActionListener(this);
			    button.setBorder(raisedbevel);
			    buttongbl.setConstraints(button, gbc1);
			    button.registerKeyboardAction(this,
					  "Info",
					  KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);
			    bottombuttonspanel.add(button);

			    gbcons.gridwidth = GridBagConstraints.REMAINDER;
			    gbl.setConstraints(bottombuttonspanel, gbcons);
			    panel1.add(bottombuttonspanel);

			    GridBagLayout gbl1 = new GridBagLayout();
			    GridBagConstraints gbcons1 = new GridBagConstraints();
			    JPanel bottompanel = new JPanel(gbl1);

			    button = new JButton(resources.getString("OK"));
			    button.setPreferredSize(mediumdim);
			    button.setActionCommand("OK");
			    button.addActionListener(this);
			    gbcons1.insets = new Insets(10, 10, 10, 10);
			    // OK, Cancel and Help share these constraints and none of them ends the row, so
			    // they line up side by side.
			    gbcons1.gridwidth = 3;
			    gbl1.setConstraints(button, gbcons1);
			    button.setBorder(raisedbevel);
			    button.registerKeyboardAction(this,
					  "OK",
					  KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);
			    bottompanel.add(button);

			    button = new JButton(resources.getString("Cancel"));
			    button.setPreferredSize(mediumdim);
			    button.setActionCommand("Cancel");
			    button.addActionListener(this);
			    gbl1.setConstraints(button, gbcons1);
			    button.setBorder(raisedbevel);
			    button.registerKeyboardAction(this,
					  "Cancel",
					  KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);
			    bottompanel.add(button);

			    button = new JButton(resources.getString("Help"));
			    button.setPreferredSize(mediumdim);
			    button.setActionCommand("Help");
			    button.addActionListener(this);
			    gbl1.setConstraints(button, gbcons1);
			    button.setBorder(raisedbevel);
			    button.registerKeyboardAction(this,
					  "Help",
					  KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);
			    bottompanel.add(button);


			    // REMAINDER makes this panel start and end a new row, below the table and its
			    // button column.
			    gbcons.gridwidth = GridBagConstraints.REMAINDER;
			    gbl.setConstraints(bottompanel, gbcons);
			    panel1.add(bottompanel);


			    panel1.setBorder(BorderFactory.createEtchedBorder());
			    this.setContentPane(panel1);
			  }

			  public void actionPerformed(ActionEvent e) {

			    String command = e.getActionCommand();
			    try{
			    // OK and Cancel both only close the dialog. Add and Remove already took effect on
			    // the server, so neither button commits nor undoes anything.
			    if (command.equals("Cancel")) {

			      dispose();
			    } else if (command.equals("OK")) {

			      dispose();
			    } else if (command.equals("Help")) {

			      String fileName=NISServerMenu.shell.getHelpPath("Novell_NFSAdmin");
			      // The page name is joined to the help path with a backslash separator.
			      fileName=fileName+"\\NIS_Manage_Replica.html"  ;
			      NISServerMenu.shell.launchHelp(fileName);
			    } else if (command.equals("Add")) {

			    	String replicadomain=JOptionPane.showInputDialog(this,resources.getString("Domain"),resources.getString("NFSAdmin"),JOptionPane.PLAIN_MESSAGE);

			    	// A null result means the input box was closed without OK. An empty string is
			    	// not null and still goes on to the server call.
			    	if(replicadomain!=null)
			    	{
			    		String remotedomain=null;
			    		// The info is fetched before any dialog or table change, so a
			    		// NISServerException here adds no row and goes to the error box.
			    		String value=nis.replicaDomainInfo(replicadomain);
			    		RegenerationDialog ad
			    		= new RegenerationDialog(NISServerMenu.shell.getShellFrame(),resources.getString("Regenerate"), true);
			    		ad.setData(value,replicadomain);
			    		ad.pack();
			    		ad.setLocationRelativeTo(NISServerMenu.shell.getShellFrame());
			    		ad.setResizable(false);
			    		ad.setVisible(true);

			    		String[] row=new String[1];
			    		row[0]=replicadomain;
			    		// The new name is added straight to the model; the domain list is not read
			    		// again from the server.
			    		model.addRow(row);
			    		replicaDomains.repaint();
			    	}
			    } else if (command.equals("Remove")) {

			    	int row=replicaDomains.getSelectedRow();

		    		// getSelectedRow gives -1 when nothing is selected, and then no server call is
		    		// made.
		    		if (row!=-1){
			    		NISServer nis=new NISServer();
			    		String deletereplica=(String)replicaDomains.getValueAt(row,0);
						// The server delete runs before removeRow, so if it throws, the row stays
						// in the table and matches the server.
						nis.deleteReplicaDomain(deletereplica);
						model.removeRow(row);
				    }

				    replicaDomains.repaint();
			    } else if (command.equals("Info")) {
			    	int row=replicaDomains.getSelectedRow();

		    		if (row!=-1){
			    		String domain=(String)replicaDomains.getValueAt(row,0);
						// Info shows the same RegenerationDialog as Add, but for the selected
						// existing domain, and it does not change the table.
						String value=nis.replicaDomainInfo(domain);
			    		RegenerationDialog ad
			    		= new RegenerationDialog(NISServerMenu.shell.getShellFrame(),resources.getString("Regenerate"), true);
			    		ad.setData(value,domain);
			    		ad.pack();
			    		ad.setLocationRelativeTo(NISServerMenu.shell.getShellFrame());
			    		ad.setResizable(false);
			    		ad.setVisible(true);
				    }
			    }
			    }
			    catch (NISServerException ne){
    	        		// An NISServerException from any branch is shown in an error box on the
    	        		// shell frame, and this dialog stays open.
    	        		JOptionPane.showMessageDialog(NISServerMenu.shell.getShellFrame(),ne.getMessage(),resources.getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);
			    }
			    catch (PermanentSocketException pe){
			    	// A PermanentSocketException closes the dialog without any message.
			    	dispose();
			    }
			  }

}
