package com.novell.application.console.snapin.scope;

import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span all nodes
 * (placeholders under nodes, namespace extension nodes, and dynamic nodes)
 * for the given namespace & type.
 * The scope filters the nodes based on the namespace & type name that you specify.
 * <p>
 * The placeholder scope takes the form
 * &lt;namespace&gt;%&lt;type&gt;%&lt;placeholder&gt;.
 */

public class PlaceholderScope implements Scope
{
				/**
				 * The "placeholder scope" separator.
				 */
	private static final String SCOPE_KEY = "%";

				/**
				 * The "namespace and type scope" separator.
				 */
	private static final String NAMESPACE_TYPE_SCOPE_KEY = "$";

				/**
				 * The type of snapin to use with this scope.
				 */
	private Object snapinType;

				/**
				 * The scope this object is servicing.
				 */
	private String key;

				/**
				 * Stores the namespace object name.
				 */
	private String namespace;

				/**
				 * Stores the type name.
				 */
	private String type;

				/**
				 * Stores the placeholder.
				 */
	private String placeholder;

				/**
				 * Retrieves the snapin type bound to this scope.
				 * @return Snapin type.
				 */
	public Object getSnapinType()
	{
		return snapinType;
	}

				/**
				 * Construct a <code>PlaceholderScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_PLACEHOLDER</code>
				 * this scope is to be used with.
				 * @param namespace The registered namespace name in which this scope will
				 * exist.
				 * @param type The type name.
				 * @param placeholder The registered placeholder in which this scope will
				 * exist.
				 */
	public PlaceholderScope(Object snapinType, String namespace, String type, String placeholder)
	{
		// Unlike the other scopes this is an allow list: only dynamic, placeholder and namespace
		// snapin types pass, compared by reference.
		Debug.assert_((snapinType == Shell.SNAPIN_DYNAMIC) ||
									(snapinType == Shell.SNAPIN_PLACEHOLDER) ||
									(snapinType == Shell.SNAPIN_NAMESPACE),
									"Cannot use given snapin type with this scope.");

		this.snapinType = snapinType;
		this.placeholder = placeholder;
		this.namespace = namespace;
		this.type = type;

		// Namespace "ns", type "user" and placeholder "p" give "ns%user%p". Any null part is
		// written as "null".
		this.key = new StringBuffer(String.valueOf(namespace)).append(SCOPE_KEY)
																				.append(type).append(SCOPE_KEY)
																				.append(placeholder).toString();
	}

	/**
	 * Construct a PlaceholderScope with just the placeholder; the namespace
	 * and type are left unset. The key takes the form
	 * PlaceholderNamespace$&lt;placeholder&gt;.
	 */
	public PlaceholderScope(Object snapinType, String placeholder)
	{
		// Same allow list as the four-argument constructor.
		Debug.assert_((snapinType == Shell.SNAPIN_DYNAMIC) ||
									(snapinType == Shell.SNAPIN_PLACEHOLDER) ||
									(snapinType == Shell.SNAPIN_NAMESPACE),
									"Cannot use given snapin type with this scope.");

		this.snapinType = snapinType;
		this.placeholder = placeholder;

		// Namespace and type stay null here. The key puts the fixed word PlaceholderNamespace in
		// the namespace position with the "$" separator, e.g. placeholder "p" gives
		// "PlaceholderNamespace$p".
		this.key = new StringBuffer("PlaceholderNamespace").append(NAMESPACE_TYPE_SCOPE_KEY)
																				.append(placeholder).toString();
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
				 * @return The placeholder, preceded by the namespace and type
				 * identifiers when a namespace is set.
				 */
	public String getScopeDescription()
	{
		// A null namespace marks the two-argument constructor, or a null namespace given to the
		// four-argument one. Only the placeholder is shown then, although the key holds more.
		if(namespace == null) {
			// Throws NullPointerException when the placeholder is null.
			return new String(placeholder);
		} else {
			StringBuffer description;
			// The namespace is non-null in this branch, so the StringBuffer constructor cannot
			// throw. A null type or placeholder is appended as "null".
			description = new StringBuffer(namespace).append(" ")
												 .append(type).append(" ")
												 .append(placeholder);
			return new String(description);
		}
	}

				/**
				 * Retrieves the namespace name bound to this scope.
				 * @return Namespace name.
				 */
	public String getNamespaceUniqueID()
	{
		// Null when built with the two-argument constructor.
		return namespace;
	}

	/**
	 * Get the name of the type that this scope is attached to.
	 * @return The name of the type for this scope.
	 */
	public String getTypeName()
	{
		// Null when built with the two-argument constructor.
		return type;
	}

	/**
	 * Get the name of the placeholder that this scope is attached to.
	 * @return The name of the placeholder for this scope.
	 */
	public String getPlaceholder()
	{
		return placeholder;
	}
}
