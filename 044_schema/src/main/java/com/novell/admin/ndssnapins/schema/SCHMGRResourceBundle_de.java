/*
 * Supplies German text for the schema manager snap-in's wizards, dialogs, menus and error messages
 * as a java.util.ListResourceBundle. ResourceBundle.getBundle chooses this class for German
 * locales because of the _de suffix on its name. It then calls getContents to build its key lookup
 * table. Callers fetch each entry by its key string, which must match exactly, case included.
 * Changing a key therefore breaks every lookup that uses it, while changing a value only changes
 * what is shown.
 */
package com.novell.admin.ndssnapins.schema;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keeps no state besides the static table. The inherited ListResourceBundle code does the key
 * lookup and keeps the map it builds, so this subclass only has to supply the pairs. Values that
 * are strings are read with getString. The Font entry must be read with getObject, because
 * getString casts the value to String and throws ClassCastException for it.
 */
public class SCHMGRResourceBundle_de extends ListResourceBundle
{

	/**
	 * Returns the same static array on every call, and ListResourceBundle copies its pairs into
	 * its own map. Each row must hold exactly a String key followed by a non-null value, because
	 * the loader reads index 0 as the key and index 1 as the value. A null key or value makes
	 * loading fail.
	 */
	public Object[][] getContents() {
		return contents;
	}

	private static final Object[][] contents = {

		{"attributeNameKey", "&Attributname:"},

		{"cancelKey", "Abbrechen"},

		{"closeKey", "Schlie\u00DFen"},

		{"classNameKey", "&Klassenname:"},

		{"continueKey", "Weiter?"},

		{"dialogFontKey", new Font("Dialog", Font.PLAIN, 11)},

		{"errorCaptionKey", "Fehler"},

		{"helpKey", "Hilfe"},

		{"helpWithMnemonicKey", "&Hilfe"},

		{"okKey", "OK"},

		{"wizardSummaryIndent", "     "},

		{"vetoExceptionError", "Ein anderes Snapin verhinderte den ordnungsgem\u00E4\u00DFen Abschluss dieser Aktion."},

		{"createAttributeWizardNameKey", "Attribut erstellen"},

		{"createAttribP1IntroKey", "Dieser Assistent hilft Ihnen beim Erstellen eines neuen Attributs, das zum Schema hinzugef\u00FCgt wird."},

		{"clickNextKey", "Zum Fortfahren auf 'Weiter' klicken."},

		{"createAttribP2IntroKey", "Den Namen des neuen Attributs eingeben."},

		{"createAttrKey", "Attribut erstellen"},

		{"attrNameExistKey", "Ein Attribut dieses Namens bereits vorhanden"},

		{"ASN1IDKey", "AS&N1-ID:"},

		{"createAttribP3IntroKey", "Die Syntax f\u00FCr das neue Attribut ausw\u00E4hlen."},

		{"syntaxKey", "&Syntax:"},

		{"createAttribP4IntroKey", "Die Flaggen f\u00FCr das neue Attribut einstellen."},

		{"publicReadKey", "\u00D6&ffentlicher Lesevorgang"},

		{"perReplicaKey", "Pro &Reproduktion"},

		{"singleValuedKey", "&Einzelwert"},

		{"sizedKey", "&Gr\u00F6\u00DFe"},

		{"stringKey", "Zeichenkette"},

		{"synchronizeKey", "Sofort s&ynchronisieren"},

		{"writeManagedKey", "&Verwalteter Schreibvorgang"},

		{"flagsKey", "Attributflaggen"},

		{"lowerKey", "&Untere:"},

		{"upperKey", "O&bere:"},

		{"attributeFlagsKey", "Att&ributflaggen:"},

		{"boundsErrorKey", "Untere Grenze muss kleiner als obere Grenze sein."},

		{"createAttribP5IntroKey", "Zusammenfassung des neu zu erstellenden Attributs."},

		{"clickFinishAttribKey", "Zum Erstellen des Attributs auf 'Beenden' klicken."},

		{"createClassWizardNameKey", "Klasse erstellen"},

		{"createClassP1IntroKey", "Dieser Assistent hilft Ihnen beim Erstellen einer neuen Klasse, die zum Schema hinzugef\u00FCgt wird."},

		{"createClassP2IntroKey", "Den Namen der neuen Klasse eingeben."},

		{"createClassKey", "Klasse erstellen"},

		{"classNameExistKey", "Eine Klasse dieses Namens bereits vorhanden."},

		{"asn1IDKey", "AS&N1-ID:"},

		{"asn1IDInvalidKey", "Die Zeichenkette f\u00FCr die ASN1-ID ist ung\u00FCltig und kann nicht in eine ASN1-ID konvertiert werden. Falls sich das Problem nicht beheben l\u00E4sst, m\u00FCssen sie das Feld l\u00F6schen, um fortfahren zu k\u00F6nnen."},

		{"availableClassesKey", "&Verf\u00FCgbare Klassen:"},

		{"createClassP3IntroKey", "Die Klasse(n) ausw\u00E4hlen, von der/denen die neue Klasse erbt."},

		{"inheritanceInfoKey", "F\u00FCr Zusatzklassen ist keine Vererbung erforderlich. Mehrfache Klassenvererbung ist zul\u00E4ssig, wird im allgemeinen aber nicht empfohlen."},

		{"inheritFromKey", "&Erben von:"},

		{"createClassP4IntroKey", "Die Flaggen f\u00FCr die Klasse einstellen."},

		{"classFlagsKey", "Klassen&flaggen"},

		{"containerClassKey", "&Containerklasse"},

		{"effectiveClassKey", "&Effektive Klasse"},

		{"nonEffectiveClassKey", "&Nichteffektive Klasse"},

		{"auxilaryClassKey", "&Zusatzklasse"},

		{"availableAttribKey", "&Verf\u00FCgbare Attribute:"},

		{"addTheseAttribKey", "Diese Attribute &hinzuf\u00FCgen:"},

		{"createClassP5IntroKey", "Die obligatorischen Attribute f\u00FCr die Klasse ausw\u00E4hlen."},

		{"createClassP6IntroKey", "Die optionalen Attribute f\u00FCr die Klasse ausw\u00E4hlen."},

		{"createClassP7IntroKey", "Die Benennungsattribute f\u00FCr die Klasse ausw\u00E4hlen."},

		{"resetButtonKey", "&Zur\u00FCcksetzen"},

		{"invalidNamingTitleKey", "Ung\u00FCltige Benennung"},

		{"mustHaveNamingKey", "Eine effektive Klasse muss mind. ein Benennungsattribut besitzen. Bei der Benennung sind Attribute eines bel. Zeichenkettentyps zul\u00E4ssig. Stehen keine Attribute zur Auswahl zur Verf\u00FCgung, gehen Sie zur\u00FCck und f\u00FCgen Sie ein Attribut hinzu, das f\u00FCr eine Benennung geeignet ist."},

		{"chooseAttrsForNamingKey", "Eine effektive Klasse muss mind. ein Benennungsattribut besitzen. Bei der Benennung sind Attribute eines bel. Zeichenkettentyps zul\u00E4ssig. Gehen Sie zur\u00FCck und f\u00FCgen Sie ein obligat. o. optionales Attr. hinzu, das f\u00FCr eine Benennung geeignet ist."},

		{"namingNoticeKey", "Vererbung wird nach einer Namens\u00E4nderung nicht verwendet. Zum Wiederherstellen der vererbten Benennung 'Zur\u00FCcksetzen' w\u00E4hlen."},

		{"containmentNoticeKey", "Vererbung wird nach Beinhaltungs\u00E4nderungen nicht verwendet. Zum Wiederherstellen der vererbten Beinhaltung 'Zur\u00FCcksetzen' w\u00E4hlen."},

		{"createClassP8IntroKey", "Containerklassen f\u00FCr die Klasse ausw\u00E4hlen."},

		{"availableClassesKey", "&Verf\u00FCgbare Klassen:"},

		{"useTheseClassesKey", "&Diese Klassen verwenden:"},

		{"invalidContainmentTitleKey", "Ung\u00FCltige Beinhaltung"},

		{"containMoreThanSelfKey", "Eine Klasse kann nicht nur sich selbst beinhalten. F\u00FCgen Sie mind. einen weiteren Container hinzu."},

		{"mustHaveContainmentKey", "Mindestens ein Container-Objekttyp muss f\u00FCr eine effektive Klasse ausgew\u00E4hlt werden. W\u00E4hlen Sie mindestens einen Container aus."},

		{"classFlags:Key", "Klassenflaggen:"},

		{"clickFinishClassKey", "Zum Erstellen der Klasse auf 'Beenden' klicken."},

		{"containmentKey", "Beinhaltung:"},

		{"createClassP9IntroKey", "Zusammenfassung der neuen Klasse:"},

		{"inheritanceKey", "Vererbung:"},

		{"mandatoryAttribKey", "Obligatorische Attribute:"},

		{"namingAttribKey", "Benennungsattribute:"},

		{"optionalAttribKey", "Optionale Attribute:"},

		{"creationFailureErrorKey", "Fehler beim Erstellen der Klasse. \u00DCberpr\u00FCfen Sie die Klassendefinition erneut."},

		{"attrInfoCaptionKey", "Attributinformationen"},

		{"attributeColumnHeaderKey", "Attributname"},

		{"classesUsingAttribKey", "K&lassen, die das Attribut verwenden:"},

		{"mandatoryColumnHeaderKey", "Obligatorisch"},

		{"namingColumnHeaderKey", "Benennung"},

		{"addAttribKey", "Attribut hin&zuf\u00FCgen..."},

		{"attributesLabelKey", "Attribute"},

		{"classInheritKey", "Klassenvererbung"},

		{"classManagerCaptionKey", "Klassen-Manager"},

		{"containedByKey", "Kann ent&halten sein in:"},

		{"infoKey", "Sortierattribute"},

		{"mandatoryMenuItemKey", "Nach Obligatorisch sortieren"},

		{"nameMenuItemKey", "Nach Name sortieren"},

		{"namingMenuItemKey", "Nach Benennung sortieren"},

		{"objectClassMenuItemKey", "Nach Objektklasse sortieren"},

		{"sortAttribKey", "&Sortierattribute"},

		{"deleteAttrTitleKey", "Attribut l\u00F6schen"},

		{"deleteAttrWarningKey", "Das L\u00F6schen dieses Attributs ist nicht umkehrbar.\nVorgang fortsetzen?"},

		{"deleteClassTitleKey", "Klasse l\u00F6schen"},

		{"deleteClassWarningKey", "Das L\u00F6schen dieser Klasse ist nicht umkehrbar.\nVorgang fortsetzen?"},

		{"deleteClassErrorTitle", "Fehler beim L\u00F6schen einer Klasse"},

		{"deleteAttrErrorTitle", "Fehler beim L\u00F6schen eines Attributs"},

		{"classInUseErrorKey", "Diese Klasse ist durch eine andere Klasse in Gebrauch und kann nicht gel\u00F6scht werden."},

		{"attrInUseErrorKey", "Dieses Attribut wird in einer Klassendefinition verwendet und kann nicht gel\u00F6scht werden."},

		{"schemaMenuSnapinKey", "&Schema-Manager..."},

		{"schemaMenuSnapinNameKey", "NDS-Schema"},

		{"schemaMenuSnapinDescriptionKey", "NDS-Schema"},

		{"menuLocationKey", "Werkzeuge"},

		{"createKey", "&Erstellen..."},

		{"deleteKey", "&L\u00F6schen..."},

		{"infoKey", "&Info..."},

		{"menuLocationKey", "Werkzeuge"},

		{"schemaMenuSnapinKey", "&Schema-Manager..."},

		{"schemaMenuSnapinNameKey", "NDS-Schema"},

		{"schemaMenuSnapinDescriptionKey", "NDS-Schema"},

		{"addKey", "Hin&zuf\u00FCgen..."},

		{"attributeListLabelFormatKey", "&Attribute ({0}):"},

		{"classListLabelFormatKey", "K&lassen ({0}):"},

		{"addAttributeCaptionKey", "Optionales Attribut hinzuf\u00FCgen"},

		{"attributesLabelKey", "Attribute"},

		{"classesLabelKey", "Klassen"},

		{"schemaDialogTitleKey", "Schema Manager"},

		{"noSupervisorRights", "Zum Bearbeiten des Schemas sind Supervisor-Rechte f\u00FCr den Stamm des Baums erforderlich."},

		{"noSupervisorCaption", "Schema Manager"},

		{"errorGetIdentity", "Abrufen der Identit\u00E4t des aktuellen Benutzers nicht m\u00F6glich."},

		{"getPropertyrights", "Abrufen der Eigenschaftsrechte f\u00FCr den Baumstamm nicht m\u00F6glich."}

	};
}
