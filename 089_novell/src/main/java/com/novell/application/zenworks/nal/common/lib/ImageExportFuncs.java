package com.novell.application.zenworks.nal.common.lib;

import com.novell.application.console.snapin.ObjectEntry;

import java.awt.Component;

/**
 * An abstract class that defines the image application and callback functions
 * that are implemented by the class extending this class.
 *
 * An implementation of this class must implement the callbackFunc
 */
public abstract class ImageExportFuncs
{
    /**
     * Cache type codes for the native imaging call. The public entry points always pass
     * APP_CACHE_INSTALL.
     */
    public final static int APP_CACHE_LAUNCH = 1,
        APP_CACHE_INSTALL = 2, APP_CACHE_FOLDER = 3;

    /**
     * Native code from zenapp32, which the static block below loads.
     */
    private native int ImageApplication(int hContext, String cszObjectName,
        int icacheType, int iImagingLocations, String cszImageLocation,
        java.awt.Component ImageWindow);

    public ImageExportFuncs()
    {
    }

    abstract public int callbackFunc(java.awt.Component ImageWindow,
        String cszFileName, int iFileSize, int iBytesCopied);

    public int ImageApplication(final ObjectEntry oe, int iImagingLocations,
        String cszImageLocation, java.awt.Component ImageWindow)
    {
        int iRetVal = 0;
        try
        {
            // The native context handle lives only for this call and is freed right after imaging.
            // If an exception is caught, the method returns 0.
            int iContext = ZenApp.nwappCreateContext(oe);
            try
            {
                iRetVal = ImageApplication(iContext, oe.getName(),
                    ImageExportFuncs.APP_CACHE_INSTALL, iImagingLocations,
                    cszImageLocation, ImageWindow);
            }
            finally
            {
                ZenApp.nwappFreeContext(iContext);
            }
        }
        catch (Exception e)
        {

        }

        return iRetVal;
    }

    /**
     * Same as ImageApplication, but with an added compression level that is passed through
     * unchanged.
     */
    private native int ImageApplicationEx(int hContext, String cszObjectName,
        int icacheType, int iImagingLocations, String cszImageLocation,
        java.awt.Component ImageWindow, int iCompressionLevel);

// The following is the extended entry point that accepts a compression level.
    public int ImageApplicationEx(final ObjectEntry oe, int iImagingLocations,
        String cszImageLocation, java.awt.Component ImageWindow, int iCompressionLevel)
    {
        int iRetVal = 0;
        try
        {
            int iContext = ZenApp.nwappCreateContext(oe);
            try
            {
                iRetVal = ImageApplicationEx(iContext, oe.getName(),
                    ImageExportFuncs.APP_CACHE_INSTALL, iImagingLocations,
                    cszImageLocation, ImageWindow, iCompressionLevel);
            }
            finally
            {
                ZenApp.nwappFreeContext(iContext);
            }
        }
        catch (Exception e)
        {
        }

        return iRetVal;
    }

// Static constructor, called when the class is loaded by the JVM.
    static
    {
        // Runs once, when the class is initialised. If the library cannot be found, the native
        // methods above cannot be called.
        System.loadLibrary("zenapp32");
    }
}
