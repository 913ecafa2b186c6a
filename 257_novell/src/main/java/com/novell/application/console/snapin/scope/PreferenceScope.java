package com.novell.application.console.snapin.scope;

import com.novell.application.console.shell.Resources;
import com.novell.application.console.snapin.Shell;

/**
 * The scope of the page snapins shown in the shell's Preferences dialog.
 */
public class PreferenceScope implements Scope
{
	private static final String SCOPE_KEY = "Preferences";

	public PreferenceScope()
	{
	}

	public String getScopeKey()
	{
		return SCOPE_KEY;
	}

	public String getScopeDescription()
	{
		return Resources.getString("PreferenceDisplayableNameKey", SCOPE_KEY);
	}

	public Object getSnapinType()
	{
		return Shell.SNAPIN_PAGE;
	}
}
