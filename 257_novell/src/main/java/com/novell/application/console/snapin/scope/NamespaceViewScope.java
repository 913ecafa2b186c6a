package com.novell.application.console.snapin.scope;

import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span a view for the
 * given namespace within a snapin. Page, view, service, namespace, object
 * entry mapping, display name and display icon snapins cannot be bound to
 * this scope.
 * <p>
 * A namespace view scope takes the form
 * &lt;namespace&gt;#&lt;view&gt;.
 */
public class NamespaceViewScope implements Scope
{
				/**
				 * The "namespace view scope" separator.
				 */
	private static final String SCOPE_KEY = "#";

				/**
				 * The type of snapin to use with this scope.
				 */
	private Object snapinType;

				/**
				 * Stores the namespace object name.
				 */
	private String namespace;

				/**
				 * The unique identifier for this view.
				 */
	private String viewUniqueID;

				/**
				 * The scope this object is servicing.
				 */
	private String key;

				/**
				 * Construct a <code>NamespaceViewScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_MENU</code>
				 * this scope is to be used with.
				 * @param namespace The registered namespace name in which this scope will
				 * exist.
				 * @param viewUniqueID Unique identification for this view.
				 */
	public NamespaceViewScope(Object snapinType,
														String namespace,
														String viewUniqueID)
	{
		// Compared by reference. Page, view, service, namespace, object entry mapping, display
		// name and display icon types are rejected, so this scope suits menus, toolbars and the
		// like.
		Debug.assert_(
			(snapinType != Shell.SNAPIN_PAGE) &&
			(snapinType != Shell.SNAPIN_VIEW) &&
			(snapinType != Shell.SNAPIN_SERVICE) &&
			(snapinType != Shell.SNAPIN_NAMESPACE) &&
			(snapinType != Shell.SNAPIN_MAP_OBJECTENTRY) &&
			(snapinType != Shell.SNAPIN_DISPLAYNAME) &&
			(snapinType != Shell.SNAPIN_DISPLAYICON),
			"Cannot use given snapin type with this scope.");

		this.snapinType = snapinType;
		this.namespace = namespace;
		this.viewUniqueID = viewUniqueID;

		// Namespace "ns" and view id "v1" give "ns#v1". A null namespace or view id is written as
		// "null".
		this.key = new StringBuffer(String.valueOf(namespace)).append(SCOPE_KEY)
																				 .append(viewUniqueID).toString();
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
				 * @return The namespace and view identifiers.
				 */
	public String getScopeDescription()
	{
		StringBuffer description;
		// The description uses a space in place of the separator, e.g. "ns v1".
		description = new StringBuffer(String.valueOf(namespace)).append(" ")
												 .append(viewUniqueID);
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

				/**
				 * Retrieves the unique id for this view.
				 * @return View unique id.
				 */
	public String getViewUniqueID()
	{
		return viewUniqueID;
	}
}
