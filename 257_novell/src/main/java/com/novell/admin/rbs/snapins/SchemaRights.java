package com.novell.admin.rbs.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;

import java.text.MessageFormat;

/**
 * Checks that the logged-in identity may change the schema of an entry's tree: supervisor rights
 * at the root of the tree.
 */
class SchemaRights
{
	private Shell shell;
	private ObjectEntry oe;

	public SchemaRights(Shell shell, ObjectEntry oe)
	{
		this.shell = shell;
		this.oe = oe;
	}

	/** True with supervisor rights at the tree root; otherwise says so and returns false. */
	public boolean checkRights() throws SPIException
	{
		ObjectEntry root = oe.getRoot();
		Object ns = oe.getObjectType().getNamespace();
		NDSObjectRights rights = (NDSObjectRights)((AdminNamespace)ns).getObjectEffectiveRights(root,
			((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe));
		if (rights.hasSupervisorRights())
			return true;
		String msg = MessageFormat.format(rbs.getString("noSupervisorRights"), new Object[]{root.getName()});
		new NMsgBox(shell.getShellFrame(), rbs.getString("error"), msg, 1).show();
		return false;
	}
}
