/*
 * A JDialog on the given frame, modal when the boolean is true, whose preferred size is fixed at
 * 350 by 250 pixels.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;

class QueryDialog extends JDialog {

    private final SimpleQueryPanel owner;

    QueryDialog(SimpleQueryPanel parent, Frame frame, boolean bool) {
        super(frame, bool);
        owner = parent;
    }

    public Dimension getPreferredSize() {
        return new Dimension(350, 250);
    }
}
