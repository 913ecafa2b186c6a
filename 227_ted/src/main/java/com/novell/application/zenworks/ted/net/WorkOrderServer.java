/*
 * Runs a TCP listener thread that accepts connections, either directly on a port or through a
 * loopback port broker that names a local port to connect to, and hands each connection to its own
 * WorkOrderThread. That thread deserializes and verifies a work order, then waits until no other
 * thread holds a work order with the same unique ID. It exchanges stale configuration data when
 * needed, replies with a status word, and then lets the work order read its body. Outcomes are
 * posted as events on the shared EventQueue, and when a DB is present, receipts and extracts are
 * logged. The shared currentWorkOrders table maps unique IDs to the threads handling them and also
 * feeds status queries and shutdown.
 */
package com.novell.application.zenworks.ted.net;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.io.GovernedInputStream;
import com.novell.application.zenworks.io.GovernedOutputStream;
import com.novell.application.zenworks.io.OutputStreamFactory;
import com.novell.application.zenworks.ted.EventProcessingThread;
import com.novell.application.zenworks.ted.Verifier;
import com.novell.application.zenworks.ted.event.ConfigurationChangeEvent;
import com.novell.application.zenworks.ted.event.ForwardWorkOrderEvent;
import com.novell.application.zenworks.ted.event.WorkOrderInCompletedEvent;
import com.novell.application.zenworks.ted.event.WorkOrderServerEvent;
import com.novell.application.zenworks.ted.util.ConfigurationManager;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.ConfigurationWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionReply;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrder;
import com.novell.application.zenworks.ted.work.WorkOrderAbortedException;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderShutdownException;
import com.novell.application.zenworks.ted.work.WorkOrderStatus;
import com.novell.application.zenworks.teddb.DB;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SignatureException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class WorkOrderServer extends java.lang.Thread {

	/**
	 * Handles one accepted connection from start to end; each instance owns its socket and streams
	 * and closes them when run finishes.
	 */
	private static class WorkOrderThread extends java.lang.Thread {

		/**
		 * Returns the one stream it was built with on every call instead of opening a new one.
		 */
		class ExistingOutputStreamFactory implements OutputStreamFactory{
			OutputStream os;

			public ExistingOutputStreamFactory(OutputStream os) {
				this.os = os;
			}

			public OutputStream getOutputStream() throws IOException {
				return os;
			}

		}

		private EventQueue queue;

		private InputStream in;

		private OutputStream out;

		private WorkOrder workOrder;

		private Socket socket;

		/**
		 * Counts shutdown calls; each call moves to a harsher step.
		 */
		private int shutdownAttempts;

		private WorkOrderServer server;

		/**
		 * Bit set sent to the peer. Bit 1 means the work order is refused and not processed, and
		 * other bits are set alongside it to mark the case: 0x10 for a signature failure, 8 for a
		 * platform mismatch, 0x20 for no working directory, and 2 for a critical config change.
		 * Bit 4 marks an accepted config for this domain.
		 */
		private int status;

		private InetAddress remoteAddress;

		/**
		 * Held for the whole time this thread processes its work order, so other threads with the
		 * same unique ID can block on it through workorderSync.
		 */
		private Object lockObject;

		public WorkOrderThread( WorkOrderServer server, Socket socket, EventQueue queue, int swoReadTimeout )
				throws IOException {

			this.server = server;

			this.server = server;
			lockObject = new Object();

			try {
				this.socket = socket;
				remoteAddress = this.socket.getInetAddress();
				// The timeout is given in seconds; for example, 30 becomes 30000 ms, after which a
				// blocked read fails with an exception.
				this.socket.setSoTimeout( swoReadTimeout * 1000 );
				this.in = socket.getInputStream();
				this.out = socket.getOutputStream();
				this.queue = queue;
				setName( "Work Order In" );
			} catch ( IOException exception ) {
				// On failure everything already opened is released before rethrowing, so the
				// server loop only has to report the error.
				TEDUtil.close(this.out);
				TEDUtil.close(this.in);
				close( socket );
				throw exception;
			} // catch
		} // constructor

		// workorderSync is used to stop multiple threads from processing
		// workorders
		// with a common UUID.
		public void workorderSync() {
			// Entering and leaving the block makes the caller wait until the owning thread has
			// left its own synchronized section on this lock.
			synchronized ( this.lockObject ) {
				TEDUtil.devTrace( "Syncronized network activity for "
						+ this.workOrder.getUniqueID() );
			} // sync
		} // workorderSync

		/**
		 * Null until receiveWorkOrder has read a work order.
		 */
		public WorkOrderStatus getStatus() {
			if ( this.workOrder == null ) {
				return null;
			} // if
			return this.workOrder.getStatus();
		} // getStatus

		public void shutdown() {
			// The first call asks the work order to stop, or closes the socket if nothing has been
			// read yet. The second interrupts and closes the socket to break blocking I/O. The
			// third stops the thread, which run catches as ThreadDeath, and later calls do
			// nothing.
			switch ( ++shutdownAttempts ) {
			case 1: // Attempt to have workorder shutdown
				System.out.println( "Normal shutdown requested!" );
				if ( this.workOrder == null ) {
					close( this.socket );
				} else {
					this.workOrder.shutdown();
				} // else if
				break;

			case 2: // Attempt to interrupt the socket I/O
				System.out.println( "Interrupt shutdown requested!" );
				interrupt();
				close( this.socket );
				break;

			case 3: // Attempt to stop the thread
				System.out.println( "Stop shutdown requested!" );

				stop();
				break;

			default: // Ignore additional shutdown attempts
			} // switch
		} // shutdown

		public void run() {

			// A shutdown requested before the thread got to run skips all work.
			if ( shutdownAttempts > 0 ) {
				return;
			} // if

			// Reply channel for the status handshake; it is buffered, so each write sequence is
			// followed by flush before the peer can see it.
			DataOutputStream temp = new DataOutputStream(
					new BufferedOutputStream( this.out ) );

			try
			{
			try
			{
				try {
					
				receiveWorkOrder();

			} catch ( SignatureException e ) {
				// A verification failure is answered with a zero and then the refusal status, and
				// reported as an aborted completion with no work order. The return still runs the
				// outer finally that closes the connection.
				this.status |= 1;
				this.status |= 0x10;

				temp.writeInt( 0 );
				temp.writeInt( this.status );
				temp.flush();

				WorkOrderAbortedException exception = new WorkOrderAbortedException(
						this.status );
				WorkOrderInCompletedEvent evt = new WorkOrderInCompletedEvent(
						null, 3, exception );
				this.queue.post( evt );
				return;
			} // catch

			// reset our thread name now that we know the work order type and
			// who
			// sent it.
			setName( "Work Order In("
					+ this.workOrder.getOriginatingServerAddress()
							.getHostAddress() + ")" );

			// Wait until no other thread is processing a work order with the
			// same UUID, then register this thread for it.
			WorkOrderThread currentThread;
			// If no thread is registered for this unique ID, this one registers and goes on;
			// otherwise it blocks until the registered thread leaves its locked section and looks
			// again. After waking, the lookup finds the slot free unless another waiting thread
			// registered first.
			while ( true ) {

				// perhaps the current workorder was finished?
				synchronized ( this.server.currentWorkOrders ) {
					currentThread = (WorkOrderThread) this.server.currentWorkOrders
							.get( this.workOrder.getUniqueID() );
					if ( currentThread == null ) { // NULL? Add our thread to
													// the hash, and process the
													// work order
						this.server.currentWorkOrders.put( this.workOrder
								.getUniqueID(), this );
						break;
					} // if/else
				} // synchronized

				currentThread.workorderSync();
			} // while

			// This thread's own lock is held through the config exchange and the body transfer, so
			// later arrivals with the same unique ID wait for all of it.
			synchronized ( this.lockObject ) {
				try {

					// Only configuration work orders exchange data here; for others nothing is
					// written and null comes back.
					NodeConfig newConfigInfo = receiveConfigInfo( temp );

					if ( newConfigInfo != null ) {
						// check to see if the nodeconfig object we got was
						// mine
						if ( newConfigInfo.getDomain().equalsIgnoreCase(
								EventProcessingThread.getDomainName() ) ) {
							// A config for this node's own domain is verified against the sender's
							// address and posted as a change. A critical change also refuses the
							// work order, though the config event is still posted.
							this.status |= 4;
							if ( this.server.nodeConfig
									.isCriticalChange( newConfigInfo ) ) {
								this.status |= 1;
								this.status |= 2;
							} // if

							this.server.verifier.verify( this.workOrder
									.getOriginatingServerAddress()
									.getHostAddress(), newConfigInfo, true );

							ConfigurationChangeEvent evt = new ConfigurationChangeEvent(
									newConfigInfo );
							this.queue.post( evt );
						} else { // domain didnt match configured domain

							// TED should refuse work orders until configured.
							// check to determine if TED has been configured
							if ( this.server.nodeConfig.getWorkingDir() == null ) {
								// A config from another domain refuses the work order only while
								// this node has no working directory.
								this.status |= 1;
								this.status |= 0x20;
							} // no dir
						} // else domain didnt match
					} // if config obj not null

					// send the status back; process the work order unless
					// it was aborted.

					temp.writeInt( this.status );
					temp.flush();

					// With bit 1 clear, the body is read through governed streams on the same
					// socket. Otherwise an aborted completion carrying the status is posted, and
					// the return still runs both finally blocks.
					if ( ( this.status & 1 ) == 0 ) {
						initWorkOrder();
						this.workOrder.processIn(
								new GovernedInputStream( this.in ),
								new GovernedOutputStream( this.out ) );

					} else {

						WorkOrderAbortedException exception = new WorkOrderAbortedException(
								this.status );
						WorkOrderInCompletedEvent evt = new WorkOrderInCompletedEvent(
								this.workOrder, 3,
								exception );
						this.queue.post( evt );
						return;
					} // status outgoing immediate

				} // try
				finally
				{
					// Removing the entry before the lock is released lets a waiting thread with
					// the same unique ID register as soon as it wakes.
					this.server.currentWorkOrders
							.remove( this.workOrder.getUniqueID() );
				} // finally
			} // synchronized
			
			}
			finally
			{
				// Runs on every exit from the handshake and transfer, including the early returns
				// and exceptions, so the connection is closed in each case.
				TEDUtil.close(this.out);
				TEDUtil.close(this.in);
				close( this.socket );
			}
			// Reached only after a successful transfer and with the socket already closed;
			// completion code 0 marks success.
			this.workOrder.postProcessIn();
			WorkOrderInCompletedEvent evt = new WorkOrderInCompletedEvent(
					this.workOrder, 0 );
			this.queue.post( evt );

			// Log to the Database
			if ( this.server.db != null ) {
				// Logging happens after the completion event is posted and opens and closes the DB
				// around each single write; a failed write is only traced.
				InetAddress sender;
				String senderSA = "";
				String senderDN = "";
				String distDN = "";
				String workerDN = "";
				String message = "";
				char type = 'S';
				long version = 0;
				
				if ( this.workOrder instanceof DistributionReply ) {
					DistributionReply dwo = (DistributionReply) this.workOrder;
					sender = dwo.getOriginatingServerAddress();
					senderSA = sender.toString();
					// Configurations are keyed by the hashCode of an InetAddress, the same keys
					// exchanged in receiveConfigInfo.
					NodeConfig nc = this.server.cfgMgr
							.getConfiguration( sender.hashCode() );
					senderDN = nc.getNodeDN();
					workerDN = dwo.getChannelName();
					distDN = dwo.getDistributionDN();
					version = dwo.getVersion();
					// Message codes map to a record type and text: 1 gives 'S' with no text, 3 a
					// platform refusal, 4 a shutdown and 5 a termination. Any other value gives a
					// general receive error; every case except 1 is 'F'.
					if ( dwo.getMessage() == 1 ) {
						type = 'S';
						message = "";
					} else if (dwo.getMessage()== 3) {
						type = 'F';
						message = "The distribution was not received because this subscriber does not meet the platform restrictions.";
					}
					else if ( dwo.getMessage() == 4 ) {
						type = 'F';
						message = "The distribution was shut down before it was received.";
					}
					else if ( dwo.getMessage() == 5 ) {
						type = 'F';
						message = "The distribution was terminated before it was received.";
					}
					else {
						type = 'F';
						message = "There was an error receiving the distribution.";
					}
					this.server.db.open();
					try {
						this.server.db.addReceiveAction( distDN, version, senderDN,
								senderSA, "", workerDN, type, message );
					} catch ( Exception e ) {
						TEDUtil.devTrace( e );
					} finally {
						this.server.db.close();
					}
				}
				
				// Checked independently of the block above; only the subscriber DN, distribution
				// and version are taken from the reply, and message 1 means success.
				if ( this.workOrder instanceof ReceiverAgentReply ) {
					ReceiverAgentReply rwo = (ReceiverAgentReply) this.workOrder;
					senderDN = rwo.getSubscriberDN();
					distDN = rwo.getDistributionDN();
					version = rwo.getDistributionVersion();
					if ( rwo.getMessage() == 1 ) {
						type = 'S';
					} else {
						type = 'F';
					}
					this.server.db.open();
					try {
						this.server.db.addExtractAction(distDN, version, senderDN,
								type, rwo.getDBMessage());
					} catch ( Exception e ) {
						TEDUtil.devTrace( e );
					} finally {
						this.server.db.close();
					}
					
				}
			} // databse
			return;
		} // try
		catch ( WorkOrderShutdownException exception ) {
			// Shutdown of the work order is reported as code 2, the same as a stopped thread.
			WorkOrderInCompletedEvent evt = new WorkOrderInCompletedEvent(
					this.workOrder, 2 );
			this.queue.post( evt );
		} //
		catch ( WorkOrderException exception ) {
			// The wrapped cause is reported when present, otherwise the WorkOrderException itself,
			// both as code 1.
			Exception e = exception.getException();
			WorkOrderInCompletedEvent evt;
			if ( e != null ) {
				evt = new WorkOrderInCompletedEvent( this.workOrder,
						1, e );
			} else {
				evt = new WorkOrderInCompletedEvent( this.workOrder,
						1, exception );
			} // if/else
			this.queue.post( evt );
		} // catch
		catch ( ThreadDeath exception ) {
			// ThreadDeath comes from the third shutdown step; the event is posted and the error
			// rethrown so the thread actually ends.
			WorkOrderInCompletedEvent evt = new WorkOrderInCompletedEvent(
					this.workOrder, 2 );
			this.queue.post( evt );
			throw exception;
		} // catch
		catch ( Throwable exception ) {
			// Anything else, such as a read timeout or a class refused by CLASS_FILTER during
			// deserialization, is code 1. workOrder may still be null if the failure came before
			// it was read.
			WorkOrderInCompletedEvent evt = new WorkOrderInCompletedEvent(
					this.workOrder, 1, exception );
			this.queue.post( evt );
		} // catch

		} // run

		/**
		 * Asks the peer only for configurations whose revisions are not current. It sends their
		 * count and hashCodes, then reads exactly that many NodeConfig objects in the same order.
		 * Ones for non-local addresses are stored in cfgMgr, and one for the first local address
		 * is returned for run to apply. One for another local address is stored, and also returned
		 * when its revision is not current for the first address. Example: with pairs (A, 5) and
		 * (B, 2) where only A is current, it writes 1 and B, then reads one object.
		 */
		private NodeConfig receiveConfigInfo( DataOutputStream temp )
				throws IOException, ClassNotFoundException {

			NodeConfig configInfo = null;
			InetAddress[] myAddresses = EventProcessingThread.getAddresses();

			if ( this.workOrder instanceof ConfigurationWorkOrder ) {
				ConfigurationWorkOrder wkOrder = (ConfigurationWorkOrder) this.workOrder;
				int count = wkOrder.getConfigurationPairs();
				int[] hashCodes = new int[count];

				int numConfigs = 0;
				int hashCode;
				long revision;
				for ( int i = 0; i < count; i++ ) {
					hashCode = wkOrder.getHashCode( i );
					revision = wkOrder.getRevision( i );
					if ( !this.server.cfgMgr.isRevisionCurrent( hashCode,
							revision ) ) {
						hashCodes[numConfigs++] = hashCode;
					} // if
				} // for

				temp.writeInt( numConfigs );
				for ( int i = 0; i < numConfigs; i++ ) {
					temp.writeInt( hashCodes[i] );
				} // for
				temp.flush();

				// When nothing is stale, no object stream is opened, so the peer must not send any
				// objects.
				if ( numConfigs == 0 ) {
					return null; // configInfo is NULL at this point
				} // if

				// Opening the object stream reads a serialization header from the socket; it is
				// filtered like the work order stream.
				ObjectInputStream objectStream = new ObjectInputStream( this.in );
				objectStream.setObjectInputFilter( CLASS_FILTER );
				NodeConfig tempNC;
				for ( int i = 0; i < numConfigs; i++ ) {
					tempNC = (NodeConfig) objectStream.readObject();
					if ( !EventProcessingThread.isMyAddress( hashCodes[i] ) ) {
						this.server.cfgMgr.addConfigInfo( hashCodes[i], tempNC );
					} // if
					else {
						if ( myAddresses[0].hashCode() == hashCodes[i] ) {
							configInfo = tempNC;
						} // if
						else {
							this.server.cfgMgr.addConfigInfo( hashCodes[i],
									tempNC );
							revision = tempNC.getRevision();
							if ( !this.server.cfgMgr.isRevisionCurrent(
									myAddresses[0].hashCode(), revision ) ) {
								configInfo = tempNC;
							} // if revision is current
						} // else
					} // else is MyAddress
				} // for each NodeConfig object returned
			} // if ConfigurationWorkOrder
			return configInfo;
		} // receiveConfiginfo

		/**
		 * Must run before processIn: it sets the working directory and prepares the work order. A
		 * work order that forwards immediately is queued for forwarding before its body is read.
		 */
		private void initWorkOrder() throws IOException {
			this.workOrder.setWorkingDirectory( this.server.nodeConfig
					.getWorkingDir() );
			this.workOrder.initProcessIn();
			if ( this.workOrder.forwardImmediately() ) {
				TEDUtil.devTrace( "************* "
						+ this.workOrder.getOriginatingServerAddress()
						+ ": Forwarding workorder" );
				ForwardWorkOrderEvent forwardEvent = new ForwardWorkOrderEvent(
						this.workOrder );
				this.queue.post( forwardEvent );
			} // if
		} // InitWorkOrder
		
		/**
		 * Reads and verifies the work order, then uses its routing slip to decide whether this
		 * node may take it; routing problems are recorded in status rather than thrown.
		 */
		private void receiveWorkOrder() throws IOException,
				ClassNotFoundException, SignatureException {

			ObjectInputStream objectStream = new ObjectInputStream( this.in );
			objectStream.setObjectInputFilter( CLASS_FILTER );

			this.workOrder = (WorkOrder) objectStream.readObject();
			this.server.verifier.verify( this.workOrder, true );

			// A work order without a routing slip is accepted with no destination or platform
			// check.
			RoutingSlip sip = this.workOrder.getRoutingSlip();
			if ( sip == null ) {
				return;
			} // if

			InetAddress[] destinations = null;
			// lets see who this is trying to get to.
			// any of my primary or secondary addresses will work.
			InetAddress[] addresses = EventProcessingThread.getAddresses();
			InetAddress address = null;

			// Local addresses are tried in order, and the first one the slip has destinations for
			// is used; later addresses are ignored.
			for ( int i = 0; i < addresses.length; i++ ) {
				address = addresses[i];
				if ( ( destinations = sip.getDestinations( address ) ) != null ) {
					break;
				}
			}
			if ( ( destinations == null ) || ( destinations.length == 0 ) ) {
				// Something is wrong. There should be some destinations in here
				// somewhere. Lets ditch the work order.
				TEDUtil.devTrace( "No Destinations... workorder should not be here!" );
				// Having no destinations for any local address refuses the work order.
				this.status |= 1;
			} // if no destinatins found for this ted..
			else if ( destinations.length == 1
					&& ( destinations[0].equals( address ) ) ) {
				// ya this is for me!
				// check for platform match
				if ( !TEDUtil.isMatchingPlatform( this.workOrder
						.getPlatformRestrictions() ) ) {
					// This node is the end point only when the slip lists exactly the one matched
					// address; then a platform mismatch refuses the work order with bit 8. With
					// other destinations, no check is made here.
					this.status |= 1;
					this.status |= 8;
				} // if bad platform
			} // if destinations == my address
		} // ReceiveWorkOrder

	} // WorkOrderThread

	/**
	 * How the server obtains each incoming connection; getSocket blocks, and both implementations'
	 * shutdown closes the listener so a blocked getSocket fails and run can end.
	 */
	interface SocketFactory {
		public Socket getSocket() throws IOException;

		public void shutdown();
		
		public int getLocalPort();
	}
	
	/**
	 * Plain listener on the given port on all interfaces; each accepted socket is returned as is.
	 */
	class NoPortBrokerFactory implements SocketFactory {

		ServerSocket ss;
		public NoPortBrokerFactory(int port) throws IOException{
			ss = new ServerSocket(port);
		}

		public Socket getSocket() throws IOException {
			return ss.accept();
		}

		public void shutdown() {
			try {
				ss.close();
			} catch (Exception e) {
				TEDUtil.devTrace(e);
			}
		}

		public int getLocalPort() {
			return ss.getLocalPort();
		}
		
	}
	
	class PortBrokerFactory implements SocketFactory {
		
		public PortBrokerFactory() throws IOException {

		}

		/**
		 * Field initializers run before the empty constructor body, so the listener exists, or its
		 * IOException propagates, when the factory is built; port 0 lets the system pick the port.
		 */
		ServerSocket ss = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
		public Socket getSocket() throws IOException {


			Socket portBrokerSocket = null;
			DataInputStream dis = null;
			try {
				portBrokerSocket = this.ss.accept();
				dis = new DataInputStream(portBrokerSocket.getInputStream());
				int portFromWO = dis.readInt();
				TEDUtil.devTrace("New socket from portbroker = "+portFromWO);
				
				Socket s = new Socket("127.0.0.1",portFromWO );
				return s;
			} finally {

				// The broker connection is closed whether or not the port was read and the outward
				// connection made.
				TEDUtil.close(dis);
				if (portBrokerSocket != null){
					try{
					 portBrokerSocket.close();
					}
					catch(IOException e){
						TEDUtil.devTrace(e);
					}
				}
			}
					
		}

		public void shutdown() {
			try {
				ss.close();
			} catch (Exception e) {
				TEDUtil.devTrace(e);
			}
		}

		public int getLocalPort() {
			return ss.getLocalPort();
		}
	}

	/**
	 * Default listening port for servers built without one.
	 */
	public static final int PORT = 8182;

	/**
	 * The classes that the work orders, node configurations and patching info a
	 * node sends hold: the program's own, java.lang values, vectors and addresses.
	 * Any other class in a stream from the network is refused before it is made.
	 */
	public static final ObjectInputFilter CLASS_FILTER = ObjectInputFilter.Config
			.createFilter( "com.novell.**;java.lang.*;java.util.Vector;java.net.Inet*;!*" );

	public static String classRevision = "$Revision: 1.44 $";

	/**
	 * Static, so each new server overwrites it with its factory's port, which is the chosen
	 * ephemeral port when the broker is used.
	 */
	private static int localPort;
	private static int port = PORT;
	private EventQueue queue;

	private InputStream in;

	private NodeConfig nodeConfig;

	private static final int NO_CWD = 1;

	/**
	 * Maps unique ID to WorkOrderThread. Each Hashtable method is synchronized, and the
	 * lookup-and-insert in WorkOrderThread.run is also done inside a block on the table so the
	 * pair is atomic.
	 */
	private Hashtable currentWorkOrders = new Hashtable();

	private ConfigurationManager cfgMgr;

	private boolean shutingDown = false;

	private Verifier verifier;

	private boolean usePortBroker;

	private SocketFactory socketFactory;

	private DB db;

	public static WorkOrderServer getInstance( EventQueue queue,
			NodeConfig nodeConfig, ConfigurationManager cfgMgr, int port,
			Verifier verifier, DB db,
			boolean usePortBroker ) throws IOException {

		return new WorkOrderServer( queue, nodeConfig, cfgMgr, port, verifier,
				db, usePortBroker );
	} // getInstance

	/**
	 * Uses the static port, PORT or the last value given to setPort, and never the port broker.
	 */
	public static WorkOrderServer getInstance( EventQueue queue,
			NodeConfig nodeConfig, ConfigurationManager cfgMgr,
			Verifier verifier, DB db ) throws IOException {

		return new WorkOrderServer( queue, nodeConfig, cfgMgr, port, verifier,
				db, false );
	} // getInstance

	/**
	 * Sets the port that servers made without one listen on (PORT unless set).
	 */
	public static void setPort( int newPort ) {
		port = newPort;
	}

	/**
	 * Opens the listener and starts the accept thread, so a returned server is already accepting;
	 * an IOException from opening the listener fails construction before the thread starts.
	 */
	private WorkOrderServer( EventQueue queue, NodeConfig nodeConfig,
			ConfigurationManager cfgMgr, int port,
			Verifier verifier, DB db, boolean usePortBroker ) throws IOException {

		this.queue = queue;
		this.nodeConfig = nodeConfig;
		this.cfgMgr = cfgMgr;
		this.db = db;

		if		( usePortBroker ) { this.socketFactory = new PortBrokerFactory();}
		else						this.socketFactory = new NoPortBrokerFactory(port);
		
		
		localPort = this.socketFactory.getLocalPort();
		
		this.verifier = verifier;
		this.usePortBroker = usePortBroker;
		
		setDaemon( true );
		setName( "WorkOrderServer" );
		start();
	} // constructor

	public static int getLocalPort() {
		return localPort;
	}

	/**
	 * Snapshot of the work orders now being processed, each marked active; threads whose status is
	 * null are skipped.
	 */
	public WorkOrderStatus[] getWorkOrderStatus() {
		// temp Vector
		Vector tempVec = new Vector();
		WorkOrderStatus status;

		// access outstanding work orders
		Enumeration e = this.currentWorkOrders.elements();

		// add WorkOrderStatus objects to the Vector
		while ( e.hasMoreElements() ) {
			status = ( (WorkOrderThread) e.nextElement() ).getStatus();
			if ( status != null ) {
				status.active = true;
				tempVec.addElement( status );
			} // if
		} // while

		WorkOrderStatus[] statusArray = new WorkOrderStatus[tempVec.size()];
		tempVec.copyInto( statusArray );
		return statusArray;
	} // getStatus

	/**
	 * Sets the flag first so the accept failure caused by closing the listener is not reported,
	 * then asks each live registered thread to shut down. True means at least one was still
	 * running, and calling again moves each such thread to its next shutdown step.
	 */
	public boolean shutdown() {
		boolean shuttingDown = false;
		this.shutingDown = true;

		this.socketFactory.shutdown();
		Enumeration e = this.currentWorkOrders.elements();
		WorkOrderThread thread;

		while ( e.hasMoreElements() ) {
			thread = (WorkOrderThread) e.nextElement();
			if ( thread.isAlive() ) {
				thread.shutdown();
				shuttingDown = true;
			} // if
		} // while
		return shuttingDown;
	} // shutdown

	public void run() {

		// Only the server's own thread runs the accept loop; a direct call from elsewhere returns
		// at once.
		if ( Thread.currentThread() != this ) {
			return;
		} // if

		while ( true ) {
			Socket socket;

			// accept socket
			try {
				socket = this.socketFactory.getSocket();
			} // try
			catch ( IOException exception ) {
				// only report the failure if we are not shutting down
				if ( !this.shutingDown ) {
					this.queue.post( new WorkOrderServerEvent( exception, true ) );
				} // if
				// Any accept failure ends the loop; it is reported as an event only when not
				// caused by shutdown.
				return;
			} // catch

			// create thread associated with socket
			try {
				// The per-connection timeout is read from the node configuration for each new
				// connection, so changes apply to later connections.
				new WorkOrderThread( this, socket, this.queue,
						this.nodeConfig.getWorkOrderTimeoutSeconds() ).start();
			} // try
			catch ( IOException exception ) {
				// A failure while setting up one connection is reported without stopping the loop.
				this.queue.post( new WorkOrderServerEvent( exception, false ) );
			} // catch

		} // while

	} // run

	/**
	 * Ignores null and prints, rather than throws, a close failure, so cleanup paths keep going.
	 */
	private static void close( Socket inSocket ) {
		if ( inSocket == null ) {
			return;
		}
		try {
			inSocket.close();
		} catch ( IOException exception ) {
			exception.printStackTrace();
		} // catch

		inSocket = null;
	} // close

} // WorkOrderServer
