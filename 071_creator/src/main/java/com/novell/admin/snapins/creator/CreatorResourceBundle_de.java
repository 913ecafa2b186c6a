package com.novell.admin.snapins.creator;

import java.awt.Font;

/** Objekterstellung Ressourcen */

public class CreatorResourceBundle_de extends java.util.ListResourceBundle
{
	/**
	 * ListResourceBundle calls this to build its lookup table rather than on every key lookup.
	 * Once that table has been built, later changes to the array are not seen through this bundle.
	 */
	public Object[][] getContents()
	{
		// This hands out the shared static array itself, not a copy, so a caller that changes an
		// element changes it for every later caller.
		return contents;
	}

	/**
	 * Each row is a key and its value; ListResourceBundle throws NullPointerException if either is
	 * null, and a key repeated later in the table replaces the earlier one. A key missing here is
	 * looked up in the parent bundle that ResourceBundle.getBundle links to this German one. Most
	 * values are strings, but the size, count and font entries at the end hold Dimension, Integer
	 * and Font objects, so they must be read with getObject and cast; getString on them throws
	 * ClassCastException. Those objects are built once when the class loads, and every lookup
	 * returns that same instance. Placeholders such as {0} and {1} are filled in by the code that
	 * reads the entry. Keep their numbers and order when rewording, so each argument still lands
	 * in the right place. Keys must stay exactly as written, including the spelling of
	 * ADDITIONAL_PROPERITES, because lookups match them character for character.
	 */
	private static final Object[][] contents = {
		// LOCALIZE THIS
		/** Wird zu Beginn des Zusatzinstanzauswahl-Listenfelds angezeigt. */
		{"AUX", "Hilfsklasse..."},
		{"ADDITIONAL_PROPERITES", "Zus\u00e4tzliche Eigenschaften &definieren"},
		{"ANOTHER_OBJECT_FORMAT", "&Weitere(n,s) {0} erstellen"},
		{"RUN_AFTER_PROCESS", "Anschlussprozess nach Erstellung durchf\u00fchren"},	
		{"LOADING", "Klassen werden geladen..."},
		{"CLASS", "&Klasse:"},	
		{"OK", "OK"},	
		{"CANCEL", "Abbrechen"},
		{"HELP", "&Hilfe"},
		/** Wird angezeigt, wenn an diesem Standort keine Objekte erstellt werden k\u00f6nnen. */
		{"CANT_CREATE", "Erstellen nicht m\u00f6glich"},
		/** Sie browsen einen Ort an, der das Erstellen von Objekten nicht unterst\u00fctzt. */
		{"CANT_CREATE_MSG", "An diesem Standort k\u00f6nnen keine Objekte erstellt werden."},
		{"NEW_OBJECT_CAPTION", "Neues Objekt"},		
		/** Titelformat des Erstellungsdialogs; {0} ist der Objekttyp, z.B. Benutzer. */
		{"CREATE_DLG_CAPTION_FORMAT", "Neue(r,s) {0}"},

		/** Menu Option zum Erstellen eines neuen Objekts. */
		{"NEW_OBJECT", "&Objekt..."},
		/**  Wird angezeigt, wenn der Benutzer einen ung\u00fcltigen Objektnamen eingibt. */
		{"INVALID_NAME", "Ung\u00fcltiger Name"},
		/** Benutzer-Level-Fehlermeldung gibt an, das der eingegebene Name an dem verabredeten Platz nicht akzeptabel ist*/
		{"INVALID_NAME_MSG", "\"\\\" ist kein g\u00fcltiger Name."},
		/** Wird angezeigt, wenn f\u00fcr ein obligatorisches Attribut kein Editor geladen werden kann.  */
		{"NO_EDITOR", "Objekterstellung nicht m\u00f6glich, da kein Editor f\u00fcr das obligatorische Attribut \"{0}\" geladen werden konnte."},
		// ($ "{0}" Attributname nicht \u00fcbersetzen!)		
		/** Objektcreate-Men\u00fcsnapin. */ 
		{"MENU_SNAPIN_NAME", "Men\u00fc-Snapin  f\u00fcr die Objekterstellung"},
		{"MENU_SNAPIN_DESC", "Men\u00fc zum Erstellen von Objekten"},
		{"POPUP_SNAPIN_NAME", "Popup-Men\u00fc-Snapin zur Objekterstellung"},
		/** Descrition des Pop-up-Men\u00fcs create Snapin. */
		{"POPUP_SNAPIN_DESC", "Popup-Men\u00fc zum Erstellen von Objekten"},
		/** Display-Name des dynamischen createObject-Snapin. */
		{"DYNAMIC_SNAPIN_NAME", "Dynamisches Objekterstellungs-Snapin"},
		/** Message, indicating that for the object type the user chose, there is no create snapin available. */
		{"NO_SNAPINS", "Keine Erstellungs-Snapins"},
		{"NO_SNAPINS_MSG", "Zur Erstellung dieses Objekttyps gibt es kein Snapin. Wenn Sie fortfahren und die allgemeine Objekterstellung verwenden, ist das Objekt m\u00f6glicherweise nicht brauchbar. M\u00f6chten Sie mit der Erstellung des Objekts fortfahren?"},
		{"SNAPIN_ERROR", "Erstellungs-Snapin-Fehler"},
		/** Fehlermeldung nach der Objekterstellung. Mit diesem wird versucht, die Details zu dem Snapin, das einen Fehler verursacht hat, mit einbeziehen */
		{"POST_CREATION_ERROR_MSG", "Das Objekt wurde ordnungsgem\u00e4\u00df erstellt, kann aber m\u00f6glicherweise wegen eines Fehlers des Snapin \"{0}\"  w\u00e4hrend des Anschlussprozesses nach der Erstellung nicht richtig eingerichtet werden."},
		// ($ "{0}" displays the Snapin display name)
		/** Fehlermeldung wegen Inititalisierungsfehler. Mit diesem wird versucht, den Namen des Snapin, das den Fehler verursacht hat, mit einzubeziehen. */
		{"INIT_ERROR_MSG", "Das Snapin  \"{0}\" wird wegen eines Initialisierungsfehlers nicht verwendet."},
		// ($ "{0}" zeigt den Anzeigenamen von Snapin an)



		/**
		  *  Diese Strings werden in der einzelnen Objekterstellung Snapin-Konfigurationsdatei gebraucht.
		 */
		// LOCALIZE THIS
		{"DYNAMIC_SNAPIN_DESC", "Erstellt ein beliebiges Objekt in AdminNamespace."},
		{"OBJECT_TB_SNAPIN_NAME", "Symbolleisten-Snapin f\u00fcr Objekterstellung"},
		{"OBJECT_CREATE_SNAPIN_DESC", "Objekt in beliebigem AdminNamespace erstellen"},
		{"SNAPIN_DESC", "Sofern Sie \u00fcber die erforderlichen Rechte verf\u00fcgen, k\u00f6nnen Sie mit diesem Snapin einen beliebigen Objekttyp erstellen."},
		{"CREATE_OBJECT", "Objekt erstellen in:"},
		{"CREATION_FAILURE", "Fehler beim Erstellen"},
		/** Fehlermeldung: Objekterstellung scheitert, da ein WillCreate veto geworfen wurde.  */
		{"CREATION_FAILURE_VETO", "Fehler beim Erstellen, weil ein anderes Snapin die Erstellung nicht zulie\u00df."},
		/** Fehlermeldung: Objekterstellung scheitert wegen nicht zu ermittelnder oder unwiderlicher Fehler.  */
		{"CREATION_FAILURE_UNKNOWN", "Fehler beim Erstellen; Ursache unbekannt"},
		/** Aufforderung, eine von mehreren Erstellungsmethoden f\u00fcr einen Objekttyp auszuw\u00e4hlen.  */		
		{"SELECT_SNAPIN", "Eine der folgenden Methoden ausw\u00e4hlen:"},
		{"DEFAULT", "Novell-Standarddialogfeld f\u00fcr die Erstellung"},
		{"SELECT_SNAPIN_TITLE", "Erstellungsmethode ausw\u00e4hlen"},
		{"OBJECT_TYPE", "Typ:"},
		{"DESC", "Beschreibung"},
		{"NEW_OBJECT_TIP", "Neues Objekt"},
		{"OBJECT_TITLE", "Neues Objekt"},
		/** Label f\u00fcr das Bennungs-Attribut innerhalb des Erstellungsdialogs*/
		{"NAMING_ATTR_LABEL", "B&enannt durch: "},
		{"NAME_CAPTION", "&Name:"},
		{"NEW", "&Neu"},
		/** Fehlermeldung f\u00fcr nicht funktionelles Setzen des Bennungs-Attributs.  */
		{"ATTRIBUTE_CREATION_FAILURE", "Das Attribut {0} mit dem Wert \"{1}\" konnte nicht erstellt werden.\n\nWert \u00fcberpr\u00fcfen und Vorgang wiederholen."},
		{"NO_CREATE_RIGHTS", "Erstellen des Objekts nicht m\u00f6glich. Zum Erstellen des Objekts an diesem Standort m\u00fcssen Sie \u00fcber Hinzuf\u00fcgerechte verf\u00fcgen."},
		{"WIDEST_CHAR", "W"},
		/** Spalten\u00fcberschrift f\u00fcr die konkrete Zusatzfehler Tabelle.  */
		{"AUX_ADD_FAILED_MSG_LABEL", "Hinzuf\u00fcgungsfehler bei Objekt"},
		/** Benutzer Level Fehlermeldung erscheint im status feld der Zusatzfehler Tabelle.  */
		{"AUX_ADD_FAILED_MSG", "Zusatzklasse {0} existiert bereits f\u00fcr Objekt {1}"},


		//
		// Diese Konstanten definieren die verschiedenen Werte und Geometrien, welche vom ObjectChoiceDialog verwendet werden. 
		/** Objektauswahl-Dialog min. Dimensionen. Siehe ui.ObjectChoiceDialog  */
		{"OBJECT_CHOICE_DLG_SIZE",  new java.awt.Dimension(400,267)},
		/** Objektauswahl-Dialog min. Dimensionen f\u00fcr eine h\u00f6here Anzahl von Optionen. Siehe ui.ObjectChoiceDialog  */
		{"OBJECT_CHOICE_DLG_BIG_SIZE", new java.awt.Dimension(400,297) },
		/** Objektauswahl-Dialog min. Dimensionen f\u00fcr eine geringere Anzahl von Optionen. Siehe ui.ObjectChoiceDialog  */
		{"OBJECT_CHOICE_DLG_SMALL_SIZE", new java.awt.Dimension(400,167)},
		/** Gr\u00f6\u00dfe des Erstellungsdialogs. */
		{"CREATION_DLG_SIZE", new java.awt.Dimension(200,267)},
		/** Obere/untere H\u00f6he des Objektauswahl-Listenfeldes. */
		{"DLG_BUF_HEIGHT", new Integer(50)},
		{"DLG_MIN_WIDTH", new Integer(350)},
		{"DLG_MIN_HEIGHT", new Integer(150)},
		{"DLG_MAX_CONTENT_WIDTH", new Integer(650)},
		{"DLG_MAX_CONTENT_HEIGHT", new Integer(500)},
		// // - NO LOCALIZATION //
		/** Gr\u00f6\u00dfe des Dialogfelds zur Auswahl einer Erstellungsmethode. Siehe ui.dialogs.SelectCreatorSnapinDialog */
		{"SELECT_DLG_SIZE", new java.awt.Dimension(400,200)},
		/** Objektauswahl-Dialog Gr\u00f6\u00dfe eines Listenfeldobjekts. Siehe ui.ObjectChoiceDialog */
		{"OBJECT_CHOICE_LINE_SIZE", new Integer(40)},
		/** Schrift der Listenauswahl. */
		{"LIST_PICKER_FONT", new java.awt.Font("Dialog",0,12)},
		/** Schrift der Ladeanzeige. */
		{"LOADING_FONT", new java.awt.Font("Sans Serif",Font.BOLD,18)}
	};
}
