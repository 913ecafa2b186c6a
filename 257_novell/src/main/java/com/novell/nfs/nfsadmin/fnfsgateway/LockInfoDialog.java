/*
 * Lists the locks that ConnInformation.getLockInformation reports for one lock object in a
 * read-only three-column table, and lets the user delete the selected lock. The constructor
 * fetches the data, fills a LockInfoModel through a LockInfoTable and adds Delete, Cancel and Help
 * buttons. Selecting a row makes LockInfoTable copy its index and three cells into CurrentRow and
 * columnvalue1 to columnvalue3. Delete then opens a DeleteLock dialog that reads those fields,
 * calls deleteLock on the same ConnInformation and removes the matching row from the shared
 * lockModel, so a row must be selected before Delete does anything.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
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
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class LockInfoDialog extends JDialog implements ActionListener, ResourcesIfc
{
	ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
	ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");	
	String lockobject;
	/**
	 * Cells 0, 1 and 2 of the last selected row, set by LockInfoTable.valueChanged and shown
	 * read-only by DeleteLock; they stay null until a row is first selected, which keeps Delete
	 * inert at startup.
	 */
	Object columnvalue1;
	Object columnvalue2;
	Object columnvalue3;
	/**
	 * Index of the selected row, or -1 once the selection is cleared; it starts at 0, so on its
	 * own it does not show that a row was ever picked.
	 */
	int CurrentRow;
	JTextField locktext;
	JTextField lockstatus;
	JTextField lockrange;
	/**
	 * Holds the fetched lock arrays and performs the deletion; DeleteLock calls deleteLock on this
	 * same instance.
	 */
	ConnInformation lockinfo;
	/**
	 * The table's own model, kept here so DeleteLock can remove the deleted row.
	 */
	DefaultTableModel lockModel;

  /**
   * The lock data is fetched before any component is built, so a PermanentSocketException or
   * GateWayException from getLockInformation leaves no dialog; the constructor neither packs nor
   * shows it.
   */
  public LockInfoDialog(JFrame parent, String title, boolean modal, String lockobject, byte lockType) throws PermanentSocketException ,GateWayException
	{
		super(parent, title, modal);
		this.lockobject = lockobject;
		lockinfo = new ConnInformation();
		lockinfo.getLockInformation(lockobject,lockType);
		Container lockscrollWrapper = new JPanel();
		GridBagLayout layout = new GridBagLayout(); 
		GridBagConstraints gbc = new GridBagConstraints(); 
		lockscrollWrapper.setLayout(layout);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Overrides the BOTH fill set above, so the scroll pane keeps its preferred size instead
		// of stretching.
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,5,5,5);
		LockInfoModel infoModel = new LockInfoModel();
		LockInfoTable infoTable = new LockInfoTable(this, infoModel);
		LockInfoModel infoTableModel = (LockInfoModel) infoTable.getModel();
		lockModel = infoTableModel;
		// Identifiers are the static names LockInfoModel.getColumnName cached while the table
		// built its columns; such a column reports its header value as identifier, so the lookup
		// matches. With three columns this resolves indices 2, 1 and 0 in turn, and a name still
		// null would make getColumn throw IllegalArgumentException.
		Object columnidentifier = LockInfoModel.getColumnIdentifier(infoTable.getColumnCount()-1);
		System.out.println(infoTable.getColumnCount());
		TableColumn columnLen = infoTable.getColumn(columnidentifier);
		columnLen.setCellRenderer(new DefaultTableCellRenderer());
		columnLen.setWidth(100);
		columnidentifier = LockInfoModel.getColumnIdentifier(infoTable.getColumnCount()-2);		    
		TableColumn columnType = infoTable.getColumn(columnidentifier);
		columnType.setCellRenderer(new DefaultTableCellRenderer());
		columnType.setWidth(100);
		TableColumn columnName = infoTable.getColumn(LockInfoModel.getColumnIdentifier(infoTable.getColumnCount()-3));		    
		columnName.setCellRenderer(new DefaultTableCellRenderer());
		columnName.setWidth(100);
		infoTable.setShowGrid(true);
		infoTable.setShowHorizontalLines(true);
		infoTable.setShowVerticalLines(true);
		JScrollPane scrollPane = new JScrollPane(infoTable);
		infoTable.setPreferredScrollableViewportSize(new Dimension(350, 200));
		int count = 0;	
		// Adds rows for indices 0 through noOfFiles inclusive, so noOfFiles acts as the last
		// index: 2 gives three rows, and any value below 0 gives none. Each row is file name, lock
		// type and range, the order DeleteLock matches against.
		while (count <= lockinfo.noOfFiles)
		 {
			infoTableModel.addRow(new String[] { lockinfo.filename[count],lockinfo.locktype[count],lockinfo.lockrange[count] });
			count++;
		 }
		layout.setConstraints(scrollPane, gbc);
		lockscrollWrapper.add(scrollPane);									
		Container lockButtonWrapper1 = new JPanel();
		JButton ok = new JButton(resources.getString("DeleteLock"));
		ok.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		ok.setPreferredSize(new Dimension(80,25));
		ok.setActionCommand("delete");
		ok.addActionListener(this);
		// Enter while the button has focus fires the same command as a click; Cancel and Help do
		// the same.
		ok.registerKeyboardAction(this,"delete",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);		
		lockButtonWrapper1.add(ok);
		// Given the loop above, this happens only when noOfFiles is below 0.
		if (infoTableModel.getRowCount() == 0)
			ok.setEnabled(false);		
		JButton cancel = new JButton(resources.getString("cancel"));
		cancel.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		cancel.setActionCommand("cancel");
		cancel.addActionListener(this);
		cancel.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);		
		cancel.setPreferredSize(new Dimension(80,25));
		lockButtonWrapper1.add(cancel);
		JButton help = new JButton(resources.getString("help"));
		help.setPreferredSize(new Dimension(80,25));
		help.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		help.setActionCommand("help");
		help.addActionListener(this);
		help.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);		
		lockButtonWrapper1.add(help);
		GridBagLayout dialogLayout1 = new GridBagLayout();
		GridBagConstraints dialogGbc1 = new GridBagConstraints();
		dialogGbc1.gridx = 0;
		dialogGbc1.gridy = 0;
		getContentPane().setLayout(dialogLayout1);
		dialogLayout1.setConstraints(lockscrollWrapper, dialogGbc1);
		getContentPane().add(lockscrollWrapper);
		dialogGbc1.gridx = 0;
		dialogGbc1.gridy = 1;
		dialogGbc1.insets = new Insets(5, 5, 5, 5); 
		dialogLayout1.setConstraints(lockButtonWrapper1, dialogGbc1);
		getContentPane().add(lockButtonWrapper1);		  
	}
	 
	public void actionPerformed( ActionEvent event ) 
	{
		if (event.getActionCommand().equals("help")) 
		{
			String helpThis = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
			helpThis = helpThis + NFSAdminMain.HelpGWLockInfoVol;
			NFS.shellPublic.launchHelp(helpThis);
		} 
		
		// CurrentRow is 0 before any selection, so the null check on columnvalue1 is what blocks
		// Delete until a row has been picked; CurrentRow below 0 blocks it after the selection is
		// cleared.
		if (event.getActionCommand().equals("delete") && CurrentRow >= 0 && columnvalue1 != null) 
		{		  
			new DeleteLock(this);
		}
							 
		if (event.getActionCommand().equals("cancel")) 
		{
			this.dispose();
		}	      	  
	}

	/**
	 * Confirmation dialog for one lock: shows the selected row's three values read-only and, on
	 * OK, deletes that lock through the outer dialog's ConnInformation and drops its row from the
	 * outer table.
	 */
	static class DeleteLock extends JDialog implements ActionListener
	{

  private LockInfoDialog outer;
JTextField locktext;
JTextField lockstatus;
JTextField lockrange;

public DeleteLock(LockInfoDialog d)
{

       outer = d;
			Container deletelockscrollWrapper = new JPanel();
			GridBagLayout layout2 = new GridBagLayout();           
			GridBagConstraints gbc2 = new GridBagConstraints();
 		        deletelockscrollWrapper.setLayout(layout2);		       
 		        gbc2.weightx = 1.0; gbc2.weighty = 1.0;
			gbc2.gridx = 0; gbc2.gridy = 0;
			gbc2.fill = GridBagConstraints.NONE;
			gbc2.anchor = GridBagConstraints.WEST;
			gbc2.insets = new Insets(5,5,5,5);
			JLabel labelField = new JLabel(d.resources.getString("DeleteLogFile"));
			layout2.setConstraints (labelField, gbc2); 
			deletelockscrollWrapper.add(labelField);
       		        locktext =  new JTextField(15);
       		        locktext.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
       		        // The cast holds because every row was added as a String array.
       		        locktext.setText((String)d.columnvalue1);
			locktext.setEditable(false);
			gbc2.gridx = GridBagConstraints.RELATIVE;
			layout2.setConstraints (locktext, gbc2);
			deletelockscrollWrapper.add(locktext);
			gbc2.gridy = 1;
			gbc2.gridx = 0;
			JLabel labelField1 = new JLabel(d.resources.getString("LockStatus"));
			layout2.setConstraints (labelField1, gbc2); 
			deletelockscrollWrapper.add(labelField1);
			lockstatus =  new JTextField(5);
			lockstatus.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
			lockstatus.setText((String)d.columnvalue2);
			lockstatus.setEditable(false);
			gbc2.gridx = GridBagConstraints.RELATIVE;
			layout2.setConstraints (lockstatus, gbc2);
			deletelockscrollWrapper.add(lockstatus);
			gbc2.gridy = 2; gbc2.gridx = 0;
			JLabel labelField2 = new JLabel(d.resources.getString("LockRange"));
		     layout2.setConstraints (labelField2, gbc2); 
		   deletelockscrollWrapper.add(labelField2);
		   lockrange =  new JTextField(5);
		   lockrange.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
		   lockrange.setText((String)d.columnvalue3);
		   lockrange.setEditable(false);
		   gbc2.gridx = GridBagConstraints.RELATIVE;
		   layout2.setConstraints (lockrange, gbc2);
		   deletelockscrollWrapper.add(lockrange);
		   JButton ok1 = new JButton(d.resources.getString("ok"));
		   ok1.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		   ok1.setPreferredSize(new Dimension(80,25));
		   ok1.setActionCommand("ok");
		   ok1.addActionListener(this);
		   ok1.registerKeyboardAction(this,"ok",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		   gbc2.gridy = 3; gbc2.gridx = 0;
		   layout2.setConstraints (ok1, gbc2);
		   deletelockscrollWrapper.add(ok1);
		   JButton cancel1 = new JButton(d.resources.getString("cancel"));
		   cancel1.setPreferredSize(new Dimension(80,25));
		   cancel1.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		   gbc2.gridx = GridBagConstraints.RELATIVE;
		   layout2.setConstraints (cancel1, gbc2);
		   cancel1.setActionCommand("cancel");
		   cancel1.addActionListener(this);
		   cancel1.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		   deletelockscrollWrapper.add(cancel1);
		   getContentPane().add(deletelockscrollWrapper);
		   setTitle(d.resources.getString("DeleteLockFile"));
		   // Centred over the shell frame, not over the lock dialog, which is not passed as owner.
		   setLocationRelativeTo(NFS.shellPublic.getShellFrame());
		   pack();
		   // Built with no owner and no modal flag, so it does not block the lock dialog.
		   show();
	   }
	  
   public void actionPerformed(ActionEvent ev)
	{
		 if (ev.getActionCommand().equals("ok")) 
		 {
			String strlocktxt = locktext.getText();
		    String strlockstatus = lockstatus.getText();
		    String strlockrange = lockrange.getText();	
		    try
		    {
		    	// The deletion runs first; if it throws, the loop is skipped and the row stays in
		    	// the table.
		    	outer.lockinfo.deleteLock(strlocktxt,strlockstatus,strlockrange);
		    	// Removes only the first row whose three cells all equal the deleted lock; break
		    	// stops there even if identical rows exist, and avoids walking indices that
		    	// removeRow has shifted.
		    	for (int i = 0; i < outer.lockModel.getRowCount(); i++)
		    	{
		    		if (strlocktxt.equals(outer.lockModel.getValueAt(i,0)) && strlockstatus.equals(outer.lockModel.getValueAt(i,1)) && strlockrange.equals(outer.lockModel.getValueAt(i,2)))
		    		{
		    			outer.lockModel.removeRow(i);
		    			break;
		    		}
		    	}
		    }
		    catch (PermanentSocketException se)
		         {
			  // A socket failure closes the confirmation without any message.
			  dispose();                              		  
		         }
		    catch (GateWayException ge)
		         {
			  JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ge.ErrMessage, outer.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
		         }
		    // Runs after success and after either exception, so OK always closes the confirmation.
		    this.dispose();
		  }
		  if (ev.getActionCommand().equals("cancel"))
		  {
			this.dispose();
		  }	
	 }
   }
   
 /**
  * Read-only table for the lock rows that reports each selection change back to the outer dialog.
  */
 static class LockInfoTable extends JTable implements ActionListener
 {

private LockInfoDialog outer;

boolean datagot;
boolean flag;
public LockInfoTable (LockInfoDialog d, DefaultTableModel r)
{
	 super(r);
	 outer = d;
	 datagot = false;
	 flag = false;
	
	 ListSelectionModel selectionModel1 = getSelectionModel();
	 // JTable already listens to its own selection model, so valueChanged runs twice per change;
	 // it only overwrites fields, so the repeat changes nothing.
	 selectionModel1.addListSelectionListener(this);
	 // Setting the model in super(r) already builds columns through tableChanged below. This
	 // call builds them again and fills the static column names the dialog looks up.
	 createDefaultColumnsFromModel();
 }

public void valueChanged(ListSelectionEvent evt)
{
	// getSelectedRow returns -1 when nothing is selected; the column values are then left as they
	// were and the CurrentRow check in actionPerformed blocks Delete.
	outer.CurrentRow = getSelectedRow();
	if (outer.CurrentRow >= 0)
	 {       	    	
	    	outer.columnvalue1 = this.getModel().getValueAt(outer.CurrentRow,0);
	    	outer.columnvalue2 = this.getModel().getValueAt(outer.CurrentRow,1);
	    	outer.columnvalue3 = this.getModel().getValueAt(outer.CurrentRow,2);
	    }
 }

public void actionPerformed(ActionEvent ev)
{
}

public void tableChanged(TableModelEvent ev)
{
	super.tableChanged(ev);
}

}
}//LockInfoDialog ends
