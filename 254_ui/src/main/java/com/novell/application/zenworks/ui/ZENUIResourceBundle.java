/*
 * Supplies user-interface text as a ListResourceBundle: a static table maps lookup keys to button
 * labels, captions and a path error message, and ResourceBundle lookups by key return the paired
 * string.
 */
package com.novell.application.zenworks.ui;

import java.util.ListResourceBundle;

public class ZENUIResourceBundle extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Returns the shared static table itself, and ListResourceBundle builds its key lookup
        // from it on first access.
        return contents;
    }

    /**
     * Each row pairs a lookup key with its display text; a later row with a duplicate key would
     * replace the earlier one.
     */
    private static final Object[][] contents = {
        {"cancelKey", "Cancel"},
        {"closeKey", "Close"},
        {"errorCaptionKey", "Error"},
        {"infomrationKey", "Information"},
        {"helpKey", "Help"},
        {"helpWithMnemonicKey",       "&Help"},
        {"okKey", "OK"},
        {"errorKey", "Error"},
        {"removeKey", "&Remove"},
        {"deleteKey", "&Delete"},
        {"addKey", "&Add..."},
        {"editKey", "&Edit..."},
        {"upKey", "&Up"},
        {"downKey", "&Down"},
        {"detailsKey", "De&tails..."},
        {"activeKey", "&Active"},
        {"descriptionKey", "&Description"},
        {"selectPathCaptionKey", "Select Path"},
        {"selectPathKey", "&Select path:"},
        {"pathNotValidKey", "The path entered is not valid.  Please enter a valid path."},
        {"", ""}
    };
}
