// Stand-in for the directory client library (JNI) class novell.jclient.JCReadClassDefCB: a callback; a result other than 0 stops the call, which then fails with that code.
package novell.jclient;

public interface JCReadClassDefCB {
    int readClassDefCallback(JCContext ctx, String className, JCClassDef classDef);
}
