/*
 * Supplies German descriptions for directory attribute names, plus two general strings under keys
 * s1 and s2, through Java's ResourceBundle lookup, which picks this class for German locales by
 * its _de suffix.
 */
package com.novell.admin.ns.nds.jndi;

import java.util.ListResourceBundle;

/**
*
* Resource strings with attribute names as  keys and the descriptions in German as strings.
*/

public class JNDIResourceBundle_de extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this to build its key table, and each call returns the same shared
	 * static array.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row pairs a case-sensitive key with its German text, so "C" and "CN" are separate
	 * entries.
	 */
	private static final Object[][] contents =
	{
		{"s1", "NDS"},
		{"s2", "Novell Directory Services-Namespace"},


		//Standard Attribute Descriptions
		{"ACL", "Zugriffssteuerungsinformationen"},
		{"CA Private Key", "Privater Schlüssel der Zertifizierungsautorität"},
		{"CA Public Key", "Öffentlicher Schlüssel der Zertifizierungsautorität"},
		{"CN", "Eigenname"},
		{"C", "Land"},
		{"GID", "Gruppen-ID"},
		{"Inherited ACL", "Vererbte Zugriffssteuerungsinformationen"},
		{"L", "Standort"},
		{"O", "Organisation"},
		{"OU", "Organisatorische Einheit"},
		{"SAP Name", "NetWare-Service-Bekanntmachungsprotokoll"},
		{"S", "Bundesland/-staat"},
		{"SA", "Straße"},
		{"Database Volume Name", "Datenbank-Volume"},
		{"T", "Baum"},
		{"UID", "Benutzer-ID"},
		{"GUID","Global eindeutige ID"},
	};
}
