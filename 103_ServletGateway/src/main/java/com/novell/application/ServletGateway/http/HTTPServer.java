package com.novell.application.ServletGateway.http;

import com.novell.application.ServletGateway.SGException;
import com.novell.application.ServletGateway.ServletMetaContext;
import com.novell.application.ServletGateway.ServletServer;
import com.novell.application.ServletGateway.nls.I2L;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Serves requests over plain sockets. Requests matching a servlet mapping are kept open for the
 * servlet, and any other request is answered with a file from the working directory.
 */
public class HTTPServer extends ServletServer {

	/**
	 * Fixed value for the default HTTP Port. Default HTTP Port is 8080.
	 */
	public static final int HTTP_PORT = 8080;

	private ServerSocket listen;
	private String bindAddress = null;
	private Hashtable requestData;

	private int reqCounter = 1;

	private boolean shuttingDown = false;


	/**
	 * Of the settings only ServletGateway.address is used: the address to listen on (all
	 * addresses when missing).
	 */
	public void init(ServletMetaContext mc, String args[], Properties settings) throws SGException {
		String address = settings.getProperty("ServletGateway.address");
		if (address != null && address.length() > 0) {
			bindAddress = address;
		}
		init(mc, args);
	}

	/**
	 * Initialize this service. This service will listen on port
	 * 8080 or another port specified with -port option.
	 *
	 * @param mc servlet context data class.
	 * @param args the options.
	 * @exception SGException if an error occurs.
	 */
	@Override
	public void init(ServletMetaContext mc, String args[]) throws SGException {
		int i;
		int numOptions = args.length;
		int httpPort = HTTP_PORT;

		super.init(mc, args);

		for (i = 0; i < numOptions; i++) {
			// Options end at the first argument not starting with '-'. An empty argument throws at
			// charAt(0), unknown options are skipped, and a trailing "-port" without a value keeps
			// the default.
			if (args[i].charAt(0) != '-') {
				break;
			}

			if ( args[i].equals("-port") ) { //$NON-NLS-1$
				if (i + 1 < numOptions) {
					try {
						// Parsed as a long and narrowed, so values beyond int range wrap. For
						// example, 4294967376 becomes 80. A port outside 0..65535 makes
						// ServerSocket throw IllegalArgumentException, which is not turned into
						// SGException.
						httpPort = Long.valueOf (args[++i]).intValue();
					} catch (NumberFormatException nfe) {
						System.out.println(I2L.getString("SERVER_PORT_MSG", //$NON-NLS-1$
														 new String [] {
															 "HTTPServer", //$NON-NLS-1$
															 nfe.toString()
														 }));
						throw new SGException(I2L.getString("PORT_ERROR")); //$NON-NLS-1$
					}
				}
			}
		}

		try {
			listen = (bindAddress == null) ? new ServerSocket(httpPort)
					: new ServerSocket(httpPort, 50, InetAddress.getByName(bindAddress));
		} catch (IOException e) {
			throw new SGException(I2L.getString(
											  "SOCKET_ERROR", String.valueOf(httpPort))); //$NON-NLS-1$
		}

		requestData = new Hashtable();


		System.out.println(I2L.getString("SERVER_STARTUP_MSG", //$NON-NLS-1$
										 new String[] {
											 "HTTPServer", //$NON-NLS-1$
											 String.valueOf(httpPort)
										 }));
		mc.log(I2L.getString("SERVER_STARTUP_MSG", //$NON-NLS-1$
							 new String[] {
								 "HTTPServer", //$NON-NLS-1$
								 String.valueOf(httpPort)
							 }));
	}


	/**
	 * Wait for a connection from a client. When a request line is
	 * read, its path is matched against the servlet mappings of the
	 * context. A mapping starting with "*" matches paths ending with the
	 * rest of the mapping; other mappings match paths starting with them.
	 * Requests that match no mapping are served as files relative to the
	 * working directory, and the next connection is awaited.
	 * <p>The request method, protocol, servlet name, script name, path info,
	 * translated path and query string are stored in the request data
	 * for access by the servlet called.
	 *
	 * @return an <code>int</code> value
	 */
	public int getRequest() {
		String servletName = "";		//$NON-NLS-1$

		// store servletName value
		HTTPServerRequestData srd = null;
		Integer sessKey = null;

		// boolean set when a servlet request is detected
		boolean foundMapping = false;

		// perform this each time a request is received
		// until a servlet request is detected
		while (! foundMapping) {
			Socket client = null;
			try {
				client = listen.accept();
				// Small response writes are sent at once instead of being held back by Nagle's
				// algorithm.
				client.setTcpNoDelay(true);

				// Every accepted connection takes an id, including file requests, so stored ids
				// are not contiguous.
				sessKey = new Integer(reqCounter++);

				InputStream is = client.getInputStream();
				OutputStream os = client.getOutputStream();

				StringBuffer reqLine = new StringBuffer();

				// get the request line from the client in the following
				// format
				// GET <path>?<querystring> HTTP/x.y

				while (true) {
					// Read one byte at a time so that nothing past the request line is consumed.
					// The header lines and the body remain on the stream for the request data and
					// the servlet. Each byte becomes one char.
					int read = is.read();
					if (read == -1) {
						break;
					}

					if (read != '\r' && read != '\n') {
						reqLine.append((char)read);
					}

					if (read == '\n') {
						break;
					}
				}

				StringTokenizer st = new StringTokenizer(reqLine.toString());

				// A request line with fewer than three tokens throws NoSuchElementException. The
				// exception is logged below and the next connection is awaited.
				String requestMethod = st.nextToken();
				String path = st.nextToken();
				String version = st.nextToken();

				String queryString = null;
				// Splits at the first '?'. For example, "/a/b?x=1?y" gives the path "/a/b" and the
				// query "x=1?y".
				int queryPos = path.indexOf('?');
				if (queryPos != -1) {
					queryString = path.substring(queryPos + 1);
					path = path.substring(0, queryPos);
				}

				// iterate through mappings in order to locate a **possible** servlet
				Enumeration mappings = metaContext.getMappings();

				// Mappings are tried in enumeration order, and the first match wins.
				while (!foundMapping && mappings.hasMoreElements()) {
					String key = (String) mappings.nextElement();
					String servlet = null;
					// A key like "*.jsp" matches "/x/y.jsp". The whole path becomes the script
					// name, with no path info, and the translated path is user.dir followed by the
					// path.
					if (key.startsWith("*")) { //$NON-NLS-1$
						if (path.endsWith(key.substring(1))) {
							foundMapping = true;
							servlet = metaContext.getMapping(key);
							String user_dir = System.getProperties().get("user.dir") + path; //$NON-NLS-1$
							srd = new HTTPServerRequestData(client, requestMethod,
															version, servlet, path, null, user_dir,
															queryString);
						}
					} else if (path.startsWith(key)) {		// servlet names usually begin with key
						foundMapping = true;
						servlet = metaContext.getMapping(key);
						// An empty mapping value means the next path segment names the servlet.
						// With key "/servlet/" and path "/servlet/Foo/bar", the servlet is "Foo",
						// the script name "/servlet/Foo", and the path info "/bar".
						if (servlet.length() < 1) {
							int beginPos = key.length();
							int endPos = path.indexOf('/', beginPos);

							if (endPos != -1) {		// if more path appears after servlet name
								servletName = path.substring(beginPos, endPos);
								String pathInfo = path.substring(endPos);

								String user_dir = System.getProperties().get("user.dir") + path; //$NON-NLS-1$
								path = path.substring(0, endPos);
								srd = new HTTPServerRequestData(client, requestMethod,
																version, servletName, path, pathInfo,
																user_dir, queryString);
							} else {		// nothing after so servletName must be the whole path
								// With no further '/', the rest of the path is the servlet name,
								// and there is no path info or translated path.
								servletName = path.substring(beginPos);

								srd = new HTTPServerRequestData(client, requestMethod,
																version, servletName, path, null, null,
																queryString);
							}
						} else {		// this is the mapping defined for a key... append key
							// With key "/app" and path "/app/x", the script name is "/app" and the
							// path info is "/x".
							String pathInfo = path.substring(key.length());
							String user_dir = System.getProperties().get("user.dir") + path; //$NON-NLS-1$
							path = path.substring(0, key.length());

							srd = new HTTPServerRequestData(client, requestMethod,
															version, servlet, path, pathInfo, user_dir,
															queryString);
						}
					}
				}

				if (!foundMapping) {
					// the path must exist or will return exception and this
					// process will loop back and wait for next request
					servletName = path.substring(1);		// strip / from beginning

					String fileName = servletName;

					if (fileName.endsWith("/") || fileName.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
						fileName += "index.html"; //$NON-NLS-1$
					}
					File filePath = new File(fileName);

					// only serve files below the working directory
					String baseDir = new File("").getCanonicalPath(); //$NON-NLS-1$
					if (!baseDir.endsWith(File.separator)) {
						baseDir += File.separator;
					}
					if (filePath.getCanonicalPath().startsWith(baseDir)) {
						shipDocument(os, filePath);
					} else {
						os.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes()); //$NON-NLS-1$
					}

					// Only connections served as files are closed here. Servlet connections stay
					// open until signalRequestDone.
					is.close();
					os.close();
					client.close();
				}
			} catch (IOException e) {
				metaContext.log(e, I2L.getString("REQUEST_ERROR")); //$NON-NLS-1$
			} catch (Exception e) {
				metaContext.log(e, I2L.getString("REQUEST_ERROR")); //$NON-NLS-1$
			} finally {
				if (!foundMapping && client != null) {
					try {
						client.close();
					} catch (IOException ce) {
					}
				}
			}
		}

		if (foundMapping) {
			// From here on, the request data owns the open socket until signalRequestDone closes
			// it.
			requestData.put(sessKey, srd);
			return sessKey.intValue();
		} else {
			return 0;
		}
	}


	/**
	 * Sends the content of a file to the client, or a 404 response when
	 * the file does not exist.
	 *
	 * @param os a <code>OutputStream</code> value
	 * @param filePath a <code>File</code> value
	 * @exception Exception if an error occurs
	 */
	protected void shipDocument(OutputStream os, File filePath) throws Exception {
		DataInputStream fileIn = null;
		try {
			fileIn = new DataInputStream(new FileInputStream(filePath));
			// The whole file is read into memory before the 200 header is written, so a failed
			// read never leaves a success header on the wire.
			int numBytes = (int) filePath.length();
			byte[] buff = new byte[numBytes];
			fileIn.readFully(buff);
			os.write("HTTP/1.0 200 OK\r\n\r\n".getBytes()); // flush http header //$NON-NLS-1$
			os.write(buff, 0, numBytes);
			fileIn.close();
		} catch (FileNotFoundException fnfe) {
			// FileInputStream also raises this for a directory path given without a trailing '/'.
			os.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes()); // flush http header //$NON-NLS-1$
		} catch (IOException ioe) {
			metaContext.log(ioe, I2L.getString("REQUEST_ERROR")); //$NON-NLS-1$
			System.err.println(I2L.getString("REQUEST_ERROR")); //$NON-NLS-1$
			ioe.printStackTrace(System.err);
		} finally {
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (IOException ce) {
				}
			}
		}
	}


	/**
	 * Returns the data stored for the given request.
	 *
	 * @param id an <code>int</code> value
	 * @return a <code>HTTPServerRequestData</code> value
	 */
	public HTTPServerRequestData getRequestData(int id) {
		Integer key = new Integer(id);
		return (HTTPServerRequestData) requestData.get(key);
	}


	/**
	 * A finished servlet must call this routine to terminate the
	 * request. This method will close its socket used for reading the
	 * http header, and remove reference to the request data.
	 *
	 * @param id an <code>int</code> value
	 */
	public void signalRequestDone(int id) {
		try {
			Integer key = new Integer(id);
			// An unknown id throws NullPointerException, which is not caught here.
			Socket client = getRequestData(id).getClient();
			client.close();
			requestData.remove(key);
		} catch (IOException e) {
			return;
		}
	}


	/**
	 * Drops all stored requests and marks the server as shutting down.
	 *
	 */
	public void clearAllRequestsAndShutDown() {
		requestData.clear();
		// Setting the flag stops finalize from running its own cleanup pass later.
		shuttingDown = true;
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
	 * Returns the input stream of the client socket of the request.
	 *
	 * @param id an <code>int</code> value
	 * @return an <code>InputStream</code> value
	 */
	public InputStream getInputStream(int id) {
		InputStream stream = null;

		try {
			// Returns null if the socket stream cannot be obtained, so callers must handle null.
			stream = getRequestData(id).getClient().getInputStream();
		} catch (IOException e) {}
		return stream;
	}


	/**
	 * Returns the output stream of the client socket of the request.
	 *
	 * @param id an <code>int</code> value
	 * @return an <code>OutputStream</code> value
	 */
	public OutputStream getOutputStream(int id) {
		OutputStream stream = null;

		try {
			stream = getRequestData(id).getClient().getOutputStream();
		} catch (IOException e) {}
		return stream;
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
		return "HTTPServer for Servlet Gateway for NetWare"; //$NON-NLS-1$
	}


	/**
	 * Closes all pending requests unless a shutdown has already started.
	 *
	 * @exception Throwable if an error occurs
	 */
	protected void finalize() throws Throwable {
		// Runs the cleanup at most once: every pending client socket is closed and its entry
		// removed.
		if (!shuttingDown) {
			shuttingDown = true;
			Enumeration keys;

			System.out.println(I2L.getString("SERVER_SHUTDOWN_MSG", //$NON-NLS-1$
											 "HTTPServer")); //$NON-NLS-1$
			System.out.flush();

			keys = requestData.keys();

			while (keys.hasMoreElements()) {
				signalRequestDone(((Integer) keys.nextElement()).intValue());
			}
		}
		super.finalize();
	}
}
