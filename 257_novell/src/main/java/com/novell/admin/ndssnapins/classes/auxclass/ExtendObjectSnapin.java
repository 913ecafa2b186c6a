package com.novell.admin.ndssnapins.classes.auxclass;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * The class that implements the extend object snapin.
 *
 * This class is responsible for returning the labels for the menu items
 * contributed by this snapin.
 *
 */
public final class ExtendObjectSnapin implements MenuSnapin, ActionListener, ShellSelectionListener
{
   
   
   // Constants
   private static final String snapinLabel       = auxclass.getString("EXTEND_SNAPIN_LABEL");
   private static final String snapinName        = auxclass.getString("EXTEND_SNAPIN_NAME");
   private static final String snapinDescription = auxclass.getString("EXTEND_SNAPIN_DESC");
   private static final String mnemonic         = auxclass.getString("EXTEND_SNAPIN_MNEMONIC");
   private static final String MENULOCATION = "File";
   
   // Members
   private Shell shell;
   private JFrame parentFrame;
   private MenuSnapinContext context;
   private JMenuItem extendMenuItem;
   
   
   /** This method checks the browse rights for the object
    * selected before constructing the AuxiliaryClassCurrentDlg
    * dialog,
    */
   public static void checkObjects(Shell shell, JFrame parentFrame, ObjectEntryCollection objectColl)
   {
      // An empty collection shows nothing at all.
      if(objectColl.hasNoElements())
      {
         // do nothing
      }
      else
      {
         long privToGrant = 0;
         ObjectEntry oe = objectColl.getFirstElement();
         // Only the first selected object's rights are checked, although the whole collection is
         // handed to the dialog.
         oe.getObjectFlags();
         NamespaceSnapin nssnapin = oe.getObjectType().getNamespace();
         try
         {
            // Objects whose namespace is not NDS are ignored without any message.
            if(nssnapin instanceof NDSNamespace)
            {
               NDSNamespace ns = (NDSNamespace)nssnapin;
               NDSObjectRights effRights = null;
               // Rights are evaluated for the identity authenticated against this particular
               // object.
               effRights = (NDSObjectRights)((AdminNamespace)ns).getObjectEffectiveRights(oe, ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe));
				   
                // Browse rights are enough to open the dialog for this single-object path.
                if(effRights.hasBrowseRights())
                {
                   AuxiliaryClassCurrentDlg dlg = new AuxiliaryClassCurrentDlg(parentFrame, shell, objectColl);
                   dlg.show();
                }
                else
                {
                  String prodName = auxclass.getString("EXTEND_SNAPIN_TITLE");
                  String noRightsMsg = auxclass.getString("EXTEND_SNAPIN_RIGHTS");
                  
                  NMsgBox msgBox = new NMsgBox(parentFrame, prodName, noRightsMsg, 1);
                  msgBox.setVisible(true);
            	  
                }				   
            }
         }
         catch (SPIException spiex)
         {
            // Failures while reading rights or identity are shown in a message box, and no dialog
            // opens.
            NSPIExceptionMsgBox box = new NSPIExceptionMsgBox( shell, spiex );
            box.setVisible( true );
         }
      }
   }
   
   
   
   /**
    * Initializes the snapin.
    */
   public boolean initSnapin(InitSnapinInfo initSnapinInfo)
   {
      // Get the context
      try
      {
         shell = initSnapinInfo.getShell();
         context = (MenuSnapinContext)initSnapinInfo.getSnapinContext();
         // The snapin is accepted only if the context's first object is in an NDS namespace and
         // isSkadsServer holds for it. Otherwise initSnapin returns false.
         ObjectEntry oe = context.getObjectCollection().getFirstElement();
         NamespaceSnapin ns = oe.getObjectType().getNamespace();
         if( !(ns instanceof NDSNamespace) ) {
           return false;
         }
         if( ! ((NDSNamespace)ns).isSkadsServer( oe ) ) {
           return false;
         }
      }
      catch( SPIException spiex )
      {
         // A lookup failure also declines the snapin.
         return false;
      }
      
      // The listener is added only after all checks pass, so a declined snapin never gets
      // selection events.
      if( shell != null ) {
         shell.addShellSelectionListener( this );
      }
      
      return true;
   }
   
   
   public void shutdownSnapin()
   {
      // This relies on initSnapin having set shell and on getMenuItems having created
      // extendMenuItem.
      shell.removeShellSelectionListener( this );
      extendMenuItem.removeActionListener( this );
   }
   
   
   /**
    * Gets the snapin's name.
    *
    * @return The name of the snapin.
    */   public String getSnapinName()
   {
      return snapinName;
   }
   
   
   /**
    * Describes the menu snapin.
    *
    * @return A description of the snapin which will be displayed in the Snapin
    * box in the Preferences dialog.
    */
   public String getSnapinDescription()
   {
      return snapinDescription;
   }
   
   
   
   /**
    * Returns the array of JMenuItems that this snapin contributes.
    *
    * @return An array of JMenuItems, in this case an array of one JMenuItem.
    */
   public JMenuItem[] getMenuItems()
   {
      JMenuItem[] menuItems = new JMenuItem[1];
      
      // Each call creates a new item and replaces the stored one. actionPerformed and
      // shutdownSnapin only see the latest item.
      extendMenuItem = new JMenuItem(snapinLabel);
      Loc.setText(extendMenuItem, auxclass.getString("EXTEND_SNAPIN_LABEL"));
      extendMenuItem.addActionListener( this );
      menuItems[0] = extendMenuItem;
      
      return menuItems;
   }
   
   
   /**
    * Gets the location for where to add the menu items contributed by this snapin
    *
    * @return The location where all the menu items for this snapin are added.
    * In this case, File.
    */
   public String getMenuLocation()
   {
      return MENULOCATION;
   }
   
   
   
   /**
    * Handle the event fired by the File/ExtendObject menu.
    * The "Extend object" menu item is clicked.
    */
   public void actionPerformed(ActionEvent event)
   {
      if(event.getSource() == extendMenuItem)
      {
         // The collection is read from the context at click time, not cached at init.
         ObjectEntryCollection objectColl = context.getObjectCollection();
         parentFrame = shell.getShellFrame();
         checkObjects(shell, parentFrame, objectColl);
      }
   }
   
   
   /**
    * When the current selection changes, we might need to disable the menu
    * item.
    *
    * @param e A ShellSelectionEvent formally defining the fact that the
    * current selection just changed.
    */
   public void selectionChanged( ShellSelectionEvent e )
   {
      // This class never re-enables the item; an empty selection only disables it.
      if( shell.getCurrentSelections().hasNoElements() )
      {
         extendMenuItem.setEnabled( false );
      }
   }
   
}
