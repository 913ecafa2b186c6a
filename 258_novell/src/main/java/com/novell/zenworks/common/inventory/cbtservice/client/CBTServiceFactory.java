package com.novell.zenworks.common.inventory.cbtservice.client;

import com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException;
import com.novell.zenworks.common.inventory.cbtservice.server.CascadingBaseTimeServiceStub;

import java.util.Properties;

/**
 * CBTServiceFactory  interface represents a factory which
 * is used by the CBTClient to create the service stub based
 * upon the client properties.
 */
public interface CBTServiceFactory 
{	
	/**
	 * Returns an instance of the service
	 * 
	 * @param clientProperties the properties to be used to create the service.
	 * @return an instance of the CBTService
	 * @exception com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException 
	 */
	CascadingBaseTimeServiceStub getServiceInstance( Properties clientProperties )
		throws CBTServiceException;
}
