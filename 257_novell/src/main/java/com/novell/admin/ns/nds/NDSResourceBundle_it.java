/*
 * Italian lookup table for directory labels, all held in one static array that getContents
 * returns. Address-protocol names sit under s keys, replica status and type names under rs and rt
 * keys, a dialog font under df1 and error texts under em keys. Most values are plain Strings, but
 * df1 holds a Font and spi11 a two-element String array, so a caller must cast each value
 * according to its key.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

import java.awt.Font;

public class NDSResourceBundle_it extends MessageLinkResourceBundle 
{
    /**
     * Hands back the shared static array directly, with no copy.
     */
    public Object[][] getContents() { return contents; }

    public String getUnknownErrorMessage( String errorNumber)
    {
        // The number is appended as given, so a null argument appears as the text "null" in the
        // message.
        return ("Unknown meaning for error number " + errorNumber + "; Please call a Novell support provider");
    }

    public String getHelpSet()
    {
        // Fixed help-set name, the same for every instance and call.
        return "NOVELL_AUTHERRORS";
    }

    /**
     * The Font in df1 is built once, when the class is initialised, so every lookup of that key
     * returns the same Font object.
     */
    private static final Object[][] contents = 
    {

        // Stringhe dei protocolli di indirizzo
        {"s1", "IPX"},
        {"s2", "IP"},
        {"s3", "SDLC"},
        {"s4", "Ethernet/Tokenring"},
        {"s5", "OSI"},
        {"s6", "AppleTalk"},
        {"s7", "UDP"},
        {"s8", "TCP"},
        
        // Bit Map di status della Replica
        {"rs1", "unisci"},
        {"rs2", "bloccato"},
        {"rs3", "sposta"},
        {"rs4", "attivo"},
        {"rs5", "nuovo"},
        {"rs6", "dividi"},
        {"rs14", "Avvio della replica master"},
        {"rs15", "Replica master eseguita"},
        {"rs16", "Associato"},

        // Stringhe di status della replica
        {"rs7", "transizione attiva"},
        {"rs8", "spostamento della transizione"},
        {"rs9", "divisione della transizione"},
        {"rs10", "cessato"},
        {"rs11", "cambia tipo"},
        {"rs12", "totale"},
        {"rs13", "sconosciuto"},

        // Stringhe del tipo di replica
        {"rt1", "Master"},
        {"rt2", "Lettura-Scrittura"},
        {"rt3", "Sola lettura"},
        {"rt4", "Sottoreferenza"},
        {"rt5", "Filtra Lettura-Scrittura"},
        {"rt6", "Filtra Sola lettura"},
        {"rt7", "Sconosciuto"},

        // Font del dialogo
        {"df1", new Font("Dialog", Font.BOLD, 12)},

        // messaggi di errore
        {"em1", "L'handle del contesto non \u00e8 un'istanza del contesto atteso."},
        {"em2", "Impossibile trovare la partizione radice."},
        {"em3", "Il container non \u00e8 una partizione."},
        {"spi11",new String[] {"Creazione dei token cancellata.", ""}} 
    };
}
