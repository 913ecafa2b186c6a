// Stand-in for the directory client library (JNI) class novell.jclient.JCReadCB: a callback; a result other than 0 stops the call, which then fails with that code.
package novell.jclient;

public interface JCReadCB {
    int readCallback(JCContext ctx, JCValue value);
}
