/*
 * Adds a certificate-copy command to the console's File menu and to the popup menu for the
 * selected directory objects. initSnapin takes the shell and the selected-object collection from
 * the snapin context and builds the single menu item. getMenuItems and getMenuLocation give that
 * item and its menu position to the console. When the item fires, actionPerformed walks the
 * selection in order and opens a modal progress dialog for each object, which copies that object's
 * certificate to its servers.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.zenworks.services.webmanagement.utils.CopyCertificateException;
import com.novell.application.zenworks.services.webmanagement.utils.CopyCertificatesProgressDlg;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class ResolveCertificatesMenuSnapin implements com.novell.application.console.snapin.MenuSnapin, com.novell.application.console.snapin.PopupMenuSnapin, ActionListener
{
    private Shell shell; 
    private JMenuItem resolveMI;
    /**
     * Holds the objects selected when the snapin was initialised; actionPerformed later acts on
     * exactly this set, not on a fresh selection.
     */
    private ObjectEntryCollection collection;	
    /**
     * Kept so that getMenuLocation can tell a popup menu from the main menu after initialisation.
     */
    private SnapinContext context;
    static ResourceBundle g_res = ResourceBundle.getBundle( "com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes" );
    /**
     * Loaded by name in actionPerformed; if it cannot be found, created or accessed, the action
     * only prints the exception message and copies nothing.
     */
    private static String namespaceClassName = "com.novell.admin.ns.nds.jndi.NDSNamespaceImpl"; 

    public ResolveCertificatesMenuSnapin() 
    {    
    }//contructor 
    
    public boolean initSnapin( InitSnapinInfo initSnapinInfo )
    {
        shell = initSnapinInfo.getShell();	
        context = initSnapinInfo.getSnapinContext();	
        // Any context that is not a popup context is cast to MenuSnapinContext, so another context
        // type would fail here with ClassCastException.
        if( context instanceof PopupMenuSnapinContext )
            collection = ((PopupMenuSnapinContext)context).getObjectCollection();
        else
           collection = ((MenuSnapinContext)context).getObjectCollection();

        resolveMI = new JMenuItem();
        Loc.setText(resolveMI,g_res.getString("resolveCertKey") );
        // Only a multiple selection is checked; with a single object the item keeps the default
        // enabled state of a new JMenuItem, whatever the object's type.
        if ( collection.hasMultipleElements())
        {
            boolean activeMenu = false;
            ObjectEntry entry = collection.getFirstElement();
            String firstEntryType = entry.getObjectType().getName();
            // The item is enabled only when every selected object has the type zenrwcServer; for
            // example, two servers and one other object leave it disabled.
            if( firstEntryType.equals("zenrwcServer"))
            {
                Enumeration enum1 = collection.elements();
                boolean allTheSame = true;
	        // The enumeration restarts at the first entry, so that entry is compared with itself
	        // harmlessly; the first mismatch stops the scan.
	        while( enum1.hasMoreElements())
                {
                    entry = ( ObjectEntry )enum1.nextElement();
                    String temp = entry.getObjectType().getName();
                    if( !temp.equals( firstEntryType ))
                    {
                        activeMenu = false;
                        allTheSame = false;
                        break;
                    }
                }
                if( allTheSame )
                    activeMenu = true;
            }
            else
                activeMenu = false;		
            resolveMI.setEnabled( activeMenu );
        }
	// The listener is added in every case, including when the item is disabled; shutdownSnapin
	// removes it.
	resolveMI.addActionListener( this ) ;

        return true;
    }   

    public JMenuItem[] getMenuItems()
    {      
        return new JMenuItem[]{ resolveMI };
    }

    public String getMenuLocation()
    {
        // No location for the popup menu
        if( context instanceof PopupMenuSnapinContext )
            return "";		
        // Otherwise put on the File menu
        return "File";
    }

    public void shutdownSnapin()
    {	
        resolveMI.removeActionListener( this );
    }

    public String getSnapinName()
    {
        return g_res.getString("resolveSnapinNameKey");

    }
    
    public String getSnapinDescription()
    {
        return g_res.getString( "resolveSnapinDesKey" );
    }
        
    public void actionPerformed( ActionEvent e )
    {
        try{
            NSObject nsObj = null;
            // Reflective creation can throw ClassNotFoundException, InstantiationException or
            // IllegalAccessException, and each is handled below by printing its message only.
            NDSNamespace ns = ( NDSNamespace )Class.forName( namespaceClassName ).newInstance();
            if( e.getSource() == resolveMI )
            {
                Enumeration enum1 = collection.elements();		
                // Copies the selection into an array so the loop below can index it; 5 is only the
                // starting capacity, and the Vector grows as needed.
                Vector objEntries = new Vector( 5 );
                while( enum1.hasMoreElements() )
                {
                    objEntries.addElement( enum1.nextElement() );
                }
                ObjectEntry [] objArray = new ObjectEntry[objEntries.size() ];
                objEntries.copyInto( objArray );
                // Details are fetched through the namespace of each selected object.
                JFrame owner = new JFrame();
                // Handles each object in turn: its full details are read through its own
                // namespace, then a progress dialog is built and launched, and launch blocks until
                // that dialog closes. An exception from any object ends the loop, so the later
                // objects are not processed.
                for( int i = 0; i < objArray.length; i++ )
                {
                    nsObj = (( NDSNamespace )objArray[i].getObjectType().getNamespace() ).getDetails( objArray[i] );
                    CopyCertificatesProgressDlg ccpd = new CopyCertificatesProgressDlg( nsObj, owner );
                    ccpd.launch();
                }
                // Releases the hidden owner frame after every dialog has closed; this line is
                // reached only when no exception was thrown.
                owner.dispose();
            }//e.getSource() == resolveMI
        }//try
        catch( ClassNotFoundException cnf )
        {
            System.out.println( cnf.getMessage() );
        }//class not found
        catch( InstantiationException ie )
        {
            System.out.println( ie.getMessage() );
        }//instantiation
        catch( SPIException spie )
        {
            System.out.println( spie.getMessage() );
            // Directory errors from reading details are printed and are also shown to the user in
            // a box owned by the shell frame.
            NMsgBox msgbox = new NMsgBox( shell.getShellFrame(), g_res.getString( "copyCertificatesKey" ), spie.getMessage(), 1 );
            msgbox.setVisible( true );
        }//spie
        catch( IllegalAccessException ia )
        {
            System.out.println( ia.getMessage() );
        }//ia
        catch( CopyCertificateException cce )
        {
            // Thrown by the dialog constructor when CopyCertificate finds no certificate or host
            // server on the object; the box shows a fixed resource message instead of the
            // exception's own text.
            NMsgBox msgbox = new NMsgBox( shell.getShellFrame(), g_res.getString( "copyCertificatesKey" ), g_res.getString("rwcCertDoesNotExist"), 1 );
            msgbox.setVisible( true );
        }//cce
        
    }//actionPerformed
 
}// class
