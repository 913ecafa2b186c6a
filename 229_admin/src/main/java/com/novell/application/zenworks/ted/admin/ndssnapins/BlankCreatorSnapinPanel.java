/*
 * Creation panel with no controls or attributes of its own. After the console creates an object of
 * type zentedChannel2, it adds an ACL entry for [Root] to that object. initSnapin declines to load
 * when the os.name property starts with netware, and otherwise keeps the shell used for error
 * dialogs. The post-create step reads the new object's details, then adds the entry to an existing
 * ACL attribute or builds a new one from the schema definition. Finally it writes the object back.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.utility.nmsgbox.NMsgBox;

final public class BlankCreatorSnapinPanel extends CreatorSnapinPanel 
{

	private Shell shell;

	public boolean initSnapin(InitSnapinInfo theInfo)
	{   
		// Lower-casing lets the prefix test match NetWare in any case, and returning false keeps
		// the snapin from loading.
		String os = new String(System.getProperty("os.name")).toLowerCase();
		if(os.startsWith("netware"))
		{
			return false;
		}

		shell = theInfo.getShell();
		
		return true;
	}

	public void shutdownSnapin()
	{
		return;
	}

	public String getSnapinName()
	{
		return "";
	}

	public String getSnapinDescription()
	{
		return "";
	}
			

   public String[] getHandledAttributeNames()
	{
		return null;
	}

	public ObjectAttribute[] getAttributes()
	{
		return null;
	}
	

	public void onNameSet(String theName)
	{
		
	}
	

	public boolean canCreate()
	{
		return true;
	}
	

	public void layoutControls()
	{
		return;
	}



	public void onPostCreate(ObjectEntry theNewObject)
	{
		NSObject channel;
		NDSNamespace nns = (NDSNamespace)theNewObject.getObjectType().getNamespace();

		String tedTreeType = theNewObject.getObjectType().getName();

		// Other object types created through this panel get no ACL change.
		if(tedTreeType.equals("zentedChannel2"))
		{
			try
			{	
				channel = nns.getDetails(theNewObject);
				
				// Grant [Root] rights on all attributes of the new channel
				ObjectAttribute channelAcl = channel.getAttribute("ACL");
				if(channelAcl != null)
				{
					channelAcl.addComponent(ObjectACLFacade.createValueList("[All Attributes Rights]","[Root]",2L));
				}
				else
				{
					// With no ACL value on the object yet, the attribute is built from the
					// namespace's ACL definition so it can be attached to the object.
					AttributeDefinition def = (AttributeDefinition)nns.getAttributeDefinition(theNewObject,"ACL");
					ObjectAttribute channelacl = new ObjectAttribute(def);
					channelacl.addComponent(ObjectACLFacade.createValueList("[All Attributes Rights]","[Root]",2L));
					channel.addAttribute(channelacl);
				}
				// The ACL change exists only on the local copy of the object until this update
				// writes it to the directory.
				nns.update(channel);
			}
			catch(SPIException se)
			{
				NSPIExceptionMsgBox nspiemb = new NSPIExceptionMsgBox(shell, se, 
														TEDSnapins.getString("errorWritingACLKey"));
				nspiemb.setVisible(true);
				return;
			}
			catch(NamespaceException ne)
			{
				ne.printStackTrace();
				throw new AdminError(0, this.getClass().getName());
			}
			catch(SnapinVetoException sve)
			{
				sve.printStackTrace();
				NMsgBox vetomb = new NMsgBox(this,TEDSnapins.getString("informationKey"), 
															TEDSnapins.getString("errorVetoWritingACLKey"), 1);
				vetomb.show();
				return;
			}
		}

	}
}
