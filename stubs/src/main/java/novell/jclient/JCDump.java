// Stand-in for the directory client library (JNI) class novell.jclient.JCDump: hex dump of protocol buffers.
package novell.jclient;

public final class JCDump {
    private JCDump() { }
    public static void print(byte[] b, int offset, int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i % 16 == 0) s.append(String.format("%n%04X:", i));
            s.append(String.format(" %02X", b[offset + i]));
        }
        System.out.println(s);
    }
}
