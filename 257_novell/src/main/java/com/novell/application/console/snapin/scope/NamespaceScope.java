package com.novell.application.console.snapin.scope;

import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span all views for the
 * given namespace within a snapin. Every snapin type except services
 * can be bound to this scope.
 * <p>
 * A namespace scope takes the form &lt;namespace&gt;.
 */
public class NamespaceScope implements Scope
{
				/**
				 * The "namespace scope" prefix.
				 */
	private static final String SCOPE_KEY = "";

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
				 * Construct a <code>NamespaceScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_VIEW</code>
				 * this scope is to be used with.
				 * @param namespace The registered namespace name in which this scope
				 * will exist.
				 */
	public NamespaceScope(Object snapinType, String namespace)
	{
		// Only service snapins are rejected, compared by reference against the Shell constant.
		Debug.assert_(snapinType != Shell.SNAPIN_SERVICE,
								 "Cannot use given snapin type with this scope.");

		this.snapinType = snapinType;
		this.namespace = namespace;

		// A null namespace is appended as the text null. getScopeDescription and
		// getNamespaceUniqueID still return null itself.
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
				 * @return The namespace identifier.
				 */
	public String getScopeDescription()
	{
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
