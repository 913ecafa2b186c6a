/*
 * Declares three static native methods whose code lives in a library named "OSNative", plus two
 * public access-name constants. On first use of the class, the static initializer logs the JVM's
 * os.name, os.version and os.arch properties and then loads that library. main is a manual probe
 * that runs isNTFS on one fixed path and prints the result.
 */
package com.novell.application.install.ndsnt;

public class OSNative
{
    public static String ACCESS_ADMIN = "admin";
    public static String ACCESS_SYSTEM = "system";

    private static String osType = new String(System.getProperty("os.name"));
    private static String osVersion = new String(System.getProperty("os.version"));
    private static String osArch = new String(System.getProperty("os.arch"));

    /**
     * Prints whether a sample directory lies on an NTFS volume.
     */
    public static void main(String[] args)
        throws Exception
    {
        String targetFile = "c:\\Novell\\NDS";
        boolean ret;
        OSNative n = new OSNative();
        
        // isNTFS is static, so the instance n only serves as the target of the call and holds no
        // state.
        ret = n.isNTFS(targetFile);
        System.out.println("OSNative.isNTFS(" + targetFile + "): " + ret);
    } // void main(String[])


    /**
     * Runs once, on first use of the class and before main. A missing library is only reported
     * here, so the class still loads, but any later call to one of the native methods throws
     * UnsatisfiedLinkError.
     */
    static
    {
        System.out.println("Target OS       = " + osType);
        System.out.println("OS Version      = " + osVersion);
        System.out.println("OS Architecture = " + osArch);

        try
        {
            System.loadLibrary("OSNative");
        }

        catch (UnsatisfiedLinkError e)
        {
            System.out.println("***********************************************\n" +
                               "* THE osnative LIBRARY CANNOT BE FOUND.       *\n" +
                               "* PLEASE MAKE SURE THE LOCATION OF osnative   *\n" +
                               "* (.DLL, .NLM, .SO, or other LIBRARY) IS IN   *\n" + 
                               "* THE ENVIRONMENT PATH.                       *\n" +
                               "***********************************************");
        }
    } // static

    public native static int setAccessOnFile(String fileName, String user);

    public native static boolean isIPXConfiguredRight ();

    public native static boolean isNTFS (String dirName);


}
