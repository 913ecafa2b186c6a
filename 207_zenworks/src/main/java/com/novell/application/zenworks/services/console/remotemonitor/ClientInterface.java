package com.novell.application.zenworks.services.console.remotemonitor;

/**
 * A remote console monitor as the server sees it: it is given console lines and told when the
 * server connects or disconnects it.
 */
public interface ClientInterface extends org.omg.CORBA.Object
{
	void Output(String str, int thisClient);

	void DisconnectedByServer();

	void ConnectedToServer();
}
