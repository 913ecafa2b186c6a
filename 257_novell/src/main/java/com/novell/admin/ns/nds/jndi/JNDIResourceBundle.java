package com.novell.admin.ns.nds.jndi;

import java.util.ListResourceBundle;

/**
 * Resource strings of the JNDI namespace (English): the snap-in name and description, and the
 * descriptions of standard attributes keyed by attribute name.
 */
public class JNDIResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	private static final Object[][] contents =
	{
		{"s1", "NDS"},
		{"s2", "Directory services namespace (JNDI)"},

		//Standard Attribute Descriptions
		{"ACL", "Access Control Information"},
		{"CA Private Key", "Certificate Authority Private Key"},
		{"CA Public Key", "Certificate Authority Public Key"},
		{"CN", "Common Name"},
		{"C", "Country"},
		{"GID", "Group ID"},
		{"Inherited ACL", "Inherited Access Control Information"},
		{"L", "Location"},
		{"O", "Organization"},
		{"OU", "Organizational Unit"},
		{"SAP Name", "Service Advertising Protocol Name"},
		{"S", "State or Province"},
		{"SA", "Street Address"},
		{"Database Volume Name", "Database Volume"},
		{"T", "Tree"},
		{"UID", "User ID"},
		{"GUID", "Globally Unique ID"},
	};
}
