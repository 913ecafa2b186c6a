/*
 * A JComboBox created with the default empty model, so items are added after construction;
 * preferred size fixed at 50 by 21 pixels.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JComboBox;

class QueryNarrowComboBox extends JComboBox {

    private final SimpleQueryPanel owner;

    QueryNarrowComboBox(SimpleQueryPanel parent) {
        owner = parent;
    }

    /**
     * Get the preferred size.
     */
    public Dimension getPreferredSize() {
        return new Dimension(50, 21);
    }
}
