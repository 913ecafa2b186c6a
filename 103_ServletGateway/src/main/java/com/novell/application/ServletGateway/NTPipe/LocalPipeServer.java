package com.novell.application.ServletGateway.NTPipe;

import com.novell.application.ServletGateway.SGException;
import com.novell.application.ServletGateway.ServletMetaContext;
import com.novell.application.ServletGateway.ServletServer;
import com.novell.application.ServletGateway.nls.I2L;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

/**
 * This LocalPipeServer class contains methods used
 * to perform operations on NT named pipes
 * to support remote servlet clients.
 */
public class LocalPipeServer extends ServletServer {

	boolean shuttingDown = false;

	/**
	 * Static so that the static setRequest can reach them. init must run before any setRequest
	 * call, because it creates the queue and the table.
	 */
	private static Thread mainThread;
	private static Vector queue;
	private static Hashtable requestData;

	/**
	 * Starts at 1 so that id 0 stays free to mean a request whose pipe handles were zero.
	 */
	private static int reqCounter = 1;

	/**
	 * Notifies the native side that the request on the given
	 * output pipe has been completed.
	 *
	 * @param outputPipeHandle an <code>int</code> value
	 */
	private native void sendRequestCompleted(int outputPipeHandle);


	public void init(ServletMetaContext mc, String args[], Properties settings) throws SGException {
		init(mc, args);
	}

	/**
	 * Initialize this LocalPipeServer instance.
	 *
	 * @param mc servlet context data class.
	 * @param args other arguments.
	 * @exception SGException if an error occurs.
	 */
	public void init(ServletMetaContext mc, String args[]) throws SGException {
		super.init(mc, args);

		requestData = new Hashtable();
		queue = new Vector();

		mainThread = Thread.currentThread();


		mc.log(I2L.getString("STARTUP_MSG", //$NON-NLS-1$
							 "LocalPipeServer")); //$NON-NLS-1$
	}


	/**
	 * Sets the thread that waits for requests.
	 *
	 * @param mainThread a <code>Thread</code> value
	 */
	protected void setMainThread(Thread mainThread) {
		LocalPipeServer.mainThread = mainThread;
	}


	/**
	 * Returns the next saved request. If the request queue is empty the
	 * calling thread will block, and calling thread will be resumed in
	 * setRequest when a new request is placed into the empty queue.
	 *
	 * @return an <code>int</code> value
	 */
	public int getRequest() {
		Integer nextReq = new Integer(0);

		// The calling thread waits on the queue lock here. After
		// waking, the queue is checked again before taking an entry.
		while (true) {
			synchronized (queue) {
				if (queue.isEmpty()) {
					try {
						queue.wait();
					} catch (InterruptedException ie) {
					}
				}
			}

			try {
				if (! queue.isEmpty()) {
					// Taking the head and removing it happen under one lock. The emptiness check
					// outside the lock can be stale, and the catches then return 0.
					synchronized (queue) {
						nextReq = (Integer) queue.firstElement();
						queue.removeElementAt(0);
					}
					break;
				}
			} catch (NoSuchElementException nsee) {
				nsee.printStackTrace(System.out);
				nextReq = new Integer(0);
				return nextReq.intValue();
			} catch (ArrayIndexOutOfBoundsException aio) {
				aio.printStackTrace(System.out);
				nextReq = new Integer(0);
				return nextReq.intValue();
			}
		}
		return nextReq.intValue();
	}


	/**
	 * Place a reference to the new initialized servlet request entry into
	 * requestData storage and the new requestId onto a FIFO indexing
	 * queue (i.e. Vector, same as Queue). When finished the
	 * calling thread is resumed. The threading resume is necessary because
	 * the getRequest method is blocking when the queue is empty.
	 *
	 * @param inputPipeHandle an <code>int</code> value
	 * @param outputPipeHandle an <code>int</code> value
	 */
	public static void setRequest(int inputPipeHandle, int outputPipeHandle) {
		Integer intObj;

		// A zero handle still queues id 0, so the waiting thread wakes up and receives 0. No data
		// is stored for that id.
		if (inputPipeHandle == 0 || outputPipeHandle == 0) {
			intObj = new Integer(0);
		} else {
			intObj = new Integer(reqCounter++);
			LocalPipeServerData lpData =
								  new LocalPipeServerData(inputPipeHandle, outputPipeHandle);

			// The data is stored before the id is queued, so whoever takes the id finds its data.
			requestData.put(intObj, lpData);
		}

		// Wake up the main thread in case it is blocked in getRequest()
		synchronized (queue) {
			queue.addElement(intObj);
			queue.notifyAll();
		}
	}


	/**
	 * Removes the request data and notifies the native side that the
	 * request is complete.
	 *
	 * @param requestId an <code>int</code> value
	 */
	public void signalRequestDone(int requestId) {
		Integer key = new Integer(requestId);

		LocalPipeServerData lpData = (LocalPipeServerData) requestData.get(key);

		if (lpData != null) {
			// Unknown or already finished ids are ignored, so signalling the same request twice
			// notifies the native side only once.
			requestData.remove(key);

			sendRequestCompleted(lpData.getOutputPipeHandle());
		}
	}


	/**
	 * Returns the data stored for the given request.
	 *
	 * @param id an <code>int</code> value
	 * @return a <code>LocalPipeServerData</code> value
	 */
	public LocalPipeServerData getRequestData(int id) {
		Integer key = new Integer(id);
		LocalPipeServerData lpData = (LocalPipeServerData) requestData.get(key);

		return lpData;
	}


	/**
	 * Drops all stored requests.
	 *
	 */
	public void clearAllRequestsAndShutDown() {
		// Drops the stored data without notifying the native side, and does not set shuttingDown.
		requestData.clear();
	}


	/**
	 * Tells whether the server is shutting down.
	 *
	 * @return a <code>boolean</code> value
	 */
	public boolean areWeShuttingDown() {
		return shuttingDown;
	}


	/**
	 * Returns an input stream for the request body.
	 *
	 * @param id an <code>int</code> value
	 * @return an <code>InputStream</code> value
	 */
	public InputStream getInputStream(int id) {
		// Returns null for an unknown id or id 0, which makes this and the other per-id accessors
		// throw NullPointerException. Asking for CONTENT_LENGTH loads the variables from the pipe
		// before any body bytes are read.
		LocalPipeServerData lpData = getRequestData(id);

		// Get the length and pass it to the stream instance
		return new LocalPipeInputStream(lpData, lpData.getVar("CONTENT_LENGTH")); //$NON-NLS-1$
	}


	/**
	 * Returns an output stream for the response.
	 *
	 * @param id an <code>int</code> value
	 * @return an <code>OutputStream</code> value
	 */
	public OutputStream getOutputStream(int id) {
		return new LocalPipeOutputStream(getRequestData(id));
	}


	/**
	 * Returns a variable of the given request.
	 *
	 * @param id an <code>int</code> value
	 * @param var a <code>String</code> value
	 * @return a <code>String</code> value
	 */
	public String getVar(int id, String var) {
		return getRequestData(id).getVar(var);
	}


	/**
	 * Returns the variable names of the given request.
	 *
	 * @param id an <code>int</code> value
	 * @return an <code>Enumeration</code> value
	 */
	public Enumeration getVars(int id) {
		return getRequestData(id).getVars();
	}


	/**
	 * Returns all variables of the given request.
	 *
	 * @param id an <code>int</code> value
	 * @return a <code>Hashtable</code> value
	 */
	public Hashtable getRequestVars(int id) {
		return getRequestData(id).getRequestVars();
	}


	/**
	 * Returns a variable of the given request as an attribute.
	 *
	 * @param id an <code>int</code> value
	 * @param var a <code>String</code> value
	 * @return an <code>Object</code> value
	 */
	public Object getAttribute(int id, String var) {
		return getVar(id, var);
	}

	/**
	 * Get the server name as <tt>java.lang.String</tt> data.
	 *
	 * @return The String reperenting the server name.
	 */
	public String serverName() {
		return "LocalPipeServer for ServletGateway for NetWare"; //$NON-NLS-1$
	}


	// Static initializer
	static {
		// Load the dynamic library
		System.loadLibrary("nssgj"); //$NON-NLS-1$
	}
}
