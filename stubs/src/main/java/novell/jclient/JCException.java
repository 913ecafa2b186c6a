// Stand-in for the directory client library (JNI) class novell.jclient.JCException: a failed call with the directory error code.
package novell.jclient;

public class JCException extends Exception {
    private final int errorCode;
    private final String methodName;

    public JCException(String text, int errorCode) { this(text, errorCode, null); }

    public JCException(String text, int errorCode, String methodName) {
        super(text + " (" + errorCode + ")");
        this.errorCode = errorCode;
        this.methodName = methodName;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorText() { return getMessage(); }
    public String getMethodName() { return methodName; }
}
