// Stand-in for the directory client library (JNI) class novell.jclient.JCLong: a long in-out parameter.
package novell.jclient;

public class JCLong {
    long value;
    public JCLong() { }
    public JCLong(long value) { this.value = value; }
    public long longValue() { return value; }
}
