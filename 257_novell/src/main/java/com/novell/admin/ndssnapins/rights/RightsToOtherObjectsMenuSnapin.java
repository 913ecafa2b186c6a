package com.novell.admin.ndssnapins.rights;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * This class implements the menu snapin for Rights To Other Objects.
 *
 */
public final class RightsToOtherObjectsMenuSnapin
    implements MenuSnapin, ActionListener
{
    //********************************************************************
    // Private Statics
    //********************************************************************
    private static final String MENULOCATION = "File";
    /**
     * Labels, name and description are read once per class load, not per instance.
     */
    private static final String snapinLabel = rights.getString("snapinLabelKey");
    private static final String snapinName = rights.getString("snapinNameKey");
    private static final String snapinDescription = rights.getString("snapinDescriptionKey");

    /**
     * This methods checks the first selected object for browse rights of current user.
     * If the user has browse rights then show the selected object
     * in Rights to Other Objects Dialog, otherwise display a messagebox indicating
     * that the user has no browse rights to the selected object.
     *
     * @param shell shell for displaying dialogs
     * @param parentFrame parent frame for displaying dialogs and messages
     * @param oeList list of selected objects
     */
    public static void checkObjects( Shell    shell,
                                     JFrame   parentFrame,
                                     ObjectEntryCollection oeList )
    {
        NDSNamespace ns;

        // Continue only if at least one object has been selected;
        // the first selected object is checked.
        if ( !oeList.hasNoElements() )
        {
            ObjectEntry oe = oeList.getFirstElement();
            ns = ( oe.getObjectType().getNamespace() instanceof NDSNamespace ) ? ( NDSNamespace ) oe.getObjectType().getNamespace() : null;

            try
            {
                if ( ns instanceof NDSNamespace )
                {
                    // The effective rights are those of the identity authenticated for the first
                    // selected object, checked against that same object.
                    NDSObjectRights objectRights = ( NDSObjectRights )( ( ( AdminNamespace ) ns ).getObjectEffectiveRights( oe, ( ( AuthenticationNamespace ) ns ).getAuthenticatedIdentity( oe ) ) );
                    // Only the browse right is checked; any other right is neither required nor
                    // examined.
                    if ( objectRights.hasBrowseRights() )
                    {
                        // The dialog receives the whole selection, although only the first entry
                        // was checked.
                        RightsToOtherObjectsSearchDlg dlg = new RightsToOtherObjectsSearchDlg( parentFrame, shell, oeList );
                        ( ( NDialog ) dlg ).show();
                    }
                    else
                    {
                        ( new NMsgBox( parentFrame, rights.getString( "titleNameKey" ), rights.getString( "noBrowseRightsKey" ), 1 )).setVisible( true );
                    }
                }
            }
            catch ( SPIException spiEx )
            {
                // A rights lookup failure shows the error, and no dialog is opened.
                new NSPIExceptionMsgBox( shell, spiEx ).setVisible( true );
                return;
            }
         }
    }



    //********************************************************************
    // Private Variables
    //********************************************************************
    private Shell shell;
    private JFrame parentFrame;
    private MenuSnapinContext context;
    private JMenuItem extendMenuItem;


    //********************************************************************
    // Menusnapin Javadoc
    //********************************************************************

    /**
     * Initializes the snapin.
     *
     * @param info initialization information for the snapin.
     */
    public boolean initSnapin( InitSnapinInfo info )
    {
        shell = info.getShell();
        // The context is read again on each menu action so the current selection is used.
        context = ( MenuSnapinContext ) info.getSnapinContext();
        return true;
    }


    /**
     * Releases all resources used by the snapin.
     */
    public void shutdownSnapin()
    {
        // This relies on getMenuItems having created extendMenuItem; it is assigned nowhere else.
        extendMenuItem.removeActionListener( this );
    }


    /**
     * Returns the name of the snapin.
     *
     * @return the name of the snapin
     */
    public String getSnapinName()
    {
        return snapinName;
    }


    /**
     * Returns the description of the snapin
     *
     * @return the description of the snapin
     */
    public String getSnapinDescription()
    {
        return snapinDescription;
    }


    /**
     * Returns an array of menu items that will be added during the startup method.
     *
     * @return an array of menu items
     */
    public JMenuItem[] getMenuItems()
    {
        JMenuItem[] items = new JMenuItem[ 1 ];
        // A new item is made on every call, and only the latest one is kept for listener removal
        // and source matching.
        extendMenuItem = new JMenuItem( snapinLabel );
        Loc.setText( extendMenuItem, snapinLabel );
        // This listener is removed again in shutdownSnapin.
        extendMenuItem.addActionListener( this );

        items[0] = extendMenuItem;
        return items;
    }


    /**
     * Returns the menu location that describes the menu the snapin requesting
     * to append to.
     */
    public String getMenuLocation()
    {
        // The item is appended to the "File" menu.
        return MENULOCATION;
    }


    //********************************************************************
    // ActionListener Javadoc
    //********************************************************************
    public void actionPerformed( ActionEvent evt )
    {
        // Sources are matched by identity, so only the item made by the latest getMenuItems call
        // triggers the check.
        if ( evt.getSource() == extendMenuItem )
        {
            ObjectEntryCollection oeList = context.getObjectCollection();
            // The shell frame is fetched on every action instead of being cached at init.
            parentFrame = shell.getShellFrame();

            checkObjects( shell, parentFrame, oeList );
        }
    }
}
