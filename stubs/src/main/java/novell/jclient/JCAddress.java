// Stand-in for the directory client library (JNI) class novell.jclient.JCAddress: an address a connection is made to.
package novell.jclient;

public class JCAddress extends JCNetworkAddress {
    public JCAddress(int type, byte[] address) { super(type, address); }
}
