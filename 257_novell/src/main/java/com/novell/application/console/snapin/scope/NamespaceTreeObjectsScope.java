package com.novell.application.console.snapin.scope;

import com.novell.application.console.shell.Resources;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span all tree objects for the
 * given namespace within a snapin. Page, menu, toolbar item, status bar item,
 * service, namespace, object entry mapping, display name, display icon and
 * popup menu snapins cannot be bound to this scope.
 * <p>
 * The namespace tree objects scope takes the form NTOS$&lt;namespace&gt;.
 */
public class NamespaceTreeObjectsScope implements Scope
{
				/**
				 * The "namespace tree objects scope" prefix.
				 */
	private static final String SCOPE_KEY = "NTOS$";

				/**
				 * Namespace string.
				 */
	private static final String GLOBAL_NAMESPACE_DISPLAY = Resources.getString( "GlobalNamespaceDisplayableNameKey", "Shell" );

				/**
				 * The type of snapin to use with this scope.
				 */
	Object snapinType;

				/**
				 * Stores the namespace ID.
				 */
	String namespace;

				/**
				 * The scope this object is servicing.
				 */
	String key;

				/**
				 * Construct a <code>NamespaceTreeObjectsScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_VIEW</code>
				 * this scope is to be used with.
				 * @param namespace The registered namespace name in which this scope
			   * will exist.
				 */
	public NamespaceTreeObjectsScope(Object snapinType, String namespace)
	{
		// This is the longest exclusion list of these scopes, compared by reference. Types not
		// listed, such as view snapins, pass.
		Debug.assert_(
			(snapinType != Shell.SNAPIN_PAGE) &&
			(snapinType != Shell.SNAPIN_MENU) &&
			(snapinType != Shell.SNAPIN_TOOLBARITEM) &&
			(snapinType != Shell.SNAPIN_STATUSBARITEM) &&
			(snapinType != Shell.SNAPIN_SERVICE) &&
			(snapinType != Shell.SNAPIN_NAMESPACE) &&
			(snapinType != Shell.SNAPIN_MAP_OBJECTENTRY) &&
			(snapinType != Shell.SNAPIN_DISPLAYNAME) &&
			(snapinType != Shell.SNAPIN_DISPLAYICON) &&
			(snapinType != Shell.SNAPIN_POPUP_MENU),
			"Cannot use given snapin type with this scope.");

		// These fields are package-private, so code in this package can change them after the key
		// is built. The key would then no longer match them.
		this.snapinType = snapinType;
		this.namespace = namespace;

		// The prefix comes first, so namespace "ns" gives "NTOS$ns". A null namespace is appended
		// as "null".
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
				 * @return The namespace identifier followed by the tree objects text.
				 */
	public String getScopeDescription()
	{
		StringBuffer description;
		// The tree objects text is fetched from Resources on every call. String.valueOf keeps a
		// null namespace from making the StringBuffer constructor throw.
		description = new StringBuffer(String.valueOf(namespace)).append(" ")
												 .append(Resources.getString("TreeObjectsString"));
		return new String(description);
	}

				/**
				 * Retrieves the snapin type bound to this scope.
				 * @return Snapin type.
				 */
	public Object
	getSnapinType()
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
