/*
 * Runs the server search for ServerSearchUI as a please-wait action. action() empties the owner's
 * server list, asks treeAndServerInfo.findServers for servers under the owner's starting context
 * and stores the result on the owner. After performAction returns, the caller reads tmp and
 * getContextResolved() to tell which failure path, if any, was taken.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitAction;

import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.NamingException;

	class MyPleaseWait extends PleaseWaitAction
	{
		private final ServerSearchUI owner;
		private boolean contextResolved;
		public Vector tmp;
		MyPleaseWait(ServerSearchUI owner)
		{
			this.owner = owner;
			contextResolved = true;
			// Stays this empty Vector if findServers throws, so the caller's null check on tmp
			// only catches a null return from findServers.
			tmp = new Vector(10, 10);	
			setAllowCloseDialog( false );			
		}
		
		public void action()		
		{
			// Cleared first, so a null return or an exception leaves the owner with no servers.
			owner.servers.removeAllElements();
					
			try {
				tmp = treeAndServerInfo.findServers(owner.startingContext, owner.productNode.getServerSearchUI().getSearchType(), owner.updateMode);					 	
				if (tmp == null ) 
				{
					return;
				}
				owner.servers = tmp;
			} 
			catch (NamingException e) 
			{
				e.printStackTrace();
				// Both catch blocks clear the flag and report the starting context in a message
				// box; this one waits one second before showing it.
				contextResolved = false;
				Object[] myArg = new Object[1];
				myArg[0] = owner.startingContext;
				try
				{
                        Thread.sleep(1000);
				} 
                catch (Exception te) 
                {
				}
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),  
					   	  	   	owner.messageFile.getMessage("UpdateNDS.descriptiveName"),
				   	  	   		owner.messageFile.getMessage("UpdateNDS.ContextNotFound", myArg));						
			}
			catch (NoSuchElementException e)
			{
				contextResolved = false;
				Object[] myArg = new Object[1];
				myArg[0] = owner.startingContext;				
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),  
					   	  	   	owner.messageFile.getMessage("UpdateNDS.descriptiveName"),
				   	  	   		owner.messageFile.getMessage("UpdateNDS.NoSuchElementException", myArg));						
			}					
		}
				
		public boolean getContextResolved()
		{
			return contextResolved;
		}
	}
