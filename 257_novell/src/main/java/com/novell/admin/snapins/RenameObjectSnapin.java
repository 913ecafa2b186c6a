/*
 * A console menu snapin that puts one rename item under the "File" menu, enables it from the type
 * of the first selected object, and on click opens a rename dialog for that object. initSnapin
 * stores the shell, its frame and the menu context and registers for selection events.
 * getMenuItems creates the menu item that selectionChanged, actionPerformed and shutdownSnapin all
 * dereference, so it has to run before any of them. actionPerformed passes the context's object
 * collection to checkObjects. For NDS objects, checkObjects opens the dialog only after a rights
 * check.
 */
package com.novell.admin.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * The Menu Snapin for renaming objects.  This snapin:
 * 1. calls the dialog for the object
 */

final public class RenameObjectSnapin
implements MenuSnapin, ShellSelectionListener, ActionListener
{
    /**
     * Label, name and description strings are looked up once, when the class loads, through the
     * snapins resource lookup.
     */
    static final private String snapinLabel       = snapins.getString("REN_SNAPIN_LABEL");
    static final private String snapinName        = snapins.getString("REN_SNAPIN_NAME");
    static final private String snapinDescription = snapins.getString("REN_SNAPIN_DESC");
    static private final String MENULOCATION = "File";

    /**
     * Shell, frame and context are set only in initSnapin and then reused by every later call.
     */
    private Shell shell;
    private JFrame parentFrame;
    private MenuSnapinContext context;
    /**
     * Single menu item built in getMenuItems; its enabled state is the only output of
     * selectionChanged.
     */
    private JMenuItem renameMenuItem;

	/**
	 * Only the first element of the collection is acted on. An NDS object gets a rename-rights
	 * check, and a failed check shows a message instead of the dialog. An object from any other
	 * namespace opens the dialog with no rights check.
	 */
	public static void checkObjects(Shell shell, JFrame frame, ObjectEntryCollection objectCollection)
	{
		   ObjectEntry obj = objectCollection.getFirstElement();

		   AdminNamespace adminNamespace =
			   (AdminNamespace)obj.getObjectType().getNamespace();

		   if ( adminNamespace instanceof NDSNamespace)
		   {
               NDSNamespace nadminNamespace = (NDSNamespace) adminNamespace;

               try
               {
                   // Rights are the effective rights, on this object, of the identity the
                   // namespace reports as authenticated for it. The cast relies on the NDS
                   // namespace returning NDSObjectRights.
                   NDSObjectRights rights = (NDSObjectRights) nadminNamespace.getObjectEffectiveRights(
                          obj,
                          nadminNamespace.getAuthenticatedIdentity( obj));

                   if (rights.hasRenameRights())
                   {
                       RenameObjectDlg rDlg = new RenameObjectDlg(frame, shell, obj);
                       rDlg.show();  // Show Rename Dialog
                   }
                   else
                   {
                       // Shown instead of the dialog when the identity lacks the rename right, so
                       // no rename can start.
                       NMsgBox msgBox = new NMsgBox(
                          frame,
                          snapins.getString( "REN_OBJECT_TITLE"),
                          snapins.getString("REN_SNAPIN_RIGHTS"),
						  1);

						  msgBox.setVisible( true);
                   }
               }
               catch (SPIException spiEx)
               {
                   // Any SPIException raised while reading the identity or rights is reported in
                   // an error box, and no dialog opens.
                   new NSPIExceptionMsgBox(shell, spiEx).setVisible(true);
               }
		   }
		   else
		   {
			   RenameObjectDlg rDlg = new RenameObjectDlg(frame, shell, obj);
			   rDlg.show();  // Show Rename Dialog
		   }
	}

    /**
     * Initialize the Snapin.
     * Add listener for shell selections
     */
    public boolean initSnapin( InitSnapinInfo isi)
    {
        shell = isi.getShell();
        // Registration makes the shell call selectionChanged each time the selection changes;
        // shutdownSnapin undoes it.
        shell.addShellSelectionListener( this);
        parentFrame = shell.getShellFrame();
        // The context, not the shell, supplies the objects the click acts on.
        context = (MenuSnapinContext)isi.getSnapinContext();

        return true;
    }

    /** Stop the Snapin.
     */
    public void shutdownSnapin()
    {
        shell.removeShellSelectionListener( this);
        renameMenuItem.removeActionListener( this);
    }

    /** Get the snapin name.
     */
    public String getSnapinName()
    {
        return snapinName;
    }

    /** Get the snapin description.
     */
    public String getSnapinDescription()
    {
        return snapinDescription;
    }

    /** Get the Menu items.
     */
    public JMenuItem[] getMenuItems()
    {
        JMenuItem menu[] = new JMenuItem[1];
        renameMenuItem = new JMenuItem( snapinLabel);
        Loc.setText(renameMenuItem,snapins.getString("REN_SNAPIN_LABEL") );
        // This snapin is its own listener; actionPerformed tells the item apart by comparing the
        // event source.
        renameMenuItem.addActionListener( this);
        menu[0] = renameMenuItem;
        return menu;
    }

    /** Get the Menu Location.
     */
    public String getMenuLocation()
    {
        return MENULOCATION;
    }

    /** Check the selection and enable or disable the Object menu items.
     *  Used the first selected item to check conditions for menu.
      */
    public void selectionChanged( ShellSelectionEvent e)
    {
        // The selection is read from the shell, not from the event, and only its first element
        // decides the state.
        ObjectEntryCollection objectCollection = shell.getCurrentSelections();

        // An empty selection disables the item and returns before getFirstElement is reached.
        if (objectCollection.hasNoElements())
        {
            renameMenuItem.setEnabled( false);
            return;
        }

        ObjectEntry obj = objectCollection.getFirstElement();
        String type = obj.getObjectType().getName();

        // Type names are compared as exact, case-sensitive strings. Containers named Top, Tree
        // Root, NLS:Product Container or Unknown stay disabled, and every other container is
        // enabled.
        if (obj.getObjectType().isContainer())
        {
            if (type.equals("Top"))
            {
                renameMenuItem.setEnabled( false);
            }
            else if (type.equals("Tree Root"))
            {
                renameMenuItem.setEnabled( false);
            }
            else if (type.equals("NLS:Product Container"))
            {
                renameMenuItem.setEnabled( false);
            }
            else if (type.equals("Unknown"))
            {
                renameMenuItem.setEnabled( false);
            }
            else
            {
                // Everything else
                renameMenuItem.setEnabled(true);
            }
        }
        else
        {
            // Check if NCP Server is an Alias
            if (type.equals("NCP Server"))
            {
				// An NCP Server object enables the item only when its object flags mark it as an
				// alias, so a real server object cannot be renamed from here.
				if (ObjectFlags.isAlias(obj.getObjectFlags())) // Is Alias
                    renameMenuItem.setEnabled(true);
                else // Not an Alias
                    renameMenuItem.setEnabled(false);
            }
    		else if (type.equals("NLS:License Certificate"))
    		{
                renameMenuItem.setEnabled(false);
    		}
	    	else if (type.equals("NLS:License Server"))
	    	{
                renameMenuItem.setEnabled(false);
	    	}
            else if (type.equals("Bindery Queue"))
            {
                renameMenuItem.setEnabled(false);
            }
            else if (type.equals("Bindery Object"))
            {
                renameMenuItem.setEnabled(false);
            }
            else if (type.equals("Unknown"))
            {
                renameMenuItem.setEnabled(false);
            }
            else
            {
                // Everything else
                renameMenuItem.setEnabled(true);
            }
        }
    }

    /** Perform the Rename object action
     * Very simple, call the dialog for the object.
     */
    public void actionPerformed( ActionEvent e)
    {
        // Acts only on clicks of the rename item and ignores events from any other source.
        if (e.getSource() == renameMenuItem)
        {
            // The collection comes from the menu context, while selectionChanged reads the shell's
            // current selections, so the two are separate sources.
            ObjectEntryCollection objectCollection = context.getObjectCollection();
			checkObjects(shell, parentFrame, objectCollection);
        }
    }
}
