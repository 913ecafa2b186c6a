/*
 * Supplies French labels for network protocols, replica states and replica types, along with a
 * display font and a few error messages, each under a short key. The base class reads the static
 * table through getContents, and getHelpSet returns a fixed help set name.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

import java.awt.Font;

public class NDSResourceBundle_fr extends MessageLinkResourceBundle
{
    /**
     * Returns the shared static table, so all instances see one set of values.
     */
    public Object[][] getContents() { return contents; }
    public String getUnknownErrorMessage( String errValue )
    {
        return "Unknown meaning for error number " + errValue + "; Please call a Novell support provider";
    }
    public String getHelpSet()
    {
        return "NOVELL_AUTHERRORS";
    }

    /**
     * Values have mixed types, so readers must cast them by key. Most are Strings, df1 is a Font
     * created once when the class loads, and spi11 is a two-element String array. The rs keys are
     * not in numeric order: rs14 to rs16 come before rs7.
     */
    static private final Object[][] contents =
    {
        { "s1", "IPX" },
        { "s2", "IP" },
        { "s3", "SDLC" },
        { "s4", "Ethernet/Token-Ring" },
        { "s5", "OSI" },
        { "s6", "AppleTalk" },
        { "s7", "UDP" },
        { "s8", "TCP" },
        { "rs1", "associer" },
        { "rs2", "verrouillé" },
        { "rs3", "déplacer" },
        { "rs4", "actif" },
        { "rs5", "nouveau" },
        { "rs6", "diviser" },
        { "rs14", "maître - démarrage" },
        { "rs15", "maître - terminé" },
        { "rs16", "fédéré" },
        { "rs7", "activation de la transition" },
        { "rs8", "déplacement de la transition" },
        { "rs9", "séparation de la transition" },
        { "rs10", "en train de mourir" },
        { "rs11", "changer type" },
        { "rs12", "nombre" },
        { "rs13", "inconnu" },
        { "rt1", "Maître" },
        { "rt2", "Lecture-écriture" },
        { "rt3", "Lecture seule" },
        { "rt4", "Sous-référence" },
        { "rt5", "Filtrer lecture-écriture" },
        { "rt6", "Filter Read-Only" },
        { "rt7", "Inconnu" },
        { "df1", new Font( "Dialog", Font.BOLD, 12 ) },
        { "em1", "L'identificateur de contexte n'est pas un exemple du contexte attendu." },
        { "em2", "Impossible de trouver la racine de la partition." },
        { "em3", "Le conteneur n'est pas une partition." },
        { "spi11", new String[]{ "Création des jetons annulée.", ""}}
    };
}
