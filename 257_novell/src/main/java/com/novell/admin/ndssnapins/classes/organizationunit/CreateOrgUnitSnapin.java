package com.novell.admin.ndssnapins.classes.organizationunit;

import com.novell.admin.ndssnapins.classes.shared.CreateObjectSnapin;

import java.util.ResourceBundle;

/**
 * File > New > Organizational Unit and its toolbar button: creates a Organizational Unit in the selected container.
 */
public final class CreateOrgUnitSnapin extends CreateObjectSnapin
{
	public CreateOrgUnitSnapin()
	{
		super("Organizational Unit", ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.organizationunit.OrganizationUnitResourceBundle"));
	}
}
