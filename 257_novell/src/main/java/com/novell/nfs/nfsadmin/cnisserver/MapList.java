/*
 * Shows NIS map names in a one-column table that the user can sort and pick from. setData loads
 * rows into the model, and the JTable views that model through a TableSorter whose header clicks
 * re-sort the rows. OK or Cancel records in update whether a choice was confirmed and then
 * disposes the dialog. getSelectedItem then gives the chosen name, so callers should call setData
 * before showing the dialog and read the choice after it closes.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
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
import java.util.ResourceBundle;

class MapList extends JDialog implements ActionListener {

	private JTable table;
	private MyModel model;
	/**
	 * False by default and after Cancel, true only after OK; getSelectedItem returns a name only
	 * while this is true.
	 */
	private boolean update;
	
  private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.cnisserver.NISServerResources";
	
	ResourceBundle resources = ResourceBundle.getBundle(
        "com.novell.nfs.nfsadmin.cnisserver.NISServerResources");

	
	public MapList(JFrame p, String title,boolean modal) {
	
		super(p, title,modal);
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel q = new JPanel(gbl);

		model = new MyModel();
		// The JTable sees the sorter, not the model, and both getSelectedRow and table.getValueAt
		// use the table's displayed order, so they stay consistent after a header sort.
		TableSorter sorter = new TableSorter(model);
		table = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
		table.setPreferredScrollableViewportSize(new Dimension(200,150));
    JScrollPane scrollPane = new JScrollPane( table );
    // This gbc is used again, unchanged, for the button panel further down.
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(10, 10, 10, 10);
    
		gbl.setConstraints(scrollPane, gbc);
    q.add(scrollPane);

  	GridBagLayout gblb = new GridBagLayout();
		GridBagConstraints gbcb = new GridBagConstraints();
		JPanel pb = new JPanel(gblb); 
  	JButton bOk = new JButton(resources.getString("OK"));
  	bOk.setPreferredSize(new Dimension(80, 25));
  	bOk.setActionCommand("OK");
  	bOk.addActionListener(this);
  	gbcb.insets = new Insets(10, 10, 10, 10);
  	// REMAINDER ends the row after each button, and gbcb is reused, so OK, Cancel and Help stack
  	// vertically.
  	gbcb.gridwidth = GridBagConstraints.REMAINDER;
    gblb.setConstraints(bOk, gbcb);
    bOk.registerKeyboardAction(this, "OK",
  	                 KeyStroke.getKeyStroke('\n'),
     	               JComponent.WHEN_FOCUSED);
    bOk.setBorder(BorderFactory.createRaisedBevelBorder());
    pb.add(bOk);
    
    JButton bCancel = new JButton(resources.getString("Cancel")); 
  	bCancel.setPreferredSize(new Dimension(80, 25));
		bCancel.setActionCommand("Cancel");
  	bCancel.addActionListener(this);
  	gbcb.insets = new Insets(10, 10, 10, 10);
    gblb.setConstraints(bCancel, gbcb);
    bCancel.registerKeyboardAction(this, "Cancel",
  	                 KeyStroke.getKeyStroke('\n'),
     	               JComponent.WHEN_FOCUSED);
    bCancel.setBorder(BorderFactory.createRaisedBevelBorder());
  	pb.add(bCancel);
  	
  	JButton Help = new JButton(resources.getString("Help")); 
  	Help.setPreferredSize(new Dimension(80,25));
		Help.setActionCommand("Help");
    Help.addActionListener(this); 
  	gblb.setConstraints(Help, gbcb);
  	Help.registerKeyboardAction(this, "Help",
  	                 KeyStroke.getKeyStroke('\n'),
     	               JComponent.WHEN_FOCUSED);
    Help.setBorder(BorderFactory.createRaisedBevelBorder());
    pb.add(Help);
   
  	gbl.setConstraints(pb, gbc);
  	q.add(pb);
		q.setBorder(BorderFactory.createEtchedBorder());
  	setContentPane(q);
    }
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		// There is no return here; control falls through to the later checks, which cannot match
		// "OK".
		if(actionCommand.equals("OK")) {
			update = true;
			this.dispose();
		}
		if(actionCommand.equals("Cancel")) {
			update = false;
			this.dispose();
			return;
		}
		if(actionCommand.equals("Help")) {
			String help = NISServerMenu.shell.getHelpPath("Novell_NFSAdmin");
  	  NISServerMenu.shell.launchHelp(help + "\\NIS_Query_Server.html");
  }
	}

	/**
	 * Returns null unless OK was pressed and a row is selected; for example, OK with the second
	 * displayed row selected returns the string in that row's first column.
	 */
	public String getSelectedItem() {
		if(update == true) {
		   
		   int pos = table.getSelectedRow();
		   if (pos != -1) {
		   	// Column 0 is the only column that setData creates.
		   	return table.getValueAt(pos, 0).toString();
		   }
		   else {
		   	return null;
		   }
		}
		else {
			return null;
		}
	}
	
	/**
	 * Each row of rowData should hold one map name; setDataVector replaces any earlier rows, and
	 * the single header text comes from the bundle key MapList.
	 */
	public void setData(String[][] rowData) {
		String[] colFmt = new String[1];
			
		colFmt[0] = resources.getString("MapList");
		
		
		model.setDataVector(rowData, colFmt);		
	}
}
