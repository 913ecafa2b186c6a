/*
 * A property page that lists the servers stored in two directory attributes of the selected
 * object: NCP entries, which hold names only, and IP entries, which hold a name and an address.
 * readData loads both attributes into an RWCServerList. tableChanged copies that list into the
 * data array, and the table model reads from that array. The buttons add, edit and remove entries
 * in the list, and saveData writes the new entries before deleting the ones marked for removal.
 * layoutControls needs the rights array that checkRights fills, and readData needs the table and
 * buttons that layoutControls creates.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.zenworks.services.webmanagement.utils.CopyCertificateException;
import com.novell.application.zenworks.services.webmanagement.utils.CopyCertificatesProgressDlg;
import com.novell.application.zenworks.services.webmanagement.utils.RWCAgentWizard;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.MatteBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public final class RWCServerListPanel extends AdminPage implements ActionListener, TableModelListener, MouseListener, KeyListener
{
	private final static String NCPSERVER = "zenrwcNCPServer";
	private final static String IPSERVER = "zenrwcIPServer";

	/**
	 * The code looks up entries in the rights array by the position that getHandledAttributeIndex
	 * returns, and checkRights passes this same array as the attribute names, so reordering it
	 * changes which right applies to which attribute.
	 */
	private static final String[] handledAttributes = { NCPSERVER, IPSERVER};

	private Shell shell;

	/**
	 * Each row is {name, address} as returned by servers.getDataArray(). The table model and the
	 * mouse and key handlers read this array directly, so it must be replaced before the JTable is
	 * notified.
	 */
	Object[][] data = new Object[0][0];

	private RWCServerList servers = new RWCServerList();

	/**
	 * removeAllServers sets this flag. The next saveData then clears both attributes before it
	 * applies any additions, and resets the flag.
	 */
	private boolean removeAll = false;
	private final int    COLUMNCOUNT = 2;
	final String[] colNames = {
			g_res.getString("STR_NAME" ),
			g_res.getString("STR_ADDRESS")
		};

	static ResourceBundle g_res = ResourceBundle.getBundle( "com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes" );

	private JTable				m_serverList;
	private JButton				m_addButton;
	private JButton				m_editButton;
	private JButton				m_removeButton;
	private JButton				m_removeAllButton;

	private NDSObjectAttribute	ncpServerAttrib;
	private NDSObjectAttribute	ipServerAttrib;

	private Rights[]			rights;

	private Vector				m_deleted = new Vector();

	private String              m_name;
	private String              m_classType;

	/**
	* @param info details about the snapin, such as the class name, and the
	*             tooltip (name) of the snapin.
	* @param nsObj The parent NSNamesapce object from which you can find
	*              out important details such as the selected object.
	*/
	public RWCServerListPanel(InitSnapinInfo info, AdminPageSnapin parentSnapin, NSObject nsObj)
	{
		super(info, parentSnapin, nsObj);

		shell = info.getShell();
		ObjectEntry objectEntry = super.nsObj.getObjectEntry();		
		// The namespace is cast to NDSNamespace, so the page expects the selected object to come
		// from that directory namespace.
		NDSNamespace ns = (NDSNamespace)objectEntry.getObjectType().getNamespace();
		m_classType = objectEntry.getObjectType().getName();
		m_name = ns.getUnrootedName(objectEntry);

		final BorderLayout borderLayout = new BorderLayout(0, 5);
		setLayout(borderLayout);
	}

	public boolean killActive()
	{
		return super.killActive();
	}

	public void setupMOD()
	{
		// clearControls runs removeAllServers, so the user first sees the remove-all confirmation,
		// and entries are marked for removal only if they confirm.
		clearControls();
	}

	/**
	* This method can be used to clean up resources immediately before
	* closing the snapin.
	*/
	public void shutdownSnapin()
	{
		// The attribute fields are null if readData found no attributes or if a remove-all save
		// cleared them. In that case there is no listener to detach.
		if (ncpServerAttrib != null)
		{
			((ObjectAttribute) ncpServerAttrib).removePropertyChangeListener(this);
		}
		if (ipServerAttrib != null)
		{
			((ObjectAttribute) ipServerAttrib).removePropertyChangeListener(this);
		}
		super.shutdownSnapin();
	}
	
	/**
	  * Return an array of strings containing all the names (the identification keys)
	  * of the attributes that this page knows how to handle.
	  **/
	public String[] getHandledAttributeNames()
	{
		return(RWCServerListPanel.handledAttributes);
	}

	/**
	  Return the index of the key for the given attribute name in the table of
	  keys for this page.
	  @return  The index, the position in the table of this "getHandledAttributeNames."
	  -1 is returned if the name is not a name this snapin is responsible for.
	  **/
	public int getHandledAttributeIndex(String name)
	{
		// A linear search over the two names. For example, IPSERVER returns 1 and an unknown name
		// returns -1.
		for (int i = 0; i < RWCServerListPanel.handledAttributes.length; i++)
		{
			if (RWCServerListPanel.handledAttributes[i].equals(name))
			{
				return i;
			}
		}
		return -1;
	}

	protected void checkRights()
	throws SPIException
	{
		ObjectEntry objectEntry = super.nsObj.getObjectEntry();

		NDSNamespace ns = (NDSNamespace)objectEntry.getObjectType().getNamespace();
		ObjectEntry authenticatedObject = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(objectEntry);
		String authenticatedID = ns.getUnrootedName(authenticatedObject);
		// Holds the authenticated identity's effective rights, one entry for each handled
		// attribute name, for use by layoutControls and setIsDataState.
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(objectEntry, authenticatedObject, getHandledAttributeNames());
	}

	protected void layoutControls()
	{
		AbstractTableModel serverTableModel =
			new AbstractTableModel() {
				public int			getColumnCount() { return COLUMNCOUNT; }
				public int			getRowCount() { return data.length; }
				public Object		getValueAt( int row, int col ) { return data[ row ][ col ]; }
				public String		getColumnName( int col ) { return colNames[ col ]; }
				public boolean	    isCellEditable( int row, int col ) { return false; }
				public Class        getColumnClass( int col ) { return getValueAt( 0, col ).getClass(); }
				public void         setValueAt( Object val, int row, int col ) { data[ row ][ col ] = val; }
			};
		serverTableModel.addTableModelListener( this );
		m_serverList = new JTable( serverTableModel );
		m_serverList.addMouseListener( this );
		m_serverList.addKeyListener( this );
		m_serverList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		m_serverList.setCellSelectionEnabled(true);

		m_serverList.getTableHeader().setReorderingAllowed(false);

		final JScrollPane scrollPane = new JScrollPane(m_serverList);
		JPanel tablePanel = new JPanel( new BorderLayout() );
		tablePanel.add(scrollPane, BorderLayout.CENTER);
		tablePanel.setBackground(m_serverList.getBackground());
		tablePanel.setBorder(new MatteBorder(0,0,0,10,this.getBackground()));


		m_addButton = new JButton( g_res.getString( "STR_ADD" ) );
		Loc.setText (m_addButton, g_res.getString( "STR_ADD" ));
		m_addButton.addActionListener( this );

		m_editButton = new JButton( g_res.getString( "STR_EDIT" ) );
		Loc.setText (m_editButton, g_res.getString( "STR_EDIT" ));
		m_editButton.addActionListener( this );

		m_removeButton = new JButton( g_res.getString( "STR_REMOVE" ) );
		Loc.setText (m_removeButton, g_res.getString( "STR_REMOVE" ));
		m_removeButton.addActionListener( this );

		m_removeAllButton = new JButton( g_res.getString( "STR_REMOVE_ALL" ) );
		Loc.setText (m_removeAllButton, g_res.getString( "STR_REMOVE_ALL" ));
		m_removeAllButton.addActionListener( this );

		final JPanel buttonPanel = new JPanel( new NVerticalFlowLayout(true, 5) );
		buttonPanel.add( m_addButton, "Right" );
		buttonPanel.add( m_editButton, "Right" );
		buttonPanel.add( m_removeButton, "Right" );
		buttonPanel.add( m_removeAllButton, "Right" );

		add( buttonPanel, BorderLayout.EAST );
		add( tablePanel, BorderLayout.CENTER );


		final int ncpRightsIndex = this.getHandledAttributeIndex(NCPSERVER );		
		final int ipRightsIndex = this.getHandledAttributeIndex(IPSERVER );
		
		// All four buttons are disabled only when neither attribute is writable, so write rights
		// on just one attribute leave every button enabled.
		if (!rights[ncpRightsIndex].hasWriteRights() &&
				!rights[ipRightsIndex].hasWriteRights() )
		{
			m_addButton.setEnabled(false);
			m_editButton.setEnabled(false);
			m_removeButton.setEnabled(false);
			m_removeAllButton.setEnabled(false);
		}
		
	}

	protected void readData()
	{
		String[] ncpServers = new String[0];
		String[] ipServers = new String[0];
		String ncpServer = new String();
		String ipServer = new String();

		ncpServerAttrib = (NDSObjectAttribute) super.nsObj.getAttribute(NCPSERVER);
		ipServerAttrib = (NDSObjectAttribute) super.nsObj.getAttribute(IPSERVER);

		// Clearing first means that calling readData again does not duplicate entries.
		servers.clearList();

		TypedNameFacade facades[] = null;
		if (ncpServerAttrib != null)
		{
			facades = RWCUtils.readMultiTypeName(ncpServerAttrib, this);
			ncpServers = new String[facades.length];
			
			for (int i=0; i<facades.length;++i)
				ncpServers[i]=facades[i].getObject();
		}
		if (ipServerAttrib != null)
		{
			ipServers = RWCUtils.readMultiString(ipServerAttrib, this);
		}
		if (ncpServers.length <= 0 &&
			ipServers.length <= 0)
		{
			setNoDataState();
		}
		else
		{
			for (int i = 0; i < ncpServers.length; ++i)
			{
				// NCP entries get an empty address. The mouse and key handlers rely on that empty
				// address to keep Edit disabled for these rows.
				servers.addElement(new RWCServerListItem(ncpServers[i], new String(), 1, false));
			}
			int idx = 0;
			// IP server values are stored as "<name> <address>"
			for (int i = ncpServers.length; i < ipServers.length + ncpServers.length; ++i)
			{
				idx = ipServers[i - ncpServers.length].lastIndexOf(' ');
				ipServer = ipServers[i - ncpServers.length].substring(0, idx);
				String ipAddr = ipServers[i - ncpServers.length].substring(idx + 1, ipServers[i - ncpServers.length].length());
				servers.addElement(new RWCServerListItem(ipServer, ipAddr, 1, false));
			}

			tableChanged(new TableModelEvent(m_serverList.getModel()));
			// No row is selected after a reload, so Edit stays off until a row with an address is
			// clicked.
			m_editButton.setEnabled(false);
			setIsDataState();
		}
	}

	public boolean saveData()
	{
		String[] ncpAdded = null;
		String[] ipAdded = null;
		String[] ncpRemove = null;
		String[] ipRemove = null;
		// Both attributes are wiped and their references set to null. Any additions below then go
		// through the create path instead of modify. The remove list is cleared because the wipe
		// already covered those entries.
		if (removeAll == true)
		{
			RWCUtils.removeAll(ipServerAttrib);
			RWCUtils.removeAll(ncpServerAttrib);
			ipServerAttrib = null;
			ncpServerAttrib = null;
			servers.clearRemoveList();
			removeAll = false;
		}
		try
		{
			// Handle new NCP Servers
			ncpAdded = servers.getNewNCPArray();
			if (ncpAdded.length > 0)
			{
				// privileges and status are parallel arrays with one zero entry for each new NCP
				// name.
				long[] privileges = new long[ncpAdded.length];
				long[] status = new long[ncpAdded.length];
				for (int i = 0; i < ncpAdded.length; ++i)
				{
					privileges[i] = 0;
					status[i] = 0;
				}
				if (ncpServerAttrib != null)
				{
					RWCUtils.modifyMultiTypedName(ncpServerAttrib, ncpAdded, privileges, status);
				}
				else
				{
					ncpServerAttrib = RWCUtils.createMultiTypedName(super.nsObj,NCPSERVER, ncpAdded, privileges, status, this);
				}
			}

			// Handle new IP Servers
			ipAdded = servers.getNewIPArray();
			if (ipAdded.length > 0)
			{
				if (ipServerAttrib != null)
				{
					RWCUtils.modifyMultiCIString(ipServerAttrib, ipAdded);
				}
				else
				{
					ipServerAttrib = RWCUtils.createMultiCIString(super.nsObj,IPSERVER, ipAdded, this);
				}
			}

			// If either addition throws, control jumps to the catch first, so the new entries are
			// not moved to current here.
			servers.setNewToCurrent();
			ipRemove = servers.getRemoveIPArray();
			if (ipRemove.length > 0)
			{
				RWCUtils.removeIPServers(ipServerAttrib, ipRemove);
			}
			ncpRemove = servers.getRemoveNCPArray();
			if (ncpRemove.length > 0)
			{
				long[] privileges = new long[ncpRemove.length];
				long[] status = new long[ncpRemove.length];
				for (int i = 0; i < ncpRemove.length; ++i)
				{
					privileges[i] = 0;
					status[i] = 0;
				}
				RWCUtils.removeNCPServers(ncpServerAttrib, ncpRemove, privileges, status);
			}

			// The remove list is cleared only after both removal calls succeed. If a removal
			// fails, the marked entries stay in the list.
			servers.clearRemoveList();

		}
		catch (SPIException e)
		{
			// Any SPIException stops the remaining steps and reports a partial save.
			// RWCServerListPanelSnapin.saveData then returns false without calling copyCerts.
			NSPIExceptionMsgBox snmb = new NSPIExceptionMsgBox(shell, e, g_res.getString("STR_DATA_NOT_COMPLETELY_SAVED"));	
			snmb.setVisible(true);
			return (false);
		}
		return true;
	}

	/**
	 * The Add button is left as it is, so entries can still be added when the list is empty.
	 */
	private void setNoDataState()
	{
		
		m_editButton.setEnabled( false );
		m_removeButton.setEnabled( false );
		m_removeAllButton.setEnabled( false );
	}

	private void setIsDataState()
	{
		
		// Neither attribute is stored yet, so the remove buttons turn on only if the list holds
		// unsaved new entries. Otherwise the buttons keep their current state.
		if( ( ncpServerAttrib == null ) &&  ( ipServerAttrib == null) )
		{
			// No servers in list or to add
			if (( servers.getCount() <= 0 ) ||
				( servers.getNewIPArray().length + servers.getNewNCPArray().length <= 0 ))
			{
				return;
			}
			m_editButton.setEnabled( false );
			m_removeButton.setEnabled( true );
			m_removeAllButton.setEnabled( true );
		}
		else
		{
			
			final int ncpRightsIndex = this.getHandledAttributeIndex(NCPSERVER );		
			final int ipRightsIndex = this.getHandledAttributeIndex(IPSERVER );
			
			// With stored attributes, the remove buttons turn on only if at least one attribute is
			// writable. Without write rights nothing changes.
			if (rights[ncpRightsIndex].hasWriteRights() ||
					rights[ipRightsIndex].hasWriteRights() )
			{
				m_editButton.setEnabled( false );
				m_removeButton.setEnabled( true );
				m_removeAllButton.setEnabled( true );
                
				return;
			}
		}

		
	}

	/**
	 * Called from RWCServerListPanelSnapin.saveData after a successful save. It collects the items
	 * still flagged for a certificate copy and asks for permission. It runs the copy dialog only
	 * when the message box reports button code 8, the same code removeAllServers treats as
	 * confirmation.
	 */
	public void copyCerts()
	{
		String[][] addedItem = new String[0][0];
		addedItem = servers.getCertArray(super.nsObj);
		NMsgBox nmb = null;
		if (addedItem.length > 0)
		{
			nmb = new NMsgBox(shell.getShellFrame(), g_res.getString("copyCertificatesKey"), g_res.getString("copyCertificatesPermission"), 2);
			nmb.setVisible(true);
			if (nmb.getPressedButton() == 8)
			{
				try
				{
					CopyCertificatesProgressDlg ccpd = new CopyCertificatesProgressDlg(super.nsObj,new  JFrame(),addedItem);
					ccpd.launch();
					// The flags are cleared only after launch returns normally. After a
					// CopyCertificateException they stay set, so the next save offers the copy
					// again.
					servers.setCerts(false);
				}
				catch(CopyCertificateException cce)
				{
					NMsgBox nmb1 = new NMsgBox(shell.getShellFrame(), g_res.getString("copyCertificatesKey"), g_res.getString("rwcCertDoesNotExist"), 1);
					nmb1.setVisible(true);
				}
			}
		}
		
	}
	
	/**
	  * interface to handle ACTION_PERFORMED events
	  * @param ActionEvent
	  */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == m_addButton)      
			addServer();
		else if (source == m_editButton)
			editServer();
		else if (source == m_removeButton)
			removeServer();
		else if (source == m_removeAllButton)
			removeAllServers();
	}


	/**
	 * Serves as the model listener and is also called directly after each list change. It rebuilds
	 * data from servers and then forwards the event, so the JTable re-reads the row count and
	 * values.
	 */
	public void tableChanged(TableModelEvent evt)
	{
		data = new Object[0][0];
		data = servers.getDataArray();

		m_serverList.tableChanged(evt);
	}

	public void mouseClicked(MouseEvent e) {  }
	public void mouseEntered(MouseEvent e) {  }
	public void mouseExited(MouseEvent e) {  }
	public void mousePressed(MouseEvent e) {  }
	/**
	 * Edit is enabled only for rows with a non-empty address (column 1), which are the IP entries.
	 * NCP rows always have an empty address.
	 */
	public void mouseReleased(MouseEvent e)
	{
		int selRow = m_serverList.rowAtPoint(new Point(e.getX(), e.getY()));
		if (selRow != -1)
		{
			if (((String)data[selRow][1]).length() > 0)
			{
				m_editButton.setEnabled(true);
			}
			else
			{
				m_editButton.setEnabled(false);
			}
		}
	}

	public void keyPressed(KeyEvent e)  {  }
	public void keyTyped(KeyEvent e)  {	}
	public void keyReleased(KeyEvent e)
	{
		int currCol = 0;
		// Moving with Tab changes the selected row without a mouse release, so Edit is rechecked
		// here with the same address rule.
		if (e.getKeyCode() == KeyEvent.VK_TAB)
		{
			int selRow = m_serverList.getSelectedRow();
			if (selRow != -1)
			{
				if (((String)data[selRow][currCol + 1]).length() > 0)
				{
					m_editButton.setEnabled(true);
				}
				else
				{
					m_editButton.setEnabled(false);
				}
					}
			}
	}



	// ******************
	// *** Add Server ***
	// ******************

	public void addServer()
	{
		boolean result = false;
		boolean hasIP = false;
		boolean addrDupFound = false;
		String[] ncpServerArray = new String[0];
		String[] ipServerArray = new String[0];
		RWCAgentWizard associate = null;
		associate = new RWCAgentWizard(null, g_res.getString("STR_ADD_SERVER"),
			uicommon.getImage("AssociateWizard.gif"), true, super.nsObj);
		associate.setShell(shell);
		associate.show();
		// The list is updated only when the wizard's return value is 0. Otherwise the page is left
		// unchanged and is not marked modified.
		if (associate.getReturnVal() == 0)
		{
			//update our list from the server list chooser
			String[] tempNCP = associate.getNames();
			String[] tempIP = associate.getAddresses();
			for (int r = 0; r < tempNCP.length; ++r)
			{
				// Duplicates are detected by name only. When addresses are returned, tempIP is
				// read at index r, so it is expected to parallel tempNCP. Each new item is flagged
				// for a certificate copy.
				if (servers.contains(tempNCP[r]) == false)
				{
					if (tempIP.length > 0)
					{
						RWCServerListItem item = new RWCServerListItem(tempNCP[r], tempIP[r]);
						item.setCopyCert(true);
						servers.addElement(item);
					}
					else
					{
						RWCServerListItem item = new RWCServerListItem(tempNCP[r], new String());
						item.setCopyCert(true);
						servers.addElement(item);
					}
				}
				else
				{
					if (tempIP.length > 0)
					{
						// A warning is raised only for duplicates that came with addresses.
						// Name-only duplicates are skipped silently.
						addrDupFound = true;
					}
					else
					{
						// Do nothing...they selected a server already in the list.
					}
				}
			}

			if (addrDupFound)
			{
				NMsgBox dmg = new NMsgBox(shell.getShellFrame(), g_res.getString("STR_DUPLICATE_SERVER_TITLE"),
										  g_res.getString("STR_DUPLICATE_SERVER_MSG"), 1);
				dmg.setVisible(true);
			}
			tableChanged(new TableModelEvent(m_serverList.getModel()));
			m_editButton.setEnabled(false);
			// Marking the page modified is what lets the property book call saveData for these
			// changes.
			setModified();
			setIsDataState();
		}
	}


	// *******************
	// *** Edit Server ***
	// *******************

	public void editServer()
	{
		boolean result = false;
		int currRow = -1;
		boolean hasIP = false;
		Vector ncpServerArray = new Vector();
		Vector ipServerArray = new Vector();
		RWCAgentWizard edit = null;
		currRow = m_serverList.getSelectedRow();
		if (currRow != -1)
		{
			// The wizard starts with the selected row's name and address, taken from columns 0 and
			// 1 of data.
			edit = new RWCAgentWizard(null, g_res.getString("STR_ADD_SERVER"),
				uicommon.getImage("AssociateWizard.gif"), true, super.nsObj, (String)data[currRow][0], (String)data[currRow][1]);

			edit.show();
			if (edit.getReturnVal() == 0)
			{
				//perform the update
				servers.setItemToRemoveState((String)data[currRow][0]);
				RWCServerListItem item = new RWCServerListItem(edit.getName(), edit.getAddress());
				if (item.getAddress().compareTo((String)data[currRow][1]) != 0)
				{
					item.setCopyCert(true);
				}
				servers.addElement(item);
				tableChanged(new TableModelEvent(m_serverList.getModel()));
				m_serverList.clearSelection();
				m_editButton.setEnabled(false);
				setModified();
				setIsDataState();
			}
		}
	}

	// *********************
	// *** Remove Server ***
	// *********************

	private void removeServer()
	{
		boolean result = false;
		int currRow = -1;
		Vector ncpServerArray = new Vector();
		Vector ipServerArray = new Vector();
		currRow = m_serverList.getSelectedRow();
		if (currRow != -1)
		{
			// Entries are identified by the name in column 0, so the first match for that name is
			// the one marked.
			servers.setItemToRemoveState((String)data[currRow][0]);
			tableChanged(new TableModelEvent(m_serverList.getModel()));
			setModified();
			// The row count after the refresh decides the state. Removing the last row disables
			// Edit and both remove buttons.
			if ((m_serverList.getRowCount() > 0))
				setIsDataState();
			else
				setNoDataState();
		}
	}

	// **************************
	// *** Remove All Servers ***
	// **************************
	private void removeAllServers()
	{
		int response = 0;
		NMsgBox snmb = new NMsgBox(shell.getShellFrame(),
			g_res.getString("STR_REMOVE_SERVERS_TITLE"),
			g_res.getString("STR_REMOVE_SERVERS_MSG"),
			2);
		snmb.setVisible(true);
		if ( snmb.getPressedButton() == 8 )
		{
			servers.setAllItemsToRemoveState();
			// Besides marking every item, the flag makes the next saveData clear both attributes
			// entirely.
			removeAll = true;
			tableChanged(new TableModelEvent(m_serverList.getModel()));
			setModified();
			setNoDataState();
		}
	}

	private void clearControls()
	{
		removeAllServers();
	}

	private void setModified()
	{
		// Reports this page as changed to its property book, so the book runs the save path for
		// this page.
		super.propertyBook.setModified(true, super.pageSnapin);
	}

}
