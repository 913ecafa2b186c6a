package com.novell.application.ServletGateway.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds the client socket and the CGI-style variables of one request. The request-line values are
 * set at construction, and headers and connection values are read from the socket on first access.
 */
public class HTTPServerRequestData {

	private Socket client;

	private Hashtable requestVars;
	// If request vars for this object has been created
	private boolean allVarsSet = false;


	/**
	 * Creates a new <code>HTTPServerRequestData</code> instance.
	 *
	 * @param socket a <code>Socket</code> value
	 * @param method a <code>String</code> value
	 * @param protocol a <code>String</code> value
	 * @param servletName a <code>String</code> value
	 * @param scriptName a <code>String</code> value
	 * @param pathInfo a <code>String</code> value
	 * @param pathTranslated a <code>String</code> value
	 * @param queryString a <code>String</code> value
	 */
	HTTPServerRequestData(Socket socket, String method, String protocol,
		String servletName, String scriptName, String pathInfo,
		String pathTranslated, String queryString) {
		this.client = socket;

		// Hashtable rejects null keys and values, which is why each optional argument is checked
		// before it is stored.
		requestVars = new Hashtable();
		setVar("REQUEST_METHOD", method); //$NON-NLS-1$
		setVar("SERVER_PROTOCOL", protocol); //$NON-NLS-1$

		if (servletName != null) {
			setVar("SERVLET_NAME", servletName); //$NON-NLS-1$
		}

		if (scriptName != null) {
			setVar("SCRIPT_NAME", scriptName); //$NON-NLS-1$
		}

		if (pathInfo != null) {
			setVar("PATH_INFO", pathInfo); //$NON-NLS-1$
		}

		if (pathTranslated != null) {
			setVar("PATH_TRANSLATED", pathTranslated); //$NON-NLS-1$
		}

		if (queryString != null) {
			setVar("QUERY_STRING", queryString); //$NON-NLS-1$
		}
	}


	/**
	 * Sets the connection variables and reads the request headers
	 * into the environment.
	 *
	 */
	private void setAllVars() {
		// Set first because getVar is called further down in this method, and a later setting
		// would re-enter here and read header lines again.
		allVarsSet = true;

		// set remote address
		String remoteAddr = client.getInetAddress().getHostAddress();

		setVar("REMOTE_ADDR", remoteAddr); //$NON-NLS-1$

		setVar("SERVER_NAME", client.getLocalAddress().getHostName()); //$NON-NLS-1$
		setVar("SERVER_PORT", Integer.toString(client.getLocalPort())); //$NON-NLS-1$

		String key = null;

		try {
			// iterate through request header establishing each key name
			// http_key= value

			while ((key = readLine()) != null) {
				if (key.length() > 0) {
					// append HTTP_ to currently keyed value and replace the
					// characters
					int idx = key.indexOf(':');
					if (idx < 0) {
						continue;
					}
					String realKey = "HTTP_" //$NON-NLS-1$
									 + (key.substring(0, idx)).replace('-', '_').toUpperCase();

					String value = key.substring(idx + 1).trim();

					setVar(realKey, value);
				} else {
					break;
				}
			}
		} catch (IOException e) {}

		String value;

		//Heuristically set the PATH_BASE
		value = System.getProperties().getProperty("user.dir"); //$NON-NLS-1$
		setVar("PATH_BASE", value); //$NON-NLS-1$

		// Heuristically set the CONTENT_LENGTH and CONTENT_TYPE from the HTTP_* vars.
		value = getVar("HTTP_CONTENT_LENGTH"); //$NON-NLS-1$
		// The header values are copied to the CGI names. CONTENT_TYPE defaults to text/plain when
		// no header gives it.
		if (value != null) {
			setVar("CONTENT_LENGTH", value); //$NON-NLS-1$
		}

		value = getVar("HTTP_CONTENT_TYPE"); //$NON-NLS-1$
		if (value != null) {
			setVar("CONTENT_TYPE", value); //$NON-NLS-1$
		} else {
			setVar("CONTENT_TYPE", "text/plain"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}


	/**
	 * Read a single line from a socket. A line is defined as a stream of
	 * characters delimited by a line feed "/n". The line feed is not
	 * included in the returned String.
	 *
	 * @return a <code>String</code> value
	 * @exception IOException IOException if an I/O error occurs
	 */
	private String readLine() throws IOException {
		// Reading byte by byte stops right after the '\n', so the body after the blank line stays
		// unread for the servlet.
		StringBuffer inputLine = new StringBuffer(1024);
		InputStream is = client.getInputStream();
		while (true) {
			int iread = is.read();
			if (iread == -1) {
				break;
			}

			if (iread != '\r' && iread != '\n') {
				inputLine.append((char)iread);
			}

			if (iread == '\n') {
				break;
			}
		}
		return inputLine.toString();
	}


	/**
	 * Set an entry into the environment Hashtable.
	 *
	 * @param key The HTTP environment variable key.
	 * @param value The HTTP environment variable value.
	 */
	protected void setVar(String key, String value) {
		requestVars.put(key, value);
	}


	/**
	 * Get the socket of the client connection of this request.
	 *
	 * @return The client <tt>java.net.Socket</tt>.
	 */
	protected Socket getClient() {
		return client;
	}


	/**
	 * Get a server variable from the environment. Set all variables in the
	 * environment if not set.
	 *
	 * @param key The variable to get.
	 * @return The value of the variable (or null).
	 */
	public String getVar(String key) {
		// Variables must be requested before the servlet reads the body, because setAllVars reads
		// header lines from the same socket stream.
		if (!allVarsSet) {
			setAllVars();
		}
		return (String) requestVars.get(key);
	}


	/**
	 * Get all the variable names in the environment.
	 *
	 * @return an <code>Enumeration</code> value
	 */
	public Enumeration getVars() {
		if (!allVarsSet) {
			setAllVars();
		}
		return requestVars.keys();
	}


	/**
	 * Get a Hashtable containing all of the variables in the environment.
	 *
	 * @return an <code>Hashtable</code> value
	 */
	public Hashtable getRequestVars() {
		if (!allVarsSet) {
			setAllVars();
		}
		return requestVars;
	}

}
