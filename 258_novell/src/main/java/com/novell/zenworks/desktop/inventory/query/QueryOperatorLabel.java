package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JLabel;

class QueryOperatorLabel extends JLabel {

    private final SimpleQueryPanel owner;

    QueryOperatorLabel(SimpleQueryPanel parent, String text) {
        super(text);
        owner = parent;
    }

    /**
     * Get the preferred size, using the owner's label width.
     */
    public Dimension getPreferredSize() {
        // Height is fixed at 21; width is read from the owner on each layout.
        return new Dimension(owner.labelwidth, 21);
    }
}
