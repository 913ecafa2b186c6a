package com.novell.application.console.snapin;

/**
 * A snapin loaded once at start-up, before the service snapins.
 */
public interface InitializationSnapin extends Snapin
{
}
