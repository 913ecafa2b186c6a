// Stand-in for the directory client library (JNI) class novell.jclient.JCListDirsCB: a callback; a result other than 0 stops the call, which then fails with that code.
package novell.jclient;

public interface JCListDirsCB {
    int listDirsCallback(JCContext ctx, String dir);
}
