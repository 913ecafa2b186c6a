package com.novell.nfs.nfsadmin;

import com.novell.application.console.snapin.DefaultChildContainersObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.ResultModifiedEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;

import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The namespace of the file-services administration ("com.novell.nfs.nfsadmin"): one root entry,
 * under it an entry per server logged in to (added by LoginDialog), and under those the service
 * entries the menus add (the gateway volumes, for example). The tree lives in the static model so
 * the menus and views of the package reach it.
 */
public class NFS implements NamespaceSnapin, Registration, ResourcesIfc
{
	public static final String UNIQUE_ID = "com.novell.nfs.nfsadmin";

	/** The shell the namespace was started in. */
	public static Shell shellPublic;
	/** The tree of entries; its own entry is the root. */
	public static NFSModel nfsmodel;
	public static ObjectEntry root;
	/** True once a login to a server succeeded. */
	public static boolean Loginflag;

	private static final ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);

	public RegistrationItem[] getRegistration()
	{
		return new RegistrationItem[] {new RegistrationItem(new GlobalScope(Shell.SNAPIN_NAMESPACE), getClass().getName())};
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		shellPublic = info.getShell();
		if (nfsmodel == null)
		{
			root = new ObjectEntry(resources.getString("NFSNamespaceName"), new ObjectType(resources.getString("NFSNamespaceName"), this, true), null);
			nfsmodel = new NFSModel(root);
		}
		return true;
	}

	public void shutdownSnapin()
	{
	}

	public String getSnapinName()
	{
		return resources.getString("NFSNamespaceName");
	}

	public String getSnapinDescription()
	{
		return resources.getString("NFSNamespaceDescription");
	}

	public String getUniqueID()
	{
		return UNIQUE_ID;
	}

	public ObjectEntry[] getInitialObjectEntries()
	{
		return new ObjectEntry[] {root};
	}

	public ObjectEntryEnumeration getChildren(ObjectEntry parent)
	{
		NFSModel model = findModel(nfsmodel, parent);
		Vector v = new Vector();
		for (int i = 0; model != null && i < model.getNumChildren(); i++)
			v.addElement(model.getChild(i));
		return new Children(v);
	}

	public ObjectEntryEnumeration getChildren(ObjectEntry parent, ResultModifier modifier)
	{
		return new ResultModifiedEnumeration(getChildren(parent), modifier);
	}

	public ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ResultModifier modifier)
	{
		return new DefaultChildContainersObjectEntryEnumeration(getChildren(parent));
	}

	/** The types of the entries now in the tree. */
	public ObjectType[] getObjectTypes(ObjectEntry objectEntry)
	{
		Vector types = new Vector();
		collectTypes(nfsmodel, types);
		ObjectType[] result = new ObjectType[types.size()];
		types.copyInto(result);
		return result;
	}

	private static void collectTypes(NFSModel model, Vector types)
	{
		if (model == null)
			return;
		if (!types.contains(model.getObjectEntry().getObjectType()))
			types.addElement(model.getObjectEntry().getObjectType());
		for (int i = 0; i < model.getNumChildren(); i++)
			collectTypes(model.getChildModel(i), types);
	}

	public String getFullName(ObjectEntry oe)
	{
		return oe.getName();
	}

	public ObjectEntry getObjectEntry(String fullName)
	{
		if (root != null && root.getName().equals(fullName))
			return root;
		return findObjectEntry(nfsmodel, fullName);
	}

	/** The entry named name below model (at any depth), or null. */
	public static ObjectEntry findObjectEntry(NFSModel model, String name)
	{
		NFSModel found = findNFSModel(model, name);
		return found == null ? null : found.getObjectEntry();
	}

	/** The model node of the entry named name below model (at any depth), or null. */
	public static NFSModel findNFSModel(NFSModel model, String name)
	{
		for (int i = 0; model != null && i < model.getNumChildren(); i++)
		{
			NFSModel child = model.getChildModel(i);
			if (child.getObjectEntry().getName().equals(name))
				return child;
			NFSModel deeper = findNFSModel(child, name);
			if (deeper != null)
				return deeper;
		}
		return null;
	}

	private static NFSModel findModel(NFSModel model, ObjectEntry oe)
	{
		if (model == null)
			return null;
		if (model.getObjectEntry() == oe)
			return model;
		for (int i = 0; i < model.getNumChildren(); i++)
		{
			NFSModel found = findModel(model.getChildModel(i), oe);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Adds a leaf entry named name under the node model; nothing when model is null. */
	public static NFSModel addChild(NFSModel model, String name)
	{
		if (model == null)
			return null;
		NamespaceSnapin ns = root.getObjectType().getNamespace();
		return model.addChild(new ObjectEntry(name, new ObjectType(name, ns, false), model.getObjectEntry()));
	}

	/** Removes the entry of the server (and all below it) from the tree. */
	public static void DeleteEntry(String serverName, ObjectEntryEnumeration children)
	{
		NFSModel server = findNFSModel(nfsmodel, serverName);
		if (server != null)
			nfsmodel.deleteChild(server);
		if (nfsmodel.getNumChildren() == 0)
			Loginflag = false;
	}

	/** The entries below one node, in the order they were added. */
	private static final class Children implements ObjectEntryEnumeration
	{
		private final Vector entries;
		private int next;

		Children(Vector entries)
		{
			this.entries = entries;
		}

		public boolean hasMoreElements()
		{
			return next < entries.size();
		}

		public Object nextElement()
		{
			return next();
		}

		public ObjectEntry next()
		{
			if (next >= entries.size())
				throw new NoSuchElementException();
			return (ObjectEntry) entries.elementAt(next++);
		}
	}
}
