package com.novell.application.console.snapin.scope;

import com.novell.application.console.shell.Resources;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span all container
 * types of a given namespace. Service, namespace, object entry mapping,
 * display name and display icon snapins cannot be bound to this scope.
 * <p>
 * A namespace container types scope takes the form
 * NCTS$&lt;namespace&gt;.
 */
public class NamespaceContainerTypesScope implements Scope
{
				/**
				 * The "namespace container types scope" prefix.
				 */
	private static final String SCOPE_KEY = "NCTS$";

				/**
				 * The type of snapin to use with this scope.
				 */
	private Object snapinType;

				/**
				 * Stores the namespace object name.
				 */
	private String namespace;

				/**
				 * The scope this object is servicing.
				 */
	private String key;

				/**
				 * Construct a <code>NamespaceContainerTypesScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_VIEW</code>
				 * this scope is to be used with.
				 * @param namespace The registered namespace name in which this scope
				 * will exist.
				 */
	public NamespaceContainerTypesScope(Object snapinType, String namespace)
	{
		// Snapin types are compared by reference against the Shell constants. Service, namespace,
		// object entry mapping, display name and display icon types are rejected.
		Debug.assert_(
			(snapinType != Shell.SNAPIN_SERVICE) &&
			(snapinType != Shell.SNAPIN_NAMESPACE) &&
			(snapinType != Shell.SNAPIN_MAP_OBJECTENTRY) &&
			(snapinType != Shell.SNAPIN_DISPLAYNAME) &&
			(snapinType != Shell.SNAPIN_DISPLAYICON),
			"Cannot use given snapin type with this scope.");

		this.snapinType = snapinType;
		this.namespace = namespace;

		// The prefix comes first, so namespace "ns" gives "NCTS$ns". The buffer starts from the
		// non-null prefix, and append writes a null namespace as "null".
		this.key = new StringBuffer(SCOPE_KEY).append(namespace).toString();
	}

				/**
				 * Return the identifier for this view.
				 * @return The <code>String</code> identifier for this view.
				 */
	public String getScopeKey()
	{
		return key;
	}

				/**
				 * Return the description of this view.
				 * @return The namespace identifier followed by the container text.
				 */
	public String getScopeDescription()
	{
		StringBuffer description;
		// The container text is fetched from Resources on every call. Namespace "ns" gives "ns "
		// followed by that text.
		description = new StringBuffer(String.valueOf(namespace)).append(" ")
												 .append(Resources.getString("ContainerString"));
		return new String(description);
	}

				/**
				 * Retrieves the snapin type bound to this scope.
				 * @return Snapin type.
				 */
	public Object getSnapinType()
	{
		return snapinType;
	}

				/**
				 * Retrieves the namespace name bound to this scope.
				 * @return Namespace name.
				 */
	public String getNamespaceUniqueID()
	{
		return namespace;
	}
}
