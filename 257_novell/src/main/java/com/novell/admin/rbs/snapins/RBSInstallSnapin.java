/*
 * Runs the install action on each selected entry in turn. It first checks the user's schema rights
 * through SchemaRights, then asks RBSSchemaVerifier whether the schema is valid and extends it if
 * not. When the schema is already valid, it shows an info box naming the entry's tree root.
 * initSnapin must run before execute, because execute uses the stored shell and info. An
 * SPIException on one entry shows an error box and the loop moves on to the next entry, while a
 * NamespaceException ends the whole run with an AdminError.
 */
package com.novell.admin.rbs.snapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndscommon.snapins.InstallSnapin;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.rbs.RBSSchemaVerifier;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.utility.nmsgbox.NMsgBox;

import java.text.MessageFormat;

public class RBSInstallSnapin implements InstallSnapin
{
	private MenuSnapinContext context;
	private Shell shell;

	private InitSnapinInfo info;

	public String getSnapinName()
	{
		return rbs.getString("snapinNameInstall");
	}
	public String getSnapinDescription()
	{
		return rbs.getString("snapinDescriptionInstall");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		// Kept because each RBSSchemaVerifier built in execute needs the full init info, not just
		// the shell.
		this.info = info;
		shell = info.getShell();
		return true;
	}

	public void shutdownSnapin()
	{
	}

	public void execute(ObjectEntry[] entrys)
	{
		RBSSchemaVerifier verify;
		int i;
		for (i = 0; i < entrys.length; i++)
		{
		    try
		    {
		    	SchemaRights schemaRights = new SchemaRights(shell, entrys[i]);
		    	// Entries whose rights check returns false are skipped silently, with no verify
		    	// and no message.
		    	if (schemaRights.checkRights())
		    	{
					verify = new RBSSchemaVerifier(info, entrys[i]);
					if (!verify.isSchemaValid())
					{
						verify.extendSchema();
					}
					else
					{
						final String msg = MessageFormat.format(rbs.getString("schemaInstalled"),
							new Object[]{entrys[i].getRoot().getName()});

						final NMsgBox box =
							new NMsgBox(shell.getShellFrame(), rbs.getString("schemaInstalledInfo"),
										msg, 1);

						box.show();
					}
		    	}
			}
			catch(SPIException e)
			{
				final NSPIExceptionMsgBox box =
					new NSPIExceptionMsgBox(shell,
										  e,
										  rbs.getString("errorReadingKey"));

				box.setVisible(true);
			}
			catch(NamespaceException ne)
			{
				// Converts the checked exception into an unchecked AdminError with code 0, so the
				// remaining entries are not processed.
				throw new AdminError(0, getClass().getName());
			}
		}
	}//execute

}
