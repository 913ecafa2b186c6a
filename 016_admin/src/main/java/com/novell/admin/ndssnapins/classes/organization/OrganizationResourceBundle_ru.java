/*
 * Supplies Russian-locale values for the organization-creation snap-in as a key/value table read
 * through ResourceBundle lookups. Rows cover dialog button captions, the snap-in's label, tooltip,
 * name, description, mnemonic and rights message, the new-object dialog's title, name prompt and
 * help caption, error and success messages, and a bold 12-point "Dialog" font. getContents hands
 * the static table to ListResourceBundle, which indexes it; callers fetch text with getString and
 * the font with getObject.
 */
package com.novell.admin.ndssnapins.classes.organization;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Named with "_ru" so that ResourceBundle.getBundle with the base name OrganizationResourceBundle
 * selects it for a Russian locale. Keys missing here fall through to the parent bundle chain for
 * that base name. Keys must match exactly what the calling code asks for, because lookup is
 * case-sensitive, and a key that no bundle in the chain holds raises MissingResourceException.
 */
public class OrganizationResourceBundle_ru extends ListResourceBundle {
    
    /**
     * ListResourceBundle calls this on the first lookup and builds its key map from the returned
     * rows.
     */
    @Override
    public Object [][] getContents() {
        // Returns the one static array shared by every instance, not a copy. Every row is a String
        // key followed by a non-null value; a null in either place makes ListResourceBundle throw
        // NullPointerException while indexing. The "OK" row maps to the same Latin text, and
        // CRT_SNAPIN_MNEMONIC holds a single character with no translation comment, unlike its
        // neighbours. DIALOG_FONT is a Font, not a String, so getString on that key throws
        // ClassCastException; read it with getObject. The Font is created once when the class
        // initialises, and every caller receives that same instance.
        return( contents );
    }
    
    
    
    
    /** Русские значения для всех компонентов
     **/
    
    private static final Object [][] contents = {
        { "CANCEL", /** Отмена ****/   "\u041E\u0442\u043C\u0435\u043D\u0430"  },
        { "CLOSE", /** Закрыть ****/  "\u0417\u0430\u043A\u0440\u044B\u0442\u044C" },
        { "CREATE", /** Создание ****/  "\u0421\u043E\u0437\u0434\u0430\u043D\u0438\u0435"  },
        
        { "DEFINE_ADDITIONAL_P", /***  Задать дополнительные свойства ***/ "\u0417\u0430\u0434\u0430\u0442\u044C \u0434\u043E\u043F\u043E\u043B\u043D\u0438\u0442\u0435\u043B\u044C\u043D\u044B\u0435 \u0441\u0432\u043E\u0439\u0441\u0442\u0432\u0430"},
        { "HELP", /** Справка ****/   "\u0421\u043F\u0440\u0430\u0432\u043A\u0430"  },
        { "OK", /** OK ****/   "OK" },
        { "LOGIN_FAILED", /**** Сбой при регистрации  **/  "\u0421\u0431\u043E\u0439 \u043F\u0440\u0438 \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u0438"},
        
        
        /** Values configuring the snapin action */
        /**** CREATE ORGANIZATION  objects ********************************/
        { "CRT_SNAPIN_LABEL", /** Организация *****/  "\u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F"  },
        { "CRT_SNAPIN_TOOLTIP", /** Создание объекта Организация ****/   "\u0421\u043E\u0437\u0434\u0430\u043D\u0438\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u0430 \u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F"  },
        { "CRT_SNAPIN_NAME", /** Создание объекта Организация ****/   "\u0421\u043E\u0437\u0434\u0430\u043D\u0438\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u0430 \u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F"  },
        { "CRT_SNAPIN_DESC", /** Создание объекта "Организация" ****/   "\u0421\u043E\u0437\u0434\u0430\u043D\u0438\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u0430 '\u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F'"  },
        { "CRT_SNAPIN_MNEMONIC",   "\u256C"  },
        { "CRT_SNAPIN_RIGHTS", /**Невозможно создать объект. Вы должны иметь права добавления для создания объекта. ****/  "\u041D\u0435\u0432\u043E\u0437\u043C\u043E\u0436\u043D\u043E \u0441\u043E\u0437\u0434\u0430\u0442\u044C \u043E\u0431\u044A\u0435\u043A\u0442. \u0412\u044B \u0434\u043E\u043B\u0436\u043D\u044B \u0438\u043C\u0435\u0442\u044C \u043F\u0440\u0430\u0432\u0430 \u0434\u043E\u0431\u0430\u0432\u043B\u0435\u043D\u0438\u044F \u0434\u043B\u044F \u0441\u043E\u0437\u0434\u0430\u043D\u0438\u044F \u043E\u0431\u044A\u0435\u043A\u0442\u0430."},
        
        
        
        { "NEW", /**Новый объект Организация ****/   "\u041D\u043E\u0432\u044B\u0439 \u043E\u0431\u044A\u0435\u043A\u0442 \u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F"  },
        
        
        { "O_NAME", /**Название организации:  ****/   "\u041D\u0430\u0437\u0432\u0430\u043D\u0438\u0435 \u043E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u0438:"  },
        
        
        { "CREATE_ANOTHER",       /** Создать еще один объект 'Организация' ****/ "\u0421\u043E\u0437\u0434\u0430\u0442\u044C \u0435\u0449\u0435 \u043E\u0434\u0438\u043D \u043E\u0431\u044A\u0435\u043A\u0442 '\u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F'"},
        { "CRT_ORG_FAIL",         /** Сбой при создании объекта 'Организация'. ****/ "\u0421\u0431\u043E\u0439 \u043F\u0440\u0438 \u0441\u043E\u0437\u0434\u0430\u043D\u0438\u0438 \u043E\u0431\u044A\u0435\u043A\u0442\u0430 '\u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F'."},
        { "WRONG_CONTAINER",      /**Невозможно создать объект. Объект 'Организация' может быть создан только в контейнерах 'Top'/'Root' или 'Страна'. ****/ "\u041D\u0435\u0432\u043E\u0437\u043C\u043E\u0436\u043D\u043E \u0441\u043E\u0437\u0434\u0430\u0442\u044C \u043E\u0431\u044A\u0435\u043A\u0442. \u041E\u0431\u044A\u0435\u043A\u0442 '\u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F' \u043C\u043E\u0436\u0435\u0442 \u0431\u044B\u0442\u044C \u0441\u043E\u0437\u0434\u0430\u043D \u0442\u043E\u043B\u044C\u043A\u043E \u0432 \u043A\u043E\u043D\u0442\u0435\u0439\u043D\u0435\u0440\u0430\u0445 'Top'/'Root' \u0438\u043B\u0438 '\u0421\u0442\u0440\u0430\u043D\u0430'."},
        
        { "CREATE_ORG_HELP",      /**Справка по созданию объекта 'Организация' ****/  "\u0421\u043F\u0440\u0430\u0432\u043A\u0430 \u043F\u043E \u0441\u043E\u0437\u0434\u0430\u043D\u0438\u044E \u043E\u0431\u044A\u0435\u043A\u0442\u0430 '\u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F'"},
        { "CREATE_ORG_TITLE",     /** Новый объект 'Организация'  ****/ "\u041D\u043E\u0432\u044B\u0439 \u043E\u0431\u044A\u0435\u043A\u0442 '\u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F'"},
        { "CREATE_NSOBJ_VETOED",  /** Создание объекта было запрещено ****/ "\u0421\u043E\u0437\u0434\u0430\u043D\u0438\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u0430 \u0431\u044B\u043B\u043E \u0437\u0430\u043F\u0440\u0435\u0449\u0435\u043D\u043E."},
        
        { "CREATE_COMP_FAILED",   /*** Сбой при создании значения компонента **/  "\u0421\u0431\u043E\u0439 \u043F\u0440\u0438 \u0441\u043E\u0437\u0434\u0430\u043D\u0438\u0438 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F \u043A\u043E\u043C\u043F\u043E\u043D\u0435\u043D\u0442\u0430."},
        { "OBJ_ALREADY_EXISTS",   /*** Объект с этим именем уже существует. Укажите другое имя. **/ "\u041E\u0431\u044A\u0435\u043A\u0442 \u0441 \u044D\u0442\u0438\u043C \u0438\u043C\u0435\u043D\u0435\u043C \u0443\u0436\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0443\u0435\u0442. \u0423\u043A\u0430\u0436\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043E\u0435 \u0438\u043C\u044F."},
        
        
        
        
        
        { "DIALOG_FONT", new Font( "Dialog", Font.BOLD, 12 ) },
        
        { "OP_SUCCESS",           /** Операция успешна. ****/ "\u041E\u043F\u0435\u0440\u0430\u0446\u0438\u044F \u0443\u0441\u043F\u0435\u0448\u043D\u0430."}
    };
}
