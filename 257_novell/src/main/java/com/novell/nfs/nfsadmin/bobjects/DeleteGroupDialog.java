/*
 * Shows a dialog with the selected group's NetWare and Unix names, lets the user choose what to
 * delete, and on OK sends the delete, removes the row and refreshes the group list. The
 * constructor reads the chosen row once and stores its model index and backing model in fields,
 * then enables only the choices that fit that model. actionPerformed later relies on those fields.
 * The check boxes and the OK, Cancel and Help buttons all send Enter to actionPerformed through
 * keyboard actions, and actionPerformed dispatches on the action command.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableMap;
import com.novell.nfs.nfsadmin.TableSorter;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class DeleteGroupDialog extends JDialog
							implements ActionListener
{
	/**
	 * These first hold the label texts from the bundle; the constructor then overwrites them with
	 * names read from the table row, but the labels already built keep the bundle text.
	 */
	private String netwarename, unixname;

	JTextField netwaretext, unixtext;
	JLabel netwarelabel, unixlabel;
	JCheckBox netwarecheck, unixcheck, mappingcheck, allcheck;
	/**
	 * Set by the OK handler from the chosen check box (2 Unix group, 3 mapping, 4 all) and passed
	 * to DeleteGroup.delete; with nothing chosen they keep earlier values, 0 and null on the first
	 * press.
	 */
	String deletename;
  int deleteint;

   /**
    * Static but reassigned by every constructor call, so all instances share the last bundles
    * loaded.
    */
   static ResourceBundle resources ;
	 static ResourceBundle nfsresources;

  int currentRow;
	/**
	 * Backing model of the sorter, set to whichever of the three model types matched; after a
	 * successful delete its row at currentRow is removed.
	 */
	DefaultTableModel Table;


	public DeleteGroupDialog(JFrame frame, boolean modal, TableSorter tbl, int row)
	{
		super(frame,modal);

		resources = ResourceBundle.getBundle(							 	                                "com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
		nfsresources = ResourceBundle.getBundle(
		                                    "com.novell.nfs.nfsadmin.NFSErrMessages");
		// row counts rows in the sorted view; the model below is read and changed by its own index.
		currentRow = tbl.modelIndex(row);
		netwarename = resources.getString("NetWare Group");
		unixname = resources.getString("Unix Group");

		JPanel pnl = new JPanel();
		GridBagLayout grd = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		pnl.setLayout(grd);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridx = 0; gbc.gridy = 0;
		// NONE replaces the BOTH set above, so each component keeps its preferred size while the
		// weights still spread the grid cells.
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,5,5,5);

		netwarelabel = new JLabel(netwarename);
		grd.setConstraints(netwarelabel, gbc);
		pnl.add(netwarelabel);

		netwaretext = new JTextField(15);
		netwaretext.setBorder( new BevelBorder(
							BevelBorder.RAISED, Color.black, Color.white) );
		netwaretext.setEditable(false);
		// RELATIVE puts the next component in the cell just after the previous one in the same
		// row.
		gbc.gridx = GridBagConstraints.RELATIVE;

		grd.setConstraints(netwaretext, gbc);
		pnl.add(netwaretext);

		unixlabel = new JLabel(unixname);
		// With gridx still RELATIVE, gridy 0 puts the Unix label and field after the NetWare
		// field, giving one row: label, field, label, field.
		gbc.gridy= 0;
		grd.setConstraints(unixlabel, gbc);
		pnl.add(unixlabel);

		unixtext = new JTextField(15);
		unixtext.setBorder (new BevelBorder(
							BevelBorder.RAISED, Color.black, Color.white) );
		unixtext.setEditable(false);
		gbc.gridx = GridBagConstraints.RELATIVE;
		grd.setConstraints(unixtext, gbc);
		pnl.add(unixtext);

		JLabel deletelabel = new JLabel(resources.getString("Delete"));
		deletelabel.setFont(new Font("font", Font.PLAIN, 14 ));
		gbc.gridy=1;
		grd.setConstraints(deletelabel, gbc);
		pnl.add(deletelabel);

		netwarecheck = new JCheckBox(resources.getString("NWGroup"), false);
		// While the box has focus, Enter fires actionPerformed with this box as source, and
		// actionPerformed flips its selection.
		netwarecheck.registerKeyboardAction(this, "NWGroup",
	  	KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gbc.gridy=3;
		grd.setConstraints(netwarecheck, gbc);

		unixcheck = new JCheckBox(resources.getString("UnixGroup"), false);
		unixcheck.registerKeyboardAction(this, "UnixGroup",
	  	KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gbc.gridy=2;
 		grd.setConstraints(unixcheck, gbc);
		pnl.add(unixcheck);

		mappingcheck = new JCheckBox(resources.getString("Mapping"), false);
		mappingcheck.registerKeyboardAction(this, "Mapping",
 	  	KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gbc.gridy=3;
		grd.setConstraints(mappingcheck, gbc);
		pnl.add(mappingcheck);

		allcheck = new JCheckBox(resources.getString("All"), false);
		allcheck.registerKeyboardAction(this, "All",
  	KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gbc.gridy=4;
		grd.setConstraints(allcheck, gbc);
		pnl.add(allcheck);

		// Joining the three boxes in one group keeps at most one of them selected, so the OK
		// handler sees a single choice; the NetWare box is not in the group.
		ButtonGroup btngrp = new ButtonGroup();
		btngrp.add(unixcheck);
		btngrp.add(mappingcheck);
		btngrp.add(allcheck);

		// The model type decides which name is shown and which choices stay enabled; a
		// NetWare-only table disables all three grouped choices.
		if(tbl.getModel() instanceof NWGroupModel)
		{
			netwarename = (String) ((NWGroupModel)tbl.getModel()).
					getValueAt(currentRow, 0);
			if(netwarename != null)
			  netwaretext.setText(netwarename);
			netwaretext.setEditable(false);
			unixtext.setEditable(false);
			unixcheck.setEnabled(false);
			mappingcheck.setEnabled(false);
			allcheck.setEnabled(false);
			Table = (NWGroupModel)tbl.getModel();
		}
		else if(tbl.getModel() instanceof UnixGroupModel)
		{
			unixname = (String) ((UnixGroupModel)tbl.getModel()).
					getValueAt(currentRow, 0);
			if(unixname != null)
		  	unixtext.setText(unixname);
			unixtext.setEditable(false);
			netwaretext.setEditable(false);
			netwarecheck.setEnabled(false);
			mappingcheck.setEnabled(false);
			allcheck.setEnabled(false);
			Table = (UnixGroupModel)tbl.getModel();
		}
		else if(tbl.getModel() instanceof GroupModel)
		{
			netwarename = (String) ((GroupModel)tbl.getModel()).
					getValueAt(currentRow, 0);
			if(netwarename != null)
				netwaretext.setText(netwarename);
			unixname = (String) ((GroupModel)tbl.getModel()).
					getValueAt(currentRow, 1);
			if(unixname != null)
				unixtext.setText(unixname);
			unixtext.setEditable(false);
			netwaretext.setEditable(false);
			Table = (GroupModel)tbl.getModel();
		}
		JPanel btnpnl = new JPanel();
		JButton ok;
  	ok = new JButton(resources.getString("ok"));
		ok.setBorder(new BevelBorder(
							BevelBorder.LOWERED, Color.black, Color.white) );

  	ok.setPreferredSize(new Dimension(80,25));
  	ok.setActionCommand("ok");
  	ok.addActionListener(this);
		ok.registerKeyboardAction(this, "ok",
	  	KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
  	btnpnl.add(ok);

		JButton cancel;
  	cancel = new JButton(resources.getString("cancel"));
		cancel.setPreferredSize(new Dimension(80,25));
		cancel.setBorder(new BevelBorder(
							BevelBorder.LOWERED, Color.black, Color.white) );
  	cancel.setActionCommand("cancel");
  	cancel.addActionListener(this);
		cancel.registerKeyboardAction(this, "cancel",
	  	KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
  	btnpnl.add(cancel);

		JButton help;
  	help = new JButton(resources.getString("Help"));
  	help.setActionCommand("help");
		help.setBorder(new BevelBorder(
							BevelBorder.LOWERED, Color.black, Color.white) );
		help.setPreferredSize(new Dimension(80,25));
		help.addActionListener(this);
		help.registerKeyboardAction(this, "help",
	  	KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
  	btnpnl.add(help);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		// The outer grid stacks the field panel above the button panel.
		c.gridx = 0; c.gridy = 0;
		gridbag.setConstraints(pnl,c);
		c.gridx = 0; c.gridy = 1;
		gridbag.setConstraints(btnpnl,c);

		this.getContentPane().setLayout(gridbag);
		this.getContentPane().add(pnl);
		this.getContentPane().add(btnpnl);

		this.setTitle(resources.getString("DeleteGroup"));
		this.setLocationRelativeTo(NFS.shellPublic.getShellFrame());

		this.pack();
		// For a modal dialog show() blocks until dispose, so the constructor only returns after
		// the dialog closes.
		this.show();
	}
	public void actionPerformed(ActionEvent ae)
	{
		// Check boxes get no action listener, only the Enter keyboard action, so this toggle lets
		// Enter act like a click.
		if(ae.getSource() instanceof JCheckBox)
		{
		  JCheckBox ck = (JCheckBox) ae.getSource();
		  boolean b = ck.isSelected();
		  ck.setSelected(!b);
		}
		if(ae.getActionCommand().equals("cancel")){
			this.dispose();}
		if(ae.getActionCommand().equals("help"))
		{
			String helppath = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");

			// The help topic is appended straight onto the path returned for the product.
			helppath = helppath + NFSAdminMain.HelpDeleteGroup;
			NFS.shellPublic.launchHelp(helppath);
		}

		if(ae.getActionCommand().equals("ok"))
		{
			 // The three checks run in turn; every choice sends the Unix field's text as the name,
			 // including mapping and all.
			 if(unixcheck.isSelected())
			 {
  		  	deleteint = 2;
			    deletename = unixtext.getText();
			 }
			 if(mappingcheck.isSelected())
			 {
				  deleteint = 3;
					deletename = unixtext.getText();
				}
				if(allcheck.isSelected())
				{
				  deleteint = 4;
					deletename = unixtext.getText();
  		  }

           try
           {
   				   // The row is removed only after delete returns without an exception, and
   				   // removeRow takes the model index stored earlier, not the view row.
   				   DeleteGroup.delete(deleteint, deletename);
			         Table.removeRow(currentRow);
               // After the row removal, ManageGroupsDialog.getAllEntryInfo is called before this
               // dialog closes.
               ManageGroupsDialog.getAllEntryInfo();
			         this.dispose();
           	}
	    			catch(PermanentSocketException PSE)
					{
						// A permanent socket failure closes both this dialog and the manage-groups
						// dialog.
						this.dispose();
						ManageGroupsDialog.thisdialog.dispose();
					}
           catch(ObjectsException MU)
						{
							// Other failures show the message and leave this dialog open, so the
							// user can choose again or cancel.
							JOptionPane.showMessageDialog(NFS.shellPublic.
							       getShellFrame(),
										 MU.ErrMessage,"NFSAdmin-Message",
												JOptionPane.ERROR_MESSAGE);
						}
						catch(NFSAdminException NFSE)
						{
							JOptionPane.showMessageDialog(NFS.shellPublic.
							        getShellFrame(),
											NFSE.ErrMessage,"NFSAdmin-Message",
											JOptionPane.ERROR_MESSAGE);
						}
		}
  }
}
