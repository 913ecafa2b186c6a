/*
 * Declares native conversions between AOT and AXT files, implemented in the zenapp32 library that
 * the static block loads once when the class initializes. Subclasses must supply callbackFunc, and
 * the conversion methods are instance natives, so they are called on a subclass instance.
 */
package com.novell.application.zenworks.nal.common.lib.aot;

import com.novell.application.zenworks.nal.common.lib.exceptions.AEException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;

import java.awt.Component;

public abstract class AotConversionFuncs
{
    public static final int CALLBACK_CONTINUE = 0;
    public static final int CALLBACK_HALT = 1;
    
    /**
     * If zenapp32 cannot be found, loading throws UnsatisfiedLinkError and the class fails to
     * initialize.
     */
    static
    {
        
        System.loadLibrary("zenapp32");
               
    }
    
    
    public AotConversionFuncs()
    {
        super();
    }

    
    
    public abstract int callbackFunc(Component threadID, int actionID, int done, int total);

    public static native String getTempFileName();

    public native int nwappConvertAOTtoAXT(String threadID, String filePath, Component pcszOutFilename) throws AEException;

    public native int nwappConvertAXTtoAOT(String threadID, String filePath, Component pcszOutFilename) throws AxtException, AxtSignatureException;

}
