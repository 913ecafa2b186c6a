package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;

import javax.swing.Icon;

/**
 * Toolbar and menu item that opens the merge dialog. It is enabled only while exactly one
 * container is selected in the tree, it is a partition root, and its type is not Top.
 */
public class MergePartitionSnapin extends AbstractToolBarMenuSnapin
	implements ShellSelectionListener
{
   private Shell shell;
   private SnapinContext context;

   public boolean initAbstractSnapin( InitSnapinInfo snapinInforef )
   {
       shell = snapinInforef.getShell();
       shell.addShellSelectionListener( this );
       context = snapinInforef.getSnapinContext();
       // Sets the enabled state once at start, before any selection event arrives. Passing null is
       // fine because selectionChanged never reads the event.
       selectionChanged( null );
       return true;
   }

   public void shutdownAbstractSnapin()
   {
       // Removes the listener added in initAbstractSnapin, so the shell stops notifying this
       // snapin after shutdown.
       shell.removeShellSelectionListener( this );
   }


   /**
    * called by module framework when the user clicks the menu item
    */
   public void execute()
   {
       // get the object entry
       ObjectEntryCollection oec = shell.getCurrentSelections();
       ObjectEntry oe = oec.getFirstElement();
       // With no tree selection, the toolbar context's own collection is used. If that is empty
       // too, nothing happens.
       if( oe == null ) // toolbar is clicked
       {
            // This cast assumes the context is a ToolBarSnapinContext whenever the selection is
            // empty. The local name hides the field.
            ToolBarSnapinContext context = (ToolBarSnapinContext) this.context;
            ObjectEntryCollection oeCurrent = context.getObjectCollection();
            oe = oeCurrent.getFirstElement();
            if( oe == null )
            {
                return;
            }
       }
       ObjectType ot = oe.getObjectType();

       // move focus to the next item in the toolbar
       shell.getConsoleFocusManager().focusNextComponent( super.toolBarItem );

       // An SPIException while getting the partition service is shown in a message box instead of
       // propagating, and the dialog is not opened.
       try
       {
			// get the namespace and partition service
           NDSNamespace ns = (NDSNamespace)ot.getNamespace();
			NDSPartitionService service =
                (NDSPartitionService)ns.getPartitionService( oe );

            MergePartitionDlg dlg = new MergePartitionDlg(shell, oe, service);
            dlg.show();
        }
        catch( SPIException spie )
        {
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox( shell, spie );
            msgBox.show();
        }

    }

   /**
    * returns the snapin icon
    * @return the snapin icon
    */
   public Icon getIcon()
   {
       return uicommon.getImageIcon( "s_mrgprt.gif" );
   }  // end getIcon()

   /**
    * returns menu display string of the module
    * @return menu item display string
    */
   public String getMenuName()
   {
       String sMenuName = partition.getString("mergePartMenuKey");
       return sMenuName;
   }  // end getMenuName()

   /**
    * returns tool tip of the module
    * @return tool tip for the module
    */
   public String getToolTip()
   {
       String sToolTip = partition.getString("mergePartTitleKey");
       return sToolTip;
   }  // end getToolTip()

   /**
    * returns menu location
    * @return menu location
    */
   public String getMenuLocation()
   {
       return "Edit";
   }

   public String getSnapinName()
   {
       String sSnapinName = partition.getString("mergePartTitleKey");
       return sSnapinName;
   }

   public String getSnapinDescription()
   {
       String sSnapinDescription = partition.getString("mergePartTitleKey");
       return sSnapinDescription;
   }

// from ShellSelectionListener
    public void selectionChanged(ShellSelectionEvent evt)
    {
        // get the object entry
        ObjectEntryCollection oec = shell.getCurrentSelections();
        // focus state 2: the focus is not in the tree
        if( oec.hasNoElements() ||
            shell.getFocusState() == 2 )
        {
            setEnabled(false);
            return;
        }

        ObjectEntry oe = oec.getFirstElement();
        ObjectType ot = oe.getObjectType();

        // Several selected objects, a non-container or the Top type disable the item even if the
        // object is flagged as a partition.
        if( oec.hasMultipleElements() || !ot.isContainer() ||
            ot.getName().equals("Top") )
        {
            setEnabled(false);
            return;
        }

        // Of the remaining single containers, only a partition root enables the item.
        if( ObjectFlags.isPartition(oe.getObjectFlags()) )
        {
            setEnabled(true);
        }
        else
        {
            setEnabled(false);
        }

    }
}
