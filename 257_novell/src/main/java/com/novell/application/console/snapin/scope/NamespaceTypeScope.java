package com.novell.application.console.snapin.scope;

import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span all views in a
 * snapin for a given namespace and type. Every snapin type except services
 * can be bound to this scope.
 * <p>
 * A namespace type scope takes the form &lt;namespace&gt;$&lt;type&gt;.
 */
public class NamespaceTypeScope implements Scope
{
				/**
				 * The "namespace type scope" separator.
				 */
	private static final String SCOPE_KEY = "$";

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
				 * Construct a <code>NamespaceTypeScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_VIEW</code>
				 * this scope is to be used with.
				 * @param namespace The registered namespace name in which this scope will
				 * exist.
				 * @param type The type name.
				 */
	public NamespaceTypeScope(Object snapinType, String namespace, String type)
	{
		// Only service snapins are rejected, compared by reference against the Shell constant.
		Debug.assert_(snapinType != Shell.SNAPIN_SERVICE,
								 "Cannot use given snapin type with this scope.");

		this.snapinType = snapinType;
		this.namespace = namespace;
		this.type = type;

		// Namespace "ns" and type "user" give "ns$user". String.valueOf avoids a throw on a null
		// namespace; nulls show as "null".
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
		// The description uses a space in place of the separator, e.g. "ns user".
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
