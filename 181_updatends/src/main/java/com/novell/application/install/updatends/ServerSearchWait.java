/*
 * Runs the directory search for Server4xInfoUI inside a please-wait dialog. It writes the result
 * straight into the owner's serversToUpdate, using the owner's starting context, search type and
 * update mode.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitAction;

class ServerSearchWait extends PleaseWaitAction
{
	private final Server4xInfoUI owner;

	ServerSearchWait(Server4xInfoUI owner)
	{
		this.owner = owner;
		setAllowCloseDialog(false);
	}


	public void action()
	{
		try
		{
			// On either caught exception the assignment does not happen, so the owner keeps its
			// previous rows, and a message box names the context.
			owner.serversToUpdate = owner.tas.findServers(
				owner.startingContext,
				owner.productNode.getServerSearchUI().getSearchType(),
				owner.updateMode);
		}
		catch (javax.naming.NamingException e)
		{
			Object[] myArg = new Object[1];
			myArg[0] = (Object)owner.startingContext;

			MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
			owner.messageFile.getMessage("UpdateNDS.TreeTitle"),
			owner.messageFile.getMessage("UpdateNDS.ContextNotFound",myArg));
		}
		catch (java.util.NoSuchElementException e)
		{
			Object[] myArg = new Object[1];
			myArg[0] = (Object)owner.startingContext;

			MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
			owner.messageFile.getMessage("UpdateNDS.descriptiveName"),
			owner.messageFile.getMessage("UpdateNDS.NoSuchElementException",myArg));
		}
	}


}
