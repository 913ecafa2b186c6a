/*
 * Numeric message codes the sync scheduler writes to the server status log when starting or
 * refreshing its schedule fails.
 */
package com.novell.zenworks.desktop.inventory.InvSyncService;

public interface InventorySyncServiceSchedulerErrorConstants
{
    public static final int UNABLE_TO_START_SYNC_SCHEDULER = 2561;	
    public static final int FAILED_TO_REFRESH_SYNC_SCHEDULE = 2562;	
    public static final int INV_SYNC_SCHEDULE_NOT_CONFIGURED = 2551;
    public static final int INV_SYNC_SCHEDULE_CORRUPTED = 2552;
}
