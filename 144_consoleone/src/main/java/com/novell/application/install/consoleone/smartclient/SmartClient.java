/*
 * Starts a native installer from Java: the smrtinst library loads once when the class initializes,
 * then both applySettings and the standalone main hand control to the native
 * runSmartClientInstall.
 */
package com.novell.application.install.consoleone.smartclient;

import com.novell.application.install.InstallProduct;

import java.io.Serializable;

public class SmartClient extends InstallProduct
                    implements Serializable
{
    static final long serialVersionUID = 5152873939377501060L;

    static 
    {
        try 
        {
            System.loadLibrary("smrtinst"); 

        } catch (UnsatisfiedLinkError e) {

            // A missing library only prints this banner, so the class still loads and the later
            // native call throws UnsatisfiedLinkError instead.
            System.out.println(
                       "\n***************************************\n"+
                       "* The dynamic library smartclient     *\n"+
                       "* cannot be found.  Make sure         *\n"+
                       "* smrtinst.dll is in the search path. *\n"+
                       "***************************************\n");

        }
    }

    public void applySettings()
    {
        // Runs on a new instance, so no state of this object reaches the native call.
        SmartClient smartClient = new SmartClient();
        smartClient.runSmartClientInstall();
    }

    public static void main(String args[])
    {
        SmartClient smartClient = new SmartClient();
        smartClient.runSmartClientInstall();
    }
    // Implemented in the smrtinst native library.
    native void runSmartClientInstall();
}
