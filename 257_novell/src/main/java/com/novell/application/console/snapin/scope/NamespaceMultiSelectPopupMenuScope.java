package com.novell.application.console.snapin.scope;

import com.novell.application.console.shell.Resources;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span all popup menus
 * when objects are multi-selected in a snapin results view & namespace.
 * <p>
 * A namespace multi-select popup menu scope takes the form
 * &lt;namespace&gt;$NMSPMS.
 */
public class NamespaceMultiSelectPopupMenuScope implements Scope
 {
				/**
				 * The "namespace multi-select popup menu scope" suffix.
				 */
	private static final String SCOPE_KEY = "$NMSPMS";

				/**
				 * The type of snapin to use with this scope.
				 */
	private Object snapinType = Shell.SNAPIN_POPUP_MENU;

				/**
				 * Stores the namespace object name.
				 */
	private String namespace;

				/**
				 * The scope this object is servicing.
				 */
	private String key;

				/**
				 * Construct a <code>NamespaceMultiSelectPopupMenuScope</code>.
				 * @param namespace The registered namespace name in which this scope
				 * will exist.
				 */
	public
	NamespaceMultiSelectPopupMenuScope(String namespace)
	{
		// The snapin type is fixed to popup menus by the field initializer, which runs before this
		// body. It cannot be chosen, so no type check is made.
		this.namespace = namespace;

		// Namespace "ns" gives "ns$NMSPMS". String.valueOf turns a null namespace into
		// "null$NMSPMS" instead of throwing.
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
				 * @return The namespace identifier followed by the multi-select text.
				 */
	public String getScopeDescription()
	{
		StringBuffer description;
		// The multi-select text is fetched from Resources on every call and follows the namespace
		// and a space.
		description = new StringBuffer(String.valueOf(namespace)).append(" ")
												 .append(Resources.getString("MultiSelectString"));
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
