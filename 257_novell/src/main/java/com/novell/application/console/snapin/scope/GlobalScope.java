package com.novell.application.console.snapin.scope;

import com.novell.application.console.shell.Resources;

/**
 * A scope which is not bound to any namespace, view or type.
 * Each instance is scoped to a particular
 * <code>Shell.SNAPIN_TYPE</code> among menu, view, etc.
 * <p>
 * The global scope takes the form
 * GS.
 */
public class GlobalScope implements Scope
{
				/**
				 * The "global scope" key.
				 */
	private static final String SCOPE_KEY = "GS";

				/**
				 * Displayable name of the global namespace.
				 */
	private static final String GLOBAL_NAMESPACE_DISPLAY = Resources.getString( "GlobalNamespaceDisplayableNameKey", "Shell" );

				/**
				 * The type of snapin to use with this scope.
				 */
	Object snapinType;

				/**
				 * Construct a <code>GlobalScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_SERVICE</code>
				 * this scope is to be used with.
				 */
	public GlobalScope(Object snapinType)
	{
		// No snapin type is rejected here; any value, null included, is accepted.
		this.snapinType = snapinType;
	}

				/**
				 * Return the identifier for this scope.
				 * @return The <code>String</code> identifier for this scope.
				 */
	public String getScopeKey()
	{
		// Every instance returns the same fixed key whatever its snapin type, so the key alone
		// cannot tell two global scopes apart.
		return SCOPE_KEY;
	}

				/**
				 * Return the description of this scope.
				 * @return The displayable name of the global namespace.
				 */
	public String getScopeDescription()
	{
		return GLOBAL_NAMESPACE_DISPLAY;
	}

				/**
				 * Retrieves the snapin type bound to this scope.
				 * @return Snapin type.
				 */
	public Object getSnapinType()
	{
		return snapinType;
	}
}
