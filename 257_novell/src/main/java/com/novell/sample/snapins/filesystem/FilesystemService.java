package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;

/**
 * Service Snapin.
 * Logs when it is started and shut down.
 */
public class FilesystemService
    implements ServiceSnapin
{
    private Shell shell;

    /**
     * Return the name of the snapin.
     * @return The name of the snapin.
     */
    public String getSnapinName()
    {
        return "Sample Filesystem Service Snapin";
    }

    /**
     * Return a description of the snapin.
     * @return The description of the snapin.
     */
    public String getSnapinDescription()
    {
        return "Sample Filesystem Service Description";
    }

    /**
     * Initialize the snapin.
     * When a snapin is initialized the startup code can create an
     * instance of the namespace handler for example. (snapinContext.setNamespace).
     * @return true if the snapin started successfully, otherwise false.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        // The console hands the shell over at init; it is kept in a field for the life of the
        // snapin.
        shell = snapinInfo.getShell();
        System.out.println("Sample Filesystem service snapin started.");
        // Always reports success, so this snapin never fails console startup.
        return true;
    }

    /**
     * Shutdown the snapin.
     * Cleanup code goes here.
     */
    public void shutdownSnapin()
    {
        System.out.println("Sample Filesystem service snapin shutdown.");
    }
}
