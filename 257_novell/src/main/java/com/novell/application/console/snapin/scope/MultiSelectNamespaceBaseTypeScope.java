package com.novell.application.console.snapin.scope;

import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span all multi-select
 * views (in a snapin) that have the same base type (the type of the first
 * selected object). Service and namespace snapins cannot be bound to this
 * scope.
 * <p>
 * A multi-select namespace base type scope takes the form
 * &lt;namespace&gt;$MS$&lt;type&gt;.
 */
public class MultiSelectNamespaceBaseTypeScope implements Scope
 {
				/**
				 * The "multi-select namespace base type scope" separator.
				 */
	private static final String SCOPE_KEY = "$MS$";

				/**
				 * The type of snapin to use with this scope.
				 */
	private Object snapinType;

				/**
				 * Stores the namespace object name.
				 */
	private String namespace;

				/**
				 * Stores the type name.
				 */
	private String type;

				/**
				 * The scope this object is servicing.
				 */
	private String key;

				/**
				 * Construct a <code>MultiSelectNamespaceBaseTypeScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_VIEW</code>
				 * this scope is to be used with.
				 * @param namespace The registered namespace name in which this scope will
				 * exist.
				 * @param type The type name.
				 */
	public
	MultiSelectNamespaceBaseTypeScope(Object snapinType, String namespace,
																	 String type)
	{
		// Only service and namespace snapin types are rejected, compared by reference against the
		// Shell constants.
		Debug.assert_(
			(snapinType != Shell.SNAPIN_SERVICE) &&
			(snapinType != Shell.SNAPIN_NAMESPACE),
			"Cannot use given snapin type with this scope.");

		this.snapinType = snapinType;
		this.namespace = namespace;
		this.type = type;

		// The key is namespace, separator, type: namespace "ns" and type "user" give "ns$MS$user".
		// String.valueOf is needed because the StringBuffer constructor throws on null; with it a
		// null namespace becomes "null", and append does the same for a null type.
		this.key = new StringBuffer(String.valueOf(namespace)).append(SCOPE_KEY)
																				 .append(type).toString();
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
				 * @return The namespace and type identifiers.
				 */
	public String getScopeDescription()
	{
		StringBuffer description;
		// The description joins the same parts with a space instead of the separator, e.g. "ns
		// user". Nulls again show as "null".
		description = new StringBuffer(String.valueOf(namespace)).append(" ").append(type);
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
	 * Get the name of the type that this scope is attached to.
	 * @return The name of the type for this scope.
	 */
	public String getTypeName()
	{
		return type;
	}
}
