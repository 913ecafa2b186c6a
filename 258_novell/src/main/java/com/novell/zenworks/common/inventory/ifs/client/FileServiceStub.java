package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.zenworks.common.inventory.ifs.server.FileService;

/**
 * <p>
 * The interface <code>FileServiceStub</code> defines an interface used
 * for invoking the InventoryFileService service, for the client side.
 * This interface exposes an additional set of methods used to shutdown the
 * stub.
 * </p>
 */
public interface FileServiceStub extends FileService
{
	/**
	Sets the transfer timeout value.
	@param timeout int Timeout value to be used for transfers.
	*/	
	public void setTransferTimeout(int timeout);

	/**
	Cleanly shutdown the File service.
	*/
	public void shutdown();
}
