package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.event.EventAcceptor;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

/**
 * A <code>ControllableFileService</code> aids the start up and shutdown of
 * file service. All the other methods that were available through <code>FileService</code>
 * are still available.
 */
public interface ControllableFileService extends FileService
{
	/**
	 * Start the file service using the given properties.
	 * 
	 * @param controllerFileServiceProperties File service properties
	 * @param fileEventAcceptor File event collector
	 * @param controlHandle	CheckPoint object to check if the server is down
	 * @param tracer Tracer
	 * @throws FileServerException  Fatal error occurred while running the service.
	 */
	
	public void initialize(	FileServerProperties controllerFileServiceProperties
													, EventAcceptor fileEventAcceptor
													, CheckPoint controlHandle
													, Tracer tracer)
		throws FileServerException;
	
	/**
	 * Shuts down the file service.
	 */
	public void shutdown() throws Exception;  		
}
