/*
 * Listens for resize events on the component it is added to and passes that component's current
 * width to the shared StatusLogToolUI's resizeTable.
 */
package com.novell.zenworks.desktop.snapins;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class StatusLogToolResizeListener extends ComponentAdapter {

    private StatusLogToolUI ui;

    StatusLogToolResizeListener(StatusLogToolUI ui) {
        this.ui = ui;
    }

    public void componentResized(ComponentEvent e) {
        // Only the width is passed on, so changes in height alone still trigger a call but do not
        // affect the value sent.
        int tableWidth = e.getComponent().getSize().width;
        ui.resizeTable(tableWidth);
    }
}
