/*
 * Wizard panel that lists NetWare servers found by a tree search and lets the user tick which ones
 * receive new directory-service modules. Each row of serversToUpdate is a Vector of server name,
 * OS version, DS revision (Long), selection Boolean, server type and status; the table model reads
 * it directly and shows the first four. Refresh runs ServerSearchWait, which replaces
 * serversToUpdate, and updateList then decides whether any update is needed and adjusts the
 * wizard. onNext checks the selection, runs DSModuleCopyWait for each eligible ticked server, and
 * compares serversToRestartNDS with the ticked count. A locally extracted EDIRSYS archive is
 * shared across servers and removed at the end.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ZipFileGroup;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class Server4xInfoUI extends PropertyPanel implements ActionListener
{
	/**
	 * Source of the search UI, the custom UI, and the refresh and summary pages this panel hides
	 * or shows.
	 */
	UpdateNDSProduct productNode;

	private NDSTree ndsTree = new NDSTree();
	private Choice cTreeList = new Choice();
	private MultiLineFocusLabel jlbIntro;
	private MultiLineFocusLabel jlbServerCount = new MultiLineFocusLabel();
	private javax.swing.JTable tblServers;
	private FeButton btnSelectAll;
	private FeButton btnDeselectAll;
	private FeButton btnRefresh;
	private FeButton btnSpecify;
	PropertiesMsgFile messageFile;
	private InstallLocale displayLocale;
        InstallLog log;
	/**
	 * Set by updateList when any row is ticked; onNext uses the value from the last updateList
	 * rather than recounting, so ticks made afterwards do not change it.
	 */
	private boolean updateNeeded = false;

	/**
	 * Replaced by the search and by updateList, and read directly by the model and the renderer,
	 * so both always see the same list.
	 */
	Vector serversToUpdate = null;
	/**
	 * Filled by DSModuleCopyWait with (server name, Boolean true) entries for fully updated
	 * servers; onNext clears it at the start of each copy pass.
	 */
	Vector serversToRestartNDS = new Vector(25,10);

	private javax.swing.table.AbstractTableModel model;

	/**
	 * Search root taken from the search UI; ServerSearchWait reads it and puts it into its error
	 * messages.
	 */
	String startingContext = "";

	treeAndServerInfo tas;


	private String oldPath = "";
        /**
         * True until the first onTop after arriving from the previous page; onBack sets it again
         * so the next entry reloads the list.
         */
        private boolean ComefromPreviousPage = true;
	/**
	 * Guards the local EDIRSYS extraction so it happens at most once until deleteEDirSys clears
	 * it.
	 */
	private boolean edirsysUnzipped = false;
	
	/**
	 * Mode from the product node: 3 selects the GUID help page and title, and 0 turns on the
	 * support-pack warning in onNext.
	 */
	int updateMode;
	
    Server4xInfoUI(UpdateNDSProduct node) 
	{
		super("Update NDS", "", "Server4xInfoUI");

        productNode = node;
        
        updateMode = node.getUpdateMode();

		tas = new treeAndServerInfo(Driver.getInstance());
		
		displayLocale = new InstallLocale();
		// Initialize the product-specific messageFile variable
                messageFile = new PropertiesMsgFile(displayLocale,"UpdateNDS",null); 
                log = ToolKit.getDefaultToolKit().getLogFile();

		if (updateMode == 3)
		{		
			setHelpFile("Server4xGUIDInfo.html");
			setTitle(messageFile.getMessage("Gen4xGUIDs.Title"));
		}
		else
		{
			setHelpFile("Server4xInfo.html");
			setTitle(messageFile.getMessage("UpdateNDS.descriptiveName"));
		}
		
		// Initial rows come from the search UI; updateList replaces them again when the panel
		// comes on top.
		serversToUpdate = productNode.getServerSearchUI().getServers();

	// define a model class for the JTable
	model = new javax.swing.table.AbstractTableModel() 
	{

		// Only four headers, so columns 4 and 5 of each row (type and status) stay hidden from the
		// table.
		String[] columnNames = { 												messageFile.getMessage ("UpdateNDS.ColumnHeader0"),
												messageFile.getMessage ("UpdateNDS.ColumnHeader1"),
												messageFile.getMessage ("UpdateNDS.ColumnHeader2"),
												messageFile.getMessage ("UpdateNDS.ColumnHeader3")
												};

		public int getRowCount() 
		{
			return serversToUpdate.size();
		}

		public int getColumnCount() 
		{
			return columnNames.length;
		}

		public Object getValueAt(int row, int col) 
		{
			return ((Vector)serversToUpdate.elementAt(row)).elementAt(col);
		}

		public String getColumnName(int columnIndex) 
		{
			return columnNames[columnIndex];
		}

		public Class getColumnClass(int columnIndex) 
		{
			// Uses row 0's value class, so column 2 reports Long and column 3 Boolean, which makes
			// JTable's default renderer draw a checkbox for the selection.
			return getValueAt(0, columnIndex).getClass();
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) 
		{
			// only the selection column is editable
			Vector v = (Vector)serversToUpdate.elementAt(rowIndex);
			
			String temp = ((String)v.elementAt(1)).trim();
			long l = ((Long)v.elementAt(2)).longValue();
		
			// the selection cell is editable only for servers below the minimum DS revision
			if (columnIndex == 3)
			{	
				// Example: a 4.11 server at revision 615 is editable; a 5.00 server at 763 gives
				// 763/100 = 7 but is not below 762, so it is not.
				if (temp.equals("4.10") && l < 10000L)
					return true;
				
				if (temp.equals("4.11") && l < 621L)
					return true;
				
				if (temp.startsWith("5"))
				{
					if ((l / 100) == 7 && l < 762L)
						return true;
					if ((l / 100) == 8 && l < 835L)
						return true;
				}

				return false;
			}
			else
				return false;
		}

		public void setValueAt(Object value, int rowIndex, int columnIndex) 
		{
			// Non-Boolean values and other columns are ignored; firing the cell update makes the
			// table repaint the checkbox.
			if (value instanceof Boolean && columnIndex == 3) {
					((Vector)serversToUpdate.elementAt(rowIndex)).setElementAt(value, 3);
					fireTableCellUpdated(rowIndex, 3);
			}
		}
	};

	tblServers = new JTable(model);
	tblServers.removeAll();

	tblServers.setRowSelectionAllowed(false); 
	tblServers.setColumnSelectionAllowed(false);

	// set rendering for each column depending on content of that row
	int columnCount = tblServers.getColumnCount();
	// Every column gets the same row renderer, so a whole row is dimmed or not according to its
	// version and revision.
	for (int i=0; i<columnCount; i++)
	{
		TableColumn column = tblServers.getColumn(tblServers.getColumnName(i));
		column.setCellRenderer(new ServerInfoRowRenderer());
	}
		
	// setup form layout attributes
    String[] constraints = 
	{
		// intro label
   		"jlbIntro.top=form.top+5", 
		"jlbIntro.left=form.left+5", 
		"jlbIntro.right=form.right-5",
    		"jlbIntro.bottom=jlbIntro.top+40",

		// server table
		"tblServers.top=jlbIntro.bottom+3", 
    		"tblServers.bottom=tblServers.top+200",
		"tblServers.left=jlbIntro.left",
		"tblServers.right=jlbIntro.right", 

		"jlbServerCount.top=tblServers.bottom+3",
		"jlbServerCount.bottom=jlbServerCount.top+40",
		"jlbServerCount.left=jlbIntro.left",
		"jlbServerCount.right=jlbIntro.right",

		// btnSelectAll button
		"btnSelectAll.top=jlbServerCount.bottom+3",
		"btnSelectAll.right=jlbServerCount.right",

		// btnDeselectAll button
		"btnDeselectAll.top=btnSelectAll.top",
		"btnDeselectAll.right=btnSelectAll.left-3",

		"btnRefresh.top=btnSelectAll.top",
		"btnRefresh.right=btnDeselectAll.left-3"		

	};

	// Each name in the constraints must match a name passed to add below, or the layout cannot
	// place that component.
	setLayout(new XmFormLayout(constraints));
	
	btnSelectAll = new FeButton( messageFile.getMessage ("UpdateNDS.SelectAll"));
	btnDeselectAll = new FeButton( messageFile.getMessage ("UpdateNDS.DeselectAll"));
	btnSpecify = new FeButton( messageFile.getMessage ("UpdateNDS.Specify"));
	btnRefresh = new FeButton( messageFile.getMessage ("UpdateNDS.Refresh"));

	btnSelectAll.addActionListener(this);
	btnDeselectAll.addActionListener(this);
	btnSpecify.addActionListener(this);
	btnRefresh.addActionListener(this);
	
	jlbIntro = new MultiLineFocusLabel(messageFile.getMessage("UpdateNDS.IntroMessage"));
        jlbIntro.setFont(getFont());
        jlbServerCount.setFont(getFont());

	JScrollPane jsp = new JScrollPane(tblServers);
	jsp.setBackground(Color.white);

	// arrange
	add("jlbIntro",  jlbIntro);
	// The scroll pane, not the bare table, takes the tblServers slot, so the fixed-height area
	// scrolls.
	add("tblServers",  jsp);
	add("jlbServerCount", jlbServerCount);
	add("btnDeselectAll", btnDeselectAll);
	add("btnSelectAll", btnSelectAll);
	add("btnRefresh", btnRefresh);
	
	tblServers.repaint();
    }

    public Vector getServersToRestart()
    {
        return serversToRestartNDS;
    }        
    // Act on user's selection in the dialog
    public void actionPerformed(ActionEvent event) 
    {
	Object src = event.getSource();
    
	// The isEnabled checks matter because updateList disables these buttons when no update is
	// needed; only rows whose selection cell is editable are changed.
	if (src == btnSelectAll && btnSelectAll.isEnabled()) 
	{  
		int rowCount = model.getRowCount();

		Boolean b = new Boolean(true);

		for (int i=0; i<rowCount; ++i)
		{
			if (model.isCellEditable(i, 3))
				model.setValueAt(b, i, 3);
		}
	}
	else if (src == btnDeselectAll && btnDeselectAll.isEnabled()) 
	{  
		int rowCount = model.getRowCount();

		Boolean b = new Boolean(false);

		for (int i=0; i<rowCount; ++i)
		{
			if (model.isCellEditable(i, 3))
				model.setValueAt(b, i, 3);
		}
	}
	else if (src == btnSpecify && btnSpecify.isEnabled()) 
	{  
		JFrame frame = new JFrame();
		SpecifyServerDlg specifySrv = new SpecifyServerDlg(frame, this, messageFile.getMessage("SpecifyServerDlg.Title"), productNode.getFindMasterUI().getTreeName());
	}
	else if (src == btnRefresh && btnRefresh.isEnabled()) 
	{
		// Undoes the no-update state that updateList may have set before searching, so a refresh
		// that finds eligible servers restores Next and the later pages; updateList disables them
		// again if nothing is ticked.
		ToolKit.getDefaultToolKit().getPanelManager().setNextLabel(messageFile.getMessage("UpdateNDS.Next"));

		productNode.getRefreshNDSUI().setDisplayableInWizard(true);
		productNode.getRefreshNDSUI().setDisplayableInCustomize(true);
		productNode.getSummaryUI().setDisplayableInWizard(true);
		productNode.getSummaryUI().setDisplayableInCustomize(true);
		btnSelectAll.setEnabled(true);
		btnDeselectAll.setEnabled(true);
		Driver.getInstance().getPM().setAdvancedEnabled(true);

		handleFindServers();
		// Passing true keeps the freshly searched list instead of re-reading the search UI, and
		// the list is then pushed back so both panels share it.
		updateList(true);
		productNode.getServerSearchUI().setServers(serversToUpdate);
	}
		
    }  

	/**
	 * Runs the server search for the starting context in a please-wait dialog; a null or empty
	 * context stops with a message. If the search fails, serversToUpdate keeps its previous rows,
	 * and an empty result shows a no-servers message.
	 */
	private void handleFindServers() {
		
		startingContext = productNode.getServerSearchUI().getStartingContext();

		if (startingContext == null || startingContext.equals("") == true) {

			MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
																					messageFile.getMessage("UpdateNDS.TreeTitle"), 
																					messageFile.getMessage("UpdateNDS.TreeRequired"));
			return;
		}
				
		ServerSearchWait pw = new ServerSearchWait( this);
		try {
				// substitution messages
				Object[] myArg = new Object[1];
				
				myArg[0] = (Object)startingContext;
				ToolKit tk = new ToolKit();
				// performAction runs ServerSearchWait.action, which assigns owner.serversToUpdate.
				pw.performAction(tk.getPanelManager().getCurrentFrame(), messageFile.getMessage("UpdateNDS.ServerLooking", myArg));

		} catch (Exception e) {
				MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
																							"Some other exception", 
																							"Other: " + e);

		}
		// Also reached after an exception in the search, so the check applies to whichever list is
		// current.
		if (serversToUpdate.size () < 1) 
		{    		
			MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
							messageFile.getMessage("UpdateNDS.TreeTitle"), 
							messageFile.getMessage("UpdateNDS.NoServersFound",startingContext));			
		}
	}	

	public void addServer(String serverName, String dsVersion, String osVersion) 
	{
	}

	// reload the server list when the panel is entered from the previous page
	public void onTop(boolean top) 
	{
	super.onTop(top);
	if (ComefromPreviousPage == true) {
		updateList(false);
		// Cleared so that returning from a later page keeps the user's ticks instead of reloading
		// them.
		ComefromPreviousPage = false;
	}

	Driver.getInstance().getPM().setHelpEnabled(true);
	}

    /**
     * With refresh false the rows are re-read from the search UI; with true the list just set by
     * the search is kept. It then updates the count label, refreshes the table and recomputes
     * updateNeeded.
     */
    private void updateList(boolean refresh) 
    {
        
		startingContext = productNode.getServerSearchUI().getStartingContext();
		
		if (refresh != true) {
    		serversToUpdate = productNode.getServerSearchUI().getServers();
        }
		
		jlbServerCount.setText(messageFile.getMessage("UpdateNDS.ServerCount") + " " + serversToUpdate.size());

	// keep the accessible description in sync with the server count text
		jlbServerCount.getAccessibleContext().setAccessibleDescription(messageFile.getMessage("UpdateNDS.ServerCount") + " " + serversToUpdate.size());
		
	model.fireTableDataChanged();

	// if user checks any boxes then we need an update
	int rowCount = tblServers.getRowCount();

	// Stops at the first ticked row. updateNeeded is cleared first so each reload decides it
	// afresh.
	updateNeeded = false;
	for (int i=0; i<rowCount; ++i)
	{
		if (((Boolean)model.getValueAt(i, 3)).equals(Boolean.TRUE))
		{
			updateNeeded = true;
			break;
		}
	}

	// If no update required the diasble required UI components 
	//and enable the Finish button
	if (updateNeeded != true) {
		// With nothing ticked the panel acts as a finish step: the refresh and summary pages are
		// hidden and the select buttons are disabled.
		ToolKit.getDefaultToolKit().getPanelManager().setNextLabel(messageFile.getMessage("UpdateNDS.Finished"));
		
		productNode.getRefreshNDSUI().setDisplayableInWizard(false);
		productNode.getRefreshNDSUI().setDisplayableInCustomize(false);
		productNode.getSummaryUI().setDisplayableInWizard(false);
		productNode.getSummaryUI().setDisplayableInCustomize(false);
		btnSelectAll.setEnabled(false);
		btnDeselectAll.setEnabled(false);
		Driver.getInstance().getPM().setAdvancedEnabled(false);
		
		MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
						messageFile.getMessage("UpdateNDS.Information"),
						messageFile.getMessage("UpdateNDS.NoUpdateRequired"));			
	}

    }
    
    public boolean onBack() 
    {
        super.onBack();

	// Restores the Next label, which updateList may have changed to Finished.
	ToolKit.getDefaultToolKit().getPanelManager().setNextLabel(messageFile.getMessage("UpdateNDS.Next"));

	ComefromPreviousPage = true;

        return true;
    }
	    
	/**
	 * Returning false keeps the wizard on this page.
	 */
	public boolean onNext() {

		boolean missingSupportPack = false;

		super.onNext();
		
		int rowCount = model.getRowCount();
		
		// Warn when a server's DS revision predates the latest support pack.
		if (updateMode == 0)
		{
			missingSupportPack = false;

			for (int i = 0; i < rowCount && missingSupportPack == false; i++)
			{
				String serverName = (String)model.getValueAt(i,0);
				String serverVersion = (String)model.getValueAt(i,1);
				Long dsRevision = (Long)model.getValueAt(i, 2);
				int dsRevisionInt = dsRevision.intValue();
				boolean selected = ((Boolean)model.getValueAt(i, 3)).equals(Boolean.TRUE);
				String type = (String)((Vector)serversToUpdate.elementAt(i)).elementAt(4);
				String status = (String)((Vector)serversToUpdate.elementAt(i)).elementAt(5);
				
				// Example: a 5.0 server at 745 gives 745/100 = 7 and 745 < 751, so it warns; 5.1
				// at 755 warns since 755 < 757; 4.11 at 600 warns. The loop stops at the first
				// match.
				if ((serverVersion.trim().equals("4.11") && dsRevisionInt < 609L)
					|| (serverVersion.trim().startsWith ("5.0") && (dsRevisionInt / 100) == 7 && (dsRevision < 751L))
					|| (serverVersion.trim().startsWith ("5.1") && (dsRevisionInt / 100) == 7 && (dsRevision < 757L)))
				{
					missingSupportPack = true;
				}
			}

			if (missingSupportPack)
			{
				MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
								messageFile.getMessage("UpdateNDS.descriptiveName"),
								messageFile.getMessage("UpdateNDS.NeedNDSFromLatestSupportPack") + "\n\n"
														+ messageFile.getMessage("UpdateNDS.SeeNW65TID") + "\n\n"
														+ messageFile.getMessage("UpdateNDS.BackInfo") + "\n"
														+ messageFile.getMessage("UpdateNDS.ContinueInfo") + "\n",
														4, 0);
				msgBox.setButtonLabel(0, messageFile.getMessage("UpdateNDS.Back"));
				msgBox.setButtonLabel(1, messageFile.getMessage("UpdateNDS.Continue"));
			
				// A result of 1 from the Back/Continue box keeps the user on this page.
				if (msgBox.display() == 1)
				{
					return false;
				}	
			}
		}

		int needUpdate = 0;
		int selectedToUpdate = 0;
		
		for (int i = 0; i < rowCount; i++)
		{
			Long dsRevision = (Long)model.getValueAt(i, 2);
			boolean selected = ((Boolean)model.getValueAt(i, 3)).equals(Boolean.TRUE);
			String type = (String)((Vector)serversToUpdate.elementAt(i)).elementAt(4);
			String status = (String)((Vector)serversToUpdate.elementAt(i)).elementAt(5);
			
			// needUpdate counts eligible rows and selectedToUpdate counts ticked rows; the two
			// decide the prompts below.
			if ( model.isCellEditable(i, 3) )
			{
				needUpdate ++;
			}
			
			if (selected) {
				selectedToUpdate ++;
			}
		}
		
		// No update required, so let the wizard move on.
		if (updateNeeded != true) {
			deleteEDirSys();
			return true;			
		}
		
		if (selectedToUpdate == 0)
		{
			MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
						messageFile.getMessage("UpdateNDS.descriptiveName"), 
						messageFile.getMessage("UpdateNDS.NoUpdateSelected"));
			deleteEDirSys();
			return false;
		}
		else if (selectedToUpdate < needUpdate)
		{	
			// Fewer ticked than eligible, for example 2 of 3: the user is asked, and a result of 2
			// keeps them on this page.
			MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
							messageFile.getMessage("UpdateNDS.descriptiveName"),
							messageFile.getMessage("UpdateNDS.NoAllSelected"),
							4, 1);
		
		    	int button = msgBox.display();
			msgBox.dispose();

			if (button  == 2) 
			{
				deleteEDirSys();
				return false;
			}
			
		}
		// Cleared here because DSModuleCopyWait appends to it; after the loop its size counts the
		// fully updated servers.
		serversToRestartNDS.removeAllElements();
		for (int i = 0; i < rowCount; i++) 
		{
			boolean selected = ((Boolean)model.getValueAt(i, 3)).equals(Boolean.TRUE);

			if (selected)
			{
				String type = (String)((Vector)serversToUpdate.elementAt(i)).elementAt(4);
				String status = (String)((Vector)serversToUpdate.elementAt(i)).elementAt(5);

				// Only servers whose type contains "Novell NetWare" and whose status reads
				// "Integer 2" (any case) get modules; the others show a failure message and are
				// not added to the restart list.
				if (type.indexOf("Novell NetWare") != -1 && status.equalsIgnoreCase("Integer 2"))
    					copyDSModules((String)model.getValueAt(i, 0), (String)model.getValueAt(i, 1), (Long)model.getValueAt(i, 2));
				else
				{
					Object[] args = new Object [1];
					args[0] = (Object)(String)model.getValueAt(i, 0);

					MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
								messageFile.getMessage("UpdateNDS.descriptiveName"),
								messageFile.getMessage("UpdateNDS.CopyModueleFailed", args));			
				}
			}
		}
		// Example: 3 ticked servers with one failed copy leave 2 entries, so 2 < 3 shows the
		// failure message; the wizard still moves on.
		if (serversToRestartNDS.size() < selectedToUpdate)
		{
			MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
							messageFile.getMessage("UpdateNDS.descriptiveName"),
							messageFile.getMessage("UpdateNDS.FailedUpdateDSfiles"));
		}
		deleteEDirSys();
		return true;
	}

	/**
	 * Extracts EDIRSYS.ZIP from the media's products\edir folder into the install target's edirsys
	 * folder. The flag is set only on a zero return code, so a failed or thrown extraction is
	 * tried again on the next call.
	 */
	final void unzipEDirSys(String serverName)
	{
		if(edirsysUnzipped == false)
		{
			int retCode = 0;
			try
			{
				ZipFileGroup zfg = new ZipFileGroup();
				if (zfg == null)
					throw new InstallException("ZipFileGroup was null.");

				zfg.setArchiveName("EDIRSYS.ZIP");
				FileLocation sfl;
				FileLocation dfl;

				String srcpath  = "\\..\\..\\products\\edir";
				String destpath = ToolKit.getDefaultToolKit().getNITargetPath()+"\\edirsys";
				sfl = new FileLocation(srcpath);
				sfl.validate(true, false);
				dfl = new FileLocation(destpath);
				dfl.validate(true, true);

				retCode=zfg.scriptFileGroupUnzip(sfl,dfl,null);
				if (retCode==0)
					edirsysUnzipped = true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				retCode=1;
			}
		}
	}
	/**
	 * Removes the extracted folder; the flag is cleared even when deletion throws, so the next
	 * unzip extracts again.
	 */
	private void deleteEDirSys()
	{
		if(edirsysUnzipped==true)
		{
			try
			{
				String location = ToolKit.getDefaultToolKit().getNITargetPath()+"\\edirsys";
				DeleteDir deldir = new DeleteDir(location);
			}
			catch(InstallException e)
			{
				log.writeLogFile(this,1,1, messageFile.getMessage("UpdateNDS.deleteEDir"));
				e.printStackTrace();
			}
			edirsysUnzipped = false;
		}	
	}
	
	/**
	 * Makes sure the archive is extracted, then copies dsrepair.nlm from its system subfolder to
	 * the server's sys:system; returns true only on a zero copy status.
	 */
	private boolean copyDSRepair(String serverName)
	{
		CopyEngine ce = new CopyEngine();
		unzipEDirSys(serverName);
		String dest = "netware://Servers/" + serverName + "/FileSystem/sys/system/";

		System.out.println("Server4xInfoUI.copy:serverName="+serverName);

		String srcLocation = ToolKit.getDefaultToolKit().getNITargetPath()+"\\edirsys\\system";
	
		try
		{
			if(ce.copy("dsrepair.nlm", "dsrepair.nlm", srcLocation, dest, 3)==0)
				return true;
		}
		catch(InstallException e)
		{
			MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), messageFile.getMessage("UpdateNDS.CopyDSFileErrTitle"),"Exception"+e);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Runs DSModuleCopyWait for one server inside a wait dialog. An exception from performAction
	 * shows a box and returns false; otherwise the wait action's success flag is returned.
	 */
	private boolean copyDSModules(String serverName, String osVersion, Long dsVersion)
	{
		Object[] arg = new Object [1];
		arg[0] = (Object)serverName;
		
		DSModuleCopyWait pw = new DSModuleCopyWait(this, osVersion, serverName, dsVersion);

		try {
				// substitution messages
				
				pw.performAction(messageFile.getMessage("UpdateNDS.CopyFilesTo", arg));

		} catch (Exception e) {
				MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
							messageFile.getMessage("UpdateNDS.TreeTitle"), e.toString());
				return false;
		}

		return pw.getfileCopySuccesful();

	}

	/**
	 * Colours a row black when its server is 4.10 below 10000, 4.11 below 621, 5.x with a revision
	 * from 800 to 834, or has a revision from 700 to 761; every other row is light gray. For
	 * example 755 is black and 762 is gray.
	 */
	class ServerInfoRowRenderer implements TableCellRenderer 
	{
		TableCellRenderer r;

		public Component getTableCellRendererComponent(JTable table, Object 
																		value, boolean isSelected, 
																		boolean hasFocus, int row, int col) 
		{
			// Delegates to JTable's default renderer for the column class, such as the checkbox
			// for Boolean, and only recolours the component it returns.
			r = table.getDefaultRenderer(table.getColumnClass(col));

			Component c = r.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

			// Reads the row straight from serversToUpdate, so the row index must match the
			// model's.
			Vector v = (Vector)serversToUpdate.elementAt(row);
			
			// determine if we should de-emphasize this row
			// dim the color if it is not that version we are looking for
			String temp = ((String)v.elementAt(1)).trim();
			long l = ((Long)v.elementAt(2)).longValue();
		
			if (col < 4)
			{
				// Unlike isCellEditable, the 7xx test here does not require a 5.x OS version.
				if (!(temp.equals("4.11") && l < 621L)
					&& !(temp.equals("4.10") && l < 10000L)
					&& !(temp.startsWith("5") && (l / 100) == 8 && l < 835L)
					&& (((l / 100) != 7)
			   		|| (l / 100) == 7 && l >= 762L))
				{
					c.setForeground(Color.lightGray);
				}
				else
					c.setForeground(Color.black);
			}
			
			return c;
	
		}
	}
}
