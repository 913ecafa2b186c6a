package com.novell.application.security.install.radius;

/**
 * Nothing here loads the native library; calls without it throw UnsatisfiedLinkError.
 */
public class RADMIGWrap {
/**
* Native method implemented in the native library.
*/
    public static native int MigrateBMASEncryptedData(String szPath, String szFile, int bBlob, int opStyle, String pPassword);
    public RADMIGWrap()
    {
    }
}
