package com.novell.application.console.snapin.scope;

import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span all multi-select
 * views (in a snapin) for the given namespace. Service and namespace snapins
 * cannot be bound to this scope.
 * <p>
 * A multi-select namespace scope takes the form
 * &lt;namespace&gt;@MS@.
 */
public class MultiSelectNamespaceScope implements Scope
{
				/**
				 * The "multi-select namespace scope" suffix.
				 */
	private static final String SCOPE_KEY = "@MS@";

				/**
				 * Stores the namespace object name.
				 */
	private String namespace;

				/**
				 * The type of snapin to use with this scope.
				 */
	private Object snapinType;

				/**
				 * The scope this object is servicing.
				 */
	private String key;

				/**
				 * Retrieves the snapin type bound to this scope.
				 * @return Snapin type.
				 */
	public Object getSnapinType()
	{
		return snapinType;
	}

				/**
				 * Construct a <code>MultiSelectNamespaceScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_VIEW</code>
				 * this scope is to be used with.
				 * @param namespace The registered namespace name in which this scope will
				 * exist.
				 */
	public MultiSelectNamespaceScope(Object snapinType, String namespace)
	{
		// Only service and namespace snapin types are rejected, compared by reference.
		Debug.assert_(
			(snapinType != Shell.SNAPIN_SERVICE) &&
			(snapinType != Shell.SNAPIN_NAMESPACE),
			"Cannot use given snapin type with this scope.");

		this.snapinType = snapinType;
		this.namespace = namespace;

		// Namespace "ns" gives the key "ns@MS@". String.valueOf turns a null namespace into
		// "null@MS@" instead of throwing.
		this.key = new StringBuffer(String.valueOf(namespace)).append(SCOPE_KEY).toString();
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
				 * @return The namespace identifier.
				 */
	public String getScopeDescription()
	{
		// Returns the raw namespace, which may be null even though the key then holds the text
		// null.
		return namespace;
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
