/*
 * Provides French snap-in strings with the same eight keys as the default bundle, chosen for
 * French locales.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources_fr extends ListResourceBundle {
    static final Object[][] contents = {

        { "appName", "Console \u00E0 distance" },
        { "msnapinName", "Menu RConsole" },
        { "msnapinDesc", "Enfichage de menu de fichier de la console \u00E0 distance"},
        { "psnapinName", "Popup RConsole" },
        { "psnapinDesc", "Enfichage popup pour RConsole dans les espaces de noms NDS"},
        { "menuLoc", "Outils" },
        { "noIPAddrMsg", "Aucune adresse IP n'est disponible." },
        { "rconjErrMsg", "Erreur RconsoleJ" }
    };

    public Object[][] getContents() { return contents; }
}
