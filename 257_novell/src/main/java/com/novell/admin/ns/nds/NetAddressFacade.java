package com.novell.admin.ns.nds;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Net Address value: the address type and the address bytes. Types used by the snap-ins:
 * 0 IPX, 1 IP, 8 UDP, 9 TCP (a UDP or TCP address is the port in two bytes, then the IP address).
 */
public class NetAddressFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public NetAddressFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_NET_ADDRESS)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(long addressType, byte[] address) {
        return new ValueList(NDSSyntax.SYN_NET_ADDRESS, new ValueComponent[] {
            new LongValue(NDSSyntax.SYN_INTEGER, addressType),
            new HexValue(NDSSyntax.SYN_OCTET_STRING, address)
        });
    }

    public long getAddressType() {
        return longAt(0);
    }

    public byte[] getAddress() {
        return bytesAt(1);
    }

    /**
     * Print the address as the kind of address, a colon and a blank, then the IP address of an
     * IP, UDP or TCP address in dotted form ("TCP address: 10.1.2.3"), the bytes of any other in
     * hex separated by ", ": "IPX address: 73, 1, 9C, 9C, 77, 0, 0, 1".
     */
    public String getAddressString() {
        String kind;
        switch ((int) getAddressType()) {
            case 0:
                kind = "IPX address";
                break;
            case 1:
                kind = "IP  address";
                break;
            case 8:
                kind = "UDP address";
                break;
            case 9:
                kind = "TCP address";
                break;
            default:
                kind = "Address";
        }
        StringBuffer sb = new StringBuffer(kind).append(": ");
        byte[] b = getAddress();
        long type = getAddressType();
        if ((type == 1 || type == 8 || type == 9) && b.length >= 4) {
            for (int i = b.length - 4; i < b.length; i++)
                sb.append(i > b.length - 4 ? "." : "").append(b[i] & 0xFF);
            return sb.toString();
        }
        for (int i = 0; i < b.length; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append(Integer.toHexString(b[i] & 0xFF).toUpperCase());
        }
        return sb.toString();
    }

    public String toString() {
        return getAddressString();
    }
}
