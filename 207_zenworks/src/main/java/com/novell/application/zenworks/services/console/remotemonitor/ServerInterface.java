package com.novell.application.zenworks.services.console.remotemonitor;

/**
 * A server console as a remote monitor sees it: monitors connect and disconnect by name, get
 * the buffered lines, send command lines and read the prompt.
 */
public interface ServerInterface extends org.omg.CORBA.Object
{
	void OutputAllBuffered(ClientInterface thisClient);

	void ParseLine(String str);

	void ConnectClient(ClientInterface thisClient, String thisName);

	void DisconnectClient(String thisName);

	String GetPrompt();
}
