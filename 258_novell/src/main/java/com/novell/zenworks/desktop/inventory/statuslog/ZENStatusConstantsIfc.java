package com.novell.zenworks.desktop.inventory.statuslog;

/**
 * Constants of the status logs.
 */
public interface ZENStatusConstantsIfc
{
}
