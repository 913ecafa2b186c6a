/*
 * Runs the whole move inside the constructor: the ProgressDlg super constructor shows the dialog,
 * each entry is checked against the destination's class, moved through its AdminNamespace and,
 * when asked, given an Alias through createAlias. A failure of the three caught kinds is shown in
 * a message box and the loop goes on with the next entry. The dialog disposes itself when the loop
 * ends.
 */
package com.novell.admin.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.utility.nmsgbox.NMsgBox;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Moves every object of a multiple selection to one container, showing the progress. An object
 * the destination can't hold is left where it is, with a message; with createAlias an Alias of the
 * old name is left in place of each moved directory object.
 */
final class MoveProgressDlg extends ProgressDlg
{
	MoveProgressDlg(Shell shell, ObjectEntryCollection oec, ObjectEntry dest, boolean createAlias)
	{
		super(shell.getShellFrame(), "MOVE", DeleteProgressDlg.count(oec));
		int done = 0;
		String destClass = dest.getObjectType().getName();
		for (ObjectEntryEnumeration e = oec.elements(); e.hasMoreElements();)
		{
			ObjectEntry oe = e.next();
			// done is raised after being shown, so the count shows the entries finished before
			// this one; skipped and failed entries are counted too, which lets the final update
			// reach the bar's maximum.
			update(oe.getName(), done++);
			AdminNamespace ns = (AdminNamespace) oe.getObjectType().getNamespace();
			try
			{
				// Only classes are compared: the object's class definition is asked whether the
				// destination's class may hold it.
				if (!ns.getClassDefinition(oe, oe.getObjectType().getName()).canBeContainedBy(destClass))
				{
					String msg = MessageFormat.format(snapins.getString("MOVE_OBJ_CONT_PATTERN"),
						new Object[] {dest.getName(), oe.getName(), destClass, oe.getObjectType().getName()});
					new NMsgBox(shell.getShellFrame(), snapins.getString("MOVE_SNAPIN_TITLE"), msg, 3).setVisible(true);
					continue;
				}
				// Name and parent are taken before the move, since the alias belongs under the old
				// parent with the old name and the move hands back a new entry.
				String oldName = oe.getName();
				ObjectEntry oldParent = oe.getParent();
				ObjectEntry moved = ns.move(oe, dest);
				if (createAlias && ns instanceof NDSNamespace)
					createAlias((NDSNamespace) ns, oldParent, oldName, moved);
			}
			catch (SPIException x)
			{
				new NSPIExceptionMsgBox(shell, x).setVisible(true);
			}
			catch (SnapinVetoException x)
			{
				String msg = x.getLocalizedMessage() == null ? snapins.getString("MOVE_NSOBJ_VETOED") : x.getLocalizedMessage();
				new NMsgBox(shell.getShellFrame(), snapins.getString("MOVE_SNAPIN_TITLE"), msg, 1).setVisible(true);
			}
			catch (NamespaceException x)
			{
				// Always reported with the cannot-alias text; when it came from createAlias the
				// object has already been moved.
				new NMsgBox(shell.getShellFrame(), snapins.getString("MOVE_SNAPIN_TITLE"), snapins.getString("MOVE_OBJ_CANT_ALIAS"), 1).setVisible(true);
			}
		}
		update("", done);
		dispose();
	}

	private static void createAlias(NDSNamespace ns, ObjectEntry parent, String name, ObjectEntry target)
		throws SPIException, SnapinVetoException, NamespaceException
	{
		try
		{
			Vector attrs = new Vector();
			attrs.addElement(new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(parent, "Aliased Object Name"),
				new ValueComponent[] {NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(target))}));
			attrs.addElement(new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(parent, "Object Class"),
				new ValueComponent[] {NDSSyntax.SYN_CLASS_NAME.createValueComponent("Alias")}));
			ObjectEntry alias = ns.createObjectEntry(parent, name, "Alias");
			ns.create(ns.createNSObject(alias, attrs));
		}
		catch (ComponentCreationException e)
		{
			// Turned into a NamespaceException so the constructor reports it through its
			// cannot-alias branch.
			throw NamespaceException.NO_SUCH_VALUE;
		}
	}
}
