package com.novell.application.zenworks.ted.net;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.io.GovernedInputStream;
import com.novell.application.zenworks.io.GovernedOutputStream;
import com.novell.application.zenworks.io.InputStreamFactory;
import com.novell.application.zenworks.portbroker.PortBroker;
import com.novell.application.zenworks.ted.event.WorkOrderOutCompletedEvent;
import com.novell.application.zenworks.ted.util.ConfigurationManager;
import com.novell.application.zenworks.ted.util.ConfigurationPair;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.ConfigurationWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.WorkOrder;
import com.novell.application.zenworks.ted.work.WorkOrderAbortedException;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderShutdownException;
import com.novell.application.zenworks.teddb.DB;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * WorkOrderClient is responsible for sending a WorkOrder to other hosts. It is
 * done in a seperate thread because it may need to stay in residence for a long
 * period of time.
 * 
 * When it is done, it always posts a WorkOrderOutCompletedEvent to the event
 * queue.
 * 
 */
public class WorkOrderClient extends Thread
{
	public static final int TERMINATE_WORKORDER = 0x00000001;

	public static final int RESTART_WORKORDER = 0x00000002;

	public static final int CONFIG_CHANGE = 0x0000004;

	public static final int PLATFORM_RESTRICTION = 0x0000008;

	public static final int SIGNATURE_ERROR = 0x0000010;

	public static final int NOT_CONFIGURED = 0x0000020;

	private WorkOrder workOrder;

	private EventQueue queue;

	private ConfigurationManager cfgMgr;

	private Socket socket;

	private NodeConfig nodeCfg;

	class ExistingInputStreamFactory implements InputStreamFactory
	{
		InputStream inputStream;

		public ExistingInputStreamFactory(InputStream is)
		{
			inputStream = is;
		}

		public InputStream getInputStream() throws IOException
		{
			return inputStream;
		}
	}

	// Error Codes

	private final int ERROR_BAD_THREAD = 0x00000001;

	private final int UNEXPECTED_INTERRUPT = 0x00000002;

	private final int BAD_ALGORITHM = 0x00000003;
	
	private DB db;

	/**
	 * @param workOrder
	 *            is the WorkOrder to send to the specified destination
	 * @param queue
	 *            an event queue to use when we want to signal local activities.
	 * @param cfgMgr
	 *            source of configuration revisions and configurations
	 * @param db
	 *            database to record send actions in, may be null
	 * @param nodeCfg
	 *            configuration of this node
	 */
	public WorkOrderClient(WorkOrder workOrder, EventQueue queue, ConfigurationManager cfgMgr, DB db, NodeConfig nodeCfg)
	{
		this.workOrder = workOrder;
		this.queue = queue;
		this.cfgMgr = cfgMgr;
		this.nodeCfg = nodeCfg;
		this.db = db;
	}

	/**
	 * Returns the work order being sent.
	 */
	public WorkOrder getWorkOrder()
	{
		return workOrder;
	}

	/**
	 * This is used to cancel the work order
	 */
	public void abort()
	{
		if (socket != null)
		{
			close(socket);
			interrupt();
		}
	}

	/**
	 * Sends the work order and posts a completion event.
	 */
	public void run()
	{
		if (Thread.currentThread() != this)

			throw new ZenError(ERROR_BAD_THREAD, getClass());

		// exceptions are handled here and reported as events. They should
		// not reach someone else's handler.
		WorkOrderOutCompletedEvent completedEvent;
		try
		{
			
			// add entry in the distDB for this send action
			if (db != null && workOrder instanceof DistributionWorkOrder)
			{
				DistributionWorkOrder dwo = (DistributionWorkOrder) workOrder;
				String channelName = dwo.getChannelName();
				String distributionDN = dwo.getDistributionDN();
				db.open();
				try
				{
					db.addSendAction(distributionDN, dwo.getDistributionVersion(), nodeCfg.getNodeDN(), channelName);
				}
				finally
				{
					db.close();
				}
			}
			
			processUsingSocket();
			completedEvent = new WorkOrderOutCompletedEvent(workOrder, 0);
			queue.post(completedEvent);
			return;
		}
		catch (IOException e)
		{
			if (workOrder.isShutdown())
			{
				completedEvent = new WorkOrderOutCompletedEvent(workOrder, 2);
			}
			else
			{
				completedEvent = new WorkOrderOutCompletedEvent(workOrder, 1, true, e);
			}
			queue.post(completedEvent);
		}
		catch (WorkOrderShutdownException e)
		{
			completedEvent = new WorkOrderOutCompletedEvent(workOrder, 2);
			queue.post(completedEvent);
			return;
		}
		catch (WorkOrderAbortedException e)
		{
			completedEvent = new WorkOrderOutCompletedEvent(workOrder, 3, e.getRetry(), e);
			queue.post(completedEvent);
		}
		catch (WorkOrderException e)
		{
			if (e.getException() == null)
			{
				completedEvent = new WorkOrderOutCompletedEvent(workOrder, 1, e.getRetry(), e);
			}
			else
			{
				completedEvent = new WorkOrderOutCompletedEvent(workOrder, 1, e.getRetry(), e.getException());
			}
			queue.post(completedEvent);
		}
		catch (ThreadDeath td)
		{
			completedEvent = new WorkOrderOutCompletedEvent(workOrder, 2);
			queue.post(completedEvent);
			throw td;
		}
		catch (Throwable e)
		{
			completedEvent = new WorkOrderOutCompletedEvent(workOrder, 1, false, e);
			queue.post(completedEvent);
		}
	}

	private void processUsingSocket() throws IOException, WorkOrderException
	{
		OutputStream oStream = null;
		InputStream iStream = null;
		try
		{
			// Use the port broker service to get connections
			if (workOrder.getDestinationPortName() != null)
			{
				// Connect to destination using the specified port
				this.socket = PortBroker.requestConnection(workOrder.getDestination().getHostAddress(), workOrder.getDestinationPortName(), "MAIN"); //$NON-NLS-1$
				if (this.socket == null)
				{
					throw new IOException("Port broker unable to connect to remote workorder server.");
				}
			}
			else
			// use standard socket
			{
				this.socket = new Socket(workOrder.getDestination(), workOrder.getDestinationPort());
			}
			// Set socket timeout
			socket.setSoTimeout(nodeCfg.getWorkOrderTimeoutSeconds() * 1000);

			oStream = socket.getOutputStream();
			iStream = socket.getInputStream();

			// if this is a configuration work order then fill in the
			// config revs
			if (workOrder instanceof ConfigurationWorkOrder)
			{
				putConfigRevInfo();
			}
			sendWorkOrder(oStream);
			int rc = sendConfigInfo(iStream, oStream);

			// log receipt of status codes from client for trace
			if ((rc & CONFIG_CHANGE) != 0)
			{
				TEDUtil.info(workOrder.getDestination().getHostAddress() + ": Configuration change.");
			}

			if ((rc & PLATFORM_RESTRICTION) != 0)
			{
				TEDUtil.warn(workOrder.getDestination().getHostAddress() + ": Platform restricted.");
			}

			if ((rc & SIGNATURE_ERROR) != 0)
			{
				TEDUtil.error(workOrder.getDestination().getHostAddress() + ": Signature Exception.");
			}

			if ((rc & NOT_CONFIGURED) != 0)
			{
				TEDUtil.error(workOrder.getDestination().getHostAddress() + ": Not Configured.");
			}

			if ((rc & TERMINATE_WORKORDER) != 0)
			{
				TEDUtil.trace(workOrder.getDestination().getHostAddress() + ": Workorder terminated.");
				if ((rc & RESTART_WORKORDER) != 0)
				{
					throw new WorkOrderAbortedException(true, rc);
				}
				else
				{
					throw new WorkOrderAbortedException(false, rc);
				}
			}
			else
			{
				TEDUtil.trace(workOrder.getDestination().getHostAddress() + ": Workorder proceeding.");

				// Wrap streams so that limits apply during the workorder
				// processing
				workOrder.processOut(new GovernedInputStream(iStream), new GovernedOutputStream(oStream));
			}
		}
		finally
		{
			TEDUtil.close(iStream);
			TEDUtil.close(oStream);
			close(socket);
		}
	}

	private void putConfigRevInfo()
	{
		// From the routing slip, determine which nodes need updating
		InetAddress addresses[] = workOrder.getRoutingSlip().getAllDestinations();

		ConfigurationPair cfgPairs[] = cfgMgr.getRevisions(addresses);

		// Add the configuration rev info to the workorder so
		// that it can send them with the workorder.
		ConfigurationWorkOrder cfgWorkOrder = (ConfigurationWorkOrder) workOrder;
		cfgWorkOrder.initConfigurationPairs(cfgPairs.length);

		for (int i = 0; i < cfgPairs.length; i++)
		{
			cfgWorkOrder.putConfigurationPair(i, cfgPairs[i].address, cfgPairs[i].rev);
		}
	}

	private int sendConfigInfo(InputStream inputStream, OutputStream outputStream) throws IOException
	{
		// The second communication contains:
		// 1. if base work order, only the status.
		// 2. if it's configuration, an int count of out-of-date nodes;
		// - if the count is 0, only the status follows.
		// - otherwise the indexes of the destinations that need updating,
		// after which we send the configurations for those indexes and
		// then read the status.

		DataInputStream dataIn = new DataInputStream(inputStream);

		if (!(workOrder instanceof ConfigurationWorkOrder))
		{
			// no more updates to see the return code
			return getStatus(dataIn);
		}
		int updateCount = dataIn.readInt();

		if (updateCount == 0)
		{
			// This means all the nodes are up-to-date so we're done.
			return getStatus(dataIn);
		}
		// read the indexes of the out-of-date configurations
		int toUpdateList[] = new int[updateCount];
		for (int i = 0; i < toUpdateList.length; i++)
		{
			toUpdateList[i] = dataIn.readInt();
		}
		// Now get the updated node information
		NodeConfig updatedNodeCfgs[] = cfgMgr.getConfigurations(toUpdateList);

		// And send them down the pipe (now in object stream mode)

		ObjectOutputStream objOut = new ObjectOutputStream(new BufferedOutputStream(outputStream));
		TEDUtil.devTrace("Configuration changes sent: " + updatedNodeCfgs.length);
		for (int i = 0; i < updatedNodeCfgs.length; i++)
		{
			objOut.writeObject(updatedNodeCfgs[i]);
		}
		objOut.flush();

		return getStatus(dataIn);
	}

	// get the status from the pipe
	private int getStatus(DataInputStream dataIn) throws IOException
	{
		return dataIn.readInt();
	}

	// Writes the serialized workorder to the stream.
	private void sendWorkOrder(OutputStream outputStream) throws IOException
	{
		ObjectOutputStream objOut = new ObjectOutputStream(new BufferedOutputStream(outputStream, 2048));
		objOut.writeObject(workOrder);
		objOut.flush();
	}

	private void close(Socket socket)
	{
		if (socket == null)
			return;
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
