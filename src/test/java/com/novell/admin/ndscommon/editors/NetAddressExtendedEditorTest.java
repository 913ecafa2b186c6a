/*
 * Reads the server's Network Address and opens NetAddressExtendedEditor on its first value. It
 * checks that the unchanged value comes back equal. It then drives the inner NetworkAddressEditor
 * by child index: picking the fourth type entry switches to TCP, which fails validation until a
 * port is typed.
 */
package com.novell.admin.ndscommon.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NIntTextField;

import java.awt.Component;
import java.awt.Container;

import org.junit.jupiter.api.Test;

/**
 * The network address editor opened on the Network Address of the stand-in tree's server: it shows
 * the IP address and gives it back, and a TCP address takes a port.
 */
class NetAddressExtendedEditorTest {

    @Test
    void editsTheServersAddress() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry srv = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "SRV1.Servers.Org");
        ObjectAttribute attr = ns.getAttribute(srv, "Network Address");
        // First value component of the attribute, which the next assertion pins to IP 127.0.0.1.
        ValueList address = (ValueList) attr.getValueComponents().nextElement();
        assertEquals("IP  address: 127.0.0.1", ((NetAddressFacade) address.createFacade()).getAddressString());

        NetAddressExtendedEditor editor = new NetAddressExtendedEditor(attr.getAttributeDefinition(), address);
        // Nothing has been edited yet, so the editor may close and returns a value equal to the
        // one it was given.
        assertTrue(editor.canClose());
        assertTrue(address.equals(editor.getSelectedEditorValue()));

        // Children are reached by index (type combo at 1, port field at 3), so a change in the
        // editor's layout order breaks these casts.
        NetworkAddressEditor fields = (NetworkAddressEditor) editor.getComponent(0);
        ((javax.swing.JComboBox) fields.getComponent(1)).setSelectedIndex(3);   // TCP
        assertEquals(9, fields.getSelectedAddressType());
        assertFalse(fields.validateAddress());                                 // no port yet
        ((NIntTextField) fields.getComponent(3)).setText("524");
        assertTrue(fields.validateAddress());
        assertEquals("TCP address: 127.0.0.1", ((NetAddressFacade) ((ValueList) editor.getSelectedEditorValue())
                .createFacade()).getAddressString());
    }
}
