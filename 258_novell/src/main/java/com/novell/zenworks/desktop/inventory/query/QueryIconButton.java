/*
 * An icon JButton like QueryButton but with a preferred size fixed at 30 by 21 pixels, ten pixels
 * wider, same height.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

class QueryIconButton extends JButton {

    private final SimpleQueryPanel owner;

    QueryIconButton(SimpleQueryPanel parent, Icon icon) {
        super(icon);
        owner = parent;
    }

    /**
     * Get the preferred size.
     */
    public Dimension getPreferredSize() {
        return new Dimension(30, 21);
    }
}
