// Stand-in for the directory client library (JNI) class novell.jclient.JCSearchContextCB: a callback; a result other than 0 stops the call, which then fails with that code.
package novell.jclient;

public interface JCSearchContextCB {
    int searchContextCallback(JCContext ctx, String scope, String object, int status, long cookie);
}
