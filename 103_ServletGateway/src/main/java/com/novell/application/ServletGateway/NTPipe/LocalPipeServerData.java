package com.novell.application.ServletGateway.NTPipe;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This LocalPipeServerData class contains methods used
 * to perform operations on client data to support remote servlet clients.
 * Specifically with regard to NT named pipes.
 */
public class LocalPipeServerData {

	/**
	 * Load the request variables as "name=value" strings.
	 *
	 * @param inputPipeHandle an <code>int</code> value
	 * @param outputPipeHandle an <code>int</code> value
	 * @return an array of <code>String</code> values
	 */
	private native String[] loadVars(int inputPipeHandle, int outputPipeHandle);


	/**
	 * Both tables stay null until the first variable access calls initVars; getResponseHeaders
	 * returns null before that.
	 */
	private Hashtable requestVars;
	private Hashtable responseHeaders;

	private int inputPipeHandle;// input pipe read handle
	private int outputPipeHandle;// output pipe handle


	/**
	 * Creates a new <code>LocalPipeServerData</code> instance.
	 *
	 * @param inputPipeHandle an <code>int</code> value
	 * @param outputPipeHandle an <code>int</code> value
	 */
	LocalPipeServerData(int inputPipeHandle, int outputPipeHandle) {
		this.inputPipeHandle = inputPipeHandle;
		this.outputPipeHandle = outputPipeHandle;
	}


	/**
	 * Load the request variables and set up the variable tables.
	 *
	 */
  public void initVars() {
    // Create the table of environment variables
    requestVars = new Hashtable();
    responseHeaders = new Hashtable();

    // Read the variables from the server
    String vars[] = loadVars(inputPipeHandle, outputPipeHandle);

    // Split and store environment var settings
    for (int i = 0; i < vars.length; i++) {
      // Splits at the first '=', so a value may itself contain '='. For example, "A=b=c" gives key
      // "A" and value "b=c". An entry without '=' makes substring throw.
      int idx = vars[i].indexOf('=');
      String key = vars[i].substring(0, idx);
      String value = vars[i].substring(idx + 1);

      requestVars.put(key, value);
    }

    getVar("SCRIPT_NAME");
    // Remove the old PATH_BASE
    requestVars.remove("PATH_BASE");

    // Heuristically set the correct SERVER_NAME from HTTP_HOST server variable
    // when not set.
    if (getVar("SERVER_NAME") == null) {
      // The Host value is copied unchanged, including any port, as in "host:8080".
      String hostName = getVar("HTTP_HOST");

      if (hostName != null) {
        requestVars.put("SERVER_NAME", hostName);
      }
    }

  }


	/**
	 * Get a server variable from the environment.
	 *
	 * @param var the variable to get.
	 * @return the value of the variable (or null)
	 */
	public String getVar(String var) {
		// The first access of any kind reads the variables from the pipe; later calls use the
		// stored table.
		if (requestVars == null) {
			initVars();
		}
		return (String) requestVars.get(var);
	}


	/**
	 * Get all the variable names in the environment.
	 *
	 * @return an <code>Enumeration</code> value
	 */
	public Enumeration getVars() {
		if (requestVars == null) {
			initVars();
		}
		return requestVars.keys();
	}


	/**
	 * Get a Hashtable containing all variables in the environment.
	 *
	 * @return an <code>Hashtable</code> value
	 */
	public Hashtable getRequestVars() {
		if (requestVars == null) {
			initVars();
		}
		return requestVars;
	}


	/**
	 * Get the response headers table.
	 *
	 * @return a <code>Hashtable</code> value
	 */
	public Hashtable getResponseHeaders() {
		return responseHeaders;
	}


	/**
	 * Get the outputPipeHandle.
	 *
	 * @return Value.
	 */
	public int getOutputPipeHandle() {
		return outputPipeHandle;
	}


	/**
	 * Get the inputPipeHandle.
	 *
	 * @return Value.
	 */
	public int getInputPipeHandle() {
		return inputPipeHandle;
	}
}
