package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.zenworks.common.inventory.ifs.common.InventoryException;

import java.util.Properties;

/**
 * <p>
 * The interface <code>FileServiceFactory</code> defines a factory class 
 * interface for creating File Service stubs on IFS client side. 
 * </p>
 */
public interface FileServiceFactory 
{
	/**
	 * Returns an instance of the requested service stub.
	 * @param props A <code>Properties</code> object containing tuples that 
	 * define the location of the service, and other details.
	 * @return FileServiceStub The instance of the requested service stub.	 
	 * @throws InventoryException
	 */
	public FileServiceStub getServiceInstance(Properties props) 
		throws InventoryException;
}
