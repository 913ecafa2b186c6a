/*
 * A JTextField built from a document, initial text and column count, whose preferred size is fixed
 * at 100 by 21 pixels, so the column count does not set its width.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.text.Document;

class QueryNarrowTextField extends JTextField {

    private final SimpleQueryPanel owner;

    QueryNarrowTextField(SimpleQueryPanel parent, Document doc, String text, int cols) {
        super(doc, text, cols);
        owner = parent;
    }

    /**
     * Get the preferred size.
     */
    public Dimension getPreferredSize() {
        return new Dimension(100, 21);
    }
}
