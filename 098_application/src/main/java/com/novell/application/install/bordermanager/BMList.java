/*
 * A list component whose preferred size always comes from the public LIST_WIDTH and LIST_HEIGHT
 * fields, and whose minimum height is fixed at 50 pixels.
 */
package com.novell.application.install.bordermanager;

import java.awt.Dimension;

import javax.swing.JList;

public class BMList extends JList {
    public int LIST_WIDTH = 250;
    public int LIST_HEIGHT = 140;

    public BMList() {
        super();
    }

    public Dimension getPreferredSize() {
        return new Dimension(LIST_WIDTH,LIST_HEIGHT);
    }

    public Dimension getMinimumSize() {
        return new Dimension(LIST_WIDTH, 50);
    }
}
