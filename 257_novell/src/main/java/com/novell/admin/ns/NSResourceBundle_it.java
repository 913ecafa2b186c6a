/*
 * Italian lookup table for directory-service messages. getContents hands the parent bundle one
 * static array whose keys, spi1 through spi14, each map to a two-element String array: the Italian
 * message text and a second string that is empty in every row except spi1. Two further methods
 * supply a fallback text for unrecognised error numbers and a help-set name. The only state is
 * that single static array, shared by every instance.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * Stringhe dei messaggi del servizio di directory.
 *
 */
public class NSResourceBundle_it extends MessageLinkResourceBundle {

    /**
     * Returns the static array itself rather than a copy, so every caller and every instance sees
     * the same rows, and a write into any element would show up for all of them.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    // Messaggio per un codice di errore che non viene riconosciuto
    public String getUnknownErrorMessage( String errorNumber)
    {
        // The error number is concatenated unchanged between fixed English text, so "42" yields
        // "Unknown meaning for error number 42; Please call a Novell support provider", and a null
        // argument puts the text "null" in its place.
        return ("Unknown meaning for error number " + errorNumber + "; Please call a Novell support provider");
    }
    
    // Il parametro helpset decide il contenuto visualizzato nella Guida.
    public String getHelpSet()
    {
        // Constant result, independent of any instance state or argument.
        return "";
    }

    // valori di ritorno dell'autenticazione
    private static final Object[][] contents =
    {
		{"spi1",new String[] {"Il provider dei servizi di directory utilizzato da ConsoleOne ha restituito un errore sconosciuto. Provare ad eseguire nuovamente l'operazione oppure rivolgersi al supporto clienti Novell.", "naming_exception"}},
		{"spi2",new String[] {"Il sistema non pu\u00f2 autenticare l'utente all'albero. Verificare che il nome utente, il contesto e la parola d'ordine siano corretti e provare ad eseguire nuovamente l'operazione. Se ancora non funziona, contattare l'amministratore di rete.", ""}},
		{"spi3",new String[] {"Logout non riuscito. E' possibile che i server nell'albero siano disattivati o che non sia pi\u00f9 disponibile la connessione a un server nell'albero.", ""}},
		{"spi4",new String[] {"Il sistema non pu\u00f2 modificare il segreto di autenticazione. Verificare che il nome utente, il contesto, la parola d'ordine precedente e quella nuova siano corrette, quindi provare ad eseguire nuovamente l'operazione. Se il problema permane, rivolgersi all'amministratore della rete.", ""}},
		{"spi5",new String[] {"Il sistema non pu\u00f2 creare il segreto di autenticazione. Verificare che il nome utente, il contesto e la parola d'ordine siano corrette, quindi provare ad eseguire nuovamente l'operazione. Se il problema permane, rivolgersi all'amministratore della rete.", ""}},
		{"spi6",new String[] {"Si \u00e8 verificato un errore sconosciuto. Provare ad eseguire nuovamente l'operazione o rivolgersi al supporto clienti Novell.", ""}},
		{"spi7",new String[] {"Login cancellato.", ""}},
		{"spi8",new String[] {"Logout cancellato.", ""}},
		{"spi9",new String[] {"Modifica dei segreti di autenticazione annullata.", ""}},
		{"spi10",new String[] {"Creazione dei segreti di autenticazione annullata.", ""}},
		{"spi11",new String[] {"Server non trovato.", ""}},
		{"spi12",new String[] {"Utente non trovato.", ""}},
		{"spi13",new String[] {"Questo oggetto non \u00e8 un container.", ""}},
		{"spi14",new String[] {"Non esiste alcun oggetto di questo tipo.", ""}}
    };

}
