/*
 * Provides the Italian labels, menu names, messages and dialog sizes for the NDS rights pages:
 * trustee lists, effective and inherited rights, and property rights. The entries from
 * snapinLabelKey onward serve the search for rights held on other objects, with its scanned and
 * found counters and subtree option. All entries form one static key/value table that
 * ListResourceBundle turns into a lookup for getString and getObject. Keys are mostly camelCase
 * names ending in Key, with a few upper-case KEY_ names, and they must match exactly, case
 * included.
 */
package com.novell.admin.ndssnapins.rights;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * The _it suffix makes ResourceBundle.getBundle choose this class for Italian locales under its
 * base name. Keys absent here come from the parent bundle when one is set; otherwise the lookup
 * raises MissingResourceException. Keys are compared with exact case, so EffectiveRightsKey
 * ("Diritti:") and effectiveRightsTabKey are distinct entries. Likewise, closeKey ("&Chiudi") and
 * closeButtonKey ("Chiudi") give different text for the same word. snapinNameKey appears twice
 * with the same text, and the later pair is the one stored.
 */
public class RightsResourceBundle_it extends ListResourceBundle 
{
    /**
     * Returns the table for ListResourceBundle to load on its first lookup. Each row must begin
     * with a non-null String key followed by a non-null value; otherwise loading throws
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Two entries are patterns with numbered placeholders in java.text.MessageFormat syntax.
     * trusteesPanelLabelKey ends with {0}, and rightsToObjectKey begins "{0}: {1}" and takes two
     * arguments; getString returns both unfilled. Neither contains an apostrophe, which
     * MessageFormat reads as a quote, so an apostrophe added to these texts must be doubled. The
     * three KEY_..._DLG_SIZE values are java.awt.Dimension objects holding width and height, for
     * example 450 by 450 for KEY_ASSIGN_RIGHTS_DLG_SIZE. They are read with getObject and a cast,
     * since getString on them throws ClassCastException.
     */
    private static final Object[][] contents =
    {
	   {"okKey",                         "OK"},
	   {"cancelKey",                     "Annulla"},
	   {"closeKey",                      "&Chiudi"},
	   {"contextKey",                    "Contesto:"},
	   {"helpKey",                       "&Guida"},
	   {"fileMenuKey",                   "File"},
	   {"trusteesMenuSanpinNameKey",     "Snapin del menu Trustee"},
	   {"trusteesMenuSnapinDescKey",     "Snapin del menu Trustee"},
	   {"trusteesPageSnapinNameKey",     "Snapin della pagina Trustee"},
	   {"trusteesPageSnapinDescKey",     "Snapin della pagina Trustee"},
	   {"effectiveRightsPageSnapinNameKey",    "Snapin della pagina Diritti effettivi"},
	   {"effectiveRightsPageSnapinDescKey",    "Snapin della pagina Diritti effettivi"},
	   {"inheritedRightsPageSnapinNameKey",    "Snapin della pagina Diritti ereditati"},
	   {"inheritedRightsPageSnapinDescKey",    "Snapin della pagina Diritti ereditati"},
	   {"rightsToPageSnapinNameKey",     "Snapin della pagina Diritti su"},
	   {"rightsToPageSnapinDescKey",     "Snapin della pagina Diritti su"},
	   {"rightsToMenuSnapinNameKey",     "Snapin del menu Diritti su"},
	   {"rightsToMenuSnapinDescKey",     "Snapin del menu Diritti su"},
	   {"addKey",                        "Aggiungi"},
	   {"clearKey",                      "Azzeramento"},
	   {"supervisorKey",                 "Supervisore"},
	   {"deleteKey",                     "Cancella"},
	   {"browseKey",                     "Sfogliatura"},
	   {"renameKey",                     "Ridenomina"},
	   {"createKey",                     "Creazione"},
	   {"rightsToKey",                   "Diritti:"},
	   {"compareKey",                    "Confronto"},
	   {"readKey",                       "Lettura"},
	   {"writeKey",                      "Scrittura"},
	   {"addSelfKey",                    "Aggiungere se stessi"},
	   {"inheritableKey",                "E&reditabile"},
	   {"onObjectKey",                   "Sull'oggetto:"},
	   {"masterTabNameKey",              "Diritti NDS"},
	   {"trusteesMenuKey",               "Trustee di questo oggetto"},
	   {"trusteesMenuSnapinMnemonicKey",                 "G"},
	   {"rightsToMenuKey",               "Assegnazioni di trustee"},
	   {"effectiveRightsTabKey",         "Diritti effettivi"},
	   {"effectiveRightsMenuKey",        "Diritti effettivi"},
	   {"inheritedRightsTabKey",         "Filtri dei diritti ereditati"},
	   {"inheritedRightsMenuKey",        "Filtri dei diritti ereditati"},
	   {"assignedRightsButtonKey",       "Diritti a&ssegnati..."},
	   {"effectiveRightsButtonKey",      "Diritti &effettivi..."},
	   {"addTrusteeButtonKey",           "&Aggiungi trustee..."},
	   {"deleteTrusteeButtonKey",        "&Cancella trustee..."},
	   {"effectiveRightsToKey",          "Diritti effettivi su:"},
	   {"forTrusteeLabelKey",            "Per &trustee:"},	
	   {"inheritedObjectRightsLabelKey", "Diritti ereditati per l'oggetto:"},
	   {"objectTrusteesItemKey",         "Trustee di questo oggetto..."},
	   {"deleteTrusteeKey",              "Cancella il trustee"},
	   {"deleteTrusteeAssignmentKey",    "Cancellare l'assegnazione di trustee:"},
	   {"deleteTrusteeAssignmentsKey",   "Cancellare le assegnazioni di trustee selezionate?"},
	   {"accessDeniedKey",               "Accesso negato"},
	   {"accessDeniedMsgKey",            "Non si dispone dei diritti per leggere la lista dei trustee di questo oggetto."},
	   {"updateRightsKey",               "Diritti di aggiornamento"},
	   {"updateRightsVetoedKey",         "L'aggiornamento dei diritti \u00e8 stato impedito da un altro snapin."},
	   {"setACLKey",                     "Imposta ACL"},
	   {"setACLFailedKey",               "L'impostazione di un'ACL non \u00e8 riuscita a causa di un errore imprevisto."},
	   {"preventOrphaningKey",           "Impedisci la separazione"},
	   {"preventOrphaningFromMsgKey",    "Impossibile eseguire questa operazione. Non si hanno i diritti di supervisore sull'oggetto."},
	   {"trusteesPanelLabelKey",         "I seguenti &trustee sono assegnati a: {0}"},
	   {"multipleObjectsLabelKey",       "Assegna i seguenti &trustee a pi\u00f9 oggetti:"},
	   {"propertyRightsKey",             "Diritti assegnati alle seguenti &propriet\u00e0:"},
	   {"aclRightsToPropertyKey",        "Diritti sulla propriet\u00e0"},
	   {"addPropertyKey",                "&Aggiungi propriet\u00e0..."},
	   {"deletePropertyKey",             "&Cancella propriet\u00e0"},
	   {"addPropertyTitleKey",           "Aggiungi propriet\u00e0"},
	   {"duplicatePropertyMsgKey",       "Nella lista sono gi\u00e0 presenti propriet\u00e0 ereditabili o meno di questo tipo"},
	   {"duplicateINHPropertyMsgKey",    "Nella lista \u00e8 gi\u00e0 presente una propriet\u00e0 di questo tipo"},
	   {"duplicatePropertyKey",          "Propriet\u00e0 duplicata"},
	   {"aclINHPropertyRightsKey",       "Diritti filtrati sulle seguenti &propriet\u00e0:"},
	   {"addFilterKey",                  "&Aggiungi filtro"},
	   {"deleteFilterKey",               "&Cancella il filtro"},
	   {"duplicateTrusteeMsgKey",        "Questo oggetto \u00e8 gi\u00e0 un trustee:"},
	   {"duplicateTrusteeKey",           "Trustee duplicato"},
	   {"rightsAssignedToMultipleTrusteeKey", "Diritti assegnati agli oggetti selezionati"},
	   {"rightsAssignedToTrusteeKey",         "Diritti assegnati a:"},
	   {"showOnlySpecificPropertiesKey",      "&Visualizza solo le propriet\u00e0 di questa classe di oggetto"},
	   {"propertyKey",                        "&Propriet\u00e0"},
	   {"KEY_NEW_TRUSTEES",               "Trustee nuovi"},
	   {"rightsKey",                      "Diritti"},
	   {"EffectiveRightsKey",             "Diritti:"},
	   {"EffectiveRightsPropertyKey",     "&Propriet\u00e0:"},	
	   {"KEY_ADD_PROP_DLG_SIZE",          new Dimension(400, 400)},
	   {"KEY_EFF_RIGHTS_DLG_SIZE",        new Dimension(420, 420)},
	   {"KEY_ASSIGN_RIGHTS_DLG_SIZE",     new Dimension(450, 450)},

	
	   {"snapinLabelKey",                      "&Diritti su altri oggetti..."},
	   {"snapinNameKey",                       "Diritti su altri oggetti"},
	   {"snapinDescriptionKey",                "Controllare gli oggetti sui quali gli oggetti selezionati dispongono di diritti."},
	   {"searchTitleNameKey",                  "Ricerca dei diritti su altri oggetti in corso..."},
	   {"titleNameKey",                        "Diritti su altri oggetti"},
	   {"noBrowseRightsKey",                   "L'utente deve disporre dei diritti di sfogliatura."},
	   {"snapinTabNameKey",                    "Diritti NDS"},
	   {"snapinNameKey",                       "Diritti su altri oggetti"},
	   {"snapinDescKey",                       "Snap-in dei diritti su altri oggetti."},
	   {"snapinMenuNameKey",                   "Diritti su altri oggetti"},
	   {"objectsScanKey",                      "Oggetti analizzati:"},
	   {"objectsFoundKey",                     "Oggetti trovati:"},
	   {"processCloseCancelKey",               "NDS sta ricercando gli oggetti sui quali questo oggetto dispone di diritti. Per interrompere la ricerca, fare clic su Chiudi. Per interrompere la ricerca, fare clic su Annulla."},
	   {"okButtonKey",                         "OK"},
	   {"closeButtonKey",                      "Chiudi"},
	   {"cancelButtonKey",                     "Annulla"},
	   {"helpButtonKey",                       "&Guida"},
	   {"addObjectKey",                        "&Aggiungi oggetto..."},
	   {"deleteObjectKey",                     "&Cancella oggetto..."},
	   {"searchSubTreeKey",                    "&Ricerca nell'intero sottoalbero"},
	   {"selectedObjectKey",                   "&Oggetto selezionato:"},
	   {"searchDialogTitleKey",                "Ricerca dei diritti su altri oggetti"},
	   {"listNotCompleteKey",                  "La lista potrebbe essere incompleta a causa di un errore durante la ricerca. Continuare?"},
	   {"rightsToObjectKey",                   "{0}: {1} \u00e8 un trustee di:"},
	   {"beginSearchKey",                      "&Inizia ricerca nel contesto:"},

	};

}
