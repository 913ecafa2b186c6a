/*
 * Builds the property pages for an NDS object from its auxiliary classes: the first object in the
 * page context's collection is read, each auxiliary class name it carries becomes a page scope,
 * and the page snapins the shell loads for every scope are merged into one array. initSnapin must
 * run before getSnapins, because it stores the shell used both for loading and for error display.
 * doSnapinsExist always answers true, so the real filtering happens in getSnapins.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.Scope;

import java.util.Enumeration;
import java.util.Vector;

public class AuxiliaryClassDynamicSnapin implements DynamicSnapin
{
	private String snapinName;
	private String snapinDescription;
	private Shell theShell;

	public AuxiliaryClassDynamicSnapin()
	{
		snapinName = auxclass.getString("DYNAMIC_SNAPIN_NAME");
		snapinDescription = auxclass.getString("DYNAMIC_SNAPIN_DESC");
	}

	public boolean doSnapinsExist(Scope scope, SnapinContext context)
	{
		// Reports snapins for every scope and context; an empty array from getSnapins is what
		// shows that there are none.
		return true;
	}

	public String getSnapinName()
	{
		return snapinName;
	}

	public String getSnapinDescription()
	{
		return snapinDescription;
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		// getSnapins needs this shell to load the per-class pages and to show namespace errors.
		theShell = info.getShell();
		return true;
	}

	public void shutdownSnapin()
	{
	}

	public Snapin[] getSnapins(Scope scope, SnapinContext context)
	{
		// get the object collection to which the snapins will be added
		if (context == null)
		{
			// Without a context there is no object collection to read, so no pages are offered.
			return new Snapin[0];
		}
		ObjectEntryCollection objectCollection =
		((PageSnapinContext)context).getObjectCollection();
		// select one of the objects
		ObjectEntry objectEntry =
		objectCollection.getFirstElement();
		// get the object's namespace
		NDSNamespace ns = (NDSNamespace)
		objectEntry.getObjectType().getNamespace();
		// get the getDetails() object
		NSObject obj = null;
		ClassDefinition[] clsDefs = null;
		Vector snapinsVector = new Vector();
		Vector classesDetected = new Vector();
		try
		{
			obj = ns.getDetails(objectEntry);
			clsDefs = obj.getClassDefinitions();
			for (int i = 0; i < clsDefs.length; i++)
			{
				if (clsDefs[i].isAuxiliary())
				{
					// Only auxiliary class names are gathered; the object's other classes get no
					// pages here.
					classesDetected.addElement(clsDefs[i].getName());
				}
			}
		}
		catch (SPIException spie)
		{
			// The names found before the failure stay in classesDetected, possibly none, so the
			// method may still return an empty array.
			new NSPIExceptionMsgBox(theShell, spie).setVisible(true);
		}

		Enumeration cde = classesDetected.elements();
		String className = null;
		Snapin tempSnapins[] = null;
		while (cde.hasMoreElements())
		{
			className = (String) cde.nextElement();
			NamespaceTypeScope scopValue = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, className);
			tempSnapins = theShell.loadSnapins(scopValue);
			for (int i = 0; i < tempSnapins.length; i++)
			{
				snapinsVector.addElement(tempSnapins[i]);
			}
		}

		// The Vector holds plain Objects, so each element is cast while being copied into the
		// typed result array.
		tempSnapins = new Snapin[snapinsVector.size()];
		for (int i = 0; i < snapinsVector.size(); i++)
		{
			tempSnapins[i] = (Snapin)(snapinsVector.elementAt(i));
		}

		return tempSnapins;
	}
}
