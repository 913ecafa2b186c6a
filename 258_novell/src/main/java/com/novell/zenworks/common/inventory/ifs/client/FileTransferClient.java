package com.novell.zenworks.common.inventory.ifs.client;

import java.util.Properties;

/**
 * <p>
 * The interface <code>FileTransferClient</code> defines a interface for a 
 * client to download/upload files from an InventoryFileService server.
 * </p>
 */
public interface FileTransferClient
{
    /**
     * These keys are looked up in the Properties given to FileTransferClientImpl. The same object
     * is passed on to the service factory, so any key the transport needs must be set there.
     */
    static final String SERVER_URL = "url";
    static final String SERVER_ADDRESS = "serverAddress";
    static final String SERVER_PORT = "serverPort";
    /**
     * This key is required. FileTransferClientImpl rejects Properties without it with error 2391,
     * and its value also names the trace channel.
     */
    static final String SERVICE_NAME = "serviceName";
    static final String PROXY_ADDRESS = "proxyHost";
    static final String PROXY_PORT = "proxyPort";
	/**
	 * When FileTransferClientImpl traces the init properties, this value is replaced by asterisks.
	 */
	static final String SECURITY_CREDENTIALS = "credentials";

	static final String FIREWALL_PROXY_ADDRESS = "firewallProxyHost";
	static final String FIREWALL_PROXY_PORT = "firewallProxyPort";
	static final String FIREWALL_PROXY_USER = "firewallProxyUser";
	/**
	 * This value is also masked in traced properties. The other firewall keys, and all remaining
	 * keys, are traced as given.
	 */
	static final String FIREWALL_PROXY_PASSWORD = "firewallProxyPassword";

	/**
	 * Like every key here, the value is read as a string from Properties; this interface does no
	 * parsing.
	 */
	static final String ENABLE_SSL = "enableSSL";
	
    /**
    Gets a remote file from the server and downloads it on the local machine.
    @param remoteFilepath Path of the file on remote server.
    @param localFilepath Path of the file on local machine.
    @return boolean True, if the copy operation succeeded, False otherwise.
    @throws com.novell.zenworks.common.inventory.ifs.client.FileClientException
	For any other error.
    */
    public boolean getFile(String remoteFilepath, String localFilepath)
        throws FileClientException;
		
	/**
	Gets the contents of a remote file to a specified local file.
	@param remoteFilepath Path of the source file on the server.
	@param localFilepath Path of the local file to write to.
	@param resumeExisting boolean if true, indicates that the copy operation
	should resume any previous operation, i.e. if the copy did not complete
	successfully. If set to false, the operation starts copying the contents 
	of the remote file starting from offset 0.
	@param forceDownload boolean If true, the contents are downloaded even if
	the remote file is older than the local version. If false, contents are 
	downloaded only if the remote file is newer than the local version.
	@return boolean True, if the copy operation succeeded, False otherwise.
	@throws com.novell.zenworks.common.inventory.ifs.client.FileClientException
	For any other error.
	*/
	public boolean getFile(String remoteFilepath, String localFilepath, 
						   boolean resumeExisting, boolean forceDownload) 
		throws FileClientException;

	/**
	Gets the contents of a remote file to a specified local file.
	@param remoteFilepath Path of the source file on the server.
	@param localFilepath Path of the local file to write to.
	@param resumeExisting boolean if true, indicates that the copy operation
	should resume any previous operation, i.e. if the copy did not complete
	successfully. If set to false, the operation starts copying the contents 
	of the remote file starting from offset 0.
	@param forceDownload boolean If true, the contents are downloaded even if
	the remote file is older than the local version. If false, contents are 
	downloaded only if the remote file is newer than the local version.
	@param keepModifiedTime boolean If true, the modified time of the remote 
	file is used for the local file after completion of a successful copy.
	@return boolean True, if the copy operation succeeded, False otherwise.
	@throws com.novell.zenworks.common.inventory.ifs.client.FileClientException
	For any other error.
	*/
	public boolean getFile(String remoteFilepath, String localFilepath,
						   boolean resumeExisting, boolean forceDownload, 
						   boolean keepModifiedTime) 
		throws FileClientException;
	
    /**
    Uploads a local file to the remote server.
    @param localFilepath Path of the source file on the local server.
    @param remoteFilepath Path of the destination file on the remote server.
	@return boolean True, if the copy operation succeeded, False otherwise.
	@throws com.novell.zenworks.common.inventory.ifs.client.FileClientException
	For any other error.
    */
    public boolean copyFile(String localFilepath, String remoteFilepath)
        throws FileClientException;

	/**
	Copies the contents of a local file to a specified remote file. 
	@param localFilepath String Path of the local file to be imported onto 
	the server.
	@param remoteFilepath String Path of the remote file to be written to.
	@param resumeExisting boolean if true, indicates that the copy operation
	should resume any previous operation, i.e. if the copy did not complete
	successfully. If set to false, the operation starts copying the contents 
	of the local file starting from offset 0.
	@return boolean True, if the copy operation succeeded, False otherwise.
	@throws com.novell.zenworks.common.inventory.ifs.client.FileClientException
	For any other error.
	*/
	public boolean copyFile(String localFilepath, String remoteFilepath,
							boolean resumeExisting) 
		throws FileClientException;

	/**
	 * Indicates whether or not the client can communicate with a File Service. 
	 * @return boolean true if the File Service is running and can be reached, 
	 * false otherwise.
	 * @throws FileClientException Any exception encountered
	 * due to any application-level reasons.
	 */
	public boolean pingService() throws FileClientException;

	/**
	Sets the transfer properties on the client object. These properties 
	influence the transfer in the following manner :
	  a. retries = Number of retries to be attempted in the event of failure.
	  b. clientTimeout = Transfer timeout passed on to the service stub.
	These properties have the following default values :
	  retries = 3
	  clientTimeout = 120000
	@param props Properties object containing Key/value pairs.
	*/
	public void setTransferProperties(Properties props);
	
	/**
	Cleanly shutdown the File service.
	*/
	public void shutdown();
}
