package com.novell.admin.ndssnapins.classes.organizationunit;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class OrganizationUnitResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new OrganizationUnitResourceBundle_de().getContents();
	}
}
