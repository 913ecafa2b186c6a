/*
 * Supplies German message text for a message bundle. getContents hands out a static table whose
 * keys spi1 to spi14 each map to a two-string array: the message and a second string that is empty
 * except for spi1. getUnknownErrorMessage answers error numbers outside the table with an English
 * sentence, and getHelpSet returns no helpset name.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class NSResourceBundle_de extends MessageLinkResourceBundle {

	/**
	 * Returns the array of name-value pairs in this bundle.
	 */
	public Object[][] getContents() {
		// The static table itself is returned, not a copy, so every caller shares one instance;
		// the lookup keys are the first element of each row.
		return contents;
	}//getContents()
	
	public String getUnknownErrorMessage(String errorNumber)
	{
	   // The number is placed between two fixed English fragments, so "42" yields a sentence
	   // containing "error number 42; Please call"; a null argument is appended by StringBuffer as
	   // the text null.
	   return (new StringBuffer("Unknown meaning for error number ").append(errorNumber).append("; Please call a Novell support provider")).toString();
	}

	
	/**
	 * Returns the name of the helpset, or "" if none exists
	 */
	public String getHelpSet() {
		return "";
	}//getHelpSet

   /**
	 * The array of name-value pairs used as a resource bundle.
	 */
    private static final Object[][] contents =  
    {
		   { "spi1", new String[] {"Der von ConsoleOne verwendete Verzeichnisdienst-Anbieter hat einen unbekannten Fehler zurückgegeben. Wiederholen Sie den Vorgang oder wenden Sie sich an einen Novell-Support-Anbieter.", "naming_exception"} },
		   { "spi2", new String[] {"Das System kann Sie beim Baum nicht beglaubigen. Vergewissern Sie sich, dass Benutzername, Kontext und Passwort richtig sind, und wiederholen Sie den Vorgang. Sollten die Probleme weiterhin bestehen, wenden Sie sich an den Netzwerkverwalter.", ""} },
		   { "spi3", new String[] {"Abmeldungsfehler. Die Server des Baums sind möglicherweise heruntergefahren oder Ihre Verbindung zu einem Server des Baums wurde unterbrochen.", ""} },
		   { "spi4", new String[] {"Das System kann die Geheimbeglaubigung nicht bearbeiten. Vergewissern Sie sich, dass Benutzername, Kontext, altes und neues Passwort richtig sind, und wiederholen Sie den Vorgang. Sollten die Probleme weiterhin bestehen, wenden Sie sich an den Netzwerkverwalter.", ""} },
		   { "spi5", new String[] {"Das System kann die Geheimbeglaubigung nicht erstellen. Vergewissern Sie sich, dass Benutzername, Kontext und Passwort richtig sind, und wiederholen Sie den Vorgang. Sollten die Probleme weiterhin bestehen, wenden Sie sich an den Netzwerkverwalter.", ""} },
		   { "spi6", new String[] {"Unbekannter Fehler. Wiederholen Sie den Vorgang oder wenden Sie sich an einen Novell-Support-Anbieter.", ""} },
		   { "spi7", new String[] {"Anmeldung abgebrochen.", ""} },
		   { "spi8", new String[] {"Abmeldung abgebrochen.", ""} },
		   { "spi9", new String[] {"Bearbeiten von Geheimbeglaubigungen abgebrochen.", ""} },
		   { "spi10", new String[] {"Erstellen von Geheimbeglaubigungen abgebrochen.", ""} },
		   { "spi11", new String[] {"Server nicht gefunden.", ""} },
		   { "spi12", new String[] {"Benutzer nicht gefunden.", ""} },
		   { "spi13", new String[] {"Dieses Objekt ist kein Container.", ""} },
		   { "spi14", new String[] {"Ein solches Objekt existiert nicht.", ""} },
    };
   
}
