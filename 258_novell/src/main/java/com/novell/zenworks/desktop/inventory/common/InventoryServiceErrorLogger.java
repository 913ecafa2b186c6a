package com.novell.zenworks.desktop.inventory.common;

/**
 * The ErrorLogger of the inventory service manager and its Server Configuration service.
 */
public class InventoryServiceErrorLogger extends ErrorLogger
{
}
