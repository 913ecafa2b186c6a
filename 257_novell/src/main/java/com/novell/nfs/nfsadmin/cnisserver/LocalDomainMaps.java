/*
 * A modal Swing dialog lists the NIS maps of the queried domain in a sortable one-column table and
 * lets the user view, add or remove maps, with a nested dialog for the host list of the ypservers
 * map. The constructor loads the map list once. Every button sends its action command to one
 * actionPerformed method, which branches on the command string. A NISServerException is shown in
 * an error box, while a PermanentSocketException closes the dialog. The nested ypservers dialog
 * works through its owner's resources and nisServer fields, so both dialogs share one NISServer
 * instance and its query fields.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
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

/**
 * Popup Dialog to display Local Domain Maps
 */

public class LocalDomainMaps extends JDialog implements ActionListener
{
	/**
	 * Base name of the resource bundle. Every label, title and message in both dialogs is looked
	 * up here by key.
	 */
	private static final String RESOURCES_BUNDLE
	= "com.novell.nfs.nfsadmin.cnisserver.NISServerResources";
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
	private MyModel model;
	JTable table;
	
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();
	/**
	 * One NISServer shared with the nested ypservers dialog, which reaches it through its owner
	 * reference; removing a map, though, uses a separate instance.
	 */
	NISServer nisServer = new NISServer();

	/**
	 * The server is queried inside the constructor, so if the query throws, no dialog is built and
	 * the caller gets the exception.
	 */
	public LocalDomainMaps(JFrame fr, String t, boolean m) throws PermanentSocketException,NISServerException
	{
		super(fr,t,m);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		/*********ADD Table To Panel******/

		JPanel panel = new JPanel(gridbag);
		String[] columnNames = {resources.getString("LocalDomainMaps")};
		// getQueryData runs before the queryHost and queryDomain fields are read on the next line,
		// so the two calls must stay in this order.
		nisServer.getQueryData();
		String[][] maps = nisServer.getMapList(nisServer.queryHost,nisServer.queryDomain);
		// The table shows the TableSorter, not the model, so clicking a header reorders the rows.
		// Row numbers from the table are the sorter's rows, not positions in maps.
		model = new MyModel(maps, columnNames);
		TableSorter tsorter = new TableSorter(model);
		table = new JTable(tsorter);	
		tsorter.addMouseListenerToHeaderInTable(table);
		table.setPreferredScrollableViewportSize(new Dimension(200, 150));
		
		// double click on a map opens its info dialog
		table.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// getSelectedRow is -1 when nothing is selected, and the guard below skips
					// that case.
					int index = table.getSelectedRow();
					if (index!=-1) {
						
						try {
							// Unlike the Info button, this path passes every map name, ypservers
							// included, to MapInfoDialog.
							MapInfoDialog mapInfo = new MapInfoDialog(NISServerMenu.shell.getShellFrame(), resources.getString("MapInfo"),
																		true, true,(String)table.getValueAt(index, 0));
							mapInfo.pack();
							mapInfo.setLocationRelativeTo(NISServerMenu.shell.getShellFrame());
							mapInfo.setResizable(false);
							mapInfo.setVisible(true);
						} 
						catch (NISServerException nse) {
							   JOptionPane.showMessageDialog(NISServerMenu.shell.getShellFrame(),nse.getMessage(),resources.
																   getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);
						}
						catch (PermanentSocketException pse){
							// A lost connection closes this list instead of only reporting the
							// error.
							dispose();
						}
					}
				}
			}
		});

		JScrollPane scrollPane = new JScrollPane(table);

		// RELATIVE leaves room for one more cell in the row, so the button panel sits to the right
		// of the table; BOTH lets the scroll pane fill its cell.
		c.gridwidth = GridBagConstraints.RELATIVE; 
		c.fill = GridBagConstraints.BOTH; 
		c.insets = new Insets(5, 5, 5, 5); 
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(scrollPane,c);
		panel.add(scrollPane);

		/**********BUTTON PANEL*********/

		GridBagLayout btngridbag = new GridBagLayout();
		GridBagConstraints btnc = new GridBagConstraints();

		JPanel eastpanel = new JPanel(btngridbag);

		JButton btn_add = new JButton(resources.getString("Add"));
		btn_add.setPreferredSize(new Dimension(80,25));
		btn_add.setActionCommand("Add");
		btn_add.addActionListener(this);
		btn_add.setBorder(BorderFactory.createRaisedBevelBorder());
		// With REMAINDER, each button ends its own row, so Add, Remove and Info stack vertically
		// with 5-pixel margins.
		btnc.insets.set(5, 5, 5, 5);
		btnc.fill = GridBagConstraints.BOTH;
		btnc.gridwidth = GridBagConstraints.REMAINDER;
		btngridbag.setConstraints(btn_add,btnc);
		// Pressing Enter while this button has focus fires the same "Add" command as a click. The
		// other buttons register their own commands the same way.
		btn_add.registerKeyboardAction(this,"Add",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		eastpanel.add(btn_add);

		JButton btn_remove = new JButton(resources.getString("Remove"));
		btn_remove.setPreferredSize(new Dimension(80,25));
		btn_remove.setActionCommand("Remove");
		btn_remove.addActionListener(this);
		btn_remove.setBorder(BorderFactory.createRaisedBevelBorder());
		btngridbag.setConstraints(btn_remove,btnc);
		btn_remove.registerKeyboardAction(this,"Remove",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		eastpanel.add(btn_remove);

		JButton btn_info = new JButton(resources.getString("Info"));
		btn_info.setPreferredSize(new Dimension(80,25));
		btn_info.setActionCommand("Info");
		btn_info.addActionListener(this);
		btn_info.setBorder(BorderFactory.createRaisedBevelBorder());
		btngridbag.setConstraints(btn_info,btnc);
		btn_info.registerKeyboardAction(this,"Info",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		eastpanel.add(btn_info);


		/* add the button panel to the main panel*/

		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(eastpanel,c);
		panel.add(eastpanel);

		/**********OK BUTTON Panel******/
		
		GridBagLayout bottomgridbag = new GridBagLayout();
		GridBagConstraints bottomc = new GridBagConstraints();

		JPanel bottompanel = new JPanel(bottomgridbag);
		JButton btn_ok = new JButton(resources.getString("OK"));
		btn_ok.setPreferredSize(new Dimension(80,25));
		btn_ok.setActionCommand("OK");
		btn_ok.addActionListener(this);
		btn_ok.setBorder(BorderFactory.createRaisedBevelBorder());
		// bottomc keeps the default gridwidth of 1, so OK, Cancel and Help sit side by side, each
		// with 10-pixel margins.
		bottomc.insets.set(10, 10, 10, 10);
		
		bottomgridbag.setConstraints(btn_ok,bottomc);
		btn_ok.registerKeyboardAction(this,"OK",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		bottompanel.add(btn_ok);
		
		JButton btn_Cancel = new JButton(resources.getString("Cancel"));
		btn_Cancel.setPreferredSize(new Dimension(80,25));
		btn_Cancel.setActionCommand("Cancel");
		btn_Cancel.addActionListener(this);
		btn_Cancel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		bottomgridbag.setConstraints(btn_Cancel,bottomc);
		btn_Cancel.registerKeyboardAction(this,"Cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		bottompanel.add(btn_Cancel);
		
		JButton btn_Help = new JButton(resources.getString("Help"));
		btn_Help.setPreferredSize(new Dimension(80,25));
		btn_Help.setActionCommand("Help");
		btn_Help.addActionListener(this);
		bottomgridbag.setConstraints(btn_Help,bottomc);
		btn_Help.setBorder(BorderFactory.createRaisedBevelBorder());
		btn_Help.registerKeyboardAction(this,"Help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		bottompanel.add(btn_Help);
		
		// c already holds REMAINDER from the button panel; it is set again before reuse for the
		// bottom row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(bottompanel,c);
		panel.add(bottompanel);

		setContentPane(panel);

	}

	/**
	 * The branches match the command strings set on the buttons. A command that matches none of
	 * them does nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		try
		{
			String action = e.getActionCommand();

			if (action.equals("Add"))
			{

				// The false flag and empty name open the map dialog for a new map, while Info and
				// double-click pass true and the chosen name.
				MapInfoDialog newMap = new MapInfoDialog(NISServerMenu.shell.getShellFrame(), resources.getString("NewMap"),
															true, false,"");
					
				newMap.pack();
				newMap.setLocationRelativeTo(NISServerMenu.shell.getShellFrame());
				newMap.setResizable(false);
				newMap.setVisible(true);
			}

			else if (action.equals("Remove"))
			{
				// The map is removed from the table only after deleteMap returns. If the server
				// call throws, the row stays and the error is shown instead.
				int index = table.getSelectedRow();
				if (index!=-1)
				{
					NISServer removeMapFromTable = new NISServer();
					// The domain comes from getMasterDomain on a new NISServer, not from the
					// queryDomain used to load the list.
					removeMapFromTable.deleteMap(removeMapFromTable.getMasterDomain(),table.getValueAt(index,0).toString());
					((TableSorter)table.getModel()).removeRow(index);
				}
				// Only this branch returns early; with no branch after the if chain, the return
				// has no effect.
				return;
			}

			else if (action.equals("Info"))
			{
				int index = table.getSelectedRow();
				if (index!=-1)
				{
					// The first column holds the map name; a selected row named exactly ypservers
					// goes to the nested host-list dialog.
					String oString = table.getValueAt(index,0).toString();					
				
					// the ypservers map is edited in its own dialog
					if(!oString.equals("ypservers"))
					{
					    MapInfoDialog dlgMapInfo= new MapInfoDialog(NISServerMenu.shell.getShellFrame(), resources.getString("MapInfo"),
																		   true, true,oString);
	
						 dlgMapInfo.pack();
						 dlgMapInfo.setLocationRelativeTo(NISServerMenu.shell.getShellFrame());
						 dlgMapInfo.setResizable(false);
						 dlgMapInfo.setVisible(true);
					}
					else
					 {
						// This dialog is passed as owner so the nested dialog can use its
						// resources and nisServer.
						ypservers dlgypMapInfo= new ypservers(this,NISServerMenu.shell.getShellFrame(),resources.getString("MapContents"),
																	true);
															
						dlgypMapInfo.pack();
						dlgypMapInfo.setLocationRelativeTo(NISServerMenu.shell.getShellFrame());
						dlgypMapInfo.setResizable(false);
						dlgypMapInfo.setVisible(true);
					}	
						
				}
			}
			else if (action.equals("OK"))
			{
				// OK and Cancel both just close the list, since Add and Remove already act on the
				// server at once.
				dispose();
			}
			else if (action.equals("Cancel"))
			{
				dispose();
			}
			else if(e.getActionCommand().equals("Help"))
			{
					// The help page is built by adding a backslash and file name to the path that
					// getHelpPath returns.
					String s = NISServerMenu.shell.getHelpPath("Novell_NFSAdmin");
					NISServerMenu.shell.launchHelp(s + "\\NIS_Edit_Map.html");
			}
		}
		catch (NISServerException nse) 
		{
			  // Server errors from any branch are shown in a modal box titled with the NFSAdmin
			  // resource, and the list stays open.
			  JOptionPane.showMessageDialog(NISServerMenu.shell.getShellFrame(),nse.getMessage(),resources.
																  getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);
		}
		catch (PermanentSocketException pse)
		{
			dispose();
		}
	}

	/**
	 * Dialog to list, add and remove the hosts of the ypservers map
	 */
	static class ypservers extends JDialog implements ActionListener
	{
		private JTable yptable;
		/**
		 * The owner supplies the resource bundle and the shared NISServer; the constructor needs
		 * it before any label is built.
		 */
		private final LocalDomainMaps owner;
		private MyModel ypmodel;
  		
  		/**
  		 * The host list is queried in the constructor, so a failed query throws before the dialog
  		 * exists.
  		 */
  		public ypservers(LocalDomainMaps dlgLocalDomainMap,JFrame fr, String t, boolean m)throws PermanentSocketException,NISServerException
  		{
	  		super(fr,t,m);
	  		
	  		owner=dlgLocalDomainMap;

	  		GridBagLayout gridbag = new GridBagLayout();
    		GridBagConstraints c = new GridBagConstraints();

	  		/*********ADD Table To Panel******/

    		JPanel panel = new JPanel(gridbag);
    		String[] columnNames = {owner.resources.getString("MapContents")};
    		// As in the outer constructor, getQueryData comes first and the query then reads
    		// queryHost and queryDomain for the ypservers map.
    		owner.nisServer.getQueryData();
			Object[][] yps = owner.nisServer.query(owner.nisServer.queryHost,owner.nisServer.queryDomain,"ypservers");
    		// Each row from query becomes one row of the one-column table, shown through a
    		// TableSorter so header clicks sort it.
    		ypmodel = new MyModel(yps,columnNames);
			TableSorter tsorter = new TableSorter(ypmodel);
    		yptable = new JTable(tsorter);
			
			tsorter.addMouseListenerToHeaderInTable(yptable);
    		yptable.setPreferredScrollableViewportSize(new Dimension(200, 150));
		

    		JScrollPane scrollPane = new JScrollPane(yptable);

    		// No fill is set here, so the scroll pane keeps its preferred 200 by 150 size rather
    		// than stretching.
    		c.gridwidth = GridBagConstraints.RELATIVE; 
    		c.insets = new Insets(10, 10, 10, 10);
    		gridbag.setConstraints(scrollPane,c);
    		panel.add(scrollPane);

			/**********BUTTON PANEL*********/

    		GridBagLayout btngridbag = new GridBagLayout();
    		GridBagConstraints btnc = new GridBagConstraints();

			JPanel eastpanel = new JPanel(btngridbag);

    		JButton btn_add = new JButton(owner.resources.getString("Add"));
    		btn_add.setPreferredSize(new Dimension(80,25));
    		btn_add.setActionCommand("Add");
            btn_add.addActionListener(this);

            // REMAINDER stacks Add above Remove, with 10-pixel margins on each.
            btnc.insets.set(10, 10, 10, 10);
            btnc.gridwidth = GridBagConstraints.REMAINDER;

            btngridbag.setConstraints(btn_add,btnc);
            btn_add.registerKeyboardAction(this,"Add",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
    		btn_add.setBorder(BorderFactory.createRaisedBevelBorder());
			eastpanel.add(btn_add);

    		JButton btn_remove = new JButton(owner.resources.getString("Remove"));
    		btn_remove.setPreferredSize(new Dimension(80,25));
    		btn_remove.setActionCommand("Remove");
            btn_remove.addActionListener(this);

            btngridbag.setConstraints(btn_remove,btnc);
            btn_remove.registerKeyboardAction(this,"Remove",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
    		btn_remove.setBorder(BorderFactory.createRaisedBevelBorder());
			eastpanel.add(btn_remove);

			/*add this button panel to main panel*/

    		c.gridwidth = GridBagConstraints.REMAINDER;
            gridbag.setConstraints(eastpanel,c);
            panel.add(eastpanel);

			/*****Close button Panel******/

			GridBagLayout bottomgridbag = new GridBagLayout();
			GridBagConstraints bottomc = new GridBagConstraints();

			JPanel bottompanel = new JPanel(bottomgridbag);
			JButton btn_close = new JButton(owner.resources.getString("Close"));
			btn_close.setPreferredSize(new Dimension(80,25));
            btn_close.setActionCommand("Close");
			btn_close.addActionListener(this);

            bottomc.insets.set(10, 10, 10, 10);
            // The width of 2 is kept in bottomc and so applies to both Close and Help, which sit
            // side by side.
            bottomc.gridwidth = 2;
            bottomgridbag.setConstraints(btn_close,bottomc);
             btn_close.registerKeyboardAction(this,"Close",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
    		btn_close.setBorder(BorderFactory.createRaisedBevelBorder());
			bottompanel.add(btn_close);
			
			JButton btn_Help = new JButton(owner.resources.getString("Help"));
			btn_Help.setPreferredSize(new Dimension(80,25));
			btn_Help.setActionCommand("Help");
			btn_Help.addActionListener(this);

			bottomgridbag.setConstraints(btn_Help,bottomc);
			btn_Help.registerKeyboardAction(this,"Help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
			btn_Help.setBorder(BorderFactory.createRaisedBevelBorder());
			bottompanel.add(btn_Help);

			// c still holds REMAINDER, so the Close and Help row gets a line of its own under the
			// table.
			gridbag.setConstraints(bottompanel,c);
			panel.add(bottompanel);

			panel.setBorder(BorderFactory.createEtchedBorder());
	  		
			setContentPane(panel);	
  		}
  		
  		/**
  		 * Unlike the outer dialog, errors are caught in each branch that calls the server, so
  		 * Close and Help need no try block.
  		 */
  		public void actionPerformed(ActionEvent e)
  		{
	  		String action = e.getActionCommand();

    		if (action.equals("Close"))
    		{
    			dispose();
    		}

    		else if (action.equals("Add"))
    		{
				// The host name goes in a one-element array so the same array can be passed to
				// addRow as a whole row.
				String[] ypserver = new String[1];
				JOptionPane j1 = new JOptionPane();
				// showInputDialog returns null when the user cancels, which the next check
				// handles.
				ypserver[0] = j1.showInputDialog(this,owner.resources.getString("HostName"),owner.resources.getString("NFSAdmin"),
													 JOptionPane.PLAIN_MESSAGE);
				// Cancel does nothing, and an empty entry is ignored without asking again. For
				// example, typing nothing and pressing OK changes nothing.
				if(ypserver[0] != null)
						{
							if(!ypserver[0].equals(""))
							{
								try
								{
									// "1" adds the host to the map
									owner.nisServer.updateYPServersMap("1",owner.nisServer.queryDomain,"ypservers",ypserver[0]);
									((DefaultTableModel)ypmodel).addRow(ypserver);
								}
								catch (NISServerException nse) 
								{
									  // On failure, the row is not added because addRow comes
									  // after the server call.
									  JOptionPane.showMessageDialog(NISServerMenu.shell.getShellFrame(),nse.getMessage(),owner.resources.
																		  getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);                             			
								}
								catch (PermanentSocketException pse)
								{
									dispose();
								}                             			
							}
					    }

			  }

			else if (action.equals("Remove"))
			{
				// The selected row number is a sorter row, and the value and removal both go
				// through the table's sorter.
				int index = yptable.getSelectedRow();
				if (index!=-1)
				{
					try 
					{
					    	// "0" removes the host from the map
					    	owner.nisServer.updateYPServersMap("0",owner.nisServer.queryDomain,"ypservers",yptable.getValueAt(index,0).toString());
							((TableSorter)yptable.getModel()).removeRow(index);
					}
					catch (NISServerException nse) 
					{
							  // The row stays in the table when the server refuses the removal.
							  JOptionPane.showMessageDialog(NISServerMenu.shell.getShellFrame(),nse.getMessage(),owner.resources.
																  getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);
					}
					catch (PermanentSocketException pse)
					{
						dispose();
					}
				}
			}
			else if(e.getActionCommand().equals("Help"))
			{
					// Help opens a different page from the outer dialog but builds its path the
					// same way.
					String s = NISServerMenu.shell.getHelpPath("Novell_NFSAdmin");
					NISServerMenu.shell.launchHelp(s + "\\NIS_Map_Info.html");
			}
  		}
	}

}
