package com.novell.zenworks.desktop.inventory.snapins;

/**
 * Base bundle: no English texts ship; the Portuguese texts stand in.
 */
public class InventoryServiceObject_508_bundle extends InventoryServiceObject_508_bundle_pt
{
}
