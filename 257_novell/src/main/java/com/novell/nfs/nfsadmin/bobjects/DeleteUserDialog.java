/*
 * Shows a dialog that removes the user in one row of a user table: a NetWare user, a Unix user, or
 * a NetWare-to-Unix mapping. The constructor reads the row by the sorter's model index and fills
 * read-only name fields. It enables only the delete choices that suit the table's model class and
 * records that class in Type. On OK, actionPerformed finds the second argument for deleteUnixUser
 * in the shared ManageUsersDialog vectors, then calls DeleteUser or ManageUsers, removes the model
 * row and has ManageUsersDialog reload its entries. Errors go to a message box, but a
 * PermanentSocketException closes this dialog and ManageUsersDialog.thisdialog.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableMap;
import com.novell.nfs.nfsadmin.TableSorter;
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

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * Acts as its own ActionListener for the three buttons and for Enter pressed on a focused
 * checkbox; the dialog is shown from its constructor.
 */
public class DeleteUserDialog extends JDialog implements ActionListener
{

	/**
	 * Set only when the table model is an NWUserModel, from column 0 of the chosen row.
	 */
	private String netwarename;

	private String unixname;

	JTextField netwaretext;
    JTextField unixtext;
	
	JLabel netwarelabel;
	JLabel unixlabel;
	
	JCheckBox netwarecheck;
	JCheckBox unixcheck;
	JCheckBox mappingcheck;
	JCheckBox allcheck;

	String deletename;
	int deleteint;
    
    /**
     * Static, so all dialog instances share them; each constructor call loads both bundles again.
     */
    static ResourceBundle resources;
    static ResourceBundle nfsresources;
    
    /**
     * The sorter's model, cast to its matching class; every getValueAt and removeRow on it uses
     * currentRow.
     */
    DefaultTableModel Table;
    /**
     * Index into the model, not into the sorted view.
     */
    int currentRow;
    DeleteUser du;
    
    /**
     * Stays 0 for an NWUserModel, is 1 for a UnixUserModel and 2 for a UserModel; OK uses it to
     * pick the column and shared vector that give the Unix names.
     */
    int Type;
    
	/**
	 * TableSort is cast to TableMap, so it must be one; the fields and Table are set only when its
	 * model is one of the three user models. With modal true, show at the end blocks, so the
	 * constructor returns only after the dialog closes.
	 */
	public DeleteUserDialog(JFrame owner, boolean modal,TableSorter TableSort,int CurrentRow)
	{		
		super(owner, modal);
		// CurrentRow counts rows in the sorted view; the model below is read and changed by its own
		// index.
        this.currentRow = TableSort.modelIndex(CurrentRow);
		resources =  ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
        nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
		
		/**
		 * Main Panel - on top -
		 */
		 
		JPanel panel = new JPanel();
		GridBagLayout gbv = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		panel.setLayout(gbv);
		
		gbc.anchor = gbc.NORTHWEST;
		gbc.insets = new Insets(5, 5, 5, 5);
		
		// RELATIVE gives each label the next-to-last cell and REMAINDER ends the row at its text
		// field, so each label and field pair shares one row.
		gbc.gridwidth = gbc.RELATIVE;
        netwarelabel =  new JLabel(resources.getString("NetWare User"));
		gbv.setConstraints(netwarelabel, gbc);
		panel.add(netwarelabel);

		netwaretext = new JTextField(10);
		netwaretext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
		gbc.gridwidth = gbc.REMAINDER;
		gbv.setConstraints(netwaretext, gbc);
		panel.add(netwaretext);

        unixlabel = new JLabel(resources.getString("Unix User"));
        gbc.gridwidth = gbc.RELATIVE;		
        gbv.setConstraints(unixlabel, gbc);
		panel.add(unixlabel);

		unixtext = new JTextField(10);
		unixtext.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
		 gbc.gridwidth = gbc.REMAINDER;
		 gbv.setConstraints(unixtext, gbc);
		 panel.add(unixtext);

		JLabel del = new JLabel(resources.getString("Delete"));
		del.setFont(new Font("font", 0, 14));
		gbc.gridwidth = gbc.REMAINDER;
		gbv.setConstraints(del, gbc);
		panel.add(del);

		netwarecheck = new JCheckBox(resources.getString("NWUser"),false);
		// Enter on a focused box sends its key string as the command; actionPerformed then toggles
		// the box.
		netwarecheck.registerKeyboardAction( this, "NWUser", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gbc.gridwidth = gbc.REMAINDER;
		gbv.setConstraints(netwarecheck, gbc);

		unixcheck = new JCheckBox(resources.getString("UnixUser"),false);
	    unixcheck.registerKeyboardAction( this, "UnixUser", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gbc.gridwidth = gbc.REMAINDER;
		gbv.setConstraints(unixcheck, gbc);
		panel.add(unixcheck);

		mappingcheck = new JCheckBox(resources.getString("Mapping"),false);
		mappingcheck.registerKeyboardAction( this, "Mapping", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gbc.gridwidth = gbc.REMAINDER;
		gbv.setConstraints(mappingcheck, gbc);
		panel.add(mappingcheck);

		allcheck = new JCheckBox(resources.getString("All"),false);
		allcheck.registerKeyboardAction( this, "All", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		gbc.gridwidth = gbc.REMAINDER;
		gbv.setConstraints(allcheck, gbc);
		panel.add(allcheck);
		
		// Only these three share the group, so selecting one clears the other two; netwarecheck is
		// not in it.
		ButtonGroup bgroup = new ButtonGroup();
		bgroup.add(unixcheck);
		bgroup.add(mappingcheck);
		bgroup.add(allcheck);

		// Branches on the concrete model class and disables the choices that do not fit that
		// table, so OK can rely on the matching row layout.
		if(((TableMap)TableSort).getModel() instanceof NWUserModel)
		{
            netwarename = (String)((TableMap)TableSort).getModel().getValueAt(currentRow,0);     

			// The null test guards only the setText; the lines below run whatever netwarename
			// holds.
			if(netwarename != null)
		     netwaretext.setText(netwarename);
		     netwaretext.setEditable(false);
		     unixtext.setEditable(false);
		     unixcheck.setEnabled(false);
		     mappingcheck.setEnabled(false);
		     allcheck.setEnabled(false);
		     // Type is not set here and keeps its default of 0.
		     Table = (NWUserModel)((TableMap)TableSort).getModel();
		}
		else if(((TableMap)TableSort).getModel() instanceof UnixUserModel)
		{
            // Column 0 of a UnixUserModel row is the Unix user name that unixtext shows.
            String temp =(String)((TableMap)TableSort).getModel().getValueAt(currentRow,0);
            
            String unix = "";
            for(int i=0; i<ManageUsersDialog.UnixUsers.size(); i++)
            {
                String[] str = (String[])ManageUsersDialog.UnixUsers.elementAt(i);
			 
                if(temp.equals(str[0]))
                    unix=str[1];
            }
            
			unixtext.setText(temp);
            unixtext.setEditable(false);
            netwaretext.setEditable(false);
            // Only unixcheck stays enabled, so OK can act only through the Unix-delete branch with
            // Type 1.
            netwarecheck.setEnabled(false);
            mappingcheck.setEnabled(false);
            allcheck.setEnabled(false);
			Table = (UnixUserModel)((TableMap)TableSort).getModel();
			Type = 1;
		}
		else if(((TableMap)TableSort).getModel() instanceof UserModel)
		{
            // In a UserModel row, column 0 is the NetWare name and column 1 is the Unix name it is
            // mapped to.
            String temp =(String)((TableMap)TableSort).getModel().getValueAt(currentRow,0);
            String temp1 =(String)((TableMap)TableSort).getModel().getValueAt(currentRow,1);
            
            String unix = "";
            for(int i=0; i<ManageUsersDialog.MappedUsers.size(); i++)
            {
                String[] str = (String[])ManageUsersDialog.MappedUsers.elementAt(i);
			 
                if(temp1.equals(str[1]))
                    unix=str[2];
            }
            
            if(temp != null)
             netwaretext.setText(temp);
            if(temp1 != null)
			 unixtext.setText(temp1);
            // No checkbox is disabled here, so a mapped row can be unmapped, have its Unix user
            // deleted, or both.
            unixtext.setEditable(false);
            netwaretext.setEditable(false);
            Table = (UserModel)((TableMap)TableSort).getModel();
			Type = 2;
		}
        
            
		/**
		 * Button Panel - Ok, Cancel, Help -
		 */

		JPanel passbutton = new JPanel();

		JButton ok = new JButton(resources.getString("ok"));
		ok.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		ok.setPreferredSize(new Dimension(80,25));
		ok.setActionCommand("ok");
		ok.addActionListener(this);
		// Enter on the focused button fires the same command as a click.
		ok.registerKeyboardAction( this, "ok", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		passbutton.add(ok);

		JButton cancel = new JButton(resources.getString("cancel"));
		cancel.setPreferredSize(new Dimension(80,25));
		cancel.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		cancel.setActionCommand("cancel");
		cancel.addActionListener(this);
		cancel.registerKeyboardAction( this, "cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		passbutton.add(cancel);

	 
		JButton help = new JButton(resources.getString("Help"));
		help.setActionCommand("help");
		help.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		help.setPreferredSize(new Dimension(80,25));
		help.addActionListener(this);
		help.registerKeyboardAction( this, "help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		passbutton.add(help);
	 
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc1 = new GridBagConstraints();
		// 0 is GridBagConstraints.REMAINDER, so the field panel fills its own row and the button
		// panel goes on the row below.
		gbc1.gridwidth = 0; 
		gbc1.insets = new Insets(5, 5, 5, 5);
		gbc1.anchor = gbc1.NORTHWEST;
    
	    gb.setConstraints(panel, gbc1);
		gbc1.gridwidth = gbc1.REMAINDER;
	 
        gb.setConstraints(passbutton, gbc1);
        
		getContentPane().setLayout(gb);
		getContentPane().add(panel);
		getContentPane().add(passbutton);
             
        
		setTitle(resources.getString("DeleteUser"));
		pack();
		show();
	}

	/**
	 * Handles Enter on a checkbox and then the cancel, help and ok commands. On ok, the first
	 * selected box among unixcheck, mappingcheck and allcheck decides the action; if none is
	 * selected, nothing happens and the dialog stays open.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// Checkboxes get here only through their Enter binding, because none has an
		// ActionListener. The flip copies a mouse click, and the return keeps their commands away
		// from the button tests.
		if(evt.getSource() instanceof JCheckBox)
		{
			((JCheckBox)evt.getSource()).setSelected(!((JCheckBox)evt.getSource()).isSelected());
             return;
		}
		
		if(evt.getActionCommand().equals("cancel"))
		  dispose();
	
		else if(evt.getActionCommand().equals("help"))
        {
            String path = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
            // Adds the delete-user topic to the base help path returned for this tool.
            NFS.shellPublic.launchHelp(path + NFSAdminMain.HelpDeleteUser);
        }
	
		else if(evt.getActionCommand().equals("ok"))
		{
			if(unixcheck.isSelected())
		    {
			 du = new DeleteUser();
             
             String unix = "";
             String temp = "";
			 
             // temp is the Unix name from column 0, and unix is str[1] of the UnixUsers entry
             // whose str[0] equals it. The loop does not stop at a match, so entries {"bob","x"}
             // then {"bob","y"} give unix "y". With no match, unix stays "".
             if(Type == 1)
             {
                temp = (String)Table.getValueAt(currentRow,0);
                
                for(int i=0; i<ManageUsersDialog.UnixUsers.size(); i++)
                {
			        String[] str = (String[])ManageUsersDialog.UnixUsers.elementAt(i);
			 
			        if(temp.equals(str[0]))
                        unix=str[1];
                }
             }
             else if(Type == 2)
             {
                temp = (String)Table.getValueAt(currentRow,1);
                for(int i=0; i<ManageUsersDialog.MappedUsers.size(); i++)
                {
				 String[] str = (String[])ManageUsersDialog.MappedUsers.elementAt(i);
			 
				 if(temp.equals(str[1]))
                    unix=str[2];
                }
            }
     
		    try
		    {
		   	 // The row is removed and the lists reloaded only after deleteUnixUser returns, so a
		   	 // caught exception leaves the table as it was.
		   	 du.deleteUnixUser(temp, unix);
             
             Table.removeRow(currentRow);
             ManageUsersDialog.getAllEntryInfo();
               
			 dispose();
			}
		    catch (PermanentSocketException pe)
		    {
				dispose();
                ManageUsersDialog.thisdialog.dispose();
			}
			catch (ObjectsException oe)
			{
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), oe.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);			 
            }
            catch (NFSAdminException e)
            {
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), e.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
            }
		}
		
		else if(mappingcheck.isSelected())
		{
		    du = new DeleteUser(); 
			String unix ="";
			String temp =(String)Table.getValueAt(currentRow,1); 

			for(int i=0; i<ManageUsersDialog.MappedUsers.size(); i++)
			 {
			  String[] str = (String[])ManageUsersDialog.MappedUsers.elementAt(i);

			  if(temp.equals(str[1]))
			   unix=str[2];
			 }        
			
			try
			{
				ManageUsers mUser = new ManageUsers();
				mUser.unMapUser((String)Table.getValueAt(currentRow,0));
				Table.removeRow(currentRow);
				ManageUsersDialog.getAllEntryInfo();
				dispose();
			}
			catch (PermanentSocketException pe)
			{
				dispose();
                ManageUsersDialog.thisdialog.dispose();
			}
			catch (ObjectsException oe)
			{
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), oe.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
            }
            catch (NFSAdminException e)
            {
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), e.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
			}
		 }
        
		else if(allcheck.isSelected())
		{
			 du = new DeleteUser();
			 
             String unix ="";
			 String temp =(String)Table.getValueAt(currentRow,1); 

			 for(int i=0; i<ManageUsersDialog.MappedUsers.size(); i++)
			 {
			  String[] str = (String[])ManageUsersDialog.MappedUsers.elementAt(i);

			  if(temp.equals(str[1]))
			   unix=str[2];
			 }
			
			try
			{				    
				ManageUsers mUser = new ManageUsers();
				mUser.unMapUser((String)Table.getValueAt(currentRow,0));

				Table.removeRow(currentRow);
				ManageUsersDialog.getAllEntryInfo();
				dispose();

                // Unmapping comes first and its row is removed at once. If deleteUnixUser then
                // throws, the Unix account remains and the dialog is already closed.
                du.deleteUnixUser(temp,unix);
				
				// Reloads a second time so ManageUsersDialog shows that the Unix user is gone, not
				// just the mapping.
				ManageUsersDialog.getAllEntryInfo();
			}
			catch (PermanentSocketException pe)
			{
				dispose();
                ManageUsersDialog.thisdialog.dispose();
			}
			catch (ObjectsException oe)
			{
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), oe.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
            }
            catch (NFSAdminException e)
            {
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), e.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
            }
		}
		}
	}

}
