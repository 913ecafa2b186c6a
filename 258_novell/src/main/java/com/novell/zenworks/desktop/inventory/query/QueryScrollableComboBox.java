/*
 * A ScrollableComboBox filled from an object array, keeping its scrolling popup and key bindings,
 * with preferred size fixed at 190 by 21 pixels.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

class QueryScrollableComboBox extends ScrollableComboBox {

    private final SimpleQueryPanel owner;

    QueryScrollableComboBox(SimpleQueryPanel parent, Object[] objects) {
        super(objects);
        owner = parent;
    }

    /**
     * Get the preferred size.
     */
    public Dimension getPreferredSize() {
        return new Dimension(190, 21);
    }
}
