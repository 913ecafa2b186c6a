/*
 * Runs the inventory sync worker as a manageable service and lets scheduler callbacks wake it.
 * start takes the scan directory from the InventoryService object and the service DN from the
 * server configuration, then starts a SyncServiceWorker. The worker is kept in a static field, so
 * the static syncServiceFire, which CallBack invokes, can notify it without an instance.
 */
package com.novell.zenworks.desktop.inventory.InvSyncService;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;

import java.util.Hashtable;
import java.util.MissingResourceException;

public class ManagableSyncService implements ZENWorksInventoryConstants, ManageableService
{
    /**
     * Set to true on every fire, even when no worker exists yet; nothing in this class resets it.
     */
    public static boolean notified = false;
    private static SyncServiceWorker sync_worker = null;
    private final static boolean DEBUG = false;
    public ManagableSyncService (SyncServiceWorker sync_worker_not) 
    {
       ManagableSyncService.sync_worker = sync_worker_not;
    }
    
    public static ManageableService start (ServiceStatusChangeListener dataAccess, String args[]) throws MissingResourceException 
    {
        Hashtable serverConfig = ServerConfig.getServerConfigProperties(); 
        InventoryService invObj = (InventoryService)serverConfig.get("InvServiceObj");
        String invServiceDn = (String)serverConfig.get("InventoryServiceDN");
        sync_worker = new SyncServiceWorker(invObj.getScanDir(),invServiceDn);
        sync_worker.start();
      
        return new ManagableSyncService(sync_worker);  
    }
    
    public void stop(ServiceStatusChangeListener listener) 
    { 
        // State 1 is reported while the worker stops, and state 0 only after stopSyncService
        // returns.
        listener.setState(1);
        sync_worker.stopSyncService();      
        listener.setState(0);
    }  
        
    public static void syncServiceFire() 
    {
        notified = true;
        // Without this check, a firing that arrives before start has created the worker would
        // throw NullPointerException.
        if (sync_worker  != null) 
        {
           sync_worker.notifySyncService();
        }
    }
    
    public static void syncServiceExpire() 
    {
    }    
    
    public void resume(ServiceStatusChangeListener listener) { }
    public void pause(ServiceStatusChangeListener listener) { }
    
}
