/*
 * Supplies the Italian text, plus one dialog font, for the schema manager's wizards, dialogs,
 * menus and error messages, each value stored under a string key. The Java resource-bundle
 * machinery reads the key/value table through getContents and answers lookups from it, so the
 * table is the only state. Callers reach these values by key through the standard ResourceBundle
 * lookup methods and never touch the table directly. Most values are plain Strings. One value is a
 * java.awt.Font, and two are label patterns that carry a "{0}" slot for a count.
 */
package com.novell.admin.ndssnapins.schema;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class when the requested locale is Italian, because the
 * class name is the base name plus the "_it" suffix. A key missing from this table is then looked
 * up in the parent bundle, if a base-name bundle was found. Renaming the class or moving it out of
 * this package would stop that lookup from finding it.
 */
public class SCHMGRResourceBundle_it extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this method on the first lookup and builds its own key-to-value map
	 * from the returned rows; later lookups use that map. Each row must be a two-element array: a
	 * non-null String key first, then a non-null value. A null in either position makes the map
	 * building throw NullPointerException.
	 */
	public Object [][] getContents( )
	{
		// Returns the shared static array itself, not a copy, so any code that writes into the
		// returned rows changes the table that every instance of this bundle reads from.
		return contents;
	}

	/**
	 * Rows are loaded in order into a map, so when a key repeats, the later row replaces the
	 * earlier one. For example, "infoKey" first maps to "Attributi di ordinamento" and later to
	 * "&Info...", so lookups return "&Info...". The "dialogFontKey" value is a Font, so it must be
	 * fetched with getObject; getString on it throws ClassCastException. The
	 * "attributeListLabelFormatKey" and "classListLabelFormatKey" values hold a "{0}" slot. If
	 * they are formatted with java.text.MessageFormat, a single quote added to them would be read
	 * as quoting, which is why apostrophes matter only in these two patterns.
	 */
	private static final Object[][] contents =
	{

        {"attributeNameKey", "&Nome attributo:"},
        {"cancelKey", "Annulla"},
        {"closeKey", "Chiudi"},
        {"classNameKey", "Nome &classe:"},
        {"continueKey", "Continuare?"},
        {"dialogFontKey", new Font("Dialog", Font.PLAIN, 11)},
        {"errorCaptionKey", "Errore"},
		{"helpKey", "Guida"},
		{"helpWithMnemonicKey", "&Guida"},
        {"okKey", "OK"},
		{"wizardSummaryIndent", "     "},
        {"vetoExceptionError", "Completamento dell'azione impedito da un altro snapin."},

    	// Create a new Attribute wizard key pairs
        {"createAttributeWizardNameKey", "Crea attributo"},
		{"createAttribP1IntroKey", "Questa creazione guidata consente di creare un nuovo attributo che verrà aggiunto allo schema."},
        {"clickNextKey", "Per continuare, fare clic su Successivo."},
        {"createAttribP2IntroKey", "Immettere il nome del nuovo attributo."},
		{"createAttrKey", "Crea attributo"},
        {"attrNameExistKey", "Un attributo con questo nome esiste già."},
        {"ASN1IDKey", "ID &ASN1:"},
		{"createAttribP3IntroKey", "Selezionare la sintassi per il nuovo attributo."},
		{"syntaxKey", "&Sintassi:"},
		{"createAttribP4IntroKey", "Imposta i flag per il nuovo attributo."},
		{"publicReadKey", "Lettura &pubblica"},
		{"perReplicaKey", "Per repli&ca"},
		{"singleValuedKey", "A &valore unico"},
		{"sizedKey", "D&imensionato"},
		{"stringKey", "Stringa"},
		{"synchronizeKey", "Sincroni&zza immediatamente"},
		{"writeManagedKey", "Scrittura &gestita"},
		{"flagsKey", "Flag dell'attributo"},
		{"lowerKey", "In&feriore:"},
		{"upperKey", "S&uperiore:"},
		{"attributeFlagsKey", "&Flag attributo:"},
		{"boundsErrorKey", "Il limite inferiore deve essere minore del limite superiore."},
		{"createAttribP5IntroKey", "Sommario del nuovo attributo da creare."},
		{"clickFinishAttribKey", "Per creare l'attributo, fare clic su Fine."},

		// Create a new Class wizard key pairs
		{"createClassWizardNameKey", "Crea classe"},
		{"createClassP1IntroKey", "Questa creazione guidata consente di creare una nuova classe da aggiungere allo schema."},
		{"createClassP2IntroKey", "Digitare il nome della nuova classe."},
		{"createClassKey", "Crea classe"},
		{"classNameExistKey", "Una classe con questo nome esiste già."},
		{"asn1IDKey", "ID &ASN1:"},
		{"asn1IDInvalidKey", "La stringa ASN1 ID non è valida e non può essere convertita. Se il problema non si risolve, bisognerà cancellare il campo."},
		{"availableClassesKey", "Cl&assi disponibili:"},
		{"createClassP3IntroKey", "Selezionare la classe o le classi da cui la nuova classe eredita."},
		{"inheritanceInfoKey", "Le classi ausiliarie non richiedono l'eredità. L'eredità di più classi è consentita ma non è consigliata."},
		{"inheritFromKey", "&Eredita da:"},
		{"createClassP4IntroKey", "Impostare i flag di classe per la classe."},
		{"classFlagsKey", "&Flag di classe"},
		{"containerClassKey", "&Classe container"},
		{"effectiveClassKey", "Classe &effettiva"},
		{"nonEffectiveClassKey", "Classe &non effettiva"},
		{"auxilaryClassKey", "Classe &ausiliaria"},
		{"availableAttribKey", "Attributi &disponibili:"},
		{"addTheseAttribKey", "Aggiungi &questi attributi:"},
		{"createClassP5IntroKey", "Selezionare gli attributi obbligatori per la classe."},
		{"createClassP6IntroKey", "Selezionare gli attributi opzionali per la classe."},
		{"createClassP7IntroKey", "Selezionare gli attributi di denominazione per la classe"},
		{"resetButtonKey", "&Reimposta"},
		{"invalidNamingTitleKey", "Denominazione non valida"},
		{"mustHaveNamingKey", "Una classe effettiva deve disporre di almeno un attributo di denominazione. Per la denominazione sono validi gli attributi di qualsiasi tipo di stringa. Se non sono disponibili degli attributi da scegliere, tornare indietro e aggiungere un attributo valido."},
		{"chooseAttrsForNamingKey", "Una classe effettiva deve disporre di almeno un attributo di denominazione. Per la denominazione sono validi gli attributi di qualsiasi tipo di stringa. Tornare indietro e aggiungere un attributo obbligatorio o facoltativo valido."},
		{"namingNoticeKey", "Una volta modificata la denominazione, l'eredità non viene utilizzata. Premere Reimposta per ripristinare la denominazione ereditata."},
		{"containmentNoticeKey", "Una volta modificato il contenimento, l'eredità non viene utilizzata. Premere Reimposta per ripristinare il contenimento ereditato."},
		{"createClassP8IntroKey", "Selezionare le classi container per la classe."},
		{"availableClassesKey", "Cl&assi disponibili:"},
		{"useTheseClassesKey", "&Utilizzare queste classi:"},
		{"invalidContainmentTitleKey", "Contenimento non valido"},
		{"containMoreThanSelfKey", "Una classe non può essere contenuta da se stessa. Aggiungere almeno un altro container."},
		{"mustHaveContainmentKey", "Per una classe effettiva è necessario selezionare almeno un tipo di oggetto container. Selezionare almeno un container."},
		{"classFlags:Key", "Flag di classe:"},
		{"clickFinishClassKey", "Per creare la classe, fare clic su Fine."},
		{"containmentKey", "Contenimento:"},
		{"createClassP9IntroKey", "Sommario della nuova classe da creare:"},
		{"inheritanceKey", "Eredità:"},
		{"mandatoryAttribKey", "Attributi obbligatori:"},
		{"namingAttribKey", "Attributi di denominazione:"},
		{"optionalAttribKey", "Attributi opzionali:"},

		{"creationFailureErrorKey", "Errore durante la creazione della classe. Controllare la definizione della classe."},

        //Attribute Information Dialog keys
		{"attrInfoCaptionKey", "Informazioni sugli attributi"},
		{"attributeColumnHeaderKey", "Nome dell'attributo"},
		{"classesUsingAttribKey", "C&lassi che utilizzano l'attributo:"},
		{"mandatoryColumnHeaderKey", "Obbligatorio"},
		{"namingColumnHeaderKey", "Denominazione"},
		{"addAttribKey", "Aggi&ungi attributo..."},
		{"attributesLabelKey", "Attributi"},
		{"classInheritKey", "Eredità di classe"},

        //Class Information Dialog keys
		{"classManagerCaptionKey", "Manager delle classi"},
		{"containedByKey", "&Possono essere contenuti da:"},

        //Class and attribute popup menu keys
		{"infoKey", "Attributi di ordinamento"},
		{"mandatoryMenuItemKey", "Ordina in base a Obbligatorio"},
		{"nameMenuItemKey", "Ordina in base a &Nome"},
		{"namingMenuItemKey", "Ordina in base a Denominazione"},
		{"objectClassMenuItemKey", "Ordina in base a Classe oggetto"},
		{"sortAttribKey", "Attri&buti di ordinamento"},

        //Schema Manager Dialog keys
		{"deleteAttrTitleKey", "Cancella attributo"},
		{"deleteAttrWarningKey", "La cancellazione di questo attributo è irreversibile.\nContinuare con l'operazione?"},
		{"deleteClassTitleKey", "Cancella classe"},
		{"deleteClassWarningKey", "La cancellazione di questa classe è irreversibile.\nContinuare con l'operazione?"},
		{"deleteClassErrorTitle", "Errore di cancellazione della classe"},
		{"deleteAttrErrorTitle", "Errore di cancellazione dell'attributo"},
		{"classInUseErrorKey", "Impossibile cancellare: la classe è in uso da un'altra classe."},
		{"attrInUseErrorKey", "Impossibile cancellare: questo attributo viene usato in una definizione di classe."},

		//New Schema Manager Menu items
		{"schemaMenuSnapinKey", "Manager di sc&hema..."},
		{"schemaMenuSnapinNameKey", "Schema NDS"},
		{"schemaMenuSnapinDescriptionKey", "Schema NDS"},
		{"menuLocationKey","Strumenti"},

		{"createKey", "C&rea..."},
		{"deleteKey", "&Cancella..."},

		// ** These should be already declared ***
		{"infoKey", "&Info..."},
		{"menuLocationKey","Strumenti"},
		{"schemaMenuSnapinKey", "Manager di sc&hema..."},
		{"schemaMenuSnapinNameKey", "Schema NDS"},
		{"schemaMenuSnapinDescriptionKey", "Schema NDS"},

        //Schema Manager Dialog keys
	   	{"addKey", "&Aggiungi..."},
		{"attributeListLabelFormatKey", "&Attributi ({0}):"},
		{"classListLabelFormatKey", "C&lassi ({0}):"},

		{"addAttributeCaptionKey", "Aggiungi attributo opzionale"},
		{"attributesLabelKey", "Attributi"},
		{"classesLabelKey", "Classi"},
		{"schemaDialogTitleKey", "Manager di schema"},

		// for error handling
		{"noSupervisorRights", "Per modificare lo schema sono necessari i diritti di supervisore alla radice dell'albero."},
		{"noSupervisorCaption", "Manager di schema"},
		{"errorGetIdentity", "Impossibile richiamare l'identità dell'utente attuale."},
		{"getPropertyrights", "Impossibile richiamare i diritti di proprietà sulla radice dell'albero."},
    };
}
