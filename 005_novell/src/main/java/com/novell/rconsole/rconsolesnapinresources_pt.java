/*
 * Provides Portuguese snap-in strings for the eight default keys, loaded by getBundle for pt
 * locales, including regional ones without their own class.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources_pt extends ListResourceBundle {
    /**
     * The comma after the last row is legal in a Java array initializer and adds no entry.
     */
    static final Object[][] contents = {

        { "appName", "Console Remoto" },
        { "msnapinName", "Menu RConsole" },
        { "msnapinDesc", "Snapin do Menu Arquivo Console Remoto"},
        { "psnapinName", "Pop-up do RConsole" },
        { "psnapinDesc", "Snapin pop-up para o RConsole no espaço de nome NDS"},
        { "menuLoc", "Ferramentas" },
        { "noIPAddrMsg", "Não há endereço IP disponível." },
        { "rconjErrMsg", "Erro RconsoleJ" },
    };

    public Object[][] getContents() { return contents; }
}
