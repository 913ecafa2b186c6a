/*
 * Adds a per-transfer timeout in seconds and a shutdown method to the base-time service contract.
 */
package com.novell.zenworks.common.inventory.cbtservice.server;

public interface CascadingBaseTimeServiceStub extends CascadingBaseTimeService 
{
	public void setTransferTimeout( int timeoutInSeconds ) ;
	public void shutdown() ;
	
} // end interface CascadingBaseTimeServiceStub
