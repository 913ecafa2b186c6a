/*
 * Holds the French messages and collection descriptors for the multi-object property snap-ins,
 * served through the standard ListResourceBundle lookup when a French locale is requested.
 */
package com.novell.admin.common.snapins;

import java.util.ListResourceBundle;

/**
 * Keys mix upper-case names with hyphenated Snapin-Collection names. Lookups are case-sensitive,
 * and a key absent here falls through to the parent bundle chain.
 */
public class CommonSnapinsResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Hands back the static table directly; ListResourceBundle copies its rows into a lookup map
	 * on first use.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	private static final Object[][]	contents	=
	{
			{"ERROR"									, "Erreur"},
			{"INFORMATION"								, "Informations"},
			{"PROPERTIES"								, "Propriétés"},			
			{"MULTI_PROPERTIES_MNEMONIC"				, "M"},
			{"MULTI_PROPERTIES"							, "Propriétés d'objets multiples"},
			{"MOD_MESSAGE"								, "Cette opération peut prendre du temps à cause du nombre élevé d'objets sélectionnés ou d'attributs modifiés.\n\nVoulez-vous continuer?"},
			{"NO_MEMBERS_FOUND_TITLE"					, "Aucun membre n'a été trouvé"},
			{"NO_MEMBERS_OF_TEMPLATE"					, "Le modèle sélectionné doit comporter des membres pour obtenir les propriétés d'objets multiples."},
			{"NO_GROUP_MEMBERS_FOUND_TITLE"				, "Aucun membre du groupe n'a été trouvé"},
			{"NO_GROUP_MEMBERS"							, "Le groupe doit comporter des membres pour que des propriétés d'objets multiples puissent être obtenues."},
			{"NO_OBJECTS_FOUND_TITLE"					, "Aucun objet n'a été trouvé"},
			{"MUST_HAVE_CHILDREN"						, "Le conteneur sélectionné doit avoir des enfants pour obtenir les propriétés d'objets multiples."},
			{"UNABLE_TO_SHOW_DETAILS"					, "Impossible d'afficher les détails de l'objet sélectionné."},
			{"OBJECTS_TO_MODIFY"						, "Objets à modifier"},
			{"OBJECTS_TO_MODIFY_NAME"					, "Sélecteur d'objet MOD"},
			{"OBJECTS_TO_MODIFY_DESCRIPTION"			, "Permet d'ajouter/supprimer dans la liste des objets auxquels appliquer les modifications de MOD"},
			
			
			{"Snapin-Collection-Name"					, "Snap-ins d'administration NDS"},
			{"Snapin-Collection-Description"			, "Snap-ins qui permettent d'administrer et de gérer NDS"},
			{"Snapin-Collection-Copyright"				, "Copyright (c) 1997-1999, Example Vendor, Inc. Tous droits réservés.\\0"},
			{"Snapin-Collection-Vendor-Name"			, "Example Vendor, Inc."},
			{"Snapin-Collection-Vendor-Address"			, "100 Example Street, Sampletown, ZZ  00000-0000"},
			{"Snapin-Collection-Vendor-Support-URL"		, "www.vendor.example/products/ConsoleOne"},
			{"Snapin-Collection-Vendor-Support-Phone"	, "1-800-555-0100"},
	};
}
