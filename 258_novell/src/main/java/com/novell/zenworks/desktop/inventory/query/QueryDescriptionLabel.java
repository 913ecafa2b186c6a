/*
 * A JLabel whose preferred size is fixed at 266 by 21 pixels, so the length of its text does not
 * change its preferred width.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JLabel;

class QueryDescriptionLabel extends JLabel {

    private final SimpleQueryPanel owner;

    QueryDescriptionLabel(SimpleQueryPanel parent, String text) {
        super(text);
        owner = parent;
    }

    /**
     * Get the preferred size.
     */
    public Dimension getPreferredSize() {
        return new Dimension(266, 21);
    }
}
