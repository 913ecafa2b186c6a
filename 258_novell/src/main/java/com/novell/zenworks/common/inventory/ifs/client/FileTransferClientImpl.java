package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.client.event.CopyEvent;
import com.novell.zenworks.common.inventory.ifs.client.event.FileCopyListener;
import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;
import com.novell.zenworks.common.inventory.ifs.common.InventoryException;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.text.MessageFormat;
import java.util.Properties;

/**
 * <p>
 * The class <code>FileTransferClientImpl</code> provides an implementation 
 * of the <code>FileTransferClient</code> interface. It is responsible for 
 * starting copy operations between a remote InventoryFileServer and the local
 * file system (either unidirectionally or bidirectionally). It also provides 
 * methods to set transfer-related properties that are used by a copy operation.   
 * </p>
 */
public class FileTransferClientImpl 
	implements FileTransferClient, FileCopyListener
{
	/* Member variables. */
	private FileServiceStub fileService = null;
	/**
	 * Replaced with defaults by setDefaultProperties in the constructor and reset again on each
	 * setTransferProperties call.
	 */
	private FileTransferProperties clientProperties = null;
	/**
	 * The uploader and downloader are created on first use and reused for later calls, so their
	 * initialize methods must reset all per-transfer state.
	 */
	private FileUploader uploader = null;
	private FileDownloader downloader = null;
	private Tracer tracer = null;
	/**
	 * Holds the last non-null CopyEvent from the current transfer. A null value means no
	 * notification arrived.
	 */
	private CopyEvent event = null;
	
	/**
	Creates an instance of FileTransferClientImpl.
	@param props A Properties object containing a connection information, i.e., 
	host/port, etc. Details vary according to underlying transport.
	@throws InventoryException If there was an error initializing the stubs.
	*/
	public FileTransferClientImpl(Properties props)
		throws InventoryException
	{
		if (props == null)
		{
			throw new FileClientException(2393, ErrorConstants.ERROR_RESOURCE.getString("ERROR_2393"));
		}
		
		String serviceName = props.getProperty(FileTransferClient.SERVICE_NAME);
		if (serviceName == null)
		{
			// serviceName is always null on this path, so the message shows the text "null".
			String[] args = { String.valueOf(serviceName) };
			String msgText = MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2391"), (Object[]) args);
			throw new InventoryException(2391, msgText);
		}
		
		tracer = Tracer.getTracer("Z_IFS_Client_" + serviceName, "ZENInv - IFS Client: " + serviceName, Tracer.BACKGROUND);		
		if (tracer.traceEnabled(ServerConstants.SUPPORT))
		{
			// Mask secret values before tracing the properties.
			Properties tracedProps = (Properties) props.clone();
			String[] secretKeys = { SECURITY_CREDENTIALS, FIREWALL_PROXY_PASSWORD };
			for (int i = 0; i < secretKeys.length; i++)
			{
				if (tracedProps.containsKey(secretKeys[i]))
				{
					tracedProps.put(secretKeys[i], "********");
				}
			}
			tracer.out(ServerConstants.SUPPORT, "ClientImpl: Init Properties: "
					   + tracedProps);
		}
		
		// fileService must be set before setDefaultProperties, or the default timeout never
		// reaches the stub.
		this.fileService = getFileService(props);
		// Initialize Properties to its default values.
		this.setDefaultProperties();
	}
	
	public boolean copyFile(String localFilepath, String remoteFilepath) 
		throws FileClientException
	{
		return copyFile(localFilepath, remoteFilepath, false);
	}

	public boolean copyFile(String localFilepath, String remoteFilepath, 
							boolean resumeExisting)
		throws FileClientException
	{
		if (tracer.traceEnabled(ServerConstants.SUPPORT))
		{
			tracer.out(ServerConstants.SUPPORT, "ClientImpl: copyFile: "
				       + "Transfer Properties: " + this.clientProperties);
		}
		if (tracer.traceEnabled(ServerConstants.DEVELOPER))
		{
			tracer.out(ServerConstants.DEVELOPER, "ClientImpl: copyFile: "
				       + "Starting copy from " + localFilepath + " to " 
		   		       + remoteFilepath + ", resume = " 
					   + resumeExisting);
		}
		
		// Reset the 'event'. It is shared by 'copyFile' and 'getFile'.
		this.event = null;
		if (this.uploader == null)
		{
			this.uploader = new FileUploader(tracer);
		}
		try
		{
			this.uploader.initialize(localFilepath, remoteFilepath, 
									 resumeExisting, this.fileService, this, 
									 this.clientProperties);
		}
		catch (IllegalArgumentException e)
		{
			if (tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
						   "ClientImpl: copyFile: File Uploader init failed", 
						   e);
			}
			throw new FileClientException(2326, 
										  ErrorConstants.ERROR_RESOURCE.getString("ERROR_2326"));
		}
		
		// The state machine reports through this listener. The outcome is read from the last
		// event, not from run.
		uploader.run();
		return checkTransferStatus();		
	}
		
	public boolean getFile(String remoteFilepath, String localFilepath) 
		throws FileClientException
	{
		// The two-argument getFile resumes by default, while the two-argument copyFile does not.
		return getFile(remoteFilepath, localFilepath, true, false, false);
	}		

	public boolean getFile(String remoteFilepath, String localFilepath, 
						   boolean resumeExisting, boolean forceDownload) 
		throws FileClientException
	{
		return getFile(remoteFilepath, localFilepath, resumeExisting, 
					   forceDownload, false);
	}

	public boolean getFile(String remoteFilepath, String localFilepath, 
						   boolean resumeExisting, boolean forceDownload,
						   boolean keepModifiedTime) 
		throws FileClientException
	{
		if (tracer.traceEnabled(ServerConstants.SUPPORT))
		{
			tracer.out(ServerConstants.SUPPORT, "ClientImpl: getFile: "
				       + "Transfer Properties: " + this.clientProperties);
		}
		if (tracer.traceEnabled(ServerConstants.DEVELOPER))
		{
			tracer.out(ServerConstants.DEVELOPER, "ClientImpl: getFile: "
				       + "Starting copy from " + remoteFilepath + " to " 
		   		       + localFilepath + ", resume = " 
		   		       + resumeExisting + ", forceDownload = " 
		   		       + forceDownload + ", keepModifiedTime = " 
					   + keepModifiedTime);
		}
		
		// Reset the 'event'. It is shared by 'copyFile' and 'getFile'.
		this.event = null;
		if (this.downloader == null)
		{
			this.downloader = new FileDownloader(tracer);
		}
		try
		{
			this.downloader.initialize(remoteFilepath, localFilepath, 
									   resumeExisting, forceDownload, 
									   keepModifiedTime, this.fileService, 
									   this, this.clientProperties);
		}
		catch (IllegalArgumentException e)
		{
			if (tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
						   "ClientImpl: getFile: File Downloader init failed", 
						   e);
			}
			throw new FileClientException(2326, 
										  ErrorConstants.ERROR_RESOURCE.getString("ERROR_2326"));
		}
		
		downloader.run();
		return checkTransferStatus();		
	}	

	// Implementation of FileCopyListener.fileCopyNotification().
	public void fileCopyNotification(CopyEvent event)
	{
		// Ignoring null keeps an earlier event from being erased.
		if (event == null)
		{
			return;
		}
		// We just store the last event and check for it when copy is done.
		this.event = event;
		return;
	}
	
	public boolean pingService() throws FileClientException
	{
		boolean result = false;
		try
		{
			result = fileService.noop();
		}
		catch(FileTransferException e)
		{
			if (tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
						   "ClientImpl: pingService: Ping failed", 
						   e);
			}
			throw new FileClientException(e.getErrorCode(), e.getMessage(), 
										  e.getRootException());
		}
		return result;
	}
	
	public void setTransferProperties(Properties props)
	{
		// A non-null props first resets every property to its default. Keys missing from props
		// therefore revert instead of keeping earlier values.
		if (props == null)
		{
			// We just don't do anything.
			// We should return without error.
			return;
		}
		this.clientProperties.setProperties(props);
		// Pass the timeout value on to the stub.
		if (fileService != null)
		{
			Integer prop = (Integer) this.clientProperties.
				get(FileTransferProperties.TRANSFER_TIMEOUT);
			if (prop != null)
			{
				fileService.setTransferTimeout(prop.intValue());
			}
		}
	}

	public void shutdown()
	{
		fileService.shutdown();
	}

	protected FileServiceStub getFileService(Properties props) throws InventoryException
	{
		return getFileServiceFactory(props).getServiceInstance(props);
	}

	/**
	 * The factory is always XML-RPC here; subclasses can override this protected method to use
	 * another transport.
	 */
	protected FileServiceFactory getFileServiceFactory(Properties props)
	{
		// return an XML-RPC factory
		return new XmlRpcFileServiceFactory();
	}
	
	// Sets the transfer properties for internal use.
	protected void setDefaultProperties()
	{
		this.clientProperties = new FileTransferProperties();
		// Pass the timeout value on to the stub.
		if (fileService != null)
		{
			Integer prop = (Integer) this.clientProperties.
				get(FileTransferProperties.TRANSFER_TIMEOUT);
			if (prop != null)
			{
				fileService.setTransferTimeout(prop.intValue());
			}
		}
	}

	/**
	 * With no event, this returns false without throwing. Code 2341 returns true. Any other code
	 * throws, carrying the code, message, cause and file length.
	 */
	protected boolean checkTransferStatus() throws FileClientException
	{
		if (event == null)
		{
			return false;
		}
		// Grab the error state set in CopyEvent.
		int eventCode = event.eventCode();
		// If the copy was successful.
		if (2341 == eventCode)
		{
			if (tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, "ClientImpl: "
					       + "checkTransferStatus: transfer of " 
					       + event.getSourceFilename() + " successful, "
					       + "file length after transfer: " 
					       + event.getFileLength());
			}
			return true;
		}
		
		if (tracer.traceEnabled(ServerConstants.DEVELOPER))
		{
			tracer.out(ServerConstants.DEVELOPER, "ClientImpl: "
				       + "checkTransferStatus: transfer of " 
				       + event.getSourceFilename() 
				       + " failed, errorCode = " 
				       + event.eventCode()
				       + ", file length after transfer: " 
				       + event.getFileLength(), 
					   event.getRootException());
		}
		// If there was an error. Throw an exception.
		throw new FileClientException(eventCode, 
									  event.getErrorMessage(), 
									  event.getRootException(),
									  event.getFileLength());
	}
}
