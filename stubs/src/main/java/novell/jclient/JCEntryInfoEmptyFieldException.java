// Stand-in for the directory client library (JNI) class novell.jclient.JCEntryInfoEmptyFieldException: an entry-information field that was not asked for.
package novell.jclient;

public class JCEntryInfoEmptyFieldException extends Exception {
    public JCEntryInfoEmptyFieldException(String field) { super("entry information has no " + field); }
}
