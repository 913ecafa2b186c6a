/*
 * Console menu snapin that adds one Tools item for the NDS namespace and opens the schema dialog
 * when that item is chosen. getRegistration ties the class to the namespace's menu scope, and
 * initSnapin stores the shell and the menu context. actionPerformed then uses both to read the
 * selected object's schema and show SchemaDlg, so initSnapin must run before the item is used.
 */
package com.novell.admin.ndssnapins.schema;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * MenuSnapin that is responsible for launching the schema administration dialog.
 *
 *
 * @see MenuSnapin
 */
public class NDSSchemaMenuSnapin implements MenuSnapin, Registration, ActionListener
{
    private MenuSnapinContext context;
    private Shell shell;
    private static final int NAMESPACE_EXCEPTION = 2;

    public NDSSchemaMenuSnapin()
	{
	}   
		
   public RegistrationItem[] getRegistration()
    {
        // The scope limits this snapin to menus of the NDS namespace.
        NamespaceScope schemaMenuNS = new NamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name);
        RegistrationItem[] regItems = new RegistrationItem[1];
        // Registered under this class's own name, so the console can find the class by that name.
        regItems[0] = new RegistrationItem(schemaMenuNS, this.getClass().getName());
        return regItems;
    }   
        
    public void setInstanceData(java.lang.Object instanceContext)
    {
    }

	public javax.swing.JMenuItem[] getMenuItems()
	{
		JMenuItem[] menuItems = new JMenuItem [1];
		menuItems[0]=new JMenuItem(schema.getString( "schemaMenuSnapinKey" ));
		Loc.setText(menuItems[0], schema.getString( "schemaMenuSnapinKey" ) );
		menuItems[0].addActionListener(this);

		return menuItems;
	}

	/**
	 * Places the item in the Tools menu.
	 */
	public String getMenuLocation()
	{
        return "Tools";
	}

	public String getSnapinName()
	{
		return schema.getString( "schemaMenuSnapinNameKey" );
	}

	public String getSnapinDescription()
	{
		return schema.getString( "schemaMenuSnapinDescriptionKey" );
	}

   public boolean initSnapin( InitSnapinInfo snapinInfo )
   {
        this.shell = snapinInfo.getShell();
        this.context = (MenuSnapinContext)snapinInfo.getSnapinContext();
        return true;
    }

    public void shutdownSnapin()
    {
    }

	/**
	 * Takes the first object in the context's collection, gets its schema definition from the
	 * object's namespace, and opens SchemaDlg titled with the root's name. SchemaDlg is modal, so
	 * show returns only when the dialog closes, and the wait cursor stays until then. An
	 * SPIException is shown in an error box, and in both cases the cursor then goes back to the
	 * default.
	 */
	public void actionPerformed(ActionEvent actionEvent)
	{
		try
		{
            shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ObjectEntry obj = context.getObjectCollection().getFirstElement();
            // The cast assumes the selected object is in the NDS namespace, which the registration
            // scope is set to.
            AdminNamespace namespace = (NDSNamespace)obj.getObjectType().getNamespace();

            SchemaDlg dlg = new SchemaDlg( shell.getShellFrame(),shell,
											obj.getRoot().getName(),
											(NDSSchemaDefinition)namespace.getSchemaDefinition(obj) );

            dlg.show();
         }
        catch(SPIException spiE)
        {
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiE);
			msgBox.setVisible(true);
        }

        shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
