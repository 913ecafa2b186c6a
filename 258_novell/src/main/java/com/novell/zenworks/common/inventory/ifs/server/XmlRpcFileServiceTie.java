package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.application.zenworks.services.utils.XMLWorker;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;
import com.novell.zenworks.common.inventory.ifs.event.EventAcceptor;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.io.IOException;
import java.net.BindException;
import java.util.Date;
import java.util.Hashtable;

/**
 * The class acts as the tie between the file service and the logic of services processing. This class is responsible for
 * exporting the file service as an XML-RPC service and for the initialization and shutdown of the service.
 */
public class XmlRpcFileServiceTie extends XMLWorker implements ControllableFileService
{

	/**
	 * The file service startup properties.
	 */
	private FileServerProperties props = null;

	/**
	 * The delegate service.
	 */
	private ControllableFileService delegate = null;

	/**
	 * The control handle used to control the file service.
	 */
	private CheckPoint controlHandle = null;

	/**
	 *The handle to the tracer.
	 */
	private Tracer tracer = null;

	/**
	 * The default constructor.
	 * 
	 * @throws Exception on error.
	 */
	public XmlRpcFileServiceTie() throws Exception
	{
	}

	/**
	 * This method is responsible for starting up the file service.
	 * 
	 * @param props The file server startup properties.
	 * @param callback The file service event callback handle.
	 * @param checkPoint The file service control handle.
	 * @param tracer The common tracer handle.
	 * @throws FileServerException on error.
	 */
	public void initialize(FileServerProperties props, EventAcceptor callback, CheckPoint checkPoint, Tracer tracer)
			throws FileServerException
	{
		if (checkPoint != null && !checkPoint.check())
		{
			return;
		}

		if (props == null || callback == null || checkPoint == null || tracer == null)
		{
			throw new FileServerException(2392, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2392"));
		}

		this.props = props;
		this.controlHandle = checkPoint;
		this.tracer = tracer;

		this.delegate = new FileServiceImpl();

		this.delegate.initialize(this.props, callback, checkPoint, tracer);

		try
		{
			this.init(getExportedMethods(), null, ((Integer) this.props.get("portnumber")).intValue());
		}
		catch (BindException e)
		{
			/* retry one more time on the system assigned port */
			try
			{
				if (tracer.traceEnabled(ServerConstants.DEVELOPER))
				{
					tracer.out(ServerConstants.DEVELOPER, "IFSTie: init: Retrying bind.", e);
				}
				this.init(getExportedMethods(), null, 0);
			}
			catch (IOException ex)
			{
				if (tracer.traceEnabled(ServerConstants.DEVELOPER))
				{
					tracer.out(ServerConstants.DEVELOPER, "IFSTie: init: Failed.", ex);
				}
				throw new FileServerException(2371, ex.getMessage(), ex);
			}
		}
		catch (IOException e)
		{
			if (tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, "IFSTie: init: Failed.", e);
			}
			throw new FileServerException(2371, e.getMessage(), e);
		}
	}

	/**
	 * @see ControllableFileService#shutdown().
	 * @throws Exception on error.
	 */
	@SuppressWarnings("ConstantConditions")
	public synchronized void shutdown() throws Exception
	{
		if (this.controlHandle == null)
		{
			return;
		}

		this.delegate.shutdown();
		super.shutdown();

		this.delegate = null;
		this.props = null;
		this.controlHandle = null;
	}

	/**
	 * @see FileService#close(int)
	 */
	public boolean close(int handle) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return delegate.close(handle);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see com.novell.zenworks.common.inventory.ifs.server.ControllableFileService#getServiceParameters()
	 */
	public Hashtable getServiceParameters() throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return delegate.getServiceParameters();
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#lastModified(String)
	 */
	public Date lastModified(String path) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.lastModified(path);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#length(int)
	 */
	public int length(int handle) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.length(handle);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#length(String)
	 */
	public int length(String path) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.length(path);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#noop()
	 */
	public boolean noop() throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.noop();
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#open(String,int)
	 */
	public int open(String file, int mode) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.open(file, mode);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#open(String,int,String,int)
	 */
	public int open(String origin, int originMode, String target, int targetMode) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.open(origin, originMode, target, targetMode);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#read(int,int)
	 */
	public byte[] read(int handle, int length) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.read(handle, length);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#seek(int,int)
	 */
	public int seek(int handle, int seek) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.seek(handle, seek);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#write(int,byte[])
	 */
	public int write(int handle, byte[] data) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.write(handle, data);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#write(int,byte[],int,int)
	 */
	public int write(int handle, byte[] data, int fileOffset, int dataOffset) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.write(handle, data, fileOffset, dataOffset);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#write(String,byte[])
	 */
	public int write(String filePath, byte[] data) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.write(filePath, data);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#write(String,int,String,byte[])
	 */
	public int write(String origin, int type, String target, byte[] data) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.write(origin, type, target, data);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#write(String,byte[],int,int)
	 */
	public int write(String filePath, byte[] data, int fileOffset, int dataOffset) throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.write(filePath, data, fileOffset, dataOffset);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * @see FileService#write(String,int,String,byte[],int,int)
	 */
	public int write(String origin, int type, String target, byte[] data, int fileOffset, int dataOffset)
			throws FileTransferException
	{
		if (!registerThread())
		{
			throw new FileTransferException(2346, ErrorConstants.ERROR_RESOURCE
					.getString("ERROR_2346"));
		}
		try
		{
			return this.delegate.write(origin, type, target, data, fileOffset, dataOffset);
		}
		finally
		{
			deregisterThread();
		}
	}

	/**
	 * Gets the list of methods exposed by this implementation.
	 */
	protected String[] getExportedMethods()
	{
		return FileServerConstants.EXPORTED_METHODS;
	}

	/**
	 * The name of the service that needs to be used while advertising the service.
	 */
	protected String getServiceName()
	{
		return this.props.get("servicename").toString();
	}

	/**
	 * This method registers the calling thread with the controlling handle and also check status of file services before
	 * allowing thread to process the command.
	 * 
	 * @return boolean <code>true</code> if current thread is free of control <code>false</code> otherwise.
	 */
	protected boolean registerThread()
	{
		if ((!this.controlHandle.check()) || (!this.controlHandle.register()))
		{
			if (tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, "IFSTie: registerThread: Failed.");
			}
			return false;
		}
		return true;
	}

	/**
	 * This method de registers the calling thread with the controlling handle.
	 */
	protected void deregisterThread()
	{
		this.controlHandle.deRegister();
	}
}
