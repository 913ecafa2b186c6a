/*
 * Creator panel for RBS roles that adds no controls or attributes of its own and always allows
 * creation; its real work happens after the role exists. initSnapin records the shell, the current
 * tree selection as the parent, the shell frame and that parent's namespace. onPostCreate depends
 * on that namespace, so initSnapin must run first. After creation, onPostCreate loads the new role
 * and the authenticated identity, relates them through the "Owner" and "RBS:Owned Roles"
 * attributes, and updates both objects. Errors from that step are shown or rethrown, but the role
 * has already been created.
 */
package com.novell.admin.rbs.snapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.zenworks.util.NSModel;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.utility.nmsgbox.NMsgBox;

import javax.swing.JFrame;

public final class RBSRoleCreatorSnapinPanel extends CreatorSnapinPanel
{
    /**
     * Resolved once, when the panel is constructed, rather than on each call.
     */
    private final String snapinName = rbs.getString("roleCreatorNameKey");

    private final String snapinDescription = rbs.getString("roleCreatorDescriptionKey");

	private JFrame parentFrame;
	private ObjectEntry parentOE;
    private Shell shell;
    private NDSNamespace ns;

	public boolean initSnapin(final InitSnapinInfo info)
	{
        this.shell = info.getShell();
        this.parentOE = shell.getTreeSelection();
        this.parentFrame = info.getShell().getShellFrame();
        // The cast assumes the selected parent lives in an NDS namespace; a different namespace
        // throws ClassCastException here.
        this.ns = (NDSNamespace) parentOE.getObjectType().getNamespace();

		return true;
	}// initSnapin

	public void shutdownSnapin()
	{
	}

	public String getSnapinName()
	{
		return snapinName;
	}// getSnapinName

	public String getSnapinDescription()
	{
		return snapinDescription;
	}// getSnapinDescription

    public String[] getHandledAttributeNames()
    {
        // Matches the attribute that onPostCreate fills in after creation.
        final String[] names = {"Owner"};
        return names;
    }//getHandledAttributeNames

	public ObjectAttribute[] getAttributes()
	{
	    // An empty array, so the role is created with no extra attributes from this panel.
	    final ObjectAttribute[] attrs = {};
	    return attrs;
	}//getAttributes()

	public void onNameSet(String name)
	{
	}//onNameSet

    public boolean canCreate()
    {
       // Always true, since there is no input on this panel to validate.
       return true;
    }

    public void layoutControls()
	{
	}//layoutControls

	public void onPostCreate(final ObjectEntry entry)
	{
        try
        {
            NSObject rbsRole = ((AdminNamespace) ns).getDetails(entry);
            // The identity is whoever is authenticated in the new entry's namespace, so that user
            // becomes the role's owner.
            final ObjectEntry identityEntry = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(entry);
            final NSObject identity = ((AdminNamespace) ns).getDetails(identityEntry);
            // Passes the role and the identity with the attribute pair "Owner" and "RBS:Owned
            // Roles", which NSModel uses to link the two objects.
            NSModel.makeDNRelation(rbsRole, identity, "Owner", "RBS:Owned Roles");

            ((AdminNamespace) ns).update(rbsRole);
            ((AdminNamespace) ns).update(identity);
        }
        catch(SPIException e)
        {
            NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(shell,
                          e,
                          rbs.getString("errorWritingOwnedRoleRelationKey"));
            // The error is shown but not rethrown, so role creation still completes without the
            // ownership link.
            box.setVisible(true);
        }
        catch(NamespaceException ne)
        {
            // Namespace errors become AdminError code 0, and component creation errors become code
            // 1, as on the module page.
            throw new AdminError(0, getClass().getName());
        }
        catch(ComponentCreationException ce)
        {
            throw new AdminError(1, getClass().getName());
        }
        catch(SnapinVetoException ve)
		{
            final NMsgBox box =
                new NMsgBox(parentFrame,
                            rbs.getString("error"),
                            rbs.getString("changesVetoedKey"),
                            3);
            box.setVisible(true);
		}
    }//onPostCreate
}
