/*
 * Integer codes for the broker protocol. A request starts with a command code. A reply starts with
 * SUCCESS (1) or a negative error code, sent with writeInt. Command and response codes are read in
 * separate contexts, so both can use 1.
 */
package com.novell.application.zenworks.portbroker;

public interface MessageConstants {
	
	/** commands **/
	public static final int REGISTER_AGENT = 1;
	public static final int DEREGISTER_AGENT = 2;
	public static final int KEEP_ALIVE = 3;
	public static final int GET_REGISTERED_AGENTS = 4;
	public static final int GET_AGENT_PORT = 5;
	public static final int REQUEST_CONNECTION = 6;
	public static final int DEREGISTER_AGENTS = 7;
	
	/** response **/
	public static final int SUCCESS = 1;
	public static final int ERROR_AGENT_NOT_REGISTERED = -1;
	public static final int ERROR_AGENT_ALREADY_REGISTERED = -2;
	public static final int ERROR_INVALID_REQUEST = -3;
	public static final int ERROR_INTERNAL_FAILURE = -4;
	public static final int ERROR_NO_RESPONSE = -5;
	
}
