package com.novell.admin.ndscommon.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.AbstractStatusBarSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;

/**
 * The status bar item of the NDS namespace: the identity the user is authenticated as in the tree
 * of the selected object (empty when nothing is selected or the tree is not logged in to).
 */
public class NDSStatusBarSnapin extends AbstractStatusBarSnapin
{
	public String getSnapinName()
	{
		return NDSCommonSnapins.getString("s24");
	}

	public String getSnapinDescription()
	{
		return NDSCommonSnapins.getString("s25");
	}

	public String getStatusBarText()
	{
		ObjectEntryCollection selections = shell.getCurrentSelections();
		ObjectEntry oe = (selections != null && !selections.hasNoElements()) ? selections.getFirstElement()
			: shell.getTreeSelection();
		if (oe == null || !(oe.getNamespace() instanceof AuthenticationNamespace))
		{
			return "";
		}
		try
		{
			ObjectEntry identity = ((AuthenticationNamespace) oe.getNamespace()).getAuthenticatedIdentity(oe);
			return identity == null ? "" : identity.getNamespace().getFullName(identity);
		}
		catch (SPIException e)
		{
			return "";
		}
	}
}
