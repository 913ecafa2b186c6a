package com.novell.admin.common.ui;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class CommonResourceBundle extends ListResourceBundle {
    public Object[][] getContents() {
        return new CommonResourceBundle_de().getContents();
    }
}
