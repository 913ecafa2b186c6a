package com.novell.zenworks.desktop.inventory.InvSyncService;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.SyncServiceTable;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;
import com.novell.zenworks.desktop.inventory.utility.synchronization.Synch;

import java.io.File;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This is the main class of the Inventory Service feature.
 * it gets all the workstation DN<SCN File name> details from SyncServiceTable
 * and creates a delete STR file for the workstations which are not
 * available in the directory service.
 */

public class SyncServiceWorker extends Thread implements ZENWorksInventoryConstants {
	final boolean DEBUG = false;
	String scanDirPath = "c:\\";
	String invServiceDN_ = "DEV-SERVER_ZenInvService";
	Synch synchSelectorLock;
	public static int STATUS_STARTED = 0;
	public static int STATUS_STOPPED = 1;
	volatile int serviceStatus;

	static Tracer tracer =
		Tracer.getTracer(
			"Z_InvSyncService",
			"ZENInv - Inventory Sync Service",
			Tracer.BACKGROUND);
	
	// import resource bundle specific to service module
	static ResourceBundle resource 
			= ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.InvSyncService.SyncServiceBundle");
	public SyncServiceWorker()
	{
		String wkDN = "WIN2K-R5A00:C0:4F:9B:B3:64.WS.novell.DEVTREE";
		String strFileName ="00C04F9BB364_1007468598000.STR";
		
		synchSelectorLock = Synch.getSynchObject("Z_InvSyncService");
		cleanup();
	}
	/**
	 *Constructor
	 */
	public SyncServiceWorker(String dir, String dn)
	{
		this.scanDirPath = dir;
		this.invServiceDN_ = dn;		
		// Obtains the lock object that generateDeleteSTRFile uses.
		synchSelectorLock = Synch.getSynchObject("Z_InvSyncService");
	}

	public void run() 
	{
		System.out.println(resource.getString("key_string_started"));
		tracer.out(ServerConstants.SUPPORT, "SyncService thread started");	
		serviceStatus = STATUS_STARTED;
		tracer.out(ServerConstants.DEVELOPER, "serviceStatus flag set to STARTED = " + STATUS_STARTED);			
		SyncServiceTable syncSvcTbl = new SyncServiceTable(tracer, scanDirPath);
		
		while (serviceStatus != STATUS_STOPPED) {
			synchronized (this) {
				// The loop guards against wake-ups without the flag set. Only
				// ManagableSyncService.notified ends the wait, not notify() alone.
				while (!(ManagableSyncService.notified)) {
					try	{
						tracer.out(ServerConstants.DEVELOPER, "Going to wait for next event");
						wait();
						tracer.out(ServerConstants.DEVELOPER, "Coming out of wait after notification");
					} catch (InterruptedException ex) {
						tracer.out(ServerConstants.SUPPORT, "Exception occured while waiting.." + ex);
						// clean up and exit		
						cleanup();
						// An interrupt ends the thread at once, without printing the completion
						// message.
						return;
					}
				}
			}
			// The flag is reset before the table is read, so a notification arriving during this
			// pass causes one more pass without waiting.
			ManagableSyncService.notified = false; 
			Enumeration allWorkstations = syncSvcTbl.getAllServiceTableKeys ();
			Enumeration allSCNFiles = syncSvcTbl.getAllServiceTableValues ();
			
			Vector workstations = new Vector ();
			Vector scnFiles = new Vector ();
	
			// Keys and values are walked in step, so index y of workstations pairs with index y of
			// scnFiles. This relies on both enumerations having the same order and length.
			while (allWorkstations.hasMoreElements ()) {
				workstations.addElement ((String)allWorkstations.nextElement());
				scnFiles.addElement ((String)allSCNFiles.nextElement());
			}
			if(workstations.size() == 0) {
				tracer.out(ServerConstants.SUPPORT, "There are no workstations in the list. Wait for next trigger");
			}
			else {
				// this vector contains distinct containers present in the workstation DNs
				Vector distinctContainers = SyncServiceUtils.getDistinctContainers(workstations, tracer);
			
				// retrieve all the workstations from NDS under the containers specified by distinctContainers
				Vector ndsWorkstations = SyncServiceUtils.getAllWorkstationsFromNDS(invServiceDN_, distinctContainers, tracer);
				if(ndsWorkstations == null) {
					tracer.out(ServerConstants.SUPPORT, "Error occured in workstation enumeration. This run of Inv Sync is aborted.");
					// Skips the whole pass and goes back to waiting. A partial directory list
					// would make present workstations look missing and get delete files.
					continue;
				}
				for(int y = 0; y < workstations.size(); y++) {
					if(SyncServiceUtils.verifyWkStnExistence(ndsWorkstations, (String) workstations.elementAt(y), tracer)) {
						tracer.out(ServerConstants.DEVELOPER, workstations.elementAt(y) + " found in DS.");
						tracer.out(ServerConstants.DEVELOPER, "Will not create Delete STR file for this workstation.");
						// This means this is an app workstation. Don't do anything.
					}
					else {
						// This is not a app workstation. Need to delete. Create Delete STR file
						tracer.out(ServerConstants.SUPPORT, workstations.elementAt(y) + " not found in DS.");
						tracer.out(ServerConstants.SUPPORT, "Going to create delete STR file.");
						generateDeleteSTRFile((String) workstations.elementAt(y), (String) scnFiles.elementAt(y));
					}
					// check if we need to stop the service, no need to process further SCN files if stop
					// has already been requested.
					if(serviceStatus == STATUS_STOPPED) {
						tracer.out(ServerConstants.SUPPORT, "Received signal to stop the Sync Service");
						break;
					}				
				}											
			}
		}
		cleanup();
		System.out.println(resource.getString("key_string_completed"));
		tracer.out(ServerConstants.DEVELOPER, "Cleanup done.  Inventory Sync service stopped.");			
	}
	
	/**
	 * This method notifies the SyncService thread
	 */
	public void notifySyncService ()
	{
		// notify() must run while holding this monitor, the same one run() waits on.
		synchronized (this) 
		{
			notify ();
		}
	}
	
	/**
	 * This method sets a flag saying the service must stop
	 */
	public void stopSyncService()
	{
		// Only sets the flag and does not wake the thread. A thread in wait() notices it after its
		// next notification, and a running pass stops after the current workstation.
		cleanup();
		tracer.out(ServerConstants.DEVELOPER, "serviceStatus flag set to stopped = " + STATUS_STOPPED);			
		System.out.println(resource.getString("key_string_completed"));
		serviceStatus = STATUS_STOPPED;
	}

	/**
	 * this method is called internal to this class
	 * this method converts the scanned file to a delete STR file
	 * for a client application workstation
	 * <p>
	 * 
	 * @param _wkstn_ - client application workstation DN
	 * @param _SCNFile_ - SCN file name for the workstation
	 */
	public void generateDeleteSTRFile(String _wkstn_, String _SCNFile_)
	{	
		String ln = SyncServiceUtils.extractDN(_wkstn_);		
		String containerTree = SyncServiceUtils.extractTree(_wkstn_);
			
		String delSTRName = SyncServiceUtils.convertDelSTRFileName(_SCNFile_);
		// check for existance of the ZfD Delete STR File
		File delSTRFile = new File(scanDirPath, delSTRName);
	
		// An existing delete file means this SCN was already handled, so nothing is overwritten.
		if(delSTRFile.exists()) { 
			tracer.out(ServerConstants.SUPPORT, delSTRName + " is already present in scandirpath");
			return;	
		}
		// The lock key scanDirPath + "\\" + name must be identical in getLock, isLocked and
		// unLock.
		if(synchSelectorLock.getLock(scanDirPath + "\\" + delSTRName)) {
			tracer.out(ServerConstants.SUPPORT, " Acquired lock for " + delSTRName);
		}
		else {
			tracer.out(ServerConstants.SUPPORT, delSTRName + " is locked..will be ignored.");
			return;	
		}
		
		// Always writes the ZfD variant. ln has the tree removed, and containerTree is the tree
		// alone.
		SyncServiceUtils.createDeleteSTRFile(delSTRFile, ln, containerTree, SyncServiceUtils.ZFD_DELETE_STR, tracer);
		
		// release the lock
		tracer.out(ServerConstants.SUPPORT, "Unlocking action for " + delSTRName);
		if(synchSelectorLock != null) {
			if(synchSelectorLock.isLocked(scanDirPath + "\\" + delSTRName)){
				tracer.out(ServerConstants.DEVELOPER, "Unlocking " + delSTRName);
				synchSelectorLock.unLock(scanDirPath + "\\" + delSTRName);
				if(!synchSelectorLock.isLocked(scanDirPath + "\\" + delSTRName)) {
					tracer.out(ServerConstants.DEVELOPER, delSTRName + " unlocked ");
				}
				else {
					tracer.out(ServerConstants.DEVELOPER, delSTRName + " not unlocked ");
				}
			}
			else {
				tracer.out(ServerConstants.SUPPORT, delSTRName + " is not locked.");	
			}
		}
	}

	private void cleanup() {
		tracer.out(ServerConstants.SUPPORT, "Cleanup() operation completed");
	}	

	public static void main(String args[])
	{
		SyncServiceWorker sw = new SyncServiceWorker();
		sw.generateDeleteSTRFile("WSDN.TREE","00C04F9BB364_1007468598000.STR");
	}
}
