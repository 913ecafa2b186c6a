package com.novell.application.console.snapin.scope;

import java.io.Serializable;

/**
 * Where a registered snapin applies. The registry files snapins under the scope key and the
 * snapin type; the description is shown to the user.
 */
public interface Scope extends Serializable
{
	String getScopeKey();

	String getScopeDescription();

	/** @return one of the Shell.SNAPIN_* constants. */
	Object getSnapinType();
}
