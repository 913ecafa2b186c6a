// Stand-in for the directory client library (JNI) class novell.jclient.JCInt: an int in-out parameter.
package novell.jclient;

public class JCInt {
    int value;
    public JCInt() { }
    public JCInt(int value) { this.value = value; }
    public int intValue() { return value; }
}
