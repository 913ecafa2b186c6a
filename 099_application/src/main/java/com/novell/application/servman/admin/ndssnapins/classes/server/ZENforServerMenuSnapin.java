package com.novell.application.servman.admin.ndssnapins.classes.server;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellEvent;
import com.novell.application.console.snapin.ShellListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public final class ZENforServerMenuSnapin implements MenuSnapin,
                                                     ShellListener,
                                                     ActionListener
{
	/**
	 * Looked up when the class initializes, so a missing key throws AdminError during class
	 * loading.
	 */
	private static final String snapinLabel = Res.getString(Res.ZENWORKS_FOR_SERVER);
	private static final String snapinName = Res.getString(Res.FILE_MENU_NAME);
	private static final String snapinDescription = Res.getString(Res.FILE_MENU_NAME);

	private static final String MENULOCATION = "File";
	private static final String ZENURL = "ZENworksforServers";
    private static final String PORT_SEPARATOR = ":";
	private static final String ZFSPORTNUM = "8008";
    private Shell				shell;
    private JFrame				parentFrame;
    private MenuSnapinContext	context;
	private JMenuItem			moveMenuItem;

    /*-------------------------------------------------------------------------
     *	checkObjects
     *-------------------------------------------------------------------------
     */

    public static void checkObjects(Shell shell, JFrame parentFrame, ObjectEntryCollection oec)
    {
        Enumeration   enu = oec.elements();
        ObjectEntry   element;

	// Only the first object is checked. An empty collection does nothing.
	if ( !oec.hasNoElements() )
        {
	    element = (ObjectEntry)oec.getFirstElement();
	    // get namespace for this object entry
	    NDSNamespace ns  = (NDSNamespace)  element.getObjectType().getNamespace();
	    // An SPIException from the identity or rights lookup is shown with NSPIExceptionMsgBox.
	    // Failures in the address lookup are handled by the inner try.
	    try
	    {
		// get identity for this object entry
		ObjectEntry   id    = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(element);
		// get effective rights on this object for that identity
		NDSObjectRights rights = 
			(NDSObjectRights) ((AdminNamespace)ns).getObjectEffectiveRights(element, id );
			// if have no browse or read permission, then pop-up a error dialog
			if( !rights.hasBrowseRights() || !rights.hasReadRights() )
			{
				// Both browse and read rights are required. If either is missing, the no-rights
				// box is shown and nothing is opened.
				NMsgBox nmsgbox = new NMsgBox( parentFrame,
											 Res.getString(Res.ZENWORK_FOR_SERVER_TITLE),
											 Res.getString(Res.ZENWORK_FOR_SERVER_NO_RIGHTS),
											 1);
				nmsgbox.setVisible( true );
				return;
			}
			try
			{
				// Address lookup failures and a null address all show the same invalid-address
				// box.
				String hostIP = getTCPAddress(ns, element);
				if( hostIP == null )
				{
					NMsgBox nmsgbox = new NMsgBox( parentFrame,
												 Res.getString(Res.ZENWORK_FOR_SERVER_TITLE),
												 Res.getString(Res.ZENWORK_FOR_SERVER_INVALID_NETWORK_ADDRESS),
												 1);
					nmsgbox.setVisible( true );
					return;
				}
				shell.displayURL( "http://" + hostIP + PORT_SEPARATOR + ZFSPORTNUM + "/" + ZENURL);
			}
			catch( NamespaceException ne )
			{
				NMsgBox nmsgbox = new NMsgBox( parentFrame,
											 Res.getString(Res.ZENWORK_FOR_SERVER_TITLE),
											 Res.getString(Res.ZENWORK_FOR_SERVER_INVALID_NETWORK_ADDRESS),
											 1);
				nmsgbox.setVisible( true );				
				return;
			}
			catch( SPIException spe )
			{
				NMsgBox nmsgbox = new NMsgBox( parentFrame,
											 Res.getString(Res.ZENWORK_FOR_SERVER_TITLE),
											 Res.getString(Res.ZENWORK_FOR_SERVER_INVALID_NETWORK_ADDRESS),
											 1);
				nmsgbox.setVisible( true );				
				return;
			}
	 }
	 catch( SPIException spe )
	 {
	     (new NSPIExceptionMsgBox(shell, spe)).setVisible( true );
	 }
        }
    }

    /**
     * get the first network address with protocol type TCP or IP
     */
    private static String getTCPAddress(NDSNamespace ns,
                                        ObjectEntry oe)
                              throws SPIException,
                                     NamespaceException
    {
        // Returns null when no value has address type 9 or 1, and the caller then reports an
        // invalid address.
        String hostIPAddress = null;

        // get the network address from the object
        Enumeration e =
            ( (AdminNamespace)ns).getAttributes(oe,
                                      new String[] {"Network Address"})[0].getValueComponents();
	// Index 0 is the single attribute requested. Values are scanned in stored order, and the first
	// one of either type wins.
	while(e.hasMoreElements())
	{
	ValueList valueList = (ValueList) e.nextElement();
        NetAddressFacade netAddress =
            (NetAddressFacade) (valueList).createFacade();

	// Type 9 strings lose their first 5 characters, and type 1 strings lose their first 4.
	if(netAddress.getAddressType() == 9)
        {
	    	hostIPAddress =
            stripOffHeader(netAddress.getAddressString(), 5);
            break;
	}
	else if(netAddress.getAddressType() == 1)
        {
	    	hostIPAddress =
            stripOffHeader(netAddress.getAddressString(), 4);
            break;
	}
       }

        return hostIPAddress;
    }

    /**
     * strip off the header which matches the prefix.
     */
    private static String stripOffHeader(String nwAddress,
                                         int headerLen)
    {
        // A string shorter than headerLen throws StringIndexOutOfBoundsException.
        return nwAddress.substring(headerLen);
    }

    /**
    * InitSnapinInfo
    * Snapin initialization method for menu snapins.
    * @return true if the snapin is supported.
     */
    public boolean initSnapin(InitSnapinInfo info)
    {
	shell = info.getShell();
	// The listener is removed again in shutdownSnapin.
	shell.addShellListener( this );
	context = (MenuSnapinContext) info.getSnapinContext();
 	return true;
    }


    /**
     * Terminates the snapin
     */

    public void shutdownSnapin()
    {
	shell.removeShellListener(this);
	// Relies on getMenuItems having created moveMenuItem.
	moveMenuItem.removeActionListener( this );
    }

	/**
    * Gets the name of the snapin.
    * This is how the snapin will register itself to the Shell.
    */
    public String getSnapinName()
    {
        return snapinName;
    }

    /**
    * Gets the snapin description.
    * This is how the snapin will present itself to the Shell.
    */
    public String getSnapinDescription()
    {
        return snapinDescription;
    }

    /**
    * If the MenuSnapin contributes to menu items, this is how 
    * the snapin will register its menuItems to the Shell.
    */

     public JMenuItem[] getMenuItems(){
         JMenuItem menuItems[] = new JMenuItem[ 1 ];
	 // Each call builds a new item and keeps only that one in moveMenuItem. Enabling, disabling
	 // and click handling therefore follow the latest item.
	 moveMenuItem = new JMenuItem();
	 Loc.setText( moveMenuItem, snapinLabel );
	 moveMenuItem.addActionListener( this );

         menuItems[ 0 ] = moveMenuItem;
         return menuItems;
     }

    /**
     * If the MenuSnapin contributes to a menu, this is the name
     * of that menu.
     */

    public String getMenuLocation()
    {
	return MENULOCATION;
    }

    /**
     * Notifies the active page that the selected object in a container
     * has been changed.
     */
    public void selectionChanged( ShellEvent event )
    {
	// With focus state 2, the item is enabled only when the first selected object's type is NCP
	// Server, ignoring case. State 1 disables it. Other states and empty selections leave it
	// unchanged.
	if ( event.getFocusState() == 2 )
        {
	    ObjectEntryCollection oec = event.getObjectCollection();
	     if (oec != null && !oec.hasNoElements() )
             {
        	ObjectEntry oe = oec.getFirstElement();
		if ( oe.getObjectType().getName().equalsIgnoreCase( "NCP Server" ))
                    moveMenuItem.setEnabled(true);
                  else
                    moveMenuItem.setEnabled(false);
              }
           }
         else if ( event.getFocusState() == 1 )
	         moveMenuItem.setEnabled(false);
    }

    public void treeSelectionChanged( ShellEvent event )
    {
	selectionChanged( event );
    }

    public void viewSelectionChanged( ShellEvent event )
    {
	selectionChanged( event );
    }

    /**
     * Called when an menu item is selected
    */
    public void actionPerformed(ActionEvent evt)
    {
        if( evt.getSource() == moveMenuItem )
        {
            // context refers to the menu item's snapin context
            ObjectEntryCollection oec = context.getObjectCollection();

            // The frame is fetched on each click and used as the parent for any message box.
            parentFrame = shell.getShellFrame();
            checkObjects(shell, parentFrame, oec);
        }
    }
}
