package com.novell.beans.NWNative;

import com.novell.beans.NWSess.NWDriveMapping;
import com.novell.beans.NWSess.NWNetworkName;
import com.novell.beans.NWSess.NWSess;
import com.novell.beans.NWSess.ResourceComponents;

/**
 * The session calls of the workstation client, in the native library NWNative (loaded by the
 * session bean). Where the library is missing, each call throws UnsatisfiedLinkError.
 */
public class NWNativeSession
{
    /**
     * Logs in through the client's login (with its dialog when qSign is set); the client calls
     * back the session bean to make the identities.
     */
    public static native boolean login(NWSess aSess, String tree, String contextReverse, String server,
            String username, String password, ResourceComponents comps, boolean qSign, boolean autoClose,
            boolean displayResults, boolean connectionTab, boolean scriptTab, boolean variablesTab,
            boolean bindery, boolean runScripts);

    public static native boolean logout(NWSess aSess, String serverName, boolean bindery, ResourceComponents comps);

    /** @return the name logged in to the tree (or bindery server) with, or null */
    public static native String getLoginName(String treeOrServer, boolean bindery);

    /** @return the default name of the tree, leaf first and dotted, or "" */
    public static native String getDefaultFullName(String tree);

    public static native String getDefaultTreeName();

    public static native String getDefaultContextName();

    public static native String getCurrentServer();

    public static native NWDriveMapping[] getDriveMappings();

    public static native NWNetworkName[] getServers();

    public static native NWNetworkName[] getConnectedServers();

    public static native NWNetworkName[] getConnectedVolumes();

    public static native NWNetworkName[] getTrees();

    public static native NWNetworkName[] getConnectedTrees();

    /** Sets the password of the entry name in context of the tree; @return the directory's completion code */
    public static native int setPassword(String tree, String context, String name, String newPassword);

    /** @return the directory's completion code */
    public static native int changePassword(String tree, String context, String name, String newPassword,
            String oldPassword);

    /** @return the directory's completion code (0: the password is the entry's) */
    public static native int validatePassword(String tree, String context, String name, String password);
}
