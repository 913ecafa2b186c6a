package com.novell.application.zenworks.nal.snapins.application;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class ApplicationResourceBundle extends ListResourceBundle {
    public Object[][] getContents() {
        return new ApplicationResourceBundle_de().getContents();
    }
}
