/*
 * ListResourceBundle supplying the text for two message keys, one for the sync service starting
 * and one for it stopping.
 */
package com.novell.zenworks.desktop.inventory.InvSyncService;

import java.util.ListResourceBundle;

public class SyncServiceBundle extends ListResourceBundle 
{
    public Object[][] getContents() { return contents; }
    static final Object[][] contents = 
    {
       { "key_string_started","Inventory Sync Service started" },
       { "key_string_completed","Inventory Sync Service stopped" },
    };	
}
