/*
 * A JComboBox backed by the caller's ComboBoxModel, with preferred size fixed at 190 by 21 pixels,
 * matching QueryTextField and QueryScrollableComboBox.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

class QueryModelComboBox extends JComboBox {

    private final SimpleQueryPanel owner;

    QueryModelComboBox(SimpleQueryPanel parent, ComboBoxModel aModel) {
        super(aModel);
        owner = parent;
    }

    /**
     * Get the preferred size.
     */
    public Dimension getPreferredSize() {
        return new Dimension(190, 21);
    }
}
