/*
 * Runs inventory removal on a background thread and gives the service manager a handle for it.
 * start stores the listener in a public static field, which the worker later uses to report its
 * state, then builds and starts a new InventoryRemovalWorker and wraps it in an instance. stop
 * blocks until that worker's run method returns. pause and resume do nothing.
 */
package com.novell.zenworks.system.inventory.InventoryRemoval;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;

import java.util.MissingResourceException;

public class InventoryRemovalService implements ZENStatusConstantsIfc,
        ZENWorksInventoryConstants, ManageableService
{

    private static Tracer tracer = Tracer.getTracer("Z_InventoryRemovalService",
            "ZENInv - Inventory Removal Service", Tracer.BACKGROUND);

    /**
     * Static, so the constructor and start both overwrite one shared reference, and stop joins
     * whichever worker was assigned last.
     */
    private static InventoryRemovalWorker removal_worker;

    /**
     * Read by InventoryRemovalWorker.finished to set state 0, so it must be assigned before the
     * worker ends; start sets it before starting the thread.
     */
    public static ServiceStatusChangeListener serviceStatus;

    public InventoryRemovalService(InventoryRemovalWorker worker)
    {
        removal_worker = worker;
    }

    public static ManageableService start(ServiceStatusChangeListener listener, String[] args)
            throws MissingResourceException
    {
        serviceStatus = listener;
        removal_worker = new InventoryRemovalWorker();
        removal_worker.start();
        return new InventoryRemovalService(removal_worker);
    }

    public void stop(ServiceStatusChangeListener listener)
    {
        tracer.out(ServerConstants.SUPPORT,
                " shutdown called, but waiting for RemoveInventory to finish its job");
        try
        {
            // Blocks the calling thread until the worker's run returns. If interrupted, the wait
            // ends and is only traced.
            removal_worker.join();
        }
        catch (InterruptedException ie)
        {
            tracer
                    .out(ServerConstants.SUPPORT,
                            "while waiting for the RemoveInventoryto finish got a InterruptedException");
        }
        tracer.out(ServerConstants.SUPPORT, "RemoveInventory exited");
    }

    public void resume(ServiceStatusChangeListener listener)
    {
    }

    public void pause(ServiceStatusChangeListener listener)
    {
    }

}
