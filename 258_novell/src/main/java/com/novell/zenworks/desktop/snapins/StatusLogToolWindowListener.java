/*
 * Handles a request to close the window by calling the shared StatusLogToolUI's
 * cancelButtonAction; every other window event keeps WindowAdapter's empty handler.
 */
package com.novell.zenworks.desktop.snapins;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StatusLogToolWindowListener extends WindowAdapter {

    private StatusLogToolUI ui;

    StatusLogToolWindowListener(StatusLogToolUI ui) {
        this.ui = ui;
    }

    public void windowClosing(WindowEvent e) {
        ui.cancelButtonAction();
    }
}
