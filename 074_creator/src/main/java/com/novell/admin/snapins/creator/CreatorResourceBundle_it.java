/*
 * Supplies the Italian texts and fixed layout values of the object creation snapin as key/value
 * pairs for Java's ResourceBundle lookup. ResourceBundle.getBundle picks this class by its _it
 * suffix when an Italian locale is requested. Every entry sits in one two-column table.
 * getContents hands that table to ListResourceBundle, which builds its key map on the first
 * lookup. Keys must match the ones the calling code asks for. Any key absent here is looked up in
 * the parent bundle along the locale chain.
 */
package com.novell.admin.snapins.creator;

import java.util.ListResourceBundle;

/**
 * Localized resources for the Object Creation Snapin
 */
public class CreatorResourceBundle_it extends ListResourceBundle 
{	
	/**
	 * Each row is {key, value}. ListResourceBundle throws a NullPointerException for a null key or
	 * value, and a repeated key keeps only its later row. Values with {0} or {1} are
	 * MessageFormat-style patterns, where a doubled apostrophe stands for one quote, so
	 * "l''editor" prints as l'editor. Plain strings such as NO_SNAPINS_MSG keep a single
	 * apostrophe and print as written only when not passed through MessageFormat. The rows after
	 * the strings are not translated, and callers must cast them to Dimension, Integer or Font.
	 * For example, the big choice dialog is 400 by 267+30 = 297 pixels, and the small one is 400
	 * by 267-100 = 167.
	 */
	static private final Object contents[][] = {
		// Strings (localized):

		{"AUX", "Classe ausiliaria..."},
		{"ADDITIONAL_PROPERITES", "&Definisci propriet\u00e0 aggiuntive"},
		{"ANOTHER_OBJECT_FORMAT", "&Crea un altro oggetto {0}"},
		{"RUN_AFTER_PROCESS", "Esegui processo post-creazione"},
				
		{"LOADING", "Caricamento delle classi..."},
		{"CLASS", "&Classe:"},

		{"OK", "OK"},
		{"CANCEL", "Annulla"},
		{"HELP", "&Guida"},
		
		{"CANT_CREATE", "Impossibile creare"},
		{"CANT_CREATE_MSG", "Impossibile creare oggetti in questa ubicazione."},
		
		{"NEW_OBJECT_CAPTION", "Oggetto nuovo"},
		{"CREATE_DLG_CAPTION_FORMAT", "Nuovo {0}"},
		
		{"NEW_OBJECT", "&Oggetto..."},
		{"INVALID_NAME", "Nome non valido"},
		{"INVALID_NAME_MSG", "\"\\\" non \u00E8 un nome valido."},
		{"NO_EDITOR", "Impossibile procedere con la creazione di un oggetto; "
						+ "non si \u00e8 riusciti a caricare l''editor per l''attributo "
						+ "Obbligatorio \"{0}\"."},
		{"MENU_SNAPIN_NAME", "Snapin del menu per la creazione degli oggetti"},
		{"MENU_SNAPIN_DESC", "Menu per la creazione degli oggetti"},
		
		{"POPUP_SNAPIN_NAME", "Snapin del menu Popup per la creazione di oggetti"},
		{"POPUP_SNAPIN_DESC", "Menu Popup per la creazione di oggetti."},
		
		{"DYNAMIC_SNAPIN_NAME", "Snapin di creazione dinamica degli oggetti"},
		{"NO_SNAPINS", "Nessun snapin di creazione"},
		{"NO_SNAPINS_MSG",  "Non \u00e8 presente alcuno snap-in per la creazione di questo "
							+ "tipo di oggetto. Se si continua e si utilizza il creatore di "
							+ "oggetti generici, l'oggetto risultante potrebbe non essere "
							+ "utilizzabile. Continuare con la creazione dell'oggetto?"},

		{"SNAPIN_ERROR", "Errore dello snapin di creazione"},
		{"POST_CREATION_ERROR_MSG", "L''oggetto \u00e8 stato creato ma non \u00e8 stato "
									+ "impostato correttamente poich\u00e9 si \u00e8 verificato "
									+ "un errore dello snapin \"{0}\" nel processo di "
									+ "post-creazione."},
		{"INIT_ERROR_MSG", "Lo snapin \"{0}\" non verr\u00E0 utilizzato poich\u00E9 "
							+ "l''inizializzazione non \u00E8 stata eseguita correttamente."},
		{"DYNAMIC_SNAPIN_DESC", "Crea un oggetto nello spazio dei nomi di Admin."},
		{"OBJECT_TB_SNAPIN_NAME", "Snapin della barra degli strumenti di creazione degli oggetti"},
		{"OBJECT_CREATE_SNAPIN_DESC", "Crea un oggetto in uno spazio dei nomi di Admin"},
		{"SNAPIN_DESC",
		 "Questo snapin consente di creare qualsiasi tipo di oggetto, "
		+ "a condizione che si disponga dei diritti appropriati."	},
		{"CREATE_OBJECT", "Crea oggetto in:"},
		{"CREATION_FAILURE", "Creazione non riuscita"},
		{"CREATION_FAILURE_VETO", "La creazione non \u00e8 riuscita poich\u00e9 \u00e8 stata "
								  + "impedita da un altro snapin."},
		{"CREATION_FAILURE_UNKNOWN", "Creazione non riuscita per motivi sconosciuti."},
		
		{"SELECT_SNAPIN", "Selezionare uno dei seguenti metodi:"},
		{"DEFAULT", "Finestra di dialogo standard di creazione Novell"},
		{"SELECT_SNAPIN_TITLE", "Seleziona metodo di creazione"},
				
		{"OBJECT_TYPE", "Tipo:"},
		{"DESC", "Descrizione"},
		
		{"NEW_OBJECT_TIP", "Oggetto nuovo"},		
		{"OBJECT_TITLE", "Oggetto nuovo"},
		{"NAMING_ATTR_LABEL", "&Nominato da:"},
		{"NAME_CAPTION", "&Nome:"},
		{"NEW", "&Nuovo"},
		{"ATTRIBUTE_CREATION_FAILURE", "Impossibile creare l''attributo {0} con valore  \"{1}\".\n"
			+ "\n"
			+ "Verificare il valore e riprovare."  },	
		{"NO_CREATE_RIGHTS",
				"Impossibile creare un oggetto. E' necessario disporre " +
				"dei diritti di aggiunta per creare un oggetto in questa " +
				"ubicazione." },
		{"WIDEST_CHAR", "M" },
		{"AUX_ADD_FAILED_MSG_LABEL", "Aggiunta non riuscita per l'oggetto"},
		{"AUX_ADD_FAILED_MSG", "La classe ausiliaria {0} gi\u00E0 esiste per l''oggetto {1}"}, 	
		
		// Objects (uninternationalized):
		{"OBJECT_CHOICE_DLG_SIZE", new java.awt.Dimension(400, 267)},
		{"OBJECT_CHOICE_DLG_BIG_SIZE", new java.awt.Dimension(400, 267+30)},
		{"OBJECT_CHOICE_DLG_SMALL_SIZE", new java.awt.Dimension(400, 267-100)},
		{"CREATION_DLG_SIZE", new java.awt.Dimension(200, 267)},
		{"DLG_BUF_HEIGHT", new java.lang.Integer(50)},
		{"DLG_MIN_WIDTH", new java.lang.Integer(350)},
		{"DLG_MIN_HEIGHT", new java.lang.Integer(150)},
		{"DLG_MAX_CONTENT_WIDTH", new java.lang.Integer(650)},
		{"DLG_MAX_CONTENT_HEIGHT", new java.lang.Integer(500)},
		{"SELECT_DLG_SIZE", new java.awt.Dimension(400, 200)},
		{"OBJECT_CHOICE_LINE_SIZE", new java.lang.Integer(40)},
		{"LIST_PICKER_FONT", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)},
		{"LOADING_FONT", new java.awt.Font("Sans Serif", java.awt.Font.BOLD, 18)},
};
	
	/**
	 * Returns the shared static table itself rather than a copy. ListResourceBundle calls this
	 * when it first needs a key and caches the map it builds, so the array is read at that point
	 * only.
	 */
	public Object [][] getContents() 
	{ return contents; }	
}
