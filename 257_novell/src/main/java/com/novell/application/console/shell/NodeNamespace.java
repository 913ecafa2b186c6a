package com.novell.application.console.shell;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.ResultModifier;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;

/** This class is responsible for the representing the Node Namespace. */
public class NodeNamespace implements NamespaceSnapin
{
	/** Namespace ID fro the console shell.*/
	public static final String NAMESPACE_UNIQUE_ID = "nn";

	/** Shell name for the snapins.*/
	public static final String SNAPIN_NAME = "name";
	/** Shell description for the snapins.*/
	public static final String SNAPIN_DESCRIPTION = "descr";

	/** Static instance of this class. No others can be created.*/
	public static final NodeNamespace ns = new NodeNamespace();

	// The mappings of ObjectEntries to NsNodes.
	private HashMap mappings = new HashMap();

	// The object entries correleate to the display icons.
	private HashMap icons = new HashMap();

	//=============================================================================
	//=============================================================================
	/** Hidden Constructor.
	 */
	private NodeNamespace()
	{
	}

	//=============================================================================
	/** Add the object entry to the mappings.
	 * @param objectEntry The object entry to add to the mappins.
	 * @param node THe node to proceed this entry.
	 * @param icon The icon for this entry.
	 */
	public void addEntry (ObjectEntry objectEntry, NsNode node, Icon icon)
	{
		// Both maps use the same entry as key, so one call keeps node and icon in step. Adding an
		// equal entry again replaces both the earlier node and the earlier icon.
		mappings.put(objectEntry, node);
		icons.put(objectEntry, icon);
	}

	//=============================================================================
	/** Return the name of this Snapin.
	 * @return The snapin name.
	 */
	public String getSnapinName ()
	{
		return SNAPIN_NAME;
	}

	//=============================================================================
	/** Return the description of this Snapin.
	 * @return The description.
	 */
	public String getSnapinDescription ()
	{
		return SNAPIN_DESCRIPTION;
	}

	//=============================================================================
	/** Return the registratino item for this snapin.
	 * @return null.
	 */
	public RegistrationItem[] getRegistration ()
	{
		// Null rather than an empty array, so callers must check for null before iterating.
		return null;
	}

	//=============================================================================
	/** Init a snapin.
	 * @param init Information for this snapin.
	 * @return true always.
	 */
	public boolean initSnapin (InitSnapinInfo init)
	{
		D.assert__3(false, "initSnapin() should never be called for NodeNamespace");
		return true;
	}

	//=============================================================================
	/** Shutdown the snapin.
	 */
	public void shutdownSnapin ()
	{
		D.assert__3(false, "shutdownSnapin() should never be called for NodeNamespace");
	}

	//=============================================================================
	/** Return the ObjectTypes for this snapin. This is not supported.
	 * @return null always.
	 */
	public ObjectType[] getObjectTypes (ObjectEntry container)
	{
		return null;
	}

	//=============================================================================
	/** Return the children for the given container.
	 * @param container The ObjectEntry container.
	 * @param modifier A ResutModifier. This is ignored.
	 * @return The ObjectEntryEnumeraetd list of children.
	 */
	public ObjectEntryEnumeration getChildren (ObjectEntry container, ResultModifier modifier)
	{
		D.assert__2(modifier == null);
		// The modifier is not passed on; every child snapin is asked with a null modifier.
		return getChildren(container, false);
	}

	//=============================================================================
	/** Return the child containers for the given container.
	 * @param container The ObjectEntry container.
	 * @param modifier A ResutModifier. This is ignored.
	 * @return The ObjectEntryEnumeraetd list of child containers.
	 */
	public ObjectEntryEnumeration getChildContainers(ObjectEntry container, ResultModifier modifier)
	{
		D.assert__2(modifier == null);
		return getChildren(container, true);
	}

	//=============================================================================
	/** Return the children for the given container. If containersOnly is true, then
		only return container children.
	 * @param container The container ObjectEntry.
	 * @param containersOnly If true return only the child containers.
	 * @return An ObjectEntryEnumeration with the children.
	 */
	public ObjectEntryEnumeration getChildren (ObjectEntry container, boolean containersOnly)
	{
		NodeNamespaceObjectEntryEnumeration ens = new NodeNamespaceObjectEntryEnumeration();

		// Find the top object in the mapping.
		NsNode namespaceContainer = (NsNode)mappings.get(container);
		D.assert__2(namespaceContainer != null);

		// An unmapped container gets an empty enumeration from the else branch, never null.
		if (namespaceContainer != null)
		{
			// Get the namespace container entries and call getChildren on them.
			ArrayList childern = namespaceContainer.getObjectEntries();

			// Call getChildren on each snapin and create a ObjectEntryEnumeration from them.
			for(int i = 0; i < childern.size(); i++)
			{
				ObjectEntry objectEntry = (ObjectEntry)childern.get(i);
				// Each entry of the node is answered by its own namespace snapin, so one node can
				// merge children from several snapins.
				NamespaceSnapin snapin = objectEntry.getNamespace();
				D.assert__2(snapin != null);
				if (snapin != null)
				{
					// Failures are caught per entry, so one failing snapin does not stop the
					// remaining entries from adding their children.
					try
					{
						ObjectEntryEnumeration childEnum = null;
						if (containersOnly)
							childEnum = snapin.getChildContainers(objectEntry, null);
						 else
							childEnum = snapin.getChildren(objectEntry, null);

						// A snapin that returns null contributes nothing instead of failing the
						// whole listing.
						if (childEnum != null)
						{
							ens.add(childEnum);
						}
					}
					catch(Exception ex)
					{
						D.reportSnapinError(ex);
					}
				}
			}
			// Result order follows the node's entry list, then each snapin's own order within it.
			return ens;
		}
		else
		{
			EmptyObjectEntryEnumeration emptyEns = new EmptyObjectEntryEnumeration();
			return emptyEns;
		}
	}

	//=============================================================================
	/** Return the unique ID for this snapin. */
	public String getUniqueID()
	{
		return NAMESPACE_UNIQUE_ID;
	}

	//=============================================================================
	/** Return the full name for this snapin.
	 * @param objectEntry The starting ObjectEntry.
	 * @return The fully qualified name for the ObjectEntry. This is the local name.
	 */
	public String getFullName(ObjectEntry objectEntry)
	{
		// No path is built; entries of this namespace are named by their local name only. A null
		// entry throws NullPointerException here.
		return objectEntry.getName();
	}

	//=============================================================================
	/** Return th eobject entry for the string name. This is not supported. */
	public ObjectEntry getObjectEntry(String name)
	{
		D.assert__3(false, "getObjectEntry() should not be called on NodeNamespace.");
		return null;
	}

	//=============================================================================
	/** Return the initial object entries for this namespace. This is not supported. */
	public ObjectEntry[] getInitialObjectEntries()
	{
		D.assert__3(false, "getInitialObjectEntries() should not be called on NodeNamespace.");
		return null;
	}

	//=============================================================================
	/** Return the display icon for this snapin.
	 * @param objectEntry The objectEntry. This entry is mapped directly to the
		NsNode for this display object.
	 * @return The icon for this object.
	 */
	public javax.swing.Icon getDisplayIcon(ObjectEntry objectEntry)
	{
		// Null when addEntry was never called for an equal entry, or was called with a null icon.
		Icon icon = (Icon)icons.get(objectEntry);
		D.assert__2(icon != null);
		return icon;
	}

};
