package com.novell.admin.ndssnapins.classes.organizationalrole;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class OrgRoleResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new OrgRoleResourceBundle_de().getContents();
	}
}
