/*
 * A window listener that moves keyboard focus to the owner panel's tree each time the window is
 * activated and ignores every other window event.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class QueryWindowAdapter extends WindowAdapter {

    private final SimpleQueryPanel owner;

    QueryWindowAdapter(SimpleQueryPanel parent) {
        owner = parent;
    }

    public void windowActivated(WindowEvent evt) {
        owner.tree.requestFocus();
    }
}
