/*
 * An empty interface: implementing it brings in no constants or methods.
 */
package com.novell.zenworks.desktop.inventory.common;

public interface InventoryServiceTypes
{
}
