/*
 * Handles the network identity shared by distributors and subscribers: the "Network Address"
 * attribute and the server the node refers to through zentedServer. setNetworkAddress stores a
 * type 9 value of six bytes, a two-byte big-endian port followed by the first four bytes of the IP
 * address. getNetworkPort reads that port back, while getNetworkAddress resolves the text form of
 * the first type 9 or type 1 value. When the node has no such value, getNetworkAddress falls back
 * to the server's address. Each of the two address lookups caches the first address it resolves.
 */
package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.util.NSModel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * This class encapsulates the common attributes and operations required by both
 * the TEDDistributor and TEDSubscriber classes
 * 
 */
public class TEDHostNode extends TEDNode {

    /**
     * Once resolved, this is returned by getNetworkAddress without reading the attribute again.
     */
    private InetAddress hostIPAddress;

    /**
     * Once resolved, this is returned by getServerNetworkAddress without asking the namespace
     * again.
     */
    private InetAddress serverIPAddress;

    public TEDHostNode(ObjectEntry oe) {
        super(oe);
    }

    protected TEDHostNode(NSObject ns) {
        super(ns);
    }

    public void setNetworkAddress(InetAddress inetAddr, int port) throws NamespaceException,
            SPIException {
        verifyNSObject();

        ObjectAttribute oaNA = nsObj.getAttribute("Network Address");
        if (inetAddr == null) {
            if (oaNA != null) {
                oaNA.removeAllComponents();
            }
        } else {
            // TCP network address: two port bytes followed by the four IP bytes
            int addrType = 9;
            // Example: port 8080 is 0x1F90, so byte 0 is 0x1F and byte 1 is 0x90; bytes 2 to 5
            // take the IP address.
            byte[] addrBuffer = new byte[6];
            byte[] ip = inetAddr.getAddress();
            System.arraycopy(ip, 0, addrBuffer, 2, 4);
            addrBuffer[1] = (byte) port;
            addrBuffer[0] = (byte) (port >>> 8);

            ValueList vl = NetAddressFacade.createValueList(addrType, addrBuffer);
            // All existing values are removed first, so the node is left with exactly this one
            // address.
            if (oaNA != null) {
                oaNA.removeAllComponents();
                oaNA.addComponent(vl);
            } else {
                NDSAttributeDefinition ad;
                // The attribute definition is fetched under the namespace lock, like the other
                // namespace calls.
                synchronized (namespace) {
                    ad = (NDSAttributeDefinition) ((AdminNamespace) namespace)
                            .getAttributeDefinition(oe, "Network Address");
                }
                ObjectAttribute oa = new NDSObjectAttribute(ad);
                oa.addComponent(vl);
                nsObj.addAttribute(oa);
            }
        }

    }

    /**
     * Sets the address from a host name or IP address (a type 9 value without a port); null or ""
     * clears it. A name that does not resolve, or a value the tree refuses, raises SPIException.
     */
    public void setNetworkAddress(String address) throws SPIException {
        try {
            setNetworkAddress(address == null || address.length() == 0 ? null : InetAddress.getByName(address), 0);
        } catch (UnknownHostException | NamespaceException e) {
            throw new SimpleSPIException("com.novell.admin.ns.NSResourceBundle").newException(e);
        }
    }

    /**
     * Reads the server entry's "Network Address" directly from the namespace. The first type 9 or
     * type 1 value decides: if it resolves it is cached, and if it does not the result is null and
     * later values are not tried. With no server or no matching value the result is null.
     */
    public InetAddress getServerNetworkAddress() throws SPIException {

        if (serverIPAddress != null) {
            return serverIPAddress;
        }

        ObjectEntry server = getServer();
        if (server != null) {
            ObjectAttribute oa;
            synchronized (namespace) {
                oa = namespace.getAttribute(server, "Network Address");
            }
            if (oa != null) {
                Enumeration e = oa.getValueComponents();
                NetAddressFacade na;
                String ipAddr;
                while (e.hasMoreElements()) {
                    na = (NetAddressFacade) ((ValueList) e.nextElement()).createFacade();
                    long type = na.getAddressType();
                    if (type == 9 || type == 1) {
                        try {
                            ipAddr = na.getAddressString();
                            // The text resolved starts two characters after the first colon in the
                            // value's address string.
                            serverIPAddress = InetAddress.getByName(ipAddr.substring(ipAddr.indexOf(":") + 2));
                            return serverIPAddress;
                        } catch (UnknownHostException e1) {
                            e1.printStackTrace();
                            return null;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * The order is the cached address, then the node's first type 9 or type 1 value, then the
     * server's address.
     */
    public InetAddress getNetworkAddress() throws SPIException {

        if (hostIPAddress != null) {
            return hostIPAddress;
        }

        verifyNSObject();

        Enumeration na = NSModel.getAttribute(oe, nsObj, "Network Address");

        if (na != null) {
            NetAddressFacade nf;
            String ipAddr;
            while (na.hasMoreElements()) {
                nf = (NetAddressFacade) ((ValueList) na.nextElement()).createFacade();
                long type = nf.getAddressType();
                if (type == 9 || type == 1) {
                    try {
                        ipAddr = nf.getAddressString();
                        hostIPAddress = InetAddress.getByName(ipAddr.substring(ipAddr.indexOf(":") + 2));
                        return hostIPAddress;
                    } catch (UnknownHostException e) {
                        // A value that fails to resolve gives null here, without falling back to
                        // the server.
                        return null;
                    }
                }
            }
        }

        // The fallback happens only when the node has no type 9 or type 1 value at all.
        return getServerNetworkAddress();
    }

    /**
     * The address of the node's XML-RPC service on the given port, or null when the node has no
     * network address.
     */
    public String getXMLRPCAddress(int port) throws SPIException {
        InetAddress addr = getNetworkAddress();
        return addr == null ? null : TEDUtil.getXMLRPCAddress(addr.getHostAddress(), port);
    }

    /**
     * The port is read from the first type 9 value only. The result is 0 when there is no such
     * value or its bytes are not exactly six long.
     */
    public int getNetworkPort() throws SPIException {
        verifyNSObject();

        Enumeration na = NSModel.getAttribute(oe, nsObj, "Network Address");
        if (na != null) {
            NetAddressFacade nf;
            while (na.hasMoreElements()) {
                nf = (NetAddressFacade) ((ValueList) na.nextElement()).createFacade();
                long type = nf.getAddressType();
                if (type == 9) {
                    byte[] ipAddr = nf.getAddress();
                    if (ipAddr.length != 6)
                        return 0;

                    // The & 0xff keeps each byte unsigned: 0x1F and 0x90 give (31 << 8) | 144 =
                    // 8080, whereas the signed 0x90 would be -112.
                    return (ipAddr[0] & 0xff) << 8 | (ipAddr[1] & 0xff);
                }
            }
        }
        return 0;
    }

    /**
     * Returns the raw bytes of the first value, whatever its address type, or null when there is
     * none.
     */
    public byte[] getTCPNetworkAddress() throws SPIException {

        verifyNSObject();
        Enumeration na = NSModel.getAttribute(oe, nsObj, "Network Address");
        if (na != null) {
            NetAddressFacade nf;
            if (na.hasMoreElements()) {
                nf = (NetAddressFacade) ((ValueList) na.nextElement()).createFacade();
                return nf.getAddress();
            }
        }
        return null;
    }

    /**
     * Stores the bytes unchanged as a type 9 value. getNetworkPort reads a port only when they are
     * six bytes long, port first.
     */
    public void setTCPNetworkAddress(byte[] ipAddr) throws NamespaceException, SPIException {

        verifyNSObject();
        ObjectAttribute oaIP = nsObj.getAttribute("Network Address");
        if (ipAddr == null) {
            if (oaIP != null) {
                oaIP.removeAllComponents();
            }
        } else {
            int addrType = 9;
            ValueList vl = NetAddressFacade.createValueList(addrType, ipAddr);
            
            if (oaIP != null) {
                oaIP.removeAllComponents();
                oaIP.addComponent(vl);
            } else {
                NDSAttributeDefinition ad;
                synchronized (namespace) {
                    ad = (NDSAttributeDefinition) ((AdminNamespace) namespace)
                            .getAttributeDefinition(oe, "Network Address");
                }
                ObjectAttribute oa = new NDSObjectAttribute(ad);
                oa.addComponent(vl);
                nsObj.addAttribute(oa);
            }
        }
    }

    /**
     * Resolves the first zentedServer value in this object's tree, or returns null when it has
     * none.
     */
    public ObjectEntry getServer() throws SPIException {

        verifyNSObject();

        ObjectEntry svr = null;       
        TypedNameFacade[] server = NSModel.getTypedName(oe, nsObj, "zentedServer");
        if (server != null) {
            synchronized (namespace) {
                svr = ((AdminNamespace) namespace).getObjectEntry(oe.getRoot().getName() + "/"
                        + server[0].getObject());
            }
        }

        return svr;
    }

    public void setServer(ObjectEntry server) throws SPIException {
        verifyNSObject();
    }
}
