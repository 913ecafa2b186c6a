/*
 * Supplies the start and stop messages, keyed by name. InventoryRemovalWorker loads them through
 * getBundle using this class's full name.
 */
package com.novell.zenworks.system.inventory.InventoryRemoval;

import java.util.ListResourceBundle;

/**
 * Resource bundle for Inventory Removal Messages
 * 
 */
public class InventoryRemovalWorkerBundle extends ListResourceBundle
{

    final static Object contents[][] =
    {
		{ "key_string_starting", "Inventory Removal Service started"	},
		{ "key_string_completed", "Inventory Removal Service stopped"	},
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
