package com.novell.utility.servicemanager;

/**
 * What the service manager hands a starting service: the listener of its state.
 */
public interface ServiceDataAccessor extends ServiceStatusChangeListener
{
}
