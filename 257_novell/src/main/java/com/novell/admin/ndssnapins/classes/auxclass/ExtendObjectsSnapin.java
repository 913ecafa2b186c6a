package com.novell.admin.ndssnapins.classes.auxclass;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * The class that implements the extend objects snapin.
 *
 * This class is responsible for returning the labels for the menu items
 * contributed by this snapin.
 *
 */
public final class ExtendObjectsSnapin implements MenuSnapin, ActionListener, ShellSelectionListener
{
   
   
   // Constants
   private static final String snapinLabel       = auxclass.getString("MULTI_EXTEND_SNAPIN_LABEL");
   private static final String snapinName        = auxclass.getString("MULTI_EXTEND_SNAPIN_NAME");
   private static final String snapinDescription = auxclass.getString("MULTI_EXTEND_SNAPIN_DESC");
   private static final String mnemonic         = auxclass.getString("MULTI_EXTEND_SNAPIN_MNEMONIC");
   private static final String MENULOCATION = "File";
   
   // Members
   private Shell shell;
   private JFrame parentFrame;
   private MenuSnapinContext context;
   private JMenuItem extendMenuItem;
   
   
   /** This method checks the write rights for each selected object
    * before constructing the AuxiliaryClassMultiDlg dialog
    * for those objects that have them.
    */
   public static void checkObjects(Shell shell, JFrame parentFrame, ObjectEntryCollection objectColl)
   {
      if(objectColl.hasNoElements())
      {
         // do nothing
      }
      else
      {
         // Holds the objects that passed the write check, in selection order.
         Vector oe = new Vector();
         ObjectEntry firstoj = objectColl.getFirstElement();
         // The namespace of the first object decides for the whole collection. If it is not NDS,
         // nothing happens for any object.
         NamespaceSnapin nssnapin = firstoj.getObjectType().getNamespace();
         try
         {
            if(nssnapin instanceof NDSNamespace)
            {
               NDSNamespace ns = (NDSNamespace)nssnapin;
               NDSObjectRights effRights = null;
               
               for(ObjectEntryEnumeration e = objectColl.elements(); e.hasMoreElements();)
               {
                  ObjectEntry obj = e.next();
                  // Every object is checked separately, each against its own authenticated
                  // identity.
                  effRights = (NDSObjectRights)((AdminNamespace)ns).getObjectEffectiveRights(obj, ((AuthenticationNamespace)ns).getAuthenticatedIdentity(obj));

                  // This multi-object path requires write rights, not just the browse rights the
                  // single-object snapin checks.
                  if(effRights.hasWriteRights())
                  {
                     oe.addElement(obj);
                  }
                  else
                  {
        			  // Each refused object gets its own message box. With 5 selected and 2
        			  // refused, two boxes appear, then the dialog opens for the remaining 3.
        			  String prodName = auxclass.getString("MULTI_EXTEND_NO_RIGHTS_LABEL");
        			  String[] params = new String[1];
        			  params[0] = obj.getName();
        			  String noRightsMsg = auxclass.getString("MULTI_EXTEND_NO_RIGHTS_MSG");
        			  // The object name is supplied as argument 0 of the pattern.
        			  noRightsMsg = MessageFormat.format(noRightsMsg, params);
        			
        			  NMsgBox msgBox = new NMsgBox(shell.getShellFrame(), prodName, noRightsMsg, 1);
        			  msgBox.setVisible(true);
                  }
               }
               
               // The accepted objects are copied into an array, because
               // DefaultObjectEntryCollection is built from one.
               ObjectEntry[] rights = new ObjectEntry[oe.size()];
               for(int i = 0; i < oe.size(); i++)
               {
                  rights[i] = (ObjectEntry)oe.elementAt(i);
               }
               
               // If no object passed, no dialog is shown; the per-object messages are the only
               // feedback.
               if(oe.size() > 0)
               {
                  ObjectEntryCollection objcol = new DefaultObjectEntryCollection(rights);
                  NDialog dlg = new AuxiliaryClassMultiDlg(parentFrame, shell, objcol);
                  dlg.show();
               }
            }
         }
         catch (SPIException spiex)
         {
            // An SPIException ends the loop. Objects already accepted do not get the dialog.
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
         // isSkadsServer holds for it.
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
      
      // The listener is added only after all checks pass, so a declined snapin gets no selection
      // events.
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
      
      // Each call creates a new item and replaces the stored one. Only the latest item is matched
      // in actionPerformed.
      extendMenuItem = new JMenuItem(snapinLabel);
      Loc.setText(extendMenuItem, auxclass.getString("MULTI_EXTEND_SNAPIN_LABEL"));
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
    * Handle the event fired by the File menu item of this snapin.
    * The extend objects menu item is clicked.
    */
   public void actionPerformed(ActionEvent event)
   {
      if(event.getSource() == extendMenuItem)
      {
         // The collection is read from the context at click time, and the parent frame is
         // refreshed on every click.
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
