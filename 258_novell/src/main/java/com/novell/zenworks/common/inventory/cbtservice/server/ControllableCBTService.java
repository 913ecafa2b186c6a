/*
 * Adds a lifecycle to the base-time service. CBTServiceController calls initialize with validated
 * properties and a tracer first, then calls shutdown to stop the service.
 */
package com.novell.zenworks.common.inventory.cbtservice.server;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException;

public interface ControllableCBTService extends CascadingBaseTimeService
{
	public void initialize( CBTServerProperties serviceProperties, Tracer tracer ) throws CBTServiceException ;
	public void shutdown() throws Exception ;
	
} // end interface ControllableCBTService
