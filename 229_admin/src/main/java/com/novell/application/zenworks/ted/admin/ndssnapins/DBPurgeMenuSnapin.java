/*
 * Adds a File menu entry that opens the TED database purge dialog for the selected directory
 * object. initSnapin declines on NetWare. Otherwise it stores the shell, its frame and the menu
 * context, resolves the tree name and unrooted name of the first selected object, and creates the
 * menu item. The console fetches that item through getMenuItems. Choosing it builds a new
 * DBPurgeDialog from the two stored names and launches it.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

// ******************************************************************************
// DBPurgeMenuSnapin class
// Adds a File menu item that opens the database purge dialog for the selected object.
// ******************************************************************************

public class DBPurgeMenuSnapin implements MenuSnapin, ActionListener
{
    /**
     * These fields are filled once by initSnapin; the names capture the selection at that moment,
     * so the dialog always targets the object selected when the snapin started.
     */
    private Shell m_shell;
    private JFrame m_parentFrame;
    private MenuSnapinContext m_context;
    private String m_objName;
    private String m_treeName;
   
    private JMenuItem showDBPurgeMenuItem;

    // Init the storage for the Locale sensitive text strings
    static ResourceBundle g_res =
    ResourceBundle.getBundle(
       "com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle");

    // ******************************************************************************
    // system interface routines
    // ******************************************************************************

    public String getSnapinName()
    {
       return "Purge TED Database Snapin";
    }

    public String getSnapinDescription()
    {
       return g_res.getString("STR_DB_PURGE_MENU_SNAPIN_DESC");
    }

    public boolean initSnapin(InitSnapinInfo initSnapinInfo)
    {
		// Returning false keeps the snapin from loading on NetWare; lower-casing os.name makes the
		// check case-insensitive.
		if ( (System.getProperty("os.name").toLowerCase()).startsWith("netware"))
		{
			return false;
		}         
	
       m_shell = initSnapinInfo.getShell();
       m_parentFrame = m_shell.getShellFrame();
	   m_context = (MenuSnapinContext) initSnapinInfo.getSnapinContext();

	   // Get the object that is currently selected 
       ObjectEntry oeTarget = m_context.getObjectCollection().getFirstElement();
       // Assumes the selection holds at least one object and that it belongs to the NDS namespace,
       // since the cast needs an NDSNamespace.
       NDSNamespace ns = (NDSNamespace)oeTarget.getObjectType().getNamespace();
       
       // The tree name comes from the entry's root, and the object name is made relative to that
       // root, so the dialog receives the two parts separately.
       m_treeName = oeTarget.getRoot().getName();
	   m_objName = ns.getUnrootedName(oeTarget);

       showDBPurgeMenuItem = new JMenuItem();
       Loc.setText(showDBPurgeMenuItem, g_res.getString("STR_DB_PURGE_MENU_ITEM"));
       showDBPurgeMenuItem.addActionListener(this);
       
       setMenus();

       return true;
    } // initSnapin()

    private void setMenus()
    {
       // The item is always enabled; getMenuItems applies this again each time the menu is
       // requested.
       showDBPurgeMenuItem.setEnabled(true);
    }

    public void shutdownSnapin()
    {
    }

    public JMenuItem[] getMenuItems()
    {
       // Returns a one-element array holding the same item created in initSnapin on every call.
       JMenuItem[] items =
       {
          showDBPurgeMenuItem
       };

       setMenus();

       return items;
    }

    public String getMenuLocation()
    {
       // Places the item in the console's File menu.
       return "File";
    }

    // ******************************************************************************
    // ACTIONLISTENER METHODS
    // ******************************************************************************

    public void actionPerformed(ActionEvent e)
    {
       Object src = e.getSource();

       if ((src == showDBPurgeMenuItem))
       {
          // Each click builds a new dialog from the names captured at init and shows it through
          // launch.
          DBPurgeDialog dlg = new DBPurgeDialog(m_shell, m_objName, m_treeName);
          dlg.launch();

       }

    } // actionPerformed()
} // class DBPurgeMenuSnapin
