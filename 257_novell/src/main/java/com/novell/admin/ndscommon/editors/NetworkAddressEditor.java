/*
 * The constructor builds the type combo, decodes the given bytes into the fields of the given
 * type, and lays out all fields. showFields then hides those that don't belong to the selected
 * type. Changing the type re-runs showFields and fires VALUE_CHANGED. Typing in the port or hex
 * field, and events from the IP editor, reach the listeners through fire. getSelectedAddress,
 * validateAddress and setEditorFocus all branch on the selected type and read only that type's
 * fields.
 */
package com.novell.admin.ndscommon.editors;

import com.novell.admin.common.editors.EditorEvent;
import com.novell.admin.common.editors.EditorListener;
import com.novell.admin.common.editors.IPAddressEditor;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTextField;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Editor of a network address: its type, as the directory numbers them (IPX 0, IP 1, UDP 8,
 * TCP 9, others as they come), and its bytes. An IP address is four bytes; a UDP or TCP address
 * is the port in two bytes and the IP address; any other type is edited as hex digits. Typing
 * tells the listeners the value changed, Enter that the user is done.
 */
public class NetworkAddressEditor extends JPanel implements ActionListener, EditorListener {

    private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.common.editors.EditorsResourceBundle");

    /**
     * These numbers are also the keys stored in types, so the combo index of each known type is
     * fixed by the order of the addType calls.
     */
    private static final long IPX = 0, IP = 1, UDP = 8, TCP = 9;

    /**
     * Holds each combo entry's type number at the same index, so getSelectedAddressType turns the
     * selected index back into a number.
     */
    private final Vector types = new Vector();

    private final JComboBox typeBox = new JComboBox();

    private final JLabel portLabel = new JLabel(res.getString("NET_ADDRESS_TU_PORT"));

    /**
     * The 0 to 65535 range matches the two bytes the port takes in getSelectedAddress.
     */
    private final NIntTextField port = new NIntTextField("", 5, 0, 65535);

    private final JLabel ipLabel = new JLabel(res.getString("NET_ADDRESS_TU_ADDRESS"));

    private final IPAddressEditor ip;

    private final JLabel hexLabel = new JLabel(res.getString("NET_ADDRESS"));

    private final NTextField hex = new NTextField(24);

    private final Vector listeners = new Vector();

    private Shell shell;

    /** An editor of a new address of this type. */
    public NetworkAddressEditor(long addressType, boolean typeChangeable) {
        // A new address starts with no bytes and editable. For UDP the port stays empty because
        // fewer than two bytes are given.
        this(new byte[0], addressType, false, typeChangeable);
    }

    public NetworkAddressEditor(byte[] address, long addressType, boolean readOnly, boolean typeChangeable) {
        super(new GridLayout(0, 2, 5, 5));
        addType(IPX, res.getString("NET_ADDRESS_IPX"));
        addType(IP, res.getString("NET_ADDRESS_IP"));
        addType(UDP, res.getString("NET_ADDRESS_UDP"));
        addType(TCP, res.getString("NET_ADDRESS_TCP"));
        // A type outside the four known ones gets an entry of its own. For example, type 5 is
        // labelled with the NET_ADDRESS_OTHER text followed by 5, so the selection below finds it;
        // a known type is never added twice.
        if (!types.contains(Long.valueOf(addressType)))
            addType(addressType, res.getString("NET_ADDRESS_OTHER") + addressType);
        typeBox.setSelectedIndex(types.indexOf(Long.valueOf(addressType)));
        // The type can be changed only when the caller allows it and the editor isn't read-only.
        typeBox.setEnabled(typeChangeable && !readOnly);
        typeBox.addActionListener(this);

        ip = new IPAddressEditor(readOnly);
        ip.addListener(this);
        port.setEditable(!readOnly);
        hex.setEditable(!readOnly);
        // Each keystroke in the port or hex field reports a change, while Enter in either comes
        // through actionPerformed as ACTION.
        KeyAdapter typed = new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                fire(EditorEvent.VALUE_CHANGED);
            }
        };
        port.addKeyListener(typed);
        hex.addKeyListener(typed);
        port.addActionListener(this);
        hex.addActionListener(this);

        if (addressType == UDP || addressType == TCP) {
            // The port is the first two bytes, high byte first: 0x1F, 0x90 gives (31 << 8) | 144 =
            // 8080.
            if (address.length >= 2)
                port.setIntValue(((address[0] & 0xff) << 8) | (address[1] & 0xff));
            ip.setAddress(address);
        } else if (addressType == IP) {
            ip.setAddress(address);
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < address.length; i++)
                sb.append(Integer.toHexString((address[i] & 0xff) | 0x100).substring(1).toUpperCase());
            hex.setText(sb.toString());
        }

        add(new JLabel(res.getString("NET_ADDRESS_TYPE")));
        add(typeBox);
        add(portLabel);
        add(port);
        add(ipLabel);
        add(ip);
        add(hexLabel);
        add(hex);
        // Runs after every field is added, so the initial layout shows only the selected type's
        // fields.
        showFields();
    }

    private void addType(long type, String label) {
        types.addElement(Long.valueOf(type));
        typeBox.addItem(label);
    }

    /** Shows the fields of the selected type. */
    private void showFields() {
        long type = getSelectedAddressType();
        boolean withPort = type == UDP || type == TCP;
        boolean withIP = withPort || type == IP;
        portLabel.setVisible(withPort);
        port.setVisible(withPort);
        ipLabel.setVisible(withIP);
        ip.setVisible(withIP);
        hexLabel.setVisible(!withIP);
        hex.setVisible(!withIP);
        revalidate();
    }

    public void setShell(Shell shell) {
        this.shell = shell;
    }

    public void addListener(EditorListener listener) {
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    public void removeListener(EditorListener listener) {
        listeners.removeElement(listener);
    }

    private void fire(int id) {
        EditorEvent event = new EditorEvent(this, id);
        // Iterating a copy lets a listener add or remove listeners while the event is being
        // delivered.
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++)
            ((EditorListener) copy.elementAt(i)).processEditorEvent(event);
    }

    /** Events of the IP address fields are passed on as this editor's. */
    public void processEditorEvent(EditorEvent event) {
        // Re-issued with this editor as the source and the same event id.
        fire(event.getID());
    }

    public void actionPerformed(ActionEvent e) {
        // The type box, the port field and the hex field are the only registered action sources,
        // so any source other than the type box means Enter was pressed.
        if (e.getSource() == typeBox) {
            showFields();
            fire(EditorEvent.VALUE_CHANGED);
        } else {
            fire(EditorEvent.ACTION);
        }
    }

    public long getSelectedAddressType() {
        return ((Long) types.elementAt(typeBox.getSelectedIndex())).longValue();
    }

    /**
     * The bytes of the address entered, or null where the hex digits aren't whole bytes.
     * @throws NumberFormatException where an IP field or the port isn't a number
     */
    public byte[] getSelectedAddress() {
        long type = getSelectedAddressType();
        if (type == IP)
            return ip.getAddress();
        if (type == UDP || type == TCP) {
            byte[] a = new byte[6];
            int p = port.getIntValue();
            a[0] = (byte) (p >> 8);
            a[1] = (byte) p;
            System.arraycopy(ip.getAddress(), 0, a, 2, 4);
            return a;
        }
        // Whitespace is dropped first, so "0A 1b" becomes "0A1b" and yields 0x0A, 0x1B; an odd
        // digit count or a non-hex character gives null.
        String digits = hex.getText().replaceAll("\\s", "");
        if (digits.length() % 2 != 0 || !digits.matches("[0-9A-Fa-f]*"))
            return null;
        byte[] a = new byte[digits.length() / 2];
        for (int i = 0; i < a.length; i++)
            a[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        return a;
    }

    /** Whether the fields of the selected type hold a whole address. */
    public boolean validateAddress() {
        long type = getSelectedAddressType();
        if (type == UDP || type == TCP)
            return port.isDataValid() && ip.validateAddress();
        if (type == IP)
            return ip.validateAddress();
        byte[] a = getSelectedAddress();
        // An empty hex field is rejected here, although getSelectedAddress returns an empty array
        // for it.
        return a != null && a.length > 0;
    }

    public void setEditorFocus() {
        // Focus goes to the first field of the selected type: the port, the hex field, or the IP
        // editor.
        long type = getSelectedAddressType();
        if (type == UDP || type == TCP)
            port.requestFocus();
        else if (type != IP)
            hex.requestFocus();
        else
            ip.requestFocus();
    }
}
