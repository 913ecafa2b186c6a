/*
 * A JButton showing an icon, with a preferred size fixed at 20 by 21 pixels whatever the icon's
 * own dimensions.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

class QueryButton extends JButton {

    private final SimpleQueryPanel owner;

    QueryButton(SimpleQueryPanel parent, Icon icon) {
        super(icon);
        owner = parent;
    }

    /**
     * Get the preferred size.
     */
    public Dimension getPreferredSize() {
        return new Dimension(20, 21);
    }
}
