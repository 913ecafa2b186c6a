package com.novell.admin.common.editors;

import com.novell.application.console.widgets.NIntTextField;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Editor of an IP address: four fields of 0 to 255. Typing tells the listeners the value
 * changed; Enter tells them the user is done.
 */
public class IPAddressEditor extends JPanel {

    private final NIntTextField[] octets = new NIntTextField[4];

    private final Vector listeners = new Vector();

    public IPAddressEditor(boolean readOnly) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        for (int i = 0; i < octets.length; i++) {
            if (i > 0) add(new JLabel("."));
            octets[i] = new NIntTextField("", 3, 0, 255);
            octets[i].setEditable(!readOnly);
            octets[i].addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent e) {
                    fire(EditorEvent.VALUE_CHANGED);
                }
            });
            octets[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    fire(EditorEvent.ACTION);
                }
            });
            add(octets[i]);
        }
    }

    public void addListener(EditorListener listener) {
        if (!listeners.contains(listener)) listeners.addElement(listener);
    }

    public void removeListener(EditorListener listener) {
        listeners.removeElement(listener);
    }

    private void fire(int id) {
        EditorEvent event = new EditorEvent(this, id);
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) ((EditorListener) copy.elementAt(i)).processEditorEvent(event);
    }

    /**
     * Shows the address: four bytes of IP, or a network address of port and IP (six bytes), whose
     * last four are the IP.
     */
    public void setAddress(byte[] address) {
        int start = address.length >= 6 ? 2 : 0;
        for (int i = 0; i < octets.length; i++) {
            octets[i].setText(start + i < address.length ? Integer.toString(address[start + i] & 0xff) : "");
        }
    }

    /**
     * The four bytes of the address shown.
     * @throws NumberFormatException where a field isn't a number
     */
    public byte[] getAddress() {
        byte[] address = new byte[4];
        for (int i = 0; i < octets.length; i++) address[i] = (byte) octets[i].getIntValue();
        return address;
    }

    /**
     * Whether every field holds a number from 0 to 255.
     */
    public boolean validateAddress() {
        for (int i = 0; i < octets.length; i++) {
            if (!octets[i].isDataValid()) return false;
        }
        return true;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < octets.length; i++) octets[i].setEnabled(enabled);
    }
}
