/*
 * Holds one service's name, integer status and status message, set by the constructor and
 * afterward only read through the getters.
 */
package com.novell.application.zenworks.rwc;

/*
 *    Data Structure for a ZENLoaderService under a Zenloader
 */

public class ZENLoaderService
{	
 	private String name = null;
	private int	status = 0;
	private String statusMessage = null;  
   
	
	
	/**
	 * Stores arguments unchecked, so a null name or message reaches the getters unchanged.
	 */
	public ZENLoaderService(String serviceName, int serviceStatus, String serviceStatusMessag)
	{
		this.name = serviceName;
		this.status = serviceStatus;
		this.statusMessage = serviceStatusMessag;
	}
	
	public String getName() {
        return name;
    }
	
    public int getStatus() {
        return status;
    }
    
    public String getStatusMessage() {
        return statusMessage;
    }
}
