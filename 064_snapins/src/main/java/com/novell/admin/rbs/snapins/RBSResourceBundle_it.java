/*
 * Supplies the Italian text for the role-based services snap-ins: menu names, snap-in names and
 * descriptions, field and button labels, and error and information messages, plus three Integer
 * layout values. The whole table sits in one static array that getContents hands to
 * ListResourceBundle, which builds its key lookup from it on first use. ResourceBundle.getBundle
 * picks this class by the "_it" suffix on the base name when an Italian locale is requested. Keys
 * absent here fall back to a parent bundle chosen by the usual ResourceBundle rules.
 */
package com.novell.admin.rbs.snapins;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden, so lookup, key enumeration and parent fallback all come from
 * ListResourceBundle. Every key added to another locale's bundle should also appear here, or
 * Italian users get the fallback text.
 */
public class RBSResourceBundle_it extends ListResourceBundle
{
  /**
   * Each row is a key followed by its value, and ListResourceBundle copies the rows into a map, so
   * a repeated key would keep only the later value, and a null key or value throws
   * NullPointerException when the table is loaded. Strings holding a {0} placeholder write
   * apostrophes as '' (as in "L''oggetto" and "nell''albero"), because java.text.MessageFormat
   * reads a single apostrophe as the start of quoted text and prints '' as one apostrophe. Strings
   * without placeholders use a single apostrophe, so putting one through MessageFormat would drop
   * or garble it. An & comes before one letter in many labels, and the two help entries differ
   * only by it, which is the form the helpWithMnemonicKey name ties to a mnemonic. The last three
   * rows hold Integer objects rather than text, so callers must read them with getObject, since
   * getString would throw ClassCastException. For example, getObject("rightPanelWidth") gives an
   * Integer of 350.
   */
  static private final Object[][] contents =
  {
    { "cancelKey", "Annulla" },
    { "closeKey", "Chiudi" },
    { "errorCaptionKey", "Errore" },
    { "helpKey", "Guida" },
    { "helpWithMnemonicKey", "&Guida" },
    { "okKey", "OK" },
    { "error", "Errore" },
    { "invalidOwnerDN", "\"{0}\" non è un elemento valido per il Proprietario.\nL''oggetto non esiste o non è di tipo \"Utente\"." },
    { "schemaInstalled", "Lo schema dei servizi basati sul ruolo è già installato nell''albero {0}." },
    { "schemaInstalledInfo", "Informazioni RBS" },
    { "information", "Informazioni" },
    { "addSelf", "Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\nAggiungere se stessi alla lista?" },
    { "selfExist", "Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\nIl proprio oggetto Utente esiste già nella lista." },
    { "description", "&Descrizione:" },
    { "entryPoint", "Punto di &accesso:" },
    { "parameters", "&Parametri:" },
    { "owner", "&Proprietario:" },
    { "path", "Percorso:" },
    { "type", "&Tipo:" },
    { "url", "&URL:" },
    { "dataNotSaved", "E' probabile che alcuni dati non siano stati salvati correttamente." },
    { "tabName", "Servizi basati sul ruolo" },
    { "menuNameRoleInfo", "Informazioni" },
    { "snapinNameRoleInfo", "Snap-in del ruolo RBS" },
    { "snapinDescriptionRoleInfo", "Mostra le informazioni di un ruolo" },
    { "menuNameJobInfo", "Informazioni" },
    { "snapinNameJobInfo", "Snap-in del lavoro RBS" },
    { "snapinDescriptionJobInfo", "Mostra le informazioni di un lavoro" },
    { "menuNameModuleInfo", "Informazioni" },
    { "snapinNameModuleInfo", "Snap-in del modulo RBS" },
    { "snapinDescriptionModuleInfo", "Snap-in del modulo per RBS" },
    { "menuNameEScopeInfo", "Informazioni" },
    { "snapinNameEScopeInfo", "Snap-in dell'ambito esterno RBS" },
    { "snapinDescriptionEScopeInfo", "Snap-in dell'ambito esterno per RBS" },
    { "menuNameTaskInfo", "Informazioni" },
    { "snapinNameTaskInfo", "Snap-in del task RBS" },
    { "snapinDescriptionTaskInfo", "Snap-in del task per RBS" },
    { "menuNameModulePathInfo", "Percorso" },
    { "snapinNameModulePathInfo", "Snap-in della pagina Percorso modulo" },
    { "snapinDescModulePathInfo", "Mostra il percorso di un modulo." },
    { "menuNameRoleContent", "Contenuto ruolo" },
    { "snapinNameRoleContent", "Snap-in della pagina Contenuto ruolo" },
    { "snapinDescriptionRoleContent", "Mostra il contenuto di un ruolo" },
    { "menuNameRoleMember", "Membri ruolo" },
    { "snapinNameRoleMember", "Snap-in della pagina Membri ruolo" },
    { "snapinDescriptionRoleMember", "Mostra i membri di un ruolo RBS" },
    { "menuNameJobContent", "Elenco dei compiti" },
    { "snapinNameJobContent", "Snap-in della pagina Lista dei task" },
    { "snapinDescriptionJobContent", "Mostra la lista dei task di un lavoro" },
    { "snapinNameInstall", "Servizi basati sul ruolo" },
    { "snapinDescriptionInstall", "Estende lo schema ed installa gli oggetti Ruolo e Task di base per i servizi basati sul ruolo." },
    { "addTasks", "Aggiungi &task..." },
    { "addJobs", "Aggiungi &lavori..." },
    { "removeBtn", "&Rimuovi" },
    { "deleteBtn", "C&ancella" },
    { "jobTask", "Lavori &e task:" },
    { "associateObject", "Associa oggetto" },
    { "roleMember", "Membro ruolo" },
    { "scope", "Ambito" },
    { "addBtn", "Agg&iungi..." },
    { "upBtn", "&Su" },
    { "downBtn", "&Giù" },
    { "accessBtn", "A&ccesso..." },
    { "detailsBtn", "&Dettagli..." },
    { "scopeBtn", "A&mbito..." },
    { "taskOrdering" , "Ordinamento task" },
    { "enabled", "A&bilitato" },
    { "disabled", "&Disabilita" },
    { "ownedRolesMenuName", "Ruoli di proprietà" },
    { "ownedRolesSnapinName", "Snap-in della pagina Ruoli di proprietà" },
    { "ownedRolesSnapinDescription", "Mostra i ruoli di proprietà di un Utente, di un Gruppo, di un'Organizzazione o di un'Unità organizzativa" },
    { "ownedRolesListHeader", "&Ruoli di proprietà:" },
    { "roleCreatorNameKey", "Snap-in del creatore di ruoli" },
    { "roleCreatorDescriptionKey", "Crea la relazione di proprietà quando viene creato un ruolo." },
    { "moduleCreatorNameKey", "Snap-in del creatore di moduli" },
    { "moduleCreatorDescriptionKey", "Crea un container del modulo." },
    { "taskCreatorNameKey", "Snap-in del creatore di task" },
    { "taskCreatorDescriptionKey", "Crea un oggetto Task." },
    { "assignedRolesMenuName", "Ruoli assegnati" },
    { "assignedRolesSnapinName", "Snap-in della pagina Ruoli assegnati" },
    { "assignedRolesSnapinDescription", "Mostra i ruoli assegnati ad un Utente, a un Gruppo, a un'Organizzazione o a un'Unità organizzativa" },
    { "associationRoleCaption", "Ruolo associazione" },
    { "roleColumnHeader", "Ruolo" },
    { "objectColumnHeader", "Oggetto" },
    { "scopeColumnHeader", "Ambito" },
    { "inheritColumnHeader", "Ereditabile" },
    { "contentTreeHeader", "&Compiti:" },
    { "contentMembershipMenu", "Appartenente a" },
    { "contentMembershipName", "Pagina Appartenenza al contenuto" },
    { "contentMembershipDescription", "Mostra i ruoli a cui appartengono i lavori e i task." },
    { "contentMembershipListCaption", "Ruoli di utilizzo del task:" },
    { "errorReadingKey", "Si è verificato un errore durante la lettura dei dati da NDS. Alcuni dati potrebbero essere errati o incompleti." },
    { "errorWritingKey", "Si è verificato un errore durante la scrittura dei dati in NDS. E' possibile che alcuni dati non siano stati salvati." },
    { "changesVetoedKey", "Un altro snap-in ha impedito le modifiche a questo oggetto." },
    { "errorWritingOwnedRoleRelationKey", "Si è verificato un errore durante la creazione della relazione di proprietà tra il ruolo e l'oggetto. Alcuni dati potrebbero essere errati o incompleti." },
    { "malformedURL", "E' stato rilevato un URL non corretto. Non è stato individuato alcun protocollo valido in una stringa di inizializzazione o non è stato possibile analizzare la stringa." },
    { "errorGetIdentity", "Impossibile richiamare l'identità dell'utente attuale." },
    { "getPropertyrights", "Impossibile richiamare i diritti di proprietà sulla radice dell'albero." },
    { "noSupervisorRights", "Per modificare lo schema, è necessario disporre dei diritti di supervisore sulla radice dell''albero ({0})." },
    { "noSupervisorCaption", "Servizi basati sul ruolo" },
    { "INVALID_SCOPE_INDEX", "Riscontrato un indice di ambito non valido" },
    { "INVALID_RELATION", "Riscontrata una relazione del servizio basato sul ruolo non valida" },
    { "ROLE_NOT_FOUND_IN_OBJECT", "Non è stato riscontrato un ruolo previsto come ruolo assegnato di un oggetto" },
    { "OBJECT_NOT_FOUND_IN_ROLE", "Non è stato riscontrato un oggetto previsto come membro di un ruolo" },
    { "EFFECTIVE_TIME_NOT_FOUND", "Non è stato riscontrato alcun valore per il tempo effettivo nella relazione dei servizi basati sul ruolo." },
    { "RBSExceptionFixKey", "Per ulteriori informazioni sulla soluzione del problema, consultare la Guida." },
    { "tableNotCompleteHeader", "Errore della tabella" },
    { "tableNotComplete", "Nella tabella non sono state inserite tutte le informazioni necessarie. Verificare che a ciascun oggetto sia associato un ambito." },
    { "duplicateEntryHeader", "Voce duplicata" },
    { "duplicateEntry", "Oggetto ed ambito già presenti nella tabella." },
    { "rightPanelWidth", new Integer(350) },
    { "rightPanelHeight", new Integer(20) },
    { "descriptionHeight", new Integer (50) }
  };

  /**
   * ListResourceBundle calls this when it loads its lookup table and turns the rows into map
   * entries. Changing a row takes effect only for a bundle instance that has not yet loaded its
   * table.
   */
  public Object[][] getContents()
  {
    // This returns the shared static array itself, not a copy, so a caller that edits the returned
    // rows changes the table seen by any instance that loads it afterwards.
    return contents;
  }
}
