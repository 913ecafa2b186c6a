/*
 * Supplies the German display strings for the find snap-in as key and text pairs. Java's
 * ResourceBundle lookup reads them through getContents for a German locale, and looks up any key
 * missing here in the bundle's parent, if one is set.
 */
package com.novell.admin.snapins.find;

import java.util.ListResourceBundle;

public class FindResourceBundle_de extends ListResourceBundle {
	/**
	 * Hands back the shared array itself, not a copy; ListResourceBundle reads it once to build
	 * its key lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Each row is a key followed by its German text. Comparison operators appear twice, once as a
	 * word and once as a symbol, such as lessThanKey and lsSignKey.
	 */
	private final static Object[][] contents = {
		{"findSnapinNameKey","Suchfilter"},
		{"viewSnapinDescriptionKey","Suchfilter zum Anzeigen von Objekten"},

	    {"quickFindKey","Standard"},
		{"advancedFindKey","Erweitert"},
		{"findInKey","Suchen &in: "},
		{"findTypeKey","Such&typ: "},
		{"findSubKey","Untercontainer &durchsuchen"},
		{"nameKey","&Name:"},
		{"objectTypeKey","&Objekttyp: "},
		{"andKey","Und"},
		{"andLowerKey","und"},
		{"orKey","Oder"},
		{"orLowerKey","oder"},
		{"insertRowKey","Reihe einf\u00fcgen"},
		{"deleteRowKey","Reihe l\u00f6schen"},
		{"newGroupKey","Neue Gruppe"},
		{"endGroupKey","Gruppe beenden"},
		{"endKey","Ende"},
		{"propertiesKey","Eigenschaften"},
		{"equalToKey","gleich"},
		{"notEqualToKey","ungleich"},
		{"lessThanKey","kleiner als"},
		{"lessThanOrEqualToKey","kleiner gleich"},
		{"greaterThanKey","gr\u00F6\u00DFer als"},
		{"greaterThanOrEqualToKey","gr\u00F6\u00DFer gleich"},
		{"somethingKey","<etwas>"},
		{"summaryFormatKey","{0} {1} {2}"},
		{"eqSignKey","="},
		{"ntEqSignKey","!="},
		{"lsSignKey","<"},
		{"lsEqSignKey","<="},
		{"gtSignKey",">"},
		{"gtEqSignKey",">="},
		{"sortByKey","Sortieren nach: "},
		{"unsortedKey","Unsortiert"},
		{"sortByNameKey","Name"},
		{"sortByTypeKey","Typ"},
		{"sortByTypeNameKey","Typ & Name"},
		{"includeEntryKey","Eintr\u00E4ge einschlie\u00DFen, f\u00FCr die gilt..."},
		{"AllTypesKey","[Alle Typen(*)]"},

	};
}
