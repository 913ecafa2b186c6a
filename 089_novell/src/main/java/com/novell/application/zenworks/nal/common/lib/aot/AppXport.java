/*
 * Exports an application object to a file through the native doExportAOT in the zsnaplib library,
 * which the static block loads once. Both appXportAOT overloads pass their arguments straight
 * through, and the ObjectEntry form first turns the entry into its full name. Subclasses supply
 * callbackFunc.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;

public abstract class AppXport
{
    public static final int CALLBACK_CONTINUE = 0;
    
    public static final int CALLBACK_HALT = 1;
    
    static
    {
        System.loadLibrary("zsnaplib");
    }
    
    public AppXport()
    {
        super();
    }
    
    /**
     * Any AxtException or AxtSignatureException from the native export reaches the caller
     * unchanged.
     */
    public void appXportAOT(ObjectEntry oe, String destFile, int flags, Object extraData) throws AxtException, AxtSignatureException
    {    
        doExportAOT(oe.getFullName(), destFile, flags, extraData);
    }
    
    public void appXportAOT(String objFullName, String destFile, int flags, Object extraData) throws AxtException, AxtSignatureException
    {    
        doExportAOT(objFullName, destFile, flags, extraData);
    }
    
    public abstract int callbackFunc(int actionID, int percentDone, Object extraData);  

    public native void doExportAOT(String fullName, String destFile, int flags, Object extraData) throws AxtException, AxtSignatureException;
    
}
