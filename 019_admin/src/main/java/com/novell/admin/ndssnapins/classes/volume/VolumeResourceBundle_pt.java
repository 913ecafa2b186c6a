/*
 * Supplies Portuguese labels, messages, layout numbers and a dialog font for the volume snap-ins.
 * ResourceBundle picks this class for Portuguese locales through the _pt suffix and serves every
 * lookup from the one static contents array.
 */
package com.novell.admin.ndssnapins.classes.volume;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Portuguese resources for the volume snap-ins.
 */
public class VolumeResourceBundle_pt extends ListResourceBundle {
    /**
     * ListResourceBundle reads these rows on the first lookup and keeps them in a map. Every key
     * here appears once, so no row overrides another.
     */
    public Object [][] getContents()
    {
        return contents;
    }

    /**
     * Some keys share names with the user bundle, such as ID_PAGE_TAB and DIALOG_FONT, but each
     * bundle class builds its own table, so their values never mix. The three Integer rows and the
     * Font row must be read with getObject and cast, because getString would throw
     * ClassCastException on them.
     */
    private static final Object[][] contents =
        {
            { "ID_PAGE_TAB", "Geral" },
            { "ID_PAGE_MENU", "Identifica\u00e7\u00e3o" },
            { "ID_PAGE_NAME", "P\u00e1gina de Identifica\u00e7\u00e3o do Volume" },
            { "ID_PAGE_DESCRIPTION", "Mostra a descri\u00e7\u00e3o e outras identifica\u00e7\u00f5es do volume." },
            { "SNAPIN_NAME", "Criar Volume" },
            { "SNAPIN_DESC", "Cria um Volume" },
            { "HOST_SERVER", "Servidor &host:" },
            { "NO_VOLUME", "Voc\u00ea deve especificar um volume f\u00edsico."},
            { "NO_SERVER", "Voc\u00ea deve especificar um servidor e um volume f\u00edsico."},
            { "PHS_VOLUME", "&Volume F\u00edsico:"},
            { "VERSION", "&Vers\u00e3o:"},
            { "INVALID_OBJECT", "Nome do servidor inv\u00e1lido."},
            { "HOST_VOLUME", "Vol&ume do host:"},
            { "OTHER_NAME", "Outro &nome:"},
            { "LOCATION", "&Local:"},
            { "DEPARTMENT", "D&epartamento:"},
            { "ORGANIZATION", "&Organiza\u00e7\u00e3o:"},
            { "DESCRIPTION", "&Descri\u00e7\u00e3o:"},
            { "DATA_NOT_SAVED" , "Alguns dados n\u00e3o foram gravados corretamente."},
            { "DATA_NOT_READ", "Imposs\u00edvel ler as informa\u00e7\u00f5es do objeto do servidor host."},
            { "SERVER_OBJ_NOT_FOUND", "Imposs\u00edvel encontrar o objeto do servidor host."},
            { "ERROR"  , "Erro"},
            { "RIGHT_PANEL_WIDTH",new Integer(350)},
            { "RIGHT_PANEL_HEIGHT",new Integer(20)},
            { "DESCRIPTION_HEIGHT",new Integer(50)},
            { "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}            
        };
}
