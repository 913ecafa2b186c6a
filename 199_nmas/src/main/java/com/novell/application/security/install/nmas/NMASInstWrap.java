package com.novell.application.security.install.nmas;

/**
 * This object is a wrapper for the native methods in NMASInst.
 */
public class NMASInstWrap
{

    /**
     * Calls in to the native method of NMASInst.
     */
    public static native int createNMASObjectsWithTree(String userName,
        String password, String treeName, String adminContext, byte[] adminRef,
        int adminRefLen, byte[] treeRef, int treeRefLen, byte[] localRef,
        int localRefLen);

    /**
     * Calls in to the native method of NMASInst.
     */
    public static native int createNMASObjects(String userName, String password);

    /**
     * Calls in to the native method of NMASInst.
     */
    public static native int is10EEInstalled(String obldn, String levelstr);

    /**
     * Calls in to the native method of NMASInst.
     */
    public static native int createNMASMethod(String userName, String password,
        String treeName, String methodPath, byte[] methodContext, int methodContextLen,
        byte[] treeContext, int treeContextLen, byte[] localContext,
        int localContextLen);

    /**
     * Calls in to the native method of NMASInst.
     */
public static native int createNMASMethodCheckVersion(String userName,
        String password, String treeName, String methodPath,
        int[] versionFlags, int[] instlResults, boolean override,
        byte[] adminContext, int adminContextLen, byte[] treeContext,
        int treeContextLen, byte[] localContext, int localContextLen);
}
