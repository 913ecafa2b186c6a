/*
 * Supplies Russian-locale values for the locality object's property page as a key/value table that
 * ResourceBundle lookups read. Text for the page tab, menu, name and description, the field labels
 * and the error messages sits beside three integer sizing values and a bold 12-point "Dialog"
 * font, all under string keys. The one method hands the static table to ListResourceBundle, which
 * builds its index from it; callers then fetch text with getString and the Integer and Font rows
 * with getObject.
 */
package com.novell.admin.ndssnapins.classes.locality;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The "_ru" suffix is what lets ResourceBundle.getBundle pick this class for a Russian locale
 * under the base name LocalityResourceBundle. Any key absent here is looked up in the parent
 * bundle for that base name.
 */
public class LocalityResourceBundle_ru extends ListResourceBundle {
    
    @Override
    public Object [][] getContents() {
        // Returns the shared static table itself, not a copy; ListResourceBundle reads it to build
        // its key index on first lookup.
        return( contents );
    }
    
    
    
    
    /**
     * Each row is a String key followed by its value, and a null in either place makes
     * ListResourceBundle throw NullPointerException while indexing. Label strings keep a literal
     * '&' before one character, and the bundle returns it unchanged, so any handling of it is up
     * to the caller. The Integer and Font rows are not Strings, so getString on those keys throws
     * ClassCastException; read them with getObject and cast.
     */
    private static final Object [][] contents = {
        
        
        /** String for pages **/
        
        
        /*****************   Locality ************************/
        
        { "ID_PAGE_TAB", /** Общая информация *****/ "\u041E\u0431\u0449\u0430\u044F \u0438\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0438\u044F"  },
        { "ID_PAGE_MENU", /** Идентификация ****/ "\u0418\u0434\u0435\u043D\u0442\u0438\u0444\u0438\u043A\u0430\u0446\u0438\u044F"  },
        { "ID_PAGE_NAME", /** Страница 'Идентификация' объекта 'Местонахождение' ****/ "\u0421\u0442\u0440\u0430\u043D\u0438\u0446\u0430 '\u0418\u0434\u0435\u043D\u0442\u0438\u0444\u0438\u043A\u0430\u0446\u0438\u044F' \u043E\u0431\u044A\u0435\u043A\u0442\u0430 '\u041C\u0435\u0441\u0442\u043E\u043D\u0430\u0445\u043E\u0436\u0434\u0435\u043D\u0438\u0435'"  },
        { "ID_PAGE_DESCRIPTION", /** Отображение описания и другой идентификационной информации для объекта 'Местонахождение' ****/ "\u041E\u0442\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0438\u0435 \u043E\u043F\u0438\u0441\u0430\u043D\u0438\u044F \u0438 \u0434\u0440\u0443\u0433\u043E\u0439 \u0438\u0434\u0435\u043D\u0442\u0438\u0444\u0438\u043A\u0430\u0446\u0438\u043E\u043D\u043D\u043E\u0439 \u0438\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0438\u0438 \u0434\u043B\u044F \u043E\u0431\u044A\u0435\u043A\u0442\u0430 '\u041C\u0435\u0441\u0442\u043E\u043D\u0430\u0445\u043E\u0436\u0434\u0435\u043D\u0438\u0435'"  },
        
        { "LOCATION", /** Расположение ****/   "&\u0420\u0430\u0441\u043F\u043E\u043B\u043E\u0436\u0435\u043D\u0438\u0435:"  },
        { "STATE", /** Область ****/  "\u041E&\u0431\u043B\u0430\u0441\u0442\u044C:" },
        { "STREETADDRESS", /** Улица ****/  "&\u0423\u043B\u0438\u0446\u0430:"  },
        { "DESCRIPTION", /** Описание ****/   "&\u041E\u043F\u0438\u0441\u0430\u043D\u0438\u0435:"  },
        
        { "DATA_NOT_SAVED", /***  Возможно, некоторые данные не были правильно сохранены.   ***/   "\u0412\u043E\u0437\u043C\u043E\u0436\u043D\u043E, \u043D\u0435\u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u0434\u0430\u043D\u043D\u044B\u0435 \u043D\u0435 \u0431\u044B\u043B\u0438 \u043F\u0440\u0430\u0432\u0438\u043B\u044C\u043D\u043E \u0441\u043E\u0445\u0440\u0430\u043D\u0435\u043D\u044B."},
        { "DATA_NOT_READ",       /**** Невозможно прочитать информацию объекта Хост-сервер *****/  "\u041D\u0435\u0432\u043E\u0437\u043C\u043E\u0436\u043D\u043E \u043F\u0440\u043E\u0447\u0438\u0442\u0430\u0442\u044C \u0438\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0438\u044E \u043E\u0431\u044A\u0435\u043A\u0442\u0430 \u0425\u043E\u0441\u0442-\u0441\u0435\u0440\u0432\u0435\u0440."},
        { "SERVER_OBJ_NOT_FOUND", /**** Невозможно найти объект Хост-сервер *****/  "\u041D\u0435\u0432\u043E\u0437\u043C\u043E\u0436\u043D\u043E \u043D\u0430\u0439\u0442\u0438 \u043E\u0431\u044A\u0435\u043A\u0442 \u0425\u043E\u0441\u0442-\u0441\u0435\u0440\u0432\u0435\u0440."},
        
        { "ERROR", /**** Ошибка *****/  "\u041E\u0448\u0438\u0431\u043A\u0430"},
        
        
        { "RIGHT_PANEL_WIDTH", new Integer( 350 ) },
        { "RIGHT_PANEL_HEIGHT", new Integer( 20 ) },
        { "DESCRIPTION_HEIGHT", new Integer( 50 ) },
        
        { "DIALOG_FONT", new Font( "Dialog", Font.BOLD, 12 ) }
    };
}
