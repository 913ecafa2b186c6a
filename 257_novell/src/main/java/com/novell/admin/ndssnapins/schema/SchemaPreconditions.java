package com.novell.admin.ndssnapins.schema;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;

/**
 *  Provides methods to perform preliminary checks before allowing the user to administer the schema.
 *
 */
class SchemaPreconditions
{
	private Shell shell;

	public SchemaPreconditions(Shell shell)
	{
		super();
		this.shell = shell;
	}

	/**
	 * Checks if the user has supervisor rights on the root of the selected tree
	 *
	 * @return boolean value with <code>true</code> indicating the user has supervisor rights and
	 * <code>false</code> indicating a problem.
	 */
	protected boolean checkRights()
	{

		// Rights are checked for the authenticated identity against the root of the tree holding
		// the current selection. Each lookup failure shows its own message and returns false. The
		// no-supervisor message appears only after both lookups succeed.
		boolean checkResult = false;
		String [] propertyNames = new String [1];
		propertyNames[0] = "[All Attributes Rights]";

		ObjectEntry objectSelectionEntry = shell.getTreeSelection();
		NDSNamespace namespace = (NDSNamespace)objectSelectionEntry.getObjectType().getNamespace();

		ObjectEntry identityEntry;


		try
		{
			identityEntry = ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(objectSelectionEntry);
		}
		catch (SPIException e)
		{
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, e, schema.getString("errorGetIdentity"));
			msgBox.setVisible(true);
			return false;
		}


		NDSPropertyRights returnPropertyRights;
		try
		{
			// Only entry 0 is read, matching the single property name requested.
			returnPropertyRights = (NDSPropertyRights)(((AdminNamespace)namespace).getPropertyEffectiveRights( objectSelectionEntry.getRoot(), identityEntry, propertyNames ))[0];
			//Determine if the user has Supervisor privileges
			checkResult = returnPropertyRights.hasSupervisorRights();

		}
		catch (SPIException spiE)
		{
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiE, schema.getString("getPropertyrights"));
			msgBox.setVisible(true);
			return false;
		}
		if ( !checkResult )
		{
			NMsgBox msgBox = new NMsgBox(shell.getShellFrame(),
										schema.getString( "noSupervisorCaption" ),
											schema.getString( "noSupervisorRights" ),
										3);
			msgBox.setVisible(true);
		}
		
          return checkResult;
	}
}
