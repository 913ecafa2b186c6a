package com.novell.application.console.shell;

import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NamespaceSnapinRev2;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PlaceholderSnapin;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.GetChildrenContext;
import com.novell.application.console.snapin.context.PlaceholderSnapinContext;
import com.novell.application.console.snapin.scope.Scope;
import com.objectspace.jgl.Array;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;

/** 
 * This namespace is used for management of placeholders only.
 */
public class PlaceholderNamespace implements NamespaceSnapin, NamespaceSnapinRev2
{
   /**
    * Identifier returned by getUniqueID.
    */
   public static final String NAMESPACE_UNIQUE_ID = "PlaceholderNamespace";

	public static final String SNAPIN_NAME = "name";
	public static final String SNAPIN_DESCRIPTION = "descr";

	//the sole instance of PlaceholderNamespace
   public static final PlaceholderNamespace ns = new PlaceholderNamespace();

	//placeholder ids to placeholders
	private HashMap placeholders;

	//placeholder ids to lists of ObjectEntry instances
	private HashMap extraOes;

	/**
	 * Private, so the static ns field is the only instance. Both maps start empty and are filled
	 * lazily.
	 */
	private PlaceholderNamespace()
	{
		placeholders = new HashMap();
		extraOes = new HashMap();
	}

	/** 
	 * @return String the name of this snapin
     */
	public String getSnapinName()
	{
		return SNAPIN_NAME;
	}

	/** 
	 * @return String a short description of the snapin
     */
	public String getSnapinDescription()
	{
		return SNAPIN_DESCRIPTION;
	}

	/** 
	 * @return RegistrationItem[] describing what this snapin requires to
     * run; this namespace registers nothing itself and returns null.
 */
	public RegistrationItem[] getRegistration()
	{
		return null;
	}

	/**
	 * Entries are kept per placeholder id and appended in call order; duplicates are not filtered.
	 * A null or empty id or a null entry stores nothing. These entries are appended after the
	 * snapin-built ones in getRegisteredPlaceholders and getChildren.
	 */
	public void addExtraOe(String placeholderID, ObjectEntry oe)
	{
		if (placeholderID != null && !placeholderID.equals("") && oe != null)
		{
			ArrayList a = (ArrayList) extraOes.get(placeholderID);

			if (a == null)
			{
				a = new ArrayList();
				extraOes.put(placeholderID, a);
			}

			a.add(oe);
			return;
		}

		D.assert__3(false, "Bad parameters while adding extra oe.");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
        // Normally you would perform initialization of your snapin in this method.
        // The PlaceholderNamespace Primary snapin is never initialized.
		D.assert__3(false, "initSnapin() should never be called for PlaceholderNamespace");

		return true;
	}

	public void shutdownSnapin()
	{
        // Normally you would perform any shutdown code for your snapin in this method.
        // The PlaceholderNamespace Primary snapin is never shut down.
		D.assert__3(false, "shutdownSnapin() should never be called for PlaceholderNamespace");
	}

	/* 
     * @return an array of ObjectType instances, those object types are
     * those available for creation of a container object for a namespace
     * extension under the given ObjectEntry.
     */
	public ObjectType[] getObjectTypes(ObjectEntry oe)
	{
		//not implemented by this namespace
		return null;
	}

	/**
	 * The id is the object type's name. It round-trips because the placeholder types built below
	 * use the snapin's unique id as their name.
	 */
	public static String getPlaceholderID(ObjectEntry oe)
	{
		D.assert__2((oe.getNamespace() instanceof PlaceholderNamespace) || (oe.getNamespace() instanceof ShellNamespace));

		return oe.getObjectType().getName();
	}

	/**
	 * Returns one entry per distinct placeholder id from the snapins registered for the
	 * placeholder scope of oe, followed by any extra entries for oe's id.
	 */
	public ObjectEntry[] getRegisteredPlaceholders(ObjectEntry oe)
	{
		PlaceholderSnapinContext psc = new PlaceholderSnapinContext(oe);
		InitSnapinInfo isi = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_PLACEHOLDER, psc);
		Array a = Registry.getSnapins(Scopes.placeholder(oe), isi);

		ArrayList list = new ArrayList();

		final HashMap handledPlaceholders = new HashMap();
        for (int i = 0; i < a.size(); i++)
        {
        	final PlaceholderSnapin pls = (PlaceholderSnapin) a.at(i);

        	// A snapin that throws is reported and skipped; the remaining snapins are still
        	// processed.
        	try
        	{
	        	String phid = pls.getUniqueID();

	        	// Several snapins can share an id, but only the first yields an entry.
	        	if (handledPlaceholders.get(phid) == null)
	        	{
		        	// Placeholders are cached across calls, so name, icon and the boolean flag
		        	// come from whichever call first saw the id. This method passes true,
		        	// getChildren passes false.
		        	Placeholder p = (Placeholder) placeholders.get(phid);

		        	if (p == null)
		        	{
		        		String name = pls.getDisplayName();
		        		Icon icon = pls.getDisplayIcon();
		        		ObjectType type = new ObjectType(phid, this, true);

		        		p = new Placeholder(phid, name, icon, type, true);

		        		placeholders.put(phid, p);
		        	}

		        	list.add(new ObjectEntry(p.getDisplayName(), p.getObjectType(), p.getObjectFlags()));
		        	// Marked only after the entry is added, so if this snapin threw, a later
		        	// snapin with the same id can still supply it.
		        	handledPlaceholders.put(phid, phid);
	        	}
        	}
        	catch (Exception e)
        	{
        		D.reportSnapinError(e);
        	}
        }

        //any ObjectEntry instances we have registered via PlaceholderNamespace.ns.addExtraOe()?
        ArrayList oes = (ArrayList) extraOes.get(getPlaceholderID(oe));

        if (oes != null)
        {
        	for (int i = 0; i < oes.size(); i++)
        	{
        		list.add(oes.get(i));
        	}
        }

        // Copied element by element to turn the list into a typed ObjectEntry array.
        ObjectEntry[] oea = new ObjectEntry[list.size()];

        for (int i = 0; i < oea.length; i++)
        {
        	oea[i] = (ObjectEntry) list.get(i);
        }

		return oea;
	}

	/**
	 * Children come in this order: placeholder snapin entries for the scopes from getScopes, then
	 * initial entries from namespace snapins registered for oe, then extra entries added through
	 * addExtraOe.
	 */
	public ObjectEntryEnumeration getChildren(ObjectEntry oe, GetChildrenContext gcc)
	{
        // initialize a placeholder snapin context
        PlaceholderSnapinContext psc = new PlaceholderSnapinContext(oe);
        // use the context in an init snap in into.
		InitSnapinInfo isi = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_PLACEHOLDER, psc);
		// call getSnapins below with the snapin into
		InitSnapinInfo namespaceSnapinInfo = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_NAMESPACE, null);
		namespaceSnapinInfo.setTracking(false);

		//Support for placeholder scopes...
		Array a = Registry.getSnapins(getScopes(oe), isi);
		Array namespaceSnapins = Registry.getSnapins(Scopes.namespace(oe), namespaceSnapinInfo);

		ArrayList list = new ArrayList();

        //avoid dup placeholder oes
		final HashMap handledPlaceholders = new HashMap();
        for (int i = 0; i < a.size(); i++)
        {
        	final PlaceholderSnapin pls = (PlaceholderSnapin) a.at(i);

        	try
        	{
	        	String phid = pls.getUniqueID();

	        	if (handledPlaceholders.get(phid) == null)
	        	{
		        	Placeholder p = (Placeholder) placeholders.get(phid);

		        	if (p == null)
		        	{
		        		String name = pls.getDisplayName();
		        		Icon icon = pls.getDisplayIcon();
		        		ObjectType type = new ObjectType(phid, this, true);

		        		p = new Placeholder(phid, name, icon, type, false);

		        		placeholders.put(phid, p);
		        	}

		        	list.add(new ObjectEntry(p.getDisplayName(), p.getObjectType(), p.getObjectFlags()));
		        	handledPlaceholders.put(phid, phid);
	        	}
        	}
        	catch (Exception e)
        	{
        		D.reportSnapinError(e);
        	}
        }

        //get any other namespace initial ObjectEntries, registered placeholder relationships with PlaceholderNamespace that
        //do not involve nodes from other namespaces
        for (int i = 0; i < namespaceSnapins.size(); i++)
        {
        	NamespaceSnapin ns = (NamespaceSnapin) namespaceSnapins.at(i);

        	// Only NamespaceSnapinRev2 can supply initial entries for a parent, so other
        	// namespaces are logged and skipped.
        	if (!(ns instanceof NamespaceSnapinRev2))
        	{
        		D.out("Namespace must be instanceof NamespaceSnapionRev2 to be registered to placeholder, ignoring namespace " + ns.getUniqueID());
        	}
        	else
        	{
        		try
        		{
		        	NamespaceSnapinRev2 nsr2 = (NamespaceSnapinRev2) ns;

		        	ObjectEntry[] oea = nsr2.getInitialObjectEntries(oe, gcc);

		        	D.assert__2(oea != null);

		        	// A null result adds nothing and does not end the loop.
		        	if (oea != null)
		        	{
		        		for (int j = 0; j < oea.length; j++)
		        		{
		        			list.add(oea[j]);
		        		}
		        	}
        		}
        		catch (Exception me)
        		{
        			D.reportSnapinError(me);
        		}
        	}
        }

        //any ObjectEntry instances we have registered via PlaceholderNamespace.ns.addExtraOe()?
        if (oe.getNamespace() instanceof PlaceholderNamespace)
        {
	        ArrayList oes = (ArrayList) extraOes.get(getPlaceholderID(oe));

	        if (oes != null)
	        {
	        	for (int i = 0; i < oes.size(); i++)
	        	{
	        		list.add(oes.get(i));
	        	}
	        }
        }

        ObjectEntry[] oea = new ObjectEntry[list.size()];

        for (int i = 0; i < oea.length; i++)
        {
        	oea[i] = (ObjectEntry) list.get(i);
        }

		return new DefaultObjectEntryEnumeration(oea);
	}

	/**
	 * False requests all children. getChildContainers passes true for containers only.
	 */
	public ObjectEntryEnumeration getChildren(ObjectEntry oe, ResultModifier rm)
	{
		return getChildren(oe, new GetChildrenContext(rm, false));
	}

	public ObjectEntryEnumeration getChildContainers(ObjectEntry oe, ResultModifier rm)
	{
		return getChildren(oe, new GetChildrenContext(rm, true));
	}

	/**
	 * The entry of a placeholder, once a placeholder snapin has supplied it; null before.
	 */
	public ObjectEntry getPlaceholderObjectEntry(String placeholderID)
	{
		Placeholder p = (Placeholder) placeholders.get(placeholderID);
		return (p == null) ? null : new ObjectEntry(p.getDisplayName(), p.getObjectType(), p.getObjectFlags());
	}

	/**
	 * Chooses the scopes to search. A placeholder entry with a node gets placeholder plus parent
	 * scopes, one without a node gets only the placeholder scope, and an entry from another
	 * namespace gets the natural parent scope.
	 */
	public static Scope[] getScopes(ObjectEntry oe)
	{
		Scope[] scopes = null;

		if (oe.getNamespace() instanceof PlaceholderNamespace)
		{
			ObjectEntry node = ShellStubs.getNode(oe);

			//If we can get the container placeholders will also appear...
			if (node != null)
			{
				scopes = Scopes.placeholderPlaceholderParent(oe, node);
			}
			else
			{
				scopes = Scopes.placeholder(oe);
			}
		}
		else
		{
			scopes = Scopes.placeholderNaturalParent(oe);
		}

		return scopes;
	}

	/**
	 * False for null, typeless or container entries. Otherwise true if a placeholder snapin
	 * matches getScopes(oe), and failing that, if a namespace snapin is registered for oe.
	 */
	public static boolean isNode(ObjectEntry oe)
	{
		if (oe == null || oe.getObjectType() == null)
		{
			return false;
		}

		if (oe.getObjectType().isContainer())
		{
			return false;
		}

		//does the placeholder snapin registration for PlaceholderNamespace
		PlaceholderSnapinContext psc = new PlaceholderSnapinContext(oe);
		InitSnapinInfo isi1 = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_PLACEHOLDER, psc);
		isi1.setTracking(false);
		boolean b = Registry.checkSnapins(getScopes(oe), isi1);

		if (!b)
		{
			//determines whether a namespace snapin has registered this oe with PlaceholderNamespace
			isi1 = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_NAMESPACE, null);
			isi1.setTracking(false);
			b = Registry.checkSnapins(Scopes.namespace(oe), isi1);
		}

		return b;
	}

	public String getUniqueID()
	{
		return NAMESPACE_UNIQUE_ID;
	}

	/**
	 * The name alone serves as the full name, which relies on placeholder ids being unique.
	 */
	public String getFullName(ObjectEntry oe)
	{
		//placeholder ids are assumed unique
		return oe.getName();
	}

	public ObjectEntry getObjectEntry(String name)
	{
		D.assert__3(false, "getObjectEntry() should not be called on PlaceholderNamespace.");

		//always return null
		return null;
	}

	public ObjectEntry getObjectEntry(ObjectEntry oe, String name)
	{
		D.assert__3(false, "getObjectEntry() should not be called on PlaceholderNamespace.");

		//always return null
		return null;
	}

	public ObjectEntry[] getInitialObjectEntries()
	{
		D.assert__3(false, "getInitialObjectEntries() should not be called on PlaceholderNamespace.");

		return null;
	}

	public ObjectEntry[] getInitialObjectEntries(ObjectEntry parent, GetChildrenContext gcc)
	{
		D.assert__3(false, "getInitialObjectEntries(entry, context) should not be called on PlaceholderNamespcae.");

		//always return null
		return null;
	}

	/**
	 * The id must already be cached by getRegisteredPlaceholders or getChildren. Otherwise p is
	 * null and the next call throws NullPointerException.
	 */
	public Icon getDisplayIcon(ObjectEntry oe)
	{
		Placeholder p = (Placeholder) placeholders.get(getPlaceholderID(oe));

		Icon i = p.getDisplayIcon();

		D.assert__2(i != null);

		return i;
	}
}
