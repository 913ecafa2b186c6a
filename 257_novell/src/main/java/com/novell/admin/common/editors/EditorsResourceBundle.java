package com.novell.admin.common.editors;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class EditorsResourceBundle extends ListResourceBundle {
    public Object[][] getContents() {
        return new EditorsResourceBundle_de().getContents();
    }
}
